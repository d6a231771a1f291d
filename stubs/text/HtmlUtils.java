/*
 * Stand-in, not a library class: the name the files give the one-argument form of
 * androidx.core.text.HtmlCompat.fromHtml (also as app.text.HtmlUtils); it hands on to HtmlCompat
 * in the legacy mode, as Html.fromHtml(String) did.
 */
package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
