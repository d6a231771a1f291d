/*
 * Image span that draws its drawable from the top of the text line rather than from the baseline.
 * getSize stretches the font metrics to fit the drawable's bounds, and draw shifts the canvas
 * upward.
 */
package pl.obsalix.czateria.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class TopAlignImageSpan extends ImageSpan {

	private WeakReference<Drawable> cachedDrawable;

	public TopAlignImageSpan(Drawable drawable) {
		super(drawable);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
		Drawable drawable = resolveDrawable();
		Rect rect = drawable.getBounds();
		if (fontMetricsInt != null) {
			fontMetricsInt.descent = rect.bottom + fontMetricsInt.ascent;
			fontMetricsInt.bottom = fontMetricsInt.descent;
		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas,
			CharSequence text, int start, int end,
			float x, int top, int y, int bottom,
			Paint paint) {
		Drawable drawable = resolveDrawable();

		canvas.save();

		//translate canvas position for top align
		canvas.translate(x, y + paint.getFontMetricsInt().top);
		drawable.draw(canvas);

		canvas.restore();
	}

	private Drawable resolveDrawable() {
		WeakReference<Drawable> weakReference = cachedDrawable;
		Drawable d = weakReference != null ? weakReference.get() : null;

		if (d == null) {
			d = getDrawable();
			cachedDrawable = new WeakReference<>(d);
		}
		return d;
	}
}
