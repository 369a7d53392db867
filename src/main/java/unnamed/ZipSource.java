/*
 * ZipFile that opens an entry's stream by name. It returns null instead of failing when the
 * archive has no entry with that name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipSource extends ZipFile {
    public ZipSource(String path) throws IOException {
        super(path);
    }

    public final InputStream getEntryStream(String name) throws IOException {
        ZipEntry entry = getEntry(name);
        return entry == null ? null : getInputStream(entry);
    }
}
