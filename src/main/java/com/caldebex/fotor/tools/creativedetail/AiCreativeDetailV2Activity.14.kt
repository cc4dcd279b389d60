package com.caldebex.fotor.tools.creativedetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.creativedetail.adapter.WorkExpandAdapter
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    LongPressImageView.LongPressCallback, SubscriptionManager.StateListener {

    private val logTag = AiGeneratorCreativeDetail::class.java.simpleName
    lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    private var type: AiGeneratorToolType? = null
    private var ratio: AiGeneratorToolRatio? = null
    private var selectIndex = 0
    private var mExpandAdapter: WorkExpandAdapter? = null
    private var lastBitmap: Bitmap? = null
    private val mExpandList: MutableList<DictionaryEntity> = mutableListOf()

    open fun updateView(aiGeneratorDetail: AiGeneratorCreativeDetail) {
        LogUtils.d(logTag, "updateView() called aiGeneratorDetail=$aiGeneratorDetail")
        mBinding.llImageContainer.visibility = View.INVISIBLE
        if (aiGeneratorDetail.isSuccess) {
            if (aiGeneratorDetail.isVideoGenerator || aiGeneratorDetail.isAiVideoRemove || aiGeneratorDetail.isVideoEnhancer) {
                loadVideoPreview(aiGeneratorDetail)
            } else {
                // A null bitmap means the result image is not decoded yet. The preview is shown
                // and the compare and follow-up buttons stay hidden until a later update brings
                // the bitmap.
                if (aiGeneratorDetail.pictureUrlBitmap == null) {
                    //这里显示图片
                    loadPreview(aiGeneratorDetail)
                    // The queue view only appears while pictureUrl is not the local origin path.
                    if (!isOriginPath(aiGeneratorDetail.pictureUrl)) {
                        showQueueStateView(aiGeneratorDetail)
                    }
                    mBinding.tvImg2VideoButton.visibility = View.GONE
                    mBinding.tvFaceMimicButton.visibility = View.GONE
                    mBinding.ivCompare.visibility = View.GONE
                } else {
                    creativeIsSuccess(aiGeneratorDetail)
                    mBinding.imageView.setImageBitmap(aiGeneratorDetail.pictureUrlBitmap)
                    lastBitmap = aiGeneratorDetail.pictureUrlBitmap
                    startRotateAnim(aiGeneratorDetail.pictureUrl)
                    // Only the selected item is rebound so it can pick up the new result.
                    detailAdapter.notifyItemChanged(selectIndex)
                }
            }
        } else if (aiGeneratorDetail.isQueueState) {
            // lastBitmap is only kept while a successful detail carries a bitmap. Every queued,
            // waiting or failed state clears it.
            lastBitmap = null
            showQueueStateView(aiGeneratorDetail)
        } else if (aiGeneratorDetail.isWaiting) {
            lastBitmap = null
            creativeIsWaiting()
        } else if (aiGeneratorDetail.isFailure) {
            lastBitmap = null
            genFailed(aiGeneratorDetail)
        }
        // estimated waiting time in whole minutes, rounded up
        val estimatedMin =
            Math.ceil((AiCreateCountHelper.getLazyInstance().waitingTime / 60000f).toDouble()).toFloat().toInt()
        val preTimeStr = getString(R.string.quick_time_str_pref)
        // The wait is rounded up to whole minutes, and anything up to 1, including 0, shows the
        // one-minute text: 90000 ms gives 1.5, which rounds to 2 minutes, while 60000 ms gives
        // exactly 1.
        val timeDes =
            if (estimatedMin <= 1) getString(R.string.aigc_wait_time_one_min) else getString(
                R.string.aigc_loading_des_time,
                "$estimatedMin"
            )
        mBinding.tvQuickTime.text = "$preTimeStr $timeDes"

        updateBottomMenuEnable(aiGeneratorDetail)
        mExpandList.forEachIndexed { index, item ->
            if (getString(R.string.ai_tools_text_style) == item?.key) {
                item.value = aiGeneratorDetail.pictureTypeInfo?.typeName
                item.icon = aiGeneratorDetail.pictureTypeInfo?.styleCoverUrl
                mExpandAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        val TAG: String = AiGeneratorCreativeDetail::class.java.simpleName

        fun launch(
            context: Context?,
            taskId: ArrayList<AiGeneratorSubmitResp>,
            bean: AiGeneratorSubmitBean?,
            type: AiGeneratorToolType?,
            ratio: AiGeneratorToolRatio?,
            uri: Uri? = null,
            sketchLocation: String = "",
            from: String = "",
            isMixChannel: Boolean = false,
            position: String? = "",
            challengeId: String? = null,
            titleSuffix: String? = null
        ) {
            val intent = Intent(context, AiCreativeDetailV2Activity::class.java)
            // These extra keys must match the ones the detail screen reads.
            intent.putParcelableArrayListExtra("ai_task_id_key", taskId)
            intent.putExtra("ai_submit_bean", bean)
            intent.putExtra("ai_origin_path", uri)
            intent.putExtra("ai_is_mixchannel", isMixChannel)
            intent.putExtra("position", position)
            intent.putExtra("challengeId", challengeId)
            intent.putExtra("title_suffix", titleSuffix)
            intent.putParcelableArrayListExtra("ai_submit_theme_tag", bean?.labelList)
            intent.putExtra("sketch_location", sketchLocation)
            // The cast picks the Parcelable overload of putExtra, so the receiver must read this
            // extra back as a Parcelable.
            intent.putExtra("ai_submit_ratio", ratio as Parcelable?)
            intent.putExtra("ai_submit_type", type)
            intent.putExtra("FROM", from)
            // With a null context nothing is started.
            context?.startActivity(intent)
        }
    }
}
