/*
 * Runs on a received broadcast and, only when the app is initialized and Settings2 reports an
 * active package, configures SmartPush. It sets the developer id from resources, the RODO tracking
 * status, and the CZATERIA client.
 */
package pl.obsalix.czateria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.settings2.Settings2;
import pl.obsalix.rodo.RodoAppConnector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPushClient;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CzateriaApplication.appInitialized && Settings2.instance.hasActivePackage()) {

            SmartPush.getInstance(context).configure(
                    context.getString(R.string.mobiempush_czateria_developer_id)
            );
            // The second element of the tracking params pair is cast to String and passed to
            // SmartPush as the RODO status.
            SmartPush.getInstance(context).setRodoStatus((String) RodoAppConnector.getInstance(context).getTrackingParams().second);
            SmartPush.setClient(SmartPushClient.CZATERIA);
        }
    }
}
