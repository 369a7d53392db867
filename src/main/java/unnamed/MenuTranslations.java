/*
 * Map of menu item translations keyed by string, with a fixed serialization id.
 */
package unnamed;

import java.util.HashMap;

public final class MenuTranslations extends HashMap<String, MenuItemTranslation>
{
    private static final long serialVersionUID = -4152804036218144528L;
}
