package com.caldebex.fotorsdk.paid.subscribe;

import com.tradplus.ads.vu2;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class TestCErrorCallback implements vu2
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeTestCLoadingDialog.reportError((Throwable) obj);
    }
}
