package app.host;

import android.content.Context;
import android.content.ContextWrapper;

import j$.util.concurrent.ConcurrentHashMap;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.android.AndroidClassLoadingStrategy;
import net.bytebuddy.implementation.FixedValue;
import net.bytebuddy.matcher.ElementMatchers;

import app.instantiator.UnsafeInstantiator;

import objectfactory.Instantiator;
import platform.RuntimeInfo;
import reflectfactory.ReflectionInstantiator;
import reflectfactory.HotSpotInstantiator;
import dalvikinstantiators.LegacyInstantiator;
import dalvikinstantiators.MidInstantiator;
import dalvikinstantiators.ModernInstantiator;
import perc.PercInstantiator;

/**
 * Replaces the "semclipboard" service with an instance of a generated subclass whose isEnabled()
 * returns false. Every other name goes to the base context. A null name throws
 * NullPointerException.
 */
public final class SemClipboardContext extends ContextWrapper {
    @Override
    public final Object getSystemService(String systemServiceName) {
        if (systemServiceName.equals("semclipboard")) {
            // The real service supplies only its class and class loader. This instance is never
            // returned.
            Object clipboard = super.getSystemService(systemServiceName);

            // Generated classes go into the app-private directory "generated". Mode 0 is
            // MODE_PRIVATE.
            AndroidClassLoadingStrategy.Wrapping strategy = new AndroidClassLoadingStrategy.Wrapping(this.getDir("generated", 0));

            // Generated subclass of the clipboard service whose isEnabled() always returns false.
            Class result = new ByteBuddy()
                    .subclass(clipboard.getClass())
                    .method(ElementMatchers.named("isEnabled"))
                    .intercept(FixedValue.value(Boolean.FALSE))
                    .make()
                    .load(clipboard.getClass().getClassLoader(), strategy)
                    .getLoaded();

            // Instantiates the generated class with a strategy chosen for the running VM.
            ConcurrentHashMap<String, Instantiator> instantiators = new ConcurrentHashMap<>();
            if (result.isPrimitive()) {
                throw new IllegalArgumentException("Primitive types can't be instantiated in Java");
            }
            Instantiator instantiator = instantiators.get(result.getName());
            if (instantiator == null) {
                // The strategy is picked by VM name prefix. Dalvik picks by unsafe availability,
                // then by API level up to 10, up to 17, and above. Unknown VMs fall back to
                // ReflectionInstantiator.
                if (RuntimeInfo.vmName.startsWith("Java HotSpot") ||
                        RuntimeInfo.vmName.startsWith("OpenJDK")) {
                    instantiator = new HotSpotInstantiator(result);
                } else if (RuntimeInfo.vmName.startsWith("Dalvik")) {
                    if (RuntimeInfo.unsafeAvailable)
                        instantiator = new ReflectionInstantiator(result);
                    else if (RuntimeInfo.apiLevel <= 10)
                        instantiator = new LegacyInstantiator(result);
                    else if (RuntimeInfo.apiLevel <= 17)
                        instantiator = new MidInstantiator(result);
                    else
                        instantiator = new ModernInstantiator(result);
                } else if (RuntimeInfo.vmName.startsWith("GNU libgcj")) {
                    instantiator = new UnsafeInstantiator(result);
                } else if (RuntimeInfo.vmName.startsWith("PERC")) {
                    instantiator = new PercInstantiator(result);
                } else {
                    instantiator = new ReflectionInstantiator(result);
                }
                // If another entry for the same name is already present, that existing one is
                // used.
                Instantiator existing = instantiators.putIfAbsent(result.getName(), instantiator);
                if (existing != null) {
                    instantiator = existing;
                }
            }
            // No constructor arguments are passed to the new instance.
            return instantiator.newInstance();
        } else {
            return super.getSystemService(systemServiceName);
        }
    }

    public SemClipboardContext(Context base) {
        super(base);
    }
}
