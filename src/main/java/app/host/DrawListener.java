/*
 * Draw callback bound to a KeyboardPaddingListener; on each draw it reads the owner's decor view
 * visible display frame and on-screen location into fresh local objects, and leaves the listener's
 * state unchanged.
 */
package app.host;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final KeyboardPaddingListener owner;

    public DrawListener(KeyboardPaddingListener keyboardPaddingListener) {
        this.owner = keyboardPaddingListener;
    }

    @Override
    public final void onDraw() {
        KeyboardPaddingListener keyboardPaddingListener = this.owner;
        Rect visibleFrame = new Rect();
        keyboardPaddingListener.decorView.getWindowVisibleDisplayFrame(visibleFrame);
        keyboardPaddingListener.decorView.getLocationOnScreen(new int[2]);
    }
}
