package pl.obsalix.czateria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import app.settings2.Settings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.obsalix.msb.core.Implementation;
import pl.obsalix.msb.core.MobileServicesBridge;
import prefs.SettingsStore;
import prefs.Storage;
import store.ProviderStorage;

/**
 * Pieces of the application's start. CzateriaApplication itself does not build yet (its
 * SessionManager needs the chat service), so a plain Application hosts these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {

    /** The settings store as CzateriaApplication.initializeSettings opens it, in any process. */
    private static SettingsStore openSettings(Context context) {
        SettingsStore store = new SettingsStore();
        store.storage = new ProviderStorage(context, context.getPackageName(), Storage.Type.USER);
        store.version = 1;
        store.initialized = false;
        store.initialize();
        return store;
    }

    @Test
    public void themeAndContrastChoicesAreStoredForEveryProcess() {
        Context context = RuntimeEnvironment.getApplication();
        Settings2.remoteConfig = openSettings(context);
        Settings2.instance = new Settings2();

        Settings2.setAttentionLabel(Settings2.attentionNames.indexOf("ciemny"));
        Settings2.setContrastLabel(Settings2.contrastNames.indexOf("włączony"));

        assertEquals(1, Settings2.getAttentionLevel(true));
        assertEquals(1, Settings2.getAttentionLevel(false));
        assertTrue(Settings2.isHighContrast());
        // what the chat service's process reads through its own store
        SettingsStore otherProcess = openSettings(context);
        assertEquals(1, otherProcess.getInt("att", 2));
        assertEquals(1, otherProcess.getInt("contrast", 0));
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
