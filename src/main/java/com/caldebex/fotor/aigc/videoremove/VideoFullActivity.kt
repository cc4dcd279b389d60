/*
 * Shows a video full screen using a Player that the launching activity already holds, so no second
 * player is created. launch stores the player in a static map, keyed by the caller's class name
 * and held by a soft reference, and passes only that key in the Intent. onCreate looks the player
 * up and finishes at once if it is gone. Otherwise it attaches the player to its own view and
 * controller, and locks or frees the orientation from the video's aspect ratio. On finish or
 * destroy the player is detached and its map entry is removed.
 */
package com.caldebex.fotor.aigc.videoremove

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.Player
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.ActivityVideoFullBinding
import com.tradplus.ads.DensityUtils
import androidx.collection.ArrayMap
import java.lang.ref.SoftReference

class VideoFullActivity : BaseActivity() {

    companion object {
        private const val TAG = "VideoFullActivity"
        private const val EXTRA_PLAYER = "extra_player"
        private const val EXTRA_FIX_LANDSCAPE = "extra_fix_landscape"
        private const val EXTRA_FLOOR_TIME = "extra_floor_time"

        private const val SHARED_VIEW = "shared_view"

        /**
         * The soft reference lets the player be collected, and then checkSharedPlayer fails. A
         * second launch from the same activity class overwrites the earlier entry.
         */
        private val sharedPlayerMap = ArrayMap<String, SoftReference<Player>>(1)

        /**
         * When a view is given, it gets the shared transition name so the scene transition
         * animates it into viewPlayer, which initView gives the same name.
         */
        fun launch(context: Activity, sharePlayer: Player, view: View? = null, fixLandscape: Boolean = true, floorTime:Boolean = false) {
            val name = context::class.java.name
            sharedPlayerMap[name] = SoftReference(sharePlayer)

            val i = Intent(context, VideoFullActivity::class.java)
            i.putExtra(EXTRA_PLAYER, name)
            i.putExtra(EXTRA_FIX_LANDSCAPE, fixLandscape)
            i.putExtra(EXTRA_FLOOR_TIME, floorTime)

            val option: ActivityOptionsCompat? = view?.let {
                ViewCompat.setTransitionName(it, SHARED_VIEW)
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, it, SHARED_VIEW)
            }

            context.startActivity(i, option?.toBundle())
        }
    }

    private val binding by lazy { ActivityVideoFullBinding.inflate(layoutInflater) }

    private var orientationListener: OrientationEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // This must run before initView and initVideo, since initVideo dereferences sharedPlayer
        // with !!.
        if (!checkSharedPlayer()) {
            finish()
            return
        }

        initView()
        initVideo()
        setFixOrientation()

    }

    private var sharedPlayer: Player? = null

    /**
     * Returns false when the key extra is missing, when the map has no entry, or when the soft
     * reference was cleared.
     */
    private fun checkSharedPlayer(): Boolean {
        intent.getStringExtra(EXTRA_PLAYER)?.let {
            sharedPlayer = sharedPlayerMap[it]?.get()
            return sharedPlayer != null
        }
        return false
    }

    /**
     * Only detaches the player from the view and controller and drops the map entry. It runs from
     * onPause when finishing and again from onDestroy, where the removal finds nothing.
     */
    private fun disposeVideo() {
        binding.viewPlayer.player = null
        binding.playerController.setPlayer(null)
        sharedPlayerMap.remove(intent.getStringExtra(EXTRA_PLAYER))
    }

    /**
     * A 1920x1080 video gives LANDSCAPE if fixLandscape was set, otherwise UNSPECIFIED. A
     * 1080x1920 or square video gives PORTRAIT. A missing player or a zero size gives UNSPECIFIED.
     */
    private fun fixedOrientation(): Int {
        return sharedPlayer?.videoSize?.takeIf { it.width > 0 && it.height > 0 }?.let {
            if (it.width > it.height) {
                if (intent.getBooleanExtra(EXTRA_FIX_LANDSCAPE, false)) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun initVideo() {
        binding.viewPlayer.player = sharedPlayer
        binding.playerController.resetWhenEnd = true
        binding.playerController.floorTime = intent.getBooleanExtra(EXTRA_FLOOR_TIME, false)
        binding.playerController.setFullScreenVisible(false)
        binding.playerController.setMarginHorizontal(DensityUtils.dpToPx(12))
        binding.playerController.setPlayer(sharedPlayer, binding.viewPlayer)
        // Only when the player is paused and not loading, a seek to the unchanged position is
        // issued for the newly attached view.
        sharedPlayer!!.run {
            if (!isPlaying && !isLoading) {
                seekTo(currentPosition)
            }
        }
        updateVideoMute()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            // When FastClickUtils.isFastClick(300) reports true, the click is dropped before the
            // back handling runs.
            if (FastClickUtils.isFastClick(300)) return@setOnClickListener
            onBackPressed()
        }
        ViewCompat.setTransitionName(binding.viewPlayer, SHARED_VIEW)
    }

    private fun pauseVideo() {
        binding.viewPlayer.player?.pause()
    }

    /**
     * Sensor-driven rotation is used only when fixedOrientation is UNSPECIFIED. In every other
     * case setFixOrientation has already locked the orientation. The listener is built once and
     * re-enabled on later onStart calls.
     */
    private fun registerOrientation() {
        when (fixedOrientation()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {}
            else -> return
        }

        orientationListener?.let {
            it.enable()
            return
        }

        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                Log.e(TAG, "onOrientationChanged: $orientation")
                // Angles above 340 or below 20 count as upright and request portrait; this
                // includes -1, which OrientationEventListener reports when the angle is unknown.
                // Between them, 71..109 and 251..289 request landscape and 161..199 requests
                // portrait. Angles in the gaps, such as 45, change nothing.
                if (orientation <= 340 && orientation >= 20) {
                    if (orientation in 71..109) {
                        //右边
                        rotateActivity(true)
                    } else if (orientation in 161..199) {
                        //反向
                        rotateActivity(false)
                    } else if (orientation in 251..289) {
                        //左边
                        rotateActivity(true)
                    }
                } else {
                    rotateActivity(false)
                }
            }
        }.also { it.enable() }
    }

    /**
     * The comparison avoids reassigning an unchanged requestedOrientation on every sensor
     * callback.
     */
    private fun rotateActivity(value: Boolean) {
        val o =
            if (value) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (o != requestedOrientation) {
            requestedOrientation = o
        }
    }

    /**
     * UNSPECIFIED leaves requestedOrientation untouched so that registerOrientation can drive it
     * from the sensor.
     */
    private fun setFixOrientation() {
        val fixedOrientation = fixedOrientation()
        if (fixedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = fixedOrientation
        }
    }

    private fun unregisterOrientation() {
        orientationListener?.disable()
    }

    private fun updateVideoMute() {
        if (AdVideoDispatcher.instance.isMuted()) {
            binding.viewPlayer.player?.volume = 1.0f
        } else {
            binding.viewPlayer.player?.volume = 0.0f
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // ColorDrawable(0) makes the window background fully transparent before the
        // transition-based finish is requested.
        window.setBackgroundDrawable(ColorDrawable(0))
        finishAfterTransition()
    }

    override fun onStart() {
        super.onStart()
        registerOrientation()
    }

    /**
     * The sensor listener is off while the activity is not visible. Playback is paused only when
     * the activity stops without finishing.
     */
    override fun onStop() {
        super.onStop()
        unregisterOrientation()
        if (!isFinishing) {
            pauseVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            disposeVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeVideo()
    }

}
