/*
 * Creates instances of type with ObjectStreamClass's hidden newInstance method, which takes a
 * class and an int constructor id. The constructor resolves both hidden methods by reflection and
 * asks getConstructorId once for the id of Object's constructor, then stores it; each newInstance
 * call reuses that id. Any failure during lookup or call is rethrown as ObjenesisException at
 * construction. This includes the ClassCastException thrown when getConstructorId returns
 * something other than an Integer.
 */
package instantiator;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

/**
 * Creates instances through the hidden newInstance method of ObjectStreamClass, using an int
 * constructor id.
 */
public final class ObjectStreamClassIntInstantiator<T> implements org.objenesis.instantiator.ObjectInstantiator<T> {
    public final Class<T> type;
    public final Method newInstanceMethod;
    /**
     * Holds the id of Object's constructor; it is fetched once and passed unchanged to every
     * newInstance call.
     */
    public final Integer constructorId;

    public ObjectStreamClassIntInstantiator(Class<T> type) {
        this.type = type;
        try {
            newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (NoSuchMethodException e) {
            throw new ObjenesisException(e);
        }

        try {
            final Method getConstructorIdMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId",
                    new Class[] {Class.class});
            getConstructorIdMethod.setAccessible(true);
            // The cast runs inside the try block, so a non-Integer result becomes an
            // ObjenesisException like the reflective failures.
            constructorId = (Integer)getConstructorIdMethod.invoke(null, new Object[] {Object.class});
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
            // Method.invoke unboxes constructorId to the int parameter. If the result is not a
            // type instance, cast throws and that error is wrapped like any other failure.
            return type.cast(newInstanceMethod.invoke(null, type, constructorId));
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
