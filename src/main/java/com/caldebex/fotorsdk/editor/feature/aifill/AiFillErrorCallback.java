package com.caldebex.fotorsdk.editor.feature.aifill;

import com.tradplus.ads.vu2;

public final class AiFillErrorCallback implements vu2 {
    public AiFillErrorCallback() {
    }

    /**
     * Casts the result to Throwable. Any other type throws ClassCastException.
     */
    @Override
    public final void onResult(Object obj) {
        AiFillInputFragment.onErrorIgnored((Throwable) obj);
    }
}
