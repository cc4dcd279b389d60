/*
 * A FrameLayout video cell that shows a cover image, a play button, loading, error and transcoding
 * overlays and a progress bar, and drives one ExoPlayer kept in the companion object and shared by
 * every instance. createPlayer builds that player once; setPlayerUrl or setPlayerUri sets this
 * cell's mediaItem and cover, and setUseSceneType picks a layout from a scene number. bindPlayer2
 * prepares the cell's own item, while onlyBind2 takes over whatever the shared player already
 * holds. The cell registers as a Player.Listener and turns player callbacks (ready, ended, errors,
 * loading, sizes) into overlay changes. Mute toggles travel as EventBus MuteEvent posts that every
 * registered cell handles.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldebex.fotor.App
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotorsdk.api.pojo.WorkVideoInfo
import com.caldebex.fotorsdk.connectivity.LR.xlYAdHqEkfM
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FotorPlayerLayoutBinding
import com.tradplus.ads.DownloadCacheHolder
import com.tradplus.ads.LoadingTextList
import com.tradplus.ads.MuteEvent
import com.tradplus.ads.TransCodingStartEvent
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * A video cell that also receives the shared player's Player.Listener callbacks. It only gets them
 * while attached through preparePlayer or onlyBind2, and stops getting them after stopPlayback,
 * detachPlayer or exitPage2.
 */
class FotorPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
), Player.Listener {
    /**
     * State here is shared by all cells. A flag set by one cell, such as isPlayEnd or hasError, is
     * what every other cell reads next.
     */
    companion object {

        /**
         * The single player. It is null before createPlayer and after release2, so every use
         * checks it or uses a safe call.
         */
        var exoPlayer: ExoPlayer? = null

        /**
         * Makes createPlayer build only once; release2 clears it so a later createPlayer builds a
         * fresh player.
         */
        var isPlayerCreated: Boolean = false

        @set:JvmStatic
        var isPlayEnd: Boolean = false

        /**
         * Set by pause2 when a pause arrives while the player is still loading. The next
         * STATE_READY reads it, pauses again and clears it, so the pause is not lost when
         * buffering completes.
         */
        var pauseWhenLoaded: Boolean = false

        private var isStarted: Boolean = false

        /**
         * Shared error flag. onPlayerErrorShow sets it and resetShow2 clears it. onlyBind2 shows
         * the error UI while it is set, and checkCoverSize skips the thumbnail load.
         */
        private var hasError: Boolean = false

        /**
         * Does nothing when a player exists. Otherwise it builds one whose media source reads
         * through the disk cache when DownloadCacheHolder supplies a cache, and uses the builder's
         * default media source otherwise.
         */
        @JvmStatic
        fun createPlayer() {

            if (isPlayerCreated) {
                return
            }


            val cache: SimpleCache? = DownloadCacheHolder.getInstance().getCache()
            // Context fallback chain: the App instance, then ToastUtils2.context, then the top
            // activity.
            val context = App.instance ?: ToastUtils2.context
            ?: ActivityUtils.getTopActivity()
            // With a cache, reads are served from SimpleCache and misses are fetched through the
            // upstream factory. DefaultDataSource handles http(s) through the given HTTP factory
            // and also local schemes; cross-protocol redirects (http to https and back) are
            // followed.
            val mediaSourceFactory = if (cache != null) {
                val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                val upstreamFactory =
                    DefaultDataSource.Factory(App.instance, httpDataSourceFactory)
                CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
            } else {
                null
            }
            val builder: ExoPlayer.Builder = ExoPlayer.Builder(context)
            if (mediaSourceFactory != null) {
                // ProgressiveMediaSource treats every MediaItem as a single progressive file, such
                // as MP4, rather than an adaptive stream.
                builder.setMediaSourceFactory(ProgressiveMediaSource.Factory(mediaSourceFactory))
            }
            exoPlayer = builder.build()
            isPlayerCreated = true

        }

        /**
         * Plays only when the player currently allows play/pause. It clears pauseWhenLoaded so the
         * next STATE_READY does not undo this resume.
         */
        fun resume2() {
            Log.d(FotorPlayerView::class.java.simpleName, "resume() called")
            if (exoPlayer == null) {
                return
            }
            if (exoPlayer!!.availableCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
                exoPlayer!!.play()
            }

            pauseWhenLoaded = false
        }

        /**
         * Example: a pause while the first segment is still buffering finds isLoading true and
         * sets pauseWhenLoaded. When the player later reaches STATE_READY, onPlaybackStateChanged
         * pauses again.
         */
        fun pause2() {
            if (exoPlayer == null) {
                return
            }
            if (exoPlayer!!.availableCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
                exoPlayer!!.pause()
            }

            if (exoPlayer?.isLoading == true) {
                pauseWhenLoaded = true
            } else {
                pauseWhenLoaded = false
            }
        }

        /**
         * After release the reference and isPlayerCreated are both cleared, so the next
         * createPlayer builds a new player.
         */
        fun release2() {
            Log.d(FotorPlayerView::class.java.simpleName, "release() called")
            if (exoPlayer == null) {
                return
            }

            if (exoPlayer!!.availableCommands.contains(Player.COMMAND_RELEASE)) {
                exoPlayer!!.release()
            }
            exoPlayer = null


            isPlayerCreated = false

            // Records the same state muteEvent records for a MuteEvent whose isVoiceOn is false.
            AdVideoDispatcher.instance.updateMuteState(false)

        }
    }

    /**
     * Used only in log messages in this class.
     */
    var position: Int = 0
    /**
     * Scene numbers drive layout. 1 uses setSceneStagger2, 2/6/7 use setSceneList2, 3 is the
     * preview layout, and 4/5 use setAdLayout2. The helper predicates group them further.
     */
    private var sceneType: Int = 3
    /**
     * Lets the first setUseSceneType call run even when it passes the default scene 3.
     */
    private var isSceneApplied: Boolean = false

    /**
     * setPlayerUri sets it and setPlayerUrl clears it. Local sources skip the loading spinner and
     * loading text in onIsLoadingChanged.
     */
    private var isLocalSource: Boolean = false

    private var isBound: Boolean = false

    /**
     * Set from setPlayerUrl or setPlayerUri. onlyBind2 overwrites it with the player's current
     * item. isCurrentMediaItem compares it with what the player holds.
     */
    var mediaItem: MediaItem? = null

    var workVideoInfo: WorkVideoInfo? = null


    /**
     * Invoked when a work has failed conversion and the user taps play, or taps the video area in
     * scenes 3 and 6.
     */
    private var transFailedCallback: (() -> Unit)? = null
    private var errorCallback: (() -> Unit)? = null
    private var resetCallback: (() -> Unit)? = null
    private var firstFrameCallback: (() -> Unit)? = null
    /**
     * Invoked on STATE_ENDED, before the surface is detached and the cover is restored.
     */
    private var playEndCallback: (() -> Unit)? = null

    /**
     * Added to the view or surface height and compared with the app screen height to decide
     * whether checkMuteIconLocation runs. Its formula also uses it.
     */
    var bottomHeight = 0f
    /**
     * Copied from WorkVideoInfo.enableAudio. The mute icon is shown only when this is true, in
     * bindPlayer2, onSurfaceSizeChanged and checkMuteIconLocation.
     */
    var enableAudio = true


    /**
     * Inflated without attaching; init adds the root to this view with MATCH_PARENT in both
     * directions.
     */
    val binding = FotorPlayerLayoutBinding.inflate(
        LayoutInflater.from(context), this, false
    )


    /**
     * Polls playback progress; updateProgress reposts it every 200 ms while this cell's item is
     * playing and below 100%.
     */
    private val progressRunnable: Runnable = Runnable { updateProgress() }

    /**
     * Registers on EventBus so muteEvent receives posts; exitPage2 is the matching unregister.
     */
    init {
        addView(
            binding.root,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        EventBus.getDefault().register(this)
        // Selected means voice on. The icon and the shared player's volume start from
        // AdVideoDispatcher's current mute state.
        binding.muteIv.isSelected = !AdVideoDispatcher.instance.isMuted()
        exoPlayer?.volume = if (!AdVideoDispatcher.instance.isMuted()) 1f else 0f
        // The click posts the inverse of the current state. For example, when muted, isMuted() is
        // true, so MuteEvent(true) turns voice on in every registered cell, this one included.
        binding.muteIv.setOnClickListener {
            EventBus.getDefault().post(MuteEvent(AdVideoDispatcher.instance.isMuted()))
        }
    }

    private val loadingTextRunnable = Runnable { showLoadingText() }
    /**
     * The loading text first appears 5 s after loading starts and is then re-posted every 10 s;
     * see onIsLoadingChanged and showLoadingText.
     */
    val delayChangeLoadingText = 10000L
    val delayFirstChangeLoadingText = 5000L
    /**
     * Lazy, so the strings are read through ToastUtils2.context on first use. bindPlayer2 resets
     * its index to 0 before each bind.
     */
    private val loadingTextLists by lazy {
        LoadingTextList(
            listOf(
                ToastUtils2.context.getString(R.string.player_loading_str1),
                ToastUtils2.context.getString(R.string.player_loading_str2)
            )
        )
    }


    /**
     * True when the work has an originImageUrl and the transcoding label is hidden. It gates the
     * small faceMimicCover thumbnail in checkCoverSize.
     */
    fun shouldShowCover(): Boolean {
        return !workVideoInfo?.originImageUrl.isNullOrEmpty() && binding.transCoding.isVisible.not()
    }

    /**
     * Exposes the runnable so callers can post or cancel it on their own views.
     */
    fun getChangLoadingTextRunnable(): Runnable {
        return loadingTextRunnable
    }

    /**
     * Removing pending posts first keeps at most one post of this runnable queued. Reposting stops
     * once the loading button is hidden.
     */
    private fun showLoadingText() {
        binding.loadingBtn.removeCallbacks(loadingTextRunnable)
        binding.loadingText.text = loadingTextLists.current()
        binding.loadingText.isVisible = true
        // 可能加载完了，已被隐藏
        if (binding.loadingBtn.isVisible) {
            binding.loadingBtn.postDelayed(loadingTextRunnable, delayChangeLoadingText)
        }
    }


    private fun hideTimeProgress() {
        binding.timeProgress.isVisible = false
    }

    /**
     * Stops first so the previous item's state is dropped, then attaches the surface, starts
     * progress polling and listens for events. setMediaItem with resetPosition true starts from 0.
     * Setting playWhenReady before prepare makes playback begin as soon as the player is ready.
     */
    private fun preparePlayer(mediaItem: MediaItem) {

        if (exoPlayer == null) {
            return
        }

        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position initPlayer() called with: mediaItem = $mediaItem context=${context}"
        )
        exoPlayer!!.stop()
        binding.playerView.player = exoPlayer
        binding.playerView.useController = false
        binding.playBtn.setOnClickListener {
            playBtnClick()
        }
        postDelayed(progressRunnable, 200L)
        exoPlayer!!.addListener(this)

        exoPlayer!!.setMediaItem(mediaItem, true)
        if (exoPlayer!!.availableCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
            exoPlayer!!.playWhenReady = true
        }
        if (exoPlayer!!.availableCommands.contains(Player.COMMAND_PREPARE)) {
            exoPlayer!!.prepare()
        }
    }

    /**
     * True for every scene except 1, 4 and 5. Only these scenes rotate the loading text.
     */
    private fun isPlainScene(): Boolean {
        return (sceneType != 1) && sceneType != 4 && sceneType != 5
    }

    private fun isFullScreenScene(): Boolean {
        return sceneType == 4 || sceneType == 5
    }

    private fun isFullScreenOrLandscape(): Boolean {
        return sceneType == 4 || sceneType == 5
    }

    /**
     * Scene 5 is both small and full screen, so it takes the first branch in playBtnClick.
     */
    private fun isSmallScene(): Boolean {
        return sceneType == 1 || sceneType == 5

    }

    /**
     * Small scenes hand the click to an ancestor view. Otherwise the checks run in this order:
     * transcoding shows a toast, a failed conversion calls transFailedCallback, and then playback
     * starts. If the shared player already holds this item and has not ended, onlyBind2 resumes it
     * without preparing again; any other case prepares afresh through bindPlayer2.
     */
    private fun playBtnClick() {

        Log.d(FotorPlayerView::class.java.simpleName, "playBtnClick() called")
        if (isSmallScene()) {

            if (isFullScreenScene()) {
                // binding.root's parent is this view. For scene 5 the click goes to this view's
                // parent; for scene 1, three levels above this view.
                binding.root.parent.parent.let { it as View }.performClick()
            } else {
                binding.root.parent.parent.parent.parent.let { it as View }.performClick()

            }

            return
        }
        if (workVideoInfo?.isTransCoding == true) {
            ToastUtils.showLong(R.string.work_decoding_later)
            return
        }
        if (workVideoInfo?.isConvertFail == true) {
            transFailedCallback?.invoke()
            return
        }
        if (isCurrentMediaItem() && !isPlayEnd) {
            onlyBind2()
            binding.cover.isInvisible = true
            PlayerManager.instance.checkPlayerOnAttach(this)
        } else {
            PlayerManager.instance.checkPlayerOnAttach(this)

            bindPlayer2()

        }
    }


    /**
     * Returns the cell to its idle state: cover shown, play button shown unless transcoding,
     * loading and error hidden. It clears the shared error flag and sets isPlayEnd, so the next
     * tap prepares afresh.
     */
    private fun resetShow2() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "resetShow() called position=$position context=${context}"
        )
        binding.cover.isVisible = true

        binding.playBtn.isVisible = !binding.transCoding.isVisible

        binding.loadingBtn.isVisible = false

        binding.errorLayout.isVisible = false
        hasError = false

        isPlayEnd = true

        resetCallback?.invoke()
    }

    /**
     * Second attempt at the cover after the first load fails. It requires the view's context to be
     * a FragmentActivity, because the load runs in that activity's lifecycleScope.
     */
    private fun retryLoadCover() {
        LogUtils.d(FotorPlayerView::class.java.simpleName, "retryLoadFacmimicCover() called")
        (context as FragmentActivity).lifecycleScope.launch(Dispatchers.Main) {
            // Works with an originImageUrl load the convert URL instead of the cover URL.
            val url = if (!workVideoInfo?.originImageUrl.isNullOrEmpty()) {
                workVideoInfo?.convert
            } else {
                workVideoInfo?.cover
            }
            Glide.with(binding.cover)
                .load(url)
                .into(binding.cover)

        }

    }

    /**
     * Layout for scenes 4 and 5: no play button, progress bar, spinner or loading text, and video
     * and cover cropped to fill with no bottom margins.
     */
    private fun setAdLayout2() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "setAdLayout() called"
        )
        binding.loadingBtn.background = null
        // loading mask
        binding.loadingText.isVisible = false
        // start btn
        binding.playBtn.isVisible = false

        /**
         * logic
         */
        exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF


        /**
         * ui
         */
        binding.playerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.playBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.loadingBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }

        binding.cover.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.timeProgress.isVisible = false
        binding.playBtn.isVisible = false
        binding.loadingBtn.isVisible = false
    }


    /**
     * Layout for scene 1: no progress bar, crop-to-fill, and a small 50×72 dp thumbnail with 8 dp
     * margins and 4 dp corners. checkCoverSizeDeferred may shrink it further.
     */
    private fun setSceneStagger2() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position setSceneStagger() called context=${context}"
        )

        hideTimeProgress()

        binding.loadingBtn.background = null
        // loading mask
        binding.loadingText.isVisible = false
        binding.playerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }

        binding.playBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }

        binding.loadingBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        binding.cover.scaleType = ImageView.ScaleType.CENTER_CROP
        exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        binding.faceMimicCover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = dp(72f)
            width = dp(50f)
            rightMargin = dp(8f)
            bottomMargin = dp(8f)
        }
        binding.faceMimicCover.setCornerRadius(dp(4))

    }


    /**
     * Matches by object equality or by URI string, so an item rebuilt from the same URL still
     * counts as current. When both sides are null the first comparison is already true. Any
     * exception yields false.
     */
    fun isCurrentMediaItem(): Boolean {
        return try {
            mediaItem == exoPlayer?.currentMediaItem || mediaItem?.localConfiguration?.uri.toString() == exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString()
        } catch (e: Exception) {
            false

        }
    }


    /**
     * Shows or hides the transcoding label and its background. The label reads "decode failed" or
     * "decoding" depending on isConvertFail. The progress bar is shown only when not transcoding
     * and the scene is not 1 or 5. The play button is only ever hidden here, never shown.
     */
    private fun showOrHideTransCoding2(isTransCoding: Boolean) {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "showOrHideTransCoding() called with: show = ${isTransCoding}"
        )
        binding.transCoding.isVisible = isTransCoding
        binding.transCodeingBg.isVisible = isTransCoding


        binding.timeProgress.isVisible = !isTransCoding && sceneType != 1 && sceneType != 5
        binding.transCoding.text = if (workVideoInfo?.isConvertFail == true) {
            context.getString(R.string.work_decode_failed)
        } else {
            context.getString(R.string.work_decoding)

        }

        if (isTransCoding) {
            binding.playBtn.isVisible = false
        }
    }

    /**
     * Progress is a whole percentage computed in Long arithmetic; for example, 15000 ms of 60000
     * ms gives 15000*100/60000 = 25. Polling stops once another item is current or the value
     * reaches 100. Without a player the bar shows 0.
     */
    private fun updateProgress() {
        val time = exoPlayer?.run {
            getCurrentPosition() * 100 / getDuration()
        }?.toInt() ?: 0
        binding.timeProgress.progress = time
        binding.playerView.removeCallbacks(progressRunnable)
        if (isCurrentMediaItem() && time < 100) {

            binding.playerView.postDelayed(progressRunnable, 200L)
        }
    }

    /**
     * Ends this cell's work before it is discarded: stops listening to the player and the bus and
     * cancels polling. The shared player itself keeps running; release2 releases it.
     */
    fun exitPage2() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position exitPage() called context=${context}"
        )
        exoPlayer?.removeListener(this)
        EventBus.getDefault().unregister(this)
        binding.playerView.removeCallbacks(progressRunnable)


    }

    /**
     * Loads originImageUrl into the faceMimicCover thumbnail. The thumbnail stays invisible until
     * the image is ready, so on failure neither the placeholder nor the error drawable is seen.
     * The load is skipped while hasError is set, but the size check is still posted.
     */
    private fun checkCoverSize() {
        if (!shouldShowCover()) {
            return
        }
        if (!hasError) {
            binding.faceMimicCover.isInvisible = true
            val url = workVideoInfo?.originImageUrl
            Log.d(FotorPlayerView::class.java.simpleName, "checkFacmimicCoverSize() called url=$url")
            val activity = (context as? FragmentActivity)
            // Avoids starting a Glide load for an activity that is already destroyed.
            if (activity != null && activity.isDestroyed) {
                return
            }
            Glide.with(this).load(url)
                .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                .error(SkinGlideResUtils.getGlideImagePlaceHolder()).addListener(
                    object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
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
                            binding.faceMimicCover.isVisible = true
                            return false
                        }

                    })
                .into(binding.faceMimicCover)
        }

        this.post(this::checkCoverSizeDeferred)
    }

    /**
     * Scenes 2, 6 and 7.
     */
    val isSmallPreviewScene: Boolean
        get() = 2 == sceneType || 6 == sceneType || sceneType == 7
    val isPreviewScene: Boolean
        get() = 3 == sceneType


    /**
     * Runs after a post so it sees laid-out sizes. Small scenes (1, 5) cap the thumbnail at half
     * the view height when that is under 72 dp; preview scenes (2, 3, 6, 7) do the same with 150
     * dp. Width keeps the 114:150 ratio. Non-small views narrower than the app screen are left
     * alone.
     */
    private fun checkCoverSizeDeferred() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "checkFacmimicCoverSize() called width=$width getAppScreenWidth=${ScreenUtils.getAppScreenWidth()} height=$height"
        )
        if (!isSmallScene() && width < ScreenUtils.getAppScreenWidth()) {
            return
        }
        if (isSmallScene()) {
            if (height / 2 < dp(72f)) {
                binding.faceMimicCover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Example at density 1: a view 120 px tall gives 60 < 72, so the thumbnail
                    // becomes 60 px high and 60*114/150 = 45 px wide (integer division).
                    height = this@FotorPlayerView.height / 2
                    width = height * 114 / 150

                    Log.d(
                        FotorPlayerView::class.java.simpleName,
                        "checkFacmimicCoverSize() called 瀑布流 width=$width height=${height}"
                    )
                }
            }
        } else if (isPreviewScene || isSmallPreviewScene) {
            val tempH = dp(150f)

            // Example at density 1: a view 200 px tall gives 100 < 150, so the thumbnail becomes
            // 100 px high and 76 px wide.
            if (height / 2 < tempH) {
                binding.faceMimicCover.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = this@FotorPlayerView.height / 2
                    width = height * 114 / 150
                    Log.d(
                        FotorPlayerView::class.java.simpleName,
                        "checkFacmimicCoverSize() 非瀑布流 called width=$width height=${height}  ${binding.playerView.width} ${binding.playerView.height}"
                    )
                }
            }
        }
    }


    /**
     * Sets the shared error flag and notifies errorCallback. Scene 1 falls back to the cover.
     * Scenes 4 and 5 show nothing. Every other scene shows the error layout, whose retry resets
     * the cell and prepares again.
     */
    private fun onPlayerErrorShow() {
        hasError = true
        errorCallback?.invoke()
        if (sceneType == 1) {
            resetShow2()
        } else if (!isFullScreenOrLandscape()) {
            binding.errorLayout.isVisible = true
            binding.btnRetry.setOnClickListener {
                resetShow2()
                bindPlayer2()
            }
        }

    }


    /**
     * Clears the margins that other layouts may have set, before the list layout is applied.
     */
    private fun resetLayoutMargins() {
        binding.timeProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
            leftMargin = 0
            rightMargin = 0
        }
        binding.playerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.playBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.loadingBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.playBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }


    /**
     * Layout for scenes 2, 6 and 7: crop-to-fill, horizontal progress drawable, and a 114×150 dp
     * default thumbnail that checkCoverSizeDeferred may shrink later.
     */
    private fun setSceneList2() {
        Log.d(FotorPlayerView::class.java.simpleName, "setSceneList() called")

        resetLayoutMargins()

        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.cover.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.playBtn.setOnClickListener { playBtnClick() }
        binding.timeProgress.progressDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.fotor_progress_video_hor_bar_list
        )
        exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        binding.faceMimicCover.updateLayoutParams<ViewGroup.LayoutParams> {
            height = dp(150f)
            width = dp(114f)
            Log.d(
                FotorPlayerView::class.java.simpleName,
                "checkFacmimicCoverSize() 非瀑布流默认 called width=$width height=${height}"
            )

        }
        binding.faceMimicCover.postInvalidate()


    }

    /**
     * Pauses without touching pauseWhenLoaded, unlike pause2, so a later STATE_READY will not
     * pause again because of this call.
     */
    fun pausePlayback() {

        if (exoPlayer == null) {
            return
        }
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position pause() called context=${context}"
        )
        if (exoPlayer!!.availableCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
            exoPlayer!!.pause()
        }
    }

    /**
     * isPlayEnd is set even without a player. With a player, this cell stops listening, hides the
     * mute icon, stops playback, detaches the surface and returns to the cover, so the next play
     * prepares afresh.
     */
    fun stopPlayback() {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position stop() called context=${context}"
        )
        isPlayEnd = true

        exoPlayer?.let {
            it.removeListener(this)
            binding.muteIv.isVisible = false
            LogUtils.d("binding.muteIv.isVisible=true=${binding.muteIv.isVisible}")

            if (exoPlayer!!.availableCommands.contains(Player.COMMAND_STOP)) {
                exoPlayer!!.stop()
            }

            binding.playerView.player = null
            resetShow2()
            resetCallback?.invoke()

            isBound = false
            isStarted = false

        }

    }

    /**
     * Only unhooks this cell. The player keeps its item and state so another cell can attach it
     * with onlyBind2.
     */
    fun detachPlayer() {
        binding.playerView.player = null
        exoPlayer?.removeListener(this)
    }

    /**
     * Takes over the shared player as it is. The cell adopts the player's current item as its own
     * mediaItem. If playback has not ended and the player is not idle, it reattaches the surface
     * and resumes; otherwise it prepares through bindPlayer2, which then uses that adopted item.
     * When the player holds no item, nothing is prepared.
     */
    fun onlyBind2() {

        // 如果正在转码或转码失败，显示封面和描述文字
        val isTransCodingOrConvertFail =
            (workVideoInfo?.isTransCoding == true || workVideoInfo?.isConvertFail == true)
        showOrHideTransCoding2(isTransCodingOrConvertFail)
        Log.d(FotorPlayerView::class.java.simpleName, "onlyBind() called")

        if (isTransCodingOrConvertFail) {
            return
        }
        // Because hasError is shared, an error raised in any cell shows the error UI here until
        // resetShow2 clears it.
        if (hasError) {
            onPlayerErrorShow()
            return
        }
        binding.errorLayout.isVisible = false


        mediaItem = exoPlayer?.currentMediaItem

        if (!isPlayEnd && exoPlayer?.playbackState != Player.STATE_IDLE) {

            binding.playerView.player = exoPlayer
            binding.playBtn.setOnClickListener { playBtnClick() }
            exoPlayer?.addListener(this)
            postDelayed(progressRunnable, 200L)
            resume2()
            binding.cover.isInvisible = true
            binding.playBtn.isVisible = false
        } else {
            Log.d(
                FotorPlayerView::class.java.simpleName,
                "onlyBindAndrResume() called isPlayEnd=$isPlayEnd exoPlayer.playbackState${exoPlayer?.playbackState}"
            )
            bindPlayer2()

        }


    }


    /**
     * Prepares this cell's own mediaItem from the start. The cover stays visible until
     * onIsPlayingChanged hides it. When transcoding or conversion failed, only the label is shown
     * and nothing is prepared.
     */
    fun bindPlayer2() {

        binding.faceMimicCover.isInvisible = true
        val transCodingShow = workVideoInfo?.isTransCoding == true || workVideoInfo?.isConvertFail == true
        showOrHideTransCoding2(transCodingShow)


        if (transCodingShow) {
            return
        } else {

            binding.loadingText.isVisible = false
            // Restarts the loading text rotation from its first string for this bind.
            loadingTextLists.index = 0

            binding.cover.isVisible = true

            if (mediaItem != null) {

                preparePlayer(mediaItem!!)
            }


            binding.muteIv.isVisible = enableAudio
            LogUtils.d("binding.muteIv.isVisible=true=${binding.muteIv.isVisible}")


            postDelayed(progressRunnable, 200L)
            isBound = true
            isStarted = true
            Log.d(
                FotorPlayerView::class.java.simpleName,
                "bindPlayer() called position =$position contex=${context}"
            )

        }
    }


    /**
     * Marks the source as local even when uri is null. The same URI is loaded into the cover.
     */
    fun setPlayerUri(uri: Uri?) {
        isLocalSource = true
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position setPlayerUri() called with: uri = $uri"
        )
        if (uri == null) {
            return
        }
        mediaItem = MediaItem.fromUri(uri)
        Glide.with(this).load(uri).into(binding.cover)

    }

    /**
     * The playable item comes from the convert URL; when that is null or empty, mediaItem keeps
     * its previous value.
     */
    fun setPlayerUrl(url: WorkVideoInfo?) {
        isLocalSource = false
        binding.errorLayout.isVisible = false

        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position setPlayerUrl() called with: url = $url context=${context}"
        )


        binding.faceMimicCover.isInvisible = true
        binding.playBtn.isVisible = true
        setWorkVideoInfoInit(url)
        if (!url?.convert.isNullOrEmpty()) {

            mediaItem = MediaItem.fromUri(url!!.convert!!)
        }
    }

    /**
     * Stores the work, derives enableAudio, starts the cover load and updates the transcoding
     * overlay. TransCodingStartEvent is posted only while transcoding, not when conversion failed.
     */
    fun setWorkVideoInfoInit(videoInfo: WorkVideoInfo?) {
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "setWorkVideoInfoInit() called with: videoInfo = $videoInfo"
        )
        this.workVideoInfo = videoInfo
        this.enableAudio = videoInfo?.enableAudio == true
        // While transcoding or failed, the work's cover URL is not requested. A failed load falls
        // back to retryLoadCover only when the cover URL was requested.
        Glide.with(this)
            .load(
                if (videoInfo?.isTransCoding == true || videoInfo?.isConvertFail == true) {
                    ""
                } else {
                    videoInfo?.cover
                }

            )
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .error(SkinGlideResUtils.getGlideImagePlaceHolder()).addListener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (videoInfo?.isTransCoding != true && videoInfo?.isConvertFail != true) {
                            retryLoadCover()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                })
            .into(binding.cover)
        if (videoInfo?.isTransCoding == true) {
            EventBus.getDefault().post(TransCodingStartEvent())
        }

        showOrHideTransCoding2(videoInfo?.isTransCoding == true || videoInfo?.isConvertFail == true)
    }


    /**
     * Mute icon and play button sizes follow isSmallScene (28 or 40 dp, and 44 or 54 dp). The
     * cover is fit-to-center only in scene 3.
     */
    fun setUseSceneType(scene: Int) {
        Log.d(FotorPlayerView::class.java.simpleName, "setUseSceneType() called with: scene = $scene")
        // The same scene is not applied twice, so per-scene layout runs on the first call and
        // when the scene changes.
        if (sceneType == scene && isSceneApplied) {
            return
        }


        sceneType = scene
        isSceneApplied = true

        when (sceneType) {

            2, 6, 7 -> setSceneList2()

            3 -> {
                binding.faceMimicCover.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = dp(150f)
                    width = dp(114f)
                    Log.d(
                        FotorPlayerView::class.java.simpleName,
                        "checkFacmimicCoverSize() 非瀑布流预览页 called width=$width height=${height}"
                    )

                }
                binding.tvError.setTextColor(resources.getColor(R.color.color_a4a5a5, null))
                binding.transCoding.setTextColor(resources.getColor(R.color.color_a4a5a5, null))
            }

            1 -> setSceneStagger2()

            4, 5 -> setAdLayout2()

            else -> {
                exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
                binding.tvError.setTextColor(resources.getColor(R.color.color_a4a5a5, null))
                binding.transCoding.setTextColor(resources.getColor(R.color.color_a4a5a5, null))
            }
        }
        binding.muteIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = dp(if (isSmallScene()) 28f else 40f)
            width = height
        }
        binding.playBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = dp(if (isSmallScene()) 44f else 54f)
            width = height
        }
        binding.cover.scaleType = if (sceneType == 3) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }


        // Scenes 3 and 6 get a touch listener. It always returns false, so touches still reach
        // children and click handling.
        if (sceneType == 3 || sceneType == 6) {
            setOnTouchListener { _, event ->
                // touches above the bottom 70dp toggle playback
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val y = event.y
                    // Example at density 1: on a 600 px view, only taps above y = 530 count; the
                    // bottom strip is left for other controls. In scene 6 only the
                    // failed-conversion callback fires; scene 3 also toggles play and pause.
                    if (y < this.height - dp(70f)) {
                        if (workVideoInfo?.isConvertFail == true) {
                            transFailedCallback?.invoke()
                            return@setOnTouchListener false
                        }
                        if (3 == sceneType) {
                            if (exoPlayer?.isPlaying == true) {
                                pausePlayback()

                            } else {
                                playBtnClick()

                            }

                        }
                    }
                }
                return@setOnTouchListener false
            }

        }


    }


    /**
     * Invoked from playBtnClick and from the scene 3/6 touch handler when isConvertFail is set.
     */
    fun setTransFailedClickListener(function: () -> Unit) {
        transFailedCallback = function
    }

    fun setPlayEndListener(callback: (() -> Unit)?) {
        this.playEndCallback = callback
    }

    /**
     * STATE_READY clears isPlayEnd and applies a pause requested during loading. STATE_ENDED marks
     * the end, hides the mute icon, notifies playEndCallback, detaches the surface and restores
     * the cover. Idle and buffering change nothing here.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                //播放器创建或停止播放的时候调用
            }

            Player.STATE_BUFFERING -> {
                // 缓冲的时候
            }

            Player.STATE_READY -> {
                // 播放中
                isPlayEnd = false
                Log.d(
                    FotorPlayerView::class.java.simpleName,
                    "onPlaybackStateChanged() called with: playbackState = $playbackState 暂停的时候在loing。loading完给他暂停"
                )
                if (pauseWhenLoaded) {

                    pausePlayback()
                }
                pauseWhenLoaded = false
            }

            Player.STATE_ENDED -> {
                // 播放完了
                isPlayEnd = true
                binding.muteIv.isVisible = false
                LogUtils.d("binding.muteIv.isVisible=true=${binding.muteIv.isVisible}")
                playEndCallback?.invoke()
                binding.playerView.player = null
                resetShow2()

            }
        }

        // Debug builds print the raw state number on screen.
        if (EnvironmentSwitch.isDebug()) {
            binding.playerStatus.text = "测试代码:状态=$playbackState"

        }
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position contex=${context} onPlaybackStateChanged() called with: playbackState = $playbackState listener="
        )
    }


    /**
     * Outside scenes 4 and 5 the play button shows exactly when playback is not running. Once
     * playing, the cover and spinner are hidden and the loading text rotation is cancelled.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        if (!isFullScreenOrLandscape()) {


            binding.playBtn.isVisible = !isPlaying
        }
        if (isPlaying) {
            binding.cover.isInvisible = true
            binding.loadingBtn.isVisible = false
            binding.loadingBtn.removeCallbacks(loadingTextRunnable)

        }

        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position  context=${context} onIsPlayingChanged() called with: isPlaying = $isPlaying"
        )
    }


    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "${xlYAdHqEkfM.PtbVfzPXffNJGwk}$position onSeekBackIncrementChanged() called with: seekBackIncrementMs = $seekBackIncrementMs"
        )
    }


    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

    }


    /**
     * A cleared error (null) is ignored; only a new error reaches onPlayerErrorShow.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        Log.e(
            FotorPlayerView::class.java.simpleName,
            "position =$position onPlayerErrorChanged() called with: error = $error"
        )
        if (error != null) {
            onPlayerErrorShow()
        }

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =${position}onPlayWhenReadyChanged() called with: playWhenReady = $playWhenReady, reason = $reason"
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.e(
            FotorPlayerView::class.java.simpleName,
            "position =${position}onPlayerError() called with: error = $error"
        )
        onPlayerErrorShow()
    }

    /**
     * The thumbnail sizing runs only once the view has a non-zero size; onSizeChanged covers the
     * case where layout comes later.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        firstFrameCallback?.invoke()
        Log.d(
            FotorPlayerView::class.java.simpleName,
            " postion=${position}onRenderedFirstFrame() called context=${context} "
        )
        if (this.width > 0 && this.height > 0) {
            checkCoverSize()
        }
    }


    /**
     * Real video dimensions mean frames are coming, so the loading text is hidden.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        val videoWidth = videoSize.width
        val videoHeiht = videoSize.height
        if (videoWidth > 0 && videoHeiht > 0) {

            binding.loadingText.isVisible = false
        }
        // In the preview scene, when the video is shorter than the player view, the loading text
        // is raised by half the letterbox plus 82 dp. Example at density 1: view 1000 px and video
        // 600 px give 200 + 10 + 72 = 282 px.
        if (isPreviewScene) {
            val h = binding.playerView.height
            if (videoHeiht < h) {
                binding.loadingText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = (binding.playerView.height - videoHeiht) / 2 + dp(10f) + dp(72f)

                }
            }

        }
        val bottomMargin = (binding.loadingText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        Log.d(
            FotorPlayerView::class.java.simpleName,
            "onVideoSizeChanged() called with: videoSize = $videoSize videoWi=$videoWidth height=$videoHeiht bottomMargin=$bottomMargin"
        )

    }

    /**
     * The mute icon is re-shown whenever the surface resizes, so it follows enableAudio again. In
     * scene 3, isSmallScene() is false, so the 12 dp values apply.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
        binding.muteIv.isVisible = enableAudio
        LogUtils.d("binding.muteIv.isVisible=true=${binding.muteIv.isVisible}")
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =${position}onSurfaceSizeChanged() called with: width = ${this.width}, height = ${this.height} w=$width h=$height binding.muteIv.isVisible=${binding.muteIv.isVisible}"
        )
        if (sceneType == 3) {
            if (height > 0 && binding.playerView.height > 0) {
                // faceMim is the total letterbox height. Example: a view 1000 px tall with a 700
                // px surface gives 300, so the icon sits 12 dp + 150 px from the top and the
                // thumbnail 8 dp + 150 px from the bottom, at the video's edges.
                val faceMim = binding.playerView.height - height
                if (faceMim > 0) {
                    binding.muteIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = if (isSmallScene()) {
                            dp(8f)
                        } else {
                            dp(12f) + faceMim / 2
                        }
                        rightMargin = if (isSmallScene()) {
                            dp(8f)
                        } else {
                            dp(12f)
                        }
                    }


                    binding.faceMimicCover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = dp(8f) + faceMim / 2
                        Log.d(
                            FotorPlayerView::class.java.simpleName,
                            "checkFacmimicCoverSize() surfacechanged called width=${this.width} height=${this.height}"
                        )
                    }
                } else {
                    binding.muteIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = if (isSmallScene()) {
                            dp(8f)
                        } else {
                            dp(12f)
                        }
                        rightMargin = if (isSmallScene()) {
                            dp(8f)
                        } else {
                            dp(12f)
                        }
                    }

                }
            }
        }
        // Checks placement only when the surface height plus bottomHeight is taller than the app
        // screen.
        if (height + bottomHeight > ScreenUtils.getAppScreenHeight()) {
            checkMuteIconLocation()
        }

    }

    /**
     * Acts only in scene 7. It pushes the mute icon down by the part of the root that does not fit
     * above bottomHeight, so it stays at least the status bar plus 56 dp from the top. The window
     * location and visible rect are only logged.
     */
    fun checkMuteIconLocation() {
        Log.w(FotorPlayerView::class.java.simpleName, "checkVoiceLocation() called:out ")
        if (sceneType == 7) {
            binding.muteIv.isVisible = enableAudio
            val locatoin = IntArray(2)
            val rect = Rect()
            binding.muteIv.getLocationInWindow(locatoin)
            binding.muteIv.getGlobalVisibleRect(rect)

            val minTopMargin = BarUtils.getStatusBarHeight() + dp(56f)
            binding.muteIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Example: status bar plus 56 dp = 150, screen 2000, bottomHeight 200, root 2100.
                // Then 2000 - 200 - 2100 = -300, so topMargin = 150 + 300 = 450.
                topMargin =
                    (minTopMargin - (ScreenUtils.getAppScreenHeight() - bottomHeight - binding.root.height)).toInt()
                Log.d(
                    FotorPlayerView::class.java.simpleName,
                    "checkVoiceLocation() topMargin=$topMargin"
                )
            }

            Log.d(
                FotorPlayerView::class.java.simpleName,
                "checkVoiceLocation() called location=${locatoin.joinToString()} rect=${
                    rect.toShortString()
                } minTopMargin=$minTopMargin  binding.muteIv.isVisible=${binding.muteIv.isVisible} bottomHeight=${bottomHeight}"
            )
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "onSizeChanged() called with: w = $w, h = $h, oldw = $oldw, oldh = $oldh"
        )


        // Same overflow check as onSurfaceSizeChanged, here using the view's own new height.
        if (h + bottomHeight > ScreenUtils.getAppScreenHeight()) {
            checkMuteIconLocation()
        }

        if (w > 0 && h > 0) {

            checkCoverSize()
        }

    }

    /**
     * Both playerView and cover need ConstraintLayout params, because the ratio is applied as a
     * width/height dimensionRatio string. Example: 1080×1920 gives 0.5625, which isLimit raises to
     * 0.75. 1920×1080 gives about 1.78, already the 16:9 cap. A zero or negative size gives a
     * square.
     */
    fun setVideoSize2(width: Int, height: Int, isLimit: Boolean = false) {
        // with isLimit the ratio is kept between 3:4 and 16:9
        val value = if (width > 0 && height > 0) {
            ((width.toFloat() / height).let {
                if (isLimit) {
                    it.coerceAtLeast(0.75f).coerceAtMost(16f / 9f)
                } else {
                    it
                }
            })
        } else {
            1f
        }
        binding.playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = value.toString()
        }

        binding.cover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = value.toString()
        }
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "setVideoSize() called with: width = $width, height = $height, limitRatio = $isLimit position =$position context=${context}"
        )

    }


    /**
     * Every registered cell handles each post. All of them set the same shared volume, and each
     * updates its own icon, so the icons stay in step across cells.
     */
    @Subscriber
    fun muteEvent(event: MuteEvent) {
        AdVideoDispatcher.instance.updateMuteState(event.isVoiceOn)
        exoPlayer?.volume = if (event.isVoiceOn) 1f else 0f
        binding.muteIv.isSelected = event.isVoiceOn
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "position =$position onAttachedToWindow() called"
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(
            FotorPlayerView::class.java.simpleName,
            " position =$position onDetachedFromWindow() called"
        )
    }

    /**
     * For remote sources outside scenes 4 and 5, the spinner follows isLoading. Plain scenes
     * schedule the loading text: 5 s before it first appears, 10 s between changes once it is
     * visible. The play button is hidden while loading for both local and remote sources; it is
     * shown again from onIsPlayingChanged.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        Log.d(
            FotorPlayerView::class.java.simpleName,
            "onIsLoadingChanged() called with: isLoading = $isLoading"
        )

        if (!isFullScreenOrLandscape() && !isLocalSource) {
            binding.loadingBtn.isVisible = isLoading
            if (isPlainScene()) {
                binding.loadingBtn.postDelayed(
                    loadingTextRunnable,
                    if (binding.loadingText.isVisible) {
                        delayChangeLoadingText
                    } else delayFirstChangeLoadingText
                )

            }
        }

        if (isLocalSource) {
            if (isLoading) {
                binding.playBtn.isVisible = false

            }

        } else {
            if (isLoading) {
                binding.playBtn.isVisible = false
            }
        }
    }


}
