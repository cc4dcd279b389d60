/*
 * Parameter object for the BEAUTY_CLOTHES_AI type, built on CommunityParams and adding one effect
 * path string, which stays null until setEffectPath is called.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public class AiClothesParams extends CommunityParams {


    private String effectPath;

    public AiClothesParams() {
        super(BaseParams.ParamsType.BEAUTY_CLOTHES_AI);
    }

    public final String getEffectPath() {
        return effectPath;
    }

    public final void setEffectPath(String str) {
        this.effectPath = str;
    }
}
