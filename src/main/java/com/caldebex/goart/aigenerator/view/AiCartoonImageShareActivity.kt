/*
 * Shows an AI-generated result image on a share card and, when the wrapper also carries an origin
 * image, adds a video mode that exports a short template video from the two bitmaps. onCreate
 * reads the intent extras, sizes the card, wires the tabs and lists, then loads the result and
 * origin bitmaps through Glide. When every load has reported back, loadingComplete saves a
 * snapshot of the image frame and starts exporting the selected template. Exports run one after
 * another on a single-thread dispatcher and write exportState, videoPath and viewState into the
 * shared VideoTemplate entries, which postVideoTemplateUpdate reads on the main thread to play the
 * video or show a loading or error state. A share-item click points shareParams at the current
 * image or video file and runs the chosen executor; shareParams.type 4 means video mode and 2
 * means image mode.
 */
package com.caldebex.goart.aigenerator.view

import kotlin.math.roundToInt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.caldebex.fotor.App
import com.caldebex.fotor.activity.task.TaskHelper
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.BaseShareAdapter
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.share.ShareListType
import com.caldebex.fotor.aigc.utils.ShareManager
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.share.WXManager
import com.caldebex.fotor.aigc.share.executor.BaseExecutor
import com.caldebex.fotorsdk.share.executor.FacebookShareExecutor
import com.caldebex.fotor.aigc.share.executor.IShareExecutor
import com.caldebex.fotorsdk.share.executor.InstagramShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotor.aigc.share.executor.TiktokShareExecutor
import com.caldebex.fotorsdk.share.executor.TwitterShareExecutor
import com.caldebex.fotor.aigc.utils.AIGCShareHelper
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.aigc.utils.NftCopyTextUtils
import com.caldebex.fotor.aigc.utils.ProviderFileUtils
import com.caldebex.fotor.aigc.view.AigcShareVideoTemplateAdapter
import com.caldebex.fotor.domain.multi_media.ExportVideoState
import com.caldebex.fotor.domain.multi_media.MediaErrorCode
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.model.vo.AiImageShareWrapper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCartoonImageShareBinding
import com.tradplus.ads.VideoMerger
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import com.tradplus.ads.VideoMergeCallback
import kotlin.properties.Delegates
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.VideoTemplate
import com.bumptech.glide.request.target.SimpleTarget
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Share screen that also serves as the share-parameters delegate for the share adapter, which
 * reads shareParams through getShareParams.
 */
class AiCartoonImageShareActivity : BaseMVVMActivity<BaseViewModel>(), BaseShareAdapter.IShareParamsDelegate {
    lateinit var mBinding: ActivityAiCartoonImageShareBinding

    /**
     * Set to false when an image load starts, and to true after a load error or after the snapshot
     * step; image-mode sharing shows the loading toast while it is false.
     */
    var isComplete: Boolean = false
    /**
     * Set to true only in loadingComplete, so image-mode sharing is refused with the failed toast
     * after any load error.
     */
    var loadImageSuccess: Boolean = false
    /**
     * Counts the loads that succeeded; checkLoadComplete compares it with expectedLoadCount.
     */
    var loadSuccessCount: Int = 0
    /**
     * Counts every load callback, success or failure; nothing is decided until it reaches
     * expectedLoadCount.
     */
    var loadResultCount: Int = 0

    private var shareAdapter: ShareSheetDialog.ShareAdapter? = null
    /**
     * Comes from the "extra_params" extra; its type field switches between image (2) and video (4)
     * sharing.
     */
    private var shareParams: ShareParams? = null
    /**
     * Created in handleIntent only when shareParams is present, so the share adapter's executor
     * list depends on that extra.
     */
    private var shareManager: ShareManager? = null
    private var aiImageWrapper: AiImageShareWrapper? = null
    private var showAiText: Boolean = false

    /**
     * Bitmap of the first entry in the load list, which is the result image.
     */
    var mainBitmap: Bitmap? = null
    /**
     * Bitmap of the origin image; exportVideoTemplate also uses it in place of mainBitmap when
     * mainBitmap is null.
     */
    var originBitmap: Bitmap? = null

    /**
     * Read from the intent and used only to choose the card ratio in updateCardSize, so only the
     * relation between width and height matters.
     */
    private var sourceWidth: Int = 0
    private var sourceHeight: Int = 0
    /**
     * Passed to the analytics type string in trackShareEvent.
     */
    private var aiType = 0
    /**
     * When it matches a template's activityTag, that template is preselected in setupTemplateList.
     */
    private var activityType: String? = null
    /**
     * Index into videoTemplates of the selected template; it is used by playback, export and
     * analytics.
     */
    private var mImageSharePhotoIndex = 0
    private var templateAdapter: AigcShareVideoTemplateAdapter? = null
    /**
     * Card width before any shrinking: screen width minus 108 dp converted to pixels. For example,
     * if 108 dp were 324 px on a 1080 px wide screen, the base would be 756.
     */
    private var cardBaseWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPxF(108f).toInt()
    /**
     * Recomputed in loadImage as 1, or 2 when an origin image exists.
     */
    private var expectedLoadCount = 2
    var resultBitmaps: MutableList<Bitmap> = ArrayList()
        private set
    private var extraBitmaps: MutableList<Bitmap> = ArrayList()
    var multiResult = false
        private set

