/*
 * Pads the bottom of a target view so its content stays above the soft keyboard. As a global
 * layout listener, it compares the window's visible frame with the screen height captured at
 * construction and the decor view's on-screen y-position, then sets or clears bottom padding. Draw
 * and scroll listeners are exposed as fields for callers to register. Static helpers show or hide
 * the keyboard through InputMethodManager.
 */
package pl.obsalix.czateria;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import timber.log.Timber;

public class KeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    public View decorView;
    private View targetView;

    private boolean paddingCleared = true;
    /**
     * Sampled once from the default display's metrics at construction; it is final and never
     * refreshed.
     */
    private final int screenHeight;
    private int baseOffset;

    public KeyboardUtil(Activity activity, View targetView) {
        decorView = activity.getWindow().getDecorView();
        this.targetView = targetView;

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        // Added to the decor view's on-screen y to form the base offset pp used in onGlobalLayout.
        baseOffset = -120;
    }

    public ViewTreeObserver.OnDrawListener drawListener = this::updateScreenPosition;

    private void updateScreenPosition() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int[] loc = new int[2];
        decorView.getLocationOnScreen(loc);
    }

    /**
     * Logs the target view's top and the decor view's screen location on each scroll change.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = this::logScrollPosition;

    private void logScrollPosition() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int[] loc = new int[2];
        decorView.getLocationOnScreen(loc);
        Timber.d("onScroll _________________:  %d, x: %d, y: %d", targetView.getTop(), loc[0], loc[1]);
    }

    /**
     * Returns without action when there is no activity or no focused view, since hiding needs the
     * focused view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard for the given view's window. A missing InputMethodManager is ignored.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as an implicit request rather than an explicit user
     * request.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int[] loc = new int[2];
        decorView.getLocationOnScreen(loc);
        Timber.d("onGlob _________________:  %d, x: %d, y: %d", targetView.getTop(), loc[0], loc[1]);

        // height = screenHeight − bottom + pp, with bottom clamped to screenHeight. Example:
        // screenHeight 1920, decor y 0, so pp = −120. If the visible bottom is 1100, height = 1920
        // − 1100 − 120 = 700, which becomes the padding. If the bottom is 1920, height = −120,
        // which equals pp.
        int pp = baseOffset + loc[1];
        int bottom = (r.bottom > screenHeight) ? screenHeight : r.bottom;
        int height = screenHeight - bottom + pp;
        Timber.d("height: %d, bottom: %d, pp: %d", screenHeight, bottom, pp);
        // height equals pp exactly when the visible bottom reaches screenHeight, read here as no
        // keyboard covering the screen. Both branches check the current padding first, so
        // setPadding, which also zeroes left, top and right, is called only on a change.
        if (height == pp) {
            if (targetView.getPaddingBottom() != 0) {
                targetView.setPadding(0, 0, 0, 0);
                paddingCleared = true;
            }
        } else {
            if (targetView.getPaddingBottom() != height) {
                targetView.setPadding(0, 0, 0, height);
                if (paddingCleared) {
                    paddingCleared = false;
                }
            }
        }
    }
}
