/*
 * Builds objects without running their constructors by calling ObjectInputStream's private
 * newObject method through reflection. The method and a helper stream are looked up once into
 * static fields that every subclass instance shares.
 */
package app.instantiator;

import org.objenesis.instantiator.ObjectInstantiator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

public abstract class BaseInstantiator<T> implements ObjectInstantiator<T> {
    public static Method newObjectMethod;
    public static ObjectStreamHelper streamHelper;
    public final Class<T> type;

    /**
     * Used only as a receiver for the reflective newObject call; its no-argument constructor
     * relies on ObjectInputStream's protected constructor.
     */
    public static final class ObjectStreamHelper extends ObjectInputStream {
        public ObjectStreamHelper() throws IOException {
        }
    }

    public BaseInstantiator(Class<T> cls) {
        this.type = cls;
        // Looks up ObjectInputStream.newObject once and shares it between instances.
        if (newObjectMethod == null) {
            try {
                Method declaredMethod = ObjectInputStream.class.getDeclaredMethod("newObject", new Class[]{Class.class, Class.class});
                newObjectMethod = declaredMethod;
                // The method is private, so it must be made accessible before it can be invoked.
                declaredMethod.setAccessible(true);
                streamHelper = new ObjectStreamHelper();
            } catch (RuntimeException e) {
                throw new ObjenesisException((Throwable) e);
            } catch (NoSuchMethodException e2) {
                throw new ObjenesisException((Throwable) e2);
            } catch (IOException e3) {
                throw new ObjenesisException((Throwable) e3);
            }
        }
    }
}
