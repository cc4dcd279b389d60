package com.caldebex.fotorsdk.connectivity.LR

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object xlYAdHqEkfM {
    /** Log prefix before the player's position (FotorPlayerView's listener logs). */
    @JvmField var PtbVfzPXffNJGwk = "position ="
    /** Intent extra key of the web page title that WebViewActivity reads (aigc/videoenhancer/VideoEnhancerActivity). */
    @JvmField var ggeTDUImti = "extra_title"
}
