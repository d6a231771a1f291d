// Stand-in chat server (stubs/, not app code): the chat socket's framing as the app's RoomConnection
// codec has it, a 4-byte big-endian length, then that many bytes of UTF-8 JSON, one object with
// its "code". Used by ChatServer and ChatClient alike.
package stubs.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class Frames {
    static final Gson GSON = new Gson();
    /** Photos travel base64 in privs; a frame larger than this is taken for a broken stream. */
    private static final int MAX_FRAME = 16 << 20;

    private Frames() {
    }

    static JsonObject read(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > MAX_FRAME) throw new IOException("bad frame length " + length);
        byte[] body = new byte[length];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void write(OutputStream out, JsonObject message) throws IOException {
        byte[] body = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(body);
        out.flush();
    }

    static JsonObject message(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    static int code(JsonObject message) {
        return message.has("code") && message.get("code").isJsonPrimitive() ? message.get("code").getAsInt() : Integer.MIN_VALUE;
    }

    static String str(JsonObject message, String name) {
        return message.has(name) && !message.get(name).isJsonNull() ? message.get(name).getAsString() : "";
    }

    static int num(JsonObject message, String name) {
        try {
            return message.has(name) && !message.get(name).isJsonNull() ? message.get(name).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
