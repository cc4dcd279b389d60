package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.DefaultPlayerController
import com.caldebex.fotorsdk.api.FotorUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.bm5
import com.tradplus.ads.hd3
import com.tradplus.ads.kd
import com.tradplus.ads.kl4
import com.tradplus.ads.q35

import java.util.ArrayList
import java.util.Objects

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(), LongPressImageView.LongPressCallback, SubscriptionManager.StateListener {

    companion object {

        // AIGC 视频去水印
        const val FROM_AI_VIDEO_REMOVE = "ai_video_remove"

        // AI文字生视频
        const val FROM_AI_TEXT_2_VIDEO = "ai_text_2_video"

        // 视频画质增益
        const val FROM_VIDEO_ENHANCER = "video_enhancer"

        private const val SAVE_IMAGE_TYPE = "jpg"
    }

    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    private var resultEffectMap: MutableMap<String, Bitmap> = HashMap()
    private var type: AiGeneratorToolType? = null
    private var selectIndex = 0
    private var mFrom: String? = null
    private var submitBean: AiGeneratorSubmitBean? = null
    private var originUri: Uri? = null
    private var originBitmap: Bitmap? = null
    private val TAG = AiCreativeDetailV2Activity::class.java.simpleName

    private val isAiText2Video: Boolean
        get() = FROM_AI_TEXT_2_VIDEO == mFrom

    private val isAiVideoRemove: Boolean
        get() = FROM_AI_VIDEO_REMOVE == mFrom

    /**
     * These predicates split on originUri and whetherDoodling. When submitBean is null, all three
     * are false, because a null Boolean equals neither true nor false.
     */
    private fun isCartoonAi() = originUri != null && submitBean?.whetherDoodling == false && !isAiImage2Video && !isAiText2Video

    private fun isSketchAi() = originUri != null && submitBean?.whetherDoodling == true && !isAiImage2Video && !isAiText2Video

    private fun isText2ImgAi() = originUri == null && submitBean?.whetherDoodling == false && !isAiImage2Video && !isAiText2Video

    private fun isImage2VideoNoneType() = isAiImage2Video && type?.isImage2VideoNone == true

    private fun isOriginPath(path: String) = path == originUri?.toString()

    private fun isShowOriginPreview() = originUri != null

    private fun isVideoEnhancer() = FROM_VIDEO_ENHANCER == mFrom

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Video actions appear only once the player reaches STATE_READY, and other states are
            // ignored.
            if (playbackState == Player.STATE_READY) {
                // show video action
                if (detailAdapter.selectedPosition in (0 until detailAdapter.itemCount)) {
                    val creativeDetail = detailAdapter.data[detailAdapter.selectedPosition].creativeDetail
                    detailAdapter.showVideoAction(creativeDetail)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Every playback error shows the same generic failure toast.
            Toast.makeText(this@AiCreativeDetailV2Activity, com.caldebex.fotorsdk.template.R.string.generate_failed_tip, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Read in onBitmapLoaded to decide between refreshing in place and moving the selection with
     * an animation.
     */
    private var needShowFirstAnim = false
    private var firstAnimShowing = false

    private fun launchFaq() {
        addSaEvent("faq")
        WebViewActivity.launch(this, getString(com.caldebex.photoeffectstudio.R.string.web_title_faq), FotorUrls.getFaqUrl())
    }

    private fun launchSubscribeActivity(source: String) {
        val intent = FOSubscribeHelper.genIntent(this, "", source)
        startActivity(intent)
    }

    // 加载原图
    private fun loadImage2VideoOrigin(detail: AiGeneratorCreativeDetail) {
        val resultUrl = detail.originalImageUrl
        mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        mBinding.imageView.setBackgroundColor(Color.TRANSPARENT)
        mBinding.imageView.isVisible = true
        Glide.with(this)
            .asBitmap()
            .load(resultUrl)
            .into(object : q35<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: bm5<in Bitmap>?
                ) {
                    setOriginBitmap(resource)
                    mBinding.ivCompare.isVisible = true
                }
            })
    }

    private fun loadPreview(detail: AiGeneratorCreativeDetail) {
        // The bitmap is bounded by the screen width minus 32dp. For example, 1080px at density 3
        // gives 1080 - 96 = 984px on each side.
        val targetSize = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)
        val resultUrl = detail.pictureUrl

        // A result that is the original image reuses the cached originBitmap before loading
        // anything.
        if (isOriginPath(resultUrl)) {
            if (originBitmap != null) {
                onBitmapLoaded(resultUrl, originBitmap!!, detail)
            } else if (!Objects.isNull(originUri)) {
                val originFile = UriUtils.uri2File(originUri)
                // Falls back to 0 when the Uri cannot be resolved to a file.
                val lastModified: Long = originFile?.lastModified() ?: 0L
                Glide.with(this)
                    .asBitmap()
                    .load(resultUrl)
                    .signature(hd3(SAVE_IMAGE_TYPE, lastModified, 0))
                    .into(object : q35<Bitmap>(targetSize, targetSize) {
                        override fun onResourceReady(resource: Bitmap, transition: bm5<in Bitmap>?) {
                            onBitmapLoaded(resultUrl, resource, detail)
                        }
                    })
            }
        } else {
            Glide.with(this)
                .asBitmap()
                .load(resultUrl)
                .into(object : q35<Bitmap>(targetSize, targetSize) {
                    override fun onResourceReady(resource: Bitmap, transition: bm5<in Bitmap>?) {
                        onBitmapLoaded(resultUrl, resource, detail)
                    }
                })
        }

    }

    private fun loadVideoPreview(detail: AiGeneratorCreativeDetail) {
        // Only video results, video removal and the video enhancer have a video preview.
        if (!detail.isVideoGenerator && !detail.isAiVideoRemove && !isVideoEnhancer()) return
        mBinding.imageView.isVisible = false
        val localVideoFile = kd.a.e(detail)
        // A missing local file starts a download with a loading state instead of playing.
        if (localVideoFile?.exists() == true) {
            detail.localVideoPath = localVideoFile.path
            // Every row with the same taskId is refreshed so it picks up the new local path.
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.taskId == detail.taskId) {
                    detailAdapter.notifyItemChanged(index)
                }
            }
            // The previous player is stopped, cleared and released before a new one is bound.
            // Otherwise each reload would leave a live player behind.
            val oldPlayer = mBinding.viewPlayer.player
            oldPlayer?.stop()
            oldPlayer?.clearMediaItems()
            oldPlayer?.release()
            mBinding.tvFaceMimicButton.isVisible = false
            mBinding.tvImg2VideoButton.isVisible = false
            mBinding.llImageContainer.isVisible = true
            mBinding.tvChangeToQuick.isVisible = false
            mBinding.tvQuickTime.isVisible = false
            mBinding.waitingGeneratingContainer.isInvisible = true
            mBinding.filterContainer.isVisible = false
            updateBottomMenuEnable(detail)
            mBinding.faceMimicCover.isVisible = detail.isFaceDance
            mBinding.viewPlayer.isVisible = true
            mBinding.playerController.isVisible =
                (detail.isAiVideoRemove || detail.isVideoGenerator || detail.isVideoEnhancer)
            mBinding.playerController.setMarginHorizontal(kl4.b(6))
            mBinding.playerController.controlListener = object : DefaultPlayerController.ControlListener {
                override fun onSeekStart() {
                    addSaEvent("progressbar")
                }

                override fun onToFull() {
                    addSaEvent("fullscreen")
                }
            }
            val player = MediaPlayerFactory.createPlayer(this).apply {
                mBinding.viewPlayer.player = this
                addListener(playerListener)
                // localVideoPath was assigned from the existing local file above, so it is
                // non-null here.
                setMediaItem(MediaItem.fromUri(detail.localVideoPath!!))
                prepare()
            }
            // The controller is attached only when it is visible, which limits it to the three
            // video kinds.
            if (mBinding.playerController.isVisible) {
                mBinding.playerController.setPlayer(player, mBinding.viewPlayer)
            }
            // isShown also requires every ancestor to be visible, so the cover image loads only
            // when it is actually on screen.
            if (mBinding.faceMimicCover.isShown) {
                Glide.with(this).load(detail.originalImageUrl).placeholder(SkinGlideResUtils.glideImagePlaceHolder)
                    .error(SkinGlideResUtils.glideImagePlaceHolder).into(mBinding.faceMimicCover)
            }
            if (AdVideoDispatcher.instance.isMuted) {
                mBinding.viewPlayer.player?.volume = 1f
            } else {
                mBinding.viewPlayer.player?.volume = 0f
            }
            // Image-to-video moves the compare button clear of the player controls and loads the
            // source image for comparison.
            if (isAiImage2Video) {
                mBinding.ivCompare.layoutParams = (mBinding.ivCompare.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dp(56f)
                    rightMargin = dp(10f)
                }
                loadImage2VideoOrigin(detail)

            }
        } else {
            getMViewModel()?.downloadAiFaceDanceVideo(detail)
            showVideoDownloadLoading()
        }
    }

    fun onBitmapLoaded(pictureUrl: String, originBitmap: Bitmap, detail: AiGeneratorCreativeDetail) {
        // originBitmap is cached only for the original image's own URL.
        if (isOriginPath(pictureUrl)) {
            this.originBitmap = originBitmap
        }
        Log.d(TAG, "加载图片：${detail.taskId}==${selectIndex}==$originBitmap")
        // Results are cached by picture URL, so duplicate URLs share one bitmap.
        resultEffectMap[pictureUrl] = originBitmap
        detail.pictureUrlBitmap = originBitmap
        // Results are refreshed in place when they belong to the selected item or the origin
        // entry, when no first animation is pending, or when one is already running. Only
        // otherwise does a newly loaded result take over the selection and animate.
        if (getSelectedAiCreativeDetail()?.taskId == detail.taskId || "origin" == detail.taskId
            || !needShowFirstAnim || firstAnimShowing
        ) {
            // 选中项：直接刷新
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.pictureUrl == pictureUrl) {
                    detailAdapter.notifyItemChanged(index)
                }
            }
            if (getSelectedAiCreativeDetail()?.taskId == detail.taskId) {
                updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
            }
        } else {
            // 未选中项：先动画再刷新
            var toIndex = -1
            // The loop does not stop early, so when several rows share this pictureUrl, toIndex
            // ends up at the last one.
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.pictureUrl == pictureUrl) {
                    toIndex = index
                }
            }
            // toIndex stays -1 when no row has this pictureUrl, and the selection is then left
            // alone.
            if (toIndex >= 0) {
                val formIndex = detailAdapter.selectedPosition
                detailAdapter.selectedPosition = toIndex
                // Both the old and new positions are notified so the old row loses its selected
                // state and the new one gains it.
                detailAdapter.notifyItemChanged(formIndex)
                detailAdapter.notifyItemChanged(toIndex)
                // Keeps selectIndex in step with the adapter's selectedPosition.
                selectIndex = toIndex
                updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
                updateStyle(detail)
            } else {
                detailAdapter.data.forEachIndexed { index, data ->
                    if (data.creativeDetail.pictureUrl == pictureUrl) {
                        detailAdapter.notifyItemChanged(index)
                    }
                }
                if (getSelectedAiCreativeDetail()?.taskId == detail.taskId) {
                    updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
                }
            }
        }
    }

    private fun onChangeToQuickClick() {
        getSelectedAiCreativeDetail()?.let { creativeDetail ->
            val requestId = creativeDetail.taskId ?: return@let
            addSaEvent("accelerate")
            val submitBean = ChangeToQuickChannelSubmitBean()
            // The request carries exactly one id, the selected item's.
            submitBean.requestId = ArrayList<String>().apply { add(requestId) }
            // the results of these checks are not used
            if (!isCartoonAi()) {
                isSketchAi()
            }
            getMViewModel()?.changeToQuickChannel(this, submitBean, onSuccess = {
                isCartoonAi()
                launchSubscribeActivity("ai_generator_showcase_accelerated_btn")
            }, onErrorSingle = {
            }, onErrorMulti = {
            })
        }
    }
}
