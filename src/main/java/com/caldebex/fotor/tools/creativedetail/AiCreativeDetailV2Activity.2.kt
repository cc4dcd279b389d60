package com.caldebex.fotor.tools.creativedetail

import android.content.Context
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.business.AigcUtils
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.google.android.gms.ads.AdSize
import com.tradplus.ads.kl4
import java.util.Objects

class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscribeManager.StateListener, LongPressImageView.LongPressCallback {

    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private var creativeDetails: List<AigcDetailItem> = ArrayList()
    private var selectIndex: Int = 0
    private var submitBean: AiGeneratorSubmitBean? = null
    private var originUri: Uri? = null

    private var mLocation: String? = null

    private var isMixChannel = false

    companion object {

    }

    /**
     * Returns null when selectIndex is past the end of the list, which includes an empty list.
     */
    fun getSelectedAiCreativeDetail(): AiGeneratorCreativeDetail? {
        return if (creativeDetails.size <= selectIndex) {
            null
        } else {
            creativeDetails[selectIndex].creativeDetail
        }
    }

    /**
     * Both values come from the server response, so the result is negative once serverTime passes
     * waitTime. For example, waitTime 1000 and serverTime 400 give 600.
     */
    private fun getWaitTime(resp: AiGeneratorSubmitResp): Long {
        return resp.waitTime - resp.serverTime
    }

    private fun getWaitTimeMins(detail: AiGeneratorCreativeDetail): Int {
        val mins = AigcUtils.gengeraWaitTimeMins(detail)
        return mins
    }

    private fun creativeIsWaiting() {
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        mBinding.imageView.visibility = View.GONE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        mBinding.filterContainer.visibility = View.GONE
        mBinding.waitingGeneratingContainer.visibility = View.VISIBLE
        mBinding.loadingTitle.text =
            getString(R.string.aigc_loading_title)
        mBinding.loadingDes.visibility = View.VISIBLE
    }

    private fun getInvalidImageDes(detail: AiGeneratorCreativeDetail): String {
        return if (isAiVideoRemove() || isAiImage2Video() || isAiText2Video() || isVideoEnhancer()) {
            getString(R.string.aigc_falied_video_failed)
        } else {
            getString(R.string.aigc_falied_img_failed)
        }

    }

