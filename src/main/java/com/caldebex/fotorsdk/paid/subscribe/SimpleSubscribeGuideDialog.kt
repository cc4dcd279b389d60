/*
 * Shows a full-screen subscription prompt that loops a promotional video, with a shimmer skeleton
 * over the player until playback is ready. initView runs from onCreateView. It sizes the player
 * frame, builds a media3 player from MediaPlayerFactory on the shared cache, logs an impression
 * and wires the close and subscribe buttons, each of which logs a click. onStart makes the window
 * transparent and full screen, and onDismiss releases the player and the shared cache.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.databinding.DialogSimpleSubscribeGuideBinding
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.dp
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.SkeletonScreen

class SimpleSubscribeGuideDialog : DialogFragment() {

    /**
     * The binding is inflated on first access, which happens in initView, so it must not be read
     * before onCreateView.
     */
    private val binding: DialogSimpleSubscribeGuideBinding by lazy {
        DialogSimpleSubscribeGuideBinding.inflate(layoutInflater)
    }
    private var loadingSkeleton: SkeletonScreen? = null

    private fun initView() {
        val applicationContext = requireContext().applicationContext
        val flPlayerLayoutParams = binding.flPlayer.layoutParams as ViewGroup.MarginLayoutParams
        // The frame height is the screen width minus dp(96), divided by 1.4 and truncated by
        // toInt. For example, a width of 1080 with dp(96) at 288 gives 792 / 1.4 = 565.
        flPlayerLayoutParams.height = ((ScreenUtils.getScreenWidth() - dp(96)) / 1.4f).toInt()
        binding.flPlayer.layoutParams = flPlayerLayoutParams
        loadingSkeleton = SkeletonUtils.showLoadingSkeleton(binding.viewPlayer, R.layout.item_simple_skeleton, R.color.shimmer_color)
        val cache = ExoCacheManager.getSharedInstance().getCache(applicationContext)
        val player = MediaPlayerFactory.createPlayer(applicationContext, cache)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // On the first STATE_READY the listener removes itself, so any later ready
                // transition does not touch the skeleton again.
                if (playbackState == Player.STATE_READY) {
                    binding.viewPlayer.player?.removeListener(this)
                    loadingSkeleton?.hide()
                }
            }
        })
        binding.viewPlayer.player = player
        // playWhenReady starts playback on its own once the player is ready, and REPEAT_MODE_ALL
        // loops the single media item without end.
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.setMediaItem(MediaItem.fromUri(StaticUrls.getResourceUrl("interstitialAdProAlert.mp4")))
        player.prepare()

        // The escaped dollar signs keep a literal $ in the event name. This impression sends
        // action_type show with an empty button_position, and the click handlers below reuse the
        // same name with cancel or subscribe.
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$edit_timeout_popup", mapOf<String, Any>(
            "action_type" to "show",
            "position" to "remove_ads",
            "button_position" to "",
        ))

        binding.ivGuideClose.setOnClickListener {
            dismiss()
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$edit_timeout_popup", mapOf<String, Any>(
                "action_type" to "click",
                "position" to "remove_ads",
                "button_position" to "cancel",
            ))
        }
        binding.tvGuideGo.setOnClickListener {
            // Taps that FastClickUtils reports as fast are ignored before anything is dismissed,
            // logged or opened.
            if(FastClickUtils.isFastClick()) return@setOnClickListener
            dismiss()
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$edit_timeout_popup", mapOf<String, Any>(
                "action_type" to "click",
                "position" to "remove_ads",
                "button_position" to "subscribe",
            ))
            FOSubscribeHelper.handlerGoSubscribe(requireActivity(), "", true, "save_remove_ads")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setNavigationBarColor(Color.BLACK)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        release()
    }

    /**
     * This runs on every dismissal path, including both buttons. The player is stopped and
     * released before the shared ExoCacheManager cache it was built on is released.
     */
    private fun release() {
        loadingSkeleton?.hide()
        binding.viewPlayer.player?.apply {
            stop()
            release()
        }
        ExoCacheManager.getSharedInstance().releaseCache()
    }
}
