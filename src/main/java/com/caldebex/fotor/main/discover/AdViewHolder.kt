/*
 * Binds one discover-feed ad row, showing either a Glide-loaded image or a video handed to the
 * row's player view, and links video rows to the shared AdVideoDispatcher. bindData sets the
 * aspect ratio, title and mark visibility, and sizes for staggered or list mode, then branches on
 * isVideo. Video rows register with the dispatcher on bind and unregister in onRecycle. Volume is
 * written to the static FotorPlayerView.exoPlayer, so it affects that single shared player rather
 * than one per row. itemVisibleLarger and itemInVisiblePage report whether the row is at least
 * half shown and whether its page is visible.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Supplier
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.WorkVideoInfo
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemWorkAdBinding
import com.tradplus.ads.ThemeManager
import kotlin.math.max
import kotlin.math.min

class AdViewHolder(
    val binding: ItemWorkAdBinding,
    val recyclerView: RecyclerView,
    private val isInStaggered: Boolean,
    private val visibleSupplier: Supplier<Boolean>
) : BaseViewHolder(binding.root) {

    /**
     * Set by bindData and read later by updatePlayerMute, prepareVideo, onRecycle and
     * onUserVisibleChanged, so those calls act on the most recent binding.
     */
    var itemData: WorksItem? = null
    /**
     * Starts true, becomes false on every bind, and returns to true only when onRecycle runs for a
     * video ad.
     */
    private var recycled = true
    private var playedTime: Long = 0
    fun bindData(itemData: WorksItem) {
        this.itemData = itemData
        recycled = false
        stopVideo()
        // Without an ad, itemData is still replaced but every view keeps whatever state the
        // previous binding left.
        val workAd = itemData.workAd ?: return
        // categoryIds holds ids whose image has already loaded once (see onResourceReady), so a
        // rebound row with a known id skips the loading indicator.
        binding.adLoadingView.setVisibility(if (WorkSyncUtils.categoryIds.contains(workAd.id)) View.GONE else View.VISIBLE)
        run {
            val params = binding.playerView.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                // For example, width 1080 and height 1350 give "1080:1350". A zero or negative
                // side falls back to "3:4". The image view below gets the same ratio, so image and
                // video fill the same box.
                params.dimensionRatio = if (workAd.width > 0 && workAd.height > 0) workAd.width.toString() + ":" + workAd.height else "3:4"
            }
        }
        run {
            val params = binding.adImageView.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.dimensionRatio = if (workAd.width > 0 && workAd.height > 0) workAd.width.toString() + ":" + workAd.height else "3:4"
            }
        }
        binding.adTitle.text = workAd.title
        // The mask and bottom space depend on the title, while the badge depends only on mark.
        binding.maskView.visibility = if (!workAd.title.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.bottomSpace.visibility = if (!workAd.title.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.adTitleTv.visibility = if (!workAd.mark.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.adTitleTv.text = workAd.mark
        if (isInStaggered) {
            val layoutParams = binding.maskView.layoutParams
            // Mask height is 74dp in staggered mode or 32dp in list mode with a light theme, and
            // 60dp in either mode with a dark theme.
            layoutParams.height = if (ThemeManager.getInstance().isLightTheme()) dp(74f) else dp(60f)
            binding.maskView.layoutParams = layoutParams
        } else {
            val layoutParams = binding.maskView.layoutParams
            layoutParams.height = if (ThemeManager.getInstance().isLightTheme()) dp(32f) else dp(60f)
            binding.maskView.layoutParams = layoutParams
        }
        // Staggered mode uses a narrower, smaller badge and no bottom margin. List mode adds a 6dp
        // margin and a square corner.
        if (isInStaggered) {
            binding.adTitleTv.maxWidth = dp(101f)
            binding.adTitleTv.setTextSize(12f)
            binding.bottomSpace.setBackgroundResource(R.color.discover_color_222225)
            binding.maskView.setBackgroundResource(R.drawable.shape_mask_work_ad_staggered)
            val bottomMargin = binding.bottomMargin
            val layoutParams = bottomMargin.layoutParams
            layoutParams.height = 0
            bottomMargin.layoutParams = layoutParams
        } else {
            binding.adTitleTv.maxWidth = dp(156f)
            binding.adTitleTv.setTextSize(16f)
            binding.bottomSpace.setBackgroundResource(R.color.discover_close_101011)
            binding.maskView.setBackgroundResource(R.drawable.shape_mask_work_ad_list)
            val bottomMargin = binding.bottomMargin
            val layoutParams = bottomMargin.layoutParams
            layoutParams.height = dp(6f)
            bottomMargin.layoutParams = layoutParams
            binding.rootContent.setRadius(0f)
        }
        if (workAd.isVideo) {
            // INVISIBLE rather than GONE keeps the image's space in the layout while the player is
            // shown. This branch has no listener, so the loading view is hidden immediately.
            binding.adImageView.visibility = View.INVISIBLE
            binding.playerView.visibility = View.VISIBLE
            binding.adLoadingView.visibility = View.GONE
            val requestBuilder = Glide.with(binding.root).load(workAd.url)
            if (ThemeManager.getInstance().isLightTheme()) {
                requestBuilder.placeholder(R.drawable.placeholder_discover_bg_light)
            } else {
                requestBuilder.placeholder(R.drawable.placeholder_discover_bg)
            }
            requestBuilder.into(binding.adImageView)
            updatePlayerMute()
        } else {
            binding.adImageView.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
            // Both callbacks return false, so Glide still delivers the drawable or the error
            // placeholder to adImageView itself.
            val requestBuilder = Glide.with(binding.root).load(workAd.url).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                    binding.adLoadingView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.adLoadingView.visibility = View.GONE
                    val id = workAd.id
                    if (id != null) {
                        // Recording the id means later binds of the same ad start with the loading
                        // view hidden.
                        WorkSyncUtils.categoryIds.add(id)
                    }
                    return false
                }
            })
            if (ThemeManager.getInstance().isLightTheme()) {
                requestBuilder.placeholder(R.drawable.placeholder_discover_bg_light)
            } else {
                requestBuilder.placeholder(R.drawable.placeholder_discover_bg)
            }
            requestBuilder.into(binding.adImageView)
        }
        run {
            val layoutParams = binding.adTitleTv.layoutParams
            layoutParams.height = if (isInStaggered) dp(22f) else dp(32f)
            binding.adTitleTv.layoutParams = layoutParams
        }
        // Auto-sizing lets the badge text shrink in 1sp steps, from 12sp down to 9sp in staggered
        // mode or from 16sp down to 12sp in list mode, to fit the height set just above.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.adTitleTv, if (isInStaggered) 9 else 12, if (isInStaggered) 12 else 16, 1, TypedValue.COMPLEX_UNIT_SP)
        binding.rootContent.setOnClickListener {
            SAHelper.getInstance().trackPromotionalResource("click", "community_category", "", workAd.id)
            // Requires the row's context to be a FragmentActivity, otherwise the cast throws when
            // the row is clicked.
            JumpHelper.jump(binding.root.context as FragmentActivity, workAd.appTargetUrl)
        }
        if (workAd.isVideo) {
            val dispatcher = AdVideoDispatcher.instance
            // This registration is paired with removeHolder in onRecycle.
            dispatcher.addHolder(this)
            dispatcher.detachRecyclerView(recyclerView)
            // workAd is already known to be non-null and a video here, so only a null or empty url
            // reaches the warning branch.
            if (itemData.workAd != null && itemData.workAd!!.isVideo && !itemData.workAd!!.url.isNullOrEmpty()) {
                updatePlayerMute()
                val videoUrl = itemData.workAd!!.url!!
                binding.playerView.position = position
                binding.playerView.setUseSceneType(if (isInStaggered) 5 else 4)
                binding.playerView.setVideoSize2(itemData.workAd?.width ?: 0, itemData.workAd?.height ?: 0)
                LogUtils.d(TAG, "bindData() called with: setPlayerUrl = $itemData position=$position")
                binding.playerView.setPlayerUrl(
                    WorkVideoInfo(
                        videoUrl,
                        videoUrl,
                        width = itemData.workAd?.width ?: 0,
                        height = itemData.workAd?.height ?: 0,
                        enableAudio = workAd.audio == true
                    )
                )
            } else {
                LogUtils.w(TAG, "bindData() called with: itemData = $itemData ")
            }
        }
    }

    /**
     * If the dispatcher's isMuteEnabled is false, the shared player is silenced. Otherwise its
     * volume is 1 only when this row's ad has audio == true, and 0 in all other cases.
     */
    fun updatePlayerMute() {
        val isMuteEnabled = AdVideoDispatcher.instance.isMuteEnabled
        if (!isMuteEnabled) {
            FotorPlayerView.exoPlayer?.let {
                it.volume = 0F
            }
            return
        }
        val supportSound =
            itemData?.workAd?.audio == true
        if (supportSound) {
            FotorPlayerView.exoPlayer?.let {
                it.volume = 1F
            }
        } else {
            FotorPlayerView.exoPlayer?.let {
                it.volume = 0F
            }
        }
    }

    /**
     * Unlike bindData, this always uses scene type 4, passes the cover as the second argument,
     * leaves enableAudio unset, and removes the image view from the layout.
     */
    private fun prepareVideo() {
        if (itemData == null || itemData!!.workAd == null) return
        val workAd = itemData!!.workAd!!
        if (!workAd.isVideo || workAd.url.isNullOrEmpty()) return
        updatePlayerMute()
        val videoUrl = workAd.url!!
        binding.playerView.position = position
        binding.playerView.setUseSceneType(4)
        val playerUrl = WorkVideoInfo(
            videoUrl,
            itemData?.workAd?.cover,
            width = itemData?.workAd?.width ?: 0,
            height = itemData?.workAd?.height ?: 0
        )
        binding.playerView.setPlayerUrl(playerUrl)
        binding.adImageView.visibility = View.GONE
    }
    /**
     * Delegates to the supplier given at construction, so the answer reflects the owner's current
     * page state.
     */
    fun itemInVisiblePage(): Boolean = visibleSupplier.get()

    fun itemVisibleLarger(): Boolean {
        // A row that has no height yet, or is no longer a child of the list, never counts as
        // visible.
        if (binding.root.height == 0 || recyclerView.indexOfChild(binding.root) == -1) return false
        val top = max(0, binding.root.top)
        val bottom = min(recyclerView.height, binding.root.bottom)
        val visibleHeight = bottom - top
        val visiRect = Rect()
        binding.root.getLocalVisibleRect(visiRect)
        // Taking the smaller of the clipped bounds and the local visible rect also accounts for
        // clipping by ancestors. For example, with height 400, top -100, bottom 300 and list
        // height 800, the visible part is 300, which is at least 200, so the result is true.
        val visibleRectHeight = min(visibleHeight, visiRect.height())
        return visibleRectHeight >= binding.root.height * 0.5f
    }

    fun playVideo() {
    }

    fun pauseVideo() {
    }

    fun stopVideo() {
    }

    /**
     * Only video ads unregister from the dispatcher. Image rows just keep their itemData.
     */
    fun onRecycle() {
        if (itemData != null) {
            val workAd = itemData!!.workAd
            if (workAd != null && workAd.isVideo) {
                recycled = true
                playedTime = 0
                AdVideoDispatcher.instance.removeHolder(this)
            }
        }
    }

    /**
     * Only rows showing a video ad ask the dispatcher to re-evaluate playback.
     */
    fun onUserVisibleChanged() {
        if (itemData != null) {
            val workAd = itemData!!.workAd
            if (workAd != null && workAd.isVideo) {
                AdVideoDispatcher.instance.refreshPlayback()
            }
        }
    }

    companion object {
        private const val TAG = "AdViewHolder"
        /**
         * Releases every player held by the dispatcher, not only this row's.
         */
        fun clear() {
            AdVideoDispatcher.instance.releaseAll()
        }
    }
}
