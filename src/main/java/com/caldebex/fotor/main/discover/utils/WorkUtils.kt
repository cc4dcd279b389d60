/*
 * Decides whether a community work may be remixed, picks a list title from a location tag, toggles
 * a like on a work, refreshes a work from the API and opens a work's generator or editor through a
 * "fotor" deep link chosen by its type. Like and refresh state reaches other screens in two ways:
 * the passed WorksItem is changed in place, and WorksItemState or StringHolderEvent objects are
 * posted on EventBus. Network calls run on the activity's lifecycleScope on Dispatchers.IO. In
 * likeWork, results move to Dispatchers.Main before toasts, item rollback and callbacks, so its
 * request is made only when a FragmentActivity is supplied.
 */
package com.caldebex.fotor.main.discover.utils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.main.discover.view.DownloadSuccessDialog
import com.caldebex.fotor.main.discover.view.RemixEditorDialog
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.LikeReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.fotorsdk.utils.urlEncode
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

object WorkUtils {

    /**
     * Checks the blocking rules in a fixed order and returns false at the first that applies, so
     * only that rule's toast is shown, and only when showToast is true. Returns true when no rule
     * blocks.
     */
    fun canRemix(item: WorksItem, showToast: Boolean = false): Boolean {
        if (item.isFaceMimicType() && !item.remix_flag) {
            if (showToast) {
                ToastUtils2.context.showCommunityToast(R.string.remix_deleted_facemimic)
            }
            return false
        }
        if (item.isChallenge()) {
            item.challenge?.apply {
                // An in-progress challenge blocks a non-owner only when the work has prompts; the
                // owner is never blocked by this rule.
                if (this.isInprogress() && !item.isOwner() && item.hasPrompts()) {
                    if (showToast) {
                        ToastUtils2.context.showCommunityToast(R.string.toast_remix_in_progress)
                    }
                    return false
                }
            }
        }
        if (item.canUnlockByLike() && !item.isOwner() && !item.promptUnlocked()) {
            if (showToast) {
                // Falls back to 50 when the condition or its like_num is null; for example, a
                // like_num of 30 puts "30" into the unlock tip.
                val likeNum = item.condition?.like_num ?: 50
                ToastUtils2.context.showCommunityToast(
                    App.instance.getString(R.string.work_remix_unlock_tips, likeNum.toString())
                )
            }
            return false
        }
        // Like-unlockable works are excluded here because the rule above already handled them, so
        // a non-owner who has unlocked the prompt gets past both checks.
        if (item.hasPrompts() && item.isHidePrompt() && !item.canUnlockByLike() && !item.isOwner()) {
            if (showToast) {
                ToastUtils2.context.showCommunityToast(R.string.toast_remix_hide)
            }
            return false
        }

        if (item.isCustomStyle()) {//custom style
            if (item.isCustomStyleHide()) {//hide
                // Only an account whose Session.getAllUid() equals the style owner's uid may remix
                // a hidden custom style.
                if (Session.getAllUid() != item.customer_style_info?.account_info?.uid) {
                    //can't remix
                    if (showToast) {
                        ToastUtils2.context.showCommunityToast(R.string.remix_error_hide_custom_style)
                    }
                    return false
                }
            }

            // A deleted custom style blocks everyone, the owner included, and is checked even
            // after the hidden-style owner check passes.
            if (item.isCustomStyleDeleted()) {
                //can't remix
                if (showToast) {
                    ToastUtils2.context.showCommunityToast(R.string.custom_remix_no)
                }
                return false
            }
        }
        return true
    }

