package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

/** One style an AI avatar task was ordered with: its id and name. */
class StyleList : Serializable {
    var id: String? = null
    var name: String? = null
}
