package pl.obsalix.czateria.comp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.result.RoomsDataEvent;
import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.comp.main.MainActivity;
import stubs.rest.RestServer;

/**
 * The launcher's step machine as the app runs it: the splash hands over to the main screen only
 * once consent, security provider, session and connection are all reported; a failed rooms load
 * (the REST stand-in down) shows the out-of-network dialog instead, and a start after it goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStepsTest {

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static Intent nextNonConsentStart(SplashActivity splash) {
        for (Intent next = shadowOf(splash).getNextStartedActivity(); next != null; next = shadowOf(splash).getNextStartedActivity()) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void handsOverToTheMainScreenOnlyAfterAllFourSteps() {
        SplashActivity splash = startSplash();
        // first start: the consent screen is asked for, the provider step reports itself
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull(consent);
        assertEquals("pl.obsalix.rodo.RodoActivity", consent.intent.getComponent().getClassName());

        EventBus.getDefault().postSticky(new RoomsDataEvent(0, null, null));   // session and connection
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no hand-over before the consent step", nextNonConsentStart(splash));

        shadowOf(splash).receiveResult(consent.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the main screen after the fourth step", nextNonConsentStart(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedRoomsLoadShowsTheOutOfNetworkDialogAndAStartAfterGoesOn() throws Exception {
        SessionManager.instance.service.disconnect(); // a new process: an earlier test's service unbound
        RestServer.stop();
        TestSession.loggedOut(); // the chat service bound, the REST stand-in down
        SplashActivity splash = startSplash();
        assertTrue(TestSession.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null));
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals("app.dialog.OutOfNetworkDialog",
                ((Class<?>) dialog.getArguments().getSerializable("className")).getName());
        assertNull(nextNonConsentStart(splash));
        // its button closes the app
        TestSession.find(dialog.getChildFragmentManager().getFragments().get(0).requireView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        // started again once the stand-in is up: on to the main screen
        RestServer.start();
        try {
            SplashActivity again = startSplash();
            ShadowActivity.IntentForResult consent = shadowOf(again).getNextStartedActivityForResult();
            if (consent != null) shadowOf(again).receiveResult(consent.intent, Activity.RESULT_OK, null);
            Intent[] main = new Intent[1];
            assertTrue("the main screen", TestSession.waitFor(() -> (main[0] = nextNonConsentStart(again)) != null));
        } finally {
            RestServer.stop();
        }
    }
}
