package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

/**
 * Params of the old photo restorer step (type OLD_PHOTO_RESTORER); it carries no values of its own.
 */
public class OldPhotoRestorerParams extends CommunityParams {

    public OldPhotoRestorerParams() {
        super(BaseParams.ParamsType.OLD_PHOTO_RESTORER);
    }
}
