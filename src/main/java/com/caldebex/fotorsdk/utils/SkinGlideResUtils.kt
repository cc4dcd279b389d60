package com.caldebex.fotorsdk.utils

import com.caldebex.fotorsdk.R
import com.tradplus.ads.ThemeManager

/** Glide placeholder and error images that follow the current skin (light or dark theme). */
object SkinGlideResUtils {

    /** Placeholder of a picture while it loads, or when it fails. */
    @JvmStatic
    fun getGlideImagePlaceHolder(): Int =
        if (ThemeManager.getInstance().isLightTheme) R.drawable.placeholder_discover_bg_light
        else R.drawable.placeholder_discover_bg

    /**
     * Placeholder of a user's avatar. Callers pass whether the user was deleted; the tree holds one
     * default avatar image, which both cases show.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun getGlideAvatar(deleted: Boolean? = false): Int = R.drawable.ic_aigc_contest_waterfalls_avatar_default
}
