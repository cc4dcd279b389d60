package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import com.tradplus.ads.xw5;

/**
 * xw5 adapter whose I(int) passes the int and the bound params to dispatchViewCreated.
 */
public final class EyeParamValueListenerAlt implements xw5 {
    public final EyeParams params;
    public final EyeFilter owner;

    public EyeParamValueListenerAlt(EyeParams eyeParams, EyeFilter eyeFilter) {
        this.params = eyeParams;
        this.owner = eyeFilter;
    }

    @Override
    public final void I(int i) {
        EyeFilter.dispatchViewCreated(params, owner, i);
    }
}
