/*
 * SAX listener for dimen elements: start records the element's name attribute, and end parses the
 * element's text through the parser and stores the resulting TypedValue in the shared map under
 * that name.
 */
package unnamed;

import android.sax.TextElementListener;
import android.util.TypedValue;

import java.util.HashMap;

import org.xml.sax.Attributes;

final class DimenNameListener implements TextElementListener {
	private final HashMap map;
	private String name;
	private DimenParser parser;

	DimenNameListener(DimenParser parser, HashMap map) {
		this.parser = parser;
		this.map = map;
	}

	@Override
	public void end(String body) {
		TypedValue tv = parser.parseDimen(body);
		map.put(name, tv);
	}

	@Override
	public void start(Attributes attributes) {
		name = attributes.getValue("name");
	}
}
