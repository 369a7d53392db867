/*
 * ArrayList that turns its elements' toString values into a same-sized array. A null element makes
 * toStringArray throw NullPointerException.
 */
package unnamed;

import java.util.ArrayList;

public final class StringArrayList<T> extends ArrayList<T> implements StringList<T> {
    private static final long serialVersionUID = 1L;

    @Override
    public final String[] toStringArray() {
        String[] result = new String[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = get(i).toString();
        }
        return result;
    }
}
