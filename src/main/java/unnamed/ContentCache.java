/*
 * Serves the countries and languages lists from static fields and sends a request through
 * RequestManager only when a list is missing. The countries list is also fetched again when the
 * current locale differs from the locale it was loaded for. The brand methods just delegate to
 * ProfileManager.
 */
package unnamed;

import android.content.Context;

/**
 * Process-wide static lists, filled only by ProductsCallback and LanguageListCallback.
 */
public final class ContentCache {
    static StringList<Region> countriesCache;
    static StringList<NamedEntry> languagesCache;
    /**
     * The locale the countries list was loaded for. It starts at 1.
     */
    static int cacheVersion = 1;

    public static boolean isBrandsCached() {
        return ProfileManager.getInstance().hasProfile();
    }

    public static void clearBrands() {
        ProfileManager.getInstance().clearTokenCache();
    }

    public static void loadCountries(Context context, Callback<StringList<Region>> countriesLoadedCallback) {
        int currentLocale = LocaleManager.getInstance().getCurrentLocale();
        // Example: a list loaded for locale 2 while the current locale is 3 sends a new request,
        // whose ProductsCallback records 3. If the request fails, ProductsCallback only shows a
        // toast, and this callback is never called.
        if (countriesCache == null || cacheVersion != currentLocale) {
            CountryListRequest countryListRequest = new CountryListRequest();
            countryListRequest.addListener(new ProductsCallback(currentLocale, countriesLoadedCallback, context));
            RequestManager.getInstance().send(countryListRequest);
        } else {
            // When the list is already cached, the callback gets it directly inside this call. A
            // null callback is allowed, and the list is then not delivered anywhere.
            if (countriesLoadedCallback != null) {
                countriesLoadedCallback.onResult(countriesCache);
            }
        }
    }

    public static void loadLanguages(Context context, Callback<StringList<NamedEntry>> languagesLoadedCallback) {
        // Languages do not depend on locale. Once languagesCache is set, it is never refetched.
        if (languagesCache == null) {
            LanguageListRequest languageListRequest = new LanguageListRequest();
            languageListRequest.addListener(new LanguageListCallback(languagesLoadedCallback, context));
            RequestManager.getInstance().send(languageListRequest);
        } else {
            if (languagesLoadedCallback != null) {
                languagesLoadedCallback.onResult(languagesCache);
            }
        }
    }
}
