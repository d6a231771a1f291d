package app;

/**
 * Whether the next pause of the app's screen counts as leaving the app. Screens that hand over
 * to another app on purpose (camera, crop) clear it right after launching that app.
 */
public final class AppLifecycle {
    public static boolean handleNextPause = true;

    private AppLifecycle() {
    }
}
