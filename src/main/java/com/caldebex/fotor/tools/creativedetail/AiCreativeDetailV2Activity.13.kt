package com.caldebex.fotor.tools.creativedetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.facedance.VideoShareActivity
import com.caldebex.fotor.facedance.VideoShareLaunchParams
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.ik
import com.tradplus.ads.w24
import org.simple.eventbus.Subscriber

open class AiCreativeDetailV2Activity: BaseMVVMActivity<AiGeneratorToolViewModel>(),
    LongPressImageView.LongPressCallback, SubscribeManager.StateListener {
    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    lateinit var detailAdapter: AiGeneratorDetailsAdapter
    var adManagerAdView: FrameLayout? = null
    var mFrom: String? = null
    var creativeDetails: MutableList<AigcDetailItem> = mutableListOf()
    lateinit var saveCloudIds: HashSet<String>
    lateinit var resultEffectMap: MutableMap<String, Bitmap>
    var originBitmap: Bitmap? = null
    var originUri: Uri? = null
    var positionExtraStr: String? = null
    var lastBitmap: Bitmap? = null
    var selectIndex = 0
    var type: AiGeneratorToolType? = null
    var mLocation: String? = null
    var needShowFirstAnim = false
    var creativeTaskIds: ArrayList<AiGeneratorSubmitResp>? = null
    var submitBean: AiGeneratorSubmitBean? = null
    var showingImg2ImgGuideDialog = false
    var showingImg2ImgGuidetips = false
    var firstAnimShowing = false
    var ratio: AiGeneratorToolRatio? = null
    var startH = 0
    /**
     * Ads are checked again on every resume, since the subscription may have changed while the
     * screen was away.
     */
    override fun onResume() {
        super.onResume()
        checkHideAdView()
    }

    /**
     * Tip shown after a work is downloaded; tapping it opens the user's profile and showing or
     * hiding it is logged with portal "detail".
     */
    class WorkDownloadedCallback(
        anchor: View?
    ) : TipsUtil.Callback<ArrayList<String>>(anchor) {

        override fun onPositionClick(
            context: Context,
            result: ArrayList<String>,
            tipsView: TipsView
        ) {
            ARouter.getInstance().build(ARouterConfigs.App.FOTOR_MINE_PROFILE)
                .navigation(context)
        }

        override fun onShow(context: Context) {
            AnalyticsTracker.submitEvent(
                context, AnalyticsEvent.EVENT_POST_FEATURE, "download_work_tips",
                "show_tips", AnalyticsEvent.Builder()
                    .put("portal", "detail").get()
            )
        }

        override fun onHide(context: Context?) {
            AnalyticsTracker.submitEvent(
                context, AnalyticsEvent.EVENT_POST_FEATURE, "download_work_tips",
                "hide_tips", AnalyticsEvent.Builder()
                    .put("portal", "detail").get()
            )
        }
    }

    var endH = 0
    fun onShareClick(detail: AiGeneratorCreativeDetail?) {
        var path = detail?.getPictureUrl() ?: nWYE.WigUAviDEaeccrr
        // A detail flagged for violations shares a fixed marker instead of its picture URL.
        if(detail?.whetherViolations == true){
            path = "-2021"
        }
        addSaEvent("share")
        // Video results go to the video share screen, and only when a local file path exists;
        // otherwise the click does nothing.
        if (detail?.isVideoGenerator() == true || detail?.isAiVideoRemove() == true || detail?.isVideoEnhancer() == true) {
            detail.localVideoPath.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                // Stops playback before the share screen takes over.
                pauseVideo()
                var imgUrl: String? = null
                // Only the video generator passes its original video URL; remove and enhancer
                // results share the video alone.
                if (!detail.isAiVideoRemove && !detail.isVideoEnhancer) {
                    imgUrl = detail.originalVideoUrl
                }
                VideoShareActivity.start(
                    this, VideoShareLaunchParams(
                        detail.localVideoPath!!, imgUrl,
                        ShareFromSource.AI_RESULT, detail.videoShareAiType
                    )
                )
            }
        } else {
            launchShareDialog(path, getShareFrom(), detail)
        }
    }

    override fun onSingleTapConfirmed() {
        onImageClick(getSelectedAiCreativeDetail())
    }
    override fun onStop() {
        super.onStop()
        pauseVideo()
    }
    /**
     * A change in subscription can change the remaining generation count and whether ads should
     * show, so both are refreshed.
     */
    override fun onSubscribeStateChanged() {
        mViewModel?.refreshAiCreateCountAndTime()
        checkHideAdView()
    }

    @Subscriber
    fun onWorkDownloaded(event: ik) {
        val tvPostBtn = mBinding.bottomToolsView.binding.tvPost
        // The download tip, anchored to the post button, appears only when posting is allowed
        // after a download.
        if (downloadEnablePost()) {
            WorkUtils.showDownloadSuccessDialog(
                this, event.a(),
                WorkDownloadedCallback(tvPostBtn)
            )
        }
    }

    @Subscriber
    fun onPlayerMuteEvent(event: w24) {
        if (AdVideoDispatcher.isMuted()) {
            mBinding.viewPlayer.player?.volume = 1f
        } else {
            mBinding.viewPlayer.player?.volume = 0f
        }
    }


    @Subscriber
    fun onWorkPublishedEvent(worksRewardInfo: WorksRewardInfo) {
        worksRewardInfo.item ?: return
        // Iterates over a copy so that changes to creativeDetails during the loop cannot break the
        // iteration.
        ArrayList(creativeDetails).forEach { aigcDetail ->
            if (aigcDetail.creativeDetail?.taskId == worksRewardInfo.item?.source_id) {
                aigcDetail.creativeDetail.postStatus = 1
            }
        }
        // selectIndex may fall outside the list, so the bottom menu and the success tip are only
        // updated for a valid index.
        if (selectIndex >= 0 && selectIndex < creativeDetails.size) {
            val aigcDetailItem = creativeDetails[selectIndex]
            aigcDetailItem?.creativeDetail?.let {
                updateBottomMenuEnable(it)
            }
            showPublishSuccessTip()
        }

    }

    @Subscriber
    fun publishFail(sharePayload: SharePayload) {
        if (sharePayload.isChecked()) {
            // The message is the task id and must not be null here, or the !! throws.
            mViewModel?.deleteLocal(listOf(sharePayload.message!!))
        } else if (sharePayload.isLoading()) {
            // A loading payload marks the matching task as posted, the same way a published event
            // does.
            ArrayList(creativeDetails).forEach { aigcDetail ->
                if (aigcDetail.creativeDetail?.taskId == sharePayload.message) {
                    aigcDetail.creativeDetail.postStatus = 1
                }
            }
            if (selectIndex >= 0 && selectIndex < creativeDetails.size) {
                val aigcDetailItem = creativeDetails[selectIndex]
                aigcDetailItem?.creativeDetail?.let {
                    updateBottomMenuEnable(it)
                }
            }
        }

    }
    fun saveCloudImage(detail: AiGeneratorCreativeDetail?) {
        if (detail == null) return
        val info = SplashLoader.getInstance().userClearInfo
        // Cloud saving happens only when auto-clear info exists and is enabled.
        if (info == null || !info.autoClearStatus) {
            return
        }
        mViewModel?.saveCloud(listOf(detail))
        // The id is recorded so this screen can tell which tasks were sent to the cloud.
        saveCloudIds.add(detail.taskId ?: "")
    }

    fun showDeleteDialog() {
        val dialog = FotorAlertDialog.newInstance()
        val arguments = Bundle()
        arguments.putCharSequence(
            "MESSAGE", getText(
                R.string.aigc_delete_tips
            )
        )
        arguments.putCharSequence(
            "POSITIVE_BUTTON_TEXT",
            getText(R.string.aigc_delete_confirm)
        )
        arguments.putCharSequence(
            "NEGATIVE_BUTTON_TEXT",
            getText(R.string.aigc_delete_cancel)
        )
        dialog.setArguments(arguments)
        // Not cancelable, so the dialog closes only through one of its buttons.
        dialog.setCancelable(false)
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onNeutralClick(dialog: FotorAlertDialog) {

            }

            override fun onNegativeClick(dialog: FotorAlertDialog) {

            }

            override fun onPositiveClick(dialog: FotorAlertDialog) {
                val viewModel = mViewModel
                // Deletes whatever item the adapter shows when the user confirms, not an item
                // fixed when the dialog opened.
                viewModel?.delete(
                    listOf(
                        detailAdapter.curItem?.creativeDetail?.taskId ?: ""
                    )
                )
            }
        })
        dialog.show(supportFragmentManager, "AccountChangePwdDlg")
    }

    @SuppressLint("SetTextI18n")
    fun showQueueStateView(aiGeneratorDetail: AiGeneratorCreativeDetail) {
        mBinding.stateView.viewState = 0
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        mBinding.imageView.visibility = View.GONE
        mBinding.filterContainer.visibility = View.GONE

        mBinding.waitingGeneratingContainer.visibility = View.VISIBLE

        mBinding.tvChangeToQuick.text = getQuickSpanString(aiGeneratorDetail)

        val queueTimeLength = getWaitTimeMins(aiGeneratorDetail)
        var src = getString(R.string.aigc_loading_des)
        // A wait of one minute or less gets a fixed one-minute message and never offers the
        // quick-channel switch. Longer waits show the count, e.g. a wait of 5 gives the loading
        // text plus the timed string formatted with "5".
        src = if (queueTimeLength <= 1) {
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
            src + getString(R.string.aigc_wait_time_one_min)
        } else {
            // The quick-channel option appears only for a pro user whose task still sits on the
            // free channel.
            val quickChannel =
                SubscribeManager.getInstance().isProUser && aiGeneratorDetail.isFreeChannel
            mBinding.tvChangeToQuick.visibility =
                if (quickChannel) View.VISIBLE else View.GONE
            mBinding.tvQuickTime.visibility =
                if (quickChannel) View.VISIBLE else View.GONE
            src + getString(R.string.aigc_loading_des_time, "" + queueTimeLength)
        }
        // Video tasks always hide the quick-channel option, even when the branch above showed it,
        // and append the video result tip.
        if (isAiImage2Video || isAiText2Video || isAiVideoRemove || isVideoEnhancer) {
            src += "\n" + getString(R.string.ai_video_generator_result_tips)
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        }
        mBinding.loadingDes.text = src
        // Runs last so that a task no longer queued overrides everything above: the title changes
        // and the description and quick-channel views are hidden.
        if (!aiGeneratorDetail.isQueue()) {
            mBinding.loadingTitle.text = getString(R.string.aigc_multi_generating)
            mBinding.loadingDes.visibility = View.GONE
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        }
    }

}
