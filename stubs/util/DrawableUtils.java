// Stand-in: the drawable loader the generated bindings call (R8-renamed AppCompatResources.getDrawable);
// hands on to the served androidx.appcompat AppCompatResources.
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
