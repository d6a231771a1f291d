/*
 * On a broadcast whose action contains the encourage action text, when the session user is not
 * registered, marks the application ready and posts a RegisterNickEncourageEvent on the default
 * event bus; registered users get nothing.
 */
package pl.obsalix.czateria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import pl.obsalix.czateria.backend.event.RegisterNickEncourageEvent;

import org.greenrobot.eventbus.EventBus;

public class RegistrationEncourageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Uses contains rather than equals, so any action string that includes this text also
        // matches.
        if (intent.getAction().contains("pl.obsalix.czateria.ENCOURAGE_ACTION")) {
            AppUtils.checkMainThread();
            if (!SessionManager.instance.isRegistered()) {
                // Set before posting, so subscribers handling the event already see isReady as
                // true.
                CzateriaApplication.isReady = true;
                EventBus.getDefault().post(new RegisterNickEncourageEvent());
            }
        }
    }
}
