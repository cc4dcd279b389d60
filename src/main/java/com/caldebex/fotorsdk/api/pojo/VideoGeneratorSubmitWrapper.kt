/*
 * Assembles the request body for a video generation job: an ordered list of stage submissions,
 * plus the count, quality, duration, intelligent-prompt flag, model flag and app name that apply
 * to the whole job. The companion factories build each variant. The builders without the V2 suffix
 * keep the model flag "M1", and their image-cartoon and text flows append a second, param-less
 * "imageToVideo" stage after the main stage. The V2 builders send one stage and set "M2". The text
 * builders change customAppName after construction, which in turn decides isImageToVideoRequestV2.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

data class VideoGeneratorSubmitWrapper(
    val stages: List<VideoGeneratorSubmit>,
    val num: Int = 1,
    var videoQuality: Int = 1,
    var videoDuration: Int = 4,
    var intelligentPrompt: Boolean = false,
    /*V2使用*/
    var modelFlag: String = "M1",
    var customAppName: String = "fotorAppImg2Video",
) : INonProguard, Serializable {

    /**
     * Both conditions must hold. A request from buildImageCartoonToVideoRequestV2 gives true.
     * buildTextToVideoRequestV2 also sets "M2", but it gives false because it switches the app
     * name. Every builder without V2 gives false because it keeps "M1".
     */
    val isImageToVideoRequestV2: Boolean
        get() = customAppName == "fotorAppImg2Video" && modelFlag == "M2"

    companion object {


        /***
         * 图片转卡通视频 - 旧
         */
        fun buildImageCartoonToVideoRequest(
            width: Int,
            height: Int,
            templateId: String,
            pictureUrl: String,
            prompt: String,
            strength: Float?
        ): VideoGeneratorSubmitWrapper {
            // The stage order matters here: the cartoon submit comes first and the bare
            // "imageToVideo" stage follows it.
            val list = ArrayList<VideoGeneratorSubmit>()
            list.add(
                VideoGeneratorSubmit.buildImageCartoonToVideoSubmit(
                    width, height, templateId, pictureUrl, prompt, strength
                )
            )
            // This stage carries null params, so only the stage name "imageToVideo" tells it
            // apart.
            list.add(VideoGeneratorSubmit(null, "imageToVideo"))
            return VideoGeneratorSubmitWrapper(stages = list)
        }

        /***
         * 图片转卡通视频 - V2
         */
        fun buildImageCartoonToVideoRequestV2(
            prompt: String,
            templateId: String,
            originalImageUrl: String,
            width: Int,
            height: Int,

            videoQuality: Int = 1,
            videoDuration: Int = 4,
            intelligentPrompt: Boolean = true
        ): VideoGeneratorSubmitWrapper {

            val list = ArrayList<VideoGeneratorSubmit>()
            // The three leading empty strings and the 0 are passed by position. Only the prompt,
            // the template, the source image and the size are filled in.
            val params = TextToVideoParams(
                "", "", templateId, 0, "", prompt = prompt,
                originalImageUrl = originalImageUrl, width = width, height = height
            )
            list.add(VideoGeneratorSubmit(params, "imageToVideo"))
            // num is left at its default of 1, and customAppName keeps "fotorAppImg2Video". With
            // modelFlag "M2", isImageToVideoRequestV2 is therefore true.
            return VideoGeneratorSubmitWrapper(
                stages = list,
                videoQuality = videoQuality,
                videoDuration = videoDuration,
                intelligentPrompt = intelligentPrompt,
                modelFlag = "M2"
            )

        }

        /***
         * 图片转视频,图转视频 - 旧
         */
        fun buildImageToVideoRequest(
            width: Int,
            height: Int,
            pictureUrl: String,
            prompt: String,
            strength: Float?
        ): VideoGeneratorSubmitWrapper {
            // A single stage is sent with no trailing stage, and every top-level field keeps its
            // default.
            val list = ArrayList<VideoGeneratorSubmit>()
            list.add(
                VideoGeneratorSubmit.buildImageToVideoSubmit(
                    width,
                    height,
                    pictureUrl,
                    prompt,
                    strength
                )
            )
            return VideoGeneratorSubmitWrapper(
                stages = list,
            )

        }

        /**
         * 文本转视频 - 旧
         */
        fun buildTextToVideoRequest(
            prompt: String,
            negativePrompt: String,
            templateId: String,
        ): VideoGeneratorSubmitWrapper {
            val list = ArrayList<VideoGeneratorSubmit>()
            list.add(
                VideoGeneratorSubmit.buildTextToVideoSubmit(prompt, negativePrompt, templateId)
            )
            // This mirrors the cartoon request: the text stage is followed by a param-less
            // "imageToVideo" stage.
            list.add(VideoGeneratorSubmit(null, "imageToVideo"))
            val wapper = VideoGeneratorSubmitWrapper(stages = list)
            // The app name is set after construction, so the constructor default is overwritten.
            wapper.customAppName = "fotorAppText2Video"
            return wapper
        }

        /***
         * 文本转视频 - V2
         */
        fun buildTextToVideoRequestV2(
            prompt: String,
            templateId: String,

            videoQuality: Int = 1,
            videoDuration: Int = 4,
            intelligentPrompt: Boolean = true
        ): VideoGeneratorSubmitWrapper {
            val list = ArrayList<VideoGeneratorSubmit>()
            list.add(
                VideoGeneratorSubmit(Params.buildTextToVideoParams(prompt, "", templateId), "textToVideo")
            )
            val wapper = VideoGeneratorSubmitWrapper(
                stages = list,
                videoQuality = videoQuality,
                videoDuration = videoDuration,
                intelligentPrompt = intelligentPrompt,
                modelFlag = "M2"
            )
            // Because of this app name, isImageToVideoRequestV2 is false even though modelFlag is
            // "M2".
            wapper.customAppName = "fotorAppText2Video"
            return wapper
        }
    }
}
