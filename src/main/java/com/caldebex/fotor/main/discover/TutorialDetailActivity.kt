/*
 * Plays one tutorial's video with ExoPlayer and shows its title, expandable description and a row
 * of tool shortcuts. init reads the id extra and asks TutorialDetailViewModel to load it; the
 * tutorialLiveData observer then fills the text views, builds the feature list and creates the
 * player through initPlayer. From then on, playerListener drives the overlay state (loading,
 * error, play button or playing), restarts the progress ticker on progressHandler and totals
 * playedTime. Fullscreen is not a separate layout: animateVideoLayout animates the player's
 * ConstraintLayout params between the normal bounds and a centred, aspect-fitted rectangle.
 * Analytics events from the back button and the feature taps are queued as PendingAction and sent
 * once playback is stopped, so that the reported watch time includes the current run.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.jump.BeauTyJumper
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.viewmodel.TutorialDetailViewModel
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.fotor.tools.ToolsItemTypeMapping
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.widget.ExpandableTextView
import com.caldebex.fotorsdk.api.pojo.TutorialData
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ToolsTypeAssistant
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTutorialDetailBinding
import com.tradplus.ads.DensityUtils
import com.caldebex.fotor.utils.TimeUtils
import java.lang.ref.SoftReference
import kotlin.math.abs
import kotlin.math.max

/**
 * On a connection that is not Wi-Fi, loading is held back by allowLoading until the user starts
 * the video.
 */
class TutorialDetailActivity : BaseActivity() {
    companion object {
        private const val TAG = "TutorialDetailActivity"
        /**
         * Intent extra key for the tutorial id; init finishes the screen when this extra is null
         * or empty.
         */
        private const val NAME_STR = "id"

        @JvmStatic
        fun newIntent(context: Context, id: String): Intent {
            val intent = Intent(context, TutorialDetailActivity::class.java)
            intent.putExtra(NAME_STR, id)
            return intent
        }
    }

    private lateinit var binding: ActivityTutorialDetailBinding

    private lateinit var viewModel: TutorialDetailViewModel
    private lateinit var progressHandler: Handler

    /**
     * The running fullscreen transition; it is cancelled before a new one starts, so two
     * transitions never fight over the player's layout params.
     */
    private var animator: ValueAnimator? = null
    /**
     * Thumb used while the video plays. It is loaded once on first use and reused each time the
     * seek style switches.
     */
    private var thumbDrawable: Drawable? = null
    private var seekThumbDrawable: Drawable? = null
    /**
     * True between onFullscreenClick and onExitFullscreenClick; it gates seek bar enabling, the
     * time labels, elevation and back handling.
     */
    private var isFullscreen: Boolean = false

    /**
     * Set in onResume and cleared in onStop; STATE_READY only auto-plays while this is true.
     */
    @Volatile
    private var isVisible = false

    /**
     * Set by seekToEndIfNeeded when a finished video is re-seeked on resume, so the following
     * STATE_READY shows the play button instead of replaying; STATE_READY clears it again.
     */
    @Volatile
    private var isPlaybackEnded = false
    /**
     * Null means nothing is queued; queuePendingAction creates the list lazily and
     * flushPendingActions runs it and resets it to null.
     */
    private var pendingActions: MutableList<PendingAction>? = null

    // 累计播放时长（毫秒）
    private var playedTime = 0L

