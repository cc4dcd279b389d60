/*
 * Mouth variant of EyeOrMouthParams, adding nothing beyond passing the ParamsType to its parent.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import com.caldebex.fotorsdk.filter.params.BaseParams;

public final class MouthParams extends EyeOrMouthParams {
    public MouthParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }
}
