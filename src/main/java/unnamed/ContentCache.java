package unnamed;

import android.content.Context;

/**
 * Process-wide static lists, filled only by ProductsCallback and LanguageListCallback.
 */
public final class ContentCache {
    static StringList<Region> brandsCache;
    static StringList<NamedEntry> offersCache;
    /**
     * The locale the brands list was loaded for. It starts at 1.
     */
    static int cacheVersion = 1;

    public static boolean isBrandsCached() {
        return ProfileManager.getInstance().hasProfile();
    }

    public static void clearBrands() {
        ProfileManager.getInstance().clearTokenCache();
    }

    public static void loadBrands(Context context, Callback<StringList<Region>> countriesLoadedCallback) {
        int currentLocale = LocaleManager.getInstance().getCurrentLocale();
        // Refetches when nothing is cached or the locale differs. Calls made before a reply
        // arrives each send their own request.
        if (brandsCache == null || cacheVersion != currentLocale) {
            CountryListRequest countryListRequest = new CountryListRequest();
            countryListRequest.addListener(new ProductsCallback(currentLocale, countriesLoadedCallback, context));
            RequestManager.getInstance().send(countryListRequest);
        } else {
            if (countriesLoadedCallback != null) {
                countriesLoadedCallback.onResult(brandsCache);
            }
        }
    }

    public static void loadOffers(Context context, Callback<StringList<NamedEntry>> countriesLoadedCallback) {
        // Offers do not depend on locale. Once offersCache is set, this method never refetches it.
        if (offersCache == null) {
            LanguageListRequest countryListRequest = new LanguageListRequest();
            countryListRequest.addListener(new LanguageListCallback(countriesLoadedCallback, context));
            RequestManager.getInstance().send(countryListRequest);
        } else {
            if (countriesLoadedCallback != null) {
                countriesLoadedCallback.onResult(offersCache);
            }
        }
    }
}
