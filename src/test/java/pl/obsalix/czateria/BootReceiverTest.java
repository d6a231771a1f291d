package pl.obsalix.czateria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.settings2.Settings2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot broadcast, delivered to the receiver the manifest registers, arms SmartPush with the
 * app's developer id only once 12 days have passed since the first launch ("faapu") or the last
 * update; a fresh install stays unarmed.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootArmsSmartPushOnlyTwelveDaysAfterFirstLaunchOrUpdate() {
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = now;
        SharedPreferences smartPush = app.getSharedPreferences("pl.zenteno.android.mobiempush.APP_PREFERENCES", Context.MODE_PRIVATE);

        // installed and first started just now
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(smartPush.getString("developer_id", null));

        // 13 days after the first launch
        Settings2.instance.lastUpdated = now - TimeUnit.DAYS.toMillis(13);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", smartPush.getString("developer_id", null));
    }
}
