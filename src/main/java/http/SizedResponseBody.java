/*
 * Serves a response body whose media type, length and source are fixed at construction. Each
 * override returns its stored value unchanged, so every caller gets the same source object.
 */
package http;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
public final class SizedResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long length;
    public final okio.BufferedSource source;

    public SizedResponseBody(MediaType mediaType, long length, okio.BufferedSource source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    @Override public long contentLength() {
        return length;
    }

    @Override public MediaType contentType() {
        return mediaType;
    }

    @Override public okio.BufferedSource source() {
        return source;
    }
}
