package http;

import okhttp3.Response;
import java.io.IOException;

/**
 * Observes and possibly transforms requests and responses passing through a chain.
 */
public interface Interceptor {
    /** Produces the response for the given chain. */
    Response intercept(okhttp3.internal.http.RealInterceptorChain chain) throws IOException;
}
