package bitmaps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes the full-screen background images, sampled down to about the size of the screen so that
 * a large image does not take more memory than it can show.
 */
public final class PagerDataObserver {

    private PagerDataObserver() {
    }

    public static Bitmap decodeResource(Resources resources, int resId, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Halves the size while both sides stay at least as large as the screen's.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (sampleSize * 2) >= metrics.heightPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
