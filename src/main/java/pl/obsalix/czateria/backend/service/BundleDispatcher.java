package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Priv;

/**
 * kind 0 routes a bundle to the handler registered for its "subcode", kind 1 connects a room, and
 * any other kind reports an opened priv.
 */
public final class BundleDispatcher implements ValueConsumer {
    public final int kind;
    public final Object target;

    public BundleDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var handler = (ChatServiceHandler) target;
                var res = (Bundle) arg;
                ValueConsumer callback = handler.connection.responseHandlers.get(res.getInt("subcode"));
                // A subcode with no registered handler is dropped without any log.
                if (callback != null) {
                    callback.accept(res);
                }
                break;
            }
            case 1: {
                var service = (ChatServiceHandler) target;
                service.connectRoom((Bundle) arg);
                break;
            }
            default: {
                var handler = (RoomServiceState) target;
                var bundle = (Bundle) arg;
                handler.openedPrivsState.onPrivOpened(
                        (Priv) ChatMessageHelper.getObject(bundle, Priv.class),
                        bundle.getBoolean("anyPopup")
                );
                break;
            }
        }
    }
}
