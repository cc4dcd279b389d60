/*
 * Holds image-to-video values; the URL and size (default 1024 by 576) go to Params.
 */
package com.caldebex.fotorsdk.api.pojo

class ImageToVideoParams(
    var content: String,
    originalImageUrl: String,
    val userStrength: Float? = 0.3f,
    width: Int = 1024,
    height: Int = 576
) : Params(originalImageUrl, width, height)
