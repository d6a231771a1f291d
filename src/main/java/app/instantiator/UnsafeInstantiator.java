/*
 * Concrete instantiator that creates an instance of the stored type through the shared newObject
 * method and helper stream, passing Object as the second class, then casts the result to the type.
 */
package app.instantiator;

import java.lang.reflect.InvocationTargetException;

import org.objenesis.ObjenesisException;

public final class UnsafeInstantiator<T> extends BaseInstantiator<T> {
    @Override
    public final T newInstance() {
        try {
            // The cast checks the created object against the requested type, and any reflective or
            // runtime failure is wrapped in ObjenesisException.
            return this.type.cast(BaseInstantiator.newObjectMethod.invoke(BaseInstantiator.streamHelper, new Object[]{this.type, Object.class}));
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (IllegalAccessException e2) {
            throw new ObjenesisException(e2);
        } catch (InvocationTargetException e3) {
            throw new ObjenesisException(e3);
        }
    }

    public UnsafeInstantiator(Class cls) {
        super(cls);
    }
}
