package app.callbacks;

import app.registry.LibraryVersionRegistry;
import app.registry.VersionEntry;
import app.registry.VersionInfoProvider;
import app.threading.LogHelper;

import components.DependencyResolver;
import components.InstanceFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import logging.Logger2;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.bytebuddy.implementation.bytecode.StackManipulation;

import pl.obsalix.czateria.backend.api.response.ApiResponse;

public final class PreferenceTask implements Action, InstanceFactory, Consumer {
    /**
     * Example: hash 10, i = 2, i1 = 31 gives (10 + 2) * 31 = 372.
     */
    public static int scaledHash(StackManipulation manipulation, int i, int i1) {
        return (manipulation.hashCode() + i) * i1;
    }

    /**
     * Copying first means later changes to the caller's map do not show through the returned view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return DesugarCollections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public void accept(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Only failures are logged. A successful response is silent.
        if (!apiResponse.isSuccess()) {
            Object[] objArr = {apiResponse.getStatus()};
            Logger2.log.warn("Can't update preference because state %s", objArr);
        }
    }

    @Override
    public Object createHandler(DependencyResolver resolver) {
        Set versions = resolver.resolveAll(VersionEntry.class);
        LibraryVersionRegistry instance = LibraryVersionRegistry.instance;
        // The second check under the class lock stops two racing threads from each creating and
        // storing a registry.
        if (instance == null) {
            synchronized (LibraryVersionRegistry.class) {
                instance = LibraryVersionRegistry.instance;
                if (instance == null) {
                    instance = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = instance;
                }
            }
        }
        return new VersionInfoProvider(versions, instance);
    }

    @Override
    public void run() {
        LogHelper.debug("Rate limiter client write success");
    }
}
