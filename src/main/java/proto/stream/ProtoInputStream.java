package proto.stream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.n_2;
import com.google.protobuf.w0_2;

import common.Checks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import proto.ProtoMessage;

import transport.Drainable;
import transport.KnownLength;

/**
 * Provides an {@link InputStream} interface for a protobuf message.
 * The message is serialized lazily: straight into the caller's array or output stream
 * when possible, otherwise into an internal buffer that is then read from.
 * This class is <em>not</em> thread safe.
 */
public final class ProtoInputStream extends InputStream implements Drainable, KnownLength {

  public ProtoMessage message;    // this is the source data until we need to read from it.
  public ByteArrayInputStream buffer; // this is where we buffer the data we need to read
  public final w0_2<?> schema;

  /**
   * Nothing is serialized here; the message is held until the first read or drain.
   */
  public ProtoInputStream(ProtoMessage message, w0_2<?> schema) {
    this.message = message;
    this.schema = schema;
  }

  @Override
  public int available() {
    // While the message is still held, this reports the full value of o(null); once buffered, only
    // the bytes not yet read.
    if (message != null) {
      return message.o(null);
    }
    ByteArrayInputStream b = buffer;
    return b != null ? b.available() : 0;
  }

  @Override
  public int drainTo(OutputStream outputStream) throws IOException {
    if (message != null) {
      int count = message.o(null);
      
      // Caps the encoder's buffer at 4 KiB but uses less for small messages. For example, 100
      // gives 100 and 10000 gives 4096.
      int bufferSize = Math.min(message.o(null), 1024 * 4);
      Logger logger = CodedOutputStream.b;
      CodedOutputStream.c_2 output = new CodedOutputStream.c_2(outputStream, bufferSize);
      message.g(output);
      // flush whatever is still held in the encoder's buffer
      if (output.f > 0) {
        output.J();
      }

      // The stream is consumed once. Later drains return 0 and reads return -1.
      message = null;
      return count;
    } else if (buffer != null) {
      // Reached after a short read switched to the buffer. Only the bytes not yet read are copied,
      // and the return counts just those.
      InputStream is = buffer;
      n_2 registry = ProtoHelpers.registry;
      Checks.notNull(outputStream, "outputStream cannot be null!");
      byte[] chunk = new byte[8192];
      long total = 0L;
      while (true) {
        int read = is.read(chunk);
        if (read == -1) {
          // Dropping the buffer at its end makes later calls report an empty stream.
          buffer = null;
          return (int) total;
        }
        outputStream.write(chunk, 0, read);
        total += (long) read;
      }
    }
    // Both sources are gone, so there is nothing left to drain.
    return 0;
  }

  @Override
  public int read() {
    if (message != null) {
      // start to buffer the data.
      buffer = new ByteArrayInputStream(message.q());
      message = null;
    }
    // With neither a message nor a buffer left, this reports end of stream.
    return (buffer != null) ? buffer.read() : -1;
  }


  @Override
  public int read(byte[] buf, int offset, int length) throws IOException {
    if(message != null) {     
      int count = message.o(null);
      
      // A zero count is reported as end of stream at once rather than as a read of zero bytes.
      if(count == 0) {
        message = null;
        buffer = null;
        return -1;
      } else if(length >= count) {
        Logger logger = CodedOutputStream.b;
        CodedOutputStream.b_2 output = new CodedOutputStream.b_2(buf, offset, count);
        message.g(output);
        if(output.E() != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
        message = null;
        buffer = null;
        return count;
      } else {
        // this is the case where we need to read data in buffer
        // chunks.
        buffer = new ByteArrayInputStream(message.q());
        // From here on, every read is served from the buffer in pieces of at most length bytes.
        message = null;
      }
    }
    return (buffer != null) ? buffer.read(buf, offset, length) : -1;
  }

}
