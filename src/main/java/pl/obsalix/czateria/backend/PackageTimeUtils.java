/*
 * Time checks against the app's own install and update timestamps from PackageManager, plus one
 * fixed calendar moment, all measured against the current system clock.
 */
package pl.obsalix.czateria.backend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;

import pl.obsalix.czateria.CzateriaApplication;

import timber.log.Timber;

public final class PackageTimeUtils {

    /**
     * If the package lookup fails the timestamp is 0, so the result is true for any realistic
     * millis.
     */
    public static boolean isUpdateOlderThan(final long millis) {
        return isOlderThan(getInstallTime(ApkState.LAST_UPDATE), millis);
    }

    public static boolean isBeforeCutoffDate() {
        final Calendar calendar = Calendar.getInstance();
        // Only year through second are set. The milliseconds field keeps what Calendar.getInstance
        // had, so the moment shifts by up to a second. The method returns true once the current
        // time is past that moment.
        calendar.set(2020, 10, 5, 0, 0, 0);
        return isOlderThan(calendar.getTimeInMillis(), 0L);
    }

    private static long getInstallTime(final ApkState apkState) {
        final PackageManager packageManager = CzateriaApplication.getAppContext().getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager
                    .getPackageInfo("pl.obsalix.czateria", 0);
            switch (apkState) {
                case INSTALLATION:
                    return packageInfo.firstInstallTime;
                case LAST_UPDATE:
                    return packageInfo.lastUpdateTime;
            }
            throw new UnsupportedOperationException("Unsupported type");
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        return 0L;
    }

    /**
     * True when strictly more than timeMillis has passed since timestamp. Example: timestamp
     * 1,000, now 5,000 and timeMillis 3,000 give 4,000 > 3,000, so true. A timestamp in the future
     * gives a negative difference, and so false for any non-negative timeMillis.
     */
    public static boolean isOlderThan(final long timestamp, final long timeMillis) {
        final long current = System.currentTimeMillis();
        return current - timestamp > timeMillis;
    }

    enum ApkState {
        INSTALLATION, LAST_UPDATE
    }
}
