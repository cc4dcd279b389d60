/*
 * Binds AiAvatarStyle items into fixed-height cards that show a Glide-loaded cover and, for the
 * selected item at lastPosition whose video is available, play a preview clip once through a
 * freshly built ExoPlayer. Every bind releases the view's previous player before deciding whether
 * to build a new one. playerView tracks the view whose player was last started, and stopPlayVideo
 * rebinds lastPosition so convert re-evaluates that card.
 */
package com.caldebex.fotor.tools.avator.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.View
import androidx.cardview.widget.CardView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.AiVideoDownloader

class AIAvatarSelectStyleAdapter :
    BaseQuickAdapter<AiAvatarStyle, BaseViewHolder>(R.layout.item_ai_avatar_style_select) {

    /**
     * Set when a player reaches READY and starts; stopVideo clears it regardless of which view it
     * releases.
     */
    var playerView: PlayerView? = null
    /**
     * The only adapter position allowed to play; it is reset to -1 when that item's clip ends, so
     * a later rebind does not replay it.
     */
    var lastPosition = -1
    /**
     * Mutes only players built after it is set; a player already playing keeps its volume.
     */
    var silent = false

    override fun convert(helper: BaseViewHolder, item: AiAvatarStyle?) {
        helper.itemView.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Integer math, e.g. a 1080 px screen gives 1080 / 2 * 4 / 3 = 720, plus 8 dp.
            params.height = ScreenUtils.getScreenWidth() / 2 * 4 / 3 + 8f.dp()
            layoutParams = params
        }
        item ?: return
        // An item with id "-999999" shows only iv_business_lottie and hides layout_content; every
        // other item does the reverse.
        val isContentLottie = "-999999" == item.id
        helper.setVisible(R.id.layout_content, isContentLottie.not())
        helper.setVisible(R.id.iv_business_lottie, isContentLottie)
        // The new badge takes precedence over hot.
        if (item.showNew()) {
            helper.setVisible(R.id.iv_tip, true)
            helper.setImageResource(R.id.iv_tip, R.drawable.ic_avtar_left_new)
        } else if (item.isHot()) {
            helper.setVisible(R.id.iv_tip, true)
            helper.setImageResource(R.id.iv_tip, R.drawable.ic_avtar_left_hot)
        } else {
            helper.setVisible(R.id.iv_tip, false)
        }

        // isSelect values other than 0 and 1 hide both indicators.
        helper.setVisible(R.id.iv_select, item.isSelect == 0)
        helper.setVisible(R.id.iv_selected_lottie, item.isSelect == 1)

        helper.setText(R.id.tv_style_name, item.name)
        val iv = helper.getView<RoundedImageView>(R.id.imageBusiness)
        // Placeholder shown until the cover loads; onResourceReady hides it, and returning false
        // still lets Glide put the image into iv.
        helper.setVisible(R.id.iv_business_lottie_item, true)

        Glide.with(iv.context)
            .load(item.cover)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    helper.setVisible(R.id.iv_business_lottie_item, false)
                    return false
                }
            })
            .into(iv)

        val videoView = helper.getView<PlayerView>(R.id.videoView)
        val viewVideoCard = helper.getView<CardView>(R.id.viewVideoCard)

        if (canPlayVideo(item, helper).not()) {
            // stopVideo always nulls playerView, so the previous value is restored unless it
            // pointed at this recycled view, whose player was just released.
            val current = playerView
            stopVideo(videoView)
            if (current !== videoView) playerView = current
            viewVideoCard.visibility = View.GONE
            iv.visibility = View.VISIBLE
            return
        }
        iv.visibility = View.VISIBLE
        videoView.visibility = View.VISIBLE
        viewVideoCard.visibility = View.VISIBLE
        // A recycled view may still hold a player from an earlier item, so it is released before a
        // new one is built.
        stopVideo(videoView)

        videoView.player = ExoPlayer.Builder(videoView.context).build()
        // The clip plays once, and STATE_ENDED then brings the cover back.
        videoView.player?.repeatMode = Player.REPEAT_MODE_OFF
        if (silent) videoView.player?.volume = 0f
        val videoUrl = item.videoUrl
        // A remote URL wins over the local copy; if genVideoFileName returns null, no media item
        // is set and prepare runs without media.
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            videoView.player?.setMediaItem(MediaItem.fromUri(videoUrl))
        } else {
            // no remote URL: play the locally stored copy
            val fileName = item.genVideoFileName()
            if (fileName != null) {
                val path = AiVideoDownloader.styleVideoFile(fileName).path
                videoView.player?.setMediaItem(MediaItem.fromUri(path))
            }
        }
        videoView.player?.prepare()
        videoView.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        // Selection or lastPosition may have changed while preparing, so playback
                        // is checked again before starting.
                        if (canPlayVideo(item, helper)) {
                            videoView.player?.play()
                            playerView = videoView
                        }
                    }

                    Player.STATE_ENDED -> {
                        iv?.visibility = View.VISIBLE
                        viewVideoCard.visibility = View.GONE
                        // Only the playing position is reset, so a different position chosen
                        // meanwhile is kept.
                        if (lastPosition == helper.adapterPosition) {
                            lastPosition = -1
                        }
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // The cover is hidden only once a frame is on screen, so the card is never blank,
                // and INVISIBLE keeps its layout space.
                if (iv != null) {
                    iv.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun canPlayVideo(item: AiAvatarStyle, helper: BaseViewHolder): Boolean {
        // All three must hold: the video is available, the item is selected and its position is
        // the one that may play.
        return videoDownload(item) && item.isSelect == 1 && lastPosition == helper.adapterPosition
    }

    fun stopPlayVideo() {
        // convert then releases that card's player and builds a new one only if canPlayVideo still
        // holds for it.
        notifyItemChanged(lastPosition)
    }

    private fun stopVideo(view: PlayerView?) {
        if (view == null) return
        // The player is stopped and released before being detached, and playerView is cleared even
        // when it pointed at another view.
        view.player?.stop()
        view.player?.release()
        view.player?.clearMediaItems()
        view.player = null
        playerView = null
    }

    /**
     * True when a remote URL exists, otherwise whatever AiVideoDownloader.hasStyleVideo returns for
     * the generated file name.
     */
    fun videoDownload(aiAvatarStyle: AiAvatarStyle): Boolean {
        val videoUrl = aiAvatarStyle.videoUrl
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            return true
        }
        return AiVideoDownloader.hasStyleVideo(aiAvatarStyle.genVideoFileName())
    }
}
