/*
 * Holds desktop and mobile item lists with their export sizes and a version string.
 */
package com.caldebex.fotor.api.pojo

import java.io.Serializable

data class WallpaperConfig(
    val desktop: List<ItemConfig>,
    val desktopExportSizeH: Int,
    val desktopExportSizeV: Int,
    val mobile: List<ItemConfig>,
    val mobileExportSizeH: Int,
    val mobileExportSizeV: Int,
    val version: String
): Serializable
