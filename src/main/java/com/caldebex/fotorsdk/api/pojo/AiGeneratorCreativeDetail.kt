/*
 * Holds one AI creation task record, with fields mapped to JSON keys through Gson and carried
 * between Android components as a Parcelable. The classification methods read channel, subChannel
 * and customAppName to work out the kind of task. The getters of pictureUrl and originalImageUrl
 * use those same checks to choose which stored URL to expose. Status methods combine the integer
 * status with the violation and NSFW flags to give waiting, success and failure states. The
 * wait-time methods use waitTime plus server and local timestamps to estimate the remaining queue
 * minutes, and getQuickSpanString uses that estimate to decide whether to offer an accelerate
 * label.
 */
package com.caldebex.fotorsdk.api.pojo

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.utils.dp
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

/**
 * The no-argument primary constructor lets Gson and the Parcel constructor start from the defaults
 * below; fields the Parcel does not carry keep these defaults.
 */
open class AiGeneratorCreativeDetail() : Parcelable, AiCreate, INonProguard {
    var id: String? = null
    var taskId: String? = ""
    var operatorModelName: String? = null
    var modelFlag: String? = ""
    var content: String? = null

    // 当 createContent 为空时 获取content 填充
    var createContent: String? = null
        get() {
            // Reading returns content when createContent was never set. So writeToParcel stores
            // content under createContent in that case, and the reading side keeps it as an
            // explicit value.
            return field ?: content
        }
    var whetherCasting: Boolean = false //是否参加投稿
    var report: Boolean? = false //是否已经上报
    var hasNsfw: Boolean = false
    var goartCastCoins: Boolean = false
    var whetherViolations: Boolean = false
    var createTime: Long? = null //创建时间戳
    var waitTime: Long = 0 //等待时间
    var localUpdateTime: Long = 0 //本地更新时间
    var serverTime: Long = 0 //服务器时间
    var width: Int = 0
    var height: Int = 0
    var status: Int? = null
    var imageUrl: String? = null
    var thumbUrl: String? = null //app适用缩略图

    // AiChanger 半图返回合成图，视频生成返回封面图
    var pictureUrl: String? = null //图片链接
        get() {
            // For an AiChanger task with metadata (a partial image), the composite URL is
            // returned; with no metadata the stored field is used. Video generator tasks return
            // coverPath instead, even when the field is set.
            if (isAiChanger()) {
                return if (isAllPhoto()) field else compositeUrl
            }
            if (isAiVideoGenerator()) {
                return coverPath
            }
            return field
        }
    var castId: Long = 0
    var uid: String? = "" //用户的ID
    var tokenId: String = ""//资源ID
    var platform: String = ""// 操作用的渠道
    var seriesId: String = ""//形象ID
    var backGroundName: String = ""//背景名称
    var channel: String? = null //创作渠道
    var subChannel: String? = null //创作子渠道
    var useChannel: String? = null //使用通道
    var customTemplateName: String? = ""//自定义模板名称
    var officialTemplateName: String? = "" //官方模板名称
    var remixSourceId: String? = "" //模板Id
    var customTemplate: Boolean = false //是否自定义模板
    var customAppName: String? = null //自定义模板 标记
    var pictureTypeInfo: AiGeneratorToolType? = null
    var pictureRatioInfo: AiGeneratorToolRatio? = null
    var aiChannelInfo: AiGeneratorToolChannel? = null
    var galleryInfo: GalleryInfo? = null
    var tagInfos: ArrayList<AiGeneratorCreativeTag>? = null
    var userStrength: Int = 0 // 使用强度
    var metadata: AiChangerSubmitBean.MetaDataObj? = null //原始使用图的部分图
    var saveCould: Boolean = false //是否保存Could
    var videoQuality: Int = 0 //视频的质量 1: hd   2 sd   3 1080p
    var operatorModelId: String? = null // 执行的模型ID
    var activityType: String? = null
    var styleGroupId: String? = null
    var failReason: String? = null
    var postStatus: Int = 0

