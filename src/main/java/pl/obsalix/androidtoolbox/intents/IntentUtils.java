/*
 * Opens the system app-details settings screen for the given package by starting an activity with
 * a "package:" URI built from its name.
 */
package pl.obsalix.androidtoolbox.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentUtils {
    public static void openAppSettings(Context context, String packageName) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        i.setData(uri);
        context.startActivity(i);
    }
}
