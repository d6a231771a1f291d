package app.rx;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import qo.h;

import re.r_2;

public final class a_2 {

    public a_2(final r_2 gsonProvider) {
        final AtomicReference<qo.a_2> hookReference = h.e.d;
        // Resolves the hook only while the shared reference is empty; later instances reuse the
        // stored value.
        if (hookReference.get() == null) {
            Properties systemProperties;
            try {
                systemProperties = System.getProperties();
            } catch (SecurityException ex) {
                // fall back to an empty set of properties if we don't have permissions to read the system properties
                systemProperties = new Properties();
            }
            // A null result selects the h.b fallback instead.
            final Object resolved = h.c(qo.a_2.class, systemProperties);
            if (resolved == null) {
                final h.b fallback = new h.b();
                // set only if still unset; stop once any value is present
                while (!hookReference.compareAndSet(null, fallback) && hookReference.get() == null) {
                }
            } else {
                final qo.a_2 configured = (qo.a_2) resolved;
                while (!hookReference.compareAndSet(null, configured) && hookReference.get() == null) {
                }
            }
        }

        final qo.a_2 d = hookReference.get();
        // Fails fast with NullPointerException if the reference is still empty.
        d.getClass();
    }
}
