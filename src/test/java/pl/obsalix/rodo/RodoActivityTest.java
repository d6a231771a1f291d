package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The consent screen as the splash starts it (RodoConsent.ensureConsent's extras): it loads the
 * consent page for the application's categories and, on accept, stores every category as given,
 * tells the traffic listener status "1" and finishes with RESULT_OK. The settings screen shows no
 * accept button and closes on back when the page has no history.
 */
@RunWith(RobolectricTestRunner.class)
public class RodoActivityTest {

    private static Intent intent(RodoScreen screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RodoActivity.class);
        intent.putExtra("view_type_key", screen);
        intent.putExtra("is_started_for_result", true);
        return intent;
    }

    @Test
    public void splashConsentLoadsThePageAndAcceptStoresEveryCategory() {
        int[] status = {0};
        RodoAppConnector.getInstance(RuntimeEnvironment.getApplication()).trafficListener = new RodoTrafficListener() {
            @Override public void onStateChanged(int state) { }
            @Override public void onStatusChanged(int s) { status[0] = s; }
            @Override public void onTrafficAction(String ecName1, String ecName2, String eventDetail) { }
            @Override public void onDialogShown() { }
            @Override public void onDialogClosed() { }
        };
        ActivityController<RodoActivity> controller = Robolectric.buildActivity(RodoActivity.class, intent(RodoScreen.SPLASH_COOKIES_VIEW)).setup();
        RodoActivity activity = controller.get();

        Uri page = Uri.parse(shadowOf(activity.rodoView.getContentWebView()).getLastLoadedUrl());
        assertEquals("consent-portal.example", page.getHost());
        assertEquals("/app/obsalix/v1.0/cookies/not-defined/splash", page.getPath());
        assertEquals("2e7d32", page.getQueryParameter("color").toLowerCase());
        assertEquals("0", page.getQueryParameter("s_an"));
        assertEquals("0", page.getQueryParameter("s_pf"));
        assertEquals(View.VISIBLE, activity.rodoView.getAcceptButton().getVisibility());

        activity.rodoView.getAcceptButton().performClick();

        ConsentPreferences prefs = ConsentPreferences.getInstance(activity);
        assertTrue(prefs.prefs.getBoolean("accept_clicked", false));
        assertTrue(prefs.isEnabled(ConsentCategory.ANALYTICS));
        assertTrue(prefs.isEnabled(ConsentCategory.ADS_OBSALIX));
        assertTrue(prefs.isEnabled(ConsentCategory.ADS_PARTNERS));
        assertFalse(prefs.isEnabled(ConsentCategory.PROFILING));
        assertEquals(1, status[0]);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void settingsHideTheAcceptButtonAndBackClosesWithoutHistory() {
        RodoActivity activity = Robolectric.buildActivity(RodoActivity.class, intent(RodoScreen.SETTINGS_VIEW)).setup().get();

        Uri page = Uri.parse(shadowOf(activity.rodoView.getContentWebView()).getLastLoadedUrl());
        assertEquals("/app/obsalix/v1.0/cookies/not-defined/privacy-policy", page.getPath());
        assertEquals("0", page.getQueryParameter("s_va"));
        assertEquals(View.GONE, activity.rodoView.getAcceptButton().getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
