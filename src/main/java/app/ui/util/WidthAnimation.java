/*
 * Animation that resizes a view's layout width each frame, going from startWidth toward startWidth
 * plus widthDelta. A negative delta collapses the view.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public final class WidthAnimation extends Animation {

    @NonNull
    public final View view;
    public final int startWidth;
    public final int widthDelta;

    /**
     * Initializes expand or collapse animation for this view.
     */
    public WidthAnimation(@NonNull View view, int startWidth, int widthDelta) {
        this.view = view;
        this.startWidth = startWidth;
        this.widthDelta = widthDelta;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width is truncated each frame: start 100, delta -60 and time 0.5 give 100 + (int)(-30.0)
        // = 70. requestLayout then applies the changed params.
        lp.width = startWidth + (int) (widthDelta * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
