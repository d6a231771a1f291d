/*
 * Answers a room packet by posting a welcome message: it picks the stored welcome text by whether
 * the user has a password, and for users without one wraps a marker word in a confirm link.
 * `handle` returns false on every path.
 */
package pl.obsalix.czateria.backend.service;


import java.text.Collator;

import app.platform.SharedUtils;
import handler.BooleanPacketHandler;
import logging.Logger2;
import chat.pojo.DefaultMessage;
import app.protocol.MessageFlags;
import app.ui.util.PolishText;

public final class WelcomeMessageListener implements BooleanPacketHandler {
    public final ChatServiceHandler service;

    public WelcomeMessageListener(ChatServiceHandler service2) {
        this.service = service2;
    }

    @Override
    public final boolean handle(RoomConnection connection, MessageFlags packet, boolean block) {
        // With no connected rooms the service has been torn down, so the packet is ignored.
        if (this.service.connectedRooms.size() == 0) {
            Logger2.log.warn("packet reveived after destroy", new Object[0]);
            return false;
        }
        // Welcome messages are indexed by whether the user has a password.
        int hasPassword = this.service.appState.state.hasPassword() ? 1 : 0;
        String welcomeMsg = this.service.pendingKeys[hasPassword];
        if (welcomeMsg != null) {
            // Only users without a password get the link. The URL is built from their username and
            // formatted login date and time, and every occurrence of the word is wrapped.
            if (!this.service.appState.state.hasPassword() && welcomeMsg.lastIndexOf("Pobierz") != -1) {
                Collator collator = PolishText.collator;
                welcomeMsg = welcomeMsg.replace("Pobierz", "<a href=\"" + SharedUtils.buildConfirmUrl(this.service.appState.state.getUsername(), this.service.appState.state.getFormattedLoginDate(), this.service.appState.state.getFormattedLoginTime(), false) + "\">Pobierz</a>");
            }
            // Posted as a plain default message with no room, through the connection that received
            // the packet.
            this.service.dispatch(DefaultMessage.fromText(welcomeMsg), null, connection, false);
            return false;
        }
        Logger2.log.warn("welcome message for " + hasPassword + " is null", new Object[0]);
        return false;
    }
}
