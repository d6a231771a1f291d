/*
 * Produces a space-separated list of name/version pairs. The set passed to the constructor is
 * formatted once. Each call to getVersionString appends whatever the registry holds at that
 * moment.
 */
package app.registry;

import java.util.Collections;

import java.util.Iterator;
import java.util.Set;

public final class VersionInfoProvider implements VersionStringSource {
    public final String versions;
    public final LibraryVersionRegistry registry;

    public VersionInfoProvider(Set<LibraryInfo> set, LibraryVersionRegistry libraryVersionRegistry) {
        // Formatted once here, so later changes to the set are not reflected.
        this.versions = buildVersionString(set);
        this.registry = libraryVersionRegistry;
    }

    // Joins entries as "name/version" pairs separated by spaces.
    public static String buildVersionString(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo libraryInfo = it.next();
            sb.append(libraryInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryInfo.getVersion());
            // The space goes only between entries. For example, two entries give "a/1 b/2" with no
            // trailing space, and an empty set gives an empty string.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersionString() {
        String str = this.versions;
        LibraryVersionRegistry libraryVersionRegistry = this.registry;
        Set unmodifiableSet;
        synchronized (libraryVersionRegistry.entries) {
            unmodifiableSet = Collections.unmodifiableSet(libraryVersionRegistry.entries);
        }
        // With an empty registry, the stored string is returned alone and no extra space is added.
        // Otherwise, "a/1" plus a registry holding "b/2" gives "a/1 b/2".
        if (unmodifiableSet.isEmpty()) {
            return str;
        }
        return str + " " + buildVersionString(this.registry.getEntries());
    }
}
