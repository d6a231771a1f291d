package pl.obsalix.czateria.util.span;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

public class SpanUtils {

	/**
	 * Sets an absolute text size in density-independent pixels, regardless of the user's text size preference.
	 *
	 * @param spannable    The spannable string.
	 * @param textSize     The size for the text in density-independent pixels.
	 * @param startElement A position at the beginning of the text where the absolute size text will be applied to the string.
	 * @param endElement   A position at the end of the text where the absolute size text will be applied to the string.
	 */
	public static void setAbsoluteSize(Spannable spannable, int textSize, int startElement, int endElement) {
		// With true, textSize is read as dip, so it follows screen density but ignores the
		// font-scale setting. The end is exclusive: 0 to 3 covers three characters.
		spannable.setSpan(
				new AbsoluteSizeSpan(textSize, true),
				startElement,
				endElement,
				0);
	}
}
