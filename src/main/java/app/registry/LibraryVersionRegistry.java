/*
 * Keeps a shared set of LibraryInfo entries behind a volatile singleton field and hands out
 * read-only views of it.
 */
package app.registry;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final HashSet entries = new HashSet();

    public final Set<LibraryInfo> getEntries() {
        Set unmodifiableSet;
        // Only creating the view holds the set's lock; later reads through the view see the live
        // set without it.
        synchronized (this.entries) {
            unmodifiableSet = Collections.unmodifiableSet(this.entries);
        }
        return unmodifiableSet;
    }
}
