/*
 * Holds one background-removal job, extending the upscaler task with optional contour, ratio and
 * expand settings plus an applied output URI that takes precedence over the raw result.
 */
package com.caldebex.fotor.bgremoval

import com.caldebex.fotor.upscaler.UpscalerTask
import com.caldebex.fotorsdk.api.pojo.ContourItem
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo

data class BgRemovalTask(
    override val type: Int,
    override var status: Int = 0,
    override val originalUri: String,
    override var resultUri: String = "",
) : UpscalerTask(type, status, originalUri, resultUri), INonProguard {
    var expandData: BaseArtInfo? = null
    var appliedUri: String = ""
    var contourItem: ContourItem? = null
    var contourSize: Float? = null
    var contourColor: Int? = null
    var ratioInfo: CommonRatioInfo? = null
    /**
     * Returns appliedUri once it is non-empty, otherwise resultUri.
     */
    override val succeedUri: String
        get() = appliedUri.ifEmpty { resultUri }
}