    /**
     * A non-empty str always wins; otherwise the first location branch whose tag is a substring of
     * location decides the title, so the order of the branches matters. With no active session the
     * left side of each uid comparison is null, so a null uid also gets the "self" title.
     */
    fun getLocationTitle(
        str: String?,
        location: String?,
        context: Context,
        uid: String?
    ): String {
        if (!str.isNullOrEmpty()) {
            return str
        }

        return if (!location.isNullOrEmpty()) {
            // For example, location "location_personal_works" gives my_entries when uid matches
            // the active session's uid and his_entries otherwise.
            if (location.contains("location_personal_reward")) {
                if (Session.getActiveSession()?.uid == uid) {
                    context.getString(R.string.personal_reward_list_title_self)
                } else {
                    context.getString(R.string.personal_winning_list_title)
                }
            } else if (location.contains("location_personal_works")) {
                if (Session.getActiveSession()?.uid == uid) {
                    context.getString(R.string.my_entries)
                } else {
                    context.getString(R.string.his_entries)
                }
            } else if (location.contains("location_personal_fav_works")) {
                context.getString(R.string.my_favorite_entries)
            } else if (location.contains("location_search_result")) {
                context.getString(R.string.search_result)
            } else if (location.contains("location_challeng_reward_works")) {
                // Returns early but yields the same value the if-expression would.
                return context.getString(R.string.challenge_awards)
            } else if (location.contains("location_challeng_works_reward")) {
                context.getString(R.string.histort_award_entries)
            } else if (location.contains("location_challeng_works_new")) {
                context.getString(R.string.challenge_new)
            } else if (location.contains("location_challeng_works_hot")) {
                context.getString(R.string.challenge_hot)
            } else if (location.contains("location_challeng_works_my")) {
                context.getString(R.string.my_entries)
            } else if (location.contains("location_recommend_work")) {
                context.getString(R.string.his_entries)
            } else if (location.contains("location_personal_repost_works")) {
                if (Session.getActiveSession()?.uid == uid) {
                    context.getString(R.string.my_reposts)
                } else {
                    context.getString(R.string.his_reposts)
                }
            } else {
                // Unknown tags and a null or empty location both fall back to discover_work_str.
                context.getString(R.string.discover_work_str)
            }
        } else {
            context.getString(R.string.discover_work_str)
        }
    }

