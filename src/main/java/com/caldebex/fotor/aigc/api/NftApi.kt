/*
 * Declares a Retrofit service whose methods map to HTTP endpoints for two groups of work: a
 * polygon-based NFT wallet and minting flow, and AI image, video and gallery tasks. Retrofit
 * builds each request from the annotations, sending form fields, query parameters or a JSON body,
 * and converts the reply into the declared type. Many methods carry a header built from the two
 * companion constants, which sets them apart from the rest. Suspend methods that return
 * Response<...> hand back the status and body without throwing on non-2xx codes. Suspend methods
 * that return a plain type throw HttpException for those codes.
 */
package com.caldebex.fotor.aigc.api

import com.caldebex.fotor.aibaby.viewmodel.entity.AiBabySubmitBean
import com.caldebex.fotor.aigc.api.pojo.GetPrivateKeyResponse
import com.caldebex.fotor.aigc.api.pojo.MintRecordResponse
import com.caldebex.fotor.aigc.api.pojo.NftMintResponse
import com.caldebex.fotor.aigc.api.pojo.NftWalletApplyResponse
import com.caldebex.fotor.aigc.api.pojo.NullableResponse
import com.caldebex.fotor.aigc.api.pojo.UserNftInfo
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity
import com.caldebex.fotorsdk.api.pojo.AiCreateCountResponse
import com.caldebex.fotorsdk.api.pojo.AiCreateTimeEntity
import com.caldebex.fotorsdk.api.pojo.AiGalleryInfoResponse
import com.caldebex.fotorsdk.api.pojo.AiGenerateStylesResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.MintListResponse
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotorsdk.api.pojo.VideoGeneratorSubmitWrapper
import com.caldebex.goart.aigenerator.model.entity.AiCreateTextImageResponse
import com.caldebex.goart.aigenerator.model.entity.AllAiTagResponse
import com.caldebex.goart.aigenerator.model.entity.RecommendAiTagResponse
import com.caldebex.goart.aigenerator.model.entity.TagPageWrapper
import com.caldebex.goart.aigenerator.model.pojo.AiCollectionResp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelResp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.aigenerator.model.pojo.UnLikeAiResp
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp
import com.caldebex.goart.api.pojo.FloatAdResp
import com.caldebex.goart.nft.detail.response.MintDetailResponse
import com.caldebex.goart.nft.main.entity.UploadResponse
import com.caldebex.goart.nft.manager.entity.MintConfigResponse
import com.caldebex.goart.nft.manager.entity.MintInfoRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.http.Url
/**
 * Retrofit creates the implementation at runtime, so each method's verb, path, parameter
 * annotations and return type form its contract with the server. Renaming a Kotlin parameter
 * changes nothing on the wire, but changing an annotation value does.
 */
interface NftApi {

    companion object {
        /**
         * Header value sent with the AI image, video and gallery requests below.
         */
        const val AiTextBaseUri = "aiTextImage"
        /**
         * Header name; combined with AiTextBaseUri it yields the header line
         * "urlName:aiTextImage".
         */
        const val BaseUriTag = "urlName"
    }

    /**
     * Form-encoded POST, so the password travels in the request body as the single field
     * "password".
     */
    @FormUrlEncoded
    @POST("/api/nft-sale/user/polygon/private-key/trusteeship")
    suspend fun cancelTrusteeship(@Field("password") password: String): NftWalletApplyResponse

    /**
     * Only code and password are always sent, because Retrofit omits a form field whose value is
     * null. So pwd, pk and publicKey appear only when passed, and passing null for chain drops
     * blockchainIdentify instead of sending "polygon".
     */
    @FormUrlEncoded
    @POST("/api/nft-sale/user/polygon/change")
    suspend fun changWalletAddress(
            @Field("code") walletId: String,
            @Field("password") password: String,
            @Field("pwd") pwd: String? = null,
            @Field("pk") pk: String? = null,
            @Field("publicKey") publicKey: String? = null,
            @Field("blockchainIdentify") chain: String? = "polygon"
    ): BaseResponseBean<UserNftInfo>

