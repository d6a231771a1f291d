/*
 * Names two dependency variants, FULL and GMS, plus an empty Companion holder.
 */
package pl.obsalix.msb.core;

public enum MSDependencies {
    FULL, GMS;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
