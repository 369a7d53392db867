package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.TextElementListener;
import android.util.Log;
import android.util.Xml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringsParser extends BaseParser {

	public StringsParser(ZipSource source) {
		super(source);
	}

	/**
	 * Parse the strings file of the language pack.
	 * @return map of string names to their texts
	 * @throws ParseException if the file can't be read
	 */
	public HashMap<String, String> parseStrings() throws ParseException {
		final HashMap<String, String> map = new HashMap<String, String>();
		RootElement root = new RootElement("resources");
		Element stringElement = root.getChild("string");
		stringElement.setTextElementListener(new TextElementListener() {
			private String name;

			@Override
			public void start(Attributes attributes) {
				name = attributes.getValue("name");
			}

			@Override
			public void end(String body) {
				map.put(name, body);
			}
		});

		try {
			Xml.parse(openResource("res/values/strings.xml"), Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (SAXException e) {
			Log.e("StringsParser", e.toString());
		} catch (Exception e) {
			throw new ParseException(e);
		}
		return map;
	}
}