    /**
     * Gson fills this from the JSON key backGroundId, not presetId.
     */
    @SerializedName("backGroundId")
    var presetId: String? = null
    var coverPath: String? = null// 封面图
    var fullCoverPath: String? = null// 封面全图
    var videoPath: String? = null// 视频原地址
    var localVideoPath: String? = null// 视频路径
    var originalVideoUrl: String? = null // 原始视频url
    var originalImageUrl: String? = null // 灵感比对图链接 优先使用
        get() {
            // Falls back to the stored field when metadata is missing or its originUrl is null or
            // empty.
            if (isAiChanger() && !isAllPhoto()) { //AIChangerOnline 半图 或无图时返回meta的原图
                metadata?.let {
                    if (!it.originUrl.isNullOrEmpty()) {
                        return it.originUrl
                    }
                }
            }
            return field
        }
    var compositeUrl: String? = null// 灵感合成图链接
    var inputText: String? = null// 输入文字
    var collection: Int = 0// 是否收藏 根据这个值是否>0
    var deleted: Int = 0// 是否删除
    var intelligentPrompt: Boolean = false // 是否开启提示词
    var step: Int = 0// 步长
    var livePortraitStyleId: String? = "" //live style ID
    var imageLocalPath: String? = ""//本地原图地址
    var imageLoaded: Boolean = false
    var pictureUrlBitmap: Bitmap? = null

    private fun isImageToImage(): Boolean {
        return isCartoonAi()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side but
     * not the other shifts every later read. Fields that are not written, such as subChannel,
     * customAppName, modelFlag and metadata, keep their defaults here.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        operatorModelName = parcel.readString()
        taskId = parcel.readString()
        content = parcel.readString()
        // Assigns the backing field directly, so a value that came from the content fallback is
        // now stored as createContent itself.
        createContent = parcel.readString()
        whetherCasting = parcel.readByte() != 0.toByte()
        // A null report was written as 0, so it reads back as false rather than null.
        report = parcel.readByte() != 0.toByte()
        hasNsfw = parcel.readByte() != 0.toByte()
        goartCastCoins = parcel.readByte() != 0.toByte()
        whetherViolations = parcel.readByte() != 0.toByte()
        // readValue keeps a null createTime null, and the safe cast yields null if the stored
        // value is not a Long.
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        waitTime = parcel.readLong()
        localUpdateTime = parcel.readLong()
        serverTime = parcel.readLong()
        width = parcel.readInt()
        height = parcel.readInt()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        imageUrl = parcel.readString()
        thumbUrl = parcel.readString()
        // Stores the getter's result from the writing side into the plain field. With subChannel
        // and customAppName absent after reading, the getter then returns this field unchanged.
        pictureUrl = parcel.readString()
        castId = parcel.readLong()
        tokenId = parcel.readString() ?: ""
        platform = parcel.readString() ?: ""
        // A null channel reads back as an empty string because of the elvis default; the same
        // holds for useChannel, tokenId and platform.
        channel = parcel.readString() ?: ""
        useChannel = parcel.readString() ?: ""
        pictureTypeInfo = parcel.readParcelable<AiGeneratorToolType?>(AiGeneratorToolType::class.java.classLoader)
        pictureRatioInfo = parcel.readParcelable<AiGeneratorToolRatio?>(AiGeneratorToolRatio::class.java.classLoader)
        aiChannelInfo = parcel.readParcelable<AiGeneratorToolChannel>(AiGeneratorToolChannel::class.java.classLoader)
        galleryInfo = parcel.readParcelable<GalleryInfo>(GalleryInfo::class.java.classLoader)
        tagInfos = parcel.createTypedArrayList(AiGeneratorCreativeTag.CREATOR)
        activityType = parcel.readString()
        styleGroupId = parcel.readString()
        failReason = parcel.readString()
        postStatus = parcel.readInt()
        customTemplate = parcel.readByte().toInt() == 1
    }


