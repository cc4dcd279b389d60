/*
 * Overlays playback controls on a Media3 Player shown in a PlayerView: play/pause, a seek bar with
 * time labels, and mute and full-screen buttons. setPlayer moves the listener and the video tap
 * handler to the new player; player events then drive the play icon, a one-time auto-play once the
 * player is ready, and a 100 ms main-thread loop that refreshes time and progress while playing.
 * Mute state comes from the shared AdVideoDispatcher instance. Full screen hands the player to
 * VideoFullActivity, and launchedFullScreen makes the next window visibility change reattach the
 * player instead of pausing or auto-playing.
 */
package com.caldebex.fotor.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import com.caldebex.fotor.aigc.videoremove.VideoFullActivity
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.LayoutPlayerControllerBinding
import com.caldebex.fotor.utils.TimeUtils
import kotlin.math.abs

class DefaultPlayerController(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set) {

  var binding: LayoutPlayerControllerBinding? = null
    private set
  internal var controlListener: ControlListener? = null

  /**
   * Set by the full-screen button and cleared on the next visible window change, so hiding the
   * window for the full-screen activity does not pause the player.
   */
  private var launchedFullScreen = false

  private var player: Player? = null

  var playWhenReady: Boolean = false

  /**
   * Limits auto-play to one attempt per player; reset only by setPlayer.
   */
  private var autoPlayHandled = false

  var resetWhenEnd: Boolean = false

  private val logTag = DefaultPlayerController::class.java.simpleName

  private val playerListener: Player.Listener =
    object : Player.Listener {

      override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Log.d(logTag, "onIsPlayingChanged: $isPlaying")
        startProgressLoop()
        refreshPlayState()
      }

