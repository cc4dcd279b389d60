/*
 * Loads a video into a player and shows its first frame in a MaskLayout for painting, with a
 * timeline that both follows and drives playback. updateVideo replaces the player and starts a 100
 * ms progress loop. stopVideo stops the loop and releases the player, and handlers that read
 * binding.viewPlayer.player return early when it is null. Submitting takes up to three seconds
 * from the current position and hands the view model the range in microseconds plus a mask
 * factory; its LiveData drives the upload dialog and the next screen. Without a video the screen
 * opens the album and finishes if nothing is picked.
 */
package com.caldebex.fotor.aigc.videoremove

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.app.FotorWithProgressDialog
import com.caldebex.fotorsdk.editor.album.VideoPickerActivity
import com.caldebex.fotorsdk.editor.utils.VideoMetadataUtils
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.UriUtil
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiVideoRemoveBinding
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AI video remover: the user picks a video, paints over what should go on a still of it, and
 * submits a short preview from the current position; the preview screen then offers the full
 * video for credits.
 */
class AiVideoRemoveActivity : BaseMVVMActivity<AiVideoRemoveViewModel>() {

    companion object {
        private const val EXTRA_VIDEO = "extra_video"
        private const val EXTRA_FROM = "extra_from"
        /**
         * Shared by the permission request and the picker launch; onRequestPermissionsResult and
         * onActivityResult both branch on it.
         */
        private const val ALBUM_REQUEST_CODE = 1

        /** Length of the clip that a preview processes. */
        private const val PREVIEW_DURATION_MS = 3000L
        /**
         * One minute. This limit, together with the size, resolution and fps limits and the
         * mp4/mov list, is passed to VideoPickerActivity.start in toVideoAlbum.
         */
        private const val MAX_DURATION_MS = 60 * 1000L
        private const val MAX_RESOLUTION = 3840
        private const val MAX_FPS = 60
        /**
         * 1024 × 512 × 1000 = 524,288,000 bytes.
         */
        private const val MAX_BYTES = 1024 * 512 * 1000L

        /**
         * Both extras may be null; onCreate treats a null or empty path as no video and opens the
         * album.
         */
        fun genIntent(context: Context, from: String? = null, localVideoPath: String? = null): Intent {
            return Intent(context, AiVideoRemoveActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, localVideoPath)
                putExtra(EXTRA_FROM, from)
            }
        }
    }

    /**
     * Inflated on first access; onCreate touches it first through setContentView, before any
     * listener can use it.
     */
    internal val binding: ActivityAiVideoRemoveBinding by lazy {
        ActivityAiVideoRemoveBinding.inflate(layoutInflater)
    }

    /** Set when the user was sent to the app settings for the album permission. */
    internal var pendingAppSettingPermission = false

    private var videoUri: Uri? = null
    /**
     * Takes the first credit count that updateCredits sees and keeps it; -1 means none has been
     * seen yet.
     */
    private var lastSubScore = -1
    /**
     * Non-null while the upload dialog is showing; showSubmitLoading and dismissSubmitLoading keep
     * it in step with the dialog.
     */
    private var submitDialog: FotorWithProgressDialog? = null
    private val progressHandler = Handler(Looper.getMainLooper())

    /**
     * Runs every 100 ms on the main thread from updateVideo until stopVideo removes it. When there
     * is no player it returns without reposting, which also ends the loop.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val player = binding.viewPlayer.player ?: return
            binding.tvCurrentTime.text = formatTime(player.currentPosition)
            // The timeline follows playback only while playing, so a paused scroll by the user is
            // not overwritten. The fraction passed on is position over duration, for example 1500
            // / 6000 = 0.25.
            if (player.isPlaying && player.duration > 0) {
                binding.viewTimeline.scrollTo(
                    binding.viewTimeline.calculateScrollOffset(player.currentPosition.toFloat() / player.duration), 0
                )
            }
            progressHandler.postDelayed(this, 100L)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = binding.viewPlayer.player ?: return
            // The duration is known only once the player is ready, so the label is filled here.
            if (playbackState == Player.STATE_READY) {
                binding.tvVideoDuration.text = formatTime(player.duration)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.ivPlay.isSelected = isPlaying
        }
    }

    override fun createViewModel(): AiVideoRemoveViewModel {
        return ViewModelProvider(this)[AiVideoRemoveViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initObserver()
        // initView and initObserver run first, so the views and observers are in place before the
        // first video loads.
        val localVideo = intent.getStringExtra(EXTRA_VIDEO)
        if (localVideo.isNullOrEmpty()) {
            toVideoAlbum()
        } else {
            updateVideo(localVideo.toUri())
        }
        RecentUseUtils.addUsedFun(ToolsItemType.video_eraser)
    }

    private fun initView() {
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.llCredits.setOnClickListener {
            startActivity(Intent(this, CreditsActivity::class.java))
        }
        binding.toolbar.ivAddImage.visibility = View.VISIBLE
        binding.toolbar.ivAddImage.setOnClickListener { toVideoAlbum() }

        binding.ivPlay.setOnClickListener {
            val player = binding.viewPlayer.player ?: return@setOnClickListener
            if (player.isPlaying) player.pause() else player.play()
        }
        binding.ivMute.setOnClickListener {
            val player = binding.viewPlayer.player ?: return@setOnClickListener
            player.volume = if (player.volume > 0f) 0f else 1f
            binding.ivMute.isSelected = player.volume == 0f
        }

        binding.viewMaskLayout.setTouchable(true)
        binding.viewMaskLayout.setShowMask(true)
        binding.viewMaskLayout.setOperateListener(object : MaskLayout.OperateListener {
            override fun onTouchDown() {
                // Touching the mask pauses playback.
                binding.viewPlayer.player?.pause()
            }

            override fun onPreCreatePath() {}

            override fun onTouchUp() {}

            override fun onRedoComplete(pathSize: Int, redoCount: Int) = updateUndoRedo(pathSize, redoCount)

            override fun onUndoComplete(pathSize: Int, redoCount: Int) = updateUndoRedo(pathSize, redoCount)

            // A new stroke clears the redo stack, so redo is disabled and undo enabled; the 1
            // stands for "at least one path".
            override fun onCreatePath(path: MosaicPath) {
                binding.viewMaskLayout.clearRedo()
                updateUndoRedo(1, 0)
            }
        })
        binding.ivUndo.setOnClickListener { binding.viewMaskLayout.undo() }
        binding.ivRedo.setOnClickListener { binding.viewMaskLayout.redo() }
        // Starts with undo and redo off until a stroke exists.
        updateUndoRedo(0, 0)

        binding.viewBrushMode.setOnModelChangedListener(object : BrushMenuView.OnBrushChangeListener {
            override fun onChanged(mode: Int) {
                if (mode == BrushMenuView.MODE_ERASER) {
                    binding.viewMaskLayout.setEraserMode()
                } else {
                    binding.viewMaskLayout.setPathMode()
                }
            }
        })
        // The brush size is a percent of the seek bar's max in both directions: a percent of 0.3
        // with max 100 sets progress 30, and progress 30 sets 0.3 back.
        binding.sbBrush.progress = (binding.viewMaskLayout.getPathSizePercent() * binding.sbBrush.max).toInt()
        binding.sbBrush.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.viewMaskLayout.setPathSizePercent(progress.toFloat() / binding.sbBrush.max)
                // viewBrushSize previews the resulting paint size and is visible only while the
                // seek bar is being dragged.
                binding.viewBrushSize.setBrushSize(binding.viewMaskLayout.getPaintSize())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.viewBrushSize.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.viewBrushSize.visibility = View.GONE
            }
        })

        binding.viewTimeline.setTimelineChangedListener(object : VideoTimelineView.TimelineChangedListener {
            override fun onTouchDown() {
                binding.viewPlayer.player?.pause()
            }

            // Scrolling seeks only while the user is touching the timeline, whereas onScrolled
            // seeks whether or not a touch is down.
            override fun onScrolling(touching: Boolean, scrollX: Int) {
                if (touching) seekToScroll(scrollX)
            }

            override fun onScrolled(scrollX: Int) {
                seekToScroll(scrollX)
            }

            override fun onTouchUp() {}

            override fun onTouchMark(markTimeUs: Long) {
                // The mark time is in microseconds and the player seeks in milliseconds, so
                // 2,500,000 µs becomes 2500 ms.
                binding.viewPlayer.player?.seekTo(markTimeUs / 1000L)
            }
        })

        binding.tvSubmit.setOnClickListener {
            // A tap that isFastClick(500) flags is dropped, so repeated taps don't start two
            // submits.
            if (FastClickUtils.isFastClick(500)) return@setOnClickListener
            submitPreview()
        }
    }

    private fun initObserver() {
        SplashLoader.instance.m().observe(this) {
            applyNewUserCredits(this, it)
        }
        mViewModel?.initFailedLiveData?.observe(this) {
            showNetErrorMsg(it)
        }
        mViewModel?.submitProgressLiveData?.observe(this) {
            // A first value of 0 opens the upload dialog when none is showing.
            if (it.first == 0 && submitDialog == null) {
                showSubmitLoading()
            }
            // The second value feeds the dialog's progress; with no dialog the value is dropped.
            submitDialog?.progress?.postValue(it.second)
        }
        mViewModel?.submitLiveData?.observe(this) {
            // Each result re-enables submit and closes the dialog before choosing what to do: the
            // limit code shows the limit toast, success with a response opens the preview screen,
            // and anything else shows a network error.
            binding.tvSubmit.isEnabled = true
            dismissSubmitLoading()
            val resp = it.second
            when {
                it.first == AiVideoRemoveViewModel.CODE_SUBMIT_LIMIT ->
                    ToastUtils.showShort(R.string.video_remove_preview_count_limit_no_vip)
                it.first == AiVideoRemoveViewModel.CODE_SUCCESS && resp != null ->
                    AiVideoRemovePreviewActivity.launch(this, resp)
                else -> showNetErrorMsg()
            }
        }
        mViewModel?.submitLimitLiveData?.observe(this) {
            binding.tvSubmit.isEnabled = true
            dismissSubmitLoading()
            handleApiExp(it)
        }
        // The preview limit is requested only after all observers are attached.
        mViewModel?.loadPreviewSubmitLimit()
    }

    internal fun updateCredits() {
        SplashLoader.instance.creditInfo?.let {
            // Skips the update when the shown text already matches, for example on a resume with
            // unchanged credits.
            if (it.subScore.toString() == binding.toolbar.reditsCount.text.toString()) return
            if (lastSubScore < 0) lastSubScore = it.subScore
            binding.toolbar.reditsCount.text = it.subScore.toString()
            // Fewer than three credits swaps the static icon for the animation: 2 shows the Lottie
            // view, 3 shows the icon.
            binding.toolbar.creditCountLottie.visibility = if (it.subScore < 3) View.VISIBLE else View.GONE
            binding.toolbar.creditCountIcon.visibility = if (it.subScore < 3) View.GONE else View.VISIBLE
        }
    }

    private fun updateUndoRedo(pathSize: Int, redoCount: Int) {
        // Undo is enabled when the callback reports paths or the mask still has any, and an alpha
        // of 0.4 marks a disabled button.
        binding.ivUndo.isEnabled = pathSize > 0 || binding.viewMaskLayout.hasPath()
        binding.ivRedo.isEnabled = redoCount > 0
        binding.ivUndo.alpha = if (binding.ivUndo.isEnabled) 1f else 0.4f
        binding.ivRedo.alpha = if (binding.ivRedo.isEnabled) 1f else 0.4f
    }

    private fun seekToScroll(scrollX: Int) {
        val player = binding.viewPlayer.player ?: return
        val scrollable = binding.viewTimeline.getScrollableWidth()
        // Guards the division below, so nothing seeks before the timeline has a scrollable width
        // or the duration is known.
        if (scrollable <= 0 || player.duration <= 0) return
        // The position is the scroll fraction of the duration: 10,000 ms at scrollX 300 of 1200
        // gives 2500 ms.
        player.seekTo(player.duration * scrollX / scrollable)
        binding.tvCurrentTime.text = formatTime(player.currentPosition)
    }

    private fun updateVideo(uri: Uri) {
        // The old player is released before the new one is made, so only one player and one
        // progress loop exist at a time.
        stopVideo()
        videoUri = uri
        // Strokes from the previous video are dropped, and undo and redo are reset with them.
        binding.viewMaskLayout.reset()
        updateUndoRedo(0, 0)
        val player = MediaPlayerFactory.createPlayer(this)
        binding.viewPlayer.player = player
        player.addListener(playerListener)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        progressHandler.post(progressRunnable)
        binding.viewTimeline.clearThumbnails()
        showLoadingDialog()
        // The frame is decoded off the main thread and handed back on Main to the mask; a null
        // frame leaves the mask without a new bitmap. updateTimeline then runs in the IO
        // coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = firstFrame(uri)
            launch(Dispatchers.Main) {
                if (frame != null) binding.viewMaskLayout.setBitmap(frame)
            }
            updateTimeline(this@AiVideoRemoveActivity, uri)
        }
    }

    /** The still that the mask is painted on. */
    private fun firstFrame(uri: Uri): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            // A content uri is resolved to a file path first, and any failure while reading
            // returns null.
            val path = if (UriUtil.isUri(uri.toString())) UriUtil.queryUriPath(application, uri) else uri.toString()
            retriever.setDataSource(path)
            // getFrameAtTime takes microseconds, so 0 asks for the frame at the start.
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            try {
                // Errors from release are swallowed, so they can't replace the frame or null
                // already chosen.
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    private fun stopVideo() {
        // The loop is removed first so it can't run against a released player. Setting the player
        // to null makes later handlers return early, and a second call does nothing.
        progressHandler.removeCallbacks(progressRunnable)
        binding.viewPlayer.player?.let {
            it.stop()
            it.clearMediaItems()
            it.release()
        }
        binding.viewPlayer.player = null
    }

    private fun submitPreview() {
        val uri = videoUri ?: return
        val player = binding.viewPlayer.player ?: return
        // With nothing painted there is nothing to remove, so the guide toast is shown instead.
        if (!binding.viewMaskLayout.hasPath()) {
            ToastUtils.showShort(R.string.video_remove_guide_tip)
            return
        }
        if (mViewModel?.isPreviewSubmitLimited() == true) {
            ToastUtils.showShort(R.string.video_remove_preview_count_limit_no_vip)
            return
        }
        // Paused so the start position stays fixed while the request is built. If the metadata
        // gives no size, the method returns before the button is disabled, so it stays usable.
        player.pause()
        // the video's size as its metadata gives it (the player knows it only once a frame is drawn)
        val videoSize = VideoMetadataUtils.getVideoInfo(this, uri.toString())?.size ?: return
        val start = player.currentPosition
        // The clip lasts three seconds or runs to the end, whichever comes first: with a duration
        // of 10,000 ms and a start of 8,500 the end is 10,000. When the duration is unknown (0 or
        // less), the end is start + 3000.
        val end = if (player.duration > 0) minOf(player.duration, start + PREVIEW_DURATION_MS) else start + PREVIEW_DURATION_MS
        // Stays disabled until a result, a limit answer or a cancel turns it back on.
        binding.tvSubmit.isEnabled = false
        showSubmitLoading()
        // Times go in as microseconds (× 1000). The lambda builds the mask at the size the view
        // model asks for: the painted mask, or a new ARGB_8888 bitmap of that size when
        // genMaskBitmap returns null, scaled to that size.
        mViewModel?.submitPreview(false, uri.toString(), videoSize, start * 1000L, end * 1000L, { size ->
            val mask = binding.viewMaskLayout.genMaskBitmap()
                ?: Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            Bitmap.createScaledBitmap(mask, size.width, size.height, true)
        }, true)
    }

    private fun showSubmitLoading() {
        // Any open dialog is dismissed first, so submitDialog tracks only one.
        dismissSubmitLoading()
        submitDialog = FotorWithProgressDialog.create(getString(R.string.video_remove_tip_uploading)).apply {
            setShowCancelButton(true)
            // Cancel stops the view model's submit and re-enables the submit button.
            setCancelListener {
                mViewModel?.cancelSubmit()
                this@AiVideoRemoveActivity.binding.tvSubmit.isEnabled = true
            }
        }
        submitDialog?.showIgnoreException(supportFragmentManager, null)
    }

    private fun dismissSubmitLoading() {
        submitDialog?.dismiss()
        submitDialog = null
    }

    /**
     * Only the video read permission decides access, although the request asks for it together
     * with the general read permission.
     */
    private fun readVideoPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(this, AndroidPermissionUtils.readVideoPermission()) ==
            PackageManager.PERMISSION_GRANTED

    private fun toVideoAlbum() {
        if (!readVideoPermissionGranted()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(AndroidPermissionUtils.readVideoPermission(), AndroidPermissionUtils.readPermission()),
                ALBUM_REQUEST_CODE
            )
            return
        }
        // Playback is paused before the picker opens.
        binding.viewPlayer.player?.pause()
        VideoPickerActivity.start(
            this, ALBUM_REQUEST_CODE, MAX_DURATION_MS, MAX_BYTES, MAX_RESOLUTION, MAX_FPS,
            arrayListOf("mp4", "mov"), getString(R.string.video_remove_video_invalid)
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ALBUM_REQUEST_CODE) {
            // A grant goes straight back to toVideoAlbum; a refusal shows AlbumPermissionDialog
            // with a PermissionRationaleListener.
            if (readVideoPermissionGranted()) {
                toVideoAlbum()
            } else {
                val dialog = AlbumPermissionDialog()
                dialog.setListener(PermissionRationaleListener(dialog, this))
                dialog.show(supportFragmentManager, "albumPermissionDialog")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ALBUM_REQUEST_CODE) {
            val picked = data?.data
            if (resultCode == RESULT_OK && picked != null) {
                updateVideo(picked)
            } else if (binding.viewPlayer.player == null) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so it acts once per return from settings; without
        // the permission the screen closes.
        if (pendingAppSettingPermission) {
            pendingAppSettingPermission = false
            if (readVideoPermissionGranted()) toVideoAlbum() else finish()
        }
        // Credits are read again on every resume, including after CreditsActivity opened from the
        // toolbar.
        updateCredits()
    }

    override fun onPause() {
        super.onPause()
        binding.viewPlayer.player?.pause()
        // When finishing, the player is released and the view model's work dir is cleared here,
        // before onDestroy; onDestroy then calls stopVideo again and finds no player.
        if (isFinishing) {
            stopVideo()
            mViewModel?.clearWorkDir()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopVideo()
    }

    private fun formatTime(ms: Long): String {
        // Negative times show as 00:00, and minutes are not capped at 59. For example, 83,500 ms
        // is 83 s, which formats as "01:23"; Locale.US keeps the digits ASCII.
        val seconds = (ms.coerceAtLeast(0L) / 1000L)
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
