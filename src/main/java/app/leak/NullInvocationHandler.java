package app.leak;

import kotlin.Unit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler that ignores every call and returns {@link Unit#INSTANCE}.
 */
public final class NullInvocationHandler implements InvocationHandler {
	
	
  /**
   * Stateless, so one shared instance serves every proxy.
   */
  public static final NullInvocationHandler INSTANCE = new NullInvocationHandler();
 
  @Override
  public Object invoke(Object proxy, Method method, Object[] args)  {
    // Args are ignored. Every method, including toString, equals and hashCode, gets the same
    // object back.
    return Unit.INSTANCE;
  }
}