    /**
     * like work
     * @param item WorksItem
     * @param successCallBack (() ->Unit)?, called at once after the local toggle and again when the request succeeds
     * @param realSuccessCallBack (() ->Unit)?, called only when the request succeeds
     */
    fun likeWork(
        item: WorksItem,
        successCallBack: (() -> Unit)? = null,
        failCallBack: (() -> Unit)? = null,
        realSuccessCallBack: (() -> Unit)? = null,
        realFailCallBack: (() -> Unit)? = null,
        likeFromUnlockBtn: Boolean = false,
        context: Context? = null,
        source: String? = ""
    ) {
        // isLike is the target state read before the toggle. It picks the tracking label, the
        // request flag and the direction of any rollback.
        val isLike = !item.is_liked
        // Tracking is sent only when source is non-empty, so the default "" skips it.
        if (!source.isNullOrEmpty()) {
            SAHelper.getInstance().trackDiscoverWorkEvent(
                WorkViewBindingUtils.getSaPosition(source),
                item.work_id,
                if (isLike) "like" else "unlike",
                item.analyCreateType
            )
        }
        item.is_liked = !item.is_liked
        // The count is clamped at zero. For example, unliking a work whose like_num is 0 leaves it
        // at 0 instead of -1.
        item.like_num = (item.like_num + (if (isLike) 1 else -1)).coerceAtLeast(0)
        // Called right after the local change so the UI reflects it before the request; on success
        // it is called a second time.
        successCallBack?.invoke()
        // Without a FragmentActivity no request is made and the local toggle stays as it is.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    delay(150)
                    // Sends 1 to like and 0 to unlike; a null work_id is sent as an empty string.
                    val model = FotorApiManager.getInstance().api.likeWork(
                        LikeReq(
                            if (isLike) 1 else 0,
                            item.work_id ?: ""
                        )
                    )
                    // Item mutation, toasts and callbacks run on the main thread.
                    withContext(Dispatchers.Main) {
                        if (model.isSuccess) {
                            if (!likeFromUnlockBtn) {
                                // Posting the updated item lets other screens sync; it is skipped
                                // when the like came from the unlock button.
                                EventBus.getDefault().post(WorksItemState(item, true))
                            }
                            successCallBack?.invoke()
                            realSuccessCallBack?.invoke()
                        } else {
                            // Undoes the optimistic toggle by flipping is_liked back and moving
                            // the count the opposite way, again clamped at zero.
                            item.is_liked = !item.is_liked
                            item.like_num = (item.like_num + (if (isLike) -1 else 1)).coerceAtLeast(0)
                            // Login-expired codes show no toast on this path; code "2007" shows
                            // the work_deleted_detail toast and posts the work id as a
                            // StringHolderEvent.
                            if (!ResponseCodes.isLoginExpired(model.code)) {
                                if (model.code == "2007") {
                                    ToastUtils2.context.showCommunityToast(R.string.work_deleted_detail)
                                    EventBus.getDefault().post(StringHolderEvent(item.work_id))
                                } else {
                                    ToastUtils2.context.showCommunityToast(R.string.discover_like_failed)
                                }
                            }
                            failCallBack?.invoke()
                            realFailCallBack?.invoke()
                        }
                    }
                } catch (e: Exception) {
                    // On an exception the generic failure toast always shows first, then the
                    // rollback and both fail callbacks. After that, an ApiException with a
                    // login-expired code starts the expiry flow, and code "2022" adds a second
                    // toast.
                    withContext(Dispatchers.Main) {
                        ToastUtils2.context.showCommunityToast(R.string.discover_like_failed)
                        item.is_liked = !item.is_liked
                        item.like_num = (item.like_num + (if (isLike) -1 else 1)).coerceAtLeast(0)
                        failCallBack?.invoke()
                        realFailCallBack?.invoke()
                        if (e is ApiException) {
                            if (ResponseCodes.isLoginExpired(e.code)) {
                                handleLoginExpired(e, context)
                            }else if (e.code == "2022"){
                                ToastUtils2.context.showCommunityToast(R.string.lock_work_cant_cancel_like)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the work on IO and posts the new data as WorksItemState straight from that thread.
     * Failures are ignored, and a null activity means nothing runs.
     */
    fun refreshWorkDetail(workId: String, activity: FragmentActivity?) {
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val model = FotorApiManager.getInstance().api.getWorkInfo(workId)
                try {
                    if (model.isSuccess) {
                        val newWork = model.data
                        EventBus.getDefault().post(WorksItemState(newWork))
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The first matching type decides the link. For the generator links, remixPrompt and
     * remixNegativePrompt replace the stored prompts when they are non-null.
     */
    fun jumpToWork(item: WorksItem, mContext: Context, remixPrompt: String?=null, remixNegativePrompt: String?=null) {
        // ClipFly works jump straight to the URL stored in metadata.remixParameters.
        if (item.isClipFly()) {
            JumpHelper.jump(
                mContext as FragmentActivity?,
                item.metadata?.remixParameters?.url
            )
        } else if (item.isTextToImage()) {
            val builder = Uri.Builder().scheme("fotor").authority("AI_Image_Generator")
            item.source_option_params?.apply {
                // A custom style takes precedence over a template id, so both are never sent.
                if (item.isCustomStyle()) {
                    builder.appendQueryParameter(
                        "custom_style",
                        item.customer_style_info?.style_info?.id
                    )
                } else if ((this.aigc_template?.template_id?.length ?: 0) > 0) {
                    builder.appendQueryParameter("style", this.aigc_template?.template_id)
                }
                // The ?: only falls back on null, so an empty but non-null remixPrompt is still
                // chosen over a non-empty stored prompt.
                if (!this.aigc_prompt.isNullOrEmpty() || !remixPrompt.isNullOrEmpty()) {
                    builder.appendQueryParameter(
                        "defaultText",
                        remixPrompt?.urlEncode()?:this.aigc_prompt?.urlEncode()
                    )
                }
                if (this.aigc_wh_proportion?.wh_proportion_id?.isNotEmpty() == true) {
                    builder.appendQueryParameter(
                        "ratio",
                        this.aigc_wh_proportion?.wh_proportion_id
                    )
                }
            }
            // notGuide is always added, even when source_option_params is null.
            builder.appendQueryParameter("notGuide", "true")

            val url = builder.build()
            // With a non-activity context the link is built but no jump happens.
            if (mContext !is FragmentActivity) {
                return
            }
            JumpHelper.jump(mContext, url.toString())

        } else if (item.isImageToImage()) {
            val builder = Uri.Builder().scheme("fotor")
                .authority("AI_Image_From_Image")
            item.source_option_params?.apply {
                if (item.isCustomStyle()) {
                    builder.appendQueryParameter(
                        "custom_style",
                        item.customer_style_info?.style_info?.id
                    )
                } else if (this.aigc_template?.template_id?.isNotEmpty() == true) {
                    // This link uses the templateId and content keys instead of the style and
                    // defaultText keys used for text-to-image.
                    builder.appendQueryParameter("templateId", this.aigc_template?.template_id)
                }
                if (!this.aigc_prompt.isNullOrEmpty() || !remixPrompt.isNullOrEmpty()) {
                    builder.appendQueryParameter("content", remixPrompt?.urlEncode()?:this.aigc_prompt?.urlEncode())
                }
                // The template strength is converted to slider progress whenever a template
                // exists, even when a custom style took the style slot.
                if (this.aigc_template!=null){
                    // map the template strength to the slider progress
                    builder.appendQueryParameter(
                        "userStrength",
                        AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(this.aigc_template?.template_strength)
                            .toString()
                    )
                }
            }
            builder.appendQueryParameter("notGuide", "true")
            val url = builder.build()
            if (mContext !is FragmentActivity) {
                return
            }
            JumpHelper.jump(mContext, url.toString())
        } else if (item.isFaceMimicType()) {
            //people face mimic
            val builder = Uri.Builder()
                .scheme("fotor")
                .authority("faceMimic")

            // A custom template sends remix_source_id as the id and adds the name and source
            // video; otherwise the id is live_portrait_style_id. With null params the link has no
            // query.
            val p = item.face_mimic_params
            if (p != null) {
                builder.appendQueryParameter(
                    "id",
                    if (p.isCustomTemplete()) p.remix_source_id else p.live_portrait_style_id
                )
                if (p.isCustomTemplete()) {
                    builder.appendQueryParameter(
                        "custom_template_name",
                        getCommunityNickName(p.custom_template_name, p.user_num)
                    )
                    builder.appendQueryParameter("remix_source_video", p.remix_source_video)
                }
            }
            val url = builder.toString()
            JumpHelper.jump(mContext as FragmentActivity?, url)
        } else if (item.isTextVideoType()) {
            item.isModelPlus()
            // The tier starts as "speed". A Plus model with HD video gives "quality", and a Plus
            // model with 1080p gives "1080p"; HD is checked first.
            var type = "speed"
            if (item.isModelPlus() && item.isHDVideo()) {
                type = "quality"

            } else if (item.isModelPlus() && item.is1080pVideo()) {
                type = "1080p"
            }

            // Text-to-video sends the negative prompt too, and the remix prompts override the
            // stored ones.
            val builder = Uri.Builder().scheme("fotor").authority("textToVideo")
                .appendQueryParameter("style", item.source_option_params?.aigc_template?.template_id)
                .appendQueryParameter("negative", (remixNegativePrompt?.urlEncode()?:item.source_option_params?.negative_prompt?.urlEncode()))
                .appendQueryParameter("defaultText", (remixPrompt?.urlEncode()?: item.source_option_params?.aigc_prompt?.urlEncode()))
            if (item.video_template_info != null) {
                builder.appendQueryParameter("videoTemplateInfoId", item.video_template_info?.id)
            }
            // The duration falls back to 0 when the params or video_duration are null.
            val url = builder.appendQueryParameter("hightType", type)
                .appendQueryParameter("duration", (item.source_option_params?.video_duration ?: 0).toString())
                .toString()

            JumpHelper.jump(mContext as FragmentActivity, url)
        } else if (item.isImageVideoType()) {
            item.isModelPlus()
            var type = "speed"
            if (item.isModelPlus() && item.isHDVideo()) {
                type = "quality"
            } else if (item.isModelPlus() && item.is1080pVideo()) {
                type = "1080p"
            }

            // Image-to-video uses only the stored prompt; remixPrompt is not applied here.
            val builder = Uri.Builder().scheme("fotor").authority("imageToVideo")
                .appendQueryParameter("templateId", item.source_option_params?.aigc_template?.template_id)
                .appendQueryParameter("content", item.source_option_params?.aigc_prompt?.urlEncode())
            if (item.video_template_info != null) {
                builder.appendQueryParameter("videoTemplateInfoId", item.video_template_info?.id)
            }
            val url = builder.appendQueryParameter("hightType", type)
                .appendQueryParameter("duration", (item.source_option_params?.video_duration ?: 0).toString())
                .toString()

            JumpHelper.jump(mContext as FragmentActivity, url)
        } else if (item.isEditorType()) {
            showRemixEditor(mContext, item)
        }
    }

    fun showDownloadSuccessDialog(
        activity: FragmentActivity,
        work: AiGeneratorCreativeDetail,
        postClick: () -> Unit
    ) {
        // The post-click listener is attached after show() is called.
        val dialog = DownloadSuccessDialog()
        dialog.show(activity.supportFragmentManager, "DownloadSuccessDialog")
        dialog.setOnPostClick(postClick)
    }

    /**
     * Reports the expiry with the failing URL and code, then hands the current access token and
     * session to LoginHelper.sessionExpired.
     */
    fun handleLoginExpired(e: ApiException, mContext: Context) {
        AnalyticsHub.reportLoginExpired("login_expired", e.httpUrl, e.code)
        LoginHelper.sessionExpired(
            mContext as FragmentActivity?,
            Session.tryToGetAccessToken(),
            Session.getActiveSession(),
            true,
            null,
            false
        )
    }

    /**
     * The context must be a FragmentActivity, because the cast supplies the fragment manager.
     */
    private fun showRemixEditor(context: Context, item: WorksItem) {
        RemixEditorDialog.newInstance(item).show((context as FragmentActivity).supportFragmentManager, "RemixEditorDialog")
    }
}
