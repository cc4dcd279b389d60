/*
 * Shows a dialog that loops a bundled video above a title, a tip and one button. The dialog closes
 * when the button area is tapped. Each setter stores its value in a field and in the fragment
 * arguments, and initView reads the arguments back, so the texts and video survive the fragment
 * being rebuilt. initView builds a player on a shared cache, and onDismiss stops and releases
 * both.
 */
package com.caldebex.fotor.aigc.videoenhancer

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.LayoutVideoDialogGuideBinding
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FAQDialog : BaseDialogFragment() {

    private var videoResId: Int = 0
    private var title: String? = null
    private var tip: String? = null
    private var button: String? = null

    /**
     * Creates and attaches an empty bundle the first time a setter runs, so setters work before
     * any arguments exist.
     */
    private fun args(): Bundle = arguments ?: Bundle().also { arguments = it }

    private val mBinding by lazy { LayoutVideoDialogGuideBinding.inflate(layoutInflater) }

    private var player: Player? = null

    /**
     * The cache is released too, since initView took it from the shared cache manager for this
     * player.
     */
    private fun release() {
        player?.let {
            it.stop()
            it.release()
        }
        ExoCacheManager.instance.releaseCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        release()
        super.onDismiss(dialog)
    }

    override fun initView(): View {
        arguments?.let {
            // Argument values win, and the fields are only defaults for absent keys; for example,
            // videoResId stays 0 when it was never set.
            videoResId = it.getInt("videoResId", videoResId)
            title = it.getString("title") ?: title
            tip = it.getString("tip") ?: tip
            button = it.getString("button") ?: button
        }
        mBinding.close.visibility = View.GONE
        mBinding.layoutCheckOption.visibility = View.GONE
        mBinding.ivOpenALbum.visibility = View.GONE
        mBinding.title.text = title
        mBinding.desc.text = tip
        mBinding.btnOk.text = button
        mBinding.desc.gravity = Gravity.CENTER
        mBinding.layoutOpenAlbum.setOnClickListener {
            dismissAllowingStateLoss()
        }

        context?.let {
            val applicationContext = it.applicationContext
            val cache = ExoCacheManager.instance.getCache(applicationContext)
            MediaPlayerFactory.createPlayer(applicationContext, cache).also { p ->
                mBinding.viewPlayer.player = p
                p.repeatMode = Player.REPEAT_MODE_ALL
                p.playWhenReady = true
                // The media source is built on a background dispatcher, and the player is touched
                // again only on Main, the thread that created it. If the source is null or the
                // scope was cancelled, the player is never prepared and shows nothing.
                lifecycleScope.launch(Dispatchers.Default) {
                    val mediaSource = MediaPlayerFactory.createRawMediaSource(applicationContext, videoResId)
                    if (mediaSource != null && isActive) {
                        withContext(Dispatchers.Main) {
                            p.setMediaSource(mediaSource)
                            p.prepare()
                        }
                    }
                }
                player = p
            }
        }
        return mBinding.root
    }

    fun setTitle(value: String): FAQDialog {
        this.title = value
        args().putString("title", value)
        return this
    }

    fun setTip(value: String): FAQDialog {
        this.tip = value
        args().putString("tip", value)
        return this
    }

    fun setButton(value: String): FAQDialog {
        this.button = value
        args().putString("button", value)
        return this
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // The width is the screen width less 48f.dp() on each side, and the height follows the
            // content.
            it.window!!.setLayout(ScreenUtils.getScreenWidth() - 48f.dp() * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setVideoResId(videoResId: Int): FAQDialog {
        this.videoResId = videoResId
        args().putInt("videoResId", videoResId)
        return this
    }

    /**
     * Any exception from show, such as one raised after the host's state is saved, is dropped and
     * the dialog is simply not shown.
     */
    fun showIgnoreException(manager: FragmentManager, tag: String? = null) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
