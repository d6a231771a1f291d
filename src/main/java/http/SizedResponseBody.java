package http;

import cj.j0_2;
import cj.x_2;

/**
 * Response body whose media type, length and source are fixed at construction and returned
 * unchanged.
 */
public final class SizedResponseBody extends j0_2 {
    public final x_2 mediaType;
    public final long length;
    public final uj.i_2 source;

    public SizedResponseBody(x_2 mediaType, long length, uj.i_2 source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    /**
     * Reports the length passed in, without reading the source.
     */
    @Override public long contentLength() {
        return length;
    }

    @Override public x_2 contentType() {
        return mediaType;
    }

    @Override public uj.i_2 source() {
        return source;
    }
}
