package com.caldebex.fotorsdk.editor.widget;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Starts a guide's Lottie animation; NewEditGuideView posts it once the view is laid out.
 */
final class AnimationStarter implements Runnable {
    private final LottieAnimationView lottieView;

    AnimationStarter(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public void run() {
        lottieView.playAnimation();
    }
}
