/*
 * Builds one page of a swipe guide: it inflates a layout, chooses a raw video and its texts by
 * page position and a remote-config flag, and wires the next button to advance the ViewPager.
 * Video setup is posted until the view is measured, and the video restarts on completion so it
 * loops. Playback depends on two flags: onPrepared is set when the player is prepared, and resumed
 * is set by bindData and cleared by initViews. The video starts in bindData if it is already
 * prepared, or 100 ms after preparation if the page is resumed by then.
 */
package com.caldebex.fotor.guide

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.FixedTextureVideoView
import com.caldebex.photoeffectstudio.R

/**
 * 引导界面单页
 */
class GuideItemView(context: Context, position: Int, mViewPager: ViewPager) :
    IGuideItem(context) {

    var mPosition: Int = position

    /**
     * Assigned in init from the inflated layout, before any listener or posted setup reads it.
     */
    var mVideoView: FixedTextureVideoView

    // video 是否准备完毕
    var onPrepared = false

    // item 是否已恢复播放
    var resumed = false

    init {
        // Inflated without a parent and attached with addView at the end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.splash_guide_item_general_layout_b, null)
        val title = view.findViewById<TextView>(R.id.title)
        val des = view.findViewById<TextView>(R.id.des)
        mVideoView = view.findViewById(R.id.video_view)
        val lp = title.layoutParams as ConstraintLayout.LayoutParams
        val subTitle = view.findViewById<TextView>(R.id.sub_title)
        val rootview = view.findViewById<View>(R.id.rootview)
        // The subtitle text shrinks in 1 sp steps from 28 sp down to 18 sp to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            subTitle,
            18,
            28,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        //点击进入下一页
        view.findViewById<View>(R.id.next_btn).setOnClickListener {
            onNextClicked(mViewPager, position, it)
        }

        var path: String

        // The flag selects, for the description and every subtitle, between the guide_str strings
        // and the guide_sub_title strings.
        val isLettingRemoteMgr = RemoteConfigManager.getInstance().isGuideStrEnabled()
        val title1 = getStringById(R.string.guide_title_1)
        val des1 = getStringById(
            if (isLettingRemoteMgr) R.string.guide_str_1 else R.string.guide_sub_title_1
        )
        var subStr1: String = ""
        // Positions 0 to 3 map to the raw videos splash_guide_1 to splash_guide_4. Any other
        // position reuses the first video. Positions 0 and the fallback keep an empty subtitle.
        when (position) {
            0 -> {
                path = "android.resource://" + context.packageName + "/" + R.raw.splash_guide_1
            }

            1 -> {
                path = "android.resource://" + context.packageName + "/" + R.raw.splash_guide_2
                subStr1 = getStringById(
                    if (isLettingRemoteMgr) R.string.guide_str_2 else R.string.guide_sub_title_2
                )
            }

            2 -> {
                path = "android.resource://" + context.packageName + "/" + R.raw.splash_guide_3
                subStr1 = getStringById(
                    if (isLettingRemoteMgr) R.string.guide_str_3 else R.string.guide_sub_title_3_a
                )
            }

            3 -> {
                path = "android.resource://" + context.packageName + "/" + R.raw.splash_guide_4
                subStr1 = getStringById(
                    if (isLettingRemoteMgr) R.string.guide_str_4 else R.string.guide_sub_title_4
                )
            }

            else -> {
                path = "android.resource://" + context.packageName + "/" + R.raw.splash_guide_1
            }
        }
        title.text = title1
        des.text = des1
        subTitle.text = subStr1

        // 第一页全部显示
        des.visibility = if (position <= 0) View.VISIBLE else View.GONE
        title.visibility = if (position <= 0) View.VISIBLE else View.GONE
        subTitle.visibility = if (position <= 0) View.GONE else View.VISIBLE
        val controller = MediaController(context)
        // The controller is hidden and only linked to the video view as its media player.
        controller.visibility = View.INVISIBLE
        controller.setMediaPlayer(mVideoView)
        //开始循环播放
        mVideoView.setOnCompletionListener { mp: MediaPlayer -> onVideoCompletion(mp) }
        // This listener only logs and returns false. setupVideo later replaces it with one that
        // returns true.
        mVideoView.setOnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
            onVideoError(
                mp,
                what,
                extra
            )
        }
        // Posted so width and height are measured before setFixedSize uses them.
        mVideoView.post {
            setupVideo(position, path)
        }
        addView(view)
    }

    private fun onNextClicked(viewPager: ViewPager, position: Int, it: View?) {
        if (FastClickUtils.safeClick()) {
            // Runs only when safeClick allows it, which guards against repeated quick taps moving
            // several pages.
            viewPager.currentItem = position + 1
        }
    }

    private fun onVideoCompletion(mp: MediaPlayer) {
        mVideoView.start()
    }

    private fun onVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        LogUtils.d(
            TAG,
            "setOnErrorListener() called with: mp = $mp, what = $what, extra = $extra"
        )
        return false
    }

    private fun setupVideo(position: Int, path: String) {
        mVideoView.setFixedSize(mVideoView.width, mVideoView.height)
        mVideoView.invalidate()
        LogUtils.d(
            TAG,
            " mVideoView.setFixedSize called position=" + position + " width=" + mVideoView.width + " height=" + mVideoView.height
        )
        // Replaces the error listener from init; returning true marks the error as handled.
        mVideoView.setOnErrorListener { mp, what, extra ->
            logVideoError(
                mp,
                what,
                extra
            )
        }
        // The prepared listener is registered before the URI is set, so preparation can only be
        // reported to it.
        mVideoView.setOnPreparedListener { mp -> onVideoPrepared(mp) }
        mVideoView.setVideoURI(Uri.parse(path))
    }

    private fun getStringById(id: Int): String {
        return resources.getString(id)
    }

    private fun logVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.d(
            TAG,
            "setOnErrorListener() called with: mp = $mp, what = $what, extra = $extra"
        )
        return true
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
        onPrepared = true
        LogUtils.d(
            TAG,
            "videoView state called setOnPreparedListener() position=" + mPosition + " isResumed=" + resumed
        )
        // Waits 100 ms and checks resumed again then, so a page paused in the meantime does not
        // start.
        postDelayed({ startVideoIfResumed() }, 100)
    }

    private fun startVideoIfResumed() {
        if (this.resumed) {
            mVideoView.start()
        }
    }

    override fun initViews() {
        // Pauses only a prepared, resumed video that is in its playback state. Clearing resumed
        // also stops a pending delayed start from playing it.
        if (onPrepared && resumed) {
            if (mVideoView.isInPlaybackState()) {
                mVideoView.pause()
                this.resumed = false
                LogUtils.d(TAG, "videoView state called pause() position=" + this.mPosition)
            }
        }
    }

    override fun bindData() {
        Log.d(TAG, "resumeAnimation() called position=" + mPosition + " onPrepared=" + onPrepared)
        // Setting resumed first lets a preparation that finishes later start the video through
        // startVideoIfResumed.
        this.resumed = true
        if (this.onPrepared) {
            mVideoView.start()
        }
    }

    companion object {
        private const val TAG = "GuideItemView"
    }
}
