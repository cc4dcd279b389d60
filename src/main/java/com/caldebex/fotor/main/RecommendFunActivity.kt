/*
 * Shows an intro screen for the recommended feature passed in the launch intent: a looping preview
 * video under a loading skeleton, a start button that follows the entity's scheme, and a gallery
 * shortcut. onCreate registers with EventBus and builds the views. initView wires the listeners,
 * attaches a player and calls playVideo only for entities of type "video". playbackEnabled is set
 * only by playVideo and gates the pause and resume calls in onPause and onResume. onDestroy hides
 * the skeleton, releases the player and unregisters, and any RecommendFunItemClickEvent closes the
 * screen.
 */
package com.caldebex.fotor.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.entity.RecommendFunEntity
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.RecommendFunItemClickEvent
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.AnalyticsHub

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class RecommendFunActivity : FotorBaseActivity(), LifecycleOwner {

    private var startButton: TextView? = null
    private var titleView: LinearGradientTextView? = null
    private var subTitle: TextView? = null

    private var videoView: PlayerView? = null
    private var funEntity: RecommendFunEntity? = null
    /**
     * The skeleton covers the video view until playback first reports it is playing, or until
     * onDestroy.
     */
    var loadingSkeleton: SkeletonScreen? = null
        private set

    /**
     * Stays false unless playVideo ran, so onPause and onResume use the videoView!! calls only
     * after initView has assigned videoView.
     */
    private var playbackEnabled: Boolean = false

    companion object Launcher {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused and the
         * activities above it are cleared. The entity goes under "data", the key initView reads
         * back.
         */
        fun createIntent(context: Context, entity: RecommendFunEntity): Intent {
            val intent = Intent(context, RecommendFunActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("data", entity)
            return intent
        }
    }

    override fun getDefaultSystemUIOptions(): Int {
        return mOrgSystemUIOptions
    }

    override fun onActionBarBackClick() {
        super.onActionBarBackClick()
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_avatar_recommend)
        window.navigationBarColor = ColorUtils.getColor(R.color.status_bar_color)
        EventBus.getDefault().register(this)
        initView()
        AnalyticsHub.reportAvatarsShow("introduce")
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingSkeleton?.hide()
        // Releases the player that initView created. If initView returned early, videoView is null
        // and the safe calls skip this.
        videoView?.player?.release()
        // Balances the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        if (playbackEnabled) {
            if (videoView!!.visibility == View.VISIBLE) {
                videoView!!.player?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (playbackEnabled) {
            if (videoView!!.visibility == View.VISIBLE) {
                videoView!!.player?.play()
            }
        }
    }


    private fun initView() {
        SplashLoader.instance.loadAiAvatarsType()
        // Without a "data" extra, initView stops here. No listeners or player are set up, and
        // playbackEnabled stays false.
        funEntity = intent.getParcelableExtra<RecommendFunEntity>("data")
        if (funEntity == null) {
            return
        }

        //标记已经查看
        RecentUseUtils.addUsedFun(ToolsItemType.ai_avatars)
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_avatars)
        SPUtils.getInstance().put("key_show_new_ai_avatar", false)

        val backBtn: View = findViewById(R.id.fotor_actionbar_back)
        val gallery = findViewById<View>(R.id.flGallery)
        val hasNewView = findViewById<View>(R.id.hasNew)
        videoView = findViewById<PlayerView>(R.id.video_view)

        startButton = findViewById(R.id.start)
        titleView = findViewById(R.id.title)
        subTitle = findViewById(R.id.sub_title)

        backBtn.setOnClickListener { view: View? ->
            onBackPressed()
        }
        startButton?.setOnClickListener {
            // Fixed query parameters activityDo=1 and notGuide=true are appended to the scheme
            // before JumpHelper routes it.
            JumpHelper.jump(this, funEntity!!.scheme + "?activityDo=1&notGuide=true")
            AnalyticsHub.reportAvatarsProduct("home_continue", "")

        }

        loadingSkeleton = SkeletonUtils.showLoadingSkeleton(
            videoView!!, R.layout.item_simple_skeleton
        )
        // A player backed by the shared ExoCacheManager cache is attached for every entity type,
        // even when no video is played.
        val player = MediaPlayerFactory.createPlayer(this, ExoCacheManager.instance.getCache(this))
        videoView?.player = player

        gallery.setOnClickListener { view: View? ->
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Signed-in users open their PersonalActivity gallery. Everyone else gets
            // AiGalleryActivity with mode 2 when autoClearStatus is true and mode 1 otherwise,
            // including when userClearInfo is null.
            if (Session.isSessionOpend()) {
                val session = Session.getActiveSession()
                PersonalActivity.startActivity(this, session?.uid, "Gallery", "AIAvatar")
            } else {
                val resp = SplashLoader.instance.userClearInfo
                val intent = AiGalleryActivity.genIntent(
                    this, if (resp?.autoClearStatus == true) 2 else 1
                )
                intent.putExtra("extra_position", "ai_avatars")
                startActivity(intent)
            }
            AnalyticsHub.reportAvatarsProduct("gallery", "")
        }

        // TextUtils.equals returns false for a null type, so only "video" entities that have a
        // non-null file start playback.
        if (TextUtils.equals("video", funEntity!!.type)) {
            funEntity!!.file?.let { playVideo(it) }
        }

        // Observing with this activity as lifecycle owner stops red-dot updates once it is
        // destroyed.
        MessageHelper.getInstanceHolder().getAigcRedDot().observe(this) { visible ->
            hasNewView.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        titleView?.setGradient(
            ColorUtils.getColor(R.color.color_ff7af7b4),
            ColorUtils.getColor(R.color.color_ff7a99f5)
        )

        startButton?.setText(R.string.ai_avatars_start)
    }

    private fun playVideo(url: String) {
        // This visibility is what onPause and onResume check before pausing or resuming.
        videoView!!.visibility = View.VISIBLE
        playbackEnabled = true

        videoView?.player?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The skeleton is hidden on the first real playback, not on prepare, so it stays
                // up while the video buffers.
                if (isPlaying) {
                    loadingSkeleton?.hide()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }
        })

        // The media item must be set before prepare. REPEAT_MODE_ALL then loops the clip, and
        // playWhenReady starts it as soon as it has buffered.
        videoView?.player?.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        videoView?.player?.prepare()
        videoView!!.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
        videoView!!.player?.setPlayWhenReady(true)
    }

    /**
     * Any event of this type finishes the screen, whatever the event carries.
     */
    @Subscriber
    fun floorItemclick(event: RecommendFunItemClickEvent) {
        finish()
    }
}
