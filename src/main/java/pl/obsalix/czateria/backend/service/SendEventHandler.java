/*
 * Hook that sendPacket runs for every StyledMessage: it builds a ChatMessage from the styled
 * message and the current app state and dispatches it as if it had arrived, so the sent text also
 * goes through the incoming path.
 */
package pl.obsalix.czateria.backend.service;

import handler.PacketHandler;
import chat.pojo.ChatMessage;
import message.StyledMessage;
import app.protocol.ProtocolMessage;

public final class SendEventHandler implements PacketHandler {

    public final ChatServiceHandler service;

    public SendEventHandler(ChatServiceHandler service) {
        this.service = service;
    }

    @Override
    public final void handle(RoomConnection con, ProtocolMessage packet) {
        StyledMessage styled = (StyledMessage) packet;
        ChatServiceHandler sh = service;
        ChatMessage msg = ChatMessage.fromSession(styled, sh.appState.state);

        // No payload is passed, so dispatch serializes the built message itself when forwarding
        // it.
        sh.dispatch(msg, null, con, false);
    }

}
