/*
 * Handles the close-app broadcast by disconnecting the shared session and then posting an
 * OutOfNetworkEvent on the default event bus; any other action is only logged.
 */
package pl.obsalix.czateria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import appevents.OutOfNetworkEvent;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

public class CzateriaAppSideBroadcastReceiver extends BroadcastReceiver {

    public static final EventBus eventBus = new EventBus();

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Timber.i("CzateriaAppSideBroadcastReceiver onReceive: %s, action: %s", intent, intent.getAction());

        if ("pl.obsalix.czateria.broadcast.CLOSE_APP".equals(intent.getAction())) {
            AppUtils.checkMainThread();
            SessionManager.instance.disconnect();
            // Posted after the disconnect, so subscribers handling the event find the session
            // already closed.
            EventBus.getDefault().post(new OutOfNetworkEvent("from notification bar"));
        }
    }
}
