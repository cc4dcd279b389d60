package com.bytedance.sdk.openadsdk.core.bannerexpress.sBN

/**
 * Miscellaneous string constants.
 */
object dPpcxEu {
    /** The home page location, sent unchanged as an analytics position. */
    @JvmField var hMDa = "home"
}
