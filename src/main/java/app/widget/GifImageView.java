/*
 * Image view that shows a named GIF. Setting a new name clears the current image and asks
 * GifRepository to load it. Delivery goes through GifLoadCallback, which drops results for any
 * name that is no longer current.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.ResultCallback;

import app.chat.bridge.AppUtils;
import app.chat.bridge.GifRepository;

public class GifImageView extends AppCompatImageView {

    public static final int DEFAULT_STATE = 0;
    public String gifName;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getGifName() {
        return gifName;
    }

    public void setGif(String gifName) {
        // A null argument throws NullPointerException here. Setting the same name again skips the
        // reload.
        if (!gifName.equals(this.gifName)) {
            this.gifName = gifName;
            // Clearing the image keeps the previous GIF from showing while the new one loads.
            setImageDrawable(null);
            AppUtils.checkMainThread();
            GifRepository.instance.loadGif(gifName, getContext(), new GifLoadCallback(GifImageView.this, gifName), new ResultCallback(1, GifImageView.this));
        }
    }
}
