/*
 * Declares the Retrofit endpoints for the credits, message, sign-in, payment, home-floor and
 * avatar-template features as suspend functions, so each call suspends until the HTTP exchange
 * completes and the parsed body is returned. Most methods return the parsed body wrapped in
 * BaseModel or SimpleListResp. getMessageListV2 and avatarList instead return Response, so callers
 * can read the HTTP status and headers before the body. avatarList and avatarList1 hit the same
 * list endpoint with the same parameters and differ only in that wrapper. verifyPayOrder is the
 * only POST; it sends its fields form-encoded.
 */
package com.caldebex.fotor.aigc.api

import com.caldebex.fotor.aigc.api.pojo.NullableResponse
import com.caldebex.fotor.activity.task.SignDaysInfo
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotor.aigc.api.pojo.CreditRatioResp
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotor.aigc.api.pojo.FeatureRecommendConfig
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.aigc.api.pojo.SearchRecommendFloorResp
import com.caldebex.fotor.aigc.model.CreditDetailItem
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotor.api.pojo.MessageEntity
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.api.pojo.GetInviteCodeBean
import com.caldebex.fotorsdk.api.pojo.SavePageRecomend
import com.caldebex.fotorsdk.api.pojo.SimpleListResp
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths that start with "/"
 * resolve against the host root of the base URL, while paths without it, such as
 * "api/create/fotor/getScore", resolve relative to the base URL's path. Default argument values
 * are supplied on the Kotlin side and are still sent as query parameters, so omitting them does
 * not drop them from the request.
 */
interface CreditsApi {

    /**
     * 获取积分信息
     * @param deviceId device_id
     * @param slgive from = share_editor APP分享编辑器
     * @return CreditInfoResp
     */
    @GET("api/create/fotor/getScore")
    suspend fun getCreditsInfo(
        @Query("deviceId") deviceId: String,
        @Query("slgive") slgive: String = "other"
    ): BaseModel<CreditInfoResp>

    /**
     * Returns one page of credit events filtered by selectType, which is sent unchanged as an
     * integer. maxCreateTime is sent as a Long query value and is chosen by the caller. Retrofit
     * writes the Boolean as its string form, so a call with only the first two arguments sends
     * "?maxCreateTime=…&selectType=…&limit=20&whetherShowNewEventType=true".
     */
    @GET("/api/fotor/user/credit/consumption-income/events")
    suspend fun getCreditsDetail(
        @Query("maxCreateTime") maxCreateTime: Long,
        @Query("selectType") selectType: Int,
        @Query("limit") limit: Int = 20,
        @Query("whetherShowNewEventType") whetherShowNewEventType: Boolean = true
    ): SimpleListResp<CreditDetailItem>

    /**
     * Same query shape as getCreditsDetail but without selectType, against the income-only events
     * path. The default limit is 20 and whetherShowNewEventType defaults to true, and both are
     * always sent.
     */
    @GET("/api/fotor/user/credit/income/events")
    suspend fun getCreditIncomHis(
        @Query("maxCreateTime") maxCreateTime: Long,
        @Query("limit") limit: Int = 20,
        @Query("whetherShowNewEventType") whetherShowNewEventType: Boolean = true
    ): SimpleListResp<CreditDetailItem>


    /**
     * Same query shape as getCreditIncomHis but against the consumption-only events path,
     * returning the same CreditDetailItem list type. The two endpoints are therefore distinguished
     * only by URL.
     */
    @GET("/api/fotor/user/credit/consumption/events")
    suspend fun getCreditConsumHis(
        @Query("maxCreateTime") maxCreateTime: Long,
        @Query("limit") limit: Int = 20,
        @Query("whetherShowNewEventType") whetherShowNewEventType: Boolean = true
    ): SimpleListResp<CreditDetailItem>

    /**
     * 获取消息列表
     * @param lastId string 分页时使用，初始化时传""
     * @param type enum(User,App,System)
     * @param limit int=10
     * @return SimpleListResp<MessageBean>
     */
    @GET("api/message/station-letter/list")
    suspend fun getMessageList(
        @Query("last_id") lastId: String,
        @Query("type") type: String,
        @Query("limit") limit: Int = 10
    ): SimpleListResp<MessageBean>

