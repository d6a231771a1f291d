package pl.obsalix.czateria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import network.OutOfNetworkEvent;

import so.a_2;

import zj.b_2;
import zj.c_2;

public class CzateriaAppSideBroadcastReceiver extends BroadcastReceiver {

    public static final b_2 eventBus = new b_2(new c_2());

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        a_2.a.f("CzateriaAppSideBroadcastReceiver onReceive: %s, action: %s", intent, intent.getAction());

        // Only the close-app action is handled. The session is disconnected before the
        // out-of-network event is posted, so listeners see it already closed.
        if ("pl.obsalix.czateria.broadcast.CLOSE_APP".equals(intent.getAction())) {
            AppUtils.checkMainThread();
            SessionManager.INSTANCE.disconnect();
            b_2.b().g(new OutOfNetworkEvent("from notification bar"));
        }
    }
}
