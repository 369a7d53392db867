/*
 * Maps a URL to a file in one cache directory. Subclasses choose the file name, and getFile only
 * builds the path.
 */
package unnamed;

import java.io.File;

public abstract class FileCache {

    File directory;


    public FileCache(File cacheDir) {
        this.directory = cacheDir;
    }

    public File getFile(String url) {
        String filename = this.generateFileName(url);
        return new File(this.directory, filename);
    }

    protected abstract String generateFileName(String url);
}
