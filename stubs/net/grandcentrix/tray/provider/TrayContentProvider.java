// Stand-in for the Tray library's content provider (not served): keeps the values of each module in one
// SharedPreferences file of the process that hosts the provider (the main process).
// Uri: content://<package>.tray/<type>/<module>/data/<key> for values, .../<type>/<module>/version for the version.
package net.grandcentrix.tray.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

public class TrayContentProvider extends ContentProvider {
    public static final String DATA = "data";
    public static final String VERSION = "version";
    public static final String VALUE = "value";

    public static Uri contentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".tray");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The preferences file of the uri's type and module, and the key in it. */
    private SharedPreferences file(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 3) throw new IllegalArgumentException("not a tray uri: " + uri);
        return getContext().getSharedPreferences("tray_" + path.get(0) + "_" + path.get(1), Context.MODE_PRIVATE);
    }

    private static String key(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (DATA.equals(path.get(2)) && path.size() == 4) return DATA + ":" + path.get(3);
        if (VERSION.equals(path.get(2)) && path.size() == 3) return VERSION;
        throw new IllegalArgumentException("not a tray uri: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
        String value = file(uri).getString(key(uri), null);
        if (value != null) cursor.addRow(new Object[]{value});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        file(uri).edit().putString(key(uri), values.getAsString(VALUE)).commit();
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SharedPreferences file = file(uri);
        String key = key(uri);
        if (!file.contains(key)) return 0;
        file.edit().remove(key).commit();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
