/*
 * Retrofit declaration that GETs TCF consent data from a path built from urlPathChunk and emits it
 * once as an RxJava Single.
 */
package pl.obsalix.rodo.tcf.api;

import pl.obsalix.rodo.tcf.TcfConsentData;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Single;
public interface TcfApi {
    @GET("/api/{urlPathChunk}/v1.0/tcf")
    Single<TcfConsentData> getTcfJson(@Path("urlPathChunk") String urlPathChunk);
}
