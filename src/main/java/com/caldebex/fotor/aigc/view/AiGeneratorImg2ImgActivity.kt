/*
 * Runs the image-to-image AI generation screen: the user picks a photo, may crop it, chooses a
 * style, strength, prompt and image count, and submits a generation job. onCreate inflates the
 * binding, then initView wires the listeners, initObserver subscribes to the view model's
 * LiveData, and initData reads the intent and starts the loads, so observers exist before any data
 * arrives. A generate tap goes through onGenerator, which saves a resized copy and validates it,
 * then handleQuickChannelCreate, which checks the credit balance, then uploadImage. The view model
 * then emits generatorOriginUrl, submitAiGenerator builds the request, and submitObserver opens a
 * result page. selectedType, extraType, customizePrompts, imagePath and isCrop are shared across
 * these steps, and the main prompt field and the overlay prompt field mirror each other's text.
 */
package com.caldebex.fotor.aigc.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiImgGeneratorToolBinding
import com.tradplus.ads.AiGenerationAnalytics
import com.caldebex.fotor.aigc.view.SoftKeyboardListener
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.tradplus.ads.AnalyticsHub
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.api.BaseApiConstants
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import java.util.ArrayList
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.aigc.utils.AiCropTask
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.CropParams
import com.caldebex.fotor.aigc.utils.OnAiCropSaveListener
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.jump.JumpHelper
import android.graphics.PorterDuff
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.CustomStyle
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import android.graphics.RectF
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import java.io.File
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.SeekBar
import androidx.core.widget.doOnTextChanged
import com.caldebex.fotor.messagecenter.MessageHelper
import com.tradplus.ads.AiCreateCountRefreshEvent
import com.tradplus.ads.AiGalleryChangedEvent
import kotlinx.coroutines.delay
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * ai 工具页面
 */
