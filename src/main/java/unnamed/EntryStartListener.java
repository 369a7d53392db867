package unnamed;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Puts each menu item, keyed by its id name, with its title and icon names into the map.
 */
final class EntryStartListener implements StartElementListener {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private MenuParser parser;
	private MenuTranslations map;

	EntryStartListener(MenuParser parser, MenuTranslations map) {
		this.parser = parser;
		this.map = map;
	}

	@Override
	public void start(Attributes attributes) {
		MenuItemTranslation item = new MenuItemTranslation();
		item.title = parser.stripResourceType(attributes.getValue(ANDROID_NS, "title"));
		item.icon = parser.stripResourceType(attributes.getValue(ANDROID_NS, "icon"));
		map.put(parser.stripResourceType(attributes.getValue(ANDROID_NS, "id")), item);
	}
}