    private fun genFailed(detail: AiGeneratorCreativeDetail?) {
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        if (isAiVideoRemove() || isAiText2Video() || isAiImage2Video() || isVideoEnhancer()) {
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        } else {
            mBinding.tvChangeToQuick.visibility = View.VISIBLE
            mBinding.tvQuickTime.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the waiting container's space in the layout, unlike the GONE views
        // around it.
        mBinding.waitingGeneratingContainer.visibility = View.INVISIBLE
        mBinding.imageView.visibility = View.GONE
        mBinding.filterContainer.visibility = View.VISIBLE
        mBinding.returnCoinLayout.visibility = View.VISIBLE
        // Violation is checked before the no-face case, so a detail flagged as both shows the
        // violation text. A null detail falls through to the network message.
        if (detail?.whetherViolations == true) {
            mBinding.failedRason.text =
                getInvalidImageDes(detail)
        } else if (detail?.isNoFaceFail() == true) {
            mBinding.failedRason.text = getString(R.string.aigc_image_no_face)
        } else {
            //其他错误
            mBinding.failedRason.text =
                getString(R.string.aigc_falied_network_failed)
        }
        // The text is only set when goartCastCoins is not true, including when detail is null.
        // Otherwise tvReturnReason keeps whatever it showed before.
        if (detail?.goartCastCoins != true) {
            mBinding.tvReturnReason.text = getString(R.string.aigc_failed_tips)
        }
    }

    private fun deleteClick() {
        detailAdapter.curItem?.apply {
            // Failed items are deleted at once without a dialog. A null taskId is sent as an empty
            // string.
            if (this.creativeDetail.isFailure()) {
                mViewModel?.delete(mutableListOf(this.creativeDetail.taskId ?: ""))
            } else {
                showDeleteDialog()
            }
        }
    }

    private fun handlerInvite() {
        if (isFromDiscoverPublish()) {
            return
        }
        if (LoginOrBindGuideHelper.getMInstance()
                .checkShowInviteIndiaOrRussia(_this, "ai_sketch", false)
        ) {
            return
        }
        // This is only read after the two early returns, so isMixChannel stays false on those
        // paths.
        isMixChannel = intent.getBooleanExtra("ai_is_mixchannel", false)
        if (isMixChannel) {
            // Deferred to a later main-thread message, so the invite check does not run inside the
            // current call.
            mBinding.root.post {
                LoginOrBindGuideHelper.setPenddingSubcribePage(true)
                val from = if (aiSketchGenerator()) "ai_sketch" else "ai_generate"
                LoginOrBindGuideHelper.getMInstance().checkShouldShowInvite(this, this, from, false);
            }
        }
    }

    private fun detailAcceleratedClickAnalytics(accelerated: Boolean, location: String?) {
        submitBean?.let {
            mViewModel?.addAIGCResultpageSA("accelerate", it, accelerated, location)
        }
    }

    private fun getFastChannelWaitTime(detail: AiGeneratorCreativeDetail): Long {
        return if (detail.isCartoonAi()) AiCreateCountHelper.getLazyInstance()
            .getWaitingTime() else AiCreateCountHelper.getLazyInstance().getVipWaitingTime();
    }

    private val shareFrom: Int
        get() = ShareFromSource.FROM_AI_CREATE_DETAIL.ordinal

    /**
     * The order of checks decides the type when several flags hold; face swap wins over all the
     * others. Only a null originUri leads to AI_GENERATE. Otherwise customAppName picks sketch or
     * face.
     */
    private val aiType: Int
        get() = if (isAiFaceSwapType()) {
            Constants.AIType.FACE_SWAP.ordinal
        } else if (isAiBabyType()) {
            Constants.AIType.AI_BABY_GENERATOR.ordinal
        } else if (isAiFaceDance()) {
            Constants.AIType.AI_FACE_DANCE.ordinal
        } else if (isAiVideoRemove()) {
            Constants.AIType.AI_VIDEO_REMOVER.ordinal
        } else if (isVideoEnhancer()) {
            Constants.AIType.AI_VIDEO_ENHANCER.ordinal
        } else if (isAiImage2Video()) {
            Constants.AIType.AI_IMAGE_2_VIDEO.ordinal
        } else if (isAiText2Video()) {
            Constants.AIType.AI_TEXT_2_VIDEO.ordinal
        } else if (originUri == null || Objects.isNull(originUri) || Objects.equals(
                originUri,
                ""
            )
        ) {
            Constants.AIType.AI_GENERATE.ordinal
        } else {
            (if ("fotorAppSketch" == submitBean?.customAppName ?: "") Constants.AIType.AI_SKECTH else Constants.AIType.AI_FACE).ordinal
        }

    private val acceleratedBtnPosition: String
        get() {
            return if (isCartoonAi()) "ai_cartoon_generator_accelerated_btn" else if (isSketchAi()) "ai_sketch_generator_accelerated_btn" else "ai_generator_accelerated_btn"
        }

    private val adSize: AdSize
        get() {
            // Converts the pixel width to dp for the adaptive banner. For example, 1080 px at
            // density 2.625 gives 411.
            val width = (ScreenUtils.getAppScreenWidth() / ScreenUtils.getScreenDensity()).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                width,
            )
        }

    private val analyticsLocation: String
        get() = if (isCartoonAi()) "ai_cartoon_generator" else if (isSketchAi()) "ai_sketch" else "ai_generator"
    private val analyticsStyle: String?
        get() = if (submitBean?.templateId != "random") submitBean?.templateId else null

    private val analyticsClickLocation: String?
        get() {
            return if (isAiBabyType()) {
                "ai_baby"
            } else if (isAiFaceDance()) {
               "face_mimic"
            } else if (isAiVideoRemove()) {
                "result_full_video_eraser"
            } else if (isVideoEnhancer()) {
                "result_full_video_enhancer"
            } else if (isAiImage2Video()) {
                "home_ai_img_to_video"
            } else if (isAiText2Video()) {
                "home_ai_text_to_video"
            } else if(isAiFaceSwapType()) {
                "face_swap"
            } else {
                // Unlike aiType, this branch is reached only when none of the tool-type checks
                // above match.
                if ((originUri != null) && !(Objects.isNull(originUri)) && !(Objects.equals(
                        originUri,
                        ""
                    ))
                ) {
                    if (aiSketchGenerator()) {
                        "ai_sketch"
                    } else {
                        "home_ai_face"
                    }
                } else {
                    // A "scheme" location is renamed for analytics. A null location falls back to
                    // "once_more_ai_face".
                    if (Objects.equals(mLocation, "scheme")) {
                        "home_ai_generate"
                    } else {
                        mLocation ?: "once_more_ai_face"
                    }
                }
            }
        }

    /**
     * Splits the width left after four kl4.a(75f) slots into five equal gaps. For example, if
     * kl4.a(75f) is 200, a 1080 width gives (1080 - 800) / 5 = 56.
     */
    private val detailMargin: Int
        get() = ((ScreenUtils.getAppScreenWidth() - kl4.a(75f)
            .times(4)) / 5).toInt()

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimen is absent, so the height stays 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
