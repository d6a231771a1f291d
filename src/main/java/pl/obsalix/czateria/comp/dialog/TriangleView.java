/*
 * Draws a filled triangle with corners at the view's top-left, top-right and bottom-left.
 * onMeasure sets the height from the width, onSizeChanged stores the final size, and onDraw
 * rebuilds the path from that size on each draw.
 */
package pl.obsalix.czateria.comp.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pl.obsalix.czateria.R;

public class TriangleView extends View {
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Holds a color resource id, not a color value; setContrast resolves it through ContextCompat
   * when switching back from yellow.
   */
  public final int backgroundColor = R.color.colorBackground;

  public int viewWidth;
  public int viewHeight;

  public final Path trianglePath;

  public TriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorBackground));
    trianglePath = new Path();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // start from (0,0) again so the path does not grow with every redraw
    trianglePath.reset();

    // After reset the path starts at the origin, goes to top-right, then to bottom-left, then back
    // to the origin.
    int x = viewWidth;
    int y = 0;
    trianglePath.lineTo(x,y);

    x = 0;
    y = viewHeight;
    trianglePath.lineTo(x,y);

    x = 0;
    y = 0;
    trianglePath.lineTo(x,y);

    canvas.drawPath(trianglePath,fillPaint);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
    // The height spec is ignored and the height follows the width, truncated: a width of 1080
    // gives 1080 / 8.205128205 = 131.6, so 131.
    int finalHeight = (int) (finalWidth / 8.205128205);
    setMeasuredDimension(finalWidth, finalHeight);
  }

  @Override
  public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    // onDraw reads these values, and they stay 0 until the first layout.
    viewWidth = newWidth;
    viewHeight = newHeight;
    super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
  }

  public void setContrast(boolean grayMode)
  {
    int colorId=0;
    if (grayMode)
      colorId=0xFFFFFF00; // opaque yellow
    else
      colorId=ContextCompat.getColor(getContext(), backgroundColor);

    // The new color is used from the next onDraw on.
    fillPaint.setColor(colorId);
  }
}
