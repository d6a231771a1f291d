package pl.obsalix.czateria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatDelegate;

import app.chat.bridge.SessionManager;
import app.settings2.Settings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.obsalix.msb.core.Implementation;
import pl.obsalix.msb.core.MobileServicesBridge;

/**
 * The application's start, as Android runs it before the launcher activity: the settings are built
 * from the stored preferences, the first-launch stamps are written once and kept on a later start,
 * and night mode follows the stored theme choice ("att").
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void settingsComeFromStoredPreferencesAndNightModeFollowsTheThemeChoice() throws Exception {
        CzateriaApplication app = (CzateriaApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CzateriaApplication.instance);
        assertTrue(CzateriaApplication.appInitialized);
        assertNotNull(SessionManager.instance);
        long firstLaunch = Settings2.instance.lastSynced;
        long firstLaunchUpdate = Settings2.instance.lastUpdated;
        assertEquals(String.valueOf(firstLaunch), Settings2.remoteConfig.getString("faai"));
        assertEquals(String.valueOf(firstLaunchUpdate), Settings2.remoteConfig.getString("faapu"));
        // nothing chosen yet: the system decides
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // the user picks the dark theme; later the app starts again in a new process
        Settings2.setAttentionLabel(Settings2.attentionNames.indexOf("ciemny"));
        Thread.sleep(5);
        new FreshProcess().onSetupApplicationState();
        app.onCreate();

        assertEquals(firstLaunch, Settings2.instance.lastSynced);
        assertEquals(firstLaunchUpdate, Settings2.instance.lastUpdated);
        assertEquals(String.valueOf(firstLaunch), Settings2.remoteConfig.getString("faai"));
        assertEquals(1, Settings2.instance.attentionLevel);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void mobileServicesAreHuaweiOnlyWhenGoogleIsMissingAndHuaweiInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        MobileServicesBridge.INSTANCE.initialize(context);
        assertEquals(Implementation.GMS, MobileServicesBridge.INSTANCE.getCurrentImplementation());

        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(context.getPackageManager()).installPackage(hms);
        MobileServicesBridge.INSTANCE.initialize(context);
        assertEquals(Implementation.HMS, MobileServicesBridge.INSTANCE.getCurrentImplementation());
    }
}
