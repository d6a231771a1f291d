/*
 * GIF view measured with its height spec in both directions, so its width follows the height's
 * constraints.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.GifImageView;

public class HSquareGifView extends GifImageView {
    public HSquareGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
