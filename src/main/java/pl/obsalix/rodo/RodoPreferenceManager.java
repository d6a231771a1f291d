/*
 * Stores consent choices as booleans in the private SharedPreferences file rodo_preferences and
 * derives lookup keys and a status code from them. One shared instance is created lazily from the
 * first context given. Writes use apply, so they are saved asynchronously, while reads through the
 * same SharedPreferences object see them at once. The three checked flags feed RodoAppConnector's
 * decision to show the consent screen, the two key tables and getStatusCode.
 */
package pl.obsalix.rodo;

import android.content.Context;
import android.content.SharedPreferences;

class RodoPreferenceManager {
    SharedPreferences prefs;
    private static volatile RodoPreferenceManager instance = null;

    private RodoPreferenceManager(Context context) {
        prefs = context.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked lazy singleton; the SharedPreferences file comes from whichever context
     * reaches the constructor first.
     */
    public static RodoPreferenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RodoPreferenceManager.class) {
                if (instance == null) {
                    instance = new RodoPreferenceManager(context);
                }
            }
        }
        return instance;
    }

    private boolean isAcceptClicked() {
        return prefs.getBoolean("accept_clicked", false);
    }

    public final void setAcceptClicked() {
        prefs.edit().putBoolean("accept_clicked", true).apply();
    }

    private boolean isRemindLaterClicked() {
        return prefs.getBoolean("remind_later_clicked", false);
    }

    /**
     * Defaults differ per flag: first and third read true when never written, while second reads
     * false.
     */
    public final boolean isFirstChecked() {
        return prefs.getBoolean("first_checked", true);
    }

    public final void setFirstChecked(boolean show) {
        prefs.edit().putBoolean("first_checked", show).apply();
    }

    public final boolean isSecondChecked() {
        return prefs.getBoolean("second_checked", false);
    }

    public final void setSecondChecked(boolean show) {
        prefs.edit().putBoolean("second_checked", show).apply();
    }

    public final boolean isThirdChecked() {
        return prefs.getBoolean("third_checked", true);
    }

    public final void setThirdChecked(boolean show) {
        prefs.edit().putBoolean("third_checked", show).apply();
    }

    /**
     * False until the key is written, including after the file is cleared; it decides which branch
     * getStatusCode takes.
     */
    public final boolean isCheckboxChanged() {
        return prefs.getBoolean("is_checkbox_changed", false);
    }

    public final void setRemindLaterClicked() {
        prefs.edit().putBoolean("remind_later_clicked", true).apply();
    }

    public final void setFirstTimeDisplay() {
        prefs.edit().putBoolean("first_time_display", true).apply();
    }

    /**
     * Set true by TestActivity; UrlManager.buildLangParam appends the English language parameter
     * only when this is true.
     */
    final boolean shouldAdjustLang() {
        return prefs.getBoolean("should_adjust_lang", false);
    }

    /**
     * Picks one of seven keys from the three flags when the state is INT_PARTNERS_ANALYTICS, and
     * returns the empty string when all three are true. Every other state gets plansza-brak-dane.
     * For example, first and third true with second false gives plansza-brak-part.
     */
    public final String getPlanszaKey(RodoAppConnector.RodoState state) {
        if (state == RodoAppConnector.RodoState.INT_PARTNERS_ANALYTICS) {
            if (!isThirdChecked() && !isFirstChecked()
                    && !isSecondChecked()) return "plansza-brak-int_part_dane";

            if (isThirdChecked() && !isFirstChecked()
                    && !isSecondChecked()) return "plansza-brak-int_part";

            if (!isThirdChecked() && isFirstChecked()
                    && !isSecondChecked()) return "plansza-brak-part_dane";

            if (!isThirdChecked() && !isFirstChecked()
                    && isSecondChecked()) return "plansza-brak-int_dane";

            if (isThirdChecked() && isFirstChecked()
                    && !isSecondChecked()) return "plansza-brak-part";

            if (isThirdChecked() && !isFirstChecked()
                    && isSecondChecked()) return "plansza-brak-int";

            if (!isThirdChecked() && isFirstChecked()
                    && isSecondChecked()) return "plansza-brak-dane";

            return "";
        } else return "plansza-brak-dane";
    }

    /**
     * Same table as getPlanszaKey with a "wlacz" prefix. For states other than
     * INT_PARTNERS_ANALYTICS it returns "wlacz-brak-dane".
     */
    public final String getWlaczKey(RodoAppConnector.RodoState state) {
        // Example: with fresh preferences (first and third true, second false) this returns
        // wlacz-brak-part.
        if (state == RodoAppConnector.RodoState.INT_PARTNERS_ANALYTICS) {
            if (!isThirdChecked() && !isFirstChecked()
                    && !isSecondChecked()) return "wlacz-brak-int_part_dane";

            if (isThirdChecked() && !isFirstChecked()
                    && !isSecondChecked()) return "wlacz-brak-int_part";

            if (!isThirdChecked() && isFirstChecked()
                    && !isSecondChecked()) return "wlacz-brak-part_dane";

            if (!isThirdChecked() && !isFirstChecked()
                    && isSecondChecked()) return "wlacz-brak-int_dane";

            if (isThirdChecked() && isFirstChecked()
                    && !isSecondChecked()) return "wlacz-brak-part";

            if (isThirdChecked() && !isFirstChecked()
                    && isSecondChecked()) return "wlacz-brak-int";

            if (!isThirdChecked() && isFirstChecked()
                    && isSecondChecked()) return "wlacz-brak-dane";
            return "";
        } else return "wlacz-brak-dane";
    }

    // Consent status code sent with the tracking parameters
    public final String getStatusCode() {
        // Once a checkbox has changed, the code follows the first and second flags only: both
        // gives 1, first only gives 2, second only gives 3, and neither gives 4. The third flag
        // plays no part.
        if (isCheckboxChanged()) {
            if (isFirstChecked() && isSecondChecked()) {
                return "1";
            } else if (isFirstChecked()) {
                return "2";
            } else if (isSecondChecked()) {
                return "3";
            } else {
                return "4";
            }
        } else {
            // Otherwise an accept click gives 1, and anything else, remind-later or no click at
            // all, gives 5.
            if (isAcceptClicked()) {
                return "1";
            }
            if (isRemindLaterClicked()) {
                return "5";
            }
            if (!isAcceptClicked() && !isRemindLaterClicked()) {
                return "5";
            }
        }
        return "";
    }
}
