/*
 * Converts dp to pixels with the device's display metrics and turns an available width into a grid
 * column count.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import logging.Logger2;

public final class DisplayUtils {

	public static float dpToPx(Context context, float dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}

	/**
	 * @return display width in dp expressed as int, reduced by margins * 2 (to the left and right).
	 */
	public static int availableWidthDp(Context context, int extraMarginInDp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		Logger2.instance.log("displayMetrics.widthPixels = %d, displayMetrics.density = %f, extraMarginInDp = %d",
				displayMetrics.widthPixels, displayMetrics.density, extraMarginInDp);
		// Pixels are divided by density and truncated, so 1080 px at density 2.75 gives 392 dp. A
		// 16 dp margin then leaves 392 - 32 = 360.
		int screenInDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
		return screenInDp - (2 * extraMarginInDp);
	}

	public static int calculateSpanCount(int widthDp, Params config) {

		config.getClass();

        int itemWidthDp = 164;

		// Each item takes 164 dp, so 360 dp gives 2 columns. Any width under 164 dp still gets 1.
		int spanCount = widthDp / itemWidthDp;
		if (spanCount == 0) {
			spanCount = 1;
		}

		return spanCount;
	}
}
