package com.caldebex.fotorsdk.paid.subscribe;

import com.airbnb.lottie.LottieListener;

/**
 * Lottie failure listener of the loading dialog; a failed animation is ignored.
 */
public final class TestCErrorCallback implements LottieListener
{
    @Override
    public void onResult(Object obj)
    {
        // ignored, as the dialog's own failure listener does: a failed animation just does not show
    }
}
