/*
 * Shows the outcome of sending a post: a cover image, a list of rewards and a button to view the
 * work. The SendPostResp arrives as an intent extra from start, along with a source string. Every
 * way of leaving reports the work and its rewards on the default EventBus as a WorksRewardInfo
 * through sendResultEvent. The system back path goes through onBackInvoke, while the toolbar back
 * and view buttons go through finishWithNavigation. Only the view button may then jump to the
 * user's homepage, and only for certain sources.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SendPostResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityPostRewardBinding
import org.simple.eventbus.EventBus

class PostRewardActivity : BaseMVVMActivity<BaseViewModel>() {
    val binding by lazy { ActivityPostRewardBinding.inflate(layoutInflater) }
    /**
     * Null until initView reads it from the intent, so every use is null-safe and the event may
     * carry a null work and reward list.
     */
    private var sendPostResp: SendPostResp? = null

    private val awardAdapter = PostAwardAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(true)
    }

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        sendResultEvent()
    }

    private fun sendResultEvent() {
        EventBus.getDefault().post(
            WorksRewardInfo(
                sendPostResp?.work?.apply {
                    // Without a video url the video is still being transcoded
                    if (sendPostResp?.videoUrl.isNullOrEmpty()) {
                        this.video_info?.status = "transcoding"
                        // If the response has no size, 0 is used for both width and height.
                        this.video_info?.width = this@PostRewardActivity.sendPostResp?.videoWidth ?: 0
                        this.video_info?.height =
                            this@PostRewardActivity.sendPostResp?.videoHeight ?: 0
                    }
                },
                this.sendPostResp?.reward
            )
        )
    }

    private fun initView() {
        binding.toolBar.backBtn.setColorFilter(
            Color.BLACK,
            PorterDuff.Mode.SRC_IN
        )
        sendPostResp = intent.getParcelableExtra(EXT_POST_REWARD_DATA)
        binding.toolBar.backBtn.setOnClickListener {
            onBackClicked(it)
        }
        // Priority order: a non-empty video url, then a non-empty video cover, then the first
        // image's url. For a work with only images and an empty cover, the first image_url is
        // loaded.
        val loadingUrl = sendPostResp?.videoUrl?.takeIf { it.isNotEmpty() } ?: sendPostResp?.work?.video_info?.cover?.takeIf { it.isNotEmpty() } ?: sendPostResp?.work?.images?.firstOrNull()?.image_url
        Log.d("TAG", "initView() called loadingUrl= $loadingUrl")
        Glide.with(this)
            .load(loadingUrl)
            .placeholder(R.drawable.placeholder_discover_bg_light)
            .into(binding.cover)
        binding.viewBtn.setOnClickListener {
            onViewClicked(it)
        }

        binding.recyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = awardAdapter
            // The same reward list is also sent in the result event, so the screen and the event
            // match.
            awardAdapter.setNewData(sendPostResp?.reward)
        }
    }

    private fun onViewClicked(view: View) {
        finishWithNavigation(true)
    }

    /**
     * The flag is true only from the view button; the toolbar back button leaves it false and just
     * reports the result and closes.
     */
    private fun finishWithNavigation(view: Boolean = false) {
        sendResultEvent()
        if(view) {
            // For any other source, or a missing extra, no navigation happens before finish.
            when (intent.getStringExtra(EXT_WORK_FROM)) {
                "editor", "create_result", "create_details", "person" -> {
                    JumpHelper.jump(
                        this,
                        "fotor://userHomepage?uid=" + Session.getActiveSession()?.uid
                    )
                }

                else -> {

                }
            }
        }
        finish()
    }

    private fun onBackClicked(view: View) {
        finishWithNavigation()
    }


    companion object {
        fun start(context: Context, data: SendPostResp?, fromSource: String?) {
            val intent = Intent(context, PostRewardActivity::class.java)
            intent.putExtra(EXT_POST_REWARD_DATA, data)
            intent.putExtra(EXT_WORK_FROM, fromSource)
            context.startActivity(intent)
        }

        const val EXT_POST_REWARD_DATA = "sendPostResp"
        const val EXT_WORK_FROM = "from"
    }
}
