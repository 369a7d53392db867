/*
 * Gives parsers a shared way to open a named entry of the zip source, turning any IOException into
 * a ParseException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseParser {
	private ZipSource source;

	public BaseParser(ZipSource source) {
		this.source = source;
	}
	
	protected final InputStream openResource(final String entryName) throws ParseException {
		try {
			return source.getEntryStream(entryName);
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}
	
}
