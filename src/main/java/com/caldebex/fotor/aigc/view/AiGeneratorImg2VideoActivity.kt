/*
 * Drives a screen that turns one picked image, or two for hug and kiss styles, into an
 * AI-generated video. onCreate inflates the binding and then runs initView, initObserver and
 * initData in that order; the view model's LiveData results come back through the observers set up
 * in initObserver. A tap on the create button runs the reminder and prompt-length checks, then the
 * credit and subscription checks, then uploadImage. The uploaded URL arrives on
 * generatorOriginUrl, which builds and submits the request; submitObserver then opens a detail
 * screen. The selected style (selectedType), the standard/smart mode read from aigcModeView, and
 * the quality and time choices held by the view model all shape the request, the credit cost and
 * the available options.
 */
package com.caldebex.fotor.aigc.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.Toast
import androidx.arch.core.util.Function
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.api.BaseApiConstants
import com.caldebex.fotor.aigc.api.pojo.QualityOpt
import com.caldebex.fotor.aigc.api.pojo.TimeOpt
import com.caldebex.fotor.aigc.api.pojo.isValidVideoQuality
import com.caldebex.fotor.aigc.api.pojo.isValidVideoTime
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.aigc.viewmodel.AiImg2VideoGeneratorViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.VideoGeneratorSubmitWrapper
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.FeatureGuideDialog
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.editor.album.MultiPickerAct
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.utils.SimpleAnimatorListener
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiImg2VideoGeneratorToolBinding
import com.tradplus.ads.AiGenerationAnalytics
import com.caldebex.fotor.aigc.view.SoftKeyboardListener
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.rb2
import com.tradplus.ads.AiCreateCountRefreshEvent
import com.tradplus.ads.AiGalleryChangedEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.chromium.support_lib_boundary.util.NnT.swTGTWMbw
import org.simple.eventbus.Subscriber

/**
 * Screen class built on CommonAiGenerateActivity with its own view model. It also takes the sample
 * and history picker's replace callback, soft keyboard show and hide events, and subscription
 * state changes. The keyboard listener is attached in initObserver, and the subscription listener
 * is added in onCreate and removed in onDestroy.
 */
