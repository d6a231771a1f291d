/*
 * Animation listener that removes the START_OF rule from the given RelativeLayout params when its
 * animation starts, so the view stops being placed before a sibling.
 */
package pl.obsalix.czateria.comp.main.popup.common;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.ui.util.EmptyAnimationListener;

public final class ClearStartOfRuleListener extends EmptyAnimationListener {

    public final RelativeLayout.LayoutParams layoutParams;

    public ClearStartOfRuleListener(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layoutParams.removeRule(RelativeLayout.START_OF);
    }
}
