package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import util.Callbacks;
import timber.log.Timber;

/**
 * kind picks the branch and fixes the runtime type of target, so a kind paired with the wrong
 * target throws ClassCastException.
 */
public final class LifecycleConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public LifecycleConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var handler = (RoomServiceState) target;
                var res = (Bundle) arg;
                handler.friendsEnemiesState
                        .requestIgnoreState(res.getString("username"), res.getBoolean("isIgnored"))
                        .subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), Callbacks.DEFAULT_ACTION));
                break;
            }
            default: {
                var service = (ChatServiceHandler) target;
                var res = (Bundle) arg;
                Timber.i("handleDestroy", new Object[0]);
                // All rooms are disconnected even when service is null; shutDown runs only when it
                // is set.
                service.disconnectAll(true);
                var service2 = service.service;
                if (service2 != null) {
                    service2.shutDown();
                }
                break;
            }
        }
    }
}
