/*
 * Shared backend helpers: the app's one Gson setup, string and flag conversions, a main-thread
 * guard, a process-name lookup and Base64 wrappers around ChatMessageHelper.xorWithKey.
 */
package pl.obsalix.czateria.backend;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessageAdapter;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessageAdapter;
import pl.obsalix.czateria.util.StringUtils;
import app.chat.messages.ChatMessageHelper;

import timber.log.Timber;

public final class Utils {

    public final static Gson gson;

    static {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(IncomingServerMessage.class, new IncomingServerMessageAdapter())
                .registerTypeHierarchyAdapter(OutgoingServerMessage.class, new OutgoingServerMessageAdapter())
                .create();
    }

    /**
     * Joins with a bare comma and drops the trailing one. For example, [1, 2, 3] gives "1,2,3",
     * and an empty collection gives "".
     */
    public static String join(final Collection<?> collection) {
        final StringBuilder builder = new StringBuilder();
        for (final Object value : collection) {
            builder.append(value.toString()).append(",");
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    public static int getVersionCode() {
        return 19020229;
    }

    /**
     * Exact, case-sensitive match: "1" and "true" count, while "TRUE" or "0" do not.
     */
    public static boolean isTrue(final String flag) {
        return "1".equals(flag) || "true".equals(flag);
    }

    public static int booleanToInt(boolean x) {
        return x ? 1 : 0;
    }

    /**
     * Produces "1" or "0", the form the preference flags use and isTrue reads back.
     */
    static String booleanToFlag(boolean x) {
        return String.valueOf(booleanToInt(x));
    }

    /**
     * Compares loopers, so a background thread with its own Looper still fails the check.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Current thread is not main thread but " + Thread.currentThread().getName());
        }
    }

    /**
     * Returns "" and logs an error when the activity manager or the process list is unavailable,
     * or when it has no entry for this pid.
     */
    public static String getProcessName(final Context context) {
        final int pid = android.os.Process.myPid();
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String pName = "";
        if (manager != null) {
            final List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (final ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == pid) {
                        pName = processInfo.processName;
                        break;
                    }
                }
            }
        }
        if (pName.isEmpty()) {
            Timber.e(new IllegalArgumentException("getProcessName=empty, manager=" + manager));
        }
        return pName;
    }

    /**
     * Null or empty input gives null. Decoding reverses encodeXorBase64 step by step: Base64
     * without line wrapping, then UTF-8, then xorWithKey.
     */
    public static String decodeXorBase64(final String base64) {
        if (StringUtils.isNullOrEmpty(base64)) {
            return null;
        }
        return ChatMessageHelper.xorWithKey(new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    /**
     * Applies xorWithKey before UTF-8 encoding and Base64, using NO_WRAP so the result has no line
     * breaks.
     */
    public static String encodeXorBase64(final String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return null;
        }
        return Base64.encodeToString(ChatMessageHelper.xorWithKey(text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
