package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.creativedetail.adapter.WorkExpandAdapter
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.caldebex.photoeffectstudio.databinding.MergeWorkInfoBottomBinding
import com.tradplus.ads.wu1

open class AiCreativeDetailV2Activity: BaseMVVMActivity<AiGeneratorToolViewModel>(), SubscribeManager.StateListener, LongPressImageView.LongPressCallback {


    companion object {
        private val TAG = AiGeneratorCreativeDetail::class.java.simpleName

        const val AI_TASK_ID_KEY = "ai_task_id_key"
        const val SKETCH_LOCATION = "sketch_location"
        const val TITLE_SUFFIX = "title_suffix"

        const val AI_ORIGIN_PATH = "ai_origin_path"
        const val AI_SUBMIT_BEAN = "ai_submit_bean"
        const val AI_SUBMIT_RATIO = "ai_submit_ratio"
        const val AI_SUBMIT_TYPE = "ai_submit_type"
        const val AI_CLEAR_ACTIVITY = "ai_clear_activity"

        const val AI_SUBMIT_THEME_TAG = "ai_submit_theme_tag"
        const val AI_IS_MIXCHANNEL = "ai_is_mixchannel"
    }

    private val logTag = "AiCreativeDetail"

    //是否需要show第一个动画
    private var needShowFirstAnim = true

    //每个作品的二级页代表
    private var resultEffectMap: MutableMap<String, Bitmap> = mutableMapOf()

    //使用中的模板
    private var usedTemplateIds: MutableList<String> = mutableListOf()

    //保存云端的id
    private var saveCloudIds: HashSet<String> = HashSet()

    private var originBitmap: Bitmap? = null
    private var lastBitmap: Bitmap? = null

    private var adManagerAdView: FrameLayout? = null


    //记录的下标
    private var selectIndex = 0

    private var positionExtraStr: String? = null

    private var showingImg2ImgGuidetips = false
    private var showingImg2ImgGuideDialog = false

    private var firstAnimShowing = false



    lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    private var mergeWorkInfoBottomBinding: MergeWorkInfoBottomBinding? = null
    lateinit var detailAdapter: AiGeneratorDetailsAdapter

    private var type: AiGeneratorToolType? = null
    private var ratio: AiGeneratorToolRatio? = null
    private var creativeTaskIds: ArrayList<AiGeneratorSubmitResp>? = null
    private var submitBean: AiGeneratorSubmitBean? = null
    private var mLocation:String? = null
    private var mFrom:String? = null
    private var originUri:Uri? = null
    private var isMixChannel = false


    private var challengeId: String? = null

    private var startH = 0
    private var endH = 0
    private val mExpandList: MutableList<DictionaryEntity> = ArrayList()
    private var mExpandAdapter: WorkExpandAdapter? = null


