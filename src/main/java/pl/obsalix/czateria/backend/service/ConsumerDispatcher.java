package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import app.chat.messages.ChatMessageHelper;

public final class ConsumerDispatcher implements zm.a_2 {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                BackendService backendService = (BackendService) target;
                Bundle bundle = (Bundle) object;
                PrivState channelState = (PrivState) ChatMessageHelper.getObject(bundle, PrivState.class);
                backendService.openedPrivsState.addOpenedPriv(channelState);
                break;
            default:
                BackendHandler backendHandler = (BackendHandler) target;
                backendHandler.handleSendData((Bundle) object, backendHandler.findNormalRoom());
        }
    }
}
