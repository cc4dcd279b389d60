/*
 * CommunityParams subclass that adds one settable string, effectPath, and passes the params type
 * straight to the superclass constructor; no check is made on the path here.
 */
package com.caldebex.fotorsdk.editor.feature.changehair;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public class ChangeHairParams extends CommunityParams {
    private String effectPath;

    public ChangeHairParams(BaseParams.ParamsType type) {
        super(type);
    }

    public final String getEffectPath() {
        return effectPath;
    }

    public final void setEffectPath(String str) {
        effectPath = str;
    }
}