    /**
     * Reacts to ExpandableTextView toggles: it reveals the title and description that initContent
     * hid, and fades the description background with the toggle animation.
     */
    private val descToggleListener = object : ExpandableTextView.OnToggleListener {
        override fun onToggle(expanded: Boolean) {
            // 普通状态开始展开前，要显示描述
            if (binding.tvTutorialDesc.visibility == View.INVISIBLE) {
                // Posted so the views become visible on the next frame, after the text view has
                // started its toggle.
                binding.tvTutorialDesc.post {
                    binding.tvTutorialDesc.visibility = View.VISIBLE
                    binding.tvTutorialTitle.visibility = View.VISIBLE
                }
            }
            // Re-enables the toggle animation each time, so every later toggle animates.
            binding.tvTutorialDesc.setCancelAnim(false)
        }

        override fun onToggleProgress(animPercent: Float) {
            // animPercent runs with the toggle animation, so the backing view fades in step with
            // it.
            binding.viewTutorialDescBg.alpha = animPercent
        }
    }
    /**
     * Load policy that respects allowLoading: when loading is not allowed, it stops only once some
     * data is buffered. For example, with allowLoading false and 0 us buffered, the call still
     * reaches DefaultLoadControl, so a first chunk is fetched, but at 2,000,000 us buffered it
     * returns false.
     */
    private val loadControl: LoadControl = object : DefaultLoadControl() {
        override fun shouldContinueLoading(
            playbackPositionUs: Long,
            bufferedDurationUs: Long,
            playbackSpeed: Float
        ): Boolean {
            // 非 WIFI 连接下，不加载数据
            if (!allowLoading) {
                // With nothing buffered yet, the default policy still decides, so the first frame
                // can load even off Wi-Fi.
                if (bufferedDurationUs > 0) {
                    return false
                }
            }
            return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
        }
    }
    /**
     * Central playback callback: it maps player state onto the overlay views, keeps the progress
     * ticker running only while playing, and closes each watch segment into playedTime.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Log.d(TAG, "onIsPlayingChanged: $isPlaying")
            scheduleVideoProgress()
            if (isPlaying) {
                // Marks where this playing segment began; the matching pause adds the distance
                // travelled to playedTime.
                binding.viewPlayer.player?.let { lastPosition = it.currentPosition }
                showPausedState()
            } else {
                showPlayButton()
                binding.viewPlayer.player?.let {
                    // Adds the watched span of this segment, for example a pause at 9500 ms after
                    // starting at 2000 ms adds 7500; a backward seek could make the span negative,
                    // so the total is clamped at zero.
                    playedTime = playedTime.plus(it.currentPosition - lastPosition).coerceAtLeast(0L)
                }
                // Queued analytics are only sent here, once playing stops, so their reported
                // played time covers the segment that just ended.
                flushPendingActions()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Log.d(TAG, "onPlaybackStateChanged: $playbackState")
            when (playbackState) {
                Player.STATE_READY -> {
                    // Autoplay needs all three conditions: the screen is in the foreground, this
                    // READY is not the resume-after-end re-seek, and loading is allowed (Wi-Fi, or
                    // the user has already pressed play).
                    if (isVisible && !isPlaybackEnded && allowLoading) {
                        showPausedState()
                        binding.viewPlayer.player?.play()
                        updateVideoMute()
                    } else {
                        showPlayButton()
                    }
                    // Cleared after one READY, so only the first READY after seekToEndIfNeeded is
                    // suppressed.
                    isPlaybackEnded = false
                }
                // IDLE with a playerError means the preparation failed, so the reload view is
                // shown; otherwise the player was simply stopped.
                Player.STATE_IDLE -> binding.viewPlayer.player?.let {
                    if (it.playerError != null) {
                        showNetworkError()
                    } else {
                        showPlayButton()
                    }
                }
                Player.STATE_ENDED -> {
                    showPlayButton()
                    updateProgress()
                }
                Player.STATE_BUFFERING -> {
                    // isBuffering starts true, so the very first BUFFERING keeps the loading
                    // animation from showLoading; every later BUFFERING switches to the playing
                    // overlay instead.
                    if (!isBuffering) {
                        showPausedState()
                    }
                    isBuffering = false
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Log.d(TAG, "onPlayerError: onPlayerError: ${error.message}")
            showNetworkError()
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            Log.d(TAG, "onRenderedFirstFrame: ")
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            Log.d(TAG, "onVideoSizeChanged: ")
            // The first known video size sets the initial player bounds; layoutPlayer ignores
            // later calls once the view already has a real width.
            layoutPlayer(videoSize.width, videoSize.height)
            updateVideoMute()
            updateMuteVisibility()
        }
    }

    /**
     * False when the player was prepared off Wi-Fi; startVideo sets it to true, so an explicit
     * play lifts the restriction. Volatile because loadControl reads it from the player's loading
     * thread.
     */
    @Volatile
    private var allowLoading = true
    /**
     * One-shot flag consumed by the first STATE_BUFFERING callback, see playerListener.
     */
    private var isBuffering = true
    private val reloadClickListener = View.OnClickListener { view: View -> onReloadClick(view) }
    private val touchListener = View.OnTouchListener { view: View, event: MotionEvent ->
        togglePlayOnTouch(event)
    }

