/*
 * Shows a looping horizontal carousel of banner items (image, GIF, Lottie or video), with white
 * page dots drawn over it. setData stores the items and moves a ViewPager2 to a position far from
 * zero on a near-endless adapter, so paging wraps in both directions. When there are several
 * items, each new page selection redraws the dots, tears down players, and then either schedules
 * the next auto-scroll step or rebinds the selected video page. Only the selected video page gets
 * a Media3 player, which is recorded in videoHolders so refresh, page changes and detach can
 * release it. Auto-scroll pauses while that video plays and resumes when it ends or fails.
 * Scrolling and playback run only while the view has window focus and non-zero alpha, and video
 * files come from HomeResLoader, whose listeners are keyed by loaderTag.
 */
package com.caldebex.fotor.main.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.api.pojo.HomeBannerResp
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.editor.databinding.strings.EditorStringConstants
import com.caldebex.fotorsdk.editor.utils.ViewAlphaAnimator
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemHomeBannerBinding

class HomeBanner : FrameLayout {
    companion object {
        /**
         * Delay in milliseconds before the next automatic advance. startAutoScroll posts only one
         * step per call, so scrolling continues only because each page selection schedules the
         * next step again.
         */
        private const val AUTO_SCROLL_INTERVAL = 3000L
    }

    /**
     * Key under which this banner's HomeResLoader listeners are added, removed and, on detach,
     * cancelled. It includes the creation time in milliseconds.
     */
    private val loaderTag = "HomeBanner_${System.currentTimeMillis()}"
    private val items = ArrayList<HomeBannerResp.HomeBannerObject>(6)
    private var viewPager: ViewPager2? = null
    private val adapter by lazy { BannerAdapter() }
    private val handler = Handler(Looper.getMainLooper())
    private var pagerListener: PagerListener? = null
    private val indicatorRect = RectF()
    private val indicatorPaint = Paint()
    private val dotPaint = Paint()
    // 当前页的指示点更长。
    private val activeDotWidth = 14f.dp()
    /**
     * Width of each inactive dot and height of every dot. Together with dotSpacing it sets the
     * step between dots and feeds into descMarginEnd.
     */
    private val dotSize = 4f.dp()
    private val dotSpacing = 4f.dp()
    private val indicatorEndMargin = 16f.dp() // 指示器结束位置的边距
    /**
     * Recomputed by updateDescMargin for each data set and applied by bindData as the
     * description's end margin.
     */
    private var descMarginEnd = 16f.dp() // 描述区域的结束位置边距
    /**
     * Raw adapter position of the selected page, not an item index, and -1 before the first
     * selection. Wrap it with % items.size to get the item: for example, 301 with 3 items is item
     * 1. bindData compares it with the bound position to decide whether a video page may play.
     */
    private var currentPosition = -1
    /**
     * Ignores selections when there are 0 or 1 items, so single-item banners keep the
     * currentPosition that setData gave them. A new position redraws the dots, restarts playback
     * or scrolling for that page, and reports the wrapped item index to pagerListener.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (items.size > 1) {
                if (currentPosition != position) {
                    currentPosition = position
                    invalidate()
                    restartCurrentItem()
                    pagerListener?.onPageSelected(currentPosition % items.size)
                }
            }
        }
    }
    /**
     * Players created for bound video pages, kept here so releaseVideoHolders can stop and release
     * them from outside the view holders.
     */
    private val videoHolders = ArrayList<VideoHolder>()

    constructor(context: Context, set: AttributeSet?) : super(context, set)
    constructor(context: Context, set: AttributeSet?, defaultStyle: Int) : super(
        context,
        set,
        defaultStyle
    )

    private val tag = "HomeBanner"

    /**
     * Wraps currentPosition into items. With currentPosition -1 the index is -1, and getOrNull
     * returns null.
     */
    private val currentItem: HomeBannerResp.HomeBannerObject?
        get() = items.getOrNull(currentPosition % items.size)

    private fun fontPathPrefix() = "font/"

    private fun defaultFont() = "default"

    /**
     * Runs on focus changes and when alpha crosses zero. All players are dropped first. With
     * several items it re-arms auto-scroll, which does nothing while the view is not visible. With
     * one item it rebinds that page, so bindData can rebuild the player or leave only the cover,
     * depending on visibility.
     */
    private fun refresh() {
        stopAutoScroll()
        releaseVideoHolders()
        if (items.size > 1) {
            startAutoScroll()
        } else {
            adapter.notifyItemChanged(currentPosition)
        }
    }

