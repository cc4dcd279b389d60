/*
 * Wraps the shared nftApi for AI generation: listing ratios, themes, recommended demos, models and
 * styles, getting an upload path, and submitting image or video jobs. Each method looks up the API
 * from the ApiManager singleton on every call and keeps no state, so the calls can run in any
 * order. The three list lookups check isSuccess and return an empty list on failure. The other
 * methods return the response data without that check. Nothing catches exceptions, so request
 * errors reach the caller.
 */
package com.caldebex.goart.aigenerator.repository

import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.api.pojo.AiGenerateStylesResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.VideoGeneratorSubmitWrapper
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp

class RemoteAiTextTagRepository {

    suspend fun getAiGeneratorToolRatios(): List<AiGeneratorToolRatio> {
        val api = ApiManager.getInstance().nftApi

        // An unsuccessful response yields an empty list rather than an error.
        api.getAiRatios(1).let {
            if (it.isSuccess) return it.data.list
        }
        return emptyList()
    }

    suspend fun getAllAiTags(): List<AiGeneratorToolTheme> {
        val api = ApiManager.getInstance().nftApi

        api.getAllAiTags(1, 200).let {
            if (it.isSuccess) return it.data.list
        }
        return emptyList()
    }

    /**
     * keepOriginal defaults to false and is forwarded unchanged along with both ids.
     */
    suspend fun getRecommendDemo(themeId: String, demoId: String, keepOriginal: Boolean = false): List<AiGeneratorToolRecommend> {

        ApiManager.getInstance().nftApi
            .getRecommendDemo(
                1,
                200,
                themeId,
                demoId,
                keepOriginal
            )
            .let {
                if (it.isSuccess) return it.data.list
            }
        return emptyList()
    }

    /**
     * When no format is given, "jpg" is used.
     */
    suspend fun getUploadPath(format: String = "jpg"): UploadPathResp {
        val nftApi = ApiManager.getInstance().nftApi
        return nftApi.getUploadPath(format).data
    }

    suspend fun loadAiGeneratorModels(source: String): List<AIText2ImgModel>? {
        val nftApi = ApiManager.getInstance().nftApi
        return nftApi.getAiGenerateModels(source).data
    }

    /**
     * toolId is passed as tools and modelId as model, so the defaults null and 0 are passed too.
     */
    suspend fun loadAiGeneratorStyles(source: String, toolId: String? = null, modelId: Int = 0): AiGenerateStylesResp? {
        val nftApi = ApiManager.getInstance().nftApi
        return nftApi.getAiGenerateStyles(1, 200, source, tools = toolId, model = modelId).data
    }

    suspend fun submitAiGeneratorData(submitBean: AiGeneratorSubmitBean): List<AiGeneratorSubmitResp> {
        val nftApi = ApiManager.getInstance().nftApi
        return nftApi.submitAiGeneratorData(submitBean).data
    }

    /**
     * The wrapper is passed whole, and the data list comes back as in submitAiGeneratorData.
     */
    suspend fun submitAiVideoGeneratorV2(wrapper: VideoGeneratorSubmitWrapper): List<AiGeneratorSubmitResp> {
        val nftApi = ApiManager.getInstance().nftApi
        return nftApi.submitAiVideoGenerator(wrapper).data
    }

}
