package com.caldebex.fotorsdk.paid.subscribe;

import com.airbnb.lottie.LottieListener;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class TestCErrorCallback implements LottieListener
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeTestCLoadingDialog.reportError((Throwable) obj);
    }
}
