/*
 * Retrofit call to the relative path text, returning the raw ResponseBody unparsed.
 */
package pl.obsalix.czateria.backend.api.response;

import okhttp3.ResponseBody;
import retrofit2.http.GET;

import io.reactivex.Single;
public interface WtfismyIpService {
	@GET("text")
	Single<ResponseBody> getMyPublicIp();
}
