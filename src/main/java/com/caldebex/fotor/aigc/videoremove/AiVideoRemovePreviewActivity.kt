/*
 * Shows the preview of an AI video removal task and lets the user submit the full-length job. The
 * task response arrives as a parcelable extra, and initData closes the screen unless the task has
 * been previewed. The base class plays the preview and cut videos whose paths come from that
 * response. submitFull passes the task, the original player's size and its duration to the view
 * model. Its progress and result LiveData then drive the loading UI, and a successful result hands
 * off to the creative detail screen.
 */
package com.caldebex.fotor.aigc.videoremove

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Size
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub

class AiVideoRemovePreviewActivity : AbsTaskVideoPreviewActivity<AiVideoRemoveViewModel>() {

    companion object {

        private const val EXTRA_TASK_RESP = "task_resp"

        const val AI_VIDEO_REMOVE = "ai_video_remove"

        /**
         * The intent extra is the only way the task reaches this screen; without it, initData
         * finishes the activity at once.
         */
        fun launch(context: Activity, resp: AiVideoRemoveTaskResp) {
            context.startActivity(Intent(context, AiVideoRemovePreviewActivity::class.java).apply {
                putExtra(EXTRA_TASK_RESP, resp)
            })
        }
    }

    private var taskResp: AiVideoRemoveTaskResp? = null

    /**
     * Only taskId and waitTime carry over into a fresh submit response, and finishing afterwards
     * removes the preview from the back stack.
     */
    private fun toResult(resp: AiVideoRemoveTaskResp) {
        AiCreativeDetailV2Activity.launch(
            this,
            arrayListOf(AiGeneratorSubmitResp().apply {
                taskId = resp.taskId
                waitTime = resp.waitTime
            }),
            null,
            null,
            null,
            from = AI_VIDEO_REMOVE
        )
        finish()
    }

    override val toolName: String
        get() = getString(R.string.fotor_feature_ai_video_remove)

    override val creditsConsume: Int
        get() = 20

    /**
     * Both paths fall back to an empty string while taskResp is null, for example before initData
     * has run.
     */
    override val previewVideoPath: String
        get() = taskResp?.localPreviewVideo ?: ""

    override val originalVideoPath: String
        get() = taskResp?.localCutVideo ?: ""

    override fun createViewModel(): AiVideoRemoveViewModel {
        return ViewModelProvider(this)[AiVideoRemoveViewModel::class.java]
    }

    override fun initData() {
        super.initData()
        taskResp = intent.getParcelableExtra(EXTRA_TASK_RESP)
        if (taskResp == null || taskResp?.taskPreviewed() == false) {
            finish()
            return
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initObserver() {
        mViewModel?.submitProgressLiveData?.observe(this) {
            updateSubmitProgress(it.first, it.second)
        }
        mViewModel?.submitLiveData?.observe(this) { data ->
            dismissSubmitLoading()
            val resp = data.second
            // Success needs result code 0 and a non-null response; code 0 with a null response
            // falls to the error branch.
            if (data.first == 0 && resp != null) {
                SplashLoader.instance.B()
                toResult(resp)
            } else {
                showNetworkErrorDialog()
                sendPageEvent("full_generating", "others")
            }
        }
    }

    override fun isSubmitFullCreditsEnough(): Boolean {
        return mViewModel?.isCreditsEnoughSubmitFull() == true
    }

    override val subscribeLocation: String
        get() = "result_preview_video_eraser"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$show\$AIGC_page",
            VxIIfYCkrAh.RkWwweCZqke,
            "result_preview_video_eraser"
        )
    }

    override fun submitFull() {
        // Without an original player it returns before showing loading; taskResp!! depends on
        // initData having closed the screen for a null task.
        val player = oriPlayer() ?: return
        showSubmitLoading()
        mViewModel?.submitFull(
            taskResp!!,
            Size(player.videoSize.width, player.videoSize.height),
            player.duration
        )
    }

    /**
     * failReason may be null and is then stored in the event map as null.
     */
    override fun sendPageEvent(position: String, failReason: String?) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_video_eraser_project_Home\$previewpage",
            mapOf(
                "location" to "result_preview_video_eraser",
                "button_position" to position,
                "fail_reason" to failReason
            )
        )
    }
}
