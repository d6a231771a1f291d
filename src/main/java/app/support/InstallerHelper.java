package app.support;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.InstanceSupplier;

import factories.ComponentFactory;

import java.util.HashMap;
import java.util.TreeSet;

import logging.Logger2;

import transform.Transformer;

import app.registry.LibraryVersionComponents;

/**
 * This bundles several unrelated callbacks; each method stands alone and shares no state.
 */
public final class InstallerHelper implements Consumer<Throwable>,
        ComponentFactory, InstanceSupplier,
        Transformer, LibraryVersionComponents.NameResolver
{
    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * If str equals str2, the second put overwrites the first, leaving i2.
     */
    public static void putEntries(int i, HashMap hashMap,
                                  String str, int i2, String str2)
    {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    @Override
    public void accept(Throwable e) {
        Logger2.logger.log("error: %s", e.toString());
    }

    @Override
    public String resolveName(Context context) {
        String installerPackageName = context.getPackageManager().
                getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when the installer is unknown, and an empty string
        // is returned then.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.b(installerPackageName);
        }
        return "";
    }

    @Override
    public Object get() {
        // A new empty TreeSet is returned on every call, so callers never share one.
        return new TreeSet<>();
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a byte array throws ClassCastException; null passes through.
        return (byte[]) o;
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.a(container);
    }
}
