/*
 * A "what's new" dialog built on FeatureUpdateDialog. When its view is set up it records
 * dialogVersion in SharedPreferences, fills in the title and description, and plays a looping raw
 * video. The video source is built on the IO dispatcher, and the player is then set up on the main
 * thread and attached to viewPlayer. The loading bar is hidden once the first frame renders.
 * Confirm dismisses the dialog and jumps to the beauty_muscle_ai tool's scheme. release() takes
 * the player back from viewPlayer, stops and frees it, and clears it.
 */
package com.caldebex.fotor.widget

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.tools.getToolsItem
import com.caldebex.fotorsdk.dialog.FeatureUpdateDialog
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhatNewDialog2 : FeatureUpdateDialog() {

    companion object {
        private const val KEY = "WhatNewDialogVersionKey"
        /**
         * Written under KEY each time initView runs, so reaching initView marks this version as
         * shown.
         */
        private const val dialogVersion = 15

        fun shouldShowDialog(): Boolean {
            // The stored version is only logged; the result does not depend on it.
            val version = SPUtils.getInstance().getInt(KEY)
            LogUtils.d("checkNeedShowDialog() called version=$version dialogVersion=$dialogVersion")
            return false
        }
    }

    override fun initView() {
        super.initView()

        SPUtils.getInstance().put(KEY, dialogVersion)

        binding.tvDialogTitle.text = getString(R.string.what_new_dialog_title)
        binding.tvDialogTitle.setGradientColors(Color.parseColor("#67FF80"), Color.parseColor("#BEFFC8"))
        binding.tvTitle.text = getString(R.string.what_new_feature_title)
        binding.tvDesc.text = getString(R.string.what_new_feature_desc)
        binding.tvConfirm.setOnClickListener(::onConfirmClick)

        binding.viewPlayer.visibility = View.VISIBLE

        // If the dialog is no longer attached to an activity, setup stops here: the player view
        // stays visible with the loading bar showing and no video.
        val applicationContext = activity?.applicationContext ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            val mediaSource = withContext(Dispatchers.IO) {
                MediaPlayerFactory.createRawMediaSource(applicationContext, R.raw.what_new_video_1)
            } ?: return@launch

            val player = MediaPlayerFactory.createPlayer(applicationContext)
            player.repeatMode = Player.REPEAT_MODE_ALL // 循环模式
            player.playWhenReady = true
            player.setMediaSource(mediaSource)
            player.prepare()


            player.addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    // Waiting for the first rendered frame keeps the loading bar up until video is
                    // actually visible, not just prepared.
                    binding.pbLoading.visibility = View.GONE
                }
            })

            // The view is the only place the player is stored; release() reads it back from here.
            binding.viewPlayer.player = player
        }
    }

    private fun onConfirmClick(view: View) {
        // Taps that come too soon after the previous one are ignored, so the jump cannot fire
        // twice.
        if (FastClickUtils.isFastClick()) {
            return
        }

        // Allowing state loss lets the dismiss proceed even after the host's state has been saved.
        dismissAllowingStateLoss()

        // If the dialog has no activity at this point, the dismiss still happens but no jump is
        // made.
        activity?.let { activity ->
            JumpHelper.jump(activity, getToolsItem(ToolsItemType.beauty_muscle_ai).scheme)
        }
    }

    override fun release() {
        super.release()
        val player = binding.viewPlayer.player
        if (player != null) {
            // A failing stop() is only logged, so release() below still runs.
            try {
                player.stop()
            } catch (e: Exception) {
                Log.e(player.javaClass.simpleName, "release: ", e)
            }
            player.release()
            // Clearing the view's player makes a second release() call skip this block.
            binding.viewPlayer.player = null
        }
    }
}
