/*
 * Plays an original video and a processed preview video in two Media3 players, with a two-item
 * selector, a compare button, a seek bar, and mute and full-screen controls, plus actions to save
 * the preview or submit a full-length job. onCreate sets up views, observers and the item list,
 * and the list setup creates both players. The origin player is silent, and only the preview
 * player has the listener, so play, pause and seek always go to both players together through
 * playVideos, pauseVideos and seekVideos. Sending a player to VideoFullActivity stores it in
 * toFullPlayer, and onResume reattaches it and resyncs the other player. Subclasses supply the
 * paths, credit cost, analytics and the full submission.
 */
package com.caldebex.fotor.aigc.videoremove

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup.MarginLayoutParams
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiGeneratorDetailsAdapter
import com.caldebex.fotor.tools.creativedetail.AigcDetailItem
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.app.FotorWithProgressDialog
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTaskVideoPreviewBinding
import com.tradplus.ads.DensityUtils
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base screen for one task's video result. The type parameter is the subclass's view model,
 * reached through mViewModel.
 */
abstract class AbsTaskVideoPreviewActivity<T : BaseViewModel> : BaseMVVMActivity<T>() {

    companion object {
        private const val TAG = "AbsTaskVideoPreviewActivity"
        /**
         * Duration in milliseconds above which every call to updateTimeDisplay passes true for its
         * floor argument, so a 1500 ms clip passes false and a 2500 ms clip passes true.
         */
        private const val FLOOR_TIME_THRESHOLD: Int = 2000
    }