    /**
     * The JSON body is serialized by the Retrofit instance's converter. Returning Response means a
     * non-2xx reply comes back as a value to inspect rather than as a thrown HttpException.
     */
    @Headers(
        "$BaseUriTag:$AiTextBaseUri",
        "Content-Type:application/json"
    )
    @POST("/api/create/speed")
    suspend fun changeToQuickChannel(
        @Body body: ChangeToQuickChannelSubmitBean
    ): Response<BaseModel<ChangeToQuickChannelResp>>

    @HEAD
    suspend fun checkEnable(@Url url: String): Response<Void?>

    /**
     * Both form fields are non-null parameters, so every request carries content and useChannel.
     */
    @Headers(
            "$BaseUriTag:$AiTextBaseUri"
    )
    @FormUrlEncoded
    @POST("/api/create/goart/generate_picture")
    suspend fun createTextImage(
            @Field("content") content: String,
            @Field("useChannel") useChannel: String
    ): AiCreateTextImageResponse

    /**
     * Sends password, version and chain as query parameters; omitting the last two sends version=1
     * and blockchainIdentify=polygon.
     */
    @GET("/api/nft/private-keys")
    suspend fun getPrivateKey(
            @Query("password") password: String,
            @Query("version") version: String = "1",
            @Query("blockchainIdentify") chain: String = "polygon"
    ): GetPrivateKeyResponse

    /**
     * Shares GetPrivateKeyResponse with getPrivateKey and verifyNftPassword, so all three replies
     * parse into the same type.
     */
    @FormUrlEncoded
    @POST("/api/nft/pk")
    suspend fun updatePrivateKey(
            @Field("pk") pk: String,
            @Field("blockchainIdentify") chain: String = "polygon"
    ): GetPrivateKeyResponse

    /**
     * Same fields and defaults as getPrivateKey, but sent in a form-encoded POST body rather than
     * as query parameters.
     */
    @FormUrlEncoded
    @POST("/api/nft/check-password")
    suspend fun verifyNftPassword(
            @Field("password") password: String,
            @Field("version") version: String = "1",
            @Field("blockchainIdentify") chain: String = "polygon"
    ): GetPrivateKeyResponse

    /**
     * account is required; chain defaults to polygon, so a caller targeting another chain must
     * pass it explicitly.
     */
    @FormUrlEncoded
    @POST("/api/nft/import-acc")
    suspend fun loadWallet(
            @Field("account") account: String,
            @Field("blockchainIdentify") chain: String = "polygon"
    ): NftWalletApplyResponse

    /**
     * Unlike the other wallet calls, this one posts a JSON body.
     */
    @Headers(
            "Content-Type:application/json"
    )
    @POST("/api/nft/cast")
    suspend fun mint(@Body body: MintInfoRequest): NftMintResponse

    /**
     * pkFlag defaults to 2 and chain to polygon; neither default is null, so both fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST("/api/nft/apply")
    suspend fun submitWallet(
            @Field("account") account: String,
            @Field("pk") pk: String,
            @Field("pwd") pwd: String,
            @Field("pkFlag") pkFlag: Int = 2,
            @Field("blockchainIdentify") chain: String = "polygon"
    ): NftWalletApplyResponse

    /**
     * id and tokenId are both required query parameters.
     */
    @GET("/api/nft/cast-info")
    suspend fun getMintDetail(
            @Query("id") id: String,
            @Query("tokenId") tokenId: String,
            @Query("blockchainIdentify") chain: String = "polygon"
    ): MintDetailResponse

    /**
     * pageNo and pageSize pass through unchanged; this interface applies no defaults or bounds to
     * them.
     */
    @GET("/api/nft/casts")
    suspend fun getMintList(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
    ): MintListResponse


    /**
     * Takes the same paging parameters as getMintList but parses into MintRecordResponse.
     */
    @GET("/api/nft/billing-info")
    suspend fun getMintCoinRecord(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
    ): MintRecordResponse

    /**
     * Requests an upload target for the given MIME type. The AI-side counterpart is getUploadPath,
     * which carries the urlName header and wraps its reply in BaseModel.
     */
    @GET("/api/nft/sign")
    suspend fun getUploadUrl(@Query("mimeType") mimeType: String): UploadResponse

