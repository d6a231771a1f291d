package com.google.firebase.crashlytics.internal.metadata;

import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge;

/**
 * One Runnable class shared by several posters. kind picks the work; first and second must be
 * what that case casts them to, or the run throws ClassCastException.
 * 3: CzateriaApplication.logToCrashlytics(key, message), a line in the crash log.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                CrashlyticsServicesBridge.INSTANCE.log((String) first + ": " + (String) second);
                return;
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }
}
