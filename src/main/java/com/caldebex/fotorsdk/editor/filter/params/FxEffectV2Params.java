package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.filter.params.EffectsParams;

/**
 * Params of one fx effect applied by the effects feature (and its previews): the effect's id,
 * script, blend and pack, as EffectsParams holds them.
 */
public class FxEffectV2Params extends EffectsParams {

    public FxEffectV2Params() {
        super();
    }
}
