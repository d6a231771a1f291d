// Stand-in for the Tray library's content-provider storage (not served), under the name the app uses: every
// read and write goes through TrayContentProvider, so all processes of the app see the same values.
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import net.grandcentrix.tray.provider.TrayContentProvider;

import prefs.Storage;

public class ProviderStorage extends Storage {
    private final Context context;
    private final Uri base;

    public ProviderStorage(Context context, String module, Storage.Type type) {
        super(module, type);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.base = TrayContentProvider.contentUri(this.context).buildUpon()
                .appendPath(type.name()).appendPath(module).build();
    }

    @Override
    public String get(String key) {
        return read(base.buildUpon().appendPath(TrayContentProvider.DATA).appendPath(key).build());
    }

    @Override
    public void put(String key, String value) {
        write(base.buildUpon().appendPath(TrayContentProvider.DATA).appendPath(key).build(), value);
    }

    @Override
    public int getVersion() {
        String value = read(base.buildUpon().appendPath(TrayContentProvider.VERSION).build());
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public void setVersion(int version) {
        write(base.buildUpon().appendPath(TrayContentProvider.VERSION).build(), String.valueOf(version));
    }

    private String read(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                throw new IllegalStateException("no provider for " + uri);
            }
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void write(Uri uri, String value) {
        if (value == null) {
            context.getContentResolver().delete(uri, null, null);
        } else {
            ContentValues values = new ContentValues();
            values.put(TrayContentProvider.VALUE, value);
            context.getContentResolver().insert(uri, values);
        }
    }
}
