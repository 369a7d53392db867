/*
 * Resources subclass that answers lookups from a ResourceProvider by resource entry name. It falls
 * back to the base implementation when the provider has nothing. Each override turns the id into
 * its entry name, asks the provider, and calls super on null or TYPE_NULL.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;

public final class LocalizedResources extends Resources {
	private ResourceProvider provider;

	public LocalizedResources(AssetManager assets, DisplayMetrics metrics,  Configuration config, ResourceProvider provider) {
		super(assets, metrics, config);
		new TypedValue();
		this.provider = provider;
	}
	
	/**
	 * Returns the provider's menu translations; LocalizedMenuInflater treats null as keeping the
	 * base menu.
	 */
	public MenuTranslations getMenu(String name) {
		return provider.getStyles(name);
	}
	
    /**
     * Proxy to the ResourceProvider.
     * @see android.content.res.Resources#openRawResource(int)
     */
    @Override
    public InputStream openRawResource(int id) {
    	// Only the entry name is used, so resources of different types sharing a name reach the
    	// same provider entry.
    	String name = getResourceEntryName(id);
    	InputStream is = provider.openStream(name); 
    	if(is == null) {
    		is = super.openRawResource(id);
    	}
        return is;
	}
    
    /**
     * Proxy to the ResourceProvider.
     * @see android.content.res.Resources#getValue(int, android.util.TypedValue, boolean)
     */
    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) {
    	String name = getResourceEntryName(id);
    	provider.getValue(name, outValue);
    	// The provider marks a miss with TYPE_NULL; any other type is taken as the answer, and
    	// resolveRefs only reaches the base lookup.
    	if(outValue.type == TypedValue.TYPE_NULL) {
    		super.getValue(id, outValue, resolveRefs);
    	}
    }
    
    /**
     * Proxy to the ResourceProvider.
     * @see android.content.res.Resources#getString(int)
     */
    @Override
	public String getString(int id) {
    	String name = getResourceEntryName(id);
    	String value = provider.getString(name);
    	if(value == null) {
    		value = super.getString(id);
    	}
    	return value;
	}
	
    /**
     * Proxy to the ResourceProvider.
     * @see android.content.res.Resources#getQuantityString(int, int)
     */
	@Override
	public String getQuantityString(int id, int quantity) {
    	String name = getResourceEntryName(id);
		String value = provider.getString(name, quantity);
		if(value == null) {
    		value = super.getQuantityString(id, quantity);
		}
		return value;
	}

	

    /**
     * Proxy to the ResourceProvider.
     * @see android.content.res.Resources#getText(int)
     */
    @Override
    public CharSequence getText(int id) {
    	String name = getResourceEntryName(id);
    	CharSequence value = provider.getCharSequence(name);
    	if(value == null) {
    		value = super.getText(id);
    	}
    	return value;
    }

}
