/*
 * Stops the drawer from intercepting touches that land on some horizontally scrolling views, so
 * those views get the drag. For each listed id, the view's window bounds are compared with the
 * touch shifted down by the status bar height. A touch inside the view's vertical band and left of
 * its right edge returns false; anything else is left to the drawer.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import pl.obsalix.czateria.R;

public class HorizontalScrollableDrawerLayout extends DrawerLayout
{
	//!!! --- Static ---//
	public static final ArrayList<Integer> interceptViewIds = new ArrayList<>();
	static {
		interceptViewIds.add(R.id.hor_recycler_view);
		interceptViewIds.add(R.id.seek_bar_view_wrapper);
	}

	//!!! --- Constructors ---//

	@SuppressWarnings("unused")
	public HorizontalScrollableDrawerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		for(final int id: interceptViewIds) {
			final View v = findViewById(id);
			if(v != null) {
				final Rect hitRect = new Rect();
				v.getHitRect(hitRect);

				final int[] location = new int[2];
				v.getLocationInWindow(location);

				final int viewStartX = location[0];
				final int viewEndX = location[0] + v.getWidth();
				final int viewStartY = location[1];
				final int viewEndY = location[1] + v.getHeight();

				float eventY = event.getY();

				Resources resources = getContext().getResources();
				int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

				// Uses the platform status_bar_height dimension when present, otherwise a
				// density-scaled fallback.
				float statusBarHeight = (resourceId > 0)
						? resources.getDimensionPixelSize(resourceId)
						: (int) Math.ceil((25 - 1)
						* resources.getDisplayMetrics().density);
				// The event y is relative to this layout while the view bounds are window
				// coordinates, so the offset lines them up.
				eventY += statusBarHeight;

				if(eventY > viewStartY && eventY < viewEndY && event.getX() < viewEndX) {
					return false;
				}
			}
		}

		return super.onInterceptTouchEvent(event);
	}
}
