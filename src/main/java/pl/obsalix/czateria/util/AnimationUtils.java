/*
 * Fades views in and out over 150 ms through each view's ViewPropertyAnimator, and builds a 70 ms
 * Animation that grows or shrinks a view's layout width. Callers start that Animation themselves.
 */
package pl.obsalix.czateria.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationUtils
{
    public static void fadeIn(final View view)
    {
        // Visibility and zero alpha are set before animating, so the fade always starts from fully
        // transparent, even if the view was hidden or half faded.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate()
                .setDuration(150L)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // The view's animator is reused by later animate() calls and keeps its
                        // listener, so the listener is cleared here to stop this callback from
                        // firing for the next animation.
                        view.animate().setListener(null);
                    }
                });
    }

    public static void fadeOut(final View view)
    {
        view.animate()
                .setDuration(150L)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Hiding only after the fade ends keeps the view visible while it fades.
                        // Clearing the listener afterwards stops a later fadeIn from ending with
                        // the view set to GONE.
                        view.setVisibility(View.GONE);
                        view.animate().setListener(null);
                    }
                });
    }

    public static Animation createWidthAnimation(View v, int dx, int currentWidth)
    {
        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Width moves linearly with the interpolated time from currentWidth to
                // currentWidth + dx, for example 100 + (int)(50 * 0.5) = 125 halfway; a negative
                // dx shrinks the view.
                v.getLayoutParams().width = currentWidth + (int) (dx * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        animation.setDuration(70);

        return animation;
    }
}
