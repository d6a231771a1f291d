/*
 * Holds the resource id AppInitializer uses to read the startup marker string.
 */
package app.startup2;

public final class StartupResourceIds {
    public static final int androidx_startup = 2131886166;
}
