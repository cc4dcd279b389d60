package com.caldebex.fotorsdk.collage.params;

import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;

/** The collage's background: a colour or picture (BackgroundInfo) and the pack it comes from, if any. */
public class BackgroundParam {

    private BackgroundInfo backgroundInfo;
    private FeatureInternalPack featurePack;

    public BackgroundInfo getBackgroundInfo() {
        return backgroundInfo;
    }

    public void setBackgroundInfo(BackgroundInfo backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    public FeatureInternalPack getFeaturePack() {
        return featurePack;
    }

    public void setFeatureInternalPack(FeatureInternalPack featurePack) {
        this.featurePack = featurePack;
    }
}
