/*
 * Runs an image-to-image generation screen. The user picks or crops a photo, chooses a style from
 * a horizontal strip or a full grid sheet, and may turn on advanced options for a strength slider
 * and a prompt. Generation is a chain: the create button calls startGenerate, validateAndPrepare
 * writes a resized copy of the bitmap, handleQuickChannelCreate checks credits and VIP state,
 * uploadImage passes the file to the view model, and the generatorOriginUrl observer feeds the
 * uploaded URL into submitGenerate. The submit result comes back through submitObserver into
 * onSubmitResult. The chosen style lives in selectedType and in the isSelected flags of adapter
 * items, while templateType and imageStrength come from the launch intent and are reconciled with
 * the server tag list in applyRecommendTags. onCreate must call initView before initData, because
 * handleIntent toggles views whose listeners initView installs.
 */
package com.caldebex.goart.aigenerator.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.aigc.api.BaseApiConstants
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AiCropTask
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.CropParams
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OnAiCropSaveListener
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.aigc.view.AiSelectTypeAdapter
import com.caldebex.fotor.aigc.view.AigcActivityAct
import com.caldebex.fotor.aigc.view.CommonAiGenerateActivity
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.utils.EventTracker
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.goart.aigenerator.viewmodel.AiGeneratorToolPresenter
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiImgGeneratorToolBinding
import com.tradplus.ads.GoArtAiCreateCountRefreshEvent
import com.tradplus.ads.cm
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    AiSampleAndHistoryFragment.OnSampleClickListener, AiGeneratorToolPresenter.Callback,
    SubscribeManager.OnSubscribeStateChangedListener {

    companion object {
        /**
         * Builds an intent that carries only launch_from, and the caller starts it. Any value
         * outside the whitelist in handleIntent is reported as "scheme".
         */
        fun createIntent(context: Context?, position: String) =
            Intent(context, AiGeneratorImg2ImgActivity::class.java).apply {
                putExtra("launch_from", position)
            }

        /**
         * Starts the screen directly. Nothing happens when context is null, because startActivity
         * is reached through a safe call. images is read back in handleIntent as image_strength, a
         * seek bar progress value; a positive value can later switch the advanced options on in
         * applyRecommendTags.
         */
        fun launch(context: Context?, position: String = "", type: AiGeneratorToolType? = null,
                   images: Int = 0, prompts: String? = null) {
            val intent = Intent(context, AiGeneratorImg2ImgActivity::class.java)
            intent.putExtra("launch_from", position)
            intent.putExtra("image_strength", images)
            intent.putExtra("prompts", prompts)
            // The type extra is written only when non-null. When it is absent, handleIntent's
            // hasExtra check leaves templateType as it was.
            type?.let { intent.putExtra("type", it) }
            context?.startActivity(intent)
        }
    }

    /**
     * Adapter for the three-column style grid sheet. showTypeSelect hands it the strip adapter's
     * data each time the sheet opens.
     */
    private var selectTypeAdapter: AiSelectTypeAdapter? = null
    /**
     * Set by the permission-denied callback. onResume clears it and either loads imageUri or asks
     * for the permission again.
     */
    private var setCustomizeDialogShowingFlag = false
    /**
     * Stays false until the first onResume. The create-count refresh is therefore skipped on the
     * initial resume and runs on every later one.
     */
    private var hasResumed = false
    /**
     * 用于 onActivityResult 传递
     */
    private var imageUri: Uri? = null
    /**
     * Written by updatePreviewLayout: true when the preview had to shrink to fit above the bottom
     * bar.
     */
    private var isCompactPreview = false
    /**
     * Last non-VIP state seen by onSubscribeChanged. It is null until the first call, so that call
     * never triggers a relayout.
     */
    private var creditTipsVisible: Boolean? = null
    /**
     * Last visibility of the credit tip seen by refreshCreditTips. Null means no earlier value,
     * which skips the relayout check.
     */
    private var creditTipsShown: Boolean? = null
    private var eventRegistrar: AiGeneratorToolPresenter? = null
    /**
     * The style currently chosen. Every selection path sets this item's isSelected flag to true
     * and the previous item's flag to false.
     */
    private var selectedType: AiGeneratorToolType? = null
    /**
     * Template requested by the launch intent, or the view model's empty type when no id arrived.
     * It is matched against the tag list in applyTemplateGroup and sent as the starting
     * templateId.
     */
    private var templateType: AiGeneratorToolType? = null
    /**
     * Seek bar progress from the intent; 0 means no preset. resetStrengthIfDefault zeroes it when
     * it equals the matched type's default strength.
     */
    private var imageStrength = 0
    private var prompts: String? = null
    /**
     * True while the customize-style dialog is open. The keyboard show and hide handlers return
     * early while it is set, so the sample panel and the bottom bar stay as they are.
     */
    private var isCustomizeDialogShowing = false
    /**
     * Prompt confirmed in the customize dialog. A null value makes runWhenCustomizeReady open the
     * dialog.
     */
    private var customizePrompt: String? = null
    /**
     * Read from the openPhoto intent extra. While it is true, runWhenCustomizeReady does not open
     * the customize dialog.
     */
    private var isOpenPhoto = false
    /**
     * Set by the delayed auto-click that opens the picker. onResume uses it together with
     * isOpenPhoto to continue once the user comes back.
     */
    private var pendingOpenPhoto = false
    lateinit var mBinding: ActivityAiImgGeneratorToolBinding
    /**
     * Dimensions of the bitmap written by saveResizeBitmap. submitGenerate copies them into the
     * submit bean.
     */
    private var resizeWidth = 0
    private var resizeHeight = 0
    /**
     * Path of the resized file from saveResizeBitmap. A null or empty value blocks generation in
     * validateAndPrepare and in uploadImage.
     */
    private var resizedImagePath: String? = null
    /**
     * Bitmap last loaded into the preview. The crop overlay, saveBitmap and saveResizeBitmap all
     * read from it.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * isLeave and leavePageCoinCount are set in onPause; leavePageCoinCount holds the credit
     * balance at the moment the page was left.
     */
    var isLeave = false
    var leavePageCoinCount = 0
        private set
    /**
     * Prompt history restored by the view model. It becomes the first tab of the sample panel and
     * grows on each submit that has typed text.
     */
    private var historyList: List<AiGeneratorToolRecommend>? = null
    /**
     * Fragment of the examples tab. It is kept so the change-batch button and text edits can
     * refresh it.
     */
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    /**
     * Kept so that showSampleView can remove the listener it added last time before it adds a new
     * one.
     */
    private var samplePageListener: ViewPager.OnPageChangeListener? = null
    /**
     * Set once the user drags the crop frame or a crop is saved, and reset when a new image is
     * picked. It is reported in analytics and passed to submitAiGenerator.
     */
    private var isCropped = false
    /**
     * Passed to addGeneratorNum. reportGenerateError reports "free" as standard and any other
     * value as fast.
     */
    private var speedMode = "free"

    /*credit to coin breakdown*/
    private var currentCoin = 1
    private var selectedPosition = -1
    /**
     * Normalised launch source. It is used in analytics and in the auto-scroll rule of the
     * advanced switch.
     */
    private var launchFrom = ""

    /**
     * Reacts to session changes. Status 0 refreshes the tips and credit at once and the create
     * counts 3 seconds later. Status 4 refreshes only the tips and credit. Every other status is
     * ignored.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, newStatus: Int) {
            when (newStatus) {
                0 -> {
                    mBinding.root.postDelayed({
                        this@AiGeneratorImg2ImgActivity.mViewModel?.refreshAiCreateCountAndTime()
                    }, 3000)
                    refreshCreateTips()
                    refreshCredit()
                }
                4 -> {
                    refreshCreateTips()
                    refreshCredit()
                }
                else -> {
                }
            }
        }
    }
    /**
     * Raw uriPath extra of the last intent. A non-empty value makes an unknown launch source count
     * as ai_art_effects.
     */
    private var uriPath: String? = ""
    /**
     * One bean is reused for every submission. For this reason submitGenerate resets userStrength
     * and content before filling it, and onSubmitResult clears directionalTemplate afterwards.
     */
    val submitBean = AiGeneratorSubmitBean()
    private val permissionHelper = PermissionHelper()
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private val refreshIntervalMillis: Int = 24 * 60 * 60 * 1000

    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): AiImg2ImgGeneratorViewModel {
        return ViewModelProvider(this).get(AiImg2ImgGeneratorViewModel::class.java)
    }

    /**
     * Decodes the URI at the device's recommended preview size with LoadImageTask. On success it
     * hides the add-image placeholder and shows the crop button and the preview.
     */
    private fun loadSelectedImage(uri: Uri?) {
        val loadImageTask = LoadImageTask(this, uri, DeviceUtils.getRecommendPreviewSize())
        loadImageTask.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadStart() {

            }

            override fun onLoadComplete(bitmap: Bitmap?, drawable: Drawable?, size: ImageSize) {
                mBinding.ivCrop.visibility = View.VISIBLE
                mBinding.ivPreview.visibility = View.VISIBLE
                mBinding.ivPreview.setImageBitmap(bitmap)
                mBinding.flAddImage.visibility = View.GONE
                // Generation and cropping use whichever image was last delivered here.
                sourceBitmap = bitmap
            }

            override fun onLoadError(msg: String?) {

            }
        })
        loadImageTask.execute()
    }

    /**
     * Reloads the credit cost of each generated picture from the loader's credit ratio, using 1
     * when the ratio is missing. If the loader throws, the exception is logged and currentCoin
     * keeps its previous value.
     */
    private fun refreshCredit() {
        try {
            currentCoin = SplashLoader.instance.getCreditRatio()?.aigc ?: 1
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    /**
     * Slides the style sheet by its own height. Showing moves it from one height below into place;
     * hiding moves it from its place to one height below. Both take 200 ms, and visibility is
     * switched before the animation starts.
     */
    private fun animateTypeSelect(show: Boolean) {
        var animation: TranslateAnimation? = null
        if (show) {
            animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f)
        } else {
            animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f)
        }
        animation.duration = 200
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mBinding.typeSelectView.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.typeSelectView.startAnimation(animation)
    }

    /**
     * Applies the server tag list. When the first tag's id is not "0", that tag is preselected and
     * the list is wrapped with the customize type in front and the default image type at the end.
     * For example, [A, B] becomes [customize, A, B, default] with A selected. When the first id is
     * "0", the list is used as it is and nothing is preselected here.
     */
    private fun applyRecommendTags(
        recommend: List<AiGeneratorToolType>?) {
        // 默认勾选列表第一个
        val tags = recommend ?: return
        var list = tags
        if (tags.isNotEmpty()) {
            val firstItem = tags[0]
            if (firstItem.id != "0") {
                firstItem.isSelected = true
                this.selectedType = firstItem
                val newList = mutableListOf<AiGeneratorToolType>()
                newList.add(mViewModel?.defaultImgCustomizeType(false)!!)
                newList.addAll(tags)
                newList.add(mViewModel?.defaultImgType(false)!!)
                list = newList.toList()
            }
        }

        // Template matching runs after the default selection, so a launch template takes
        // precedence over the first tag.
        applyTemplateGroup(list)
        // An empty adapter leaves nothing to scroll to, and the strength preset is not applied.
        if (mTypeAdapter?.data.isNullOrEmpty()) {
            return
        }
        val selectIndex = findSelectedToolTypeIndex(mTypeAdapter)
        // Centres the selected chip in the strip.
        smoothScrollToMiddle(mBinding.imageTypeRecycleView, selectIndex)

        // Runs after applyTemplateGroup, which may already have zeroed imageStrength. Only a
        // preset that differs from the matched type's default turns the advanced options on. It
        // also replaces the progress that updateStrengthSeekBar set.
        if (imageStrength > 0) {
            mBinding.switchAdvancedOptions.isChecked = true
            mBinding.seekbarStrength.progress = imageStrength
        }
    }

    /**
     * Selects the launch template inside the list. The style group id is tried first. Failing
     * that, the item whose id equals the template id is selected, and a customize type goes
     * through runWhenCustomizeReady. finishTemplateGroup runs in every case, including when
     * templateType is null.
     */
    private fun applyTemplateGroup(list: List<AiGeneratorToolType>) {
        run {
            val template = this.templateType ?: return@run
            val styleGroupId = template.styleGroupId
            // The group match counts only when the group also lists the template id as a
            // sub-style; both records then store that id as activitySubtypeId. matched holds the
            // result of the inner let chain, so a group found without that sub-style yields null.
            // In that case the id lookup below still runs, and the group stays selected unless
            // that lookup selects another type.
            if (!styleGroupId.isNullOrEmpty()) {
                // 先按风格组匹配，匹配到组内子风格则不再按模板 id 查找
                val matched = list.firstOrNull { item -> item.id == styleGroupId }?.let { group ->
                    this.selectedType?.isSelected = false
                    group.isSelected = true
                    this.selectedType = group
                    group.styleList?.firstOrNull { style -> style.id == templateType?.id }
                        ?.let { style ->
                            group.activitySubtypeId = style.id
                            templateType?.activitySubtypeId = style.id
                        }
                }
                if (matched != null) return@run
            }
            // A customize type may first need a prompt. Its selection therefore waits for the
            // dialog, runs at once when a prompt exists, or does not happen.
            list.firstOrNull { type -> type.id == templateType?.id }?.let { type ->
                if (type.isCustomize) {
                    runWhenCustomizeReady { selectType(type) }
                } else {
                    this.selectedType?.isSelected = false
                    type.isSelected = true
                    this.selectedType = type
                }
                resetStrengthIfDefault(type)
            }
        }
        finishTemplateGroup(list)
    }

    /**
     * Sets the slider for the final selection before the adapter receives the list. A null or
     * empty list leaves the adapter's data untouched.
     */
    private fun finishTemplateGroup(list: List<AiGeneratorToolType>?) {
        updateStrengthSeekBar(selectedType)
        if (!list.isNullOrEmpty()) {
            mTypeAdapter?.setNewData(list)
        }
    }

    /**
     * Treats a launch strength equal to the type's default as no preset. If
     * progressToStrength(imageStrength) equals aiModelParams.strength, imageStrength becomes 0,
     * and applyRecommendTags then leaves the advanced switch alone.
     */
    private fun resetStrengthIfDefault(type: AiGeneratorToolType?) {
        type?.takeIf { imageStrength > 0 }?.let {
            if (it.aiModelParams?.strength == AiImgStrengthConvertUtils.progressToStrength(imageStrength)) {
                imageStrength = 0
            }
        }
    }

    /**
     * Shows the user-adjusted strength when it is set and the type's default otherwise. A null
     * type leaves the slider as it is.
     */
    private fun updateStrengthSeekBar(type: AiGeneratorToolType?) {
        if (type == null) return
        val strength = type.aiModelParams?.userStrength ?: type.aiModelParams?.strength
        mBinding.seekbarStrength.progress = AiImgStrengthConvertUtils.strengthToProgress(strength)
    }

    /**
     * Reads the launch extras. It is called from initData and again from onNewIntent, so each call
     * overwrites the fields it sets. The exception is templateType: when the type extra is absent
     * and the current id is non-null, it keeps its old value. Setting the advanced switch here
     * fires the listener installed in initView.
     */
    private fun handleIntent(intent: Intent) {
        val path = intent.getStringExtra("uriPath")
        uriPath = path
        if (!path.isNullOrEmpty()) {
            imageUri = Uri.parse(path)
            // A freshly picked image starts uncropped.
            isCropped = false
            // Loading starts before the remaining extras are read, because it depends only on
            // imageUri.
            loadImage()
        }

        // 启动埋点定义
        launchFrom = intent.getStringExtra("launch_from") ?: ""
        // Any source outside this list becomes "scheme", or "ai_art_effects" when an image path
        // came with it. For example, an empty launch_from together with a uriPath gives
        // "ai_art_effects".
        if (launchFrom != "evolve" && launchFrom != "ai_art_effects"
            && launchFrom != "beauty" && launchFrom != "effects"
            && launchFrom != "filter" && launchFrom != "once_more"
            && launchFrom != "shop_generate" && launchFrom != "gallery_ai_generate"
            && launchFrom != "task_center") {
            launchFrom = "scheme"
            if (!uriPath.isNullOrEmpty()) {
                launchFrom = "ai_art_effects"
            }
        }

        if (intent.hasExtra("type")) {
            templateType = intent.getParcelableExtra("type")
        }
        imageStrength = intent.getIntExtra("image_strength", 0)
        prompts = intent.getStringExtra("prompts")
        if (!TextUtils.isEmpty(prompts)) {
            mBinding.switchAdvancedOptions.isChecked = true
            mBinding.inputDesc.setText(prompts)
        }
        customizePrompt = intent.getStringExtra("prompts_customize")
        isOpenPhoto = intent.getIntExtra("openPhoto", 0) == 1
        // Falls back to the view model's empty type when no template id arrived, so the templateId
        // override below has a type to write into.
        if (templateType?.id == null) {
            templateType = mViewModel?.emptyType(true)
        }
        val templateId = intent.getStringExtra("templateId")
        if (!templateId.isNullOrEmpty()) {
            templateType?.id = templateId
        }
        // The advanced options are opened here only for the evolve source together with this one
        // fixed template id.
        if (launchFrom == "evolve") {
            if (templateType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9") {
                mBinding.switchAdvancedOptions.isChecked = true
            }
        }
        Analytics.logEvent("fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_face", "location" to launchFrom))

        PreferenceUtils.markAiFaceEntered()
    }

    /**
     * Decides how credits are spent before uploading. The amount needed is the picture count (3 if
     * unknown) × currentCoin. A VIP user with a balance of 0 gets the mixed-channel dialog, whose
     * confirm uploads with isMixChannel false. A VIP balance from 1 up to the needed amount minus
     * 1 gets the same dialog, but confirm sets isMixChannel true. Any other VIP balance uploads
     * directly. For example, 3 pictures at 1 credit with a balance of 2 gives the second dialog.
     */
    private fun handleQuickChannelCreate() {
        // Reset first, so that a mixed-channel choice from a previous attempt never carries over
        // into this one.
        this.isMixChannel = false
        val creditInfo = SplashLoader.instance.creditInfo
        val generatorNum = mViewModel?.generatorNum?.value ?: 3
        val totalNeed = generatorNum * currentCoin
        val creditLimit = creditInfo?.subScore ?: 0
        if (SubscribeManager.getInstance().isVip()) {
            if (creditLimit == 0) {
                showGenerateMixChannelDialog(true, {
                    this.isMixChannel = false
                    uploadImage()
                }, {
                    CreditsActivity.launch(_this, false, "aigc_popup")
                })
            } else if (creditLimit < totalNeed && creditLimit >= 1) {
                showGenerateMixChannelDialog(false, {
                    this.isMixChannel = true
                    uploadImage()
                }, {
                    CreditsActivity.launch(_this, false, "aigc_popup")
                })
            } else {
                uploadImage()
            }
        } else {
            // A non-VIP user uploads only with enough credits. Otherwise the user sees the
            // recharge dialog when credit info exists with a non-zero balance, and the subscribe
            // page when it does not.
            if (creditLimit >= totalNeed) {
                uploadImage()
            }else{
                trackButtonClick("generating", "others")
                if (creditInfo != null && creditInfo.subScore != 0) {
                    showCoinRechargeDialog()
                }else{
                    launchSubscribeActivity("ai_face_homepopup")
                }
            }
        }
    }

    /**
     * Storage write permission gates image loading.
     */
    private fun isPermissionGranted(): Boolean {
        return permissionHelper.checkPermission(this, PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * With permission the image loads at once. Without it, a request with code 1234 is made, and
     * the callback below handles a denial.
     */
    private fun loadImage() {
        if (isPermissionGranted()) {
            loadSelectedImage(this.imageUri)
        } else {
            requestPermission(1234)
        }
    }

    /**
     * On denial the callback shows the permission's denial message, finishes the activity and sets
     * setCustomizeDialogShowingFlag, which onResume checks.
     */
    private fun requestPermission(requestCode: Int) {
        permissionHelper.requestPermissions(this,
            arrayOf(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE), requestCode) { _, permission ->
            Toast.makeText(this, permission.deniedMsgId, Toast.LENGTH_SHORT).show()
            finish()
            setCustomizeDialogShowingFlag = true
        }
    }

    private fun launchSubscribeActivity(trigger: String) {
        launchSubscribePage(trigger, "ai_face")
    }

    /**
     * 显示 AI 画图最低 Credits 要求充值提示对话框。
     */
    private fun showCoinRechargeDialog() {
        // The exhausted-credits error is reported before the recharge dialog opens.
        this.reportGenerateError("error_coins_amounts_exhausted")
        DialogShowUtils.showAiCreateCoinRechargeDialog(this, "ai_face")
    }

    /**
     * The tag lookup stops a second network-error dialog from stacking over an open one. Pressing
     * OK closes the whole screen.
     */
    private fun showNetErrorDialog() {
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) return
        DialogShowUtils.showOneButtonDialog(this, "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onOkClick() = finish()
                override fun onCloseClick() {}
            },
            false,
            true)
    }

    private fun readHomeGuideFlag() {
        SPUtils.getInstance().getBoolean("show_aigc_home_guide", true)
    }

    /**
     * Opens the customize dialog with the last prompt. Confirm stores the prompt, closes the style
     * sheet if it is open and runs onComplete. Cancel runs nothing, but if no style is selected it
     * selects adapter position 1. In the list built by applyRecommendTags, that position is the
     * first server tag, right after the customize entry.
     */
    private fun showCustomizeDialog(onComplete: Runnable?) {
        this.isCustomizeDialogShowing = true
        DialogShowUtils.showAiImageCustomizeStyleDialog(this, customizePrompt) { confirmed, prompt ->
            this@AiGeneratorImg2ImgActivity.isCustomizeDialogShowing = false
            if (confirmed) {
                trackButtonClick("custom_apply")
                customizePrompt = prompt
                if (mBinding.typeSelectView.visibility == View.VISIBLE) {
                    animateTypeSelect(false)
                }
                onComplete?.run()
            } else {
                trackButtonClick("custom_cancel")
                if (selectedType == null) {
                    this.selectType(mTypeAdapter?.getItem(1) as AiGeneratorToolType?)
                }
            }
        }
    }

    /**
     * Three cases, all tied to one fixed template id. When there is no prompt and no photo pick is
     * pending, the dialog opens and onComplete runs on confirm. When a prompt already exists,
     * onComplete runs at once. Otherwise nothing runs, and that includes every other template id.
     */
    private fun runWhenCustomizeReady(onComplete: Runnable?) {
        if (!isOpenPhoto && templateType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9" && customizePrompt == null) {
            showCustomizeDialog(onComplete)
        } else if (customizePrompt != null && templateType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9") {
            onComplete?.run()
        }
    }

    /**
     * Ignores null and the current selection. Otherwise it moves the isSelected flag, refreshes
     * whichever list is on screen (sheet or strip) and syncs the slider to the new type's
     * strength.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectType(type: AiGeneratorToolType?) {
        if (type == null || this.selectedType == type) {
            return
        }

        this.selectedType?.isSelected = false
        this.selectedType = type
        this.selectedType?.isSelected = true

        if (mBinding.typeSelectView.visibility == View.VISIBLE) {
            selectTypeAdapter?.notifyDataSetChanged()
        } else {
            mTypeAdapter?.notifyDataSetChanged()
        }
        updateStrengthSeekBar(type)
    }

    /**
     * Restores a selection by id across the sheet's data and clears every other flag. It then
     * refreshes the strip and hides the sheet. An id that matches nothing clears all flags and
     * leaves selectedType unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectType(typeId: String?) {

        for (item in selectTypeAdapter?.data!!) {
            if (typeId == item.id) {
                item.isSelected = true
                this.selectedType = item
            } else {
                item.isSelected = false
            }
        }
        mTypeAdapter?.notifyDataSetChanged()
        animateTypeSelect(false)
    }

    /**
     * Opens the full style grid over the strip's data. Tapping an item goes through
     * updateSelectType, so customize styles still need the dialog. Tapping the backdrop restores
     * the id captured when the sheet opened.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showTypeSelect() {
        if (mTypeAdapter?.data?.size == 0) {
            return
        }
        animateTypeSelect(true)
        mBinding.apply {
            typeSelectView.visibility = View.VISIBLE
            aiSelectTypeRecycleView.visibility = View.VISIBLE
            aiSelectThemeContainer.visibility = View.GONE
            layoutSelectTitle.selectTitle.text = getString(R.string.ai_tools_text_style)
            layoutSelectTitle.selectDesc.text = getString(R.string.ai_tools_text_style_des)
        }

        selectTypeAdapter?.setNewData(mTypeAdapter?.data)
        // Captured once each time the sheet opens, so a backdrop tap returns to the style that was
        // selected before it opened.
        val selectedId = selectedType?.id
        selectTypeAdapter?.setOnItemClickListener { adapter, _, position ->
            val selected = selectTypeAdapter?.data?.get(position)
            updateSelectType(selected)
            mTypeAdapter?.notifyDataSetChanged()
            animateTypeSelect(false)
            val selectIndex = findSelectedIndex(selectTypeAdapter)
            smoothScrollToMiddle(mBinding.imageTypeRecycleView, selectIndex)
        }

        mBinding.selectMask.visibility = View.GONE
        // Sheet layout for style mode: no mask, no bottom margin and no cancel/apply bar.
        var params = mBinding.aiSelectTypeRecycleView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = 0
        mBinding.aiSelectTypeRecycleView.layoutParams = params
        mBinding.cancelAndApplyView.visibility = View.GONE

        mBinding.typeSelectView.setOnClickListener {
            selectType(selectedId)
        }
    }

    /**
     * Returns the index of the first selected item. It returns −1 when there is no adapter or no
     * data, and 0 when nothing is flagged. For example, flags [false, true, true] give 1 and
     * [false, false] give 0.
     */
    private fun findSelectedIndex(adapter: AiSelectTypeAdapter?): Int {
        if (adapter == null || adapter.data.isNullOrEmpty()) {
            return -1
        }
        val listSize = adapter.data.size
        var selectIndex = 0
        for (i in 0 until listSize) {
            if (adapter.getData()[i].isSelected) {
                selectIndex = i
                break
            }
        }
        return selectIndex
    }

    /**
     * Same search over the strip adapter. submitGenerate and the slider listener use it to find
     * the item whose strength they read or write, so with nothing selected they use the first
     * item.
     */
    private fun findSelectedToolTypeIndex(adapter: AiGeneratorToolTypeAdapter?): Int {
        if (adapter == null || adapter.data.isNullOrEmpty()) {
            return -1
        }
        val listSize = adapter.data.size
        var selectIndex = 0
        for (i in 0 until listSize) {
            if (adapter.data[i].isSelected) {
                selectIndex = i
                break
            }
        }
        return selectIndex
    }

    /**
     * True for non-VIP users whose last recorded launch time is not today. initView then stamps
     * the current time, so the result stays false for the rest of that day.
     */
    private fun shouldShowNewUserTips(): Boolean {
        return isNotLaunchedToday() && !SubscribeManager.getInstance().isVip()
    }

    /**
     * Fills the shared submit bean from the screen state and submits it. templateId starts as the
     * launch template's id and is replaced by the selected type's id unless that id is "0". The
     * ids "random" and "-2" both send "random". Activity types send their id as styleGroupId:
     * non-directional ones get a template id that the view model picks for the picture count, and
     * directional ones send the stored sub-style id with directionalTemplate true.
     */
    private fun submitGenerate(originalImageUrl: String) {
        val input = String(mBinding.inputDesc.text.toString().trim().toCharArray())
        if (!TextUtils.isEmpty(input)) {
            // History stores the untrimmed text, while the emptiness check uses a trimmed copy.
            historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())

        }
        if (!TextUtils.isEmpty(customizePrompt) && selectedType?.isCustomize == true) {
            mViewModel?.saveAiCustomizeHistory(customizePrompt)
        }
        submitBean.width = resizeWidth
        submitBean.height = resizeHeight

        submitBean.originalImageUrl = originalImageUrl//图片地址(URL格式) 必选
        submitBean.customAppName = "fotorAppCartoon"
        submitBean.useChannel = "vip"
        submitBean.activityType = selectedType?.activity_type
        submitBean.templateId = templateType?.id
        // Reset on every submit because the bean is reused. Without this, a strength or prompt
        // from an earlier run would be sent again.
        submitBean.userStrength = null
        submitBean.content = null
        if (selectedType?.isCustomize == true && !customizePrompt.isNullOrEmpty()) {
            submitBean.content = customizePrompt
        }
        // With advanced options on, the bean gets the selected item's strength (the user value,
        // else the default). The typed prompt is appended after any customize prompt; for example,
        // customize "A" and typed "B" give content "A, B".
        if (mBinding.switchAdvancedOptions.isChecked) {
            val selectIndex = findSelectedToolTypeIndex(mTypeAdapter)
            val current = mTypeAdapter?.data?.getOrNull(selectIndex) as? AiGeneratorToolType
            if (current != null) {
                submitBean.userStrength =
                    current.aiModelParams?.userStrength ?: current.aiModelParams?.strength
            }
            val promptsText = mBinding.inputDesc.text?.toString()?.trim()?.takeIf { text -> text.isNotEmpty() }
            val prevContent = submitBean.content
            if (promptsText != null) {
                submitBean.content =
                    if (prevContent.isNullOrEmpty()) promptsText else "$prevContent, $promptsText"
            }

        }
        val generatorNum = mViewModel?.generatorNum?.value ?: 0
        // A count of 0, or no count at all, is sent as 1 picture.
        val realNum = generatorNum.coerceAtLeast(1)
        submitBean.pictureNums = realNum
        // A null selectedType has a null id, which is not "0", so templateId becomes null in that
        // case.
        if (selectedType?.id != "0") {
            submitBean.templateId = selectedType?.id
        }
        if (selectedType?.id != "random") {
            if (selectedType?.id == "-2") {
                submitBean.templateId = "random"
            }
        } else {
            submitBean.templateId = "random"
        }
        if (selectedType?.isActivity == true && selectedType?.isDirectionalTemplate == false) {
            submitBean.styleGroupId = selectedType?.id
            submitBean.templateId =
                mViewModel?.randomTemplateId(selectedType, realNum, templateId = submitBean.templateId)
            submitBean.directionalTemplate = null
        } else if (selectedType?.isActivity == true) {
            submitBean.styleGroupId = selectedType?.id
            submitBean.templateId = selectedType?.activitySubtypeId
            submitBean.directionalTemplate = true
        }
        // The crop flag and the "imageToImage" mode are sent with the bean. The result returns
        // through submitObserver into onSubmitResult.
        mViewModel?.submitAiGenerator(submitBean, this.isCropped, "imageToImage")
    }

    /**
     * Tints both clear buttons with the dim color when the prompt is empty and with white
     * otherwise. Both prompt fields share this state.
     */
    private fun updateClearButtonColor(hasContent: Boolean) {
        if (!hasContent) {
            mBinding.inputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN)
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    /**
     * Hides the sample panel and moves the cursor to the end. Focus is cleared 50 ms later, after
     * the current event has been handled. The tab is reset to the first one and the examples
     * fragment's listener is detached.
     */
    private fun hideSampleView() {
        mBinding.aiSampleView.visibility = View.GONE
        mBinding.inputDesc.setSelection(mBinding.inputDesc.text?.length ?: 0)
        mBinding.inputDesc.postDelayed({ mBinding.inputDesc.clearFocus() }, 50)
        mBinding.layoutInputSample.aiSampleTabLayout.setCurrentTab(0)
        sampleFragment?.setOnSampleClickListener(null)
    }

    /**
     * Builds the panel shown while the keyboard is up: a history tab first when history exists,
     * and an examples tab last when demos exist. It returns early only when history is empty and
     * the demo list is known to be empty. A demo list with no value yet still opens the panel.
     */
    private fun showSampleView() {
        if (historyList.isNullOrEmpty() && mViewModel?.aiGenerationDemoList?.value?.isEmpty() == true) {
            return
        }
        mBinding.aiSampleView.visibility = View.VISIBLE
        mBinding.aiSampleViewLayoutInputDesc.setSelection(mBinding.aiSampleViewLayoutInputDesc.text?.length ?: 0)
        mBinding.aiSampleViewLayoutInputDesc.requestFocus()
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        if (!historyList.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_history))
            val fragment = AiSampleAndHistoryFragment()
            fragment.setHistoryMode(true)
            fragment.setData(historyList)
            fragment.updateInputText(mBinding.inputDesc.text.toString())
            fragment.setOnSampleClickListener(this)
            fragments.add(fragment)
            // With history present, the change-batch button starts hidden. The page listener shows
            // it only on the last page.
            mBinding.layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            mBinding.layoutInputSample.sampleChangeBtn.visibility = View.GONE
        }
        mBinding.layoutInputSample.sampleChangeBtn.setFailureListener { }
        if (mViewModel?.aiGenerationDemoList != null) {
            if (mViewModel?.aiGenerationDemoList?.value?.isNotEmpty() == true) {
                titles.add(getString(R.string.ai_tools_text_input_example))
                val fragment = AiSampleAndHistoryFragment()
                sampleFragment = fragment
                fragment.setData(mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList!!.value!!, true))
                sampleFragment?.updateInputText(mBinding.inputDesc.text.toString())
                sampleFragment?.setOnSampleClickListener(this)
                fragments.add(sampleFragment!!)
            }
        }
        // Raising the off-screen limit to the tab count keeps every tab's fragment alive while the
        // user switches tabs.
        mBinding.layoutInputSample.aiSampleViewPager.offscreenPageLimit = titles.size
        val adapter = BasePageAdapter(supportFragmentManager, fragments, titles)
        mBinding.layoutInputSample.aiSampleViewPager.adapter = adapter
        mBinding.layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        mBinding.layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        mBinding.layoutInputSample.aiSampleTabLayout.setViewPager(mBinding.layoutInputSample.aiSampleViewPager)
        // A single tab needs no indicator.
        if (titles.size == 1) {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(0f)
        }
        mBinding.layoutInputSample.aiSampleViewPager.currentItem = 0
        // Pulls a fresh batch from the demo list into the examples fragment.
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.w()
            val list = mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.value ?: emptyList())
            sampleFragment?.refreshData(list)
        }
        // Removes the listener added by the previous call. The panel is rebuilt every time the
        // keyboard shows, so listeners would otherwise pile up.
        samplePageListener?.let { mBinding.layoutInputSample.aiSampleViewPager.removeOnPageChangeListener(it) }
        mBinding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // 换一批按钮只在最后一页（示例页）显示
                mBinding.layoutInputSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        }.also { samplePageListener = it })
    }

    /**
     * Shows the low-credit tip for VIP users whose balance is below count × currentCoin, with a
     * count of 4 when unknown. The generate mask is shown only to VIP users while the tip is
     * hidden. For example, 4 pictures at 1 credit with a balance of 3 shows the tip. Unless
     * forced, the method returns early while the tip is already visible.
     */
    fun refreshCreditTips(force: Boolean = false) {
        //需要判断Credit tips逻辑
        if (mBinding.bottomLayout.creditTipsLayout.visibility == View.VISIBLE && !force) return
        val generatorNum = mViewModel?.generatorNum?.value ?: 4
        //消耗的credits
        val realNumber = generatorNum * currentCoin
        var credits = SplashLoader.instance.creditInfo
        //用户拥有的Credits
        val coinCount = credits?.subScore ?: 0

        //如果需要提示则显示
        mBinding.bottomLayout.creditTipsLayout.visibility =
            if (SubscribeManager.getInstance().isVip() && realNumber > coinCount) View.VISIBLE
            else {
                View.GONE
            }
        mBinding.bottomLayout.ivGenerateMask.visibility =
            if (SubscribeManager.getInstance().isVip() && mBinding.bottomLayout.creditTipsLayout.visibility != View.VISIBLE) View.VISIBLE
            else {
                View.GONE
            }
        mBinding.bottomLayout.creditNotEnoughText.apply {
            val withNoEnough = if (coinCount == 0) {
                getString(R.string.ai_tools_text_no_credits)
            } else {
                getString(R.string.ai_tools_text_no_more_credits)
            }
            val recharge = getString(R.string.ai_tools_text_recharge)
            // The recharge phrase is appended to the message, then located and coloured.
            val spannableString = SpannableString(withNoEnough + recharge)
            val rechargeStart = spannableString.toString().indexOf(recharge)
            if (rechargeStart > -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.fotor_blue)), rechargeStart,
                    rechargeStart + recharge.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            text = spannableString
        }
        //如果有值则判断是否切换显隐
        creditTipsShown?.let { shown ->
            val showTips = mBinding.bottomLayout.creditTipsLayout.visibility == View.VISIBLE
            // Tip visibility has changed since the last call, so the preview height is recomputed
            // after layout.
            if (showTips != shown) {
                scheduleStyleLayout()
            }
        }
        //保存最后的显示状态
        creditTipsShown = mBinding.bottomLayout.creditTipsLayout.visibility == View.VISIBLE
    }

    /**
     * No-op failure listeners registered in initView for the two animation views.
     */
    private fun ignoreCreditError(t: Throwable?) {
    }

    private fun ignoreLottieError(t: Throwable?) {}

    /**
     * Logs a click. For "generating" it adds is_valid only for customize styles (true when a
     * prompt exists), and resource_id "-1" for random styles or otherwise the style id or "".
     * fail_reason and advanced_switch default to empty strings.
     */
    fun trackButtonClick(buttonPosition: String, failReason: String? = null,
                         advancedState: String? = null) {

        var isValid: Boolean? = null
        var resourceId: String? = null
        if (buttonPosition == "generating") {
            val isCustomize = this.selectedType?.isCustomize == true
            isValid = if (isCustomize) {
                !customizePrompt.isNullOrEmpty()
            } else {
                null
            }
            resourceId = if (selectedType?.isRandom == true) "-1"
            else selectedType?.id ?: ""
        }
        val property = mutableMapOf(
            "button_position" to buttonPosition, "number_of_generations" to (mViewModel?.generatorNum?.value ?: 3), "is_crop" to isCropped, "fail_reason" to (failReason
                ?: ""), "advanced_switch" to (advancedState ?: "")
        )
        isValid?.let {
            property["is_valid"] = it
        }
        resourceId?.let {
            property["resource_id"] = it
        }
        Analytics.logEvent("fotor_mobile\$click_up\$AI_Face_project_Homepage", property)
    }

    /**
     * Writes the text into both prompt fields and puts both cursors at the end. The mirroring
     * listeners then find equal text, so onInputTextChanged runs once.
     */
    fun setInputText(text: String?) {
        mBinding.inputDesc.setText(text)
        mBinding.aiSampleViewLayoutInputDesc.setText(text)
        if (text != null) {
            mBinding.inputDesc.setSelection(text.length)
            mBinding.aiSampleViewLayoutInputDesc.setSelection(text.length)
        }
    }

    /**
     * Resizes the current bitmap into a file. A missing file, or a trimmed prompt longer than 2000
     * characters, is rejected with a toast and an error report. Otherwise it moves on to the
     * credit check.
     */
    private fun validateAndPrepare() {
        sourceBitmap?.let {
            resizedImagePath = saveResizeBitmap(this, it)
        }
        if (resizedImagePath.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
            reportGenerateError("error_no_pictures_uploaded")
            trackButtonClick("generating", "others")
            return
        }
        // Parsed as (length ?: 0) > 2000, so a null text counts as 0.
        if (mBinding.inputDesc.text?.toString()?.trim()?.length ?: 0 > 2000) {
            ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
            reportGenerateError("error_prompt_extra_long")
            trackButtonClick("generating", "others")
            return
        }
        handleQuickChannelCreate()
    }


    /**
     * The ad load starts whether or not validation passed.
     */
    private fun startGenerate() {
        validateAndPrepare()
        OpenAdManager.getInstance().loadAd2(applicationContext)
    }

    /**
     * Posted so that the scroll happens after pending layout changes.
     */
    private fun scrollToBottom() {
        mBinding.scrollView.post {
            mBinding.scrollView.fullScroll(EditText.FOCUS_DOWN)
        }
    }

    /**
     * Reports the speed type, the picture count as text (3 if unknown) and the crop flag.
     */
    private fun reportGenerateError(reason: String) {
        val type = if (speedMode == "free") "standard" else "fast"
        val num = (mViewModel?.generatorNum?.value ?: 3).toString()
        EventTracker.trackGenerateError(type, num, reason, isCropped, false)
    }

    /**
     * Both counters turn red above 2000, the same limit validateAndPrepare enforces.
     */
    fun updateInputCount(count: Int) {
        mBinding.currentNumber.text = "$count"
        mBinding.aiSampleViewLayoutCurrentNumber.text = "$count"
        if (count > 2000) {
            mBinding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null))
        } else {
            mBinding.currentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null))
        }
    }

    /**
     * Estimates where the image sits inside the view. Mapping an empty rect through the image
     * matrix leaves only its translation, which plus padding becomes left and top. Right and
     * bottom mirror that inset, which assumes a centred image. For example, a 1080×1080 view with
     * translation (0, 90) and no padding gives (0, 90, 1080, 990).
     */
    fun getPictureRectF(imageView: ImageView): RectF {
        val matrix = imageView.getImageMatrix()
        val pictureRectF = RectF()
        matrix.mapRect(pictureRectF)
        pictureRectF.left += imageView.paddingLeft.toFloat()
        pictureRectF.top += imageView.paddingTop.toFloat()
        pictureRectF.right = imageView.width - pictureRectF.left
        pictureRectF.bottom = imageView.height - pictureRectF.top
        return pictureRectF
    }

    /**
     * Gives the base class the style strip.
     */
    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    /**
     * Codes 504–506 and 510 are handled as out-of-credits: the counts are refreshed and the
     * no-credits toast is shown, and only the logged click differs. Code 603 puts the server
     * message into the sensitive-input toast. Every other code goes to the base handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        when (apiException.code) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                this.trackButtonClick("others")
            }
            "603" -> {
                val message =
                    String.format(getString(R.string.ai_tools_text_input_sensitive_toast), apiException.message)
                ToastUtils.showShort(message)
                this.trackButtonClick("generating", "others")
            }
            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                this.trackButtonClick("fast_credits_exhausted")
            }
            else -> {
                trackButtonClick("others")
                super.handleApiExp(apiException)
            }
        }

    }

    /**
     * Clears focus from both prompt fields.
     */
    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
        mBinding.aiSampleViewLayoutInputDesc.clearFocus()
    }

    /**
     * Must run after initView, because handleIntent sets the advanced switch and initView installs
     * its listener. It refreshes credit info, marks the tool as recently used and starts loading
     * the tag list for "imageToImage".
     */
    fun initData() {
        val intent = getIntent()
        handleIntent(intent)
        SplashLoader.instance.refreshCreditInfo(mViewModel?.throwableObserver, "imageToImage")
        SPUtils.getInstance().put("key_show_new_aigc", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_face)
        mViewModel?.loadToolData("imageToImage")

        // 恢复创作历史记录数据
        mViewModel?.loadHistoryFromDisk()
    }

    /**
     * Wires view-model LiveData to the screen. The generatorOriginUrl observer is the step between
     * upload and submit: an empty URL is reported as no picture uploaded, and nothing is
     * submitted.
     */
    @SuppressLint("SetTextI18n")
    fun initObserver() {
        eventRegistrar = AiGeneratorToolPresenter(this)
        eventRegistrar?.register(this)
        mViewModel?.generatorOriginUrl?.observe(this) {
            if (it.isEmpty()) {
                this.reportGenerateError("error_no_pictures_uploaded")
                return@observe
            }
            this.submitGenerate(it)
        }
        // Credit 监听
        SplashLoader.instance.m().observe(this) {
            // Deferred until the activity is resumed, so the tip is never updated while the page
            // is in the background.
            this@AiGeneratorImg2ImgActivity.lifecycleScope.launchWhenResumed {
                this@AiGeneratorImg2ImgActivity.refreshCreditTips()
            }
        }
        // A count below 0 shows "-". The add buttons are disabled at maxGenCount and the subtract
        // buttons at 1.
        mViewModel?.generatorNum?.observe(this) { count ->
            mBinding.bottomLayout.apply {
                tvGenerateNum.text = if (count < 0) "-" else count.toString()
                flAddNumber.isEnabled = count != maxGenCount
                ivGenerateNumAdd.isEnabled = count != maxGenCount
                flSubNumber.isEnabled = count != 1
                ivGenerateNumSub.isEnabled = count != 1
            }
            this.refreshCreditTips()
            this.updateCreateTips()
        }
        updateCreateTips()
        mViewModel?.recommendTagList?.observe(this, {
            // 保留旧列表中用户调整过的强度
            mTypeAdapter?.data?.let { oldData ->
                for (oldItem in oldData) {
                    // Only strengths the user moved away from the default are copied onto the new
                    // item with the same id. Items missing from the new list, or without params,
                    // are skipped.
                    val oldParams = oldItem.aiModelParams
                    if (oldParams != null && oldParams.userStrength != oldParams.strength) {
                        val newItem = it.find { type -> type.id == oldItem.id }
                        if (newItem != null) {
                            newItem.aiModelParams?.apply {
                                userStrength = oldParams.userStrength
                            } ?: continue
                        }
                    }
                }
            }
            this.applyRecommendTags(it)
        })

        // Each limit code from the view model maps to one toast; any other code shows nothing.
        mViewModel?.generatorNumState?.observe(this) { code ->
            when (code) {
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

        // Errors, loading state, history, submit results and fetch failures each go to one
        // handler. A fetch failure opens the network-error dialog, which closes the screen.
        this.mViewModel?.throwableObserver?.observe(this) { this@AiGeneratorImg2ImgActivity.handleError(it) }
        this.mViewModel?.showLoadingDialog?.observe(this) { if (it) showLoadingDialog() else hideLoadingDialog() }
        this.mViewModel?.loadHistoryObserver?.observe(this) { this.historyList = it }
        this.mViewModel?.submitObserver?.observe(this) { this.onSubmitResult(it) }
        this.mViewModel?.fetchError?.observe(this) { this.showNetErrorDialog() }
    }

    /**
     * Routes the submit result. An empty list shows a failure toast. One item opens the single
     * detail view; several open the multi-result detail with the last submit bean and the
     * mixed-channel flag. After routing, the sub-style ids and the directional flag are cleared,
     * so the next submit starts from the plain selection.
     */
    private fun onSubmitResult(data: List<AiGeneratorSubmitResp>) {

        if (data.isEmpty()) {
            ToastUtils.showShort(R.string.aigc_home_failed_toast)
        }else{

            var currentSelectedType = selectedType
            if (data.size == 1) {
                //设置各个生成项的最后选择强度
                currentSelectedType?.userStrength = resolveUserStrength(currentSelectedType)
                mViewModel?.goSignleDetail(_this, data, selectedType, null,
                    UriUtils.file2Uri(resizedImagePath?.let { File(it) }))
                templateType?.activitySubtypeId = null
                selectedType?.activitySubtypeId = null
                submitBean.directionalTemplate = null
            } else {
                hideLoadingDialog()
                hideLoadingDialog()
                //设置各个生成项的最后选择强度
                currentSelectedType?.userStrength = resolveUserStrength(currentSelectedType)
                val refTime = "home_ai_generate"
                AiCreativeDetailV2Activity.launch(
                    this,
                    data as ArrayList<AiGeneratorSubmitResp>,
                    mViewModel?.lastSubmitBean,
                    selectedType,
                    null,
                    UriUtils.file2Uri(resizedImagePath?.let { File(it) }),
                    refTime,
                    mixChannel = isMixChannel)
                templateType?.activitySubtypeId = null
                selectedType?.activitySubtypeId = null
                submitBean.directionalTemplate = null
            }
        }
    }

    /**
     * Strength to remember on the style: the value actually submitted, or else the default
     * strength for random and activity styles; null in all other cases.
     */
    private fun resolveUserStrength(selectedType: AiGeneratorToolType?): Float? {
        return mViewModel?.lastSubmitBean?.userStrength
                ?: selectedType?.takeIf { it.isRandom || it.isActivity }?.aiModelParams?.strength
    }

    /**
     * Installs every listener and the static view state. It runs first in onCreate.
     */
    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    fun initView() {
        mBinding.titleBar.backButton.setOnClickListener { view ->
            if (FastClickUtils.safeClick()) {
                if (KeyboardUtils.isSoftInputVisible(this@AiGeneratorImg2ImgActivity)) {
                    hideKeyboard()
                } else {
                    this.onBackPressed()
                    this.trackButtonClick("back")
                }
            }
        }

        updateClearButtonColor(false)


        mBinding.titleBar.activityView.setOnClickListener {
            this@AiGeneratorImg2ImgActivity.trackButtonClick("activity")
            AigcActivityAct.launch(this)
        }
        // Waits for the first layout that gives the container a real height, then schedules one
        // preview sizing pass and removes itself.
        mBinding.styleRecyclerContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mBinding.styleRecyclerContainer.measuredHeight > 0) {
                    this@AiGeneratorImg2ImgActivity.scheduleStyleLayout()
                    mBinding.styleRecyclerContainer.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
        mBinding.titleBar.creditCountLottie.setFailureListener { t -> this@AiGeneratorImg2ImgActivity.ignoreCreditError(t) }
        mBinding.lottieView.setFailureListener { t -> this@AiGeneratorImg2ImgActivity.ignoreLottieError(t) }
        mBinding.titleBar.reditsCount.addCharOrder("0123456789")
        // VIP users go to their credits page; everyone else goes to the subscribe page.
        mBinding.titleBar.llCredits.setOnClickListener {
            this@AiGeneratorImg2ImgActivity.trackButtonClick("my_credits")
            if (SubscribeManager.getInstance().isVip()) {
                CreditsActivity.launch(_this, false, "home_credits")
            } else {
                this@AiGeneratorImg2ImgActivity.launchSubscribeActivity("ai_face_homepage")
            }
        }
        mBinding.titleBar.ivAddImage.visibility = View.VISIBLE
        mBinding.bottomLayout.layoutPro.setOnClickListener {
            this@AiGeneratorImg2ImgActivity.launchSubscribeActivity("ai_face_homepage")
            this@AiGeneratorImg2ImgActivity.trackButtonClick("fotor_pro")
        }
        mBinding.imageTypeMore.setOnClickListener {
            this@AiGeneratorImg2ImgActivity.showTypeSelect()
        }
        mBinding.bottomLayout.joinBtn.setOnClickListener {
            this@AiGeneratorImg2ImgActivity.launchSubscribeActivity("ai_face_homepage")
            this@AiGeneratorImg2ImgActivity.trackButtonClick("fotor_pro")
        }
        mBinding.titleBar.btnGuide.setOnClickListener {
            if (!FastClickUtils.safeClick()) return@setOnClickListener
            val i = Intent(this@AiGeneratorImg2ImgActivity, WebViewActivity::class.java)
            i.putExtra("extra_web_url", BaseApiConstants.getAIImg2ImgCreateFaqUrl())
            i.putExtra("extra_title", " ")
            startActivity(i)
        }
        mBinding.titleBar.flGallery.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                this@AiGeneratorImg2ImgActivity.trackButtonClick("gallery")
                AiGalleryActivity.launch(this@AiGeneratorImg2ImgActivity,
                    "home_gallery")
            }
        }
        mBinding.bottomLayout.flAddNumber.setOnClickListener {
            mViewModel?.addGeneratorNum(this@AiGeneratorImg2ImgActivity.speedMode)
        }
        mBinding.bottomLayout.flSubNumber.setOnClickListener {
            mViewModel?.subGeneratorNum()
        }
        // Start of the generation chain; fast repeated taps are dropped.
        mBinding.bottomLayout.llImgCreate.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            startGenerate()
        }
        // The picker result returns to onActivityResult with request code 1234.
        mBinding.titleBar.ivAddImage.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            startActivityForResult(BeauTyImagePickerAct.createIntent(this@AiGeneratorImg2ImgActivity, false, false, false, null).apply {
                putExtra("from", "aiImgtoImg")
            }, 1234)
            this@AiGeneratorImg2ImgActivity.trackButtonClick("change_image")
        }

        // Initial tip text with a coloured, underlined recharge phrase. refreshCreditTips replaces
        // it with text built from string resources.
        val text = SpannableString("Insufficient points, will use the low-speed channel to generate, Please Recharge>>")
        val rechargeStart = text.toString().indexOf("Please Recharge>>")
        if (rechargeStart > -1) {
            text.setSpan(ForegroundColorSpan(Color.parseColor("#2C7DFA")), rechargeStart,
                rechargeStart + "Please Recharge>>".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            text.setSpan(UnderlineSpan(), rechargeStart,
                rechargeStart + "Please Recharge>>".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        mBinding.bottomLayout.creditNotEnoughText.text = text

        mBinding.bottomLayout.creditTipsLayout.setOnClickListener {
            this.trackButtonClick("recharge")
            CreditsActivity.launch(_this, false, "AI_Face_recharge")
        }
        // The mask opens the picker only while no image has been chosen yet.
        mBinding.ivPreviewMask.setOnClickListener {
            if (this@AiGeneratorImg2ImgActivity.imageUri != null) return@setOnClickListener
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            startActivityForResult(BeauTyImagePickerAct.createIntent(this@AiGeneratorImg2ImgActivity, false, false, false, null).apply {
                putExtra("from", "aiImgtoImg")
            }, 1234)
            this@AiGeneratorImg2ImgActivity.trackButtonClick("add_image")
        }

        // After 500 ms, an openPhoto launch clicks the add-image button once and sets
        // pendingOpenPhoto, so onResume can continue when the picker returns.
        lifecycleScope.launch {
            delay(500)
            if (intent.getIntExtra(
                    "openPhoto",
                    0) == 1
            ) {
                this@AiGeneratorImg2ImgActivity.pendingOpenPhoto = true
                mBinding.titleBar.ivAddImage.performClick()
            }
        }

        initCropView()
        refreshCredit()

        mBinding.aiSelectTypeRecycleView.layoutManager = GridLayoutManager(_this, 3)
        selectTypeAdapter = AiSelectTypeAdapter()
        mBinding.aiSelectTypeRecycleView.adapter = selectTypeAdapter
        this.initStyleRecyclerView()
        // Stamping now makes shouldShowNewUserTips false for the rest of the day.
        if (this.shouldShowNewUserTips()) {
            AppPref.setLastAiCartoonLaunchTime(applicationContext, TimeUtils.getNowMills())
        }
        mBinding.titleBar.hasNew.visibility =
            if (MessageHelper.getInstance().getNewMessageState().value ?: false) View.VISIBLE else View.GONE
        // Later updates also require shouldHideNewTip to be false before the dot is shown.
        MessageHelper.getInstance().getNewMessageState().observe(this, {
            mBinding.titleBar.hasNew.visibility =
                if (it && !MessageHelper.shouldHideNewTip()) View.VISIBLE else View.GONE
        })

        // 强度 seekbar
        mBinding.ivAiImageStrengthRule.setOnClickListener {
            // Fast taps are dropped before the strength rule dialog is shown.
            if (FastClickUtils.safeClick()) {
                this@AiGeneratorImg2ImgActivity.trackButtonClick("explanation")
                DialogShowUtils.showAiImageStrengthRuleDialog(this@AiGeneratorImg2ImgActivity)
            }
        }
        // Besides toggling the option group, checking the switch scrolls down to the options only
        // for scheme launches with no preset strength and no prompt.
        mBinding.switchAdvancedOptions.setOnCheckedChangeListener { _, isChecked ->
            mBinding.groupAdvancedOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                if (launchFrom != "evolve" && launchFrom == "scheme" && imageStrength <= 0 && prompts?.isNotEmpty() != true) {
                    scrollToBottom()
                }
            }
        }

        // Each move writes the converted strength into the selected item's userStrength.
        // submitGenerate sends that value, and the tag-list observer keeps it across reloads.
        mBinding.seekbarStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding.tvImageStrengthValue.text = progress.toString()
                // 同步更新当前选中项模型强度
                val selectIndex = findSelectedToolTypeIndex(mTypeAdapter)
                val current = mTypeAdapter?.data?.getOrNull(selectIndex) as? AiGeneratorToolType
                current?.aiModelParams?.userStrength =
                    AiImgStrengthConvertUtils.progressToStrength(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        mBinding.inputDesc.setHorizontallyScrolling(false)
        mBinding.inputDesc.maxLines = Int.MAX_VALUE
        // The two prompt fields mirror each other. A change is copied only when the other field
        // differs, so the copy's own listener finds equal text and stops, and onInputTextChanged
        // runs once per edit.
        mBinding.inputDesc.doOnTextChanged { text, start, before, count ->
            LogUtils.e("mBinding.inputDesc.doOnTextChanged text ===== ", text)
            if (mBinding.aiSampleViewLayoutInputDesc.text.toString() != text?.toString()) {
                mBinding.aiSampleViewLayoutInputDesc.setText(text)
                this.onInputTextChanged(text, start, before, count)
            }
        }
        mBinding.inputDesc.setOnEditorActionListener { _, actionId, _ ->
            LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
            // Returning false keeps the default editor-action handling after the keyboard is
            // hidden.
            if (actionId == EditorInfo.IME_ACTION_DONE) this@AiGeneratorImg2ImgActivity.hideKeyboard()
            false
        }

        // While a finger is down, the parent is told not to intercept touches, so the multi-line
        // field scrolls its own text. The lock is released on ACTION_UP.
        mBinding.inputDesc.setOnTouchListener { v, event ->
            if (v?.id == R.id.input_desc) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event?.action?.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Clears both fields and resets the counter explicitly.
        mBinding.inputClearBtn.setOnClickListener {
            mBinding.inputDesc.setText(null)
            mBinding.aiSampleViewLayoutInputDesc.setText(null)
            updateInputCount(0)
        }

        this.initAiSampleInput()
    }

    /**
     * Same mirroring, editor-action and touch handling for the prompt field inside the sample
     * panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initAiSampleInput() {
        mBinding.aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false)
        mBinding.aiSampleViewLayoutInputDesc.maxLines = Int.MAX_VALUE
        mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged { text, start, before, count ->
            LogUtils.e("mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged text ===== ", text)
            if (mBinding.inputDesc.text.toString() != text?.toString()) {
                mBinding.inputDesc.setText(text)
                this.onInputTextChanged(text, start, before, count)
            }
        }
        mBinding.aiSampleViewLayoutInputDesc.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) this@AiGeneratorImg2ImgActivity.hideKeyboard()
            false
        }
        mBinding.aiSampleViewLayoutInputDesc.setOnTouchListener { v, event ->
            if (v?.id == mBinding.aiSampleViewLayoutInputDesc.id) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event?.action?.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        mBinding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
            mBinding.inputDesc.setText(null)
            mBinding.aiSampleViewLayoutInputDesc.setText(null)
            updateInputCount(0)
        }
    }

    /**
     * Shared reaction to an edit in either field: it updates the counter, the examples fragment's
     * copy of the text and the clear-button tint.
     */
    private fun onInputTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val str = text.toString()
        this.updateInputCount(str.length)
        this.sampleFragment?.updateInputText(str)
        updateClearButtonColor(str.isNotEmpty())
    }

    /**
     * Posted so that the measurement in updatePreviewLayout runs after the current layout pass.
     */
    private fun scheduleStyleLayout() {
        mBinding.styleRecyclerContainer.post { updatePreviewLayout() }
    }

    /**
     * 根据高级选项开关与底部栏的距离调整预览区域高度。
     */
    private fun updatePreviewLayout() {
        // The gap between the bottom of the switch and the top of the bottom bar sets the preview
        // height. For non-VIP users marginBottom is −20 dp, so the bar counts as 20 dp lower. A
        // gap of 0 or more keeps a square preview one screen width tall. A negative gap shrinks it
        // by |gap| plus a 16 dp margin; for example, a 1080 px width, a −100 px gap and a 48 px
        // margin give 932 px.
        val switchLocation = IntArray(2)
        mBinding.switchAdvancedOptions.getLocationInWindow(switchLocation)
        val marginBottom = if (!SubscribeManager.getInstance().isVip()) {
            dp(-20f)
        } else {
            dp(0f)
        }
        val bottomLayoutY = mBinding.bottomLayout.layoutRoot.y - marginBottom
        var isCompact = true
        val diffHeight =
            (bottomLayoutY - (switchLocation[1] + mBinding.switchAdvancedOptions.height)).roundToInt()
        LogUtils.e("AiGeneratorToolActivity", "marginBottom = $marginBottom",
            "switchArray[1] = ${switchLocation[1]}",
            "switchArray[1] + hight = ${switchLocation[1] + mBinding.switchAdvancedOptions.height}",
            "bottomRect.y = ${mBinding.bottomLayout.layoutRoot.y}", "bottomLayoutY = $bottomLayoutY",
            "mBinding.styleRecyclerContainer.height=${mBinding.styleRecyclerContainer.height}",
            "diffHeight = $diffHeight")
        if (diffHeight >= 0) {
            isCompact = false
        }
        isCompactPreview = isCompact
        val margin = dp(if (isCompact) 16f else 32f)
        val containerParams = mBinding.flPreviewContainer.layoutParams as ConstraintLayout.LayoutParams
        containerParams.height = if (diffHeight < 0) ScreenUtils.getScreenWidth() - abs(diffHeight) - margin
        else ScreenUtils.getScreenWidth()
        mBinding.flPreviewContainer.layoutParams = containerParams
        // The mask is sized the same way, minus its own horizontal margins.
        val maskParams = mBinding.ivPreviewMask.layoutParams as FrameLayout.LayoutParams
        maskParams.height = if (diffHeight < 0)
            ScreenUtils.getScreenWidth() - maskParams.leftMargin - maskParams.rightMargin - abs(diffHeight) - margin
        else ScreenUtils.getScreenWidth() - maskParams.leftMargin - maskParams.rightMargin
        mBinding.ivPreviewMask.layoutParams = maskParams
        // One LayoutParams instance, taken from the crop view, is assigned to the preview, the
        // crop preview and the crop view, so all three share that height.
        val cropParams = mBinding.aiCropView.cropView.layoutParams
        cropParams.height = if (diffHeight < 0) ScreenUtils.getScreenWidth() - abs(diffHeight) - margin
        else ScreenUtils.getScreenWidth()
        mBinding.ivPreview.layoutParams = cropParams
        mBinding.aiCropView.ivCropPreview.layoutParams = cropParams
        mBinding.aiCropView.cropView.layoutParams = cropParams
    }

    /**
     * Sets up the crop overlay. The image bounds are passed to the crop view inside a post, after
     * the crop preview has laid out the bitmap, because getPictureRectF reads that view's matrix
     * and size.
     */
    private fun initCropView() {
        mBinding.aiCropView.cropView.resetCrop()
        mBinding.ivCrop.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            this@AiGeneratorImg2ImgActivity.trackButtonClick("crop")
            mBinding.aiCropView.rootView.visibility = View.VISIBLE
            mBinding.ivPreview.visibility = View.GONE
            mBinding.aiCropView.ivCropPreview.setImageBitmap(sourceBitmap)
            sourceBitmap?.let {
                mBinding.aiCropView.ivCropPreview.post {
                    mBinding.aiCropView.cropView.setImageBounds(
                        getPictureRectF(mBinding.aiCropView.ivCropPreview),
                        it.width, it.height)

                    val rootRect = Rect()
                    mBinding.flPreviewContainer.getGlobalVisibleRect(rootRect)
                    val cropViewRect = Rect()
                    mBinding.aiCropView.cropView.getGlobalVisibleRect(cropViewRect)
                    LogUtils.d(
                        "AiGeneratorToolActivity",
                        "initCropViews() called getPictureRectF(mBinding.aiCropView.ivCropPreview)=${
                            getPictureRectF(mBinding.aiCropView.ivCropPreview)
                        }",
                        "binding.content=$rootRect",
                        "crop_view=$cropViewRect"
                    )
                    mBinding.aiCropView.ivCropPreview.visibility = View.VISIBLE
                    mBinding.aiCropView.cropView.visibility = View.VISIBLE
                    mBinding.aiCropView.cropView.postInvalidate()
                }
            }

        }
        // Any drag counts as a crop, even before it is applied.
        mBinding.aiCropView.cropView.setDragListener { _ -> this.isCropped = true }
        mBinding.aiCropView.ivCropCancel.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            this@AiGeneratorImg2ImgActivity.trackButtonClick("crop_cancel")
        }
        mBinding.aiCropView.ivCropApply.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            this@AiGeneratorImg2ImgActivity.trackButtonClick("crop_apply")
            saveBitmap()
        }
        // The empty click listener makes the overlay root clickable, so taps on it are consumed
        // there.
        mBinding.aiCropView.rootView.setOnClickListener {

        }
    }

    /**
     * Crops the source bitmap using the crop view's straighten and bounds values. When a non-empty
     * path is saved, imageUri points at the cropped file and the file is reloaded into the preview
     * on the UI thread. The load listener closes the overlay and marks the image as cropped.
     */
    private fun saveBitmap() {
        sourceBitmap?.let { bitmap ->
            val params = CropParams(mBinding.aiCropView.cropView.straightenSize,
                mBinding.aiCropView.cropView.cropBounds, bitmap.width, bitmap.height)
            val task = AiCropTask(this, imageUri, params, DeviceUtils.getRecommendPreviewSize())
            task.setOnAiCropSaveListener(object : OnAiCropSaveListener {
                override fun onSaved(path: String) {
                    if (path.isNotEmpty()) {
                        setMOrgImageUri(Uri.parse(path))
                        runOnUiThread {
                            loadSelectedImage(Uri.parse(path))
                        }
                    }
                }

            })
            task.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
                override fun onLoadStart() {

                }

                override fun onLoadComplete(result: Bitmap?, drawable: Drawable?, size: ImageSize?) {
                    mBinding.ivPreview.visibility = View.VISIBLE
                    mBinding.aiCropView.rootView.visibility = View.GONE
                    mBinding.aiCropView.ivCropPreview.visibility = View.GONE
                    mBinding.aiCropView.cropView.visibility = View.GONE
                    isCropped = true
                }

                override fun onLoadError(msg: String?) {

                }
            })
            task.execute()
        }
    }

    /**
     * saveBitmap calls this to point imageUri at the cropped file.
     */
    fun setMOrgImageUri(parse: Uri?) {
        imageUri = parse
    }

    /**
     * Scales the bitmap with BitmapUtils.scaleBitmapToMax and a limit of 768, then records the
     * result's size for the submit bean. It deletes the "mint" directory if present and writes the
     * scaled bitmap at quality 90 to a fresh temp path. A failed write returns "", which
     * validateAndPrepare treats as no picture.
     */
    private fun saveResizeBitmap(context: Context, orgBmp: Bitmap): String {
        val dstBitmap = BitmapUtils.scaleBitmapToMax(orgBmp, 768, false)
        resizeWidth = dstBitmap.width
        resizeHeight = dstBitmap.height
        var session_ai_temp_path = Utils.generateAiTempPath(context, false)
        try {
            val dirFile = Utils.getDir(context, "mint")
            if (dirFile.exists()) {
                dirFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!Utils.saveBitmap2Path(session_ai_temp_path, dstBitmap, 90)) {
            session_ai_temp_path = ""
        }
        return session_ai_temp_path
    }

    private fun refreshCreateTips() {
        updateCreateTips()
    }

    /**
     * Sets the consumption text from a fixed string resource.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCreateTips() {
        val generatorNum = mViewModel?.generatorNum?.value ?: -1
        mBinding.bottomLayout.creditsResumeText.text = getString(R.string.aigc_generate_consumes_one)
    }

    /**
     * Checks the file again and logs the click with advanced_switch "0" when the options are off,
     * "1" with no prompt and "2" with one. It then hands the file to the view model; the uploaded
     * URL returns through generatorOriginUrl.
     */
    private fun uploadImage() {
        if (resizedImagePath.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
            return
        }
        val promptText = mBinding.inputDesc.text?.toString()?.trim()
        val hasPrompt = !promptText.isNullOrEmpty()
        trackButtonClick("generating", null,
            if (!mBinding.switchAdvancedOptions.isChecked) "0" else if (!hasPrompt) "1" else "2")
        mViewModel?.uploadImage(resizedImagePath!!)
    }

    private fun isNotLaunchedToday(): Boolean {
        return !TimeUtils.isToday(AppPref.getLashAICartoonLaunchTime(this))
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Non-VIP users see the pro card and lose the credit tip; VIP users get the generate mask
     * instead. When VIP state differs from the last call, the preview height is recomputed.
     */
    @SuppressLint("SetTextI18n")
    fun onSubscribeChanged() {
        if (SubscribeManager.getInstance().isVip()) {
            mBinding.bottomLayout.layoutPro.visibility = View.GONE
            mBinding.bottomLayout.ivGenerateMask.visibility = View.VISIBLE
        } else {
            mBinding.bottomLayout.layoutPro.visibility = View.VISIBLE
            mBinding.bottomLayout.ivGenerateMask.visibility = View.GONE
            mBinding.bottomLayout.creditTipsLayout.visibility = View.GONE
            mBinding.bottomLayout.proCardTitle.setTextColor(Color.parseColor("#71FD75"))
            mBinding.bottomLayout.proCardTitle.setGradientColors(Color.parseColor("#52EDEA"), Color.parseColor("#71FD75"))
            if (SubscribeManager.getInstance().isFreeTrialAvailable()) {
                mBinding.bottomLayout.joinBtn.setText(R.string.subscribe_guide_edit_button)
            } else {
                mBinding.bottomLayout.joinBtn.setText(R.string.saved_fotor_pro_title)
            }
        }
        val notVip = !SubscribeManager.getInstance().isVip()
        if (creditTipsVisible != null && notVip != creditTipsVisible) {
            scheduleStyleLayout()
        }
        creditTipsVisible = !SubscribeManager.getInstance().isVip()
    }

    /**
     * Keyboard hidden: scroll back down, close the sample panel and bring back the bottom bar,
     * unless the customize dialog is open.
     */
    override fun onKeyboardHide(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        if (isCustomizeDialogShowing) return
        scrollToBottom()
        hideSampleView()
        mBinding.bottomLayout.root.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the bar's space in the layout while the sample panel is shown.
     */
    override fun onKeyboardShow(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        if (isCustomizeDialogShowing) return
        mBinding.bottomLayout.root.visibility = View.INVISIBLE
        showSampleView()
    }

    /**
     * Order matters: views and listeners first, then observers, then intent data, and last the
     * subscription and session listeners that onDestroy removes again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readHomeGuideFlag()
        mBinding = ActivityAiImgGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()
        initData()
        SubscribeManager.getInstance().addSubscribeStateListener(this)
        sessionReceiver.register(this)
    }

    /**
     * Detaches this activity from the global listeners and observers added in onCreate and
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        sessionReceiver.unRegister(this)
        SubscribeManager.getInstance().removeSubscribeStateListener(this)
        MessageHelper.getInstance().getNewMessageState().removeObservers(this)
        SplashLoader.instance.m().removeObservers(this)
    }

    /**
     * A new launch into the existing instance re-reads the extras through handleIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        this.handleIntent(intent)
    }

    /**
     * Records that the page was left and the credit balance at that moment, or 0 when it is
     * unknown.
     */
    override fun onPause() {
        super.onPause()
        isLeave = true
        leavePageCoinCount = SplashLoader.instance.creditInfo?.subScore ?: 0
    }

    /**
     * Skips the count refresh on the first resume and refreshes on later ones, then re-applies the
     * subscription UI and retries a denied image load. After an openPhoto launch, isOpenPhoto is
     * cleared before runWhenCustomizeReady is called. That call may then open the customize dialog
     * and, on confirm, select the first customize style.
     */
    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }
        onSubscribeChanged()



        if (setCustomizeDialogShowingFlag) {
            setCustomizeDialogShowingFlag = false
            if (isPermissionGranted()) {
                loadSelectedImage(imageUri)
            } else {
                Toast.makeText(this, PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE.deniedMsgId, Toast.LENGTH_SHORT).show()
                requestPermission(1234)
            }
        }
        if (pendingOpenPhoto && isOpenPhoto) {
            isOpenPhoto = false
            pendingOpenPhoto = false
            runWhenCustomizeReady {
                mTypeAdapter?.data?.firstOrNull { it.isCustomize }?.let { selectType(it) }
            }
        }

    }

    /**
     * The UI is updated at once, and the create counts are refreshed 3 seconds later.
     */
    override fun onSubscribeStateChanged() {
        onSubscribeChanged()
        mBinding.root.postDelayed({
            this@AiGeneratorImg2ImgActivity.onSubscribeRefresh()
        }, 3000)
    }

    private fun onSubscribeRefresh() {
        this@AiGeneratorImg2ImgActivity.mViewModel?.refreshAiCreateCountAndTime()
    }

    /**
     * Event-bus handler that refreshes the create counts 3 seconds after the event arrives.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: GoArtAiCreateCountRefreshEvent?) {
        mBinding.root.postDelayed({
            this@AiGeneratorImg2ImgActivity.mViewModel?.refreshAiCreateCountAndTime()
        }, 3000)
    }

    @Subscriber
    fun refreshGallery(event: cm) {
        mBinding.titleBar.hasNew.visibility =
            if (AppPref.isShowAiGalleryNewGenerator(this)) View.VISIBLE else View.GONE
    }

    /**
     * A sample tapped in either tab replaces the prompt in both fields.
     */
    override fun replaceBySample(item: AiGeneratorToolRecommend?) {
        this@AiGeneratorImg2ImgActivity.setInputText(item?.content)
    }

    /**
     * Customize styles need a confirmed prompt first, so they are selected in the dialog's
     * callback. Other styles are selected at once, and null is ignored.
     */
    override fun updateSelectType(type: AiGeneratorToolType?) {
        if (type != null) {
            if (type.isCustomize) {
                this.showCustomizeDialog {
                    this@AiGeneratorImg2ImgActivity.selectType(type)
                }
                trackButtonClick("custom")
            } else {
                this.selectType(type)
            }
        }
    }


    /**
     * A picked image replaces the current one, resets the crop flag and goes through the same
     * permission-gated load. Cancelled results and missing data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1234) {
            if (data == null) return
            val openUri = data.data
            if (openUri != null) {
                imageUri = openUri
                // A freshly picked image starts uncropped.
                isCropped = false
                loadImage()
            }
        }
    }

    /**
     * Back first closes an open crop overlay without leaving the screen.
     */
    override fun onBackPressed() {
        if (mBinding.aiCropView.rootView.visibility == View.VISIBLE) {
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            return
        }
        this@AiGeneratorImg2ImgActivity.trackButtonClick("back")
        super.onBackPressed()

    }

}
