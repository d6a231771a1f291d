/*
 * Retrofit declaration for fetching a dynamic message. The GET takes its path segment from
 * urlPathChunk and sends library version, app name, platform and language as query parameters, and
 * the response arrives as an RxJava Single of DynamicMessageData.
 */
package pl.obsalix.rodo.dynamic.api;

import pl.obsalix.rodo.dynamic.DynamicMessageData;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Single;
public interface MessageApi {
    @GET("/api/{urlPathChunk}/v1.0/message")
    Single<DynamicMessageData> getMessage(
            @Path("urlPathChunk") String urlPathChunk,
            @Query("rodoLibVersion") String clientVersion,
            @Query("appName") String appName,
            @Query("appPlatform") String platformName,
            @Query("lang") String langCode
    );
}
