/*
 * Listener that, when an animation ends, detaches itself from the view's property animator so
 * later animate() calls on that view don't fire it again.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

public final class AnimatorEndClearListener extends AnimatorListenerAdapter {

    @NonNull
    public final View view;

    public AnimatorEndClearListener(@NonNull View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.animate().setListener(null);
    }
}
