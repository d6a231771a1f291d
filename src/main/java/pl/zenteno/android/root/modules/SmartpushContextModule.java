/*
 * Carries the Context given at construction, read straight from the package-private field by its
 * factory.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

/**
 * Provides context.
 */
public class SmartpushContextModule {
    Context context;

    public SmartpushContextModule(Context context) {
        this.context = context;
    }

}
