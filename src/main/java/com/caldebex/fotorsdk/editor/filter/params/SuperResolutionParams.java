/*
 * Holds two boolean flags, superResolution and hasFace, under the SUPER_RESOLUTION params type,
 * each read and written through a plain getter and setter.
 */
package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public class SuperResolutionParams extends CommunityParams {

    /**
     * Both flags start false until their setters run.
     */
    private boolean superResolution;

    private boolean hasFace;

    public SuperResolutionParams() {
        super(BaseParams.ParamsType.SUPER_RESOLUTION);
    }


    public boolean isHasFace() {
        return hasFace;
    }

    public boolean isSuperResolution() {
        return superResolution;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setSuperResolution(boolean superResolution) {
        this.superResolution = superResolution;
    }
}