    /**
     * Player position in ms at the start of the current playing segment, used to compute
     * playedTime.
     */
    private var lastPosition = -1L
    /**
     * Seek bar positions are fractions of sbSeek.max; dragging only updates the labels, and the
     * actual seek happens once on release.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.viewPlayer.player?.run {
                if (duration > 0) {
                    // For example, progress 250 of max 1000 with a 60000 ms duration shows 15000
                    // ms.
                    val percent = progress.toFloat() / seekBar!!.max
                    val time = (percent * duration).toLong()
                    updateTimeLabels(duration, time)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Pausing while the user drags keeps the ticker from overwriting the thumb position.
            pauseVideo()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            binding.viewPlayer.player?.run {
                if (duration > 0) {
                    val percent = seekBar.progress.toFloat() / seekBar.max
                    val time = (percent * duration).toLong()
                    updateTimeLabels(duration, time)
                    // Seek and resume together, so releasing the thumb always continues playback
                    // from the chosen point, even from ENDED.
                    seekTo(time)
                    startVideo()
                }
            }
        }
    }

    private val muteClickListener = View.OnClickListener { view: View? -> onMuteClick(view) }
    private val fullscreenClickListener =
        View.OnClickListener { view: View? -> onFullscreenClick(view) }
    private val exitFullscreenClickListener =
        View.OnClickListener { view: View? -> onExitFullscreenClick(view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor = Color.TRANSPARENT
        init()
    }

    /**
     * Runs every queued action once, then drops the list so nothing is reported twice.
     */
    private fun flushPendingActions() {
        pendingActions?.forEach { it.run() }
        pendingActions = null
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onPause() {
        super.onPause()
        // Releases early when the screen is closing, instead of waiting for onDestroy; release
        // also copes with a second call, because the player is already null by then.
        if (isFinishing) {
            release()
        }
    }

    override fun onResume() {
        super.onResume()
        isVisible = true
        // A video that finished while in the background is re-seeked near its end, so returning
        // shows the last frame with a play button rather than replaying.
        seekToEndIfNeeded()
    }

    override fun onBackInvoke() {
        // In fullscreen, back exits fullscreen through the same click path as the exit button, and
        // the screen stays open.
        if (isFullscreen) {
            binding.ivUnfull.callOnClick()
            return
        }
        super.onBackInvoke()
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        isVisible = false
        pauseVideo()
    }

    private fun setFeaturesVisible(visible: Boolean) {
        binding.tvFeaturesDesc.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rvFeatures.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Overlay for the initial load and for reloads: a clickable spinner covers the player, and the
     * play button, seek bar, error view and time labels are hidden.
     */
    private fun showLoading() {
        binding.lottieLoading.isClickable = true
        binding.ivPlay.visibility = View.INVISIBLE
        binding.sbSeek.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.VISIBLE
        binding.layoutNetwork.root.visibility = View.GONE
        startLoadingAnim()
        setTimeVisible(false)
    }

    private fun showNetworkError() {
        binding.ivPlay.visibility = View.INVISIBLE
        binding.sbSeek.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.INVISIBLE
        binding.layoutNetwork.root.visibility = View.VISIBLE
        stopLoadingAnim()
        setTimeVisible(false)
    }

    /**
     * Paused or stopped overlay: it shows the play button, the thicker seek track and, in
     * fullscreen only, the time labels.
     */
    private fun showPlayButton() {
        binding.ivPlay.visibility = View.VISIBLE
        binding.lottieLoading.visibility = View.GONE
        binding.layoutNetwork.root.visibility = View.GONE
        applyNormalSeekStyle()
        stopLoadingAnim()
        setTimeVisible(isFullscreen)
    }

    /**
     * Playing overlay: it hides the play button and labels and uses the thin 2 dp track with the
     * playing thumb.
     */
    private fun showPausedState() {
        binding.ivPlay.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.GONE
        binding.layoutNetwork.root.visibility = View.GONE
        applyFullscreenSeekStyle()
        stopLoadingAnim()
        setTimeVisible(false)
    }

    private fun setTimeVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvCurrentTime.visibility = visibility
        binding.viewTimeSeparate.visibility = visibility
        binding.tvDuration.visibility = visibility
    }

    private fun updateMuteVisibility() {
        val groups = binding.viewPlayer.player?.currentTracks?.groups?.size ?: 0
        // More than one track group, for example video plus audio, is taken to mean there is sound
        // to mute; a video-only stream hides the button.
        val showMute = groups > 1
        binding.ivMute.visibility = if (showMute) View.VISIBLE else View.GONE
    }

    private fun startLoadingAnim() {
        // Returns early so repeated showLoading calls do not restart the animation from its first
        // frame.
        if (binding.lottieLoading.isAnimating) {
            return
        }
        binding.lottieLoading.imageAssetsFolder = "anims/video_loading_lottie/images"
        binding.lottieLoading.setAnimation("anims/video_loading_lottie/lottie.json")
        binding.lottieLoading.repeatCount = LottieDrawable.INFINITE
        binding.lottieLoading.setFailureListener { throwable: Throwable? ->
            throwable?.printStackTrace()
        }
        binding.lottieLoading.playAnimation()
    }

    private fun stopLoadingAnim() {
        binding.lottieLoading.removeAllAnimatorListeners()
        binding.lottieLoading.cancelAnimation()
    }

    private fun openToolScheme(tool: ToolsItem) {
        var scheme = tool.scheme
        // Schemes starting with "beauty", in any case, get the BeauTyJumper.FOR_RESULT_KEY flag
        // appended as "&key=true"; every other scheme is passed to JumpHelper unchanged.
        if (tool.scheme.startsWith("beauty", ignoreCase = true)) {
            scheme = tool.scheme + "&" + BeauTyJumper.FOR_RESULT_KEY + "=" + "true"
        }
        JumpHelper.jump(this, scheme)
    }

    private fun init() {
        val id = intent.getStringExtra(NAME_STR)
        // Without an id there is nothing to load. This returns before progressHandler is set,
        // which is why release checks isInitialized.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        // Main-looper handler, so the progress ticks can touch the views directly.
        progressHandler = Handler(Looper.getMainLooper())
        viewModel =
            ViewModelProvider(this).get(
            TutorialDetailViewModel::class.java)

        viewModel.loadTutorial(id)

        binding.ivPlay.setOnTouchListener(touchListener)
        binding.viewPlayer.setOnTouchListener(touchListener)
        binding.sbSeek.setOnSeekBarChangeListener(seekBarListener)
        binding.layoutNetwork.noFollowDiscover.setOnClickListener(reloadClickListener)
        binding.ivFull.setOnClickListener(fullscreenClickListener)
        binding.ivUnfull.setOnClickListener(exitFullscreenClickListener)
        binding.viewPlayer.setOnTouchListener(touchListener)
        binding.ivMute.setOnClickListener(muteClickListener)
        binding.ivBack.setOnClickListener { view: View? -> onBackClick(view) }

        initNetworkView()

        initContent()

        // The loading overlay stays up until the first player state or an error callback replaces
        // it.
        showLoading()
    }

    private fun updateSeekEnabled() {
        // The seek bar and exit button only respond in fullscreen; in the normal layout the bar
        // only shows progress.
        binding.sbSeek.isEnabled = isFullscreen
        binding.ivUnfull.isEnabled = isFullscreen
    }

    private fun updateElevation() {
        // 动画结束后，才把全屏的遮罩关闭
        val elevation = (if (isFullscreen) 10f else 0f)
        // Raised views draw above the page content while the player grows; animateVideoLayout
        // raises them at the start of entering fullscreen and lowers them at the end of leaving
        // it.
        binding.viewPlayerBg.elevation = elevation
        binding.viewPlayer.elevation = elevation
        binding.sbSeek.elevation = elevation
        binding.ivPlay.elevation = elevation
        binding.tvCurrentTime.elevation = elevation
        binding.tvDuration.elevation = elevation
        binding.viewTimeSeparate.elevation = elevation
        binding.ivUnfull.elevation = elevation
        binding.ivMute.elevation = elevation
    }

    private fun updateTimeLabels(duration: Long, time: Long) {
        binding.tvDuration.text = TimeUtils.formatDuration(duration)
        binding.tvCurrentTime.text = TimeUtils.formatDuration(time)
    }

    private fun updateProgress(): Boolean {
        val player = binding.viewPlayer.player ?: return false
        val position = player.currentPosition
        val duration = player.duration
        // Fraction of the video played, for example 30000 ms of 120000 ms gives 0.25, and with
        // sbSeek.max of 1000 that sets progress 250.
        val progress = position.toFloat() / duration
        updateTimeLabels(duration, position)
        binding.sbSeek.progress = (progress * binding.sbSeek.max).toInt()
        // The return value tells scheduleVideoProgress whether to keep ticking; it is true only
        // while READY and actually playing.
        return player.playbackState == Player.STATE_READY && player.isPlaying
    }

    private fun scheduleVideoProgress() {
        // Any queued tick is dropped first, so each call leaves at most one pending tick.
        progressHandler.removeCallbacksAndMessages(null)
        val shouldUpdate = updateProgress()
        if (!shouldUpdate) {
            return
        }
        // Re-arms every 500 ms; the chain ends at the first tick where updateProgress reports that
        // playback is not running.
        progressHandler.postDelayed({ scheduleVideoProgress() }, 500)
    }

    private fun queuePendingAction(event: String, data: TutorialData, funcKeys: List<String>?) {
        // Created lazily; flushPendingActions sets it back to null after sending.
        if (pendingActions == null) {
            this.pendingActions = mutableListOf()
        }
        pendingActions?.add(PendingAction(this, event, data, funcKeys))
    }

    private fun animateVideoLayout(toFullscreen: Boolean) {
        updateSeekEnabled()
        // Target bounds come from the root view; the player is centred and aspect-fitted inside
        // them.
        val parentWidth = binding.root.width
        val parentHeight = binding.root.height
        val paddingV: Float = ((binding.root.height - parentHeight) * 0.5f)
        val containerRatio = parentWidth.toFloat() / parentHeight.toFloat()

        // Callers return early when there is no player, so this requires a player to be set.
        val exoPlayer = requireNotNull(binding.viewPlayer.player)
        val videoSize = exoPlayer.videoSize
        val videoRatio = videoSize.width.toFloat() / videoSize.height

        val originRect = RectF(
            binding.viewPlayer.left.toFloat(),
            binding.viewPlayer.top.toFloat(),
            binding.viewPlayer.right.toFloat(),
            binding.viewPlayer.bottom.toFloat()
        )

        // Captures the normal, non-fullscreen bounds on the first transition only; videoRect is
        // then the target whenever fullscreen is left.
        if (videoRect.width() <= 0f) {
            videoRect.set(originRect)
        }

        // Exiting keeps videoRect as the target; entering replaces it with the fitted fullscreen
        // rectangle.
        val highestRect = RectF(videoRect)
        if (toFullscreen) {
            var targetHeight: Float = parentWidth.toFloat() / videoRatio
            val targetWidth: Int
            // A video narrower than the container fills its height, otherwise it fills its width.
            // For example, with a root of 1080x2340 (ratio about 0.46) and a 16:9 video (about
            // 1.78), the width is 1080 and the height about 607, centred with top about 866.
            if (videoRatio < containerRatio) {
                targetWidth = (videoRatio * parentHeight).toInt()
                targetHeight = parentHeight.toFloat()
            } else {
                targetWidth = parentWidth
            }
            val paddingH: Float = (parentWidth - targetWidth) / 2.0f
            val left: Float = paddingH
            val top: Float = (parentHeight - targetHeight) / 2.0f + paddingV
            highestRect.set(left, top, targetWidth + left, targetHeight + top)
        }

        // Entering fades the fullscreen controls from 0 to 1; exiting fades them from 1 to 0.
        val startAlpha = if (toFullscreen) 0f else 1f
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animation: ValueAnimator ->
                val anim = (animation.animatedValue as Float)
                // Interpolates centre and size rather than edges, then turns them back into
                // margins, so the player grows about its centre from originRect to highestRect.
                val left =
                    (highestRect.centerX() - originRect.centerX()) * anim + originRect.centerX()
                val top =
                    (highestRect.centerY() - originRect.centerY()) * anim + originRect.centerY()
                val width = (highestRect.width() - originRect.width()) * anim + originRect.width()
                val height =
                    (highestRect.height() - originRect.height()) * anim + originRect.height()
                val marginStart = (left - width * 0.5f).toInt()
                val topMargin = (top - height * 0.5f).toInt()
                val layoutParams =
                    binding.viewPlayer.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
                layoutParams.marginStart = marginStart
                layoutParams.topMargin = topMargin
                binding.viewPlayer.layoutParams = layoutParams

                // abs(anim - startAlpha) gives anim when entering and 1 - anim when exiting.
                val alpha = abs(anim - startAlpha)
                binding.viewPlayerBg.alpha = alpha
                binding.sbSeek.alpha = alpha
                binding.ivUnfull.alpha = alpha
                binding.tvCurrentTime.alpha = alpha
                binding.viewTimeSeparate.alpha = alpha
                binding.tvDuration.alpha = alpha
                // Once fully faded out, which happens only at the end of an exit, the controls
                // become GONE so they take no touches.
                if (binding.viewPlayerBg.alpha <= 0f) {
                    binding.viewPlayerBg.visibility = View.GONE
                    binding.sbSeek.visibility = View.GONE
                    binding.ivUnfull.visibility = View.GONE
                    binding.tvCurrentTime.visibility = View.GONE
                    binding.viewTimeSeparate.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                } else {
                    binding.viewPlayerBg.visibility = View.VISIBLE
                    binding.sbSeek.visibility = View.VISIBLE
                    binding.ivUnfull.visibility = View.VISIBLE
                    // The time labels appear only in fullscreen while paused, matching
                    // setTimeVisible in showPlayButton.
                    val timeVisible = isFullscreen && binding.ivPlay.isShown
                    binding.tvCurrentTime.visibility = if (timeVisible) View.VISIBLE else View.GONE
                    binding.viewTimeSeparate.visibility =
                        if (timeVisible) View.VISIBLE else View.GONE
                    binding.tvDuration.visibility = if (timeVisible) View.VISIBLE else View.GONE
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator?.removeAllUpdateListeners()
                    animator?.removeAllListeners()
                    // Listeners are removed so this animator cannot fire again; when leaving
                    // fullscreen, elevation is dropped only after the shrink, so the player stays
                    // on top while it animates.
                    if (!isFullscreen) {
                        updateElevation()
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // When entering fullscreen, elevation is raised before the first frame, so the
                    // growing player covers the page from the start.
                    if (isFullscreen) {
                        updateElevation()
                    }
                }
            })
        }
        animator?.start()
    }

    /**
     * Normal player bounds, empty until the first fullscreen transition fills them.
     */
    private val videoRect = RectF()

    /**
     * Thin 2 dp track with 10 dp vertical padding inside a 24 dp bar; shown while the video is
     * playing.
     */
    private fun applyFullscreenSeekStyle() {
        binding.sbSeek.layoutParams.height = DensityUtils.dpToPxF(24f).toInt()
        binding.sbSeek.setPadding(
            DensityUtils.dpToPxF(2f).toInt(),
            DensityUtils.dpToPxF(10f).toInt(),
            DensityUtils.dpToPxF(2f).toInt(),
            DensityUtils.dpToPxF(10f).toInt()
        )
        binding.sbSeek.maxHeight = DensityUtils.dpToPxF(2f).toInt()
        if (thumbDrawable == null) {
            thumbDrawable =
                ContextCompat.getDrawable(this, R.drawable.drawable_tutorial_playing_thumb)
        }
        binding.sbSeek.thumb = thumbDrawable
    }

    /**
     * Thicker 8 dp track with its own thumb; shown whenever playback is paused or stopped.
     */
    private fun applyNormalSeekStyle() {
        binding.sbSeek.layoutParams.height = DensityUtils.dpToPxF(24f).toInt()
        binding.sbSeek.setPadding(
            DensityUtils.dpToPxF(4f).toInt(),
            DensityUtils.dpToPxF(5f).toInt(),
            DensityUtils.dpToPxF(4f).toInt(),
            DensityUtils.dpToPxF(5f).toInt()
        )
        binding.sbSeek.maxHeight = DensityUtils.dpToPxF(8f).toInt()
        if (seekThumbDrawable == null) {
            seekThumbDrawable =
                ContextCompat.getDrawable(this, R.drawable.drawable_tutorial_play_seek_thumb)
        }
        binding.sbSeek.thumb = seekThumbDrawable
    }

    /**
     * Only acts when the player reached STATE_ENDED; any other state is left as it is.
     */
    private fun seekToEndIfNeeded() {
        val player = binding.viewPlayer.player ?: return
        if (player.playbackState != Player.STATE_ENDED) {
            return
        }
        isPlaybackEnded = true
        // Seeking a little before the end produces a READY callback, which isPlaybackEnded turns
        // into the play-button overlay.
        player.seekTo(player.duration - 40)
    }

    private fun initFeatures(data: TutorialData) {
        val funcKeys: List<String>? = data.funcKey
        val tools: MutableList<ToolsItem> = mutableListOf()
        funcKeys?.forEach { key ->
            try {
                // Keys that ToolsTypeAssistant cannot map are skipped; any exception for a single
                // key is logged and skips only that key.
                val type = ToolsTypeAssistant.from(key) ?: return@forEach

                val event: String = type.name
                // The title, scheme and icon tables are all indexed by the enum ordinal, so they
                // must stay in the same order as the type's constants.
                val title = ToolsItemTypeMapping.allTitles[type.ordinal]
                val scheme = ToolsItemTypeMapping.allSchemes[type.ordinal]
                val toolDrawable = ToolsItemTypeMapping.allIcons[type.ordinal]

                val tool = ToolsItem(toolDrawable, scheme, title, event, type)
                tools.add(tool)
            } catch (throwable: Throwable) {
                Log.e(TAG, "initFeatures: ", throwable)
            }
        }

        val adapter = TutorialFeatureAdapter()
        adapter.setNewData(tools)

        binding.rvFeatures.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val itemAnimator = binding.rvFeatures.itemAnimator
        // Change animations are turned off so item updates rebind in place without cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.rvFeatures.adapter = adapter
        // Each tap goes through onFeatureClick, which opens the tool and queues a "click"
        // analytics action.
        adapter.setOnItemClickListener { baseAdapter, view: View, position: Int ->
            onFeatureClick(adapter, data, baseAdapter, view, position)
        }

        setFeaturesVisible(true)
    }

    /**
     * Sets up the shared error layout: its text, image and reload button, a black clickable
     * background that blocks touches to the player, and 80 dp side margins for the tip.
     */
    private fun initNetworkView() {
        binding.layoutNetwork.textErr.text =
            getString(R.string.tutorial_detail_network_error_tip)
        binding.layoutNetwork.noFollowImage.setImageResource(R.drawable.pic_error_default)
        binding.layoutNetwork.noFollowDiscover.setBackgroundResource(R.drawable.bg_tutorital_detail_error_btn)
        binding.layoutNetwork.noFollowDiscover.text =
            getString(R.string.tutorial_detail_network_error_btn)

        binding.layoutNetwork.root.isClickable = true
        binding.layoutNetwork.root.setBackgroundColor(Color.BLACK)

        val tvTipLayoutParams = binding.layoutNetwork.textErr.layoutParams as LinearLayout.LayoutParams
        tvTipLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        tvTipLayoutParams.leftMargin = DensityUtils.dpToPxF(80f).toInt()
        tvTipLayoutParams.rightMargin = DensityUtils.dpToPxF(80f).toInt()
        binding.layoutNetwork.textErr.layoutParams = tvTipLayoutParams
    }

    private fun updateVideoMute() {
        // The button's selected state mirrors the shared AdVideoDispatcher flag.
        binding.ivMute.isSelected = AdVideoDispatcher.instance.isMuteEnabled
        val player = binding.viewPlayer.player
        if (!AdVideoDispatcher.instance.isMuteEnabled) {
            player?.setVolume(0f)
        } else {
            player?.setVolume(1f)
        }
    }

    private fun initContent() {
        // Code 1 means loading failed; the reload view is shown and the rest of the page is not
        // filled in.
        viewModel.tutorialLiveData.observe(this) { viewModelNotifier: ViewModelNotifier<TutorialData> ->
            if (viewModelNotifier.code == 1) {
                showNetworkError()
                return@observe
            }
            // Title and description stay hidden until descToggleListener reveals them on the first
            // toggle.
            binding.tvTutorialDesc.visibility = View.INVISIBLE
            binding.tvTutorialTitle.visibility = View.INVISIBLE

            binding.tvTutorialTitle.text = viewModelNotifier.data!!.title
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.tvTutorialTitle,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            // The title shrinks in steps of 1 sp, from 16 sp down to 1 sp, to fit its bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvTutorialTitle,
                1,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

            binding.tvTutorialDesc.textSize = 14
            binding.tvTutorialDesc.setContentTextColor(Color.parseColor("#FFA4A5A5"))
            binding.tvTutorialDesc.setExpandTextColor(Color.parseColor("#FF666666"))
            binding.tvTutorialDesc.setExpandDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_tuorial_more))
            binding.tvTutorialDesc.setCollapseDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_tuorial_pack_up))
            binding.tvTutorialDesc.expandLabel = getString(R.string.tutorial_detail_desc_expand)
            binding.tvTutorialDesc.setCollapseLabel(getString(R.string.tutorial_detail_desc_collapse))
            binding.tvTutorialDesc.setToggleListener(descToggleListener)
            binding.tvTutorialDesc.setContentText(viewModelNotifier.data!!.details, true)

            initFeatures(viewModelNotifier.data!!)

            initPlayer(viewModelNotifier.data!!)

            // The "show" event is sent at once with position -1; it is not queued as a
            // PendingAction.
            val id = viewModelNotifier.data!!.id
            if (id.isNullOrEmpty()) {
                return@observe
            }
            val funcKey: List<String?> = viewModelNotifier.data!!.funcKey ?: mutableListOf()
            SAHelper.instance.trackTutorialClick("show", id, funcKey, -1)
        }
        // Any error from the ViewModel shows the reload view.
        viewModel.throwableLiveData.observe(this) { throwable: Throwable? ->
            showNetworkError()
        }
    }

    private fun initPlayer(data: TutorialData) {
        // Downloads go through the shared cache, so replays and reloads can read cached bytes;
        // redirects between http and https are followed.
        val upStreamDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(CacheManager.getInstance().getCache())
            .setUpstreamDataSourceFactory(upStreamDataSourceFactory)
        val player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory))
            .setLoadControl(loadControl)
            .build()
        // On a reload, the previous player is detached and released before the new one takes the
        // view.
        binding.viewPlayer.player?.run {
            removeListener(playerListener)
            release()
        }
        binding.viewPlayer.player = player
        binding.viewPlayer.player?.addListener(playerListener)
        binding.viewPlayer.player?.setMediaItem(MediaItem.fromUri(data.videoUrl!!))
        // Read before prepare so loadControl sees the correct policy from the first load request.
        allowLoading = NetworkUtils.isWifiConnected()
        binding.viewPlayer.player?.prepare()
    }

    private fun layoutPlayer(width: Int, height: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        // 如果已经设置了结果，则放弃设置
        val minResetWidth: Boolean = binding.viewPlayer.width > DensityUtils.dpToPxF(2f)
        // A width above 2 dp means the size was already set, so later size changes do not move the
        // player.
        if (minResetWidth) {
            return
        }
        // 需要计算最小尺寸，必须基于 Tutorial 显示之后
        if (binding.tvTutorialTitle.top <= 0) {
            // The title's position defines the space available; until it is laid out, this retries
            // every 20 ms.
            binding.tvTutorialTitle.postDelayed({ layoutPlayer(width, height)}, 20)
            return
        }
        // 确保 标题栏的大小已经有效
        if (binding.viewTopBarAnchor.bottom < 0) {
            binding.tvTutorialTitle.postDelayed({ layoutPlayer(width, height) }, 20)
            return
        }
        // Space available is the gap between the top bar anchor and the title, minus a 20 dp gap,
        // across the full screen width.
        val minHeight = binding.tvTutorialTitle.top - binding.viewTopBarAnchor.bottom - DensityUtils.dpToPxF(20f).toInt()
        val minWidth = ScreenUtils.getScreenWidth()
        val activityRatio = minWidth.toFloat() / minHeight
        val videoRatio = width.toFloat() / height
        val layoutParams = binding.viewPlayer.layoutParams as ConstraintLayout.LayoutParams
        // Fits the video inside that box. For example, with a 1080 px wide screen and a 600 px
        // tall box (ratio 1.8), a 1920x1080 video (about 1.78) fills the height: 600 tall, 1066
        // wide, with a 7 px start margin.
        if (videoRatio < activityRatio) {
            layoutParams.height = minHeight
            layoutParams.width = (minHeight * videoRatio).toInt()
        } else {
            layoutParams.width = minWidth
            layoutParams.height = (minWidth / videoRatio).toInt()
        }
        // Centres the video in the box; max keeps the margins from going negative when rounding
        // overshoots.
        layoutParams.marginStart = max(0f, (minWidth - layoutParams.width) * 0.5f).toInt()
        layoutParams.topMargin =
            max(0f, (minHeight - layoutParams.height) * 0.5f).toInt() + binding.viewTopBarAnchor.bottom
        binding.viewPlayer.layoutParams = layoutParams
    }

    private fun onFullscreenClick(view: View?) {
        if (binding.viewPlayer.player == null) {
            return
        }
        // Ignores a second tap within the 200 ms FastClickUtils window, so two transitions cannot
        // start at once.
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        isFullscreen = true
        animateVideoLayout(true)

    }

    private fun onReloadClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        showLoading()
        // 功能标签已加载时，只需重新加载视频
        if (binding.rvFeatures.childCount > 0) {
            // Once features are shown the tutorial data is already loaded, so only the player
            // restarts: stop returns it to IDLE and prepare loads again.
            binding.viewPlayer.player?.stop()
            binding.viewPlayer.player?.prepare()
        } else {
            // 否则重新加载教程数据
            intent.getStringExtra(NAME_STR)?.let { viewModel.loadTutorial(it) }
        }
    }

    private fun onExitFullscreenClick(view: View?) {
        if (binding.viewPlayer.player == null) {
            return
        }
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        isFullscreen = false
        animateVideoLayout(false)
    }

    private fun pauseVideo() {
        binding.viewPlayer.player?.pause()
    }

    private fun onMuteClick(view: View?) {
        if (binding.viewPlayer.player == null) {
            return
        }
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        // Flips the shared mute flag, then applies it to this player.
        AdVideoDispatcher.instance.updateMuteState(!AdVideoDispatcher.instance.isMuteEnabled)
        updateVideoMute()
    }

    private fun release() {
        binding.viewPlayer.player?.let {
            try {
                it.stop()
                it.release()
                it.removeListener(playerListener)
            } catch (e: Exception) {

            }
        }
        binding.viewPlayer.player = null
        // init may have finished the screen before creating the handler, so this guards against an
        // uninitialised lateinit.
        if (::progressHandler.isInitialized) {
            progressHandler.removeCallbacksAndMessages(null)
        }
        // Releases the shared cache together with the player.
        CacheManager.getInstance().release()
        stopLoadingAnim()
    }

    private fun onBackClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // Nothing is reported when the tutorial never loaded.
        val data = viewModel.tutorialData
        if (data != null) {
            queuePendingAction("close", data, data.funcKey)
            val player = binding.viewPlayer.player
            // While playing, the queued "close" event waits for the next stop so that playedTime
            // includes the current segment; otherwise it is sent now.
            if (player != null && !player.isPlaying) {
                flushPendingActions()
            }
        }
        finish()
    }

    private fun startVideo() {
        // Starting by hand lifts the Wi-Fi-only loading limit for the rest of this player's life.
        allowLoading = true
        binding.viewPlayer.player?.run {
            if (this.isPlaying) {
                return
            }
            // Each state needs a different start: IDLE must prepare again, READY plays, and ENDED
            // rewinds to 0 first; BUFFERING is left to resume on its own.
            when (playbackState) {
                Player.STATE_IDLE -> prepare()
                Player.STATE_READY -> play()
                Player.STATE_ENDED -> {
                    seekTo(0)
                    play()
                }
            }
        }
    }

    private fun onFeatureClick(
        adapter: TutorialFeatureAdapter,
        data: TutorialData,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // The row position indexes the adapter's data, which initFeatures filled with ToolsItem
        // entries.
        val item: ToolsItem = adapter.getData().get(position) as ToolsItem
        openToolScheme(item)
        // 统计数据延迟提交，播放停止时再提交出去
        queuePendingAction("click", data, listOf(item.event))
        val player = binding.viewPlayer.player
        // Same rule as onBackClick: the event is sent now only when nothing is playing, otherwise
        // when playback next stops.
        if (player != null && !player.isPlaying) {
            flushPendingActions()
        }
    }

    private fun togglePlayOnTouch(event: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN, so one tap toggles playback once.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Taps are ignored whenever FastClickUtils.safeClick(500) returns false.
        if (!FastClickUtils.safeClick(500)) {
            return false
        }
        val player = binding.viewPlayer.player
        if (player != null) {
            if (player.isPlaying) {
                pauseVideo()
            } else {
                startVideo()
            }
        }
        // Always returns false, so the touch is not consumed and the views' own handling still
        // runs.
        return false
    }

    /**
     * One deferred analytics report. It holds the event name, tutorial and function keys, and
     * reads playedTime from the screen only when it runs.
     */
    private class PendingAction(
        activity: TutorialDetailActivity,
        private val event: String,
        private val tutorialData: TutorialData,
        private val funcKeys: List<String>?
    ) : Runnable {
        /**
         * Soft reference, so a queued action does not on its own keep a closed screen alive; run
         * does nothing once it has been cleared.
         */
        private var activityRef = SoftReference<TutorialDetailActivity>(activity)
        override fun run() {
            val activity = activityRef.get()
            val id = tutorialData.id
            // Skipped when the tutorial has no id or the screen reference is gone.
            if (id.isNullOrEmpty() || activity == null) {
                return
            }
            val funcKeys: List<String?> = funcKeys ?: mutableListOf()
            // playedTime is in milliseconds and is reported in whole seconds, for example 7500 ms
            // becomes 7.
            SAHelper.instance.trackTutorialClick(event, id, funcKeys, (activity.playedTime / 1000).toInt())
        }
    }
}
