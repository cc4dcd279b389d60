package com.caldebex.fotor.aigc.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.databinding.ActivityAiImgGeneratorToolBinding
import com.tradplus.ads.k85
import com.tradplus.ads.ua
import com.tradplus.ads.wd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    k85.b, SubscribeManager.StateListener,
    AiSampleAndHistoryFragment.ReplaceBySampleListener {

    lateinit var mBinding: ActivityAiImgGeneratorToolBinding

    var mOrgImageUri: Uri? = null
    private var photoOpening = false
    private var penddingAppSettingPermission = false
    private var openPhoto = false
    var leavePageCoinCount: Int = 0
    internal var isLeave = false
    var isSmallScreen = false
    var isGenGuideOtherStyle = false
    private var customizeDialogShowing = false
    private var selectedType: AiGeneratorToolType? = null

    private var firstResume = false


    fun initView() {
        // resultGenSuccess and resultDownloadClick live in the companion object, so they outlive
        // any one instance. They are cleared here so a new page starts from false.
        resultGenSuccess = false
        resultDownloadClick = false
        mBinding.ivInterceptBack.setOnClickListener { onBackPressed() }
        mBinding.titleBar.backButton.setOnClickListener { onBackPressed() }
        undateClearBtnEnable(false)
        mBinding.titleBar.activityView.let { activityView ->
            activityView.visibility = View.VISIBLE
            activityView.setOnClickListener {
                activityView.visibility = View.GONE
                AppPref.setAiCartoonActivityPageShowed(activityView.context, System.currentTimeMillis())
                TrackerSaEvent.trackerClickReferralEntrance()
                if (LoginManager.isLogin()) {
                    Invitefriends.start(activityView.context, CommonWebViewActivity.FROM_BOTTOM_WEB_VIEW)
                } else {
                    LoginManager.start(activityView.context)
                }
            }
        }
        // Width is read inside post so the container has been laid out; before layout it reports
        // 0.
        mBinding.styleRecyclerContainer.post {
            val width = mBinding.styleRecyclerContainer.width
            LogUtils.d("styleRecyclerContainer post{ width : $width }")
            isSmallScreen = checkScreen(width.toFloat(), 320)
        }
        mBinding.titleBar.creditCountLottie.setFailureListener {
            LogUtils.d("lottie load error : $it")
        }
        mBinding.lottieView.setFailureListener {
            LogUtils.d("lottie load error : $it")
        }
        mBinding.titleBar.reditsCount.f("0123456789")
        mBinding.titleBar.llCredits.setOnClickListener {
            if (!LoginManager.isLogin()) {
                LoginManager.start(this)
            }
        }
        mBinding.titleBar.ivAddImage.let {
            it.visibility = View.VISIBLE
        }

        mBinding.bottomLayout.layoutPro.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                PremiumManagerActivity.start(
                    this, PremiumInterceptConstant.FROM_AI_GENERATOR_TOOL_ELITE_BANNER,
                    AigcFeatureConstants.AI_GENERATOR, FotorMainFragment.CAROUSEL_PAGE_ID
                )
            })
            analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK, Constants.SAValueClickEliteBanner)
        }

        mBinding.tvStyleMore.setOnClickListener {
            if(mBinding.viewAdDivider.visibility != View.VISIBLE || mBinding.flHomeBottomRightAd.visibility == View.VISIBLE){
                analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK_AD,
                    "${selectStyle?.name ?: ""};more")
            }
            checkCustomizeDialog(false, Runnable {
                mBinding.rvMoreStyle.post {
                    setMoreStyleViewOpened(true)
                }
            })
        }
        mBinding.bottomLayout.joinBtn.setOnClickListener {
            analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK, Constants.SAValueClickJoin)
            if (LoginManager.isLogin()) {
                checkCustomizeDialog(false, Runnable {
                    val url = TrackUtils.generatorUrlParams(
                        TrackUtils.H5_URL_AI_CARTOON_PRIVILEGE, Constants.PARAM_FROM,
                        SA.EID_AiCartoonHome
                    )
                    BaseWebViewActivity.launch(this@AiGeneratorImg2ImgActivity, url)
                })
            } else {
                LoginManager.start(this)
            }
        }
        mBinding.titleBar.btnGuide.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                val urlParams = UrlParams.Params(H5UrlConst.PARAM_KEY_PAGE, "3")
                val str = TrackUtils.generatorUrlParams(
                    H5UrlConst.H5_URL_AI_CARTOON_GUIDE,
                    PosConstants.KEY_GUIDE_FROM_REFERRER,
                    SA.EID_AiCartoonHome
                )
                BaseWebViewActivity.launch(
                    this@AiGeneratorImg2ImgActivity,
                    UrlParams.appendParams(str, urlParams),
                    "#ffffff"
                )
            })
            analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK, ArtSAValue.AI_CARTOON_TUTORIAL)
        }
        mBinding.titleBar.flGallery.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK, ArtSAValue.MY_CREATIONS)
                if (LoginManager.isLogin()) {
                    AppPref.setShowAiGalleryNewGenerator(this@AiGeneratorImg2ImgActivity, false)
                    EventBus.getDefault()
                        .post(wd(GalleryEventConstants.ACTION_REFRESH_GALLERY))
                    AiGeneratorGalleryActivity.launchForResult(this)
                } else {
                    val extra = Bundle()
                    extra.putBoolean(
                        LoginActivity.EXTRA_NEED_RESULT, true
                    )
                    extra.putInt(
                        LoginActivity.EXTRA_NEED_JIGUANG_OPERATOR, true.ansToInt()
                    )
                    val from = AiGeneratorGalleryActivity.getFrom(getIntent().getStringExtra(ParamsKey.FROM))
                    extra.putString(
                        LoginActivity.EXTRA_FROM,
                        LoginManager.LoginFrom.AI_GENERATOR_GALLERY.value(from)
                    )
                    LoginManager.start(this, extra)
                }
            })
        }
        mBinding.bottomLayout.let {
            it.flAddNumber.setOnClickListener {
                LogUtils.d("update num : plus")
                selectStyle?.aiModelParams?.let { sdModel ->
                    sdModel.style_num = sdModel.style_num.plus(1)
                    updateCreateNumStatue(sdModel.style_num)
                    (mViewModel)?.updateCoinCost(AiGeneratorSubmitParams.COIN_COST_PER_OUTPUT.multiply(sdModel.style_num.toBigDecimal()).toDouble())
                }
            }
            // Mirrors the plus button: style_num is decremented, then the count label and coin
            // cost are recomputed the same way.
            it.flSubNumber.setOnClickListener {
                LogUtils.d("update num : sub")
                selectStyle?.aiModelParams?.let { sdModel ->
                    sdModel.style_num = sdModel.style_num.minus(1)
                    updateCreateNumStatue(sdModel.style_num)
                    (mViewModel)?.updateCoinCost(AiGeneratorSubmitParams.COIN_COST_PER_OUTPUT.multiply(sdModel.style_num.toBigDecimal()).toDouble())
                }
            }
        }
        mBinding.bottomLayout.llImgCreate.setOnClickListener {
            // canClick() gates the whole create flow, so ignored clicks send no analytics.
            if (!canClick()) {
                return@setOnClickListener
            }
            analySaEvent(SA.EID_AiCartoonHome, Constants.PARAM_CLICK, Constants.SAValueClickCreate)
            analySaEvent(SA.EID_AiCartoonSuccessRate, Constants.PARAM_TYPE, selectedType?.name ?: "")
            val key: String = mInputDesc.text.toString()
            // The prompt is checked for sensitive words before the dialog and login steps, so a
            // rejected prompt never reaches login or submission.
            if (isSensitiveWord(key)) {
                showSensitiveDialog()
                return@setOnClickListener
            }
            checkCustomizeDialog(false, Runnable {
                LoginManager.runOnLogin(this@AiGeneratorImg2ImgActivity) {
                    // isPhotoLegal is checked only after login, and an illegal photo shows an
                    // error instead of submitting. Any curPhotoFormat not listed gets the generic
                    // unknown-error text.
                    if (!isPhotoLegal) {
                        val stringId = when (curPhotoFormat) {
                            CommonAiGenerateActivity.PHOTO_FORMAT_ERROR -> R.string.ai_gen_photo_format_error
                            CommonAiGenerateActivity.PHOTO_RESOLUTION_OUTRANGE -> R.string.ai_gen_photo_resolution_outrange
                            CommonAiGenerateActivity.PHOTO_SIZE_OUTRANGE -> R.string.ai_gen_photo_size_outrange
                            else -> R.string.ai_gen_photo_unknown_error
                        }
                        showErrorDialog(this@AiGeneratorImg2ImgActivity, getString(stringId))
                    } else {
                        handleGeneratorSubmit()
                    }
                }
            })
        }
        mBinding.titleBar.ivAddImage.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                showAiGalleryList()
            })
        }
        mBinding.bottomLayout.creditNotEnoughText.let {
            val txt =
                "Insufficient points, will use the low-speed channel to generate, Please Recharge>>"
            val spannableString = SpannableString(txt)
            val underline = "Please Recharge>>"
            // indexOf returns -1 when the phrase is missing, and then no span is applied. end is
            // exclusive, so the span covers exactly "Please Recharge>>".
            val start = spannableString.indexOf(underline)
            if (start > -1) {
                val end = start + underline.length
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#2C7DFA")),
                    start,
                    end,
                    Spannable.SPAN_POINT_POINT
                )
                spannableString.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spannable.SPAN_POINT_POINT
                )
            }
            it.text = spannableString
        }
        mBinding.bottomLayout.creditTipsLayout.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                if (LoginManager.isLogin()) {
                    PremiumManagerActivity.launchCreditsBuyer(
                        it.context,
                        isBuy = true,
                        fromTag = PremiumInterceptConstant.FROM_AI_GENERATOR_TOOL_ERR,
                        aiFunction = AigcFeatureConstants.AI_GENERATOR
                    )
                } else {
                    isLeave = true
                    LoginManager.start(it.context)
                }
            })
        }
        mBinding.ivPreviewMask.let {
            it.setOnClickListener {
                selectStyle?.apply {
                    checkCustomizeDialog(false, Runnable {
                        BaseWebViewActivity.launchTitleF(this@AiGeneratorImg2ImgActivity, previewUrl ?: "")
                    })
                    analySaEvent(SA.EID_AIcartoonEffectClick, Constants.PARAM_URL, previewUrl)
                }
            }
        }

        initCropViews()
        initCreateCoinCost()
        initMoreStylesView()
        initStyleLabelList()
        initStyleRecyclerView()

        // Shared by the label list and the "more" label list
        val listener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if(position < 0 || position >= adapter.data.size){
                return@OnItemClickListener
            }

            val item = adapter.data[position] as? AiGeneratorToolInfo ?: return@OnItemClickListener
            LogUtils.d("AiGeneratorToolActivity", "onItemClick() called with: adapter = $adapter, view = $view, position = $position")

            // The clicked position is applied to mPreviewAdapter, so the preview list is expected
            // to line up item for item with the clicked label list.
            mPreviewAdapter.data.forEachIndexed { innerIndex, samplePreviewItemBean ->
                samplePreviewItemBean.select = innerIndex == position
            }
            mPreviewAdapter.notifyDataSetChanged()

            // Commas in the name are replaced with SA.COMMA_ESCAPE before it is reported as the
            // tag value; a null name is sent as "".
            val labelName = item.name?.replace(",", SA.COMMA_ESCAPE) ?: ""
            analySaEvent(SA.EID_AiCartoonStyleChoice, Constants.PARAM_TAG, labelName)
            mStyleAdapter(adapter, position)

            // The prompt is replaced with the new style's current recommendation only while the
            // sample fragment is showing.
            if (mAiSampleAndHistoryFragment?.isShowing == true) {
                setInputText(mViewModel?.selectStyle?.aiModelParams?.getCurRecommend()?.content)
            }
            updateBottomRightAdState(true)
        }

        // The same listener serves both label adapters, so a click in either list selects the same
        // way.
        mLabelAdapter?.setOnItemClickListener(listener)

        mMoreLabelAdapter?.setOnItemClickListener(listener)

        if (firstLaunchTodayForNoneProUser()) {
            AppPref.setLastAiCartoonLaunchTime(applicationContext, TimeUtils.getNowMills())
        }

        MessageHelper.getInstance().aigcRedDot.let {
            // The current value is applied before observing. Later updates also stay hidden while
            // MessageHelper reports the AIGC page open.
            mBinding.titleBar.hasNew.isVisible = (it.value == true)
            it.observe(this) { hasNew ->
                mBinding.titleBar.hasNew.isVisible = (hasNew && (!MessageHelper.isAigcPageOpen()))
            }
        }

        mBinding.ivAiImageStrengthRule.setOnClickListener {
            checkCustomizeDialog(false, Runnable {
                LinkerUtils.skipToBrowserByIntent(
                    this@AiGeneratorImg2ImgActivity,
                    H5UrlConst.generateReqParams(H5UrlConst.H5_AI_IMAGE_STRENGTH_RULE)
                )
            })
            analySaEvent(SA.EID_AIColourise_AISamples_TitleSetAdvance, clickValue = SA.ArtConstant.CONTROLNET_LEARN_MORE)
        }

        mBinding.switchAdvancedOptions.setOnCheckedChangeListener { _, isChecked ->
            mBinding.llAdvancedOptionsLayout.visibleByBoolean(isChecked)
            mBinding.cvShowControlnetMask.visibleByBoolean(isChecked)
            val view = if (isChecked) mBinding.llAdvancedOptionsLayout else mBinding.cvShowControlnetMask
            mBinding.ivArrowAdvancedOptions.setImageResource(if (isChecked) R.drawable.ic_ai_arrow_down else R.drawable.ic_ai_arrow_up)
            onAdvancedOptionsBoxChanged(isChecked, view)
            analySaEvent(SA.EID_AIColourise_AISamples_Advanced_Expand,
                clickValue = if (isChecked) SA.ArtConstant.CONTROLNET_EXPAND else SA.ArtConstant.CONTROLNET_COLLAPSE)
        }

        mBinding.seekbarStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding.tvImageStrengthValue.setText("$progress")
                val typePosition = findTypePosition(mTypeAdapter)

                // getOrNull leaves the strength untouched when findTypePosition gives an index
                // outside the data, such as -1.
                mTypeAdapter?.data?.getOrNull(typePosition)?.aiModelParams?.userStrength =
                    AiImgStrengthConvertUtils.progressToStrength(progress)

                updateBottomRightAdState(true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // Turning off horizontal scrolling with unlimited maxLines lets the prompt wrap onto new
        // lines instead of scrolling sideways.
        mBinding.inputDesc.setHorizontallyScrolling(false)
        mBinding.inputDesc.maxLines = Int.MAX_VALUE

        mBinding.inputDesc.doOnTextChanged { text, start, before, count ->
            LogUtils.e("mBinding.inputDesc.doOnTextChanged text ===== ", text)
            // Copies only when the texts differ, so mirroring into the sample-view input does not
            // trigger the same copy again with identical text.
            if (mBinding.aiSampleViewLayoutInputDesc.text.toString() != text?.toString()) {
                mBinding.aiSampleViewLayoutInputDesc.setText(text)
                inputDescOnTextChanged(text, start, before, count)
            }
        }

        mBinding.inputDesc.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                v?.let {
                    mBinding.root.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        this.hideSoftInput(it)
                        requestFocus()
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Returns false so the touch still reaches the EditText's own handling; it only makes the
        // root focusable again.
        mBinding.inputDesc.setOnTouchListener { v, event ->
            v.rootView.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            return@setOnTouchListener false
        }

        mBinding.inputClearBtn.setOnClickListener {
            analySaEvent(SA.EID_AIColourise_AISamples_TitleSetAdvance, clickValue = SA.ArtConstant.DEL)
            setInputText(null)
        }

        initAiSampleViewInputDesc()

        mBinding.imageTypeRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateBottomRightAdState(true)
            }
        })

        mBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if(v.height + scrollY == v.getChildAt(0).measuredHeight){
                mBinding.cvWriteDesc.post {
                    updateBottomRightAdState(true)
                }
            }
        })

        FotorAdManager.getInstance().addLoadListener(topRightAdLoadListener)
    }

    /**
     * Both inputs get the same text, with the cursor placed at the end. null clears both and skips
     * setSelection.
     */
    fun setInputText(request: String?) {
        mBinding.inputDesc.setText(request)
        mBinding.aiSampleViewLayoutInputDesc.setText(request)
        request?.let {
            mBinding.inputDesc.setSelection(it.length)
            mBinding.aiSampleViewLayoutInputDesc.setSelection(it.length)
        }
    }


    private val topRightAdLoadListener = object : FotorAdManager.AdLoadListener{
        override fun onLoadHomeAdFinish() {

        }

        override fun onLoadHomeBottomFinish() {
            showHomeBottomRightAd()
        }
    }

    override val isImg2Img: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkGuide()
        // The binding must exist before initView and initObserver touch mBinding.
        mBinding = ActivityAiImgGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()

        initData()
        // The state listener and mReceiver registered here are removed again in onDestroy.
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)

        FotorAdManager.getInstance().fetchImageToImageAd(baseContext)

        NewMaterialsManager.getInstance().markMaterialTypeRead(ToolsItemType.ai_face)
    }

    @Subscriber
    fun refreshGallery(event: wd) {
        mBinding.titleBar.hasNew.isVisible = AppPref.isShowAiGalleryNewGenerator(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234 is the request code used both for the image picker and for the permission request.
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            if (data == null) {
                return
            }
            // An OK result without data or without a uri is dropped, which is what makes the !!
            // below non-null.
            data.data.let {
                if (it == null) {
                    return
                }
            }
            val uri = data.data!!
            mOrgImageUri = uri
            loadImage()
        }
    }

    override fun keyBoardShow(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        // Keyboard show/hide is ignored while customizeDialogShowing is true, so the bottom layout
        // and sample view keep their state.
        if (customizeDialogShowing) {
            return
        }
        // INVISIBLE keeps the bottom layout's space in the layout, unlike GONE.
        mBinding.bottomLayout.root.visibility = View.INVISIBLE
        showSampleView()
    }

    override fun keyBoardHide(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        if (customizeDialogShowing) {
            return
        }
        scrollToBottom()
        hiddenSampleView()
        mBinding.bottomLayout.root.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag; each later resume refreshes the create count and
        // time.
        if (!firstResume) {
            firstResume = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }
        updateProMark()

        // The flag is cleared first, so the permission check after a return from app settings runs
        // once.
        if (penddingAppSettingPermission) {
            penddingAppSettingPermission = false
            if (isPermissionGranted()) {
                loadImageAsync(mOrgImageUri)
            } else {
                Toast.makeText(this, PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE.deniedMsgId, Toast.LENGTH_SHORT).show()
                requestPermission(1234)
            }
        }

        // Both flags are cleared before the picker flow runs again. photoOpening is set when the
        // flow starts, and openPhoto only once the picker is actually launched.
        if (photoOpening && openPhoto) {
            openPhoto = false
            photoOpening = false
            checkCustomizeDialog(false, Runnable {
                // A permission request already in progress blocks a second one.
                if (isDoingPermissionRequest) {
                    LogUtils.d("open selector with permission. return")
                    return@Runnable
                }
                photoOpening = true
                if (!isPermissionGranted()) {
                    isDoingPermissionRequest = true
                    requestPermission(1234)
                    return@Runnable
                }
                openPhoto = true
                val intent = AiFillHelper.getPickImageIntent(this, true)
                startActivityForResult(intent, 1234)
            })
        }
        showHomeBottomRightAd()
        checkResultButNotSave()
    }

    override fun onPause() {
        super.onPause()
        isLeave = true
        // Snapshot of subScore on leaving; 0 when no credit info is loaded.
        this.leavePageCoinCount = SplashLoader.getInstance().creditInfo?.subScore ?: 0
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        LogUtils.d("AiGeneratorToolActivity", "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // The image loads only for code 1234 with permission granted; super is still called in
        // every case.
        if (requestCode == 1234 && isPermissionGranted()) {
            loadImage()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackInvoke() {
        // Back first closes a visible crop view and restores the preview instead of leaving the
        // page.
        if (mBinding.aiCropView.rootView.visibility == View.VISIBLE) {
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            return
        }

        analySaEvent("back")
        super.onBackInvoke()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    @Subscriber
    fun onAiCreateCountRefreshEvent(event: ua) {
        // The refresh runs 3000 ms after the event rather than immediately.
        mBinding.root.postDelayed({
            mViewModel?.refreshAiCreateCountAndTime()
        }, 3000)
    }

    override fun onItemStyleClick(position: Int) {
        updateBottomRightAdState(true)
    }

    override fun retrySubmit() {
        handleQuickChannelCreate()
    }

    /**
     * Always true, so back presses are always intercepted on this page.
     */
    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mReceiver.unRegister(this)
        FotorAdManager.getInstance().removeLoadListener(topRightAdLoadListener)
        SubscribeManager.getInstance().removeStateListener(this)
        MessageHelper.getInstance().aigcRedDot.removeObservers(this)
        SplashLoader.getInstance().floorLiveData.removeObservers(this)
    }


    override fun onSubscribeStateChanged() {
        Log.d("AiGeneratorToolActivity", "onSubscribeStateChanged() called")
        mTypeAdapter.notifyDataSetChanged()
        mMoreTypeAdapter.notifyDataSetChanged()
        updateProMark()
        lifecycleScope.launch {
            // Waits 3 seconds (3000 ms) after a subscription change before refreshing the create
            // count and time.
            delay(DateUtils.SECOND_IN_MILLIS * 3)
            mViewModel?.refreshAiCreateCountAndTime()
        }
    }

    override fun replaceBySample(recommend: AiGeneratorToolRecommend?) {
        setInputText(recommend?.content)
    }

    override fun replaceSelectStyle() {
        selectedType = mViewModel?.selectStyle
    }

    companion object {
        /**
         * Shared by every instance of this activity; initView resets both to false.
         */
        private var resultGenSuccess = false
        private var resultDownloadClick = false
    }
}
