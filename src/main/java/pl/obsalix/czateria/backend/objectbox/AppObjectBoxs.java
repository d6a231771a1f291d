package pl.obsalix.czateria.backend.objectbox;

import android.content.Context;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.query.Query;
import io.objectbox.query.Query$3;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.List;

/**
 * Owns the app's single BoxStore and one box per stored entity; getLastUsedGifs caches its first
 * result.
 */
public class AppObjectBoxs {

    private final BoxStore store;
    private List<LastUsedGif> cachedLastUsedGifs;
    public final Box<LastUsedGif> lastUsedGifBox;
    public final Box<RateUs> rateUsBox;
    public final Box<NeighborsBoard> neighborsBoardBox;

    public AppObjectBoxs(Context context) {
        BoxStoreBuilder builder = MyObjectBox.createBoxStoreBuilder();
        // Store name
        if (builder.b != null) {
            throw new IllegalArgumentException("Already has directory, cannot assign name");
        }
        builder.d = "app";
        // Android base directory
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        File baseDir = new File(BoxStoreBuilder.a(context), "objectbox");
        if (!baseDir.exists()) {
            // The result of mkdir is ignored and existence is checked again, so the directory also
            // counts if something else created it in between.
            baseDir.mkdir();
            if (!baseDir.exists()) {
                throw new RuntimeException("Could not init Android base dir at " + baseDir.getAbsolutePath());
            }
        }
        // Rejects a path that exists but is a plain file.
        if (!baseDir.isDirectory()) {
            throw new RuntimeException("Android base dir is not a dir: " + baseDir.getAbsolutePath());
        }
        builder.c = baseDir;
        builder.g = true;
        // Resolve the database directory from the base directory and the store name
        if (builder.b == null) {
            builder.d = BoxStoreBuilder.a(builder.d);
            File baseDirectory = builder.c;
            String dbName = BoxStoreBuilder.a(builder.d);
            builder.b = baseDirectory != null ? new File(baseDirectory, dbName) : new File(dbName);
        }
        store = new BoxStore(builder);

        // Boxes can only be taken once the store above exists.
        lastUsedGifBox = store.b(LastUsedGif.class);
        rateUsBox = store.b(RateUs.class);
        neighborsBoardBox = store.b(NeighborsBoard.class);
    }

    /**
     * Loaded once, newest first. Nothing here clears the cache, so GIFs stored later do not show
     * up on this instance.
     */
    public final List<LastUsedGif> getLastUsedGifs() {
        if (cachedLastUsedGifs == null) {
            QueryBuilder<LastUsedGif> queryBuilder = lastUsedGifBox.c();
            queryBuilder.a = AppObjectBoxs::compareByUseTimestamp;
            Query<LastUsedGif> lastUsedGifQuery = queryBuilder.a();
            cachedLastUsedGifs = (List<LastUsedGif>) lastUsedGifQuery.a(new Query$3(lastUsedGifQuery));
        }
        return cachedLastUsedGifs;
    }

    // Most recently used first
    private static int compareByUseTimestamp(LastUsedGif gif0, LastUsedGif gif1) {
        // The arguments are swapped to sort descending. Long.compare avoids the overflow a
        // subtraction could hit. For timestamps 5 and 9 it returns 1, which puts 9 first.
        return Long.compare(gif1.useTimestamp, gif0.useTimestamp);
    }

    /**
     * If no row is found, a new one is stored from countExceptions. Once the stored row has
     * doNotShowAnymore set, the call returns without writing.
     */
    public final void updateRateUs(int countExceptions) {
        RateUs rateUs = rateUsBox.c()
                .a()
                .a();
        if (rateUs == null) {
            RateUs rateUsNew = new RateUs(countExceptions);
            rateUsBox.a(rateUsNew);
            return;
        }
        // The opt-out wins: the stored row is left as is and countExceptions is dropped.
        if (rateUs.doNotShowAnymore) return;
        rateUsBox.b();
        RateUs rateUsNew = new RateUs(countExceptions);
        rateUsBox.a(rateUsNew);
    }
}
