/*
 * Bitmap drawable whose reported intrinsic width and height are multiplied by a settable scale,
 * which starts at 1. The int cast truncates, so 25 px at scale 1.5 is reported as 37.
 */
package pl.obsalix.czateria.util.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CzateriaBitmapDrawable extends BitmapDrawable implements Scalable {

	private float scale = 1;

	public CzateriaBitmapDrawable(Resources resources, Bitmap bitmap) {
		super(resources, bitmap);
	}

	@Override
	public final void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) (super.getIntrinsicHeight() * scale);
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) (super.getIntrinsicWidth() * scale);
	}
}
