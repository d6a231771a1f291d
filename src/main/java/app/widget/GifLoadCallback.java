/*
 * Consumer that receives a loaded drawable for one GIF name. It shows the drawable only if the
 * view still wants that name, scaling Scalable drawables to the screen density first.
 */
package app.widget;

import android.graphics.drawable.Drawable;

import io.reactivex.functions.Consumer;
import pl.obsalix.czateria.util.drawable.Scalable;

public final class GifLoadCallback implements Consumer {

    public final GifImageView view;
    public final String gifName;

    public GifLoadCallback(GifImageView gifImageView, String gifName) {
        view = gifImageView;
        this.gifName = gifName;
    }

    @Override
    public final void accept(Object drawable) {
        // A value that is not a Drawable throws ClassCastException.
        Drawable castedDrawable = (Drawable) drawable;

        // Ignore results for a gif that is no longer the requested one
        if (gifName.equals(view.gifName)) {
            // The scale is the display density, so on a screen with density 2.0 the drawable is
            // scaled by 2.
            if (castedDrawable instanceof Scalable)
                ((Scalable) castedDrawable).setScale(view.getContext().getResources().getDisplayMetrics().density);

            view.setImageDrawable(castedDrawable);
        }
    }
}