    /**
     * 获取产品列表
     * @param displayLocation point_purchase
     * @return 产品列表
     */
    @GET("pay/service/en/payment/getPlansByDisplayLocation")
    suspend fun getCreditsProducts(@Query("displayLocation")displayLocation: String): BaseModel<List<CreditsProductResp>>

    /**
     * v2: 获取消息列表
     * @param type enum(Notification, System)
     * @param lastId string 分页时使用，初始化时传""
     * @param limit int=10
     * @return SimpleListResp<MessageEntity>
     * notification：积分的消息、营销活动、其他
     * remind：成片后回来的消息提醒
     * system：订阅的消息
     */
    @GET("/api/message/station-letter/fotor/list")
    suspend fun getMessageListV2(
        @Query("type") type: String,
        @Query("last_id") lastId: String,
        @Query("limit") limit: Int = 10
    ): Response<SimpleListResp<MessageEntity>>

    /***
     * 获取用户的签到信息
     */
    @GET("/api/v1/credits/activity/user_sign_info")
    suspend fun getSignDayInfo(): BaseModel<SignDaysInfo>

    /**
     * 完成签到
     */
    @GET("/api/v1/credits/activity/user_sign")
    suspend fun finishSignTask(): BaseModel<SignDaysInfo>

    /**
     * 校验google支付订单
     *
     * @param channel 支付渠道
     * @param fotorUid 用户uid
     * @param isRestore 是否是恢复购买
     * @param packageName 包名
     * @param subscriptionId 订阅id
     * @param token 订单校验token
     */
    @FormUrlEncoded
    @POST("pay/service/payment/app/google/subscription/receipt")
    suspend fun verifyPayOrder(
        @Field("channel") channel: String,
        @Field("fotorUid") fotorUid: String,
        @Field("isRestore") isRestore: Int,
        @Field("packageName") packageName: String,
        @Field("subscriptionId") subscriptionId: String,
        @Field("token") token: String
    ): NullableResponse

    /**
     * 积分消费比例
     */
    @GET("/api/fotor/user/credit/usage-ratio")
    suspend fun getCreditRatio(): BaseModel<CreditRatioResp>

    /**
     * 保存图片后的推荐配置
     */
    @GET("/api/v1/app/resources/mobile/resultPagePromotion/list")
    suspend fun getSavePageRecommend(): BaseModel<List<SavePageRecomend>>

    /**
     * 获取我的页就邀请配置
     */
    @GET("/api/user/inviter/userCode")
    suspend fun getWebInviteCode(): BaseModel<GetInviteCodeBean>

    /**
     * 获取功能引导配置
     */
    @GET("/api/v1/app/resources/mobile/fotor/function-guide")
    suspend fun getFeatureRecommendConfigs(): BaseModel<ArrayList<FeatureRecommendConfig>>

    @GET("/api/v1/app/resources/mobile/fotor/home/floor/v2")
    suspend fun getHomePageFloor(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("floorLocation") floorLocation: String?,
        @Query("floorCategory") floorCategory: String?
    ): BaseModel<BasePageListBean<Floor>>

    /**
     * 获取【搜索推荐】编辑器
     */
    @GET("/api/aigc/community/immediate-operation/list")
    suspend fun getRecommendToolsList(@Query("tag") tag: String): BaseModel<SearchRecommendFloorResp>

    /**
     * Avatar模板列表
     */
    @GET("/api/train/avatar/list")
    suspend fun avatarList(
        @Query("whetherAll") whetherAll: Boolean = true,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int = 20
    ): Response<BaseModel<BasePageListBean<AiAvatarGalleryResp>>>

    /**
     * Avatar模板详情
     */
    @GET("/api/train/avatar/info/{id}")
    suspend fun avatarDetail(
        @Path("id") id: String
    ): BaseModel<AiAvatarGalleryResp>

    /**
     * Avatar模板列表
     */
    @GET("/api/train/avatar/list")
    suspend fun avatarList1(
        @Query("whetherAll") whetherAll: Boolean = true,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseModel<BasePageListBean<AiAvatarGalleryResp>>
}