    @GET("/api/config/cast-coin")
    suspend fun getMintConfig(): MintConfigResponse

    /**
     * Neither this call nor getMintConfig sends the urlName header.
     */
    @GET("/api/create/user_create_nums")
    suspend fun getCreateCount(): AiCreateCountResponse

    /**
     * model is a required query parameter, and the reply is a BaseModel holding a list of
     * wait-time entries.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/estimated-waiting-time")
    suspend fun queryAiWaitTime(@Query("model") model: String): BaseModel<List<AiCreateTimeEntity>>

    /**
     * Takes the mint id, with chain defaulting to polygon like the other wallet calls.
     */
    @FormUrlEncoded
    @POST("/api/nft/cast-retry")
    suspend fun reMint(
            @Field("id") id: String,
            @Field("blockchainIdentify") chain: String = "polygon"
    ): NullableResponse

    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/sign")
    suspend fun getUploadPath(@Query("mimeType") mimeType: String): BaseModel<UploadPathResp>

    /**
     * Uses the same endpoint as getRecommendDemo but sends only paging parameters and parses a
     * different type. Kotlin tells this overload apart from the four-argument getRecommendTags by
     * its parameter list.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/style")
    suspend fun getRecommendTags(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
    ): RecommendAiTagResponse

    /**
     * Uses the same endpoint as getAllAiTags; the two differ only in the type the reply is parsed
     * into, so a change in the server's reply shape affects both.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/tags")
    suspend fun getAllTags(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
    ): AllAiTagResponse

    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/tags")
    suspend fun getAllAiTags(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
    ): BaseModel<TagPageWrapper<List<AiGeneratorToolTheme>>>

    /**
     * demoNegative defaults to false and is sent as the text "false"; the Kotlin parameter model
     * goes out under the query key type.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/style")
    suspend fun getRecommendDemo(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("type") model: String,
            @Query("customAppName") customAppName: String,
            @Query("demoNegative") demoNegative: Boolean = false
    ): BaseModel<TagPageWrapper<List<AiGeneratorToolRecommend>>>

    /**
     * This four-argument getRecommendTags overload targets the image-to-image stylesAndActivity
     * path.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/image-to-image/stylesAndActivity")
    suspend fun getRecommendTags(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String,
        @Query("customAppName") customAppName: String
    ): BaseModel<TagPageWrapper<List<AiGeneratorToolType>>>

    /**
     * type defaults to picture_type and containSceneStyle to 0, and both are always sent.
     * operatorModel, tools and model are dropped when null, so a call with only the three required
     * values sends pageNo, pageSize, customAppName, type=picture_type and containSceneStyle=0.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/v2/recommend/style")
    suspend fun getAiGenerateStyles(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("customAppName") customAppName: String,
            @Query("type") type: String = "picture_type",
            @Query("operatorModel") operatorModel: String?=null,
            @Query("containSceneStyle") containSceneStyle: Int =0,
            @Query("tools") tools: String? = null,
            @Query("model") model: Int? = null,
    ): BaseModel<AiGenerateStylesResp>

    /**
     * The only non-suspend method returns an RxJava Observable. Its path has no leading slash, so
     * Retrofit resolves it against the base URL's path, whereas the slash-prefixed paths resolve
     * from the host root.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("api/create/goart/float_advertisement")
    fun fetchFloatAd(): Observable<FloatAdResp>

    /**
     * customAppName is the only query parameter.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/image-to-image/activity")
    suspend fun getActivityTags(@Query("customAppName") customAppName: String): BaseModel<List<AiGeneratorToolType>>

    /**
     * whetherShowBabyTask defaults to true; the raw Response lets callers read the HTTP status
     * alongside the body.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/upgrade/get_user_undeleted_task")
    suspend fun getAiTextImages(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("whetherShowBabyTask") needShowBabyTest: Boolean=true
    ): Response<AiGalleryInfoResponse>


    /**
     * All three flags default to true, so a plain call includes every kind of task. The Kotlin
     * names differ from the query keys, e.g. showVideoToHancer is sent as videoToEnhancer.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/upgrade/history/get_user_undeleted_task")
    suspend fun getAiGalleryHistory(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("whetherShowBabyTask") needShowBabyTest: Boolean=true,
            @Query("livePortrait") showLivePortrait: Boolean=true,
            @Query("videoToEnhancer") showVideoToHancer: Boolean=true
    ): Response<AiGalleryInfoResponse>
    /**
     * Same endpoint and parameters as getAiGalleryHistory, but the body is parsed straight into
     * BaseModel, so a non-2xx reply throws instead of returning.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/upgrade/history/get_user_undeleted_task")
    suspend fun getAiGalleryHistory1(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("whetherShowBabyTask") needShowBabyTest: Boolean=true,
            @Query("livePortrait") showLivePortrait: Boolean=true,
            @Query("videoToEnhancer") showVideoToHancer: Boolean=true
    ): BaseModel<PageWrapper<List<AiGeneratorCreativeDetail>>>
    /**
     * Uses the same paging and baby-task flag as getAiTextImages, on the collection list path.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/get_collection_list_page")
    suspend fun getAiFavTextImages(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("whetherShowBabyTask") needShowBabyTest: Boolean=true
    ): Response<AiGalleryInfoResponse>
    /**
     * taskIds is sent as a single query value, so several ids must be joined into that one string
     * by the caller.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @DELETE("/api/create/generate_picture/tasks")
    suspend fun deleteAiTextImages(@Query("taskIds") taskIds: String): BaseModel<Any>

    /**
     * Each submit method returns a list of AiGeneratorSubmitResp, so one request can yield several
     * submission results.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri", "Content-Type:application/json")
    @POST("/api/create/v2/generate_picture")
    suspend fun submitAiGeneratorData(
            @Body body: AiGeneratorSubmitBean
    ): BaseModel<List<AiGeneratorSubmitResp>>

    /**
     * Differs from submitAiGeneratorData only in its path and body type.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri", "Content-Type:application/json")
    @POST("/api/create/ai/baby/submit/v2")
    suspend fun submitAiBabyGenerator(
            @Body body: AiBabySubmitBean
    ): BaseModel<List<AiGeneratorSubmitResp>>

    /**
     * Video submissions use the batch_submit path with a wrapper body.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri", "Content-Type:application/json")
    @POST("/api/create/v1/video/batch_submit")
    suspend fun submitAiVideoGenerator(
        @Body body: VideoGeneratorSubmitWrapper
    ): BaseModel<List<AiGeneratorSubmitResp>>

    /**
     * taskId is the only query parameter; the reply parses into UnLikeAiResp.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/step")
    suspend fun unLikeAi(@Query("taskId") taskId: String):BaseModel<UnLikeAiResp>

    /**
     * Takes the same taskId parameter as unLikeAi, on the collection_task path.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/collection_task")
    suspend fun addLikeAi(@Query("taskId") taskId: String):BaseModel<AiCollectionResp>

    /**
     * pageSize defaults to 100, so a call with only pageNo requests up to 100 ratios.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/picture-ratios")
    suspend fun getAiRatios(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize:Int =100,
    ): BaseModel<TagPageWrapper<List<AiGeneratorToolRatio>>>

    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/image/text-to-image/recommend/model")
    suspend fun getAiGenerateModels(
            @Query("customAppName") customAppName: String
    ): BaseModel<List<AIText2ImgModel>>

    /**
     * Parameter order is type, pageNo, pageSize, so positional callers must keep that order.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/ai_not_casts")
    suspend fun getNoMintAiTextImages(
            @Query("type") type: Int,
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
    ): BaseModel<PageWrapper<List<AiGeneratorCreativeDetail>>>

    /**
     * The Kotlin parameter type is sent under the query key imageType.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/get_waterfall_list")
    suspend fun getHomeAiTextImages(
            @Query("imageType") type: Int,
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
    ): BaseModel<PageWrapper<List<AiGeneratorCreativeDetail>>>

    /**
     * deviceId is a required, non-null query parameter.
     */
    @Headers("$BaseUriTag:$AiTextBaseUri")
    @GET("/api/create/getScore")
    suspend fun queryScore(
            @Query("deviceId") deviceId: String): BaseModel<AiCreateChannelCountEntity>
}
