package com.caldebex.fotor.aigc.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.AigcExpendGuideView
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.databinding.ActivityAiGeneratorToolBinding
import com.tradplus.ads.k85
import com.tradplus.ads.ua
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    private var firstResume = false
    private var fromOnceMore = false
    private var guidePromptPrintJob: Job? = null
    private var homeExpendGuideView: AigcExpendGuideView? = null
    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null
    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null
    private val clickModelListener: View.OnClickListener
    private val topRightAdLoadListener: FotorAdManager.AdLoadListener

    fun initView() {
        SPUtils.getInstance().put("key_show_new_aigc_text", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_generate)
        mBinding.titleBar.activityView.visibility = View.VISIBLE
        mBinding.titleBar.activityView.setOnClickListener {
            showOrHiddenSelectView(false)
            WebUriDispatcher.getInstance().dispatch(this, WebUriDispatcher.UriAction.AigcActivity)
            analySaEvent(SaConstant.event.act_aigc_click_value)
        }
        mBinding.selectThemeTopTab.apply {
            setIndicatorColors(
                intArrayOf(
                    Color.parseColor("#FF7AF7B4"),
                    Color.parseColor("#FF7A99F5")
                )
            )
        }
        mBinding.ivInterceptBack.setOnClickListener {
            onBackPressScene(BACK_PRESS_SECENCE_BUTTON)
            analySaEvent(SaConstant.event.aigc_detection_failure_back)
        }
        mBinding.titleBar.backButton.setOnClickListener {
            onBackPressed()
        }

        undateClearBtnEnable(false)
        mBinding.bottomLayout.layoutPro.setOnClickListener {
            // The pay page opens when Google subscription is possible, or when no mini-program
            // subscription exists.
            if (canGoogleSubscription() || !WebOperatorUtils.hasDyinToWechatMiniProgramSubscription()) {
                jumpMiniProgramPay()
            }
            analySaEvent(
                SaConstant.event.act_aigc_click_value
            )
        }
        mBinding.bottomLayout.joinBtn.setOnClickListener {
            if (isCanUseCreateCredit()) {
                getImage()
            }
            analySaEvent(SaConstant.event.act_aigc_click_value)
        }

        val rechargeStr = "Please Recharge>>"
        val spannableString =
            SpannableString("Insufficient points, will use the low-speed channel to generate, " + rechargeStr)
        // The prefix is 65 characters, so indexR is 65 and the 17-character link text gets colour
        // and underline over 65..82. The index check only matters if the two strings are edited
        // apart.
        val indexR = spannableString.indexOf(rechargeStr)
        if (indexR > -1) {
            // EXCLUSIVE_INCLUSIVE means characters inserted right after the link text would also
            // take the span.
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

        mBinding.bottomLayout.creditTipsLayout.setOnClickListener {
            WebOperatorUtils.jumpRechargePage(this@AiGeneratorToolActivity)
        }
        mBinding.titleBar.creditCountLottie.setFailureListener { _ -> }
        mBinding.titleBar.reditsCount.setCharacterLists("0123456789")
        mBinding.titleBar.llCredits.setOnClickListener {
            WebOperatorUtils.jumpRechargePage(this@AiGeneratorToolActivity)
        }
        mBinding.titleBar.flGallery.setOnClickListener {
            SaUtils.aiPictureHome(ISaAnalysis.BP_AI_PICTURE_HOME_GALLERY, null)
            Router.build(RouterPath.FUNCTION_TOOL_GALLERY)
                .with(
                    ImagePickHelper.EXTRA_FROM_FROM,
                    ImagePickHelper.SELECT_FROM_SD_CARD_FOR_ACTIVITY
                )
                .with("function", ToolsItemType.ai_generate)
                .with("style_count", 0)
                .with(ImagePickHelper.GALLERY_ENTER_FROM_KEY, "aigc")
                .go(this)
        }
        mBinding.bottomLayout.flAddNumber.setOnClickListener {
            mViewModel?.addGenerateNum()
        }
        mBinding.bottomLayout.flSubNumber.setOnClickListener {
            mViewModel?.subtractGenerateNum()
        }

        mBinding.bottomLayout.llImgCreate.setOnClickListener {
            if (isCanUseCreateCredit()) {
                getImage()
            }
        }

        // Wrapping plus an unlimited line count lets a long prompt grow downward instead of
        // scrolling sideways.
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

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val keywords = s.toString()
                updateTextLength(keywords.length)
                sampleFragment?.setInputText(keywords)
                undateClearBtnEnable(keywords.isNotEmpty())
                setInputErrorStyle(false)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding.inputDesc.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                onExecute(AiTaskLoadingFragment.AiTaskStatus.SELECT_STYLE)
                true
            }
            false
        }

        // While a finger is down or moving on the prompt box, the parent is told not to intercept,
        // so vertical drags scroll the multi-line text instead of the surrounding container. The
        // flag is released on ACTION_UP. Returning false lets the EditText still handle the event
        // for focus and cursor placement.
        mBinding.inputDesc.setOnTouchListener { v: View?, e: MotionEvent? ->
            if (e?.action == MotionEvent.ACTION_DOWN) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (e?.action == MotionEvent.ACTION_MOVE) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (e?.action == MotionEvent.ACTION_UP) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        mBinding.inputClearBtn.setOnClickListener {
            mBinding.inputDesc.text = null
        }

        mBinding.imageTypeFaq.setOnClickListener {
            analySaEvent(SaConstant.event.act_aigc_click_value)
            WebOperatorUtils.goToQuestion(this@AiGeneratorToolActivity)
        }

        initStyleLabelList()
        initStyleRecyclerView()
        initMoreStylesView()

        // One listener serves both label adapters. The analytics value falls back to
        // SaUtils.VALUE_NONE when the adapter is not an AiImageTypeAdapter or the position is out
        // of range.
        val listener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
                selectItemStyle(position)
                updateBottomRightAdState(true)
                analySaEvent(
                    SaConstant.event.act_aigc_style_click_value,
                    SaConstant.event.act_aigc_style_click_value,
                    (adapter as? AiImageTypeAdapter)?.data?.getOrNull(position)?.typeName?:SaUtils.VALUE_NONE
                )
            }

        getMLabelAdapter()?.apply {
            setOnItemClickListener(listener)
        }
        getMMoreLabelAdapter()?.apply {
            setOnItemClickListener(listener)
        }
        mBinding.tvStyleMore.setOnClickListener {
            analySaEvent(SaConstant.event.act_aigc_click_value)
            showOrHiddenSelectView(true)
        }

        mBinding.themeDetailFaq.setOnClickListener {
            analySaEvent(SaConstant.event.act_aigc_click_value)
            WebOperatorUtils.goToQuestion(this@AiGeneratorToolActivity)
        }

        mBinding.themeDetailRecycleView.apply {
            layoutManager = LinearLayoutManager(this@AiGeneratorToolActivity)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            mThemeAdapter = AiGeneratorToolThemeAdapter().apply {
                setListener(this@AiGeneratorToolActivity)
            }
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
        mThemeAdapter?.setOnItemClickListener { _, _, position ->
            mThemeAdapter?.data?.getOrNull(position)?.let {
                // This is null when no theme list exists, and that null is what is passed as
                // "init_selected_themes".
                val selectThemeIds = selectedThemeList?.map { list -> list.themeId  }

                Router.build(RouterPath.FUNCTION_AI_GENERATOR_COLLECTION_DETAIL)
                    .with("extra_theme_id", it.themeId)
                    .with("init_selected_themes", selectThemeIds)
                    .go(this@AiGeneratorToolActivity)
                analySaEvent(SaConstant.event.act_aigc_click_value)
            }

        }
        mBinding.themeDetailAdd.setOnClickListener {
            Router.build(RouterPath.FUNCTION_AI_GENERATOR_SELECT_THEME)
                .with("extra_theme_ids", mThemeAdapter?.getThemeIdList())
                .go(this@AiGeneratorToolActivity)
            analySaEvent(SaConstant.event.act_aigc_click_value)
        }

        mBinding.imageRatioFaq.setOnClickListener {
            analySaEvent(SaConstant.event.act_aigc_click_value)
            WebOperatorUtils.goToQuestion(this@AiGeneratorToolActivity)
        }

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
        mRatioAdapter?.setOnItemClickListener { _, view, position ->
            mRatioAdapter?.setSelectPosition(position)
            // The generate info is updated only when the tapped ratio item has a recommendedRatio.
            // The selection highlight moves either way.
            mRatioAdapter?.data?.getOrNull(position)?.recommendedRatio?.let {
                mViewModel?.updateGenerateInfo(makeGenerateInfo()?.also { info ->
                    info.ratioInfo = it
                })
            }
        }
        // Any scroll state change of the style list refreshes the bottom-right ad state as
        // focused.
        mBinding.imageTypeRecycleView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateBottomRightAdState(hasFocus = true)
            }
        })
        // swallow clicks so they do not reach the views underneath
        mBinding.llSelectContentContainer.setOnClickListener {

        }
        initCreateCoinCost()
        mBinding.themeDetailFaq.visibility = View.GONE
        mBinding.imageRatioFaq.visibility = View.GONE
        // The launch time is stored only on the first launch of the day for a non-pro user.
        if (firstLaunchTodayForNoneProUser()) {
            AppPref.setLastAiLaunchTime(applicationContext, TimeUtils.getNowMills())
        }
        // The red dot shows only when the flag is true and the AIGC page is not currently open.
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
     * While the keyboard is up, the create button and the ad view are hidden and the sample list
     * is shown in their place.
     */
    override fun keyBoardShow(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        updateBottomRightAdState(true)
        mBinding.bottomLayout.llImgCreate.visibility = View.GONE
        mBinding.fmAdview.visibility = View.GONE
        showSampleView()
    }

    override fun keyBoardHide(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        hiddenSampleView()
        // The create button comes back 50 ms after the keyboard hides. The finishing/destroyed
        // check stops the delayed runnable from touching views of an activity that has already
        // gone.
        mBinding.bottomLayout.llImgCreate.postDelayed({
            if (!isFinishing() && !isDestroyed) {
                updateBottomRightAdState(hasFocus = false)
                mBinding.bottomLayout.llImgCreate.visibility = View.VISIBLE
            }
        }, 50)
    }

    /**
     * Returning true sends back presses through onBackInvoke, where the guide check below can
     * swallow them.
     */
    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        // While the expand guide is attached to the content container and visible, back is
        // consumed here. The page stays open and no "back" event is logged.
        if (homeExpendGuideView != null && mBinding.aiContentContainer.indexOfChild(homeExpendGuideView!!) != -1
            && homeExpendGuideView?.visibility == View.VISIBLE) {
            return
        }
        super.onBackInvoke()
        analySaEvent("back")
    }

    @Subscriber
    fun onAiCreateCountRefreshEvent(event: ua) {
        // The free-info reload runs 3000 ms after the event. It is posted on the root view, so it
        // runs on the main thread.
        mBinding.root.postDelayed({
            mViewModel?.getFreeInfo()
        }, 3000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView, because initView reads mBinding throughout.
        mBinding = ActivityAiGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()
        initData()
        // Each registration here, and the ad load listener added in initView, is undone in
        // onDestroy. Keep both sides in step when adding one.
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)
        EventBus.getDefault().register(this)
        FotorAdManager.getInstance().fetchTextToImageAd(baseContext)

        //标记手动标记AIGC小红点已读
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_generate)
    }

    /**
     * Removing a theme that is not in the list leaves the list unchanged.
     */
    override fun onDeleteViewClick(theme: AiGeneratorToolTheme?) {
        selectedThemeList?.remove(theme)
        val isComplete = selectedThemeList?.size == 0 // 如果全部删除,走Add
        // Once the last theme is removed, the adapter gets the list again through setNewData.
        // Otherwise only a redraw is requested.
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
        guidePromptPrintJob?.cancel()
    }

    override fun onItemStyleClick(position: Int) {
        updateBottomRightAdState(hasFocus = true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored entirely.
        intent ?: return
        handleIntent(intent)

        // fromOnceMore is read only after handleIntent has processed the new intent. When it is
        // false, the current ratio and theme selection are kept.
        if (!fromOnceMore) {
            return
        }
        mViewModel?.recommendRatioList?.value?.let {
            updatePictureRatio(it)
        }
        // The selected themes are emptied before the theme detail is rebuilt from the view model's
        // current value.
        selectedThemeList?.clear()
        updatePictureThemeDetail(mViewModel?.aiGenerationToolTheme?.value)
    }

    override fun onPause() {
        super.onPause()
        isLeave = true
        // The subScore credit balance is recorded on leaving the page. It falls back to 0 when no
        // credit info is loaded.
        leavePageCoinCount = SplashLoader.getInstance().creditInfo?.subScore?:0
    }

    var isLeave = false
    private var leavePageCoinCount = 0
    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag. refreshAiCreateCountAndTime is still called below
        // on every resume.
        if (firstResume.not()){
            firstResume = true
        }else{
            mViewModel?.refreshAiCreateCountAndTime()
        }
        mViewModel?.refreshAiCreateCountAndTime()
        updateProMark()
        showHomeBottomRightAd()
    }

    override fun onSubscribeStateChanged() {
        Log.d("AiGeneratorToolActivity", "onSubscribeStateChanged() called")
        mTypeAdapter.notifyDataSetChanged()
        mMoreTypeAdapter.notifyDataSetChanged()
        updateProMark()
        // lifecycleScope cancels this 3000 ms delayed refresh if the activity is destroyed first.
        lifecycleScope.launch {
            delay(3000)
            mViewModel?.refreshAiCreateCountAndTime()
        }
        val pendingSubscribePro = getPendingSubscribePro()
        val proUser = SubscribeManager.getInstance().isProUser
        // The pending choice is applied only when a subscribe attempt was pending and the user is
        // now pro. An open selection view is closed; otherwise the style at the pending position
        // is selected.
        if (pendingSubscribePro && proUser) {
            if (mBinding.typeSelectView.visibility == View.VISIBLE) {
                showOrHiddenSelectView(false)
            } else {
                selectItemStyle(getPendingSubscribePosition())
            }
        }
    }

}
