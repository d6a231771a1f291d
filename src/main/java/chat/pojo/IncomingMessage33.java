package chat.pojo;

import app.protocol.MessageFlags;

/**
 * Code 33: the server ended the connection (disconnect). No fields are read.
 */
public final class IncomingMessage33 implements MessageFlags {
}
