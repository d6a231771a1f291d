package app.widget;

import android.graphics.drawable.Drawable;

import app.callbacks3.ValueConsumer;
import app.gif.ScalableGifDrawable;

public final class GifLoadCallback implements ValueConsumer {

    public final GifImageView view;
    public final String gifName;

    public GifLoadCallback(GifImageView gifImageView, String gifName) {
        view = gifImageView;
        this.gifName = gifName;
    }

    @Override
    public final void accept(Object drawable) {
        Drawable castedDrawable = (Drawable) drawable;

        // Ignore results for a gif that is no longer the requested one
        if (gifName.equals(view.gifName)) {
            // Density is the display scale factor, for example 2.0 on a 320 dpi screen.
            if (castedDrawable instanceof ScalableGifDrawable)
                ((ScalableGifDrawable) castedDrawable).applyDensity(view.getContext().getResources().getDisplayMetrics().density);

            view.setImageDrawable(castedDrawable);
        }
    }
}
