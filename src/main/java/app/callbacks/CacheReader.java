/*
 * Callable that opens the file named by a ProtoStorage through its context, hands the stream to
 * the stored parser object's b method and returns the result. The stream is closed on every exit
 * path.
 */
package app.callbacks;

import app.threading.LogHelper;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class CacheReader implements Callable {
    public final ProtoStorage storage;
    public final com.google.protobuf.w0_2 parser;

    public CacheReader(ProtoStorage storage, com.google.protobuf.w0_2 parser) {
        this.storage = storage;
        this.parser = parser;
    }

    @Override
    public final Object call() throws IOException {
        ProtoStorage protoStorage = this.storage;
        com.google.protobuf.w0_2 messageParser = this.parser;
        // Locks the storage object, so this read never overlaps other code synchronized on the
        // same instance.
        synchronized (protoStorage) {
            try (FileInputStream openFileInput = protoStorage.context.openFileInput(protoStorage.fileName)) {
                return (com.google.protobuf.a_2) messageParser.b(openFileInput);
            } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                // A missing file or an InvalidProtocolBufferException gives null; any other
                // IOException still propagates from call().
                LogHelper.error("Recoverable exception while reading cache: " + e.getMessage());
                return null;
            }
        }
    }
}
