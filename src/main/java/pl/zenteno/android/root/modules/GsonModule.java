package pl.zenteno.android.root.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Provides an instance of the Gson lib to any module that declares a dependency.
 */
public class GsonModule {
    /**
     * Uses default Gson settings. Each call returns a new instance.
     */
    public static Gson createGson() {
        return new GsonBuilder().create();
    }
}
