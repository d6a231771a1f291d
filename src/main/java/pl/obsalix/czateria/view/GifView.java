/*
 * Image view that shows a named GIF loaded asynchronously by GifManager. setGif records the
 * requested name and starts the load. The success callback installs the drawable only if that name
 * is still the current request, and the error callback shows a fixed error image.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.GifManager;
import pl.obsalix.czateria.util.ScreenUtils;
import pl.obsalix.czateria.util.drawable.Scalable;

public class GifView extends AppCompatImageView {
    private String gifName;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGif(String name) {
        // Asking for the current name again does nothing, and name must be non-null because equals
        // is called on it. The old image is cleared while the new one loads.
        if (!name.equals(this.gifName)) {
            this.gifName = name;
            setImageDrawable(null);
            GifManager.getInstance().loadGif(name, getContext(),
                    drawable -> applyGifDrawable(name, drawable),
                    this::showErrorImage);
        }
    }

    private void applyGifDrawable(String name, Drawable drawable) throws Exception {
        // ignore results for a gif that is no longer requested
        if (name.equals(this.gifName)) {
            // Scalable drawables are set to the screen scale before they are displayed.
            if (drawable instanceof Scalable) {
                ((Scalable) drawable).setScale(ScreenUtils.getScreenScale(getContext()));
            }
            setImageDrawable(drawable);
        }
    }

    private void showErrorImage(Throwable throwable) throws Exception {
        setImageResource(R.drawable.ic_image_error);
    }

    public String getGifName() {
        return gifName;
    }

}
