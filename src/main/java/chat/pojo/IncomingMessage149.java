package chat.pojo;

import app.protocol.MessageFlags;

/**
 * Code 149: database data; the client logs into the room again, visible. No fields are read.
 */
public final class IncomingMessage149 implements MessageFlags {
}
