package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import com.tradplus.ads.xw5;

/**
 * xw5 adapter whose I(int) passes the int and the bound params to dispatchViewIdChanged.
 */
public final class EyeParamValueListener implements xw5 {
    public final EyeParams params;
    public final EyeFilter owner;

    public EyeParamValueListener(EyeParams eyeParams, EyeFilter eyeFilter) {
        this.params = eyeParams;
        this.owner = eyeFilter;
    }

    @Override
    public final void I(int i) {
        EyeFilter.dispatchViewIdChanged(params, owner, i);
    }
}
