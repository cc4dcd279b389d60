package com.caldebex.fotor.aigc.view

import android.animation.Animator
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.widget.AigcExpendGuideView
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.CustomStyle
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.snap.corekit.It.FxEv
import com.tradplus.ads.k85
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class AiGeneratorToolActivity :
    CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener{

    private var workId = ""
    private var selectedRatio: AiGeneratorToolRatio? = null

    private var homeExpendGuideView: AigcExpendGuideView? = null
    private var guidePromptPrintJob: Job? = null
    private var guidePromptFinished = true
    private var generateFromGuideFlag = 0

    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null


    private var mCurrentRealSelectedTab: AIText2ImgStyleResp? = null

    companion object {
        private var GUIDE_PROMPT = "A traditional warrior standing atop a mountain with clouds swirling around, evoking a sense of strength and mystery"
    }


    private fun showSelectTypeView() {
        showOrHiddenSelectView(true)

        mBinding.typeSelectView.visibility = View.VISIBLE
        mBinding.layoutSelectTitle.selectDesc.visibility = View.GONE
        mBinding.layoutSelectPopStyle.visibility = View.VISIBLE
        mBinding.aiSelectThemeContainer.visibility = View.GONE

        mBinding.layoutSelectTitle.selectTitle.text = getString(R.string.ai_tools_text_style)
        mBinding.layoutSelectTitle.selectDesc.text = getString(R.string.ai_tools_text_style_des)

        mBinding.cancelAndApplyView.visibility = View.GONE
        mBinding.selectMask.visibility = View.GONE

        // Tapping the panel closes it and restores the bottom-right ad state.
        mBinding.typeSelectView.setOnClickListener {
            showOrHiddenSelectView(false)
            updateBottomRightAdState(true)
        }
        mMoreTypeAdapter?.setOnItemClickListener { adapter, _, position ->
            if (!FastClickUtils.safeClick()) return@setOnItemClickListener
            val type = adapter.data[position] as AiGeneratorToolType

            val isCustomStyle = type is GeneratorCustomType
            // The add item opens custom style creation and never changes the current selection.
            if (isCustomStyle && (type as GeneratorCustomType).isAddItem) {
                //创建自定义风格
                handleCreateCustomStyle()
                return@setOnItemClickListener
            }
            if (isCustomStyle) {
                val customType = type as GeneratorCustomType
                //删除的
                if (customType.deleted || customType.lock && type.isSelected || customType.hide) {
                    showDeletedCustomStyleDialog(customType, customType.lock && type.isSelected)
                    return@setOnItemClickListener
                }
            }

            if (type.isShowNew) {
                onClickNewItem(position, type)
            }
            // Without a subscription, a Pro type is not selected here. The position and Pro flag
            // are recorded and the subscribe screen is opened.
            if (type.isPro && !SubscribeManager.getInstance().isSubscribed()) {
                setPendingSubscribePosition(position)
                setPendingSubscribePro(true)
                launchSubscribeActivity("ai_generate")
            } else {
                setPendingSubscribePro(false)
                updateSelectType(type)
                showOrHiddenSelectView(false)
            }
        }

        // The scroll to the selected type runs 50 ms later, posted on the list view.
        getMoreTypeRecyclerView()?.postDelayed({
            scrollToSelectedPosition()
        }, 50)
    }

    private fun showTips(title: String, desc: String) {
        DialogShowUtils.showAiTextStyleHelpDialog(_this, mViewModel?.modelsLiveData?.value)
        analySaEvent("style")
    }

    private fun startGuidePromptPrintTask() {
        mBinding.inputIntercept.setOnClickListener {
            guidePromptFinished = true
        }
        guidePromptFinished = false
        mBinding.inputIntercept.visibility = View.VISIBLE
        // Types the guide prompt one character at a time on the main thread: a 450 ms pause, then
        // 40 ms per character, so a 100-character prompt takes about 4.45 s. A tap on
        // inputIntercept sets guidePromptFinished, and the next loop step writes the whole prompt
        // at once and stops.
        guidePromptPrintJob = CoroutineScope(Dispatchers.Main).launch {
            val inputDesc = mBinding.inputDesc
            inputDesc.post { mBinding.inputDesc.setText("") }
            delay(450)
            for (charV in GUIDE_PROMPT) {
                if (guidePromptFinished) {
                    inputDesc.post { mBinding.inputDesc.setText(GUIDE_PROMPT) }
                    break
                }
                inputDesc.post { mBinding.inputDesc.setText("${mBinding.inputDesc.text}$charV") }
                delay(40)
            }
            // Whether typing ran to the end or was skipped, the intercept layer is removed and the
            // guide's next button is enabled only after this point.
            inputDesc.post {
                mBinding.inputIntercept.visibility = View.GONE
                homeExpendGuideView?.setNextEnable(true)
            }
            guidePromptFinished = true
            guidePromptPrintJob?.cancel()
        }
    }

    private fun startRandomLottie() {
        mBinding.lottieAnimRandom.apply {
            setFailureListener { }
            visibility = View.VISIBLE
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    mBinding.lottieAnimRandom.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            x()
        }
    }

    private fun submitToGenerator() {
        hideSoftInput()
        // The ad load starts before any check, so it also runs for submissions that are then
        // rejected.
        OpenAdManager.getLazyInstance().loadAd2(this.applicationContext)
        val content = mBinding.inputDesc.text?.toString()?.trim()
        // A prompt that is empty or only whitespace after trimming is marked as an input error.
        if (content.isNullOrEmpty()) {
            setInputErrorStyle(true)
            aiGenerateClickAnalytics("error_no_prompt")
            analySaEvent("generate", "others")
            generateFromGuideFlag = 0
            return
        }
        // The length limit applies to the trimmed prompt, so 2001 characters or more are refused.
        if (content.length > 2000) {
            ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
            aiGenerateClickAnalytics("error_prompt_extra_long")
            analySaEvent("generate", "others")
            generateFromGuideFlag = 0
            return
        }
        val selectStyle = mViewModel?.selectStyle
        if (selectStyle == null) {
            ToastUtils.showShort(R.string.gen_select_no_style)
            return
        }
        // When handleQuickChannelCreate returns false, the guide flag is cleared.
        if (!handleQuickChannelCreate(content)) {
            generateFromGuideFlag = 0
        }
    }

    private fun submitAiGenerator(content: String) {
        showLoadingDialog()
        // History records the untrimmed input text, while the submission uses the trimmed content.
        historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())
        val bean = AiGeneratorSubmitBean()
        bean.workId = workId
        bean.content = content
        bean.operatorModelName = mCurrentRealSelectedTab?.title
        bean.operatorModelId = mCurrentRealSelectedTab?.id
        bean.customAppName = "fotorApp"
        // A selected style id of "0" sends neither templateId nor customizeStyle.
        if (mViewModel?.selectStyle?.id != "0") {
            // A custom style sends its own id, cover, intensity and prompt in customizeStyle.
            // templateId then holds a fixed constant instead of the style id.
            val templateId = if (mViewModel?.selectStyle is GeneratorCustomType) {
                val customStyle = mViewModel?.selectStyle as GeneratorCustomType
                val customStyle1 = CustomStyle(customStyle.id, customStyle.coverUrl, customStyle.intensity, customStyle.prompt)
                bean.customizeStyle = customStyle1
                FxEv.tEnFFPIy
            } else {
                mViewModel?.selectStyle?.id
            }
            bean.templateId = templateId
        }
        if ((selectedThemeList?.size ?: 0) > 0 && selectedThemeList?.get(0)?.id != "0") {
            val keys = arrayListOf<AiGeneratorSubmitTag>()
            selectedThemeList?.forEach { item ->
                item.title?.let { title ->
                    val tag = mViewModel?.newAiGeneratorSubmitTag(item.superId, item.id, title)
                    if (tag != null) {
                        keys.add(tag)
                    }
                }
            }
        }

        try {
            // At least one picture is requested: a null or 0 count becomes 1, and 4 stays 4.
            bean.pictureNums = max(1, mViewModel?.generatorNum?.value ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bean.whProportion = selectedRatio?.id
        mViewModel?.submitAiGenerator(bean)
    }

}
