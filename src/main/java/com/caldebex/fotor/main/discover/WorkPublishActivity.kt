/*
 * Lets the user write a description for an image work and submit it for publishing, with links to
 * the terms and the challenge rules. onCreate inflates the binding and calls initView, which wires
 * the image preview, the input length check, the terms links and the submit button; initDataCommon
 * reads the work and the challenge id from the intent and observes the view model's publish
 * result. submitWork hands the work id and text to the view model; a result goes to
 * postWorkResult, which posts a reward event and closes the publishing screens, while API errors
 * go through handleApiExp to a failure dialog or a toast. softInputHeight, kept current by a
 * keyboard listener, decides whether a tap on the image hides the keyboard or opens the preview.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity
import com.caldebex.fotor.main.discover.view.PublishFailedDialog
import com.caldebex.fotor.main.discover.view.PublishLoadingDialog
import com.caldebex.fotor.main.discover.viewmodel.ChallengeViewModel
import com.caldebex.fotor.main.discover.viewmodel.WorkPublishViewModel
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.api.pojo.WorkPublishWorkResp
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWorkPublishBinding
import com.tradplus.ads.RoundedCornersTransform
import org.simple.eventbus.EventBus
import java.util.Locale

class WorkPublishActivity : BaseMVVMActivity<WorkPublishViewModel>() {

    companion object {
        /**
         * Upper bound on description length: 20 characters in debug builds and 2000 otherwise,
         * checked in afterTextChanged and in the checkbox listener.
         */
        private val MAX_INPUT_LENGTH = if (EnvironmentSwitch.isDebug()) 20 else 2000
    }

    /**
     * Work passed in as "extra_data"; its imageUrl feeds the image load and preview, and its
     * workId is sent by submitWork.
     */
    private var publishResp: WorkEnablePublishResp? = null
    /**
     * Latest keyboard height in pixels from the soft input listener; 0 while the keyboard is
     * hidden.
     */
    private var softInputHeight = 0
    /**
     * Kept so hideLoadingDialog can dismiss the dialog that showLoadingDialog opened.
     */
    private var loadingDialog: PublishLoadingDialog? = null
    /**
     * Inflated on first access; onCreate passes its root to setContentView before initView reads
     * any view.
     */
    val binding by lazy { ActivityWorkPublishBinding.inflate(layoutInflater) }
    private var firstLoad = true

    override fun createViewModel() = ViewModelProvider(this).get(WorkPublishViewModel::class.java)

    override fun clickBlankAreaHideKeyboard(): Boolean = false


    private fun postWorkResult(resp: WorkPublishWorkResp) {
        val reward = resp.reward
        if (reward?.credits?.quantity ?: 0 > 0) {
            ToastUtils2.showShort(R.string.events_publish_success_award)
            SplashLoader.getInstance2().pullWelfare()
        }

        // The work's prompt is cleared and its challenge is marked "in_progress" before the
        // WorksRewardInfo event is posted, so subscribers receive the work in that state.
        resp.work?.source_option_params?.aigc_prompt = null
        resp.work?.challenge?.status = "in_progress"
        EventBus.getDefault().post(WorksRewardInfo(resp.work))

        // 关闭创建页面
        ActivityUtils.finishActivity(WorkPublishSelectActivity::class.java)
        ActivityUtils.finishActivity(AiCreativeDetailV2Activity::class.java)
        ActivityUtils.finishActivity(AiGeneratorToolActivity::class.java)

        finish()

    }

    private fun initView() {
        binding.toolBar.titleView.text = getString(R.string.events_publish_title)
        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }

        // On each insets animation start, the bottom of the upper bound (the inset at its largest)
        // is passed to onBottomInsetChanged.
        ViewCompat.setWindowInsetsAnimationCallback(
            window.decorView,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    super.onPrepare(animation)

                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    return insets
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    val bottom = bounds.upperBound.bottom
                    onBottomInsetChanged(bottom)
                    return super.onStart(animation, bounds)
                }
            })

        window.statusBarColor = resources.getColor(R.color.color_101011, theme)
        binding.toolBar.root.setBackgroundResource(R.color.color_101011)

        binding.imageView.setOnClickListener {
            // While a keyboard taller than 100dp is open, a tap on the image only closes the
            // keyboard; a second tap, with it closed, opens the preview.
            if (softInputHeight > dp(100)) {
                KeyboardUtils.hideSoftInput(binding.inputView)
                return@setOnClickListener
            } else {
                showImagePreview()
            }
        }

        binding.imageView.clipToOutline = true
        binding.imageView.outlineProvider = OutlineProvider()

        // Loads the bitmap with 8dp rounded corners and resizes the view to the image's aspect
        // once it arrives.
        Glide.with(this)
            .asBitmap()
            .load(publishResp?.imageUrl)
            .placeholder(R.drawable.fotor_placeholder_icon_5dp)
            .transform(RoundedCornersTransform(dp(8.0f)))
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    bitmap: Bitmap?,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (bitmap == null) {
                        return false
                    }

                    if (bitmap.isRecycled) {
                        return false
                    }

                    val layoutParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
                    // Sets the view's ratio from the bitmap's pixel size, e.g. a 1080x1920 bitmap
                    // gives "1080:1920", so the view takes the image's shape.
                    layoutParams.dimensionRatio = "${bitmap.width}:${bitmap.height}"
                    binding.imageView.layoutParams = layoutParams
                    // Returning false lets Glide still put the bitmap into the view itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            })
            .into(binding.imageView)

        KeyboardUtils.registerSoftInputChangedListener(this) {
            Log.d("WorkPublishActivity", "onSoftInputChanged() called $it")
            softInputHeight = it
        }

        binding.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shown only when the length strictly exceeds the limit: in a release build 2000
                // characters pass and 2001 show the error and disable submit.
                updateErrorTips(s.toString().length > MAX_INPUT_LENGTH)
            }
        })

        // Rechecks the same length rule, so submit is enabled only when the text fits and the box
        // is checked.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateErrorTips(binding.inputView.text.toString().length > MAX_INPUT_LENGTH)
        }

        binding.submitBtn.setOnClickListener {
            submitWork()
            reportEvent("submit")
        }
        setupTermsText()


        // Posted so focus and the keyboard are requested after the view is attached and laid out.
        binding.inputView.post {
            binding.inputView.requestFocus()
            KeyboardUtils.showSoftInput(binding.inputView)
        }
    }


    private fun setupTermsText() {
        val strService = getString(R.string.events_publish_service)
        val strRule = getString(R.string.events_publish_rule)
        val string = String.format(getString(R.string.events_publish_agerment), strService, strRule)
        val spannableString = SpannableString(string)

        // indexOf finds the first occurrence; if the formatted sentence lacks the word, no link is
        // added for it.
        val startServiceIndex = string.indexOf(strService)
        if (startServiceIndex > -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage(true, this@WorkPublishActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.color_a4a5a5)
                }
            }, startServiceIndex, startServiceIndex + strService.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val startRuleIndex = string.indexOf(strRule)
        if (startRuleIndex > -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage(false, this@WorkPublishActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.color_a4a5a5)
                }
            }, startRuleIndex, startRuleIndex + strRule.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.teTerms.text = spannableString
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight stops
        // a tinted box from flashing on tap.
        binding.teTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.teTerms.highlightColor = Color.TRANSPARENT
    }

    private fun openWebPage(isTerm: Boolean, context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        // The terms page opens with no title extra; the rules page also gets a title.
        if (isTerm) {
            intent.putExtra("extra_web_url", WebUrls.getTermsOfServiceUrl())
        } else {
            val language = Locale.getDefault().language
            val locales: LocaleList = LocaleList.getDefault()
            // Uses "-TW" when the first locale is in Traditional script, e.g. language "zh" with
            // script "Hant" gives "zh-TW"; otherwise the bare language code.
            val local = if (!locales.isEmpty() && locales[0].getScript().equals("hant", ignoreCase = true))
                language + "-" + "TW" else language
            val baseUrl = WebUrls.getMobileBaseUrl()
            // The challenge id set in initDataCommon is put into the rules page URL.
            val challengeId = (mViewModel as ChallengeViewModel?)?.challengeId
            intent.putExtra("extra_web_url", "$baseUrl/mobile/rule-description?language=$local&id=$challengeId")
            intent.putExtra("extra_title", context.getString(R.string.challenge_rule_title))
        }
        context.startActivity(intent)
    }

    private fun showImagePreview() {
        val globalVisibleRect = Rect()
        // Start bounds for the preview's enter animation come from where the image sits on screen.
        binding.imageView.getGlobalVisibleRect(globalVisibleRect)
        val imgUrl: String? = try {
            publishResp?.imageUrl
        } catch (e: Exception) {
            return
        }


        val infoList = listOf(PreViewInfo(imgUrl).apply {
            photoBigUrl = imgUrl
            bounds = globalVisibleRect.apply {
                // Top and bottom both move down by the status bar height, so the rect keeps its
                // height.
                top += ImageUtils.getStatusBarHeight(this@WorkPublishActivity)
                bottom += ImageUtils.getStatusBarHeight(this@WorkPublishActivity)
            }
            maxScale = 3.0f
            doubleTapScale = 2.0f
        })

        // A single image at index 0, zoomable up to 3x, with 2x on double tap.
        GPreviewBuilder.from(this)
            .setData(infoList)
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    private fun submitWork() {
        // Sends the current text, with no length check here; the submit button is disabled while
        // the text is too long or the box is unchecked.
        mViewModel?.postPublishWork(publishResp?.workId, binding.inputView.text.toString())
    }

    /**
     * close true also finishes the selection screen; close false leaves it open. Either way a
     * SharePayload carrying the error code is posted and this screen finishes.
     */
    private fun showPublishFailedDialog(errorCode: String, close: Boolean, errMsg: String) {
        val publishFailedDialog = PublishFailedDialog.newInstance(getString(R.string.events_publish_error_normal), errMsg)
        publishFailedDialog.clickListener = View.OnClickListener {
            if (close) {
                // 关闭发布页面
                ActivityUtils.finishActivity(WorkPublishSelectActivity::class.java)
                ActivityUtils.finishActivity(AiCreativeDetailV2Activity::class.java)
                ActivityUtils.finishActivity(AiGeneratorToolActivity::class.java)
                val payload = SharePayload(workId = errorCode, submitSuccess = true)
                EventBus.getDefault().post(payload)
                finish()
            } else {
                val payload = SharePayload(workId = errorCode, submitSuccess = true)
                EventBus.getDefault().post(payload)
                ActivityUtils.finishActivity(AiCreativeDetailV2Activity::class.java)
                ActivityUtils.finishActivity(AiGeneratorToolActivity::class.java)
                finish()
            }
        }
        // A failure to show the dialog is only logged, so the screen stays as it is.
        try {
            publishFailedDialog.show(supportFragmentManager, "publishFailedDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleApiExp(apiException: ApiException) {
        super.handleApiExp(apiException)
        var errMsg = getString(R.string.events_publish_error_normal)
        when (apiException.code) {
            "210", "733", "743", "744" -> {
                // The message resource is looked up by name, e.g. code "733" reads
                // events_publish_error_733.
                errMsg = getString(FotorResUtils.getStringId(this, "events_publish_error_${apiException.code}"))
                showPublishFailedDialog(apiException.code, true, errMsg)
            }

            "611", "745", "2001" -> {
                errMsg = getString(FotorResUtils.getStringId(this, "events_publish_error_${apiException.code}"))
                showPublishFailedDialog(apiException.code, false, errMsg)
            }

            "2009" -> {
                // Code 2009 puts the server's detail message into the format string and shows it
                // as a toast, with no dialog.
                errMsg = String.format(getString(R.string.events_publish_error_2009), apiException.detailMessage)
                ToastUtils.showShort(errMsg)
            }

            else -> {
                showErrorToast(apiException)
            }
        }

        Log.d("WorkPublishActivity", "handleApiExp() called with: apiException = $apiException")
    }

    override fun handleError(throwable: Throwable, r: (() -> Unit)?) {
        super.handleError(throwable, r)
        if (throwable is ApiException) {
            // API errors report their own code; any other throwable is reported as "1009".
            reportEvent("submit", false, throwable.code)
        } else {
            reportEvent("submit", false, "1009")
        }
    }

    private fun updateErrorTips(show: Boolean) {
        Log.d("WorkPublishActivity", "showOrHideErrorTips() called with: show = $show")
        // The button state is updated on every call, before the early return below.
        binding.submitBtn.isEnabled = !show && binding.checkBox.isChecked
        // Skips the rest when the error views already match, so repeated keystrokes do not reset
        // them.
        if ((binding.tvError.visibility == View.VISIBLE) == show) return
        // INVISIBLE rather than GONE keeps the layout from shifting as the error appears and
        // disappears.
        binding.tvError.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivTvErr.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.inputView.isSelected = show
    }

    /**
     * Returns false; the toasts this screen shows come from the branches of handleApiExp.
     */
    override fun showErrorToast(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener {
            Log.d("WorkPublishActivity", " viewTreeObserver onDestroy() called")
        }
        super.onDestroy()
    }

    override fun onBackInvoke() {
        // With the keyboard open, the first back only hides it; the next back leaves the screen.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        super.onBackInvoke()
    }

    override fun needInterceptBackPressed(): Boolean = true

    override fun showLoadingDialog() {
        // A new dialog is made on each call and replaces the stored reference.
        val dialog = PublishLoadingDialog()
        loadingDialog = dialog
        try {
            dialog.show(supportFragmentManager, "PublishLoadingDialog")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        loadingDialog?.dismiss()
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // publishResp may be null if the extra is missing; later uses go through safe calls.
        publishResp = intent.getParcelableExtra<WorkEnablePublishResp>("extra_data")
        (mViewModel as ChallengeViewModel?)?.challengeId = intent.getStringExtra("extra_challenge_id")
        // Each publish result closes the flow through postWorkResult and is reported as a
        // successful submit.
        mViewModel?.publishResult?.observe(this) {
            postWorkResult(it)
            reportEvent("submit", true)
        }
    }

    private fun onBottomInsetChanged(bottom: Int) {
    }

    fun reportEvent(postion: String, isSuccess: Boolean? = null, errMsg: String? = "") {
    }

    /**
     * Clips the preview image to rounded corners.
     */
    private class OutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The 8dp radius matches the RoundedCornersTransform applied to the bitmap, so the
            // view and the image corners line up.
            outline.setRoundRect(0, 0, view.width, view.height, dp(8).toFloat())
        }
    }
}
