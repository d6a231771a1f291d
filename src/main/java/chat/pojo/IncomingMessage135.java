package chat.pojo;

import app.protocol.MessageFlags;

/**
 * Code 135: the message of the day; the room counts as entered when it arrives. No fields are read.
 */
public final class IncomingMessage135 implements MessageFlags {
}
