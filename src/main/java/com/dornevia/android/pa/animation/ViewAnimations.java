/*
 * Helpers that fade views in and out and animate a color, each starting its animation at once and
 * keeping no state between calls. fadeOut and fadeInIfNotVisible check the current visibility and
 * then hand off to animateVisibility, which picks fade-out or fade-in from whether the view is
 * VISIBLE. animateColor drives a text or background color through a ValueAnimator. fadeIn uses the
 * older view-animation framework and never changes visibility.
 */
package com.dornevia.android.pa.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class ViewAnimations {

    /**
     * Fade out view with given duration
     *
     * @param view     to be faded out
     * @param duration of the fadeout animation
     */
    public static void fadeOut(final View view, long duration) {

        // Only a VISIBLE view is faded; an INVISIBLE or GONE view is left as it is, and a null
        // view is ignored.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // The view is VISIBLE here, so animateVisibility takes its fade-out branch and sets
            // GONE once alpha reaches 0.
            animateVisibility(view, duration, View.GONE);
        }
    }

    public static void fadeInIfNotVisible(final View view, long duration) {
        // Runs only for INVISIBLE or GONE views, so animateVisibility takes its fade-in branch and
        // makes the view VISIBLE; the GONE argument is read only by the fade-out branch.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            animateVisibility(view, duration, View.GONE);
        }
    }

    /**
     * Fade a visible view out, or a hidden view in
     *
     * @param view       to be faded out or in
     * @param duration   of the animation
     * @param visibility set on the view once it has faded out
     */
    public static void animateVisibility(final View view, long duration, final int visibility) {

        if (view == null) {
            return;
        }

        // The branch is chosen from visibility, not alpha, so a VISIBLE view whose alpha is
        // already 0 still goes through the fade-out path.
        if (view.getVisibility() == View.VISIBLE) {

            // Only an end value is given, so the animator starts from the view's current alpha; a
            // view at 0.4 fades from 0.4 to 0.
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha);
            alphaAnimator.setDuration(duration);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.start();
            // The requested visibility is applied only when the animation ends, so the view keeps
            // its layout space while it fades; a cancelled animator also reports its end and
            // applies it.
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                }
            });

        } else {

            // Alpha is set to 0 before the view becomes VISIBLE so it does not show at full
            // opacity for a frame before the animator first runs.
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);

            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha);
            alphaAnimator.setDuration(duration);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.start();
        }
    }


    /**
     * Blends from fromColor to toColor over a fixed 500 ms, with ArgbEvaluator interpolating each
     * color channel, and it gives the listener an Integer on every frame.
     */
    public static void animateColor(final View v, int fromColor, int toColor) {
        ValueAnimator colorAnimator = new ValueAnimator();
        colorAnimator.setIntValues(fromColor, toColor);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(500);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Any TextView subclass, such as a Button, gets its text color changed and keeps
                // its background; every other view has its background replaced by a plain color.
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor((Integer) animator.getAnimatedValue());
                } else {
                    v.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            }
        });
        colorAnimator.start();
    }


    /**
     * Fades from 0 to 1 over 500 ms. The animation changes only how the view is drawn, so a view
     * that is not VISIBLE stays hidden.
     */
    public static void fadeIn(View view) {

        if (view == null) {
            return;
        }

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);

        // Passing false lets the fade keep its own DecelerateInterpolator rather than taking one
        // shared by the set.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);

        view.setAnimation(animation);
        view.startAnimation(animation);
    }
}
