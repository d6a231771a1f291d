package pl.obsalix.czateria;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * The application of every Robolectric test of the project (Robolectric takes Test + the
 * manifest's application class from the same package). Android creates the manifest's content
 * providers before Application.onCreate (FirebaseInitProvider sets up the default FirebaseApp that
 * onCreate's Crashlytics and performance calls read, the Tray provider serves the settings);
 * Robolectric does not, so they are created here first, once, and then the app's own onCreate runs.
 */
public class TestCzateriaApplication extends CzateriaApplication {

    private boolean providersCreated;

    @Override
    public void onCreate() {
        if (!providersCreated) {
            providersCreated = true;
            createProviders();
            // Firebase's session service (Crashlytics binds it) is not rebuilt here: Robolectric would connect
            // its bind with no binder, and the library's sends would fail on a background thread.
            org.robolectric.Shadows.shadowOf(this).declareComponentUnbindable(
                    new android.content.ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"));
        }
        super.onCreate();
        // The tests' user has completed the questionnaire that a start of the main screen asks for ("sq").
        app.settings2.Settings2.remoteConfig.putBoolean("sq", false);
        app.settings2.Settings2.instance.fontScaleLoaded = false;
    }

    @SuppressWarnings("unchecked")
    private void createProviders() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
