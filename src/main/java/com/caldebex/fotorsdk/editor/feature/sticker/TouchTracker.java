/*
 * Holds the last down point and an animating flag, shared between the panel's touch handlers and
 * its height animations, whose callbacks flip the flag. Ending an animation resets the down point
 * to -1, so the panel's drag check rejects moves until a new down is recorded.
 */
package com.caldebex.fotorsdk.editor.feature.sticker;

import android.animation.Animator;

import com.caldebex.fotorsdk.widget.utils.AnimationListenerBase;

public class TouchTracker extends AnimationListenerBase {
    private float downX = -1;
    private float downY = -1;
    private boolean animating = false;

    public float getDownX() {
        return downX;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
        downX = downY = -1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animating = true;
    }
}
