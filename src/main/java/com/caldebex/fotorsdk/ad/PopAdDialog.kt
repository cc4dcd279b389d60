/*
 * Shows a promotional pop-up dialog built from one AdvertisementsEntity passed in through the
 * fragment arguments. initView fills the title and description texts, fonts and gradient colors
 * from the entity's draftInfo, then picks a media view by type: a looping cached video player, a
 * looping Lottie animation, or a Glide image whose height follows its aspect ratio. Close and
 * confirm clicks notify the optional listener, dismiss the dialog and send close or click events,
 * like the show event, to AnalyticsHub for design full-screen tags and to the tracker when a
 * position tag resolves. The video player lives from handleVideo until stopVideo, which release
 * calls, and the fragment pauses and resumes it only once it has become ready.
 */
package com.caldebex.fotorsdk.ad

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.bean.FullAdResp.AdvertisementsEntity
import com.caldebex.fotorsdk.dialog.FeatureUpdateDialog
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FrescoHelper
import com.caldebex.fotorsdk.utils.UilAutoFitHelper
import com.caldebex.fotorsdk.utils.UilConfig
import com.caldebex.fotorsdk.utils.dp
import com.tradplus.ads.ob2
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PopAdDialog : FeatureUpdateDialog() {

    // 搭配 PopAdDialog 使用的工厂
    companion object Factory {
        /**
         * Stores the entity under the "data" key, the same key initView reads back with
         * requireArguments, so the dialog needs arguments set this way before its view is built.
         */
        fun create(entity: AdvertisementsEntity?): PopAdDialog {
            val dialog = PopAdDialog()
            val arguments = Bundle()
            arguments.putParcelable("data", entity)
            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * Set in initView and read later by the click handlers, handleVideo and onDetach; initView may
     * rewrite its target for design full-screen tags.
     */
    private var entity: AdvertisementsEntity? = null

    // 图片缩放设置
    private var autoFitHelper: UilAutoFitHelper = UilAutoFitHelper(UilConfig.getPlaceHolderOptionsBuilder())

    /**
     * 字体文件路径前缀
     */
    private val fontPathPrefix = "font/"


    /**
     * 默认字体名
     */
    private val defaultFontName = "default"

    /**
     * Becomes true on the first STATE_READY; until then onPause and onResume leave the player
     * alone.
     */
    private var videoStarted = false
    /**
     * Allows one rebuild of the player after a playback error for the life of this dialog; later
     * errors are only logged.
     */
    private var retryAllowed = true

    /**
     * Taken from the application context when that context is an xa2; otherwise it stays null and
     * every tracker call below is skipped.
     */
    var tracker: ob2? = null
        private set
    /**
     * Set by the caller after create; when it is null, clicks still dismiss and track but no
     * callback runs.
     */
    var listener: FullAdvertisementDialogFragment.OnAdActionListener? = null

    /**
     * Starts false, so the first stopVideo call releases the shared cache once; handleVideo resets
     * it to false after obtaining a cache.
     */
    private var cacheReleased: Boolean = false
    /**
     * Inside initView a local val named tag holds the position tag and hides Fragment.tag, so this
     * getter is how the fragment tag is reached there.
     */
    private val dialogTag get() = tag

    override fun initView() {
        super.initView()
        entity = requireArguments().getParcelable<Parcelable>("data") as AdvertisementsEntity
        // Returning here happens before any media or click listener is set, so the close and
        // confirm buttons get no handlers from this method.
        if (entity?.draftInfo == null) {
            return
        }

        binding.tvDialogTitle.run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        binding.tvTitle.run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        binding.tvDesc.run {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }

        binding.tvDialogTitle.text = null
        binding.tvTitle.text = null
        binding.tvDesc.text = null

        val draftInfo = entity!!.draftInfo!!
        binding.tvDialogTitle.text = draftInfo.popupName

        binding.tvTitle.text = draftInfo.popupTitle
        binding.tvDesc.text = draftInfo.popupDesc

        // 设置popupName的字体
        if (draftInfo.popupNameFont?.isNotEmpty() == true && draftInfo.popupNameFont != defaultFontName) {
            // The font file is found by prefixing the name, e.g. a popupNameFont of X loads
            // "font/X"; a null, empty or "default" name takes the else branch.
            binding.tvDialogTitle.setTypefaceBackground(fontPathPrefix + draftInfo.popupNameFont)
        } else {
            binding.tvDialogTitle.setTypeface("")
        }

        // 设置popupTitle的字体
        if (draftInfo.popupTitleFont?.isNotEmpty() == true && draftInfo.popupTitleFont != defaultFontName) {
            binding.tvTitle.setTypefaceBackground(fontPathPrefix + draftInfo.popupTitleFont)
        } else {
            binding.tvTitle.setTypeface("")
        }


        // 处理颜色
        try {
            // The color string is split on commas: "#FF0000,#0000FF" gives a red-to-blue gradient
            // and "#FF0000" uses the same color at both ends. A null string makes the !! throw,
            // and a value toColorInt cannot parse (for example " #0000FF" with a leading space)
            // throws too; both land in the catch and fall back to white.
            val popupNameColor = draftInfo.popupNameColor?.split(",")
            if ((popupNameColor?.size ?: 0) > 1) {
                binding.tvDialogTitle.setGradient(popupNameColor!![0].toColorInt(), popupNameColor[1].toColorInt())
            } else {
                binding.tvDialogTitle.setGradient(popupNameColor!![0].toColorInt(), popupNameColor[0].toColorInt())
            }
        } catch (e: Exception) {
            Log.e(PopAdDialog::class.java.simpleName, "initView: ", e)
            binding.tvDialogTitle.setGradient(Color.WHITE, Color.WHITE)
        }

        try {
            // Same parsing and white fallback as popupNameColor, applied to the title view.
            val popupTitleColor = draftInfo.popupTitleColor?.split(",")
            if ((popupTitleColor?.size ?: 0) > 1) {
                binding.tvTitle.setGradient(popupTitleColor!![0].toColorInt(), popupTitleColor[1].toColorInt())
            } else {
                binding.tvTitle.setGradient(popupTitleColor!![0].toColorInt(), popupTitleColor[0].toColorInt())
            }
        } catch (e: Exception) {
            Log.e(PopAdDialog::class.java.simpleName, "initView: ", e)
            binding.tvTitle.setGradient(Color.WHITE, Color.WHITE)
        }


        // 处理视频
        if (draftInfo.isVideoType) {
            // When more than one type flag is set, video wins over Lottie and Lottie wins over the
            // image branch.
            binding.viewPlayer.visibility = View.VISIBLE
            binding.lottieAnima.visibility = View.GONE
            binding.ivImage.visibility = View.GONE
            binding.viewWebp.visibility = View.GONE
            handleVideo()
        } else if (draftInfo.isLottieType) {
            binding.viewPlayer.visibility = View.GONE
            binding.lottieAnima.visibility = View.VISIBLE
            binding.ivImage.visibility = View.GONE
            binding.viewWebp.visibility = View.GONE
            binding.lottieAnima.run {
                setFailureListener { Log.e(javaClass.simpleName, "onFailure: ", it) }
                // The loading spinner stays visible until the composition from the URL has loaded;
                // a failed load is only logged, so the spinner remains.
                setAnimationFromUrl(draftInfo.lottieZipUrl)
                addLottieOnCompositionLoadedListener { binding.pbLoading.visibility = View.GONE }
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        } else { // 其余类型都会加载到imageView
            binding.viewPlayer.visibility = View.GONE
            binding.lottieAnima.visibility = View.GONE
            binding.ivImage.visibility = View.VISIBLE
            binding.viewWebp.visibility = View.GONE
            // Any type that is neither video nor Lottie ends here: GIF entities load gifUrl, every
            // other type loads staticImgUrl.
            val url = when {
                draftInfo.isGifType -> draftInfo.gifUrl
                else -> draftInfo.staticImgUrl
            }
            // Int.MIN_VALUE is Glide's original-size value, so the image is not downscaled to the
            // view before the listener measures it.
            Glide.with(requireContext()).load(url)
                .override(Int.MIN_VALUE)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself; the spinner is not
                        // hidden on this path.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Height is derived from the drawable's aspect ratio and the root width: a
                        // 1080x1920 drawable gives ratio 0.5625, and a 900 px wide root gives a
                        // height of 1600 px. Returning false afterwards still lets Glide put the
                        // drawable into ivImage.
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.pbLoading.visibility = View.GONE
                            resource?.run {
                                val ratio =
                                    minimumWidth.toFloat() / minimumHeight.toFloat()
                                val lp = binding.ivImage.layoutParams as ViewGroup.MarginLayoutParams
                                lp.height = (binding.root.width / ratio).toInt()
                                binding.ivImage.layoutParams = lp
                            }
                        }
                        return false
                    }

                }).into(binding.ivImage)
        }
        // 设置 target
        if (FotorAdManager.getInstance().isDesignFull(dialogTag)) {
            val target = entity?.target
            if (!target.isNullOrEmpty()) {
                entity!!.target =
                    target.toUri()
                    .buildUpon().appendQueryParameter("isFullAd", "1").build().toString()
            }
        }
        if (FotorAdManager.getInstance().isDesignFull(dialogTag)) {
            trackEvent("show", entity?.id.toString())
        }

        // Must be assigned before the show call below and before any click, because all three
        // tracker calls go through this field.
        tracker = (requireContext().applicationContext as? xa2)?.p()

        // An empty result means none of the four position checks matched, and then no tracker
        // events are sent for show, close or click.
        val tag = resolvePositionTag()
        if (tag.isNotEmpty()) {
            tracker?.k("show", tag, entity?.id.toString())
        }



        binding.run {
            // The listener is notified before dismiss, and tracking runs after it, using the
            // entity captured by this dialog.
            ivClose.setOnClickListener {
                listener?.onClose(entity)
                dismiss()
                // design全屏埋点
                if (FotorAdManager.getInstance().isDesignFull(dialogTag)) {
                    trackEvent("close", entity?.id.toString())
                }
                if (tag.isNotEmpty()) {
                    tracker?.k("close", tag, entity?.id.toString())
                }
            }
            tvConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onAdClick(entity)
                    // With no target the click still reaches the listener, but it only dismisses:
                    // no click is recorded, no jump happens and no click event is tracked.
                    if (TextUtils.isEmpty(entity?.target)) {
                        dismiss()
                        return
                    }

                    // design全屏处理
                    val jumpUrl = when {
                        dialogTag == "fullad_design" -> {
                            if (entity!!.target.toUri().queryParameterNames.size > 0) {
                                "${entity!!.target}&isFullAd=1"
                            } else {
                                "${entity!!.target}?isFullAd=1"
                            }
                        }

                        else -> {
                            entity!!.target
                        }
                    }

                    // The click is recorded before the jump and the dismiss; the jump casts
                    // context to FragmentActivity, so the dialog must be hosted by one.
                    FotorAdManager.getInstance().recordClick(entity)
                    JumpHelper.jump(context as FragmentActivity, jumpUrl)
                    dismiss()

                    // design全屏埋点
                    if (FotorAdManager.getInstance().isDesignFull(dialogTag)) {
                        trackEvent("click", entity!!.id.toString())
                    }

                    if (tag.isNotEmpty()) {
                        tracker?.k("click", tag, entity!!.id.toString())
                    }


                }

            })
        }
    }

    private fun handleVideo() {
        // Without a video URL the method returns at once, leaving only the loading spinner in the
        // player area.
        if (entity?.draftInfo?.videoUrl.isNullOrEmpty()) return
        binding.viewPlayer.visibility = View.VISIBLE
        // 加载封面
        entity?.draftInfo?.videoCoverUrl?.let {
            loadVideoCover(it)
        }
        // Stopping first releases any earlier player, which matters when the error retry calls
        // this method a second time.
        stopVideo()

        val videoUrl = entity?.draftInfo?.videoUrl!!
        // cacheReleased is reset only after the new cache is obtained, so the next stopVideo
        // releases it.
        val cache = ExoCacheManager.getSharedInstance().getCache(requireContext().applicationContext)
        cacheReleased = false
        binding.viewPlayer.player =
            MediaPlayerFactory.createPlayer(requireContext(), cache).apply {
                // REPEAT_MODE_ALL loops the single item, and playWhenReady starts playback as soon
                // as prepare has buffered enough.
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
                setMediaItem(MediaItem.fromUri(videoUrl.toUri()))
                prepare()
                addListener(object : Player.Listener {
                    // The cover image from loadVideoCover stays visible until a real frame is
                    // drawn, then goes INVISIBLE so it still keeps its layout space.
                    override fun onRenderedFirstFrame() {
                        binding.pbLoading.visibility = View.GONE
                        binding.ivImage.visibility = View.INVISIBLE
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        Log.e(this::class.java.simpleName, "onPlayerError: ", error)
                        // The flag is cleared before the delayed call, so a second failure of the
                        // rebuilt player does not trigger another retry.
                        if (retryAllowed) {
                            retryAllowed = false
                            lifecycleScope.launch {
                                delay(200)
                                handleVideo()
                            }
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Only STATE_READY sets the flag; it is never cleared, so pause and resume
                        // act on the player from then on.
                        if (playbackState == Player.STATE_READY) {
                            videoStarted = true
                        }
                    }
                })
            }

    }


    /**
     * Shows ivImage as a poster behind the player and sizes it with the same width-to-ratio rule
     * as the image branch, without touching the loading spinner.
     */
    private fun loadVideoCover(url: String) {
        binding.ivImage.run {
            visibility = View.VISIBLE
        }

        Glide.with(requireContext()).load(url)
            .override(Int.MIN_VALUE)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    lifecycleScope.launch(Dispatchers.Main) {
                        resource?.run {
                            val ratio =
                                minimumWidth.toFloat() / minimumHeight.toFloat()
                            val lp = binding.ivImage.layoutParams as ViewGroup.MarginLayoutParams
                            lp.height = (binding.root.width / ratio).toInt()
                            binding.ivImage.layoutParams = lp
                        }
                    }
                    return false
                }

            }).into(binding.ivImage)
    }

    override fun onDetach() {
        super.onDetach()
        entity?.run {
            if (isWebp) {
                // For WebP entities the Fresco memory entry for the cover URI is cleared when the
                // fragment detaches.
                val uri = cover.toUri()
                FrescoHelper.clearMemory(uri)
            }
        }
    }

    override fun release() {
        super.release()
        // Runs the parent's release first, then frees the player and the shared cache.
        stopVideo()
    }

    private fun stopVideo() {
        // A failing stop is logged and release still runs, so the player is released whether or
        // not stop succeeds.
        binding.viewPlayer.player?.run {
            try {
                stop()
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "stopVideo: ", e)
            }
            release()
        }

        // releaseCache runs at most once per cache obtained in handleVideo, however many times stopVideo is called.
        if (!cacheReleased) {
            cacheReleased = true
            ExoCacheManager.getSharedInstance().releaseCache()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window gets a transparent background and cannot be cancelled by back or outside
        // touch, so only the close or confirm buttons dismiss it.
        if (dialog != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val attributes = dialog?.window?.attributes
            try {
                ((dialog?.findViewById<View>(R.id.rf1)?.parent as ConstraintLayout)
                    .layoutParams as FrameLayout.LayoutParams)
                    .bottomMargin = 48f.dp()
                dialog?.window?.attributes = attributes
            } catch (e: Exception) {
                // 布局结构不符时不调整底部间距
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The videoStarted check keeps pause and play from reaching a player that has not yet
        // become ready.
        if (videoStarted) {
            binding.viewPlayer.player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoStarted) {
            binding.viewPlayer.player?.play()
        }
    }

    private fun trackEvent(
        actionType: String,
        adId: String
    ) {
        // Every event carries the action type, the ad id and a fixed "design_homepopup" value
        // under the key taken from ZCgDDjTnE.ghpwA, and is sent under one fixed event name.
        val event =
            hashMapOf<String, Any>(
                "action_type" to actionType,
                ZCgDDjTnE.ghpwA to "design_homepopup",
                "ad_id" to adId
            )
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$design_index_features", event)
    }

    private fun resolvePositionTag(): String {
        var positionTag = ""
        // The checks run in order and the first match wins, so a tag that is both edit full and
        // full type resolves to "edit_popup".
        when {
            FotorAdManager.getInstance().isEditFull(dialogTag) -> {
                positionTag = "edit_popup"
            }

            FotorAdManager.getInstance().isFullType(dialogTag) -> {
                positionTag = "home_popup"
            }

            FotorAdManager.getInstance().isText2ImgFull(dialogTag) -> {
                positionTag = "ai_generate_popup"
            }

            FotorAdManager.getInstance().isImg2ImgFull(dialogTag) -> {
                positionTag = "ai_face_popup"
            }
        }
        return positionTag
    }
}
