/*
 * A TypefaceSpan base whose draw and measure passes both clear the paint's typeface, so spanned
 * text uses the paint's default; subclasses create it through the protected constructor.
 */
package pl.obsalix.androidtoolbox.span;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTypeface(null);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTypeface(null);
    }

    protected CustomTypefaceSpan() {
        // The cast selects the String constructor of TypefaceSpan, since a bare null would match
        // more than one overload.
        super((String) null);
    }

}
