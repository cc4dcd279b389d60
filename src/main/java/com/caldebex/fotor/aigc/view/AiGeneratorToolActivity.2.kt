package com.caldebex.fotor.aigc.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.AigcExpendGuideView
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolChannel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT
import com.tradplus.ads.k12
import com.tradplus.ads.k85
import com.tradplus.ads.wu1

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    companion object {
        /**
         * This is a companion var, so a prompt written by handleIntent stays for later launches of
         * this activity within the same process, not just the current one.
         */
        private var GUIDE_PROMPT =
            "A traditional warrior standing atop a mountain with clouds swirling around, evoking a sense of strength and mystery"
    }

    private var homeExpendGuideView: AigcExpendGuideView? = null
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var extraType: AiGeneratorToolType? = null
    private var extraThemeList: ArrayList<AiGeneratorCreativeTag>? = null
    private var extraRatio: AiGeneratorToolRatio? = null
    private var positionExtraStr: String? = null
    private var extraContent: String? = null
    private var fromOnceMore = false
    private var launchFrom: String = ""
    private var extraChannel: AiGeneratorToolChannel? = null
    private var createChannel: String = "free"
    private var createCoinCost: Int = 1 //每张中枢耗费算力

    private var workId: String = ""

    private var challengeId: String? = ""

    private fun handleIntent(intent: Intent) {
        extraContent = intent.getStringExtra("content")
        val extras = intent.getBundleExtra("bundle")
        fromOnceMore = intent.getBooleanExtra(MRhKNCT.XuPqhgxMiixQCM, false)
        launchFrom = intent.getStringExtra("launch_from") ?: ""
        if (!extraContent.isNullOrEmpty()) {
            // Only non-empty content replaces the guide prompt. A launch without content keeps
            // whatever an earlier launch stored.
            GUIDE_PROMPT = extraContent ?: GUIDE_PROMPT
        }
        positionExtraStr = intent.getStringExtra("position")
        challengeId = intent.getStringExtra("challengeId")
        workId = intent.getStringExtra("workId")?:""

        if (extras != null) {
            extraLabel = extras.getParcelable("label")
            extraType = extras.getParcelable("type")
            extraThemeList = extras.getParcelableArrayList("theme_list")
            extraRatio = extras.getParcelable("ratio")
            extraChannel = extras.getParcelable("channel")
        }
        // A once-more launch with no type id still gets a type object, from emptyType(true).
        if (extraType?.id == null && fromOnceMore) {
            extraType = mViewModel?.emptyType(true)
        }

        // k12.e receives the raw launch_from value. The normalization below runs afterwards, so
        // only the enter event further down sees the normalized value.
        k12.e(launchFrom, "ai_generator")
        // Any source not in this list, including an empty one, is reported as "scheme".
        if (launchFrom != "evolve" && launchFrom != "once_more" &&
            launchFrom != "album" && launchFrom != "shop_generate" &&
            launchFrom != "gallery_ai_generate") {
            launchFrom = "scheme"
        }
        // A type passed directly in the intent overrides the one from the bundle
        if (intent.hasExtra("type")) {
            extraType = intent.getParcelableExtra("type")
        }
        wu1.H(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_generate", "location" to launchFrom)
        )
        PreferenceUtils.markEditFeatureEntered()

    }

    //<editor-fold desc="updateXXXX">
    private fun handleLabelUpdate(it: List<AiGeneratorStyleLabel>) {
        mLabelAdapter?.setNewData(it)
        mMoreLabelAdapter?.setNewData(it)
        // The !! here throws if mViewModel is null, so the view model must exist before labels
        // arrive.
        var position = mViewModel?.selectModelLabel()!!
        if (position >= 0) {
            smoothScrollToMiddle(styleLabelRecyclerView, position)
            smoothScrollToMiddle(mBinding.rvMoreStylesLabels, position)
        }
    }
    private fun handleModelLoaded(models: List<AIText2ImgModel>) {
        // The two model tabs are filled only when exactly two models arrive. Any other count
        // leaves the group as it was.
        if (models.size != 2) return
        mBinding.tvStyleModel1.text = models[0].title
        mBinding.tvStyleModel2.text = models[1].title
        mBinding.modelGroup.visibility = View.VISIBLE
    }
    private fun handleStyleUpdate(it: List<AiGeneratorToolType>) {
        mTypeAdapter?.setNewData(it)
        mMoreTypeAdapter?.setNewData(it)
        // While a custom style is being deleted, the default selection and the scroll are skipped.
        if (!isDeleteCustomStyle()) {
            val position = mViewModel?.selectDefaultStyle()!!
            if (position >= 0) {
                smoothScrollToMiddle(styleRecyclerView, position)
                smoothScrollToMiddle(mBinding.rvMoreStyles, position)
            }
        }
    }
    //</editor-fold>
    //<editor-fold desc="quick vs free generate">
    private fun handleQuickChannelCreate(content: String): Boolean {
        // Reset first, so that only the continue action in either dialog turns mix mode on before
        // submitting.
        setMixChannel(false)
        val credit = SplashLoader.get().creditInfo

        // Worked numbers: 4 images at 2 credits each gives curNeedScore 8. A subScore of 0 opens
        // the buy dialog, a subScore from 1 to 7 opens the mix dialog, and 8 or more submits
        // directly. A missing credit info counts as 0.
        val needScore = credit?.subScore ?: 0
        val currentCount = mViewModel?.generatorNum?.value ?: getDefaultGenCount()
        //需要的积分
        val selectStyle1 = mViewModel?.selectStyle
        val curSingleNeedScore = selectStyle1?.operatorModel?.credits ?: 1
        val curNeedScore = currentCount * curSingleNeedScore
        // The pro branch always ends in a return of true, whether a dialog is shown or the request
        // is submitted.
        if (SubscribeManager.getInstance().isProUser()) {
            //pro
            if (needScore == 0) {
                //算力=0，弹出credit购买
                showGenerateMixChannelDialog(true,onContinueClick = {
                    setMixChannel(true)
                    submitAiGenerator(content)
                },onMixClick = {
                    CreditsActivity.launch(activity = _this, isSubsRestore = false,
                        from = "aigc_popup")
                })
            } else if (needScore in 1 until curNeedScore) {
                //0<算力<生成张数，混合模式
                showGenerateMixChannelDialog(false,onContinueClick = {
                    setMixChannel(true)
                    submitAiGenerator(content)
                },onMixClick = {
                    CreditsActivity.launch(activity = _this, isSubsRestore = false,
                        from = "aigc_popup")
                })

            } else {
                //不跳转
                submitAiGenerator(content)
            }
        } else {
            //非订阅用户
            mViewModel?.selectStyle?.let {
                // A non-pro user who picked a pro style is sent to subscribe, and the method
                // returns false.
                if (it.isPro) {
                    launchSubscribeActivity("ai_face_homepopup")
                    return false
                }
            }
            if (checkSelectProCustomStyle()) return false
            // A non-pro user is submitted only when subScore covers the whole request.
            if (needScore >= curNeedScore) {
                submitAiGenerator(content)
            } else {
                analySaEvent("generate", "others")
                // The invite check runs first, and returns true when it shows its dialog. After
                // that, a non-zero subScore leads to recharge, and zero or missing credit leads to
                // subscribe.
                if (credit != null && credit.subScore != 0) {
                    //如果是印度,俄罗斯地区弹邀请码弹框
                    if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_generate", false)) return true
                    showCoinRechargeDialog()
                } else {
                    //如果是印度,俄罗斯地区弹邀请码弹框
                    if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_generate", false)) return true
                    launchSubscribeActivity("ai_face_homepopup")
                }
            }
        }
        // The return is false only when a pro style blocked the request.
        return true
    }

    private fun handleFreeChannelCreate(content: String) {
        // The free channel is blocked when it is "free" with no free score left, or when fewer
        // free uses remain than the images requested.
        if (hasNoFreeChannelCount() || ((mViewModel?.freeChannelNum() ?: 0L) < (mViewModel?.generatorNum?.value ?: 0))) {
            aiGenerateClickAnalytics("error_standard_amounts_exhausted")

            // A tourist's first try of the day stores the current time and returns without showing
            // the subscribe screen.
            if (Session.isTouristLogin() && isFirstTouristAiToady()) {
                AppPref.setLastTouristAiLaunchTime(this@AiGeneratorToolActivity, System.currentTimeMillis())
                return
            }
            launchSubscribeActivity("ai_generated_create")
            return
        }
        submitAiGenerator(content)
    }

    private fun handleFastChannelNotEnough() {
        if (SubscribeManager.getInstance().isProUser()) {
            showCoinRechargeDialog()
        } else {
            aiGenerateClickAnalytics("error_fast_amounts_exhausted")
            // Unlike the free channel path, no time is stored here.
            if (Session.isTouristLogin() && isFirstTouristAiToady()) return
            launchSubscribeActivity("ai_generated_create")
        }
    }

    //</editor-fold>
    private fun hasNoFreeChannelCount(): Boolean {
        return (createChannel == "free" && freeCountIsZero())
    }

    /**
     * A missing channel count is treated as zero.
     */
    private fun freeCountIsZero() = (mViewModel?.aiCreateChannelCount?.value?.freeScore ?: 0L) <= 0L

    private fun firstLaunchTodayForNoneProUser() = isFirstLaunchToady() && !SubscribeManager.getInstance().isProUser()

    // Index of the first selected type, 0 if none is selected, -1 for a missing or empty adapter
    private fun findTypePosition(adapter: AiGeneratorToolTypeAdapter?): Int {
        if (adapter != null && adapter.data.isNotEmpty()) {
            var position = 0
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].isSelected) {
                    position = i
                    break
                }
            }
            return position
        }
        return -1
    }

    private fun hiddenSampleView() {
        mBinding.aiSampleView.visibility = View.GONE
        mBinding.layoutInputSample.aiSampleTabLayout.setCurrentTab(0)
    }

    private fun initCreateCoinCost() {
        try {
            val resp = SplashLoader.get().creditRatio
            // A missing ratio or aigc value falls back to 1. An exception keeps the previous
            // value, which starts at 1.
            createCoinCost = resp?.aigc ?: 1
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    private fun initMoreStylesView() {
        val rvMoreStylesLabels = mBinding.rvMoreStylesLabels
        rvMoreStylesLabels.layoutManager = LinearLayoutManager(_this)
        (rvMoreStylesLabels.layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL
        mMoreLabelAdapter = AiGeneratorStyleLabelAdapter()
        rvMoreStylesLabels.adapter = mMoreLabelAdapter
        rvMoreStylesLabels.addItemDecoration(CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f)))
        val rvMoreStyles = mBinding.rvMoreStyles
        rvMoreStyles.layoutManager = GridLayoutManager(_this, 3)
        // mMoreTypeAdapter is not created here, so whatever it holds at this call is attached.
        rvMoreStyles.adapter = mMoreTypeAdapter
    }

    private val clickModelListener = View.OnClickListener { v ->
        //避免重复点击
        if (FastClickUtils.isFastClick(100)) return@OnClickListener
        // Tapping the model that is already selected does nothing.
        if (v.isSelected) return@OnClickListener
        updateModelSelect(v)
        // Any view other than the first model tab counts as the second model.
        val isModel1 = v == mBinding.tvStyleModel1
        mViewModel?.selectModel(isModel1)
        val position = mViewModel?.selectModelLabel()!!
        if (position >= 0) {
            smoothScrollToMiddle(mBinding.rvStyleLabels, position)
        }
    }

    private fun initRandomView() {
        mBinding.ivRandom.setOnClickListener(RandomViewClick())
    }

    private val randomPositionName: String?
        get() {
            if (isAutoPrompt) return randomClickTag
            return null
        }
    private val randomClickName: String?
        get() {
            if (isAutoPrompt) return randomClickTag
            return positionExtraStr
        }

    private val randomClickTag: String
        get() = when (launchFrom) {
            AiGeneratorToolActivityLauncher.FROM_HOST_SHARE -> "ai_face_editor_share"
            AiGeneratorToolActivityLauncher.FROM_HOST_VIEW_COMPARE -> "ai_face_editor_view"
            AiGeneratorToolActivityLauncher.FROM_ALBUM -> "ai_face_gallery_generatelabel"
            AiGeneratorToolActivityLauncher.FROM_QOOIN -> "qooin_public_image"
            else -> "ai_face_try"
        }

    private val randomClickSource: String
        get() = when (launchFrom) {
            AiGeneratorToolActivityLauncher.FROM_HOST_SHARE -> "ai_face_try"
            AiGeneratorToolActivityLauncher.FROM_HOST_VIEW_COMPARE -> "ai_face_try"
            AiGeneratorToolActivityLauncher.FROM_ALBUM -> "gallery_generate"
            AiGeneratorToolActivityLauncher.FROM_QOOIN -> "qooin_gallery"
            AiGeneratorToolActivityLauncher.FROM_TEMPLATE -> "ai_template_project_gallery"
            else -> "use_material"
        }

    private val randomClickScene: String
        get() = when (launchFrom) {
            AiGeneratorToolActivityLauncher.FROM_HOST_SHARE -> "ai_face_home"
            AiGeneratorToolActivityLauncher.FROM_HOST_VIEW_COMPARE -> "ai_face_home"
            AiGeneratorToolActivityLauncher.FROM_ALBUM -> "ai_face_result"
            AiGeneratorToolActivityLauncher.FROM_QOOIN -> "qooin_gallery"
            AiGeneratorToolActivityLauncher.FROM_TEMPLATE -> "ai_face_aigenerate"
            else -> "ai_face_aigenerate"
        }

    private inner class RandomViewClick : View.OnClickListener {
        override fun onClick(v: View?) {
            if (FastClickUtils.isFastClick()) return
            // In auto prompt mode a click generates directly and reports true. Otherwise the
            // prompt is filled from the random pool, and an empty result clears the field.
            if (isAutoPrompt) {
                launchGenerate()
                Analysis.analysisCommonClickEvent(randomClickName, randomClickSource, randomClickScene, true)
                return
            } else {
                if (randomPositionName != null) {
                    Analysis.analysisCommonClickEvent(randomPositionName, randomClickSource, randomClickScene, false)
                }
                RandomPromptPoolUtils.random(lifecycleScope, this@AiGeneratorToolActivity).let {
                    if (it.isEmpty()) {
                        prompt.text.clear()
                    } else {
                        prompt.setText(it)
                    }
                }
            }
        }
    }
}
