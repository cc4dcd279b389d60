package com.caldebex.fotorsdk.editor.feature.goart

import com.caldebex.fotorsdk.api.BaseModel
import com.caldebex.goart.ConfigResult

/**
 * The GoArt effect list (api/effect/list/v2): the effect categories, each with its effects.
 * Made from the server's answer (ConfigResult, as the GoArt screen reads it), which
 * GoArtFxViewModel keeps as JSON.
 */
class FxV2Resp : BaseModel() {
    var data: MutableList<FxV2Category>? = null

    companion object {
        /** The answer's effects as one category under the given name; no category when the answer has no list. */
        @JvmStatic
        fun of(config: ConfigResult?, categoryName: String): FxV2Resp = FxV2Resp().apply {
            status = config?.status ?: false
            msg = config?.msg
            code = config?.code
            data = config?.data?.list?.let { list ->
                mutableListOf(FxV2Category("0", categoryName, categoryName, list.mapTo(ArrayList()) { fx ->
                    FxV2Entity().apply {
                        id = fx.id.toString()
                        name = fx.name
                        enName = fx.name
                        url = fx.url
                    }
                }))
            }
        }
    }
}
