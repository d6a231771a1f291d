package app.chat.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import java.util.List;

/**
 * Process and thread checks the app makes before it touches its singletons.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The name of the process this runs in, e.g. "pl.obsalix.czateria:service" for the chat
     * service. Null only when the system lists no process with this pid.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * Throws when called off the main thread: the singletons read after it are not guarded.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread, was " + Thread.currentThread().getName());
        }
    }
}
