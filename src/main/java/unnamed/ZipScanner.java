package unnamed;

import java.util.Enumeration;
import java.util.zip.ZipEntry;

public final class ZipScanner extends BaseParser {
	private Enumeration<? extends ZipEntry> entries;

	public ZipScanner(ZipSource source) {
		super(source);
		entries = source.entries();
	}

	/**
	 * Scans drawable resources to record which resources are present in the file,
	 * one map per drawable folder.
	 * @param drawableSw receives the resources of the "drawable" folder 
	 * @param drawableXHdpiSx receives the resources of the "drawable-xhdpi" folder
	 * @param drawableHdpiSx receives the resources of the "drawable-hdpi" folder
	 * @param drawableMdpiSx receives the resources of the "drawable-mdpi" folder
	 * @param drawableLdpiSx receives the resources of the "drawable-ldpi" folder
	 * @param drawableNodpiSx receives the resources of the "drawable-nodpi" folder
	 */
	public void scanDrawables(ResourceMap drawableSw, ResourceMap drawableXHdpiSx, 
			ResourceMap drawableHdpiSx, ResourceMap drawableMdpiSx, ResourceMap drawableLdpiSx,
			ResourceMap drawableNodpiSx) {
		drawableSw.dirPrefix = "res/drawable/";
		drawableXHdpiSx.dirPrefix = "res/drawable-xhdpi/";
		drawableHdpiSx.dirPrefix = "res/drawable-hdpi/";
		drawableMdpiSx.dirPrefix = "res/drawable-mdpi/";
		drawableLdpiSx.dirPrefix = "res/drawable-ldpi/";
		drawableNodpiSx.dirPrefix = "res/drawable-nodpi/";
		ResourceMap maps[] = new ResourceMap[] {
				drawableSw, drawableXHdpiSx, drawableHdpiSx, drawableMdpiSx, 
				drawableLdpiSx, drawableNodpiSx
		};
		while(entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			// locate map for the specified folder
			for(ResourceMap map : maps) {
				if(entry.getName().startsWith(map.dirPrefix)) {
					String fileName = entry.getName();
					fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
					int firstDot = fileName.indexOf('.');
					if(firstDot >= 0) {
						String resourceName = fileName.substring(0, firstDot);
						map.put(resourceName, new ResourceEntry());
					}
					break;
				}
			}
		}
	}

}
