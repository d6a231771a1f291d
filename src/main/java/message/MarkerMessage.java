package message;

import app.protocol.Message;

/**
 * Message without fields.
 */
public final class MarkerMessage implements Message {
}
