/*
 * A List that can also give its elements as an array of strings.
 */
package unnamed;

import java.util.List;

public interface StringList<T> extends List<T> {
    String[] toStringArray();
}
