// Stand-in: the core object of the IWA audience-measurement SDK, which the repository holds only parts
// of (connection, data types, app state). No collector is rebuilt: screens, events and returns from
// background are written to the log.
package pl.obsalix.iwamobilesdk;

import java.util.Arrays;

import timber.log.Timber;

public final class IWA {
    public static final IWA INSTANCE = new IWA();

    // The screen last sent, sent again when the app returns from background.
    private String currentScreen;

    private IWA() {
    }

    public void sendScreen(String screen) {
        currentScreen = screen;
        Timber.d("IWA screen: %s", screen);
    }

    public void sendEndScreen() {
        Timber.d("IWA end screen: %s", currentScreen);
        currentScreen = null;
    }

    public void sendEvent(String[] parts) {
        Timber.d("IWA event: %s", Arrays.toString(parts));
    }

    public void onReturnFromBackground() {
        if (currentScreen != null) {
            Timber.d("IWA screen: %s (return from background)", currentScreen);
        }
    }
}
