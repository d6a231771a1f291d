/*
 * Seek bar with a drawn thumb: updateThumb paints a 20 dp white circle with the current value in
 * it and installs it as the thumb. Two labels show the minimum and maximum. The wrapped change
 * listener and setProgress both call updateThumb, so the number follows every change. The
 * high-contrast setting is read once at construction and picks the thumb tint.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.SeekBarBinding;

import app.ui.util.DisplayUtils;

import logging.Logger2;

import pl.obsalix.czateria.R;

import app.settings2.Settings2;

public class SeekBarView extends RelativeLayout {
	public static final int DEFAULT_VALUE = 0;
	public final SeekBarBinding binding;
	public final boolean highContrast;
	public boolean showLabels = true;
	/**
	 * Only the labels and updateThumb use these; setMin does not pass its value to the SeekBar.
	 */
	public int minValue, maxValue;

	public SeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);


		final LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.seek_bar_view, this, true);
		highContrast = Settings2.isHighContrast();
		binding.setContrast(highContrast);
	}

	public void updateThumb(int progress) {
		final long startTime = System.nanoTime();
		final Context context = getContext();
		final int generatedWidth = 20, generatedHeight = 20;
		final float dpWidth = DisplayUtils.dpToPx(context, generatedWidth);
		final float dpHeight = DisplayUtils.dpToPx(context, generatedHeight);
		final ShapeDrawable circle = new ShapeDrawable();
		circle.setShape(new OvalShape());
		circle.setIntrinsicWidth((int) dpWidth);
		circle.setIntrinsicHeight((int) dpHeight);
		circle.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
		Canvas c = new Canvas();
		// A new bitmap is made on every call, sized from the dp values truncated to whole pixels.
		Bitmap b = Bitmap.createBitmap(circle.getIntrinsicWidth(), circle.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		c.setBitmap(b);
		circle.setBounds(0, 0, circle.getIntrinsicWidth(), circle.getIntrinsicHeight());
		circle.draw(c);
		String text = String.valueOf(progress);
		Paint paint = new Paint();
		paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.raleway_medium));
		paint.setTextSize(33);
		paint.setColor(0xFF000000);
		int textWidth = (int) paint.measureText(text);
		// Subtracting half of ascent plus descent centres the text vertically. Integer division
		// centres it horizontally.
		int textY = (int) ((c.getHeight() / 2) - (paint.descent() + paint.ascent()) / 2);
		if (showLabels) {
			c.drawText(text, (b.getWidth() - textWidth) / 2, textY, paint);
			// startLabel holds the maximum text and endLabel the minimum, so the label equal to
			// the current value is hidden. With min 1, max 10 and progress 10, "10" is hidden and
			// "1" stays. If min equals max, the first branch wins.
			if (progress == minValue) {
				binding.endLabel.setVisibility(View.INVISIBLE);
				binding.startLabel.setVisibility(View.VISIBLE);
			} else if (progress == maxValue) {
				binding.startLabel.setVisibility(View.INVISIBLE);
				binding.endLabel.setVisibility(View.VISIBLE);
			} else {
				binding.endLabel.setVisibility(View.VISIBLE);
				binding.startLabel.setVisibility(View.VISIBLE);
			}
		}

		binding.seekBar.setThumb(new BitmapDrawable(getResources(), b));
		binding.seekBar.setThumbTintList(ContextCompat.getColorStateList(getContext(), highContrast ? R.color.colorYellow : R.color.colorWhite));
		// Logs how long the call took, in milliseconds.
		Logger2.writer.info("how long: %s", (System.nanoTime() - startTime) / Math.pow(10, 6));
	}

	public void setMax(int value) {
		binding.startLabel.setText(String.valueOf(value));
		binding.seekBar.setMax(value);
		maxValue = value;
	}

	public void setMin(int value) {
		binding.endLabel.setText(String.valueOf(value));
		minValue = value;
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Logger2.writer.info("onProgressChanged, progress: %d, %b", progress, fromUser);
				// The thumb is redrawn before the caller's listener sees the change. listener is
				// called on every callback, so it must not be null.
				updateThumb(progress);
				listener.onProgressChanged(seekBar, progress, fromUser);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Logger2.writer.info("onStartTrackingTouch");
				listener.onStartTrackingTouch(seekBar);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Logger2.writer.info("onStopTrackingTouch");
				listener.onStopTrackingTouch(seekBar);
			}
		});
	}

	public void setProgress(int progress) {
		binding.seekBar.setProgress(progress);
		// SeekBar reports only real changes, so updateThumb is called directly to draw the thumb
		// even when progress is unchanged.
		updateThumb(progress);
	}
}