    /**是否有原图, 有原图才显示视频*/
    var hasOriginImage: Boolean = false
        private set

    var videoExportManager = VideoMerger()
        private set
    /**
     * Path of the saved snapshot of the image frame; it stays unset until loadingComplete saves
     * one.
     */
    private var imagePath = ""
    /**
     * Path currently loaded into the video view; postVideoTemplateUpdate compares against it so
     * the same file is not loaded twice.
     */
    private var videoPath = ""
    /**
     * Delayed start of playback after a new path is set; it is kept so a newer switch can cancel
     * one that has not run yet.
     */
    private var pendingVideoRunnable: Runnable? = null

    /**
     * Positions whose export has already been started; it is read and written from main-thread
     * code only, through lifecycleScope and withContext(Dispatchers.Main).
     */
    private var dispatchedPositions = HashMap<Int, Int>()
    /**
     * Single thread, so video exports never overlap; it is closed in onDestroy.
     */
    private val videoDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    var mShareFromSource: Int by Delegates.notNull()

    /**内容对应的视频模版*/
    private val videoTemplates: List<VideoTemplate> by lazy {
        AIGCShareHelper.getVideoTemplates()
    }

    /**
     * Starts as a square at the base width; updateCardSize sets the height and
     * postLayoutAdjustment may shrink both sides.
     */
    private var cardWidth = cardBaseWidth
    private var cardHeight = cardWidth

    //1 1:1 2 4:3 3 3:4
    private var cardRatioType = 1

    override fun needInterceptBackPressed(): Boolean = true

    /**
     * Records a "close" analytics event after the base class has handled back.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        trackShareEvent("close")
    }

    /**
     * Requires the "extra_params" extra; the !! throws when it was not supplied.
     */
    override fun getShareParams(): ShareParams = shareParams!!

    override fun createViewModel(): BaseViewModel? = null

    /**
     * The order matters: handleIntent sets hasOriginImage, shareManager and the source size that
     * initView reads, and initView sizes the card before loadImage requests bitmaps at cardWidth
     * by cardHeight.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiCartoonImageShareBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        handleIntent()
        initView()
        loadImage()
    }

    /**
     * Recycles the static blur bitmap, and in video-capable sessions deletes each template's
     * exported file and cancels any running merge before closing the export thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedBlurBitmap?.recycle()
        sharedBlurBitmap = null
        shareManager?.onDestroy()
        if (hasOriginImage) {
            val paths = ArrayList<String?>()
            // Templates that were never exported add a null path here.
            for (videoItem in videoTemplates) {
                paths.add(videoItem.videoPath)
            }
            videoExportManager.deleteFiles(paths)
            videoExportManager.cancel()
        }
        videoDispatcher.close()
    }

    /**
     * Resumes playback only when the selected template already has an output path; playVideo then
     * does nothing unless the screen is in video mode.
     */
    override fun onResume() {
        super.onResume()

        val videoItem = getCurrentVideoTemplate()
        if (videoItem != null) {
            val videoPath = videoItem.videoPath
            if (videoPath != null && videoPath.length > 0) {
                playVideo()
            }
        }
    }

