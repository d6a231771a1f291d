/*
 * Keeps one shared catalogue of GIF categories and names, fetched once from the chat API, and
 * loads single GIFs as drawables through a small on-disk cache. init must run on the main thread
 * before getInstance returns anything but null. The constructor opens the disk cache on a separate
 * thread and starts the first catalogue fetch. fetchGifs turns the response into a category list,
 * a name list per category and a name-to-attachment-id map. loadGif uses that map to find the id
 * it reads from the cache or downloads. The catalogue fields are written on the main thread and
 * read without locks.
 */
package pl.obsalix.czateria.backend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.instagram.igdiskcache.EditorOutputStream;
import com.instagram.igdiskcache.IgDiskCache;
import com.instagram.igdiskcache.OptionalStream;
import com.instagram.igdiskcache.SnapshotInputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;
import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.backend.api.AttachmentApi;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.pojo.GifCategory;
import pl.obsalix.czateria.backend.api.response.GifsResponse;
import pl.obsalix.czateria.backend.objectbox.LastUsedGif;
import pl.obsalix.czateria.util.drawable.CzateriaBitmapDrawable;
import pl.obsalix.czateria.util.drawable.CzateriaGifDrawable;

import timber.log.Timber;

public class GifManager {
    private final CzateriaApi api;
    private final AttachmentApi attachmentApi;
    /**
     * Maps each category, including the locally added LAST_USED one, to its GIF names in server
     * order. It stays null until the first fetch succeeds, and fetchGifs uses that null as its
     * "not loaded yet" test.
     */
    public Map<GifCategory, List<String>> gifsByCategory;
    private List<GifCategory> categories;
    private static volatile GifManager instance;
    /**
     * Set by the background thread started in the constructor. Until that thread finishes it is
     * null, so loadFromCache misses and downloaded bytes are not stored.
     */
    private volatile IgDiskCache diskCache;

    private GifManager(final Context context) {
        this.api = CzateriaApi.getInstance();
        this.attachmentApi = AttachmentApi.getInstance();
        // Opening the cache directory touches the file system, so it runs off the main thread.
        // loadGif copes with the cache not being ready yet.
        new Thread(() -> initDiskCache(context)).start();
        // Warm-up only: the result is thrown away and only unexpected errors are logged.
        // getGifCategories later reuses the parsed data.
        fetchGifs().subscribe(GifManager::ignoreList, GifManager::handleFetchError);
    }

    /**
     * Unknown-host and timeout failures are left out of error logging.
     */
    private static void handleFetchError(final Throwable throwable) throws Exception {
        TimberUtils.logErrorExcept(throwable, "Can't fetch gifs data",
                UnknownHostException.class, SocketTimeoutException.class);
    }

    /**
     * Returns null until init has been called.
     */
    public static GifManager getInstance() {
        Utils.checkMainThread();
        return instance;
    }

    /**
     * Only the first call creates the instance; the context passed to later calls is ignored.
     */
    public static void init(final Context context) {
        Utils.checkMainThread();
        if (instance == null) {
            instance = new GifManager(context);
        }
    }

    private void initDiskCache(final Context context) {
        // The cache lives in the app's private files directory and is capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        final File directory = new File(context.getFilesDir(), "gif_cache");
        this.diskCache = new IgDiskCache(directory, 5 * 1024 * 1024);
    }

    private Single<List<GifCategory>> fetchGifs() {
        // Once loaded, the same categories list is returned without a new request. A failed fetch
        // leaves the map null, so the next call tries again.
        if (gifsByCategory != null) {
            return Single.just(categories);
        }
        return api.getGifs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(gifResponse -> {
                    // Only a JSON object is parsed; data of any other shape makes the Single fail.
                    final GifsResponse.Data data = gifResponse.data instanceof JsonObject ?
                            Utils.gson.fromJson(gifResponse.data.getAsJsonObject(), GifsResponse.Data.class)
                            : null;
                    if (data == null) {
                        return Single.error(new Exception("Can't fetch gifs data"));
                    }
                    // Parsing runs after observeOn(mainThread), so these shared fields are
                    // replaced on the main thread.
                    gifsByCategory = new HashMap<>();
                    categories = data.categoriesList;
                    // Each server category gets an empty list up front so fillGifLists can append
                    // to it; 1000 is only an initial capacity.
                    for (final GifCategory category : categories) {
                        gifsByCategory.put(category, new ArrayList<>(1000));
                    }
                    // Must run after the server categories are stored, because it inserts
                    // LAST_USED at index 0 of that same list and adds its map entry.
                    addRecentCategory();
                    fillGifLists(data);
                    return Single.just(categories);
                });
    }

