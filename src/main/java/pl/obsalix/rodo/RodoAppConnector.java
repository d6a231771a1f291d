/*
 * Process-wide entry point that decides whether to open the consent screen and builds the intents
 * that start RodoActivity. getInstance keeps one connector holding the application context. Its
 * state field selects which stored consent flags from RodoPreferenceManager are required. Results
 * come back to the calling activity under the two request codes declared here.
 */
package pl.obsalix.rodo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

public class RodoAppConnector {

    /**
     * Request codes passed to startActivityForResult; callers match them in onActivityResult to
     * tell the consent and settings results apart.
     */
    public static final int SHOW_RODO_RESULT_REQUEST_CODE = 9999;
    public static final int SHOW_RODO_SETTINGS_REQUEST_CODE = 8888;

    private static volatile RodoAppConnector instance = null;
    final Context context;
    public RodoState state;
    public RodoTrafficListener trafficListener;

    private RodoAppConnector(Context context) {
        // Keeps the application context so a passed Activity is not retained by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation on the volatile field; only the first call's context is used,
     * and later arguments are ignored.
     */
    public static RodoAppConnector getInstance(Context context) {
        if (instance == null) {
            synchronized (RodoAppConnector.class) {
                if (instance == null) {
                    instance = new RodoAppConnector(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts the consent screen for result if the consents required by the current state are not all given.
     *
     * @param context  activity starting the screen
     * @param viewColor color passed to the screen
     * @return whether the screen was started
     */
    public static boolean showRegulationsIfNeeded(Activity context, int viewColor) {
        // In the default state all three flags must be true. With fresh preferences, first and
        // third default to true but second defaults to false, so the screen is launched and true
        // returned.
        if (getInstance(context).getState() == RodoAppConnector.RodoState.INT_PARTNERS_ANALYTICS) {
            RodoPreferenceManager preferenceManager = RodoPreferenceManager.getInstance(context);
            boolean showRegulations = !(preferenceManager.isThirdChecked() && preferenceManager.isFirstChecked() && preferenceManager.isSecondChecked());
            if (showRegulations) {
                launchForResult(context, viewColor);
                return true;
            }
        } else {
            // The other two states require only the third flag, which defaults to true, so fresh
            // preferences launch nothing here.
            if ((getInstance(context).getState() == RodoAppConnector.RodoState.ANALYTICS || getInstance(context).getState() == RodoAppConnector.RodoState.POCZTA_INT)
                    && !RodoPreferenceManager.getInstance(context).isThirdChecked()) {
                launchForResult(context, viewColor);
                return true;
            }
        }
        return false;
    }

    private static void launchForResult(final Activity context, final int viewColor) {
        final Intent intent = new Intent(context, RodoActivity.class);

        intent.putExtra("show_settings_key", false);
        intent.putExtra("view_color_key", viewColor);
        intent.putExtra("is_started_for_result", true);
        context.startActivityForResult(intent, SHOW_RODO_RESULT_REQUEST_CODE);
    }

    public static void showSettings(Activity context, int viewColor) {
        final Intent intent = new Intent(context, RodoActivity.class);
        intent.putExtra("show_settings_key", true);
        intent.putExtra("view_type_key", RodoScreen.SETTINGS_VIEW);
        intent.putExtra("view_color_key", viewColor);
        intent.putExtra("is_started_for_result", false);
        context.startActivity(intent);
    }

    /**
     * Settings variant started for a result under the settings request code, always with the fixed
     * colorOpposite resource instead of a caller color.
     */
    public static void showSettingsForResult(Activity context) {
        final Intent intent = new Intent(context, RodoActivity.class);
        intent.putExtra("show_settings_key", true);
        intent.putExtra("view_type_key", RodoScreen.SETTINGS_VIEW);
        intent.putExtra("view_color_key", pl.obsalix.czateria.R.color.colorOpposite);
        intent.putExtra("is_started_for_result", true);
        context.startActivityForResult(intent, SHOW_RODO_SETTINGS_REQUEST_CODE);
    }

    public final boolean isThirdChecked() {
        return RodoPreferenceManager.getInstance(context).isThirdChecked();
    }

    public final Pair<String, String> getTrackingParams() {
        return new Pair<>("rodo", RodoPreferenceManager.getInstance(context).getStatusCode());
    }

    public final String getRegulationsUrl() {
        return "http://terms.example/regulamin-aplikacje" + new UrlManager(context).buildLangParam();
    }

    /**
     * A null state falls back to INT_PARTNERS_ANALYTICS, so the three-flag check applies until a
     * state is assigned.
     */
    final RodoState getState() {
        return state == null ? RodoState.INT_PARTNERS_ANALYTICS : state;
    }

    /**
     * Each code is the number UrlManager.buildTypeParam writes; for example, ANALYTICS gives
     * ,type,2.
     */
    public enum RodoState {
        INT_PARTNERS_ANALYTICS(1),
        ANALYTICS(2),
        POCZTA_INT(3);

        int code;

        RodoState(int code) {
            this.code = code;
        }
    }
}
