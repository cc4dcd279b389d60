package com.caldebex.fotor.aigc.view

import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.CustomStyle
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    com.caldebex.fotorsdk.paid.subscribe.SubscribeManager.StateListener,
    com.tradplus.ads.k85.b,
    com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment.ReplaceBySampleListener {

    private var originWidth: Int = 0
    private var originHeight: Int = 0
    private var bottomRightAdAnnimSet: AnimatorSet? = null
    private var lastToHideState: Boolean = false
    private var customizePrompts: String? = null
    private var extraType: AiGeneratorToolType? = null
    private var selectedType: AiGeneratorToolType? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null

    private fun showSampleView() {
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.startAnimation()
            // If the demo list has not loaded yet, an empty list is passed for changeSampleData to
            // work from.
            val sampleList = mViewModel?.changeSampleData(mViewModel?.getAiGenerationDemoList()?.value ?: emptyList())
            sampleFragment?.updateSampleData(sampleList)
        }
    }

    private var historyList: List<AiGeneratorToolRecommend>? = null

    private var isCrop = false

    private fun showSelectTypeView(isFromGuide: Boolean = false) {
        showOrHiddenSelectView(true)
        mBinding.typeSelectView.visibility = View.VISIBLE
        mBinding.layoutResultGuide.visibility = if (isFromGuide) View.VISIBLE else View.GONE
        mBinding.layoutResultGuide.setOnClickListener {
            mBinding.layoutResultGuide.visibility = View.GONE
        }

        mBinding.aiSelectTypeRecycleView.visibility = View.VISIBLE
        mBinding.rvMoreStylesLabels.visibility = View.VISIBLE
        mBinding.aiSelectThemeContainer.visibility = View.GONE
        mMoreLabelAdapter?.setNewData(mLabelAdapter?.data)
        mMoreTypeAdapter?.setNewData(mTypeAdapter?.data)
        // The scroll is deferred so it runs after the list has taken the data set just above.
        moreTypeRecyclerView?.postDelayed({ scrollToSelectedPosition() }, 50)

        mMoreTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            if(!FastClickUtils.safeClick()){
                return@setOnItemClickListener
            }
            // If there is no adapter or no data, the tap is dropped.
            val selectedType = mMoreTypeAdapter?.data?.get(position) ?: return@setOnItemClickListener
            if (selectedType is GeneratorCustomType) {
                if (selectedType.isAddItem) {
                    handleCreateCustomStyle()
                    return@setOnItemClickListener
                } else {
                    // 风格点击
                    if (selectedType.deleted || (selectedType.lock && selectedType.isSelected) || selectedType.hide) {
                        // 过期、隐藏 和 独占已选中的
                        showDeletedCustomStyleDialog(
                            selectedType,
                            selectedType.lock && selectedType.isSelected
                        )
                        return@setOnItemClickListener
                    }
                }
            }
            // 点击 New 标签
            if (selectedType.isShowNew) {
                onClickNewItem(position, selectedType)
            }
            // The rest of this handler closes the selector and scrolls the image type list to the
            // new selection.
            updateSelectType(selectedType)
            mTypeAdapter?.run {
                this.notifyDataSetChanged()
            }
            showOrHiddenSelectView(false)
            mBinding.imageTypeRecycleView.let { smoothScrollToMiddle(it, mMoreTypeAdapter?.findSelectPosition() ?: 0) }
            updateBottomRightAdState(true)
            mBinding.layoutResultGuide.visibility = View.GONE
        }

        mBinding.selectMask.visibility = View.GONE
        val mRv = mBinding.aiSelectTypeRecycleView
        val layoutParams = mRv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        mRv.layoutParams = layoutParams
        mBinding.cancelAndApplyView.visibility = View.GONE
        mBinding.typeSelectView.setOnClickListener {
            // While the guide is showing, a tap only dismisses the guide and leaves the selector
            // open.
            if(mBinding.layoutResultGuide.visibility == View.VISIBLE){
                mBinding.layoutResultGuide.visibility = View.GONE
                return@setOnClickListener
            }
            mBinding.layoutResultGuide.visibility = View.GONE
            showOrHiddenSelectView(false)
            updateBottomRightAdState(true)
        }
    }

    private fun updateCreateTips() {
        mViewModel?.generatorNum?.value
        mBinding.bottomLayout.creditsResumeText.text = getString(R.string.aigc_generate_consumes_one)
    }

    private fun updateMintCoins() {
        updateCreateTips()
    }

    private fun submitAiGenerator(imageUrl: String?) {
        val submitBean = AiGeneratorSubmitBean()
        if (TextUtils.isEmpty(mBinding.inputDesc.text.toString().trim()).not()) {
            historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())
        }
        // A custom prompt is saved to history only when the selected type is a customize type.
        if (TextUtils.isEmpty(customizePrompts)
            .not() && selectedType?.isCustomize == true
        ) {
            mViewModel?.saveAiCustomizeHistory(customizePrompts)
        }
        submitBean.width = originWidth
        submitBean.height = originHeight
        submitBean.originalImageUrl = imageUrl
        submitBean.customAppName = "fotorAppCartoon"
        submitBean.useChannel = "vip"
        submitBean.activityType = selectedType?.activity_type
        submitBean.templateId = extraType?.id
        // These are cleared first so that only the branches below decide strength and content.
        submitBean.userStrength = null
        submitBean.content = null
        if (selectedType?.isCustomize == true && !TextUtils.isEmpty(customizePrompts)) {
            submitBean.content = customizePrompts
        }
        if (mBinding.switchAdvancedOptions.isChecked) {
            val selectedPosition = findTypePosition(mTypeAdapter)
            val selectedItem = mTypeAdapter?.data?.getOrNull(selectedPosition)
            val userStrength = selectedItem?.aiModelParams?.run {
                // The item's own userStrength wins, with strength as the fallback. If the item has
                // no params, userStrength stays null.
                this.userStrength ?: this.strength
            }
            submitBean.userStrength = userStrength
            val inputDescText = mBinding.inputDesc.text?.toString()?.trim()
            val content = submitBean.content
            inputDescText?.takeIf { it.isNotEmpty() }?.run {
                // The typed prompt is appended after any custom prompt. For example, "neon city"
                // plus "a cat" becomes "neon city, a cat".
                submitBean.content = if (!content.isNullOrEmpty()) { "$content, $this" } else this
            }
        } else if (selectedType?.isCustomStyle == true) {
            // 高级选项关闭的时候，使用默认strength
            submitBean.userStrength = AiImgStrengthConvertUtils.progressToStrength(60)
        }
        val selectedGenerateNum = mViewModel?.generatorNum?.value ?: 0
        // A missing or zero count still submits one picture.
        val generatorNum = selectedGenerateNum.coerceAtLeast(1)
        // 设置生成的图片数量
        submitBean.pictureNums = generatorNum
        // 随机选择，使用random
        if (selectedType?.id != "0") {
            submitBean.templateId = selectedType?.id
        }
        // The ids "random" and "-2" both submit "random" as the template. Any other id, except
        // "0", was already copied to templateId above.
        if (selectedType?.id != "random") {
            if (selectedType?.id == "-2") {
                submitBean.templateId = "random"
            }
        } else {
            submitBean.templateId = "random"
        }
        if (selectedType?.isActivity == true && null != this.selectedType && this.selectedType?.isDirectionalTemplate == false) {
            submitBean.styleGroupId = this.selectedType?.id
            // Non-directional activity styles send the group id as styleGroupId and let the view
            // model pick the template. The id chosen above is passed in as templateId.
            submitBean.templateId = mViewModel?.randomTemplateId(
                this.selectedType,
                generatorNum,
                templateId = submitBean.templateId
            )
            submitBean.isDirectionalTemplate = null
        } else if (selectedType?.isActivity == true) {
            submitBean.styleGroupId = this.selectedType?.id
            // Directional activity styles send their fixed subtype as the template and mark
            // isDirectionalTemplate true.
            submitBean.templateId = this.selectedType?.activitySubtypeId
            submitBean.isDirectionalTemplate = true
        }
        if (selectedType is GeneratorCustomType) {
            // Custom styles run last, so they override every template choice above. The style
            // travels in customizeStyle and templateId is left empty.
            submitBean.templateId = ""
            (selectedType as GeneratorCustomType).run {
                submitBean.customizeStyle = CustomStyle(
                    id,
                    coverUrl,
                    intensity,
                    prompt
                )
            }
        }

        mViewModel?.submitAiGenerator(submitBean, isCrop, "imageToImage")
    }

    private fun undateClearBtnEnable(isUsered: Boolean) {
        if (!isUsered) {
            mBinding.inputClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    private fun updateBottomRightAdState(isShow: Boolean) {
        val isEditState = (mViewModel as? AiImg2ImgGeneratorViewModel)?.showLoadingDialog?.value == true
         // The ad overlay is left untouched while the loading dialog is showing.
         if (isEditState) {
             return
        }
        // One AnimatorSet is created on first use and then reused. lastToHideState feeds the
        // returned state into the next call.
        if (bottomRightAdAnnimSet == null) {
            bottomRightAdAnnimSet = AnimatorSet()
        }
        lastToHideState = UIUtils.updateBottomRightAdState(mBinding.fmAdview, isShow, lastToHideState, bottomRightAdAnnimSet!!, mBinding.ivCrop.isVisible)
    }
}
