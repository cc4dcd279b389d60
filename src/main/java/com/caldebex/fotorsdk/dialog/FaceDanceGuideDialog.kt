/*
 * Shows a guide dialog with a looping video, a title, a description and a button, all chosen from
 * a guide-type string. newInstance stores the guide type and a close-button flag in the fragment
 * arguments, and initView reads them back to set texts, visibility and the video URL. initView
 * also builds a media3 Player over a shared cache and covers the player view with a skeleton until
 * the video is ready. Click callbacks are attached through showGuide, and dismissing the dialog
 * releases the player and the cache. For the pick-photo type, the close and open-album clicks both
 * save a preference taken from the checkbox.
 */
package com.caldebex.fotorsdk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.databinding.LayoutVideoDialogGuideBinding
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.dp
import com.tradplus.ads.SkeletonScreen

class FaceDanceGuideDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * Both values go into the arguments bundle rather than fields, so they are still there if
         * the fragment is recreated. A null guideType lands in the default face-mimic branch of
         * initView.
         */
        fun newInstance(guideType: String? = null, showCloseBtn: Boolean = false): FaceDanceGuideDialog {
            return FaceDanceGuideDialog().apply {
                val b = Bundle().also {
                    it.putString("guide_type", guideType)
                    it.putBoolean("guide_show_close", showCloseBtn)
                }
                arguments = b
            }
        }
    }

    /**
     * Read from the arguments in initView; null or unknown values select the default texts and
     * video.
     */
    private var guideType: String? = null

    /**
     * Assigned only in initView; the click handlers read its checkbox, so it must be inflated
     * before any click is handled.
     */
    lateinit var mBinding: LayoutVideoDialogGuideBinding

    private var skeleton: SkeletonScreen? = null
    /**
     * Set at the end of initView, after preparation. The ready listener and release both read this
     * field, not the local player.
     */
    private var player: Player? = null
    /**
     * Supplied by showGuide and looked up only when a click happens; while null, the click still
     * runs the dialog's own logic.
     */
    private var openAlbumListener: View.OnClickListener? = null
    private var closeListener: View.OnClickListener? = null

    /**
     * Runs the caller's close callback first, then dismisses. Dismissing triggers onDismiss and
     * release. For the pick-photo type it then stores the inverse of the checkbox: checked stores
     * false, meaning do not show again; unchecked stores true.
     */
    private fun onCloseClicked(v: View) {
        closeListener?.onClick(v)
        dismissAllowingStateLoss()

        // Remember whether the pick-photo guide should be shown again
        if ("guide_pick_type" == guideType) {
            SPUtils.getInstance()
                .put("ai_face_mimic_pick_photo_guide_dialog_show", !mBinding.checkbox.isChecked)
        }
    }

    /**
     * Unlike close, this does not dismiss the dialog. It only forwards the click and writes the
     * same pick-photo preference as onCloseClicked.
     */
    private fun onOpenAlbumClicked(v: View) {
        openAlbumListener?.onClick(v)
        if ("guide_pick_type" == guideType) {
            SPUtils.getInstance()
                .put("ai_face_mimic_pick_photo_guide_dialog_show", !mBinding.checkbox.isChecked)
        }
    }

    /**
     * listener becomes the close callback and listener1 the open-album callback. They are assigned
     * after show, which still works because the handlers read them only at click time.
     */
    fun showGuide(
        manager: FragmentManager, tag: String?, listener: View.OnClickListener? = null, listener1: View.OnClickListener? = null
    ) {
        super.show(manager, tag)
        openAlbumListener = listener1
        closeListener = listener
    }

    override fun initView(): View {
        guideType = arguments?.getString("guide_type")
        // Falls back to false both when the arguments are missing and when the key is absent.
        val showCloseBtn = arguments?.getBoolean("guide_show_close", false) ?: false
        mBinding = LayoutVideoDialogGuideBinding.inflate(LayoutInflater.from(context))
        mBinding.close.setOnClickListener(this::onCloseClicked)
        mBinding.layoutOpenAlbum.setOnClickListener(this::onOpenAlbumClicked)
        mBinding.apply {
            // Each guide type gets its own text and visibility setup. Only the pick-photo branch
            // hides bottomView and shows the checkbox row, and it leaves the close button's
            // visibility as the layout defines it.
            if ("guide_pick_type" == guideType) {
                title.setText(R.string.face_mimic_pick_photo_guide_title)
                desc.setText(R.string.face_mimic_pick_photo_guide_desc)
                btnOk.setText(R.string.face_mimic_pick_photo_guide_ok)
                bottomView.isVisible = false
                layoutCheckOption.isVisible = true
            } else if ("guide_goart_effect_upgrade" == guideType) {
                desc.gravity = Gravity.CENTER
                title.setText(R.string.goart_effect_update_tip_title)
                desc.setText(R.string.goart_effect_update_tip)
                btnOk.setText(R.string.what_new_got_it)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("change_hair_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                desc.setText(R.string.change_hair_new_tip)
                btnOk.setText(R.string.what_new_got_it)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("change_eyes_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                desc.setText(R.string.change_eyes_new_tip)
                // Button text follows subscription state. A pro user gets the plain
                // acknowledgement, a non-pro user eligible for a free trial gets the free-use
                // text, and anyone else gets the plain join text.
                if (SubscribeManager.getInstance().isProUser) {
                    btnOk.setText(R.string.what_new_got_it)
                } else if (SubscribeManager.getInstance().canShowFreeTrial()) {
                    btnOk.setText(R.string.join_fotor_pro_for_use_free)
                } else {
                    btnOk.setText(R.string.join_fotor_pro_for_use)
                }
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("change_mouth_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                desc.setText(R.string.change_smile_new_tip)
                // Same three-way subscription choice as the eyes guide, applied to the mouth
                // guide.
                if (SubscribeManager.getInstance().isProUser) {
                    btnOk.setText(R.string.what_new_got_it)
                } else if (SubscribeManager.getInstance().canShowFreeTrial()) {
                    btnOk.setText(R.string.join_fotor_pro_for_use_free)
                } else {
                    btnOk.setText(R.string.join_fotor_pro_for_use)
                }
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("hdr_camera_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                desc.setText(R.string.hdr_camera_new_tip)
                btnOk.setText(R.string.what_new_got_it)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("video_remove_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                title.setText(R.string.video_remove_guide_title)
                desc.setText(R.string.video_remove_guide_tip)
                btnOk.setText(R.string.what_new_got_it)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else if ("video_enhancer_new_guide" == guideType) {
                desc.gravity = Gravity.CENTER
                title.isVisible = false
                title.setText(R.string.video_enhancer_guide_title)
                desc.setText(R.string.video_enhancer_guide_tip)
                btnOk.setText(R.string.what_new_got_it)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            } else {
                title.setText(R.string.face_mimic_generator_guide_title)
                desc.setText(R.string.face_mimic_generator_guide_desc)
                btnOk.setText(R.string.stirngOk)
                bottomView.isVisible = true
                layoutCheckOption.isVisible = false
                close.isVisible = showCloseBtn
                ivOpenALbum.isVisible = false
            }
        }
        // Picks the video resource name from the same guide types as above. The pick-photo guide
        // also switches on the cached language: only an exact "zh" selects the _zh video. The
        // result may be null, which is handled where the media item is set.
        val guideVideo = when {
            "guide_pick_type" == guideType -> {
                if ("zh" == LanguageUtils.getCacheLanguage(context)) {
                    StaticUrls.getResourceUrl("face_mimic_choose_guide_zh.mp4")
                } else {
                    StaticUrls.getResourceUrl("face_mimic_choose_guide.mp4")
                }
            }

            "guide_goart_effect_upgrade" == guideType -> {
                StaticUrls.getResourceUrl("goart_effect_upgrade_guide.mp4")
            }

            "change_hair_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("change_hair_new_guide.mp4")
            }

            "change_eyes_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("change_eyes_new_guide.mp4")
            }

            "change_mouth_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("change_smile_new_guide.mp4")
            }

            "hdr_camera_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("hdr.mp4")
            }

            "video_remove_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("videoRemover.mp4")
            }

            "video_enhancer_new_guide" == guideType -> {
                StaticUrls.getResourceUrl("videoEnhancer.mp4")
            }

            else -> {
                StaticUrls.getResourceUrl("LivePortrait_Guide.mp4")
            }
        }

        // Without a context, the dialog returns the configured layout with no skeleton or player.
        // player then stays null, so release only frees the cache.
        if (context == null) {
            return mBinding.root
        }

        // Placeholder that stays over the player view until the first STATE_READY arrives.
        skeleton = SkeletonUtils.showLoadingSkeleton(mBinding.viewPlayer, R.layout.item_simple_skeleton)

        // The application context is used for the cache and the player, so neither keeps a
        // reference to this fragment's context.
        val applicationContext = requireContext().applicationContext
        val cache = ExoCacheManager.getSharedInstance().getCache(applicationContext)
        val player = MediaPlayerFactory.createPlayer(applicationContext, cache)

        mBinding.viewPlayer.player = player

        // Loops the clip without end and starts playing by itself as soon as preparation
        // completes.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true

        // Removes itself on the first READY state, so the skeleton is hidden once. Later buffering
        // or looping does not touch the skeleton again.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    this@FaceDanceGuideDialog.player?.removeListener(this)
                    skeleton?.hide()
                }
            }
        })

        // With a null URL no media item is set and prepare is never called. The skeleton then
        // stays visible until release hides it.
        guideVideo?.let {
            if (EnvironmentSwitch.isDebug()) {
                // Logs the chosen URL only in debug builds.
                Log.e(player::class.java.javaClass.simpleName, "setMediaItem: $it")
            }
            player.setMediaItem(MediaItem.fromUri(it))
            player.prepare()
        }

        this.player = player

        return mBinding.root
    }

    /**
     * Frees the player and cache before the base class finishes dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        release()
        super.onDismiss(dialog)
    }

    /**
     * Sizes the window once it exists. The width is the screen width minus dp(48f) on each side,
     * and the height wraps the content. For example, if dp(48f) gives 144, a 1080-pixel screen
     * yields 1080 - 288 = 792.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val w = dialog.window!!
            w.setLayout(ScreenUtils.getScreenWidth() - dp(48f) * 2, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Stops and releases the player, then releases the shared cache. It also hides the skeleton,
     * which is still showing if the video never reached the ready state.
     */
    private fun release() {
        player?.let {
            it.stop()
            it.release()
        }
        ExoCacheManager.getSharedInstance().releaseCache()
        skeleton?.hide()
    }
}
