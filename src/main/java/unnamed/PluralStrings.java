package unnamed;

import android.icu.text.PluralRules;

import java.util.HashMap;
import java.util.Locale;

/**
 * The texts of one plural resource by quantity keyword ("one", "few", "other"...).
 */
public final class PluralStrings extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;

	/**
	 * Picks the text for the quantity by the plural rules of the device language, with "other"
	 * when the pack has no text for that keyword.
	 */
	public String select(int quantity) {
		String text = get(PluralRules.forLocale(Locale.getDefault()).select(quantity));
		return text != null ? text : get("other");
	}
}
