/*
 * Shows the detail page for one AI creation and switches its layout between failed, waiting or
 * queued, finished image, and finished video. onActivityCreated reads the arguments first, then
 * wires views, then registers observers, and only then starts loading. The detail comes either
 * from the view model by task id or from a detail passed in the arguments. Every render reads the
 * shared aiGeneratorDetail field, and like, collect, mint and quick-channel events from the event
 * bus patch that object in place. When the host is AiGalleryPreviewActivity and a detail was
 * passed in, the bottom tools are handed to the host activity; otherwise the fragment's own bottom
 * bar is used.
 */
package com.caldebex.fotor.aigc.creativedetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.SqPq.aWxIRmNJ

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.aigc.event.AiMintSucceedEvent
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.aigc.utils.MaterialProgressDialog
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.facedance.AiFaceDanceActivity
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.business.AigcUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.widget.DefaultPlayerController
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.StringUtils
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.urlEncode
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiCreativeDetailBinding
import com.bumptech.glide.request.transition.Transition
import com.tradplus.ads.AiUnlikeEvent
import com.tradplus.ads.AiCreativeRefreshEvent
import com.tradplus.ads.AiGenerationAnalytics
import com.tradplus.ads.AiVideoDownloader
import com.tradplus.ads.DensityUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.PlayerMuteEvent
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent

import java.io.File
import java.util.Objects

import kotlin.math.ceil

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Listens for subscription state changes, which re-render the page through updateView. Also takes
 * long-press callbacks from the image view, which swap between the original and the result bitmap
 * while the press lasts.
 */
