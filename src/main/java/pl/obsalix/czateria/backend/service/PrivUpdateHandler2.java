package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import priv.PrivPacket;
import privevents.PrivFlagEvent;
import privevents.PrivStatusEvent;

public final class PrivUpdateHandler2 implements ValueConsumer {
    public final ChatServiceBase owner;

    public PrivUpdateHandler2(ChatServiceBase backendService) {
        this.owner = backendService;
    }

    @Override
    public final void accept(Object t) {
        ChatServiceBase.RoutedPacket routedPacket = (ChatServiceBase.RoutedPacket) t;
        PrivPacket message = (PrivPacket) routedPacket.packet;

        int w = message.getCode();
        ChatServiceBase service = this.owner;
        // Looked up before any removal, so the state stays available for the event and
        // notification cancel below.
        PrivState channelState = service.openedPrivsState.findPriv(message.getUsername());
        switch (w) {
            // Codes 13 and 18 post a status event and close the priv; 14 only posts the event.
            // Nothing happens when no priv is open for the user.
            case 13:
            case 18:
                if (channelState != null) {
                    service.postEvent(PrivStatusEvent.of(w, channelState, false, service.getServiceHolder().isPresent()));
                    service.openedPrivsState.removePriv(message.getUsername());
                    break;
                }
                break;
            case 14:
                if (channelState != null) {
                    service.postEvent(PrivStatusEvent.of(w, channelState, false, service.getServiceHolder().isPresent()));
                    break;
                }
                break;
            case 25:
                // Only flags equal to 1 post; the event carries a null state when no priv is open.
                if (message.getFlags() != 1) {
                    break;
                }
                service.postEvent(new PrivFlagEvent(channelState, true));
                break;
        }

        ChatServiceHandler backendHandler = (ChatServiceHandler) service.getServiceHolder().value;
        // Notifications are cancelled only while a handler is held, keyed by lower-cased username.
        if (backendHandler != null && channelState != null) {
            switch (w) {
                case 13:
                case 18:
                    CzateriaAndroidService.notifications.cancel(channelState.getUsername().toLowerCase());
            }
        }
    }
}
