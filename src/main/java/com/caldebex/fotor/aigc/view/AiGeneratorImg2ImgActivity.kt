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
import com.tradplus.ads.k12
import com.tradplus.ads.k85
import com.tradplus.ads.kn2
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * ai 工具页面
 */
class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(), AiSampleAndHistoryFragment.ReplaceBySampleListener, k85.b,
    SubscribeManager.StateListener {

    companion object {
        const val TAG = "AiGeneratorToolActivity"
        const val LAUNCH_FROM = "launch_from"
        const val REQUEST_FROM_GALLERY = 1234
        const val REQUEST_PERMISSION_FROM_AI_CARTOON = 1235

        const val EXTRA_PROMPTS = "prompts"
        const val EXTRA_PROMPTS_CUSTOMIZE = "prompts_customize"
        const val EXTRA_TYPE = "type"
        const val EXTRA_LABEL = "label"
        const val EXTRA_IMAGE_STRENGTH = "image_strength"
        const val EXTRA_URI_PATH = "uriPath"
        const val EXTRA_STYLE_GROUP_ID = "style_group_id"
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
    }

    lateinit var mBinding: ActivityAiImgGeneratorToolBinding

    private var sampleFragment: AiSampleAndHistoryFragment? = null

    private var mOrgImageUri: Uri? = null

    /**
     * 原始图片的Bitmap对象
     */
    private var mSourceBitmap: Bitmap? = null

    private var originWidth = 0
    private var originHeight = 0

    private var isGenGuideOtherStyle: Boolean = false
    private var firstResume = false

    private var penddingAppSettingPermission = false
    private var createChannel = "free"
    private var createCoinCost = 1
    private var isCrop = false

    private var prompts: String? = null
    private var customizePrompts: String? = null
    private var imagePath: String? = null
    private var imageStrength = 0
    private var extraType: AiGeneratorToolType? = null
    private var selectedType: AiGeneratorToolType? = null
    private var launchFrom: String = ""
    private var challengeId: String = ""
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var initUriPath: String = ""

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
        // Any channel other than "free" is reported as "fast". The "3" below is the fallback count
        // when none is known.
        val createType = if (createChannel == "free") "standard" else "fast"
        k12.a(createType, mViewModel?.generatorNum?.value?.toString() ?: "3", result, isCrop, false)
    }

    fun checkCreditsNotEnoughLayoutShow(force: Boolean = false) {
        // Defaults to 4 images when the count is unknown. Example: 4 × createCoinCost 1 = 4
        // credits; the tip shows only for pro users with fewer than 4.
        val size = mViewModel?.generatorNum?.value ?: 4
        val creditCount = size * createCoinCost
        val creditsInfo = SplashLoader.instance.creditInfo?.subScore ?: 0
        mBinding.bottomLayout.creditTipsLayout.isVisible = SubscribeManager.getInstance().isProUser && creditCount > creditsInfo
        // For pro users the mask and the credit tip are mutually exclusive; non-pro users see
        // neither.
        mBinding.bottomLayout.ivGenerateMask.isVisible = SubscribeManager.getInstance().isProUser && !mBinding.bottomLayout.creditTipsLayout.isVisible

        // A zero balance gets its own wording.
        val noMore = if (creditsInfo == 0) getString(R.string.ai_tools_text_no_credits) else getString(R.string.ai_tools_text_no_more_credits)
        val recharge = getString(R.string.ai_tools_text_recharge)

        mBinding.bottomLayout.creditNotEnoughText.text = SpannableString(noMore + recharge).apply {
            // Colors only the appended recharge text. Example: noMore of length 12 → span covers
            // 12 up to 12 + recharge.length.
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
        if (isShowCreditsNotEnoughChangeState != null && (mBinding.bottomLayout.creditTipsLayout.isVisible == isShowCreditsNotEnoughChangeState)) {
            dynamicResizeImageRegion()
        }
        // Records the tip's visibility after this pass.
        isShowProMarkChangeState = mBinding.bottomLayout.creditTipsLayout.isVisible
    }

    private fun checkGuide() {

    }

    private var lastToHideState = false

    private var isShowCreditsNotEnoughChangeState: Boolean? = null
    private var isShowProMarkChangeState: Boolean? = null

    private var leavePageCoinCount = 0
    var isLeave = false

    private val mReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session, what: Int) {
            // Both codes refresh the coin balance and cost; code 0 also runs sessionChangedBlock
            // in a coroutine.
            when (what) {
                0 -> {
                    lifecycleScope.launch { sessionChangedBlock() }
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
        launchSubscribePage(label, "ai_cartoon_quantity")
    }

    private val mPermissionHelper = PermissionHelper()

    @SuppressLint("MissingInflatedId")
    private fun showCustomizeStyleDialog(finishRun: Runnable?) {
        // Prevents stacked dialogs; the flag is cleared only by the DISMISS handler.
        if (customizeDialogShowing) return
        customizeDialogShowing = true
        val builder = CustomizeStyleBottomSheetDialog.buildDialog(this, extraType, mViewModel?.prompts?.value).apply {
            this.setListener(CustomizeStyleBottomSheetDialog.Action.CANCEL) { _, _, _ ->
                openPhoto = false
                note = ""
                customizePrompts = ""
            }
            this.setListener(CustomizeStyleBottomSheetDialog.Action.CUSTOMIZE) { _, _, data ->
                customizePrompts = data?.toString() ?: ""
                finishRun?.run()
                note = ""
            }
            this.setListener(CustomizeStyleBottomSheetDialog.Action.CUSTOMIZE_TEXT_CLICK) { dialog, _, _ ->
                dialog?.dismiss()
                openPhoto = true
                note = ""
                val request = PermissionRequest.Builder(this@AiGeneratorImg2ImgActivity)
                    .setRequestCode(FotorReqCode.REQUEST_AI_IMAGE).setPermissionRequester(mPermissionHelper).build()
                val isStorageGranted = request.checkSelfPermission(FotorSDKPermissionHelper.describePermission.STORAGE_DESC.permission) == PackageManager.PERMISSION_GRANTED
                 // Opens the gallery directly when storage access is already granted; otherwise
                 // the permission request comes first.
                 if (isStorageGranted) doOpenPhoto() else request.requestPermission(FotorSDKPermissionHelper.describePermission.STORAGE_DESC)
            }
            this.setListener(CustomizeStyleBottomSheetDialog.Action.DISMISS) { _, _, _ ->
                if ("f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9" == extraType?.id && customizePrompts === null) {
                    selectedType = null
                }
                // Replaces itself with a no-op, so this reset runs at most once per dialog.
                this.setListener(CustomizeStyleBottomSheetDialog.Action.DISMISS) { _, _, _ -> }
                customizeDialogShowing = false
            }
            data = customizePrompts
        }
        builder.show()
    }

    // 指定风格模板需要先填写自定义 prompts
    private fun checkCustomizeDialog(showDialog: Boolean = true, finishRun: Runnable? = null) {
        // Returning from the photo picker skips the dialog. For any other extraType id, finishRun
        // is never invoked.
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

    private fun firstLaunchTodayForNoneProUser(): Boolean {
        // True only for non-pro users on the first launch of the day.
        return isFirstLaunchToady() && !SubscribeManager.getInstance().isProUser
    }

    private fun handleFastChannelNotEnough() {
        // Pro users can buy more credits; everyone else is logged and sent to the subscribe page.
        if (SubscribeManager.getInstance().isProUser) {
            showCoinRechargeDialog()
        } else {
            aiGenerateClickAnalytics("error_fast_amounts_exhausted")
            launchSubscribeActivity("ai_face_homepopup")
        }
    }

    /**
     * Runs after a layout pass so the switch and bottom bar have real positions. diffHeight is the
     * gap between the switch's bottom edge and the top of the bottom bar; a negative value means
     * they overlap, and the preview shrinks by that overlap.
     */
    private fun dynamicResizeImageRegion() {
        mBinding.styleRecyclerContainer.post {
            val switchArray = IntArray(2)
            mBinding.switchAdvancedOptions.getLocationInWindow(switchArray)
            // For non-pro users the bottom bar is treated as 20dp lower than its measured y, which
            // leaves more room for the preview.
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
            isSmallScreen = diffHeight < 0
            val padding = dp(if (isSmallScreen) 16F else 32F)
            val layoutParams = mBinding.flPreviewContainer.layoutParams as ConstraintLayout.LayoutParams
            // Example: screen width 1080, diffHeight -100, padding 48px → height 932. With no
            // overlap the current height is only capped at the screen width.
            layoutParams.height = if (diffHeight < 0) {
                ScreenUtils.getScreenWidth() - abs(diffHeight) - padding
            } else {
                layoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth())
            }

            mBinding.flPreviewContainer.layoutParams = layoutParams

            val maskLayoutParams = mBinding.ivPreviewMask.layoutParams as FrameLayout.LayoutParams
            // The mask sits inside horizontal margins, so they are subtracted on top of the
            // overlap and padding.
            maskLayoutParams.height = if (diffHeight < 0) {
                ScreenUtils.getScreenWidth() - maskLayoutParams.leftMargin - maskLayoutParams.rightMargin - abs(diffHeight) - padding
            } else {
                maskLayoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth() - maskLayoutParams.leftMargin - maskLayoutParams.rightMargin)
            }
            mBinding.ivPreviewMask.layoutParams = maskLayoutParams

            val cropLayoutParams = mBinding.aiCropView.cropView.layoutParams
            cropLayoutParams.height = if (diffHeight < 0) {
                (ScreenUtils.getScreenWidth() - abs(diffHeight) - padding)
            } else {
                cropLayoutParams.height.coerceAtMost(ScreenUtils.getScreenWidth())
            }
            // All three views share one LayoutParams instance, so a later change to its height
            // affects all of them.
            mBinding.ivPreview.layoutParams = cropLayoutParams
            mBinding.aiCropView.ivCropPreview.layoutParams = cropLayoutParams
            mBinding.aiCropView.cropView.layoutParams = cropLayoutParams


            // Posted again so the container's on-screen position reflects the new height before
            // the ad is placed.
            mBinding.flPreviewContainer.post {
                val array = IntArray(2)
                mBinding.flPreviewContainer.getLocationOnScreen(array)
                mBinding.fmAdview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Puts the ad's top 91dp above the preview's bottom edge, converted from
                    // screen to content coordinates by removing the status bar height.
                    this.topMargin = array[1] + layoutParams.height - dp(91F) - BarUtils.getStatusBarHeight()
                }
            }
        }
    }

    private var customizeDialogShowing = false


    private fun checkResultButNotSave() {
        //如果生图结果，没点击过下载按钮，并且是第一次使用
        if (!kn2.b().c("read_image_to_image_not_save_guide") && resultGenSuccess && !resultDownloadClick) {
            showSelectTypeView(true)
            isGenGuideOtherStyle = true
            resultGenSuccess = false
            kn2.b().n("read_image_to_image_not_save_guide", true)
        }
    }

    private fun checkFullAd() {
        // With remote config enabled, only non-pro users may see the subscribe page and no
        // full-screen ad is shown; otherwise the full-screen ad is shown to everyone.
        if (RemoteConfigManager.getInstance().isEnabled) {
            if (!SubscribeManager.getInstance().isProUser) {
                if (PopAdTestBHelper.isShowSubscribe(2)) {
                    launchSubscribePage("", "ai_cartoon_open")
                }
            }
        } else {
            FotorAdManager.getInstance().showImg2ImgFull(this)
        }
    }

    /**
     * Clears imageStrength when it converts to the type's own strength, so only a differing value
     * is kept. A null type or a strength of 0 leaves it unchanged.
     */
    private fun checkStrength(aiGeneratorToolType: AiGeneratorToolType?) {
        aiGeneratorToolType?.takeIf {
            imageStrength > 0
        }?.let {
            if (it.aiModelParams?.strength == AiImgStrengthConvertUtils.progressToStrength(imageStrength)) {
                imageStrength = 0
            }
        }
    }

    private fun freeCountIsZero(): Boolean {
        // A missing count is treated as zero, so this returns true.
        return (mViewModel?.aiCreateChannelCount?.value?.freeScore ?: 0L) <= 0L
    }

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
    private var softKeyBoardListener: k85? = null

    private var isSmallScreen: Boolean = false

    private var historyList: List<AiGeneratorToolRecommend>? = null

    /**
     * 获取Item位置
     */
    private fun findTypePosition(adapter: AiGeneratorToolTypeAdapter?): Int {
        // Returns -1 for a null or empty adapter. With nothing selected it returns 0, which looks
        // the same as the first item being selected.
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

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes can follow keyboard or window resizes, so the layout is checked again.
        checkSoftForResizeWindow()
    }

}
