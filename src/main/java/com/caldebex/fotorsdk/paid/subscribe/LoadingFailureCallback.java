package com.caldebex.fotorsdk.paid.subscribe;

import com.tradplus.ads.vu2;

/**
 * Lottie failure listener. It casts to Throwable and hands over to the holder, which ignores it.
 */
public final class LoadingFailureCallback implements vu2
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder.handleFailure((Throwable) obj);
    }
}
