/*
 * CommunityParams subclass that adds one integer, blendProgress, with a plain getter and setter;
 * it starts at 0, is stored as given with no range check, and the params type goes to the
 * superclass.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public final class ColorizeParams extends CommunityParams {

    private int blendProgress;

    public ColorizeParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }

    public final int getBlendProgress() {
        return this.blendProgress;
    }

    public final void setBlendProgress(int i) {
        this.blendProgress = i;
    }
}
