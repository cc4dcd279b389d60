package com.caldebex.fotor.aigc.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85
import com.tradplus.ads.wu1

// This excerpt is one section of a larger activity class. It covers the intent handling,
// channel and credit checks, prompt input and sample view setup, and the crop view flow.
// Members used here but declared in other sections:
// fun analySaEvent(action: String, category: String?, label: String?)  (category and label have defaults)
// private fun checkFullAd()
// private fun freeCountIsZero(): Boolean
// private fun inputDescOnTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int)
// private fun launchSubscribeActivity(source: String)
// private fun loadImageAsync(uri: Uri)
// private fun saveBitmap()
// private fun showCoinRechargeDialog()
// private fun updateBottomRightAdState(enabled: Boolean)
// private fun updateTextLength(length: Int)
// private fun uploadImage()
// val mBinding: ActivityAiImgGeneratorToolBinding
// fun getPictureRectF(imageView: ImageView): RectF
// fun hideSoftInput()
class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener, k85.b,
    SubscriptionManager.StateListener {
    private var extraType: AiGeneratorToolType? = null
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var imageStrength: Int = 0
    private var prompts: String? = null
    private var customizePrompts: String? = null
    private var openPhoto: Boolean = false
    private var photoOpening: Boolean = false
    private var mSourceBitmap: Bitmap? = null
    private var isCrop = false
    private var createChannel: String = "free"
    private var createCoinCost = 1
    private var mOrgImageUri: Uri? = null
    private var challengeId: String? = ""
    private var initUriPath: String? = ""
    private var launchFrom: String = ""

    private fun handleIntent(intent: Intent) {
        initUriPath = intent.getStringExtra("uriPath")
        challengeId = intent.getStringExtra("challengeId")
        // This is true only for a non-null, non-empty path. The original URI is kept so it is
        // still known after the bitmap loads asynchronously.
        if (initUriPath?.isNotEmpty() == true) {
            val uri = Uri.parse(initUriPath)
            mOrgImageUri = uri
            loadImageAsync(uri)
        }

        launchFrom = intent.getStringExtra("launch_from") ?: ""
        // Any value not in this list, including a missing extra (read as ""), becomes "scheme". If
        // an image path was passed, it becomes "ai_art_effects" instead.
        if (launchFrom != "evolve" && launchFrom != "ai_art_effects" && launchFrom != "beauty"
            && launchFrom != "effects" && launchFrom != "filter" && launchFrom != "once_more"
            && launchFrom != "shop_generate" && launchFrom != "gallery_ai_generate"
            && launchFrom != "task_center"
        ) {
            launchFrom = "scheme"
            if (initUriPath?.isNotEmpty() == true) {
                launchFrom = "ai_art_effects"
            }
        }

        extraLabel = intent.getParcelableExtra("label")
        extraType = intent.getParcelableExtra("type")
        imageStrength = intent.getIntExtra("image_strength", 0)
        prompts = intent.getStringExtra("prompts")

        // Passed prompts switch advanced options on before the text is filled in.
        if (!TextUtils.isEmpty(prompts)) {
            mBinding.switchAdvancedOptions.isChecked = true
            mBinding.inputDesc.setText(prompts)
        }
        customizePrompts = intent.getStringExtra("prompts_customize")
        openPhoto = intent.getIntExtra("openPhoto", 0) == 1

        // A missing type and a type without an id both fall back to the empty type. If mViewModel
        // is null, extraType stays null and the template id below is dropped.
        if (extraType?.id == null) {
            extraType = mViewModel?.emptyType(true)
        }

        val templateId = intent.getStringExtra("templateId")
        if (!templateId.isNullOrEmpty()) {
            // This overwrites the id on the type object itself, whether it came from the intent or
            // from the fallback.
            extraType?.id = templateId
        }

        if (launchFrom == "evolve") {
            // Only this one fixed template id, arriving from "evolve", forces advanced options on.
            if (extraType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9") {
                mBinding.switchAdvancedOptions.isChecked = true
            }
        }

        wu1.H(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_face", "location" to launchFrom)
        )

        PreferenceUtils.markEditFeatureEntered()
    }

    private fun handleQuickChannelCreate() {
        setMixChannel(false)
        val resp = SplashLoader.instance.creditInfo
        // Needed credits are the image count times the per-image cost; with no count yet, 3 is
        // assumed. For example, 4 images at a cost of 2 need 8.
        val consume = (mViewModel?.generatorNum?.value ?: 3) * createCoinCost
        val available = resp?.subScore ?: 0

        // Pro users return at the end of this block whatever the dialog outcome, so they never
        // reach checkSelectProCustomStyle or the recharge and subscribe paths below.
        if (SubscriptionManager.getInstance().isProUser) {
            when {
                available == 0 -> {
                    // credit不足
                    showGenerateMixChannelDialog(true, {
                        setMixChannel(true)
                        uploadImage()
                    }, {
                        CreditsActivity.launch(_this, false, "aigc_popup")
                    })
                }

                // This branch means the user has some credits but fewer than needed. Zero credits
                // is handled above and passes true to the dialog instead of false.
                available in 1..<consume -> {
                    // credit不足
                    showGenerateMixChannelDialog(false, {
                        setMixChannel(true)
                        uploadImage()
                    }, {
                        CreditsActivity.launch(_this, false, "aigc_popup")
                    })
                }

                else       -> {
                    uploadImage()
                }
            }
            return
        }

        if (checkSelectProCustomStyle()) return

        when {
            available >= consume -> uploadImage()

            else               -> {
                analySaEvent("generating", "others")
                // A missing credit response is treated like zero credits. Both offer the
                // subscription page, while a partial balance offers the coin recharge dialog.
                // Either one is skipped when the invite guide is shown instead.
                if (resp != null && resp.subScore != 0) {
                    if (!LoginOrBindGuideHelper.mInstance
                            .checkShowInviteIndiaOrRussia(_this, "ai_face", false)
                    ) {
                        showCoinRechargeDialog()
                    }
                } else {
                    if (!LoginOrBindGuideHelper.mInstance
                            .checkShowInviteIndiaOrRussia(_this, "ai_face", false)
                    ) {
                        launchSubscribeActivity("ai_face_homepopup")
                    }
                }
            }
        }
    }

    /**
     * This is true only on the free channel with no free uses left. It is always false on any
     * other channel.
     */
    private fun hasNoFreeChannelCount(): Boolean = createChannel == "free" && freeCountIsZero()

    /**
     * A missing count counts as zero, so this is true until the count arrives.
     */
    private fun hasNoVipChannelCount(): Boolean =
        (mViewModel?.aiCreateChannelCount?.value?.subScore ?: 0L) <= 0L // 无vip生成次数

    /**
     * 隐藏 AI 样本图层视图
     */
    private fun hiddenSampleView() {
        mBinding.aiSampleView.isVisible = false
        mBinding.inputDesc.setSelection(
            mBinding.inputDesc.text?.length ?: 0
        )
        // Focus is cleared 50 ms later rather than right away.
        mBinding.inputDesc.postDelayed({
            mBinding.inputDesc.clearFocus()
        }, 50)
        mBinding.layoutInputSample.aiSampleTabLayout.currentTab = 0
    }

    /**
     * 初始化 AI 样本视图的输入框
     */
    private fun initAiSampleViewInputDesc() {
        mBinding.aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false)
        mBinding.aiSampleViewLayoutInputDesc.setMaxLines(Int.MAX_VALUE)

        mBinding.aiSampleViewLayoutInputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged text ===== ", s)
                // The text is copied only when the two fields differ, so a copy coming back from
                // inputDesc stops here instead of looping.
                if (mBinding.inputDesc.text.toString() != s?.toString()) {
                    mBinding.inputDesc.setText(s)
                    inputDescOnTextChanged(s, start, before, count)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.aiSampleViewLayoutInputDesc.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput()
            }
            // Returning false lets the default Done handling run after the keyboard is hidden.
            return@setOnEditorActionListener false
        }

        mBinding.aiSampleViewLayoutInputDesc.setOnTouchListener { v, event ->
            if (v.id == R.id.input_desc) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the normal touch handling in place.
            return@setOnTouchListener false
        }

        mBinding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
            updateBottomRightAdState(true)

            mBinding.inputDesc.setText(null)
            mBinding.aiSampleViewLayoutInputDesc.setText(null)
            updateTextLength(0)
        }
    }

    private fun initCreateCoinCost() {
        try {
            // If there is no ratio, the cost is 1. If this throws, the previous value (1 at first)
            // is kept.
            createCoinCost = SplashLoader.instance.creditRatio?.aigc ?: 1
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    private fun onInitObserver(extraObject: Any?) {
        // This reads the extra again rather than the openPhoto field. The full-screen ad check
        // runs only when the photo picker is not opened.
        if (intent.getIntExtra("openPhoto", 0) == 1) {
            photoOpening = true
            mBinding.titleBar.ivAddImage.performClick()
        } else {
            checkFullAd()
        }
    }

    private fun onBackButtonClick() {
        mBinding.titleBar.backButton.performClick()
    }

    private fun onCloseClick() {
        if (FastClickUtils.safeClick()) {
            // The first press while the keyboard is up only hides the keyboard, without going back
            // or logging the event.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                hideSoftInput()
                return
            }
            onBackPressed()
            analySaEvent("back")
        }
    }

    private fun initCropViews() {
        mBinding.aiCropView.cropView.refresh()
        mBinding.ivCrop.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)

            analySaEvent("crop")
            // The bitmap is captured at click time so the posted block uses the same image whose
            // width and height it passes.
            val currentBitmap = mSourceBitmap
            mBinding.aiCropView.rootView.visibility = View.VISIBLE
            mBinding.ivPreview.visibility = View.GONE
            mBinding.aiCropView.ivCropPreview.setImageBitmap(mSourceBitmap)
            if (currentBitmap != null) {

                // This is posted so the preview has laid out before its picture rect is measured.
                // With no bitmap, the overlay shows but the crop frame is never set up.
                mBinding.aiCropView.ivCropPreview.post {
                    mBinding.aiCropView.cropView.setImage(
                        getPictureRectF(mBinding.aiCropView.ivCropPreview),
                        currentBitmap.width, currentBitmap.height
                    )
                    LogUtils.d(
                        "AiGeneratorToolActivity",
                        "initCropViews() called getPictureRectF(mBinding.aiCropView.ivCropPreview)=${getPictureRectF(mBinding.aiCropView.ivCropPreview)}",
                        "binding.content=${Rect().apply { mBinding.flPreviewContainer.getGlobalVisibleRect(this) }}",
                        "crop_view=${Rect().apply { mBinding.aiCropView.cropView.getGlobalVisibleRect(this) }}"
                    )
                    mBinding.aiCropView.ivCropPreview.visibility = View.VISIBLE
                    mBinding.aiCropView.cropView.visibility = View.VISIBLE
                    mBinding.aiCropView.cropView.postInvalidate()
                }
            }
        }

        mBinding.aiCropView.cropView.setDragListener {
            // Any drag marks the image as cropped.
            isCrop = true
        }

        mBinding.aiCropView.ivCropCancel.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            analySaEvent("crop_cancel")
        }

        mBinding.aiCropView.ivCropApply.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)
            analySaEvent("crop_apply")

            saveBitmap()
        }
        mBinding.aiCropView.rootView.setOnClickListener {
            // 防止点击穿透
        }
    }

    private fun initMoreStylesView() {
        mBinding.rvMoreStylesLabels.layoutManager = LinearLayoutManager(_this)
        (mBinding.rvMoreStylesLabels.layoutManager as LinearLayoutManager)
            .orientation = LinearLayoutManager.HORIZONTAL
        mMoreLabelAdapter = AiGeneratorStyleLabelAdapter().apply {
            isBig = true
        }
        mBinding.rvMoreStylesLabels.adapter = mMoreLabelAdapter
        mBinding.rvMoreStylesLabels.addItemDecoration(CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f)))

        // The type list is laid out as a three-column grid.
        mBinding.aiSelectTypeRecycleView.layoutManager = GridLayoutManager(_this, 3)
        mBinding.aiSelectTypeRecycleView.adapter = mMoreTypeAdapter
    }

}
