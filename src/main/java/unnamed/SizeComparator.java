package unnamed;

import java.util.Comparator;

/**
 * Compares memory cache keys ("url_WxH") by their URL only, so one URL keeps one size.
 */
public final class SizeComparator implements Comparator<String> {

    @Override
    public final int compare(String key1, String key2) {
        return key1.substring(0, key1.lastIndexOf('_')).compareTo(key2.substring(0, key2.lastIndexOf('_')));
    }
}
