/*
 * Shows a full-page video preview for one posted work, started through the companion's start
 * method, which packs the work, an optional local video Uri, a preview flag and an optional
 * shared-element view into intent extras. initDataCommon reads the work and Uri into fields, and
 * initView then picks the player source from them, so initView depends on initDataCommon having
 * run first. A local Uri always wins; otherwise the shared player's current item is reused when it
 * already holds this work's video. The view is registered with PlayerManager on creation, restored
 * through it on resume, and exitPage2 is called on destroy.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotorsdk.api.pojo.WorkVideoInfo
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.photoeffectstudio.databinding.ActivityPostPrevideBinding

class PostPreActivity : BaseMVVMActivity<BaseViewModel>() {
    val binding by lazy { ActivityPostPrevideBinding.inflate(layoutInflater) }
    private var workVideoInfo: WorkVideoInfo? = null
    private var videoUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.exitPage2()
    }

    override fun onResume() {
        super.onResume()
        PlayerManager.instance.restorePlayerOnResume(this)
    }
    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun initDataCommon() {
        super.initDataCommon()
        workVideoInfo = intent.getParcelableExtra(EXT_PREPOST_DATA)
        videoUri = intent.getParcelableExtra(EXT_PREPOST_VIDEO_URI)
    }

    private fun initView() {
        val anim = intent.getBooleanExtra(EXT_PREPOST_DATA_ANIM, false)
        if (anim) {
            // The name must equal the one passed to makeSceneTransitionAnimation in start, or the
            // shared-element transition finds no matching view here.
            binding.playerView.transitionName = PRE_TRANS_NAME
        }
        // Even when the same video is playing, a preview request forces a fresh bind instead of
        // reusing the current item.
        val isPrev = intent.getBooleanExtra(EXT_PREPOST_IS_PREV, false)
        binding.toolBar.backBtn.setOnClickListener { onBackClicked(it) }
        binding.playerView.setUseSceneType(3)
        if (videoUri != null) {
            binding.playerView.setPlayerUri(videoUri)
        } else {
            val url = workVideoInfo?.convert?.let { Uri.parse(it).toString() }
            val playerView = FotorPlayerView.exoPlayer
            val playerUrl = playerView?.currentMediaItem?.localConfiguration?.uri
            // When the work or its convert value is missing, url is null and never equals the
            // string form of playerUrl, so the fresh-bind branch is taken.
            val isSameUrl = url == playerUrl.toString()
            // Reuse the shared player's current item when it already plays this video
            if (isSameUrl && !isPrev) {
                binding.playerView.mediaItem = FotorPlayerView.exoPlayer?.currentMediaItem
                binding.playerView.setWorkVideoInfoInit(workVideoInfo)
                binding.playerView.onlyBind2()
            } else {
                binding.playerView.setPlayerUrl(workVideoInfo)
                binding.playerView.bindPlayer2()
            }
        }
        // The third argument records whether a local Uri was supplied rather than a remote work.
        PlayerManager.instance.registerInPage2(
            this,
            binding.playerView,
            videoUri != null
        )
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {

        /**
         * Passing shareView requires context to be a FragmentActivity, because of the cast below;
         * without shareView the activity opens with no transition options.
         */
        fun start(
            context: Context,
            workVideoInfo: WorkVideoInfo?,
            project_url: Uri? = null,
            isPrev: Boolean = false,
            shareView: View? = null
        ) {
            val intent = Intent(context, PostPreActivity::class.java)
            intent.putExtra(EXT_PREPOST_DATA, workVideoInfo)
            intent.putExtra(EXT_PREPOST_VIDEO_URI, project_url)
            intent.putExtra(EXT_PREPOST_IS_PREV, isPrev)
            if (shareView != null) {
                // Only set when a shared view exists, so initView assigns the transition name only
                // in that case.
                intent.putExtra(EXT_PREPOST_DATA_ANIM, true)
            }
            context.startActivity(
                intent,
                if (shareView != null) ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (context as FragmentActivity), shareView, PRE_TRANS_NAME
                ).toBundle() else null
            )
        }

        const val EXT_PREPOST_DATA = "post_pre_data"
        const val EXT_PREPOST_VIDEO_URI = "post_pre_video_uri"
        const val EXT_PREPOST_IS_PREV = "post_pre_is_post_prev"
        const val EXT_PREPOST_DATA_ANIM = "anim"
        const val PRE_TRANS_NAME = "PRE_TRANS_NAME"
    }
}
