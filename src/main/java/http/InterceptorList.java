/*
 * Keeps the caller's list itself, not a copy, so later changes to that list show here.
 */
package http;

import java.util.List;

public final class InterceptorList {
    public final List<okhttp3.Interceptor> interceptors;

    public InterceptorList(List interceptors) {
        this.interceptors = interceptors;
    }
}
