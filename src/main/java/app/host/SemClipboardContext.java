/*
 * Context wrapper that answers requests for the semclipboard system service with an instance of a
 * runtime-generated subclass whose isEnabled() returns false; every other service name goes to the
 * wrapped context. BaseActivity installs it only on API 28 Samsung devices. Each such request
 * fetches the real service, builds the subclass with Byte Buddy and loads it through a
 * dex-wrapping strategy into the app's private "generated" directory. An Objenesis instantiator,
 * chosen by VM name, then creates the instance.
 */
package app.host;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.concurrent.ConcurrentHashMap;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.android.AndroidClassLoadingStrategy;
import net.bytebuddy.implementation.FixedValue;
import net.bytebuddy.matcher.ElementMatchers;

import org.objenesis.instantiator.ObjectInstantiator;
import org.objenesis.instantiator.android.Android10Instantiator;
import org.objenesis.instantiator.android.Android17Instantiator;
import org.objenesis.instantiator.android.Android18Instantiator;
import org.objenesis.instantiator.gcj.GCJInstantiator;
import org.objenesis.instantiator.perc.PercInstantiator;
import org.objenesis.instantiator.sun.SunReflectionFactoryInstantiator;
import org.objenesis.instantiator.sun.UnsafeFactoryInstantiator;
import org.objenesis.strategy.PlatformDescription;

public final class SemClipboardContext extends ContextWrapper {
    @Override
    public final Object getSystemService(String systemServiceName) {
        if (systemServiceName.equals("semclipboard")) {
            Object clipboard = super.getSystemService(systemServiceName);

            // getDir with mode 0 (private) gives the directory where the generated class is
            // written so it can be loaded on Android.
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
            ConcurrentHashMap<String, ObjectInstantiator> instantiators = new ConcurrentHashMap<>();
            if (result.isPrimitive()) {
                throw new IllegalArgumentException("Primitive types can't be instantiated in Java");
            }
            // The map is created fresh on each call, so this lookup finds nothing and a new
            // instantiator is built every time.
            ObjectInstantiator instantiator = instantiators.get(result.getName());
            if (instantiator == null) {
                // On Android the VM name starts with Dalvik, so the Dalvik branch applies, and
                // UnsafeFactoryInstantiator is chosen when the platform uses OpenJDK-based
                // libraries.
                if (PlatformDescription.JVM_NAME.startsWith("Java HotSpot") ||
                        PlatformDescription.JVM_NAME.startsWith("OpenJDK")) {
                    instantiator = new SunReflectionFactoryInstantiator(result);
                } else if (PlatformDescription.JVM_NAME.startsWith("Dalvik")) {
                    if (PlatformDescription.isAndroidOpenJDK())
                        instantiator = new UnsafeFactoryInstantiator(result);
                    else if (PlatformDescription.ANDROID_VERSION <= 10)
                        instantiator = new Android10Instantiator(result);
                    else if (PlatformDescription.ANDROID_VERSION <= 17)
                        instantiator = new Android17Instantiator(result);
                    else
                        instantiator = new Android18Instantiator(result);
                } else if (PlatformDescription.JVM_NAME.startsWith("GNU libgcj")) {
                    instantiator = new GCJInstantiator(result);
                } else if (PlatformDescription.JVM_NAME.startsWith("PERC")) {
                    instantiator = new PercInstantiator(result);
                } else {
                    instantiator = new UnsafeFactoryInstantiator(result);
                }
                ObjectInstantiator existing = instantiators.putIfAbsent(result.getName(), instantiator);
                if (existing != null) {
                    instantiator = existing;
                }
            }
            // The instance is created without running any constructor, so its fields keep their
            // default values rather than the real service's state.
            return instantiator.newInstance();
        } else {
            return super.getSystemService(systemServiceName);
        }
    }

    public SemClipboardContext(Context base) {
        super(base);
    }
}
