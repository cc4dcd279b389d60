package com.caldebex.fotorsdk.editor.feature.background;

import com.tradplus.ads.vu2;

public final class BackgroundAdErrorCallback implements vu2 {

    @Override
    public final void onResult(Object error) {
        BackgroundAdHolder.handleError((Throwable) error);
    }
}
