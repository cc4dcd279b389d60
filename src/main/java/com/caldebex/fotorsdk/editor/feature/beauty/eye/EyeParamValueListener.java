package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import com.tradplus.ads.ViewIdCallback;

/**
 * ViewIdCallback adapter whose onViewId(int) passes the int and the bound params to dispatchViewIdChanged.
 */
public final class EyeParamValueListener implements ViewIdCallback {
    public final EyeParams params;
    public final EyeFilter owner;

    public EyeParamValueListener(EyeParams eyeParams, EyeFilter eyeFilter) {
        this.params = eyeParams;
        this.owner = eyeFilter;
    }

    @Override
    public final void onViewId(int i) {
        EyeFilter.dispatchViewIdChanged(params, owner, i);
    }
}
