package com.caldebex.fotor.aigc.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85
import com.tradplus.ads.wu1
import java.io.File

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener, k85.b, SubscribeManager.StateListener {


    private var selectedType: AiGeneratorToolType? = null
    private var extraType: AiGeneratorToolType? = null
    private var imagePath: String? = null
    private var softKeyBoardListener: k85? = null
    fun initObserver() {
        softKeyBoardListener = k85(this).also { it.d(this) }
        //1、观察生成的入参
        mViewModel?.generatorOriginUrl?.observe(this) {
            // An empty origin URL means no picture was uploaded. It is logged as an analytics
            // error and nothing is submitted.
            if (it.isEmpty()) {
                aiGenerateClickAnalytics("error_no_pictures_uploaded")
                return@observe
            }
            submitAiGenerator(it)
        }
        SplashLoader.get().creditInfo.observe(this) {
            // The refresh waits until the activity is resumed, so credit changes that arrive while
            // it is paused are applied on return.
            lifecycleScope.launchWhenResumed {
                checkCreditsNotEnoughLayoutShow()
                updateCreateTips()
            }
        }
        //2、观察生成数量
        mViewModel?.generatorNum?.observe(this) {
            mBinding.bottomLayout.apply {
                // A negative count is shown as "-". Add is disabled at maxGenCount and subtract at
                // 1.
                tvGenerateNum.text = if (it < 0) "-" else it.toString()
                flAddNumber.isEnabled = it != maxGenCount
                ivGenerateNumAdd.isEnabled = it != maxGenCount
                flSubNumber.isEnabled = it != 1
                ivGenerateNumSub.isEnabled = it != 1
            }
            checkCreditsNotEnoughLayoutShow()
            updateCreateTips()
        }
        // Drawn once up front so the tips appear even before any observed value arrives.
        updateCreateTips()
        mViewModel?.styleLabelLiveData?.observe(this) {
            mLabelAdapter?.setNewData(it)
        }
        mViewModel?.moreNewLiveData?.observe(this) {
            updateStyleMoreRedDot(it)
        }

        mViewModel?.recommendTagList?.observe(this) {
            updatePictureType(it)
        }

        mViewModel?.generatorNumState?.observe(this) {
            // Only codes 100 to 103 produce a toast; any other value is ignored.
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

        mViewModel?.throwableObserver?.observe(this) {
            handleError(it)
        }
        //显示隐藏加载loading
        mViewModel?.showLoadingDialog?.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        //历史记录
        mViewModel?.loadHistoryObserver?.observe(this) {
            historyList = it
        }

        mViewModel?.submitObserver?.observe(this) {
            // An empty result list counts as a failed submission, so a toast is shown and no
            // detail screen opens.
            if (it.isEmpty()) {
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
                return@observe
            }
            lim.onTaskSucceed()
            // One result opens the single detail screen, and several open the multi-result detail
            // screen.
            if (it.size == 1) {
                // Strength comes from the last submitted bean first. Otherwise the model's default
                // strength is used, but only for types that are neither random nor activity. In
                // all other cases it is null.
                selectedType?.apply {
                    userStrength =
                        mViewModel?.lastSubmitBean?.userStrength
                            ?: if (!isRandom && !isActivity) aiModelParams?.strength else null
                }

                mViewModel?.goSignleDetail(
                    _this, it, selectedType, null, inputUri = UriUtils.file2Uri(imagePath?.let { File(it) }),
                    challengeId = challengeId, fromTag = mViewModel?.resultTitleSuffix
                )
                // Both types drop their activitySubtypeId once the single-result screen is
                // launched.
                extraType?.activitySubtypeId=null
                selectedType?.activitySubtypeId =null
            } else {
                hideLoadingDialog()
                hideLoadingDialog()
                // 多任务

                selectedType?.apply {
                    userStrength =
                        mViewModel?.lastSubmitBean?.userStrength
                            ?: if (!isRandom && !isActivity) aiModelParams?.strength else null
                }
                // The unchecked cast throws ClassCastException unless the emitted list really is
                // an ArrayList at runtime.
                AiCreativeDetailV2Activity.launch(
                    this, it as ArrayList<AiGeneratorSubmitResp>, mViewModel?.lastSubmitBean, selectedType, null,
                    inputUri = UriUtils.file2Uri(imagePath?.let { File(it) }), source = "home_ai_generate",
                    isMixChannel = isMixChannel(), fromTag = mViewModel?.resultTitleSuffix,
                )
                // Both types drop their activitySubtypeId once the multi-result screen is
                // launched, as in the single-result branch.
                extraType?.activitySubtypeId=null
                selectedType?.activitySubtypeId =null
                wu1.E("activation_success", null)
            }
        }

        mViewModel?.fetchError?.observe(this) {
            showNetErrorDialog()
        }
        mViewModel?._loadDataFinishLiveData?.observe(this, Observer {
            updateCreateTips()
        })
    }

    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var challengeId: String? = ""
}
