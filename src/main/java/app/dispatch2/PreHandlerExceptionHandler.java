package app.dispatch2;

import android.os.Build;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutine.ContextElement;

/**
 * Coroutine error handler that passes each exception to the thread pre-handler found on Thread by
 * reflection, if there is one.
 */
public final class PreHandlerExceptionHandler extends ContextElement implements CoroutineExceptionHandler {
    // Holds "this" until the lookup has run, then the found Method or null.
    private volatile Object preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable originalException) {
        // Only done on API levels 26 and 27.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object obj = this.preHandler;
            Method method = null;
            // preHandler still holding this means no lookup has run yet. After the first call, the
            // cached Method or null is reused and the lookup never repeats.
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // It is invoked with a null receiver, so only a public static method is
                    // accepted.
                    if (Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers())) {
                        method = method2;
                    }
                } catch (Throwable th) {
                    // no usable pre-handler, method stays null
                }
                this.preHandler = method;
            }
            // If the method is missing, fails, or its result is not an UncaughtExceptionHandler,
            // nothing is called.
            Object invoke = null;
            try {
                invoke = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // no usable pre-handler, invoke stays null
            }
            Thread.UncaughtExceptionHandler handler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), originalException);
            }
        }
    }
}
