/*
 * Runnable that starts playback of the stored Lottie view through
 * SubscribeLoadingItemHolder.startAnimation; the holder posts it 200 ms after setting the
 * animation file.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingAnimationRunnable implements Runnable
{
    public final LottieAnimationView animationView;

    public LoadingAnimationRunnable(LottieAnimationView animationView)
    {
        this.animationView = animationView;
    }

    @Override
    public void run()
    {
        SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder.startAnimation(this.animationView);
    }
}
