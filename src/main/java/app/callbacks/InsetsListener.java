package app.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener that hands the callback the view's margins and padding as they were when
 * the listener was first called, so each new set of insets is applied from the same starting
 * point instead of adding up.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public interface Callback {
        WindowInsetsCompat onApply(View view, WindowInsetsCompat insets, Rect margin, Rect padding);
    }

    public final Callback callback;
    public Rect initialMargin;
    public Rect initialPadding;

    public InsetsListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (initialPadding == null) {
            initialPadding = new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                initialMargin = new Rect(margins.leftMargin, margins.topMargin,
                        margins.rightMargin, margins.bottomMargin);
            } else {
                initialMargin = new Rect();
            }
        }
        return callback.onApply(view, insets, initialMargin, initialPadding);
    }
}
