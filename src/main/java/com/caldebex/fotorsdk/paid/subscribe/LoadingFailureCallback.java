/*
 * Lottie failure listener that casts the result to Throwable and passes it to
 * SubscribeLoadingItemHolder.handleFailure, which ignores it.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.airbnb.lottie.LottieListener;

public final class LoadingFailureCallback implements LottieListener
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder.handleFailure((Throwable) obj);
    }
}
