/*
 * Runs the text-to-image generation screen. The user types a prompt and picks a model, style
 * label, style, themes, ratio and image count, then submits. The view model loads the data and
 * publishes it through LiveData, and the observers set up in initObserver render it. onCreate must
 * call initView, then initObserver, then initData, because initData reads the intent and starts
 * loads that the observers must already be listening for. A generate tap goes through
 * submitToGenerator (input checks), then handleQuickChannelCreate (credit and subscription gates),
 * then submitAiGenerator (builds the request), and the submit observer opens a result screen.
 * Several fields are shared across these steps and the dialogs they open: selectedThemeList,
 * selectedRatio, historyList, guidePromptFinished and generateFromGuideFlag.
 */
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
import com.caldebex.fotor.aigc.view.SoftKeyboardListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT
import com.tradplus.ads.AiGenerationAnalytics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.widget.NormalTwoButtonDialog
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.jump.JumpHelper
import android.animation.Animator
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.CustomStyle
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.snap.corekit.It.FxEv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlin.math.max
import android.graphics.PorterDuff
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.tradplus.ads.AiCreateCountRefreshEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import android.content.Context
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants
import com.tradplus.ads.SkeletonScreen

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    SoftKeyboardListener.SoftKeyboardCallback,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    /**
     * Created on first use in updateBottomRightAdState and then reused, so every show or hide of
     * the floating ad runs through the same AnimatorSet.
     */
    private var bottomRightAdAnnimSet: AnimatorSet? = null

    private var floatAdShowing: Boolean = false

    /**
     * Assigned in onCreate before initView runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityAiGeneratorToolBinding

    /**
     * Holds the selected-theme count for each tab of the theme panel, by index, matching
     * mThemeFragments. showSelectThemeView rebuilds it and themeSelectedChange adjusts it.
     */
    private val selectNumList: ArrayList<Int> = ArrayList()

    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null

    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null

    /**
     * Holds one fragment per top-level theme group while the theme panel is open. On confirm or
     * cancel their listeners are detached and the list is cleared.
     */
    private val mThemeFragments = ArrayList<AiSelectThemeFragment>()

    /**
     * Supplies operatorModelName and operatorModelId to the submit bean, and model_id to the
     * generate click event.
     */
    private var mCurrentRealSelectedTab: AIText2ImgStyleResp? = null

    /**
     * Placeholder shown over the ratio list by showFetchLoadingDialog and hidden by
     * hideFetchLoadingDialog.
     */
    private var skeletonRatio: SkeletonScreen? = null

    private var softKeyBoardListener: SoftKeyboardListener? = null

    var isLeave: Boolean = false

    /**
     * Holds the value UIUtils.updateBottomRightAdState returned last time and is passed back on
     * the next call. While it is true, a tap on the floating ad only calls
     * updateBottomRightAdState(false) instead of opening the ad target.
     */
    private var lastToHideState: Boolean = false //上一次的隐藏状态

    /**
     * Non-null only while the new-user guide overlay exists. While present it blocks back presses,
     * and a generate tap counts as coming from the guide.
     */
    private var homeExpendGuideView: AigcExpendGuideView? = null

    /**
     * Examples tab of the sample panel. Once it exists, random picks and the change button go
     * through it rather than writing the input directly.
     */
    private var sampleFragment: AiSampleAndHistoryFragment? = null

    private var leavePageCoinCount: Int = 0

    /**
     * False only while the guide prompt is being typed. During that time the random and clear
     * buttons do nothing. Setting it to true makes the typing loop write the whole prompt at once
     * and stop.
     */
    private var guidePromptFinished = true

    private var guidePromptPrintJob: Job? = null

    private var firstResume = false

    /**
     * The extra* fields come from the launch intent in handleIntent. extraRatio preselects a
     * ratio, extraThemeList preselects themes, and extraLabel and extraType are passed to
     * handleIntentSelect.
     */
    private var extraType: AiGeneratorToolType? = null

    private var extraContent: String? = null

    private var extraChannel: AiGeneratorToolChannel? = null

    private var extraThemeList: java.util.ArrayList<AiGeneratorCreativeTag>? = null

    private var extraRatio: AiGeneratorToolRatio? = null

    private var extraLabel: AiGeneratorStyleLabel? = null

    /**
     * When true, onNewIntent reapplies the ratio and themes from the new intent to the data
     * already loaded.
     */
    private var fromOnceMore: Boolean = false

    /**
     * Example list drawn up before the sample fragment exists. It becomes that fragment's first
     * list, so the random button and the examples tab start from the same set.
     */
    private var firstExampledata: List<AiGeneratorToolRecommend>? = null

    /**
     * Filled by loadHistoryObserver. submitAiGenerator dereferences it with !!, so it must be
     * loaded before a submit reaches that method.
     */
    private var historyList: List<AiGeneratorToolRecommend>? = null

    /**
     * The one ratio whose isSelected is true; its id is sent as whProportion.
     */
    private var selectedRatio: AiGeneratorToolRatio? = null

    /**
     * After checkAndDealSelectThemeList it holds either just the placeholder theme (id "0") or
     * only real themes, never both and never nothing.
     */
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null

    private var positionExtraStr: String? = null

    /**
     * Set from the creditRatio aigc value by initCreateCoinCost, with 1 when that value is null.
     */
    private var createCoinCost: Int = 1 // 本次创作需要消耗的coin

    /**
     * "free" is reported as the "standard" scheme in click analytics and any other value as
     * "fast". hasNoFreeChannelCount applies only while it is "free".
     */
    private var createChannel: String = "free"

    /**
     * After handleIntent it is one of the kept sources or "scheme". It is passed to the result
     * screens.
     */
    private var launchFrom: String = ""

    private var workId: String = ""

    private var challengeId: String? = ""

    // 大于0时上报 is_first，值为1表示是
    private var generateFromGuideFlag: Int = 0

    /**
     * Always true.
     */
    val bottomAdShowing: Boolean
        get() = true

    /**
     * The count reported is the view model's current generatorNum, or defaultGenCount when that
     * LiveData has no value yet.
     */
    private fun aiGenerateClickAnalytics(position: String) {
        val scheme = if (this.createChannel == "free") "standard" else "fast"
        AiGenerationAnalytics.trackGenerateClick(
            scheme,
            mViewModel?.generatorNum?.value?.toString() ?: defaultGenCount.toString(),
            position,
            false,
            false
        )
    }

    /**
     * isSuccess is really the button position. resource_id is added only for a "generate" event
     * with no fail reason. For example, analySaEvent("generate") with an undefined style sends
     * resource_id "-1", while analySaEvent("generate", "others") sends none.
     */
    private fun analySaEvent(
        isSuccess: String,
        failReason: String? = null,
        modelId: String? = ""
    ) {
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
        // is_first is sent only on generate events with a guide flag. Flag 1 (generate tapped
        // during the guide) gives true; flag 2 (guide finished by tapping through) gives false.
        if (isSuccess == "generate") {
            if (generateFromGuideFlag > 0) {
                params["is_first"] = (generateFromGuideFlag == 1)
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Generate_project_Homepage", params)
    }

    /**
     * Undoes edits made in the theme panel. tempThemes are the ids captured when the panel opened.
     * Every child theme is marked again against them, and the matching ones are appended to
     * selectThemeList, the empty list made when the panel opened, which then replaces
     * selectedThemeList.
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

        // The rebuilt list is normalized before the adapter gets it, so an empty restore shows the
        // placeholder.
        selectedThemeList = selectThemeList
        checkAndDealSelectThemeList()
        mThemeAdapter?.setNewData(selectedThemeList)
        mThemeAdapter?.notifyDataSetChanged()

        // Listeners are removed before clearing, so fragments still held by the fragment manager
        // stop calling themeSelectedChange.
        for (fragment in mThemeFragments) {
            fragment.setListener(null)
        }

        mThemeFragments.clear()
        var pageAdapter = mBinding.aiSelectThemeViewPager.adapter
        pageAdapter?.notifyDataSetChanged()
        showOrHiddenSelectView(false)
        // Resets the tab strip to the first tab after the 200 ms hide animation has finished.
        mBinding.selectThemeTopTab.postDelayed(
            Runnable { mBinding.selectThemeTopTab.setCurrentTab(0) },
            200
        )
    }


    /**
     * Keeps the list invariant. Examples: null or [] becomes [placeholder]; [placeholder, A]
     * becomes [A]; [A, B] is unchanged. The Add button is hidden while only the placeholder shows,
     * because tapping the placeholder itself opens the panel. defaultTheme is read through !!, so
     * the view model must exist.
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

    /**
     * Session change code 0 re-checks the credit tip and the coin cost; code 4 re-checks only the
     * coin cost; other codes are ignored.
     */
    private val mReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeCode: Int) {
            when (changeCode) {
                0 -> {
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
     * Credits needed = image count × credits per image of the selected style's operator model,
     * with 1 when unknown. Example: 4 images × 2 credits = 8; a pro user holding 5 sees the tip
     * with the "no more credits" text, and one holding 0 sees the "no credits" text. Users who are
     * not pro never see the tip. The message always ends with the recharge text, colored blue.
     */
    fun checkCreditsNotEnoughLayoutShow(showLayout: Boolean = false) {
        val generatorCount = mViewModel?.generatorNum?.value ?: defaultGenCount
        val selectStyle = mViewModel?.selectStyle
        val styleCredits = selectStyle?.operatorModel?.credits ?: 1
        val generatorNeedCoins = generatorCount * styleCredits
        val info: CreditInfoResp? = SplashLoader.instance.creditInfo
        val currentCredits = info?.subScore ?: 0
        // 只有是会员并且积分不足时才显示积分不足提示。
        mBinding.bottomLayout.creditTipsLayout.visibility =
            if (SubscribeManager.getInstance().isProUser && generatorNeedCoins > currentCredits) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val noEnoughStr = if (currentCredits == 0) {
            getString(R.string.ai_tools_text_no_credits)
        } else {
            getString(R.string.ai_tools_text_no_more_credits)
        }
        val creditRechargeStr = getString(R.string.ai_tools_text_recharge)
        mBinding.bottomLayout.creditNotEnoughText.text =
            SpannableString(noEnoughStr + creditRechargeStr).apply {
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

    /**
     * Ignores taps within 100 ms of the last one and taps on the model already selected. It then
     * marks the tapped model, tells the view model which model is chosen, and scrolls the label
     * row to the label the view model selected for that model.
     */
    private val clickModelListener = View.OnClickListener { v ->
        //避免重复点击
        if (FastClickUtils.isFastClick(100)) return@OnClickListener
        if (v.isSelected) return@OnClickListener
        updateModelSelect(v)
        val isModel1 = v == mBinding.tvStyleModel1
        mViewModel?.selectModel(isModel1)
        val position = mViewModel?.selectModelLabel()!!
        if (position >= 0) {
            smoothScrollToMiddle(mBinding.rvStyleLabels, position)
        }
    }

    /**
     * Runs once data has loaded. The new-user guide check always runs first. When full ads are
     * enabled in remote config, no full ad is shown; instead a user who is not pro may get the
     * subscribe page, 50 ms later when the guide was just shown. Otherwise a ready full ad is
     * shown.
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
            return
        }
        FotorAdManager.getInstance().showFullAdIfReady(this)
    }

    /**
     * A user with zero credits has the guide flag turned off for good. Returns true when the guide
     * is scheduled. The overlay is built inside a post on the input, so the four target views
     * (input, style and model, ratio, bottom bar) are laid out before their tips are measured.
     */
    private fun checkNewerGeneratorGuide(): Boolean {
        val info: CreditInfoResp? = SplashLoader.instance.creditInfo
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
            // -1 is MATCH_PARENT, so the overlay covers the whole content container.
            val params = FrameLayout.LayoutParams(-1, -1)
            // Each tap on the guide goes through onNewGuideClick, which decides whether the guide
            // moves on and stores the flag once the last tip is done.
            homeExpendGuideView?.onGuideClickListener = object : AigcExpendGuideView.OnGuideClickListener {
                override fun onClick(tag: String?, next: Boolean): Boolean = onNewGuideClick()
            }
            // Adds the overlay at index 1 only when it is not already a child, so a repeat call
            // cannot add it twice.
            homeExpendGuideView?.let { guideView ->
                if (mBinding.aiContentContainer.indexOfChild(guideView) == -1) {
                    mBinding.aiContentContainer.addView(guideView, 1, params)
                }
            }
            // After the next layout pass the overlay is raised above its siblings in the
            // container.
            homeExpendGuideView?.post {
                homeExpendGuideView?.bringToFront()
            }
            // Starts typing the sample prompt and preselects model 2 and the first style for the
            // guided run.
            selectGuideToolType()
        }
        return true
    }

    /**
     * Registered in initView and removed in onDestroy. When the bottom ad finishes loading, the
     * floating ad is shown.
     */
    private val topRightAdLoadListener = object : FotorAdManager.AdLoadListener {

        override fun onLoadHomeAdFinish() {
        }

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
         * submitToGenerator and updateTextLength compare against the literal 2000, not this
         * constant.
         */
        const val DESC_MAX_LENGTH = 2000

        const val EXTRA_WORK_ID = "workId"

        /**
         * The prompt the guide types character by character. handleIntent replaces it with any
         * non-empty content from the intent. Because it is a companion var, the new value stays
         * for later instances in the same process.
         */
        var GUIDE_PROMPT =
            "A traditional warrior standing atop a mountain with clouds swirling around, evoking a sense of strength and mystery"
    


    




        /**
         * Builds the launch intent. Content, source, workId, position, challengeId and
         * custom_style go in as top-level extras. Label, type, theme list, ratio and channel go
         * into a nested Bundle under "bundle", which handleIntent reads back by the same keys.
         */
        fun getIntent(
            context: Context?, content: String?, from: String, label: AiGeneratorStyleLabel? = null,
            type: AiGeneratorToolType? = null, list: ArrayList<AiGeneratorCreativeTag>? = null,
            ratio: AiGeneratorToolRatio? = null, channel: AiGeneratorToolChannel? = null,
            workId: String? = "",
            position: String? = "",
            challengeId: String? = "",
            custom_style: String? = "",
        ): Intent {
            val intent = Intent(context, AiGeneratorToolActivity::class.java).apply {
                putExtra(TextConstants.content, content)
                putExtra("launch_from", from)
                putExtra("workId", workId)
                putExtra("position", position)
                putExtra("challengeId", challengeId)
                val bundle = Bundle().apply {
                    putParcelable("label", label)
                    putParcelable("type", type)
                    putParcelableArrayList("theme_list", list)
                    putParcelable("ratio", ratio)
                    putParcelable("channel", channel)
                }
                putExtra("bundle", bundle)
                putExtra("custom_style", custom_style)
            }
            return intent
        }

        /**
         * Opens the screen with only a source, so every bundle field read by handleIntent stays
         * null.
         */
        fun launch(context: Context?, position: String) {
            val intent = Intent(context, AiGeneratorToolActivity::class.java).apply {
                putExtra("launch_from", position)
            }
            context?.startActivity(intent)
        }

        /**
         * Same as getIntent, plus from_once_more set to true.
         */
        fun launchWithData(
            context: Context?,
            content: String?, label: AiGeneratorStyleLabel? = null,
            type: AiGeneratorToolType?,
            list: java.util.ArrayList<AiGeneratorCreativeTag>?,
            ratio: AiGeneratorToolRatio?,
            channel: AiGeneratorToolChannel?,
            position: String
        ) {
            val intent = getIntent(context, content, position, label, type, list, ratio, channel)
            intent.putExtra("from_once_more", true)
            context?.startActivity(intent)
        }
    
}


    /**
     * Called from initData and from onNewIntent. It fills the extra* fields, fromOnceMore,
     * launchFrom, positionExtraStr, challengeId and workId, then sends the enter analytics. A
     * missing workId becomes "".
     */
    private fun handleIntent(intent: Intent) {
        extraContent = intent.getStringExtra("content")
        val extras = intent.getBundleExtra("bundle")
        fromOnceMore = intent.getBooleanExtra(MRhKNCT.XuPqhgxMiixQCM, false)
        launchFrom = intent.getStringExtra("launch_from") ?: ""
        // A prompt passed in also becomes the text the guide types.
        if (!extraContent.isNullOrEmpty()) {
            GUIDE_PROMPT = extraContent ?: GUIDE_PROMPT
        }
        positionExtraStr = intent.getStringExtra("position")
        challengeId = intent.getStringExtra("challengeId")
        workId = intent.getStringExtra("workId")?:""

        // The bundle is missing when the screen was opened through launch(), and the extra* fields
        // then keep their earlier values.
        if (extras != null) {
            extraLabel = extras.getParcelable("label")
            extraType = extras.getParcelable("type")
            extraThemeList = extras.getParcelableArrayList("theme_list")
            extraRatio = extras.getParcelable("ratio")
            extraChannel = extras.getParcelable("channel")
        }
        // A once-more launch without a type id falls back to the view model's emptyType(true).
        if (extraType?.id == null && fromOnceMore) {
            extraType = mViewModel?.emptyType(true)
        }

        // AiGenerationAnalytics.trackGeneratorEnter receives the raw launch_from value. The
        // normalization below runs afterwards, so only the enter event further down sees the
        // normalized value.
        AiGenerationAnalytics.trackGeneratorEnter(launchFrom, "ai_generator")
        // Any source other than the five listed collapses to "scheme". For example "home" becomes
        // "scheme", while "album" is kept.
        if (launchFrom != "evolve" && launchFrom != "once_more" &&
            launchFrom != "album" && launchFrom != "shop_generate" &&
            launchFrom != "gallery_ai_generate") {
            launchFrom = "scheme"
        }
        // A type passed directly in the intent overrides the one from the bundle
        if (intent.hasExtra("type")) {
            extraType = intent.getParcelableExtra("type")
        }
        // This enter event carries the normalized location.
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_generate", "location" to launchFrom)
        )
        PreferenceUtils.markEditFeatureEntered()

    }

    //<editor-fold desc="updateXXXX">
    private fun handleLabelUpdate(it: List<AiGeneratorStyleLabel>) {
        // Both label rows get the same list, so one index is valid in both. selectModelLabel
        // returns a negative value when no label is to be scrolled to.
        mLabelAdapter?.setNewData(it)
        mMoreLabelAdapter?.setNewData(it)
        var position = mViewModel?.selectModelLabel()!!
        if (position >= 0) {
            smoothScrollToMiddle(getStyleLabelRecyclerView(), position)
            smoothScrollToMiddle(mBinding.rvMoreStylesLabels, position)
        }
    }

    /**
     * Only exactly two models fill the two model buttons. Any other count leaves the model group
     * hidden.
     */
    private fun handleModelLoaded(models: List<AIText2ImgModel>) {
        if (models.size != 2) return
        mBinding.tvStyleModel1.text = models[0].title
        mBinding.tvStyleModel2.text = models[1].title
        mBinding.modelGroup.visibility = View.VISIBLE
    }

    private fun handleStyleUpdate(it: List<AiGeneratorToolType>) {
        // Both style adapters share one list, so the same position is scrolled in both.
        mTypeAdapter?.setNewData(it)
        mMoreTypeAdapter?.setNewData(it)
        // While isDeleteCustomStyle is set, the current selection is left alone and nothing is
        // scrolled.
        if (!isDeleteCustomStyle) {
            val position = mViewModel?.selectDefaultStyle()!!
            if (position >= 0) {
                smoothScrollToMiddle(getStyleRecyclerView(), position)
                smoothScrollToMiddle(mBinding.rvMoreStyles, position)
            }
        }
    }

    //</editor-fold>
    //<editor-fold desc="quick vs free generate">
    private fun handleQuickChannelCreate(content: String): Boolean {
        // needScore is the user's current credit balance. Returns false only when a user who is
        // not pro is stopped by a pro style or a pro custom style; the caller then resets the
        // guide flag. Pro example: 4 images × 2 credits = 8 needed. A balance of 0 opens the
        // mixed-channel dialog with true, a balance of 5 opens it with false, and a balance of 8
        // or more submits directly. Choosing continue in the dialog sets isMixChannel before
        // submitting.
        isMixChannel = false
        val credit = SplashLoader.instance.creditInfo

        val needScore = credit?.subScore ?: 0
        val currentCount = mViewModel?.generatorNum?.value ?: defaultGenCount
        //需要的积分
        val selectStyle1 = mViewModel?.selectStyle
        val curSingleNeedScore = selectStyle1?.operatorModel?.credits ?: 1
        val curNeedScore = currentCount * curSingleNeedScore
        if (SubscribeManager.getInstance().isProUser()) {
            //pro
            if (needScore == 0) {
                //算力=0，弹出credit购买
                showGenerateMixChannelDialog(true, continueFun = {
                    isMixChannel = true
                    submitAiGenerator(content)
                }, buyFun = {
                    CreditsActivity.launch(this@AiGeneratorToolActivity, fromDrawer = false,
                        location = "aigc_popup")
                })
            } else if (needScore in 1 until curNeedScore) {
                //0<算力<生成张数，混合模式
                showGenerateMixChannelDialog(false, continueFun = {
                    isMixChannel = true
                    submitAiGenerator(content)
                }, buyFun = {
                    CreditsActivity.launch(this@AiGeneratorToolActivity, fromDrawer = false,
                        location = "aigc_popup")
                })

            } else {
                //不跳转
                submitAiGenerator(content)
            }
        } else {
            //非订阅用户
            mViewModel?.selectStyle?.let {
                // A pro style chosen by a user who is not pro goes to the subscribe page, and
                // nothing is submitted.
                if (it.isPro) {
                    launchSubscribeActivity("ai_face_homepopup")
                    return false
                }
            }
            if (checkSelectProCustomStyle()) return false
            // Example for a user who is not pro: a balance of 10 covers 8 needed and submits. A
            // balance of 3 goes through the invite check and then the recharge dialog. A balance
            // of 0 or no credit info goes through the invite check and then the subscribe page.
            if (needScore >= curNeedScore) {
                submitAiGenerator(content)
            } else {
                analySaEvent("generate", "others")
                if (credit != null && credit.subScore != 0) {
                    //如果是印度,俄罗斯地区弹邀请码弹框
                    if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_generate", false)) return true
                    // Reached only when the invite check did not take over the flow.
                    showCoinRechargeDialog()
                } else {
                    //如果是印度,俄罗斯地区弹邀请码弹框
                    if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_generate", false)) return true
                    launchSubscribeActivity("ai_face_homepopup")
                }
            }
        }
        return true
    }

    private fun handleFreeChannelCreate(content: String) {
        // Blocked when the free channel has no free score left, or when it has fewer free
        // generations than requested. Example: 2 free left with 4 requested is blocked.
        if (hasNoFreeChannelCount() || ((mViewModel?.freeChannelNum() ?: 0L) < (mViewModel?.generatorNum?.value ?: 0))) {
            aiGenerateClickAnalytics("error_standard_amounts_exhausted")

            // A tourist's first blocked attempt of the day only records the time and returns;
            // later attempts that day open the subscribe page.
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
        // Pro users are offered a credit recharge. Others get the subscribe page, except a tourist
        // on the first attempt of the day.
        if (SubscribeManager.getInstance().isProUser()) {
            showCoinRechargeDialog()
        } else {
            aiGenerateClickAnalytics("error_fast_amounts_exhausted")
            if (Session.isTouristLogin() && isFirstTouristAiToady()) return
            launchSubscribeActivity("ai_generated_create")
        }
    }

    //</editor-fold>
    private fun hasNoFreeChannelCount(): Boolean {
        // The zero-count check applies only while the channel is "free".
        return (createChannel == "free" && freeCountIsZero())
    }

    /**
     * A missing count is treated as zero.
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
        // Resets the sample tabs to the first one, so the next opening starts there.
        mBinding.aiSampleView.visibility = View.GONE
        mBinding.layoutInputSample.aiSampleTabLayout.setCurrentTab(0)
    }

    private fun initCreateCoinCost() {
        // On any exception the error is logged and the earlier cost stays in place.
        try {
            val resp = SplashLoader.instance.creditRatio
            createCoinCost = resp?.aigc ?: 1
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    private fun initMoreStylesView() {
        // The label row scrolls sideways with spacing. The style grid uses 3 columns and an
        // adapter created outside this method.
        val rvMoreStylesLabels = mBinding.rvMoreStylesLabels
        rvMoreStylesLabels.layoutManager = LinearLayoutManager(this@AiGeneratorToolActivity)
        (rvMoreStylesLabels.layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL
        mMoreLabelAdapter = AiGeneratorStyleLabelAdapter()
        rvMoreStylesLabels.adapter = mMoreLabelAdapter
        rvMoreStylesLabels.addItemDecoration(CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f)))
        val rvMoreStyles = mBinding.rvMoreStyles
        rvMoreStyles.layoutManager = GridLayoutManager(this@AiGeneratorToolActivity, 3)
        rvMoreStyles.adapter = mMoreTypeAdapter
    }

    private fun initRandomView() {
        mBinding.ivRandom.setOnClickListener { onRandomViewClick(this, it) }
    }

    /**
     * Builds the first example list on demand when no sample fragment exists yet; the demo list is
     * read with !!, so it must already be loaded. Only samples whose text differs from the current
     * input are candidates, so with samples ["a", "b"] and input "a" only "b" can be picked. The
     * filter already excludes the current text, so the first pick ends the loop.
     */
    private fun onRandomViewClick(activity: AiGeneratorToolActivity, view: View) {
        //正在打印提示词时，不可点击
        if (!activity.guidePromptFinished) return

        activity.startRandomLottie()

        if (activity.sampleFragment == null) {
            val sampleDemo = activity.mViewModel?.aiGenerationDemoList?.value
            activity.firstExampledata = activity.mViewModel?.changeSampleData(sampleDemo!!,true)
        }
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
            "button_position", "surprise"
        )

        val sampleData = activity.sampleFragment?.textList ?: activity.firstExampledata

        var isSameContent = true

        // Draws only from samples that differ from the current input; with none, nothing is
        // drawn.
        while (isSameContent) {
            val recommendItem = sampleData?.filter { it.content != activity.mBinding.inputDesc.text.toString() }?.randomOrNull() ?: break
            isSameContent =
                (activity.sampleFragment?.textList?.size ?: 0) > 0 && (recommendItem?.content == activity.mBinding.inputDesc.text.toString())
            if (!isSameContent) {
                // Without a sample fragment the input is replaced directly, which may ask for
                // confirmation. With one, the pick is handed to the fragment.
                if (activity.sampleFragment == null) {
                    activity.replaceInputDesc(recommendItem?.content)
                } else {
                    activity.sampleFragment?.selectSample(recommendItem)
                }
            }
        }

        activity.updateBottomRightAdState(true)
    }

    private fun onFaqClick(activity: AiGeneratorToolActivity, view: View) {
        activity.launchFaq()
        activity.analySaEvent("activity")
        activity.updateBottomRightAdState(true)
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
            "button_position", "faq"
        )
    }

    private fun onBackButtonClick(activity: AiGeneratorToolActivity, view: View) {
        // Routes through the title bar back button, so the back button on the intercept layer
        // behaves the same way.
        activity.mBinding.titleBar.backButton.performClick()
    }

    private fun onNavigationClick(activity: AiGeneratorToolActivity, view: View) {
        // With the keyboard open, the first back tap only hides it. The next one goes to
        // onBackPressed.
        if (FastClickUtils.safeClick()) {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                activity.hideSoftInput()
            } else {
                activity.onBackPressed()
            }
        }
    }

    private fun onFotorProClick(activity: AiGeneratorToolActivity, view: View) {
        // Both pro entries log the same event and open the subscribe page with the same entry key.
        activity.analySaEvent("fotor_pro")
        activity.launchSubscribeActivity("ai_generated_top_btn")
    }

    private fun onFotorProSecondClick(activity: AiGeneratorToolActivity, view: View) {
        activity.analySaEvent("fotor_pro")
        activity.launchSubscribeActivity("ai_generated_top_btn")
    }

    private fun onRechargeClick(activity: AiGeneratorToolActivity, view: View) {
        CreditsActivity.launch(activity._this, false, "AI_Generate_recharge")
        activity.analySaEvent("recharge")

        activity.updateBottomRightAdState(true)
    }

    private fun onInitViewError(e: Throwable) {
    }

    private fun onCreditsClick(activity: AiGeneratorToolActivity, view: View) {
        // Pro users open the credits screen. Everyone else is sent to the subscribe page.
        activity.analySaEvent("my_credits")
        if(SubscribeManager.getInstance().isProUser) {
            CreditsActivity.launch(activity._this,false, "home_ai_generate_credits")
        }else{
            activity.launchSubscribeActivity("ai_generated_top_btn")
        }
        activity.updateBottomRightAdState(true)
    }

    private fun onGalleryClick(activity: AiGeneratorToolActivity, view: View) {
        if(FastClickUtils.isFastClick()) return
        activity.updateBottomRightAdState(true)
        activity.analySaEvent("gallery")
        // A logged-in user opens their own personal page on the Gallery tab. Otherwise the
        // standalone gallery opens for text results.
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(
                activity,
                Session.getActiveSession().uid,
                "Gallery"
            )
        } else {
            AiGalleryActivity.launch(activity, "text")
        }
    }

    private fun onAddCountClick(activity: AiGeneratorToolActivity, view: View) {
        // Limits are enforced in the view model, which reports hits through the generatorNumState
        // codes handled in initObserver.
        activity.mViewModel?.addGeneratorNum(activity.createChannel)
        activity.updateBottomRightAdState(true)
    }

    private fun onSubCountClick(activity: AiGeneratorToolActivity, view: View) {
        activity.mViewModel?.subGeneratorNum()
        activity.updateBottomRightAdState(true)
    }

    private fun onGenerateClick(activity: AiGeneratorToolActivity, view: View) {
        if(FastClickUtils.isFastClick()) return
        // A generate tap while the guide is shown sets flag 1 before the guide advances.
        // onNewGuideClick keeps a positive flag, so the event reports is_first true.
        activity.homeExpendGuideView?.let {
            activity.generateFromGuideFlag = 1
            activity.onNewGuideClick()
        }
        // The click is logged before validation, so failed attempts are counted too.
        activity.analySaEvent("generate", modelId = activity.mCurrentRealSelectedTab?.id)
        activity.submitToGenerator()
        activity.updateBottomRightAdState(true)
    }

    private fun onEditorAction(
        activity: AiGeneratorToolActivity,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning false lets the editor keep its default action handling after the keyboard is
        // hidden.
        LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideSoftInput()
        }
        return false
    }

    private fun onInputTouch(view: View, event: MotionEvent?): Boolean {
        // Stops the parent scroll view from taking drags that start in the multi-line input, until
        // the finger lifts. The event is read with !!.
        if (view.id == R.id.input_desc) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun onClearInputClick(activity: AiGeneratorToolActivity, view: View) {
        //正在打印提示词时，不可点击
        if (!activity.guidePromptFinished) return

        // Setting null clears the text. The counter is reset here directly as well as by the text
        // watcher.
        activity.mBinding.inputDesc.setText(null)
        activity.updateTextLength(0)
        activity.updateBottomRightAdState(true)
    }

    private fun onImageTypeFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_type_faq_title)
        val tips = activity.getString(R.string.ai_image_type_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onStyleLabelItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Both label rows hold the same list, so the tapped position is scrolled to in each.
        val item: AiGeneratorStyleLabel = adapter.data[position] as AiGeneratorStyleLabel
        activity.mViewModel?.updateLabelSelect(item)
        activity.smoothScrollToMiddle(activity.getStyleLabelRecyclerView(), position)
        activity.smoothScrollToMiddle(activity.mBinding.rvMoreStylesLabels, position)
    }

    private fun onMoreStylesClick(activity: AiGeneratorToolActivity, view: View) {
        activity.showSelectTypeView()
        activity.updateBottomRightAdState(true)
        activity.mViewModel?.setReadMoreNew()
    }

    private fun onThemeFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_theme_faq_title)
        val tips = activity.getString(R.string.ai_image_theme_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onThemeItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the placeholder item, whose id is "0", opens the theme panel. Taps on real themes
        // only update the floating ad. `item?.id ?: null == "0"` parses as `(item?.id ?: null) ==
        // "0"`.
        activity.updateBottomRightAdState(true)

        try {
            val item: AiGeneratorToolTheme? = activity.mThemeAdapter?.data?.get(position)
            if (item?.id ?: null == "0") {
                activity.showSelectThemeView()
            }
        } catch (e: Exception) {
            // An out-of-range position is printed and ignored.
            e.printStackTrace()
        }
    }

    private fun onThemeAddClick(activity: AiGeneratorToolActivity, view: View) {
        activity.showSelectThemeView()
        activity.updateBottomRightAdState(true)
    }

    private fun onRatioFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_ratio_faq_title)
        val tips = activity.getString(R.string.ai_image_ratio_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onRatioItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        activity.updateBottomRightAdState(true)

        // Keeps single selection: the old ratio is cleared before the new one is marked, then the
        // whole list is redrawn.
        activity.selectedRatio?.isSelected = false
        activity.selectedRatio = activity.mRatioAdapter?.data?.get(position)
        activity.selectedRatio?.isSelected = true
        activity.mRatioAdapter?.notifyDataSetChanged()
    }


    private fun onEmptyClick(view: View) {
    }

    private fun isFirstLaunchToady(): Boolean {
        // Compares the stored last launch time with today.
        return !TimeUtils.isToday(AppPref.getLashAILaunchTime(this))
    }

    private fun isFirstTouristAiToady(): Boolean {
        return !TimeUtils.isToday(AppPref.getLashTouristAILaunchTime(this))
    }

    private fun onKeyBoardHidden(activity: AiGeneratorToolActivity) {
        activity.mBinding.fmAdview.visibility = View.VISIBLE
        activity.mBinding.bottomLayout.llImgCreate.visibility = View.VISIBLE
        activity.floatAdShowing = false
    }

    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_title", getString(R.string.web_title_faq))
        intent.putExtra(
            "extra_web_url",
            WebUrls.getAiGenerateFaqUrl()
        )
        startActivity(intent)
    }

    private fun launchSubscribeActivity(entryKey: String) {
        // entryKey names the entry point, while "ai_generate" is passed as the fixed second
        // argument.
        launchSubscribePage(entryKey, "ai_generate")
        updateBottomRightAdState(true)
    }

    private fun onAiCreateCountRefreshEvent(activity: AiGeneratorToolActivity) {
        activity.mViewModel?.refreshAiCreateCountAndTime()
    }

    /**
     * Returns false when the guide is missing or detached, while the prompt is still typing (that
     * tap only finishes the typing), and while the sample panel is visible. Otherwise it returns
     * true. When the current tip has dismissOnComplete set, the flag is stored off and the overlay
     * is removed. generateFromGuideFlag becomes 2 unless onGenerateClick already set it to 1.
     */
    fun onNewGuideClick(): Boolean {
        if (homeExpendGuideView == null || mBinding.aiContentContainer.indexOfChild(
                homeExpendGuideView
            ) == -1
        ) return false
        if (!guidePromptFinished){
            guidePromptFinished = true
            return false
        }
        if (mBinding.aiSampleView.visibility == View.VISIBLE) return false

        homeExpendGuideView?.tipEntity?.let {
            if (it.dismissOnComplete) {
                if (generateFromGuideFlag <= 0) {
                    generateFromGuideFlag = 2
                }
                SPUtils.getInstance().put("show_new_user_ai_text2image_guide", false)
                mBinding.aiContentContainer.removeView(homeExpendGuideView)
                homeExpendGuideView = null
            }
        }
        return true
    }

    private fun quickChannelSelected() {
        updateCreateTips()
    }


    private fun replaceInputDesc(text: String?) {
        // Replaces directly when the input is empty, or when isFirstTouristAiToady is false.
        // Otherwise a confirm dialog asks first. The replace time is recorded when the dialog is
        // shown, whatever the user then picks.
        if (mBinding.inputDesc.text.isNullOrEmpty() || !isFirstTouristAiToady()) {
            setInputText(text)
        } else {
            val dialog =
                NormalTwoButtonDialog.newInstance(
                    "",
                    getString(R.string.ai_tools_text_input_replace),
                    getString(R.string.ai_tools_text_replace_confirm),
                    getString(R.string.string_cancel)
                )
            dialog.setButtonClickListener(object : NormalTwoButtonDialog.ButtonClickListener {
                override fun onOkClick() {
                    setInputText(text)
                }

                override fun onCancelClick() {
                }
            })

            dialog.show(supportFragmentManager, "TAG_REPLACE")
            AiHistoryCache.setGeneratorSampleReplaceTime(System.currentTimeMillis())
        }
    }

    private fun scrollToTop() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    private fun selectGuideToolType() {
        // Order for the guided run: set the generate count, start typing the prompt, select the
        // second model through its click listener, then select the first style.
        mViewModel?.initGuideGenerateNum()
        startGuidePromptPrintTask()
        mBinding.tvStyleModel2.performClick()
        selectItemStyle(0)
    }

    /**
     * Called with false on every text change, which resets the hint color and border. With true it
     * also vibrates for 100 ms and shakes the input: -5 dp, 5 dp, 0 over 150 ms, played three
     * times because repeatCount is 2.
     */
    private fun setInputErrorStyle(isError: Boolean) {
        if (isError) {
            VibrateUtils.vibrate(100)
        }
        mBinding.inputDesc.setHintTextColor(
            if (isError) Color.parseColor("#FFFF4460") else Color.parseColor("#666666")
        )
        if (isError) {
            val animator = ObjectAnimator.ofFloat(
                mBinding.inputLayout,
                View.TRANSLATION_X,
                -5.dp(),
                5.dp(),
                0f,
            ).setDuration(2.toLong() * 75)
            animator.repeatCount = 2
            animator.start()
        }
        mBinding.inputLayout.setBackgroundResource(
            if (isError) R.drawable.bg_aigc_input_bord_error else R.drawable.bg_aigc_input_bord
        )
    }

    private fun showCoinRechargeDialog() {
        // Sets the pending subscribe-page flag on LoginOrBindGuideHelper before the recharge
        // dialog opens.
        aiGenerateClickAnalytics("error_coins_amounts_exhausted")
        Session.isTouristLogin()
        LoginOrBindGuideHelper.penddingSubcribePage = true
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this,
            "ai_generate"
        )
    }

    /**
     * While the ad is tucked away, a tap only brings it back. Otherwise the tap opens the ad
     * target and records a click with the ad id.
     */
    private fun onHomeBottomRightAdClick(activity: AiGeneratorToolActivity, entity: FullAdResp.AdvertisementsEntity?, view: View) {
        if (activity.lastToHideState) {
            activity.updateBottomRightAdState(false)
        } else {
            JumpHelper.jump(activity, entity?.target)
            entity?.let {
                SAHelper.getInstance().trackEvent(
                    "click",
                    "window_button_ai_generate",
                    "${it.id}"
                )
            }
        }
    }

    /**
     * Hides the ad, records the close, and marks the ad read under "type_edit", the same type
     * showHomeBottomRightAd picks from.
     */
    private fun onHomeBottomRightAdClose(activity: AiGeneratorToolActivity, entity: FullAdResp.AdvertisementsEntity?, view: View) {
        activity.mBinding.fmAdview.setVisibility(View.GONE)
        entity?.let {
            SAHelper.getInstance().trackEvent(
                "close",
                "window_button_ai_generate",
                "${it.id}"
            )
        }
        entity?.let { FotorAdManager.getInstance().markAdRead(it, "type_edit", false) }
    }

    private fun showNetErrorDialog() {
        // An existing dialog with this tag stops a second one from stacking. Pressing OK finishes
        // the screen.
        val fragment = supportFragmentManager.findFragmentByTag("NetErrorDialog")
        if (fragment != null) {
            return
        }
        DialogShowUtils.showOneButtonDialog(
            this,
            "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onOkClick() {
                    finish()
                }

                override fun onCloseClick() {}
            }
        )
    }

    /**
     * Hides the keyboard first. Showing slides the panel up from one full height below; hiding
     * slides it down. Both take 200 ms. Opening also scrolls the page to the top.
     */
    private fun showOrHiddenSelectView(isShow: Boolean) {
        hideSoftInput()
        val translateAnimation = if (isShow) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
        }
        if (isShow) {
            scrollToTop()
        }
        translateAnimation.duration = 200
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding.typeSelectView.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.typeSelectView.startAnimation(translateAnimation)
    }

    private fun showSampleView() {
        // Returns only when there is no history and the demo list is known to be empty.
        if (historyList.isNullOrEmpty() &&
            mViewModel?.aiGenerationDemoList?.getValue()?.isEmpty() == true
        ) {
            return
        }
        scrollToTop()
        mBinding.aiSampleView.setVisibility(View.VISIBLE)
        val fraList: MutableList<Fragment> = ArrayList()
        val tabList: MutableList<String?> = ArrayList()
        // A history tab comes first when there is history. It hides the description and the change
        // button on open.
        if (!historyList.isNullOrEmpty()) {
            tabList.add(getString(R.string.ai_tools_text_input_history))
            val textHistorySampleFragment = AiSampleAndHistoryFragment()
            textHistorySampleFragment.history = true
            textHistorySampleFragment.textList = historyList?.toMutableList()
            textHistorySampleFragment.inputText = mBinding.inputDesc.getText().toString()
            textHistorySampleFragment.listener = this@AiGeneratorToolActivity
            fraList.add(textHistorySampleFragment)
            mBinding.layoutInputSample.sampleDescContainerDesc.setVisibility(View.INVISIBLE)
            mBinding.layoutInputSample.sampleChangeBtn.setVisibility(View.GONE)
        }
        mBinding.layoutInputSample.sampleChangeBtn.setFailureListener {

        }
        if (mViewModel?.aiGenerationDemoList != null && mViewModel?.aiGenerationDemoList?.getValue() != null && !mViewModel?.aiGenerationDemoList?.getValue()!!.isEmpty()) {
            tabList.add(getString(R.string.ai_tools_text_input_example))
            sampleFragment = AiSampleAndHistoryFragment()
            // firstExampledata is used when present, so the tab shows the same set the random
            // button drew from.
            sampleFragment?.textList =
                (firstExampledata ?: mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList!!.getValue()!!, true))?.toMutableList()
            sampleFragment?.inputText = mBinding.inputDesc.getText().toString()
            sampleFragment?.listener = this@AiGeneratorToolActivity
            sampleFragment?.replaceCallback = (Runnable {
                AnalyticsHub.reportEventWithParam(
                    "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
                    "button_position",
                    "prompt_example"
                )
            })
            fraList.add(sampleFragment!!)
        }
        // The offscreen limit equals the tab count, so every page stays alive while swiping.
        mBinding.layoutInputSample.aiSampleViewPager.setOffscreenPageLimit(tabList.size)
        val pageAdapter = BasePageAdapter(supportFragmentManager, fraList as List<Fragment>?, tabList)
        mBinding.layoutInputSample.aiSampleViewPager.adapter = pageAdapter
        mBinding.layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        mBinding.layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        // Clearing listeners before adding a new one stops them from stacking each time the
        // keyboard opens.
        mBinding.layoutInputSample.aiSampleViewPager.clearOnPageChangeListeners()
        mBinding.layoutInputSample.aiSampleTabLayout.setViewPager(mBinding.layoutInputSample.aiSampleViewPager)
        // A single tab gets no indicator.
        if (tabList.size == 1) {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(0f)
        } else {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(2f)
        }
        mBinding.layoutInputSample.aiSampleViewPager.setCurrentItem(0)
        // Draws a fresh example set from the demo list and pushes it into the examples fragment.
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.playAnimation()
            val demoList = mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.getValue() ?: emptyList())
            sampleFragment?.apply {
                updateTextList(demoList?.toMutableList())
            }
            updateBottomRightAdState(true)
        }
        mBinding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageSelected(i: Int) {
                    // The change button shows only on the last tab. With history and examples,
                    // page 0 hides it and page 1 shows it.
                    val isSameChange = i != (tabList.size - 1)
                    mBinding.layoutInputSample.sampleChangeBtn.setVisibility(if (isSameChange) View.GONE else View.VISIBLE)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
    }

    /**
     * Returns when the theme groups list is empty or selectedThemeList is null. It takes a
     * snapshot of the selected ids for cancel. Each group gets a fragment that works on
     * selectedThemeList itself, so edits apply immediately and cancel has to undo them.
     */
    private fun showSelectThemeView() {
        if (mViewModel?.aiGenerationToolTheme?.getValue()?.size == 0) {
            return
        }
        if (selectedThemeList == null) {
            return
        }
        showOrHiddenSelectView(true)
        mBinding.aiSelectThemeContainer.setVisibility(View.VISIBLE)
        mBinding.layoutSelectPopStyle.setVisibility(View.GONE)
        mBinding.layoutSelectTitle.selectDesc.setVisibility(View.VISIBLE)
        mBinding.layoutSelectTitle.selectTitle.setText(getString(R.string.ai_tools_text_details_title))
        mBinding.layoutSelectTitle.selectDesc.setText(getString(R.string.ai_tools_text_details_des))
        val tempSelectId = ArrayList<String>()
        for (selectThemeBean in selectedThemeList!!) {
            // Every selected theme must have a non-null id.
            tempSelectId.add(selectThemeBean.id!!)
        }
        val tabList: MutableList<String?> = ArrayList()
        mThemeFragments.clear()
        selectNumList.clear()
        mViewModel?.aiGenerationToolTheme?.getValue()?.let {
            for (selectThemeBean in it) {
                selectThemeBean.title?.let { it1 -> tabList.add(it1) }
                val fragment = AiSelectThemeFragment()
                fragment.setThemes(selectThemeBean.children)
                fragment.setSelectedThemes(selectedThemeList)
                fragment.setListener(this@AiGeneratorToolActivity)
                mThemeFragments.add(fragment)
                // Counts the selected children in each group, giving the starting badge number for
                // each tab.
                var count = 0
                selectThemeBean.children?.forEach {
                    if (tempSelectId.contains(it.id)) count++
                }
                selectNumList.add(count)
                mBinding.aiSelectThemeViewPager.getAdapter()?.notifyDataSetChanged()
            }
        }
        mViewModel?.aiGenerationToolTheme?.getValue()?.let {
            mBinding.aiSelectThemeViewPager.setOffscreenPageLimit(
                it.size
            )
            mBinding.aiSelectThemeViewPager.adapter = BasePageAdapter(
                supportFragmentManager,
                mThemeFragments as List<Fragment>?,
                tabList
            )
            mBinding.selectThemeTopTab.setBaseTextSize(16f)
            mBinding.selectThemeTopTab.setSelectedScaleEnable(false)
            mBinding.selectThemeTopTab.setViewPager(mBinding.aiSelectThemeViewPager)
            mBinding.aiSelectThemeViewPager.setCurrentItem(0) //先设置viewpager
            // Only tabs with selections get a badge. For example, counts [0, 2, 1] put badges on
            // tabs 1 and 2.
            for ((index, i) in selectNumList.withIndex()) {
                if (i > 0) {
                    mBinding.selectThemeTopTab.showBadgeCount(index, i, 2)
                }
            }
        }
        mBinding.selectMask.setVisibility(View.VISIBLE)
        mBinding.cancelAndApplyView.setVisibility(View.VISIBLE)
        // Confirm keeps the live edits, normalizes the list, detaches and clears the fragments,
        // and hides the panel.
        mBinding.selectConfirmBtn.setOnClickListener { v: View? ->
            checkAndDealSelectThemeList()
            mThemeAdapter?.notifyDataSetChanged()
            for (themeFragment in mThemeFragments) {
                themeFragment.setListener(null)
            }
            mThemeFragments.clear()
            mBinding.aiSelectThemeViewPager.adapter?.notifyDataSetChanged()
            showOrHiddenSelectView(false)
            mBinding.selectThemeTopTab.postDelayed(
                { mBinding.selectThemeTopTab.setCurrentTab(0) }, 200
            )
            updateBottomRightAdState(true)
        }
        // Empty list that cancelSelectTheme fills with the restored themes. Both the cancel button
        // and a tap outside the panel lead there.
        val tempSelectList = ArrayList<AiGeneratorToolTheme>()
        mBinding.selectCancelBtn.setOnClickListener { cancelSelectTheme(tempSelectId, tempSelectList) }
        mBinding.typeSelectView.setOnClickListener { cancelSelectTheme(tempSelectId, tempSelectList) }
    }

    /**
     * Opens the shared panel in style mode: the style grid shows and the theme pager, mask and
     * apply bar are hidden. A tap outside just closes it, with nothing to undo.
     */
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

        mBinding.typeSelectView.setOnClickListener {
            showOrHiddenSelectView(false)
            updateBottomRightAdState(true)
        }
        // Order of checks on a grid tap: the add item starts custom style creation; a deleted or
        // hidden custom style, or a locked one that is selected, opens the deleted-style dialog; a
        // "new" item is marked read. Then a pro style for a non-subscriber is remembered for
        // onSubscribeStateChanged and opens the subscribe page, and anything else is selected and
        // the panel closes.
        mMoreTypeAdapter?.setOnItemClickListener { adapter, _, position ->
            if (!FastClickUtils.safeClick()) return@setOnItemClickListener
            val type = adapter.data[position] as AiGeneratorToolType

            val isCustomStyle = type is GeneratorCustomType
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
            if (type.isPro && !SubscribeManager.getInstance().isSubscribed()) {
                pendingSubscribePosition = position
                pendingSubscribePro = true
                launchSubscribeActivity("ai_generate")
            } else {
                pendingSubscribePro = false
                updateSelectType(type)
                showOrHiddenSelectView(false)
            }
        }

        // The 50 ms delay lets the grid lay out before it scrolls to the selected style.
        getMoreTypeRecyclerView()?.postDelayed({
            scrollToSelectedPosition()
        }, 50)
    }

    private fun showTips(title: String, desc: String) {
        // Shows the style help dialog built from the loaded models and records a "style" click.
        DialogShowUtils.showAiTextStyleHelpDialog(_this, mViewModel?.modelsLiveData?.value)
        analySaEvent("style")
    }

    /**
     * The intercept view covers the input while typing, and a tap on it sets guidePromptFinished
     * so the rest appears at once. After 450 ms, one character is added every 40 ms, so a
     * 100-character prompt takes about 4.45 s. The coroutine runs in its own main-thread scope,
     * and onDestroy cancels it.
     */
    private fun startGuidePromptPrintTask() {
        mBinding.inputIntercept.setOnClickListener {
            guidePromptFinished = true
        }
        guidePromptFinished = false
        mBinding.inputIntercept.visibility = View.VISIBLE
        guidePromptPrintJob = CoroutineScope(Dispatchers.Main).launch {
            val inputDesc = mBinding.inputDesc
            inputDesc.post { mBinding.inputDesc.setText("") }
            delay(450)
            for (charV in GUIDE_PROMPT) {
                if (guidePromptFinished) {
                    inputDesc.post { mBinding.inputDesc.setText(GUIDE_PROMPT) }
                    break
                }
                // Each step appends to whatever the input holds at that moment. Every write is
                // posted to the view.
                inputDesc.post { mBinding.inputDesc.setText("${mBinding.inputDesc.text}$charV") }
                delay(40)
            }
            // When typing ends, the intercept layer is removed and the guide's next step is
            // enabled.
            inputDesc.post {
                mBinding.inputIntercept.visibility = View.GONE
                homeExpendGuideView?.setNextEnable(true)
            }
            guidePromptFinished = true
            guidePromptPrintJob?.cancel()
        }
    }

    private fun startRandomLottie() {
        // The animation view is shown only while it plays and hides itself when it ends. A failed
        // load is ignored.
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
            playAnimation()
        }
    }

    private fun submitToGenerator() {
        // Hides the keyboard and starts loading the open ad before any check runs.
        hideSoftInput()
        OpenAdManager.getInstance().loadAd2(this.applicationContext)
        // Trimmed, so input of only spaces counts as empty. Error paths reset the guide flag, so a
        // retry is not reported as the guided one.
        val content = mBinding.inputDesc.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            setInputErrorStyle(true)
            aiGenerateClickAnalytics("error_no_prompt")
            analySaEvent("generate", "others")
            generateFromGuideFlag = 0
            return
        }
        // 2001 characters or more shows a toast; exactly 2000 passes.
        if (content.length > 2000) {
            ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
            aiGenerateClickAnalytics("error_prompt_extra_long")
            analySaEvent("generate", "others")
            generateFromGuideFlag = 0
            return
        }
        val selectStyle = mViewModel?.selectStyle
        // With no style selected nothing is submitted, and the guide flag is left as it is.
        if (selectStyle == null) {
            ToastUtils.showShort(R.string.gen_select_no_style)
            return
        }
        if (!handleQuickChannelCreate(content)) {
            generateFromGuideFlag = 0
        }
    }

    /**
     * Shows the loading dialog first. History gets the untrimmed input text, while bean.content
     * gets the trimmed text. The bean then goes to the view model, whose submitObserver result is
     * handled in initObserver.
     */
    private fun submitAiGenerator(content: String) {
        showLoadingDialog()
        historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())
        val bean = AiGeneratorSubmitBean()
        bean.workId = workId
        bean.content = content
        bean.operatorModelName = mCurrentRealSelectedTab?.title
        bean.operatorModelId = mCurrentRealSelectedTab?.id
        bean.customAppName = "fotorApp"
        // Style id "0" sends no template. A custom style also sends its id, cover, intensity and
        // prompt as customizeStyle, with a fixed template id. Any other style sends its own id.
        if (mViewModel?.selectStyle?.id != "0") {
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
        // Theme tags are sent only when real themes are selected, never for the placeholder alone.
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
            bean.labelList = keys
        }

        try {
            // Sends at least one image. For example, a count of 0 or no value becomes 1.
            bean.pictureNums = max(1, mViewModel?.generatorNum?.value ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bean.whProportion = selectedRatio?.id
        mViewModel?.submitAiGenerator(bean)
    }


    /**
     * The base activity reaches these views only through the overrides that follow.
     */
    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    override fun getStyleLabelRecyclerView(): RecyclerView {
        return mBinding.rvStyleLabels
    }

    override fun getMoreTypeRecyclerView(): RecyclerView? {
        return mBinding.rvMoreStyles
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    private fun undateClearBtnEnable(enable: Boolean) {
        // A disabled button is tinted with the semi-transparent color; an enabled one with white.
        mBinding.inputClearBtn.isEnabled = enable
        if (!enable) {
            mBinding.inputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }


    override fun createViewModel(): AiGeneratorToolViewModel {
        // Scoped to this activity, so it survives configuration changes.
        return ViewModelProvider(this).get<AiGeneratorToolViewModel>(
            AiGeneratorToolViewModel::class.java
        )
    }

    override fun hideFetchLoadingDialog() {
        // Removes the ratio skeleton before the base class hides its own loading.
        skeletonRatio?.hide()
        super.hideFetchLoadingDialog()
    }

    private fun updateBottomRightAdState(show: Boolean) {
        // Does nothing while the loading dialog shows. Otherwise it passes the requested state and
        // the last result to UIUtils and keeps the new hidden state it returns.
        if (mViewModel?.showLoadingDialog?.value == true) {
            return
        }
        if (bottomRightAdAnnimSet == null) {
            bottomRightAdAnnimSet = AnimatorSet()
        }
        lastToHideState = UIUtils.updateBottomRightAdState(
            mBinding.fmAdview,
            show,
            lastToHideState,
            bottomRightAdAnnimSet!!
        )
    }


    private fun updateCreateTips() {
        // Shows the per-image credit cost of the selected model. 1 uses the singular text; for
        // example 3 fills the plural text with "3".
        val consumesCount = mViewModel?.selectStyle?.operatorModel?.credits ?: 1;
        if (consumesCount == 1) {
            mBinding.bottomLayout.creditsResumeText.text =
                getString(R.string.aigc_generate_consumes_one)
        } else {
            mBinding.bottomLayout.creditsResumeText.text =
                getString(R.string.aigc_generate_consumes_more, "$consumesCount")
        }
    }


    private fun updateModelSelect(view: View) {
        // Exactly one of the two model buttons ends up selected.
        mBinding.tvStyleModel1.isSelected = view == mBinding.tvStyleModel1
        mBinding.tvStyleModel2.isSelected = view == mBinding.tvStyleModel2
    }

    /**
     * A null list is ignored. The ratio matching extraRatio by id is selected; with no match and
     * no earlier selection, the first ratio is. An empty list clears the adapter and selects
     * nothing.
     */
    private fun updatePictureRatio(styleList: List<AiGeneratorToolRatio>?) {
        if (styleList == null) {
            return
        }
        if (styleList.isNotEmpty()) {
            extraRatio?.let {
                styleList.forEach {
                    if (it.id == extraRatio?.id) {
                        selectedRatio = it
                        it.isSelected = true
                    }
                }
            }
            if (selectedRatio == null) {
                selectedRatio = styleList[0]
                selectedRatio?.isSelected = true
            }
        }
        mRatioAdapter?.setNewData(styleList)
    }

    /**
     * Runs only when the intent carried themes. Every child whose id equals an extra tagId is
     * appended, then the list is normalized, which drops the placeholder once real themes are
     * present.
     */
    private fun updatePictureThemeDetail(styleList: List<AiGeneratorToolTheme>?) {
        if (styleList == null || extraThemeList == null)
            return
        styleList.forEach {
            it.children?.forEach {
                extraThemeList?.forEach { extra ->
                    if (extra.tagId == it.id) {
                        selectedThemeList?.add(it)
                    }
                }
            }
        }
        checkAndDealSelectThemeList()
        mThemeAdapter?.notifyDataSetChanged()
    }

    private fun updateStyleMoreRedDot(show: Boolean) {
        mBinding.viewStyleMoreDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun handleInitCustomStyle() {
        // After the base setup, the label and type from the intent are applied through the view
        // model.
        super.handleInitCustomStyle()
        val handleIntentSelect = mViewModel?.handleIntentSelect(extraLabel, extraType)
        Log.d(TAG, "handleModelLoaded() called with: handleIntentSelect = $handleIntentSelect")
    }


    override fun handleNewItem(item: AiGeneratorToolType) {
        // Marks the style read in both the materials store and the view model's style list.
        super.handleNewItem(item)
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_generate, item.id)
        mViewModel?.updateStylesNewRead()

    }

    override fun handleApiExp(apiException: ApiException) {
        // 504/505/506/510: no credits left; 603: input text rejected as sensitive
        when (apiException.code) {
            "504", "505", "506", "510" -> {
                // The counts are refreshed so the shown balance matches the server.
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("generate", "fast_credits_exhausted")
            }
            "603" -> {
                // The server message is put into the sensitive-input text and shown in a long
                // toast.
                val msg =
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message
                    )
                ToastUtils.showLong(msg)
                analySaEvent("generate", "others")
            }
            else -> {
                // Other errors keep the base handling and log a generic failure.
                super.handleApiExp(apiException)
                analySaEvent("generate", "others")
            }
        }
    }

    override fun getToolsPosition(): String {
        return "generate"
    }

    fun hideSoftInput() {
        // Clearing focus before hiding the keyboard stops the input from reopening it.
        mBinding.inputDesc.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
    }

    fun initData() {
        // The intent must be read first, so launchFrom and the extras are ready before the loads
        // start. Then tool data and history load, and the input is set to the passed prompt, which
        // a null prompt clears.
        handleIntent(intent);
        SplashLoader.instance.B(mViewModel?.throwableObserver, "textToImage")
        mViewModel?.loadToolData("textToImage");
        mViewModel?.loadHistoryFromDisk();
        setInputText(extraContent);

    }

    fun initObserver() {
        // The activity implements SoftKeyboardListener.SoftKeyboardCallback and registers itself as the callback here.
        softKeyBoardListener = SoftKeyboardListener(this)
        softKeyBoardListener?.setCallback(this)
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
            // After the styles are redrawn, the base activity re-checks which style is selected.
            checkSelectItem()
        }

        mViewModel?.modelSelectChangedLiveData?.observe(this) {
            // Value 0 selects model 1; any other value selects model 2.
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
            // Only the positions whose selection changed are redrawn, at the same index in both
            // adapters because they share one list.
            it.forEach { exposePos ->
                mTypeAdapter?.notifyItemChanged(exposePos)
                mMoreTypeAdapter?.notifyItemChanged(exposePos)
            }
        }
        // 积分信息
        val creditLiveData = SplashLoader.instance.m()
        // launchWhenResumed holds the counter and tip update until the screen is resumed.
        creditLiveData.observe(this) {
            lifecycleScope.launchWhenResumed {
                mBinding.titleBar.reditsCount.setText((it?.subScore ?: 0).toString())
                checkCreditsNotEnoughLayoutShow()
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
            // 0 or less shows "-". Add is disabled at maxGenCount and subtract at 1. For example,
            // with a maximum of 4 and a value of 4, only subtract stays enabled.
            mBinding.bottomLayout.tvGenerateNum.text = if (it <= 0) "-" else "$it"
            mBinding.bottomLayout.flAddNumber.isEnabled = it != maxGenCount
            mBinding.bottomLayout.ivGenerateNumAdd.isEnabled = it != maxGenCount
            mBinding.bottomLayout.flSubNumber.isEnabled = it != 1
            mBinding.bottomLayout.ivGenerateNumSub.isEnabled = it != 1
            updateCreateTips()
            checkCreditsNotEnoughLayoutShow()
        }
        mViewModel?.generatorNumState?.observe(this) {
            // Codes 100 to 103 show limit toasts; any other code is ignored.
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
        // An empty result list means the generation failed. One result opens the single detail
        // screen. More than one opens the immersive detail screen with the last submit bean and
        // the mixed-channel flag, and sends an activation event. Every path resets the guide flag.
        mViewModel?.submitObserver?.observe(this) {
            hideLoadingDialog()

            if (it.isEmpty()) {
                // 生成失败
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
                generateFromGuideFlag = 0
                return@observe
            }
            lim.onTaskSucceed()
            if (it.size == 1) {
                mViewModel?.let { viewModel ->
                    viewModel.goSignleDetail(
                        this@AiGeneratorToolActivity,
                        it, mViewModel?.selectStyle, selectedRatio, null,
                        launchFrom, positionExtraStr, challengeId = challengeId,
                        titleSuffix = mViewModel?.getResultTitleSuffix()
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
                    isMixChannel = isMixChannel,
                    position = positionExtraStr,
                    challengeId = challengeId,
                    titleSuffix = mViewModel?.getResultTitleSuffix()
                )
                AnalyticsHub.dispatch("activation_success", null)
            }
            generateFromGuideFlag = 0
        }

        // 数据加载完成
        mViewModel?._loadDataFinishLiveData?.observe(this) {
            // Once data has loaded, the guide and the full ad or subscribe prompt are checked.
            hideLoadingDialog()
            checkFullAd()
        }

        // 网络错误弹窗
        mViewModel?.fetchError?.observe(this) {
            // A fetch error closes the loading dialog and shows the net error dialog, whose OK
            // finishes the screen.
            hideLoadingDialog()
            showNetErrorDialog()
        }

        // 快速启动
        quickChannelSelected()
    }

    fun initView() {
        // Opening this screen turns off the stored flag under "key_show_new_aigc_text".
        SPUtils.getInstance().put("key_show_new_aigc_text", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_generate)
        mBinding.titleBar.activityView.visibility = View.VISIBLE
        mBinding.titleBar.activityView.setOnClickListener { onFaqClick(this, it) }
        mBinding.selectThemeTopTab.apply {
            setIndicatorColors(
                intArrayOf(
                    Color.parseColor("#FF7AF7B4"),
                    Color.parseColor("#FF7A99F5")
                )
            )
        }
        mBinding.ivInterceptBack.setOnClickListener { onBackButtonClick(this, it) }
        mBinding.titleBar.backButton.setOnClickListener { onNavigationClick(this, it) }

        undateClearBtnEnable(false)
        mBinding.bottomLayout.layoutPro.setOnClickListener { onFotorProClick(this, it) }
        mBinding.bottomLayout.joinBtn.setOnClickListener { onFotorProSecondClick(this, it) }

        // Starting text for the credit tip. checkCreditsNotEnoughLayoutShow replaces it with
        // localized text whenever it runs.
        val rechargeStr = "Please Recharge>>"
        val spannableString =
            SpannableString("Insufficient points, will use the low-speed channel to generate, " + rechargeStr)
        val indexR = spannableString.indexOf(rechargeStr)
        if (indexR > -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#2C7DFA")),
                indexR,
                indexR + rechargeStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                indexR,
                indexR + rechargeStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        mBinding.bottomLayout.creditNotEnoughText.text = spannableString

        mBinding.bottomLayout.creditTipsLayout.setOnClickListener { onRechargeClick(this, it) }
        mBinding.titleBar.creditCountLottie.setFailureListener { _ -> }
        // Digits the rolling credit counter animates through.
        mBinding.titleBar.reditsCount.setCharacterLists("0123456789")
        mBinding.titleBar.llCredits.setOnClickListener { onCreditsClick(this, it) }
        mBinding.titleBar.flGallery.setOnClickListener { onGalleryClick(this, it) }
        mBinding.bottomLayout.flAddNumber.setOnClickListener { onAddCountClick(this, it) }
        mBinding.bottomLayout.flSubNumber.setOnClickListener { onSubCountClick(this, it) }
        mBinding.bottomLayout.llImgCreate.setOnClickListener { onGenerateClick(this, it) }

        // Together with unlimited maxLines, long prompts wrap onto new lines instead of scrolling
        // sideways.
        mBinding.inputDesc.setHorizontallyScrolling(false)//支持自动换行
        mBinding.inputDesc.maxLines = Int.MAX_VALUE
        mBinding.inputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Each edit updates the counter, the sample fragment's view of the input and the clear
            // button, and clears any error style.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val keywords = s.toString()
                updateTextLength(keywords.length)
                sampleFragment?.inputText = keywords
                undateClearBtnEnable(keywords.isNotEmpty())
                setInputErrorStyle(false)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding.inputDesc.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this, v, actionId, event)
        }
        mBinding.inputDesc.setOnTouchListener { v, e -> onInputTouch(v, e) }

        mBinding.inputClearBtn.setOnClickListener { onClearInputClick(this, it) }

        mBinding.imageTypeFaq.setOnClickListener { onImageTypeFaqClick(this, it) }

        // These init calls come before the label listener, which attaches only to adapters that
        // already exist; `?.` skips a null adapter silently.
        initStyleLabelList()
        initStyleRecyclerView()
        initMoreStylesView()

        // One listener serves both label adapters.
        val listener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
                onStyleLabelItemClick(this, adapter, view, position)
                updateBottomRightAdState(true)
            }

        mLabelAdapter?.apply {
            setOnItemClickListener(listener)
        }
        mMoreLabelAdapter?.apply {
            setOnItemClickListener(listener)
        }
        mBinding.tvStyleMore.setOnClickListener { onMoreStylesClick(this, it) }

        mBinding.themeDetailFaq.setOnClickListener { onThemeFaqClick(this, it) }

        mBinding.themeDetailRecycleView.apply {
            layoutManager = LinearLayoutManager(this@AiGeneratorToolActivity)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            mThemeAdapter = AiGeneratorToolThemeAdapter().apply {
                setListener(this@AiGeneratorToolActivity)
            }
            // Normalized before binding, so the list starts with the placeholder.
            checkAndDealSelectThemeList()
            mThemeAdapter?.setNewData(selectedThemeList)
            adapter = mThemeAdapter
            addItemDecoration(
                CommonDecoration1(
                    SizeUtils.dp2px(0f),
                    SizeUtils.dp2px(0f)
                )
            )
        }
        mThemeAdapter?.setOnItemClickListener { adapter, view, position ->
            onThemeItemClick(this, adapter, view, position)
        }
        mBinding.themeDetailAdd.setOnClickListener { onThemeAddClick(this, it) }

        mBinding.imageRatioFaq.setOnClickListener { onRatioFaqClick(this, it) }

        mBinding.imageRatioRecycleView.apply {
            layoutManager = LinearLayoutManager(this@AiGeneratorToolActivity)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            mRatioAdapter = AiGeneratorToolRatioAdapter()
            adapter = mRatioAdapter
            addItemDecoration(
                CommonDecoration1(
                    SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(10f)
                )
            )
        }
        mRatioAdapter?.setOnItemClickListener { adapter, view, position ->
            onRatioItemClick(this, adapter, view, position)
        }
        // Any scroll state change on the style row updates the floating ad.
        mBinding.imageTypeRecycleView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateBottomRightAdState(show = true)
            }
        })
        // swallow clicks so they do not reach the views underneath
        mBinding.llSelectContentContainer.setOnClickListener { onEmptyClick(it) }
        initCreateCoinCost()
        mBinding.themeDetailFaq.visibility = View.GONE
        mBinding.imageRatioFaq.visibility = View.GONE
        // Records today's launch for users who are not pro, so isFirstLaunchToady is false for the
        // rest of the day.
        if (firstLaunchTodayForNoneProUser()) {
            AppPref.setLastAiLaunchTime(applicationContext, TimeUtils.getNowMills())
        }
        // The dot shows only when there is a new AIGC message and the AIGC page is not open.
        MessageHelper.getInstance().aigcRedDot.observe(this) {
            mBinding.titleBar.hasNew.visibility =
                if (it && !MessageHelper.getInstance().isAigcPageOpen()) View.VISIBLE else View.GONE
        }
        initRandomView()

        FotorAdManager.getInstance().addLoadListener(topRightAdLoadListener)
        mBinding.tvStyleModel1.setOnClickListener(clickModelListener)
        mBinding.tvStyleModel2.setOnClickListener(clickModelListener)
    }

    override fun isText2Img() = true

    /**
     * While typing, the generate bar and floating ad are hidden and the sample panel opens.
     */
    override fun keyBoardShow(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        updateBottomRightAdState(true)
        mBinding.bottomLayout.llImgCreate.visibility = View.GONE
        mBinding.fmAdview.visibility = View.GONE
        showSampleView()
    }

    /**
     * The 50 ms delay waits for the keyboard to settle. The finishing check stops the update from
     * touching a screen being torn down.
     */
    override fun keyBoardHide(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        hiddenSampleView()
        mBinding.bottomLayout.llImgCreate.postDelayed({
            if (!isFinishing() && !isDestroyed) {
                updateBottomRightAdState(show = false)
                mBinding.bottomLayout.llImgCreate.visibility = View.VISIBLE
            }
        }, 50)
    }

    /**
     * All back presses go through onBackInvoke.
     */
    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        // Back is ignored while the guide overlay is attached and visible.
        if (homeExpendGuideView != null && mBinding.aiContentContainer.indexOfChild(homeExpendGuideView!!) != -1
            && homeExpendGuideView?.visibility == View.VISIBLE) {
            return
        }
        super.onBackInvoke()
        analySaEvent("back")
    }

    /**
     * Delivered through EventBus, registered in onCreate. The refresh waits 3 s.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: AiCreateCountRefreshEvent) {
        mBinding.root.postDelayed({
            mViewModel?.refreshAiCreateCountAndTime()
        }, 3000)
    }

    /**
     * Listeners are registered after initData, and each is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityAiGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()
        initData()
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)
        EventBus.getDefault().register(this)
        FotorAdManager.getInstance().preloadAd(baseContext)

        //标记手动标记AIGC小红点已读
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_generate)
    }

    /**
     * Removing the last theme empties the list, which normalization turns back into the
     * placeholder and rebinds in full. Otherwise the list is normalized and redrawn. Example: [A]
     * with A deleted becomes [placeholder], and Add is hidden.
     */
    override fun onDeleteViewClick(theme: AiGeneratorToolTheme) {
        selectedThemeList?.remove(theme)
        val isComplete = selectedThemeList?.size == 0 // 如果全部删除,走Add
        if (isComplete) {
            checkAndDealSelectThemeList()
            mThemeAdapter?.setNewData(selectedThemeList)
        } else {
            checkAndDealSelectThemeList()
            mThemeAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mReceiver.unRegister(this)
        FotorAdManager.getInstance().removeLoadListener(topRightAdLoadListener)
        SubscribeManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
        // Stops the guide typing coroutine, whose scope is not tied to the lifecycle.
        guidePromptPrintJob?.cancel()
    }

    override fun onItemStyleClick(position: Int) {
        updateBottomRightAdState(show = true)
    }

    /**
     * The intent fields are always re-read. Only a once-more intent goes on to reapply the ratio
     * and rebuild the themes from the new extras on the data already loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        handleIntent(intent)

        if (!fromOnceMore) {
            return
        }
        mViewModel?.recommendRatioList?.value?.let {
            updatePictureRatio(it)
        }
        selectedThemeList?.clear()
        updatePictureThemeDetail(mViewModel?.aiGenerationToolTheme?.value)
    }

    override fun onPause() {
        super.onPause()
        isLeave = true
        // Records the credit balance when the user leaves, 0 when unknown.
        leavePageCoinCount = SplashLoader.instance.creditInfo?.subScore?:0
    }

    override fun onResume() {
        super.onResume()
        if (firstResume.not()){
            firstResume = true
        }else{
            mViewModel?.refreshAiCreateCountAndTime()
        }
        mViewModel?.refreshAiCreateCountAndTime()
        updateProMark()
        showHomeBottomRightAd()
    }

    /**
     * Redraws both style lists. The delayed refresh gives the server time to reflect the new
     * subscription. If a pro style was waiting and the user is now pro, an open style panel is
     * closed; otherwise the waiting position is selected.
     */
    override fun onSubscribeStateChanged() {
        Log.d("AiGeneratorToolActivity", "onSubscribeStateChanged() called")
        mTypeAdapter.notifyDataSetChanged()
        mMoreTypeAdapter.notifyDataSetChanged()
        updateProMark()
        lifecycleScope.launch {
            delay(3000)
            mViewModel?.refreshAiCreateCountAndTime()
        }
        val pendingSubscribePro = pendingSubscribePro
        val proUser = SubscribeManager.getInstance().isProUser
        if (pendingSubscribePro && proUser) {
            if (mBinding.typeSelectView.visibility == View.VISIBLE) {
                showOrHiddenSelectView(false)
            } else {
                selectItemStyle(pendingSubscribePosition)
            }
        }
    }


    override fun replaceBySample(recommend: AiGeneratorToolRecommend?) {
        // Called by the sample fragments when a sample replaces the input.
        setInputText(recommend?.content)
    }

    /**
     * Launches from the album default to one image; any other source keeps the given default.
     */
    override fun setDefaultGenNum(defaultGenNum: Int) {
        val value = intent.getStringExtra("launch_from") ?: ""
        // Launches from the album always generate a single image by default
        mViewModel?.setDefaultGenNum(if (value == "album") 1 else defaultGenNum)
    }

    override fun retrySubmit() {
        // A retry runs every input and credit check again.
        submitToGenerator()
    }

    /**
     * Moves the cursor to the end of the new text. Null text clears the input and sets no cursor.
     */
    fun setInputText(text: String?) {
        mBinding.inputDesc.setText(text)
        text?.let {
            mBinding.inputDesc.setSelection(it.length)
        }
    }

    /**
     * Over 2000 characters the counter turns to the warning color; exactly 2000 stays normal.
     */
    fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = "$length"
        if (length > 2000) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    fun updateProMark() {
        // Always hides the pro entry.
        mBinding.bottomLayout.layoutPro.visibility = View.GONE
    }

    /**
     * With no valid ad the floating view is hidden. Otherwise it is shown, and both click
     * listeners are bound again to the ad just picked.
     */
    fun showHomeBottomRightAd() {
        val ad = FotorAdManager.getInstance().pickValidAd("type_edit")
        if (ad == null) {
            mBinding.fmAdview.visibility = View.GONE
            return
        }
        UIUtils.showFloatAd(
            mBinding.fmAdview, mBinding.bottommRightlottie, mBinding.bottommRightImage, ad,
            "text_to_image_ad",
            "window_button_ai_generate"
        )
        mBinding.fmAdview.setOnClickListener {
            onHomeBottomRightAdClick(
                this@AiGeneratorToolActivity,
                ad, it
            )
        }
        mBinding.adClose.setOnClickListener {
            onHomeBottomRightAdClose(
                this@AiGeneratorToolActivity,
                ad, it
            )
        }
    }

    override fun updateGenerateInfo() {
        // Refreshes the cost text and the low-credit tip after the generation settings change.
        updateCreateTips()
        checkCreditsNotEnoughLayoutShow(true)
    }

    override fun updateSelectType(type: AiGeneratorToolType?) {
        // A null type or one with an empty id is ignored. The returned index is read with !!.
        if (type != null && !type.id.isNullOrEmpty()) {
            val selectIndex = mViewModel?.updateStyleSelect(type)
            if (selectIndex!! >= 0) {
                smoothScrollToMiddle(getStyleRecyclerView(), selectIndex)
            }
        }
    }

    override fun showFetchLoadingDialog() {
        // The skeleton appears only when the ratio adapter already exists.
        mRatioAdapter?.let {
            skeletonRatio = showRecyclerViewSkeleton(
                mBinding.imageRatioRecycleView,
                it,
                R.layout.item_ai_generator_ratio
            )
        }
        super.showFetchLoadingDialog()

    }

    /**
     * num is added to the tab's count. For example, 1 plus -1 gives 0, which hides the badge.
     * Fragments no longer in mThemeFragments are ignored.
     */
    override fun themeSelectedChange(num: Int, fragment: AiSelectThemeFragment) {
        var index = mThemeFragments.indexOf(fragment)
        if (index >= 0) {
            // Each tab's badge shows how many themes are selected in that tab
            selectNumList[index] += num
            if (selectNumList[index] > 0) {
                mBinding.selectThemeTopTab.showBadge(index, selectNumList[index], 2)
            } else {
                mBinding.selectThemeTopTab.hideBadge(index)
            }
        }
        updateBottomRightAdState(true)
    }
}
