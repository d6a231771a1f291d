/*
 * Listener that, when an animation ends, hides the view with GONE so it takes no layout space,
 * then detaches itself from the view's property animator.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

public final class HideAndClearAnimatorListener extends AnimatorListenerAdapter {

    @NonNull
    public final View view;

    public HideAndClearAnimatorListener(@NonNull View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
        view.animate().setListener(null);
    }
}