    private val binding: ActivityTaskVideoPreviewBinding by lazy {
        ActivityTaskVideoPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Holds exactly two items, origin at index 0 and preview at index 1. initVideo reads the
     * players' URIs by those indexes.
     */
    private val typesAdapter: AiGeneratorDetailsAdapter by lazy {
        AiGeneratorDetailsAdapter()
    }

    /**
     * Main-thread handler used only for the repeating progress refresh. clearScheduleVideoProgress
     * therefore clears all of its callbacks.
     */
    private val progressHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Player currently lent to VideoFullActivity, together with the view it was detached from.
     * Both are non-null only between the full-screen click and the next onResume.
     */
    private var toFullPlayer: Player? = null
    private var toFullPlayerView: PlayerView? = null

    /**
     * Ensures the READY state starts playback automatically only once, not after every later
     * buffering cycle.
     */
    private var autoPlayed = false
    /**
     * Set in onStop so the next onResume calls renderVideos once.
     */
    private var stoppedResume = false

    private val clickGalleryListener = OnClickListener {
        if (FastClickUtils.isFastClick(300)) {
            return@OnClickListener
        }
        sendPageEvent("gallery")
        // Signed-in users go to their personal page by uid. Others get the AI gallery, and
        // playback is paused first.
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(this, Session.getActiveSession().uid, "Gallery")
        } else {
            pauseVideos()
            AiGalleryActivity.launch(_this, "")
        }
    }
    private val clickQAListener = OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("extra_title", getString(com.caldebex.photoeffectstudio.R.string.web_title_faq))
            putExtra("extra_web_url", WebUrls.getAiGenerateFaqUrl())
        }
        startActivity(intent)
    }
    private val clickBackListener = OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        sendPageEvent("back")
        onBackPressed()
    }
    /**
     * Switching items does not swap players. Both keep playing, and only the visibility of the
     * preview view and the compare button changes.
     */
    private val clickTypesItemListener = OnItemClickListener { _, _, position ->
        if (FastClickUtils.isFastClick(100)) {
            return@OnItemClickListener
        }
        if (typesAdapter.selectedPosition != position) {
            // The cast assumes every adapter item is an AigcDetailItem, which holds for the list
            // built in initVideosList.
            val curItem: AigcDetailItem = typesAdapter.data[position] as AigcDetailItem
            typesAdapter.selectedPosition = position
            typesAdapter.notifyItemChanged(position)

            // With two items, lastIndex - position is the other item: position 0 gives 1 and
            // position 1 gives 0. The old selection is redrawn as unselected.
            typesAdapter.notifyItemChanged(typesAdapter.data.lastIndex - position)

            if (curItem.isOrigin) {
                sendPageEvent("origina_video")
            } else {
                sendPageEvent("preview_video")
            }
            // The compare button shows only when the subclass enables it and the preview item is
            // selected.
            binding.ivCompare.visibility = if (isShowCompare() && !curItem.isOrigin) View.VISIBLE else View.INVISIBLE
            binding.viewPlayer.visibility = if (curItem.isOrigin) View.INVISIBLE else View.VISIBLE
        }
    }

    private val clickPlayerViewListener = OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }

        // The toggle follows the preview player's state even when the origin view is tapped,
        // because both players are driven together.
        binding.viewPlayer.player?.run {
            if (isPlaying) {
                pauseVideos()
            } else {
                playVideos()
            }
        }
    }

    /**
     * Attached only to the preview player. Its callbacks drive the shared play, pause and seek
     * helpers, so the silent origin player follows it.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Log.d(TAG, "onPlaybackStateChanged: ${playbackState}")
            when (playbackState) {
                Player.STATE_READY -> {
                    // Autoplay needs the activity to be at least RESUMED. A player that becomes
                    // ready in the background does not start, and playback can then begin from
                    // onResume or a tap.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !autoPlayed) {
                        autoPlayed = true
                        playVideos()
                    }
                }
                Player.STATE_ENDED -> {
                    // At the end, both players rewind to 0 and stay paused rather than loop.
                    seekVideos(0)
                    pauseVideos()
                }
                else -> {
                    // ignored
                }
            }

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Each play/pause change refreshes the icon and restarts the 100 ms progress loop. The
            // loop then stops by itself once playback stops.
            updateVideoStatus()
            scheduleVideoProgress()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            // A size change is used as the point at which the tracks are known, so the mute button
            // can be shown or hidden.
            updatePlayerMuteVisibility()
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Log.e(TAG, "onPlayerError: ", error)
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            Log.d(TAG, "onRenderedFirstFrame: ")
            // The first frame gives a valid duration, so the time display is filled in even before
            // playback starts.
            updateVideoInfo()
        }
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Only updates the time label while dragging, without seeking. For example, progress 50 of
        // max 100 with duration 10000 ms shows 5000 ms.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.viewPlayer.player?.run {
                val scale: Float = progress.toFloat() / seekBar!!.max.toFloat()
                val newPosition: Long = (duration * scale).toLong()
                binding.playerController.updateTimeDisplay(newPosition, duration, false, duration > FLOOR_TIME_THRESHOLD)
            }
        }

        // Pausing at touch start keeps the players from moving the position while the user drags.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            pauseVideos()
        }

        // The actual seek happens once, on release, and moves both players to the same position
        // worked out from the bar's fraction.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val scale: Float = seekBar.progress.toFloat() / seekBar.max.toFloat()

            binding.viewPlayer.player?.run {
                val newPosition: Long = (duration * scale).toLong()
                binding.playerController.updateTimeDisplay(newPosition, duration, false, duration > FLOOR_TIME_THRESHOLD)
                seekVideos(newPosition)
            }
        }
    }
    private val clickMuteListener = OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        // The mute flag lives in AdVideoDispatcher, and updateVideoMute then applies it to the
        // icon and the preview player's volume.
        AdVideoDispatcher.instance.toggleMute()
        updateVideoMute()
    }
    private val clickPlayListener = OnClickListener {
        // Routes through the player view's click so the play icon shares its 200 ms guard and
        // toggle logic.
        binding.viewPlayer.callOnClick()
    }

    /**
     * Subclasses override this to enable the press-and-hold compare button.
     */
    protected open fun isShowCompare(): Boolean {
        return false
    }
    /**
     * While pressed, the preview player view is hidden, and it is shown again on release.
     * Returning true consumes the whole gesture.
     */
    private val touchCompareListener = OnTouchListener { view, motionEvent ->
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            view.isPressed = true
            binding.viewPlayer.visibility = View.INVISIBLE
            sendPageEvent("compared")
        } else if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
            view.isPressed = false
            binding.viewPlayer.visibility = View.VISIBLE
        }
        true
    }
    private val fullClickListener = OnClickListener {
        if (FastClickUtils.isFastClick()) {
            return@OnClickListener
        }
        // Nothing is opened when the adapter has no current item.
        if (typesAdapter.curItem == null) {
            return@OnClickListener
        }
        // The player for the selected item is detached from its view before launching full screen,
        // so only one surface renders it. It is kept in toFullPlayer for resumePlayerView to
        // reattach.
        if (typesAdapter.curItem!!.isOrigin) {
            binding.viewPlayer0.player?.run {
                toFullPlayer = this
                toFullPlayerView = binding.viewPlayer0
                binding.viewPlayer0.player = null
                VideoFullActivity.launch(this@AbsTaskVideoPreviewActivity, this, toFullPlayerView, true,
                        duration > FLOOR_TIME_THRESHOLD
                )

            }
        } else {
            binding.viewPlayer.player?.run {
                toFullPlayer = this
                toFullPlayerView = binding.viewPlayer
                binding.viewPlayer.player = null
                VideoFullActivity.launch(this@AbsTaskVideoPreviewActivity, this, toFullPlayerView, true,
                        duration > FLOOR_TIME_THRESHOLD
                )

            }
        }
    }

    /**
     * Credits one full submission costs. It is shown in the tip under the full-save button.
     */
    protected abstract val creditsConsume: Int

    /**
     * Location tag passed to the credits and subscription pages.
     */
    abstract val subscribeLocation: String

    /**
     * Path or URI of the original video. It becomes list item 0 and the origin player's media
     * item.
     */
    protected abstract val originalVideoPath: String?

    protected abstract val previewVideoPath: String?

    protected abstract val toolName: String
    /**
     * Saves the preview file on the IO dispatcher. A null or empty returned URI counts as failure.
     */
    private val clickSavePreviewListener = OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        sendPageEvent("preview_save")
        lifecycleScope.launch(Dispatchers.IO) {
            val uri = QFileUtils.saveMp4Video(_this, previewVideoPath)
            if (!uri.isNullOrEmpty()) {
                ToastUtils2.showLongResource(R.string.fotor_share_upload_save_picture_success)
            } else {
                ToastUtils2.showShortFormatted(getString(R.string.share_saving_faild))
            }
        }
    }

    /**
     * The subclass decides whether credits suffice. Otherwise pro users are sent to buy credits,
     * non-pro users to the subscription page, and the shortfall is logged.
     */
    private val clickSaveFullListener = OnClickListener {
        if (FastClickUtils.isFastClick(500)) {
            return@OnClickListener
        }
        sendPageEvent("full_generating")
        pauseVideos()
        if (isSubmitFullCreditsEnough()) {
            submitFull()
        } else {
            if (SubscriptionManager.getInstance()
                            .isProUser
            ) {
                CreditsActivity.launch(_this, false, subscribeLocation)
            } else {
                FOSubscribeHelper.goAiSubscribeActivity(_this, subscribeLocation)
            }
            sendPageEvent("full_generating", "times_exhausted")
        }
    }
    /**
     * Session and subscription changes both make the same SplashLoader call, passing the view
     * model's throwableObserver.
     */
    private val sessionChangedBroadcastReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, type: Int) {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
        }
    }

    private val subscribeStateChangeListener = object : SubscriptionManager.StateListener {
        override fun onSubscribeStateChanged() {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
        }
    }
    /**
     * Only one progress dialog is tracked at a time, because showSubmitLoading dismisses any
     * existing one first.
     */
    private var submitDialog: FotorWithProgressDialog? = null

    /**
     * The screen handles the status bar itself: updateTopToolbar pushes the toolbar down by the
     * top inset.
     */
    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        (binding.toolbar.root.layoutParams as MarginLayoutParams).apply {
            topMargin = insetsRect.top
        }.let {
            binding.toolbar.root.layoutParams = it
        }
        return true
    }

    /**
     * Order matters. initView wires the listeners before initVideosList creates the players and
     * attaches playerListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initView()
        initObserver()
        initVideosList()
    }

    /**
     * A player lent to full screen is not paused, so playback continues in VideoFullActivity. In
     * every case the next resume runs renderVideos.
     */
    override fun onStop() {
        super.onStop()
        if (toFullPlayer == null) {
            pauseVideos()
        }
        stoppedResume = true
    }

    /**
     * Builds the two fixed items, origin first and preview second, and selects the preview (size -
     * 1 = 1) by default before creating the players.
     */
    private fun initVideosList() {
        val videoList = ArrayList<AigcDetailItem>()
        val originaldetail = AiGeneratorCreativeDetail().apply {
            this.taskId = "origin"
            this.status = 1
            this.pictureRatioInfo = null
            this.pictureUrl = originalVideoPath
        }
        videoList.add(AigcDetailItem(originaldetail, originPath = originaldetail.pictureUrl))
        val previewdetail = AiGeneratorCreativeDetail().apply {
            this.taskId = "preview"
            this.status = 1
            this.pictureRatioInfo = null
            this.pictureUrl = previewVideoPath
            this.originalImageUrl = pictureUrl
            this.imageLoaded = true
        }
        videoList.add(AigcDetailItem(previewdetail, originPath = previewdetail.pictureUrl))
        typesAdapter.setOnItemClickListener(clickTypesItemListener)
        binding.rvTypes.itemAnimator = null
        binding.rvTypes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        typesAdapter.forceShowCover = true
        typesAdapter.selectedPosition = videoList.size - 1
        binding.rvTypes.adapter = typesAdapter
        typesAdapter.setNewData(videoList)
        initVideo()
    }

    /**
     * A returned full-screen player is reattached before the stop recovery, so renderVideos and
     * the mute and status updates see the restored players.
     */
    override fun onResume() {
        super.onResume()
        resumePlayerView()
        if (stoppedResume) {
            stoppedResume = false
            renderVideos()
        }
        updateVideoMute()
        updateVideoStatus()
    }

    override fun onPause() {
        super.onPause()
        // Releasing while finishing frees the players early. onDestroy calls release again, and
        // stopVideos does nothing once the views have no players.
        if (isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Decides whether the full-save button submits or redirects to credits or subscription.
     */
    protected abstract fun isSubmitFullCreditsEnough(): Boolean

    protected abstract fun sendPageEvent(function: String, action: String? = null)

    /**
     * Modal dialog that cannot be cancelled. Retry dismisses it and clicks the full-save button
     * again, so the whole clickSaveFullListener flow runs again, credit check included.
     */
    protected fun showNetworkErrorDialog() {
    // 网络异常
        val msg = getString(R.string.fotor_dialog_alert_message_network_exception)
        // 重试
        val positiveStr = getString(R.string.art_cut_fail_tryagain)
        // 取消
        val negStr = getString(R.string.stringCancel)
        val dialog =
                FotorActionDialog.newInstance(
                        VxIIfYCkrAh.VcHbGfvHISpjkzJ,
                        msg,
                        positiveStr,
                        negStr,
                        true,
                        object : FotorActionDialog.ActionDialogListener {
                            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                                dialogFragment.dismiss()
                                // Reset before the programmatic click, which passes through the
                                // isFastClick guard in clickSaveFullListener.
                                FastClickUtils.reset()
                                binding.tvSaveFull.callOnClick()
                            }

                            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                                dialogFragment.dismiss()
                            }
                        }
                )
        dialog.setCancelable(false)
        dialog.showAllowingStateLoss(supportFragmentManager, null)
    }

    protected abstract fun submitFull()

    /**
     * Any earlier dialog is dismissed first so submitDialog never loses track of one that is still
     * showing.
     */
    protected fun showSubmitLoading() {
        dismissSubmitLoading()
        submitDialog = FotorWithProgressDialog.create(getString(R.string.video_remove_tip_uploading))
                .setShowCancelButton(false)
                .setMaxMessageWidth(DensityUtils.dpToPx(240))
                .setBackgroundColor(0)
        submitDialog!!.showIgnoreException(supportFragmentManager, null)
    }

    /**
     * Type 1 shows the uploading message, and any other type shows the second message. Progress is
     * posted to the dialog's progress value rather than set directly.
     */
    protected fun updateSubmitProgress(type: Int, progress: Int) {
        if (type == 1) {
            submitDialog?.setMessage(getString(R.string.video_remove_tip_uploading))
        } else {
            submitDialog?.setMessage(getString(R.string.video_remove_full_upload_soon))
        }
        submitDialog?.progress?.postValue(progress)
    }

    protected fun dismissSubmitLoading() {
        submitDialog?.dismiss()
        submitDialog = null
    }

    /**
     * Subclasses may extend this but should call super, since it wires every control this class
     * relies on.
     */
    protected open fun initView() {
        binding.run {
            toolbar.backButton.setOnClickListener(clickBackListener)
            toolbar.activityView.setOnClickListener(clickQAListener)
            toolbar.flGallery.setOnClickListener(clickGalleryListener)
            toolbar.flGallery.visibility = View.VISIBLE
            toolbar.activityView.visibility = View.VISIBLE
            toolbar.llCredits.visibility = View.INVISIBLE
            toolbar.ivAddImage.visibility = View.GONE
            tvSavePreview.setOnClickListener(clickSavePreviewListener)
            tvSaveFull.setOnClickListener(clickSaveFullListener)
            playerController.setMarginHorizontal(DensityUtils.dpToPx(14))
            viewPlayer0.setOnClickListener(clickPlayerViewListener)
            viewPlayer.setOnClickListener(clickPlayerViewListener)
            ivCompare.setOnTouchListener(touchCompareListener)
            // The controller's own controls are disabled. This activity handles play, mute, seek
            // and full-screen itself through the listeners below.
            playerController.controlEnable = false
            playerController.binding?.ivPlayerMute?.setOnClickListener(clickMuteListener)
            playerController.binding?.ivPlay?.setOnClickListener(clickPlayListener)
            playerController.binding?.sbPlayer?.setOnSeekBarChangeListener(seekBarChangeListener)
            playerController.binding?.ivPlayerFull?.setOnClickListener(fullClickListener)
            ivCompare.visibility = if (isShowCompare()) View.VISIBLE else View.GONE
            tvToolName.text = toolName
            tvSaveFullTip.text = getString(R.string.aigc_generate_consumes_more, creditsConsume.toString())

        }
        updateGalleryMessage()
    }

    /**
     * The red dot shows only when the AIGC flag is true and the AIGC page is not currently open.
     */
    private fun updateGalleryMessage() {
        val aigcredDot = MessageHelper.getInstance().aigcRedDot.value == true
        val hasNew: Boolean = aigcredDot && !MessageHelper.isAigcPageOpen()
        binding.toolbar.hasNew.visibility = if (hasNew) View.VISIBLE else View.GONE
    }

    protected open fun initData() {

    }

    /**
     * Registers the receivers that release later removes. If a subclass overrides this without
     * calling super, those unregister calls have nothing to match.
     */
    protected open fun initObserver() {
        MessageHelper.getInstance()
                .aigcRedDot
                .observe(
                        this,
                        Observer { aBoolean -> //更新相册红点
                            updateGalleryMessage()
                        }
                )
        sessionChangedBroadcastReceiver.register(_this)
        SubscriptionManager.getInstance().addStateListener(subscribeStateChangeListener)
        SplashLoader.instance.B()
    }


    /**
     * Releases any existing players, then needs at least two items. Each originPath is
     * force-unwrapped, so a null path throws here.
     */
    private fun initVideo() {
        stopVideos()
        if (typesAdapter.data.size < 2) {
            Log.e(TAG, "initVideo: ?")
            return
        }
        MediaPlayerFactory.createPlayer(this).run {
            binding.viewPlayer0.player = this
            // The origin player is always silent, and sound comes only from the preview player.
            volume = 0f
            setMediaItem(MediaItem.fromUri((typesAdapter.data[0] as AigcDetailItem).originPath!!))
            prepare()
        }
        MediaPlayerFactory.createPlayer(this).run {
            addListener(playerListener)
            binding.viewPlayer.player = this
            setMediaItem(MediaItem.fromUri((typesAdapter.data[1] as AigcDetailItem).originPath!!))
            prepare()
        }
        updatePlayerMuteVisibility()
    }


    /**
     * Stops, clears and releases both players, then detaches them from their views and the
     * controller so no released player is reused.
     */
    private fun stopVideos() {
        binding.viewPlayer.player?.run {
            stop()
            clearMediaItems()
            release()
        }
        binding.viewPlayer0.player?.run {
            stop()
            clearMediaItems()
            release()
        }
        binding.playerController.setPlayer(null)
        binding.viewPlayer.player = null
        binding.viewPlayer0.player = null
    }

    /**
     * Lets subclasses reach the origin player, which is null before initVideo or after release.
     */
    protected fun oriPlayer(): Player? {
        return binding.viewPlayer0.player
    }

    /**
     * Puts the player back on the view it came from. The other player is moved to its position,
     * and both are played or paused to match its state.
     */
    private fun resumePlayerView() {
        if (toFullPlayer == null) return
        toFullPlayerView?.player = toFullPlayer
        if (toFullPlayerView == binding.viewPlayer0) {
            // Volume is forced back to 0 because the origin player is meant to stay silent.
            toFullPlayer!!.volume = 0f
            binding.viewPlayer.player?.run {
                seekTo(toFullPlayer!!.currentPosition)
            }
            if (toFullPlayer!!.isPlaying) {
                playVideos()
            } else {
                pauseVideos()
            }
        } else if (toFullPlayerView == binding.viewPlayer) {
            binding.viewPlayer0.player?.run {
                seekTo(toFullPlayer!!.currentPosition)
            }
            if (toFullPlayer!!.isPlaying) {
                playVideos()
            } else {
                pauseVideos()
            }
        }
        toFullPlayerView = null
        toFullPlayer = null
    }

    /**
     * Re-seeks both players to the paused preview position so they line up after a stop. A
     * position within 100 ms of the end is pulled back, for example duration 5000 and position
     * 4950 gives 4900, and clips shorter than 100 ms are kept at 0.
     */
    private fun renderVideos() {
        binding.viewPlayer.player?.run {
            if (!isPlaying) {
                seekVideos(
                        if (abs(duration - currentPosition) < 100) {
                            (duration - 100).coerceAtLeast(0)
                        } else {
                            currentPosition
                        }
                )
            }

        }
    }

    /**
     * Both players always receive the same position, which keeps the origin and preview frames
     * aligned.
     */
    private fun seekVideos(position: Long) {
        binding.viewPlayer.player?.run {
            seekTo(position)
        }
        binding.viewPlayer0.player?.run {
            seekTo(position)
        }
    }

    /**
     * Subclasses overriding this should call super so players, the progress loop and the listeners
     * are all freed.
     */
    protected open fun release() {
        stopVideos()
        clearScheduleVideoProgress()
        sessionChangedBroadcastReceiver.unRegister(_this)
        SubscriptionManager.getInstance().removeStateListener(subscribeStateChangeListener)
    }

    private fun pauseVideos() {
        binding.viewPlayer.player?.run {
            pause()
        }
        binding.viewPlayer0.player?.run {
            pause()
        }
    }

    private fun playVideos() {
        binding.viewPlayer.player?.run {
            playVideo(this)
        }
        binding.viewPlayer0.player?.run {
            playVideo(this)
        }

    }

    /**
     * Acts by state: IDLE only prepares, ENDED rewinds and plays, and READY near the end restarts.
     * For example, duration 5000 and position 4950 differ by 50, which is under 82, so it starts
     * from 0.
     */
    private fun playVideo(player: Player?) {
        if (player == null) {
            return
        }
        if (player.isPlaying) {
            return
        }
        when (player.playbackState) {
            Player.STATE_IDLE -> {
                player.prepare()
            }

            Player.STATE_BUFFERING -> {
                player.play()
            }

            Player.STATE_ENDED -> {
                player.seekTo(0)
                player.play()
            }

            Player.STATE_READY -> {
                if (abs(player.duration - player.currentPosition) < 82) {
                    player.seekTo(0)
                    player.play()
                } else {
                    player.play()
                }
            }
            else -> {
                //ignored
            }
        }
    }



    private fun updateVideoStatus() {
        // The icon follows only the preview player.
        val isPlaying: Boolean = binding.viewPlayer.player?.isPlaying == true
        binding.playerController.updatePlayIcon(isPlaying)
    }

    /**
     * Position is capped at duration for display. It returns true only while the preview player is
     * READY and playing, which keeps the progress loop going.
     */
    private fun updateVideoInfo(): Boolean {
        var isPlaying = false
        binding.viewPlayer.player?.run {
            val currentPosition = min(currentPosition, duration)
            binding.playerController.updateTimeDisplay(currentPosition, duration, floor = duration > FLOOR_TIME_THRESHOLD)
            isPlaying = playbackState == Player.STATE_READY && this.isPlaying
        }
        return isPlaying
    }

    /**
     * Refreshes the time display, then posts itself again after 100 ms while playback continues.
     * Clearing first prevents two loops from running at once.
     */
    private fun scheduleVideoProgress() {
        clearScheduleVideoProgress()
        if (updateVideoInfo()) {
            progressHandler.postDelayed({
                scheduleVideoProgress()
            }, 100)
        }
    }

    private fun clearScheduleVideoProgress() {
        progressHandler.removeCallbacksAndMessages(null)
    }

    private fun updateVideoMute() {
        // The icon's selected state follows the shared mute flag, and only the preview player's
        // volume is changed.
        binding.playerController.binding?.ivPlayerMute?.isSelected = AdVideoDispatcher.instance.isMuted
        binding.viewPlayer.player?.run {
            volume = if (AdVideoDispatcher.instance.isMuted) {
                1.0f
            } else {
                0f
            }
        }
    }

    private fun updatePlayerMuteVisibility() {
        // The mute button is hidden when the preview player has no audio track.
        binding.playerController.binding?.ivPlayerMute?.visibility = if (binding.playerController.hasAudioTrack(binding.viewPlayer.player)) View.VISIBLE else View.GONE
    }
}
