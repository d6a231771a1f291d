/*
 * Builds instances of type through ObjectInputStream's hidden two-class newInstance method. The
 * constructor looks that method up once by reflection and makes it accessible, so a missing method
 * or a refused access fails at construction instead of at each call.
 */
package instantiator;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

/**
 * Creates instances through the hidden newInstance method of ObjectInputStream.
 */
public final class ObjectInputStreamInstantiator<T> implements org.objenesis.instantiator.ObjectInstantiator<T> {
    public final Class<T> type;
    public final Method newInstanceMethod;

    public ObjectInputStreamInstantiator(Class<T> type) {
        this.type = type;
        try {
            this.newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
            this.newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (NoSuchMethodException e) {
            throw new ObjenesisException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T newInstance() {
        try {
            // Object.class is given as the constructor class, so only Object's constructor is
            // invoked. Any failure, including a result that is not a type instance, is wrapped in
            // ObjenesisException.
            return type.cast(newInstanceMethod.invoke(null, new Object[] {type, Object.class}));
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
