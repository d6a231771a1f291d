package chat.pojo;

import app.protocol.MessageFlags;

/**
 * Code 138: the server's greeting after the TLS handshake (crypt key); it makes the client log in. No fields are read.
 */
public final class IncomingMessage138 implements MessageFlags {
}
