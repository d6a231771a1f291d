/*
 * Span that draws and measures the covered text with one Typeface object, instead of a font looked
 * up by family name.
 */
package pl.obsalix.czateria.util.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
	public final Typeface typeface;

	public CustomTypefaceSpan(Typeface typeface) {
		super("");
		this.typeface = typeface;
	}

	/**
	 * Both overrides set the typeface, so measured widths match the drawn text.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setTypeface(typeface);
	}

	@Override
	public void updateMeasureState(TextPaint ds) {
		ds.setTypeface(typeface);
	}
}
