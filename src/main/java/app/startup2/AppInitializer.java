/*
 * Finds Initializer classes listed in a metadata Bundle and creates each one after its
 * dependencies, caching every result by class. getInstance gives one shared object per process.
 * discoverInitializers fills the discovered set and hands each entry to initialize, which recurses
 * depth first through dependencies(). The initialized map persists across calls, so a component is
 * created once, and the set passed down tracks the current chain to detect cycles.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;


public final class AppInitializer {
    public static final Object lock = new Object();

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built object; lock
     * guards only its creation.
     */
    public static volatile AppInitializer instance;

    public final HashMap initialized;
    public final HashSet discovered;
    public final Context appContext;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once instance exists.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle does nothing. Each key whose string value equals the marker is loaded as a
     * class and kept only if it implements Initializer; a missing class becomes a
     * StartupException. One initializers set is shared by all top-level initialize calls of this
     * pass.
     */
    public final void discoverInitializers(Bundle metadata) {
        String target = appContext.getString(StartupResourceIds.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializers = new HashSet();
                for (String key : metadata.keySet()) {
                    // Only entries whose value matches the startup marker name initializers.
                    String value = metadata.getString(key, null);
                    if (target.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer> component = (Class<? extends Initializer>) clazz;
                            discovered.add(component);
                        }
                    }
                }
                for (Class<? extends Initializer> component : (HashSet<Class<? extends Initializer>>) discovered) {
                    initialize(component, initializers);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached result if the component was created before; otherwise it builds the
     * component through its no-argument constructor, initializes its uncached dependencies first,
     * then calls create and caches the result. Example: if A depends on B and B on A,
     * initialize(A) adds A to the chain and initialize(B) adds B. B's dependency A is then found
     * in the chain, and the IllegalStateException is wrapped into a StartupException by A's catch.
     */
    public final Object initialize(Class<? extends Initializer> component,
                                   HashSet initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(component.getSimpleName());
            }
            // Break if a cycle is detected.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Object instance;
                    Class<?> clazz = component;
                    Constructor<?> ctor = clazz.getDeclaredConstructor();
                    instance = ctor.newInstance();

                    Initializer initializer = (Initializer) instance;
                    List<Class<? extends Initializer>> dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer> dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // The component leaves the chain only after create succeeds, so a later
                    // top-level call for it is not mistaken for a cycle.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
