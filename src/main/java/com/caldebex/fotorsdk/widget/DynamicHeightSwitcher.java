/*
 * A FrameLayout that swaps its bottom-aligned child for a new view while animating its own height
 * between the two. switchView compares the requested height with the last child's height to choose
 * the shrinking or expanding path. Each path builds one AnimatorSet that slides and fades the old
 * child out downward, slides and fades the new child in from below, and drives the container's
 * layout height, then hands the caller's listener to a delegate. runningAnimator is shared so that
 * a new switch cancels one still running. animateHeight and animateChildHeight resize the first
 * child directly with short standalone animators.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;

public class DynamicHeightSwitcher extends FrameLayout {
    /**
     * Milliseconds applied to the whole AnimatorSet of a switch; AnimatorSet.setDuration overrides
     * each child animator's own duration. The two height-only animations use a fixed 150 instead.
     */
    private int animDuration = 400;
    /**
     * The switch animation in flight, or null. Both replace methods set it, and
     * AnimatorListenerDelegate clears it when the set ends, so a later switch can cancel it first.
     */
    private AnimatorSet runningAnimator;
    private void replaceViewExpanding(final View oldView, final View oldNewView, int newHeight, Animator.AnimatorListener listener) {

        // Cancelling fires the old set's end listeners, so its outgoing view is removed and the
        // old delegate nulls runningAnimator. The new set is assigned only afterwards so that null
        // does not overwrite it.
        if(runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }

        runningAnimator = new AnimatorSet();

        // Step 1 Animate olsView fade-out by translating & alpha change
        Animator animator11 = ObjectAnimator.ofFloat(oldView, "translationY", 0, oldView.getHeight());
        // The old view leaves the container only once its slide has finished.
        animator11.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(oldView);

                // Alpha is reset to 1 so the same view can be shown again later without staying
                // invisible.
                oldView.setAlpha(1.0f);
            }
        });
        ObjectAnimator animator12 = ObjectAnimator.ofFloat(oldView, "alpha", 1.0f, 0);

        // Step 2 Animate container height from oldHeight =》oldView.height to =>newView.height
        ValueAnimator animator2 = ValueAnimator.ofInt(oldView.getHeight(), newHeight);
        // Each frame writes the interpolated value into this container's own layout params and
        // requests layout, so going from 300 to 500 the container grows through the values
        // between. The container must already have layout params, that is, be attached to a
        // parent.
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int heightValue = (int) animation.getAnimatedValue();

                getLayoutParams().height = heightValue;
                requestLayout();
            }
        });
        animator2.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the run the container wraps its content again, so later size changes of
                // its child are followed instead of the last animated pixel value.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });

        // Step 3 Animate oldNewView fade-in by translating & alpha change
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, newHeight);
        // Bottom gravity with an exact height keeps the new view anchored to the container's
        // bottom edge while the container itself is still changing size.
        layoutParams.gravity = Gravity.BOTTOM;

        // addView throws if the view already has a parent, so it is first detached from whichever
        // parent holds it, which may be this container.
        if(oldNewView.getParent() != null) {
            ((ViewGroup)oldNewView.getParent()).removeView(oldNewView);
        }

        addView(oldNewView, layoutParams);

        // Translation and alpha are set before the set starts, so the view never shows at rest: it
        // begins a full newHeight below its slot, fully transparent, and slides up to 0.
        oldNewView.setTranslationY(newHeight);
        ObjectAnimator animator31 = ObjectAnimator.ofFloat(oldNewView, "translationY", newHeight, 0);
        oldNewView.setAlpha(0.0f);
        ObjectAnimator animator32 = ObjectAnimator.ofFloat(oldNewView, "alpha", 0.0f, 1.0f);

        runningAnimator.setDuration(animDuration);
        // All five animations start together and share animDuration, so fade-out, fade-in and
        // resize finish on the same frame.
        runningAnimator.playTogether(animator11, animator12, animator31, animator32, animator2);
        runningAnimator.addListener(new AnimatorListenerDelegate(listener));
        runningAnimator.start();
    }

    /**
     * Runs the same steps as replaceViewExpanding for a new height smaller than the current child.
     * Only the order in which the five animators are listed differs, and playTogether starts them
     * all at once regardless.
     */
    private void replaceViewShrinking(final View oldView, final View oldNewView, int newHeight, Animator.AnimatorListener listener) {

        if(runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }

        runningAnimator = new AnimatorSet();

        // Step 2 Animate olsView fade-out by translating & alpha change
        // 2.1 Animate oldView add down animation with alpha 0
        Animator animator21 = ObjectAnimator.ofFloat(oldView, "translationY", 0, oldView.getHeight());
        animator21.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(oldView);

                oldView.setAlpha(1.0f);
            }
        });
        // 2.2 Animate oldView alpha change 1=> 0
        ObjectAnimator animator22 = ObjectAnimator.ofFloat(oldView, "alpha", 1.0f, 0);

        // Step 2 Animate container height from oldHeight =》oldView.height to =>newView.height
        ValueAnimator animator1 = ValueAnimator.ofInt(oldView.getHeight(), newHeight);
        // Frames run downward, for example from 500 to 300, with the same layout update as the
        // expanding path.
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int heightValue = (int) animation.getAnimatedValue();

                getLayoutParams().height = heightValue;
                requestLayout();
            }
        });
        animator1.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });

        // Step 3 Animate oldNewView fade-in by translating & alpha change
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, newHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        if(oldNewView.getParent() != null) {
            ((ViewGroup)oldNewView.getParent()).removeView(oldNewView);
        }
        addView(oldNewView, layoutParams);

        oldNewView.setTranslationY(newHeight);
        ObjectAnimator animator31 = ObjectAnimator.ofFloat(oldNewView, "translationY", newHeight, 0);
        oldNewView.setAlpha(0.0f);
        ObjectAnimator animator32 = ObjectAnimator.ofFloat(oldNewView, "alpha", 0.0f, 1.0f);

        runningAnimator.setDuration(animDuration);
        runningAnimator.playTogether(animator22, animator21, animator31, animator32, animator1);
        runningAnimator.addListener(new AnimatorListenerDelegate(listener));
        runningAnimator.start();
    }

    /**
     * Shorthand for a switch with no completion callback.
     */
    public void showView(View view, int height) {
        switchView(view, height, null);
    }

    public void switchView(View view, int newHeight, Animator.AnimatorListener listener) {
        // With no child there is nothing to animate: the view is added at once and the listener is
        // told it ended, receiving null in place of an Animator.
        if(getChildCount() <= 0) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, newHeight);
            layoutParams.gravity = Gravity.BOTTOM;
            // addView throws IllegalStateException when the view already has a parent. That case
            // is only logged, and the listener is still called.
            try {
                addView(view, layoutParams);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if(listener != null) {
                listener.onAnimationEnd(null);
            }
        } else {
            View oldView = getChildAt(getChildCount() - 1);
            // Only the last added child is compared. An equal height takes the expanding path.
            if(newHeight < oldView.getHeight()) {
                replaceViewShrinking(oldView, view, newHeight, listener);
            } else {
                replaceViewExpanding(oldView, view, newHeight, listener);
            }
        }
    }

    /**
     * Animates both this container and its first child to destHeight over 150 ms, starting from
     * the child's current height. It needs at least one child. This animator is not stored in
     * runningAnimator, so a switch does not cancel it.
     */
    public void animateHeight(int destHeight, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(getChildAt(0).getHeight(), destHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int heightValue = (int) animation.getAnimatedValue();

                getLayoutParams().height = heightValue;
                getChildAt(0).getLayoutParams().height = heightValue;
                requestLayout();
            }
        });

        if(listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(150);
        animator.start();
    }

    /**
     * Like animateHeight, but it also forwards every frame to updateListener before resizing, and
     * it forces gravities: the container to the bottom of its parent, the child to the top of the
     * container. The container's params are cast to LinearLayout.LayoutParams, so its parent must
     * be a LinearLayout or the first frame throws ClassCastException.
     */
    public void animateChildHeight(int destHeight, Animator.AnimatorListener listener,
                                   final ValueAnimator.AnimatorUpdateListener updateListener) {
        final View childView = getChildAt(0);
        ValueAnimator animator = ValueAnimator.ofInt(childView.getHeight(), destHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int heightValue = (int) animation.getAnimatedValue();
                if(updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }

                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) getLayoutParams();
                containerParams.gravity = Gravity.BOTTOM;
                containerParams.height = heightValue;

                FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
                itemParams.gravity = Gravity.TOP;
                itemParams.height = heightValue;

                // Setting the same params object again makes the child request layout too, besides
                // the container's requestLayout below.
                childView.setLayoutParams(itemParams);
                requestLayout();
            }
        });

        if(listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(150);
        animator.start();
    }

    public DynamicHeightSwitcher(Context context) {
        super(context);
    }

    public DynamicHeightSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimDuration(int duration) {
        this.animDuration = duration;
    }

    /**
     * Wraps a caller listener that may be null, so switch animations can clear runningAnimator on
     * completion whether or not anyone is listening.
     */
    private class AnimatorListenerDelegate implements Animator.AnimatorListener {

        private final Animator.AnimatorListener listener;

        AnimatorListenerDelegate(Animator.AnimatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if(listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(listener != null) {
                listener.onAnimationEnd(animation);
            }

            // This runs on a normal end and also after a cancel, since Animator.cancel also
            // delivers onAnimationEnd.
            runningAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if(listener != null) {
                listener.onAnimationCancel(animation);
                runningAnimator = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if(listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }
    }
}
