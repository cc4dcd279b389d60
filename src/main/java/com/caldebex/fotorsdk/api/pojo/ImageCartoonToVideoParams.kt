/*
 * Holds cartoon-to-video request values; the image URL and size go to Params, and the remaining
 * settings stay here as properties.
 */
package com.caldebex.fotorsdk.api.pojo

class ImageCartoonToVideoParams(
    var content: String,
    originalImageUrl: String,
    width: Int = 1024,
    height: Int = 576,
    var customAppName: String = "fotorAndroid",
    var templateId: String = "",
    val userStrength: Float? = 0.3f,
    val pictureNums: Int = 1,
    val upscale: String = "2 0.75"
) : Params(originalImageUrl, width, height)
