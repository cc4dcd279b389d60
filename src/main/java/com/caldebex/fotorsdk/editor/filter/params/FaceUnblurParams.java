package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

/**
 * Params of the face unblur step (type FACE_UNBLUR); it carries no values of its own.
 */
public class FaceUnblurParams extends CommunityParams {

    public FaceUnblurParams() {
        super(BaseParams.ParamsType.FACE_UNBLUR);
    }
}
