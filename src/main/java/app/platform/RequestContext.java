/*
 * Bundles an options lock, a store, a content resolver and a list of entries into one holder whose
 * final fields keep the exact references passed to the constructor, which takes the list first.
 */
package app.platform;

import android.content.ContentResolver;

import java.util.ArrayList;

import storage.Store;

public final class RequestContext {
    public final Lock options;
    public final Store store;
    public final ContentResolver resolver;
    public final ArrayList entries;

    public RequestContext(ArrayList arrayList, Lock lock, Store store, ContentResolver contentResolver) {
        this.options = lock;
        this.store = store;
        this.resolver = contentResolver;
        this.entries = arrayList;
    }
}
