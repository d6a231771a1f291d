package pl.obsalix.czateria.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The advertising-id Single, run as its callers do: looked up on io, delivered on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceUtilsTest {

    @Test
    public void lookupFailureReachesSubscriberOnMainThread() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        DeviceUtils.getAdvertisingId(RuntimeEnvironment.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> thread.set(Thread.currentThread()),
                        e -> { error.set(e); thread.set(Thread.currentThread()); });

        // No Play services here: the lookup fails on io and the failure is posted to the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (thread.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(error.get());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }
}
