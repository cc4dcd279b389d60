package com.caldebex.fotorsdk.paid.subscribe;

import com.airbnb.lottie.LottieListener;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class TestBErrorCallback implements LottieListener
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeTestBLoadingDialog.reportError((Throwable) obj);
    }
}
