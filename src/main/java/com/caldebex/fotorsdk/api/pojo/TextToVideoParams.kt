/*
 * Text-to-video request options; the source image URL and size (1024 by 576 by default) are passed
 * to Params, and the other fields default to empty strings or fixed values.
 */
package com.caldebex.fotorsdk.api.pojo

class TextToVideoParams(
        var content: String = "",
        var negativePrompt: String = "",
        var templateId: String = "",
        val pictureNums: Int = 1,
        var whProportion: String = "1ee97e48-185d-4e92-be9c-698d0162af03",
        val upscale: String = "2 0.75",
        var customAppName: String = "sampleAppAndroid",
        var prompt: String = "",
        originalImageUrl: String = "",
        width: Int = 1024,
        height: Int = 576,
) : Params(originalImageUrl, width, height)