    /**
     * Equality uses taskId only, so two records of the same task with different status compare
     * equal, and two records whose taskId is null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is AiGeneratorCreativeDetail && other.taskId == this.taskId
    }

    override fun hashCode(): Int {
        // Matches equals: a null taskId hashes to 0.
        return taskId?.hashCode() ?: 0
    }


    /**
     * 返回实际排队等待时间
     */
    fun getDelayTime(): Long {
        // The second argument repeats the formula below, so the log shows the computed delay even
        // when the createTime branch is not taken.
        LogUtils.d(
            "getDelayTime() called waitTime=$waitTime serverTime=$serverTime createTime${createTime} localUpdateTime=$localUpdateTime",
            waitTime - (serverTime - (createTime ?: 0L)) - (System.currentTimeMillis() - localUpdateTime)
        )
        // A null or non-positive createTime uses the raw waitTime. Otherwise both the time spent
        // on the server since creation and the local time since the last update are subtracted.
        // For example, waitTime 600000, serverTime minus createTime 120000 and 60000 ms since
        // localUpdateTime give 420000 ms; the result can go negative.
        return if ((createTime ?: 0L) <= 0)
            waitTime
        else
            waitTime - (serverTime - (createTime ?: 0L)) - (System.currentTimeMillis() - localUpdateTime)
    }

    //返回预计等待时间(分钟)
    fun getWaitTimeMins(): Int {
        // Rounds up to whole minutes: 420000 ms gives 7 and 61000 ms gives 2. A zero or negative
        // delay gives 0 or less, which is raised to 1 below, so the result is at least 1.
        val confirmEstimatedWaitTimeMins: Int = ceil(getDelayTime() / (1000 * 60f)).toInt()
        return if (confirmEstimatedWaitTimeMins < 1) 1 else confirmEstimatedWaitTimeMins
    }

    override fun getEffectUrl(): String? {
        return pictureUrl
    }

    /**
     * A task flagged for NSFW or violations counts as finished through isFailure, even while its
     * status is still waiting.
     */
    override fun isFinished(): Boolean {
        return isFailure() || isSuccess()
    }

    override fun isWaiting(): Boolean {
        // Both status 0 and 4 count as waiting, while isQueueState and isQueue accept only 0.
        return status == 0 || status == 4
    }

    override fun isSucceed(): Boolean {
        // Gives the same result as isSuccess.
        return status == 1 && whetherViolations != true
    }

    override fun isViolations(): Boolean {
        return whetherViolations
    }

    /**
     * 是否是排队状态
     */
    fun isQueueState(): Boolean {
        return status == 0
    }

    fun isCartoonAi(): Boolean {
        return isAiImg2Img()
    }

    fun isAiChanger(): Boolean {
        // subChannel must contain aiChanger, ignoring case, so values with extra text also match;
        // a null subChannel gives false.
        return "imageToImage" == channel && subChannel?.contains(
            "aiChanger",
            true
        ) ?: false //用"ttt".containsignore("T")方法
    }

    fun isAiSketch(): Boolean {
        // Unlike the other checks, this ignores channel and matches ignoring case, whereas
        // isSketchToImgType needs an exact match.
        return subChannel?.contains("imageToDoodling", true) ?: false
    }

    fun isAiClothes(): Boolean {
        return "imageToImage" == channel && subChannel == "aiClothesChanger"
    }

    fun isAiFaceSwap(): Boolean {
        return "imageToImage" == channel && "aiFaceSwap" == subChannel
    }

    fun isAiBackground(): Boolean {
        return "imageToImage" == channel && subChannel == "imageToBackGround"
    }

    fun isAiBabyGenerator(): Boolean {
        return "imageToImage" == channel && subChannel == "aiBabyGenerate"
    }

    fun isFaceDance(): Boolean {
        return "videoGenerate" == channel && "livePortrait" == subChannel
    }

    /**
     * 是否是 text2Video 或者 image2Video
     */
    fun isAiVideoGenerator(): Boolean {
        return isText2Video() || isImage2Video()
    }

    fun isVideoGenerator(): Boolean {
        return isFaceDance() || isAiVideoGenerator()
    }

    fun isAiVideoRemove(): Boolean {
        return "videoRemover" == channel
    }

    fun isVideoEnhancer(): Boolean {
        return "videoGenerate" == channel && subChannel == "videoToEnhancer"
    }

    /**
     * 是否是视频类型
     */
    fun isVideoType(): Boolean {
        // isVideoGenerator and isVideoEnhancer both require the videoGenerate channel, so this is
        // true exactly when channel is videoGenerate or videoRemover.
        return "videoGenerate" == channel || isVideoGenerator() || isAiVideoRemove() || isVideoEnhancer()
    }

