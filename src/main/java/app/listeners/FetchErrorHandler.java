/*
 * Serves three kinds of callers through one type-and-target pair. As an Rx Consumer it either
 * shows a short fetch-error toast for a footer (type 0) or, for any other type, resets a
 * RoomConnection's cached result to an empty Maybe. As a CriticalSection it stops a Gateway's
 * scheduler.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import callbacks.ConnectResult;
import callbacks.RoomConnection;

import io.reactivex.functions.Consumer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

import io.reactivex.internal.operators.maybe.MaybeEmpty;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import io.reactivex.Maybe;

import transport.Gateway;

public final class FetchErrorHandler implements Consumer, CriticalSection {
    public final int type;
    public final Object target;

    public FetchErrorHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Object object = this.target;
        switch (this.type) {
            case 0: {
                View view = (ChannelFragmentFooter) object;
                Toast.makeText(view.getContext(), R.string.global_setting_fetch_error, 0).show();
                return;
            }
            default: {
                RoomConnection connection = (RoomConnection) object;
                // The received value is ignored; storing MaybeEmpty makes any later subscription
                // to the cached result complete without a value. The double cast only satisfies
                // generics.
                connection.cachedResult = (Maybe<ConnectResult>) (Maybe) MaybeEmpty.INSTANCE;
                return;
            }
        }
    }

    @Override
    public Object execute() {
        // execute ignores type: target must be a Gateway whatever type was given, and the method
        // always returns null.
        Gateway gateway = (Gateway) this.target;
        gateway.scheduler.stop();
        return null;
    }
}
