package com.caldebex.fotor.aigc.view

import android.animation.AnimatorSet
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.AigcExpendGuideView
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolChannel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiGeneratorToolBinding
import com.tradplus.ads.AnalyticsHub
import com.caldebex.fotor.aigc.view.GenerateEventTracker
import com.tradplus.ads.SkeletonScreen
import com.caldebex.fotor.aigc.view.SoftKeyboardListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    SoftKeyboardListener.SoftKeyboardCallback,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    private var bottomRightAdAnnimSet: AnimatorSet? = null

    private var floatAdShowing: Boolean = false

    lateinit var mBinding: ActivityAiGeneratorToolBinding

    private val selectNumList: ArrayList<Int> = ArrayList()
    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null
    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null
    private val mThemeFragments = ArrayList<AiSelectThemeFragment>()
    private var mCurrentRealSelectedTab: AIText2ImgStyleResp? = null
    private var skeletonRatio: SkeletonScreen? = null
    private var softKeyBoardListener: SoftKeyboardListener? = null

    var isLeave: Boolean = false
    private var lastToHideState: Boolean = false //上一次的隐藏状态
    private var homeExpendGuideView: AigcExpendGuideView? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private var leavePageCoinCount: Int = 0

    private var guidePromptFinished = true
    private var guidePromptPrintJob: Job? = null
    private var firstResume = false

    private var extraType: AiGeneratorToolType? = null
    private var extraContent: String? = null
    private var extraChannel: AiGeneratorToolChannel? = null
    private var extraThemeList: java.util.ArrayList<AiGeneratorCreativeTag>? = null
    private var extraRatio: AiGeneratorToolRatio? = null
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var fromOnceMore: Boolean = false
    private var firstExampledata: MutableList<AiGeneratorToolRecommend>? = null
    private var historyList: MutableList<AiGeneratorToolRecommend>? = null
    private var selectedRatio: AiGeneratorToolRatio? = null
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null
    private var positionExtraStr: String? = null
    private var createCoinCost: Int = 1 // 本次创作需要消耗的coin
    private var createChannel: String = "free"

    private var launchFrom: String = ""
    private var workId: String = ""
    private var challengeId: String = ""

    // 大于0时上报 is_first，值为1表示是
    private var generateFromGuideFlag: Int = 0

    /**
     * Always true for this screen, whatever the ad state.
     */
    override val bottomAdShowing: Boolean
        get() = true

    private fun aiGenerateClickAnalytics(position: String) {
        // Only the "free" channel counts as "standard". Any other channel value is reported as
        // "fast".
        val scheme = if (this.createChannel == "free") "standard" else "fast"
        GenerateEventTracker.logGenerateClick(
            scheme,
            mViewModel?.generatorNum?.value?.toString() ?: defaultGenCount.toString(),
            position,
            false,
            false
        )
    }

    private fun analySaEvent(
        isSuccess: String,
        failReason: String? = null,
        modelId: String? = ""
    ) {
        // resource_id is sent only for a "generate" event with no fail reason. An undefined style
        // reports "-1", and a missing style id reports an empty string.
        var resourceId: String? = null
        if (isSuccess == "generate" && failReason.isNullOrEmpty()) {
            if (mViewModel?.selectStyle?.isUndefined == true) {
                resourceId = "-1"
            } else {
                resourceId = mViewModel?.selectStyle?.id ?: ""
            }
        }

        val params = mutableMapOf<String, Any>(
            "button_position" to isSuccess,
            "number_of_generations" to (mViewModel?.generatorNum?.value ?: defaultGenCount),
            "fail_reason" to (failReason ?: ""),
            "model_id" to (modelId ?: "")
        )
        if (resourceId != null) {
            params["resource_id"] = resourceId
        }
        // is_first is sent only for "generate" when the guide flag is set, and it is true only
        // when the flag equals 1.
        if (isSuccess == "generate") {
            if (generateFromGuideFlag > 0) {
                params["is_first"] = (generateFromGuideFlag == 1)
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Generate_project_Homepage", params)
    }

    /**
     * Restores the theme selection to the ids in tempThemes. Every child whose id matches is
     * re-marked and appended to selectThemeList, and all others are unmarked. The passed list is
     * not cleared first, so it should arrive empty.
     */
    private fun cancelSelectTheme(
        tempThemes: ArrayList<String>,
        selectThemeList: java.util.ArrayList<AiGeneratorToolTheme>
    ) {
        updateBottomRightAdState(true)

        mViewModel?.aiGenerationToolTheme?.value?.forEach { b ->
            b.children?.forEach { f ->
                if (tempThemes.contains(f.id)) {
                    f.isSelected = true
                    selectThemeList.add(f)
                } else {
                    f.isSelected = false
                }
            }
        }

        selectedThemeList = selectThemeList
        checkAndDealSelectThemeList()
        mThemeAdapter?.setNewData(selectedThemeList)
        mThemeAdapter?.notifyDataSetChanged()

        // Fragments are detached from this listener before being dropped, so a late callback from
        // an old page cannot change the selection.
        for (fragment in mThemeFragments) {
            fragment.setListener(null)
        }

        mThemeFragments.clear()
        var pageAdapter = mBinding.aiSelectThemeViewPager.adapter
        pageAdapter?.notifyDataSetChanged()
        showOrHiddenSelectView(false)
        // The tab reset waits 200 ms, after the pager has rebuilt from the cleared fragment list.
        mBinding.selectThemeTopTab.postDelayed(
            Runnable { mBinding.selectThemeTopTab.setCurrentTab(0) },
            200
        )
    }


    /**
     * Keeps selectedThemeList non-empty so index 0 can always be read below. A list holding only
     * the default theme (id "0") acts as a placeholder. Once a real theme sits beside it, the
     * placeholder is dropped. The add button stays hidden while the placeholder is first. Throws
     * if the view model is null while the list is empty.
     */
    private fun checkAndDealSelectThemeList() {
        if (selectedThemeList == null) {
            selectedThemeList = ArrayList()
        }
        if (selectedThemeList != null && selectedThemeList!!.size == 0) {
            selectedThemeList!!.clear()
            selectedThemeList!!.add(mViewModel?.defaultTheme()!!)
        } else {
            if (selectedThemeList!!.size > 1 && selectedThemeList?.get(0)?.id == "0") {
                selectedThemeList?.removeAt(0)
            }
        }
        mBinding.themeDetailAdd.visibility =
            if (selectedThemeList!![0].id == "0") View.GONE else View.VISIBLE
    }

    private val mReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeCode: Int) {
            // Code 0 refreshes both the credit tip and the coin cost. Code 4 refreshes only the
            // coin cost, and other codes are ignored.
            when (changeCode) {
                0 -> {
                    // checkCreditsNotEnoughLayoutShow is launched in lifecycleScope, so it runs
                    // with the activity's lifecycle.
                    this@AiGeneratorToolActivity.lifecycleScope.launch {
                        checkCreditsNotEnoughLayoutShow()
                    }
                    initCreateCoinCost()
                }
                4 -> {
                    initCreateCoinCost()
                }
            }
        }
    }

    /**
     * Needed credits are count times per-style credits, with 1 as the default per style. For
     * example, 4 images at 2 credits need 8. With 5 credits available, the tip shows, but only for
     * pro users.
     */
    fun checkCreditsNotEnoughLayoutShow(showLayout: Boolean = false) {
        val generatorCount = mViewModel?.generatorNum?.value ?: defaultGenCount
        val selectStyle = mViewModel?.selectStyle
        val styleCredits = selectStyle?.operatorModel?.credits ?: 1
        val generatorNeedCoins = generatorCount * styleCredits
        val info: CreditInfoResp? = SplashLoader.getInstance().getCreditInfo()
        val currentCredits = info?.subScore ?: 0
        // 只有是会员并且积分不足时才显示积分不足提示。
        mBinding.bottomLayout.creditTipsLayout.visibility =
            if (SubscribeManager.getInstance().isProUser && generatorNeedCoins > currentCredits) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // A balance of exactly 0 gets the "no credits" wording, and any other shortfall gets the
        // "no more credits" wording.
        val noEnoughStr = if (currentCredits == 0) {
            getString(R.string.ai_tools_text_no_credits)
        } else {
            getString(R.string.ai_tools_text_no_more_credits)
        }
        val creditRechargeStr = getString(R.string.ai_tools_text_recharge)
        mBinding.bottomLayout.creditNotEnoughText.text =
            SpannableString(noEnoughStr + creditRechargeStr).apply {
                // Only the first occurrence of the recharge text is coloured, and nothing is
                // coloured if it is absent.
                val start = indexOf(creditRechargeStr)
                if (start > -1) {
                    setSpan(
                        ForegroundColorSpan(getColor(R.color.fotor_blue)),
                        start,
                        start + creditRechargeStr.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
    }

    private val clickModelListener = View.OnClickListener {

    }

    /**
     * The guide check runs first, so its flag is updated and the guide overlay is scheduled
     * whether or not an ad follows.
     */
    private fun checkFullAd() {
        val newUserGuideShown = checkNewerGeneratorGuide()

        if (RemoteConfigManager.getInstance().isFullAdEnabled) {
            if (!SubscribeManager.getInstance().isProUser) {
                if (PopAdTestBHelper.isShowSubscribe(1)) {
                    mBinding.aiContentContainer.postDelayed({
                        launchSubscribePage("", "ai_generate_open")
                    }, if (newUserGuideShown) 50L else 0L)  // 新手引导展示的话 稍微延时一下弹订阅
                }
            }
            // When full ads are enabled, only the subscribe page may appear, and only for non-pro
            // users. The full text-to-image ad is shown only when that setting is off.
            return
        }
        FotorAdManager.getInstance().showText2ImgFull(this)
    }

    /**
     * Returns true when the guide has been scheduled, not when it is visible. It is built inside a
     * post, after input layout.
     */
    private fun checkNewerGeneratorGuide(): Boolean {
        val info: CreditInfoResp? = SplashLoader.getInstance().getCreditInfo()
        // 没有积分的用户不再展示新手引导
        if ((info?.subScore ?: 0) == 0) {
            SPUtils.getInstance().put("show_new_user_ai_text2image_guide", false)
        }
        if (!SPUtils.getInstance().getBoolean("show_new_user_ai_text2image_guide", true)) {
            return false
        }
        mBinding.inputDesc.post {
            if (homeExpendGuideView == null) {
                homeExpendGuideView = AigcExpendGuideView(this)
            }
            val tipEntities = ArrayList<AigcExpendGuideView.TipEntity>()
            val inputTip = AigcExpendGuideView.TipEntity.create(
                mBinding.llInputArea,
                getString(R.string.ai_generator_guide_desc1),
                getString(R.string.ai_generator_guide_title1),
                false,
                dp(8f),
                false
            )
            val styleTip = AigcExpendGuideView.TipEntity.create(
                mBinding.llStyleAndModelArea,
                getString(R.string.ai_generator_guide_desc2),
                getString(R.string.ai_generator_guide_title2),
                false,
                dp(8f),
                false
            )
            val ratioTip = AigcExpendGuideView.TipEntity.create(
                mBinding.llRatioArea,
                getString(R.string.ai_generator_guide_desc3),
                getString(R.string.ai_generator_guide_title3),
                true,
                dp(8f),
                false
            )
            val bottomTip = AigcExpendGuideView.TipEntity.create(
                mBinding.bottomLayout.root,
                getString(R.string.ai_generator_guide_desc4),
                getString(R.string.ai_generator_guide_title4),
                true,
                dp(8f),
                true
            )
            tipEntities.add(inputTip)
            tipEntities.add(styleTip)
            tipEntities.add(ratioTip)
            tipEntities.add(bottomTip)
            homeExpendGuideView?.setTipEntities(tipEntities)
            val params = FrameLayout.LayoutParams(-1, -1)
            // Any click on the guide stores the flag as false, so it is not shown again on later
            // opens.
            homeExpendGuideView?.setOnGuideClickListener {
                SPUtils.getInstance().put("show_new_user_ai_text2image_guide", false)
            }
            homeExpendGuideView?.let { guideView ->
                if (mBinding.aiContentContainer.indexOfChild(guideView) == -1) {
                    mBinding.aiContentContainer.addView(guideView, 1, params)
                }
            }
            // Brought to front in a later post so it stays above children added during the same
            // layout pass.
            homeExpendGuideView?.post {
                homeExpendGuideView?.bringToFront()
            }
            selectGuideToolType()
        }
        return true
    }

    private val topRightAdLoadListener = object : FotorAdManager.AdLoadListener {

        override fun onLoadHomeAdFinish() {
        }

        // The bottom-right ad is shown only once its load finishes. The home-ad callback does
        // nothing.
        override fun onLoadHomeBottomFinish() {
            showHomeBottomRightAd()
        }

    }

    companion object {
        const val TAG = "AiGeneratorToolActivity"
        const val EXTRA_TYPE = "type"
        const val EXTRA_CHANNEL = "channel"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_THEME_LIST = "theme_list"
        const val EXTRA_RATIO = "ratio"
        const val EXTRA_LABEL = "label"
        const val LAUNCH_FROM = "launch_from"

        const val EXTRA_FROM_ONCE_MORE = "from_once_more"
        const val EXTRA_BUNDLE = "bundle"
        /**
         * Upper bound on prompt description length, in characters.
         */
        const val DESC_MAX_LENGTH = 2000
        const val EXTRA_WORK_ID = "workId"

        /**
         * A var, so it can be replaced at runtime.
         */
        var GUIDE_PROMPT =
            "A traditional warrior standing atop a mountain with clouds swirling around, evoking a sense of strength and mystery"
    }

}
