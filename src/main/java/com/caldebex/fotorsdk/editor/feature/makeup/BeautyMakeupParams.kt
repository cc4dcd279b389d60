package com.caldebex.fotorsdk.editor.feature.makeup

import com.caldebex.fotorsdk.filter.params.CommunityParams

/**
 * Parameters of an applied AI beauty makeup: the chosen style id travels in temp, and effectPath
 * names the generated result that BeautyMakeupEffectFilter decodes.
 */
class BeautyMakeupParams(type: ParamsType?) : CommunityParams(type) {
    var effectPath: String? = null
}
