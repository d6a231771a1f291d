package http;

import okhttp3.Response;
import java.io.IOException;

/**
 * Receives notifications on the result of executing an HTTP request.
 */
public interface Callback {
    /**
     * Called when the response was received.
     *
     * @param call the call.
     * @param response the response.
     */
    void onResponse(Call call, Response response) throws IOException;

    /**
     * Called when the request could not be executed.
     *
     * @param call the call.
     * @param e the exception.
     */
    void onFailure(Call call, IOException e);
}
