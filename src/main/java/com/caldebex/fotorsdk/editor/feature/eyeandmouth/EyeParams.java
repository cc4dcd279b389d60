/*
 * Eye variant of EyeOrMouthParams, adding nothing beyond passing the ParamsType to its parent.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import com.caldebex.fotorsdk.filter.params.BaseParams;

public final class EyeParams extends EyeOrMouthParams {
    public EyeParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }
}
