/*
 * Loads chat GIFs by name. A name is mapped to an attachment id through attachmentIds, and the
 * drawable is read from the disk cache when an entry is present. Otherwise the image is fetched
 * from the attachment service on io, passed through CacheWriteTask, and decoded by
 * GifDecodeConsumer on the main thread. Construction starts a background thread with a
 * DispatchTask and subscribes to the GIF list request. While diskCache is null every lookup misses
 * and goes to the network.
 */
package app.chat.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.instagram.igdiskcache.IgDiskCache;
import com.instagram.igdiskcache.OptionalStream;
import com.instagram.igdiskcache.SnapshotInputStream;
import app.callbacks.CacheWriteTask;
import app.callbacks.MultiTaskCallback;
import dispatch.DispatchTask;
import pl.obsalix.czateria.util.drawable.CzateriaBitmapDrawable;
import pl.obsalix.czateria.util.drawable.CzateriaGifDrawable;
import io.reactivex.functions.Consumer;
import hostname.ApiProvider;
import hostname.AttachmentClient;
import logging.Logger2;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class GifRepository {
    public static volatile GifRepository instance;
    public List<LastUsedGroup> gifs;
    /**
     * A non-null value makes fetchGifList answer from gifs without a network call.
     */
    public HashMap gifIndex;
    public IgDiskCache diskCache;
    public final ApiProvider remoteSource = ApiProvider.getInstance();
    public final AttachmentClient localSource;
    /**
     * Gif name to attachment id, keyed by the exact name; loadGif fails with
     * IllegalArgumentException for a name that is missing here.
     */
    public final HashMap attachmentIds;

    public GifRepository(CzateriaApplication app) {
        // Double-checked creation of the shared AttachmentClient: the second check, under the
        // class lock, keeps two threads from each creating a client.
        if (AttachmentClient.instance == null) {
            synchronized (AttachmentClient.class) {
                if (AttachmentClient.instance == null) {
                    AttachmentClient.instance = new AttachmentClient();
                }
            }
        }
        this.localSource = AttachmentClient.instance;
        this.attachmentIds = new HashMap();
        (new Thread(new DispatchTask(1, this, app))).start();
        // The list request is subscribed right away with two callback objects; the returned Single
        // itself is not kept.
        fetchGifList().subscribe(new ConsumerSingleObserver<List<LastUsedGroup>>(
            new androidx.datastore.preferences.protobuf.e_2(9), new androidx.datastore.preferences.protobuf.j_2(6)
        ));
    }

    public final Drawable loadCachedDrawable(Context context, String attachmentId) throws IOException {
        // The English locale keeps lower-casing independent of the device locale, so "AbC1" and
        // "abc1" resolve to the one key "abc1".
        String key = attachmentId.toLowerCase(Locale.ENGLISH);
        IgDiskCache cacheStore = this.diskCache;
        if (cacheStore != null) {
            // An absent entry returns null so the caller downloads instead.
            {
                OptionalStream<SnapshotInputStream> snapshot = cacheStore.get(key);
                if (snapshot.isPresent()) {
                    SnapshotInputStream stream = snapshot.get();
                    Drawable drawable;
                    try {
                        String path = stream.absolutePath;
                        try {
                            // Decodes from the snapshot's file path, with the same not-a-GIF
                            // fallback to a static bitmap as GifDecodeConsumer, here through
                            // decodeFile.
                            CzateriaGifDrawable gifDrawable = new CzateriaGifDrawable(path);
                            drawable = gifDrawable;
                            gifDrawable.setScale(1.0F);
                        } catch (GifIOException gifError) {
                            if (gifError.reason != GifError.NOT_GIF_FILE) {
                                throw gifError;
                            }

                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap == null) {
                                throw gifError;
                            }
                            drawable = new CzateriaBitmapDrawable(context.getResources(), bitmap);
                        }
                    } catch (Throwable e) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                    // On success the stream is closed only after the drawable has been built from
                    // its path.
                    stream.close();
                    return drawable;
                }
            }
        }
        return null;
    }

    public final Single<List<LastUsedGroup>> fetchGifList() {
        if (this.gifIndex != null) {
            // Cached path: gifs is wrapped in Single.just with no network call.
            return Single.just(this.gifs);
        } else {
            // Network path: fetched on io, observed on the main thread, then flat-mapped through a
            // mapper built with this repository.
            Single observable = this.remoteSource.czateriaApi.getGifs().subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            SingleObserveOn source = new SingleObserveOn<>(
                observable, scheduler
            );
            com.google.android.material.button.a_2 mapper = new com.google.android.material.button.a_2(this);
            return new SingleFlatMap<>(
                source, mapper
            );
        }
    }

    /**
     * Errors from the id lookup, the cache read or the success consumer all end in errorCallback
     * and the log. A cache hit calls successConsumer synchronously on the caller's thread, while a
     * miss delivers later, on the main thread.
     */
    public final void loadGif(String gifName, Context context, Consumer successConsumer, Consumer<Throwable> errorCallback) {
        Exception e;
        try {
            String attachmentId = (String) this.attachmentIds.get(gifName);
            if (attachmentId != null) {
                Drawable drawable = this.loadCachedDrawable(context, attachmentId);
                if (drawable != null) {
                    successConsumer.accept(drawable);
                } else {
                    this.downloadGif(gifName, context, successConsumer, errorCallback, attachmentId);
                }

                return;
            }

            // Reached only when the name has no attachment id; the throw is caught just below.
            throw new IllegalArgumentException("Can't find attachmentId for gif " + gifName);
        } catch (Exception loadError) {
            e = loadError;
        }

        if (errorCallback != null) {
            // A failing callback is logged rather than rethrown, and the original error is still
            // logged after it.
            try {
                errorCallback.accept(e);
            } catch (Exception callbackError) {
                Logger2.writer.error(callbackError, "Can't call onError");
            }
        }

        Logger2.writer.error(e, "Can't load gif %s", gifName);
    }

    public final void downloadGif(String gifName, Context context, Consumer<Drawable> successConsumer, Consumer<Throwable> errorConsumer, String attachmentId) {
        String size = "O0";
        String format = "gif";
        // The image is requested on io. The CacheWriteTask flat-map step must emit a byte[], since
        // GifDecodeConsumer casts its input to that.
        Single observable = this.localSource.attachmentService.getImage(attachmentId, size, format).subscribeOn(Schedulers.io());
        CacheWriteTask cacheWriteTask = new CacheWriteTask(
            3, this, attachmentId
        );
        SingleFlatMap mapped = new SingleFlatMap<>(observable, cacheWriteTask);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Observed on the main thread, so decoding and the success consumer run there.
        Single task = new SingleObserveOn<>(mapped, scheduler);
        GifDecodeConsumer decodeConsumer = new GifDecodeConsumer(this, successConsumer, context, errorConsumer, gifName);
        // Errors before decoding, from the request or the flat-map step, go to MultiTaskCallback
        // variant 5 with the gif name. Decode errors are handled inside GifDecodeConsumer.
        MultiTaskCallback errorHandler = new MultiTaskCallback(
            5, errorConsumer, gifName
        );
        task.subscribe(new ConsumerSingleObserver<>(decodeConsumer, errorHandler));
    }
}
