/*
 * Builds components that provide a LibraryInfo. of supplies a fixed name and version. fromContext
 * declares a required Context and hands the name and resolver to an EventLoader used as the
 * factory.
 */
package app.registry;

import android.content.Context;

import app.components.Component;
import app.components.Dependency;
import app.listeners.FooterResultHandler;

public final class LibraryVersionComponents {

    public interface NameResolver<T> {
        String resolveName(Context p0);
    }

    public static Component<?> of(String str, String str2) {
        // Throws NullPointerException at once when str2 is null, because LibraryVersion rejects a
        // null version.
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new FooterResultHandler(1, libraryVersion);
        return builder.build();
    }

    public static Component<?> fromContext(String str, NameResolver<Context> nameResolver) {
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new EventLoader(0, str, nameResolver);
        return builder.build();
    }
}
