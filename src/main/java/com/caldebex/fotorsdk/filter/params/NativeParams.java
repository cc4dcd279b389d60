package com.caldebex.fotorsdk.filter.params;

/**
 * Params whose genScript() is run by the image engine (libcge) on the GPU.
 */
public abstract class NativeParams extends BaseParams {

    public NativeParams(ParamsType paramsType) {
        super(paramsType);
    }

    @Override
    public boolean isGPUParams() {
        return true;
    }
}
