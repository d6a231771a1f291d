package pl.obsalix.czateria.backend.api.response;

import cj.j0_2;

import retrofit2.http.GET;

import yf.w_2;

public interface WtfismyIpService {
	/**
	 * There is no leading slash, so this path is appended to the configured base URL.
	 */
	@GET("text")
	w_2<j0_2> getMyPublicIp();
}
