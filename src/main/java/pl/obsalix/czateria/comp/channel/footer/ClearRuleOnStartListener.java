/*
 * Animation listener that removes RelativeLayout's END_OF rule from the given params when the
 * animation starts; expandPanel uses it so the input container stops being anchored after the
 * button set while it widens.
 */
package pl.obsalix.czateria.comp.channel.footer;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.ui.util.EmptyAnimationListener;

public final class ClearRuleOnStartListener
        extends EmptyAnimationListener
{
    private final RelativeLayout.LayoutParams layoutParams;

    public ClearRuleOnStartListener(final RelativeLayout.LayoutParams layoutParams) {
        super();
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        layoutParams.removeRule(RelativeLayout.END_OF);
    }

}
