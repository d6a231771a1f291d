/*
 * Creates instances of type through the hidden newInstance method of ObjectStreamClass, which
 * takes a class and a long constructor id. Construction finds both hidden methods, makes them
 * accessible and reads the id of Object's constructor once into constructorId; newInstance then
 * passes type and that stored id on every call. Every reflective failure is rethrown as
 * ObjenesisException, including the ClassCastException raised when getConstructorId does not
 * return a Long.
 */
package instantiator;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

/**
 * Creates instances through the hidden newInstance method of ObjectStreamClass, using a long
 * constructor id.
 */
public final class ObjectStreamClassLongInstantiator<T> implements org.objenesis.instantiator.ObjectInstantiator<T> {
    public final Class<T> type;
    public final Method newInstanceMethod;
    /**
     * Holds the id of Object's constructor as read at construction; it never changes afterwards.
     */
    public final Long constructorId;

    public ObjectStreamClassLongInstantiator(Class<T> type) {
        this.type = type;
        try {
            this.newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, long.class);
            this.newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (NoSuchMethodException e) {
            throw new ObjenesisException(e);
        }

        try {
            Method getConstructorIdMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[] {Class.class});
            getConstructorIdMethod.setAccessible(true);
            // The Long cast sits inside the try block, so a result of another width fails
            // construction as an ObjenesisException.
            this.constructorId = (Long) getConstructorIdMethod.invoke((Object)null, new Object[] {Object.class});
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (NoSuchMethodException e) {
            throw new ObjenesisException(e);
        } catch (InvocationTargetException e) {
            throw new ObjenesisException(e);
        } catch (IllegalAccessException e) {
            throw new ObjenesisException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T newInstance() {
        try {
            // Method.invoke unboxes the stored Long to the long parameter. A wrong result type or
            // an exception thrown inside the hidden method surfaces as an ObjenesisException.
            return (T) type.cast(newInstanceMethod.invoke(null, type, constructorId));
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
