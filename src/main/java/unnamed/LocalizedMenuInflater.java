/*
 * Inflates menus normally and then applies the language pack. If the context's resources are
 * LocalizedResources with translations for this menu, each item whose entry name has a translation
 * gets its title string and icon drawable looked up by name. Without translations, the menu's own
 * items are reinflated from the base definition.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

public final class LocalizedMenuInflater extends MenuInflater {
	private int menuResId;
	private Context context;
	
	public LocalizedMenuInflater(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void inflate(int menuRes, Menu menu) {
		super.inflate(menuRes, menu);
		// translateMenu reads this field, so inflate must run before any direct call to
		// translateMenu.
		menuResId = menuRes;
		translateMenu(menu);
	}
	
	/**
	 * Makes translation to all menu items.
	 * @param menu is the Menu that applies translation for each of its item
	 */
	public void translateMenu(Menu menu) {
		int menuId = menuResId;
		Resources resources = context.getResources();
		String menuName = resources.getResourceEntryName(menuId);
		MenuTranslations menuTranslation = null;
		if(resources instanceof LocalizedResources) {
			menuTranslation = ((LocalizedResources)resources).getMenu(menuName);
		}
		if(menuTranslation == null) {
			// only this menu's own items are inflated anew; items others added stay
			Menu own = new PopupMenu(context, null).getMenu();
			super.inflate(menuResId, own);
			for(int i = 0; i < own.size(); i++) {
				menu.removeItem(own.getItem(i).getItemId());
			}
			super.inflate(menuResId, menu);
		} else {
			String packageName = context.getPackageName();
			Resources res = context.getResources();
			for(int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				int itemId = item.getItemId();
				// Items without an id look up a null name.
				String itemName = itemId != Menu.NONE ? context.getResources().getResourceEntryName(itemId) : null; 
				MenuItemTranslation style = menuTranslation.get(itemName);
				if(style != null) {
					if(style.title != null) {
						// Only the resource name is stored in the translation; getString on
						// localized resources then takes the title from the pack when it has one.
						int titleId = res.getIdentifier(style.title, "string", packageName);
						String titleText = res.getString(titleId);
						item.setTitle(titleText);
					}
					if(style.icon != null) {
						int iconId = res.getIdentifier(style.icon, "drawable", packageName);
						Drawable icon = res.getDrawable(iconId);
						item.setIcon(icon);
					}
				}
			}
		}
	}
	
}