class AiGeneratorImg2VideoActivity :
    CommonAiGenerateActivity<AiImg2VideoGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    SoftKeyboardListener.SoftKeyboardCallback,
    SubscribeManager.StateListener {

    /**
     * Intent extra keys, request codes and entry points shared with other screens; handleIntent
     * reads every extra key declared here.
     */
    companion object {
        const val EXTRA_URI_PATH = "uriPath"
        const val LAUNCH_FROM = "launch_from"
        const val EXTRA_TYPE = "type"
        const val EXTRA_IMAGE_STRENGTH = "image_strength"
        const val EXTRA_PROMPTS = "prompts"
        const val EXTRA_PROMPTS_CUSTOMIZE = "prompts_customize"
        const val EXTRA_TEMPLATE_ID = "templateId"

        const val AI_IMAGE_2_VIDEO = "ai_image_2_video"
        /** The hug/kiss tip over the preview, shown once (after the guide view's own tips, ids up to 57). */
        private const val HUG_KISS_TIP_FROM = "ai_image2video_hugkiss"
        private const val HUG_KISS_TIP_ID = 58

        /**
         * One request code serves both the image picker result and the storage permission request;
         * onActivityResult and onRequestPermissionsResult each act only when they see this value.
         */
        const val REQUEST_FROM_GALLERY = 1234

        const val TAG = "AiGeneratorToolActivity"
        /**
         * Prompt limit in characters. A 1500-character prompt passes, while 1501 characters turns
         * both counters red in updateTextLength and makes onGeneratorClick refuse to generate.
         */
        const val DESC_MAX_LENGTH = 1500

        /**
         * Extra keys for the preselected duration and quality; handleIntent falls back to 4
         * seconds and quality id 2 when a value is missing or fails the validity check.
         */
        const val VIDEO_TIME = "videoTime"
        const val VIDEO_QUALITY = "videoQuality"
        const val videoTemplateInfoId = "videoTemplateInfoId"

        /**
         * Puts the style extra only when one is given, so handleIntent's hasExtra check leaves
         * extraType unset and no style is forced. A strength of 0 means no strength was requested.
         */
        @JvmStatic
        fun launch(
            context: Context?,
            from: String = "",
            type: AiGeneratorToolType? = null,
            imageStrength: Int = 0,
            prompts: String? = null,
        ) {
            Intent(context, AiGeneratorImg2VideoActivity::class.java).apply {
                putExtra(LAUNCH_FROM, from)
                putExtra(EXTRA_IMAGE_STRENGTH, imageStrength)
                putExtra(EXTRA_PROMPTS, prompts)
                if (type != null) {
                    putExtra(EXTRA_TYPE, type)
                }
            }.let { context?.startActivity(it) }
        }

        /**
         * Builds an intent carrying only the launch source; handleIntent maps any source outside
         * its known list to "scheme", or to "ai_art_effects" when an image path is also present.
         */
        fun getIntent(
            context: Context?,
            from: String
        ): Intent {
            return Intent(context, AiGeneratorImg2VideoActivity::class.java).apply {
                putExtra(LAUNCH_FROM, from)
            }
        }
    }

    /**
     * Set by the denial callback in requestPermission and read once by onResume, which then
     * re-checks the storage permission and either reloads the images or asks again.
     */
    private var penddingAppSettingPermission = false
    /**
     * While true, keyBoardShow and keyBoardHide return at once, so the bottom bar and the sample
     * page are left as they are.
     */
    private var customizeDialogShowing = false // 是否在自定义弹框显示中

    private var customizePrompts: String? = null
    private var prompts: String? = null
    /**
     * Strength requested by the intent, on the seek bar's progress scale; 0 means none.
     * checkStrength resets it to 0 when it matches the style's default strength.
     */
    private var imageStrength = 0

    /**
     * Style requested through the intent or a template id; selectIntentStyle matches it to the
     * loaded list by id only.
     */
    private var extraType: AiGeneratorToolType? = null

    /**
     * Style now in use. Its isSelected flag is kept in step with the adapter data, and in standard
     * mode updateShowKissHugStyles clears it so that the next style list selects a style again.
     */
    private var selectedType: AiGeneratorToolType? = null

    /**
     * Holds "free" in the code shown; it is passed to addGeneratorNum and mapped to "standard"
     * (any other value would map to "fast") in click analytics.
     */
    private var createChannel = "free"
    private var launchFrom = ""
    lateinit var mBinding: ActivityAiImg2VideoGeneratorToolBinding

    /**
     * Stays false in this class; it is passed through unchanged to the submit call and to
     * analytics.
     */
    private var isCrop: Boolean = false

    /**
     * Earlier prompts from loadHistoryObserver. submitAiGenerator appends each non-blank prompt,
     * and showSampleView adds a history tab only when this list is non-empty.
     */
    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var model: String? = ""
    /**
     * Example prompts built for the random button when the sample page has not been opened yet, so
     * sampleFragment is still null.
     */
    private var firstExampledata: List<AiGeneratorToolRecommend>? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private var samplePageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Separate copies of the prompt for each mode, written by setInputText and by the sample-view
     * clear button before it empties the fields.
     */
    private var standardPrompt = ""
    private var smartPrompt = ""
    private var initUriPath: String? = ""
    /**
     * Lets the first onResume skip refreshing the count, since that refresh only runs on later
     * resumes.
     */
    private var firstResume = false

    /**
     * Scoping the view model to this activity returns the same instance across configuration
     * changes, so loaded styles and selections survive a rotation.
     */
    override fun createViewModel(): AiImg2VideoGeneratorViewModel {
        return ViewModelProvider(this).get(AiImg2VideoGeneratorViewModel::class.java)
    }

    /**
     * Written by onPause: the credit balance at the moment the screen was left, and a flag that
     * the screen has been left.
     */
    var leavePageCoinCount: Int = 0
    var isLeave: Boolean = false
    private var softKeyBoardListener: SoftKeyboardListener? = null

    /**
     * Reacts to session changes: code 0 refreshes the remaining count and time on the main thread
     * and updates the cost label, and code 4 only updates the label. It is registered in onCreate
     * and unregistered in onDestroy.
     */
    private val mReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, codeId: Int) {
            when (codeId) {
                0 -> {
                    this@AiGeneratorImg2VideoActivity.lifecycleScope.launch(Dispatchers.Main) {
                        mViewModel?.refreshAiCreateCountAndTime()
                    }
                    updateCreateTips()
                }
                4 -> {
                    updateCreateTips()
                }
            }
        }
    }

    /**
     * Needs mBinding to be inflated, because the observers write straight to views; onCreate calls
     * it after initView and before initData.
     */
    fun initObserver() {
        softKeyBoardListener = SoftKeyboardListener(this).apply {
            setCallback(this@AiGeneratorImg2VideoActivity)
        }

        // Receives the uploaded image URL from uploadImage. An empty URL is only reported to
        // analytics as no picture uploaded, and a non-empty one is passed on to submitAiGenerator.
        mViewModel?.generatorOriginUrl?.observe(this@AiGeneratorImg2VideoActivity) { originUrl ->
            if (originUrl!!.isEmpty()) {
                aiGenerateClickAnalytics("error_no_pictures_uploaded")
                return@observe
            }
            submitAiGenerator(originUrl)
        }

        // launchWhenResumed defers the credit count's update until the screen is resumed.
        SplashLoader.instance.m().observe(this) {
            lifecycleScope.launchWhenResumed {
                updateCredits(it)
            }
        }

        // A negative count shows "-". The plus control is disabled at maxGenCount and the minus
        // control at 1; for example, if maxGenCount were 4 and the count 4, only minus would stay
        // enabled.
        mViewModel?.generatorNum?.observe(this@AiGeneratorImg2VideoActivity) {
            mBinding.bottomLayout.apply {
                tvGenerateNum.text = if (it!! < 0) "-" else "$it"
                flAddNumber.isEnabled = (it != maxGenCount)
                ivGenerateNumAdd.isEnabled = (it != maxGenCount)
                flSubNumber.isEnabled = (it != 1)
                ivGenerateNumSub.isEnabled = (it != 1)
            }
            checkCreditsNotEnoughLayoutShow()
            updateCreateTips()
        }
        updateCreateTips()

        // Before the new list replaces the adapter data, any strength the user changed on an old
        // item is copied to the new item with the same id. For example, an item with default 0.5
        // and user value 0.7 keeps 0.7 after a reload instead of falling back to 0.5.
        mViewModel?.recommendTagList?.observe(this@AiGeneratorImg2VideoActivity) { toolList ->
            mTypeAdapter?.data?.forEach { style ->
                val modelParams = style.aiModelParams
                if (modelParams != null &&
                    modelParams.userStrength != modelParams.strength
                ) {
                    toolList!!.find { style.id == it.id }?.aiModelParams?.userStrength =
                        modelParams.userStrength
                }
            }
            // Re-checks the default video type against the current first image before the new
            // styles are applied.
            checkUpdateDefaultVideo()
            updatePictureType(toolList)
        }
        // Redraws one style row when the view model reports a change; a negative position means
        // there is nothing to redraw.
        mViewModel?.typeChangedLiveData?.observe(this@AiGeneratorImg2VideoActivity) {
            if (it!! >= 0) {
                mTypeAdapter?.notifyItemChanged(it)
            }
        }
        mViewModel?.throwableObserver?.observe(this@AiGeneratorImg2VideoActivity) {
            handleError(it!!)
        }
        mViewModel?.showLoadingDialog?.observe(this@AiGeneratorImg2VideoActivity) {
            if (it!!) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        mViewModel?.loadHistoryObserver?.observe(this@AiGeneratorImg2VideoActivity) {
            historyList = it
        }

        // Gets the submitted task list; an empty list shows the failure toast and stops before any
        // navigation or success handling.
        mViewModel?.submitObserver?.observe(this@AiGeneratorImg2VideoActivity) {
            if (it.isEmpty()) {
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
                return@observe
            }

            lim.onTaskSucceed()

            // advanced_switch is "0" when the options switch is off, "1" when it is on with a
            // blank prompt, and "2" when it is on with text.
            val isEmptyInput = mBinding.inputDesc.text?.toString()?.trim()?.isNotEmpty() != true
            val smartType = if (!mBinding.switchAdvancedOptions.isChecked) {
                "0"
            } else if (isEmptyInput) {
                "1"
            } else {
                "2"
            }

            analySaEvent("generating", "none", smartType)

            // For hug or kiss styles the first frame is the merged image from the view model if
            // there is one; otherwise it is the first preview image.
            val firstFramePath = if (selectedType?.hugOrKiss() == true) {
                mViewModel!!.lastMergeImageUri ?: mBinding.viewImagePreview.image1Uri
            } else {
                mBinding.viewImagePreview.image1Uri
            }

            // One task opens the single detail page through the view model, and several open the
            // multi-result detail screen with the full list. Both first store the strength used:
            // the last submitted value, or else the style default unless the style has an empty id
            // or is an activity style.
            if (it.size == 1) {
                if (selectedType != null) {
                    selectedType!!.userStrength = mViewModel?.lastSubmitBean?.userStrength
                        ?: selectedType?.takeIf { type -> type.id != "" && !type.isActivity }?.aiModelParams?.strength
                }

                mViewModel?.goSignleDetail(
                    this@AiGeneratorImg2VideoActivity,
                    it,
                    selectedType,
                    null,
                    firstFramePath?.let { path -> Uri.parse(path) },
                    from = AI_IMAGE_2_VIDEO
                )
                // Clears the activity subtype on both style objects after navigating, so the next
                // submission starts without it.
                extraType?.activitySubtypeId = null
                selectedType?.activitySubtypeId = null
            } else {
                hideLoadingDialog()
                hideLoadingDialog()

                if (selectedType != null) {
                    selectedType!!.userStrength = mViewModel?.lastSubmitBean?.userStrength
                        ?: selectedType?.takeIf { type -> type.id != "" && !type.isActivity }?.aiModelParams?.strength
                }

                AiCreativeDetailV2Activity.launch(
                    this@AiGeneratorImg2VideoActivity,
                    it as ArrayList<AiGeneratorSubmitResp>,
                    mViewModel?.lastSubmitBean,
                    selectedType,
                    null,
                    firstFramePath?.let { path -> Uri.parse(path) },
                    from = AI_IMAGE_2_VIDEO
                )
                extraType?.activitySubtypeId = null
                selectedType?.activitySubtypeId = null
            }
        }
        mViewModel?.fetchError?.observe(this@AiGeneratorImg2VideoActivity) {
            showNetErrorDialog()
        }

        // Runs once tool data has loaded: with openPhoto=1 in the intent it opens the picker at
        // once, otherwise it may show the open paywall.
        mViewModel?._loadDataFinishLiveData?.observe(this) {
            if (intent.getIntExtra("openPhoto", 0) == 1) {
                photoOpening = true
                mBinding.titleBar.ivAddImage.performClick()
            } else {
                checkFullAd()
            }
        }
    }

    override fun onItemStyleClick(position: Int) {
    }

    /**
     * Later resumes refresh the remaining count. After returning from app settings the permission
     * is checked again, which reloads the images on success or shows the denied message and asks
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume.not()) {
            firstResume = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }

        updateProMark()

        if (penddingAppSettingPermission) {
            penddingAppSettingPermission = false
            if (isPermissionGranted()) {
                reloadOldImages()
            } else {
                ToastUtils.showShort(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE.deniedMsgId)
                requestPermission(REQUEST_FROM_GALLERY)
            }
        }
    }

    /**
     * Saves the credit balance (0 when no credit info exists) and marks that the screen was left.
     */
    override fun onPause() {
        super.onPause()
        this.leavePageCoinCount = SplashLoader.instance.creditInfo?.subScore ?: 0
        this.isLeave = true
    }

    /**
     * handleIntent runs before loadToolData, so extraType, imageStrength and prompts are already
     * set when the style list arrives and selectIntentStyle uses them.
     */
    fun initData() {
        SPUtils.getInstance().put("key_show_new_ai_image_to_video", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_img_to_video)
        // 处理入参
        handleIntent(intent)

        SplashLoader.instance.B(mViewModel?.throwableObserver, "imageToImage")
        mViewModel?.loadToolData("image2Video")
        mViewModel?.loadHistoryFromDisk()
    }

    /**
     * Wires every click, text and slider listener, sets up the mode selector, and sets up the
     * random, quality and duration controls; it reads mBinding, so onCreate calls it right after
     * inflating.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        mBinding.bottomLayout.tvCreate.setText(R.string.aigc_generate_video_btn_text)
        mBinding.titleBar.apply {
            // With the keyboard open, the first back tap only hides the keyboard; a second tap
            // leaves the screen.
            backButton.setOnClickListener {
                if (FastClickUtils.safeClick()) {
                    if (KeyboardUtils.isSoftInputVisible(this@AiGeneratorImg2VideoActivity)) {
                        hideSoftInput()
                        return@setOnClickListener
                    }
                    onBackPressed()
                    analySaEvent("back")
                }
            }

            mBinding.ivInterceptBack.setOnClickListener {
                mBinding.titleBar.backButton.performClick()
            }

            activityView.setOnClickListener {
                analySaEvent("faq")
                launchFaq()
            }

            // Removes itself after the first layout pass that gives the style container a height;
            // it changes nothing else.
            mBinding.styleRecyclerContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (mBinding.styleRecyclerContainer.measuredHeight > 0) {
                        mBinding.styleRecyclerContainer.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            })
            mBinding.aiSampleViewLayout.setOnClickListener {
            }
            creditCountLottie.setFailureListener {
                // DO NOTHING
            }
            reditsCount.setCharacterLists("0123456789")
            // Subscribers go to the credits page, and anyone else goes to the subscription page.
            llCredits.setOnClickListener {
                analySaEvent("my_credits")
                if (SubscribeManager.getInstance().isSubscribed()) {
                    CreditsActivity.launch(
                        _this, false,
                        "home_ai_img_to_video_credits",
                    )
                } else {
                    launchSubscribeActivity("ai_img_to_video")
                }
            }

            ivAddImage.isVisible = true
            mBinding.bottomLayout.layoutPro.setOnClickListener {
                launchSubscribeActivity("ai_img_to_video")
                analySaEvent("fotor_pro")
            }
            mBinding.bottomLayout.joinBtn.setOnClickListener {
                launchSubscribeActivity("ai_img_to_video")
                analySaEvent("fotor_pro")
            }

            btnGuide.setOnClickListener {
                if (FastClickUtils.safeClick()) {
                    Intent(
                        this@AiGeneratorImg2VideoActivity,
                        WebViewActivity::class.java
                    ).apply {
                        putExtra(
                            "extra_web_url",
                            BaseApiConstants.getAIImg2ImgCreateFaqUrl()
                        )
                        putExtra("extra_title", " ")
                        startActivity(this)
                    }
                }
            }

            // Signed-in users open their personal page on the gallery tab; otherwise the
            // standalone gallery screen opens.
            flGallery.setOnClickListener {
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                analySaEvent("gallery")
                if (Session.isSessionOpend()) {
                    PersonalActivity.startActivity(
                        this@AiGeneratorImg2VideoActivity,
                        Session.getActiveSession().uid,
                        "Gallery"
                    )
                    return@setOnClickListener
                }
                AiGalleryActivity.launch(
                    this@AiGeneratorImg2VideoActivity,
                    "home_gallery"
                )
            }
        }

        mBinding.bottomLayout.apply {

            // Change how many videos to generate. The row holding these controls is hidden further
            // down in initView.
            flAddNumber.setOnClickListener { mViewModel?.addGeneratorNum(createChannel) }

            flSubNumber.setOnClickListener { mViewModel?.subGeneratorNum() }

            llImgCreate.setOnClickListener {
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                onGeneratorClick()
            }

            mBinding.titleBar.ivAddImage.setOnClickListener {
                if (FastClickUtils.isFastClick(300)) return@setOnClickListener
                toPickerImages("change_image")
            }

            // Builds a default insufficient-credits message with "Please Recharge>>" (17
            // characters) colored and underlined. checkCreditsNotEnoughLayoutShow replaces this
            // text whenever the generation count changes.
            val spannableString = SpannableString(
                "Insufficient points, will use the low-speed channel to generate, " +
                    "Please Recharge>>",
            )

            val index3 =
                spannableString.toString().indexOf("Please Recharge>>", 0, false)

            if (index3 > -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#2C7DFA")),
                    index3,
                    index3 + "Please Recharge>>".length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )

                spannableString.setSpan(
                    UnderlineSpan(),
                    index3,
                    index3 + "Please Recharge>>".length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }

            creditNotEnoughText.text = spannableString

            creditTipsLayout.setOnClickListener {
                analySaEvent("recharge")
                CreditsActivity.launch(
                    _this,
                    false,
                    "ai_img_to_video_recharge",
                )
            }
        }

        // Taps on the empty image slots open the picker through operateListener.
        mBinding.viewImagePreview.setOperateListener(operateListener)
        initStyleRecyclerView()
        // The red dot starts from the current value and then follows both the new-message flag and
        // the unread count, unless red dots are hidden.
        mBinding.titleBar.hasNew.isVisible =
            MessageHelper.getInstance().getHasNewLiveData().value ?: false

        MessageHelper.getInstance().getHasNewLiveData().observe(this@AiGeneratorImg2VideoActivity) {
            mBinding.titleBar.hasNew.isVisible =
                it!! && !MessageHelper.isRedDotHidden()
        }

        MessageHelper.getInstance().getUnreadCountLiveData().observe(this@AiGeneratorImg2VideoActivity) {
            mBinding.titleBar.hasNew.isVisible = it!! > 0 && !MessageHelper.isRedDotHidden()
        }

        // Only does anything when the switch is disabled, which updateStrengthProgress and
        // onAigcStandardModeSelected do for the none style in standard mode.
        mBinding.switchLabel.setOnClickListener {
            if (!mBinding.switchAdvancedOptions.isEnabled) {
                // 开关被禁用时，根据风格禁用的toast文案
                ToastUtils.showLong(R.string.the_sytle_unsport_strength)
            }
        }

        // Shows or hides the prompt and strength groups with the switch. It scrolls to the bottom
        // only for scheme launches that brought no strength and no prompt, and when the switch
        // turns on it shows the tip guide after 500 ms.
        mBinding.switchAdvancedOptions.setOnCheckedChangeListener { _, isChecked ->
            mBinding.groupAdvancedOptions.isVisible = isChecked
            mBinding.groupSeekBar.isVisible = isChecked
            if (isChecked && launchFrom != "evolve") {
                val strengthIntent = (launchFrom == "scheme" && imageStrength <= 0)
                val promptIntent = prompts.isNullOrEmpty()
                if (strengthIntent && promptIntent) {
                    // 高级选项打开，滚动到底部
                    scrollToBottom()
                }
            }

            if (isChecked) {
                mBinding.groupAdvancedOptions.postDelayed({
                    checkShowTipGuide()
                }, 500)
            }
        }

        // Also fires for programmatic setProgress calls, so updateStrengthProgress and
        // selectIntentStyle write back into the selected style's userStrength. The value is
        // converted from progress to strength, and createAiGeneratorSubmitBean reads it when the
        // switch is on.
        mBinding.seekbarStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding.tvImageStrengthValue.text = "$progress"
                val typePosition = findTypePosition(mTypeAdapter)
                val style = mTypeAdapter?.data?.getOrNull(typePosition) ?: return
                style.aiModelParams?.userStrength = AiImgStrengthConvertUtils.INSTANCE.progressToStrength(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // The main prompt field and the sample-page field mirror each other. Each watcher copies
        // text only when the other field differs, which ends the back-and-forth: typing "a" here
        // sets the other field to "a", and its watcher then sees equal text and stops.
        mBinding.inputDesc.apply {
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
            doOnTextChanged { text, _, _, _ ->
                LogUtils.e("mBinding.inputDesc.doOnTextChanged text ===== ", text)
                if (mBinding.aiSampleViewLayoutInputDesc.text.toString() != text?.toString()) {
                    mBinding.aiSampleViewLayoutInputDesc.setText(text)
                    inputDescOnTextChanged(text)
                }
            }
            setOnEditorActionListener { _, actionId, _ ->
                LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput()
                }
                false
            }
            // While a finger is down on the field, the parent is told not to intercept touches so
            // the multi-line text scrolls inside the page; on ACTION_UP it may intercept again.
            setOnTouchListener { v, event ->
                if (v!!.id == R.id.input_desc) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
        }

        // Empties both mirrored fields and resets the counters; the text watchers then also dim
        // the clear buttons.
        mBinding.inputClearBtn.setOnClickListener {
            mBinding.inputDesc.text = null
            mBinding.aiSampleViewLayoutInputDesc.text = null
            updateTextLength(0)
        }

        /**
         * 示例页面输入框监听
         */

        initAiSampleViewInputDesc()

        // Hides the count row and adds a 20 dp top margin to the create button to fill the space
        // it leaves.
        mBinding.bottomLayout.llGeneratorNum.isVisible = false
        mBinding.bottomLayout.llImgCreate.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp(20f)
        }


        // 初始化以及各种默认界面
        updateClearBtnEnable(false)

        mBinding.ivModeFaq.setOnClickListener {
            showAiVideoModelGuideDialog()
            analySaEvent("mode_tooltip")
        }

        // Mode 0 is standard; switching to mode 1 also hides the new badge for good by storing
        // false. The cost label is refreshed after either choice.
        mBinding.aigcModeView.setOnModelChangedListener {
            if (isStandardMode()) {
                onAigcStandardModeSelected()
            } else {
                if (mBinding.aigcModeView.getMode() == 1) {
                    onAigcPlusModeSelected()
                    mBinding.aigcModeView.setNewBadgeVisible(false)
                    SPUtils.getInstance().put("ai_img2video_v2_new_show", false)
                }
            }
            updateCreateTips()
        }
        updateModelSelected()

        initRandomView()

        initQuality()

        initTime()
    }

    /**
     * Shows the open paywall only when it is enabled remotely, the user is not subscribed and the
     * pop-ad helper allows slot 7.
     */
    private fun checkFullAd() {
        if (RemoteConfigManager.getInstance().isOpenPaywallEnabled() &&
            !SubscribeManager.getInstance().isSubscribed() &&
            PopAdTestBHelper.isShowSubscribe(7)
        ) {
            launchSubscribePage(
                "",
                "ai_img_to_video_open",
            )
        }
    }

    /**
     * Ignores null and the style already selected. On the way to the none style it remembers the
     * switch state, and in standard mode it restores that state when leaving the none style.
     * Example: the switch is on under style A, picking none stores true and forces the switch off,
     * then picking B turns it back on.
     */
    private fun refreshAdapterWithSelected(selectedStyle: AiGeneratorToolType?) {
        if (selectedStyle == null || selectedType == selectedStyle) return
        if (selectedStyle.isImage2VideoNone) {
            lastNoNoneTypeSwitchOpened = mBinding.switchAdvancedOptions.isChecked
        }

        if (isStandardMode()) {
            if (selectedType?.isImage2VideoNone == true &&
                selectedStyle.isImage2VideoNone.not()
            ) {
                mBinding.switchAdvancedOptions.isChecked = lastNoNoneTypeSwitchOpened
            }
        }

        selectedType?.isSelected = false
        selectedType = selectedStyle
        selectedType!!.isSelected = true
        mTypeAdapter?.notifyDataSetChanged()

        updateStrengthProgress(selectedType)
        if (selectedType!!.hugOrKiss()) {
            showHugKissTip()
        }
        updateVideoOptsOnSelectStyle()
    }

    /**
     * Makes only the first non-empty style list scroll the selection toward the middle.
     */
    private var firstSelectStyle = true

    /**
     * An empty or null list returns early and leaves the adapter untouched. Otherwise it keeps the
     * current selection, or selects a default or the first style, then applies the intent style
     * and the strength before swapping the adapter data and updating the video options.
     */
    private fun updatePictureType(styles: List<AiGeneratorToolType>?) {
        if (!styles.isNullOrEmpty()) {
            if (selectedType == null) {
                val hitType = findDefaultType(styles)
                if (hitType != null) {
                    hitType.isSelected = true
                    selectedType = hitType
                }
                if (selectedType == null) {
                    styles[0].isSelected = true
                    selectedType = styles[0]
                }
            }
            selectIntentStyle(styles)
            updateStrengthProgress(selectedType)
        } else {
            return
        }

        mTypeAdapter?.setNewData(styles)
        updateVideoOptsOnSelectStyle()

        // 第一次选择，滚动到中间
        if (mTypeAdapter?.data.isNullOrEmpty().not() &&
            firstSelectStyle
        ) {
            firstSelectStyle = false
            val findPosition = findTypePosition(mTypeAdapter)
            // Waits 100 ms after the new data is set before scrolling the selected style toward
            // the middle.
            lifecycleScope.launch {
                delay(100)
                smoothScrollToMiddle(mBinding.imageTypeRecycleView, findPosition)
            }
        }
    }

    /**
     * Applies the intent style at most once: handledIntentStyle is set at the end whatever
     * happens, so the "style retired" toast and the prompt and strength prefill also happen at
     * most once.
     */
    private fun selectIntentStyle(styles: List<AiGeneratorToolType>) {
        if (extraType == null || handledIntentStyle) return
        val type = styles.firstOrNull { it.id == extraType?.id }
        if (type != null) {
            selectedType?.isSelected = false
            // The intent strength is on the progress scale, so it is converted before being stored
            // as the style's userStrength.
            if (imageStrength > 0f) {
                type.aiModelParams?.userStrength = AiImgStrengthConvertUtils.INSTANCE.progressToStrength(imageStrength)
            }
            type.isSelected = true
            selectedType = type
            checkStrength(type)
            handledIntentStyle = true
        }
        if (!handledIntentStyle && styles.isNotEmpty()) {
            ToastUtils.showShort(R.string.style_retired)
        }
        // A prompt or strength from the intent fills the prompt field and the slider. In standard
        // mode it also opens the advanced switch when the intent style was found and has a
        // non-empty id.
        if (!TextUtils.isEmpty(prompts) || imageStrength > 0f) {
            if (handledIntentStyle && extraType?.id != "" && isStandardMode()) {
                mBinding.switchAdvancedOptions.isChecked = true
            }
            mBinding.inputDesc.setText(prompts)
            mBinding.seekbarStrength.setProgress(imageStrength)
        }
        handledIntentStyle = true
    }

    /**
     * When the intent strength converts to exactly the style's default strength, it is reset to 0
     * and treated as not requested. That makes the strength check in selectIntentStyle false
     * unless a prompt was also given.
     */
    private fun checkStrength(type: AiGeneratorToolType?) {
        type?.takeIf { imageStrength > 0 }?.let {
            if (it.aiModelParams?.strength == AiImgStrengthConvertUtils.INSTANCE.progressToStrength(imageStrength)) {
                imageStrength = 0
            }
        }
    }

    /**
     * Quality is corrected before time, because correctVideoTime reads the chosen quality. It
     * needs selectedType to be set, since the pair-mode flag dereferences it with !!.
     */
    private fun updateVideoOptsOnSelectStyle() {
        correctVideoQuality()
        correctVideoTime()
        updateQualityOptsEnable()
        updateTimeOptsEnable()
        mBinding.viewImagePreview.setPairMode(selectedType!!.hugOrKiss())
    }

    private fun findDefaultType(styles: List<AiGeneratorToolType>): AiGeneratorToolType? {
        return null
    }

    /**
     * Returns the index of the first selected item, 0 when nothing is selected, or -1 when the
     * adapter is missing or empty. For example, with selection flags [false, true, true] it
     * returns 1.
     */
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

    /**
     * These overrides give the base class the style list, the label list and the intercept overlay
     * it works on.
     */
    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    override fun getStyleLabelRecyclerView(): RecyclerView {
        return mBinding.rvStyleLabels
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    override fun updateSelectType(toolType: AiGeneratorToolType?) {
        refreshAdapterWithSelected(toolType)
    }

    /**
     * Besides the base handling, marks the style as read for this tool and has the view model
     * refresh the "new" flags.
     */
    override fun handleNewItem(item: AiGeneratorToolType) {
        super.handleNewItem(item)
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_img_to_video, item.id)
        mViewModel?.updateStylesNewRead()
    }

    /**
     * The none style pins the slider to the progress for strength 0.1. In standard mode it also
     * forces the switch off, disables it and shows the label whose tap explains why. Any other
     * style re-enables the switch and shows its user strength, or its default strength when none
     * was set.
     */
    private fun updateStrengthProgress(style: AiGeneratorToolType?) {
        if (style == null) {
            return
        }
        if (style.isImage2VideoNone) {
            mBinding.seekbarStrength.setProgress(
                AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(0.1f),
            )
            if (isStandardMode()) {
                mBinding.switchAdvancedOptions.isChecked = false
                mBinding.switchAdvancedOptions.isEnabled = false
                mBinding.switchLabel.isVisible = true
            }
            return
        }
        if (isStandardMode()) {
            mBinding.switchAdvancedOptions.isEnabled = true
            mBinding.switchLabel.isVisible = false
        }
        val modelParams = style.aiModelParams
        var strength = modelParams?.userStrength
        if (modelParams == null || strength == null) {
            strength = style.aiModelParams?.strength
        }
        mBinding.seekbarStrength.setProgress(
            AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(strength),
        )
    }

    /**
     * Both counters show the same length; for example, 1600 characters shows "1600" in the red
     * color and 1500 in the grey one.
     */
    private fun updateTextLength(textLength: Int) {
        mBinding.currentNumber.text = "$textLength"
        mBinding.aiSampleViewLayoutCurrentNumber.text = "$textLength"
        if (textLength > DESC_MAX_LENGTH) {
            mBinding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null,
                ),
            )
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null,
                ),
            )
        } else {
            mBinding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null,
                ),
            )
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null,
                ),
            )
        }
    }

    /**
     * Called from onCreate through initData and again from onNewIntent. An image path is first
     * checked on a background thread, and only a valid image is loaded into the preview.
     */
    private fun handleIntent(intent: Intent) {
        val uriPath = intent.getStringExtra(EXTRA_URI_PATH)
        initUriPath = uriPath
        if (uriPath != null) {
            checkImageValid(uriPath) {
                loadImages(uriPath, null)
                checkUpdateDefaultVideo()
            }
        }
        // Any source outside the known list becomes "scheme", or "ai_art_effects" when an image
        // path came with the intent.
        launchFrom = intent.getStringExtra(LAUNCH_FROM) ?: ""
        if (launchFrom != "evolve" && launchFrom != "ai_art_effects" && launchFrom != "beauty" &&
            launchFrom != "effects" && launchFrom != "filter" && launchFrom != "once_more" &&
            launchFrom != "shop_generate" && launchFrom != "gallery_ai_generate" &&
            launchFrom != "task_center"
        ) {
            launchFrom = "scheme"
            if (!initUriPath.isNullOrEmpty()) {
                launchFrom = "ai_art_effects"
            }
        }
        if (intent.hasExtra(EXTRA_TYPE)) {
            extraType = intent.getParcelableExtra(EXTRA_TYPE)
        }
        imageStrength = intent.getIntExtra(EXTRA_IMAGE_STRENGTH, 0)
        prompts = intent.getStringExtra(EXTRA_PROMPTS)
        customizePrompts = intent.getStringExtra(EXTRA_PROMPTS_CUSTOMIZE)
        openPhoto = intent.getIntExtra("openPhoto", 0) == 1

        model = intent.getStringExtra("model")

        // Quality and duration fall back to 2 and 4 when missing or invalid.
        val quality = intent.getIntExtra(VIDEO_QUALITY, 2)
            .takeIf { it.isValidVideoQuality() }
            ?: 2

        val time = intent.getIntExtra(VIDEO_TIME, 4)
            .takeIf { it.isValidVideoTime() }
            ?: 4
        // A template id overrides the style id, and creates an intent style through the view model
        // when none was passed.
        val templateId = intent.getStringExtra(EXTRA_TEMPLATE_ID)
        if (!templateId.isNullOrEmpty() && templateId.isNotEmpty()) {
            if (extraType?.id == null) {
                extraType = mViewModel?.createIntentType("")
            }
            extraType?.id = templateId
        }
        // For this one template id, launched from evolve, the advanced switch starts on.
        if (launchFrom == "evolve" && extraType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9") {
            mBinding.switchAdvancedOptions.isChecked = true
        }

        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf(
                "feature_name" to "ai_img_to_video",
                "location" to launchFrom,
            ),
        )

        PreferenceUtils.markEditFeatureEntered()
        updateModelSelected()

        // Time is selected before quality, so quality correction can override it. Example: quality
        // 2 with time 8 ends at 4 seconds, because correctVideoTime keeps the time only for
        // quality id 1 on a style that is not hug or kiss.
        selectVideoTime(time)
        selectVideoQuality(quality)
    }

    private fun launchFaq() {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("extra_title", getString(R.string.web_title_faq))
            putExtra("extra_web_url", WebUrls.getFaqUrl("ai_face"))
        }.let(this::startActivity)
    }

    /**
     * A first-time reminder dialog uses up the tap, so the user has to press create again. The
     * trimmed prompt is then length-checked before the credit check.
     */
    private fun onGeneratorClick() {
        if (checkGenerateRemind()) return

        val text = mBinding.inputDesc.text?.toString()?.trim()

        if ((text?.length ?: 0) > DESC_MAX_LENGTH) {
            ToastUtils.showShort(
                getString(R.string.ai_tools_text_input_long_toast),
            )
            aiGenerateClickAnalytics(
                "error_prompt_extra_long",
            )
            analySaEvent(
                swTGTWMbw.tLlJVy,
                "others",
            )
            return
        }

        checkCreditsForGenerator()
    }

    /**
     * The tag check stops a second error dialog from stacking; pressing OK closes the screen.
     */
    private fun showNetErrorDialog() {
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) {
            return
        }
        val message = getString(R.string.response_error_code_1000)
        val cancel = getString(R.string.dialog_ok)
        DialogShowUtils.showOneButtonDialog(
            this@AiGeneratorImg2VideoActivity,
            "", message, cancel, "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onCloseClick() {
                }

                override fun onOkClick() {
                    finish()
                }
            },
        )
    }

    private fun launchSubscribeActivity(feature: String) {
        launchSubscribePage(
            "ai_img_to_video",
            feature,
        )
    }

    fun updateProMark() {
    }

    /**
     * Reloads the preview when storage permission is held; otherwise it asks with the gallery
     * request code.
     */
    private fun loadImage() {
        if (isPermissionGranted()) {
            reloadOldImages()
        } else {
            requestPermission(REQUEST_FROM_GALLERY)
        }
    }

    private fun loadImages(urls: String?, url2: String?) {
        mBinding.viewImagePreview.setImages(urls, url2)
    }

    /**
     * A retry from the base class goes through the credit checks again rather than straight to
     * submission.
     */
    override fun retrySubmit() {
        checkCreditsForGenerator()
    }

    private fun isEmptyType(): Boolean {
        return selectedType?.isImage2VideoNone == true
    }

    /**
     * Order of checks: a missing first image opens the picker; a pro style without a subscription
     * opens the paywall; enough credits uploads. Enough means the balance is at least
     * defaultGenCount times the cost for the current mode, so with a count of 1 and a cost of 10,
     * a balance of 9 is not enough.
     */
    private fun checkCreditsForGenerator() {
        val imageUri1 = mBinding.viewImagePreview.image1Uri
        val imageUri2 = mBinding.viewImagePreview.image2Uri
        if (imageUri1 == null || imageUri1.isEmpty()) {
            analySaEvent(
                "generating",
                "others",
            )
            toPickerImages("change_image")
            ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
            return
        }

        if (!SubscribeManager.getInstance().isSubscribed() && selectedType?.isPro == true) {
            launchSubscribeActivity("ai_img_to_video")
            return
        }
        isMixChannel = false
        val resp = SplashLoader.instance.creditInfo
        if ((resp?.subScore ?: 0) >=
            defaultGenCount * mViewModel!!.getCreditsConsume(isStandardMode())
        ) {
            // In pair mode the upload sends both images for hug and kiss styles.
            val isPairMode = selectedType?.hugOrKiss() ?: false
            mViewModel?.uploadImage(this, imageUri1, imageUri2, isStandardMode(), isPairMode)
            return
        }
        analySaEvent(
            "generating",
            "fast_credits_exhausted",
        )
        // When credits are short and no invite prompt is shown, subscribers go to the credits page
        // and others to the paywall.
        if (!LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(
                _this,
                "ai_generate",
                false,
            )
        ) {
            if (SubscribeManager.getInstance().isSubscribed()) {
                CreditsActivity.launch(
                    _this,
                    false,
                    "home_ai_img_to_video_credits",
                )
            } else {
                launchSubscribeActivity("ai_img_to_video")
            }
        }
    }

    /**
     * The tip is hidden once the balance covers one video. Its text starts with the no-credits
     * message at 0 and the not-enough message otherwise, followed by a recharge phrase colored
     * blue.
     */
    internal fun checkCreditsNotEnoughLayoutShow(isShow: Boolean = false) {
        val generatorNum = mViewModel?.generatorNum?.value
        val subScore = SplashLoader.instance.creditInfo?.subScore ?: 0
        // The tip shows while the credits do not cover a video.
        mBinding.bottomLayout.creditTipsLayout.isVisible = subScore < mViewModel!!.getCreditsConsume(isStandardMode())
        val tips = if (subScore == 0) {
            getString(R.string.ai_tools_text_no_credits)
        } else {
            getString(R.string.ai_tools_text_no_more_credits)
        }
        val recharge = getString(R.string.ai_tools_text_recharge)
        val spannableString = SpannableString(tips + recharge)
        val index = spannableString.indexOf(recharge)
        if (index > -1) {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.fotor_blue)),
                index,
                recharge.length + index,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
        mBinding.bottomLayout.creditNotEnoughText.text = spannableString
    }

    /**
     * A chosen sample or history entry replaces the prompt in both mirrored fields.
     */
    override fun replaceBySample(toolRecommend: AiGeneratorToolRecommend?) {
        setInputText(toolRecommend?.content)
    }

    /**
     * Moves the cursor to the end, drops focus 50 ms later, and returns the sample tabs to the
     * first page.
     */
    private fun hiddenSampleView() {
        mBinding.aiSampleView.isVisible = false
        mBinding.inputDesc.setSelection(mBinding.inputDesc.text?.length ?: 0)
        mBinding.inputDesc.postDelayed({
            mBinding.inputDesc.clearFocus()
        }, 50)
        mBinding.layoutInputSample.aiSampleTabLayout.setCurrentTab(0)
    }

    /**
     * 显示示例页面
     */
   @SuppressLint("SetTextI18n")
   private fun showSampleView() {
       // Rebuilds the helper pages on each keyboard show. A history tab comes first only when
       // history exists, the example tab always comes last, and both start from the current
       // prompt.
       mBinding.aiSampleView.isVisible = true
       mBinding.aiSampleViewLayoutInputDesc.setText(getSampleInputText())
       mBinding.aiSampleViewLayoutInputDesc.setSelection(mBinding.aiSampleViewLayoutInputDesc.text?.length ?: 0)
       mBinding.aiSampleViewLayoutInputDesc.requestFocus()

       val fragments = ArrayList<Fragment>()
       val pageTitles = ArrayList<String>()

       // 有历史
       if (!historyList.isNullOrEmpty()) {
           pageTitles.add(
               this@AiGeneratorImg2VideoActivity.getString(
                   R.string.ai_tools_text_input_history,
               ),
           )
           val aiSampleAndHistoryFragment = AiSampleAndHistoryFragment().apply {
               history = true
               textList = this@AiGeneratorImg2VideoActivity.historyList?.toMutableList()
               inputText = getSampleInputText()
               listener = this@AiGeneratorImg2VideoActivity
           }
           fragments.add(aiSampleAndHistoryFragment)
           aiSampleAndHistoryFragment.replaceCallback = Runnable {
               analySaEvent("prompt_history")
           }

           // With history shown, the first page is history, so the example controls start hidden;
           // the page listener below brings the change button back on the last page.
           mBinding.layoutInputSample.apply {
               sampleDescContainerDesc.visibility = View.INVISIBLE
               sampleChangeBtn.isVisible = false
           }
       }
       mBinding.layoutInputSample.sampleChangeBtn.setFailureListener {
       }
       // The example list is built from the view model's demo list when that list has loaded;
       // otherwise the fragment starts without text.
       pageTitles.add(getString(R.string.ai_tools_text_input_example))
       sampleFragment = AiSampleAndHistoryFragment()
       mViewModel?.aiGenerationDemoList?.value?.let { demoList ->
           sampleFragment?.textList = mViewModel?.changeSampleData(demoList, true)?.toMutableList()
       }
       sampleFragment?.inputText = getSampleInputText()
       sampleFragment?.listener = this@AiGeneratorImg2VideoActivity
       sampleFragment?.replaceCallback = Runnable {
           analySaEvent("prompt_example")
       }
       fragments.add(sampleFragment!!)

       // Keeping every page off-screen-retained means switching tabs does not recreate the
       // fragments.
       mBinding.layoutInputSample.aiSampleViewPager.offscreenPageLimit = pageTitles.size
       mBinding.layoutInputSample.aiSampleViewPager.adapter =
           BasePageAdapter(
               supportFragmentManager,
               fragments,
               pageTitles,
           )

       mBinding.layoutInputSample.apply {
           aiSampleTabLayout.setBaseTextSize(14F)
           aiSampleTabLayout.setSelectedScaleEnable(false)
           aiSampleTabLayout.setViewPager(aiSampleViewPager)
           // With a single page, the tab indicator is hidden by giving it zero height.
           if (pageTitles.size == 1) {
               aiSampleTabLayout.setIndicatorHeight(0F)
           }
           aiSampleViewPager.currentItem = 0
           // Plays the button animation and swaps in a new sample set from the demo list, or from
           // an empty list when none has loaded.
           sampleChangeBtn.setOnClickListener {
               mBinding.layoutInputSample.sampleChangeBtn.playAnimation()
               val sampleList = mViewModel?.changeSampleData(
                   mViewModel?.aiGenerationDemoList?.value ?: emptyList()
               )
               sampleFragment?.updateTextList(sampleList?.toMutableList())
           }

           // The old page listener is removed first, so repeated keyboard shows do not stack
           // listeners.
           samplePageListener?.let { aiSampleViewPager.removeOnPageChangeListener(it) }
           samplePageListener = object : ViewPager.OnPageChangeListener {
               override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
               }

               override fun onPageSelected(p0: Int) {
                   sampleChangeBtn.isVisible = p0 == pageTitles.size - 1
               }

               override fun onPageScrollStateChanged(p0: Int) {
               }
           }
           aiSampleViewPager.addOnPageChangeListener(samplePageListener!!)
       }
   }

    /**
     * A non-blank prompt is added to history as typed, untrimmed, before the request is built from
     * the uploaded image URL and sent with the style id and crop flag.
     */
    private fun submitAiGenerator(mainResourceUrl: String) {
        if (!TextUtils.isEmpty(String(mBinding.inputDesc.text.toString().trim().toCharArray()))) {
            historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())
        }
        val submitBeanV3 = createAiGeneratorSubmitBean(mainResourceUrl)
        mViewModel?.submitAiVideoGeneratorV2(
            submitBeanV3,
            selectedType?.id,
            isCrop,
        )
    }

    /**
     * Builds the smart-mode request. The prompt is sent whatever the switch state, together with
     * the resized image size and the selected quality id and duration.
     */
    private fun buildVideoGeneratorSubmitWrapperV2(mainResourceUrl: String?): VideoGeneratorSubmitWrapper {
        val prompt = mBinding.inputDesc.text?.toString()?.trim().orEmpty()

        return VideoGeneratorSubmitWrapper.Companion.buildImageCartoonToVideoRequestV2(
            prompt,
            selectedType?.id.orEmpty(),
            mainResourceUrl.orEmpty(),
            mViewModel!!.lastResizeImageWidth,
            mViewModel!!.lastResizeImageHeight,
            mViewModel!!.getSelectedQualityId(),
            mViewModel!!.getSelectedTimeSec(),
        )
    }

    /**
     * Four cases: the none style in standard mode sends the plain image-to-video request; the none
     * style in smart mode, and any style in smart mode, send the smart request; any other style in
     * standard mode sends the style request with a strength. In standard mode the prompt is sent
     * only while the advanced switch is on.
     */
    private fun createAiGeneratorSubmitBean(mainResourceUrl: String?): VideoGeneratorSubmitWrapper {
        val prompt = if (mBinding.switchAdvancedOptions.isChecked) {
            mBinding.inputDesc.text?.toString()?.trim().orEmpty().takeIf(String::isNotEmpty)
        } else {
            null
        }.orEmpty()

        if (isEmptyType()) {
            if (isStandardMode()) {
                return VideoGeneratorSubmitWrapper.Companion.buildImageToVideoRequest(
                    mViewModel!!.lastResizeImageWidth,
                    mViewModel!!.lastResizeImageHeight,
                    mainResourceUrl.orEmpty(),
                    prompt,
                    null,
                )
            }
            return buildVideoGeneratorSubmitWrapperV2(mainResourceUrl)
        }

        // The strength only matters in standard mode: with the switch on it is the user value or
        // the default, and with the switch off it is always the default.
        var userStrength: Float? = null
        val typePosition = findTypePosition(mTypeAdapter)
        val type = mTypeAdapter?.data?.getOrNull(typePosition)
        if (type != null) {
            userStrength = if (mBinding.switchAdvancedOptions.isChecked) {
                type.aiModelParams?.userStrength ?: type.aiModelParams?.strength
            } else {
                type.aiModelParams?.strength
            }
        }

        return if (isStandardMode()) {
            VideoGeneratorSubmitWrapper.Companion.buildImageCartoonToVideoRequest(
                mViewModel!!.lastResizeImageWidth,
                mViewModel!!.lastResizeImageHeight,
                selectedType?.id.orEmpty(),
                mainResourceUrl.orEmpty(),
                prompt,
                userStrength,
            )
        } else {
            buildVideoGeneratorSubmitWrapperV2(mainResourceUrl)
        }
    }

    /**
     * When the keyboard hides, the page scrolls to the bottom, the sample page closes and the
     * bottom bar returns.
     */
    override fun keyBoardHide(height: Int) {
        LogUtils.e(TAG, "keyBoardHide")
        if (customizeDialogShowing) {
            return
        }
        // 隐藏键盘之后
        scrollToBottom()
        hiddenSampleView()
        mBinding.bottomLayout.root.visibility = View.VISIBLE
    }

    private var openPhoto: Boolean = false

    private var photoOpening: Boolean = false

    private var handledIntentStyle: Boolean = false

    /**
     * INVISIBLE hides the bottom bar but keeps its space while the sample page is shown over the
     * form.
     */
    override fun keyBoardShow(height: Int) {
        LogUtils.e(TAG, "keyBoardShow")

        if (customizeDialogShowing) {
            return
        }

        mBinding.bottomLayout.root.visibility = View.INVISIBLE

        showSampleView()
    }

    /**
     * The remaining count is refreshed 3 seconds after a subscription change, on the main thread.
     */
    override fun onSubscribeStateChanged() {
        updateProMark()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            mViewModel?.refreshAiCreateCountAndTime()
        }
    }

    override fun updateGenerateInfo() {
        checkCreditsNotEnoughLayoutShow()
    }

    /**
     * Points the guide at the strength slider first and then at the prompt field. A non-empty
     * prompt hides the guide view before showTipsView is called.
     */
    private fun checkShowTipGuide() {
        val viewList: MutableList<List<View>> = ArrayList()
        viewList.add(
            mutableListOf(mBinding.seekbarStrength),
        )
        if (!mBinding.inputDesc.text.isNullOrEmpty()) {
            mBinding.tipsGuideView.hide()
        }
        viewList.add(
            mutableListOf(mBinding.inputDesc),
        )
        mBinding.tipsGuideView.setHasStatusBar(true)
        val value = "ai_image2video"
        mBinding.tipsGuideView.showTipsView(value.lowercase(), viewList, false)
    }

    private fun getSampleInputText(): String {
        return mBinding.inputDesc.text.toString()
    }

    /**
     * The cursor moves to the end only for non-null content; the text is also stored as the prompt
     * for the current mode.
     */
    private fun setInputText(content: String?) {
        val text = content.orEmpty()
        mBinding.inputDesc.setText(text)
        mBinding.aiSampleViewLayoutInputDesc.setText(text)
        if (content != null) {
            mBinding.inputDesc.setSelection(text.length)
            mBinding.aiSampleViewLayoutInputDesc.setSelection(text.length)
        }

        if (isStandardMode()) {
            standardPrompt = text
        } else {
            smartPrompt = text
        }
    }

    /**
     * Called by the base class after the keyboard closes; both mirrored fields drop focus.
     */
    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
        mBinding.aiSampleViewLayoutInputDesc.clearFocus()
    }

    /**
     * Same mirroring and scrolling rules as the main prompt field, applied from the sample page's
     * side.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initAiSampleViewInputDesc() {
        mBinding.aiSampleViewLayoutInputDesc.apply {
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
            doOnTextChanged { text, _, _, _ ->
                LogUtils.e("mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged text ===== ", text)
                if (mBinding.inputDesc.text.toString() != text?.toString()) {
                    mBinding.inputDesc.setText(text)
                    inputDescOnTextChanged(text)
                }
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput()
                }
                false
            }
            setOnTouchListener { v, event ->
                if (v!!.id == mBinding.aiSampleViewLayoutInputDesc.id) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            // Stores the current prompt for the active mode before emptying both fields.
            mBinding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
                if (isStandardMode()) {
                    standardPrompt = mBinding.inputDesc.text.toString()
                } else {
                    smartPrompt = mBinding.inputDesc.text.toString()
                }

                mBinding.inputDesc.text = null
                mBinding.aiSampleViewLayoutInputDesc.text = null
                updateTextLength(0)
            }
        }
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Disabled tints both clear buttons with a translucent color in SRC_IN mode; enabled tints
     * them white.
     */
    private fun updateClearBtnEnable(enable: Boolean) {
        if (!enable) {
            mBinding.inputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN,
            )
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN,
            )
        } else {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(
                getColor(com.tradplus.meditaiton.tools.R.color.white),
            )
            mBinding.inputClearBtn.setColorFilter(
                getColor(com.tradplus.meditaiton.tools.R.color.white),
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        LogUtils.d(
            TAG,
            "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults",
        )
        // Only a grant for the gallery request code reloads the images; a denial is left to the
        // helper's callback.
        if (requestCode == REQUEST_FROM_GALLERY) {
            if (isPermissionGranted()) {
                loadImage()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Undoes the registrations made in onCreate and initView so the shared singletons no longer
     * hold this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReceiver.unRegister(this)
        SubscribeManager.getInstance().removeStateListener(this)
        MessageHelper.getInstance().getHasNewLiveData().removeObservers(this)
        SplashLoader.instance.m().removeObservers(this)
    }

    private fun isPermissionGranted(): Boolean {
        return mPermissionHelper.checkPermission(
            this,
            PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE,
        )
    }

    /**
     * Preselects any images already shown. Hug and kiss styles allow up to 2 picks and the others
     * 1; the filter returns true for images that fail the size and ratio rules.
     */
    private fun toPickerImages(analyticsValue: String) {
        val pictures: ArrayList<Picture> = ArrayList<Picture>(2)
        if (mBinding.viewImagePreview.image1Uri != null) {
            val picture = Picture()
            picture.picType = Picture.PictureType.Custom
            picture.imagePath = mBinding.viewImagePreview.image1Uri
            pictures.add(picture)
        }
        if (mBinding.viewImagePreview.image2Uri != null) {
            val picture = Picture()
            picture.picType = Picture.PictureType.Custom
            picture.imagePath = mBinding.viewImagePreview.image2Uri
            pictures.add(picture)
        }
        val pickFilter = Function<Picture, Boolean> { t ->
            !checkImageValid(t.width, t.height)
        }
        val curType = selectedType
        MultiPickerAct.startForResult(
            this, REQUEST_FROM_GALLERY,
            if (curType != null && curType.hugOrKiss()) 2 else 1,
            pictures,
            false, true,
            selectFilter = pickFilter
        )
        analySaEvent(analyticsValue)
    }

    /**
     * The count defaults to 3 when the view model has no value yet.
     */
    private fun aiGenerateClickAnalytics(failReason: String) {
        val channel = if (createChannel == "free") "standard" else "fast"
        val generatorNum = mViewModel?.generatorNum?.value ?: 3
        AiGenerationAnalytics.trackGenerateClick(channel, generatorNum.toString(), failReason, isCrop, false)
    }

    /**
     * Only the "generating" event gets the extra fields. Smart mode adds the quality bucket (id 3
     * as "2", id 1 as "1", others "0"), the duration (8 seconds as "1", else "0") and, for hug or
     * kiss, the number of photos.
     */
    private fun analySaEvent(position: String, failReason: String? = null, advancedSwitch: String? = null) {
        val params = mutableMapOf<String, Any>("button_position" to position)
        if (position == "generating") {
            val isValid = !mBinding.inputDesc.text.isNullOrEmpty()
            val resourceId = if (selectedType?.isImage2VideoNone == true) {
                "-1"
            } else {
                selectedType?.id ?: "-1"
            }
            params["fail_reason"] = failReason ?: ""
            params["advanced_switch"] = advancedSwitch ?: ""
            params["is_valid"] = isValid
            params["resource_id"] = resourceId
            if (isStandardMode()) {
                params["mode_switch"] = "0"
            } else {
                params["mode_switch"] = "1"
                params["smart_fill"] = true
                params["quality_switch"] = when (mViewModel!!.getSelectedQualityId()) {
                    3 -> "2"
                    1 -> "1"
                    else -> "0"
                }
                params["video_duration"] = if (mViewModel!!.getSelectedTimeSec() == 8) "1" else "0"
                if (selectedType?.hugOrKiss() == true) {
                    params["photo_num"] =
                        if (!mBinding.viewImagePreview.image2Uri.isNullOrEmpty()) "2" else "1"
                }
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Img_To_Video_project_Homepage", params)
    }

    private val mPermissionHelper = PermissionHelper()
    /**
     * Each slot opens the picker only while it is empty, and taps less than 200 ms apart are
     * ignored; closing the second image does nothing here.
     */
    private val operateListener = object : PairImageSelectView.OperateListener {
        override fun clickUploadImage() {
            if (mBinding.viewImagePreview.image1Uri == null) {
                if (!FastClickUtils.isFastClick(200)) {
                    toPickerImages("add_image")
                }
            }
        }

        override fun clickUploadImage2() {
            if (mBinding.viewImagePreview.image2Uri == null) {
                if (!FastClickUtils.isFastClick(200)) {
                    toPickerImages("add_image")
                }
            }
        }

        override fun image2Closed() {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pictures are read only for a successful gallery result; any other case leaves both paths
        // null, and the method returns before using them.
        val pictures = if (resultCode == RESULT_OK && requestCode == REQUEST_FROM_GALLERY) {
            data?.getParcelableArrayListExtra<Picture>("result_pics")
        } else {
            null
        }

        val firstPic = pictures?.getOrNull(0)
        // Custom pictures carry a file path, and the others a URI that is turned into a string.
        val imagePath = if (firstPic?.picType == Picture.PictureType.Custom) {
            firstPic?.imagePath
        } else {
            (firstPic?.imageUri)?.toString()
        }


        val secondPic = pictures?.getOrNull(1)
        val imagePath2 = if (secondPic?.picType == Picture.PictureType.Custom) {
            secondPic?.imagePath
        } else {
            (secondPic?.imageUri)?.toString()
        }

        if (requestCode != REQUEST_FROM_GALLERY || resultCode != RESULT_OK) {
            return
        }

        loadImages(imagePath, imagePath2)
        // Loads both paths into the preview and updates the default video type from the first
        // path, using "" when it is null.
        mViewModel?.updateDefaultVideoType(imagePath ?: "")
    }

    private fun reloadOldImages() {
        mBinding.viewImagePreview.setImages(mBinding.viewImagePreview.image1Uri, mBinding.viewImagePreview.image2Uri)
    }

    /**
     * When the permission is denied, it shows the denied message, closes the screen and sets the
     * pending flag that onResume reads.
     */
    private fun requestPermission(requestCode: Int) {
        mPermissionHelper.requestPermissions(
            this,
            arrayOf(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE),
            requestCode,
        ) { _, info ->
            Toast.makeText(this@AiGeneratorImg2VideoActivity, info.deniedMsgId, Toast.LENGTH_SHORT).show()
            finish()
            penddingAppSettingPermission = true
        }
    }

    override fun handleApiExp(apiException: ApiException) {
        // Codes 504, 505, 506 and 510 refresh the count and show the out-of-credits toast. Code
        // 603 puts the server message into the sensitive-input toast, 10087 shows its own toast,
        // and any other code goes to the base handler after analytics.
        when (apiException.code) {
            "504", "505", "506", "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("fast_credits_exhausted")
            }
            "603" -> {
                val msg = getString(R.string.ai_tools_text_input_sensitive_toast)
                ToastUtils.showLong(String.format(msg, apiException.message))
                analySaEvent(
                    "generating",
                    "others",
                )
            }
            "10087" -> {
                ToastUtils.showShort(StringUtils.getString(R.string.ai_image2video_has_sensitive_toast))
            }
            else -> {
                analySaEvent("others")
                super.handleApiExp(apiException)
            }
        }
    }

    private fun showCoinRechargeDialog() {
        aiGenerateClickAnalytics(
            "error_coins_amounts_exhausted",
        )
        LoginOrBindGuideHelper.penddingSubcribePage = true
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this,
            "ai_face",
        )
    }

    /**
     * Both event-bus handlers run on events posted elsewhere; the count refresh waits 3 seconds
     * first.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: AiCreateCountRefreshEvent) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            mViewModel?.refreshAiCreateCountAndTime()
        }
    }

    @Subscriber
    fun refreshGallery(event: AiGalleryChangedEvent) {
        mBinding.titleBar.hasNew.isVisible = AppPref.isShowAiGalleryNewGenerator(this)
    }

    override fun onBackPressed() {
        analySaEvent("back")
        super.onBackPressed()
    }

    /**
     * The setup order matters: views are wired, then the observers are attached, and only then is
     * data requested, so the first emissions find both listeners and views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityAiImg2VideoGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()
        initData()
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)
        FotorAdManager.getInstance().preloadAd(baseContext)

        NewMaterialsManager.markMaterialTypeRead(
            ToolsItemType.ai_img_to_video,
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleIntent(intent)
    }

    /**
     * Glide loads the bitmap synchronously on the IO dispatcher. A recycled or null bitmap, or one
     * that fails the size rules, stops the check; the callback runs on the main thread only for a
     * valid image, and exceptions are just logged.
     */
    private fun checkImageValid(imagePath: String, callback: Runnable) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap = Glide.with(_this)
                    .asBitmap()
                    .load(imagePath)
                    .submit()
                    .get()
                if (bitmap == null || bitmap.isRecycled) {
                    return@launch
                }
                if (!checkImageValid(bitmap.width, bitmap.height)) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    callback.run()
                }
            } catch (e: Exception) {
                Log.e(TAG, "checkImageValid: ", e)
            }
        }
    }

    /**
     * The aspect ratio must be within 0.25 to 4 and each side at least 128 pixels. For example,
     * 512×2048 passes at 0.25, 1000×200 fails at a ratio of 5, 100×400 fails on width, and 0×0
     * gives NaN, which fails the range check.
     */
    private fun checkImageValid(width: Int, height: Int): Boolean {
        val ratio = width.toFloat() / height.toFloat()
        if (ratio !in 0.25f..4f) {
            ToastUtils.showLong(R.string.ai_img2video_image_limit)
            return false
        }
        if (width < 128 || height < 128) {
            ToastUtils.showLong(R.string.ai_img2video_image_limit)
            return false
        }
        return true
    }


    /**
     * Both lists are created on first use; their data is the view model's option lists, whose
     * enabled flags are updated in place before each redraw.
     */
    private val qualityAdapter by lazy { VideoOptionAdapter<QualityOpt>() }
    private val timeAdapter by lazy { VideoOptionAdapter<TimeOpt>() }

    /**
     * Tapping a quality option goes through selectVideoQuality, so the duration and cost label are
     * corrected too. Change animations are turned off for these redraws.
     */
    private fun initQuality() {
        mBinding.ivQualityFaq.setOnClickListener {
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            showQualityFaqDialog()
            analySaEvent(
                "definition_tooltip",
            )
        }
        mBinding.rvQuality.apply {
            layoutManager = LinearLayoutManager(this@AiGeneratorImg2VideoActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = qualityAdapter
        }
        qualityAdapter.setNewData(mViewModel!!.qualityOpts)
        qualityAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as QualityOpt
            selectVideoQuality(item.id)
        }
    }

    /**
     * Before the sample page exists, picks come from firstExampledata, which is built from the
     * demo list and so needs that list loaded. Entries equal to the current prompt are filtered
     * out first, so the loop applies one pick and ends, or stops at once when nothing is left.
     */
    private fun initRandomView() {
        mBinding.ivRandom.setOnClickListener {
            startRandomLottie()
            // 点击“随机灵感”按钮后，在自定义描述框内填入一份随机文本。
            if (sampleFragment == null) {
                firstExampledata = mViewModel?.changeSampleData(
                    mViewModel?.aiGenerationDemoList!!.value!!,
                    true,
                )
            }
            analySaEvent("surprise")
            var textList: List<AiGeneratorToolRecommend>? = sampleFragment?.textList
            if (sampleFragment == null || textList == null) {
                textList = firstExampledata
            }
            var isSameText = true
            while (isSameText) {
                val random = textList?.filter { it.content != getSampleInputText() }?.randomOrNull() ?: break
                isSameText = random?.content == getSampleInputText()

                if (!isSameText) {
                    if (sampleFragment == null) {
                        setInputText(random?.content)
                    } else {
                        sampleFragment?.selectSample(random)
                    }
                }
            }
        }
    }

    /**
     * Tapping a duration option goes through selectVideoTime, which also refreshes the cost label.
     */
    private fun initTime() {
        mBinding.ivTimeFaq.setOnClickListener {
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            showTimeFaqDialog()
            analySaEvent("duration_tooltip")
        }
        mBinding.rvTime.apply {
            layoutManager = LinearLayoutManager(this@AiGeneratorImg2VideoActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = timeAdapter
        }
        timeAdapter.setNewData(mViewModel!!.timeOpts)
        timeAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as TimeOpt
            selectVideoTime(item.sec)
        }
    }

    private fun showVideoQuality(visibility: Boolean) {
        mBinding.groupQuality.isVisible = visibility
    }

    private fun showVideoTime(visibility: Boolean) {
        mBinding.groupTime.isVisible = visibility
    }

    /**
     * Reads a flag from MMKV; the mode row is shown only while it is true.
     */
    private fun shouldShowMode(): Boolean {
        return MmkvStore.getInstance().getBoolean("ai_text_img_to_video_show_mode")
    }

    /**
     * The cost comes from the view model for the current mode and is re-read after every mode,
     * quality, duration, count or session change.
     */
    private fun updateCreateTips() {
        val creditsConsume = mViewModel!!.getCreditsConsume(isStandardMode())
        mBinding.bottomLayout.creditsResumeText.text = getString(R.string.aigc_generate_consumes_more, "$creditsConsume")
    }

    /**
     * Standard mode is chosen only when the intent asks for "standard" and the mode row is
     * visible. Every other case selects smart mode and clears the new-badge flag.
     */
    private fun updateModelSelected() {
        // default model = smart
        mBinding.llMode.isVisible = shouldShowMode()
        if (model == "standard") {
            if (mBinding.llMode.isVisible) {
                mBinding.aigcModeView.setNewBadgeVisible(SPUtils.getInstance().getBoolean("ai_img2video_v2_new_show", false))
                mBinding.aigcModeView.selectMode1()
                onAigcStandardModeSelected()
                return
            }
        }

        SPUtils.getInstance().put("ai_img2video_v2_new_show", false)
        mBinding.aigcModeView.selectMode2()
        onAigcPlusModeSelected()
    }

    /**
     * Mode 0 is standard; updateModelSelected and the mode listener set the mode.
     */
    private fun isStandardMode(): Boolean {
        return mBinding.aigcModeView.getMode() == 0
    }

    /**
     * Smart mode shows the prompt group and the random button without the switch or slider, and
     * shows the quality and duration controls.
     */
    private fun onAigcPlusModeSelected() {
        mBinding.bottomLayout.ivGenerateMask.isVisible = false

        mBinding.ivRandom.isVisible = true
        mBinding.lottieAnimRandom.isVisible = true
        // Smart: display AdvancedOptions and hide swich
        mBinding.groupAdvancedOptions.isVisible = true
        mBinding.groupSeekBar.isVisible = false
        mBinding.groupAdvancedLabel.isVisible = false
        mBinding.inputDesc.setHint(R.string.ai_tools_text_input_hint_m2)

        updateShowKissHugStyles()
        updateCreateTips()
        showVideoQuality(true)
        showVideoTime(true)
    }

    /**
     * The advanced switch state saved when the none style was picked, restored in standard mode
     * when another style is chosen.
     */
    private var lastNoNoneTypeSwitchOpened = false

    /**
     * In standard mode the prompt and slider follow the switch, quality and duration are hidden,
     * and the none style locks the switch off.
     */
    private fun onAigcStandardModeSelected() {
        mBinding.bottomLayout.ivGenerateMask.isVisible = true
        mBinding.ivRandom.isVisible = false
        mBinding.lottieAnimRandom.isVisible = false
        // Standard: switch to the standard config layout
        mBinding.groupAdvancedOptions.isVisible = mBinding.switchAdvancedOptions.isChecked
        mBinding.groupSeekBar.isVisible = mBinding.switchAdvancedOptions.isChecked
        mBinding.groupAdvancedLabel.isVisible = true
        mBinding.switchLabel.isVisible = selectedType?.isImage2VideoNone == true
        mBinding.inputDesc.setHint(R.string.ai_tools_text_input_hint)

        if (selectedType?.isImage2VideoNone == true) {
            mBinding.switchAdvancedOptions.isChecked = false
            mBinding.switchAdvancedOptions.isEnabled = false
            mBinding.switchLabel.isVisible = true
        } else {
            mBinding.switchAdvancedOptions.isEnabled = true
            mBinding.switchLabel.isVisible = false
        }

        updateShowKissHugStyles()
        updateCreateTips()
        showVideoQuality(false)
        showVideoTime(false)
    }

    /**
     * In standard mode the current selection is cleared and the view model is called with false;
     * smart mode passes true. When the style list next arrives, updatePictureType sees no
     * selection and picks one again.
     */
    private fun updateShowKissHugStyles() {
        if (isStandardMode()) {
            selectedType?.isSelected = false
            selectedType = null
            mViewModel?.filterKissHugStyle(false)
        } else {
            mViewModel?.filterKissHugStyle(true)
        }
    }

    /**
     * Shared by both mirrored fields: updates the counters, the text passed to the sample page,
     * and the clear-button tint.
     */
    private fun inputDescOnTextChanged(text: CharSequence?) {
        val charText = text.toString()
        updateTextLength(charText.length)
        sampleFragment?.inputText = charText
        updateClearBtnEnable(charText.isNotEmpty())
    }

    /**
     * Posting the scroll runs it after pending layout, so it reaches the real bottom.
     */
    private fun scrollToBottom() {
        mBinding.scrollView.post {
            mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Shown once, as recorded in MMKV before anything is displayed. Touches on the window are
     * blocked for 200 ms, then the guide is shown over the preview's image views.
     */
    private fun showHugKissTip() {
        if (MmkvStore.getInstance().getBoolean("img2video_hugkiss_tip_showed", false)) {
            return
        }
        MmkvStore.getInstance().putBoolean("img2video_hugkiss_tip_showed", true)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            val tipItems = ArrayList<FOTipsGuideView.TipItem>()
            tipItems.add(
                FOTipsGuideView.TipItem(getString(R.string.ai_img2video_kiss_hug_tip), HUG_KISS_TIP_FROM, HUG_KISS_TIP_ID),
            )

            val viewList: MutableList<List<View>> = ArrayList()
            mBinding.viewImagePreview.getImageViews()?.let { viewList.add(it) }
            mBinding.tipsGuideView.setHasStatusBar(true)
            mBinding.tipsGuideView.setFeatureExperience(tipItems)
            mBinding.tipsGuideView.showTipsView(HUG_KISS_TIP_FROM, viewList, false)
        }
    }

    /**
     * Each reminder shows at most once: first for quality id 3, then for quality id 1 with 8
     * seconds. Showing either returns true, so onGeneratorClick stops and the next tap goes on.
     */
    private fun checkGenerateRemind(): Boolean {
        if (MmkvStore.getInstance().getBoolean("IMG2VIDEO_1080P_GENERATE_TIP", true) && mViewModel!!.getSelectedQualityId() == 3) {
            MmkvStore.getInstance().putBoolean("IMG2VIDEO_1080P_GENERATE_TIP", false)
            InteractDialog()
                .setTitle(getString(R.string.my_task_work_dialog_title))
                .setContent(getString(R.string.ai_img2video_generate_1080_credits_tip))
                .setInactiveText(null)
                .setActiveText(getString(R.string.fotor_got_it)).show0(supportFragmentManager, null)
            return true
        }
        if (MmkvStore.getInstance().getBoolean("IMG2VIDEO_720P_8S_GENERATE_TIP", true) &&
            mViewModel!!.getSelectedQualityId() == 1 &&
            mViewModel!!.getSelectedTimeSec() == 8
        ) {
            MmkvStore.getInstance().putBoolean("IMG2VIDEO_720P_8S_GENERATE_TIP", false)
            InteractDialog()
                .setTitle(getString(R.string.my_task_work_dialog_title))
                .setContent(getString(R.string.ai_img2video_generate_720p8s_credits_tip))
                .setInactiveText(null)
                .setActiveText(getString(R.string.fotor_got_it)).show0(supportFragmentManager, null)
            return true
        }
        return false
    }

    /**
     * Both help dialogs show two fixed lines of text from string resources.
     */
    private fun showQualityFaqDialog() {
        val tipList = arrayOf(
            getString(R.string.ai_img2video_quality_faq_tip1),
            getString(R.string.ai_img2video_quality_faq_tip2),
        )
        DialogShowUtils.showFaqDialog(this, *tipList)
    }

    private fun showTimeFaqDialog() {
        val tipList = arrayOf(
            getString(R.string.ai_img2video_time_faq_tip1),
            getString(R.string.ai_img2video_time_faq_tip2),
        )
        DialogShowUtils.showFaqDialog(this, *tipList)
    }

    /**
     * Shows the random animation and hides it again when the animation ends.
     */
    private fun startRandomLottie() {
        mBinding.lottieAnimRandom.apply {
            setFailureListener {
            }
            visibility = View.VISIBLE
            addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.lottieAnimRandom.visibility = View.GONE
                }
            })
            playAnimation()
        }
    }

    /**
     * The view model recomputes which options the selected style allows, then the list is redrawn.
     */
    private fun updateTimeOptsEnable() {
        mViewModel!!.updateTimeOptsEnable(selectedType)
        timeAdapter.notifyDataSetChanged()
    }

    private fun updateQualityOptsEnable() {
        mViewModel!!.updateQualityOptsEnable(selectedType)
        qualityAdapter.notifyDataSetChanged()
    }

    private fun selectVideoTime(timeSec: Int) {
        mViewModel!!.selectTime(timeSec)
        timeAdapter.notifyDataSetChanged()
        updateCreateTips()
    }

    /**
     * After the quality is set, the duration is corrected and its allowed options refreshed,
     * because the duration depends on the quality.
     */
    private fun selectVideoQuality(quality: Int) {
        mViewModel!!.selectQuality(quality)
        qualityAdapter.notifyDataSetChanged()
        correctVideoTime()
        updateTimeOptsEnable()
        updateCreateTips()
    }

    /**
     * Any duration is kept only for quality id 1 on a style that is not hug or kiss; every other
     * case resets it to 4 seconds. Quality 3, for example, ends at 4 seconds.
     */
    private fun correctVideoTime() {
        if (mViewModel!!.getSelectedQualityId() == 1 &&
            !(selectedType?.hugOrKiss() ?: false)
        ) {
            return
        }
        selectVideoTime(4)
        updateTimeOptsEnable()
    }

    /**
     * Hug and kiss styles are fixed to quality id 2; with correctVideoTime this gives them 2 and 4
     * seconds.
     */
    private fun correctVideoQuality() {
        if ((selectedType?.hugOrKiss() ?: false)) {
            selectVideoQuality(2)
            updateQualityOptsEnable()
        }
    }

    /**
     * Tells the view model the first image only when it differs from the one it last used, sending
     * "" when there is no image.
     */
    private fun checkUpdateDefaultVideo() {
        val firstImage = mBinding.viewImagePreview.image1Uri
        if (mViewModel?.defaultVideoTypeImageEquals(firstImage) != true) {
            mViewModel?.updateDefaultVideoType(firstImage ?: "")
        }
    }

    /**
     * Shows the hug and kiss update dialog at most once, recording in MMKV that it was shown
     * before displaying it.
     */
    private fun checkUpdateTip() {
        val needShow = MmkvStore.getInstance().getBoolean("IMG2VIDEO_UPDATED_HUG_KISS", true)
        if (needShow.not()) return
        MmkvStore.getInstance().putBoolean("IMG2VIDEO_UPDATED_HUG_KISS", false)
        val featureDialog = FeatureGuideDialog()
            .setTitle(null)
            .setDescription(getString(R.string.img2video_updated_kiss_hug_tip))
            .setConfirmText(getString(R.string.fotor_got_it))
            .setShowClose(false)
            .setMedia(StaticUrls.getResourceUrl("img2video_update_hug_kiss.mp4"))

        featureDialog.showSafe(supportFragmentManager, null)
    }
}
