/*
 * Slides a CoordinatorLayout child off the bottom edge and back by animating its translationY in
 * response to scroll direction. VerticalScrollingBehavior turns nested scrolls and flings into a
 * direction of 1, -1 or 0. handleScrollDirection collapses on 1 and expands on -1, but only when
 * the expanded flag records the opposite state. The collapsed offset comes from the
 * OnBehaviorExpandListener when one is set, otherwise from the child's height, and that listener
 * is told of each scroll-driven state change. One ValueAnimator is created lazily and reused for
 * every move, so starting a new move cancels the one in progress.
 */
package com.caldebex.fotorsdk.widget.lib.bottomnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomNavBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Shared by all instances; each slide slows down as it approaches its target.
     */
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Tracks the state last asked for, not the current translation: it flips as soon as a move
     * starts, before the animation finishes.
     */
    private boolean expanded = true;
    /**
     * Created on the first move and reused afterwards; its update listener keeps the layout and
     * child passed to that first call.
     */
    private ValueAnimator translationAnimator;
    private OnBehaviorExpandListener expandListener;

    public BottomNavBehavior() {
        super();
    }

    public BottomNavBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean onVerticalFling(final CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, int direction) {
        handleScrollDirection(coordinatorLayout, child, direction);
        // Reports the fling as consumed to CoordinatorLayout. A direction of 0, which is sent for
        // an unconsumed fling, changes nothing.
        return true;
    }

    @Override
    protected void onVerticalScrolled(CoordinatorLayout coordinatorLayout, V child,
            int scrollDirection, int dy, int direction) {
        //Unused
    }

    @Override
    protected void onVerticalNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View target, int dxConsumed, int dyConsumed, int direction) {
        handleScrollDirection(coordinatorLayout, child, direction);
    }

    /**
     * Direction 0, or a direction that matches the recorded state, falls through both branches.
     * Repeated scroll events in one direction therefore start only one animation.
     */
    private void handleScrollDirection(CoordinatorLayout coordinatorLayout, V child, int direction) {
        if (direction == -1 && !expanded) {
            // expand
            animateTranslation(coordinatorLayout, child, 0);
            expanded = true;
            if (expandListener != null) {
                expandListener.onExpandStateChanged(this, true);
            }
        } else if (direction == 1 && expanded) {
            // collapse
            int offset = expandListener != null ? expandListener.getCollapsedOffset() : child.getHeight();
            animateTranslation(coordinatorLayout, child, offset);
            if (expandListener != null) {
                expandListener.onExpandStateChanged(this, false);
            }
            expanded = false;
        }
    }

    private void animateTranslation(final CoordinatorLayout coordinatorLayout, final V child,
            final int toTranslationY) {
        // Rounded to whole pixels because the animator runs on int values. Starting from the
        // current value lets a reversed move continue from mid-animation instead of jumping.
        int fromTranslationY = Math.round(ViewCompat.getTranslationY(child));
        // Already at the target: stop any running move so it cannot carry the view away from this
        // position.
        if (fromTranslationY == toTranslationY) {
            cancelAnimation();
            return;
        }

        if (translationAnimator == null) {
            translationAnimator = new ValueAnimator();
            translationAnimator.setInterpolator(INTERPOLATOR);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translation = (Integer) animation.getAnimatedValue();
                    applyTranslation(BottomNavBehavior.this, coordinatorLayout, child, translation);
                }
            });
        } else {
            // The reused animator must be stopped before new values are set on it.
            translationAnimator.cancel();
        }

        // Dividing by density gives the distance in dp, not a speed. The next line turns it into a
        // duration of about 300 dp per second, e.g. 168 px at density 3 is 56 dp, which gives
        // round(56 * 1000 / 300) = 187 ms.
        float pixelsPerSecond = Math.abs(fromTranslationY - toTranslationY) /
                coordinatorLayout.getResources().getDisplayMetrics().density;
        translationAnimator.setDuration(Math.round(pixelsPerSecond * 1000.0F / 300.0F));

        translationAnimator.setIntValues(fromTranslationY, toTranslationY);
        translationAnimator.start();
    }

    private void cancelAnimation() {
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.cancel();
        }
    }

    private void setTranslation(CoordinatorLayout coordinatorLayout, V child,
            int translation) {
        ViewCompat.setTranslationY(child, translation);
    }

    /**
     * Throws IllegalArgumentException when the view's layout params are not CoordinatorLayout
     * params. Returns null when the attached behavior is of another type.
     */
    public static <V extends View> BottomNavBehavior<V> getBehavior2(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomNavBehavior)) {
            return null;
        }
        return (BottomNavBehavior) behavior;
    }

    /**
     * Does nothing unless the view's direct parent is a CoordinatorLayout and the requested state
     * differs from the recorded one. Unlike scroll-driven changes, it does not notify the expand
     * listener.
     */
    public void setExpanded(V view, boolean expand, boolean immediately) {
        if (view.getParent() instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.getParent();
            if (expand != expanded) {
                // Stops any running scroll-triggered move so it cannot overwrite the new
                // translation.
                cancelAnimation();
                expanded = expand;
                int translation = 0;
                if (expandListener != null) {
                    translation = expand ? 0 : expandListener.getCollapsedOffset();
                } else {
                    translation = expand ? 0 : view.getHeight();
                }
                if (immediately) {
                    animateTranslation(coordinatorLayout, view, translation);
                } else {
                    setTranslation(coordinatorLayout, view, translation);
                }
            }
        }
    }

    public void setExpandListener(OnBehaviorExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Lets the owner choose the collapsed translation and be told of expand and collapse changes
     * triggered by scrolling.
     */
    public interface OnBehaviorExpandListener {
        void onExpandStateChanged(BottomNavBehavior behavior, boolean expand);

        int getCollapsedOffset();
    }

    /**
     * Static bridge so the animator's anonymous listener can reach the private setTranslation.
     */
    static void applyTranslation(BottomNavBehavior behavior, CoordinatorLayout layout, View view, int transition) {
        behavior.setTranslation(layout, view, transition);
    }


}