class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(), AiSampleAndHistoryFragment.ReplaceBySampleListener, SoftKeyboardListener.SoftKeyboardCallback,
    SubscribeManager.StateListener {

    /**
     * Intent extra keys, request codes and limits for this screen. launch, handleIntent and the
     * request handlers use the same values as string and number literals rather than through these
     * constants, so a change here must be made at those call sites as well.
     */
    companion object {
        const val TAG = "AiGeneratorToolActivity"

        const val LAUNCH_FROM = "launch_from"

        /**
         * Same value as the literal 1234 used by the picker calls, onActivityResult, loadImage and
         * onRequestPermissionsResult; all of these must stay equal for a picked image to be
         * loaded.
         */
        const val REQUEST_FROM_GALLERY = 1234

        const val REQUEST_PERMISSION_FROM_AI_CARTOON = 1235

        const val EXTRA_PROMPTS = "prompts"

        const val EXTRA_PROMPTS_CUSTOMIZE = "prompts_customize"

        const val EXTRA_TYPE = "type"

        const val EXTRA_LABEL = "label"

        const val EXTRA_IMAGE_STRENGTH = "image_strength"

        const val EXTRA_URI_PATH = "uriPath"

        const val EXTRA_STYLE_GROUP_ID = "style_group_id"

        /**
         * Prompt length limit. onGenerator and updateTextLength compare against the literal 2000,
         * which must stay equal to this value.
         */
        const val DESC_MAX_LENGTH = 2000

        const val EXTRA_TEMPLATE_ID = "templateId"

        /**
         * 处理后的图片最大长边尺寸，单位：像素
         */
        const val IMAGE_MAX_SIZE = 1024

        /**
         * 标记是否点击下载按钮
         */
        var resultDownloadClick = false

        /**
         * 标记是否生成成功
         */
        var resultGenSuccess = false
    

        /**
         * Builds the start intent. label and type are added only when non-null, while prompts and
         * uriPath are always added, and a null added there reads back as null in handleIntent.
         * When context is null the intent is built but nothing is started.
         */
        @JvmStatic
        fun launch(context: Context?, position:String="",label: AiGeneratorStyleLabel?=null,type: AiGeneratorToolType?=null, imageStrength: Int = 0, prompts: String? = null, uriPath: String? = null) {
            val intent = Intent(context, AiGeneratorImg2ImgActivity::class.java)
            intent.putExtra("launch_from", position)
            intent.putExtra("image_strength", imageStrength)
            intent.putExtra("prompts", prompts)
            label?.let { intent.putExtra("label", it) }
            type?.let { intent.putExtra("type", it) }
            intent.putExtra("uriPath", uriPath)
            context?.startActivity(intent)
        }

        /**
         * Only launch_from is set; the caller starts the returned intent. handleIntent then falls
         * back to defaults for every other extra.
         */
        fun getIntent(context: Context?, position: String): Intent {
            return Intent(context, AiGeneratorImg2ImgActivity::class.java).also {
                it.putExtra("launch_from", position)
            }
        }

    
}

    /**
     * Assigned in onCreate before initView runs. Any listener or observer that touches it earlier
     * would throw an uninitialised-property error.
     */
    lateinit var mBinding: ActivityAiImgGeneratorToolBinding

    private var sampleFragment: AiSampleAndHistoryFragment? = null

    /**
     * Source image URI, taken from the picker result, the uriPath extra or the crop output. While
     * it is non-null, onAddImageClick returns early, so tapping the preview mask opens the picker
     * only for the first image.
     */
    private var mOrgImageUri: Uri? = null

    /**
     * 原始图片的Bitmap对象
     */
    private var mSourceBitmap: Bitmap? = null

    /**
     * Width of the scaled copy written by saveResizeBitmap, sent as the request width; it is 0
     * until the first generate tap.
     */
    private var originWidth = 0

    /**
     * Height of the scaled copy, set together with originWidth and sent as the request height.
     */
    private var originHeight = 0

    /**
     * Set once the "not saved" guide opens the style sheet; from then on analySaEvent reports
     * creation_type as generate_recovery instead of generate_regular.
     */
    private var isGenGuideOtherStyle: Boolean = false

    /**
     * Makes onResume skip the count refresh on the first resume, when initData is already loading
     * the data, and refresh on every later resume.
     */
    private var firstResume = false

    /**
     * Set when the storage permission is denied; the next onResume clears it and either loads the
     * image or asks again.
     */
    private var penddingAppSettingPermission = false

    /**
     * Never reassigned in this class, so aiGenerateClickAnalytics reports "standard" and
     * addGeneratorNum always receives "free".
     */
    private var createChannel = "free"

    /**
     * Credits per generated image; the required total is generatorNum × this value. It is read
     * from creditRatio.aigc, falls back to 1, and is re-read on session changes.
     */
    private var createCoinCost = 1

    /**
     * True after a crop drag or an applied crop, false after a newly picked or intent image. It is
     * reported in analytics and passed to submitAiGenerator in the view model.
     */
    private var isCrop = false

    /**
     * Prompt from the intent. A non-empty value opens the advanced options and fills the input; it
     * also blocks the auto-scroll in onAdvancedOptionsChecked.
     */
    private var prompts: String? = null

    /**
     * Three states matter. null means the customize dialog has not been answered, "" means it was
     * cancelled, and any other text is the user's customize prompt, which is sent as content.
     */
    private var customizePrompts: String? = null

    /**
     * Path of the resized copy from saveResizeBitmap, or "" when saving failed. uploadImage sends
     * this file, and the result pages receive it as a file URI.
     */
    private var imagePath: String? = null

    /**
     * Strength preset as a SeekBar progress value; 0 means none. checkStrength resets it to 0 when
     * it equals the type's default, and updatePictureType applies it when it stays positive.
     */
    private var imageStrength = 0

    /**
     * Style requested by the intent. When it carries no id it is replaced by the view model's
     * empty type, so later steps always have an object to read ids from.
     */
    private var extraType: AiGeneratorToolType? = null

    /**
     * Currently chosen style. Its isSelected flag and this reference are changed together in
     * refreshAdapterWithSelected and updateSelectedType so that the adapters show the same choice.
     */
    private var selectedType: AiGeneratorToolType? = null

    /**
     * Entry source after the normalisation in handleIntent; reported in the enter event and
     * checked for "evolve" and "scheme".
     */
    private var launchFrom: String = ""

    /**
     * Forwarded to the single-result page unchanged.
     */
    private var challengeId: String? = ""

    /**
     * Label requested by the intent; handleInitCustomStyle passes it with extraType to
     * selectDefaultStyleLabel.
     */
    private var extraLabel: AiGeneratorStyleLabel? = null

    /**
     * Raw uriPath extra; when non-empty, handleIntent loads it at once and it also decides the
     * launchFrom fallback.
     */
    private var initUriPath: String? = ""

    /**
     * Registered in initView and removed in onDestroy. Only the bottom-ad callback does anything:
     * it redraws the floating ad once that ad has loaded.
     */
    private val topRightAdLoadListener = object : FotorAdManager.AdLoadListener {
        override fun onLoadHomeAdFinish() {
        }

        override fun onLoadHomeBottomFinish() {
            showHomeBottomRightAd()
        }

    }

    /**
     * 生图按钮点击埋点
     */
    private fun aiGenerateClickAnalytics(result: String) {
        // The "free" channel is reported as "standard" and anything else as "fast"; when
        // generatorNum has no value the count is sent as "3".
        val createType = if (createChannel == "free") "standard" else "fast"
        AiGenerationAnalytics.trackGenerateClick(createType, mViewModel?.generatorNum?.value?.toString() ?: "3", result, isCrop, false)
    }

    /**
     * Shows the "not enough credits" tip only for pro users whose balance is below count × cost.
     * For example, 4 images at cost 1 need 4; with a balance of 3 the tip is shown and the
     * generate mask is hidden. For non-pro users both stay hidden. A missing count is taken as 4
     * here, and a missing balance as 0.
     */
    fun checkCreditsNotEnoughLayoutShow(force: Boolean = false) {
        val size = mViewModel?.generatorNum?.value ?: 4
        val creditCount = size * createCoinCost
        val creditsInfo = SplashLoader.instance.creditInfo?.subScore ?: 0
        mBinding.bottomLayout.creditTipsLayout.isVisible = SubscribeManager.getInstance().isProUser && creditCount > creditsInfo
        mBinding.bottomLayout.ivGenerateMask.isVisible = SubscribeManager.getInstance().isProUser && !mBinding.bottomLayout.creditTipsLayout.isVisible

        // A balance of exactly 0 picks the "no credits" wording; any other balance picks "no more
        // credits".
        val noMore = if (creditsInfo == 0) getString(R.string.ai_tools_text_no_credits) else getString(R.string.ai_tools_text_no_more_credits)
        val recharge = getString(R.string.ai_tools_text_recharge)

        // Only the recharge part is coloured; when indexOf finds nothing (-1) the text is left
        // plain.
        mBinding.bottomLayout.creditNotEnoughText.text = SpannableString(noMore + recharge).apply {
            val index = indexOf(recharge)
            if (index > -1) {
                setSpan(
                    ForegroundColorSpan(getColor(R.color.fotor_blue)),
                    index,
                    index + recharge.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
        }
        // The state is null on the first call, so only a later change in the tip's visibility
        // triggers a relayout of the preview area.
        if (isShowCreditsNotEnoughChangeState != null && (mBinding.bottomLayout.creditTipsLayout.isVisible != isShowCreditsNotEnoughChangeState)) {
            dynamicResizeImageRegion()
        }
        isShowCreditsNotEnoughChangeState = mBinding.bottomLayout.creditTipsLayout.isVisible
    }

    private fun checkGuide() {

    }

    /**
     * Hidden state of the floating ad, as returned by UIUtils.updateBottomRightAdState and fed
     * back into it. While it is true, a tap on the ad brings the ad back instead of opening its
     * target.
     */
    private var lastToHideState = false

    /**
     * Tip visibility from the previous checkCreditsNotEnoughLayoutShow call; null until the first
     * call.
     */
    private var isShowCreditsNotEnoughChangeState: Boolean? = null

    private var isShowProMarkChangeState: Boolean? = null

    private var leavePageCoinCount = 0

    var isLeave = false

    /**
     * Registered in onCreate and unregistered in onDestroy. Change codes other than 0 and 4 are
     * ignored.
     */
    private val mReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session, what: Int) {
            // Both codes refresh the coin balance and cost; code 0 also re-checks the credits tip
            // in a coroutine.
            when (what) {
                0 -> {
                    lifecycleScope.launch { checkCreditsNotEnoughLayoutShow() }
                    updateMintCoins()
                    initCreateCoinCost()
                }
                4 -> {
                    updateMintCoins()
                    initCreateCoinCost()
                }
            }
        }
    }

    /**
     * 啓動訂閱頁
     */
    private fun launchSubscribeActivity(label: String) {
        // Every subscribe entry from this screen passes the same second argument; only the label
        // changes.
        launchSubscribePage(label, "ai_cartoon_quantity")
    }

    /**
     * Used only for the WRITE_EXTERNAL_STORAGE check and request.
     */
    private val mPermissionHelper = PermissionHelper()

    /**
     * On confirm, a null prompt is stored as "", so customizePrompts is no longer null and
     * checkCustomizeDialog will not ask again. finishRun then applies the selection.
     */
    private fun showCustomizeStyleDialog(finishRun: Runnable?) {
        // Prevents stacked dialogs; the flag is cleared when the dialog answers.
        if (customizeDialogShowing) return
        customizeDialogShowing = true
        DialogShowUtils.showAiImageCustomizeStyleDialog(this, customizePrompts) { confirmed, prompt ->
            customizeDialogShowing = false
            if (confirmed) {
                customizePrompts = prompt ?: ""
                finishRun?.run()
            } else {
                // A cancel leaves an empty prompt, so the template is kept without a customize
                // text and the dialog is not forced again.
                openPhoto = false
                customizePrompts = ""
            }
        }
    }

    // 指定风格模板需要先填写自定义 prompts
    private fun checkCustomizeDialog(showDialog: Boolean = true, finishRun: Runnable? = null) {
        // For the fixed template id compared here, a null prompt while no picker launch is pending
        // either opens the dialog or, with showDialog false, runs finishRun at once. An existing
        // prompt also runs finishRun. Any other case does nothing. While openPhoto is true and the
        // prompt is null, nothing runs, so onResume repeats the check after the picker returns.
        if (!openPhoto && "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9" == extraType?.id && (customizePrompts === null)) {
            if (showDialog) {
                showCustomizeStyleDialog(finishRun)
            } else {
                finishRun?.run()
            }
        } else if (customizePrompts != null && "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9" == extraType?.id) {
            finishRun?.run()
        }
    }

    /**
     * True only for non-pro users whose last recorded launch was not today; initView then records
     * the current time.
     */
    private fun firstLaunchTodayForNoneProUser(): Boolean {
        return isFirstLaunchToady() && !SubscribeManager.getInstance().isProUser
    }

    private fun handleFastChannelNotEnough() {
        if (SubscribeManager.getInstance().isProUser) {
            showCoinRechargeDialog()
        } else {
            aiGenerateClickAnalytics("error_fast_amounts_exhausted")
            launchSubscribeActivity("ai_face_homepopup")
        }
    }

    /**
     * Posted so that the positions and sizes below are read after layout. It computes the gap
     * between the bottom of the advanced switch and the bottom bar. For non-pro users, subtracting
     * dp(-20) moves that bar edge down by 20dp, which gives more room.
     */
    private fun dynamicResizeImageRegion() {
        mBinding.styleRecyclerContainer.post {
            val switchArray = IntArray(2)
            mBinding.switchAdvancedOptions.getLocationInWindow(switchArray)
            val marginBottom = if (!SubscribeManager.getInstance().isProUser) dp(-20F) else dp(0F)

            val bottomLayoutY = mBinding.bottomLayout.layoutRoot.y - marginBottom
            val diffHeight = (bottomLayoutY - (switchArray[1] + mBinding.switchAdvancedOptions.height)).roundToInt()
            LogUtils.d(
                TAG,
                "marginBottom = $marginBottom",
                "switchArray[1] = ${switchArray[1]}",
                "switchArray[1] + hight = ${switchArray[1] + mBinding.switchAdvancedOptions.height}",
                "bottomRect.y = ${mBinding.bottomLayout.layoutRoot.y}",
                "bottomLayoutY = $bottomLayoutY",
                "mBinding.styleRecyclerContainer.height=${mBinding.styleRecyclerContainer.height}",
                "diffHeight = $diffHeight",
            )
            // A negative gap means the preview would overlap the bottom bar. In that case the
            // preview is shrunk below screen width, with a 16dp padding instead of 32dp.
            isSmallScreen = diffHeight < 0
            val padding = dp(if (isSmallScreen) 16F else 32F)
            val layoutParams = mBinding.flPreviewContainer.layoutParams as ConstraintLayout.LayoutParams
            // Example: screen width 1080px, gap -120px, padding 48px (16dp at 3x) gives 1080 - 120
            // - 48 = 912px. With a non-negative gap the current height is only capped at the
            // screen width.
            layoutParams.height = if (diffHeight < 0) {
                ScreenUtils.getScreenWidth() - abs(diffHeight) - padding
            } else {
                layoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth())
            }

            mBinding.flPreviewContainer.layoutParams = layoutParams

            // The mask sits inside the container with side margins, so those margins are removed
            // from the width before the same shrink or cap is applied.
            val maskLayoutParams = mBinding.ivPreviewMask.layoutParams as FrameLayout.LayoutParams
            maskLayoutParams.height = if (diffHeight < 0) {
                ScreenUtils.getScreenWidth() - maskLayoutParams.leftMargin - maskLayoutParams.rightMargin - abs(diffHeight) - padding
            } else {
                maskLayoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth() - maskLayoutParams.leftMargin - maskLayoutParams.rightMargin)
            }
            mBinding.ivPreviewMask.layoutParams = maskLayoutParams

            // The same params object is assigned to the preview and to both crop views, so all
            // three get the same height.
            val cropLayoutParams = mBinding.aiCropView.cropView.layoutParams
            cropLayoutParams.height = if (diffHeight < 0) {
                (ScreenUtils.getScreenWidth() - abs(diffHeight) - padding)
            } else {
                cropLayoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth())
            }
            mBinding.ivPreview.layoutParams = cropLayoutParams
            mBinding.aiCropView.ivCropPreview.layoutParams = cropLayoutParams
            mBinding.aiCropView.cropView.layoutParams = cropLayoutParams


            // Posted again because the params above take effect only at the next layout. The ad's
            // top margin then becomes the container's screen top plus its height, minus 91dp,
            // minus the status bar height.
            mBinding.flPreviewContainer.post {
                val array = IntArray(2)
                mBinding.flPreviewContainer.getLocationOnScreen(array)
                mBinding.fmAdview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = array[1] + layoutParams.height - dp(91F) - BarUtils.getStatusBarHeight()
                }
            }
        }
    }

    /**
     * While true, keyboard show and hide callbacks do nothing, so the dialog's own keyboard does
     * not open the sample overlay.
     */
    private var customizeDialogShowing = false


    /**
     * Runs once per install, using the MMKV key. After a generated result that was not downloaded,
     * it opens the style sheet with the guide overlay and resets resultGenSuccess so the check
     * stays off.
     */
    private fun checkResultButNotSave() {
        //如果生图结果，没点击过下载按钮，并且是第一次使用
        if (!MmkvStore.getInstance().getBoolean("read_image_to_image_not_save_guide") && resultGenSuccess && !resultDownloadClick) {
            showSelectTypeView(true)
            isGenGuideOtherStyle = true
            resultGenSuccess = false
            MmkvStore.getInstance().putBoolean("read_image_to_image_not_save_guide", true)
        }
    }

    /**
     * When remote config is enabled, non-pro users may get the subscribe page, depending on
     * PopAdTestBHelper; otherwise a ready full-screen ad is shown. It runs only when the screen
     * was not opened to pick a photo first.
     */
    private fun checkFullAd() {
        if (RemoteConfigManager.getInstance().isEnabled) {
            if (!SubscribeManager.getInstance().isProUser) {
                if (PopAdTestBHelper.isShowSubscribe(2)) {
                    launchSubscribePage("", "ai_cartoon_open")
                }
            }
        } else {
            FotorAdManager.getInstance().showFullAdIfReady(this)
        }
    }

    /**
     * If the preset strength converts to exactly the type's default strength, the preset is
     * cleared. This keeps updatePictureType from opening the advanced switch for a value that
     * changes nothing. A preset of 0 skips the check.
     */
    private fun checkStrength(aiGeneratorToolType: AiGeneratorToolType?) {
        aiGeneratorToolType?.takeIf {
            imageStrength > 0
        }?.let {
            if (it.aiModelParams?.strength == AiImgStrengthConvertUtils.INSTANCE.progressToStrength(imageStrength)) {
                imageStrength = 0
            }
        }
    }

    /**
     * A missing count is treated as 0, so "no data" counts as "no free uses left".
     */
    private fun freeCountIsZero(): Boolean {
        return (mViewModel?.aiCreateChannelCount?.value?.freeScore ?: 0L) <= 0L
    }

    /**
     * Created on the first updateBottomRightAdState call and reused by loadImageAsync. Its ?.
     * calls do nothing while it is still null.
     */
    private var bottomRightAdAnnimSet: AnimatorSet? = null

    /**
     * 标记是否从相册返回
     */
    private var photoOpening = false

    /**
     * 标记是否从相册返回，无论权限是否通过
     */
    private var openPhoto = false

    /**
     * 软键盘帮助类
     */
    private var softKeyBoardListener: SoftKeyboardListener? = null

    /**
     * Set by dynamicResizeImageRegion whenever the gap is negative.
     */
    private var isSmallScreen: Boolean = false

    /**
     * Prompt history from loadHistoryObserver; submitAiGenerator replaces it with the list
     * returned after adding the new prompt.
     */
    private var historyList: List<AiGeneratorToolRecommend>? = null

    /**
     * 获取Item位置
     */
    private fun findTypePosition(adapter: AiGeneratorToolTypeAdapter?): Int {
        // Returns -1 for a null or empty adapter and the first selected index otherwise. When no
        // item is selected it returns 0, so callers then read the first item. Example: flags
        // [false, true, true] give 1.
        return if (adapter === null || adapter.data.isEmpty()) {
            -1
        } else {
            var selectedPosition = 0
            for (index in adapter.data.indices) {
                if (adapter.data[index].isSelected) {
                    selectedPosition = index
                    break
                }
            }
            selectedPosition
        }
    }

    override fun onSubscribeStatusChanged(status: Int) {

    }

    /**
     * Focus changes can follow layout changes such as dialogs closing, so the preview region is
     * resized again once the style list has a height.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        onStyleRecyclerLaidOut()
    }


    /**
     * Shared by onCreate (through initData) and onNewIntent. A uriPath extra is loaded at once
     * with isCrop cleared, without the permission check that loadImage does.
     */
    private fun handleIntent(intent: Intent) {
        initUriPath = intent.getStringExtra("uriPath")
        challengeId = intent.getStringExtra("challengeId")
        if (initUriPath?.isNotEmpty() == true) {
            val uri = Uri.parse(initUriPath)
            mOrgImageUri = uri
            isCrop = false
            loadImageAsync(uri)
        }

        launchFrom = intent.getStringExtra("launch_from") ?: ""
        // Any source outside this list becomes "scheme", or "ai_art_effects" when an image URI
        // came with the intent. Example: an empty launch_from plus a uriPath gives
        // "ai_art_effects".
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

        // TextUtils.isEmpty is true for null, so a missing extra leaves the input and the switch
        // unchanged.
        if (!TextUtils.isEmpty(prompts)) {
            mBinding.switchAdvancedOptions.isChecked = true
            mBinding.inputDesc.setText(prompts)
        }
        customizePrompts = intent.getStringExtra("prompts_customize")
        // Only the int value 1 asks for the picker; onInitObserver reads the same extra again to
        // start it.
        openPhoto = intent.getIntExtra("openPhoto", 0) == 1

        // Without an id, the empty type stands in, so extraType is non-null for the templateId and
        // styleGroupId lookups.
        if (extraType?.id == null) {
            extraType = mViewModel?.emptyType(true)
        }

        // A templateId extra replaces the id on extraType, which is what updateSelectedType
        // matches and submitAiGenerator sends.
        val templateId = intent.getStringExtra("templateId")
        if (!templateId.isNullOrEmpty()) {
            extraType?.id = templateId
        }

        // For the evolve source, the fixed template id compared here also opens the advanced
        // options.
        if (launchFrom == "evolve") {
            if (extraType?.id == "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9") {
                mBinding.switchAdvancedOptions.isChecked = true
            }
        }

        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf("feature_name" to "ai_face", "location" to launchFrom)
        )

        PreferenceUtils.markEditFeatureEntered()
    }

    /**
     * Works out the needed credits as count × cost. Example: 3 images at cost 2 need 6. For pro
     * users, a balance of 0 or of 1..5 opens the mixed-channel dialog with a different first
     * argument, and 6 or more uploads at once. A balance of 0 counts as 0 even when creditInfo is
     * missing.
     */
    private fun handleQuickChannelCreate() {
        isMixChannel = false
        val resp = SplashLoader.instance.creditInfo
        val consume = (mViewModel?.generatorNum?.value ?: 3) * createCoinCost
        val available = resp?.subScore ?: 0

        if (SubscriptionManager.getInstance().isProUser) {
            when {
                available == 0 -> {
                    // credit不足
                    showGenerateMixChannelDialog(true, {
                        isMixChannel = true
                        uploadImage()
                    }, {
                        CreditsActivity.launch(_this, false, "aigc_popup")
                    })
                }

                // The range 1..<consume is empty when consume is 1 or less, so those cases go to
                // the else branch and upload.
                available in 1..<consume -> {
                    // credit不足
                    showGenerateMixChannelDialog(false, {
                        isMixChannel = true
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

        // Non-pro users stop here when the base class reports that it handled a pro-only custom
        // style.
        if (checkSelectProCustomStyle()) return

        when {
            available >= consume -> uploadImage()

            else               -> {
                analySaEvent("generating", "others")
                // After the invite check declines, a known non-zero balance gets the coin recharge
                // dialog, while a zero or unknown balance gets the subscribe page.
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

    private fun hasNoFreeChannelCount(): Boolean = createChannel == "free" && freeCountIsZero()

    private fun hasNoVipChannelCount(): Boolean =
        (mViewModel?.aiCreateChannelCount?.value?.subScore ?: 0L) <= 0L // 无vip生成次数

    /**
     * 隐藏 AI 样本图层视图
     */
    private fun hiddenSampleView() {
        // Moves the cursor to the end and clears focus 50ms later, then resets the sample tabs to
        // the first page for the next opening.
        mBinding.aiSampleView.isVisible = false
        mBinding.inputDesc.setSelection(
            mBinding.inputDesc.text?.length ?: 0
        )
        mBinding.inputDesc.postDelayed({
            mBinding.inputDesc.clearFocus()
        }, 50)
        mBinding.layoutInputSample.aiSampleTabLayout.currentTab = 0
    }

    /**
     * 初始化 AI 样本视图的输入框
     */
    private fun initAiSampleViewInputDesc() {
        // The overlay input mirrors the main input. Each watcher writes into the other field only
        // when the texts differ, so the echoed change finds equal text and stops. This way the
        // length and clear-button update runs once per edit.
        mBinding.aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false)
        mBinding.aiSampleViewLayoutInputDesc.setMaxLines(Int.MAX_VALUE)

        mBinding.aiSampleViewLayoutInputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged text ===== ", s)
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
            return@setOnEditorActionListener false
        }

        // While the finger is down, parents may not intercept the touch, so a multi-line prompt
        // scrolls inside the field instead of the page; ACTION_UP gives scrolling back to the
        // parent.
        mBinding.aiSampleViewLayoutInputDesc.setOnTouchListener { v, event ->
            if (v.id == mBinding.aiSampleViewLayoutInputDesc.id) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        // Clears both fields and the counter; the watchers see null written to both and do not
        // echo it.
        mBinding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
            updateBottomRightAdState(true)

            mBinding.inputDesc.setText(null)
            mBinding.aiSampleViewLayoutInputDesc.setText(null)
            updateTextLength(0)
        }
    }

    /**
     * A missing ratio gives cost 1; an exception is only logged and keeps the previous cost.
     */
    private fun initCreateCoinCost() {
        try {
            createCoinCost = SplashLoader.instance.creditRatio?.aigc ?: 1
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    /**
     * Runs when the view model signals that tool data has loaded. With openPhoto it marks
     * photoOpening and fires the add-image button, whose click handler is onChangeImageClick.
     * onResume then uses both flags to finish the customize flow after the picker returns.
     */
    private fun onInitObserver(extraObject: Any?) {
        if (intent.getIntExtra("openPhoto", 0) == 1) {
            photoOpening = true
            mBinding.titleBar.ivAddImage.performClick()
        } else {
            checkFullAd()
        }
    }

    /**
     * The intercept layer's back button forwards to the title bar back button, so both follow
     * onCloseClick.
     */
    private fun onBackButtonClick() {
        mBinding.titleBar.backButton.performClick()
    }

    /**
     * When the keyboard is open, the first press only hides it, and the page stays open.
     */
    private fun onCloseClick() {
        if (FastClickUtils.safeClick()) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                hideSoftInput()
                return
            }
            onBackPressed()
            analySaEvent("back")
        }
    }

    /**
     * The crop button hides the preview and shows the crop overlay. The crop frame is set up in a
     * post so that getPictureRectF reads the ImageView's measured size and image matrix; without a
     * source bitmap only the empty overlay shows.
     */
    private fun initCropViews() {
        mBinding.aiCropView.cropView.refresh()
        mBinding.ivCrop.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)

            analySaEvent("crop")
            val currentBitmap = mSourceBitmap
            mBinding.aiCropView.rootView.visibility = View.VISIBLE
            mBinding.ivPreview.visibility = View.GONE
            mBinding.aiCropView.ivCropPreview.setImageBitmap(mSourceBitmap)
            if (currentBitmap != null) {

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

        // Any drag of the crop frame counts as a crop, even before it is applied.
        mBinding.aiCropView.cropView.setDragListener {
            isCrop = true
        }

        // Closes the overlay without changing the image; isCrop keeps whatever a drag set.
        mBinding.aiCropView.ivCropCancel.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            analySaEvent("crop_cancel")
        }

        // Applying runs saveBitmap, which writes the cropped file and reloads it as the new
        // source.
        mBinding.aiCropView.ivCropApply.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            updateBottomRightAdState(true)
            analySaEvent("crop_apply")

            saveBitmap()
        }
        // Consumes taps so they do not reach the views under the overlay.
        mBinding.aiCropView.rootView.setOnClickListener {
            // 防止点击穿透
        }
    }

    /**
     * Horizontal label row with spacing, plus a three-column grid for the style sheet. Its label
     * adapter is created large, and both adapters get their data copied in showSelectTypeView.
     */
    private fun initMoreStylesView() {
        mBinding.rvMoreStylesLabels.layoutManager = LinearLayoutManager(_this)
        (mBinding.rvMoreStylesLabels.layoutManager as LinearLayoutManager)
            .orientation = LinearLayoutManager.HORIZONTAL
        mMoreLabelAdapter = AiGeneratorStyleLabelAdapter().apply {
            isBig = true
        }
        mBinding.rvMoreStylesLabels.adapter = mMoreLabelAdapter
        mBinding.rvMoreStylesLabels.addItemDecoration(CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f)))

        mBinding.aiSelectTypeRecycleView.layoutManager = GridLayoutManager(_this, 3)
        mBinding.aiSelectTypeRecycleView.adapter = mMoreTypeAdapter
    }


    private fun onFaqClick(view: View) {
        analySaEvent("faq")
        launchFaq()
        updateBottomRightAdState(true)
    }

    /**
     * Skips the resize while the style list has no measured height, because the positions would
     * still be zero.
     */
    private fun onStyleRecyclerLaidOut() {
        if (mBinding.styleRecyclerContainer.measuredHeight > 0) {
            dynamicResizeImageRegion()
        }
    }

    private fun onIgnoredErrorFirst(tr: Throwable?) {

    }

    private fun onIgnoredErrorSecond(tr: Throwable?) {

    }

    /**
     * Pro users go to the credits page; others go to the subscribe page.
     */
    private fun onMyCreditsClick(view: View) {
        analySaEvent("my_credits")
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

    /**
     * Opens the style sheet and lets the view model clear the "new" marker that moreNewLiveData
     * shows as a red dot.
     */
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
        if (!FastClickUtils.safeClick()) return
        updateBottomRightAdState(true)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_web_url", BaseApiConstants.getAIImg2ImgCreateFaqUrl())
        intent.putExtra("extra_title", " ")
        startActivity(intent)
    }

    /**
     * A signed-in user sees the gallery tab of their own profile, found by session uid; otherwise
     * the gallery page opens.
     */
    private fun onGalleryClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        analySaEvent("gallery")
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(this, Session.getActiveSession().uid, "Gallery")
        } else {
            AiGalleryActivity.launch(this, "home_gallery")
        }
    }

    /**
     * The view model enforces the bounds and reports a refusal through generatorNumState, which
     * initObserver turns into a toast.
     */
    private fun onAddCreditClick(view: View?) {
        mViewModel?.addGeneratorNum(createChannel)
        updateBottomRightAdState(true)
    }

    private fun onSubCreditClick(view: View?) {
        mViewModel?.subGeneratorNum()
        updateBottomRightAdState(true)
    }

    /**
     * Fast repeat taps are dropped before anything runs, so one tap starts at most one generation.
     */
    private fun onGenerateClick(view:View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        onGeneratorClick()
    }

    /**
     * The picker result comes back in onActivityResult with request code 1234 and replaces the
     * current image.
     */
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

    /**
     * Only opens the picker while no image is set; after that, changing the image goes through the
     * title bar button.
     */
    private fun onAddImageClick(view: View?) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        updateBottomRightAdState(true)
        if (mOrgImageUri != null) {
            return
        }
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from","aiImgtoImg")
        startActivityForResult(intent, 1234)
        analySaEvent("add_image")
    }

    /**
     * Selects the tapped label. If the current style belongs to that label, it is also recorded as
     * the selected label. Both label rows scroll to the same position, which works because
     * showSelectTypeView gives them the same data.
     */
    private fun onStyleLabelItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (mBinding.layoutResultGuide.visibility == View.VISIBLE) {
            mBinding.layoutResultGuide.visibility = View.GONE
        }
        mViewModel?.selectStyleLabel(adapter.data.get(position) as? AiGeneratorStyleLabel)
        if (selectedType!=null&&!selectedType!!.id.isNullOrEmpty()&&mViewModel?.currentLabelContain(selectedType!!.id!!) == true){
            mViewModel?.setSelectStyleLabel(adapter.data.get(position) as? AiGeneratorStyleLabel)
        }
        smoothScrollToMiddle(getStyleLabelRecyclerView(), position)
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

    /**
     * Auto-scrolls to the opened options only for the scheme source with no preset strength and no
     * preset prompt, so a preset is not scrolled away.
     */
    private fun onAdvancedOptionsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        mBinding.groupAdvancedOptions.visibility = if (isChecked) View.VISIBLE else View.GONE

        if (isChecked && launchFrom != "evolve" && launchFrom == "scheme" && imageStrength <= 0 && (prompts == null || prompts!!.isEmpty())) {
            scrollToBottom()
        }

        updateBottomRightAdState(true)
    }

    /**
     * Returning false lets the IME's default action run after the keyboard is hidden.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 处理完成逻辑
            hideSoftInput()
        }
        return false
    }

    /**
     * Same touch handling as the overlay input: parent interception is off while the finger is
     * down and back on at ACTION_UP.
     */
    private fun onInputDescTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.input_desc) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun onClearInputClick(v:View) {
        updateBottomRightAdState(true)
        mBinding.inputDesc.text = null
        mBinding.aiSampleViewLayoutInputDesc.text = null
        updateTextLength(0)
    }

    /**
     * Scrolls under 3dp (about 9px at 3x density) are ignored, so small jitter does not change the
     * floating ad.
     */
    private fun onInputScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int){
        if (abs(scrollY-oldScrollY)>dp(3f)){
            updateBottomRightAdState(true)
        }
    }

    /**
     * Updates the counter, passes the text to the examples page, and enables the clear button for
     * any non-empty text.
     */
    private fun inputDescOnTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        val str: String = s.toString()

        val strLength = str.length
        updateTextLength(strLength)
        sampleFragment?.inputText = str
        undateClearBtnEnable(strLength>0)
    }


    /**
     * True when the stored launch time is not today, including when no time has been stored yet.
     */
    private fun isFirstLaunchToady(): Boolean {
        return !TimeUtils.isToday(AppPref.getLashAICartoonLaunchTime(this))
    }

    /**
     * Rechecked on every read, so a grant from system settings takes effect at the next check.
     */
    private val isPermissionGranted: Boolean
        get() {
            return mPermissionHelper.checkPermission(
                this,
                PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE
            )
        }

    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_title", getString(R.string.web_title_faq))
        intent.putExtra("extra_web_url", WebUrls.getFaqUrl())
        startActivity(intent)
    }

    /**
     * Loads mOrgImageUri when allowed; otherwise requests the permission with code 1234, and
     * onRequestPermissionsResult calls this again after a grant.
     */
    private fun loadImage() {
        if (isPermissionGranted) {
            loadImageAsync(mOrgImageUri)
        } else {
            requestPermission(1234)
        }
    }

    /**
     * Shows the loaded bitmap and hides the add-image placeholder. Runs when the task reports
     * completion.
     */
    private fun loadImageAsync(uri: Uri?) {
        // Decodes at the recommended preview size. On completion it shows the preview and the crop
        // button, hides the placeholder, and replaces mSourceBitmap, which later crops and
        // generation read. Load errors and the start callback are ignored.
        val task = LoadImageTask(this, uri, DeviceUtils.getRecommendPreviewSize())
        task.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadComplete(bitmap: Bitmap?, drawable: Drawable?, size: ImageSize?) {
                mBinding.ivCrop.visibility = View.VISIBLE
                mBinding.ivPreview.visibility = View.VISIBLE
                mBinding.ivPreview.setImageBitmap(bitmap)
                mBinding.flAddImage.visibility = View.GONE
                mSourceBitmap = bitmap
                bottomRightAdAnnimSet?.cancel()
                val list: MutableList<Animator> = ArrayList()
                // Move the bottom-right ad up once an image is shown
                val animator = ObjectAnimator.ofFloat(
                    mBinding.fmAdview,
                    View.TRANSLATION_Y,
                    0.0f,
                    (0 - dp(52)).toFloat()
                )
                // The ad slides from 0 to -52dp; any running ad animation is cancelled first so
                // the two do not fight.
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
     * Each tap with a bitmap writes a new resized copy. The checks run in this order: prompt
     * length, a selected style, pro-only style for non-pro users, then credits. Without an image
     * it shows a toast and opens the picker instead.
     */
    private fun onGenerator() {
        val bitmap = mSourceBitmap
        if (bitmap != null) {
            imagePath = saveResizeBitmap(this, bitmap)
        }
        if (!imagePath.isNullOrEmpty()) {
            // Leading and trailing spaces are trimmed before the check, unlike the counter.
            // Example: 2000 characters plus one trailing space pass here while the counter shows
            // 2001 in red.
            val length = mBinding.inputDesc.text?.toString()?.trim()?.length ?: 0
            if (length > 2000) {
                ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
                aiGenerateClickAnalytics("error_prompt_extra_long")
                analySaEvent("generating", "others")
                return
            }
            if (selectedType == null) {
                ToastUtils.showShort(R.string.gen_select_no_style)
                return
            }
            val selectItem = mTypeAdapter.data.firstOrNull { it.isSelected }
            if (!SubscribeManager.getInstance().isProUser && selectItem?.isPro == true) {
                launchSubscribeActivity("ai_face_homepopup")
                return
            }
            handleQuickChannelCreate()
            return
        }
        ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
        aiGenerateClickAnalytics("error_no_pictures_uploaded")
        analySaEvent("generating", "others")
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from", "aiImgtoImg")
        startActivityForResult(intent, 1234)
        analySaEvent("change_image")
    }

    /**
     * The open-app ad is preloaded after each generate attempt, whatever the outcome.
     */
    private fun onGeneratorClick() {
        onGenerator()
        OpenAdManager.getInstance().loadAd2(applicationContext)
    }

    /**
     * Selects the adapter's first customizable type; nothing happens when there is none.
     */
    private fun selectCustomizeType() {
        val type = mTypeAdapter?.data?.firstOrNull { it.isCustomize }
        if (type != null) {
            refreshAdapterWithSelected(type)
        }
    }

    /**
     * Does nothing for null or for the type already selected. It clears the old flag, sets the new
     * one, and tells the view model. Positions come from mTypeAdapter's data even when the sheet
     * adapter is visible, which works because both adapters are given the same list. Finally the
     * seekbar takes the new type's strength.
     */
    private fun refreshAdapterWithSelected(item: AiGeneratorToolType?) {
        if (item == null || this.selectedType == item) return
        if (this.selectedType == null) {
            this.selectedType = mViewModel?.getSelectStyle()
        }
        var prePosition = mTypeAdapter?.data?.indexOf(selectedType) ?: -1
        if (selectedType != null) {
            selectedType?.isSelected = false
        }
        this.selectedType = item
        item?.isSelected = true
        mViewModel?.setSelectStyle(item)
        val currAdapter =
            if (mBinding.typeSelectView.visibility == View.VISIBLE) mMoreTypeAdapter else mTypeAdapter
        if (prePosition != -1) {
            currAdapter.notifyItemChanged(prePosition)
        }
        var currPosition = mTypeAdapter?.data?.indexOf(item) ?: -1
        if (currPosition > -1) {
            currAdapter.notifyItemChanged(currPosition)
        }
        updateStrengthProgress(item)
    }

    private fun requestPermission(requestCode: Int) {
        mPermissionHelper.requestPermissions(this,
            arrayOf(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE),
            requestCode
        ) { _, targetPermission ->
            Toast.makeText(this, targetPermission.deniedMsgId, Toast.LENGTH_SHORT).show()
            finish()
            penddingAppSettingPermission = true
        }
    }

    /**
     * The crop parameters combine the straighten size and crop bounds with the bitmap size, and
     * AiCropTask crops from mOrgImageUri. onSaved points the URI at the new file and loads it on
     * the UI thread. onLoadComplete then closes the overlay and marks the image as cropped.
     */
    private fun saveBitmap() {
        mSourceBitmap?.let {
            val cropParam = CropParams(mBinding.aiCropView.cropView.getStraightenSize(), mBinding.aiCropView.cropView.getCropBounds(), it.width, it.height)
            AiCropTask(
                this@AiGeneratorImg2ImgActivity,
                mOrgImageUri,
                cropParam,
                DeviceUtils.getRecommendPreviewSize()
            ).apply {
                onAiCropSaveListener = (object : OnAiCropSaveListener {
                    override fun onSaved(path: String) {
                        if (path.isNotEmpty()) {
                            mOrgImageUri = Uri.parse(path)
                            runOnUiThread {
                                loadImageAsync(Uri.parse(path))
                            }
                        }
                    }
                })
                setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
                    override fun onLoadStart() {
                    }

                    override fun onLoadError(error: String?) {
                    }

                    override fun onLoadComplete(bitmap: Bitmap?, result: Drawable?, imageSize: ImageSize?) {
                        mBinding.ivPreview.visibility = View.VISIBLE
                        mBinding.aiCropView.rootView.visibility = View.GONE
                        mBinding.aiCropView.ivCropPreview.visibility = View.GONE
                        mBinding.aiCropView.cropView.visibility = View.GONE
                        isCrop = true
                    }
                })
            }.execute()
        }
    }

    /**
     * Scales with 1024, the IMAGE_MAX_SIZE value, as the limit, and records the scaled size for
     * the request. It returns "" when writing fails, which onGenerator treats as having no image.
     */
    private fun saveResizeBitmap(context: Context, bitmap: Bitmap): String {
        val bit = BitmapUtils.scaleBitmapToMax(bitmap, 1024, false)
        this.originWidth = bit.width
        this.originHeight = bit.height
        var saveFilePath = Utils.generateAiTempPath(context, false)
        try {
            val dir = Utils.getDir(context, "mint")
            if (dir!!.exists()) {
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var saveSuccess = Utils.saveBitmap2Path(saveFilePath, bit, 90)
        if (!saveSuccess) saveFilePath = ""
        return saveFilePath;
    }

    /**
     * Posted so the scroll uses the content height after the current layout pass.
     */
    private fun scrollToBottom() {
        mBinding.scrollView.post { mBinding.scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * Logs the exhausted-coins result and sets the pending-subscribe flag before opening the
     * recharge dialog.
     */
    private fun showCoinRechargeDialog() {
        aiGenerateClickAnalytics("error_coins_amounts_exhausted")
        LoginOrBindGuideHelper.penddingSubcribePage = true
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this@AiGeneratorImg2ImgActivity,
            "ai_face"
        )
    }


    /**
     * When the ad is tucked away, the first tap only brings it back; a tap on the visible ad opens
     * its target and tracks the click by ad id.
     */
    private fun onBottomRightAdClick(pages: FullAdResp.AdvertisementsEntity?, view: View) {
        if (lastToHideState) {
            updateBottomRightAdState(false)
            return
        }
        JumpHelper.jump(this,pages?.target);
        pages?.let {
            SAHelper.getInstance().track(
                "click",
                "window_button_ai_face",
                it.id.toString()
            )
        }
    }

    /**
     * Hides the ad, tracks the close, and marks the ad read under "type_edit", the key that
     * showHomeBottomRightAd uses to pick ads.
     */
    private fun onBottomRightAdClose(pages: FullAdResp.AdvertisementsEntity?, view: View) {
        mBinding.fmAdview.visibility = View.GONE
        pages?.let {
            SAHelper.getInstance().track(
                "close",
                "window_button_ai_face",
                it.id.toString()
            )
        }
        pages?.let { FotorAdManager.getInstance().markAdRead(it, "type_edit", false) }
    }


    /**
     * The tag check keeps a second error dialog from stacking; OK closes the page.
     */
    private fun showNetErrorDialog() {
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) return
        DialogShowUtils.showOneButtonDialog(
            this@AiGeneratorImg2ImgActivity,
            "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onCloseClick() {}
                override fun onOkClick() {
                    // 关闭页面
                    finish()
                }
            }
        )
    }




    /**
     * Slides the sheet in from one own height below when showing and out to one height below when
     * hiding, over 200ms. Visibility changes before the animation starts.
     */
    private fun showOrHiddenSelectView(show: Boolean) {

        var animation = if (show) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            );
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
            );
        }
        animation.duration = 200;//设置动画持续时间
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {}
            override fun onAnimationEnd(anim: Animation?) {}
            override fun onAnimationRepeat(anim: Animation?) {}
        })
        mBinding.typeSelectView.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.typeSelectView.startAnimation(animation)
    }

    /**
     * Builds the tabs fresh on each keyboard show: History first when there is history, then
     * Examples when there are demos. sampleFragment points at the Examples page. The offscreen
     * limit equals the tab count, so every page stays alive, and the indicator is hidden when
     * there is a single tab.
     */
    private fun showSampleView() {
        // 历史记录和 demo 都为 空时，不显示
        if ((historyList.isNullOrEmpty() && mViewModel?.aiGenerationDemoList?.value?.isEmpty() == true)) return
        mBinding.aiSampleView.visibility = View.VISIBLE
        mBinding.aiSampleViewLayoutInputDesc.setSelection(mBinding.aiSampleViewLayoutInputDesc.text?.length ?: 0)
        mBinding.aiSampleViewLayoutInputDesc.requestFocus()


        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()

        if (!historyList.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_history))
            fragments.add(AiSampleAndHistoryFragment().apply {
                history = true
                textList = historyList?.toMutableList()
                inputText = mBinding.inputDesc.text.toString()
                listener = this@AiGeneratorImg2ImgActivity
            })
            mBinding.layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            mBinding.layoutInputSample.sampleChangeBtn.visibility = View.GONE
        }
        mBinding.layoutInputSample.sampleChangeBtn.setFailureListener {
        }
        if (mViewModel?.aiGenerationDemoList != null && !mViewModel?.aiGenerationDemoList?.value.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_example))
            fragments.add(AiSampleAndHistoryFragment().apply {
                sampleFragment = this
                textList = mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.value!!, true)?.toMutableList()
                inputText = mBinding.inputDesc.text.toString()
                listener = this@AiGeneratorImg2ImgActivity
            })
        }
        mBinding.layoutInputSample.aiSampleViewPager.offscreenPageLimit = titles.size
        val pagerAdapter = BasePageAdapter(supportFragmentManager, fragments, titles)
        mBinding.layoutInputSample.aiSampleViewPager.adapter = pagerAdapter
        mBinding.layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        mBinding.layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        mBinding.layoutInputSample.aiSampleViewPager.clearOnPageChangeListeners()
        mBinding.layoutInputSample.aiSampleTabLayout.setViewPager(mBinding.layoutInputSample.aiSampleViewPager)
        if (titles.size == 1) mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(
            0f
        )
        mBinding.layoutInputSample.aiSampleViewPager.currentItem = 0
        // Refreshes only the Examples page with the next demo batch, and only when sampleFragment
        // exists.
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.playAnimation()
            // Only the Examples page is refreshed, with the next demo batch.
            val demoList = mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.value ?: emptyList())
            sampleFragment?.updateTextList(demoList?.toMutableList())
        }

        // The change button shows only on the last tab, which is Examples whenever that tab
        // exists.
        mBinding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mBinding.layoutInputSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


    /**
     * Copies the current label and style data into the sheet adapters and scrolls to the selection
     * after 50ms, once the grid has laid out. The click listener is set again on each opening.
     */
    private fun showSelectTypeView(isFromGuide: Boolean = false) {
        showOrHiddenSelectView(true)
        mBinding.typeSelectView.visibility = View.VISIBLE
        mBinding.layoutResultGuide.visibility = if (isFromGuide) View.VISIBLE else View.GONE
        mBinding.layoutResultGuide.setOnClickListener {
            mBinding.layoutResultGuide.visibility = View.GONE
        }

        mBinding.aiSelectTypeRecycleView.visibility = View.VISIBLE
        mBinding.rvMoreStylesLabels.visibility = View.VISIBLE
        mBinding.aiSelectThemeContainer.visibility = View.GONE
        mMoreLabelAdapter?.setNewData(mLabelAdapter?.data)
        mMoreTypeAdapter?.setNewData(mTypeAdapter?.data)
        getMoreTypeRecyclerView()?.postDelayed({ scrollToSelectedPosition() }, 50)

        mMoreTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            if(!FastClickUtils.safeClick()){
                return@setOnItemClickListener
            }
            // For custom styles, the add item starts creation, while deleted or hidden styles, or
            // a locked style that is already selected, open a dialog instead of being selected.
            val selectedType = mMoreTypeAdapter?.data?.get(position) ?: return@setOnItemClickListener
            if (selectedType is GeneratorCustomType) {
                if (selectedType.isAddItem) {
                    handleCreateCustomStyle()
                    return@setOnItemClickListener
                } else {
                    // 风格点击
                    if (selectedType.deleted || (selectedType.lock && selectedType.isSelected) || selectedType.hide) {
                        // 过期、隐藏 和 独占已选中的
                        showDeletedCustomStyleDialog(
                            selectedType,
                            selectedType.lock && selectedType.isSelected
                        )
                        return@setOnItemClickListener
                    }
                }
            }
            // 点击 New 标签
            if (selectedType.isShowNew) {
                onClickNewItem(position, selectedType)
            }
            updateSelectType(selectedType)
            mTypeAdapter?.run {
                this.notifyDataSetChanged()
            }
            showOrHiddenSelectView(false)
            mBinding.imageTypeRecycleView.let { smoothScrollToMiddle(it, mMoreTypeAdapter?.findSelectPosition() ?: 0) }
            updateBottomRightAdState(true)
            mBinding.layoutResultGuide.visibility = View.GONE
        }

        mBinding.selectMask.visibility = View.GONE
        val mRv = mBinding.aiSelectTypeRecycleView
        val layoutParams = mRv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        mRv.layoutParams = layoutParams
        mBinding.cancelAndApplyView.visibility = View.GONE
        // A tap outside closes the guide first; the sheet itself closes only on a tap made while
        // the guide is hidden.
        mBinding.typeSelectView.setOnClickListener {
            if(mBinding.layoutResultGuide.visibility == View.VISIBLE){
                mBinding.layoutResultGuide.visibility = View.GONE
                return@setOnClickListener
            }
            mBinding.layoutResultGuide.visibility = View.GONE
            showOrHiddenSelectView(false)
            updateBottomRightAdState(true)
        }
    }

    /**
     * The tip text is the same fixed string whatever the image count.
     */
    private fun updateCreateTips() {
        mViewModel?.generatorNum?.value
        mBinding.bottomLayout.creditsResumeText.text = getString(R.string.aigc_generate_consumes_one)
    }

    private fun updateMintCoins() {
        updateCreateTips()
    }

    /**
     * Saves a non-blank prompt to history, and the customize prompt when a customize type is
     * chosen. It fills the image size, URL and channel, starts with extraType's id as template,
     * and clears userStrength and content before the optional parts below.
     */
    private fun submitAiGenerator(imageUrl: String?) {
        val submitBean = AiGeneratorSubmitBean()
        if (TextUtils.isEmpty(mBinding.inputDesc.text.toString().trim()).not()) {
            historyList = mViewModel?.addAiHistory(historyList!!, mBinding.inputDesc.text.toString())
        }
        if (TextUtils.isEmpty(customizePrompts)
            .not() && selectedType?.isCustomize == true
        ) {
            mViewModel?.saveAiCustomizeHistory(customizePrompts)
        }
        submitBean.width = originWidth
        submitBean.height = originHeight
        submitBean.originalImageUrl = imageUrl
        submitBean.customAppName = "fotorAppCartoon"
        submitBean.useChannel = "vip"
        submitBean.activityType = selectedType?.activity_type
        submitBean.templateId = extraType?.id
        submitBean.userStrength = null
        submitBean.content = null
        if (selectedType?.isCustomize == true && !TextUtils.isEmpty(customizePrompts)) {
            submitBean.content = customizePrompts
        }
        // With advanced options on, the selected item's user strength is sent, or its model
        // default. The prompt is joined after any customize text. Example: customize text "cat"
        // and input "red hat" give "cat, red hat".
        if (mBinding.switchAdvancedOptions.isChecked) {
            val selectedPosition = findTypePosition(mTypeAdapter)
            val selectedItem = mTypeAdapter?.data?.getOrNull(selectedPosition)
            val userStrength = selectedItem?.aiModelParams?.run {
                this.userStrength ?: this.strength
            }
            submitBean.userStrength = userStrength
            val inputDescText = mBinding.inputDesc.text?.toString()?.trim()
            val content = submitBean.content
            inputDescText?.takeIf { it.isNotEmpty() }?.run {
                submitBean.content = if (!content.isNullOrEmpty()) { "$content, $this" } else this
            }
        } else if (selectedType?.isCustomStyle == true) {
            // 高级选项关闭的时候，使用默认strength
            submitBean.userStrength = AiImgStrengthConvertUtils.INSTANCE.progressToStrength(60)
        }
        // The count is raised to at least 1. Example: a missing count reads 0 and is sent as 1.
        val selectedGenerateNum = mViewModel?.generatorNum?.value ?: 0
        val generatorNum = selectedGenerateNum.coerceAtLeast(1)
        // 设置生成的图片数量
        submitBean.pictureNums = generatorNum
        // 随机选择，使用random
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
        // Activity styles send their own id as the style group. Non-directional ones get a
        // template chosen by the view model from the current template and image count, with
        // directionalTemplate cleared.
        if (selectedType?.isActivity == true && null != this.selectedType && this.selectedType?.isDirectionalTemplate == false) {
            submitBean.styleGroupId = this.selectedType?.id
            submitBean.templateId = mViewModel?.randomTemplateId(
                this.selectedType,
                generatorNum,
                fnName = submitBean.templateId
            )
            submitBean.directionalTemplate = null
        } else if (selectedType?.isActivity == true) {
            submitBean.styleGroupId = this.selectedType?.id
            // Directional activity styles send their fixed subtype as the template and mark
            // directionalTemplate true.
            submitBean.templateId = this.selectedType?.activitySubtypeId
            submitBean.directionalTemplate = true
        }
        // User-made custom styles send an empty template plus their id, cover, intensity and
        // prompt as customizeStyle.
        if (selectedType is GeneratorCustomType) {
            submitBean.templateId = ""
            (selectedType as GeneratorCustomType).run {
                submitBean.customizeStyle = CustomStyle(
                    id,
                    coverUrl,
                    intensity,
                    prompt
                )
            }
        }

        mViewModel?.submitAiGenerator(submitBean, isCrop, "imageToImage")
    }

    /**
     * Grey tint when there is no text, white otherwise, applied to both clear buttons together.
     */
    private fun undateClearBtnEnable(isUsered: Boolean) {
        if (!isUsered) {
            mBinding.inputClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    /**
     * Does nothing while the loading dialog is shown. The animator set is created once and reused,
     * and UIUtils receives the current hidden state and crop button visibility and returns the new
     * state.
     */
    private fun updateBottomRightAdState(isShow: Boolean) {
        val isEditState = (mViewModel as? AiImg2ImgGeneratorViewModel)?.showLoadingDialog?.value == true
         if (isEditState) {
             return
        }
        if (bottomRightAdAnnimSet == null) {
            bottomRightAdAnnimSet = AnimatorSet()
        }
        lastToHideState = UIUtils.updateBottomRightAdState(mBinding.fmAdview, isShow, lastToHideState, bottomRightAdAnnimSet!!, mBinding.ivCrop.isVisible)
    }

    override fun createViewModel(): AiImg2ImgGeneratorViewModel {
        return ViewModelProvider(this).get(AiImg2ImgGeneratorViewModel::class.java)
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    /**
     * Marks the style read for the ai_face tools type and refreshes the view model's "new" flags
     * after the base handling.
     */
    override fun handleNewItem(item: AiGeneratorToolType) {
        super.handleNewItem(item)
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_face, item.id)
        mViewModel?.updateStylesNewRead()
    }

    override fun getToolsPosition(): String {
        return "ai_face_homepopup"
    }

    override fun getStyleLabelRecyclerView(): RecyclerView {
        return mBinding.rvStylesLabels
    }

    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    override fun getMoreTypeRecyclerView(): RecyclerView? {
        return mBinding.aiSelectTypeRecycleView
    }

    /**
     * Mapping an empty rect through the image matrix gives the drawn image's top-left offset. The
     * right and bottom are mirrored from it, which assumes a centred image. Example: a 1000×800
     * view with translation (0,100) and no padding gives (0,100,1000,700).
     */
    fun getPictureRectF(imageView: ImageView): RectF {
        val rectF = RectF()
        imageView.imageMatrix.mapRect(rectF)
        rectF.left += imageView.paddingLeft.toFloat()
        rectF.top += imageView.paddingTop.toFloat()
        rectF.right = imageView.width - rectF.left
        rectF.bottom = imageView.height - rectF.top
        return rectF
    }

    /**
     * Codes 504 to 506 and 510 refresh the counts and show the no-credits toast, each with its own
     * analytics reason. Code 603 shows the server message in the sensitive-content toast. Other
     * codes go to the base handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        when (apiException.getCode()) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(
                    StringUtils.getString(R.string.sketch_tools_no_credits_desc)
                )
                analySaEvent(
                    "others"
                )
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(
                    StringUtils.getString(R.string.sketch_tools_no_credits_desc)
                )
                analySaEvent(
                    "fast_credits_exhausted"
                )
            }

            "603" -> {
                ToastUtils.showLong(
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message
                    )
                )
                analySaEvent(
                    "generating",
                    "others"
                )
            }

            else -> {
                analySaEvent(
                    "others"
                )
                super.handleApiExp(apiException)
            }
        }
    }

    /**
     * After the base setup, applies the label and style requested by the intent as the defaults.
     */
    override fun handleInitCustomStyle() {
        super.handleInitCustomStyle()
        mViewModel?.selectDefaultStyleLabel(extraLabel, extraType)
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Clears focus from both prompt fields so neither keeps the cursor after the keyboard closes.
     */
    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
        mBinding.aiSampleViewLayoutInputDesc.clearFocus()
    }

    /**
     * The intent is read before the tool data load starts, so extraType and imageStrength are
     * already set when updatePictureType receives the list.
     */
    fun initData() {
        val intent = intent
        handleIntent(intent)
        SplashLoader.instance.B(mViewModel?.throwableObserver, "imageToImage")
        SPUtils.getInstance().put("key_show_new_aigc", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_face)
        mViewModel?.loadToolData("imageToImage")
        mViewModel?.loadHistoryFromDisk()
    }

    /**
     * Picks the first style other than "0" that the user may use. Example: [A pro, B] gives B for
     * a non-pro user. When none qualifies, the first item is used unless its id is "0". The shown
     * list then gets the default customize type in front, unless the pick is a custom style, and
     * the default image type at the end when the first label is current.
     */
    private fun updatePictureType(list: List<AiGeneratorToolType>?) {
        list ?: return

        // 默认选中第一个没上锁的
        var selectItem = list.firstOrNull {
            it.id != "0"
                    && (SubscribeManager.getInstance().isProUser || !it.isPro)
        }
        if (selectItem == null && list.isNotEmpty() && list[0].id != "0") {
            selectItem = list[0]
        }
        var showList = list
        if (selectItem != null) {
            val newList = arrayListOf<AiGeneratorToolType>()
            if (!selectItem.isCustomStyle) {
                newList.add(mViewModel?.defaultImgCustomizeType!!)
            }
            newList.addAll(list)
            if (mViewModel?.currentIsFirstLabel() == true) {
                newList.add(mViewModel?.defaultImgType!!)
            }
            showList = newList.toList()
        }

        // An existing selection is kept, and nothing is picked while a custom style is being
        // deleted.
        if (selectedType == null && !isDeleteCustomStyle) {
            selectedType = selectItem
            selectItem?.isSelected = true
            if (selectedType?.isShowNew == true) {
                handleNewItem(selectedType!!)
            }
        }

        updateSelectedType(showList)
        if (!mTypeAdapter?.data.isNullOrEmpty()) {
            val recyclerView = mBinding.imageTypeRecycleView
            smoothScrollToMiddle(recyclerView, findTypePosition(mTypeAdapter))
            // A positive preset strength opens the advanced switch and moves the seekbar to it,
            // after the list is in place.
            if (imageStrength > 0) {
                mBinding.switchAdvancedOptions.isChecked = true
                mBinding.seekbarStrength.progress = imageStrength
            }
        }
    }

    /**
     * Applies extraType to the new list. With a style group it selects the group and records the
     * matching subtype id on both objects; a missing group or subtype falls back to an id match. A
     * customizable match goes through checkCustomizeDialog without opening the dialog.
     */
    private fun updateSelectedType(list: List<AiGeneratorToolType>?) {
        extraType?.let {
            var findItem = false
            if (!it.styleGroupId.isNullOrEmpty()) {
                val firstOrNull = list?.firstOrNull { item -> item.id == it.styleGroupId }
                firstOrNull?.let { itemType ->
                    selectedType?.isSelected = false
                    itemType.isSelected = true
                    selectedType = itemType
                    val firstOrNull1 = itemType.styleList?.firstOrNull { subItem -> subItem.id == extraType?.id }
                    firstOrNull1?.let { subitem ->
                        itemType.activitySubtypeId = subitem.id
                        extraType?.activitySubtypeId = subitem.id
                    } ?: kotlin.run {
                        findItem = true
                    }
                } ?: kotlin.run { findItem = true }
            } else {
                findItem = true
            }
            if (findItem) {

                val firstOrNull = list?.firstOrNull { item -> item.id == it.id }
                firstOrNull?.let { itemType ->
                    if (itemType.isCustomize) {
                        checkCustomizeDialog(false) {
                            refreshAdapterWithSelected(itemType)
                        }
                    } else {
                        selectedType?.isSelected = false
                        itemType.isSelected = true
                        selectedType = itemType
                    }
                    checkStrength(itemType)
                }
            }
        }

        // Runs even without extraType, so the seekbar follows the current selection; the data is
        // then set on both adapters before checkSelectItem.
        updateStrengthProgress(selectedType)

        mTypeAdapter?.setNewData(list)
        mMoreTypeAdapter?.setNewData(list)

        checkSelectItem()
    }

    /**
     * The user's own strength wins over the model default, and the value is converted to a seekbar
     * progress; a null item leaves the seekbar unchanged.
     */
    private fun updateStrengthProgress(item: AiGeneratorToolType?) {
        item?.let {
            val strength = item.aiModelParams?.userStrength ?: item.aiModelParams?.strength
            // 转换成SeekBar进度值
            mBinding.seekbarStrength.progress = AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(strength)
        }
    }

    //更多
    private fun updateStyleMoreRedDot(show: Boolean) {
        mBinding.viewStyleMoreDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The counter turns red above 2000 characters; the same color is written to both counters.
     */
    private fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = length.toString()
        mBinding.aiSampleViewLayoutCurrentNumber.text = length.toString()
        if (length > 2000) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null
                )
            )
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null
                )
            )
        }
    }

    /**
     * advanced_switch is "0" when the options are off, "1" when they are on with an empty prompt,
     * and "2" when they are on with a prompt. The upload result comes back through
     * generatorOriginUrl.
     */
    private fun uploadImage() {
        if (imagePath.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
            return
        }
        analySaEvent(
            "generating",
            null,
            when {
                !mBinding.switchAdvancedOptions.isChecked -> {
                    "0"
                }

                mBinding.inputDesc.text?.toString()?.trim().isNullOrEmpty() -> {
                    "1"
                }

                else -> {
                    "2"
                }
            }
        )
        mViewModel?.uploadImage(imagePath!!)
    }

    /**
     * is_valid is sent only for generate taps on a customizable type, and tells whether its prompt
     * is non-empty. resource_id is sent only for generate taps, as "-1" for random styles or the
     * style id.
     */
    fun analySaEvent(buttonPosition: String, failReason: String? = null, advancedSwitch: String? = null) {
        val isCustomize = if (buttonPosition == "generating" && (selectedType?.isCustomize == true)) buttonPosition else null
        val isValidCustomize = if (isCustomize != null) !customizePrompts.isNullOrEmpty() else null
        val resourceId = if (buttonPosition == "generating") {
            if (selectedType?.isRandom == true) {
                "-1"
            } else {
                selectedType?.id ?: ""
            }
        } else {
            null
        }
        val eventParams = mutableMapOf<String, Any>().apply {
            put("button_position", buttonPosition)
            put("number_of_generations", mViewModel?.generatorNum?.value ?: 3)
            put("is_crop", isCrop)
            put("fail_reason", failReason ?: "")
            put("advanced_switch", advancedSwitch ?: "")
            isValidCustomize?.let { put("is_valid", it) }
            resourceId?.let {put("resource_id", it)}
            put("creation_type", if (isGenGuideOtherStyle) {
                "generate_recovery"
            } else {
                "generate_regular"
            })
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Homepage", eventParams)
    }

    /**
     * The soft keyboard listener starts here, and its callbacks are keyBoardShow and keyBoardHide.
     * An empty upload URL only logs the no-picture result; otherwise the request is submitted.
     */
    fun initObserver() {
        softKeyBoardListener = SoftKeyboardListener(this).also { it.setCallback(this) }
        //1、观察生成的入参
        mViewModel?.generatorOriginUrl?.observe(this) {
            if (it.isEmpty()) {
                aiGenerateClickAnalytics("error_no_pictures_uploaded")
                return@observe
            }
            submitAiGenerator(it)
        }
        // Credit updates wait until the screen is resumed before touching the title count and the
        // tip.
        SplashLoader.instance.creditInfoLiveData.observe(this) {
            lifecycleScope.launchWhenResumed {
                mBinding.titleBar.reditsCount.setText((it?.subScore ?: 0).toString())
                checkCreditsNotEnoughLayoutShow()
                updateCreateTips()
            }
        }
        //2、观察生成数量
        mViewModel?.generatorNum?.observe(this) {
            mBinding.bottomLayout.apply {
                // A negative count shows "-". The plus and minus buttons are disabled at the
                // maximum and at 1.
                tvGenerateNum.text = if (it < 0) "-" else it.toString()
                flAddNumber.isEnabled = it != maxGenCount
                ivGenerateNumAdd.isEnabled = it != maxGenCount
                flSubNumber.isEnabled = it != 1
                ivGenerateNumSub.isEnabled = it != 1
            }
            checkCreditsNotEnoughLayoutShow()
            updateCreateTips()
        }
        updateCreateTips()
        mViewModel?.styleLabelLiveData?.observe(this) {
            mLabelAdapter?.setNewData(it)
        }
        mViewModel?.moreNewLiveData?.observe(this) {
            updateStyleMoreRedDot(it)
        }

        mViewModel?.recommendTagList?.observe(this) {
            updatePictureType(it)
        }

        // Codes 100 to 103 are refusals from the count buttons, each shown as its own toast.
        mViewModel?.generatorNumState?.observe(this) {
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

        mViewModel?.throwableObserver?.observe(this) {
            handleError(it)
        }
        //显示隐藏加载loading
        mViewModel?.showLoadingDialog?.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        //历史记录
        mViewModel?.loadHistoryObserver?.observe(this) {
            historyList = it
        }

        // An empty response means failure. One result opens the single detail page and several
        // open the multi-result page; both pass the source file URI and a title suffix.
        mViewModel?.submitObserver?.observe(this) {
            if (it.isEmpty()) {
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
                return@observe
            }
            lim.onTaskSucceed()
            if (it.size == 1) {
                // The strength recorded on the style is the one last submitted, or the model
                // default unless the style is random or an activity.
                selectedType?.apply {
                    userStrength =
                        mViewModel?.lastSubmitBean?.userStrength
                            ?: if (!isRandom && !isActivity) aiModelParams?.strength else null
                }

                mViewModel?.goSignleDetail(
                    this@AiGeneratorImg2ImgActivity, it, selectedType, null, styleRef = UriUtils.file2Uri(imagePath?.let { File(it) }),
                    challengeId = challengeId, titleSuffix = mViewModel?.getResultTitleSuffix()
                )
                // The subtype chosen from the intent is cleared after use, so a later submit does
                // not reuse it.
                extraType?.activitySubtypeId=null
                selectedType?.activitySubtypeId =null
            } else {
                hideLoadingDialog()
                hideLoadingDialog()
                // 多任务

                selectedType?.apply {
                    userStrength =
                        mViewModel?.lastSubmitBean?.userStrength
                            ?: if (!isRandom && !isActivity) aiModelParams?.strength else null
                }
                AiCreativeDetailV2Activity.launch(
                    this, it as ArrayList<AiGeneratorSubmitResp>, mViewModel?.lastSubmitBean, selectedType, null,
                    uri = UriUtils.file2Uri(imagePath?.let { File(it) }), from = "home_ai_generate",
                    isMixChannel = isMixChannel, titleSuffix = mViewModel?.getResultTitleSuffix(),
                )
                extraType?.activitySubtypeId=null
                selectedType?.activitySubtypeId =null
                AnalyticsHub.dispatch("activation_success", null)
            }
        }

        mViewModel?.fetchError?.observe(this) {
            showNetErrorDialog()
        }
        // Fires once tool data has loaded and decides between opening the picker and the
        // full-screen ad.
        mViewModel?._loadDataFinishLiveData?.observe(this, Observer {
            updateCreateTips()
            onInitObserver(it)
        })
    }

    /**
     * The companion flags are static and outlive any one screen, so they are reset whenever the
     * screen is built.
     */
    fun initView() {
        resultGenSuccess = false
        resultDownloadClick = false
        mBinding.ivInterceptBack.setOnClickListener { onBackButtonClick() }
        mBinding.titleBar.backButton.setOnClickListener { onCloseClick() }
        undateClearBtnEnable(false)
        mBinding.titleBar.activityView.setOnClickListener { onFaqClick(it) }
        // The image region is sized once the style list has a real height.
        mBinding.styleRecyclerContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mBinding.styleRecyclerContainer.measuredHeight > 0) {
                    onStyleRecyclerLaidOut()
                    mBinding.styleRecyclerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        mBinding.titleBar.creditCountLottie.setFailureListener { onIgnoredErrorFirst(it) }
        mBinding.lottieView.setFailureListener { onIgnoredErrorSecond(it) }
        mBinding.titleBar.reditsCount.addCharOrder("0123456789")
        mBinding.titleBar.llCredits.setOnClickListener { onMyCreditsClick(it) }
        mBinding.titleBar.ivAddImage.let {
            it.visibility = View.VISIBLE
        }

        mBinding.bottomLayout.layoutPro.setOnClickListener { onProClick(it) }
        mBinding.tvStyleMore.setOnClickListener { onReadMoreClick(it) }
        mBinding.bottomLayout.joinBtn.setOnClickListener { onProClickSecond(it) }
        mBinding.titleBar.btnGuide.setOnClickListener { onFaqWebClick(it) }
        mBinding.titleBar.flGallery.setOnClickListener { onGalleryClick(it) }
        mBinding.bottomLayout.flAddNumber.setOnClickListener { onAddCreditClick(it) }
        mBinding.bottomLayout.flSubNumber.setOnClickListener { onSubCreditClick(it) }
        mBinding.bottomLayout.llImgCreate.setOnClickListener { onGenerateClick(it) }
        mBinding.titleBar.ivAddImage.setOnClickListener { onChangeImageClick(it) }
        // Placeholder text with the last part underlined; checkCreditsNotEnoughLayoutShow replaces
        // it with the localised text.
        mBinding.bottomLayout.creditNotEnoughText.let {
            val txt =
                "Insufficient points, will use the low-speed channel to generate, Please Recharge>>"
            val spannableString = SpannableString(txt)
            val underline = "Please Recharge>>"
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
        mBinding.bottomLayout.creditTipsLayout.setOnClickListener { onRechargeClick(it) }
        mBinding.ivPreviewMask.setOnClickListener { onAddImageClick(it) }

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
            onStyleLabelItemClick(adapter, view, position)
            updateBottomRightAdState(true)
        }

        mLabelAdapter?.setOnItemClickListener(listener)

        mMoreLabelAdapter?.setOnItemClickListener(listener)

        // Recorded only for non-pro users on their first launch of the day.
        if (firstLaunchTodayForNoneProUser()) {
            AppPref.setLastAiCartoonLaunchTime(applicationContext, TimeUtils.getNowMills())
        }

        // The first value is shown as is. Later updates also require that the related page is not
        // open.
        MessageHelper.getInstance().aigcRedDot.let {
            mBinding.titleBar.hasNew.isVisible = (it.value == true)
            it.observe(this) { hasNew ->
                mBinding.titleBar.hasNew.isVisible = (hasNew && (!MessageHelper.getInstance().isAigcPageOpen()))
            }
        }

        mBinding.ivAiImageStrengthRule.setOnClickListener { onExplanationClick(it) }

        mBinding.switchAdvancedOptions.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdvancedOptionsChecked(buttonView, isChecked)
        }

        mBinding.seekbarStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Also fires for progress set from code, because fromUser is not checked. The progress
            // is stored on the selected item as userStrength, which submitAiGenerator sends when
            // the options are on.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mBinding.tvImageStrengthValue.setText("$progress")
                val typePosition = findTypePosition(mTypeAdapter)

                mTypeAdapter?.data?.getOrNull(typePosition)?.aiModelParams?.userStrength =
                    AiImgStrengthConvertUtils.INSTANCE.progressToStrength(progress)

                updateBottomRightAdState(true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        mBinding.inputDesc.setHorizontallyScrolling(false)
        mBinding.inputDesc.maxLines = Int.MAX_VALUE

        // Mirrors the overlay watcher; the inequality check stops the two fields from updating
        // each other in a loop.
        mBinding.inputDesc.doOnTextChanged { text, start, before, count ->
            LogUtils.e("mBinding.inputDesc.doOnTextChanged text ===== ", text)
            if (mBinding.aiSampleViewLayoutInputDesc.text.toString() != text?.toString()) {
                mBinding.aiSampleViewLayoutInputDesc.setText(text)
                inputDescOnTextChanged(text, start, before, count)
            }
        }

        mBinding.inputDesc.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        mBinding.inputDesc.setOnTouchListener { v, event -> onInputDescTouch(v, event) }

        mBinding.inputClearBtn.setOnClickListener { onClearInputClick(it) }

        initAiSampleViewInputDesc()

        // Any scroll state change of the style list moves the floating ad.
        mBinding.imageTypeRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateBottomRightAdState(true)
            }
        })

        mBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onInputScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        FotorAdManager.getInstance().addLoadListener(topRightAdLoadListener)
    }

    /**
     * Writes both fields; the mirroring watchers see equal text and do nothing. The cursor goes to
     * the end of each field.
     */
    fun setInputText(request: String?) {
        mBinding.inputDesc.setText(request)
        mBinding.aiSampleViewLayoutInputDesc.setText(request)
        request?.let {
            mBinding.inputDesc.setSelection(it.length)
            mBinding.aiSampleViewLayoutInputDesc.setSelection(it.length)
        }
    }


    override fun isImg2Img(): Boolean = true

    /**
     * The binding must exist before initView, and observers are attached before initData starts
     * the loads, so no early value is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkGuide()
        mBinding = ActivityAiImgGeneratorToolBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()

        initData()
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)

        FotorAdManager.getInstance().preloadAd(baseContext)

        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_face)
    }

    @Subscriber
    fun refreshGallery(event: AiGalleryChangedEvent) {
        mBinding.titleBar.hasNew.isVisible = AppPref.isShowAiGalleryNewGenerator(this)
    }

    /**
     * Only an OK result for code 1234 with a data URI is used. The new image clears isCrop and is
     * loaded through the permission check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            if (data == null) {
                return
            }
            data.data.let {
                if (it == null) {
                    return
                }
            }
            val uri = data.data!!
            mOrgImageUri = uri
            isCrop = false
            loadImage()
        }
    }

    /**
     * Hides the bottom bar and shows the prompt overlay with history and examples.
     */
    override fun keyBoardShow(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardShow")
        if (customizeDialogShowing) {
            return
        }
        mBinding.bottomLayout.root.visibility = View.INVISIBLE
        showSampleView()
    }

    /**
     * Brings the page back to its normal layout: scrolls down, closes the overlay and shows the
     * bottom bar.
     */
    override fun keyBoardHide(height: Int) {
        LogUtils.e("AiGeneratorToolActivity", "keyBoardHide")
        if (customizeDialogShowing) {
            return
        }
        scrollToBottom()
        hiddenSampleView()
        mBinding.bottomLayout.root.visibility = View.VISIBLE
    }

    /**
     * Refreshes counts on every resume except the first. It retries a denied permission and
     * finishes a photo-first customize flow. It also redraws the floating ad and runs the one-time
     * result guide check.
     */
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            firstResume = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }
        updateProMark()

        if (penddingAppSettingPermission) {
            penddingAppSettingPermission = false
            if (isPermissionGranted) {
                loadImageAsync(mOrgImageUri)
            } else {
                Toast.makeText(this, PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE.deniedMsgId, Toast.LENGTH_SHORT).show()
                requestPermission(1234)
            }
        }

        // Both flags are cleared once the picker has returned; the customize dialog it held back
        // may open now, and the customizable type is selected once a prompt is given.
        if (photoOpening && openPhoto) {
            openPhoto = false
            photoOpening = false
            checkCustomizeDialog(true, Runnable { selectCustomizeType() })
        }
        showHomeBottomRightAd()
        checkResultButNotSave()
    }

    /**
     * Records the balance at leave time along with the leave flag.
     */
    override fun onPause() {
        super.onPause()
        isLeave = true
        this.leavePageCoinCount = SplashLoader.instance.creditInfo?.subScore ?: 0
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        LogUtils.d("AiGeneratorToolActivity", "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // Retries the load only after a grant for request code 1234.
        if (requestCode == 1234 && isPermissionGranted) {
            loadImage()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * An open crop overlay takes the back press first and closes, leaving the page open.
     */
    override fun onBackInvoke() {
        if (mBinding.aiCropView.rootView.visibility == View.VISIBLE) {
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.ivPreview.visibility = View.VISIBLE
            return
        }

        analySaEvent("back")
        super.onBackInvoke()
    }

    /**
     * Re-reads the new intent but does not reload tool data, so only the fields handleIntent sets
     * change.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    /**
     * The refresh is delayed 3 seconds after the event.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: AiCreateCountRefreshEvent) {
        mBinding.root.postDelayed({
            mViewModel?.refreshAiCreateCountAndTime()
        }, 3000)
    }

    override fun onItemStyleClick(position: Int) {
        updateBottomRightAdState(true)
    }

    /**
     * Retries from the credit check with the existing imagePath; no new resized copy is written.
     */
    override fun retrySubmit() {
        handleQuickChannelCreate()
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    /**
     * Undoes the registrations made in onCreate and initView, including the LiveData observers of
     * shared singletons.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReceiver.unRegister(this)
        FotorAdManager.getInstance().removeLoadListener(topRightAdLoadListener)
        SubscribeManager.getInstance().removeStateListener(this)
        MessageHelper.getInstance().aigcRedDot.removeObservers(this)
        SplashLoader.instance.creditInfoLiveData.removeObservers(this)
    }


    /**
     * Redraws pro badges in both style adapters. The count refresh waits 3 seconds in
     * lifecycleScope and is cancelled if the screen is destroyed first.
     */
    override fun onSubscribeStateChanged() {
        Log.d("AiGeneratorToolActivity", "onSubscribeStateChanged() called")
        mTypeAdapter.notifyDataSetChanged()
        mMoreTypeAdapter.notifyDataSetChanged()
        updateProMark()
        lifecycleScope.launch {
            delay(DateUtils.SECOND_IN_MILLIS * 3)
            mViewModel?.refreshAiCreateCountAndTime()
        }
    }

    /**
     * A tapped sample or history entry replaces the prompt in both fields.
     */
    override fun replaceBySample(recommend: AiGeneratorToolRecommend?) {
        setInputText(recommend?.content)
    }

    /**
     * Takes over the view model's current selection without touching the isSelected flags.
     */
    override fun replaceSelectStyle() {
        selectedType = mViewModel?.selectStyle
    }

    /**
     * 显示首页右下角广告位
     */
    fun showHomeBottomRightAd() {
        //显示首页右边广告
        val advertisementsEntity: FullAdResp.AdvertisementsEntity? =
            FotorAdManager.getInstance().pickValidAd("type_edit")
        // With no valid ad the slot is hidden and no listeners are set.
        if (null == advertisementsEntity) {
            mBinding.fmAdview.visibility = View.GONE
            return
        }
        UIUtils.showFloatAd(
            mBinding.fmAdview,
            mBinding.bottommRightlottie,
            mBinding.bottommRightImage,
            advertisementsEntity,
            "image_to_image_ad",
            "window_button_ai_face"
        )
        // The click and close listeners keep this ad object, so they act on the ad that was shown.
        mBinding.fmAdview.setOnClickListener{ view: View? -> onBottomRightAdClick(advertisementsEntity, view!!) }
        mBinding.adClose.setOnClickListener{ view: View? -> onBottomRightAdClose(advertisementsEntity, view!!) }
    }

    /**
     * Clearing the selection lets the next updatePictureType choose a default again, unless
     * isDeleteCustomStyle is set.
     */
    override fun styleDeleted() {
        selectedType=null
    }

    /**
     * 更新去除pro 角标
     */
    fun updateProMark(){
        // The pro badge is hidden whatever the subscription state.
        mBinding.bottomLayout.layoutPro.visibility=View.GONE
    }

    /**
     * Records the current label first. Customizable styles are selected only after the prompt
     * dialog is confirmed, while others are selected at once.
     */
    override fun updateSelectType(type: AiGeneratorToolType?) {
        type?:return
        mViewModel?.selectStyleLabel = mViewModel?.getCurrentLabel()
        if (type.isCustomize) {
            showCustomizeStyleDialog(Runnable { refreshAdapterWithSelected(type) })
            analySaEvent("custom")
        } else {
            refreshAdapterWithSelected(type)
        }
    }
}
