package com.caldebex.fotorsdk.editor.feature;

import com.tradplus.ads.vu2;

public final class BaseAiCreateErrorCallback implements vu2 {
    @Override
    public final void onResult(Object obj) {
        BaseAiCreateFeature.dispatchIgnoreError((Throwable) obj);
    }
}
