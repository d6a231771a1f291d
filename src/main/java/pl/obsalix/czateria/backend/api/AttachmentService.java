/*
 * Retrofit interface that downloads one attachment as a raw body, with the path built from id,
 * class and extension: id abc, class thumb, extension jpg gives -/abc-thumb.jpg.
 */
package pl.obsalix.czateria.backend.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Single;
public interface AttachmentService {

    @GET("-/{attachmentId}-{class}.{extension}")
    Single<ResponseBody> getImage(@Path("attachmentId") String appFuid, @Path("class") String attachmentClass,
                       @Path("extension") String extension);

}