    /**
     * Walks data.imagesList, whose keys name a category and whose values are arrays of [name,
     * attachmentId] pairs. Every well-formed pair goes into attachmentIds even when its key
     * matches no category. Such GIFs can still be loaded by name but show up in no list.
     */
    private void fillGifLists(final GifsResponse.Data data) {
        // Rebuilt from scratch so ids from an earlier response do not linger.
        attachmentIds.clear();
        for (final Map.Entry<String, JsonElement> entry : data.imagesList.entrySet()) {
            if (!(entry.getValue() instanceof JsonArray)) {
                Timber.d("%s is not a isJsonArray", entry.getValue());
                continue;
            }
            final JsonArray categoryArray = entry.getValue().getAsJsonArray();
            final String key = entry.getKey();
            final GifCategory category;
            if(key.startsWith("cat")){
                // replace removes every "cat" in the key, so "cat12" gives "12", which is then
                // compared with GifCategory.id as a string.
                final String categoryId = key.replace("cat", "");
                GifCategory foundCategory = null;
                for(final GifCategory gifCategory : categories){
                    if(gifCategory.id.equals(categoryId)){
                        foundCategory = gifCategory;
                        break;
                    }
                }
                category = foundCategory;
            }
            else {
                category = null;
            }
            // gifs stays null for keys without a matching category, and their pairs are only
            // recorded as attachment ids.
            final List<String> gifs = category == null ? null : gifsByCategory.get(category);
            for (final JsonElement element : categoryArray) {
                if (!(element instanceof JsonArray)) {
                    Timber.d("%s is not a isJsonArray", element);
                    continue;
                }
                final JsonArray gitInfoArray = element.getAsJsonArray();
                // Entries must be exactly [name, attachmentId]; arrays of any other size are
                // skipped.
                if (gitInfoArray.size() != 2) {
                    Timber.d("%s size != 2", gitInfoArray);
                    continue;
                }
                final String name = gitInfoArray.get(0).getAsString();
                // A repeated name keeps the attachment id of the last pair seen.
                attachmentIds.put(gitInfoArray.get(0).getAsString(), gitInfoArray.get(1).getAsString());
                if (gifs != null) {
                    gifs.add(name);
                }
            }
        }
    }

    /**
     * Builds the LAST_USED category from names stored locally in ObjectBox, in the order the store
     * returns them. The store read is restricted to the main thread.
     */
    private void addRecentCategory() {
        final CzateriaContentProvider contentProvider = CzateriaContentProvider.getInstance();
        Utils.checkMainThread();
        final List<LastUsedGif> lastUsedGifs = contentProvider.objectBoxs.getLastUsedGifs();
        categories.add(0, GifCategory.LAST_USED);
        final List<String> names = new ArrayList<>(lastUsedGifs.size());
        for (final LastUsedGif lastUsedGif : lastUsedGifs) {
            names.add(lastUsedGif.name);
        }
        gifsByCategory.put(GifCategory.LAST_USED, names);
    }

