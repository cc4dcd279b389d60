/*
 * Holds request parameters: a source image URL plus an output size that defaults to 1024 by 576.
 * Companion factories build the text, image and cartoon subclasses and return each one typed as
 * this base class, so callers see only Params.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

/**
 * Open so the subclasses built below can extend it; Serializable lets an instance be passed whole
 * where Java serialization is used.
 */
open class Params(
    val originalImageUrl: String,
    val width: Int = 1024,
    val height: Int = 576,
) : INonProguard, Serializable {

    companion object {
        /**
         * The text path passes no image URL or size; count defaults to 1 when omitted.
         */
        fun buildTextToVideoParams(
            content: String,
            negativePrompt: String,
            templateId: String,
            count: Int = 1
        ): Params {
            return TextToVideoParams(content, negativePrompt, templateId, count)
        }

        fun buildImageToVideoParams(
            width: Int,
            height: Int,
            prompt: String,
            pictureUrl: String,
            strength: Float?
        ): Params {
            // pictureUrl is passed as originalImageUrl. A null strength is passed through unchanged.
            return ImageToVideoParams(
                content = prompt,
                originalImageUrl = pictureUrl,
                userStrength = strength,
                width = width,
                height = height,
            )
        }

        /**
         * Named arguments map prompt to content and pictureUrl to originalImageUrl; unlike the
         * image factory, this one also forwards templateId.
         */
        fun buildImageCartoonToVideoParams(
            width: Int,
            height: Int,
            templateId: String,
            prompt: String,
            pictureUrl: String,
            strength: Float?
        ): Params {
            return ImageCartoonToVideoParams(
                content = prompt,
                originalImageUrl = pictureUrl,
                width = width,
                height = height,
                templateId = templateId,
                userStrength = strength,
            )
        }
    }
}