      override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Log.d(logTag, "onPlaybackStateChanged: $playbackState")
        if (playbackState == Player.STATE_READY) {
          tryAutoPlay()
        } else if (playbackState == Player.STATE_ENDED && resetWhenEnd) {
          resetPlayback()
        }
      }

      override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        Log.d(logTag, "onRenderedFirstFrame: ")
        syncProgress()
      }

      override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        updateMuteVisibility()
      }
    }

  /**
   * Handler on the main looper, so progress callbacks run on the UI thread; onDetachedFromWindow
   * cancels them.
   */
  private val progressHandler by lazy { Handler(Looper.getMainLooper()) }

  private fun pausePlayback() {
    player?.pause()
  }

  private fun startPlayback() {
    val player = player ?: return
    if (player.isPlaying) return

    when (player.playbackState) {
      Player.STATE_ENDED -> {
        player.seekTo(0)
        player.play()
      }

      Player.STATE_READY -> {
        // Within 82 ms of the end counts as finished, e.g. duration 10000 and position 9950 differ
        // by 50, so playback restarts from 0.
        val atEnd = abs(player.duration - player.currentPosition) < 82
        if (atEnd) {
          player.seekTo(0)
          player.play()
        } else {
          player.play()
        }
      }

      Player.STATE_IDLE -> {
        // Prepares only; playback starts later if the READY callback's tryAutoPlay applies.
        player.prepare()
      }

      Player.STATE_BUFFERING -> {
        player.play()
      }
    }
  }

  private fun resetPlayback() {
    player?.let {
      it.seekTo(0)
      it.pause()
    }
  }

  private var playerView: PlayerView? = null

  private fun attachPlayer() {
    playerView?.player = player
    clampSeekNearEnd()
    refreshPlayState()
    updateMuteState()
  }

  /**
   * Cancelling first keeps one loop running even though onIsPlayingChanged restarts it; the loop
   * ends once syncProgress reports the player is no longer ready and playing.
   */
  private fun startProgressLoop() {
    cancelProgressUpdates()
    if (syncProgress()) {
      progressHandler.postDelayed({ startProgressLoop() }, 100L)
    }
  }

  fun setPlayer(player: Player?, playerView: PlayerView? = null) {
    // The old player's listener and the tap handler are removed first, so the old player's events
    // no longer update this view.
    autoPlayHandled = false
    this.player?.removeListener(playerListener)
    this.playerView?.setOnClickListener(null)
    binding?.ivPlayerMute?.visibility = View.GONE
    cancelProgressUpdates()

    this.player = player
    this.playerView = playerView
    player?.addListener(playerListener)
    this.playerView?.setOnClickListener(playerViewClickListener)
    // A player that is already playing fires no isPlaying change, so the loop has to be started
    // here.
    if (this.player?.isPlaying == true) {
      startProgressLoop()
    }
    updateMuteVisibility()
    updateMuteState()
    refreshPlayState()
  }

  var floorTime = false

  fun updateTimeDisplay(
    current: Long,
    total: Long,
    updateProgress: Boolean = true,
    floor: Boolean = floorTime
  ) {
    binding?.tvCurrentTime?.text = TimeUtils.formatDuration(current, floor)
    binding?.tvVideoDuration?.text = TimeUtils.formatDuration(total, floor)

    if (updateProgress) {
      // Maps position onto the seek bar range, e.g. max 100, current 2500, total 10000 gives 25.
      binding?.sbPlayer?.progress = (binding!!.sbPlayer.max * (current.toFloat() / total)).toInt()
    }
  }

  fun setFullScreenVisible(isVisible: Boolean) {
    binding?.ivPlayerFull?.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  private fun updateMuteState() {
    binding?.ivPlayerMute?.isSelected = AdVideoDispatcher.instance.isMuted
    player?.let {
      it.volume = if (AdVideoDispatcher.instance.isMuted) 1f else 0f
    }
  }

  private fun updateMuteVisibility() {
    binding?.ivPlayerMute?.visibility = if (hasAudioTrack(player)) View.VISIBLE else View.GONE
  }

  private fun syncProgress(): Boolean {
    player?.let {
      // Position is capped at duration so the current time label never shows more than the total.
      updateTimeDisplay(minOf(it.currentPosition, it.duration), it.duration)
      if (it.playbackState == Player.STATE_READY && it.isPlaying) {
        return true
      }
    }
    return false
  }

  private fun refreshPlayState() {
    updatePlayIcon(player?.isPlaying == true)
  }

  fun updatePlayIcon(playing: Boolean) {
    binding?.ivPlay?.isSelected = playing
    binding?.ivPlayerStatus?.visibility = if (!playing) View.VISIBLE else View.GONE
  }

  private fun tryAutoPlay(): Boolean {
    // autoPlayHandled is set before the player checks, so a null or idle player uses up the one
    // attempt; true is returned only when startPlayback ran.
    if (playWhenReady && windowVisibility == VISIBLE && !autoPlayHandled) {
      autoPlayHandled = true
      val player = this.player
      if (player != null) {
        if (!player.isPlaying && player.playbackState != Player.STATE_IDLE) {
          startPlayback()
          return true
        }
      }
    }
    return false
  }

  private fun cancelProgressUpdates() {
    progressHandler.removeCallbacksAndMessages(null)
  }

  /**
   * Tapping the video reuses the play button's handler, so it gets the same debounce and toggle;
   * if controlEnable left that button without a listener, the tap does nothing.
   */
  private val playerViewClickListener =
    OnClickListener { v -> binding?.ivPlay?.callOnClick() }

  private val playButtonClickListener =
    OnClickListener { v ->
      if (FastClickUtils.isFastClick(200)) return@OnClickListener
      player?.let {
        if (it.isPlaying) {
          pausePlayback()
        } else {
          startPlayback()
        }
      }
    }

  private val muteClickListener =
    OnClickListener { v ->
      if (FastClickUtils.isFastClick(200)) return@OnClickListener
      AdVideoDispatcher.instance.toggleMute()
      updateMuteState()
    }

  private val fullClickListener =
    OnClickListener { v ->
      if (FastClickUtils.isFastClick()) return@OnClickListener
      val player = player ?: return@OnClickListener
      controlListener?.onToFull()
      var activity = context as? Activity ?: return@OnClickListener
      // The inline view drops the player before handing it on, so one player is not bound to two
      // views; attachPlayer binds it again on return.
      launchedFullScreen = true
      playerView?.player = null
      VideoFullActivity.launch(activity, player, playerView, allowFixedLandscape)
    }

  var controlEnable = true
  var allowFixedLandscape = true

  private val seekBarListener =
    object : SeekBar.OnSeekBarChangeListener {
      // While dragging, only the labels change; passing false keeps this from writing back into
      // the seek bar. Example: max 1000, progress 250, duration 8000 gives 2000 ms.
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val player = player ?: return
        if (player.duration <= 0) return
        val percent = progress.toFloat() / seekBar!!.max.toFloat()
        val seekToMs = (player.duration * percent).toLong()
        updateTimeDisplay(seekToMs, player.duration, false)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Playback stays paused after the seek; onStopTrackingTouch does not resume it.
        pausePlayback()
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        val percent = seekBar.progress.toFloat() / seekBar.max.toFloat()
        val player = player ?: return
        val seekToMs = (player.duration * percent).toLong()
        updateTimeDisplay(seekToMs, player.duration, false)
        player.seekTo(seekToMs)
      }
    }

  fun hasAudioTrack(player: Player?): Boolean {
    return player?.currentTracks?.groups?.any { it.type == C.TRACK_TYPE_AUDIO } == true
  }

  /**
   * When paused within 100 ms of the end, seeks back to 100 ms before the end (not below 0), e.g.
   * duration 5000 and position 4960 seek to 4900; otherwise it seeks to the current position.
   */
  fun clampSeekNearEnd() {
    player?.let { player ->
      if (!player.isPlaying) {
        val nearEnd = abs(player.duration - player.currentPosition) < 100
        val seekToMs =
          if (nearEnd) {
            maxOf(0L, player.duration - 100) // 0 or important seek to duration - 100millis
          } else {
            player.currentPosition
          }
        player.seekTo(seekToMs)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cancelProgressUpdates()
  }

  abstract class ControlListener {
    /**
     * Called before the full-screen launch, even when the context turns out not to be an Activity.
     */
    open fun onToFull() {}

    open fun onSeekStart() {}
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    val binding = LayoutPlayerControllerBinding.inflate(LayoutInflater.from(context), this)
    this.binding = binding
    // controlEnable is read only here; changing it after inflation leaves the listeners as they
    // are.
    if (controlEnable) {
      binding.ivPlay.setOnClickListener(playButtonClickListener)
      binding.ivPlayerFull.setOnClickListener(fullClickListener)
      binding.sbPlayer.setOnSeekBarChangeListener(seekBarListener)
      binding.ivPlayerMute.setOnClickListener(muteClickListener)
    }
    // The mute button stays hidden until updateMuteVisibility finds an audio track.
    binding.ivPlayerMute.visibility = View.GONE
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    if (visibility == VISIBLE) {
      // A failed auto-play also falls through to attachPlayer, so the view is rebound and the
      // player moved back from the last 100 ms.
      if (!launchedFullScreen && tryAutoPlay()) {
        updateMuteState()
      } else {
        launchedFullScreen = false
        attachPlayer()
      }
    } else {
      if (!launchedFullScreen) {
        pausePlayback()
      }
    }
  }

  fun setBottomHeight(height: Int) {
    binding?.viewBottomBarBg?.let { view ->
      val layoutParams = view.layoutParams as MarginLayoutParams
      layoutParams.height = height
      view.layoutParams = layoutParams
    }
  }

  fun setControlListener(l: ControlListener) {
    this.controlListener = l
  }

  fun setMarginHorizontal(marginHorizontal: Int) {
    val binding = this.binding ?: return
    with(binding.ivPlay) {
      val layoutParams = layoutParams as MarginLayoutParams
      layoutParams.marginStart = marginHorizontal
      this.layoutParams = layoutParams
    }
    with(binding.ivPlayerFull) {
      // The right margin goes to the full-screen icon when it is shown, otherwise to the duration
      // label, which is then the last item in the bar.
      when (visibility) {
        VISIBLE -> {
          val layoutParams = layoutParams as MarginLayoutParams
          layoutParams.marginEnd = marginHorizontal
          this.layoutParams = layoutParams
        }

        else -> {
          with(binding.tvVideoDuration) {
            val layoutParams = layoutParams as MarginLayoutParams
            layoutParams.marginEnd = marginHorizontal
            this.layoutParams = layoutParams
          }
        }
      }
    }
  }
}
