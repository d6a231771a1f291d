// Stand-in for the SmartPush ad-push SDK's logger (not in the repository, not served): the member
// InAppWebView calls, handing on to android.util.Log.
package pl.zenteno.android.smartpush.helpers;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
