/*
 * Decodes a drawable resource downsampled toward screen size. One pass reads only the dimensions,
 * and a second decodes the pixels with a power-of-two factor. That factor is then raised to a
 * MemoryUsage level, which is cached in static fields for ten minutes.
 */
package pl.obsalix.czateria.util.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pl.obsalix.czateria.util.ScreenUtils;
import pl.obsalix.czateria.util.leaks.MemoryUsage;

import timber.log.Timber;

public class ScaledBitmap {

	private static int memoryLevel;
	private static long lastMemoryCheckTime;

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Doubles while the halved image still covers both targets. For a 4320x7680 image
			// against 1080x1920 it goes 1, 2, 4 and then stops, which decodes at 1080x1920.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		long now = System.currentTimeMillis();
		// Both statics start at 0, so the first call queries MemoryUsage. Later calls within
		// 600,000 ms reuse the cached level.
		if (now - lastMemoryCheckTime > 600_000) {
			Timber.d("get current memory value from MemoryUsage");
			memoryLevel = MemoryUsage.availableMemoryLevel();
			lastMemoryCheckTime = now;
		} else {
			Timber.d("get current memory value from cache");
		}

		// Low memory can only raise the factor; for example, level 4 turns a computed 2 into 4.
		inSampleSize = Math.max(inSampleSize, memoryLevel);
		Timber.d("inSampleSize: %d, based on %s", inSampleSize, "free memory");

		return inSampleSize;
	}

	public static Bitmap decodeScaledResource(Resources res, int resId, Context context) {
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int screenHeight = ScreenUtils.getScreenHeight(context);

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Fills outWidth and outHeight without allocating pixels. The flag is reset before the
		// second decode so that the second call returns a bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		long startTime = System.nanoTime();

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);

		long endTime = System.nanoTime();
		double howLong = endTime - startTime;
		Timber.e("howLong: %s ms for: %d", howLong / Math.pow(10, 6), resId);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
