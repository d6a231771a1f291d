package app.runnables;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import io.reactivex.internal.functions.Functions;

import priv.ChannelIdUtils;

import timber.log.Timber;

/**
 * R8 merged lambdas run on the main thread; id picks the body.
 * 2: PhotoSaveTask's result: the saved photo (captured) is sent to its priv.
 */
public final class SwitchRunnable implements Runnable {
    public final int id;
    public final Object owner;
    public final Object captured;

    public SwitchRunnable(int id, Object owner, Object captured) {
        this.id = id;
        this.owner = owner;
        this.captured = captured;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 2: {
                ChannelIdUtils photo = (ChannelIdUtils) this.captured;
                AppUtils.checkMainThread();
                SessionManager.instance.sendPrivateMessage(photo).subscribe(Functions.EMPTY_ACTION, Timber::e);
                return;
            }
            default:
                throw new IllegalArgumentException("SwitchRunnable id " + this.id);
        }
    }
}
