package chat.pojo;

import app.protocol.MessageFlags;

/**
 * Code 1003: the server's ping; the client answers at once. No fields are read.
 */
public final class IncomingMessage1003 implements MessageFlags {
}
