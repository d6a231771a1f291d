package app.chat.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import timber.log.Timber;

/**
 * Process and thread checks the app makes before it touches its singletons. The old generation's
 * pl.obsalix.czateria.backend.Utils holds the same two checks (and the shared Gson with the chat
 * protocol adapters, which needs the protocol classes to build first).
 */
public final class AppUtils {

    /** The shared Gson of the REST clients: fields without @Expose are left out, as in the old Utils. */
    public static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private AppUtils() {
    }

    /**
     * The name of the process this runs in, e.g. "pl.obsalix.czateria:service" for the chat
     * service, as the old backend Utils read it. "" (and a logged error) when the system lists no
     * process with this pid.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String name = "";
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        name = process.processName;
                        break;
                    }
                }
            }
        }
        if (name.isEmpty()) {
            Timber.e(new IllegalArgumentException("getProcessName=empty, manager=" + manager));
        }
        return name;
    }

    /**
     * Throws when called off the main thread: the singletons read after it are not guarded.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Current thread is not main thread but " + Thread.currentThread().getName());
        }
    }
}
