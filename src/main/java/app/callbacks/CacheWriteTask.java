package app.callbacks;

import app.chat.bridge.GifRepository;
import cache.disk.CacheStore;
import cache.disk.EditOutputStream;

import errors.ErrorReporter;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import http.HttpBody;
import messaging.DisplayMessage;
import messaging.MessageAction;
import reactive.StreamFactory;
import io.reactivex.Single;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/**
 * One task type with two roles: apply() stores an HTTP body in the disk cache, and run() branches
 * on kind.
 */
public final class CacheWriteTask implements Action, Function {
    // selects the branch taken by run()
    public final int kind;
    public final Object target;
    public final Object payload;

    public CacheWriteTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public Object apply(Object obj) throws IOException {
        GifRepository gifRepository = (GifRepository) this.target;
        String str = (String) this.payload;
        byte[] bytes = ((HttpBody) obj).bytes();
        // Locale.ENGLISH keeps the cache key the same on every device locale, so a Turkish locale
        // cannot turn "I" into a dotless i.
        String lowerCase = str.toLowerCase(Locale.ENGLISH);
        CacheStore cacheStore = gifRepository.diskCache;
        if (cacheStore != null) {
            com.google.android.play.core.appupdate.f_2 entry;
            try {
                entry = cacheStore.edit(lowerCase);
            } catch (IllegalStateException e) {
                ErrorReporter.report(e, "", IllegalStateException.class);
                return Single.just(bytes);
            }
            if ((Closeable) entry.n != null) {
                EditOutputStream output = (EditOutputStream) entry.a();
                try {
                    output.write(bytes);
                    output.tryCommit();
                } finally {
                    output.commitIfOpen();
                }
            }
        }
        // The same bytes are returned whether caching ran, was skipped for a null store, or wrote
        // nothing.
        return Single.just(bytes);
    }

    @Override
    public void run() {
        // Kind 0 handles a message action. Any other value replaces the room connection's events
        // stream.
        switch (this.kind) {
            case 0:
                EnsSwitchListener ensSwitchListener = (EnsSwitchListener) this.target;
                MessageAction action = (MessageAction) this.payload;
                BackendHandler backendHandler = ensSwitchListener.handler;
                DisplayMessage message = ensSwitchListener.message;
                // Test messages skip the id lookup and the "fiam_action" event, but listeners are
                // still notified.
                if (!message.metadata.testMessage) {
                    backendHandler.idProvider.getId().addOnSuccessListener(backendHandler.executor, new SuccessCallback(backendHandler, message));
                    backendHandler.logEvent(message, "fiam_action", true);
                }
                ListenerRegistry registry = backendHandler.listenerRegistry;
                // Each registration runs on the registry's executor, not on this thread.
                for (ListenerRegistry.Registration registration : registry.listeners.values()) {
                    registry.executor.execute(new androidx.appcompat.widget.f1_2(registration, message, action));
                }
                return;
            default:
                RoomConnection roomConnection = (RoomConnection) this.target;
                TriggerSource source = (TriggerSource) this.payload;
                roomConnection.events = StreamFactory.from(source);
                return;
        }
    }
}