    fun isImage2Video(): Boolean {
        // Image-to-video and text-to-video tasks are told apart by customAppName, not by
        // subChannel.
        return "videoGenerate" == channel && ("fotorAppImg2Video" == customAppName || "webImg2Video" == customAppName)
    }

    fun isText2Video(): Boolean {
        return "videoGenerate" == channel && ("fotorAppText2Video" == customAppName || "webText2Video" == customAppName)
    }

    /**
     * 是否是文本创作类型
     */
    fun isTextToImgType(): Boolean {
        // The channel matches ignoring case, and subChannel must be null or empty, so a
        // textToImage task with any subChannel is excluded; isTextToTextTypeAndSubType checks only
        // the channel.
        return channel.equals(
            "textToImage",
            true
        ) && (subChannel == null || subChannel?.isEmpty() == true)
    }

    fun isTextToTextTypeAndSubType(): Boolean {
        return "textToImage".equals(channel, true)
    }

    fun postType(): String? {
        // The checks run in this order and the first match wins; any other kind, such as an
        // AiChanger or video remover task, gives null.
        return if (isTextToImgType()) {
            "textToImage"
        } else if (isCartoonAi()) {
            "imageToImage"
        } else if (isFaceDance()) {
            "faceMimic"
        } else if (isImage2Video()) {
            "img2Video"
        } else if (isText2Video()) {
            "text2Video"
        } else {
            null
        }
    }

    fun getPostCreateType(): String {
        // Covers the same kinds as postType, but with different labels, a different check order,
        // and an empty string instead of null when nothing matches.
        return when {
            isTextToImgType() -> "ai_generate"
            isFaceDance() -> "face_mimic"
            isImageToImage() -> "ai_cartoon"
            isText2Video() -> "text_to_video"
            isImage2Video() -> "image_to_video"
            else -> ""
        }
    }

    fun isAiImg2Img(): Boolean {
        // A null or empty subChannel marks plain image-to-image; isCartoonAi and isImageToImage
        // both delegate here.
        return "imageToImage" == channel && subChannel.isNullOrEmpty()
    }

    fun isSketchToImgType(): Boolean {
        return subChannel == "imageToDoodling"
    }

    fun isFailure(): Boolean {
        // Statuses 2 and 3 fail outright, and the NSFW or violation flag fails the task whatever
        // its status, including status 1.
        return status == 2 || hasNsfw || status == 3 || whetherViolations
    }

    /**
     * 是否处于加载中
     */
    fun isNeedLoading(): Boolean {
        // Includes the failure statuses 2 and 3 as well as the queued status 0.
        return status == 0 || status == 2 || status == 3
    }

    fun isQueue(): Boolean {
        return status == 0
    }

    fun isLoopTimeOut(): Boolean {
        return status == -9
    }

    fun isSuccess(): Boolean {
        // Status 1 alone is not enough, because a violation flag turns the task into a failure.
        return status == 1 && !whetherViolations
    }

    /**
     * 是否真的完成了
     */
    fun isComplete(): Boolean {
        // Needs both the server-side success and the local imageLoaded flag.
        return isSuccess() && isImageLoadSuccess()
    }

    fun isCleared(): Boolean {
        // pictureUrl goes through its getter here, so for a partial AiChanger task compositeUrl is
        // what gets checked.
        return uid.isNullOrEmpty() && taskId.isNullOrEmpty() && pictureUrl.isNullOrEmpty()
    }

    /**
     * 本地缓存是否加载图片成功
     */
    fun isImageLoadSuccess(): Boolean {
        return imageLoaded
    }

    fun isCollection(): Boolean {
        return collection > 0
    }

    fun isLocalOriginImage(): Boolean {
        return !imageLocalPath.isNullOrEmpty()
    }

    /**
     * 是否是SD视频
     */
    fun isSDVideo(): Boolean {
        return videoQuality == 2
    }

    /**
     * 是否是HD视频
     */
    fun isHDVideo(): Boolean {
        return videoQuality == 1
    }

    /**
     * 是否是1080P
     */
    fun is1080pVideo(): Boolean {
        return videoQuality == 3
    }

