/*
 * Binds one floor of recommendation items, all using the view type given to the constructor, into
 * holders that show a cover as a static image, a Lottie animation loaded from a .zip URL, or a
 * muted video. Titles depend on the floor's display style, and the cover's size depends on the
 * style type. Video playback goes through checkPlayVideo, which plays only when the item is mostly
 * on screen and playableFilter accepts its tid. playVideo either starts a HomeResLoader download
 * registered under this adapter's loaderTag, or builds a player from the cached file. releaseVideo
 * tears the player down on rebind, on detach, on recycle, or when the item stops being playable.
 */
package com.caldebex.fotor.main

import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.entity.MainDesignData
import com.caldebex.fotor.main.widget.HomeResLoader
import com.caldebex.fotorsdk.api.ApiUrls
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.StatusUtils
import com.caldebex.fotorsdk.utils.containHeight
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemFloorStyle2Binding

class MainFloorItemAdapter(private val viewType: Int, private val floor: Floor) : RecommendCompareAnimationAdapter(0) {

    private val logTag = "MainFloorItemAdapter"
    /**
     * Identifies this adapter instance to HomeResLoader, so its listeners can be cancelled as a
     * group, or for a single URL, without touching other adapters' listeners.
     */
    private val loaderTag = "loaderTag_${System.currentTimeMillis()}"
    /**
     * Asked to fill a Rect with the currently visible area; isEffectiveVisible compares the item's
     * on-screen bounds against it.
     */
    var visibleAreaCallback: Consumer<Rect>? = null

    var indexCallback: Consumer<Int>? = null
    /**
     * Decides per item tid whether a video may play; when null, checkPlayVideo treats every item
     * as not playable and releases its video.
     */
    var playableFilter: Function<String, Boolean>? = null
    var idCallback: Consumer<String>? = null
    var caption: String = ""
    var extraText: String = ""

    fun clearLoaderRequests() {
        // Cancels every load listener this adapter registered under loaderTag, whatever the URL.
        HomeResLoader.getInstance().cancelListeners(loaderTag)
    }

