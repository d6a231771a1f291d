package pl.obsalix.czateria.comp.main.popup.common;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.ui.util.EmptyAnimationListener;

 /**
  * At the end of an animation, anchors the view before the clear button again and makes it
  * visible. This undoes ClearStartOfRuleListener.
  */
 public final class RestoreStartOfRuleListener extends EmptyAnimationListener {

    public final RelativeLayout.LayoutParams layoutParams;
    public final SearchLayout.SearchTextWatcher searchLayout;

    public RestoreStartOfRuleListener(SearchLayout.SearchTextWatcher searchLayout, RelativeLayout.LayoutParams layoutParams) {
        this.searchLayout = searchLayout;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layoutParams.addRule(RelativeLayout.START_OF, searchLayout.owner.binding.clearButton.getId());
        searchLayout.owner.binding.clearButton.setVisibility(View.VISIBLE);
    }
}
