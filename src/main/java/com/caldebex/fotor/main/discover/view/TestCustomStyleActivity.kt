/*
 * Lets the user type a style description, check it, and submit it to the view model together with
 * the style request taken from the launch intent. The view model's LiveData drive which result
 * panel is shown: loading, failed, error or the generated image. Each panel switch first re-reads
 * the submitting flag so the input controls are locked while a request runs. A loaded result can
 * be saved to storage. An API error with code "510" sends the user to a credits or subscription
 * screen, and back navigation posts the submitting state before opening CreateCustomStyleActivity.
 */
package com.caldebex.fotor.main.discover.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.main.discover.viewmodel.CustomStyleViewModel
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTestCustomStyleBinding
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.tradplus.ads.StyleSubmittingEvent
import org.simple.eventbus.EventBus

class TestCustomStyleActivity : CustomStyleBaseActivity() {
    companion object Launcher {
        /**
         * The context is cast to Activity to build the scene transition, so callers must pass an
         * Activity or the cast throws ClassCastException.
         */
        fun launch(context: Context, data: CustomizeStyleReq, animate: Boolean) {
            val intent = Intent(context, TestCustomStyleActivity::class.java)
            intent.putExtra("data", data)
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity)
            context.startActivity(intent, options.toBundle())
        }
    }
    /**
     * Filled from the "data" extra in initData and passed unchanged to startGenerateStyle, so it
     * is null if the extra is missing.
     */
    private var styleReq: CustomizeStyleReq? = null
    /**
     * The layout is inflated on first access, which onCreate triggers through setContentView
     * before any listener uses it.
     */
    private val binding by lazy { ActivityTestCustomStyleBinding.inflate(layoutInflater) }
    /**
     * A null view model, LiveData or value counts as not submitting, so the controls are enabled
     * in that case.
     */
    private fun updateButtonsEnabled() {
        val submittingLiveData = mViewModel?.submittingLiveData
        val isSubmitting = submittingLiveData?.value == true
        binding.generateBtn.isEnabled = !isSubmitting
        binding.inputDesc.isEnabled = !isSubmitting
        binding.inputClearBtn.isEnabled = !isSubmitting
    }

    /**
     * Unlike the loading panel, this one does not change the error layout's visibility.
     */
    private fun showFailedLayout2() {
        Log.d("TestCustomStyleActivity", "showFailedLayout() called")
        updateButtonsEnabled()
        binding.tvTestResult.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.VISIBLE
        binding.resultImage.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.failedLayout.visibility = View.VISIBLE
    }
    /**
     * Hides every other panel, including the error layout, so a new attempt clears the previous
     * outcome.
     */
    private fun showLoadingLayout() {
        updateButtonsEnabled()
        binding.tvTestResult.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.VISIBLE
        binding.resultImage.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.failedLayout.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
    }

    /**
     * Set only when Glide delivers the bitmap, so it is null until the first result has loaded.
     */
    private var resultBitmap: Bitmap? = null

    private fun showResult(detail: AiGeneratorCreativeDetail?) {
        updateButtonsEnabled()
        binding.tvTestResult.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.VISIBLE
        binding.resultImage.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.failedLayout.visibility = View.GONE
        // The download button appears only in onResourceReady. Both callbacks return false so
        // Glide still places the image into resultImage and handles failures itself. On a failed
        // load the download button stays hidden.
        Glide.with(this)
            .asBitmap()
            .load(detail?.pictureUrl)
            .addListener(object : RequestListener<Bitmap> {

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resultBitmap = resource
                    binding.layoutDownload.visibility = View.VISIBLE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean =
                    false
            }).into(binding.resultImage)
        // The listener is replaced on every result. A null or empty path from saveBitmap gives no
        // toast at all.
        binding.layoutDownload.setOnClickListener{
            val path = QFileUtils.saveBitmap(_this, resultBitmap)
            if(!path.isNullOrEmpty()){
                ToastUtils2.showLongResource(R.string.share_saving_successfully)
            }
        }
    }
    /**
     * The content view must be set before initView and initData, because both attach listeners and
     * observers to the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * A submitting value of false does nothing here; the panel changes only when a detail, failure
     * or error arrives. A null detail or one that is not a success shows the failed panel.
     */
    private fun initData() {
        styleReq = intent.getParcelableExtra("data")
        mViewModel?.submittingLiveData?.observe(this) {
            if (it) {
                showLoadingLayout()
            }
        }
        mViewModel?.detailLiveData?.observe(this) {
            if (it == null || !it.isSuccess()) {
                showFailedLayout2()
            } else {
                showResult(it)
            }
        }
        mViewModel?.failureLiveData?.observe(this) {
            showFailedLayout2()
        }
        mViewModel?.errorLiveData?.observe(this) {
            showErrorLayout2()
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the instance is kept across
     * configuration changes.
     */
    override fun createViewModel(): CustomStyleViewModel = ViewModelProvider(this)[CustomStyleViewModel::class.java]

    private fun initView() {
        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.toolBar.titleView.text = com.caldebex.fotorsdk.utils.getString(R.string.custom_create_style_test)
        binding.inputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter and the clear button both use the trimmed text. For example, three
            // spaces count as length 0 and leave the clear button disabled.
            override fun afterTextChanged(s: Editable?) {
                updateButtonsEnabled()
                updateTextLength(s?.trim()?.length ?: 0)
                if (s != null) {
                    updateButtonState(s.trim().isNotEmpty(), binding.inputClearBtn)
                }
            }
        })
        // The clear button starts disabled until non-blank text is typed.
        updateButtonState(false, binding.inputClearBtn)
        binding.inputClearBtn.setOnClickListener {
            binding.inputDesc.setText("")
        }
        binding.generateBtn.setOnClickListener {
            // Limits apply to the trimmed text. For example, 200 characters is accepted and 201
            // shows the too-long toast. The submitted string is trimmed again in the same way, so
            // it matches what was checked.
            val desc = binding.inputDesc.text?.trim()?.toString()
            if (desc.isNullOrEmpty()) {
                ToastUtils2.showLongResource(R.string.ai_tools_text_input_empty_toast)
                return@setOnClickListener
            }
            if (desc.length > 200) {
                ToastUtils2.showLongResource(R.string.sketch_prompt_too_long)
                return@setOnClickListener
            }

            mViewModel?.startGenerateStyle(styleReq, binding.inputDesc.text?.trim().toString(), this)
        }

        // On tablets the result area is given a fixed aspect ratio
        if (DeviceUtils.isTablet(this)) {
            val layoutParams = binding.resultContainer.layoutParams as ConstraintLayout.LayoutParams
            // In ConstraintLayout, the "W," prefix computes the width from the height, using a
            // width-to-height ratio of 343:260.
            layoutParams.dimensionRatio = "W,343:260"
            binding.resultContainer.layoutParams = layoutParams
        }
    }

    /**
     * The code is compared as a string. Pro users are sent to the credits screen and everyone else
     * to the AI subscription screen. Any other code falls through to the base handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        if (apiException.code == "510") {
            ToastUtils2.showShort(R.string.custom_test_credits_error)
            if (SubscriptionManager.getInstance().isProUser) {
                CreditsActivity.launch(_this, false, "aigc_popup")
            } else {
                FOSubscribeHelper.goAiSubscribeActivity(this, "ai_face_homepopup", true)
            }
        } else {
            super.handleApiExp(apiException)
        }
    }

    /**
     * The red color starts above 200, the same limit the generate button enforces, so exactly 200
     * still shows the normal color.
     */
    fun updateTextLength(length: Int) {
        binding.currentNumber.text = length.toString()
        if (length > 200) {
            binding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            binding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    /**
     * Retry does not resubmit the old text. It clicks the generate button, which re-runs the empty
     * and length checks on the current input.
     */
    fun showErrorLayout2() {
        Log.d("TestCustomStyleActivity", "showErrorLayout() called")
        updateButtonsEnabled()
        binding.tvTestResult.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.layoutDownload.visibility = View.GONE
        binding.failedLayout.visibility = View.GONE
        binding.errorLayout.noFollowDiscover.text = com.caldebex.fotorsdk.utils.getString(R.string.magic_scene_retry)
        binding.errorLayout.noFollowDiscover.setOnClickListener {
            binding.generateBtn.performClick()
        }
    }

    override fun clickBlankAreaHideKeyboard(): Boolean = true

    /**
     * The toolbar back button also calls this. super is not called. Instead the event reports
     * whether a submission is in progress, false when the value is null, and then
     * CreateCustomStyleActivity is started.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(StyleSubmittingEvent(mViewModel?.submittingLiveData?.value == true))
        CreateCustomStyleActivity.start(this)
    }
}
