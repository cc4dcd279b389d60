/*
 * A dialog fragment showing a looping guide video with an optional title, description, icon and
 * close button above a confirm button. Chained setters only store fields, and initView reads them
 * once when the view is built, so they must be called before the dialog is shown. initMedia
 * creates a player on the shared cache and covers the player view with a loading skeleton until
 * playback is first ready. onDismiss releases the player and the shared cache.
 */
package com.caldebex.fotorsdk.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.DialogFeatureGuideBinding
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.dp
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive
import com.tradplus.ads.SkeletonScreen
import kotlinx.coroutines.Dispatchers
class FeatureGuideDialog : BaseDialogFragment() {

    /**
     * Callbacks fire after the close or confirm click has been handled; onClose always follows a
     * dismiss, while onConfirm follows one only when dismissOnConfirm is true.
     */
    abstract class Listener {
        /**
         * 点击关闭按钮
         */
        abstract fun onClose(dialog: FeatureGuideDialog)

        /**
         * 确认按钮
         */
        abstract fun onConfirm(dialog: FeatureGuideDialog)
    }

    private lateinit var binding: DialogFeatureGuideBinding
    private var listener: Listener? = null
    private var skeleton: SkeletonScreen? = null

    private var title: String? = null
    private var desc: String? = null
    private var confirmText: String? = null
    private var iconRes = 0
    /**
     * An Int is loaded as a raw resource off the main thread, a String is played as a URI, and
     * anything else is only logged.
     */
    private var media: Any? = null
    private var showClose = false
    /**
     * Set at the end of initMedia; the ready listener and release both read it.
     */
    private var player: Player? = null
    private var dismissOnConfirm = true

    override fun initView(): View {
        // Back presses and outside touches do not close the dialog, so only the close and confirm
        // buttons dismiss it.
        isCancelable = false
        binding = DialogFeatureGuideBinding.inflate(LayoutInflater.from(context))

        binding.ivClose.setOnClickListener {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // state is saved.
            dismissAllowingStateLoss()
            listener?.onClose(this)
        }

        binding.llConfirm.setOnClickListener {
            // When false, the dialog stays open and the listener decides when to dismiss it.
            if (dismissOnConfirm) {
                dismissAllowingStateLoss()
            }
            listener?.onConfirm(this)
        }

        if (!title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        if (!desc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = desc
        } else {
            binding.tvDesc.visibility = View.GONE
        }

        // A value of 0 means no icon, which is the default.
        if (iconRes == 0) {
            binding.ivConfirmIcon.visibility = View.GONE
        } else {
            binding.ivConfirmIcon.visibility = View.VISIBLE
            binding.ivConfirmIcon.setImageResource(iconRes)
        }
        binding.tvConfirmText.text = confirmText

        binding.ivClose.visibility = if (showClose) View.VISIBLE else View.GONE

        initMedia()
        return binding.root
    }

    private fun initMedia() {
        // A detached fragment gets no player, so release later has nothing to free but the cache.
        context ?: return
        skeleton = SkeletonUtils.showLoadingSkeleton(binding.viewPlayer,
                R.layout.item_simple_skeleton)

        val applicationContext = requireContext().applicationContext
        val cache = ExoCacheManager.getSharedInstance().getCache(applicationContext)
        val player = MediaPlayerFactory.createPlayer(applicationContext, cache)
        binding.viewPlayer.player = player
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true

        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    // Removing itself makes the skeleton hide only on the first STATE_READY; later
                    // rebuffers while looping do not touch it. This relies on this.player being
                    // assigned by the time the callback arrives.
                    this@FeatureGuideDialog.player?.removeListener(this)
                    skeleton?.hide()
                }
            }
        }
        player.addListener(listener)

        when (media) {
            is Int -> lifecycleScope.launch(Dispatchers.Default) {
                val mediaSource =
                    MediaPlayerFactory.createRawMediaSource(applicationContext, media as Int)
                // If the lifecycle scope was cancelled or no source was built, nothing is loaded
                // and the skeleton stays visible.
                if (!isActive || mediaSource == null) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    player.setMediaSource(mediaSource)
                    player.prepare()
                }
            }

            is String -> {
                if (EnvironmentSwitch.isDebug()) {
                    Log.e(
                        player.javaClass.simpleName,
                        "setMediaItem: $media"
                    )
                }
                // Only the String branch logs the URI, and only in debug builds.
                player.setMediaItem(MediaItem.fromUri(media as String))
                player.prepare()
            }

            else -> {
                Log.e(
                    player.javaClass.simpleName,
                    "initMedia: unsupported media: $media"
                )
            }
        }

        this.player = player
    }

    /**
     * The player view is detached before the player is released; the isInitialized check covers a
     * dismiss that happens before initView runs.
     */
    private fun release() {
        if (this::binding.isInitialized) {
            binding.viewPlayer.player = null
        }
        player?.release()
        // The shared cache is released together with this dialog, so its lifetime ends here.
        ExoCacheManager.getSharedInstance().releaseCache()
        skeleton?.hide()
    }

    override fun onDismiss(dialog: DialogInterface) {
        release()
        super.onDismiss(dialog)
    }

    /**
     * 设置媒体资源
     */
    fun setMedia(resId: String): FeatureGuideDialog {
        this.media = resId
        return this
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?): FeatureGuideDialog {
        this.title = title
        return this
    }

    /**
     * 设置描述
     */
    fun setDescription(desc: String): FeatureGuideDialog {
        this.desc = desc
        return this
    }

    /**
     * 设置按钮显示的文字内容
     */
    fun setConfirmText(confirm: String): FeatureGuideDialog {
        this.confirmText = confirm
        return this
    }

    /**
     * 设置监听事件
     */
    fun setListener(listener: Listener): FeatureGuideDialog {
        this.listener = listener
        return this
    }

    /**
     * 设置是否显示关闭按钮，不设置默认false
     */
    fun setShowClose(show: Boolean): FeatureGuideDialog {
        this.showClose = show
        return this
    }

    fun setDismissOnConfirm(dismissOnConfirm: Boolean): FeatureGuideDialog {
        this.dismissOnConfirm = dismissOnConfirm
        return this
    }

    /**
     * 加了异常捕获的show
     */
    fun showSafe(manager: FragmentManager, tag: String?): FeatureGuideDialog {
        try {
            // show throws if the manager has already saved its state; that error is logged and the
            // dialog is simply not shown.
            this.show(manager, tag)
        } catch (e: Exception) {
            Log.e(FeatureGuideDialog::class.java.simpleName, "showSafe: ", e)
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window
            // Width is the screen width less 48dp on each side; for example, a 1080px screen at
            // density 3 gives 1080 - 144*2 = 792px. window!! throws if the dialog has no window.
            window!!.setLayout(
                ScreenUtils.getScreenWidth() - dp(48f) * 2, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
