/*
 * Serves translated values from one language-pack zip. The constructor reads strings, plurals and
 * dimens and records which drawables exist. Each getter looks up the entry name and returns null
 * or TYPE_NULL when the entry is absent, so LocalizedResources falls back to the base resources.
 * Menus are parsed on each request, and raw resources are opened as res/raw/<name>.html entries.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

public final class LocaleResourceProvider implements ResourceProvider {
	/**
	 * Default language, for which no language pack is selected.
	 */
	public static final String DEFAULT_LANGUAGE = Locale.ENGLISH.getLanguage();
	/**
	 * Filled by ZipScanner with the resource names present in each drawable folder.
	 */
	private ResourceMap drawableMap = new ResourceMap();
	private ResourceMap xhdpiMap = new ResourceMap();
	private ResourceMap hdpiMap = new ResourceMap();
	private ResourceMap mdpiMap = new ResourceMap();
	private ResourceMap ldpiMap = new ResourceMap();
	private ResourceMap nodpiMap = new ResourceMap();
	private HashMap<String, TypedValue> dimens;
	private int localeId;
    
	private ZipSource zipSource;
    private HashMap<String, String> strings;
    private HashMap<String, PluralStrings> plurals;
    
	public LocaleResourceProvider(int localeId, DisplayMetrics metrics, String filename) {
		this.localeId = localeId;
		
    	// An I/O or parse failure stops loading at that step: the maps not yet filled stay null
    	// and their getters return null.
    	try {
    		zipSource = new ZipSource(filename);
    		
			StringsParser stringsParser = new StringsParser(zipSource);
			strings = stringsParser.parseStrings();

			ZipScanner drawablesScanner = new ZipScanner(zipSource);
			drawablesScanner.scanDrawables(drawableMap, xhdpiMap, hdpiMap, mdpiMap, ldpiMap, nodpiMap);

			PluralsParser pluralParser = new PluralsParser(zipSource, localeId);
			plurals = pluralParser.parsePlurals();
			
			DimenParser dimenParser = new DimenParser(zipSource, metrics);
			dimens = dimenParser.parse();
		} catch (IOException e) {
		} catch (ParseException e) {
		}
	}
    
	@Override
    public void getValue(String name, TypedValue value) {
    	if(dimens != null) {
    		TypedValue dimenValue = dimens.get(name);
    		if(dimenValue != null) {
    			value.setTo(dimenValue);
    		    return;
    		}
    	}
		// TYPE_NULL is the signal LocalizedResources.getValue uses to fall back to the base value.
		value.type = TypedValue.TYPE_NULL;
	}

	@Override
	public String getString(String name) {
		return strings != null ? strings.get(name) : null;
	}

	@Override
	public String getString(String name, int quantity) {
		String result = null;
		if(plurals != null) {
			PluralStrings pluralString = plurals.get(name);
			if(pluralString != null) {
				result = pluralString.select(quantity);
			}
		}
		return result;
	}
	
	@Override
	public CharSequence getCharSequence(String name) {
		CharSequence result = getString(name);
		if(result != null) {
			// Pack strings are treated as HTML, so markup in them becomes styled text.
			result = Html.fromHtml((String)result);
		}
		return result;
	}

	@Override
	public MenuTranslations getStyles(String name) {
		if(name == null) {
			return null;
		}
		// A new parser reads the menu file on every call; the result is not kept.
		MenuParser parser = new MenuParser(zipSource);
		return parser.parse(name);
	}
	
	@Override
	public InputStream openStream(String name) {
		try {
			StringBuilder entry = new StringBuilder("res/raw/");
			entry.append(name);
			entry.append(".html");
			// With no zip source, null is returned so LocalizedResources opens the base raw
			// resource; an IOException becomes NotFoundException instead.
			return zipSource != null ? zipSource.getEntryStream(entry.toString()) : null;
		} catch (IOException e) {
			throw new Resources.NotFoundException(e.getMessage());
		}
	}
}
