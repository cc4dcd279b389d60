package com.caldebex.fotorsdk.filter.params;

/**
 * A frame from a border pack: its id, script and the pack it comes from.
 */
public class BorderParams extends EffectsParams {

    public BorderParams() {
        super(ParamsType.BORDER);
    }
}