    /**
     * Pauses playback while the screen is not visible; onResume starts it again.
     */
    override fun onStop() {
        super.onStop()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }
    }

    /**
     * 当前选中的视屏item
     */
    private fun getCurrentVideoTemplate(): VideoTemplate? {
        // Returns null when the index is outside the list, for example when the template list is
        // empty.
        return videoTemplates.getOrNull(mImageSharePhotoIndex)
    }

    /**
     * Fills the fields from the extras written by start and returns true only when shareParams was
     * supplied.
     */
    private fun handleIntent(): Boolean {
        val intent: Intent = intent
        sourceWidth = intent.getIntExtra("WIDTH", cardBaseWidth)
        sourceHeight = intent.getIntExtra("HEIGHT", cardBaseWidth)
        aiType = intent.getIntExtra("TYPE", 0)
        activityType = intent.getStringExtra("ACTIVITY_TYPE")
        if (intent.hasExtra("extra_params")) {
            shareParams = intent.getParcelableExtra("extra_params")
        }
        val listTypeValue: Int = intent.getIntExtra(ShareSheetDialog.SHARE_LIST_TYPE, 0)
        // A missing list-type extra gives ordinal 0, the first ShareListType; a value outside the
        // enum range throws.
        val listType: ShareListType = ShareListType.values()[listTypeValue]

        // When the extra is missing, FROM_INVITE_CODE is the default source.
        mShareFromSource = intent.getIntExtra(
            ShareSheetDialog.SHARE_FROM_SOURCE,
            ShareFromSource.FROM_INVITE_CODE.ordinal
        )

        // The cast requires the wrapper extra to be present.
        aiImageWrapper =
            intent.getSerializableExtra("ai_image_wrapper") as AiImageShareWrapper
        if (aiImageWrapper != null) {
            val originImage = aiImageWrapper!!.originImage
            // Video mode is offered only for a non-empty origin image path.
            if (originImage != null && originImage.length > 0) {
                hasOriginImage = true
            }
        }

        multiResult = false

        WXManager.init(getApplicationContext())
        // The share manager uses the params' MIME type, or "text/plain" when that type is null.
        shareParams?.run {
            shareManager = ShareManager(
                this.mimeType ?: "text/plain",
                listType,
                this@AiCartoonImageShareActivity,
                mShareFromSource
            )
            return true
        }
        return false
    }

    /**
     * Sets up the card size, the share channels and the mode tabs before the retry and loading
     * views, which depend on the card size that updateCardSize computes.
     */
    private fun initView() = mBinding.run {
        updateCardSize()

        setShareAdapter()

        llTopTypeTitle.isSelected = false

        //有原图显示视频
        if (hasOriginImage) {
            // The tab row and the template list exist only when an origin image exists.
            llTopTypeTitle.visibility = View.VISIBLE
            llContent.setBackgroundResource(R.drawable.bg_share_content_gradient)
            setupTemplateList()
            // 图片/视频切换tab点击事件
            mBinding.tabImage.setOnClickListener {
                switchShareMode(false)
            }
            mBinding.tabVideo.setOnClickListener {
                switchShareMode(true)
            }
            if (hasOriginImage) {
                // With an origin image, the screen opens in video mode.
                mBinding.tabVideo.performClick()
            } else {
                mBinding.tabImage.performClick()
            }
        } else {
            //没有原图, 分享图片
            llContent.setBackgroundResource(R.drawable.bg_share_content_gradient_radius)
            // Without an origin image, only image sharing is set up.
            switchShareMode(false)
        }

        closeView.setOnClickListener {
            // Ignores rapid repeat taps.
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            trackShareEvent("close")
            finish()
        }
        // 复制到剪切板
        llCopyParent.setOnClickListener {
            // Copies the tip text, which updateTipText may have changed for the selected template.
            NftCopyTextUtils.copyTextToClipBoard(this@AiCartoonImageShareActivity, tvTip2.text.toString())
            trackShareEvent("copy")
        }

        //==== 视频相关 ========
        val imageError1 = flVideoView.getView(1)
        imageError1?.let { error ->
            val failButton = error.findViewById<View>(R.id.no_follow_discover)
            failButton?.setOnClickListener {
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Retries the export: a failed position was removed from dispatchedPositions, so
                // switchVideoTemplate exports it again.
                switchShareMode(true)
                switchVideoTemplate(mImageSharePhotoIndex)
            }
        }
        val imageLoading1 = flVideoView.getView(3)
        val imageLoadingViewLoadingText: TextView? = imageLoading1?.findViewById(R.id.loadingText)
        imageLoadingViewLoadingText?.visibility = View.VISIBLE
        imageLoadingViewLoadingText?.text = getString(R.string.share_card_video_generated_loading)

        //==== 图片相关 ========
        val imageError = flImageView.getView(1)
        imageError?.let { error ->
            val viewFailButton = error.findViewById<View>(R.id.no_follow_discover)
            viewFailButton?.setOnClickListener {
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Retries by reloading both bitmaps from scratch.
                loadImage()
            }
        }
        val imageLoading = flImageView.getView(3)
        val lp = imageLoading?.layoutParams

        // The image loading view takes the card size computed by updateCardSize.
        lp?.height = cardHeight
        lp?.width = cardWidth
        imageLoading?.layoutParams = lp

        shareActivityList.layoutManager = LinearLayoutManager(
            this@AiCartoonImageShareActivity,
            LinearLayoutManager.HORIZONTAL, false
        )
        shareActivityList.adapter = shareAdapter

        aiImageWrapper?.let {
            if (it.textToImg) {
                showAiText = true
            }
        }

        // The video view is configured here, and its surface is resized after layout.
        setupVideoView()

        //初始化高斯模糊背景
        initBlurView()
    }

    /**
     * Blurs the snapshot of the launching screen taken in start; when that capture failed or was
     * never made, the background is left as it is.
     */
    private fun initBlurView() {
        sharedBlurBitmap?.let {
            val blurBitmap = ImageUtils.fastBlur(it, 1f, 25f)
            mBinding.blurImageView.setImageBitmap(blurBitmap)
        }
    }

    /**
     * 设置视频属性
     */
    private fun setupVideoView() {
        // The controller is kept invisible so no playback controls show, and the completion
        // listener restarts playback, which makes the video loop.
        val controller = MediaController(this)
        mBinding.videoView.setMediaController(controller)
        mBinding.videoView.setOnCompletionListener { playVideo() }
        controller.setVisibility(View.INVISIBLE)
        mBinding.videoView.setMediaController(controller)
        // Posted so the surface is resized after the view has been laid out.
        mBinding.videoView.post {
            refreshVideoSurface()
        }
    }

    /**
     * 刷新视频view大小
     */
    private fun refreshVideoSurface() {
        // Fixes the surface buffer to the card size so the video renders at the card's dimensions.
        mBinding.videoView.holder.setFixedSize(cardWidth, cardHeight)
        mBinding.videoView.setVideoSize(cardWidth, cardHeight)
        mBinding.videoView.requestLayout()
    }

    /**
     * 选择模板
     */
    private fun setupTemplateList() {
        mBinding.rvTemplate.visibility = View.VISIBLE
        templateAdapter = AigcShareVideoTemplateAdapter()
        mBinding.rvTemplate.adapter = templateAdapter
        mBinding.rvTemplate.addItemDecoration(CommonDecoration1(0, SizeUtils.dp2px(9f)))
        // Clears the old selection, marks the new one and refreshes every row from the lower to
        // the higher index. For example, moving from 1 to 4 gives startIndex 1 and size 3, so 4
        // rows are notified; tapping the current item notifies 1 row.
        templateAdapter?.setOnItemClickListener { adapter, view, position ->
            //取消选中
            videoTemplates.getOrNull(mImageSharePhotoIndex)?.isSelected = false
            //新选中
            videoTemplates.getOrNull(position)?.isSelected = true
            val startIndex: Int
            val size: Int
            if (mImageSharePhotoIndex < position) {
                startIndex = mImageSharePhotoIndex
                size = position - mImageSharePhotoIndex
            } else {
                startIndex = position
                size = mImageSharePhotoIndex - position
            }
            templateAdapter?.notifyItemRangeChanged(startIndex, size + 1, null)
            mImageSharePhotoIndex = position
            // The tip text and the preview follow the newly selected template.
            updateTipText()
            switchVideoTemplate(position)
        }
        //获取宽
        mBinding.rvTemplate.post {
            // Every template whose activityTag matches is marked selected, and the index of the
            // last match is kept.
            val type = activityType
            if (type != null && type.length > 0) {
                for ((index, videoItem) in videoTemplates.withIndex()) {
                    if (videoItem.activityTag == type) {
                        videoItem.isSelected = true
                        mImageSharePhotoIndex = index
                        updateTipText()
                    }
                }
            }
            // When there is no match, or the match is at index 0, the first template becomes the
            // selection.
            if (mImageSharePhotoIndex == 0) {
                videoTemplates.getOrNull(0)?.isSelected = true
                mImageSharePhotoIndex = 0
            }
            // The adapter gets the measured width, which is only available inside this post.
            templateAdapter?.rvWidth = mBinding.rvTemplate.width
            templateAdapter?.setNewData(videoTemplates)
        }
    }

    /**
     * The channels come from shareManager's executor list. Each click is guarded by the current
     * mode, points the share URIs at the right file, and only then executes.
     */
    private fun setShareAdapter() {
        shareAdapter = ShareSheetDialog.ShareAdapter(this, shareManager?.shareExecutorList)
        shareAdapter?.run {
            setItemViewTranslate()
            setProcessClick(false)

            setShareItemClickListener {
                // In video mode, sharing needs a finished export with a non-empty path. A null
                // template also gives the loading toast, because its exportState is not FINISH.
                if (shareParams?.type == 4) {
                    val videoTemplate: VideoTemplate? = getCurrentVideoTemplate()
                    if (videoTemplate?.exportState !== ExportVideoState.FINISH) {
                        ToastUtils.showShort(getString(R.string.share_card_video_generated_loading))
                        return@setShareItemClickListener
                    }
                    val templatePath: String? = videoTemplate?.videoPath
                    if (templatePath == null || templatePath.length == 0) {
                        ToastUtils.showShort(getString(R.string.share_card_generated_failed))
                        return@setShareItemClickListener
                    }
                    applyShareFile(templatePath)
                    //analysis
                    trackAndExecuteShare(
                        shareParams!!.type, it!!
                    )
                } else {
                    // In image mode, sharing needs all loads finished and successful.
                    if (!isComplete) {
                        ToastUtils.showShort(getString(R.string.share_card_generated_loading))
                        return@setShareItemClickListener
                    }
                    if (!loadImageSuccess) {
                        ToastUtils.showShort(getString(R.string.share_card_generated_failed))
                        return@setShareItemClickListener
                    }
                    applyShareFile(imagePath)
                    trackAndExecuteShare(shareParams!!.type, it!!)
                }
            }
        }
    }

    /**
     * Logs the channel for BaseExecutor instances, runs the share, then submits the task type
     * listed for the Tiktok, Twitter, Instagram or Facebook executors; any other executor submits
     * nothing.
     */
    private fun trackAndExecuteShare(shareType: Int, shareExecutor: IShareExecutor?) {
        if (shareExecutor is BaseExecutor) {
            trackShareEvent(shareExecutor.analyticsName, true)
        }
        shareExecutor?.execute(getShareParams())
        var ps = ""
        when (shareExecutor) {
            is TiktokShareExecutor -> {
                ps = TaskHelper.getTaskTypes()[0]
            }
            is TwitterShareExecutor -> {
                ps = TaskHelper.getTaskTypes()[1]
            }
            is InstagramShareExecutor -> {
                ps = TaskHelper.getTaskTypes()[2]
            }
            is FacebookShareExecutor -> {
                ps = TaskHelper.getTaskTypes()[11]
            }
        }
        if (ps != null && ps.length != 0) {
            TaskHelper.submitTask(ps)
        }
    }

    /**
     * Picks the card height from the source orientation while keeping the base width. With a 756
     * px base: landscape gives 756 × 0.75 = 567, square gives 756, and portrait gives 756 ×
     * 1.3333334 ≈ 1008.
     */
    private fun updateCardSize() {
        val originWidth = sourceWidth
        val originHeight = sourceHeight
        val lp = mBinding.cardViewImageParent.getLayoutParams()
        if (originWidth > originHeight) {
            cardRatioType = 2
            lp.height = (cardBaseWidth * 0.75f).toInt()
        } else if (originWidth == originHeight) {
            cardRatioType = 1
            lp.height = cardBaseWidth
        } else {
            cardRatioType = 3
            lp.height = (cardBaseWidth * 1.3333334f).toInt()
        }
        cardHeight = lp.height
        mBinding.cardViewImageParent.setLayoutParams(lp)
        // The final size depends on where the surrounding views end up, so it is corrected after
        // layout.
        postLayoutAdjustment()
    }

    /**
     * 布局高度会有变化, post 处理
     */
    private fun postLayoutAdjustment() {
        mBinding.run {
            cardViewImageParent.post {
                llContent.post {
                    val bottomLocation = IntArray(2)
                    val contentLocation = IntArray(2)
                    shareBottomLayout.getLocationInWindow(bottomLocation)
                    llContent.getLocationInWindow(contentLocation)
                    val typeTitleHeight = if (hasOriginImage) dp(64f) else 0
                    val showHeight = contentLocation[1] + llContent.height + typeTitleHeight - bottomLocation[1]
                    // When there is no overflow, the card keeps its size.
                    if (showHeight > 0) {
                        val newHeight = cardHeight - showHeight
                        val newWidth = (cardBaseWidth * (1f * newHeight / cardHeight)).roundToInt()
                        LogUtils.e("TAG", "diffHeight = $showHeight", "mCardImageHeight = $cardHeight, mCardImageWidth = $cardWidth", "newHeight = $newHeight, newWidth = $newWidth")

                        cardHeight = newHeight
                        cardWidth = newWidth

                        val cardParentLp = cardViewImageParent.layoutParams
                        cardParentLp.width = newWidth
                        cardParentLp.height = newHeight
                        cardViewImageParent.layoutParams = cardParentLp
                        val cardVideoParentLp = cardVideoView.layoutParams
                        cardVideoParentLp.width = newWidth
                        cardVideoParentLp.height = newHeight
                        cardVideoView.layoutParams = cardVideoParentLp
                    }

                    // Runs even without shrinking, so the video views always match the card
                    // height.
                    val cardParentLp = cardViewImageParent.layoutParams
                    applyCardLayout(cardParentLp)
                }
            }
        }
    }

    /**
     * Copies the card height onto the video view and its state frame, then resizes the video
     * surface to the current card size.
     */
    private fun applyCardLayout(cardViewLp: ViewGroup.LayoutParams) {
        mBinding.run {
            val vvp = videoView.layoutParams
            vvp.height = cardViewLp.height
            videoView.layoutParams = vvp
            val flVvp = flVideoView.layoutParams
            flVvp.height = cardViewLp.height
            flVideoView.layoutParams = flVvp
        }
        refreshVideoSurface()
    }

    /**
     * 更新样式
     *
     * @param isVideo 是否是视频分享
     */
    private fun updateTabStyle(isVideo: Boolean) {
        if (isVideo) {
            mBinding.tabVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            mBinding.tabImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            mBinding.tabVideo.setPadding(DensityUtils.dpToPxF(2f).toInt(), DensityUtils.dpToPxF(12f)
                .toInt(), 0, DensityUtils.dpToPxF(12f).toInt())
            mBinding.tabImage.setPadding(DensityUtils.dpToPxF(10f).toInt(), DensityUtils.dpToPxF(12f)
                .toInt(), 0, DensityUtils.dpToPxF(12f).toInt())
            mBinding.tabVideo.setTypeface(Typeface.DEFAULT_BOLD)
            mBinding.tabImage.setTypeface(Typeface.DEFAULT)

            mBinding.llTopTypeTitle.setBackgroundResource(R.mipmap.bg_tab_share_image)
        } else {
            mBinding.tabVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            mBinding.tabImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

            mBinding.tabVideo.setPadding(0, DensityUtils.dpToPxF(12f).toInt(), DensityUtils.dpToPxF(12f)
                .toInt(), DensityUtils.dpToPxF(12f).toInt())
            mBinding.tabImage.setPadding(0, DensityUtils.dpToPxF(12f).toInt(), DensityUtils.dpToPxF(12f)
                .toInt(), DensityUtils.dpToPxF(12f).toInt())

            mBinding.tabImage.setTypeface(Typeface.DEFAULT_BOLD)
            mBinding.tabVideo.setTypeface(Typeface.DEFAULT)

            mBinding.llTopTypeTitle.setBackgroundResource(R.mipmap.bg_tab_share_video)
        }
        mBinding.tabImage.isSelected = !isVideo
        mBinding.tabVideo.isSelected = isVideo
    }


    /**
     * 更新选择的模版
     */
    private fun postVideoTemplateUpdate() {
        if (shareParams?.type != 4) {
            return
        }
        val videoTemplate = getCurrentVideoTemplate() ?: return
        mBinding.flVideoView.post {
            var videoPath: String? = videoTemplate.videoPath
            if (videoPath == null || videoPath.length <= 0 || videoTemplate.exportState !== ExportVideoState.FINISH) {
                videoPath = null
            }
            if (videoPath != null) {
                if (this@AiCartoonImageShareActivity.videoPath == videoPath) {
                    playVideo()
                    mBinding.flVideoView.setViewState(0)
                    return@post
                }
                this@AiCartoonImageShareActivity.videoPath = videoPath
                if (mBinding.videoView.isPlaying) {
                    mBinding.videoView.pause()
                    mBinding.videoView.seekTo(0)
                }
                mBinding.videoView.setVideoPath(videoPath)
                // Cancels a start that is still pending for a previous file so it cannot run after
                // this one.
                if (pendingVideoRunnable != null) {
                    mBinding.flVideoView.removeCallbacks(pendingVideoRunnable)
                }
                pendingVideoRunnable = Runnable {
                    playVideo()
                    mBinding.flVideoView.setViewState(0)
                    pendingVideoRunnable = null
                }
                mBinding.flVideoView.postDelayed(pendingVideoRunnable, 300)
            } else {
                if (mBinding.videoView.isPlaying) {
                    mBinding.videoView.pause()
                    mBinding.videoView.seekTo(0)
                }
                mBinding.flVideoView.setViewState(videoTemplate.viewState)
            }
        }
    }

    /**
     * Playback starts only in video mode, so the completion listener and onResume cannot start it
     * in image mode.
     */
    private fun playVideo() {
        if (shareParams?.type == 4) {
            mBinding.videoView.start()
        }
    }

    /**
     * Wraps the file in a provider share URI and sets it as both the image and the content URI.
     */
    private fun applyShareFile(filePath: String) {
        val fileUri = ProviderFileUtils.INSTANCE.getShareUriByFile(File(filePath))
        shareParams?.imageUri = fileUri
        shareParams?.contentUri = fileUri
    }

    private fun saveTempBitmap2(bitmap: Bitmap) {
        // The saved path is read later by image-mode sharing and by switchShareMode.
        imagePath = QFileUtils.saveTempBitmap(getBaseContext(), bitmap, "Lumora")
    }

    /**
     * The "halloween2023" template gets its own tip text; every other template, and no template,
     * gets the default.
     */
    private fun updateTipText() {
        val tvTip2 = mBinding.tvTip2
        val videoTemplate: VideoTemplate? = getCurrentVideoTemplate()
        if (videoTemplate != null) {
            val activityTag: String? = videoTemplate.activityTag
            if (activityTag == "halloween2023") {
                tvTip2.setText(R.string.my_share_card_tip2_halloween)
            } else {
                tvTip2.setText(R.string.my_share_card_tip2)
            }
        } else {
            tvTip2.setText(R.string.my_share_card_tip2)
        }
    }

    /**
     * Refreshes the preview at once, then exports the template unless its position was already
     * dispatched. The export runs inside runBlocking on the single export thread, which keeps that
     * thread busy until the merge callback resumes, so a later request waits for the current one.
     * A failed export clears its position so it can be retried.
     */
    private fun switchVideoTemplate(position: Int) {
        lifecycleScope.launch {
            //切换视屏
            withContext(Dispatchers.Main) {
                postVideoTemplateUpdate()
            }
            // Each position is recorded before its export starts and is removed again only when
            // that export fails. A later call for a recorded position therefore only refreshes the
            // preview and does not export again.
            if (dispatchedPositions.containsKey(position)) {
                return@launch
            }
            dispatchedPositions[position] = position

            withContext(videoDispatcher) {
                try {
                    runBlocking {
                        //先生成video
                        val exported = exportVideoTemplate(position)
                        //生成完成后更新视频
                        withContext(Dispatchers.Main) {
                            if (!exported) {
                                dispatchedPositions.remove(position)
                            }
                            postVideoTemplateUpdate()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 生成视屏
     */
    private suspend fun exportVideoTemplate(position: Int): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val videoItem = videoTemplates.getOrNull(position) ?: return@suspendCancellableCoroutine
            if (!TextUtils.isEmpty(videoItem.videoPath)) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            // Marks the template as loading so the preview shows the loading view while the
            // earlier export runs.
            if (videoItem.exportState === ExportVideoState.START || videoItem.exportState === ExportVideoState.EXPORTTING) {
                videoItem.viewState = 3
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            val gifName: String
            // The suffix follows the card ratio: for example, with type 3 and the name "x" the
            // asset is "x_3_4.gif".
            if (cardRatioType == 2) {
                gifName = videoItem.name + "_4_3.gif"
            } else if (cardRatioType == 3) {
                gifName = videoItem.name + "_3_4.gif"
            } else {
                gifName = videoItem.name + "_1_1.gif"
            }
            val audioFile: File = AIGCShareHelper.getShareResourceFile(
                App.instance, "share_merge_audio.mp3"
            )
            val vFile = AIGCShareHelper.getShareResourceFile(App.instance, gifName)
            val bimapFile = AIGCShareHelper.saveTempBitmap(originBitmap)
            val resultBitmap = AIGCShareHelper.saveTempBitmap(
                if (mainBitmap != null) mainBitmap else originBitmap
            )
            // When an asset file is missing, the helper is initialised, and the files are checked
            // again below.
            if (!audioFile.exists() || !vFile.exists()) {
                AIGCShareHelper.init(App.instance, false)
            }
            if (audioFile.exists() && vFile.exists()) {
                if (bimapFile != null && resultBitmap != null) {
                    // Marked as started before the merge, so another request for this template
                    // takes the in-progress branch above.
                    videoItem.exportState = ExportVideoState.START
                    videoExportManager.setOutputSize(cardWidth, cardHeight)
                    videoExportManager.setPreviewView(mBinding.previewView)
                    videoExportManager.generateOutputPath("Lumora_" + videoItem.type)
                    videoExportManager.mergeMediaVideo(
                        bimapFile.getPath(), resultBitmap.getPath(),
                        vFile.getPath(), audioFile.getPath(),
                        object : VideoMergeCallback {
                            override fun success(resultFile: String) {
                                // Both callbacks set FINISH; only success stores a path, and the
                                // share click uses that path to tell a usable result from a failed
                                // one.
                                videoItem.exportState = ExportVideoState.FINISH
                                videoItem.videoPath = resultFile
                                videoItem.viewState = 0
                                bimapFile.delete()
                                resultBitmap.delete()
                                continuation.resume(true)
                            }

                            override fun onError(code: MediaErrorCode, message: String) {
                                Log.e("", "mergePlayVideo failed: $code")
                                videoItem.exportState = ExportVideoState.FINISH
                                videoItem.viewState = 1
                                bimapFile.delete()
                                resultBitmap.delete()
                                continuation.resume(false)
                            }
                        })
                } else {
                    // The bitmaps could not be saved, so the export is marked failed without being
                    // started.
                    videoItem.exportState = ExportVideoState.FINISH
                    videoItem.viewState = 1
                    continuation.resume(false)
                }
            } else {
                videoItem.exportState = ExportVideoState.FINISH
                videoItem.viewState = 1
                continuation.resume(false)
            }
        }
    }


    /**
     * Switching modes sets shareParams.type, the frame visibility, the channels and the share URI.
     * Video mode uses the path loaded into the player; image mode uses the snapshot path and
     * pauses playback.
     */
    private fun switchShareMode(isVideo: Boolean) {
        if (isVideo) {
            shareParams?.type = 4
            updateTabStyle(isVideo)
            mBinding.flImageView.setVisibility(View.INVISIBLE)
            mBinding.flVideoView.setVisibility(View.VISIBLE)
            mBinding.rvTemplate.setVisibility(View.VISIBLE)
            postVideoTemplateUpdate()
            updateShareAdapter(isVideo)
            applyShareFile(videoPath)
        } else {
            shareParams?.type = 2
            mBinding.flImageView.setVisibility(View.VISIBLE)
            mBinding.flVideoView.setVisibility(View.INVISIBLE)
            mBinding.rvTemplate.setVisibility(View.INVISIBLE)
            updateTabStyle(isVideo)
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
            }
            showImageMode()
            updateShareAdapter(isVideo)
            applyShareFile(imagePath)
        }
    }

    /**
     * Image mode sets the share manager's MIME type to JPEG.
     */
    private fun showImageMode() {
        mBinding.flVideoView.setVisibility(View.INVISIBLE)
        mBinding.flImageView.setVisibility(View.VISIBLE)
        shareManager?.mimeType = "image/jpeg"
    }

    /**
     * Video mode enables only the listed channel ids and disables the rest; image mode enables
     * every channel. The list is then redrawn.
     */
    private fun updateShareAdapter(isVideo: Boolean) {
        val adapter: ShareSheetDialog.ShareAdapter? = shareAdapter
        if (adapter == null) {
            return
        }
        val shareExecutors = adapter.getShareExecutors()
        if (shareExecutors != null) {
            for (shareExecutor in shareExecutors) {
                if (isVideo) {
                    //视频分享仅支持以下渠道
                    shareExecutor.setEnable(
                        shareExecutor.id == "com.instagram.android" ||
                                shareExecutor.id == "com.ss.android.ugc.trill" ||
                                shareExecutor.id == "com.ei.more" ||
                                shareExecutor.id == "com.instagram.barcelona" ||
                                shareExecutor.id == "com.ei.save.to.local" ||
                                shareExecutor.id == "com.discord"
                    )
                } else {
                    shareExecutor.setEnable(true)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    //============ 图片相关 ===================
    private fun loadImage() {
        mBinding.flImageView.setViewState(3)
        isComplete = false
        loadResultCount = 0
        loadSuccessCount = 0
        if (aiImageWrapper != null) {
            val loadList = ArrayList<String>()
            loadList.add(aiImageWrapper!!.resultImage)
            if (!StringUtils.isEmpty(aiImageWrapper!!.originImage)) {
                loadList.add(aiImageWrapper!!.originImage!!)
            }
            expectedLoadCount = loadList.size
            for (i in loadList.indices) {
                val url = loadList[i]
                (Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions().override(cardWidth, cardHeight))
                    .centerCrop() as RequestBuilder<Bitmap>)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            loadResultCount++
                            checkLoadComplete()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (i == 0) {
                                mainBitmap = resource
                            } else {
                                if (multiResult) {
                                    resultBitmaps.add(resource)
                                } else {
                                    originBitmap = resource
                                }
                            }
                            loadSuccessCount++
                            loadResultCount++
                            checkLoadComplete()
                        }
                    })
            }
        }
    }

    /**
     * Shows the failure view. isComplete is set while loadImageSuccess stays false, so sharing
     * shows the failed toast.
     */
    private fun loadResultError() {
        mBinding.flImageView.setViewState(1)
        isComplete = true
    }

    /**
     * Shows the loaded result on the card, then after 500 ms captures the laid-out image frame to
     * a temp file for image sharing. Only without an origin image is that file applied to
     * shareParams right away. It then marks loading as successful and starts the export for the
     * selected template.
     */
    private fun loadingComplete() {
        mBinding.run {
            aiImageWrapper?.let {
                cardViewImage.setVisibility(View.VISIBLE)
                rvPersonWork.setVisibility(View.GONE)
                llcardBottomView.setVisibility(View.VISIBLE)
                imageQrCodeView.setVisibility(View.VISIBLE)
                cardViewImage.setImageBitmap(mainBitmap)
                showAiText = !StringUtils.isEmpty(it.aiText)
            }
            flImageView.setViewState(0)
        }

        lifecycleScope.launch {
            // The delay gives the card time to draw before it is captured.
            delay(500)
            if (mBinding.flImageView.width > 0 && mBinding.flImageView.height > 0) {
                val bitmapScreen =
                    com.caldebex.fotor.aigc.utils.BitmapUtils.createBitmap(mBinding.flImageView)
                if (bitmapScreen != null && bitmapScreen.width > 0 && bitmapScreen.height > 0) {
                    saveTempBitmap2(bitmapScreen)
                    if (!hasOriginImage) {
                        applyShareFile(imagePath)
                    }
                }
            }

            loadImageSuccess = true
            isComplete = true
            //加载完成就开始生成视频
            switchVideoTemplate(mImageSharePhotoIndex)
        }
    }

    /**
     * Acts only after every expected callback has arrived. For example, with 2 expected loads, 1
     * success and 1 failure, the result count reaches 2 but the success count is 1, so the error
     * state is shown.
     */
    fun checkLoadComplete() {
        if (expectedLoadCount == loadResultCount) {
            if (loadSuccessCount == expectedLoadCount) {
                loadingComplete()
            } else {
                loadResultError()
            }
        }
    }

    /**
     * Builds the click event from the position, the source page and the AI type. For channel
     * clicks it adds page_type "image", which video mode overrides by the template type: for
     * example, type 3 gives "video1" and an unlisted type gives "video".
     */
    fun trackShareEvent(button_position: String, providerShareAppName: Boolean = false) {
        val params: MutableMap<String, String?> = mutableMapOf(
            Pair("button_position", button_position),
            Pair(
                "location",
                if (mShareFromSource == ShareFromSource.AI_RESULT.ordinal) "ai_result" else "ai_detailpage"
            ),
            Pair("type", com.caldebex.fotorsdk.utils.StringUtils.getAiTypeSaStr(aiType))
        )
        if (providerShareAppName) {
            params["page_type"] = "image"
            if (shareParams?.type == 4) {
                when (getCurrentVideoTemplate()?.type) {
                    2 -> params["page_type"] = "video3"
                    3 -> params["page_type"] = "video1"
                    4 -> params["page_type"] = "video2"
                    else -> params["page_type"] = "video"
                }
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Sharechannel", params as Map<String, Any>)
    }

    companion object {
        /**
         * Snapshot of the launching screen shared with the new activity; initBlurView blurs it and
         * onDestroy recycles it.
         */
        var sharedBlurBitmap: Bitmap? = null

        /**
         * Opens the share screen with the extras that handleIntent reads, then captures the
         * caller's window for the blurred background; a failed capture is only logged.
         */
        fun start(
            context: Activity,
            shareParams: ShareParams,
            sharelistType: ShareListType,
            fromSource: Int,
            digitalWrapper: AiImageShareWrapper,
            imgWidth: Int,
            imgHeight: Int,
            type: Int,
            activityType: String?
        ) {
            val intent: Intent = Intent(context, AiCartoonImageShareActivity::class.java)
            intent.putExtra("extra_params", shareParams)
            intent.putExtra(ShareSheetDialog.SHARE_LIST_TYPE, sharelistType.ordinal)
            intent.putExtra(ShareSheetDialog.SHARE_FROM_SOURCE, fromSource)
            intent.putExtra("ai_image_wrapper", digitalWrapper)
            intent.putExtra("WIDTH", imgWidth)
            intent.putExtra("HEIGHT", imgHeight)
            intent.putExtra("TYPE", type)
            intent.putExtra("ACTIVITY_TYPE", activityType)
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.activity_action_in,
                R.anim.activity_action_out
            )

            try {
                sharedBlurBitmap = BitmapUtils.createBitmap(context.window.decorView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
