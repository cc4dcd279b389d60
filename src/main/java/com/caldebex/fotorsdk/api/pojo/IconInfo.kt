/*
 * Holds two required mutable strings, black and white.
 */
package com.caldebex.fotorsdk.api.pojo

data class IconInfo(
    var black: String,
    var white: String,
)
