/*
 * Runs the text-to-image generator screen, where the user writes a prompt and picks a style tab
 * and type, themes, an aspect ratio and an image count, then submits the job. onCreate inflates
 * the binding and then calls initView, initObserver and initData in that order: initView builds
 * the adapters, initObserver fills them from view-model and credit LiveData, and initData reads
 * the launch intent and starts the loads. The shared selection state is selectedType,
 * selectedStyle against confirmedStyle, selectedThemes and selectedRatio, seeded from the initial*
 * fields taken from the intent. A generate tap runs submitToGenerator, then handleGenerate for the
 * VIP and credit checks, then submitGeneration, which fills submitBean. The submit result opens a
 * single or a multi-result detail screen.
 */
package com.caldebex.goart.aigenerator.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.view.AiTextStyleItemFragment
import com.caldebex.fotor.aigc.view.AiTextStyleTabAdapter
import com.caldebex.fotor.aigc.view.AigcActivityAct
import com.caldebex.fotor.aigc.view.CommonAiGenerateActivity
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.utils.EventTracker
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolChannel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.viewmodel.AiGeneratorToolPresenter
import com.caldebex.goart.aigenerator.viewmodel.AiGeneratorToolViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiGeneratorToolBinding
import com.tradplus.ads.GoArtAiCreateCountRefreshEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Acts as the listener for the sample/history fragments, the presenter, the theme chips, the theme
 * and style picker fragments and subscription changes, so most user choices come back here as
 * callbacks.
 */
