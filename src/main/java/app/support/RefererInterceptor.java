package app.support;

import http.Interceptor;
import http.Request;
import http.Response;

import httpchain.InterceptorChain;

import java.io.IOException;

public final class RefererInterceptor implements Interceptor {

    @Override
    public final Response intercept(InterceptorChain chain) throws IOException {
        // Every request is rebuilt with an empty Referer header before being passed down the
        // chain.
        Request.Builder builder = chain.request.newBuilder();
        builder.headers.add("Referer", "");
        return chain.proceed(new Request(builder));
    }
}
