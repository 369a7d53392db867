package unnamed;

/**
 * Bare resource names of a menu item's title string and icon drawable.
 */
public final class MenuItemTranslation {
	public String title;
	public String icon;
}
