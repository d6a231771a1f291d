/*
 * Retrofit endpoint that fetches the product list as a single PaymentResponse emission.
 */
package pl.obsalix.czateria.backend.api.response;

import retrofit2.http.GET;

import io.reactivex.Single;
public interface PaymentService {
	@GET("/v1/czateria-apk/nowe-konto/products")
	Single<PaymentResponse> getProducts();
}
