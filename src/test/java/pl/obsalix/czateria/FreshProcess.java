package pl.obsalix.czateria;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps one class loader, and so the static state, for all tests of a configuration,
 * while on a device each start of the application is a new process. Before each test's
 * application is created this clears what CzateriaApplication.onCreate sets up once per process:
 * the default event bus (installing a second one throws), the log trees and the consent library's singletons.
 * Registered in META-INF/services.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Field defaultBus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader)
                    .getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            Class.forName("timber.log.Timber", true, loader).getMethod("uprootAll").invoke(null);
            // the consent library's per-process singletons, which hold the previous application
            for (String singleton : new String[] {"pl.obsalix.rodo.RodoPreferenceManager", "pl.obsalix.rodo.RodoAppConnector"}) {
                Field instance = Class.forName(singleton, true, loader).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
