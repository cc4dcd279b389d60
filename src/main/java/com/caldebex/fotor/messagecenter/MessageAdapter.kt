/*
 * Binds message-center entries into rows that show a title, a formatted date, an optional
 * description and one media slot. The slot plays an MP4 through an ExoPlayer, loops a Lottie
 * animation loaded from a URL, shows a Glide-loaded icon, or is collapsed. The adapter creates a
 * MessageHolder for each row, convert passes each bean to bindData, and onViewRecycled calls
 * releaseViewHolder so a row's player and animation stop when the row leaves the screen. A
 * skeleton placeholder covers the player or Lottie view until that media reports it is ready.
 * Tapping the row or its "more" area records a tracking event and then jumps to the bean's
 * jumpUrl.
 */
package com.caldebex.fotor.messagecenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.widget.RatioFrameLayout
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.SkeletonScreen
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The same layout is inflated in onCreateDefViewHolder; convert binds only MessageHolder
 * instances.
 */
class MessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.message_content_item) {
    private var sourceType = "notification"
    /**
     * Common base so a holder can be bound from a possibly null bean.
     */
    abstract class IMessageHolder(itemView: View) : BaseViewHolder(itemView) {
        abstract fun bindData(bean: MessageBean?)
    }

    class MessageHolder(itemView: View) : IMessageHolder(itemView) {
        /**
         * Placeholder shown over the player or Lottie view for the current bind; hidden by the
         * readiness listeners or by releaseViewHolder.
         */
        private var skeletonScreen: SkeletonScreen? = null
        val titleView: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.date)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val image: ImageView = itemView.findViewById(R.id.image)
        val frameLayout: RatioFrameLayout = itemView.findViewById(R.id.image_layout)
        val rootView: View = itemView.findViewById(R.id.root_view)
        val moreView: View = itemView.findViewById(R.id.layout_more)
        val divider: View = itemView.findViewById(R.id.divider)
        val playerView: PlayerView = itemView.findViewById(R.id.viewPlayer)
        val lottieView: LottieAnimationView = itemView.findViewById(R.id.viewLottie)

        /**
         * With a null bean, every field keeps its previous content and only the "more" view
         * changes; it is hidden because jumpUrl reads as null.
         */
        override fun bindData(bean: MessageBean?) {
            bean?.run {
                titleView.text = title
                desc.text = content
                // createTime is formatted with a pattern taken from a string resource, in the
                // device's default locale.
                date.text = TimeUtils.millis2String(
                    createTime,
                    SimpleDateFormat(itemView.context.resources.getString(R.string.time_yyyy), Locale.getDefault())
                )
                desc.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Only a first guess; each media branch below sets the image visibility again.
                image.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                frameLayout.visibility = View.VISIBLE
                // A reused holder may still have a player, a running animation or a skeleton from
                // its previous bean, and these are cleared before the new media is set up.
                releaseViewHolder()

                var loadingTargetView: View? = null

                // Priority is MP4, then Lottie, then icon, then nothing; a bean flagged as MP4
                // that also has an iconUrl shows only the video.
                if (isMp4Media) {
                    playerView.visibility = View.VISIBLE
                    image.visibility = View.GONE
                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()
                    loadingTargetView = playerView
                    // 通过本地 sdk 创建播放器
                    val cacheDataSourceFactory = ExoCacheManager.getSharedInstance().getCache(itemView.context)
                    val player = MediaPlayerFactory.createPlayer(itemView.context, cacheDataSourceFactory)
                    playerView.player = player
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    player.playWhenReady = true
                    // The !! throws if an MP4 bean has no resourceUrl.
                    player.setMediaItem(MediaItem.fromUri(resourceUrl!!))
                    player.prepare()
                    // The listener removes itself at the first STATE_READY, so the skeleton is
                    // hidden once and later buffering during looping does not affect it.
                    player.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            if(playbackState == Player.STATE_READY) {
                                playerView.player?.removeListener(this)
                                skeletonScreen?.hide()
                            }
                        }
                    })
                } else if (isLottieMedia) {
                    playerView.visibility = View.GONE
                    image.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    loadingTargetView = lottieView
                    // An empty failure listener replaces Lottie's default failure handling, so a
                    // failed download leaves the view blank.
                    lottieView.setFailureListener { }
                    lottieView.cancelAnimation()
                    // Listeners from an earlier bind are cleared so that an old composition
                    // finishing cannot hide the new skeleton.
                    lottieView.removeAllAnimatorListeners()
                    lottieView.removeAllLottieOnCompositionLoadedListener()
                    lottieView.addLottieOnCompositionLoadedListener {
                        skeletonScreen?.hide()
                        lottieView.removeAllLottieOnCompositionLoadedListener()
                    }
                    // -1: repeat forever
                    lottieView.repeatCount = -1
                    lottieView.setAnimationFromUrl(resourceUrl)
                    lottieView.playAnimation()
                } else if (!iconUrl.isNullOrEmpty()) {
                    image.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                    lottieView.visibility = View.GONE
                    Glide.with(itemView.context)
                        .load(iconUrl)
                        .placeholder(R.drawable.fotor_placeholder_icon).into(image)
                } else {
                    image.visibility = View.GONE
                    playerView.visibility = View.GONE
                    lottieView.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                }

                // A skeleton is shown only for player or Lottie media; icons rely on Glide's
                // placeholder drawable.
                if (loadingTargetView != null) {
                    skeletonScreen = SkeletonUtils.showLoadingSkeleton(loadingTargetView, R.layout.item_simple_skeleton)
                }

                // The row and its "more" area share one click handler.
                listOf(
                    rootView,
                    moreView
                ).forEach {
                    it.setOnClickListener {
                        // Tracking is wrapped so that an analytics failure still lets the jump
                        // run.
                        try {
                            addSaEvent(draftId?.toString(), taskId)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Outside a FragmentActivity the click only records the event.
                        if (itemView.context is FragmentActivity) {
                            (itemView.context as? FragmentActivity)?.apply {
                                JumpHelper.jump(this, jumpUrl)
                            }
                        }
                    }
                    itemView.tag = taskId
                }

            }

            // "more" is shown only when there is a jumpUrl.
            moreView.visibility = if (bean?.jumpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Called at the start of every bind and when a row is recycled; the player is stopped,
         * emptied and then released.
         */
        fun releaseViewHolder() {
            this.playerView.player?.run {
                this.stop()
                this.clearMediaItems()
                this.release()
            }
            this.lottieView.cancelAnimation()
            skeletonScreen?.hide()
            skeletonScreen = null
        }

        /**
         * Page name is fixed to "notification", and null ids are sent as empty strings.
         */
        fun addSaEvent(draftId: String?, taskId: String?) {
            SAHelper.getInstance().trackNotification(true, "notification", draftId ?: "", taskId ?: "")
        }
    }

    override fun convert(helper: BaseViewHolder, bean: MessageBean?) {
        if (helper is MessageHolder) {
            helper.bindData(bean)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MessageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.message_content_item, parent, false)
        )
    }

    /**
     * Recycled rows release their media so offscreen rows do not keep playing.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MessageHolder) {
            holder.releaseViewHolder()
        }
    }

    override fun setNewData(list: MutableList<MessageBean>?) {
        super.setNewData(list)
    }
}
