package com.caldebex.fotor.aigc.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.api.BaseApiConstants
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.DeviceUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.FotorUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85
import java.util.ArrayList
import kotlin.math.abs

// Click handlers, prompt text input, image loading and the generate flow of the Img2Img activity.
// Members used here and declared elsewhere in this class:
// fun aiGenerateClickAnalytics(s: String)
// fun analySaEvent(s: String, s1: String?, s2: String?) (s1 and s2 have defaults)
// fun dynamicResizeImageRegion()
// fun handleQuickChannelCreate()
// fun refreshAdapterWithSelected(selectedType: AiGeneratorToolType)
// fun requestPermission(i: Int)
// fun saveResizeBitmap(context: Context, bitmap: Bitmap): String
// fun scrollToBottom()
// fun showSelectTypeView(z1: Boolean) (z1 has a default)
// fun undateClearBtnEnable(z1: Boolean)
// fun updateBottomRightAdState(z1: Boolean)
// fun updateTextLength(i: Int)
// val mBinding: ActivityAiImgGeneratorToolBinding
// val styleLabelRecyclerView: RecyclerView
// fun hideSoftInput()
class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(), SubscribeManager.StateListener, AiSampleAndHistoryFragment.ReplaceBySampleListener, k85.b {

    private var imagePath: String? = null
    private var prompts: String? = null
    private var imageStrength = 0
    private var mSourceBitmap: Bitmap? = null
    private var isCrop = false
    private var selectedType: AiGeneratorToolType? = null
    private var createChannel: String = "free"
    private var launchFrom: String = ""

    private var mOrgImageUri: Uri? = null

    private val mPermissionHelper = PermissionHelper()
    private var bottomRightAdAnnimSet: AnimatorSet? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private fun onFaqClick(view: View) {
        analySaEvent("faq")
        launchFaq()
        updateBottomRightAdState(true)
    }

    private fun onStyleRecyclerLaidOut() {
        // A zero height means the container is not measured yet, so the image region is resized
        // only after layout gives it a real height.
        if (mBinding.styleRecyclerContainer.measuredHeight > 0) {
            dynamicResizeImageRegion()
        }
    }

    private fun onIgnoredErrorFirst(tr: Throwable?) {

    }

    private fun onIgnoredErrorSecond(tr: Throwable?) {

    }

    private fun onMyCreditsClick(view: View) {
        analySaEvent("my_credits")
        // Pro users go to their credits and everyone else goes to the subscription page.
        if (SubscribeManager.getInstance().isProUser) {
            CreditsActivity.launch(_this, false, "home_ai_face_credits")
        } else {
            launchSubscribeActivity("ai_face_homepage")
        }

        updateBottomRightAdState(true)
    }

    private fun onProClick(view: View) {
        launchSubscribeActivity("ai_face_homepage")
        analySaEvent("fotor_pro")
        updateBottomRightAdState(true)
    }

    private fun onReadMoreClick(view: View) {
        showSelectTypeView()
        updateBottomRightAdState(true)
        mViewModel?.setReadMoreNew()
    }

    private fun onProClickSecond(view: View) {
        launchSubscribeActivity("ai_face_homepage")
        analySaEvent("fotor_pro")
        updateBottomRightAdState(true)
    }

    private fun onFaqWebClick(view: View) {
        // safeClick returns true when the click may go ahead, the opposite sense to isFastClick.
        if (!FastClickUtils.safeClick()) return
        updateBottomRightAdState(true)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_web_url", BaseApiConstants.getAIImg2ImgCreateFaqUrl())
        intent.putExtra("extra_title", " ")
        startActivity(intent)
    }

