/*
 * Social link entry whose link and optional iconInfo can be changed.
 */
package com.caldebex.fotorsdk.api.pojo

data class SocialUrl(
        val id: String,
        var link: String,
        val icon: String,
        var iconInfo: IconInfo?
)
