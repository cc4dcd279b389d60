/*
 * Previews a video enhancement task before a full, credit-charged run. launch passes the task
 * response as a parcelable extra, and initData closes the screen unless that response has local
 * files. The getters below feed paths, names and costs to the shared preview base. submitFull
 * hands the response to the view model. initObserver turns the view model's progress and result
 * pairs into a move to the result screen on success, or into an error dialog and an analytics
 * event otherwise.
 */
package com.caldebex.fotor.aigc.videoenhancer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.videoremove.AbsTaskVideoPreviewActivity
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerTaskResp
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub

class VideoEnhancerPreviewActivity : AbsTaskVideoPreviewActivity<VideoEnhancerViewModel>() {
    private var taskResp: VideoEnhancerTaskResp? = null

    companion object {
        private const val EXTRA_TASK_RESP = "task_resp"
        const val VIDEO_ENHANCER = "video_enhancer"

        fun launch(context: Activity, resp: VideoEnhancerTaskResp) {
            val intent = Intent(context, VideoEnhancerPreviewActivity::class.java)
            intent.putExtra(EXTRA_TASK_RESP, resp)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        taskResp = intent.getParcelableExtra(EXTRA_TASK_RESP)
        val hasLocalFiles = taskResp?.hasLocalFiles()
        // When the response is missing, hasLocalFiles yields null, so both a missing response and
        // one without local files finish the screen.
        if (taskResp == null || hasLocalFiles != true) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initObserver() {
        mViewModel?.submitProgressLiveData?.observe(this) {
            updateSubmitProgress(it.first, it.second)
        }
        mViewModel?.submitLiveData?.observe(this) {
            dismissSubmitLoading()
            // The first item is a status code, and only 0 together with a non-null response counts
            // as success.
            if (it.first == 0 && it.second != null) {
                SplashLoader.instance.B()
                toResult(it.second!!)
            } else {
                showNetworkErrorDialog()
                sendPageEvent("full_generating", "others")
            }
        }
    }

    override fun isSubmitFullCreditsEnough(): Boolean {
        return mViewModel?.isCreditsEnoughSubmitFull() == true
    }

    override fun submitFull() {
        showSubmitLoading()
        // The response is submitted only if it has a non-empty local option and a non-empty local
        // origin video; otherwise nothing is sent.
        val paramUrl = taskResp?.takeIf {
            val localOption = it.localOption
            if (localOption != null && localOption.isNotEmpty() ) {
                val f = it.localOriginVideo
                if (!f.isNullOrEmpty()) {
                    return@takeIf true
                }
            }
            return@takeIf false
        }
        if (paramUrl != null) {
            mViewModel?.submitFull(paramUrl)
        }
    }

    /**
     * Both paths fall back to an empty string when the response is missing.
     */
    override val originalVideoPath: String
        get() = taskResp?.localCutVideo ?: ""

    override val previewVideoPath: String
        get() = taskResp?.localPreviewVideo ?: ""

    override val toolName: String
        get() = getString(R.string.fotor_feature_video_enhancer)

    override val subscribeLocation: String
        get() = "result_preview_video_enhancer"

    /**
     * A fixed cost reported to the base class for the full run.
     */
    override val creditsConsume: Int
        get() = 20

    override fun createViewModel(): VideoEnhancerViewModel {
        return ViewModelProvider(this).get(VideoEnhancerViewModel::class.java)
    }

    override fun isShowCompare(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page","location",subscribeLocation)
    }

    /**
     * Only the task id and wait time are copied into a one-item list for the detail screen.
     * Finishing afterwards removes this preview from the back stack.
     */
    private fun toResult(resp: VideoEnhancerTaskResp) {
        val req = AiGeneratorSubmitResp().apply {
            taskId = resp.taskId
            waitTime = resp.waitTime
        }
        AiCreativeDetailV2Activity.launch(
            this,
            arrayListOf(req),
            null,
            null,
            null,
            from = VIDEO_ENHANCER,
        )
        finish()
    }

    /**
     * The location is fixed here, and failReason may be null.
     */
    override fun sendPageEvent(position: String, failReason: String?) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_video_eraser_project_Home\$previewpage", mapOf(
                "location" to "result_preview_video_enhancer",
                "button_position" to position, "fail_reason" to failReason
            )
        )
    }
}
