/*
 * Hosts the sketch generation screen: subclasses supply the binding type, the prompt views and the
 * source bitmap, and this base class runs the submit flow. A submit saves a resized copy of the
 * bitmap, checks the prompt length, the subscription and the credits, then asks the view model to
 * upload the image. When the view model publishes a non-empty origin URL, the task is submitted
 * with a bean built from the saved size and the prompt. A non-empty submit result opens the detail
 * screen and closes this one. The prompt text is kept in mInputPrompts, which the prompt fragment,
 * the colour refresh and the submit bean all read.
 */
package com.caldebex.fotor.tools.aisketch

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.fotorsdk.utils.permission.PermissionDialog
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import org.simple.eventbus.EventBus

@Suppress("DEPRECATION")
abstract class BaseSketchGeneratorActivity<VB : ViewBinding> : BaseMVVMActivity<SketchGeneratorViewModel>(),
    SubscriptionManager.StateListener {
    val mPermissionHelper = PermissionHelper()

    protected var launchFrom: String = ""
    protected var position: String = ""
    abstract val enterAnalyticsPosition: String
    private var originWidth = 0
    private var originHeight = 0
    private var imagePath: String? = null
    private var _bind: VB? = null

    /**
     * Throws if read before onCreate has inflated the binding, or if the reflective inflate failed
     * and left _bind null.
     */
    protected val mBinding: VB
        get() = _bind!!

    abstract val promptIconView: ImageView
    abstract val promptLayout: ConstraintLayout
    abstract val promptTextView: LinearGradientTextView
    abstract val rewardDialogSubscribeClickPosition: String
    var promptHint: String? = null

    /**
     * 上传生图原图
     */
    abstract val uploadBitmap: Bitmap?
    internal var mInputPrompts: String? = ""
    protected var customPrompt: String? = null
    protected var isCrop: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The binding class is read from the first type argument of the immediate superclass,
            // so a concrete activity must extend this class directly with a concrete VB. The
            // static inflate(LayoutInflater) of that class is then called with a null receiver.
            val superClass = javaClass.genericSuperclass
            val aClass =
                (superClass as ParameterizedType?)!!.actualTypeArguments[0] as Class<*>
            val method = aClass.getMethod("inflate", LayoutInflater::class.java)
            _bind = method.invoke(null, layoutInflater) as VB
            setContentView(mBinding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // Any reflection failure is only printed; setContentView is then skipped and later
        // mBinding reads throw.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFormat(PixelFormat.TRANSLUCENT)

        // handleIntent must run before initPromptsView, because the prompt view copies the
        // customPrompt it sets.
        handleIntent(intent)
        initView()
        initPromptsView()
        initObserver()

        initData()

        // Both registrations are undone in onDestroy.
        EventBus.getDefault().register(this)
        SubscriptionManager.getInstance().addStateListener(this)
    }

    open fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
    }

    protected open fun handleIntent(intent: Intent) {
        launchFrom = intent.getStringExtra(LAUNCH_FROM).orEmpty()
        // orEmpty turns a missing extra into "", so customPrompt is never null after this runs.
        customPrompt = intent.getStringExtra(EXTRA_PROMPT).orEmpty()
    }

    private fun initPromptsView() {
        mInputPrompts = customPrompt
        promptHint = getString(R.string.sketch_prompt_hint)
        // The fragment opens with the current prompt. Its callback stores the edited text and
        // repaints the prompt row.
        promptLayout.setOnClickListener {
            SketchPromptInputFragment().apply {
                arguments = bundleOf("input" to mInputPrompts)
            }.show(supportFragmentManager, "prompt_input") {
                mInputPrompts = it
                updateProTextViewColor()
            }
        }
        updateProTextViewColor()
    }

    open fun initObserver() {
        AiCreateCountHelper.getLazyInstance().countLiveData.observe(this) { it ->
            mViewModel?.updateAiCreateCount(it)
        }
        // An empty URL is ignored, so only a real upload result triggers a task submit.
        mViewModel?.generatorOriginUrl?.observe(this) {
            if (it.isEmpty()) {
                return@observe
            }
            //提交AI转绘任务
            submitAiGenerator()
        }

        mViewModel?.showAiGeneratorLoadingDialog?.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

        // Every submit result hides the loading dialog first, including an empty one that stops
        // here.
        mViewModel?.submitObserver?.observe(this) {
            hideLoadingDialog()
            if (it.isEmpty()) return@observe
            launchCreateDetail(it)
            // If any returned task used the "vip" channel, the view model is asked to deduct for
            // it once per result list, not once per task.
            val isVipChannel = it.any { submitResp ->
                submitResp.useChannel == "vip"
            }
            if (isVipChannel) {
                mViewModel?.vipChannelCoinSub1()
            }
        }
    }

    abstract fun initView()

    /**
     * 创建AI转绘任务提交参数
     */
    private fun createAiGeneratorSubmitBean(): AiGeneratorSubmitBean =
        AiGeneratorSubmitBean().apply {
            width = originWidth
            height = originHeight
            originalImageUrl = mViewModel?.generatorOriginUrl?.value
            customAppName = mViewModel?.customAppName
            whetherDoodling = true
            templateId = "random"
            // A missing or zero generator count still asks for one picture; for example, a count
            // of 0 becomes 1.
            pictureNums = (mViewModel?.generatorNum?.value ?: 0).coerceAtLeast(1)
            // The untrimmed prompt is sent, although only the trimmed length is checked in
            // submitToGenerator.
            content = mInputPrompts
        }


    private fun handleQuickChannelCreate() {
        // If no count is set, two generations are assumed for the credit check.
        val useNum = mViewModel?.generatorNum?.value ?: 2
        val resp = SplashLoader.getInstance().creditInfo
        val coinNum = resp?.subScore ?: 0

        handleUserCreate(coinNum, useNum)
    }

    /**
     * 提交AI转绘任务
     */
    private fun submitAiGenerator() {
        mViewModel?.submitAiGenerator(createAiGeneratorSubmitBean(), false, "sketch")
    }

    private fun handleUserCreate(coinNum: Int, useNum: Int) {

        // && binds tighter than ||, so a pro user always passes, and anyone else needs a positive
        // balance at least useNum. For example, subScore 3 with useNum 2 passes, and subScore 1
        // with useNum 2 opens the subscription page.
        if (SubscriptionManager.getInstance().isProUser || coinNum > 0 && coinNum >= useNum) {
            //走VIP渠道
            prepareToCreate()
        } else {
            //弹出订阅
            onProViewClick("")
        }
    }

    private fun prepareToCreate() {
        // The flag is reset on every attempt and set again only when the user picks Continue in
        // the mixed-channel dialog. The detail screen receives its value.
        isMixChannel = false
        val resp = SplashLoader.getInstance().creditInfo
        val coinNum = resp?.subScore ?: 0
        // A pro user with zero credits is warned first: Continue uploads in mixed mode, Buy Coins
        // opens the credits screen and uploads nothing.
        if (SubscriptionManager.getInstance().isProUser && coinNum == 0) {
            showGenerateMixChannelDialog(
                true,
                { //Continue
                    isMixChannel = true
                    uploadImage()
                },
                {//Buy Coins
                    CreditsActivity.launch(_this, false, "aigc_popup")
                }
            )
        } else {
            uploadImage()
        }
    }

    private fun uploadImage() {
        val path = imagePath
        // imagePath was set by handleSubmitBefore; an empty path only shows a toast and does not
        // upload.
        if (!path.isNullOrEmpty()) {
            mViewModel?.uploadImage(path)
        } else {
            ToastUtils.showShort(getString(R.string.ai_image_generator_with_no_image))
        }
    }

    private fun launchCreateDetail(submitResp: List<AiGeneratorSubmitResp>) {
        // The detail screen tells a sketch task by the bean's app name; the launch source goes as
        // its sketch location.
        AiCreativeDetailV2Activity.launch(
            context = this,
            taskId = submitResp as ArrayList<AiGeneratorSubmitResp>,
            bean = mViewModel?.lastSubmitBean,
            type = null,
            ratio = null,
            uri = UriUtils.file2Uri(imagePath?.let { File(it) }),
            sketchLocation = position,
            isMixChannel = isMixChannel,
        )

        // Closing here means a finished submit leaves only the detail screen open; finish also
        // applies the exit animation.
        finish()
    }

    private fun onProViewClick(clickPosition: String) {
        // The flag is set before the subscription page opens.
        LoginOrBindGuideHelper.penddingSubcribePage = true
        startActivity(FOSubscribeHelper.genIntent(this@BaseSketchGeneratorActivity, clickPosition, ""))
    }

    private fun onCreditsClick() {
        CreditsActivity.launch(_this, false, "ai_skecth")
    }

    var isMixChannel = false

    private fun saveResizeBitmap(context: Context, bitmap: Bitmap): String {
        // The bitmap is scaled with a 768 limit, and the scaled width and height become the size
        // sent in the submit bean, not the source size.
        val saveSize = 768
        val result = BitmapUtils.scaleBitmapToMax(bitmap, saveSize, false)
        originWidth = result.width
        originHeight = result.height

        var path = Utils.generateAiTempPath(context, false)
        // On a failed save the path becomes "", which handleSubmitBefore treats as having no
        // image.
        if (!Utils.saveBitmap2Path(path, result, 90)) {
            path = ""
        }
        return path
    }

    protected var extraPath: String = ""

    /**
     * 判断相册权限是否允许
     */
    val isPermissionGranted: Boolean
        get() {
            return mPermissionHelper.checkPermission(
                this@BaseSketchGeneratorActivity,
                PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE,
            )
        }
    /**
     * Set only after the settings screen has been opened from the rationale dialog.
     */
    protected var penddingAppSettingPermission: Boolean = false

    /**
     * 动态申请权限失败后弹出设置开启权限弹窗
     */
    protected fun showPermissionRationaleDialog() {
        val dialog = AlbumPermissionDialog().apply {
            setListener(object : PermissionDialog.PermissionDialogListener {
                override fun onPositiveClick(dialog: PermissionDialog) {
                    // Positive opens this app's details page in system settings, in a new task, so
                    // the user can grant the permission there.
                    this@apply.dismiss()
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", baseContext.packageName, null)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    this@BaseSketchGeneratorActivity.startActivity(intent)
                    this@BaseSketchGeneratorActivity.penddingAppSettingPermission = true
                }

                // Declining shows a denied toast and closes the screen.
                override fun onNegativeClick(dialog: PermissionDialog) {
                    val appName = this@BaseSketchGeneratorActivity.getString(R.string.app_name)
                    ToastUtils.showShort(
                        this@BaseSketchGeneratorActivity.getString(R.string.permission_storage_denied_msg, appName)
                    )
                    finish()
                }
            })
        }
        dialog.show(supportFragmentManager, "albumPermissionDialog")
    }

    fun showGenerateMixChannelDialog(isMix: Boolean, continueFun: () -> Unit, buyFun: () -> Unit) {
        val warmAlertDialog = CommonFotorAlertDialog.createWithOptions(
            getString(R.string.my_task_work_dialog_title),
            getString(if (isMix) R.string.aigc_generate_credits_mix else R.string.aigc_generate_credits_no),
            getString(R.string.fotor_network_connect_prompt_continue),
            getString(R.string.aigc_credits_buy)
        )
        // Continue is wired to the negative button and Buy Coins to the positive one; any other
        // button does nothing.
        warmAlertDialog.setClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    //continue
                    continueFun.invoke()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    //Buy Coins
                    buyFun.invoke()
                }
            }
        }
        warmAlertDialog.show(supportFragmentManager, CommonFotorAlertDialog::class.java.simpleName)
    }

    fun submitToGenerator() {
        // The image is saved and checked before the prompt length, so a too-long prompt still
        // leaves a fresh temp file and updated size fields.
        if (handleSubmitBefore()) return
        val input = mInputPrompts?.trim()
        val length = input?.length ?: 0
        // The limit applies to the trimmed text: 2001 visible characters are rejected, while 2000
        // characters with trailing spaces pass.
        if (length > 2000) {
            ToastUtils.showShort(getString(R.string.sketch_prompt_too_long))
            return
        }
        handleQuickChannelCreate()
        //load ad
        OpenAdManager.getInstance().loadAd2(applicationContext)
    }

    private fun handleSubmitBefore(): Boolean {
        // A null uploadBitmap leaves imagePath unchanged, so a path from an earlier submit is
        // reused.
        uploadBitmap?.let { imagePath = saveResizeBitmap(this, it) }
        if (imagePath.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.ai_image_generator_with_no_image))
            return true
        }
        return false
    }

    private fun onRewardAdShowClick() {
    }

    fun analySaEvent(
        buttonPosition: String,
        failReason: String? = null,
    ) {
        // If no count is set, the event reports 3 generations. A null fail reason is sent as an
        // empty string.
        val generationsNumbers = mViewModel?.generatorNum?.value ?: 3
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_Face_project_Homepage",
            mapOf<String, Any>(
                "button_position" to buttonPosition,
                "number_of_generations" to generationsNumbers,
                "is_crop" to isCrop,
                "fail_reason" to (failReason ?: "")
            )
        )
    }

    override fun createViewModel(): SketchGeneratorViewModel {
        return ViewModelProvider(this)[SketchGeneratorViewModel::class.java]
    }

    override fun handleApiExp(apiException: ApiException) {
        // Codes 504 to 506 and 510 refresh the credit count and show the no-credits toast,
        // differing only in the logged button position. Code 603 formats the server message into
        // the sensitive-text toast without logging. Any other code is logged as "others" and
        // passed to the base handler.
        when (apiException.code) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("others")
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("fast_credits_exhausted")
            }

            "603" -> {
                ToastUtils.showShort(
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message,
                    )
                )
            }

            else -> {
                analySaEvent("others")
                super.handleApiExp(apiException)
            }
        }
    }

    /**
     * A subscription change can change which credits apply, so the count and time are reloaded.
     */
    override fun onSubscribeStateChanged() {
        mViewModel?.refreshAiCreateCountAndTime()
    }

    fun updateProTextViewColor() {
        // An empty prompt shows the hint in a green-to-blue gradient over up to two lines. Any
        // text shows in plain white on one line, with the prefix coloured grey.
        if (StringUtils.isEmpty(mInputPrompts)) {
            promptTextView.setGradient(Color.parseColor("#FF7AF7B4"), Color.parseColor("#FF7A99F5"))
        } else {
            promptTextView.setGradient(Color.WHITE, Color.WHITE)
        }
        if (mInputPrompts.isNullOrEmpty()) {
            promptTextView.text = promptHint
            promptTextView.maxLines = 2
            promptIconView.setImageResource(R.drawable.ic_sketch_prompt_next)
        } else {
            val hintPrefix = getString(R.string.sketch_prompt_prex)
            val spannable = SpannableStringBuilder()
            if (!mInputPrompts.isNullOrEmpty()) {
                spannable.append(hintPrefix).append(mInputPrompts)
            } else {
                spannable.append(promptHint)
            }
            val span = ForegroundColorSpan(resources.getColor(R.color.color_a4a5a5))
            // The prefix is appended first, so it is normally found at index 0; the index check
            // keeps setSpan from running with -1.
            val startIndex = spannable.indexOf(hintPrefix, 0)
            if (startIndex > -1) {
                spannable.setSpan(span, startIndex, startIndex + hintPrefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            promptTextView.text = spannable
            promptTextView.maxLines = 1
            promptIconView.setImageResource(R.drawable.ic_sketch_prompt_edit)
        }
    }

    companion object {
        const val TAG = "BaseSketchGeneratorActivity"
        const val LAUNCH_FROM: String = "launch_from"
        const val EXTRA_PROMPT: String = "extra_prompt"
        const val EXTRA_LOAD_URI: String = "extra_load_uri"
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_action_out)
    }

    override fun onResume() {
        super.onResume()

        LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(
            this, this, "ai_sketch", false
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent only refreshes launchFrom and customPrompt; the shown prompt text is not
        // rebuilt here.
        if (intent == null) return
        handleIntent(intent)
    }

    fun getMInputPrompts(): String? {
        return mInputPrompts
    }

    fun setMInputPrompts(mInputPrompts: String?) {
        this.mInputPrompts = mInputPrompts
    }

}
