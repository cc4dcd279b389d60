package com.caldebex.fotor.aigc.view

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85
import com.tradplus.ads.wu1

class AiGeneratorToolActivity :
    CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b, AiGeneratorToolThemeAdapter.OnDeleteViewClickListener, AiSelectThemeFragment.ThemeSelectListener,
    SubscriptionManager.StateListener {

    private var selectedRatio: AiGeneratorToolRatio? = null
    private var softKeyBoardListener: k85? = null

    private var generateFromGuideFlag = 0

    private var launchFrom: String = ""
    private var positionExtraStr: String? = null
    private var challengeId: String = ""

    private var historyList: List<AiGeneratorToolRecommend>? = null

    fun initObserver() {
        // The activity implements k85.b and registers itself as the callback here.
        softKeyBoardListener = k85(this)
        softKeyBoardListener?.d(this)
        // 模型
        mViewModel?.modelsLiveData?.observe(this) {
            handleModelLoaded(it)
        }
        // 标签
        mViewModel?.labelsLiveData?.observe(this) {
            handleLabelUpdate(it)
        }
        // 种类
        mViewModel?.stylesLiveData?.observe(this) {
            handleStyleUpdate(it)
            // Runs after the styles update so the selection check sees the new list.
            checkSelectItem()
        }

        mViewModel?.modelSelectChangedLiveData?.observe(this) {
            // Index 0 selects model 1; every other value selects model 2.
            val target = when (it) {
                0 -> {
                    // 模型1
                    mBinding.tvStyleModel1
                }

                else -> {
                    // 模型2
                    mBinding.tvStyleModel2
                }
            }
            updateModelSelect(target)
        }
        mViewModel?.styleSelectChangedLiveData?.observe(this) {
            // Each changed position is refreshed in both adapters, so the two lists must share the
            // same indexing.
            it.forEach { exposePos ->
                mTypeAdapter?.notifyItemChanged(exposePos)
                mMoreTypeAdapter?.notifyItemChanged(exposePos)
            }
        }
        // 积分信息
        val creditLiveData = SplashLoader.getInstance().getCreditInfoLiveData()
        creditLiveData.observe(this) {
            // launchWhenResumed holds the credit dialog until the activity is resumed, so an
            // emission that arrives while paused is shown on return instead of being dropped.
            lifecycleScope.launchWhenResumed {
                showCreditInfoResult(it, this@AiGeneratorToolActivity)
            }
        }
        // 推荐图片尺寸
        mViewModel?.recommendRatioList?.observe(this) {
            updatePictureRatio(it)
        }

        // 图片风格-详情
        mViewModel?.aiGenerationToolTheme?.observe(this) {
            updatePictureThemeDetail(it)
        }
        // 生成图片数量
        mViewModel?.generatorNum?.observe(this) {
            // A count of zero or less shows "-" instead of a number.
            mBinding.bottomLayout.tvGenerateNum.text = if (it <= 0) "-" else "$it"
            // Add is turned off only when the count equals maxGenCount, and subtract only when it
            // equals 1.
            mBinding.bottomLayout.flAddNumber.isEnabled = it != maxGenCount
            mBinding.bottomLayout.ivGenerateNumAdd.isEnabled = it != maxGenCount
            mBinding.bottomLayout.flSubNumber.isEnabled = it != 1
            mBinding.bottomLayout.ivGenerateNumSub.isEnabled = it != 1
            updateCreateTips()
            checkCreditsNotEnoughLayoutShow()
        }
        mViewModel?.generatorNumState?.observe(this) {
            // Each state code maps to one limit toast; any other value shows nothing.
            when (it) {
                100 -> {
                    ToastUtils.showShort(getString(R.string.more_than_max_generator_num))
                }

                101 -> {
                    ToastUtils.showShort(getString(R.string.less_than_min_generator_num))
                }

                102 -> {
                    ToastUtils.showShort(getString(R.string.more_than_vip_num))
                }

                103 -> {
                    ToastUtils.showShort(getString(R.string.less_than_free_num))
                }
            }
        }


        mViewModel?.moreNewLiveData?.observe(this) {
            updateStyleMoreRedDot(it)
        }
        mViewModel?.loadHistoryObserver?.observe(this) {
            this.historyList = it
        }
        mViewModel?.throwableObserver?.observe(this) {
            handleError(it)
        }
        mViewModel?.showLoadingDialog?.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        mViewModel?.submitObserver?.observe(this) {
            hideLoadingDialog()

            // An empty result list means generation failed; the guide flag is cleared here and
            // after a successful result, so it lasts for one submission only.
            if (it.isEmpty()) {
                // 生成失败
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
                generateFromGuideFlag = 0
                return@observe
            }
            lim.onTaskSucceed()
            // One result goes through the view model's single-detail route, and several results
            // open the immersive detail page with the whole list.
            if (it.size == 1) {
                mViewModel?.let { viewModel ->
                    viewModel.goSignleDetail(
                        _this,
                        it, mViewModel?.selectStyle, selectedRatio, null,
                        launchFrom, positionExtraStr, challengeId,
                        resultTitleSuffix = mViewModel?.resultTitleSuffix
                    )
                }
            } else {
                // 多结果也跳到沉浸式详情
                hideLoadingDialog()
                hideLoadingDialog()
                AiCreativeDetailV2Activity.launch(
                    this@AiGeneratorToolActivity,
                    it as ArrayList<AiGeneratorSubmitResp>,
                    mViewModel?.lastSubmitBean,
                    mViewModel?.selectStyle,
                    selectedRatio,
                    null,
                    launchFrom,
                    isMixChannel = isMixChannel(),
                    positionExtraStr = positionExtraStr,
                    challengeId = challengeId,
                    resultTitleSuffix = mViewModel?.resultTitleSuffix
                )
                // This event is logged only on the multi-result path in this method.
                wu1.E("activation_success", null)
            }
            generateFromGuideFlag = 0
        }

        // 数据加载完成
        mViewModel?._loadDataFinishLiveData?.observe(this) {
            hideLoadingDialog()
        }

        // 网络错误弹窗
        mViewModel?.fetchError?.observe(this) {
            hideLoadingDialog()
            showNetErrorDialog()
        }

        // 快速启动
        quickChannelSelected()
    }
}
