package pl.obsalix.czateria.comp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.result.RoomsDataEvent;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * The launcher's step machine as the app runs it: the splash hands over to the main screen only
 * once consent, security provider, session and connection are all reported, and a failed rooms
 * load (no network) shows the out-of-network dialog instead of going on.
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
    public void failedRoomsLoadShowsTheOutOfNetworkDialog() {
        SplashActivity splash = startSplash();
        EventBus.getDefault().postSticky(new RoomsDataEvent(0, null, new java.io.IOException("no network")));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertNotNull(dialog);
        assertEquals("app.dialog.OutOfNetworkDialog",
                ((Class<?>) dialog.getArguments().getSerializable("className")).getName());
        assertNull(nextNonConsentStart(splash));
    }
}
