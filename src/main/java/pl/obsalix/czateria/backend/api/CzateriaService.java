/*
 * Retrofit interface with a single call that fetches the front room listing as an array of room
 * groups inside a Single.
 */
package pl.obsalix.czateria.backend.api;

import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;

import retrofit2.http.GET;

import io.reactivex.Single;
public interface CzateriaService {

	@GET("rooms-list/front")
	Single<RoomsGroupResponse[]> getRoomsList();
	
}
