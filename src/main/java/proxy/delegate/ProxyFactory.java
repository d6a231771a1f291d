/*
 * Creates interface proxies through java.lang.reflect.Proxy. It also offers a handler that
 * forwards each proxied call by reflection to a delegate object, which may live in another class
 * loader.
 */
package proxy.delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
	
  public static <T> T newProxy(Class<T> interfaceType, InvocationHandler handler) {
    // A null handler gives null instead of a proxy. The proxy is defined in this class's loader,
    // so interfaceType must be visible from that loader.
    return (handler == null) ? null : interfaceType.cast(
        Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class<?>[] { interfaceType }, handler));
  }
  
  /** Forwards each call to the same-named method of the delegate, looked up in the delegate's class loader. */
  public static final class DelegatingHandler implements InvocationHandler {
    public final Object delegate;
 
    public DelegatingHandler(Object delegate) {
      this.delegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      Object delegate = this.delegate;
      ClassLoader classLoader = delegate.getClass().getClassLoader();
      try {
        // The interface is resolved again by name in the delegate's loader, so the copy loaded
        // there supplies the method, and passing true runs its static initializer.
        Class<?> lookupClass = Class.forName(method.getDeclaringClass().getName(),
            /* initialize */ true,
            classLoader);
        Class<?>[] parameterTypes = method.getParameterTypes();
        // Matches on the name and on the proxy-side parameter classes, and finds only methods
        // declared on that interface itself, not inherited ones.
        Method realMethod = lookupClass.getDeclaredMethod(method.getName(), parameterTypes);
        return realMethod.invoke(delegate, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Reflection failed for method " + method, e);
      }
    }
  }
}
