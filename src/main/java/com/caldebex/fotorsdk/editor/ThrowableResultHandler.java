package com.caldebex.fotorsdk.editor;

import com.tradplus.ads.vu2;

/**
 * The result must be a Throwable, or the cast throws.
 */
public final class ThrowableResultHandler implements vu2 {

    @Override
    public final void onResult(Object result) {
        FotorEditorActivity.bridgeLogBottomAdError((Throwable) result);
    }
}
