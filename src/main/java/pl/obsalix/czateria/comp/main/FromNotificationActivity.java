/*
 * Invisible trampoline started from a notification: it carries out the action stored in the
 * intent, starts the next screen and finishes at once. If BaseActivity.isResumed is true it goes
 * through SplashActivity with a launcher-style main intent; otherwise it opens MainActivity
 * directly.
 */
package pl.obsalix.czateria.comp.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import app.host.BaseActivity;
import app.host.NotificationAction;
import app.ui.util.IntentExtras;

import pl.obsalix.czateria.CzateriaAppSideBroadcastReceiver;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.comp.splash.SplashActivity;

import app.events.OpenPrivsListEvent;
import timber.log.Timber;

public class FromNotificationActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android O (API 26) the activity is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        doActionOnIntent(getIntent());

        Intent nextActivity = null;
        if (BaseActivity.isResumed) {
            nextActivity = new Intent(CzateriaApplication.instance, SplashActivity.class);
            nextActivity.setAction(Intent.ACTION_MAIN);
            nextActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            nextActivity = new Intent(CzateriaApplication.instance, MainActivity.class);
        }
        // NEW_TASK is needed because the intents are built on the application context. SINGLE_TOP
        // reuses the target if it is already at the top of its task.
        nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nextActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(nextActivity);

        finish();
    }

    private void doActionOnIntent(Intent forIntent) {
        Timber.Forest logger = Timber.Forest;

        logger.i("doActionOnIntent");

        Serializable serializable = IntentExtras.getNotificationActionExtra(forIntent);

        // With no action extra nothing is posted. Only OPEN_PRIVS_LIST has a case; any other
        // action is logged and dropped. The event goes to
        // CzateriaAppSideBroadcastReceiver.eventBus, not the default bus.
        if (serializable != null) {
            NotificationAction action = (NotificationAction) serializable;
            logger.i("action: %s", action);

            switch (action) {
                case OPEN_PRIVS_LIST:
                    CzateriaAppSideBroadcastReceiver.eventBus.post(new OpenPrivsListEvent());
                    break;
            }
        }
    }
}
