package http;

import cj.i0_2;

import java.io.IOException;

/**
 * Observes and possibly transforms requests and responses passing through a chain.
 */
public interface Interceptor {
    /** Produces the response for the given chain. */
    i0_2 intercept(hj.f_2 chain) throws IOException;
}
