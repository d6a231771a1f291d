/*
 * Routes a Bundle to one of two actions chosen by kind at construction; target must be of the type
 * that kind expects, or the cast fails.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.chat.messages.ChatMessageHelper;

public final class ConsumerDispatcher implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object object) {
        switch (kind) {
            // Kind 0: target is the service, and the bundle holds a PrivState that is added to the
            // opened privs.
            case 0:
                ChatServiceBase backendService = (ChatServiceBase) target;
                Bundle bundle = (Bundle) object;
                PrivState channelState = (PrivState) ChatMessageHelper.getObject(bundle, PrivState.class);
                backendService.openedPrivsState.addOpenedPriv(channelState);
                break;
            // Any other kind: target is the handler, and the bundle is sent through the normal
            // room.
            default:
                ChatServiceHandler backendHandler = (ChatServiceHandler) target;
                backendHandler.handleSendData((Bundle) object, backendHandler.findNormalRoom());
        }
    }
}
