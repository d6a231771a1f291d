package com.google.android.gms.internal.ads;

/**
 * R8-outlined StringBuilder helper of the app's code: appends two strings and returns the text.
 */
public final class hc0 {
    private hc0() {
    }

    public static String f(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
