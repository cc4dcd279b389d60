/*
 * Serializable bundle linking a ReImage to a style, both by styleId and by AiAvatarStyleInfo.
 */
package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

class ReStyleItem (
        var image: ReImage? = null,
        var styleId: String? = "",
        var style: AiAvatarStyleInfo? = null): Serializable
