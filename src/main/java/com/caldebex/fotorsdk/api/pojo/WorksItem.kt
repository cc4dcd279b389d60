/*
 * Models one published work, or an ad entry, for a list UI, and moves it between Android
 * components as a Parcelable. Derived getters classify the work from creative_type,
 * source_option_params and video_info, and pick URLs, counts and prompt visibility from those
 * fields plus the uid held by Session. writeToParcel and the nested Creator must handle the fields
 * in exactly the same order, using the same presence-flag convention. The nested FacemimicParcms,
 * AccountInfo, FuntionsEditor and WorkMetaData types follow that scheme and are written inline
 * into the parent's stream. getItemType lets a multi-type adapter tell ads apart from works.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.filter.params.CommunityParams
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import java.util.TreeMap

/**
 * Every constructor parameter has a default, so any subset can be set by name. The Parcel Creator
 * passes all of them except tagsExpand, so tagsExpand returns to false after a parcel round trip.
 * The getters below cache nothing and recompute from the current var values on every call.
 */
class WorksItem(
    var account_info: AccountInfo? = AccountInfo(),

    // 图片文本
    var brief: String? = "",

    //挑战赛
    var challenge: Challenge? = Challenge(),

    // 创建时间
    var create_time: Long = 0,

    // 当前赛制
    var current_number: Int? = null,

    // 创作类型
    var creative_type: String? = "",

    // 收藏数
    var favorite_num: Int? = 0,

    var hot_score: String? = "",
    var hot_state: Boolean? = false,

    // image Url
    var images: List<Image?>? = listOf(),

    // 收藏
    var is_favorite: Boolean = false,

    // 赞
    var is_liked: Boolean = false,

    // 点赞数
    var like_num: Int = 0,

    // 参数
    var source_id: String? = "",

    // 参数
    var source_option_params: SourceOptionParams? = SourceOptionParams(),

    var tags: List<String>? = null,

    // effect 使用数
    var usage_num: Int = 0,

    // effect 转发数
    var reposted_num: Int = 0,

    // 评论数
    var comment_num: Int = 0,

    var replies_num: Int = 0,

    ////////////////////违规的Item/////////////////////
    var violation: Boolean? = false,

    //是否是转发的作品
    var is_reposted: Boolean = false,

    var work_id: String? = "",

    //隐藏提示词 public 隐藏;like_public 点赞后公开; user_hidden 用户隐藏;
    var hide_prompt: String? = "",

    //详情页提示词没有锁上用来记录状态的
    var display_prompts: Boolean = false,

    //关注
    var followLocalstate: Boolean = false,

    //文本展开
    var tagsExpand: Boolean = false,
    var follow_status: Boolean = false,

    var follower_status: Boolean = false,

    //广告
    var isAd: Boolean = false,

    //广告
    var workAd: WorkAd? = null,

    //解锁提示词
    var condition: Condition? = null,

    //是否解锁提示词 0 未解锁,1 解锁中,2 已解锁
    val unlock_prompt_fc: Int? = null,

    //视频
    var video_info: WorkVideoInfo? = null,

    var comment_info: List<SendCommentResp>? = null,

    //faceMimic 特有参数 template 模板url
    var face_mimic_params: FacemimicParcms? = null,

    //remix 画质
    var remix_flag: Boolean = false,

    var boundsVisible: Boolean = false,
    var boundsStr: String = "",
    var hasSocketUpdate: Boolean = false,

    //基础奖励，提现额度
    var basic_award: String? = "",
    var total_award: String? = "",
    //editor功能
    var editor_info: FuntionsEditor? = null,

    var feedId: String? = "",
    var feedType: String? = "",
    var feedCreateTime: Long = 0L,
    var feed_reposted_account_info: AccountInfo? = null,

    // 价值观解锁
    var unlock_prompt_divide_fc: String? = "", // 解锁消耗
    var download_divide_fc: String? = "", // 下载解锁消耗
    var download_fc: String? = "", // 针对量产单位的下载消耗
    var original_image_comparison: String? = "", // 图片地址
    var download_status: Boolean? = null, //创作者是否允许下载
    var fc_unlock_prompt_status: Boolean? = null, //是否解锁提示词
    var metadata: WorkMetaData? = null,

    // customer style info
    var customer_style_info: CustomerStyleInfo? = null,

    var video_template_info: VideoTempInfo? = null,
) : INonProguard, Parcelable, MultiItemEntity {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorksItem> = Creator()
        /**
         * View type codes returned by getItemType: ad rows are 2 and regular works are 1.
         */
        const val type_ad = 2
        const val type_work = 1
    }

    // Only isAd decides the view type. For example, isAd = true gives 2 even when all the work
    // fields are filled in.
    override fun getItemType(): Int {
        return if (isAd) {
            type_ad
        } else {
            type_work
        }
    }

    // This differs from getOriginImageUrl when download_status is null. Here only an explicit
    // false hides the original, so null still returns the first image typed "original", or "" if
    // there is none. getOriginImageUrl returns "" unless download_status is true.
    val facemimicOriginImageUrl: String
        get() {
            return if (download_status ==
                false
            ) {
                ""
            } else images?.find { it?.type ==
                    "original" }?.image_url ?: ""
        }

    // For an entry whose feedType is "reposted", this returns the reposting account when
    // feed_reposted_account_info is set, and otherwise falls back to account_info. It checks
    // feedType, not the is_reposted flag.
    val feedAccountInfo: AccountInfo?
        get() = if (isRepostedType() && feed_reposted_account_info != null) {
            feed_reposted_account_info
        } else {
            account_info
        }

    // Maps video_quality codes to labels: 1 gives 720p, 2 gives 360p and 3 gives 1080p. Any other
    // value, including null params, yields "". The string lookup uses the Context held by
    // ToastUtils2, so that Context must be set before this is read.
    val videoQualityStr: String
        get() = when (source_option_params?.video_quality) {
            1 -> ToastUtils2.context.getString(R.string.video_720p)
            2 -> ToastUtils2.context.getString(R.string.video_360p)
            3 -> ToastUtils2.context.getString(R.string.video_1080p)
            else -> ""
        }

    // Only changes the local display_prompts flag. isHidePrompt returns its negation.
    fun updateHidePrompt(display: Boolean) {
        display_prompts = display
    }

    //创作者是否隐藏提示词
    fun userHiderPrompt(): Boolean {
        // Any other hide_prompt value, including "public", null and "", counts as not hidden by
        // the creator.
        return hide_prompt == "user_hidden" || hide_prompt == "like_public"
    }

    // A null condition means the prompt is locked. If condition.like_display_flag is true, the
    // prompt counts as unlocked whatever like_num is. Otherwise like_num is compared with the
    // condition's like threshold, and a null threshold is treated as 0.
    fun promptUnlocked(includeEqual: Boolean = false): Boolean {
        condition?.let {
            if (it.like_display_flag == true) return true
            return if (includeEqual) (like_num > (it.like_num ?: 0)) else (like_num >= (
                it.like_num
                    ?: 0
                ))
        } ?: return false
    }

    //点赞提示词解锁
    fun canUnlockByLike(): Boolean {
        // A null condition, or a null or non-positive like threshold, means liking cannot unlock
        // the prompt. For example, a threshold of 50 gives true and 0 gives false.
        return (condition?.like_num ?: 0) > 0
    }

    //用户是否订阅解锁提示词
    fun isUnlockPromptByFc(): Boolean {
        // A null status counts as not unlocked, just like false.
        return fc_unlock_prompt_status == true
    }

    // With compact, only the formatted number is returned. Otherwise the singular resource is
    // chosen when like_num is exactly 1, and the plural one for 0 and every other count. The
    // formatted number is passed as the format argument.
    fun likeNumFormat(compact: Boolean): String {
        return if (compact) {
            formatDiscoverNumber(like_num)
        } else {
            val likeRes =
                if (like_num == 1) R.string.works_like_count else R.string.works_likes_count
            ToastUtils2.context.getString(likeRes, formatDiscoverNumber(like_num))
        }
    }

    fun isChallenge(): Boolean {
        // challenge defaults to an empty Challenge(), so a work is a challenge entry only when the
        // challenge id is non-null and non-empty.
        return !(challenge?.id.isNullOrEmpty())
    }

    fun isTextToImage(): Boolean {
        return creative_type == "textToImage"
    }

    fun isClipflyVideo(): Boolean {
        // True only when video_info and its convert value are both non-null and convert is
        // non-empty. This is the same test as the clip branch in isAllVideoType.
        return isClipFly() && video_info?.convert?.isEmpty() == false
    }

    // Text-to-video and image-to-video works always return true. Clip videos return true only when
    // video_info.mp3 is null or empty. Every other type, including faceMimic and userVideo,
    // returns false.
    fun isNotAudioVideo(): Boolean {
        if (isTextVideoType() || isImageVideoType()) {
            return true
        }
        if (isClipflyVideo()) {
            return video_info?.mp3.isNullOrEmpty()
        }
        return false
    }

    fun isTextVideoType(): Boolean {
        return creative_type == "text2Video"
    }

    fun isImageVideoType(): Boolean {
        return creative_type == "img2Video"
    }

    fun isFaceMimicType(): Boolean {
        return "faceMimic" == creative_type
    }

    fun isImageToImage(): Boolean {
        return "imageToImage" == creative_type
    }

    fun isModelPlus(): Boolean {
        // Read from source_option_params.model_flag; null params give false.
        return source_option_params?.model_flag == "M2"
    }

    fun isUserVideoType(): Boolean {
        return creative_type == "userVideo"
    }

    fun isAdType(): Boolean {
        // itemType is Kotlin's property view of getItemType(), so this always equals isAd.
        return type_ad == itemType
    }

    fun isEditorType(): Boolean {
        return creative_type == "editor"
    }

    fun isCompareType(): Boolean {
        // Editor and imageToImage works are the two types grouped as comparison types here.
        return isEditorType() || isImageToImage()
    }

    fun isRepostedType(): Boolean {
        // Depends on feedType, which is set per list entry, not on the work's own is_reposted
        // flag. The two can differ.
        return feedType == "reposted"
    }

    fun isClipFly(): Boolean {
        return creative_type == "clipfly"
    }

    fun isOwner(): Boolean {
        // The result depends on Session.getAllUid() at call time, so it changes whenever the
        // signed-in account changes.
        return Session.getAllUid() == account_info?.uid
    }

    fun isHDVideo(): Boolean {
        // Quality code 1, which videoQualityStr labels as 720p.
        return source_option_params?.video_quality == 1
    }

    fun is1080pVideo(): Boolean {
        // Quality code 3, which videoQualityStr labels as 1080p.
        return source_option_params?.video_quality == 3
    }

    // faceMimic, text2Video, img2Video and userVideo count as video from creative_type alone. A
    // clip work counts only when a converted video URL exists, so a clip with only images is
    // treated as an image work.
    fun isAllVideoType(): Boolean {
        return isFaceMimicType() || isTextVideoType() || isImageVideoType() || isUserVideoType() ||
            (isClipFly() && !video_info?.convert.isNullOrEmpty())
    }

    fun isCustomStyle(): Boolean {
        // Only the presence of customer_style_info decides this, not its contents.
        return customer_style_info != null
    }

    fun isCustomStyleAuthor(): Boolean {
        // Compares the session uid with the style author's uid, not with the work author's uid
        // that isOwner uses.
        return Session.getAllUid() == customer_style_info?.account_info?.uid
    }

    fun isCustomStyleDeleted(): Boolean {
        return customer_style_info?.style_info?.deleted == true
    }

    fun isCustomStyleHide(): Boolean {
        return customer_style_info?.style_info?.hide == true
    }

    fun getDownloadUrl(): String? {
        // Video works return video_info.convert, which may be null. Image works return the effect
        // image URL, or "" when none is found.
        return if (isAllVideoType()) video_info?.convert else getImageEffectUrl()
    }

    fun getDownloadCoverUrl(): String? {
        return if (isAllVideoType()) video_info?.convert else getImageEffectUrl()
    }

    fun getTotalCommentNumber(): Int {
        // Adds top-level comments and replies. For example, 12 + 5 = 17, which
        // getTotalCommentNumberStr then formats.
        return comment_num + replies_num
    }

    fun getTotalCommentNumberStr(): String {
        return formatDiscoverNumber(getTotalCommentNumber())
    }

    fun isHidePrompt(): Boolean {
        // Starts as true because display_prompts defaults to false; updateHidePrompt(true) makes
        // it false.
        return !display_prompts
    }

    fun hasPrompts(): Boolean {
        // Text-to-image and text-to-video works always have prompts. Image-to-image and
        // image-to-video works have them only when source_option_params.is_prompts is true. Clip
        // works have them only with a non-empty aigc_prompt. Other types, such as faceMimic and
        // editor, return false.
        return isTextToImage() || isTextVideoType() || (isImageToImage() && source_option_params?.is_prompts == true) || (
            isImageVideoType() &&
                source_option_params?.is_prompts == true
            ) || (isClipFly() && !source_option_params?.aigc_prompt.isNullOrEmpty())
    }

    fun canLookPrompt(): Boolean {
        // challenge is non-null by default, so for most items the answer comes from
        // Challenge.isInprogress(). Viewing is allowed when challenge is null or isInprogress()
        // reports false.
        return challenge == null || challenge?.isInprogress() == false
    }

    // Returns the first image whose type matches. For clip works either "effect" or "cover"
    // matches, whichever comes first in the list, so a cover placed before the effect wins. Null
    // images or no match gives "".
    fun getImageEffectUrl(): String {
        if (isClipFly()) {
            return images?.find { it?.type == "effect" || it?.type == "cover" }?.image_url ?: ""
        } else {
            return images?.find { it?.type == "effect" }?.image_url ?: ""
        }
    }

    // 效果图（clipfly 也可以是封面）在 images 中的位置
    fun findIndexEffect(): Int {
        // Unlike the "" fallback of getImageEffectUrl, this returns -1 when no image matches, and
        // 0 only when images itself is null. Callers must check for -1 before indexing.
        return if (isClipFly()) {
            images?.indexOfFirst { it?.type == "effect" || it?.type == "cover" } ?: 0
        } else {
            images?.indexOfFirst { it?.type == "effect" } ?: 0
        }
    }

    fun getOriginImageUrl(): String {
        // Stricter than facemimicOriginImageUrl: download_status must be explicitly true.
        return if (download_status == true) {
            images?.find { it?.type == "original" }?.image_url ?: ""
        } else {
            ""
        }
    }

    val analyCreateType: String
        get() = when {
            isUserVideoType() -> {
                "upload_video"
            }
            isFaceMimicType() -> {
                "face_mimic"
            }
            isImageToImage() -> {
                "ai_cartoon"
            }
            isTextVideoType() -> {
                "text_to_video"
            }
            isImageVideoType() -> {
                "image_to_video"
            }
            isEditorType() -> {
                "ai_editor"
            }
            isClipFly() -> {
                "clipfly"
            }
            else -> creative_type ?: ""
        }

    // In this stream, each nullable field is preceded by 1 if present and 0 if null. Nullable
    // Booleans then take a second int of 1 or 0, and non-null Booleans take one int. Nested types
    // are written inline through their own writeToParcel, with no class name before them.
    // Creator.createFromParcel reads in this same order, so inserting, removing or reordering any
    // write shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (account_info == null) writeInt(0) else {
            writeInt(1)
            account_info!!.writeToParcel(this, flags)
        }
        writeString(brief)
        if (challenge == null) writeInt(0) else {
            writeInt(1)
            challenge!!.writeToParcel(this, flags)
        }
        writeLong(create_time)
        if (current_number == null) writeInt(0) else {
            writeInt(1)
            writeInt(current_number!!)
        }
        writeString(creative_type)
        if (favorite_num == null) writeInt(0) else {
            writeInt(1)
            writeInt(favorite_num!!)
        }
        writeString(hot_score)
        if (hot_state == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hot_state!!) 1 else 0)
        }
        // The images list is written as a presence flag, the element count, then for each element
        // its own presence flag and body. For example, [imgA, null] writes 1, 2, 1, imgA's fields,
        // 0.
        if (images == null) writeInt(0) else {
            writeInt(1)
            writeInt(images!!.size)
            images!!.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        writeInt(if (is_favorite) 1 else 0)
        writeInt(if (is_liked) 1 else 0)
        writeInt(like_num)
        writeString(source_id)
        if (source_option_params == null) parcel.writeInt(0) else {
            writeInt(1)
            source_option_params!!.writeToParcel(this, flags)
        }
        // writeStringList encodes null itself, so tags has no separate presence flag.
        // createStringArrayList returns null for that case.
        writeStringList(tags)
        writeInt(usage_num)
        writeInt(reposted_num)
        writeInt(comment_num)
        writeInt(replies_num)
        if (violation == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (violation!!) 1 else 0)
        }
        writeInt(if (is_reposted) 1 else 0)
        writeString(work_id)
        writeString(hide_prompt)
        writeInt(if (display_prompts) 1 else 0)
        writeInt(
            if (followLocalstate) {
                1
            } else {
                0
            },
        )
        writeInt(if (follow_status) 1 else 0)
        writeInt(if (follower_status) 1 else 0)
        writeInt(if (isAd) 1 else 0)
        if (workAd == null) writeInt(0) else {
            writeInt(1)
            workAd!!.writeToParcel(this, flags)
        }
        // condition uses writeParcelable, which stores the class name so readParcelable can find
        // its CREATOR through the class loader. It also encodes null without a separate flag.
        writeParcelable(condition, flags)
        if (unlock_prompt_fc == null) writeInt(0) else {
            writeInt(1)
            writeInt(unlock_prompt_fc!!)
        }
        if (video_info == null) writeInt(0) else {
            writeInt(1)
            video_info!!.writeToParcel(this, flags)
        }
        // comment_info is written as a presence flag, the count, then each comment through
        // writeParcelable, which prefixes the class name.
        if (comment_info == null) writeInt(0) else {
            writeInt(1)
            writeInt(comment_info!!.size)
            comment_info!!.forEach {
                writeParcelable(it, flags)
            }
        }
        if (face_mimic_params == null) writeInt(0) else {
            writeInt(1)
            face_mimic_params!!.writeToParcel(this, flags)
        }
        writeInt(if (remix_flag) 1 else 0)
        writeInt(if (boundsVisible) 1 else 0)
        // boundsStr is non-null, so it is written without a flag, and the reader unwraps it with
        // !!.
        writeString(boundsStr)
        writeInt(if (hasSocketUpdate) 1 else 0)
        writeString(basic_award)
        writeString(total_award)
        if (editor_info == null) writeInt(0) else {
            writeInt(1)
            editor_info!!.writeToParcel(this, flags)
        }
        writeString(feedId)
        writeString(feedType)
        writeLong(feedCreateTime)
        if (feed_reposted_account_info == null) writeInt(0) else {
            writeInt(1)
            feed_reposted_account_info!!.writeToParcel(this, flags)
        }
        writeString(unlock_prompt_divide_fc)
        writeString(download_divide_fc)
        writeString(download_fc)
        writeString(original_image_comparison)

        if (download_status == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (download_status!!) 1 else 0)
        }
        if (fc_unlock_prompt_status == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (fc_unlock_prompt_status!!) 1 else 0)
        }
        if (metadata == null) writeInt(0) else {
            writeInt(1)
            metadata!!.writeToParcel(this, flags)
        }
        if (customer_style_info == null) writeInt(0) else {
            writeInt(1)
            customer_style_info!!.writeToParcel(this, flags)
        }
        if (video_template_info == null) writeInt(0) else {
            writeInt(1)
            video_template_info!!.writeToParcel(this, flags)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Includes only tags, work_id and workAd, which keeps log lines short.
    override fun toString(): String {
        return "WorksItem(tags=$tags,work_id=$work_id),workAd=$workAd"
    }

    // Kotlin evaluates named arguments in the order they appear at the call site. The listing
    // order here, not the constructor's parameter order, therefore sets the read order, and it
    // mirrors writeToParcel. Each "if (parcel.readInt() == 0) null else" consumes the presence
    // flag before reading the value.
    class Creator : Parcelable.Creator<WorksItem> {
        // tagsExpand 不写入 Parcel，读取时使用默认值
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = WorksItem(
            account_info = if (parcel.readInt() == 0) null else AccountInfo.CREATOR.createFromParcel(parcel),
            brief = parcel.readString(),
            challenge = if (parcel.readInt() == 0) null else Challenge.CREATOR.createFromParcel(parcel),
            create_time = parcel.readLong(),
            current_number = if (parcel.readInt() == 0) null else parcel.readInt(),
            creative_type = parcel.readString(),
            favorite_num = if (parcel.readInt() == 0) null else parcel.readInt(),
            hot_score = parcel.readString(),
            hot_state = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            images = if (parcel.readInt() == 0) null else {
                // The size is read first so the list is allocated once. Each element's own flag
                // then decides between null and a decoded Image.
                val sizeImages = parcel.readInt()
                ArrayList<Image?>(sizeImages).apply {
                    repeat(sizeImages) {
                        add(if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            is_favorite = parcel.readInt() != 0,
            is_liked = parcel.readInt() != 0,
            like_num = parcel.readInt(),
            source_id = parcel.readString(),
            source_option_params = if (parcel.readInt() == 0) null else SourceOptionParams.CREATOR.createFromParcel(
                parcel,
            ),
            tags = parcel.createStringArrayList(),
            usage_num = parcel.readInt(),
            reposted_num = parcel.readInt(),
            comment_num = parcel.readInt(),
            replies_num = parcel.readInt(),
            violation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            is_reposted = parcel.readInt() != 0,
            work_id = parcel.readString(),
            hide_prompt = parcel.readString(),
            display_prompts = parcel.readInt() != 0,
            followLocalstate = parcel.readInt() != 0,
            follow_status = parcel.readInt() != 0,
            follower_status = parcel.readInt() != 0,
            isAd = parcel.readInt() != 0,
            workAd = if (parcel.readInt() == 0) null else WorkAd.CREATOR.createFromParcel(parcel),
            condition = parcel.readParcelable(WorksItem::class.java.classLoader),
            unlock_prompt_fc = if (parcel.readInt() == 0) null else parcel.readInt(),
            video_info = if (parcel.readInt() == 0) null else WorkVideoInfo.CREATOR.createFromParcel(parcel),
            comment_info = if (parcel.readInt() == 0) null else {
                // Elements come back through readParcelable and may be null. The list is then cast
                // unchecked to List<SendCommentResp>.
                val sizeComments = parcel.readInt()
                ArrayList<SendCommentResp?>(sizeComments).apply {
                    repeat(sizeComments) {
                        add(parcel.readParcelable(WorksItem::class.java.classLoader))
                    }
                } as List<SendCommentResp>
            },
            face_mimic_params = if (parcel.readInt() == 0) null else
                FacemimicParcms.CREATOR.createFromParcel(parcel),
            remix_flag = parcel.readInt() != 0,
            boundsVisible = parcel.readInt() != 0,
            boundsStr = parcel.readString()!!,
            hasSocketUpdate = parcel.readInt() != 0,
            basic_award = parcel.readString(),
            total_award = parcel.readString(),
            editor_info = if (parcel.readInt() == 0) null else
                FuntionsEditor.CREATOR.createFromParcel(parcel),
            feedId = parcel.readString(),
            feedType = parcel.readString(),
            feedCreateTime = parcel.readLong(),
            feed_reposted_account_info =
                if (parcel.readInt() == 0) null else AccountInfo.CREATOR.createFromParcel(parcel),
            unlock_prompt_divide_fc = parcel.readString(),
            download_divide_fc = parcel.readString(),
            download_fc = parcel.readString(),
            original_image_comparison = parcel.readString(),
            download_status = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            fc_unlock_prompt_status = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            metadata = if (parcel.readInt() == 0) null else
                WorkMetaData.CREATOR.createFromParcel(parcel),
            customer_style_info =
                if (parcel.readInt() == 0) null else CustomerStyleInfo.CREATOR.createFromParcel(parcel),
            video_template_info =
                if (parcel.readInt() == 0) null else VideoTempInfo.CREATOR.createFromParcel(parcel),
        )

        /**
         * Array factory that Parcel uses when reading typed arrays of this class.
         */
        override fun newArray(size: Int) = arrayOfNulls<WorksItem?>(
            size,
        )
    }

    // Describes the template behind a faceMimic work. Its fields are parceled positionally.
    // deleted and user_num have defaults, but the parcel always carries their values.
    class FacemimicParcms(
        val custom_template: Boolean, // true 自己上传视频（自拍），false 公版模板
        val custom_template_name: String?,
        var deleted: Boolean = false,
        val user_num: String? = "",
        val official_template_name: String?,
        val remix_source_id: String?,
        val remix_source_video: String?,
        val live_portrait_style_id: String?,
    ) : Parcelable {
        /**
         * Writes all eight values in declaration order, and the Creator reads them back
         * positionally in the same order. Nullable strings go straight to writeString, which
         * accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (custom_template) 1 else 0)
            parcel.writeString(custom_template_name)
            parcel.writeInt(if (deleted) 1 else 0)
            parcel.writeString(user_num)
            parcel.writeString(official_template_name)
            parcel.writeString(remix_source_id)
            parcel.writeString(remix_source_video)
            parcel.writeString(live_portrait_style_id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FacemimicParcms> = Creator()
        }

        class Creator : Parcelable.Creator<FacemimicParcms> {
            override fun createFromParcel(parcel: Parcel): FacemimicParcms {
                return FacemimicParcms(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FacemimicParcms?> {
                return arrayOfNulls(size)
            }
        }

        fun isCustomTemplete(): Boolean {
            // A template counts as custom when the self-upload flag is set or when remix_source_id
            // is non-empty. For example, custom_template = false with remix_source_id "r1" is
            // custom.
            return custom_template || !remix_source_id.isNullOrEmpty()
        }

        fun templateName(): String {
            // Picks the name that matches isCustomTemplete, and returns "" if that name is null.
            return (if (isCustomTemplete()) custom_template_name else official_template_name) ?: ""
        }
    }

    // As a data class, its equals, hashCode and copy cover all ten fields. WorksItem writes it
    // inline for both account_info and feed_reposted_account_info.
    data class AccountInfo(
        var avatar_url: String? = "",
        var is_robot: Boolean? = false,
        var follow_status: Boolean? = false,
        var follower_status: Boolean? = false,
        var nickname: String? = "",
        var uid: String? = "",
        var whether_pro: Boolean? = false,
        var deleted: Boolean = false,
        var official: Boolean = false,
        val user_num: String? = "",
    ) : INonProguard, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountInfo> = Creator()
        }

        /**
         * Nullable Booleans use three states: null writes 0, false writes 1 then 0, and true
         * writes 1 then 1. deleted and official are non-null, so each takes a single int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar_url)
            if (is_robot == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_robot!!) 1 else 0)
            }
            if (follow_status == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (follow_status!!) 1 else 0)
            }
            if (follower_status == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (follower_status!!) 1 else 0)
            }
            parcel.writeString(nickname)
            parcel.writeString(uid)
            if (whether_pro == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (whether_pro!!) 1 else 0)
            }
            parcel.writeInt(if (deleted) 1 else 0)
            parcel.writeInt(if (official) 1 else 0)
            parcel.writeString(user_num)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<AccountInfo> {
            override fun createFromParcel(parcel: Parcel): AccountInfo {
                // The positional arguments follow the write order: avatar_url, three flagged
                // Booleans, nickname, uid, flagged whether_pro, deleted, official and user_num.
                return AccountInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AccountInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // A list of TreeMaps keyed by function type. TreeMap keeps its keys sorted, so firstKey() is
    // always the smallest key.
    data class FuntionsEditor(
        val functions: MutableList<TreeMap<String, EditorFunction>>? = null,
    ) : Parcelable {

        /**
         * Works in two passes. First, each map is copied with unsupported keys renamed "unknown";
         * since the source TreeMap iterates in key order, several unsupported keys collapse and
         * the last one's value wins, so {x:1, y:2} with neither supported becomes {unknown:2}.
         * Second, empty maps are dropped, and among maps sharing a first key only the last one in
         * list order is kept, so [{a}, {b}, {a'}] becomes [{b}, {a'}].
         */
        fun getSortedFunctions(): MutableList<TreeMap<String, EditorFunction>> {
            val mergedMap = mutableListOf<TreeMap<String, EditorFunction>>()

            if (functions == null) {
                return mergedMap
            }

            // 映射为支持的固定翻译名称
            val mutableList = functions.map { map ->
                TreeMap<String, EditorFunction>().apply {
                    map.forEach { (k, v) ->
                        var key = k
                        if (!supportedType(key)) {
                            key = "unknown"
                        }
                        this[key] = v
                    }
                }
            }

            // 首个 key 相同的项只保留最后一个
            val immutableList = mutableList.toList()
            // A map is kept only when no later non-empty map has the same first key. indexOfLast
            // scans the whole list for each element.
            for ((index, map) in immutableList.withIndex()) {
                if (map.isNullOrEmpty()) {
                    continue
                }
                val lastIndex = immutableList.indexOfLast {
                    it.isNotEmpty() && map.firstKey() == it.firstKey()
                }
                if (index == lastIndex) {
                    mergedMap.add(map)
                }
            }
            return mergedMap
        }

        private fun supportedType(type: String?): Boolean {
            // Null or empty types are never supported; otherwise membership in
            // CommunityParams.enableType decides.
            return type?.isNotEmpty() == true && CommunityParams.enableType
                .contains(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a presence flag, the list size, then for each map its entry count followed by
         * each key string and its value through writeParcelable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {

            if (functions == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(functions.size)

                functions.forEach {
                    parcel.writeInt(it.size)
                    it.forEach { (k, v) ->
                        parcel.writeString(k)
                        parcel.writeParcelable(v, flags)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FuntionsEditor> = Creator()
        }

        class Creator : Parcelable.Creator<FuntionsEditor> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FuntionsEditor {
                // Mirrors writeToParcel. Keys are unwrapped with !! because non-null keys were
                // written. Values may come back null, so the map is built with nullable values and
                // then cast.
                val list = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TreeMap<String, EditorFunction>>(size).apply {
                        // 嵌套的List
                        repeat(size) {
                            val mapSize = parcel.readInt()
                            val map = TreeMap<String, EditorFunction?>()
                            repeat(mapSize) {
                                map[parcel.readString()!!] = parcel.readParcelable(
                                    FuntionsEditor::class.java.classLoader,
                                )
                            }
                            add(map as TreeMap<String, EditorFunction>)
                        }
                    }
                }
                return FuntionsEditor(list)
            }

            override fun newArray(size: Int): Array<FuntionsEditor?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds the remix source URL, a type string and the clip metadata object.
    data class WorkMetaData(
        val remixParameters: RemixParameters?,
        val type: String? = "",
        val metadata: ClipFlyMetadata? = null,

    ) : Parcelable {
        // remix
        data class RemixParameters(
            val url: String?,
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RemixParameters> = Creator()
            }

            class Creator : Parcelable.Creator<RemixParameters> {
                override fun createFromParcel(parcel: Parcel): RemixParameters {
                    return RemixParameters(parcel.readString())
                }

                override fun newArray(size: Int): Array<RemixParameters?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Has no fields, so it writes nothing and its Parcel constructor reads nothing. Its
         * companion object, named CREATOR, serves as the Parcelable creator.
         */
        class ClipFlyMetadata() : Parcelable {
            constructor(parcel: Parcel) : this()

            override fun writeToParcel(parcel: Parcel, flags: Int) {
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ClipFlyMetadata> {
                override fun createFromParcel(parcel: Parcel): ClipFlyMetadata {
                    return ClipFlyMetadata(parcel)
                }

                override fun newArray(size: Int): Array<ClipFlyMetadata?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes remixParameters inline behind a presence flag, then type, then metadata through
         * writeParcelable, which stores its class name or null. The Creator's readParcelable
         * matches that last step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (remixParameters == null)  parcel.writeInt(0) else {
                parcel.writeInt(1)
                remixParameters.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
            parcel.writeParcelable(metadata,flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WorkMetaData> = Creator()
        }

        class Creator : Parcelable.Creator<WorkMetaData> {
            override fun createFromParcel(parcel: Parcel): WorkMetaData {
                return WorkMetaData(
                    if (parcel.readInt() == 0) null else RemixParameters.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readParcelable<ClipFlyMetadata>(WorkMetaData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<WorkMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
