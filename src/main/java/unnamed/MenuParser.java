/*
 * Reads res/menu/<name>.xml from the zip source into MenuTranslations. Each top-level item and
 * each item inside a group goes to the same EntryStartListener. Errors are logged rather than
 * thrown, so a missing or malformed file returns whatever was read, possibly an empty map.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import org.xml.sax.SAXException;

public final class MenuParser extends BaseParser {

    public MenuParser(final ZipSource source) {
        super(source);
    }

    /**
     * Parse menu file with the given menu name.
     * 
     * @return translations of the menu items found in the file
     */
    public MenuTranslations parse(String menuName) {
        MenuTranslations map = new MenuTranslations();
        RootElement root = new RootElement("menu");
        Element groupElement = root.getChild("group");
        Element itemInGroupElement = groupElement.getChild("item");
        Element topItemElement = root.getChild("item");
        
        // One listener serves both element paths, so grouped and ungrouped items land in the same
        // map.
        android.sax.StartElementListener itemStyleListener = new EntryStartListener(this, map);
        
        topItemElement.setStartElementListener(itemStyleListener);
        itemInGroupElement.setStartElementListener(itemStyleListener);
        
        try {
            StringBuilder builder = new StringBuilder("res/menu/");
            builder.append(menuName).append(".xml");
            Xml.parse(openResource(builder.toString()), Xml.Encoding.UTF_8,
                    root.getContentHandler());
        } catch (SAXException e) {
            Log.e("MenuParser", e.toString());
        } catch (Exception e) {
            Log.e("MenuParser", e.toString());
        }
        return map;
    }

    /**
     * Turns a reference such as "@string/name" into "name".
     */
    String stripResourceType(String reference) {
        // Keeps everything after the first slash; text without a slash is returned whole, since
        // indexOf gives -1 and substring starts at 0.
        return reference != null ? reference.substring(reference.indexOf('/') + 1) : reference;
    }
}
