/*
 * Parameter type for eye or mouth effects; it adds nothing to ChangeHairParams and only passes the
 * ParamsType through.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import com.caldebex.fotorsdk.editor.feature.changehair.ChangeHairParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;

public class EyeOrMouthParams extends ChangeHairParams {
    public EyeOrMouthParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }
}
