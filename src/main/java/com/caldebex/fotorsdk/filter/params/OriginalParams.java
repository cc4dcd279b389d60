package com.caldebex.fotorsdk.filter.params;

/**
 * Marks the untouched original picture in the edit history.
 */
public class OriginalParams extends BaseParams {

    public OriginalParams() {
        super(ParamsType.ORI);
    }
}
