/*
 * Image view that becomes a countdown ring while a deadline set through setEndTime is still ahead.
 * refreshTimer redraws the view and keeps it unclickable, re-posting a task every 50 ms until the
 * deadline passes. After that the view becomes clickable and draws as a normal image. onMeasure
 * fits the ring to the view, and detaching cancels the pending task.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import java.util.concurrent.TimeUnit;

import host.StyleableIds;

import pl.obsalix.czateria.R;

import app.widget.BackgroundTask;

public class CircleProgressiveView extends AppCompatImageView {
	public static final int DEFAULT_VALUE = 0;
	public final Paint ringPaint;
	public final TextPaint labelPaint;
	public final RectF arcBounds = new RectF();
	/**
	 * -1 for both times puts the deadline in the past, so the view starts as a clickable plain
	 * image.
	 */
	public long endTime = -1;
	public long startTime = -1;
	public BackgroundTask tickRunnable;

	public CircleProgressiveView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int strokeColor = 0xFF000000;
		int strokeWidth = 2;
		int fontSize = 0;

		Typeface font = ResourcesCompat.getFont(context, R.font.raleway_bold);

		if (attrs != null) {
			final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.pl_obsalix_czateria_view_CircleProgressableView, 0, 0);
			strokeColor = styledAttributes.getColor(0, strokeColor);
			strokeWidth = styledAttributes.getDimensionPixelSize(1, strokeWidth);
			fontSize = styledAttributes.getDimensionPixelSize(3, fontSize);
			font = ResourcesCompat.getFont(context, styledAttributes.getResourceId(2, R.font.raleway_bold));
			styledAttributes.recycle();
		}

		ringPaint = new Paint();
		ringPaint.setColor(strokeColor);
		ringPaint.setAntiAlias(true);
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setStyle(Paint.Style.STROKE);

		labelPaint = new TextPaint();
		labelPaint.setTypeface(font);
		labelPaint.setTextSize(fontSize);
		labelPaint.setColor(strokeColor);
	}

	private static long clamp(long val, long min, long max) {
		if (val < min)
			return min;
		if (val > max)
			return max;
		return val;
	}

	public void refreshTimer() {
		final long animationLength = endTime - System.currentTimeMillis();
		final long clampedLength = clamp(animationLength, 0, Long.MAX_VALUE);

		invalidate();
		// Clamping at zero does not change this sign test. The posted task is kept so it can be
		// cancelled later.
		if (clampedLength > 0) {
			setClickable(false);
			postDelayed(tickRunnable = new BackgroundTask(0, this), 50);
		} else {
			setClickable(true);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshTimer();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(tickRunnable);
		tickRunnable = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		final long animationLength = endTime - System.currentTimeMillis();
		if (animationLength > 0) {
			final long currentTimeMillis = System.currentTimeMillis();
			final float full = 360;
			// The sweep shrinks from 360 as time passes. With start 0, end 10000 and now 2500, the
			// fraction is 0.25 and the sweep 270, drawn backwards from the top.
			final float sweepAngle = (full - (((float) (currentTimeMillis - startTime) / (float) (endTime - startTime)) * full));
			canvas.drawArc(arcBounds, 270, -sweepAngle, false, ringPaint);

			// Remaining whole seconds, truncated: 7500 ms shows 7, and the final second shows 0.
			final String text = String.valueOf(TimeUnit.SECONDS.convert(animationLength, TimeUnit.MILLISECONDS));
			final int textWidth = (int) (labelPaint.measureText(text) / 2.f);
			// Subtracting half of ascent plus descent centres the text vertically on the ring.
			final int textY = (int) ((arcBounds.centerY()) - (labelPaint.descent() + labelPaint.ascent()) / 2.f);
			canvas.drawText(text, arcBounds.centerX() - textWidth, textY, labelPaint);
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final float strokeWidth = ringPaint.getStrokeWidth() / 2.f;
		// The ring takes the smaller padded side and is inset by half the stroke. For example, a
		// 200 by 100 view with stroke 4 gets bounds 2 to 98, shifted right by 50 to 52 to 148.
		final int width = Math.min(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), getMeasuredWidth() - getPaddingStart() - getPaddingEnd());
		arcBounds.left = strokeWidth;
		arcBounds.top = strokeWidth;
		arcBounds.right = arcBounds.bottom = width - strokeWidth;
		arcBounds.offset((getMeasuredWidth() - width) / 2.f, (getMeasuredHeight() - width) / 2.f);
	}

	public void setEndTime(long endTime) {
		// The pending task is cancelled first so only one chain of ticks runs. startTime becomes
		// now, so the ring starts full.
		if (tickRunnable != null) {
			removeCallbacks(tickRunnable);
			tickRunnable = null;
		}
		this.endTime = endTime;
		this.startTime = System.currentTimeMillis();
		refreshTimer();
	}
}
