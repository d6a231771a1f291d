/*
 * No-op animation listener: subclasses may override start and end, while repeat stays empty.
 */
package app.ui.util;

import android.view.animation.Animation;

public class EmptyAnimationListener implements Animation.AnimationListener {

    public void onAnimationStart(Animation animation) {}

    public void onAnimationEnd(Animation animation) {}

    public final void onAnimationRepeat(Animation animation) {}
}
