package pl.obsalix.czateria;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable's native library is built for Android devices only and can't load in this JVM: its
 * loading is left out (robolectric.properties), so that a GIF's decoding fails as an error the app handles
 * (the GIF's view shows the error image) instead of stopping the main looper.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifLibraryNotLoaded {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