    /**
     * 是否是Goart效果 (历史记录 作品)
     */
    fun isGoArtEffect(): Boolean {
        return galleryInfo != null
    }

    /**
     * 是否是Models Plus
     */
    fun isModelPlus(): Boolean {
        // modelFlag is not parcelled, so a copy rebuilt from a Parcel returns false here.
        return ("M2" == modelFlag)
    }

    /**
     * 是否是图生视频 且无运动幅度
     */
    fun isImage2VideoNone(): Boolean {
        // A missing pictureTypeInfo counts as no motion.
        return isImage2Video() && (pictureTypeInfo == null || pictureTypeInfo?.isImage2VideoNone == true)
    }

    fun isPosted(): Boolean {
        return postStatus != 0
    }

    /**
     * 是否人脸失败
     */
    fun isNoFaceFail() : Boolean {
        // Matches the failure text anywhere in failReason, ignoring case; a null reason gives
        // false.
        return failReason?.contains("No face detected in the image", true) == true
    }

    fun isFreeChannel() : Boolean {
        return useChannel == "free"
    }

    fun isTimeOut() : Boolean {
        return status == 3
    }

    fun getVideoShareAiType(): Constants.AIType {
        // Any task that is not text-to-video, image-to-video, remover or enhancer falls back to
        // the face dance type.
        if (isText2Video()){
            return Constants.AIType.AI_TEXT_2_VIDEO
        }else if (isImage2Video()){
            return Constants.AIType.AI_IMAGE_2_VIDEO
        }else if (isAiVideoRemove()) {
            return Constants.AIType.AI_VIDEO_REMOVER
        } else if (isVideoEnhancer()) {
            return Constants.AIType.AI_VIDEO_ENHANCER
        }else {
            return Constants.AIType.AI_FACE_DANCE
        }
    }

