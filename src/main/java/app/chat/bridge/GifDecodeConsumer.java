/*
 * Turns downloaded image bytes into a Drawable for the success consumer. It tries an animated GIF
 * first and decodes a static bitmap only when the GIF decoder reports that the bytes are not a
 * GIF. Any failure, including one thrown by the success consumer, goes to the optional error
 * consumer and is logged with the url field.
 */
package app.chat.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import pl.obsalix.czateria.util.drawable.CzateriaGifDrawable;
import pl.obsalix.czateria.util.drawable.CzateriaBitmapDrawable;
import io.reactivex.functions.Consumer;
import logging.Logger2;
import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;

public final class GifDecodeConsumer implements Consumer {
    public final Consumer successConsumer;
    public final Context context;
    public final Consumer errorConsumer;
    public final String url;

    public GifDecodeConsumer(GifRepository gifRepository, Consumer successConsumer, Context context, Consumer errorConsumer, String url) {
        this.successConsumer = successConsumer;
        this.context = context;
        this.errorConsumer = errorConsumer;
        this.url = url;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        final Consumer successConsumer = this.successConsumer;
        final Context context = this.context;
        byte[] it = (byte[]) obj;
        try {
            Drawable drawable;
            try {
                CzateriaGifDrawable gifDrawable = new CzateriaGifDrawable(it);
                drawable = gifDrawable;
                gifDrawable.setScale(1.0F);
            } catch (GifIOException gifError) {
                // Only a not-a-GIF error falls through to bitmap decoding; a damaged GIF or any
                // other GIF error is rethrown to the outer catch.
                if (gifError.reason != GifError.NOT_GIF_FILE) {
                    throw gifError;
                }

                Bitmap bm = BitmapFactory.decodeByteArray(it, 0, it.length);
                // decodeByteArray returns null for data it can't read, and then the original GIF
                // error is rethrown so that it is the reported cause.
                if (bm == null) {
                    throw gifError;
                }
                drawable = new CzateriaBitmapDrawable(context.getResources(), bm);
            }

            successConsumer.accept(drawable);
        } catch (Exception e) {
            final Consumer errorConsumer = this.errorConsumer;
            if (errorConsumer != null) {
                errorConsumer.accept(e);
            }

            Logger2.writer.error(e, "Can't load gif %s", url);
        }
    }
}
