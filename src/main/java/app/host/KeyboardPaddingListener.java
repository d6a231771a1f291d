/*
 * Keeps a content view clear of the soft keyboard by setting its bottom padding from the window's
 * visible display frame on each global layout, on API 29 and below only. It also owns a
 * DrawListener and a ScrollListener built around itself, and both read the same decor view. A
 * static helper hides the keyboard for the focused view.
 */
package app.host;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import logging.Logger2;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fixed at -50 px in the constructor and added to the decor view's on-screen y.
     */
    public final int keyboardOffset;

    public final View decorView;

    public final View contentView;

    /**
     * Display height in pixels, read once at construction and not refreshed afterwards.
     */
    public final int screenHeight;
    public final DrawListener drawListener;
    public final ScrollListener scrollListener;
    /**
     * True while the content view's bottom padding has been cleared.
     */
    public boolean paddingReset = true;

    public KeyboardPaddingListener(FragmentActivity activity, View contentView) {

        this.drawListener = new DrawListener(this);
        this.scrollListener = new ScrollListener(this);
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.keyboardOffset = -50;
    }

    /**
     * Does nothing for a null activity or when no view has focus, because hiding the keyboard
     * needs the focused view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT <= 29) {
            Rect visibleFrame = new Rect();
            this.decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int[] location = new int[2];
            this.decorView.getLocationOnScreen(location);
            Object[] newArgs = {Integer.valueOf(this.contentView.getTop()), Integer.valueOf(location[0]), Integer.valueOf(location[1])};
            Logger2.logWriter.debug("onGlob _________________:  %d, x: %d, y: %d", newArgs);
            // Example: screenHeight 2000, decor y 0 and visible bottom 1200 give an offset of -50
            // and padding of 2000 - 1200 - 50 = 750. With the keyboard hidden, bottom is 2000 and
            // padding equals offset.
            int offset = this.keyboardOffset + location[1];
            int bottom = Math.min(visibleFrame.bottom, this.screenHeight);
            // Bottom padding that keeps the content above the soft keyboard.
            int padding = this.screenHeight - bottom + offset;
            Object[] newArgs2 = {Integer.valueOf(this.screenHeight), Integer.valueOf(bottom), Integer.valueOf(offset)};
            Logger2.logWriter.debug("height: %d, bottom: %d, pp: %d", newArgs2);

            // Padding equal to offset means the visible frame reaches the bottom of the screen, so
            // any existing padding is cleared.
            if (padding == offset) {
                if (this.contentView.getPaddingBottom() != 0) {
                    this.contentView.setPadding(0, 0, 0, 0);
                    this.paddingReset = true;
                }
                return;
            }

            if (this.contentView.getPaddingBottom() == padding) {
                return;
            }

            // Left, top and right padding are set to zero along with the bottom.
            this.contentView.setPadding(0, 0, 0, padding);
            this.paddingReset = false;
        }
    }
}
