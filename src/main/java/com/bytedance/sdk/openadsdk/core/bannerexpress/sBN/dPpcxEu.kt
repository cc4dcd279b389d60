package com.bytedance.sdk.openadsdk.core.bannerexpress.sBN

/**
 * Miscellaneous string constants.
 */
object dPpcxEu {
    /** The home page location, sent unchanged as an analytics position. */
    @JvmField var hMDa = "home"

    /** The editor's Adjust tool in first-menu analytics (FotorFeaturesContainer). */
    @JvmField var vxMUG = "adjust"

    /** TikTok's share id, one of the platforms a web video may be shared to (ShareSheetDialog). */
    @JvmField var rLzq = "com.ss.android.ugc.trill"

    /** The HSL tool's key among the Adjust tool keys (AdjustFilterType.HSL; AdjustFeature's subscribe guard). */
    @JvmField var AxCxuIGqjlIZJ = "HSL"

    /** The intent extra that carries WebShareActivity's link flag (WebShareActivity.start writes it). */
    @JvmField var IrccOYeVkOa = "extra_type_link"
}
