/*
 * Handles a tap routed from a notification: it reads the PendingIntent stored under the
 * "targetIntent" extra, empties the invitation and private-message lists on the service's
 * notification helper, redraws the service notification, then fires the PendingIntent. It returns
 * quietly when extras or the target are missing, and logs an error and stops when the service's
 * static helper is null.
 */
package pl.obsalix.czateria;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.backend.service.NotificationHelper;

import timber.log.Timber;

import app.ui.util.IntentExtras;

public class CzateriaServiceSideBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Timber.i("CzateriaServiceSideBroadcastReceiver onReceive: " + intent + ", extras: " + extras);

        // With no extras there is no target to read, so the broadcast ends here after being
        // logged.
        if (extras == null) {
            return;
        }

        // Dostajemy PendingIntent z Notyfikacji
        PendingIntent targetIntent = IntentExtras.getParcelableCompat(intent.getExtras(), "targetIntent", PendingIntent.class);
        if (targetIntent == null) {
            return;
        }

        Timber.i("Start target activity");

        // The helper is a static field on the service and can be null, so it is checked before any
        // notification state is touched.
        NotificationHelper notificationManager = CzateriaAndroidService.notificationFactory;

        if (notificationManager == null) {
            Timber.e(new Exception("NOTIFICATION_MANAGER is null"));
            return;
        }

        // Both lists are emptied before showNotification, so the service notification is rebuilt
        // from empty lists.
        notificationManager.invitations.clear();
        notificationManager.privMessages.clear();
        notificationManager.showNotification(notificationManager.serviceChannelId, true);

        // A cancelled PendingIntent is only logged; the notification state above has already been
        // reset by then.
        try {
            targetIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Timber.e(e, "Start target activity error %s", e.getMessage());
        }
    }
}