    private var delayTask : Runnable? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Starts playback only once the player reports READY while isShown is true; a READY
            // state reached while the page is not shown does not start playback here.
            if (playbackState == Player.STATE_READY && isShown) {
                mBinding.viewPlayer.player?.play()
            }
        }
    }

    private var creativeDetails: MutableList<AigcDetailItem> = mutableListOf()


    /**
     * Adds four locked placeholder items. Only the first one is marked firstLocked, and all use
     * status 0 and the current ratio and type.
     */
    private fun addLockedItem() {
        repeat(4) { it ->
            val detail = AiGeneratorCreativeDetail()
            // The index 0..3 maps to task ids "-1" through "-4", so each placeholder gets a
            // distinct id.
            detail.taskId = (-1 - it).toString()
            detail.pictureRatioInfo = ratio
            detail.pictureTypeInfo = type
            detail.status = 0
            val item: AigcDetailItem = if (isShowOriginPreview()) {
                AigcDetailItem(detail, true, false, 0, originUri?.toString(), false)
            } else {
                AigcDetailItem(detail, true)
            }
            if (it == 0) {
                item.firstLocked = true
            }
            this.creativeDetails.add(item)
        }
    }

    private fun aiSketchGenerator(): Boolean {
        // A missing submitBean or app name is compared as "", so it counts as not a sketch task.
        return "fotorAppSketch" == (submitBean?.customAppName ?: "")
    }

    private fun analyticsEnter() {
        // The first matching type wins. Any type not matched here is reported as
        // "ai_result_generate".
        if (isCartoonAi()) {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_face"
            )
        } else if (isSketchAi()) {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_sketch"
            )
        } else if (isAiFaceSwapType()) {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_swap"
            )
        } else if (isAiBabyType()) {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_baby"
            )
        } else if (isAiImage2Video()) {
            wu1.J("fotor_mobile\$show\$AIGC_page", "location", "ai_result_img_to_video")
        } else if (isAiText2Video()) {
            wu1.J("fotor_mobile\$show\$AIGC_page", "location", "ai_result_text_to_video")
        } else if (isAiVideoRemove()) {
            wu1.J("fotor_mobile\$show\$AIGC_page", "location", "result_full_video_eraser")
        } else if (isVideoEnhancer()) {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "result_full_video_enhancer"
            )
        } else if (isAiFaceDance()) {
            wu1.J("fotor_mobile\$show\$AIGC_page", "location", "face_mimic")
        } else {
            wu1.J(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_generate"
            )
        }
        wu1.E("all_save", null)
    }

    private fun aiCreateDetailClickAnalytics(
        location: String?,
        clickType: String? = null,
        pos: Int = -1,
        extraIndex: Int = -1
    ) {
        if (clickType == null) getAnalyticsStyle()
    }

    /**
     * 测量提示文字折叠（两行）与完全展开时的高度
     */
    private fun caculateScrollHeight(mExpandList: List<DictionaryEntity>) {
        mBinding.tvMeasureExpandText.text = submitBean?.content
        mBinding.tvMeasureExpandText.maxLines = 2
        mBinding.tvMeasureExpandText.ellipsize = TextUtils.TruncateAt.END
        // measuredHeight is only valid after layout, so both heights are read in post{}. startH
        // and endH stay 0 until those callbacks run.
        mBinding.tvMeasureExpandText.post {
            startH = SizeUtils.dp2px(23f) + mBinding.tvMeasureExpandText.measuredHeight
        }
        mBinding.tvMeasureExpandText2.setSingleLine(false)
        // Allows up to 2000 lines, so the second view measures the fully expanded text.
        mBinding.tvMeasureExpandText2.maxLines = 2000
        mBinding.tvMeasureExpandText2.text = submitBean?.content
        mBinding.tvMeasureExpandText2.post {
            // For example, with 3 expand entries endH = 47dp + text height + 3 × 38dp.
            endH = SizeUtils.dp2px(47f) + mBinding.tvMeasureExpandText2.measuredHeight +
                    SizeUtils.dp2px(38f) * mExpandList.size
        }
    }


    private fun calculatePreviewRatio(): String {
        return "1:1"
    }


    private fun calculateRecyclerView() {
    }

    /**
     * 检查是否需要跳转会员
     */
    private fun checkGoSubscribe(position: Int): Boolean {
        // Only a non-pro user tapping a pro edit item in face swap is redirected. Returning true
        // tells the caller the subscription page was opened.
        if (!SubscribeManager.getInstance().isProUser() && AIgcBottomItem.isEditProTypeItem(position)) {
            if (this.isAiFaceSwapType()) {
                FOSubscribeHelper.goAiSubscribeActivity(_this, "face_swap_tool")
                return true
            }
        }
        return false
    }

    private fun creativeIsSuccess(creativeDetail: AiGeneratorCreativeDetail?) {
        // Every indicator is reset first so state from a previously shown item does not carry
        // over.
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = if (creativeDetail?.isAiImg2Img() == true || creativeDetail?.isTextToImgType() == true
            || creativeDetail?.isAiBabyGenerator() == true || creativeDetail?.isAiSketch() == true
            || creativeDetail?.isAiFaceSwap() == true) View.VISIBLE else View.GONE
        mBinding.ivCompare.visibility = if (isCartoonAi() && !isOriginPath(creativeDetail?.pictureUrl)) View.VISIBLE else View.GONE
        mBinding.llImageContainer.visibility = View.VISIBLE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the waiting container's layout space.
        mBinding.waitingGeneratingContainer.visibility = View.INVISIBLE
        mBinding.filterContainer.visibility = View.GONE
        mBinding.imageView.visibility = View.VISIBLE
        // filterContainer was hidden above and is shown again only for a violating result.
        // returnCoinLayout is only ever made visible here.
        if (creativeDetail?.whetherViolations == true) {
            mBinding.filterContainer.visibility = View.VISIBLE
            mBinding.returnCoinLayout.visibility = View.VISIBLE
            mBinding.failedRason.text = getInvalidImageDes(creativeDetail)
        }
    }


    private fun checkPageStatus(creativeStatus: Int?) {
        // Statuses 0 and 5 always map to state 0. Statuses 3 and 4 depend on whether the selected
        // item failed. Null or any other status leaves the state unchanged.
        if (creativeStatus == 0 || creativeStatus == 5) {
            mBinding.stateView.setViewState(0)
        } else if (creativeStatus == 4 || creativeStatus == 3) {
            // selectIndex must be within creativeDetails.
            val current = creativeDetails[selectIndex]
            mBinding.stateView.setViewState(if (current.creativeDetail.isFailure()) 1 else 0)
        }
    }
    /**
     * 检查是否需要隐藏广告（服务端vip）
     */
    private fun checkHideAdView() {
        // Only hides the ad view for pro users and never makes it visible again.
        if (SubscribeManager.getInstance().isProUser) {
            LogUtils.d(logTag, "checkHideAdView() called")
            if (adManagerAdView != null) {
                adManagerAdView!!.visibility = View.GONE
            }
        }
    }



    private fun calculateImageWH(creativeDetail: AiGeneratorCreativeDetail?): Float {
        // Either dimension being 0 falls back to 1 to avoid dividing by zero. Otherwise the result
        // is width / height, e.g. 1080×1920 gives 0.5625.
        if (creativeDetail?.width != 0 && creativeDetail?.height != 0) {
            return creativeDetail!!.width * 1.0f / creativeDetail!!.height
        } else {
            return 1f
        }
    }


    /**
     * A "w:h" ratio string takes priority, e.g. "16:9" gives about 1.78. A missing string, or one
     * that does not split into exactly two parts, falls back to the pixel size.
     */
    private fun calculateRatio(creativeDetail: AiGeneratorCreativeDetail): Float {
        val ratioInfo = creativeDetail.pictureRatioInfo
        val ratioData = ratioInfo?.ratio
        val split = ratioData?.split(":")
        return if (split == null || split.size != 2) {
            calculateImageWH(creativeDetail)
        } else {
            // Both parts must parse as floats; toFloat throws NumberFormatException otherwise.
            split[0].toFloat() / split[1].toFloat()
        }
    }

}
