/*
 * Scroll-change callback bound to a KeyboardPaddingListener. On each scroll change it reads the
 * owner's decor view visible frame and screen position, then logs the content view's top together
 * with the decor view's x and y at debug level.
 */
package app.host;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import logging.Logger2;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final KeyboardPaddingListener owner;

    public ScrollListener(KeyboardPaddingListener keyboardPaddingListener) {
        this.owner = keyboardPaddingListener;
    }

    @Override
    public final void onScrollChanged() {
        KeyboardPaddingListener keyboardPaddingListener = this.owner;
        Rect visibleFrame = new Rect();
        keyboardPaddingListener.decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        keyboardPaddingListener.decorView.getLocationOnScreen(location);
        Object[] newArgs = {Integer.valueOf(keyboardPaddingListener.contentView.getTop()), Integer.valueOf(location[0]), Integer.valueOf(location[1])};
        Logger2.logWriter.debug("onScroll _________________:  %d, x: %d, y: %d", newArgs);
    }
}
