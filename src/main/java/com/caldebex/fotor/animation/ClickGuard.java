package com.caldebex.fotor.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Blocks clicks while an enter or exit animation runs: switched on before the animation starts,
 * switched off when the animation it listens to ends or is cancelled.
 */
public class ClickGuard extends AnimatorListenerAdapter {

    private boolean guardActive;

    public void setGuardActive(boolean active) {
        guardActive = active;
    }

    public boolean isBlocked() {
        return guardActive;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        guardActive = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        guardActive = false;
    }
}
