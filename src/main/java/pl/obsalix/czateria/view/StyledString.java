/*
 * Pairs a text with spans and builds a combined label from a heading line, a reduced-height blank
 * line, then each styled text appended in order.
 */
package pl.obsalix.czateria.view;

import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class StyledString {

	private String text;
	private ParcelableSpan[] spans;

	public StyledString(String text, ParcelableSpan... spans) {
		this.text = text;
		this.spans = spans;
	}

	public static SpannableStringBuilder buildStyledText(String text, int defaultColour, StyledString... styledStrings) {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		builder.append(text).append("\n");

		SpannableString newLine = new SpannableString("\n");
		// The second newline, at 0.3 relative size, leaves only a short gap between the heading
		// and the styled parts.
		RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.3f);
		newLine.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(newLine);

		// Parts are appended with no separator, so any line breaks must be inside their own texts.
		for (StyledString styledString : styledStrings) {
			builder.append(createSpannedText(defaultColour, styledString.text, styledString.spans));
		}

		return builder;
	}

	private static SpannableString createSpannedText(int defaultColour, final String text, ParcelableSpan... spans) {
		SpannableString spannedText = new SpannableString(text);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(defaultColour);
		spannedText.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The caller's spans cover the whole text and are set after the default colour span.
		for (ParcelableSpan span : spans) {
			spannedText.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannedText;
	}

}
