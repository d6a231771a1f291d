package pl.obsalix.czateria.backend.api;

import cj.j0_2;

import retrofit2.http.GET;
import retrofit2.http.Path;

import yf.w_2;

public interface AttachmentService {

    /**
     * Builds paths such as -/abc-thumb.jpg from the id abc, class thumb and extension jpg.
     */
    @GET("-/{attachmentId}-{class}.{extension}")
    w_2<j0_2> getImage(@Path("attachmentId") String appFuid, @Path("class") String attachmentClass,
                       @Path("extension") String extension);

}
