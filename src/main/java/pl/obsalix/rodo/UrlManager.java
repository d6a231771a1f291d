/*
 * Builds comma-separated URL parameter fragments, each a leading comma, a name, a comma and a
 * value, such as ,type,2 or ,checked,101.
 */
package pl.obsalix.rodo;

import android.content.Context;

import java.util.Locale;

class UrlManager {
    private Context context;
    String colorValue = "2599b9";

    public UrlManager(Context context) {
        this.context = context;
    }

    /**
     * Each flag becomes a digit, in first, second, third order; concatenation after the string
     * prefix keeps the digits as text rather than adding them.
     */
    static String buildCheckedParam(boolean isFirstChecked, boolean isSecondChecked, boolean isThirdChecked) {
        int first = isFirstChecked ? 1 : 0;
        int second = isSecondChecked ? 1 : 0;
        int third = isThirdChecked ? 1 : 0;
        return ",checked," + first + second + third;
    }

    final String buildColorParam() {
        return ",color," + colorValue;
    }

    static String buildTypeParam(RodoAppConnector.RodoState type) {
        return ",type," + type.code;
    }

    final String buildLangParam() {
        if (RodoPreferenceManager.getInstance(context).shouldAdjustLang() && !Locale.getDefault().getLanguage().equals("pl")) {
            return ",lang,en";
        } else {
            return "";
        }
    }

    static String buildAppParam() {
        return ",app,android";
    }
}
