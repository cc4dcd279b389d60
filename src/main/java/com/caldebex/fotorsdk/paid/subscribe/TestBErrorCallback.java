package com.caldebex.fotorsdk.paid.subscribe;

import com.tradplus.ads.vu2;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class TestBErrorCallback implements vu2
{
    @Override
    public void onResult(Object obj)
    {
        SubscribeTestBLoadingDialog.reportError((Throwable) obj);
    }
}