class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.Listener,
    AiGeneratorToolPresenter.GeneratorEventListener, AiGeneratorToolThemeAdapter.Listener, AiSelectThemeFragment.Listener,
    SubscribeManager.SubscribeStateListener, AiTextStyleItemFragment.OnPopStyleItemClicklistener {

    /**
     * Assigned in onCreate before any init method runs; any earlier access throws because the
     * property is lateinit.
     */
    lateinit var binding: ActivityAiGeneratorToolBinding
    /**
     * Only written here, to false, in the delayed keyboard-hidden callback.
     */
    private var isAnimating = false
    /**
     * The style tab whose types the type list currently shows. Plain tab clicks change it without
     * confirming it.
     */
    private var selectedStyle: AIText2ImgStyleResp? = null
    /**
     * The style whose title and id go into the submit bean and the generate click tracking. It is
     * copied from selectedStyle only when a tab is chosen with isChecked or when a type is picked
     * in updateSelectType.
     */
    private var confirmedStyle: AIText2ImgStyleResp? = null

    /**
     * Records whether onResume has already run once.
     */
    private var firstResume = false
    /**
     * Credit multiplier read by loadCreditRatio, default 1. handleGenerate needs generatorNum ×
     * picCount credits, so 4 images with a ratio of 2 need 8.
     */
    private var picCount = 1
    private var pendingIndex = -1
    /**
     * handleIntent must run before the loads so the initial* fields exist when the LiveData
     * results are applied. The prompt is set last, and its TextWatcher updates the counter and the
     * clear button.
     */
    fun initData() {
        handleIntent(intent)

        SplashLoader.instance.loadData(mViewModel?.throwableObserver, "textToImage")
        mViewModel?.loadToolData("textToImage")
        mViewModel?.loadHistoryFromDisk()
        setPromptText(initialContent)
    }

    /**
     * Called from initData and from onNewIntent. initialContent and the flags are overwritten each
     * time, but the bundle values only replace the initial* fields when a bundle is present, so a
     * later intent without one keeps the earlier values.
     */
    private fun handleIntent(intent: Intent) {
        initialContent = intent.getStringExtra("content")
        val bundle = intent.getBundleExtra("bundle")
        fromOnceMore = intent.getBooleanExtra("from_once_more", false)
        launchFrom = intent.getStringExtra("launch_from") ?: ""
        workId = intent.getStringExtra("workId") ?: ""
        if (bundle != null) {
            initialType = bundle.getParcelable<AiGeneratorToolType>("type")
            initialThemes = bundle.getParcelableArrayList("theme_list")
            initialRatio = bundle.getParcelable<AiGeneratorToolRatio>("ratio")
            initialChannel = bundle.getParcelable<AiGeneratorToolChannel>("channel")
        }
        // A once-more launch that carries no type id gets an empty type from the view model
        // instead, so a type is always present on that path.
        if (initialType?.id == null && fromOnceMore) {
            initialType = mViewModel?.emptyType(true)
        }
        // Entry tracking receives launchFrom before it is normalized below, so it sees the raw
        // value from the intent.
        EventTracker.trackToolEnter(launchFrom, "ai_generator")
        // Any source outside these five values is rewritten to "scheme", for example "home"
        // becomes "scheme". The analytics event below and all later tracking therefore see only
        // six possible values.
        if (launchFrom != "evolve" && launchFrom != "once_more" && launchFrom != "album"
            && launchFrom != "shop_generate" && launchFrom != "gallery_ai_generate"
        ) {
            launchFrom = "scheme"
        }
        // A top-level "type" extra takes precedence over the type found in the bundle.
        if (intent.hasExtra("type")) {
            initialType = intent.getParcelableExtra<AiGeneratorToolType>("type")
        }
        Analytics.logEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_generate", "location" to launchFrom)
        )
        PreferenceUtils.onAiGeneratorEntered()
    }

    /**
     * Wires the presenter and every LiveData observer. Observers bound to this lifecycle only
     * receive values once the activity is started, which is after onCreate has finished and
     * initData has filled the initial* fields.
     */
    fun initObserver() {
        presenter = AiGeneratorToolPresenter(this)
        presenter?.setListener(this)
        // Picks the starting tab. With an initial type, the index is the last tab whose style list
        // contains that id, or 1 if none does. With a single tab the index is 0 and the type panel
        // page is also set to 0. Otherwise tab 1 is chosen. selectStyleTab then confirms the tab
        // and selects its default type.
        mViewModel?.aiTextStylesLiveData?.observe(this, { list ->
            styleTabAdapter?.setNewData(list)
            var index = 0
            if (initialType != null) {
                index = 1
                mViewModel?.aiTextStylesLiveData?.value?.forEachIndexed { tabIndex, aiText2ImgStyleResp ->
                    aiText2ImgStyleResp.styleList?.let {
                        it.forEach {
                            if (initialType!!.id == it.id) {
                                index = tabIndex
                            }
                        }
                    }
                }
            } else if (list.size == 1) {
                setStyleIndex(0)
            } else {
                index = 1
            }
            selectStyleTab(index, isChecked = true)

        })

        // launchWhenResumed holds the UI update until the activity is resumed. Passing true forces
        // refreshCreditHint to recompute even when the credit tip is already visible.
        SplashLoader.instance.creditInfoLiveData
            .observe(
                this,
                { creditInfoResp ->
                    lifecycleScope.launchWhenResumed {
                        binding.titleBar.reditsCount.setText((creditInfoResp?.subScore ?: 0).toString())
                        refreshCreditHint(true)
                    }
                }
            )
        mViewModel?.recommendRatioList?.observe(this, { list ->
            applyRatios(list)
        })
        mViewModel?.aiGenerationToolTheme?.observe(this, { list ->
            applyThemeChildren(list)
        })
        // Values of zero or less show "-". The plus control is disabled at the maximum and the
        // minus control at 1; for example, with a maximum of 4 and a value of 4, only minus stays
        // enabled. The cost text and credit hint then follow the new count.
        mViewModel?.generatorNum?.observe(this, {
            binding.bottomLayout.tvGenerateNum.text = if (it <= 0) "-" else it.toString()
            binding.bottomLayout.flAddNumber.isEnabled = it != getMaxGenCount()
            binding.bottomLayout.ivGenerateNumAdd.isEnabled = it != getMaxGenCount()
            binding.bottomLayout.flSubNumber.isEnabled = it != 1
            binding.bottomLayout.ivGenerateNumSub.isEnabled = it != 1
            updateCreateTips()
            refreshCreditHint()
        })

        // Maps view-model status codes from the count buttons to toasts. Any other value shows
        // nothing.
        mViewModel?.generatorNumState?.observe(this, {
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
        })

        // Keeps the latest history list for the sample panel and for submitGeneration, which
        // appends the prompt to it.
        mViewModel?.loadHistoryObserver?.observe(this, {
            historyList = it
        })

        mViewModel?.throwableObserver?.observe(this, { handleError(it) })
        mViewModel?.showLoadingDialog?.observe(this, {
            if (it) showLoadingDialog() else hideLoadingDialog()
        })
        // An empty result shows a failure toast. A single result opens the single-detail flow
        // through the view model. Several results open the multi-result detail screen with the
        // last submitted bean and the current mix-channel flag.
        mViewModel?.submitObserver?.observe(
            this,
            { result: List<AiGeneratorSubmitResp> ->
                hideLoadingDialog()
                if (result.isEmpty()) {
                    ToastUtils.showShort(R.string.aigc_home_failed_toast)
                } else {
                    if (result.size == 1) {
                        mViewModel?.goSignleDetail(
                            _this,
                            result,
                            selectedType,
                            selectedRatio,
                            null,
                            launchFrom
                        )
                    } else {
                        hideLoadingDialog()
                        hideLoadingDialog()
                        val submitBean = mViewModel?.lastSubmitBean
                        AiCreativeDetailV2Activity.launch(
                            this,
                            result as ArrayList<AiGeneratorSubmitResp>,
                            submitBean,
                            selectedType,
                            selectedRatio,
                            null,
                            launchFrom,
                            isMixChannel = isMixChannel()
                        )
                    }
                }
            })
        // A fetch failure hides the loader and shows the one-button network error dialog, whose OK
        // closes this screen.
        mViewModel?.fetchError?.observe(this) {
            hideLoadingDialog()
            showNetError()
        }

        refreshCreateTips()
    }

    /**
     * Builds every view and adapter. setupStyleTabs runs at the end, so the style tab adapter
     * exists before initObserver fills it.
     */
    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    fun initView() {
        // This flag is cleared on every open of the screen.
        SPUtils.getInstance().put("key_show_new_aigc_text", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_generate)
        binding.titleBar.activityView.setOnClickListener {
            AigcActivityAct.launch(this)
            trackGenerationClick("activity")
        }
        binding.selectThemeTopTab.setIndicatorColors(
            intArrayOf(
                Color.parseColor("#FF7AF7B4"),
                Color.parseColor("#FF7A99F5")
            )
        )
        // FastClickUtils.safeClick gates repeated taps. While the keyboard is up, the first press
        // only hides the keyboard, and a second press is needed to leave the screen.
        binding.titleBar.backButton.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    hideKeyboard()
                    return@setOnClickListener
                }
                onBackPressed()
            }

        }
        // The clear button starts disabled and greyed. The TextWatcher enables it once the prompt
        // is not empty.
        setClearButtonEnabled(false)

        binding.bottomLayout.layoutPro.setOnClickListener {
            trackGenerationClick("fotor_pro")
            launchSubscribeActivity(locationEvent = "ai_generated_top_btn")
        }
        binding.bottomLayout.joinBtn.setOnClickListener {
            trackGenerationClick("fotor_pro")
            launchSubscribeActivity(locationEvent = "ai_generated_top_btn")
        }

        // 17 is the length of "Please Recharge>>", so the colour and underline spans cover exactly
        // that suffix. refreshCreditHint later replaces this whole text with the resource strings.
        binding.bottomLayout.creditNotEnoughText.text =
            SpannableString("Insufficient points, will use the low-speed channel to generate, " + "Please Recharge>>").apply {
                indexOf("Please Recharge>>").run {
                    if (this > -1) {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#2C7DFA")),
                            this,
                            this + 17,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            UnderlineSpan(),
                            this,
                            this + 17,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

        binding.bottomLayout.creditTipsLayout.setOnClickListener {
            CreditsActivity.launch(_this, false, "AI_Generate_recharge")
            trackGenerationClick("recharge")
        }

        binding.titleBar.creditCountLottie.setFailureListener {

        }
        // Limits the characters this counter animates through to the ten digits, which covers the
        // integer credit text set by the credit observer.
        binding.titleBar.reditsCount.setCharacterLists("0123456789")
        // VIP users go to the credits page and everyone else goes to the subscription page.
        binding.titleBar.llCredits.setOnClickListener {
            trackGenerationClick("my_credits")
            if (SubscribeManager.getInstance().isVip) {
                CreditsActivity.launch(_this, false, "home_credits")
            } else {
                launchSubscribeActivity(locationEvent = "ai_generated_top_btn")
            }
        }
        binding.titleBar.flGallery.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                trackGenerationClick("gallery")
                AiGalleryActivity.launch(this, "text")
            }
        }
        // The view model checks the limits for the plan type and reports a refused step through
        // generatorNumState, which shows the matching toast.
        binding.bottomLayout.flAddNumber.setOnClickListener {
            mViewModel?.addGeneratorNum(planType)
        }

        binding.bottomLayout.flSubNumber.setOnClickListener {
            mViewModel?.subGeneratorNum()
        }

        // isFastClick drops rapid repeat taps. The click is tracked with the confirmed style id
        // before validation runs.
        binding.bottomLayout.llImgCreate.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            trackGenerationClick("generate", modelId = confirmedStyle?.id)
            submitToGenerator()
        }
        // Turning off horizontal scrolling and lifting the line cap lets long prompts wrap over
        // many lines.
        binding.inputDesc.setHorizontallyScrolling(false)
        binding.inputDesc.maxLines = Int.MAX_VALUE
        binding.inputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each edit updates the counter, passes the text to the examples fragment, toggles the
            // clear button and clears any error state shown by a failed submit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                setPromptCount(content.length)
                sampleFragment?.setInputContent(content)
                setClearButtonEnabled(content.isNotEmpty())
                setInputError(false)
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        // Returning false lets the default IME action handling run after the keyboard is hidden.
        binding.inputDesc.setOnEditorActionListener { view, actionId, event ->
            LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
            }
            false
        }
        // While a finger is on the prompt field, the parent may not intercept, so the field
        // scrolls its own text instead of the outer scroll view. ACTION_UP gives interception
        // back. Returning false keeps normal EditText touch handling.
        binding.inputDesc.setOnTouchListener { view, motionEvent ->
            if (view!!.id == R.id.input_desc) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (motionEvent!!.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            false
        }

        // Clearing the text also triggers the TextWatcher. The explicit count reset sets the
        // counter to 0 either way.
        binding.inputClearBtn.setOnClickListener {
            binding.inputDesc.setText(null)
            setPromptCount(0)
        }
        // Opens the style help dialog through showFaqDialog, which does not use the title and
        // content strings looked up here.
        binding.imageTypeFaq.setOnClickListener {
            val title = getString(R.string.ai_image_type_faq_title)
            val content = getString(R.string.ai_image_type_faq_content)
            showFaqDialog(title, content)
        }
        initStyleRecyclerView()
        binding.imageTypeMore.setOnClickListener {
            showTypePanel()
        }

        binding.themeDetailFaq.setOnClickListener {
            val title = getString(R.string.ai_image_theme_faq_title)
            val content = getString(R.string.ai_image_theme_faq_content)
            showFaqDialog(title, content)
        }
        binding.themeDetailRecycleView.layoutManager = LinearLayoutManager(this)
        (binding.themeDetailRecycleView.layoutManager as LinearLayoutManager).orientation =
            RecyclerView.HORIZONTAL

        // ensureDefaultTheme runs before the first setNewData, so the chip list starts with at
        // least the default placeholder.
        themeAdapter = AiGeneratorToolThemeAdapter()
            .also { themeAdapter ->
                themeAdapter.setListener(this)
                ensureDefaultTheme()
                themeAdapter.setNewData(selectedThemes)
            }
        binding.themeDetailRecycleView.adapter = themeAdapter
        binding.themeDetailRecycleView.addItemDecoration(
            CommonDecoration1(SizeUtils.dp2px(0f), SizeUtils.dp2px(0f))
        )

        // Only the placeholder item, with id "0", opens the theme panel. A failed cast or a bad
        // position is caught and printed.
        themeAdapter?.setOnItemClickListener { _, _, position ->
            try {
                val item = themeAdapter?.data?.get(position) as AiGeneratorToolTheme?
                if (item?.id == "0") {
                    showThemePanel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        binding.themeDetailAdd.setOnClickListener {
            showThemePanel()
        }

        binding.imageRatioFaq.setOnClickListener {
            val title = getString(R.string.ai_image_ratio_faq_title)
            val content = getString(R.string.ai_image_ratio_faq_content)
            showFaqDialog(title, content)
        }
        binding.imageRatioRecycleView.layoutManager = LinearLayoutManager(this)
        (binding.imageRatioRecycleView.layoutManager as LinearLayoutManager).orientation =
            RecyclerView.HORIZONTAL
        ratioAdapter = AiGeneratorToolRatioAdapter().also { ratioAdapter ->
            binding.imageRatioRecycleView.adapter = ratioAdapter
        }
        binding.imageRatioRecycleView.addItemDecoration(
            CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(10f))
        )
        // Single selection: clears the flag on the previous ratio, sets it on the tapped one, then
        // redraws the whole list.
        ratioAdapter?.setOnItemClickListener { _, _, position ->
            selectedRatio?.isSelected = false
            selectedRatio = ratioAdapter?.data?.get(position) as AiGeneratorToolRatio?
            selectedRatio?.isSelected = true
            ratioAdapter?.notifyDataSetChanged()
        }

        // Setting a listener makes the container clickable, so taps on its empty area are consumed
        // and do not reach the views behind it.
        binding.llSelectContentContainer.setOnClickListener {

        }
        loadCreditRatio()
        binding.themeDetailFaq.visibility = View.GONE
        binding.imageRatioFaq.visibility = View.GONE
        // Only stores the launch time, and only on a non-VIP user's first launch of the day; later
        // launches that day fail the check.
        if (shouldShowDailyPrompt()) {
            AppPref.setLastAiLaunchTime(applicationContext, TimeUtils.getNowMills())
        }
        // The dot shows only when the helper reports new content and hasUnread() returns false;
        // every other combination hides it.
        MessageHelper.instance.hasNewLiveData().observe(this, {
            binding.titleBar.hasNew.visibility =
                if (!it || MessageHelper.hasUnread()) View.GONE else View.VISIBLE
        })
        setupStyleTabs()
    }

    /**
     * The initial* fields hold the choices passed in the launch intent. They are not cleared after
     * use, so later list updates keep matching against them.
     */
    private var initialContent: String? = null
    private var initialType: AiGeneratorToolType? = null
    private var initialThemes: ArrayList<AiGeneratorCreativeTag>? = null
    private var initialRatio: AiGeneratorToolRatio? = null
    private var initialChannel: AiGeneratorToolChannel? = null
    private var fromOnceMore = false
    private var themeAdapter: AiGeneratorToolThemeAdapter? = null
    private var ratioAdapter: AiGeneratorToolRatioAdapter? = null
    private var selectedType: AiGeneratorToolType? = null
    /**
     * Once a theme list is built, ensureDefaultTheme keeps it non-empty; the placeholder with id
     * "0" appears only when it is the sole entry.
     */
    private var selectedThemes: ArrayList<AiGeneratorToolTheme>? = null
    private var selectedRatio: AiGeneratorToolRatio? = null
    /**
     * Read by the count buttons and by trackGenerate, where "free" is reported as "standard".
     */
    private var planType = "free"
    private var presenter: AiGeneratorToolPresenter? = null
    private var isPaused = false
    var styleTabAdapter: AiTextStyleTabAdapter? = null
        private set
    /**
     * Credit balance taken in onPause and exposed through getLeavePageCoinCount.
     */
    private var leavePageCoins = 0

    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private var samplePageListener: ViewPager.OnPageChangeListener? = null

    private var workId: String = ""

    fun getLeavePageCoinCount(): Int {
        return leavePageCoins
    }

    /**
     * The binding must be set before the three init methods. The three registrations here are
     * undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiGeneratorToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initData()
        SubscribeManager.getInstance().registerListener(this)
        sessionReceiver.register(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        sessionReceiver.unRegister(this)
        SubscribeManager.getInstance().unregisterListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Re-reads the new intent and reapplies the current tab's types with default selection. Only
     * once-more intents go on to reapply ratios and rebuild the theme selection from the new
     * initial themes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        handleIntent(intent)
        applyStyleTypes(selectedStyle?.styleList, true)
        if (!fromOnceMore) {
            return
        }
        mViewModel?.recommendRatioList?.value?.let { applyRatios(it) }
        selectedThemes?.clear()

        applyThemeChildren(mViewModel?.aiGenerationToolTheme?.value)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // A missing credit record is stored as 0.
        leavePageCoins = SplashLoader.instance.creditInfo?.subScore ?: 0
    }

    /**
     * The create count and time are refreshed and the pro card updated on every resume, so changes
     * made on other screens show up here.
     */
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            firstResume = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }
        mViewModel?.refreshAiCreateCountAndTime()
        refreshProState()
    }

    /**
     * The 3-second delay gives the backend time before counts are refreshed. A pro style chosen
     * while non-VIP is applied now if the user became VIP: through the panel path when the picker
     * is open, otherwise through selectItemStyle.
     */
    override fun onSubscribeStateChanged() {
        refreshProState()
        binding.root.postDelayed({
            mViewModel?.refreshAiCreateCountAndTime()
        }, 3000L)
        if (pendingSubscribePro && SubscribeManager.getInstance().isVip) {
            if (binding.typeSelectView.visibility == View.VISIBLE) {
                applyStyleSelection(pendingSubscribePosition)
            } else {
                selectItemStyle(pendingSubscribePosition)
            }
        }
    }

    /**
     * Result code 0 refreshes counts after 3 seconds and reloads the credit ratio. Code 4 only
     * reloads the ratio, and other codes are ignored.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, resultCode: Int) {
            when (resultCode) {
                0 -> {
                    binding.root.postDelayed({
                        mViewModel?.refreshAiCreateCountAndTime()
                    }, 3000)
                    loadCreditRatio()
                }
                4 -> {
                    loadCreditRatio()
                }
                else -> {}
            }
        }
    }

    /**
     * VIP users lose the pro card and the credit tip is left to refreshCreditHint. Non-VIP users
     * see the card with the credit tip hidden, and the button label depends on whether they have
     * subscribed before.
     */
    fun refreshProState() {
        if (SubscribeManager.getInstance().isVip) {
            binding.bottomLayout.layoutPro.visibility = View.GONE
        } else {
            binding.bottomLayout.layoutPro.visibility = View.VISIBLE
            binding.bottomLayout.creditTipsLayout.visibility = View.GONE
            binding.bottomLayout.proCardTitle.setTextColor(Color.parseColor("#71FD75"))
            binding.bottomLayout.proCardTitle.setGradientColors(
                Color.parseColor("#52EDEA"),
                Color.parseColor("#71FD75")
            )
            if (SubscribeManager.getInstance().hasSubscribed()) {
                binding.bottomLayout.joinBtn.setText(R.string.subscribe_guide_edit_button)
            } else {
                binding.bottomLayout.joinBtn.setText(R.string.saved_fotor_pro_title)
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackGenerationClick("back")
    }

    /**
     * Clearing focus before hiding the keyboard keeps the field from taking the keyboard back at
     * once.
     */
    fun hideKeyboard() {
        binding.inputDesc.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    private fun isFirstAiLaunchToday(): Boolean {
        val lastTime = AppPref.getLashAILaunchTime(this)
        return !TimeUtils.isToday(lastTime)
    }

    /**
     * For a non-empty list whose first id is not "0", the default is the first non-pro type, or
     * index 0 if every type is pro; for example, [pro, pro, free] selects index 2. setTypeList may
     * then move the selection to the initial type, and the list scrolls to the selected item.
     */
    private fun applyStyleTypes(list: List<AiGeneratorToolType>?, isDefaultSelect: Boolean) {
        list?.let {
            var types = list
            if (list.isNotEmpty() && list[0].id != "0") {
                // first non-pro type, or the first type if all are pro
                var index = list.indexOfFirst { !it.isPro }
                if (index < 0) {
                    index = 0
                }
                if (isDefaultSelect) {
                    list[index].isSelected = true
                    selectedType = list[index]
                }
                types = ArrayList(list).toList()
            }
            setTypeList(types)


            if (!mTypeAdapter?.data.isNullOrEmpty()) {
                smoothScrollToMiddle(
                    binding.imageTypeRecycleView,
                    findSelectedTypeIndex(mTypeAdapter)
                )
            }
        }
    }

    /**
     * Called by the cancel button and by an outside tap with the ids captured when the panel
     * opened, so the selection is rebuilt from those ids. Flags are reset across every theme
     * group, the matches become selectedThemes, the fragments are detached and the panel closes.
     * The top tab is reset 200 ms later.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun confirmThemeSelection(
        selectedIds: ArrayList<String>,
        selectedItems: ArrayList<AiGeneratorToolTheme>,
    ) {
        mViewModel?.aiGenerationToolTheme?.value?.forEach {
            it.children?.forEach { theme ->
                if (selectedIds.contains(theme.id)) {
                    theme.isSelected = true
                    selectedItems.add(theme)
                } else {
                    theme.isSelected = false
                }
            }
        }
        selectedThemes = selectedItems
        ensureDefaultTheme()
        themeAdapter?.setNewData(selectedThemes)
        themeAdapter?.notifyDataSetChanged()
        themeFragments.forEach { it.setListener(null) }
        themeFragments.clear()
        binding.aiSelectThemeViewPager.adapter?.notifyDataSetChanged()
        toggleTypePanel(false)
        //复位
        binding.selectThemeTopTab.postDelayed({
            binding.selectThemeTopTab.setCurrentTab(0)
        }, 200)
    }

    /**
     * While initialType is set, any list containing that id moves the selection onto it, so a tab
     * holding the launch type keeps that type preselected.
     */
    private fun setTypeList(list: List<AiGeneratorToolType>) {
        if (initialType != null) {
            for (type in list) {
                if (initialType?.id == type.id) {
                    selectedType?.isSelected = false
                    type.isSelected = true
                    selectedType = type
                    break
                }
            }
        }
        mTypeAdapter?.setNewData(list.ifEmpty { emptyList() })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun hideTypeSelector(from: String?) {
        toggleTypePanel(false)
    }

    /**
     * Keeps selectedThemes non-null and non-empty: [] becomes [default], and ["0", A] becomes [A].
     * The add button is hidden while the placeholder is the head, because tapping the placeholder
     * already opens the panel. defaultTheme() must not return null because of the !!.
     */
    private fun ensureDefaultTheme() {
        if (selectedThemes == null) {
            selectedThemes = ArrayList()
        }
        if (selectedThemes?.size == 0) {
            selectedThemes?.clear()
            selectedThemes?.let {
                it.add(mViewModel?.defaultTheme()!!)
            }
        } else if (selectedThemes?.size!! > 1 && selectedThemes?.get(0)?.id == "0") {
            selectedThemes?.removeAt(0)
        }
        binding.themeDetailAdd.visibility = if (selectedThemes?.get(0)?.id == "0") {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Skips recomputation when the tip is already visible unless forced. The cost is the image
     * count (or the default) times the selected type's operator credits (or 1); for example, 4 × 2
     * = 8 against 5 credits shows the tip for VIP users. Zero credits and too few credits get
     * different lead-in texts.
     */
    fun refreshCreditHint(isResume: Boolean = false) {
        if (binding.bottomLayout.creditTipsLayout.visibility == View.VISIBLE && !isResume) {
            return
        }
        val generateCount =
            (mViewModel?.generatorNum?.value ?: getDefaultGenCount()) * (selectedType?.operatorModel?.credits
                ?: 1)
        val creditInfo = SplashLoader.instance.creditInfo
        val credits = creditInfo?.subScore ?: 0

        binding.bottomLayout.creditTipsLayout.visibility =
            if (SubscribeManager.getInstance().isVip && generateCount > credits) View.VISIBLE else View.GONE
        val startText = if (credits == 0) {
            getString(R.string.ai_tools_text_no_credits)
        } else {
            getString(R.string.ai_tools_text_no_more_credits)
        }
        val endText = getString(R.string.ai_tools_text_recharge)
        val noCredits = startText + endText
        binding.bottomLayout.creditNotEnoughText.text =
            SpannableString(noCredits).apply {
                val start = indexOf(endText)
                if (start > -1) {
                    setSpan(
                        ForegroundColorSpan(getColor(R.color.fotor_blue)),
                        start,
                        start + endText.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
    }

    /**
     * Returns -1 for a missing or empty adapter, and 0 when no item is flagged selected.
     */
    private fun findSelectedTypeIndex(mTypeAdapter: AiGeneratorToolTypeAdapter?): Int {
        if (mTypeAdapter == null || mTypeAdapter.data.isEmpty()) return -1
        var selectedIndex = 0
        for (index in 0 until mTypeAdapter.data.size) {
            if ((mTypeAdapter.data[index] as AiGeneratorToolType).isSelected) {
                selectedIndex = index
                break
            }
        }
        return selectedIndex
    }

    private fun shouldShowDailyPrompt(): Boolean {
        return isFirstAiLaunchToday() && !SubscribeManager.getInstance().isVip
    }

    /**
     * The mix-channel flag is reset first so an earlier choice does not carry over. For VIP users,
     * 0 credits shows a dialog that submits normally, and 1 to needCredits−1 shows a dialog that
     * submits on the mix channel; with 2 images and picCount 2, 3 credits takes the mix path.
     * Non-VIP users get the subscription page for pro types. Without enough credits they get the
     * recharge dialog when their balance is known and not zero, and the subscription page
     * otherwise.
     */
    private fun handleGenerate(content: String) {
        setMixChannel(false)
        val creditInfo = SplashLoader.instance.creditInfo
        val needCredits = (mViewModel?.generatorNum?.value ?: getDefaultGenCount()) * picCount
        val credits = creditInfo?.subScore ?: 0
        if (SubscribeManager.getInstance().isVip) {
            if (credits == 0) {
                showGenerateMixChannelDialog(true, {
                    setMixChannel(false)
                    submitGeneration(content)
                }) {
                    CreditsActivity.launch(_this, false, "aigc_popup")
                }
            } else if (credits in 1 until needCredits) {
                showGenerateMixChannelDialog(false, {
                    setMixChannel(true)
                    submitGeneration(content)
                }) {
                    CreditsActivity.launch(_this, false, "aigc_popup")
                }
            } else {
                submitGeneration(content)
            }
        } else {

            if (selectedType?.isPro == true) {
                launchSubscribeActivity(locationEvent = "ai_face_homepopup")
                return
            }
            if (credits >= needCredits) {
                submitGeneration(content)
            } else {
                trackGenerationClick("generate", "others")
                if (creditInfo != null && creditInfo.subScore != 0) {
                    showCoinRechargeDialog()
                } else {
                    launchSubscribeActivity(locationEvent = "ai_face_homepopup")
                }
            }
        }
    }

    /**
     * historyList must already be loaded because of the !!. The same submitBean instance is reused
     * for every submission, and the prompt is added to history before the request is sent.
     */
    private fun submitGeneration(content: String) {
        showLoadingDialog()
        historyList = mViewModel?.addAiHistory(historyList!!, binding.inputDesc.text.toString())
        submitBean.workId = workId
        submitBean.content = content
        submitBean.operatorModelName = confirmedStyle?.title
        submitBean.operatorModelId = confirmedStyle?.id
        submitBean.customAppName = "fotorApp"
        // Type id "0" sends no template id.
        if (selectedType?.id != "0") {
            submitBean.templateId = selectedType?.id
        }
        // Labels are sent only for real themes, not the lone placeholder. Themes without a title
        // are skipped.
        if (selectedThemes != null && selectedThemes?.size!! > 0 && selectedThemes?.get(0)?.id != "0") {
            val tags = ArrayList<AiGeneratorSubmitTag>()
            selectedThemes?.forEach { theme ->
                theme.title?.let { title ->
                    mViewModel?.newAiGeneratorSubmitTag(theme.superId, theme.id, title)?.let { tags.add(it) }
                }
            }
            submitBean.labelList = tags
        }
        try {
            // A missing count becomes 0 and is then raised to 1, so at least one picture is always
            // requested.
            submitBean.pictureNums = (mViewModel?.generatorNum?.value ?: 0).coerceAtLeast(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        submitBean.whProportion = selectedRatio?.id
        mViewModel?.submitAiGenerator(submitBean)
    }

    private fun launchSubscribeActivity(locationEvent: String) {
        launchSubscribePage(locationEvent, "ai_generate")
    }

    /**
     * The count falls back to the default when generatorNum has no value yet.
     */
    private fun trackGenerate(status: String?) {
        EventTracker.trackGenerateResult(
            if (planType == "free") "standard" else "fast",
            (mViewModel?.generatorNum?.value ?: getDefaultGenCount()).toString(),
            status,
            false,
            false,
        )
    }

    private fun showCoinRechargeDialog() {
        trackGenerate("error_coins_amounts_exhausted")
        Session.isTouristLogin()
        DialogShowUtils.showAiCreateCoinRechargeDialog(this, "ai_generate")
    }

    /**
     * The open ad is preloaded before validation. The prompt is trimmed, so whitespace alone
     * counts as empty; over 2000 characters (the same limit at which the counter turns red) gets a
     * toast; only a valid prompt reaches handleGenerate.
     */
    private fun submitToGenerator() {
        hideKeyboard()
        OpenAdManager.instance.load(applicationContext)
        val content = binding.inputDesc.text?.toString()?.trim()?.toString()
        if (content.isNullOrEmpty()) {
            setInputError(true)
            trackGenerate("error_no_prompt")
            trackGenerationClick("generate", "others")
            return
        }
        if (content.length > 2000) {
            ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
            trackGenerate("error_prompt_extra_long")
            trackGenerationClick("generate", "others")
            return
        }
        handleGenerate(content)
    }

    /**
     * In error mode the device vibrates for 100 ms, the hint turns red and the input shakes ±5 dp.
     * repeatCount 2 plays the 150 ms shake three times, about 450 ms in all. Calling it with false
     * restores the normal hint colour and border.
     */
    private fun setInputError(errorMode: Boolean) {
        if (errorMode) VibrateUtils.vibrate(100L)
        binding.inputDesc.setHintTextColor(Color.parseColor(if (errorMode) "#FFFF4460" else "#666666"))
        if (errorMode) {
            ObjectAnimator.ofFloat(
                binding.inputLayout,
                View.TRANSLATION_X,
                -5.dp(),
                5.dp(),
                0f
            ).apply {
                duration = 150
                repeatCount = 2
            }.run { start() }
        }
        binding.inputLayout.setBackgroundResource(if (errorMode) R.drawable.bg_aigc_input_bord_error else R.drawable.bg_aigc_input_bord)
    }

    private fun setClearButtonEnabled(enabled: Boolean) {
        binding.inputClearBtn.isEnabled = enabled
        if (!enabled) {
            binding.inputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    /**
     * A ratio matching the initial ratio is selected. Otherwise the first ratio is selected, but
     * only if none has been selected yet. An empty list still reaches the adapter.
     */
    private fun applyRatios(list: List<AiGeneratorToolRatio>?) {
        list ?: return
        if (list.isNotEmpty()) {
            if (initialRatio != null) {
                list.forEach {
                    if (it.id == initialRatio?.id) {
                        selectedRatio = it
                        it.isSelected = true
                    }
                }
            }
            if (selectedRatio == null) {
                selectedRatio = list[0]
                selectedRatio?.isSelected = true
            }
        }
        ratioAdapter?.setNewData(list)
    }

    /**
     * Does nothing unless the intent carried themes. Each child whose id equals an initial tag id
     * is added to selectedThemes, then the list is normalized and redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applyThemeChildren(list: List<AiGeneratorToolTheme>?) {
        list ?: return
        if (initialThemes != null) {
            list.forEach { ittotal ->
                ittotal.children?.forEach {
                    initialThemes?.forEach { tag ->
                        if (tag.tagId == it.id) {
                            selectedThemes?.add(it)
                        }
                    }
                }
            }
            ensureDefaultTheme()
            themeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The style picker page opened by showTypePanel. It starts at 1 and becomes 0 when there is a
     * single style tab.
     */
    private var styleIndex = 1
    fun setStyleIndex(index: Int) {
        styleIndex = index
    }

    override fun getStyleRecyclerView(): RecyclerView {
        return binding.imageTypeRecycleView
    }

    private val submitBean = AiGeneratorSubmitBean()
    /**
     * 510 and the 504–506 group both refresh counts and show the no-credits toast, but are tracked
     * with different reasons. 603 inserts the server message into the sensitive-input toast. Any
     * other code goes to the default handling and is tracked as "others".
     */
    override fun handleApiExp(apiException: ApiException) {
        when (apiException.code) {
            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                trackGenerationClick("generate", "fast_credits_exhausted")
                return
            }
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                trackGenerationClick("generate", "others")
                return
            }
            "603" -> {
                ToastUtils.showShort(
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message
                    )
                )
                trackGenerationClick("generate", "others")
                return
            }
        }

        super.handleApiExp(apiException)
        trackGenerationClick("generate", "others")
    }

    override fun hideSoftInputed() {
        binding.inputDesc.clearFocus()
    }

    /**
     * A tab click selects the tab without isChecked, so confirmedStyle and the default type stay
     * unchanged until a type is picked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupStyleTabs() {
        binding.recyclerStyleTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        styleTabAdapter = AiTextStyleTabAdapter()
        binding.recyclerStyleTab.adapter = styleTabAdapter

        styleTabAdapter?.setOnItemClickListener { adapter, view, position ->
            selectStyleTab(position)
            styleTabAdapter?.setSelectIndex(position)
        }
    }

    /**
     * With an initial type and isChecked, the first tab containing that id wins.
     * return@forEachIndexed only ends the current tab, and isFind blocks later matches. If no tab
     * contains it, a retired-style toast is shown and the code falls through to the index. The
     * bounds check means index 1 with a single tab changes nothing.
     */
    private fun selectStyleTab(index: Int = 1, isChecked: Boolean = false) {
        val styles = mViewModel?.aiTextStylesLiveData?.value ?: return

        var isFind = false
        if (initialType != null && isChecked) {
            // 在所有 index 中找到初始类型以定位 Tab
            styles.forEachIndexed { i, aiText2ImgStyleResp ->
                aiText2ImgStyleResp.styleList?.forEach {
                    if (it.id == initialType?.id) {
                        if (!isFind) {
                            isFind = true
                            selectedStyle = styles[i]
                            if (isChecked) {
                                confirmedStyle = selectedStyle
                            }

                            styleTabAdapter?.setSelectIndex(i)
                            applyStyleTypes(selectedStyle?.styleList, isDefaultSelect = isChecked)
                        }
                        return@forEachIndexed
                    }
                }

            }
            if (!isFind) {
                ToastUtils.showShort(R.string.style_retired)
            }
        }

        if (!isFind && styles.size > index) {
            selectedStyle = styles[index]
            if (isChecked) {
                confirmedStyle = selectedStyle
            }
            styleTabAdapter?.setSelectIndex(index)
            applyStyleTypes(selectedStyle?.styleList, isDefaultSelect = isChecked)
        }
    }
    private var launchFrom = ""
    /**
     * The generate button is hidden while typing and the sample panel opens.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        binding.bottomLayout.llImgCreate.visibility = View.GONE
        showSamplePanel()
    }

    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }
    /**
     * Resets the tab to the first page and detaches the listener from the examples fragment.
     */
    private fun hideSamplePanel() {
        binding.aiSampleView.visibility = View.GONE
        binding.layoutInputSample.aiSampleTabLayout.setCurrentTab(0)
        sampleFragment?.setListener(null)
    }

    /**
     * The 50 ms delay lets the layout settle after the keyboard closes before the generate button
     * returns.
     */
    override fun onKeyboardHidden(keyboardHeight: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        hideSamplePanel()
        binding.bottomLayout.llImgCreate.postDelayed(
            {
                binding.bottomLayout.llImgCreate.visibility = View.VISIBLE
                isAnimating = false
            },
            50
        )
    }

    /**
     * Album launches always start at one image, whatever count is passed in.
     */
    override fun setDefaultGenNum(count: Int) {
        val launchFrom = intent.getStringExtra("launch_from") ?: ""
        mViewModel?.setDefaultGenNum(if (launchFrom == "album") 1 else count)
    }

    /**
     * A failure is logged and the previous picCount is kept.
     */
    private fun loadCreditRatio() {
        try {
            picCount = (SplashLoader.instance.creditRatio?.aigc ?: 1)
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }
    override fun updateGenerateInfo() {
        updateCreateTips()
        refreshCreditHint(true)
    }
    /**
     * A type with 1 credit, or no operator model, shows the single-credit text; otherwise the
     * count is inserted into the plural text.
     */
    private fun updateCreateTips() {
        val credits = selectedType?.operatorModel?.credits ?: 1
        binding.bottomLayout.creditsResumeText.text =
            if (credits == 1) {
                getString(R.string.aigc_generate_consumes_one)
            } else {
                getString(R.string.aigc_generate_consumes_more, credits.toString())
            }
    }

    /**
     * resource_id is added only for a generate click with no fail reason. It is "-1" for an
     * undefined type, the type id otherwise, or "" with no type. For example, ("generate",
     * "others") sends no resource_id.
     */
    fun trackGenerationClick(
        buttonPosition: String,
        failReason: String? = null,
        modelId: String? = "",
    ) {
        val resourceId = if (
            buttonPosition == "generate" && (failReason == null || failReason.isEmpty())
        ) {
            if (selectedType?.isUndefined == true) "-1" else selectedType?.id ?: ""
        } else {
            null
        }

        val properties = mutableMapOf<String, Any>(
            "button_position" to buttonPosition,
            "number_of_generations" to (mViewModel?.generatorNum?.value ?: getDefaultGenCount()),
            "fail_reason" to (failReason ?: ""),
            "model_id" to (modelId ?: ""),
        ).apply {
            resourceId?.let { put("resource_id", it) }
        }

        Analytics.logEvent("fotor_mobile\$click_up\$AI_Generate_project_Homepage", properties)
    }

    private fun refreshCreateTips() {
        updateCreateTips()
    }

    /**
     * The fragment tag stops a second copy from stacking. OK closes the activity.
     */
    private fun showNetError() {
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) {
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

                override fun onCloseClick() {
                }
            },
            false,
            true
        )
    }

    private fun showFaqDialog(title: String, content: String) {
        val confirmText = getString(R.string.string_i_got_it)
        DialogShowUtils.showAiTextStyleHelpDialog(_this, mViewModel?.aiTextStylesLiveData?.value)
        trackGenerationClick("style")
    }

    /**
     * Show slides the panel up from its own height to 0 and first scrolls the page to the top;
     * hide slides from 0 down by its full height. Visibility is set before the 200 ms animation
     * starts.
     */
    private fun toggleTypePanel(show: Boolean) {
        hideKeyboard()
        val translate = if (show) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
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
                1f
            )
        }
        if (show) {
            scrollToTop()

        }
        translate.duration = 200
        translate.setAnimationListener(TypeSelectAnimationListener())
        binding.typeSelectView.visibility = if (show) View.VISIBLE else View.GONE
        binding.typeSelectView.startAnimation(translate)
    }

    /**
     * Returns only when there is no history and the demo list is known to be empty. A null demo
     * value still opens the panel. History, when present, is the first tab and examples the last.
     * The refresh button shows only on the last page, and the previous page listener is removed so
     * listeners do not pile up across openings.
     */
    private fun showSamplePanel() {
        if (historyList.isNullOrEmpty() && mViewModel?.aiGenerationDemoList?.value?.isEmpty() == true) {
            return
        }
        scrollToTop()
        binding.aiSampleView.visibility = View.VISIBLE
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        if (!historyList.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_history))
            fragments.add(
                AiSampleAndHistoryFragment().apply {
                    setHistoryMode(true)
                    setDataList(historyList)
                    setInputContent(binding.inputDesc.text.toString())
                    setListener(this@AiGeneratorToolActivity)
                })
            binding.layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            binding.layoutInputSample.sampleChangeBtn.visibility = View.GONE
        }
        binding.layoutInputSample.sampleChangeBtn.setFailureListener {
        }
        if (mViewModel?.aiGenerationDemoList != null && !mViewModel?.aiGenerationDemoList?.value.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_example))
            sampleFragment = AiSampleAndHistoryFragment()
            sampleFragment?.setDataList(
                mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList!!.value!!, true)
            )
            sampleFragment?.setInputContent(binding.inputDesc.text.toString())
            sampleFragment?.setListener(this@AiGeneratorToolActivity)
            sampleFragment?.setOnExampleClickListener {
                Analytics.logEvent(
                    "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
                    "button_position",
                    "prompt_example"
                )
            }
            fragments.add(sampleFragment!!)
        }

        // Keeping every tab offscreen keeps all fragments alive while switching tabs.
        binding.layoutInputSample.aiSampleViewPager.offscreenPageLimit = titles.size
        binding.layoutInputSample.aiSampleViewPager.adapter =
            BasePageAdapter(supportFragmentManager, fragments, titles)
        binding.layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        binding.layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        binding.layoutInputSample.aiSampleTabLayout.setViewPager(binding.layoutInputSample.aiSampleViewPager)
        if (titles.size == 1) {
            binding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(0f)
        } else {
            binding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(2f)
        }
        binding.layoutInputSample.aiSampleViewPager.currentItem = 0
        binding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            binding.layoutInputSample.sampleChangeBtn.playAnimation()
            sampleFragment?.refreshDataList(mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.value
                ?: emptyList()))
        }
        samplePageListener?.let { binding.layoutInputSample.aiSampleViewPager.removeOnPageChangeListener(it) }
        binding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.layoutInputSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }.also { samplePageListener = it })
    }

    /**
     * Returns when the theme groups are known to be empty. Otherwise it builds one picker fragment
     * per group, shares the current selectedThemes list with each, and badges groups that already
     * have selections. Confirm keeps the edited selection through refreshThemeList; cancel and an
     * outside tap rebuild it from the ids captured here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showThemePanel() {
        if (mViewModel?.aiGenerationToolTheme?.value?.size == 0) {
            return
        }
        if (selectedThemes != null) {
            toggleTypePanel(show = true)
            binding.aiSelectThemeContainer.visibility = View.VISIBLE
            binding.layoutSelectPopStyle.visibility = View.GONE
            binding.layoutSelectTitle.selectDesc.visibility = View.VISIBLE
            binding.layoutSelectTitle.selectTitle.text =
                getString(R.string.ai_tools_text_details_title)
            binding.layoutSelectTitle.selectDesc.text = getString(R.string.ai_tools_text_details_des)

            val currentIds = ArrayList<String>()
            // Every selected theme must have a non-null id because of the !!.
            selectedThemes!!.forEach {
                currentIds.add(it.id!!)
            }
            val title = ArrayList<String>()
            themeFragments.clear()
            selectedThemeCounts.clear()
            mViewModel?.aiGenerationToolTheme?.value?.forEach {
                it.title?.let { title.add(it) }
                val fragment = AiSelectThemeFragment()
                fragment.setThemeList(it.children)
                fragment.setSelectedThemes(selectedThemes)
                fragment.setListener(this)
                themeFragments.add(fragment)
                selectedThemeCounts.add(
                    it.children?.count { theme -> currentIds.contains(theme.id) }
                        ?: 0
                )
                binding.aiSelectThemeViewPager.adapter?.notifyDataSetChanged()
            }
            mViewModel?.aiGenerationToolTheme?.value?.let { themes ->
                binding.aiSelectThemeViewPager.offscreenPageLimit = themes.size
                binding.aiSelectThemeViewPager.adapter =
                    BasePageAdapter(supportFragmentManager, themeFragments, title)
                binding.selectThemeTopTab.setBaseTextSize(16f)
                binding.selectThemeTopTab.setSelectedScaleEnable(false)
                binding.selectThemeTopTab.setViewPager(binding.aiSelectThemeViewPager)
                binding.aiSelectThemeViewPager.currentItem = 0
                selectedThemeCounts.forEachIndexed { index, count ->
                    if (count > 0) {
                        binding.selectThemeTopTab.showBadge(index, count, 2)
                    }
                }
            }

            binding.selectMask.visibility = View.VISIBLE
            binding.cancelAndApplyView.visibility = View.VISIBLE
            binding.selectConfirmBtn.setOnClickListener {
                refreshThemeList()
            }
            val selectedItems = ArrayList<AiGeneratorToolTheme>()

            binding.selectCancelBtn.setOnClickListener {
                confirmThemeSelection(currentIds, selectedItems)
            }
            binding.typeSelectView.setOnClickListener {
                confirmThemeSelection(currentIds, selectedItems)
            }
        }
    }

    /**
     * Parallel to themeFragments: entry i is the badge count for theme group i.
     */
    private val selectedThemeCounts = ArrayList<Int>()
    private val themeFragments = ArrayList<AiSelectThemeFragment>()
    /**
     * count is a delta added to the group's total; for example, 2 + (−1) = 1 keeps a badge of 1,
     * and reaching 0 hides it. Fragments not in the current list are ignored.
     */
    override fun onSelectCountChanged(count: Int, fragment: AiSelectThemeFragment) {
        themeFragments.indexOf(fragment).let {
            if (it >= 0) {
                selectedThemeCounts[it] += count
                if (selectedThemeCounts[it] > 0) {
                    binding.selectThemeTopTab.showBadge(it, selectedThemeCounts[it], 2)

                } else {
                    binding.selectThemeTopTab.hideBadge(it)
                }
            }
        }

    }

    /**
     * Confirm path: normalizes selectedThemes, redraws the chips, detaches and drops the picker
     * fragments, closes the panel and resets the top tab after 200 ms.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshThemeList() {
        ensureDefaultTheme()
        themeAdapter?.notifyDataSetChanged()
        themeFragments.forEach { it.setListener(null) }
        themeFragments.clear()
        binding.aiSelectThemeViewPager.adapter?.notifyDataSetChanged()
        toggleTypePanel(false)
//复位
        binding.selectThemeTopTab.postDelayed({
            binding.selectThemeTopTab.setCurrentTab(0)
        }, 200)
    }

    /**
     * Tab and item indices from the last style picker tap, read by applyStyleSelection.
     */
    private var styleTabIndex = 0
    private var styleItemIndex = 0
    private val styleFragments = ArrayList<AiTextStyleItemFragment>()
    /**
     * Returns when the type list is empty. It builds one picker fragment per style tab and uses
     * equal tab spacing when there are fewer than 4 titles. It opens on styleIndex, and an outside
     * tap only closes the panel.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showTypePanel() {
        if (mTypeAdapter?.data?.size == 0) {
            return
        }
        toggleTypePanel(show = true)
        binding.typeSelectView.visibility = View.VISIBLE

        binding.layoutSelectTitle.selectDesc.visibility = View.GONE
        binding.layoutSelectPopStyle.visibility = View.VISIBLE
        binding.aiSelectThemeContainer.visibility = View.GONE
        binding.layoutSelectTitle.selectTitle.text = getString(R.string.ai_tools_text_style)
        binding.layoutSelectTitle.selectDesc.text = getString(R.string.ai_tools_text_style_des)
        val id = selectedType?.id
        binding.selectMask.visibility = View.GONE
        binding.cancelAndApplyView.visibility = View.GONE
        binding.typeSelectView.setOnClickListener {
            hideTypeSelector(from = id)

        }
        styleFragments.clear()
        val title = ArrayList<String>()
        mViewModel?.aiTextStylesLiveData?.value?.forEachIndexed { index, aiText2ImgStyleResp ->
            styleFragments.add(
                AiTextStyleItemFragment().also { fragment ->
                    fragment.setListener(this)
                    fragment.setMDataList(aiText2ImgStyleResp.styleList)
                    fragment.setTabPosition(index)
                }
            )
            title.add(aiText2ImgStyleResp.title ?: "")
        }

        mViewModel?.aiTextStylesLiveData?.value?.let { styles ->
            binding.aiSelectStyleViewPager.offscreenPageLimit = styles.size
            binding.aiSelectStyleViewPager.adapter =
                BasePageAdapter(_this.supportFragmentManager, styleFragments, title)
            binding.selectStyleTopTab.setBaseTextSize(16f)
            binding.selectStyleTopTab.setSelectedScaleEnable(false)
            binding.selectStyleTopTab.setIndicatorWidthEqualTitle(true)
            binding.selectStyleTopTab.setTabSpaceEqual(title.size < 4)
            binding.selectStyleTopTab.setViewPager(binding.aiSelectStyleViewPager)
            if (styleIndex > -1) {
                binding.aiSelectStyleViewPager.currentItem = styleIndex
            }
        }
    }

    /**
     * The caret moves to the end of the new text. null clears the field.
     */
    fun setPromptText(content: String?) {
        binding.inputDesc.setText(content)
        content?.let { binding.inputDesc.setSelection(it.length) }
    }

    /**
     * Above 2000 characters the counter turns red, matching the limit checked on submit.
     */
    fun setPromptCount(length: Int) {
        binding.currentNumber.text = "$length"
        if (length > 2000) {
            binding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null
                )
            )
        } else {
            binding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null
                )
            )
        }
    }

    /**
     * The refresh waits 3 seconds after the event before reloading counts.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: GoArtAiCreateCountRefreshEvent) {
        binding.root.postDelayed(
            {
                mViewModel?.refreshAiCreateCountAndTime()
            },
            3000
        )
    }

    /**
     * When the last theme is removed, the placeholder is restored and passed to the adapter again.
     * Otherwise the list is normalized and redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onThemeRemoved(theme: AiGeneratorToolTheme) {
        selectedThemes?.remove(theme)
        if (selectedThemes?.size == 0) {
            ensureDefaultTheme()
            themeAdapter?.setNewData(selectedThemes)
        } else {
            ensureDefaultTheme()
            themeAdapter?.notifyDataSetChanged()
        }
    }

    private val refreshIntervalMillis = 24 * 60 * 60 * 1000

    /**
     * Replaces the prompt with the sample text, which also updates the counter through the
     * TextWatcher.
     */
    override fun replaceBySample(aiGeneratorToolRecommend: AiGeneratorToolRecommend?) {
        setPromptText(aiGeneratorToolRecommend?.content)
    }

    override fun createViewModel(): AiGeneratorToolViewModel {
        return ViewModelProvider(this).get(AiGeneratorToolViewModel::class.java)
    }

    override fun isText2Img(): Boolean {
        return true
    }

    /**
     * Reads styleTabIndex and styleItemIndex set by the picker callback, makes that tab current
     * and selects the item. An out-of-range index throws before the panel closes; the exception is
     * printed and the panel stays open.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applyStyleSelection(index: Int) {
        try {
            val toolTypes = mViewModel?.aiTextStylesLiveData?.value?.get(styleTabIndex)?.styleList
            selectedStyle = mViewModel?.aiTextStylesLiveData?.value?.get(styleTabIndex)
            setTypeList(toolTypes ?: emptyList())
            updateSelectType(toolTypes?.get(styleItemIndex))
            styleTabAdapter?.let {
                it.setSelectIndex(styleTabIndex)
                it.notifyDataSetChanged()
            }
            mTypeAdapter?.notifyDataSetChanged()
            toggleTypePanel(false)
            smoothScrollToMiddle(binding.imageTypeRecycleView, styleItemIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the indices first so a later applyStyleSelection can use them. A pro item picked by a
     * non-VIP user is kept as pending and opens the subscription page; onSubscribeStateChanged
     * finishes the choice if the user becomes VIP.
     */
    override fun poStyleItemClickListener(filterBean: AiGeneratorToolType?, styleItemIndex: Int, styleTabIndex: Int) {
        this.styleItemIndex = styleItemIndex
        this.styleTabIndex = styleTabIndex
        if (filterBean?.isPro == true && !SubscribeManager.getInstance().isVip) {
            pendingSubscribePosition = styleItemIndex
            pendingSubscribePro = true
            launchSubscribeActivity(locationEvent = "ai_generate")
            return
        }

        pendingSubscribePro = false
        applyStyleSelection(styleItemIndex)
    }

    /**
     * Moves the selected flag to the new type and confirms the tab shown at that moment as
     * confirmedStyle. The list is redrawn here only when the picker panel is hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateSelectType(filterBean: AiGeneratorToolType?) {
        filterBean?.run {
            selectedType?.isSelected = false
            selectedType = this
            selectedType?.isSelected = true
            if (binding.typeSelectView.visibility != View.VISIBLE) {
                mTypeAdapter?.notifyDataSetChanged()
            }
            confirmedStyle = selectedStyle

        }
    }

    private class TypeSelectAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * Builds the launch intent with the extra and bundle keys that handleIntent reads. The bundle
     * is attached even when every value in it is null.
     */
    companion object {
        fun createIntent(
            context: Context?,
            content: String?,
            position: String,
            filterBean: AiGeneratorToolType? = null,
            themes: ArrayList<AiGeneratorCreativeTag>? = null,
            ratioBean: AiGeneratorToolRatio? = null,
            channel: AiGeneratorToolChannel? = null,
            workId: String? = ""
            ): Intent {
            val intent = Intent(context, AiGeneratorToolActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("launch_from", position)
            intent.putExtra("workId", workId)
            val bundle = Bundle()
            bundle.putParcelable("type", filterBean)
            bundle.putParcelableArrayList("theme_list", themes)
            bundle.putParcelable("ratio", ratioBean)
            bundle.putParcelable("channel", channel)
            intent.putExtra("bundle", bundle)
            return intent
        }

        /**
         * Adds from_once_more, which makes handleIntent fall back to an empty type and onNewIntent
         * reapply ratios and themes. Nothing starts when context is null.
         */
        fun launchOnce(
            context: Context?,
            content: String?,
            filterBean: AiGeneratorToolType?,
            themes: ArrayList<AiGeneratorCreativeTag>?,
            ratioBean: AiGeneratorToolRatio?,
            channel: AiGeneratorToolChannel?,
            position: String
        ) {
            val intent =
                createIntent(context, content, position, filterBean, themes, ratioBean, channel)
            intent.putExtra("from_once_more", true)
            context?.startActivity(intent)
        }

    }

}