    /**
     * Shows each cover image again and detaches the player from its view before stopping and
     * releasing it. A failing stop is only logged, so release still runs.
     */
    private fun releaseVideoHolders() {
        videoHolders.forEach {
            it.imageView?.visibility = View.VISIBLE
            it.playerView?.player = null
            it.playerView?.visibility = View.GONE
            try {
                it.player?.stop()
            } catch (e: Exception) {
                Log.e(tag, "releaseVideoHolders:  ${e.message}")
            }
            it.player?.release()
        }
        videoHolders.clear()
    }

    /**
     * Links one bound video page's player to the views that show it. imageViewHolder holds the
     * adapter position.
     */
    private class VideoHolder {
        var imageViewHolder = 0
        var itemData: HomeBannerResp.HomeBannerObject? = null
        var playerView: PlayerView? = null
        var player: Player? = null
        var imageView: ImageView? = null
    }

    /**
     * Used only for single-item banners: when the video download reports a result, it rebinds that
     * position so bindData finds the cached file and builds a player.
     */
    private class VideoLoadCallback(
        private val banner: HomeBanner,
        private val position: Int
    ) : HomeResLoader.ResLoadListener {
        override fun onResult(url: String, path: String?) {
            banner.adapter.notifyItemChanged(position)
        }
    }

    /**
     * Reserves room at the description's end for the dot row plus 24dp. Example: 3 items give 14 +
     * 2 × (4 + 4) + 24 = 54dp, and no items give 16dp.
     */
    private fun updateDescMargin() {
        descMarginEnd = if (items.isEmpty()) {
            16f.dp()
        } else {
            activeDotWidth + (items.size - 1) * (dotSize + dotSpacing) + 24f.dp()
        }
    }

    private fun stopAutoScroll() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Schedules a single advance after AUTO_SCROLL_INTERVAL, and only while visible. Earlier posts
     * are cleared first so repeated calls never stack, and cover images are shown again over any
     * video.
     */
    private fun startAutoScroll() {
        if (!isVisibleForPlay()) {
            return
        }
        handler.removeCallbacksAndMessages(null)
        videoHolders.forEach {
            it.imageView?.visibility = View.VISIBLE
        }
        handler.postDelayed({
            autoScrollStep()
        }, AUTO_SCROLL_INTERVAL)
    }

    /**
     * Checks visibility again, since focus or alpha may have changed during the delay. A smooth
     * advance fires onPageSelected, which schedules the following step.
     */
    private fun autoScrollStep() {
        if (!isVisibleForPlay()) {
            return
        }
        val vp = viewPager
        // 接近页数上限时跳回起始位置
        if (currentPosition >= Int.MAX_VALUE - items.size) {
            // size × 100 is a multiple of items.size, so this jump lands on item 0 without
            // animation: for example, 3 items jump to 300.
            vp?.setCurrentItem(items.size * 100, false)
        } else {
            vp?.setCurrentItem(currentPosition + 1, true)
        }
    }

    /**
     * Draws one rounded white bar per item, right to left starting indicatorEndMargin from the
     * right edge, in a 4dp band whose lower edge sits 147.5dp above the view's bottom. Dot i
     * stands for item size - i - 1, so the leftmost dot is item 0. The selected item's bar is 14dp
     * wide and the others are 4dp. Example: with 3 items and item 0 selected, two 4dp dots sit on
     * the right and the 14dp bar on the left.
     */
    private fun drawIndicators(canvas: Canvas) {
        if (items.size > 1) {
            var top = height - 140.dp().toFloat()
            val right = width - indicatorEndMargin.toFloat()
            val rectTop = top - 7.5f.dp()
            val rectBottom = rectTop - dotSize.toFloat()
            var rectRight = right
            val rectLeft = rectTop
            val radius = 2.dp().toFloat()
            repeat(items.size) { i ->
                val width = if (items.size - i - 1 == currentPosition % items.size) {
                    activeDotWidth
                } else {
                    dotSize
                }
                indicatorRect.set(rectRight - width, rectBottom, rectRight, rectLeft)
                // The next dot ends one spacing to the left of this dot's left edge.
                rectRight = indicatorRect.left - dotSpacing.toFloat()
                canvas.drawRoundRect(indicatorRect, radius, radius, dotPaint)
            }
        }
    }