    public final Single<List<GifCategory>> getGifCategories() {
        // Results arrive on the main thread whether they come from memory or from the network.
        return fetchGifs().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works only after a successful fetch and for a category taken from getGifCategories;
     * otherwise the map or its entry is null.
     */
    public final boolean isCategoryEmpty(final GifCategory category) {
        return gifsByCategory.get(category).isEmpty();
    }

    public final List<String> getGifs(final GifCategory category) {
        // Returns a copy, so callers can change the list without touching the stored catalogue.
        return new ArrayList<>(gifsByCategory.get(category));
    }

    /**
     * Maps a GIF name to its attachment id. fillGifLists fills it and loadGif reads it.
     */
    private final Map<String, String> attachmentIds = new HashMap<>();

    public final String getAttachmentId(final String gifName) {
        return attachmentIds.get(gifName);
    }

    public final void loadGif(final String gifName, final Context context,
                              final Consumer<Drawable> onSuccess) {
        loadGif(gifName, context, onSuccess, null);
    }

    /**
     * Resolves the name to an attachment id. On a cache hit it serves the drawable synchronously
     * on the caller's thread. On a miss it downloads the bytes on the io scheduler, stores them in
     * the disk cache and decodes them on the main thread. onSuccess is called at most once.
     * onError may be null, and then failures are only logged.
     */
    public final void loadGif(final String gifName, final Context context,
                              final Consumer<Drawable> onSuccess, final Consumer<Throwable> onError) {
        try {
            final String attachmentId = getAttachmentId(gifName);
            // An unknown name, for example one asked for before the catalogue is fetched, becomes
            // an exception so it reaches onError through the outer catch.
            if (attachmentId == null) {
                throw new IllegalArgumentException("Can't find attachmentId for gif " + gifName);
            }
            // An IOException while decoding from the cache also lands in the outer catch and does
            // not lead to a download.
            final Drawable fromCache = loadFromCache(context, attachmentId);
            if (fromCache != null) {
                onSuccess.accept(fromCache);
                return;
            }
            attachmentApi.loadImage(attachmentId)
                    .subscribeOn(Schedulers.io())
                    .flatMap(responseBody -> {
                        final byte[] bytes = responseBody.bytes();

                        // Lower-cased with a fixed locale so the key is the same on every device.
                        // loadFromCache builds its key the same way, and the two must stay in
                        // step.
                        final String key = attachmentId.toLowerCase(Locale.ENGLISH);
                        if (diskCache != null) {
                            final OptionalStream<EditorOutputStream> optionalStream;
                            // An IllegalStateException from the cache is left out of error
                            // logging, and the bytes are passed on without being stored.
                            try {
                                optionalStream = diskCache.c(key);
                            } catch (IllegalStateException e) {
                                TimberUtils.logErrorExcept(e, IllegalStateException.class);
                                return Single.just(bytes);
                            }
                            if (optionalStream.a()) {
                                final EditorOutputStream stream = optionalStream.b();
                                try {
                                    stream.write(bytes);
                                    stream.a();
                                } finally {
                                    stream.b();
                                }
                            }
                        }
                        // The raw bytes are passed on whether or not caching worked, so decoding
                        // never depends on the disk cache.
                        return Single.just(bytes);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                        // Decoding and the caller's onSuccess both run here. An exception from
                        // either goes to onError rather than down the Rx error path.
                        try {
                            onSuccess.accept(decodeDrawable(context, bytes));
                        } catch (Exception e) {
                            if (onError != null) {
                                onError.accept(e);
                            }
                            Timber.w(e, "Can't load gif %s", gifName);
                        }
                    }, throwable -> {
                        if (onError != null) {
                            onError.accept(throwable);
                        }
                        // IOException failures from the download are left out of error logging.
                        TimberUtils.logErrorExcept(throwable, "Can't fetch gif " + gifName, IOException.class);
                    });
        } catch (Exception e) {
            // The call to onError is guarded here so a failing error callback cannot escape
            // loadGif.
            if (onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception e2) {
                    Timber.w(e2, "Can't call onError");
                }
            }
            Timber.w(e, "Can't load gif %s", gifName);
        }
    }

    /**
     * Returns null when the cache is not ready or holds no entry for the key. A hit is decoded by
     * decodeDrawableFromFile from the snapshot's file rather than from an in-memory copy.
     */
    private Drawable loadFromCache(final Context context, final String attachmentId) throws IOException {
        final String key = attachmentId.toLowerCase(Locale.ENGLISH);
        if (diskCache != null && diskCache.a(key)) {
            final OptionalStream<SnapshotInputStream> optionalStream = diskCache.b(key);
            if (optionalStream.a()) {
                // try-with-resources closes the snapshot even if decoding throws.
                try (SnapshotInputStream stream = optionalStream.b()) {
                    return decodeDrawableFromFile(context, stream.a);
                }
            }
        }
        return null;
    }

    /**
     * Tries an animated GIF first. Only when the GIF decoder reports NOT_GIF_FILE does it fall
     * back to a still bitmap such as a PNG or JPEG. If BitmapFactory also returns null, the
     * original GifIOException is rethrown.
     */
    private static Drawable decodeDrawable(final Context context, final byte[] bytes) throws IOException {
        try {
            return new CzateriaGifDrawable(bytes);
        } catch (GifIOException e) {
            if (e.a != GifError.NOT_GIF_FILE) {
                throw e;
            }
            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw e;
            }
            return new CzateriaBitmapDrawable(context.getResources(), bitmap);
        }
    }

    /**
     * Same GIF-then-bitmap fallback as decodeDrawable, but reading from a file path instead of a
     * byte array.
     */
    private static Drawable decodeDrawableFromFile(final Context context, final String filePath) throws IOException {
        try {
            return new CzateriaGifDrawable(filePath);
        } catch (GifIOException e) {
            if (e.a != GifError.NOT_GIF_FILE) {
                throw e;
            }
            final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                throw e;
            }
            return new CzateriaBitmapDrawable(context.getResources(), bitmap);
        }
    }

    /**
     * No-op success handler for the constructor's warm-up fetch.
     */
    private static void ignoreList(final List list) throws Exception {
    }
}
