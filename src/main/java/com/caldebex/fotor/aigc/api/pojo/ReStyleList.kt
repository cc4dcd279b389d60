package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

/** One style group of an AI avatar result: its id, name, style and images. */
class ReStyleList : Serializable {
    var id: String? = null
    var name: String? = null
    var style: AiAvatarStyleInfo? = null
    var images: List<ReImage>? = null
}
