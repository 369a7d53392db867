/*
 * Interface for looking up strings, char sequences, typed values and menu translations by name,
 * and for opening input streams by path.
 */
package unnamed;

import android.util.TypedValue;

import java.io.InputStream;

public interface ResourceProvider
{
    String getString(String name);

    String getString(String name, int id);

    void getValue(String name, TypedValue value);

    MenuTranslations getStyles(String name);

    CharSequence getCharSequence(String name);

    InputStream openStream(String path);
}
