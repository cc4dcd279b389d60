package com.caldebex.fotorsdk.filter.params;

/**
 * Marks the untouched original picture in the edit history. The export renders it as a GPU step
 * with the default empty script, which passes the picture through unchanged.
 */
public class OriginalParams extends BaseParams {

    public OriginalParams() {
        super(ParamsType.ORI);
    }

    @Override
    public boolean isGPUParams() {
        return true;
    }
}
