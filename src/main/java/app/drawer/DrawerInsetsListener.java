/*
 * Applies window insets to the DrawerLayout the listener is attached to, then consumes them.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.WindowInsetsCompat;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        final var drawerLayout = (DrawerLayout) v;
        final var lastInsets = insets;
        final var topInset = lastInsets.getSystemWindowInsetTop() > 0;
        // Remember the insets and whether a top inset has to be drawn.
        drawerLayout.setChildInsets(WindowInsetsCompat.toWindowInsetsCompat(lastInsets), topInset);
        // Drawing is skipped only when there is neither a top inset to paint nor a background.
        drawerLayout.setWillNotDraw(!topInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        // The system window insets are consumed so they are not applied again further down the
        // view tree.
        return insets.consumeSystemWindowInsets();
    }
}
