/*
 * Draws the worm-style indicator. Each call paints a plain circle at the given point in the
 * unselected color, then paints over it a rounded rectangle in the selected color. The rectangle
 * runs along the indicator's main axis from the animated rectStart to rectEnd and is 2 × radius
 * thick across the other axis.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.WormAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class WormDrawer extends BaseDrawer {

    /**
     * Reused across calls and overwritten by every drawWorm, so it holds the bounds of the last
     * worm drawn.
     */
    public RectF indicatorRect = new RectF();

    public WormDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator);
    }

    public void drawWorm(Canvas canvas, Value value, int coordinateX, int coordinateY) {
        // Values of any other type draw nothing.
        if (value instanceof WormAnimationValue) {
            WormAnimationValue wormAnimationValue = (WormAnimationValue) value;
            int rectStart = wormAnimationValue.rectStart;
            int rectEnd = wormAnimationValue.rectEnd;
            int radius = indicator.radius;
            int color = indicator.unselectedColor;
            int strokeColor = indicator.selectedColor;

            // Worm rectangle spans from the animated start to the animated end
            if (indicator.getOrientation() == Orientation.HORIZONTAL) {
                indicatorRect.left = rectStart;
                indicatorRect.right = rectEnd;
                indicatorRect.top = coordinateY - radius;
                indicatorRect.bottom = coordinateY + radius;
            } else {
                indicatorRect.left = coordinateX - radius;
                indicatorRect.right = coordinateX + radius;
                indicatorRect.top = rectStart;
                indicatorRect.bottom = rectEnd;
            }

            // The circle is painted first so the worm rectangle covers it. The paint is shared,
            // and it is left set to the selected color afterwards.
            paint.setColor(color);
            canvas.drawCircle(coordinateX, coordinateY, radius, paint);

            paint.setColor(strokeColor);
            // The corner radii equal radius, so a rectangle 2 × radius thick has fully rounded
            // ends. With rectStart 10, rectEnd 40, coordinateY 20 and radius 6, a horizontal worm
            // spans 10..40 by 14..26.
            canvas.drawRoundRect(indicatorRect, radius, radius, paint);
        }
    }
}
