// Stand-in for the SmartPush ad-push SDK's store of campaign images (not in the repository, not
// served). The SDK's campaign download is not rebuilt, so the store holds no image under any key
// and InAppWebView uses its bundled buttons.
package pl.zenteno.android.smartpush.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;

public final class ResourceManager {
    private static final SparseArray<Drawable> drawables = new SparseArray<>();

    public ResourceManager(Context context, Handler handler) {
    }

    public boolean containsResource(int key) {
        return drawables.get(key) != null;
    }

    public static Drawable getDrawable(int key) {
        return drawables.get(key);
    }
}
