/*
 * Feeds a RecyclerView with face-dance style cards. getItemViewType sends type 1 to a bare
 * separator holder and every other type to ItemHolder, whose bind draws the title, the tag, the
 * cover and, for the selected card, looping video. Each ItemHolder that onCreateViewHolder builds
 * is kept in holders, so stopAllVideos can reach players in cards that are off screen or recycled.
 * Playback depends on playEnabled and the style's selected flag. Clicks go back through
 * ItemClickListener, and the result of onItemAction decides whether the tapped card is rebound.
 * attachRecyclerView installs both the adapter and its edge spacing.
 */
package com.caldebex.fotor.facedance

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyle
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyleKt
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.google.android.renderscript.Toolkit
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.AiVideoDownloader
import com.tradplus.ads.DensityUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import eightbitlab.com.blurview.BlurView
import java.security.MessageDigest

open class AiFaceDanceStylesAdapter : RecyclerView.Adapter<AiFaceDanceStylesAdapter.ItemHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder. setStyles copies
     * elements into it, so later edits to the caller's list are not seen until setStyles runs
     * again.
     */
    val styles = ArrayList<AiFaceDanceStyle>()
    /**
     * Only holders using the default card layout are added here, never SeparateItemHolder. Nothing
     * removes them, so stopAllVideos also reaches holders the RecyclerView has recycled.
     */
    private val holders = ArrayList<ItemHolder>()

    /**
     * Subclasses can read it, but only setOnItemClickListener sets it. While it is null, the
     * holder's safe calls drop every click.
     */
    protected var listener: ItemClickListener? = null
        private set
    /**
     * Read only by isSelectedAndEnabled. Changing it stops or starts nothing by itself; it takes
     * effect on the next bind or the next playback-state change.
     */
    private var playEnabled = true

    protected var recyclerView: RecyclerView? = null

    fun stopAllVideos() {
        holders.forEach { holder ->
            holder.stopVideo()
        }
    }

    /**
     * A null list just empties the strip. notifyDataSetChanged rebinds every visible card, and
     * that rebind is what starts or stops players to match the new selected flags.
     */
    fun setStyles(list: ArrayList<AiFaceDanceStyle>?) {
        styles.clear()
        if (list != null) {
            styles.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    /**
     * onCreateViewHolder treats view type 1 as a separator and any other value as a normal card.
     */
    override fun getItemViewType(position: Int): Int {
        val style = styles[position]
        return style.type
    }

    /**
     * Call once per RecyclerView. Each call adds the decoration again, and RecyclerView adds up
     * the offsets of all its decorations.
     */
    open fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.adapter = this
        recyclerView.addItemDecoration(itemDecoration)
    }

    // Wider spacing before the first item and after the last one
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.adapter == null) {
                return
            }

            // NO_POSITION (-1), returned for a view being removed, matches neither edge test, so
            // that view gets the narrow inset on both sides.
            var position = parent.getChildAdapterPosition(view)

            val large = position == 0
            val large2 = DensityUtils.dpToPx(4)
            val largeSize = DensityUtils.dpToPx(14)

            // The first item gets DensityUtils.dpToPx(14) on its left and the last gets it on its right. Every
            // other edge gets DensityUtils.dpToPx(4). A single item gets 14 on both sides.
            outRect.set(if (large) largeSize else large2, 0, if (position == parent.adapter!!.itemCount - 1) largeSize else large2, 0)
        }
    }

    /**
     * Returns null when either metadata key is missing or any step throws, such as a bad path or a
     * value that is not a number. The finally block releases the retriever on every path.
     */
    fun getVideoSize(filePath: String): Pair<Int, Int>? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()

            return if (width != null && height != null) {
                Pair(width, height)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return null
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(position, styles[position])
    }

    /**
     * Separator views also go through onItemViewCreated but are not tracked in holders, since
     * their bind never creates a player.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (viewType == 1) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_face_dance_separate, parent, false)
            onItemViewCreated(inflate)
            return SeparateItemHolder(inflate)
        }

        val layoutId: Int = R.layout.item_face_dance_style
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        onItemViewCreated(view)
        val holder = ItemHolder(view)
        holders += holder
        return holder
    }

    /**
     * Hook for subclasses, given each freshly inflated view before its holder is built.
     */
    protected open fun onItemViewCreated(view: View) {

    }

    /**
     * Called from bind after the stop check and before the cover and player setup, so overriding
     * code runs before this bind creates any player.
     */
    open fun onHolderBound(holder: ItemHolder) {
    }

    fun setPlayEnabled(enabled: Boolean) {
        playEnabled = enabled
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Only updates the shared dispatcher. The volumes of running players are set from the
     * dispatcher at the next bind.
     */
    fun setVideoMuted(mute: Boolean) {
        AdVideoDispatcher.instance.updateMuteState(mute)
    }


    /**
     * Views are looked up once per holder. tagIcon, silentIcon and coverImage are used only
     * through safe calls, so a layout without them still binds.
     */
    open inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText = view.findViewById<TextView>(R.id.tv_style_name)
        val thumbImage = view.findViewById<RoundedImageView>(R.id.iv_style_thumb)
        val playerView = view.findViewById<PlayerView>(R.id.vv_style_video)
        val userScalePlayerView = view.findViewById<PlayerView>(R.id.vv_style_video_user_scale)
        private val coverImage = view.findViewById<ImageView>(R.id.imageCover)
        val selectedView = view.findViewById<View>(R.id.view_selected)
        private val replaceIcon = view.findViewById<ImageView>(R.id.iv_style_replace)
        private val silentIcon = view.findViewById<ImageView>(R.id.ivStyleSilent)
        private val tagIcon = view.findViewById<ImageView>(R.id.ivTag)
        val videoCard = view.findViewById<CardView>(R.id.card_style_video)
        private val blurView = view.findViewById<BlurView>(R.id.blurView)

        /**
         * The style from the last bind. bind compares it to skip resetting the text size, and
         * applyTextAutoSize and isSelectedAndEnabled read it.
         */
        private var boundStyle: AiFaceDanceStyle? = null

        /**
         * Repeated calls do nothing harmful. After setPlayer(null) the player reference is null,
         * so the safe calls are skipped.
         */
        fun stopVideo() {
            if (playerView == null) return
            playerView.player?.stop()
            playerView.player?.release()
            playerView.player?.clearMediaItems()
            playerView.setPlayer(null)
        }

        open fun bind(position: Int, itemData: AiFaceDanceStyle) {
            // Uses AiFaceDanceStyle equality. When the same style is rebound, for example by
            // notifyItemChanged after a tap, the autosize set earlier stays in place instead of
            // being reset to a fixed 14sp and recomputed.
            val sameStyle = boundStyle == itemData
            boundStyle = itemData

            if (!sameStyle) {
                // Autosize is switched off first so the fixed 14sp size applies. The posted
                // applyTextAutoSize turns it back on after layout.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                nameText.setTextSize(14f)
            }
            nameText.text = itemData.title

            // New takes priority over hot: a style that is new, unread and hot shows only the new
            // tag.
            if (itemData.isNew() && itemData.isNewRead.not()) {
                tagIcon?.setImageResource(R.drawable.ic_avtar_left_new)
                tagIcon?.visibility = View.VISIBLE
            } else if (itemData.isHot()) {
                tagIcon?.setImageResource(R.drawable.ic_avtar_left_hot)
                tagIcon?.visibility = View.VISIBLE
            } else {
                tagIcon?.setImageResource(0)
                tagIcon?.visibility = View.GONE
            }
            if (!sameStyle) {
                // Posted so it runs after layout. applyTextAutoSize drops the call if the holder
                // has been bound to a different style by then.
                nameText.post { applyTextAutoSize(itemData, this, itemData) }
            }

            // Clears a player left from an earlier bind when this card should not play, for
            // example a recycled holder that last played another style.
            if (!isSelectedAndEnabled()) {
                stopVideo()
            }

            this@AiFaceDanceStylesAdapter.onHolderBound(this)

            val videoUri = itemData.videoUri
            // A video counts as available when a videoUri is set or AiVideoDownloader.hasStyleVideo
            // returns true for the generated file name.
            val hasDownloadResource = (videoUri != null && videoUri.isNotEmpty())
                    || AiVideoDownloader.hasStyleVideo(AiFaceDanceStyleKt.genVideoFileName(itemData))

            // The cover source is picked in order. A custom item with a videoUri uses that uri, a
            // user custom item uses its video field, and anything else uses image.
            val coverUrl = if (itemData.isCustomItem() && videoUri != null && videoUri.isNotEmpty()) {
                itemData.videoUri
            } else {
                if (itemData.isUserCustomItem()) {
                    itemData.video
                } else {
                    itemData.image
                }
            }
            Glide.with(itemView.context)
                    .load(coverUrl)
                    .placeholder(R.drawable.ic_create_gallery_placeholder)
                    .into(thumbImage)
            // The thumbnail is shown again on every bind. It is hidden only once a new player
            // renders its first frame.
            thumbImage.visibility = View.VISIBLE

            silentIcon?.isSelected = AdVideoDispatcher.instance.isMuteEnabled
            // The mute toggle is only shown while a downloaded preset video is playing
            silentIcon?.visibility = if (itemData.isCustomItem() || !hasDownloadResource || !itemData.selected) View.GONE else View.VISIBLE

            // Playback needs all four conditions: play enabled, this style selected, a video
            // available, and not a custom item. For example, a selected preset with a downloaded
            // file plays, while a selected custom item falls to the else branch.
            if (isSelectedAndEnabled() && hasDownloadResource && itemData.selected && !itemData.isCustomItem()) {
                replaceIcon.visibility = View.GONE
                playerView.visibility = View.VISIBLE
                coverImage?.visibility = if (itemData.isUserCustomItem()) View.VISIBLE else View.GONE
                userScalePlayerView?.visibility = if (itemData.isUserCustomItem()) View.VISIBLE else View.GONE
                if (coverImage != null) {
                    // Loads the style's video as a bitmap and blurs it with radius 20 to fill
                    // coverImage behind the user-scale player.
                    Glide.with(itemView.context).asBitmap().load(itemData.video)
                            .transform(object : BitmapTransformation() {
                                override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                                    return Toolkit.blur(toTransform, 20)
                                }

                                // These bytes identify the blurred result in Glide's disk cache.
                                // Changing the blur without changing this string would let Glide
                                // return old bitmaps from disk.
                                override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update("com.caldebex.fotor.facedance.AiFaceDanceStylesAdapter.blur20".toByteArray())
                            })
                            .into(coverImage)
                }
                if (userScalePlayerView?.visibility == View.VISIBLE) {
                    val videoPath = AiVideoDownloader.styleVideoFile(AiFaceDanceStyleKt.genVideoFileName(itemData) ?: "").path
                    if (videoPath != null) {
                        videoPlayerViewPost(videoPath)
                    }
                }

                videoCard.visibility = View.VISIBLE

                // Any earlier player is released before new ones are made, so rebinding the
                // selected card does not leave a second player attached.
                stopVideo()
                playerView.player = MediaPlayerFactory.createPlayer(itemView.context)
                userScalePlayerView.player = MediaPlayerFactory.createPlayer(itemView.context)
                // Both players loop the same source without end.
                playerView.player?.repeatMode = Player.REPEAT_MODE_ALL
                userScalePlayerView.player?.repeatMode = Player.REPEAT_MODE_ALL
                // userScalePlayerView stays at zero volume in both cases; only playerView's volume
                // follows isMuted.
                if (AdVideoDispatcher.instance.isMuted) {
                    playerView.player?.volume = 1f
                    userScalePlayerView.player?.volume = 0f
                } else {
                    playerView.player?.volume = 0f
                    userScalePlayerView.player?.volume = 0f
                }

                // A non-empty videoUri takes priority over the downloaded file. If neither gives a
                // source, no media item is set.
                if (videoUri != null && videoUri.isNotEmpty()) {
                    playerView.player?.setMediaItem(MediaItem.fromUri(videoUri))
                    userScalePlayerView.player?.setMediaItem(MediaItem.fromUri(videoUri))
                } else {
                    val videoFileName = AiFaceDanceStyleKt.genVideoFileName(itemData)
                    if (videoFileName != null) {
                        val videoPath = AiVideoDownloader.styleVideoFile(videoFileName).path
                        playerView.player?.setMediaItem(MediaItem.fromUri(videoPath))
                        userScalePlayerView.player?.setMediaItem(MediaItem.fromUri(videoPath))
                    }
                }
                // prepare only loads the media. Playback starts later, in the listener, once the
                // player is ready.
                playerView.player?.prepare()
                userScalePlayerView.player?.prepare()
                // The listener is attached to playerView's player only, and it starts both
                // players. Playback waits for STATE_READY and checks isSelectedAndEnabled again,
                // so a card deselected or disabled while buffering does not start.
                playerView.player?.addListener(object : Player.Listener {

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        if (playbackState == Player.STATE_READY && isSelectedAndEnabled()) {
                            playerView.player?.play()
                            userScalePlayerView.player?.play()
                        }
                    }

                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
                        thumbImage?.visibility = View.INVISIBLE
                    }

                })
            } else {
                // When not playing, every video-related view is hidden, including blurView and the
                // card.
                stopVideo()
                if (itemData.isCustomItem() && videoUri != null && videoUri.isNotEmpty()) {
                    replaceIcon.visibility = if (itemData.isCustomItem()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                } else {
                    replaceIcon.visibility = View.GONE
                }
                playerView.visibility = View.GONE
                userScalePlayerView.visibility = View.GONE
                blurView.visibility = View.GONE
                videoCard.visibility = View.GONE
            }
            selectedView.isSelected = itemData.selected
            if (nameText != null) {
                if (itemData.selected) {
                    nameText.setTextColor(nameText.context.getColor(com.tradplus.meditaiton.tools.R.color.white))
                } else {
                    nameText.setTextColor(nameText.context.getColor(R.color.color_a4a5a5))
                }
            }
            // Listeners are reattached on every bind so the captured itemData and position match
            // this bind. The position is the one passed in at bind time and is not refreshed if
            // items move without a rebind.
            itemView.setOnClickListener { view -> onRowClick(itemData, this@AiFaceDanceStylesAdapter, position, this, view) }
            silentIcon?.setOnClickListener { onSilentClick(it) }
            replaceIcon.setOnClickListener { onInfoClick(this@AiFaceDanceStylesAdapter, position, itemData, this, it) }
        }

        // Fits the user-scale player to the video's aspect ratio within the main player's width
        private fun videoPlayerViewPost(videoPath: String) {
            // Posted so playerView has been measured; before layout its width is 0. getVideoSize
            // runs on the UI thread here. Example: a 1920x1080 video in a 300px-wide player gives
            // scale 0.5625, so the view becomes 300x168; a 1080x1920 video gives 168x300.
            playerView.post {

                val videoMaxSize = playerView.width

                // When the size cannot be read, 1:1 is assumed, which makes the view a square of
                // the player's width.
                val videoSize = getVideoSize(videoPath) ?: Pair(1, 1)
                var vWidth = videoSize.first
                var vHeight = videoSize.second

                Log.d("videoMaxSize", "bindData() called videoMaxSize=$videoMaxSize")
                if(vWidth > vHeight){
                    val scale = vHeight*1f/vWidth*1f
                    val w = videoMaxSize * scale
                    userScalePlayerView?.layoutParams = userScalePlayerView.layoutParams.apply {
                        height = w.toInt()
                        width = videoMaxSize
                    }
                }else {
                    val scale = vWidth*1f/vHeight*1f
                    val w = videoMaxSize * scale
                    userScalePlayerView?.layoutParams = userScalePlayerView.layoutParams.apply {
                        width = w.toInt()
                        height = videoMaxSize
                    }
                }

            }
        }

        /**
         * In the only call, item and itemData are the same style; item is compared to boundStyle
         * to drop stale posts. User custom items shrink only to 12sp, others down to 2sp, both up
         * to 14sp in 1sp steps.
         */
        private fun applyTextAutoSize(item: AiFaceDanceStyle, holder: ItemHolder, itemData: AiFaceDanceStyle) {
            if (item != holder.boundStyle) {
                return
            }
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            if (itemData.isUserCustomItem()) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        nameText,
                        12,
                        14,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                )
            } else {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        nameText,
                        2,
                        14,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                )
            }
        }

        /**
         * Reads boundStyle when called rather than when bound, so the playback listener sees the
         * latest bind of this holder.
         */
        private fun isSelectedAndEnabled(): Boolean {
            return playEnabled && boundStyle?.selected == true
        }

        /**
         * Drops the tap when isFastClick(100) reports a repeat. The icon's selected state is
         * refreshed only on the next bind.
         */
        private fun onSilentClick(view: View) {
            if (FastClickUtils.isFastClick(100)) {
                return
            }
            val dispatcher = AdVideoDispatcher.instance
            dispatcher.setMuted(!dispatcher.isMuteEnabled);
        }

        /**
         * Reports holder.itemView rather than the tapped icon to onItemClick.
         */
        private fun onInfoClick(adapter: AiFaceDanceStylesAdapter, i: Int, itemData: AiFaceDanceStyle, holder: ItemHolder, view: View) {
            if (FastClickUtils.isFastClick(100)) {
                return
            }
            adapter.listener?.onItemClick(i, itemData, holder.itemView)
        }

        /**
         * Row taps use a longer 250 threshold, and taps on an already selected card are ignored. A
         * custom item without a videoUri goes to onItemClick. Every other card goes to
         * onItemAction, and only position i is rebound when it returns true.
         */
        private fun onRowClick(itemData: AiFaceDanceStyle, adapter: AiFaceDanceStylesAdapter, i: Int, holder: ItemHolder, view: View) {
            if (FastClickUtils.isFastClick(250)) {
                return
            }
            if (itemData.selected) {
                return
            }
            if (itemData.isCustomItem() && ((itemData.videoUri == null) || (itemData.videoUri?.isEmpty() == true))) {
                adapter.listener?.onItemClick(i, itemData, holder.itemView)
                return;
            }
            adapter.listener?.apply {
                if (onItemAction(i, itemData, holder.itemView)) {
                    adapter.notifyItemChanged(i)
                }
            }

        }
    }

    /**
     * Skips all of ItemHolder.bind, so boundStyle stays null and no player, cover or text is set;
     * only the row click is cleared.
     */
    private inner class SeparateItemHolder(view: View) : ItemHolder(view) {
        override fun bind(position: Int, itemData: AiFaceDanceStyle) {
            itemView.setOnClickListener(null)
        }
    }

    /**
     * onItemClick gets taps on the replace icon and on custom items without a video. onItemAction
     * gets taps on other unselected cards; returning true makes the adapter rebind that card.
     */
    abstract class ItemClickListener {
        abstract fun onItemClick(index: Int, style: AiFaceDanceStyle, view: View)

        abstract fun onItemAction(index: Int, style: AiFaceDanceStyle, view: View): Boolean
    }

}