    /**
     * Calls super first so the dots are painted above the pager and its pages.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawIndicators(canvas)
    }

    /**
     * Stops pending scroll steps, frees the players and cancels the download listeners registered
     * under loaderTag.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        releaseVideoHolders()
        HomeResLoader.getInstance().cancelListeners(loaderTag)
    }

    /**
     * The pager is created only here, so the banner must be inflated from XML. Until then
     * viewPager is null, and setData's pager calls are skipped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setWillNotDraw(false) // 启用绘制
        viewPager = ViewPager2(context)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(pagerCallback)
        // Posted so it runs after the pager has set up its internal RecyclerView.
        viewPager?.post { disableChangeAnimations() }
        dotPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. Turning off change animations keeps
     * notifyItemChanged rebinds of the current page, used for videos and single items, from
     * crossfading.
     */
    private fun disableChangeAnimations() {
        val recyclerView = viewPager?.getChildAt(0)
        if (recyclerView is RecyclerView && recyclerView.itemAnimator is SimpleItemAnimator) {
            recyclerView.itemAnimator
                    ?.let { it as SimpleItemAnimator }
                    ?.let { animator ->
                        animator.supportsChangeAnimations =
                                false // disables the item change crossfade
                    }
        }
    }

    /**
     * Gaining or losing focus flips isVisibleForPlay, so scrolling and video are restarted or torn
     * down here.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        refresh()
    }

    /**
     * Refreshes only when alpha crosses zero: 0 → 0.5 and 0.3 → 0 refresh, while 0.5 → 1 does not.
     * The old value is read before super.setAlpha changes it.
     */
    override fun setAlpha(alpha: Float) {
        val shouldRefresh = (getAlpha() <= 0f && alpha > 0f) || (getAlpha() > 0f && alpha <= 0f)
        super.setAlpha(alpha)
        if (shouldRefresh) {
            refresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HomeBannerResp.HomeBannerObject>) {
        this.currentPosition = -1
        stopAutoScroll()
        releaseVideoHolders()
        // 多条数据时从较大的位置开始，实现循环轮播
        val targetPosition = if (data.size > 1) data.size * 100 else 0
        this.items.clear()
        this.items.addAll(data)
        updateDescMargin() // 更新描述区域边距
        adapter.notifyDataSetChanged()
        if (viewPager?.currentItem == targetPosition) {
            currentPosition = 0
            pagerCallback.onPageSelected(targetPosition)
        } else {
            if (data.size == 1) {
                currentPosition = 0
            }
            viewPager?.setCurrentItem(targetPosition, false)
        }
    }

    inner class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        override fun getItemCount(): Int {
            // With more than one item the list is effectively endless, and onBindViewHolder wraps
            // positions with %.
            return if (items.size <= 1) items.size else Int.MAX_VALUE
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bindData(position, items[position % items.size])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(
                ItemHomeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class BannerViewHolder(val binding: ItemHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every view for the item on each bind, since holders are recycled across positions.
         * position is the raw adapter position that is compared with currentPosition.
         */
        fun bindData(position: Int, itemData: HomeBannerResp.HomeBannerObject) {
            binding.tvBannerTitle.maxWidth = ScreenUtils.getScreenWidth() - 32f.dp()
            binding.tvBannerTitleShadow.maxWidth = ScreenUtils.getScreenWidth() - 32f.dp()
            // Ignores rapid repeat taps and an empty targetUri. Otherwise it opens targetUri
            // through JumpHelper and tracks the click: as a promotional resource for type 2, or as
            // a banner click when the id is non-empty. The banner's context must be a
            // FragmentActivity for the cast.
            binding.root.setOnClickListener { v ->
                fun onBannerClick(itemData: HomeBannerResp.HomeBannerObject, view: View) {
                    if (!FastClickUtils.isFastClick()) {
                        val targetUri = itemData.targetUri
                        if (targetUri.isNullOrEmpty()) {
                            return
                        }
                        val context = context as FragmentActivity
                        JumpHelper.jump(context, targetUri.toString())
                        if (itemData.type == 2) {
                            SAHelper.instance.trackPromotionalResource(
                                "click",
                                "home_banner",
                                "",
                                itemData.id
                            )
                        } else {
                            itemData.id?.let {
                                if (it.isNotEmpty()) {
                                    SAHelper.instance.trackBannerClick("click", "home_banner", it)
                                }
                            }
                        }
                    }
                }
                onBannerClick(itemData, v)
            }
            // Applies the end margin computed for the current data set so the description clears
            // the dot row.
            val params = binding.tvBannerDesc.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = descMarginEnd
            binding.tvBannerDesc.layoutParams = params
            binding.tvBannerTitle.text = itemData.firstTitle
            binding.tvBannerTitleShadow.text = itemData.firstTitle
            binding.tvBannerDesc.text = itemData.secondTitle
            // INVISIBLE rather than GONE keeps the description's space when secondTitle is empty.
            binding.tvBannerDesc.visibility =
                if (itemData.secondTitle?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            // A comma-separated value with two or more colors draws a gradient from the first two,
            // e.g. "#FF0000,#0000FF", and gives the shadow the first color. A single value is used
            // as a plain color. A parse failure, or no value at all, falls back to white.
            val firstTitleColor = itemData.firstTitleColor
            if (!firstTitleColor.isNullOrEmpty()) {
                try {
                    val gradientColors = firstTitleColor.split(",")
                    if (gradientColors.size > 1) {
                        binding.tvBannerTitle.setGradient(
                            Color.parseColor(
                                gradientColors[0]
                            ), Color.parseColor(gradientColors[1])
                        )
                        binding.tvBannerTitleShadow.setTextColor(Color.parseColor(gradientColors[0]))
                    } else {
                        binding.tvBannerTitle.clearGradient()
                        binding.tvBannerTitleShadow.clearGradient()
                        binding.tvBannerTitle.setTextColor(Color.parseColor(firstTitleColor))
                        binding.tvBannerTitleShadow.setTextColor(Color.parseColor(firstTitleColor))
                    }
                } catch (e: Exception) {
                    Log.e(BannerViewHolder::class.java.simpleName, "bindData: ", e)
                    binding.tvBannerTitle.clearGradient()
                    binding.tvBannerTitleShadow.clearGradient()
                    binding.tvBannerTitle.setTextColor(Color.WHITE)
                    binding.tvBannerTitleShadow.setTextColor(Color.WHITE)
                }
            } else {
                binding.tvBannerTitle.clearGradient()
                binding.tvBannerTitleShadow.clearGradient()
                binding.tvBannerTitle.setTextColor(Color.WHITE)
                binding.tvBannerTitleShadow.setTextColor(Color.WHITE)
            }
            // An empty title keeps its space but removes the shadow entirely. Otherwise the shadow
            // follows isFirstTitleShadow.
            if (itemData.firstTitle.isNullOrEmpty()) {
                binding.tvBannerTitle.visibility = View.INVISIBLE
                binding.tvBannerTitleShadow.visibility =
                    View.GONE
            } else {
                binding.tvBannerTitle.visibility = View.VISIBLE
                binding.tvBannerTitleShadow.visibility =
                    if (itemData.isFirstTitleShadow) View.VISIBLE else View.GONE
            }
            val firstTitleFont = itemData.firstTitleFont
            // Any non-empty font name other than "default" is loaded from the font/ path prefix.
            if (!firstTitleFont.isNullOrEmpty() && itemData.firstTitleFont != defaultFont()) {
                binding.tvBannerTitle.setTypefaceBackground(fontPathPrefix() + itemData.firstTitleFont)
                binding.tvBannerTitleShadow.setTypefaceBackground(fontPathPrefix() + itemData.firstTitleFont)
            } else {
                binding.tvBannerTitle.setTypeface("")
                binding.tvBannerTitleShadow.setTypeface("")
            }
            // A recycled holder may still own a player from an earlier position, so that player is
            // released and the image and Lottie views are cleared before the new content is set
            // up.
            releaseVideo(position)
            binding.ivBannerImage.clearAnimation()
            binding.ivBannerImage.setImageDrawable(null)
            binding.viewBannerLottie.cancelAnimation()
            binding.viewBannerLottie.removeAllAnimatorListeners()
            binding.viewBannerLottie.cancelAnimation()
            when {
                itemData.isImageType || itemData.isGifType -> {
                    binding.viewBannerVideo.visibility = View.GONE
                    binding.viewBannerLottie.visibility = View.GONE
                    binding.ivBannerImage.visibility = View.VISIBLE
                    // A non-zero local resource id takes priority. Otherwise the image is loaded
                    // from imgUri, with a fallback drawable on error.
                    itemData.resouce?.takeIf { it != 0 }?.let {
                        binding.ivBannerImage.setImageResource(it)
                    } ?: run {
                        Glide.with(itemView.context).load(itemData.imgUri).error(R.drawable.shape_black_5dp)
                            .into(binding.ivBannerImage)
                    }
                }

                itemData.isLottieType -> {
                    binding.viewBannerVideo.visibility = View.GONE
                    binding.viewBannerLottie.visibility = View.VISIBLE
                    binding.ivBannerImage.visibility = View.GONE
                    binding.viewBannerLottie.setFailureListener { e ->
                        Log.e(
                            binding.viewBannerLottie.javaClass.simpleName,
                            "bindData: ",
                            e
                        )
                    }
                    // Lottie content is read from videoUri and loops forever. Load failures are
                    // only logged.
                    binding.viewBannerLottie.setAnimationFromUrl(itemData.videoUri)
                    binding.viewBannerLottie.repeatCount = ValueAnimator.INFINITE
                    binding.viewBannerLottie.playAnimation()
                }

                itemData.isVideoType -> {
                    // The cover image is always loaded first and stays visible until the video
                    // starts playing. Only the selected page shows the video view and goes on to
                    // create a player; other pages stop here.
                    Glide.with(itemView.context).load(itemData.imgUri).error(R.drawable.shape_black_5dp)
                        .into(binding.ivBannerImage)
                    binding.viewBannerLottie.visibility = View.GONE
                    binding.ivBannerImage.visibility = View.VISIBLE
                    binding.viewBannerVideo.visibility = if (currentPosition == position) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (currentPosition != position) {
                        return
                    }
                    val isSystemVideo =
                        itemData.videoUri?.startsWith("file:///android_asset/") == true
                    // If the video is not cached, the download starts when the context is a
                    // LifecycleOwner, and this banner's listener for the URL is replaced. With one
                    // item, the callback rebinds the page once the file is ready. With several,
                    // auto-scroll resumes so the carousel moves on instead of waiting.
                    if (!isSystemVideo && !HomeResLoader.getInstance().isBannerCached(itemData.videoUri)) {
                        if (context is LifecycleOwner) {
                            HomeResLoader.getInstance().loadBanner(
                                context as LifecycleOwner,
                                itemData.videoUri
                            )
                        }
                        HomeResLoader.getInstance().removeListener(loaderTag, itemData.videoUri)
                        if (items.size == 1) {
                            HomeResLoader.getInstance().addListener(
                                itemData.videoUri,
                                loaderTag,
                                VideoLoadCallback(
                                    this@HomeBanner,
                                    position
                                )
                            )
                        } else {
                            resumeAutoScrollIfCurrent(position)
                        }
                        return
                    }
                    // When not visible, the page keeps its cover and gets no player.
                    if (!isVisibleForPlay()) {
                        startAutoScroll()
                        return
                    }
                    // The player is recorded only after it exists, so release at the banner level
                    // can reach it.
                    preparePlayer(itemData, position, isSystemVideo)
                    registerVideoHolder(itemData, position)
                }

                else -> {
                    binding.viewBannerVideo.visibility = View.GONE
                    binding.viewBannerLottie.visibility = View.GONE
                    binding.ivBannerImage.visibility = View.GONE
                }
            }
        }

        /**
         * Restarts scrolling only for the selected page of a multi-item banner. Calls from other
         * pages, or from single-item banners, do nothing.
         */
        private fun resumeAutoScrollIfCurrent(position: Int) {
            if (items.size > 1 && currentPosition == position) {
                startAutoScroll()
            }
        }

        /**
         * Builds a muted player that starts as soon as it is ready. Single-item banners loop the
         * video; with several items, the end of the video hands control back to auto-scroll. If
         * the cached file is missing, no media item is set.
         */
        private fun preparePlayer(
            itemData: HomeBannerResp.HomeBannerObject,
            position: Int,
            isSystemVideo: Boolean
        ) {
            binding.viewBannerVideo.player =
                MediaPlayerFactory.createPlayer(context.applicationContext).also {
                    // 单条横幅时循环播放。
                    if (items.size <= 1) {
                        it.repeatMode = Player.REPEAT_MODE_ALL
                    }
                    it.playWhenReady = true
                    it.volume = 0f
                    if (isSystemVideo) {
                        it.setMediaItem(MediaItem.fromUri(itemData.videoUri!!))
                    } else {
                        val videoFile =
                            HomeResLoader.getInstance().getBannerFile(itemData.videoUri)
                        if (videoFile != null) {
                            it.setMediaItem(MediaItem.fromUri(videoFile.path))
                        }
                    }
                    it.addListener(object : Player.Listener {
                        // 首次开始播放后再隐藏封面。
                        private var awaitingFirstPlay = true

                        // Acts only on the first start: it pauses auto-scroll for the selected
                        // page, sets the cover GONE and runs a 400ms alpha fade from 1 to 0 on it.
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            Log.d(tag, "onIsPlayingChanged: $isPlaying")
                            if (isPlaying && awaitingFirstPlay) {
                                if (currentPosition == position) {
                                    // 当前视频播放时暂停自动轮播，播放结束后再恢复
                                    stopAutoScroll()
                                }
                                awaitingFirstPlay = false
                                binding.ivBannerImage.apply {
                                    visibility = View.GONE
                                    ViewAlphaAnimator.INSTANCE.fadeView(this, 1f, 0f, 400)
                                }
                            }
                        }

                        // When the selected page's video ends, the listener removes itself and
                        // auto-scroll resumes. Endings on pages that are no longer selected are
                        // ignored.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            if (EnvironmentSwitch.isDebug()) {
                                Log.d(
                                    tag,
                                    "onPlaybackStateChanged: state=$playbackState pos=$position isCurrent=${currentPosition == position}"
                                )
                            }
                            if (playbackState == Player.STATE_ENDED && currentPosition == position) {
                                it.removeListener(this)
                                resumeAutoScrollIfCurrent(position)
                            }
                        }

                        // An error also resumes scrolling, so a broken video does not hold up the
                        // carousel.
                        override fun onPlayerError(error: PlaybackException) {
                            Log.e(tag, EditorStringConstants.playerErrorPrefix, error)
                            resumeAutoScrollIfCurrent(position)
                        }
                    })
                    it.prepare()
                }
        }

        /**
         * Stores the player and views for this position so releaseVideoHolders and startAutoScroll
         * can reach them.
         */
        private fun registerVideoHolder(
            itemData: HomeBannerResp.HomeBannerObject,
            position: Int
        ) {
            videoHolders.add(VideoHolder().also {
                it.imageViewHolder = position
                it.itemData = itemData
                it.playerView = binding.viewBannerVideo
                it.player = binding.viewBannerVideo.player
                it.imageView = binding.ivBannerImage
            })
        }

        /**
         * Stops the player this holder's video view still holds (logging any failure), shows the
         * cover again, detaches the player and releases it. Does nothing when no player is
         * attached.
         */
        private fun releaseVideo(position: Int) {
            binding.viewBannerVideo.player?.let {
                Log.d(
                    tag,
                    "releaseVideo: isCurrent=${currentPosition == position} $position"
                )
                try {
                    it.stop()
                } catch (e: Exception) {
                    Log.e(tag, "releaseVideo: ${e.message}")
                }
                binding.ivBannerImage.visibility = View.VISIBLE
                binding.viewBannerVideo.player = null
                binding.viewBannerVideo.visibility = View.GONE
                it.release()
            }
        }
    }

    /**
     * Runs on each new selection, after clearing players and pending steps. A video page is
     * rebound after 100ms so bindData sees it as selected and builds its player. Other pages
     * restart the auto-scroll timer through a post with 0 delay.
     */
    private fun restartCurrentItem() {
        // 对视频 Banner，先释放播放器，再延迟刷新当前项。
        val item = currentItem
        val isVideo = item?.isVideoType == true
        releaseVideoHolders()
        stopAutoScroll()
        handler.postDelayed({
            if (isVideo) {
                adapter.notifyItemChanged(currentPosition)
            } else {
                startAutoScroll()
            }
        }, if (isVideo) 100 else 0)
    }

    /**
     * Playback and scrolling need both window focus and an alpha above zero.
     */
    private fun isVisibleForPlay(): Boolean {
        return hasWindowFocus() && alpha > 0f
    }

    /**
     * The listener receives the wrapped item index, not the adapter position, and is called only
     * for banners with more than one item.
     */
    fun setPagerListener(listener: PagerListener) {
        this.pagerListener = listener
    }

    fun interface PagerListener {
        fun onPageSelected(position: Int)
    }
}
