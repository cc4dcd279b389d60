package com.caldebex.fotorsdk.editor.feature.goart;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

/**
 * Parameters of an applied GoArt effect: the effect picture's path and the effect it came from
 * (whose blend and grey flags the filter uses).
 */
public class GoArtParams extends CommunityParams {
    public FxV2Entity mFxEntity;
    private String effectPath;

    public GoArtParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }

    public final String getEffectPath() {
        return effectPath;
    }

    public final void setEffectPath(String path) {
        this.effectPath = path;
    }
}
