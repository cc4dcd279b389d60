package com.caldebex.fotorsdk.filter.params;

/**
 * A scene preset: its id (-1 for none) and the effect script it renders.
 */
public class SenceParams extends EffectBaseParams {

    public SenceParams() {
        super(ParamsType.SENCE);
    }
}
