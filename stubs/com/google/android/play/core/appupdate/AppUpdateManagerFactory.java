// Stand-in for Google Play's in-app update library (com.google.android.play:app-update is not served by
// a reachable registry): there is no Play store here, so every manager reports that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext());
    }
}
