package com.caldebex.fotor.tools.creativedetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.tools.creativedetail.adapter.WorkExpandAdapter
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AIShareButtonStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.caldebex.photoeffectstudio.databinding.MergeWorkInfoBottomBinding
import java.util.ArrayList

open class AiCreativeDetailV2Activity :
    BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener,
    LongPressImageView.LongPressCallback {

    private var selectIndex: Int = 0
    var submitBean: AiGeneratorSubmitBean? = null
        private set
    private var type: AiGeneratorToolType? = null
    var ratio: AiGeneratorToolRatio? = null
        private set
    private var mFrom: String? = null
    lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private var creativeDetails: List<AigcDetailItem>? = null

    private var firstAnimShowing = false

    private lateinit var mergeWorkInfoBottomBinding: MergeWorkInfoBottomBinding
    private val mExpandList: MutableList<DictionaryEntity> = ArrayList()
    private var mExpandAdapter: WorkExpandAdapter? = null

    private fun initOptionViews() {
        // The list is cleared first, so a repeated call rebuilds the rows instead of adding them
        // twice.
        mExpandList.clear()
        mergeWorkInfoBottomBinding = MergeWorkInfoBottomBinding.bind(mBinding.root)

        // A null submitBean, or null or empty content, counts as no prompt, which hides the prompt
        // views and shows the parameter list.
        val showContent = !submitBean?.content.isNullOrEmpty()

        mergeWorkInfoBottomBinding.run {
            ivPromptCopy.setOnClickListener {
                // With no prompt, an empty string is copied.
                val content = submitBean?.content ?: ""
                ClipBoardUtils.copyTextToClipBoard(this@AiCreativeDetailV2Activity, content)
            }

            tvExpandText.visibility = if (showContent) View.VISIBLE else View.GONE
            layoutPromptCopy.visibility = if (showContent) View.VISIBLE else View.GONE
            lineExpandDivider.visibility = if (showContent) View.VISIBLE else View.GONE
            // This flag is inverted on purpose: the parameter list is shown only when there is no
            // prompt, while the three views above are shown only when there is one.
            rvExpand.visibility = if (showContent.not()) View.VISIBLE else View.GONE

            // This matches showContent, since the visibility was set from it just above.
            if (tvExpandText.visibility == View.VISIBLE) {
                val content = submitBean?.content ?: ""
                UIUtils.setTextLineSMore(
                    tvExpandText,
                    content,
                    {
                        // When the "more" part is tapped, the line cap is lifted so the full
                        // prompt is shown instead of the 3-line cut.
                        mergeWorkInfoBottomBinding.tvExpandText.maxLine = Int.MAX_VALUE
                        mergeWorkInfoBottomBinding.tvExpandText.text = submitBean?.content
                    },
                    3
                )
            }

            val data = ArrayList<DictionaryEntity>()

            // The adapter starts empty; the rows are handed over later through
            // setData(mExpandList) once all rows are built.
            mExpandAdapter = WorkExpandAdapter(this@AiCreativeDetailV2Activity, data)
            tvExpandText.text = submitBean?.content
            rvExpand.adapter = mExpandAdapter
            if (isAiVideoRemove() || isVideoEnhancer()) {
                mExpandList.add(DictionaryEntity(getString(R.string.detail_item_tools), mBinding.titleText.text))
            }
            if (isAiText2Video() || isAiImage2Video()) {
                val modelFlag = submitBean?.modelFlag
                // Only "M2" maps to the plus model; any other flag, null included, shows standard.
                val videoModel = if (modelFlag == "M2") getString(R.string.aigc_mode_plus) else getString(R.string.aigc_mode_standard)
                mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_video_model), videoModel))

                // video quality
                if (submitBean?.modelFlag == "M2") {
                    // Quality 3 shows 1080p and 1 shows 720p; any other value, null included,
                    // falls back to 360p. This row exists only for M2.
                    val videoQuality = when (submitBean?.videoQuality) {
                        3 -> getString(R.string.video_1080p)
                        1 -> getString(R.string.video_720p)
                        else -> getString(R.string.video_360p)
                    }
                    mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_video_quality), videoQuality))
                }
            }

            // The style row is added only when the type has a name.
            this@AiCreativeDetailV2Activity.type?.typeName?.let { typeName ->
                mExpandList.add(
                    DictionaryEntity(
                        getString(R.string.ai_tools_text_style),
                        typeName,
                        this@AiCreativeDetailV2Activity.type?.styleCoverUrl
                    )
                )
            }

            if (isText2ImgAi() && submitBean?.operatorModelName?.isNotEmpty() == true) {
                mExpandList.add(DictionaryEntity(getString(R.string.model_str), submitBean?.operatorModelName))
            }

            // The similarity row is skipped for M2 and for the none type of image to video.
            if ((isCartoonAi() || isAiImage2Video()) && !isImage2VideoNoneType() && submitBean?.modelFlag != "M2") {
                // The bean's strength wins when it is above 0, then the type's strength when above
                // 0; otherwise "-" is shown. A strength of 0 counts as unset.
                val percentValue = if (submitBean?.userStrength != null && submitBean?.userStrength!! > 0f) {
                    AiImgStrengthConvertUtils.strengthToProgress(submitBean?.userStrength).toString()
                } else if (this@AiCreativeDetailV2Activity.type?.userStrength != null && this@AiCreativeDetailV2Activity.type?.userStrength!! > 0f) {
                    AiImgStrengthConvertUtils.strengthToProgress(this@AiCreativeDetailV2Activity.type?.userStrength).toString()
                } else {
                    "-"
                }
                mExpandList.add(
                    DictionaryEntity(
                        getString(R.string.ai_tools_text_image_similarity),
                        percentValue
                    )
                )
            }

            ratio?.ratio?.let {
                mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_text_ratio), it))
            }

            mExpandAdapter?.setData(mExpandList)

            // The scroll height is computed only in prompt mode, from the rows built above.
            if (showContent) {
                caculateScrollHeight(mExpandList)
            }

            showExpandBottom()
        }

    }


    private fun initRefreshLayout() {
        mBinding.run {
            swipeRefreshLayout.setOnRefreshListener {
                refreshTasks()
            }
        }
    }

    private fun initTaskRecyclerView() {
        detailAdapter = AiGeneratorDetailsAdapter()
        // With no item animator, selection changes redraw items without change animations.
        mBinding.rvAigcTasks.itemAnimator = null
        calculateRecyclerView()
        mBinding.run {
            rvAigcTasks.layoutManager = LinearLayoutManager(
                this@AiCreativeDetailV2Activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvAigcTasks.adapter = detailAdapter
            rvAigcTasks.addItemDecoration(
                CommonLinerDecoration(
                    getDetailMargin(),
                    getDetailMargin() / 2
                )
            )

            detailAdapter.setOnItemClickListener { _, _, position ->
                if (firstAnimShowing) {
                    return@setOnItemClickListener
                }
                onTaskItemClick(position)
            }

            // The selected position is set before the data, so the first bind already marks the
            // chosen item.
            detailAdapter.selectedPosition = selectIndex
            detailAdapter.setSketch(isSketchAi())
            detailAdapter.setNewData(creativeDetails)
            // 卡通、文生图和手绘不锁定
            val isFirstLockAnim = !((isCartoonAi() || isText2ImgAi() || isSketchAi()))
            detailAdapter.setFirstLockAnim(isFirstLockAnim)
        }
    }

    private fun onBackClick(view: View) {
        // safeClick is true when the click should go ahead, unlike isFastClick, which is true when
        // it should be dropped.
        if (FastClickUtils.safeClick()) {
            onBackPressed()
        }
    }

    private fun onGalleryClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        addSaEvent("gallery")
        // A signed-in user goes to their own gallery by uid; otherwise the public gallery opens.
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivityWithDefaults(
                this@AiCreativeDetailV2Activity,
                Session.getActiveSession().uid, "Gallery", null
            )
        } else {
            AiGalleryActivity.launch(this@AiCreativeDetailV2Activity, "ai_gallery_all", "ai_result")
        }
        // The activity stays open only when it came from "evolve"; from anywhere else it closes
        // after leaving for the gallery.
        if (mFrom != "evolve") {
            finish()
        }
    }

    // Consumes the click without any action
    private fun onEmptyClick(view: View) {

    }

    private fun onQuickChangeClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        onChangeToQuickClick()
    }

    private fun onImagePreviewClick(view: View) {
        if (!FastClickUtils.isFastClick() && !firstAnimShowing) {
            onImageClick(getSelectedAiCreativeDetail())
        }
    }

    private fun refreshShareButtonStyle(activity: AiCreativeDetailV2Activity) {
        activity.run {
            // Order matters: text-to-image is checked first, and the cartoon branch leaves out the
            // other types. Every remaining type gets an empty style.
            val styleType = when {
                isText2ImgAi() -> {
                    AIShareButtonStyleResp.text2img_rs_share
                }
                // 卡通
                (isCartoonAi() && !isSketchAi() && !isAiFaceSwapType() && !isAiImage2Video() && !isAiText2Video()) -> {
                    AIShareButtonStyleResp.img2img_rs_share
                }
                else -> {
                    ""
                }
            }
            mBinding.bottomToolsView.setShareButtonStyleType(styleType)
        }
    }

    private fun onFaqClick(view: View) {
        launchFaq()
    }

    private fun onImg2VideoButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        val creativeDetail = getSelectedAiCreativeDetail()
        onImg2VideoClick(creativeDetail)

        addSaEvent("goto_generate_video")
    }

    private fun onFaceMimicButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        onFaceMimicClick(
            getSelectedAiCreativeDetail(),
            "goto_face_mimic",
            "276d8dec15084c10bab5f7b09b735dde"
        )
    }

    /**
     * A null mFrom matches none of these checks.
     */
    private fun isAiBabyType(): Boolean {
        return "ai_baby_generator" == mFrom
    }

    private fun isAiFaceDance(): Boolean {
        return "ai_face_dance" == mFrom
    }

    private fun isAiFaceSwapType(): Boolean {
        return "face_swap" == mFrom
    }

    private fun isAiImage2Video(): Boolean {
        return "ai_image_2_video" == mFrom
    }

}
