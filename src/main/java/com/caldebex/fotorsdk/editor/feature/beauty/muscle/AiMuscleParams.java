/*
 * Filter parameters for the AI muscle effect, tagged with the BEAUTY_MUSCLE_AI params type. The
 * one added field, the effect path, stays null until it is set.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public class AiMuscleParams extends CommunityParams {
    public AiMuscleParams() {
        super(BaseParams.ParamsType.BEAUTY_MUSCLE_AI);
    }

    private String effectPath;

    public final String getEffectPath() {
        return effectPath;
    }

    public final void setEffectPath(String str) {
        this.effectPath = str;
    }
}