    inner class StyleHolder(val binding: ItemFloorStyle2Binding) : BaseViewHolder(binding.root) {
        /**
         * Set from absoluteAdapterPosition on each bind, so it can be RecyclerView.NO_POSITION
         * (-1) when the holder is not currently tied to an adapter position.
         */
        var itemPosition: Int = -1
        var itemData: MultiItemEntity? = null

        /**
         * Returns the item's tid, or an empty string when the item is not MainRecommendData or has
         * no tid.
         */
        fun getFloorItemId(): String {
            if (itemData is MainRecommendData) {
                return (itemData as MainRecommendData).tid ?: ""
            }
            return ""
        }

        private fun playVideo() {
            // Leaves a player that is already playing untouched, so repeated visibility checks do
            // not restart the video.
            if (binding.viewPlayer.player?.isPlaying == true) return
            val itemData = this.itemData
            if (itemData !is MainRecommendData) return
            val video = itemData.video
            if (video.isNullOrEmpty()) return
            // The stored video value is a path relative to the static host, so it is only usable
            // after this prefix; the same concatenation is used as the cache key and listener key
            // in releaseVideo.
            val videoUrl = ApiUrls.getStaticHost() + video

            val release = {
                releaseVideo()
            }
            // Drops any previous player and pending listener before either path below creates new
            // ones.
            release()
            if (!HomeResLoader.getInstance().isFloorCached(videoUrl)) {
                // The download is only started when the context is a LifecycleOwner; the listener
                // is still added either way, so an already running load can still report back.
                if (itemView.context is LifecycleOwner) {
                    HomeResLoader.getInstance().loadFloor(itemView.context as LifecycleOwner, videoUrl)
                }
                // Removes an earlier listener for the same tag and URL first, so rebinding does
                // not stack duplicate listeners.
                HomeResLoader.getInstance().cancelListeners(loaderTag, videoUrl)
                HomeResLoader.getInstance().addListener(videoUrl, loaderTag, VideoLoadListener(this@MainFloorItemAdapter, this))

            } else {
                val videoFile = HomeResLoader.getInstance().getFloorFile(videoUrl)

                // Keeps the cover image visible under the player and creates a muted player that
                // plays once without repeating; videoFile is non-null here because this function
                // is only called after the null and exists check below.
                fun setupPlayer(videoPlayer: PlayerView, image: View) {
                    videoPlayer.visibility = View.VISIBLE
                    image.visibility = View.VISIBLE
                    val exoPlayer: Player = MediaPlayerFactory.createPlayer(itemView.context.applicationContext).apply {
                        repeatMode = Player.REPEAT_MODE_OFF
                        playWhenReady = true
                        volume = 0f
                        setMediaItem(MediaItem.fromUri(Uri.parse(videoFile!!.path)))
                        prepare()
                        addListener(VideoPlayerListener(this@MainFloorItemAdapter, this@StyleHolder))
                    }
                    videoPlayer.player = exoPlayer
                }

                // A cached entry whose file is missing is only logged; no player is created and no
                // new download is started.
                if (videoFile != null && videoFile.exists()) {
                    setupPlayer(binding.viewPlayer, binding.image)
                } else {
                    Log.e(logTag, "playVideo: file not found: ${videoFile?.path}")
                }
            }
        }

        /**
         * Resets and rebinds every view for the item, because holders are reused. The branches for
         * media, title and size each set visibility on all of the views they affect. Nothing is
         * bound when itemData is not MainRecommendData.
         */
        fun bindView(itemData: MultiItemEntity?, itemEntity: Floor, styleType: Int) {
            this.itemData = itemData
            itemPosition = absoluteAdapterPosition
            if (itemData is MainRecommendData) {
                // Template floors build the cover from the item's thumbUrl and require the item to
                // be a MainDesignData; other floors use the item's own cover URL.
                val coverUrl: String? = if (itemEntity.isTempletes()) {
                    "${EnvironmentSwitch.getApiBaseUrl("https://static.example/")}assets/projects/pages/${(itemData as MainDesignData).thumbUrl}"
                } else {
                    itemData.cover
                }
                // The new badge wins over the hot badge and only shows while NewMaterialsManager
                // has not marked the tid as read; with neither flag, the tag icon is hidden.
                if (itemData.isNewItem && !NewMaterialsManager.isKeyRead(itemData.tid)) {
                    setGone(R.id.tag_icon, true)
                    setImageResource(R.id.tag_icon, R.drawable.ic_avtar_left_new)
                } else if (itemData.isHotFeature) {
                    setGone(R.id.tag_icon, true)
                    setImageResource(R.id.tag_icon, R.drawable.ic_avtar_left_hot)
                } else {
                    setGone(R.id.tag_icon, false)
                }

                // Falls back to an empty string when text or its coverText is null, so a reused
                // view never keeps the previous item's text.
                binding.tvCoverText.text = itemData.text?.coverText.let {
                    if (itemData.text == null || it == null) "" else it
                }

                // Releases the video once the item view leaves the window
                fun attachListener(itemView: View) {
                    // The listener removes itself on the first detach, so each registration
                    // releases the video at most once.
                    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        override fun onViewDetachedFromWindow(v: View) {
                            v.removeOnAttachStateChangeListener(this)
                            releaseVideo()
                        }

                    })
                }

                val release = {
                    releaseVideo()
                }

                // Stops animations left over from the previous item and lets the image draw again,
                // because the Lottie branch may have turned its drawing off.
                binding.image.clearAnimation()
                binding.ivLottie.cancelAnimation()
                binding.ivLottie.removeAllLottieOnCompositionLoadedListener()
                binding.image.setWillNotDraw(false)
                release()

                if (!itemView.isAttachedToWindow) {
                    release()
                } else {
                    attachListener(itemView)
                }

                // Video items show the cover under the player until playback starts;
                // checkPlayVideo then decides whether to play or release, based on the current
                // visibility.
                if (isVideoItem()) {
                    Glide.with(itemView.context).load(coverUrl).placeholder(R.drawable.fotor_placeholder_icon_5dp).into(binding.image)
                    binding.image.visibility = View.VISIBLE
                    binding.viewPlayer.visibility = View.VISIBLE
                    binding.ivLottie.visibility = View.GONE
                    binding.comparisonView.visibility = View.GONE
                    binding.viewPlayer.run {
                        clipToOutline = true
                        outlineProvider = VideoOutlineProvider()
                    }
                    checkPlayVideo()
                } else if (coverUrl?.endsWith(".zip", true) == true) {
                    binding.image.visibility = View.INVISIBLE
                    binding.viewPlayer.visibility = View.GONE
                    binding.comparisonView.visibility = View.GONE
                    binding.image.setImageResource(R.drawable.fotor_placeholder_icon_5dp)
                    binding.ivLottie.visibility = View.VISIBLE
                    binding.ivLottie.run {
                        cancelAnimation()
                        addLottieOnCompositionLoadedListener { binding.image.setWillNotDraw(true) }
                        setFailureListener { error -> Log.e(logTag, "setFailureListener() called msg=${error.message}") }
                        setAnimationFromUrl(coverUrl)
                        playAnimation()
                        binding.ivLottie.run {
                            clipToOutline = true
                            outlineProvider = LottieOutlineProvider()
                        }
                    }
                } else {
                    binding.image.visibility = View.VISIBLE
                    binding.ivLottie.visibility = View.GONE
                    binding.viewPlayer.visibility = View.GONE
                    binding.comparisonView.visibility = View.GONE
                    Glide.with(itemView.context).load(coverUrl).placeholder(R.drawable.fotor_placeholder_icon_5dp).into(binding.image)
                }

                // Titles are hidden entirely for design floors, for titleDisplayStyle 2, and for
                // items without text; style 1 puts them below the image, and any other style puts
                // them on the image.
                if (itemData.text != null && !itemEntity.isDesignType() && itemEntity.titleDisplayStyle != 2) {
                    itemData.text?.let { text ->
                        if (itemEntity.titleDisplayStyle == 1) {
                            binding.title.text = text.entranceName
                            binding.run {
                                if (text.subEntranceName.isNullOrEmpty()) {
                                    subtitle.visibility = View.GONE
                                } else {
                                    subtitle.visibility = View.VISIBLE
                                    subtitle.text = text.subEntranceName
                                }
                                proIcon.visibility = if (itemData.isProFeature) View.VISIBLE else View.GONE
                                // With the pro icon shown and an empty name, the title becomes
                                // INVISIBLE and keeps its layout space instead of collapsing as it
                                // does without the icon.
                                title.visibility = if (proIcon.visibility == View.VISIBLE) {
                                    if (text.entranceName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                                } else {
                                    if (text.entranceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                                }
                            }
                            binding.titleOnImage.visibility = View.GONE
                            binding.proIconOnImage.visibility = View.GONE
                            binding.titleOnImageShadow.visibility = View.GONE
                        } else {
                            binding.titleOnImage.text = text.entranceName
                            binding.run {
                                proIconOnImage.visibility = if (itemData.isProFeature) View.VISIBLE else View.GONE
                                title.visibility = View.GONE
                                proIcon.visibility = View.GONE
                                subtitle.visibility = View.GONE

                                titleOnImage.maxLines = 1
                                titleOnImage.visibility = if (text.entranceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                                // The shadow behind text on the image is shown whenever either the
                                // pro icon or a title is on the image.
                                titleOnImageShadow.visibility = if (proIconOnImage.visibility == View.VISIBLE || !text.entranceName.isNullOrEmpty()) View.VISIBLE else View.GONE
                            }
                        }
                    }
                } else {
                    binding.titleOnImage.visibility = View.GONE
                    binding.title.visibility = View.GONE
                    binding.proIconOnImage.visibility = View.GONE
                    binding.proIcon.visibility = View.GONE
                    binding.subtitle.visibility = View.GONE
                    binding.titleOnImageShadow.visibility = View.GONE
                }

                // Runs after the title logic and overrides it: AIGC floors show only the prompt on
                // the image, up to two lines, with its shadow only when the prompt is not empty.
                if (itemEntity.isAigcFloor()) {
                    binding.titleOnImage.visibility = if (itemData.prompt.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.titleOnImageShadow.visibility = if (binding.titleOnImage.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    binding.titleOnImage.text = itemData.prompt
                    binding.titleOnImage.maxLines = 2

                    binding.title.visibility = View.GONE
                    binding.proIconOnImage.visibility = View.GONE
                    binding.proIcon.visibility = View.GONE
                    binding.subtitle.visibility = View.GONE
                }

                // Size the cover image according to the floor style
                when (styleType) {
                    1 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = dp(90F)
                        layoutParams.height = layoutParams.width
                        binding.image.layoutParams = layoutParams
                    } 
                    2 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = dp(140F)
                        layoutParams.height = layoutParams.width
                        binding.image.layoutParams = layoutParams
                    } 
                    7 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams

                        // Two square columns: with a 1080 px wide screen and dp(36F) equal to 108,
                        // the width is (1080 - 108) / 2 = 486, and the height is 486 as well.
                        layoutParams.width = (ScreenUtils.getScreenWidth() - dp(36F)) / 2
                        layoutParams.height = layoutParams.width

                        binding.image.layoutParams = layoutParams

                    } 

                    3 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = dp(140F)
                        // Keeps a 140:196 ratio: a width of 420 gives 420 / 140 * 196 = 588.
                        layoutParams.height = (layoutParams.width * 1.0f / 140 * 196).toInt()
                        binding.image.layoutParams = layoutParams
                    } 
                    5 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        // Shows about 2.3 covers across the screen, with a 306:432 ratio: (1080 -
                        // 105) / 2.3 = 423.9, truncated to 423, and 423 / 306 * 432 = 597.2,
                        // truncated to 597.
                        layoutParams.width = ((ScreenUtils.getScreenWidth() - dp(35F)) / 2.3).toInt()
                        layoutParams.height = (layoutParams.width * 1.0f / 306 * 432).toInt()
                        binding.image.layoutParams = layoutParams
                    } 
                    6 -> {
                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = dp(292F)
                        // Keeps a 292:164 ratio: a width of 876 gives 876 * 164 / 292 = 492.
                        layoutParams.height = (layoutParams.width * 164.0f / 292).toInt()
                        binding.image.layoutParams = layoutParams
                    } 
                    else -> {

                        val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = ((ScreenUtils.getScreenWidth() - dp(35F)) / 2.3).toInt()


                        // Same width as style 5, with the height taken from the floor's own size
                        // ratio: a floorSize of 3 wide by 4 high and a width of 423 give 423 * 4 /
                        // 3 = 564.
                        layoutParams.height = (layoutParams.width * itemEntity.floorSize.height * 1.0f / itemEntity.floorSize.width * 1.0f).toInt()
                        binding.image.layoutParams = layoutParams


                    }
                }
            }
        }

        /**
         * Reused for every check to avoid allocating Rects; if visibleAreaCallback is null,
         * visibleArea keeps its previous value, which starts as an empty Rect.
         */
        private val visibleArea = Rect()
        private val tempRect = Rect()

        // The item counts as visible when more than 75% of its height lies inside the visible area
        fun isEffectiveVisible(): Boolean {
            visibleAreaCallback?.accept(visibleArea)
            // Builds the item's bounds in screen coordinates from its on-screen location plus its
            // current width and height.
            val location = StatusUtils.getViewLocationOnScreen(itemView)
            tempRect.left = location[0]
            tempRect.right = tempRect.left + itemView.width
            tempRect.top = location[1]
            tempRect.bottom = tempRect.top + itemView.height

            return visibleArea.containHeight(tempRect) > 0.75f
        }

        fun isVideoItem(): Boolean {
            if (itemData is MainRecommendData) {
                val data = itemData as MainRecommendData
                if (!data.video.isNullOrEmpty() && data.video!!.isNotEmpty()) {
                    return true
                }
            }
            return false
        }

        /**
         * Cancels this adapter's pending load listener for the item's URL, then, if a player is
         * attached, detaches it, shows the cover again and hides the player view.
         */
        internal fun releaseVideo() {
            (itemData as? MainRecommendData)?.video?.let {
                HomeResLoader.getInstance().cancelListeners(loaderTag, ApiUrls.getStaticHost() + it)
            }

            fun releasePlayer() {
                val exoPlayer: Player = binding.viewPlayer.player ?: return
                binding.image.visibility = View.VISIBLE
                binding.viewPlayer.player = null
                binding.viewPlayer.visibility = View.GONE
                // A failure in stop is only logged, so release still runs and the player's
                // resources are freed.
                try {
                    exoPlayer.stop()
                } catch (e: Exception) {
                    Log.e(logTag, "releaseVideo: ${e.message}")
                }
                exoPlayer.release()
            }

            releasePlayer()
        }

        /**
         * Called from bindView and from outside, for example on scroll. Non-video items always
         * release, and video items play only while the visibility check and playableFilter both
         * pass.
         */
        fun checkPlayVideo() {
            if (!isVideoItem()) {
                releaseVideo()
            } else {
                val itemEntity = itemData as MainRecommendData
                // Visibility is checked first, so playableFilter is only asked for items that are
                // on screen.
                val isPlayable = isEffectiveVisible() && playableFilter?.apply(itemEntity.tid) == true
                if (isPlayable) {
                    playVideo()
                } else {
                    releaseVideo()
                }
            }
        }

    }

    /**
     * Frees the player when a holder is recycled, so a reused view does not carry the previous
     * item's playback.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is StyleHolder) {
            holder.releaseVideo()
        }
    }

    /**
     * Every holder is a StyleHolder, which lets convert bind through its type check.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): StyleHolder {
        val binding = ItemFloorStyle2Binding.inflate(mLayoutInflater, parent, false)
        return StyleHolder(binding)
    }

    /**
     * All items in this adapter share the single view type passed to the constructor, regardless
     * of position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return viewType
    }

    override fun isCompareAnimationEnabled(): Boolean {
        return true
    }

    override fun bindCompareAnimation(
        helper: BaseViewHolder,
        item: MainRecommendData,
        curPosition: Int
    ) {
        super.bindCompareAnimation(helper, item, curPosition)

    }

    /**
     * Binds the views first, then the compare animation, and binds the animation only when there
     * is data; holders of any other type are ignored.
     */
    override fun convert(holder: BaseViewHolder, data: MainRecommendData?) {
        if (holder !is StyleHolder) return
        holder.bindView(data, floor, viewType)
        if (data != null) {
            bindCompareAnimation(holder, data, viewType)
        }
    }
}