    private fun onGalleryClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        analySaEvent("gallery")
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivityWithDefaults(this, Session.getActiveSession().uid, "Gallery")
        } else {
            AiGalleryActivity.launch(this, "home_gallery")
        }
    }

    private fun onAddCreditClick(view: View?) {
        mViewModel?.addGeneratorNum(createChannel)
        updateBottomRightAdState(true)
    }

    private fun onSubCreditClick(view: View?) {
        mViewModel?.subGeneratorNum()
        updateBottomRightAdState(true)
    }

    private fun onGenerateClick(view:View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        onGeneratorClick()
    }
    private fun onChangeImageClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from","aiImgtoImg")
        startActivityForResult(intent, 1234)
        analySaEvent("change_image")
    }

    private fun onRechargeClick(view: View?) {
        analySaEvent("recharge")
        CreditsActivity.launch(_this, false, "AI_Face_recharge")
        updateBottomRightAdState(true)
    }

    private fun onAddImageClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        // Add only opens the picker while no original image uri is set. The change button opens it
        // every time.
        if (mOrgImageUri != null) {
            return
        }
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from","aiImgtoImg")
        startActivityForResult(intent, 1234)
        analySaEvent("add_image")
    }

    private fun onStyleLabelItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (mBinding.layoutResultGuide.visibility == View.VISIBLE) {
            mBinding.layoutResultGuide.visibility = View.GONE
        }
        mViewModel?.selectStyleLabel(adapter.data.get(position) as? AiGeneratorStyleLabel)
        // The label is also stored as the selected one, but only when the chosen type has a
        // non-empty id that the current labels contain.
        if (selectedType!=null&&!selectedType!!.id.isNullOrEmpty()&&mViewModel?.currentLabelContain(selectedType!!.id!!) == true){
            mViewModel?.setSelectStyleLabel(adapter.data.get(position) as? AiGeneratorStyleLabel)
        }
        // Both label lists scroll to the same position so they stay in step.
        smoothScrollToMiddle(styleLabelRecyclerView, position)
        val rvMoreStylesLabels = mBinding.rvMoreStylesLabels
            smoothScrollToMiddle(rvMoreStylesLabels, position)
    }

    private fun onExplanationClick(view: View) {
        if (FastClickUtils.safeClick()) {
            updateBottomRightAdState(true)
            analySaEvent("explanation")
            DialogShowUtils.showAiImageStrengthRuleDialog(this)
            updateBottomRightAdState(true)
        }
    }

    private fun onAdvancedOptionsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        mBinding.groupAdvancedOptions.visibility = if (isChecked) View.VISIBLE else View.GONE

        // Scrolls down only when the options are opened from a "scheme" launch with no image
        // strength set and an empty or null prompt.
        if (isChecked && launchFrom != "evolve" && launchFrom == "scheme" && imageStrength <= 0 && (prompts == null || prompts!!.isEmpty())) {
            scrollToBottom()
        }

        updateBottomRightAdState(true)
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 处理完成逻辑
            hideSoftInput()
        }
        // Returning false leaves the action unconsumed, so the keyboard still does its default
        // handling after being hidden.
        return false
    }

    /**
     * Claims the gesture from the parent scroll container while a finger is on the multi-line
     * input, so vertical drags scroll the text instead of the page. Returning false leaves the
     * normal touch handling of the input intact.
     */
    private fun onInputDescTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.input_desc) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The mask strips the pointer-index bits, so ACTION_UP matches whatever pointer data
            // is packed in; on release the parent may intercept again.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun onClearInputClick(v:View) {
        updateBottomRightAdState(true)
        // Both inputs are cleared and the counter is set to 0 directly.
        mBinding.inputDesc.text = null
        mBinding.aiSampleViewLayoutInputDesc.text = null
        updateTextLength(0)
    }

    private fun onInputScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int){
        // Scroll steps of 3dp or less are ignored so small jitter does not change the ad state.
        if (abs(scrollY-oldScrollY)>dp(3f)){
            updateBottomRightAdState(true)
        }
    }

    private fun inputDescOnTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        val str: String = s.toString()

        val strLength = str.length
        updateTextLength(strLength)
        sampleFragment?.setInputText(str)
        // The clear button is enabled only while there is at least one character.
        undateClearBtnEnable(strLength>0)
    }


    private fun isFirstLaunchToady(): Boolean {
        // True when the stored last-launch time is not today.
        return !TimeUtils.isToday(AppPref.getLashAICartoonLaunchTime(this))
    }

    private val isPermissionGranted: Boolean
        get() {
            // Checked on every read, so a permission granted later is seen at once.
            return mPermissionHelper.checkPermission(
                this,
                PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE
            )
        }

    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_title", getString(R.string.web_title_faq))
        intent.putExtra("extra_web_url", FotorUrls.getFaqUrl())
        startActivity(intent)
    }

    private fun launchSubscribeActivity(s: String) {
        launchSubscribePage(s, "ai_face")
    }

    private fun loadImage() {
        if (isPermissionGranted) {
            loadImageAsync(mOrgImageUri)
        } else {
            // Asks for storage access instead. The request code 1234 is also used for the picker
            // result.
            requestPermission(1234)
        }
    }

    /**
     * Shows the loaded bitmap, hides the add-image placeholder and clears the crop flag. Runs when
     * the task reports completion.
     */
    private fun loadImageAsync(uri: Uri?) {
        val task = LoadImageTask(this, uri, DeviceUtils.getRecommendPreviewSize())
        task.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadComplete(bitmap: Bitmap?, drawable: Drawable?, size: ImageSize?) {
                mBinding.ivCrop.visibility = View.VISIBLE
                mBinding.ivPreview.visibility = View.VISIBLE
                mBinding.ivPreview.setImageBitmap(bitmap)
                mBinding.flAddImage.visibility = View.GONE
                isCrop = false
                mSourceBitmap = bitmap
                // Any running ad animation is cancelled before the set is reused. If the set is
                // null, the ad is not moved at all.
                bottomRightAdAnnimSet?.cancel()
                val list: MutableList<Animator> = ArrayList()
                // Move the bottom-right ad up once an image is shown
                val animator = ObjectAnimator.ofFloat(
                    mBinding.fmAdview,
                    View.TRANSLATION_Y,
                    0.0f,
                    (0 - dp(52)).toFloat()
                )
                list.add(animator)
                bottomRightAdAnnimSet?.playTogether(list)
                bottomRightAdAnnimSet?.start()
            }

            override fun onLoadError(s: String?) {}

            override fun onLoadStart() {}
        })
        task.execute()
    }

    private fun refreshAiCreateCount() {
        mViewModel?.refreshAiCreateCountAndTime()
    }

    /**
     * Order matters: the current bitmap is saved first so imagePath points at the image now shown.
     * With no bitmap, any earlier imagePath is reused.
     */
    private fun onGenerator() {
        val bitmap = mSourceBitmap
        if (bitmap != null) {
            imagePath = saveResizeBitmap(this, bitmap)
        }
        if (!imagePath.isNullOrEmpty()) {
            // The prompt is trimmed before counting and null text counts as 0. Example: 2000
            // characters pass, 2001 are rejected, surrounding spaces are not counted.
            val length = mBinding.inputDesc.text?.toString()?.trim()?.length ?: 0
            if (length > 2000) {
                ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
                aiGenerateClickAnalytics("error_prompt_extra_long")
                analySaEvent("generating", "others")
                return
            }
            // A style type must be chosen before anything is sent.
            if (selectedType == null) {
                ToastUtils.showShort(R.string.gen_select_no_style)
                return
            }
            // A null selected item counts as not pro, so only an item flagged pro sends a non-pro
            // user to the subscription page.
            val selectItem = mTypeAdapter?.selectItem
            if (!SubscribeManager.getInstance().isProUser && selectItem?.isPro == true) {
                launchSubscribeActivity("ai_face_homepopup")
                return
            }
            handleQuickChannelCreate()
            return
        }
        // Reached only when no saved image path exists. After the toast and analytics, the picker
        // opens with the same request code as the add and change buttons.
        ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
        aiGenerateClickAnalytics("error_no_pictures_uploaded")
        analySaEvent("generating", "others")
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from", "aiImgtoImg")
        startActivityForResult(intent, 1234)
        analySaEvent("change_image")
    }

    private fun onGeneratorClick() {
        // The ad manager is told of the user action whatever the generate attempt did, including
        // early returns.
        onGenerator()
        OpenAdManager.getInstance().onUserAction(applicationContext)
    }

    private fun selectCustomizeType() {
        // Selects the first customizable type. Nothing changes when the adapter has none.
        val type = mTypeAdapter?.data?.firstOrNull { it.isCustomize }
        if (type != null) {
            refreshAdapterWithSelected(type)
        }
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            selectedImagePath: String,
            style: AiGeneratorStyleLabel,
            type: AiGeneratorToolType,
            imgSrc: Int,
            prompts: String?,
            from: String?
        ) {
            // from must not be null; a null value throws NullPointerException here.
            CommonAiGenerateActivity.Companion.launch(
                context,
                AiGeneratorImg2ImgActivity::class.java,
                selectedImagePath,
                style, type, imgSrc, prompts, from!!
            )
        }
    }

}
