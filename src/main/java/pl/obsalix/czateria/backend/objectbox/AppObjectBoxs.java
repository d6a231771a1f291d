/*
 * Opens the ObjectBox store from MyObjectBox's model and exposes boxes for the LastUsedGif, RateUs
 * and NeighborsBoard entities. The GIF list is queried once, sorted newest first, and then served
 * from memory. updateRateUs replaces any stored RateUs rows with one new row, unless the first
 * stored row has doNotShowAnymore set.
 */
package pl.obsalix.czateria.backend.objectbox;

import android.content.Context;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class AppObjectBoxs {

    private final BoxStore store;
    private List<LastUsedGif> cachedLastUsedGifs;
    public final Box<LastUsedGif> lastUsedGifBox;
    public final Box<RateUs> rateUsBox;
    public final Box<NeighborsBoard> neighborsBoardBox;

    public AppObjectBoxs(Context context) {
        BoxStoreBuilder builder = MyObjectBox.createBoxStoreBuilder();
        // Store name
        builder.name("app");
        // Android base directory
        builder.androidContext(context);
        store = builder.build();

        lastUsedGifBox = store.boxFor(LastUsedGif.class);
        rateUsBox = store.boxFor(RateUs.class);
        neighborsBoardBox = store.boxFor(NeighborsBoard.class);
    }

    public final List<LastUsedGif> getLastUsedGifs() {
        // The list is loaded on the first call only, and later calls return the same list, so rows
        // put into lastUsedGifBox afterwards do not appear.
        if (cachedLastUsedGifs == null) {
            QueryBuilder<LastUsedGif> queryBuilder = lastUsedGifBox.query();
            queryBuilder.sort(AppObjectBoxs::compareByUseTimestamp);
            Query<LastUsedGif> lastUsedGifQuery = queryBuilder.build();
            cachedLastUsedGifs = (List<LastUsedGif>) lastUsedGifQuery.find();
        }
        return cachedLastUsedGifs;
    }

    // Most recently used first
    private static int compareByUseTimestamp(LastUsedGif gif0, LastUsedGif gif1) {
        // Arguments are swapped for descending order: timestamps 100 and 200 give
        // Long.compare(200, 100) = 1, so 200 sorts first.
        return Long.compare(gif1.useTimestamp, gif0.useTimestamp);
    }

    public final void updateRateUs(int countExceptions) {
        RateUs rateUs = rateUsBox.query()
                .build()
                .findFirst();
        if (rateUs == null) {
            RateUs rateUsNew = new RateUs(countExceptions);
            rateUsBox.put(rateUsNew);
            return;
        }
        // A stored row with doNotShowAnymore set stays as it is, and countExceptions is ignored.
        if (rateUs.doNotShowAnymore) return;
        // Clearing every row before the put leaves exactly one RateUs, built from countExceptions
        // alone, so nothing from the old row is carried over.
        rateUsBox.removeAll();
        RateUs rateUsNew = new RateUs(countExceptions);
        rateUsBox.put(rateUsNew);
    }
}
