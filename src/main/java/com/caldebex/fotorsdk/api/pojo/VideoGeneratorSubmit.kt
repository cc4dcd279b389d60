/*
 * Serializable submission payload that pairs optional generation params with a type string. The
 * companion builders assemble Params through its own factories and tag the result with one of the
 * type constants. isText2Image and isImage2Image simply compare type against those constants.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

data class VideoGeneratorSubmit(
    val params: Params?,
    val type: String,
) : INonProguard, Serializable {

    val isImage2Image: Boolean
        get() = type == imageToImage

    val isText2Image: Boolean
        get() = type == textToImage

    companion object {

        const val textToImage = "textToImage"
        const val imageToImage = "imageToImage"
        const val imageToVideo = "imageToVideo";

        fun buildTextToVideoSubmit(
            content: String,
            negativePrompt: String,
            templateId: String
        ): VideoGeneratorSubmit {
            // Tagged textToImage, so isText2Image reports true for this text-to-video submission.
            return VideoGeneratorSubmit(
                Params.buildTextToVideoParams(content, negativePrompt, templateId), textToImage
            )
        }

        fun buildImageCartoonToVideoSubmit(
            num_outputs: Int,
            format: Int,
            templateId: String,
            pictureUrl: String,
            prompt: String,
            restore: Float?,
        ): VideoGeneratorSubmit {
            // Passes prompt ahead of pictureUrl, the reverse of this builder's own parameter
            // order; restore may be null.
            return VideoGeneratorSubmit(
                Params.buildImageCartoonToVideoParams(
                    num_outputs, format, templateId, prompt, pictureUrl, restore
                ), imageToImage
            )
        }

        fun buildImageToVideoSubmit(
            num_outputs: Int,
            format: Int,
            pictureUrl: String,
            prompt: String,
            restore: Float?,
        ): VideoGeneratorSubmit {
            // Tagged imageToVideo, which matches neither boolean flag, so both report false.
            return VideoGeneratorSubmit(
                Params.buildImageToVideoParams(
                    num_outputs, format, prompt, pictureUrl, restore
                ), imageToVideo
            )
        }
    }
}