open class AiCreateDetailFragment :
    BaseMvvmFragment<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener,
    LongPressImageView.LongPressCallback {
    /**
     * Assigned in onCreateView. Methods that can run before inflation or during teardown check
     * isInitialized first, because reading an unset lateinit property throws.
     */
    lateinit var mBinding: FragmentAiCreativeDetailBinding
    private var contentExpend = false
    /**
     * Used as the start of the countdown in getWaitTime. It defaults to the moment the fragment
     * object is constructed, and setEnterTime can override it.
     */
    private var enterTime: Long = System.currentTimeMillis()
    /**
     * The wait budget in milliseconds, read from AI_TASK_WAIT_TIME. It defaults to 0 when the
     * argument is missing.
     */
    private var genWaitTime: Long = 0
    /**
     * When this is non-null, initData and refresh load the detail from the view model; it takes
     * precedence over taskInfo.
     */
    private var creativeTaskId: String? = null
    /**
     * A detail passed in through the arguments. A non-null value is one of the two conditions for
     * preview mode in isPrevView.
     */
    private var taskInfo: AiGeneratorCreativeDetail? = null
    /**
     * The detail currently shown. It is replaced whenever creativeDetailObserver emits, and nearly
     * every render, analytics and enable decision reads it.
     */
    internal var aiGeneratorDetail: AiGeneratorCreativeDetail? = null
    private var time: Long = 0
    /**
     * Set to true when a detail arrives and to false when a video download fails. checkPageStatus
     * uses it for statuses 3 and 4 to choose the content state (0) or the error state (1).
     */
    private var isSuccess = false
    private var onceMoreNeedCreate = false
    private val TAG = "AiCreateDetailFragment"

    /**
     * Set to true by creativeIsWaiting, and recomputed from imageLoaded in handleNormalPreview.
     */
    private var isWaiting = false
    private var mLoadingDialog: MaterialProgressDialog? = null
    /**
     * The result bitmap, cached by onPreLoad. goEdit and onFaceMimicClick reuse it instead of
     * downloading again, and showEffectView puts it back on screen.
     */
    private var mEffectBitmap: Bitmap? = null
    /**
     * The original input bitmap. The compare button and long press only switch to it once it has
     * loaded, because both check it for null.
     */
    private var mOriginBitmap: Bitmap? = null
    /**
     * Defaults to "free". onChangeToQuickChannelSucceedEvent does not refresh when the value is
     * "vip".
     */
    private var createChannel: String = "free"

    companion object {
        const val AI_TASK_COIN_COST = "ai_task_coin_cost"
        const val AI_TASK_ID_KEY = "ai_task_id_key"
        const val AI_TASK_INFO = "ai_gallery_info"
        const val AI_TASK_WAIT_TIME = "ai_task_wait_time"
        const val AI_CREATE_CHANNEL = "ai_create_channel"

        @JvmStatic
        fun newInstance(
            taskId: String?,
            channel: String,
            taskInfo: AiGeneratorCreativeDetail? = null,
            wait: Long = 0,
        ): AiCreateDetailFragment {
            return AiCreateDetailFragment().apply {
                arguments = bundleOf(
                    AI_TASK_ID_KEY to taskId,
                    AI_TASK_INFO to taskInfo,
                    AI_TASK_WAIT_TIME to wait,
                    AI_CREATE_CHANNEL to channel,
                )
            }
        }
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own view model and its own
     * LiveData.
     */
    override fun createViewModel(): AiGeneratorToolViewModel {
        return ViewModelProvider(this).get(AiGeneratorToolViewModel::class.java)
    }

    /**
     * Called once from onActivityCreated. The EventBus registration here is matched by the
     * unregister in onDestroyView, and all LiveData observers are tied to the view lifecycle.
     */
    fun initObserver() {
        EventBus.getDefault().register(this)
        // The order matters here: the detail is stored first, because checkPageStatus, setSuccess
        // and updateView all read the stored detail or success state.
        mViewModel?.creativeDetailObserver?.observe(viewLifecycleOwner) {
            setAiGeneratorDetail(it)
            mBinding.stateView.setViewState(0)
            checkPageStatus(5)
            setSuccess(true)
            updateView()
        }

        // A true result marks the detail as saved, so saveCloud will not submit it again. The
        // host's save button is disabled whatever the result.
        mViewModel?.saveCloudLiveData?.observe(viewLifecycleOwner) {
            if (it!!) {
                getAiGeneratorDetail()?.saveCould = true
            }

            getPreviewActiviy()?.setSaveCloudEnabled(false)
        }

        mViewModel?.statusObserver?.observe(viewLifecycleOwner) {
            checkPageStatus(it)
        }

        mViewModel?.getSaveMintPathResult()?.observe(viewLifecycleOwner) {
        }

        // An empty list is recorded as a failed acceleration. Otherwise only the first returned
        // response is applied, and the click is tracked with the gallery or showcase label
        // depending on preview mode.
        mViewModel?.aiChangeToQuickChannel?.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                addSaEvent("", false)
            } else {
                addSaEvent("", true)
                onQuickChannelChanged(it[0])
                if (isPrevView()) {
                    AiGenerationAnalytics.trackGalleryAccelerateClick("preview", getAnalyticsLocation(), if (aiImg2Img()) "ai_cartoon_generator_accelerated_btn" else "ai_generator_accelerated_btn", true)
                } else if (!TextUtils.isEmpty(getAnalyticsLocation())) {
                    AiGenerationAnalytics.trackShowcaseAccelerateClick(if (aiImg2Img()) "ai_cartoon_generator_accelerated_btn" else "ai_generator_accelerated_btn", getAnalyticsLocation(), true)
                }
            }
        }

        // 保存编辑的结果
        mViewModel?.getSaveEditPathResult()?.observe(viewLifecycleOwner) {
            // A non-empty saved path is sent on to launchEditorByFotorActivity; null or empty
            // paths are ignored.
            if (!it.isNullOrEmpty()) {
                this.launchEditorByFotorActivity(it)
            }
        }

        // unLike
        mViewModel?.getUnLikeLiveData()?.observe(viewLifecycleOwner) {
            // A null value is ignored. Only a true result shows a short toast centred on the
            // screen.
            if (it == null) return@observe
            if (it) {
                val toast = Toast.makeText(this.context, getString(R.string.unlike_ai_toast), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
        // like
        mViewModel?.getLikeLiveData()?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it) {
                if (isPrevView()) {
                    checkIfShowRateLikeDialog()
                }
            }
        }

        // video create
        mViewModel?.creativeVideoDownloadLiveData?.observe(viewLifecycleOwner) {
            // A null value means the video could not be fetched: success is cleared, so status 4
            // shows the error state and hides the bottom bar. A detail value goes back into
            // handleVideoPreview, which now finds the local file.
            if (it == null) {
                setSuccess(false)
                checkPageStatus(4)
            } else {
                checkPageStatus(5)
                handleVideoPreview(it)
            }
        }

        // Reloads with the refresh flag set only when the pushed task id matches this page's task
        // id. Updates for other tasks are ignored.
        MessageHelper.getInstanceHolder().latestTaskId.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "initObserver()  aigcTaskUpdate called $it creativeTaskId=${getCreativeTaskId()}")
            if (getCreativeTaskId() == it) {
                mViewModel?.loadAiCreativeDetail(null, it!!, true, isPrevView(), getWaitTime())
            }
        }
    }

    /**
     * The first matching predicate decides the label, so the order of the branches matters. It
     * returns an empty string when no detail is loaded or nothing matches. The result is sent as
     * the "type" field in addSaEvent.
     */
    private fun getDetailPageType(): String {
        aiGeneratorDetail?.let {
            return when {
                it.isImage2Video() -> {
                    "ai_img_to_video"
                }
                it.isText2Video() -> {
                    "ai_text_to_video"
                }
                it.isAiVideoRemove() -> {
                    "video_eraser"
                }
                it.isVideoEnhancer() -> {
                    "video_enhancer"
                }
                it.isFaceDance() -> {
                    "face_mimic"
                }
                it.isAiFaceSwap() -> {
                    "face_swap"
                }
                it.isSketchToImgType() -> {
                    "ai_sketch"
                }
                it.isAiChanger() -> {
                    "ai_changer"
                }
                it.isTextToImgType() -> {
                    "ai_generate"
                }
                it.isAiBackground() -> {
                    "ai_background"
                }
                it.isAiClothes() -> {
                    "beauty_clothes_ai"
                }
                it.isCartoonAi() -> {
                    "ai_face"
                }
                it.isAiBabyGenerator() -> {
                    "ai_baby"
                }
                else -> {
                    ""
                }
            }
        }
        return ""
    }

    /**
     * 成功状态判断是否显示重新编辑，再次编辑等布局
     */
    open fun creativeIsSuccess() {
        if (isFaceDance() || isAiVideoRemove() || isAiVideoGenerator() || isVideoEnhancer()) {
            return
        }
        mBinding.apply {
            imageView.visibility = View.VISIBLE
            llImageContainer.visibility = View.VISIBLE
            loadingLayout.visibility = View.GONE
            failedLayout.visibility = View.GONE
            aiGeneratorDetail?.imageLoaded = true
            playerController.visibility = View.GONE
            updateToolsEnable()
            setStyleAndTime()
        }
    }

    /**
     * Hides every content view and shows the loading layout. For video remover and enhancer tasks
     * the accelerate offer is hidden.
     */
    open fun creativeIsWaiting() {
        isWaiting = true

        mBinding.apply {
            tvImg2VideoButton.visibility = View.GONE
            tvFaceMimicButton.visibility = View.GONE
            imageView.visibility = View.GONE
            llImageContainer.visibility = View.GONE
            viewPlayer.visibility = View.GONE
            playerController.visibility = View.GONE
            faceMimicCover.visibility = View.GONE
            loadingLayout.visibility = View.VISIBLE

            failedLayout.visibility = View.GONE
        }

        // Null when no detail is loaded. A null or empty value hides both the accelerate button
        // and the fast-channel time.
        val quickNum: CharSequence? = aiGeneratorDetail?.getQuickSpanString(requireActivity())
        mBinding.apply {
            if (isAiVideoRemove() || isVideoEnhancer()) {
                tvChangeToQuick.visibility = View.GONE
                quickTimeStr.visibility = View.GONE
            } else {
                tvChangeToQuick.text = quickNum
                tvChangeToQuick.visibility = if (quickNum.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Converts the waiting time from milliseconds to whole minutes, rounding up. For
                // example, 90000 ms gives 1.5, which becomes 2 and is shown as "2" minutes.
                // Anything up to 60000 ms, including 0, gives a value of 1 or less, which selects
                // the one-minute string.
                val quickTime = ceil(AiCreateCountHelper.getInstance().getWaitingTime() / (1000 * 60f)).toInt()
                mBinding.quickTimeStr.text = getString(R.string.quick_time_str_pref) + " " +
                    if (quickTime <= 1) {
                        requireActivity().getString(R.string.aigc_wait_time_one_min)
                    } else {
                        requireActivity().getString(R.string.aigc_loading_des_time, "$quickTime")
                    }

                quickTimeStr.visibility = if (quickNum.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // A null detail gives 0, which falls into the one-minute branch below.
        val time = aiGeneratorDetail?.getWaitTimeMins() ?: 0

        mBinding.loadingDes.text = requireActivity().getString(R.string.aigc_loading_des) +
            if (time <= 1) {
                requireActivity().getString(R.string.aigc_wait_time_one_min)
            } else {
                requireActivity().getString(R.string.aigc_loading_des_time, "$time")
            }

        // Only a loaded detail that is not queued enters this branch, because null compared with
        // false is false. It hides the queue texts and shows the multi-generation title.
        if (aiGeneratorDetail?.isQueue() == false) {
            mBinding.apply {
                loadingDes.visibility = View.GONE
                tvChangeToQuick.visibility = View.GONE
                quickTimeStr.visibility = View.GONE
                loadingTitle.text = getString(R.string.aigc_multi_generating)
            }
        }
    }

    private fun setStyleAndTime() {
        mBinding.apply {
            // 创建时间
            tvDate.text = if (activity != null) {
                requireActivity().formatTime(aiGeneratorDetail?.createTime ?: 0L, false)
            } else {
                ""
            }

            // 创作风格
            val styleText = aiGeneratorDetail?.pictureTypeInfo?.title
            // A null or empty style title falls back to the "undefined" string.
            tvStyle.text = if (styleText.isNullOrEmpty()) {
                getString(R.string.ai_tools_text_style_undefined)
            } else {
                styleText
            }

            // The nullable equals returns false for a null subChannel, so a missing subChannel
            // still shows the style row.
            if (aiGeneratorDetail?.subChannel.equals("imageToDoodling")) {
                llStyle.visibility = View.GONE
                layoutInfoSpace.visibility = View.VISIBLE
            } else {
                llStyle.visibility = View.VISIBLE
                layoutInfoSpace.visibility = View.GONE
            }
        }
    }

    /**
     * Loads from the server when a task id exists. Otherwise, if a gallery detail was passed in,
     * it posts status 0 and then that detail to the observers. With neither, nothing loads. The
     * error view's retry buttons call this again.
     */
    open fun initData() {
        val taskId = creativeTaskId
        if (taskId != null) {
            mViewModel?.loadAiCreativeDetail(null, taskId, false, isPrevView(), getWaitTime())
        } else if (taskInfo?.galleryInfo != null) {
            mViewModel?.statusObserver?.postValue(0)
            mViewModel?.creativeDetailObserver?.postValue(taskInfo)
        }
    }

    open fun initView() {
        if (taskInfo?.galleryInfo == null) {
            // Pull-to-refresh is wired only when no gallery detail was passed in, and it reloads
            // only when a task id exists.
            mBinding.swipeRefreshLayout.setOnRefreshListener { creativeTaskId?.let { mViewModel?.loadAiCreativeDetail(null, it, true, isPrevView(), getWaitTime()) } }
        }
        mBinding.imageView.longPressCallback = this
        // The touch listener returns false, so the event keeps propagating. A press shows the
        // original only once that bitmap is cached; release or cancel always restores the result
        // bitmap.
        mBinding.ivShowOrigin.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    addSaEvent("play")
                    mOriginBitmap?.let { showOriginView() }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    showEffectView()
                }
            }
            false
        }

        // Index 1 is the error view of the state view. Its retry button reruns initData.
        val errorView = mBinding.stateView.getView(1)
        errorView?.findViewById<Button>(R.id.no_follow_discover)?.setOnClickListener {
            initData()
        }

        mBinding.imageView.setOnClickListener { onImageClick() }

        mBinding.tvImg2VideoButton.setOnClickListener {
            this.onImg2VideoClick()
            addSaEvent("goto_generate_video")
        }

        mBinding.tvFaceMimicButton.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Ignored during rapid repeated taps. Otherwise it passes a fixed id string as the
            // startId to the face mimic flow.
            this.onFaceMimicClick("goto_face_mimic", "276d8dec15084c10bab5f7b09b735dde")
        }

        mBinding.tvChangeToQuick.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            addSaEvent("accelerate")
            // Builds a submit bean with a single-element id list holding this task. The first
            // lambda opens the subscription page, and the second records a non-accelerated click
            // for preview or showcase analytics.
            aiGeneratorDetail?.taskId?.let {
                val changeToQuickChannelSubmitBean = ChangeToQuickChannelSubmitBean()
                val ids: MutableList<String> = ArrayList<String>()
                ids.add(it)
                changeToQuickChannelSubmitBean.setRequestId(ids)
                activity?.let { ctx ->
                    mViewModel?.changeToQuickChannel(
                        ctx,
                        changeToQuickChannelSubmitBean,
                        {
                            aiImg2Img()
                            launchSubscribeActivity("ai_generator_showcase_accelerated_btn")
                        },
                        {
                            if (isPrevView()) {
                                AiGenerationAnalytics.trackGalleryAccelerateClick("preview", getAnalyticsLocation(), if (aiImg2Img()) "ai_cartoon_generator_accelerated_btn" else "ai_generator_accelerated_btn", false)
                            } else if (!TextUtils.isEmpty(getAnalyticsLocation())) {
                                AiGenerationAnalytics.trackShowcaseAccelerateClick(if (aiImg2Img()) "ai_cartoon_generator_accelerated_btn" else "ai_generator_accelerated_btn", getAnalyticsLocation(), false)
                            }
                        },
                    )
                }
            }
        }

        updateToolWidth()

        mBinding.galleryBottomView.apply {
            llCopy.visibility = View.VISIBLE // 都显示复制
            llCopy.setOnClickListener { copyClick() }
            llShare.setOnClickListener { onShareClick() }
            // Downloads only when a detail is loaded, passing it as a one-item list, and reports
            // the download with the type, style id, model id and task id.
            llDownload.setOnClickListener {
                aiGeneratorDetail?.let {
                    mViewModel?.download(mutableListOf(it))
                    AnalyticsHub.reportAigcDownload(
                        StringUtils.getAiTypeSaStr(getAIType(aiGeneratorDetail)),
                        "ai_detailpage",
                        aiGeneratorDetail?.pictureTypeInfo?.id,
                        aiGeneratorDetail?.operatorModelId,
                        it.taskId,
                    )
                    if (!TextUtils.isEmpty(getAnalyticsLocation())) {
                        AiGenerationAnalytics.trackShowcaseClick("click_to_save", getAnalyticsLocation())
                    }
                }
            }
        }
        getWaitTime()
    }

    /**
     * Sets the enabled flag on the container, icon and label together, so they always look
     * consistent.
     */
    private fun enableDelete(enable: Boolean) {
        mBinding.galleryBottomView.apply {
            llDelete.isEnabled = enable
            ivDelete.isEnabled = enable
            tvDelete.isEnabled = enable
        }
    }

    private fun enableCopy(enable: Boolean) {
        mBinding.galleryBottomView.apply {
            llCopy.isEnabled = enable
            ivGalleryCopy.isEnabled = enable
            tvGalleryCopy.isEnabled = enable
        }
    }

    /**
     * Each tool takes a fifth of the screen width. For example, a screen 1080 px wide gives 216 px
     * for both copy and share.
     */
    fun updateToolWidth() {
        val toolWidth = (ScreenUtils.getScreenWidth() / 5.0f).toInt()
        mBinding.galleryBottomView.apply {
            val params = llCopy.layoutParams as ViewGroup.MarginLayoutParams
            params.width = toolWidth
            llCopy.layoutParams = params
            val params1 = llShare.layoutParams as ViewGroup.MarginLayoutParams
            params1.width = toolWidth
            llShare.layoutParams = params1
        }
    }

    /**
     * Runs only while this page's task is the one currentSelected matches. Video tasks take their
     * own path, and image tasks update either the fragment's bottom bar or the host activity.
     */
    fun updateToolsEnable() {
        if (!currentSelected()) {
            LogUtils.d("enableTools", "id 不匹配 ${getPreviewActiviy()?.getCurrentDetailOrNull()?.taskId}  ${aiGeneratorDetail?.taskId}")
            return
        }
        // deep face 和videoRemove 的状态有点不一样
        if (aiGeneratorDetail?.isFaceDance() == true || aiGeneratorDetail?.isAiVideoRemove() == true || aiGeneratorDetail?.isAiVideoGenerator() == true || aiGeneratorDetail?.isVideoEnhancer() == true) {
            updateVideoToolEnable(aiGeneratorDetail!!)
            return
        }

        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = if (showImg2VideoButton()) View.VISIBLE else View.GONE
        // bool 类型 success 并且没有审核错误并且图片加载成功
        val enable = aiGeneratorDetail?.let {
            it.isSuccess() && !it.whetherViolations && it.isImageLoadSuccess()
        } ?: false
        val isSaveComplete = aiGeneratorDetail != null
        // 是否生成完毕，被处理完毕, 包括失败和成功
        val isComplete = aiGeneratorDetail?.let { it.isComplete() || it.isFailure() } ?: false

        // 预览模式和常规模式区分
        if (!isPrevView()) {
            mBinding.galleryBottomView.apply {
                llCopy.isEnabled = enable
                ivGalleryCopy.isEnabled = enable
                tvGalleryCopy.isEnabled = enable

                llShare.isEnabled = enable
                ivGalleryShare.isEnabled = enable
                tvGalleryShare.isEnabled = enable

                llDownload.isEnabled = enable
                tvDownload.isEnabled = enable
                tvDownloadad.isEnabled = enable

                llFavorite.isEnabled = enable
                ivFavorite.isEnabled = enable
                tvFavorite.isEnabled = enable

                llDelete.isEnabled = enable
                ivDelete.isEnabled = enable
                tvDelete.isEnabled = enable
            }

            enableCopy(isSaveComplete)
            enableDelete(isComplete)
        } else {
            // In preview mode the host decides: it receives the enable flag and the detail,
            // download follows isSaveComplete, and share follows isComplete.
            getPreviewActiviy()?.apply {
                updateDetail(enable, this@AiCreateDetailFragment.aiGeneratorDetail)
                onDownloadStateChanged(isSaveComplete)
                onShareStateChanged(isComplete)
            }
        }
    }

    private fun showImg2VideoButton(): Boolean {
        if (aiGeneratorDetail == null) return false

        // The button is shown for image-to-image, text-to-image, baby generator, sketch and face
        // swap results.
        return if (aiGeneratorDetail!!.isAiImg2Img() || aiGeneratorDetail!!.isTextToImgType() || aiGeneratorDetail!!.isAiBabyGenerator() || aiGeneratorDetail?.isAiSketch() == true || aiGeneratorDetail?.isAiFaceSwap() == true) {
            true
        } else {
            false
        }
    }

    /**
     * Builds an explicit ACTION_SEND intent for a fixed package and class, with the file converted
     * to a content Uri as EXTRA_STREAM. It returns the activity, or null when detached.
     */
    private fun launchEditorByFotorActivity(path: String) = activity?.apply {
        val callIntent = Intent(Intent.ACTION_SEND)
        callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri = UriUtils.file2Uri(File(path))
        callIntent.setClassName("com.caldebex.photoeffectstudio", "com.caldebex.fotor.MainActivity")
        callIntent.type = "image/*"
        callIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(callIntent)
    }

    private fun editorByFotorClick() {}

    /**
     * In preview mode it opens the generator with this prompt. Otherwise it closes the host
     * activity, recording the copy-prompt and retry clicks when an analytics location exists.
     */
    fun copyClick() {
        if (isPrevView()) {
            launchAiGeneratorActivity()
        } else {
            if (!TextUtils.isEmpty(getAnalyticsLocation())) {
                AiGenerationAnalytics.trackGeneratorEnter("copy_prompt", getAnalyticsLocation())
            }
            requireActivity().finish()
            if (!TextUtils.isEmpty(getAnalyticsLocation())) {
                AiGenerationAnalytics.trackShowcaseClick("click_retry", getAnalyticsLocation())
            }
        }
    }

    /**
     * Returns early for flagged content. The local path is put into the deep link unencoded; if
     * the path is null, the string template inserts the text null.
     */
    fun onVideoRemoverClick() {
        if (aiGeneratorDetail?.whetherViolations == true) {
            return
        }
        addSaEvent("video_eraser")
        val targetUri = "fotor://videoRemover?localVideoPath=${aiGeneratorDetail?.localVideoPath}"
        activity?.apply {
            JumpHelper.jump(this, targetUri)
        }
    }

    /**
     * Works the same way as onVideoRemoverClick but opens the enhancer deep link.
     */
    fun onVideoEnhanceClick() {
        if (aiGeneratorDetail?.whetherViolations == true) {
            return
        }
        addSaEvent("video_enhancer")
        activity?.apply {
            val targetUri = "fotor://videoEnhancer?localVideoPath=${aiGeneratorDetail?.localVideoPath}"
            JumpHelper.jump(this, targetUri)
        }
    }

    fun onShareClick() {
        // For a flagged detail, the literal "-2021" is passed in place of the picture URL. With no
        // detail, the path is empty and the size is 0 by 0.
        val path = aiGeneratorDetail?.let { detail -> if (detail.whetherViolations) "-2021" else detail.pictureUrl }.orEmpty()
        launchShareDialog(path, aiGeneratorDetail?.width ?: 0, aiGeneratorDetail?.height ?: 0)
        if (!TextUtils.isEmpty(getAnalyticsLocation())) {
            AiGenerationAnalytics.trackShowcaseClick("click_to_share", getAnalyticsLocation())
        }
    }

    open fun getShareFrom(): Int {
        return ShareFromSource.FROM_AI_CREATE_DETAIL.ordinal
    }

    /**
     * Does nothing here; subclasses override it to show their share UI.
     */
    open fun launchShareDialog(path: String, width: Int, height: Int) {}

    /**
     * Closes any open image-to-image screen first, then relaunches the generator prefilled with
     * this detail's prompt, style, tags, ratio and channel.
     */
    open fun launchAiGeneratorActivity() {
        ActivityUtils.finishActivity(AiGeneratorImg2ImgActivity::class.java)

        AiGeneratorToolActivity.launchWithData(
            requireActivity(),
            aiGeneratorDetail?.content,
            null,
            aiGeneratorDetail?.pictureTypeInfo,
            aiGeneratorDetail?.tagInfos,
            aiGeneratorDetail?.pictureRatioInfo,
            aiGeneratorDetail?.aiChannelInfo,
            "evolve",
        )
    }

    /**
     * Also called from onDetach and onStop, which can run when the binding was never created,
     * hence the guard.
     */
    private fun pauseVideo() {
        if (!this::mBinding.isInitialized) return
        mBinding.viewPlayer.player?.pause()
    }

    /**
     * Picks the action from the player state. STATE_IDLE prepares, and playerListener then plays
     * once the player is ready. STATE_READY plays at once, and STATE_ENDED rewinds to 0 before
     * playing. A buffering player is left alone.
     */
    private fun startVideo() {
        mBinding.viewPlayer.player?.apply {
            if (isPlaying) return
            when (playbackState) {
                Player.STATE_IDLE -> prepare()
                Player.STATE_READY -> play()
                Player.STATE_ENDED -> {
                    seekTo(0)
                    play()
                }
            }
        }
    }

    private fun resumeVideo() {
        mBinding.playerController.clampSeekNearEnd()
    }

    /**
     * The controller is detached from the player before the player is stopped, cleared and
     * released.
     */
    private fun releaseVideo() {
        if (!this::mBinding.isInitialized) return
        mBinding.playerController.setPlayer(null)
        mBinding.viewPlayer.player?.apply {
            stop()
            clearMediaItems()
            release()
        }
    }

    /**
     * Handles only the four video types. If the cached file exists it builds a fresh player.
     * Otherwise it shows loading and asks the view model to download, and the download observer
     * calls this method again.
     */
    private fun handleVideoPreview(aiCreativeDetail: AiGeneratorCreativeDetail) {
        if (!(aiCreativeDetail.isFaceDance() || aiCreativeDetail.isAiVideoRemove() || aiCreativeDetail.isAiVideoGenerator() || aiCreativeDetail.isVideoEnhancer())) {
            return
        }
        mBinding.imageView.visibility = View.GONE
        mBinding.ivShowOrigin.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.tvFaceMimicButton.visibility = View.GONE

        val videoFile = AiVideoDownloader.instance.creativeVideoFile(aiCreativeDetail)
        if (videoFile?.exists() == true) {
            aiCreativeDetail.localVideoPath = videoFile.path
            // Releases any earlier player before a new one is created, so entering this method
            // again never leaves two players alive.
            mBinding.viewPlayer.player?.apply {
                stop()
                clearMediaItems()
                release()
            }

            // The face dance result shows its cover image over the player; the other video types
            // hide it.
            mBinding.faceMimicCover.visibility = if (aiCreativeDetail.isFaceDance()) View.VISIBLE else View.GONE

            mBinding.apply {
                llImageContainer.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                failedLayout.visibility = View.GONE
                layoutInfo.visibility = View.GONE

                // The seek controller appears only for remover, generator and enhancer results, so
                // face dance videos play without it.
                playerController.visibility =
                    if (aiCreativeDetail.isAiVideoRemove() || aiCreativeDetail.isVideoGenerator() || aiCreativeDetail.isVideoEnhancer()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                playerController.setMarginHorizontal(DensityUtils.dpToPx(6))

                // update layout_info anchor
                layoutAiTextInfo.root.layoutParams = (layoutAiTextInfo.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = llImageContainer.id
                    bottomToBottom = 0
                }
            }

            updateBottomToolItem()
            updateToolsEnable()

            mBinding.viewPlayer.visibility = View.VISIBLE
            // The player is built with the application context and plays the local file. Playback
            // starts in playerListener once the player is ready, not here.
            val player = MediaPlayerFactory.createPlayer(App.instance)
            mBinding.viewPlayer.player = player
            player.addListener(playerListener)
            player.setMediaItem(MediaItem.fromUri(aiCreativeDetail.localVideoPath!!))
            player.prepare()
            // The controller attaches to the player and gets its seek and full-screen analytics
            // only when it is visible.
            if (mBinding.playerController.visibility == View.VISIBLE) {
                mBinding.playerController.setPlayer(player, mBinding.viewPlayer)
            }

            if (mBinding.playerController.visibility == View.VISIBLE) {
                mBinding.playerController.setControlListener(object : DefaultPlayerController.ControlListener() {
                    override fun onSeekStart() {
                        addSaEvent("progressbar")
                    }

                    override fun onToFull() {
                        addSaEvent("fullscreen")
                    }
                })
            }

            var player2 = mBinding.viewPlayer.player
            var isMuted = AdVideoDispatcher.instance.isMuted()
            if (isMuted) {
                player2?.volume = 1f
            } else {
                player2?.volume = 0f
            }

            // isShown is true only when the cover and all its ancestors are visible, so the cover
            // image loads only for face dance results.
            if (mBinding.faceMimicCover.isShown) {
                Glide.with(this)
                    .load(aiCreativeDetail.originalImageUrl)
                    .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                    .error(SkinGlideResUtils.getGlideImagePlaceHolder())
                    .into(mBinding.faceMimicCover)
            }
            // For image-to-video, the source image is also loaded and the compare button is moved
            // up to 56 dp from the bottom.
            if (aiCreativeDetail.isImage2Video()) {
                mBinding.ivShowOrigin.layoutParams = (mBinding.ivShowOrigin.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dp(56f)
                    rightMargin = dp(10f)
                }
                loadImage2VideoOrigin(aiCreativeDetail)
            }
        } else {
            showVideoDownloadLoading()
            mViewModel?.downloadAiFaceDanceVideo(aiCreativeDetail)
        }
    }

    /**
     * Starts playback only when the player becomes ready and the host preview activity reports
     * this fragment as current. Outside that host isFragmentShown returns false, so nothing plays
     * automatically.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY && isFragmentShown()) {
                mBinding.viewPlayer.player?.play()
            }
        }
    }

    private fun onQuickChannelChanged(submitResp: AiGeneratorSubmitResp) {}

    /**
     * Splits a "w:h" ratio and limits the result to between 0.75 and 1.77. For example, "16:9"
     * gives 1.777, which becomes 1.77; "1:2" gives 0.5, which becomes 0.75. Anything other than
     * exactly two parts returns 1, and a non-numeric part makes toFloat throw.
     */
    open fun calculateRatio(aiGeneratorCreativeDetail: AiGeneratorCreativeDetail): Float {
        val list = aiGeneratorCreativeDetail.pictureRatioInfo?.ratio?.split(":")
        return if (list != null && list.size == 2) {
            (list[0].toFloat() / list[1].toFloat()).coerceAtLeast(0.75f).coerceAtMost(1.77f)
        } else {
            1f
        }
    }

    private fun calculateImageViewLayout(bitmap: Bitmap) {
        aiImg2Img()
    }

    /**
     * Image-to-video taps pass through to the player. Other video types do nothing, and
     * image-to-image opens its before-and-after preview. Any other loaded detail opens the
     * zoomable previewer, starting from the image's on-screen bounds.
     */
    private fun onImageClick() {
        if (isImage2VideoGenerator()) {
            mBinding.viewPlayer.performClick()
        } else if (isFaceDance() || isAiVideoRemove() || isVideoEnhancer()) {
        } else if (isAiImg2Img()) {
            DiscoverImageToImagePrevActivity.start(requireActivity(), null, mBinding.imageView, aiGeneratorDetail?.originalImageUrl, aiGeneratorDetail?.pictureUrl)
        } else if (aiGeneratorDetail != null) {
            // Shrinks the view's visible rectangle to the area the bitmap fills. For example, a
            // 1080 by 1200 rectangle with a 2000 by 1000 bitmap gives a scale of 0.54 and a height
            // of 540, so top and bottom each move in by 330.
            val location = Rect()
            mBinding.imageView.getGlobalVisibleRect(location)
            mEffectBitmap?.let {
                if (it.width > it.height) {
                    val scale = location.width() * 1.0f / it.width
                    val height = (scale * it.height).toInt()
                    val marginTopBottom = (location.height() - height) / 2
                    location.top += marginTopBottom
                    location.bottom -= marginTopBottom
                } else {
                    val scale = location.height() * 1.0f / it.height
                    val width = (scale * it.width).toInt()
                    val marginLeftRight = (location.width() - width) / 2
                    location.left += marginLeftRight
                    location.right -= marginLeftRight
                }
            }

            val info = PreViewInfo(aiGeneratorDetail!!.pictureUrl)
            // Both edges are moved down by the status bar height so the rectangle matches the
            // previewer's coordinates.
            location.top += ImageUtils.getStatusBarHeight(requireContext())
            location.bottom += ImageUtils.getStatusBarHeight(requireContext())
            info.photoBigUrl = aiGeneratorDetail!!.pictureUrl
            info.bounds = location
            info.maxScale = 3f
            info.doubleTapScale = 2f
            info.isDrawWaterMarker = showWaterMarker()
            // Only face swap results pass their sub channel on as the picture type.
            if (aiGeneratorDetail?.isAiFaceSwap() == true) {
                info.pictureType = aiGeneratorDetail!!.subChannel
            }

            onPhotoClick(listOf(info), 0)
            if (!isPrevView() && !TextUtils.isEmpty(getAnalyticsLocation())) {
                AiGenerationAnalytics.trackShowcaseClick("view_large_image", getAnalyticsLocation())
            } else if (isPrevView()) {
                AiGenerationAnalytics.trackGalleryClick("preview", getAnalyticsLocation(), "view_large_image")
            }
        }
    }

    /**
     * The watermark is drawn unless goartCastCoins is true, and it is also drawn when no detail is
     * loaded.
     */
    open fun showWaterMarker(): Boolean {
        return aiGeneratorDetail?.goartCastCoins != true
    }

    /**
     * Uses the cached result bitmap when there is one. Otherwise it downloads the picture URL
     * first, then saves it and opens face mimic.
     */
    fun onFaceMimicClick(buttonPosition: String, startId: String? = null) {
        addSaEvent(buttonPosition)
        mEffectBitmap?.let {
            saveToFaceMimic(it, startId)
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(aiGeneratorDetail?.pictureUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (ActivityUtils.getTopActivity() != FotorEditorActivity::class) {
                        saveToFaceMimic(resource, startId)
                    }
                }
            })
    }

    /**
     * Writes a JPEG named with the current millisecond time into the external cache. The face
     * dance screen opens only if the save succeeded.
     */
    private fun saveToFaceMimic(bitmap: Bitmap, startId: String? = null) {
        activity ?: return
        val dir = requireActivity().externalCacheDir
        val path = dir?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        if (com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            startActivity(
                AiFaceDanceActivity.createIntent(requireActivity(), startId, path),
            )
        }
    }

    /**
     * Maps view model statuses to states. Statuses 0 and 5 show content and refresh the host
     * tools, and 1 shows state 3. Statuses 3 and 4 show content or error depending on isSuccess,
     * and they rewire retry. Status 2 keeps the refresh spinner on.
     */
    fun checkPageStatus(status: Int?) {
        if (status == 0 || status == 5) {
            mBinding.stateView.setViewState(0)
            if (isPrevView()) {
                getPreviewActiviy()?.let { it.updateBottomTools(it.binding.vpPreview.currentItem) }
            }
        } else if (status == 1) {
            if (isPrevView()) {
                getPreviewActiviy()?.let { it.updateBottomTools(it.binding.vpPreview.currentItem) }
            }
            mBinding.stateView.setViewState(3)
        } else if (status == 4 || status == 3) {
            mBinding.stateView.setViewState(if (isSuccess) 0 else 1)

            val errorView = mBinding.stateView.findViewById<TextView>(R.id.no_follow_discover)
            errorView?.setOnClickListener {
                initData()
            }
        }

        // 延迟停止刷新
        if (status == 2) {
            mBinding.swipeRefreshLayout.isRefreshing = true
        } else {
            // Every status other than 2 turns the spinner off after 500 ms instead of at once.
            mBinding.swipeRefreshLayout.postDelayed({
                mBinding.swipeRefreshLayout.isRefreshing = false
            }, 500)
        }

        // The fragment's bottom bar is hidden in preview mode and for status 4.
        mBinding.includeBottomLayout.visibility = if (status == 4 || isPrevView()) View.GONE else View.VISIBLE
    }

    /**
     * Checks ownership first, then deletion, then the generation state. Both returning branches
     * exit before the tools are refreshed; every other path ends by refreshing the bottom tools.
     */
    open fun updateView() {
        aiGeneratorDetail ?: return

        val touristUid = SPUtils.getInstance().getString("touristUid")
        Log.d(TAG, "touristUid=$touristUid uid=${aiGeneratorDetail!!.uid} Session.getAllUid()=${Session.getAllUid()}")
        // 作品属于其他用户时提示并关闭页面
        if (!aiGeneratorDetail!!.uid.isNullOrEmpty() && aiGeneratorDetail!!.uid != Session.getAllUid() && !touristUid.isNullOrEmpty() && touristUid != aiGeneratorDetail!!.uid) {
            mBinding.layoutInfo.visibility = View.GONE
            DialogShowUtils.showOtherAigcPage(requireActivity()) {
                requireActivity().finish()
            }
            return
        }
        // 标记已经删除, 或者本地已经清除
        if (aiGeneratorDetail!!.deleted > 0 || aiGeneratorDetail?.isCleared() == true) {
            showDeletedLayout()
            return
        }
        LogUtils.d(TAG, "updateView() called aiGeneratorDetail=$aiGeneratorDetail")
        // A failure and a polling timeout both show the failed layout. A success renders video or
        // image and then posts a refresh event with this detail. Queued and waiting details show
        // the waiting view.
        if (aiGeneratorDetail!!.isFailure()) {
            genFailed()
        } else if (aiGeneratorDetail!!.isLoopTimeOut()) {
            genFailed()
        } else if (aiGeneratorDetail!!.isSuccess()) {
            if (aiGeneratorDetail!!.isFaceDance() || aiGeneratorDetail!!.isAiVideoRemove() || aiGeneratorDetail!!.isAiVideoGenerator() || aiGeneratorDetail!!.isVideoEnhancer()) {
                handleVideoPreview(aiGeneratorDetail!!)
            } else {
                handleNormalPreview(aiGeneratorDetail!!)
            }
            // 如果作品生成成功，刷新ui 之后发布一个事件
            EventBus.getDefault().post(AiCreativeRefreshEvent(aiGeneratorDetail))
        } else if (aiGeneratorDetail!!.isQueueState()) {
            creativeIsWaiting()
        } else if (aiGeneratorDetail!!.isWaiting) {
            creativeIsWaiting()
        }
        updateBottomToolItem()
        updateToolsEnable()
    }

    /**
     * Hides the info block and shows a dialog whose action closes the host activity. It is reached
     * from updateView and from API error "806".
     */
    private fun showDeletedLayout() {
        mBinding.layoutInfo.visibility = View.GONE
        DialogShowUtils.showdeletedAigcPage(requireActivity()) {
            requireActivity().finish()
        }
    }

    /**
     * requireActivity throws if the fragment is detached. The host's tools are refreshed only when
     * this page's task is the current one.
     */
    private fun updateBottomToolItem() {
        if (requireActivity() is AiGalleryPreviewActivity && currentSelected()) {
            val previewActivity = requireActivity() as AiGalleryPreviewActivity
            previewActivity.updateBottomTools(previewActivity.binding.vpPreview.currentItem)
        }
    }

    /**
     * A first load shows only the spinner, and the success layout replaces it when the bitmap
     * arrives. An image that already loaded shows the success layout at once while the bitmap is
     * fetched again.
     */
    private fun handleNormalPreview(aiCreativeDetail: AiGeneratorCreativeDetail) {
        isWaiting = !aiCreativeDetail.imageLoaded
        if (isWaiting) {
            LogUtils.d(TAG, "isWaiting() called")
            mBinding.loadingTitle.visibility = View.GONE
            mBinding.loadingDes.visibility = View.GONE
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.loadingLayout.visibility = View.VISIBLE
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.quickTimeStr.visibility = View.GONE
            Glide.with(this)
                .asBitmap()
                .load(aiCreativeDetail.pictureUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setWaiting(false)
                        aiCreativeDetail.imageLoaded = true
                        LogUtils.d(TAG, "isWaiting() called")
                        creativeIsSuccess()
                        displayBitmap(resource)
                        onPreLoad(aiCreativeDetail.originalImageUrl, resource)
                    }
                })
        } else {
            Glide.with(this)
                .asBitmap()
                .load(aiCreativeDetail.pictureUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        LogUtils.d(TAG, "isWaiting() called")
                        displayBitmap(resource)
                        setWaiting(false)
                        aiCreativeDetail.imageLoaded = true
                        onPreLoad(aiCreativeDetail.originalImageUrl, resource)
                        LogUtils.d(TAG, "isWaiting() called")
                    }
                })
            creativeIsSuccess()
        }
        // Raises the compare button to 60 dp so it clears the image-to-video button.
        if (showImg2VideoButton()) {
            mBinding.ivShowOrigin.layoutParams = (mBinding.ivShowOrigin.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = DensityUtils.dpToPx(60)
            }
        }
    }

    /**
     * Shows the original image slot with fit-center scaling and a transparent background, then
     * caches the source bitmap and reveals the compare button once it loads.
     */
    private fun loadImage2VideoOrigin(aiCreativeDetail: AiGeneratorCreativeDetail) {
        mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        mBinding.imageView.setBackgroundColor(Color.TRANSPARENT)
        mBinding.imageView.visibility = View.VISIBLE
        Glide.with(this)
            .asBitmap()
            .load(aiCreativeDetail.originalImageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    setMOriginBitmap(resource)
                    mBinding.ivShowOrigin.visibility = View.VISIBLE
                }
            })
    }

    open fun displayBitmap(resource: Bitmap) {
        // Posted so the container has been measured. The usable height is the container height
        // minus 80 dp.
        mBinding.llImageContainer.post {
            val enableHeight = mBinding.llImageContainer.height - dp(80f)
            val enableRatio = enableHeight * 1f / ScreenUtils.getScreenWidth()
            val resourceWidth = resource.width
            val resourceHeight = resource.height
            val bitmapRatio = resourceHeight * 1f / resourceWidth

            LogUtils.d(
                TAG,
                "displayBitmap() called with: enableHeight = $enableHeight" +
                    " enableWidth=${ScreenUtils.getScreenWidth()} enableRatio=$enableRatio",
                "resourceWidth=$resourceWidth resourceHeight=$resourceHeight bitmapRatio=$bitmapRatio",
            )
            mBinding.layoutInfo.visibility = if (!isAichanger()) View.VISIBLE else View.GONE

            // Compares height-to-width ratios. For example, a 1260 px area on a 1080 px screen
            // gives 1.1667. A 1024 by 1536 bitmap (1.5) is taller, so it gets a height of 1260 and
            // a width of 840, centred. A square bitmap gets a height of 1080.
            if (bitmapRatio > enableRatio) {
                val lp = mBinding.imageView.layoutParams as ConstraintLayout.LayoutParams
                lp.height = enableHeight
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp.width = (enableHeight * 1f / bitmapRatio).toInt()
                mBinding.imageView.layoutParams = lp
            } else {
                val lp = mBinding.imageView.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = (ScreenUtils.getScreenWidth() * bitmapRatio).toInt()
                mBinding.imageView.layoutParams = lp
            }
            mBinding.imageView.setImageBitmap(resource)
            LogUtils.d(TAG, "isWaiting() called")
        }
    }

    open fun aiRecommend(): Boolean {
        return false
    }

    /**
     * Enabled only when the downloaded video file exists and there is no violation. The host's
     * download state is always set to false, and share follows enable.
     */
    private fun updateVideoToolEnable(aiGeneratorDetail: AiGeneratorCreativeDetail) {
        // 生成完成，并且视频下载下来
        val videoFile = AiVideoDownloader.instance.creativeVideoFile(aiGeneratorDetail)
        val enable = videoFile?.let { it.exists() && !aiGeneratorDetail.whetherViolations } ?: false
        // save download
        getPreviewActiviy()?.apply {
            updateDetail(enable, this@AiCreateDetailFragment.aiGeneratorDetail)
            onDownloadStateChanged(false)
            onShareStateChanged(enable)
        }
    }

    open fun aiImg2Img(): Boolean {
        return false
    }

    /**
     * Does nothing for flagged content. The picture URL is URL-encoded, and a remote flag decides
     * whether a fixed template id is appended to the deep link.
     */
    fun onImg2VideoClick() {
        aiGeneratorDetail?.apply {
            if (whetherViolations) return
            val enableTemplate = RemoteConfigManager.getInstance().enableImageToVideoTemplate
            val uri = if (enableTemplate) {
                "fotor://imageToVideo?uri=${pictureUrl.urlEncode()}&notGuide=true&templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508"
            } else {
                "fotor://imageToVideo?uri=${pictureUrl.urlEncode()}&notGuide=true"
            }
            this@AiCreateDetailFragment.activity?.let {
                JumpHelper.jump(it, uri)
            }
        }
    }

    /**
     * Records the click and opens the previewer at index, with dot indicators and single fling
     * enabled.
     */
    fun onPhotoClick(
        gPhotos: List<PreViewInfo>,
        index: Int,
    ) {
        addSaEvent("view_large_image")
        val builder: GPreviewBuilder = GPreviewBuilder.from(this)
            .setData(gPhotos)
            .setCurrentIndex(index)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setExifShowListener {}
            .setSingleShowType(false)
        builder.setSingleFling(true)
        builder.start()
    }

    open fun launchSubscribeActivity(position: String) {
        activity?.let {
            FOSubscribeHelper.goAiSubscribeActivity(requireActivity(), "ai_accelerate")
        }
    }

    private fun getSubscribePosition(): String {
        return if (aiImg2Img()) "ai_cartoon_showcase_remove_watermark_btn" else "ai_showcase_remove_watermark_btn"
    }

    /**
     * Returns the detail's status, or 0 when the detail or its status is null.
     */
    fun getAiResultStatus(): Int {
        aiGeneratorDetail?.apply {
            status?.let { return it }
        }
        return 0
    }

    open fun getAnalyticsLocation(): String {
        return if (aiImg2Img()) "ai_cartoon_generator" else "ai_generator"
    }

    /**
     * The first matching branch wins. Any detail with a null or empty original image URL is
     * classed as AI_GENERATE before the face swap, face dance and later checks run. Unmatched
     * details fall back to AI_FACE, and a null detail returns 0.
     */
    fun getAIType(detail: AiGeneratorCreativeDetail?): Int {
        if (detail == null) return 0
        return when {
            detail.isText2Video() -> {
                Constants.AIType.AI_TEXT_2_VIDEO.ordinal
            }
            detail.isAiVideoRemove() -> {
                Constants.AIType.AI_VIDEO_REMOVER.ordinal
            }

            detail.isVideoEnhancer() -> {
                Constants.AIType.AI_VIDEO_ENHANCER.ordinal
            }

            (detail.originalImageUrl == null || Objects.isNull(detail.originalImageUrl) || Objects.equals(detail.originalImageUrl, "")) -> {
                Constants.AIType.AI_GENERATE.ordinal
            }
            detail.isAiFaceSwap() -> {
                Constants.AIType.FACE_SWAP.ordinal
            }
            detail.isFaceDance() -> {
                Constants.AIType.AI_FACE_DANCE.ordinal
            }
            detail.isImage2Video() -> {
                Constants.AIType.AI_IMAGE_2_VIDEO.ordinal
            }
            detail.isAiBabyGenerator() -> {
                Constants.AIType.AI_BABY_GENERATOR.ordinal
            }
            detail.isAiSketch() -> {
                Constants.AIType.AI_SKECTH.ordinal
            }
            else -> Constants.AIType.AI_FACE.ordinal
        }
    }

    /**
     * When shown, it refreshes the tools and then starts the generator video or clamps the remover
     * or enhancer seek. When hidden, it pauses. Nothing happens before the binding exists.
     */
    fun itemVisibleChange(visible: Boolean) {
        if (!this::mBinding.isInitialized) return
        if (visible) {
            updateToolsEnable()
            if (isAiVideoGenerator()) {
                startVideo()
            } else if (isAiVideoRemove() || isVideoEnhancer()) {
                resumeVideo()
            }
        } else {
            pauseVideo()
        }
    }

    /**
     * The activity null check comes first because requireActivity throws when detached. Preview
     * mode needs both a passed-in detail and the gallery preview host.
     */
    fun isPrevView(): Boolean {
        return taskInfo != null && activity != null && requireActivity() is AiGalleryPreviewActivity
    }

    fun isFaceDance(): Boolean {
        return aiGeneratorDetail?.isFaceDance() == true
    }

    fun refresh() {
        creativeTaskId?.let {
            mViewModel?.loadAiCreativeDetail(null, it, true, isPrevView(), getWaitTime())
        }
    }

    /**
     * Submits only from the gallery preview host, and only for a loaded detail not already saved
     * to the cloud.
     */
    fun saveCloud(position: Int) {
        if (requireActivity() is AiGalleryPreviewActivity) {
            val detail = aiGeneratorDetail
            if (detail != null && !detail.saveCould) {
                mViewModel?.saveCloud(listOf(detail))
            }
        }
    }

    /**
     * After login, reloads the detail with refresh set when a task id exists.
     */
    override fun loginOk() {
        super.loginOk()
        creativeTaskId?.let {
            mViewModel?.loadAiCreativeDetail(null, it, true, isPrevView(), getWaitTime())
        }
    }

    /**
     * Error code "806" shows the deleted dialog; every other code goes to the base handling.
     */
    override fun handleApiExp(apiException: ApiException) {
        if (apiException.code == "806") {
            showDeletedLayout()
        } else {
            super.handleApiExp(apiException)
        }
    }

    /**
     * Without the preview host the left side is null, so this returns true only when the detail's
     * task id is also null.
     */
    private fun currentSelected(): Boolean {
        return getPreviewActiviy()?.getCurrentDetailOrNull()?.taskId == aiGeneratorDetail?.taskId
    }

    /**
     * In preview mode it uses the passed-in detail's delay, or 0. Otherwise it returns the
     * remaining time. For example, a budget of 60000 ms entered 20000 ms ago leaves 40000, and the
     * value goes negative once the budget is used up.
     */
    fun getWaitTime(): Long {
        return if (isPrevView()) {
            taskInfo?.getDelayTime() ?: 0L
        } else {
            genWaitTime - (System.currentTimeMillis() - enterTime)
        }
    }

    private fun isQueueState(): Boolean {
        LogUtils.d(TAG, "isQueueState() called getWaitTime${getWaitTime()} aiGeneratorDetail?.status=${aiGeneratorDetail?.status}")
        return aiGeneratorDetail?.status == 0
    }

    /**
     * Caches the result bitmap immediately. It then loads the original and shows the compare
     * button once that arrives; both bitmaps are logged only if neither is null.
     */
    fun onPreLoad(originalImageUrl: String?, resource: Bitmap) {
        mEffectBitmap = resource
        Glide.with(this).asBitmap().load(originalImageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setMOriginBitmap(resource)
                mBinding.ivShowOrigin.visibility = View.VISIBLE
                if (mEffectBitmap != null && mOriginBitmap != null) {
                    LogUtils.d(
                        TAG,
                        "onResourceReady() called with: mEffectBitmap ratio = ${(mEffectBitmap!!.width * 1f / mEffectBitmap!!.height)}" +
                            ", mOriginBitmap ratio = ${(mOriginBitmap!!.width * 1f / mOriginBitmap!!.height)}",
                    )
                }
            }
        })
    }

    private fun checkIfShowRateLikeDialog() {
        return
    }

    /**
     * Shows the original bitmap. For image-to-video the controller is set to INVISIBLE so it keeps
     * its layout space.
     */
    private fun showOriginView() {
        mBinding.ivShowOrigin.isPressed = true
        mBinding.imageView.setImageBitmap(mOriginBitmap)
        if (isImage2VideoGenerator()) {
            mBinding.playerController.visibility = View.INVISIBLE
        }
    }

    /**
     * Restores the result bitmap and the controller, the reverse of showOriginView.
     */
    private fun showEffectView() {
        mBinding.ivShowOrigin.isPressed = false
        mBinding.imageView.setImageBitmap(mEffectBitmap)
        if (isImage2VideoGenerator()) {
            mBinding.playerController.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the spinner part of the loading layout while the video downloads.
     */
    private fun showVideoDownloadLoading() {
        mBinding.loadingLayout.visibility = View.VISIBLE
        mBinding.loadingTitle.visibility = View.GONE
        mBinding.loadingDes.visibility = View.GONE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.quickTimeStr.visibility = View.GONE
    }

    /**
     * True only inside the gallery preview host when that host reports this fragment as current.
     * It throws if the fragment is detached.
     */
    private fun isFragmentShown(): Boolean {
        val activity = requireActivity()
        if (activity is AiGalleryPreviewActivity) {
            return activity.isCurrentFragment(this)
        }
        return false
    }

    /**
     * Each of these type checks returns false when no detail is loaded.
     */
    fun isVideoEnhancer() = aiGeneratorDetail?.isVideoEnhancer() == true
    fun isAiVideoRemove() = aiGeneratorDetail?.isAiVideoRemove() == true // ai video remover
    fun isText2VideoGenerator() = aiGeneratorDetail?.isText2Video() == true // from text video
    fun isImage2VideoGenerator() = aiGeneratorDetail?.isImage2Video() == true // from image video
    protected fun isAichanger() = aiGeneratorDetail?.isAiChanger() == true // is ai changer
    fun isAiClothes() = aiGeneratorDetail?.isAiClothes() == true // is ai clothes
    fun isAiBackground() = aiGeneratorDetail?.isAiBackground() == true // is ai background
    fun isFaceSwapType() = aiGeneratorDetail?.isAiFaceSwap() == true // is ai face swap
    fun isAiImg2Img() = aiGeneratorDetail?.isAiImg2Img() == true // 创作详情也区分imgtoimg 和text2image

    fun noWhetherViolations() = aiGeneratorDetail?.whetherViolations == false // follow the policy
    fun isAiVideoGenerator() = aiGeneratorDetail?.isAiVideoGenerator() == true

    /**
     * For face swap results and non-pro users, a pro edit item opens the subscription page and
     * returns true. Every other case returns false.
     */
    private fun checkGoSubscribe(itemId: Int): Boolean {
        if (aiGeneratorDetail?.isAiFaceSwap() == true && !(SubscriptionManager.getInstance().isProUser)) {
            if ((AIgcBottomItem.isEditProTypeItem(itemId))) {
                FOSubscribeHelper.goAiSubscribeActivity(
                    requireActivity(),
                    StringConstants.faceSwapToolKey,
                )
                return true
            }
        }
        return false
    }

    /**
     * Reuses the cached result bitmap when there is one; otherwise it downloads the picture before
     * saving and editing.
     */
    fun goEdit(itemId: Int) {
        if (mEffectBitmap != null) {
            saveAndEdit(mEffectBitmap!!, itemId)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(aiGeneratorDetail?.pictureUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (ActivityUtils.getTopActivity() != FotorEditorActivity::class) {
                            saveAndEdit(resource, itemId)
                        }
                    }
                })
        }
    }

    /**
     * Writes a timestamped JPEG to the external cache and continues only if the save succeeds. It
     * closes any open editor, then routes by item id. Ids 3, 4, 5, 6, 8, 10, 12 and 14 each have
     * their own destination; any other id opens the plain editor with source type 4.
     */
    private fun saveAndEdit(bitmap: Bitmap, itemId: Int) {
        activity ?: return
        val dir = requireActivity().externalCacheDir
        val path = dir?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        if (com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            ActivityUtils.finishActivity(FotorEditorActivity::class.java)
            when (itemId) {
                // Opens image-from-image through a deep link with templateId set to -2.
                3 -> {
                    addSaEvent("ai_face")
                    JumpHelper.jump(
                        activity,
                        "fotor://AI_Image_From_Image?uri=$path&&templateId=-2",
                    )
                }
                4 -> { // 扣图
                    addSaEvent("background_remove")
                    AnalyticsHub.reportSimpleEvent("all_save")
                    FotorEditorActivity.launchBackgroundRemover(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                5 -> { // 魔法擦除
                    addSaEvent("magic_remove")
                    AnalyticsHub.reportSimpleEvent("all_save")
                    FotorEditorActivity.launchObjectRemover(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                6 -> {
                    addSaEvent(aWxIRmNJ.gxJQNKMckaPtu)
                    AnalyticsHub.reportSimpleEvent("all_save")
                    FotorEditorActivity.launch(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                8 -> { // 虚化
                    addSaEvent("background_blur")
                    AnalyticsHub.reportSimpleEvent("all_save")
                    FotorEditorActivity.launchBackgroundBlur(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                10 -> { // 超分
                    addSaEvent("super_resolution")
                    FotorEditorActivity.launchSuperResolution(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                12 -> { // 裁剪
                    addSaEvent("crop")
                    FotorEditorActivity.launchCrop(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                14 -> {
                    addSaEvent("ai_replace")
                    FotorEditorActivity.launchAiReplace(getActivity(), path, AigcUtils.INSTANCE.getGalleryEditorFromType(aiGeneratorDetail))
                }
                else -> { // 编辑
                    addSaEvent("edit")
                    AnalyticsHub.reportSimpleEvent("all_save")
                    FotorEditorActivity.launch(getActivity(), path, 4)
                }
            }
        }
    }

    /**
     * requireActivity throws when detached. The host is returned only when it is the gallery
     * preview activity; otherwise null.
     */
    private fun getPreviewActiviy(): AiGalleryPreviewActivity? {
        if (requireActivity() is AiGalleryPreviewActivity) {
            return requireActivity() as AiGalleryPreviewActivity
        }
        return null
    }

    /**
     * Hides content and loading and shows the failure text. A violation picks the video or image
     * message by type, a no-face failure has its own message, and anything else shows the network
     * message.
     */
    open fun genFailed() {
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.failedLayout.visibility = View.VISIBLE
        mBinding.loadingLayout.visibility = View.GONE
        mBinding.llImageContainer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        val hintText = if (aiGeneratorDetail?.whetherViolations == true) {
            if (isAiVideoRemove() || isAiVideoGenerator() || isVideoEnhancer()) {
                getString(R.string.aigc_falied_video_failed)
            } else {
                getString(R.string.aigc_falied_img_failed)
            }
        } else if (aiGeneratorDetail?.isNoFaceFail() == true) {
            getString(R.string.aigc_image_no_face)
        } else {
            getString(R.string.aigc_falied_network_failed)
        }
        mBinding.faliedText.text = hintText
    }

    /**
     * Pauses and then releases the player, but only when the binding exists.
     */
    fun onFinishing() {
        if (!this::mBinding.isInitialized) return
        pauseVideo()
        releaseVideo()
    }

    fun genLoopTimeOut() {
        genFailed()
    }

    open fun getFastChannelWaitTime(): Long {
        return AiCreateCountHelper.getInstance().getWaitingTime()
    }

    /**
     * Arguments must be read before initView, initObserver and initData, because all three read
     * taskInfo or the task id. The subscription listener added here is removed in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        creativeTaskId = arguments?.getString(AI_TASK_ID_KEY)
        createChannel = arguments?.getString(AI_CREATE_CHANNEL) ?: "free"
        taskInfo = arguments?.getParcelable<AiGeneratorCreativeDetail>(AI_TASK_INFO)
        genWaitTime = arguments?.getLong(AI_TASK_WAIT_TIME, 0L) ?: 0L
        initView()
        initObserver()
        initData()
        LogUtils.d(TAG, QqriQnS.TFurZqax + savedInstanceState)

        SubscriptionManager.getInstance().addStateListener(this)
    }

    /**
     * Any change in subscription state re-renders the whole page from the current detail.
     */
    override fun onSubscribeStateChanged() {
        updateView()
    }

    open fun getInvalidImageDes(): String {
        return getString(R.string.image_is_invalid_content)
    }

    fun isSuccess() = isSuccess

    fun setOnceMoreNeedCreate(need: Boolean) {
        onceMoreNeedCreate = need
    }

    /**
     * Face swap details always report a fixed activity type; others report their own activityType,
     * which may be null.
     */
    fun getActivityType(): String? {
        val ret = if (aiGeneratorDetail?.isAiFaceSwap() == true) {
            "halloween2023"
        } else {
            aiGeneratorDetail?.activityType
        }
        return ret
    }

    fun getAiGeneratorDetail(): AiGeneratorCreativeDetail? {
        return aiGeneratorDetail
    }

    override fun onDetach() {
        super.onDetach()
        pauseVideo()
    }

    fun setTaskInfo(aiTaskInfo: AiGeneratorCreativeDetail?) {
        taskInfo = aiTaskInfo
    }

    fun getOnceMoreNeedCreate(): Boolean {
        return onceMoreNeedCreate
    }

    fun getTime(): Long {
        return time
    }

    fun getEnterTime(): Long {
        return enterTime
    }

    fun setGenWaitTime(page_waitTime: Long) {
        this.genWaitTime = page_waitTime
    }

    /**
     * A tap on the long-press image view goes to the player for image-to-video and to the image
     * click handling otherwise.
     */
    override fun onSingleTapConfirmed() {
        if (isImage2VideoGenerator()) {
            mBinding.viewPlayer.performClick()
        } else {
            onImageClick()
        }
    }

    /**
     * Shows the original only when it has loaded; longPressUp always restores the result.
     */
    override fun longPressDown() {
        mOriginBitmap?.let {
            addSaEvent("play")
            showOriginView()
        }
    }

    override fun longPressUp() {
        showEffectView()
    }

    fun getContentExpend(): Boolean {
        return contentExpend
    }

    fun setContentExpend(contentExpend: Boolean) {
        this.contentExpend = contentExpend
    }

    fun getCreativeTaskId(): String? {
        return creativeTaskId
    }

    fun setCreativeTaskId(creativeTaskId: String?) {
        this.creativeTaskId = creativeTaskId
    }

    fun getCreateChannel(): String {
        return createChannel
    }

    fun setCreateChannel(createChannel: String) {
        this.createChannel = createChannel
    }

    fun setEnterTime(enterTime: Long) {
        this.enterTime = enterTime
    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun getTaskInfo(): AiGeneratorCreativeDetail? {
        return taskInfo
    }

    fun setAiGeneratorDetail(aiGeneratorDetail: AiGeneratorCreativeDetail?) {
        this.aiGeneratorDetail = aiGeneratorDetail
    }

    fun setSuccess(success: Boolean) {
        this.isSuccess = success
    }

    fun getGenWaitTime(): Long {
        return genWaitTime
    }

    fun isWaiting(): Boolean {
        return isWaiting
    }

    fun setWaiting(waiting: Boolean) {
        this.isWaiting = waiting
    }

    /**
     * Cancels any toast and shows a new dialog that cannot be cancelled by back or outside
     * touches. Each call replaces the stored dialog reference.
     */
    fun showLoading() {
        ToastUtils.cancel()
        mLoadingDialog = MaterialProgressDialog(requireActivity())
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.setCancelable(false)
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog?.show()
        }
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    fun getMLoadingDialog(): MaterialProgressDialog? {
        return mLoadingDialog
    }

    fun setMLoadingDialog(mLoadingDialog: MaterialProgressDialog?) {
        this.mLoadingDialog = mLoadingDialog
    }

    fun toNftMint() {}

    fun getMEffectBitmap(): Bitmap? {
        return mEffectBitmap
    }

    fun setMEffectBitmap(mEffectBitmap: Bitmap?) {
        this.mEffectBitmap = mEffectBitmap
    }

    fun getMOriginBitmap(): Bitmap? {
        return mOriginBitmap
    }

    fun setMOriginBitmap(mOriginBitmap: Bitmap?) {
        this.mOriginBitmap = mOriginBitmap
    }

    @Subscriber
    fun onAiUnlikeEventEvent(unlikeEvent: AiUnlikeEvent) {
        if (aiGeneratorDetail?.taskId == unlikeEvent.creativeDetail().taskId) {
            aiGeneratorDetail?.step = if (unlikeEvent.isUnliked()) 1 else 0
        }
    }

    @Subscriber
    open fun onAiCollectionEvent(collection: AiCollectionEvent) {
        if (aiGeneratorDetail?.taskId == collection.info.taskId) {
            aiGeneratorDetail?.collection = if (collection.isCollection) 1 else 0

            if (getPreviewActiviy()?.getCurrentDetailOrNull()?.taskId == aiGeneratorDetail?.taskId) {
                (getPreviewActiviy() as AiGalleryPreviewActivity).setCollectionState(aiGeneratorDetail?.collection == 1)
            }
        }
    }

    @Subscriber
    fun onChangeToQuickChannelSucceedEvent(event: ChangeToQuickChannelSucceedEvent) {
        // Refreshes once for each matching task entry, so a repeated id refreshes more than once.
        // Pages with the "vip" channel never refresh here.
        for (item in event.tasks()) {
            if (aiGeneratorDetail?.taskId == item.taskId && createChannel != "vip") {
                refresh()
            }
        }
    }

    @Subscriber
    fun onPlayerMuteEvent(mute: PlayerMuteEvent) {
        var isMuted = AdVideoDispatcher.instance.isMuted()
        if (isMuted) {
            mBinding.viewPlayer.player?.volume = 1f
        } else {
            mBinding.viewPlayer.player?.volume = 0f
        }
    }

    @Subscriber
    fun onAiMintSucceedEvent(mintEvent: AiMintSucceedEvent?) {
        if (mintEvent != null && mintEvent.taskId == aiGeneratorDetail?.taskId) {
            aiGeneratorDetail?.whetherCasting = true
            aiGeneratorDetail?.castId = mintEvent.castId
            aiGeneratorDetail?.tokenId = mintEvent.tokenId
        }
    }

    /**
     * Sends one click event with the source location, button position, acceleration flag, page
     * type and style id. The "download" position also sends the separate download report.
     */
    fun addSaEvent(buttonPosition: String? = "", isAccelerate: Boolean? = null, isEnabled: Boolean? = null) {
        val location = SAHelper.getInstance().sourceId
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_Face_project_Detailpage",
            mapOf(
                "location" to location,
                "button_position" to buttonPosition,
                "is_accelerate" to isAccelerate,
                "type" to getDetailPageType(),
                "resource_id" to aiGeneratorDetail?.pictureTypeInfo?.id,
            ),
        )
        if (buttonPosition == "download") {
            AnalyticsHub.reportAigcDownload(StringUtils.getAiTypeSaStr(getAIType(aiGeneratorDetail)), "ai_detailpage", aiGeneratorDetail?.pictureTypeInfo?.id, aiGeneratorDetail?.operatorModelId, aiGeneratorDetail?.taskId)
        }
    }

    /**
     * Pauses playback whenever the fragment stops; the player is released only in onDestroy or
     * onFinishing.
     */
    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    /**
     * Removes the subscription listener and the EventBus registration added in onActivityCreated,
     * so events stop reaching the destroyed view.
     */
    override fun onDestroyView() {
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Releases the player if the binding exists, and removes this fragment's observers from the
     * shared feed LiveData.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::mBinding.isInitialized) {
            releaseVideo()
        }
        MessageHelper.getInstanceHolder().feedNewLiveData.removeObservers(this)
    }

    /**
     * Inflates without attaching to the container and stores the binding before returning its
     * root, so later lifecycle steps can read mBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtils.d(TAG, "onCreateView() called with: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState")
        mBinding = FragmentAiCreativeDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
    }
}
