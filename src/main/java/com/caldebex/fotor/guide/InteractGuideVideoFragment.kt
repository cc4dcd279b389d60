/*
 * Guide page that plays a video from the item's res1Uri in a player sized to a 0.75 width/height
 * ratio. initView turns off the next step, clears the container and posts the player setup until
 * the container has been measured. The player is prepared but not started. On its first READY
 * state it seeks to 0 and turns the next step on; a tap on the next step starts playback. When the
 * video ends, the next button replaces the next-step button. The player is stopped and released on
 * detach.
 */
package com.caldebex.fotor.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.databinding.LayoutGuideVideoBinding

open class InteractGuideVideoFragment : InteractGuideFragment() {

    companion object FACTORY {
        fun newInstance(guideItem: InteractGuideItem): InteractGuideFragment {
            val bundle = bundleOf(InteractGuideFragment.guideItemKey() to guideItem)
            val fragment = InteractGuideVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True until the first READY state, so the seek to 0 happens only once.
     */
    private var isReplayPending = true
    /**
     * Stays null until the posted createPlayerView runs; onNextStepClick and onDetach both check
     * for this.
     */
    private var playerView: PlayerView? = null

    override fun initView() {
        super.initView()

        setNextStepEnabled(false)
        guideBinding().flContainer.removeAllViews()

        guideBinding().flContainer.post { createPlayerView() }
    }

    override fun setupContent() {
    }

    private fun createPlayerView() {
        if (isDetached) return

        // Example with dp(16f) at 16 pixels: a 400x600 container gives width 368 and ratio 0.61 <
        // 0.75, so the size is 368x490; a 400x400 container gives ratio 0.92, so the height
        // becomes 400 and the width 300.
        val initWidth = guideBinding().flContainer.getWidth() - dp(16f) * 2f
        val screenRatio = initWidth / guideBinding().flContainer.getHeight().toFloat()
        var targetWidth = initWidth
        var targetHeight = initWidth / 0.75f
        val ratio = 0.75f
        if (ratio < screenRatio) {
            targetHeight = guideBinding().flContainer.getHeight().toFloat()
            targetWidth = targetHeight * ratio
        }

        val binding = LayoutGuideVideoBinding.inflate(getLayoutInflater())
        val params = ConstraintLayout.LayoutParams(targetWidth.toInt(), targetHeight.toInt())
        params.startToStart = guideBinding().flContainer.getId()
        params.topToTop = guideBinding().flContainer.getId()
        params.endToEnd = guideBinding().flContainer.getId()
        params.bottomToBottom = guideBinding().flContainer.getId()

        // The params tie all four edges to flContainer, so the player is centred over the
        // container in the guide's root layout.
        guideBinding().getRoot().addView(binding.root, params)
        playerView = binding.viewPlayer
        setupPlayer()
    }

    private fun setupPlayer() {
        val context = requireContext()
        val exoPlayer = MediaPlayerFactory.createPlayer(context)
        exoPlayer.addListener(playerListener)
        playerView?.setPlayer(exoPlayer)

        // prepare loads the item without starting it; only onNextStepClick calls play.
        val mediaItem = MediaItem.fromUri(guideItem()!!.res1Uri)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    override fun onPageShown() {
    }

    override fun onNextStepClick() {
        // Returns unless the player exists and is BUFFERING or READY, so taps before setup or
        // after the video ends do nothing.
        if ((playerView == null || (playerView?.getPlayer()
                ?.getPlaybackState() != Player.STATE_BUFFERING)) && (playerView == null || (playerView?.getPlayer()
                ?.getPlaybackState() != Player.STATE_READY))
        ) {
            return
        }
        setTapHintVisible(false)
        setNextStepEnabled(false)
        stopNextStepAnimation()
        playerView?.getPlayer()?.play()
    }

    /**
     * Stops and releases the player on detach; the player was created in setupPlayer.
     */
    override fun onDetach() {
        super.onDetach()
        playerView?.getPlayer()?.let { player ->
            player.stop()
            player.release()
        }
    }

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    // The first time the video is ready, rewind it so playback starts from the beginning.
                    if (isReplayPending) {
                        isReplayPending = false
                        playerView?.getPlayer()?.seekTo(0L)
                    }
                    setNextStepEnabled(true)
                    startNextStepAnimation()
                }

                Player.STATE_ENDED -> {
                    // Once the video ends, the next-step button gives way to the next button.
                    guideBinding().tvNextStep.setVisibility(View.GONE)
                    guideBinding().tvNext.setVisibility(View.VISIBLE)
                }

                else -> {}
            }
        }
    }
}
