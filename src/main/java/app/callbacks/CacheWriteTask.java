package app.callbacks;

import app.chat.bridge.GifRepository;
import com.instagram.igdiskcache.IgDiskCache;
import com.instagram.igdiskcache.OptionalStream;
import com.instagram.igdiskcache.EditorOutputStream;

import errors.ErrorLogger;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import okhttp3.ResponseBody;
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
        byte[] bytes = ((ResponseBody) obj).bytes();
        // Locale.ENGLISH keeps the cache key the same on every device locale, so a Turkish locale
        // cannot turn "I" into a dotless i.
        String lowerCase = str.toLowerCase(Locale.ENGLISH);
        IgDiskCache cacheStore = gifRepository.diskCache;
        if (cacheStore != null) {
            OptionalStream<EditorOutputStream> entry;
            try {
                entry = cacheStore.edit(lowerCase);
            } catch (IllegalStateException e) {
                ErrorLogger.report(e, "", IllegalStateException.class);
                return Single.just(bytes);
            }
            if (entry.isPresent()) {
                EditorOutputStream output = entry.get();
                try {
                    output.write(bytes);
                    output.commitIfOpen();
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
        // The merged class's run() branches (a room connection's events stream, an action of
        // Firebase in-app messaging) belong to library pieces the app does not build; no app
        // code runs this task as an Action.
        throw new IllegalStateException("no task of kind " + this.kind);
    }
}
