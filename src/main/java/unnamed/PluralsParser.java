/*
 * Parses res/values/plurals.xml from the language pack with Android SAX element listeners into a
 * map from each plural name to its texts by quantity. Each plurals start creates a new
 * PluralStrings and registers it under its name. Each item inside stores its body in that current
 * set, keyed by its quantity attribute.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.sax.TextElementListener;
import android.util.Log;
import android.util.Xml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PluralsParser extends BaseParser {

	public PluralsParser(ZipSource source, int localeLevel) {
		super(source);
	}

	/**
	 * Parse the plurals file of the language pack.
	 * @return map of plural names to their texts by quantity
	 * @throws ParseException if the file can't be read
	 */
	public HashMap<String, PluralStrings> parsePlurals() throws ParseException {
		final HashMap<String, PluralStrings> map = new HashMap<String, PluralStrings>();
		// A one-element array holds the current set, because the anonymous listeners can only
		// capture final locals and both of them must share it.
		final PluralStrings[] current = new PluralStrings[1];
		RootElement root = new RootElement("resources");
		Element pluralsElement = root.getChild("plurals");
		Element itemElement = pluralsElement.getChild("item");
		pluralsElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				current[0] = new PluralStrings();
				// A repeated name replaces the set stored earlier.
				map.put(attributes.getValue("name"), current[0]);
			}
		});
		itemElement.setTextElementListener(new TextElementListener() {
			// Keeps the quantity from an item's start until its body arrives at the end.
			private String quantity;

			@Override
			public void start(Attributes attributes) {
				quantity = attributes.getValue("quantity");
			}

			@Override
			public void end(String body) {
				current[0].put(quantity, body);
			}
		});

		// A SAX error is only logged, and the map parsed so far is still returned. Any other
		// failure, such as the file not opening, becomes a ParseException.
		try {
			Xml.parse(openResource("res/values/plurals.xml"), Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (SAXException e) {
			Log.e("PluralsParser", e.toString());
		} catch (Exception e) {
			throw new ParseException(e);
		}
		return map;
	}
}
