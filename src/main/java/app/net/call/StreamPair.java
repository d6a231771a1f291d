/*
 * Exposes a connection's call streams as a Stream. The constructor wraps the call's sink and
 * source once, using the connection's inner RequestSink and ResponseSource classes. cancel passes
 * straight through to the underlying call.
 */
package app.net.call;

import http.Call;

import okio.Sink;
import okio.Source;
import stream.Stream;

public final class StreamPair implements Stream {

    public final Connection connection;

    public final Connection.RequestSink requestSink;

    public final Connection.ResponseSource responseSource;

    public StreamPair(Connection connection) {
        this.connection = connection;
        Call call = this.connection.call;
        this.requestSink = connection.new RequestSink(call.streams().sink(), -1, true);
        this.responseSource = connection.new ResponseSource(call.streams().source(), -1, true);
    }

    @Override
    public final Source source() {
        return responseSource;
    }

    @Override
    public final Sink sink() {
        return requestSink;
    }

    @Override
    public final void cancel() {
        connection.call.cancel();
    }

}