    fun getQuickSpanString(mContext: Context): SpannableString? {
        // The helper's waiting time is turned into whole minutes the same way as getWaitTimeMins,
        // with a floor of 1.
        var quickTimeMin =
            ceil(AiCreateCountHelper.getLazyInstance().getWaitingTime() / (1000f * 60f))
                .toInt()
        if (quickTimeMin <= 0) {
            quickTimeMin = 1
        }

        val confirmEstimatedWaitTimeMins: Int = getWaitTimeMins()

        // No label is returned when this task's wait does not exceed the helper's time. For
        // example, 7 minutes against 2 goes on, while 2 against 2 returns null.
        if (confirmEstimatedWaitTimeMins <= quickTimeMin) {
            LogUtils.d("getQuickSpanString() called with: mContext = $mContext waitTimeMin=$confirmEstimatedWaitTimeMins quickTimeMin=$quickTimeMin")
            return null
        }

        // Only non-empty channels other than vip get the label; vip, null and empty values fall to
        // the log branch and return null.
        if (useChannel != "vip" && !useChannel.isNullOrEmpty()) {
            val icCreateAccelerate = R.drawable.ic_create_accelerate
            val drawable = mContext.getDrawable(icCreateAccelerate)
            drawable?.setBounds(0, 0, dp( 14f), dp( 14f))
            val spanString =
                SpannableString("[img1] ${mContext.getString(R.string.ai_accelerate_btn)} ")
            // The placeholder [img1] is six characters long, hence the span end at indexOfImg1 +
            // 6. The image span is attached only if the placeholder is found and the drawable
            // resource loads; otherwise the plain text is returned.
            val indexOfImg1 = spanString.indexOf("[img1]", 0, false)
            if (indexOfImg1 > -1 && drawable != null) {
                spanString.setSpan(
                    CenterImageSpan(mContext, icCreateAccelerate),
                    indexOfImg1,
                    indexOfImg1 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            return spanString
        } else {
            LogUtils.d("getQuickSpanString()  waitTimeMin=$confirmEstimatedWaitTimeMins quickTimeMin=$quickTimeMin 使用的是VIP 通道")
        }
        return null
    }

    fun isBgGeneratorSavedWork(): Boolean {
        // galleryInfo?.entity already yields null when galleryInfo is null.
        return  galleryInfo != null && galleryInfo?.entity != null
    }

    fun isBgGeneratorOnLineWork(): Boolean {
        // Checks subChannel only, not channel.
        return  galleryInfo == null && subChannel == "imageToBackGround"
    }


    //AiChanger 是否全图
    fun isAllPhoto(): Boolean {
        // An AiChanger task with no metadata used the whole picture, and both the pictureUrl and
        // originalImageUrl getters branch on this.
        return isAiChanger() &&  metadata == null
    }

    override fun toString(): String {
        return "AiGeneratorCreativeDetail(id=$id, taskId=$taskId, uid=$uid content=$content, createContent=$createContent, createContent=$createContent, hasNsfw=$hasNsfw, goartCastCoins=$goartCastCoins, whetherViolations=$whetherViolations, createTime=$createTime, waitTime=$waitTime, localUpdateTime=$localUpdateTime, serverTime=$serverTime, status=$status, imageUrl=$imageUrl, thumbUrl=$thumbUrl, pictureUrl=$pictureUrl, pictureTypeInfo=$pictureTypeInfo, pictureRatioInfo=$pictureRatioInfo, aiChannelInfo=$aiChannelInfo, tagInfos=$tagInfos)"
    }

    fun isFromFotor(): Boolean {
        return "fotor" == platform
    }

    /**
     * The write order must match the Parcel constructor. Getters run here, so createContent and
     * pictureUrl are written as their derived values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(operatorModelName)
        parcel.writeString(taskId)
        parcel.writeString(content)
        parcel.writeString(createContent)
        parcel.writeByte(if (whetherCasting) 1 else 0)
        parcel.writeByte(if (report == true) 1 else 0)
        parcel.writeByte(if (hasNsfw) 1 else 0)
        parcel.writeByte(if (goartCastCoins) 1 else 0)
        parcel.writeByte(if (whetherViolations) 1 else 0)
        // writeValue is used for the nullable Long and Int so that null survives the round trip.
        parcel.writeValue(createTime)
        parcel.writeLong(waitTime)
        parcel.writeLong(localUpdateTime)
        parcel.writeLong(serverTime)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeValue(status)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbUrl)
        parcel.writeString(pictureUrl)
        parcel.writeLong(castId)
        parcel.writeString(tokenId)
        parcel.writeString(platform)
        parcel.writeString(channel)
        parcel.writeString(useChannel)
        parcel.writeParcelable(pictureTypeInfo, flags)
        parcel.writeParcelable(pictureRatioInfo, flags)
        parcel.writeParcelable(aiChannelInfo, flags)
        parcel.writeParcelable(galleryInfo, flags)
        // Read back with createTypedArrayList using the tag CREATOR, and a null list comes back as
        // null.
        parcel.writeTypedList(tagInfos)
        parcel.writeString(activityType)
        parcel.writeString(styleGroupId)
        parcel.writeString(failReason)
        parcel.writeInt(postStatus)
        // Must stay the last write, matching the final read in the constructor.
        parcel.writeByte(if (customTemplate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Data class equality includes rect, so a copy rebuilt from a Parcel, whose rect is null, does
     * not equal an original whose rect was set.
     */
    data class MetaDataObj(val originUrl: String?, val rect: AiChangerSubmitBean.Rect?, val usePart: Boolean = false): Parcelable {
        // rect 不写入 Parcel
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            null,
            parcel.readByte() != 0.toByte()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originUrl)
            parcel.writeByte(
                if (usePart) 1 else 0
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "MetaDataObj(originUrl=$originUrl, rect=$rect, usePart=$usePart)"
        }

        /**
         * Named CREATOR so that the Android Parcelable machinery finds it as the static CREATOR
         * field of MetaDataObj.
         */
        companion object CREATOR : Parcelable.Creator<MetaDataObj> {
            override fun createFromParcel(parcel: Parcel): MetaDataObj {
                return MetaDataObj(parcel)
            }

            override fun newArray(size: Int): Array<MetaDataObj?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Routes Parcel reads to the Parcel constructor, and newArray returns nulls for the caller to
     * fill.
     */
    companion object CREATOR : Parcelable.Creator<AiGeneratorCreativeDetail> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorCreativeDetail {
            return AiGeneratorCreativeDetail(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorCreativeDetail?> {
            return arrayOfNulls(size)
        }
    }

}
