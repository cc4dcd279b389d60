package com.caldebex.fotorsdk.editor.feature.goart

import com.caldebex.fotorsdk.api.BaseModel

/**
 * The GoArt effect list (api/effect/list/v2): the effect categories, each with its effects.
 * GoArtFxViewModel keeps the last one as JSON and reads it back with Gson.
 */
class FxV2Resp : BaseModel() {
    var data: MutableList<FxV2Category>? = null
}
