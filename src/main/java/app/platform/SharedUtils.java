/*
 * Collects small static helpers: argument checks that throw IllegalArgumentException or
 * NullPointerException, a coroutine bridge that suspends on a Play Services Task, a builder for
 * the account confirm URL, and Uri, Looper and long-to-int checks. The class also serves as a Play
 * Services RemoteCall that requests the last location and as a datatransport Clock backed by
 * elapsedRealtime. The static block creates one shared instance for each kind from 4 to 9, and the
 * static helpers share no state and need no call order.
 */
package app.platform;

import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;

import app.chat.messages.ChatMessageHelper;
import app.support.InstallerHelper;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.hc0;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import config.ApiConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import executors.DirectExecutor;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.CancellationException;


import logging.Logger;

import tasks.ContinuationListener;

import com.google.android.datatransport.runtime.time.Clock;

public class SharedUtils implements RemoteCall, Clock {
    public static SharedUtils instance;
    public static final SharedUtils KIND_4;
    public static final SharedUtils KIND_5;
    public static final SharedUtils KIND_6;
    public static final SharedUtils KIND_7;
    public static final SharedUtils KIND_8;
    public static final SharedUtils KIND_9;
    /**
     * Set once by the constructor; the six static instances hold the values 4 through 9.
     */
    public final int kind;

    static {
        KIND_4 = new SharedUtils(4);
        KIND_5 = new SharedUtils(5);
        KIND_6 = new SharedUtils(6);
        KIND_7 = new SharedUtils(7);
        KIND_8 = new SharedUtils(8);
        KIND_9 = new SharedUtils(9);
    }

    /**
     * Suspends the calling coroutine until the task finishes, or answers at once when it already
     * has: a failure is rethrown as is, a cancellation becomes CancellationException, and
     * otherwise the result is returned.
     */
    public static final Object await(Task task, Continuation frame) {
        if (!task.isComplete()) {
            // The intercepted frame lets the resumed coroutine continue on its own dispatcher
            // rather than on the thread that completes the task.
            CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
            continuation.initCancellability();
            ContinuationListener listener = new ContinuationListener(continuation);
            task.addOnCompleteListener(DirectExecutor.INSTANCE, listener);
            // While the task is pending this returns the coroutine suspension marker, so the
            // caller suspends until the completion listener resumes it.
            return continuation.getResult();
        }
        // The exception is checked before getResult because Task.getResult on a failed task would
        // wrap it instead of surfacing the original.
        Exception exception = task.getException();
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task " + task + " was cancelled normally.");
        }
        return task.getResult();
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);

        }
    }

    /**
     * For example, checkAtLeast(2, 3, "size") throws with "size: 2 (expected: >= 3)", while equal
     * values pass.
     */
    public static void checkAtLeast(int value, int minimum, String name) {
        if (value < minimum) {
            throw new IllegalArgumentException(name + ": " + value + " (expected: >= " + minimum + ")");

        }
    }

    /**
     * Throws when the first argument is not strictly below the second: (8, 8) throws and (7, 8)
     * passes.
     */
    public static void checkInitialCapacity(int maxCapacity, int minCapacity) {
        if (maxCapacity >= minCapacity) {
            throw new IllegalArgumentException(
                    "initialCapacity: " + maxCapacity + " (expected: < " + minCapacity + ")");
        }
    }

    /**
     * Uses a fixed message; requireNonNullMessage lets callers supply their own.
     */
    public static void checkNotNull(Object reference) {
        requireNonNullMessage(reference, "Argument must not be null");
    }

    public static void requireNonNullMessage(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Zero and negatives both throw, and the message names availableInQueue whatever value was
     * checked.
     */
    public static void checkPositive(long value) {
        if (value <= 0) {
            throw new IllegalArgumentException("availableInQueue: " + value + " (expected: > 0)");
        }
    }

    /**
     * Builds the query from type, nickname, date and time, each URL-encoded, plus a pass field,
     * then runs it through xorWithKey, Base64 and a final URL encoding before joining it to
     * confirmBase.
     */
    public static String buildConfirmUrl(String username, String date, String time, boolean registered) {
        String confirmBase = hc0.f(new StringBuilder(), ApiConfig.BASE_URL, "account/confirm?j=");
        String encodedParams = "";
        try {
            String usernameEncode = URLEncoder.encode(username, "utf-8");
            String dateEncode = URLEncoder.encode(date, "utf-8");
            String timeEncode = URLEncoder.encode(time, "utf-8");
            StringBuilder params = new StringBuilder();
            params.append("type=");
            String type = registered ? "registered" : "guest";
            params.append(type);
            params.append("&nickname=");
            params.append(usernameEncode);
            params.append("&date=");
            params.append(dateEncode);
            params.append("&time=");
            params.append(timeEncode);
            params.append("&pass=");
            params.append("PASS_PLACEHOLDER");
            String regulationUrlParams = params.toString();
            byte[] bytes = ChatMessageHelper.xorWithKey(regulationUrlParams).getBytes(Charset.defaultCharset());
            // Flag 0 is Base64.DEFAULT, whose output can hold line breaks, '+' and '/', so it is
            // URL-encoded again.
            String base64 = Base64.encodeToString(bytes, 0);
            encodedParams = URLEncoder.encode(base64, "utf-8");
            Logger.shared.debug(
                    "regulationUrlParams, usernameEncode: %s, dateEncode: %s, timeEncode: %s",
                    new Object[] {usernameEncode, dateEncode, timeEncode});
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure encodedParams stays empty, so the URL is confirmBase joined
            // with an empty string.
            Logger.error(e);
        }

        return InstallerHelper.concat(confirmBase, encodedParams);
    }

    /**
     * Looks up android.os.Looper by reflection, so a runtime without that class answers false
     * instead of failing to link; a null main looper also gives false.
     */
    public static boolean isMainLooperAvailable() {
        boolean available = false;
        try {
            Class looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper", new Class[0]);
            Object mainLooper = getMainLooper.invoke((Object) null, new Object[0]);
            if (mainLooper != null) {
                available = true;
            }
        } catch (ClassNotFoundException | IllegalAccessException
                | InvocationTargetException | NoSuchMethodException e) {
            // No usable Looper: treated as not available.
        }
        return available;
    }

    public static boolean isMediaUri(Uri uri) {
        boolean isMedia = false;
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("content".equals(scheme) && "media".equals(uri.getAuthority())) {
            isMedia = true;
        }
        return isMedia;
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, where a plain cast would
     * give -1294967296.
     */
    public static int clampToInt(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Casts both arguments unchecked, so other types fail with ClassCastException; a default-built
     * LastLocationRequest and the completion source are handed to zzq.
     */
    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((zzdz) obj).zzq(new LastLocationRequest.Builder().build(), taskCompletionSource);
    }

    @Override
    public long getTime() {
        // Elapsed realtime counts from boot, including deep sleep, and does not move when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    public SharedUtils(int kind) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable passes through unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...) so the compiler sees that
        // path end.
        throw (T) thrown;
    }
}
