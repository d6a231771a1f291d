package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.ui.tabs.PrivsFragment;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.backend.service.NotificationHelper;
import pl.obsalix.czateria.comp.splash.SplashActivity;

/**
 * The chat service's notification, with the main screen open: a tap on it (new priv messages) opens the privs
 * list, its "close" action closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FromNotificationTest {
    private CzateriaApplication app;
    private MainActivity main;
    private Notification shown;

    @Before
    public void privMessageNotification() {
        app = TestSession.loggedOut();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationHelper notifications = CzateriaAndroidService.notificationFactory;
        notifications.privMessages.add("nowy"); // as PrivManager.markPrivOnline does for a priv message
        notifications.showNotification(notifications.messageChannelId, true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shown = shadowOf(manager).getNotification(7402649);
    }

    @After
    public void unbind() {
        SessionManager.instance.service.disconnect(); // the tests share one process: the next one starts unbound
    }

    @Test
    public void aTapOpensThePrivsList() throws Exception {
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(FromNotificationActivity.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean privs = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) privs |= f instanceof PrivsFragment && f.isVisible();
        assertTrue("the privs list is shown", privs);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("the app is brought up", SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void itsCloseActionClosesTheApp() throws Exception {
        PendingIntent close = shown.actions[0].actionIntent;
        close.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the chat service stops", shadowOf(TestSession.service).isStoppedBySelf());
        assertTrue("the app's screens close", main.isFinishing());
    }
}
