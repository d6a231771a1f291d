/*
 * Image view that measures with its height spec for both width and height, so its width follows
 * the height's constraints.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HSquareImageView extends AppCompatImageView {
	public HSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	}
}
