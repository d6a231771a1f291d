/*
 * Builds the consent page address from a brand, a status, a screen path and the stored consent
 * flags. The path runs app, brand name, v1.0, cookies, status, then screenPath. It is followed by
 * fixed app and lang parameters, the color field, and one 0/1 parameter per given category.
 */
package pl.obsalix.rodo;

import android.net.Uri;

import java.util.Set;

public final class ConsentUrlBuilder {

    /** Kolor przekazywany w parametrze "color" adresu URL. */
    public String color;

    /**
     * Generowanie odpowiedniego adresu URL dla kategorii zgody.
     * @param allCategories kategorie, których stan (1/0) trafia do URL pod ich kluczem.
     */
    public String buildUrl(
            ConsentPreferences prefs,
            Set<ConsentCategory> allCategories,
            RodoConsent.Brand brand,
            RodoConsent.Status status,
            String screenPath
    ) {
        // Status goes in through appendEncodedPath, so its value is used as given, while the brand
        // name and screenPath are percent-encoded. The color field is read at this point.
        Uri.Builder urlBuilder = new Uri.Builder()
                .scheme("https")
                .authority("consent-portal.example")
                .appendPath("app").appendPath(brand.getName())
                .appendPath("v1.0")
                .appendPath("cookies")
                .appendEncodedPath(status.getValue())
                .appendPath(screenPath)
                .appendQueryParameter("app", "android")
                .appendQueryParameter("color", color);

        RodoConsent.INSTANCE.getInitializedBrand();
        urlBuilder.appendQueryParameter("lang", "pl");

        // Parameters follow the set's iteration order, and a category absent from prefs gives 0.
        // With only ANALYTICS enabled, the query gets s_an=1 and 0 for every other category in the
        // set.
        for (ConsentCategory category : allCategories) {
            boolean isEnabled = prefs.prefs.getBoolean(category.getPrefName(), false);
            urlBuilder.appendQueryParameter(category.getKeyName(), isEnabled ? "1" : "0");
        }

        return urlBuilder.build().toString();
    }
}
