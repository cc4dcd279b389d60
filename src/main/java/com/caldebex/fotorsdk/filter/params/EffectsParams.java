package com.caldebex.fotorsdk.filter.params;

import com.caldebex.fotorsdk.plugins.FeatureInternalPack;

/**
 * An effect from a material pack: its id, script and blend, and the pack it comes from.
 */
public class EffectsParams extends EffectBaseParams {

    private FeatureInternalPack featurePack;

    public EffectsParams() {
        this(ParamsType.FX_EFFECT);
    }

    protected EffectsParams(ParamsType paramsType) {
        super(paramsType);
    }

    public FeatureInternalPack getFeaturePack() {
        return featurePack;
    }

    public void setFeaturePack(FeatureInternalPack featurePack) {
        this.featurePack = featurePack;
    }

    /** Copies id, script, blend and pack from params; null leaves this unchanged. */
    public void setFrom(EffectsParams params) {
        super.setFrom(params);
        if (params != null) {
            this.featurePack = params.featurePack;
        }
    }

    @Override
    public void reset() {
        super.reset();
        featurePack = null;
    }

    @Override
    public BaseParams deepCopy() {
        EffectsParams copy = this instanceof BorderParams ? new BorderParams() : new EffectsParams();
        copy.setPng(isPng());
        copy.setAspectRatio(getAspectRatio());
        copy.setHasProRatio(isHasProRatio());
        copy.setFrom(this);
        return copy;
    }
}
