package unnamed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseArray;

/**
 * Creates Resources instances per locale level and caches them.
 */
public final class LocaleResourcesFactory {
	private static LocaleResourcesFactory instance;
	/**
	 * Path to the folder where files will be saved.
	 */
	private String storagePath;
	private SparseArray<Resources> resourcesCache;

	private LocaleResourcesFactory() {
		resourcesCache = new SparseArray<Resources>();
	}

	/**
	 * Retrieves cached instance of a factory.
	 * 
	 * @return instance of factory
	 */
	public static synchronized LocaleResourcesFactory getInstance() {
		if (instance == null) {
			instance = new LocaleResourcesFactory();
		}
		instance.storagePath = LocaleManager.getInstance()
				.getStoragePrefix();
		return instance;
	}

	/**
	 * Retrieves Resources instance.
	 * 
	 * @param baseResources
	 *            is the base resources that will be used as the base for the
	 *            new one
	 * @param locale
	 *            is the selected locale level
	 * @return Resources instance for the given locale
	 */
	public synchronized Resources getResources(Resources baseResources, int locale) {
		if(storagePath == null) {
			throw new IllegalArgumentException("Call LocaleManager.setStoragePrefix() before");
		}
		Resources result = resourcesCache.get(locale);
		if (result == null) {
			DisplayMetrics metrics = baseResources.getDisplayMetrics();
			Configuration config = baseResources.getConfiguration();
			AssetManager assets = baseResources.getAssets();
			// level 1 is the application's built-in locale: the base resources themselves
			if (locale == 1) {
				result = baseResources;
			} else {
				String filename = LocaleManager.buildLocaleFilePath(locale, storagePath);
				ResourceProvider provider = new LocaleResourceProvider(locale, metrics, filename);
				result = new LocalizedResources(assets, metrics, config, provider);
			}

			resourcesCache.put(locale, result);
		}
		return result;
	}

}
