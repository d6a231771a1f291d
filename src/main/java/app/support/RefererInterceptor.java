/*
 * OkHttp interceptor that adds a Referer header to every request before passing it on.
 */
package app.support;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class RefererInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Request objects are immutable, so the header is added through a copy's builder.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Referer", "");
        return chain.proceed(builder.build());
    }
}
