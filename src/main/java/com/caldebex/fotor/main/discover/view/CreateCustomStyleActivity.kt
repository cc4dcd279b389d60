/*
 * Collects a style name, an optional prompt, an intensity slider value and a picked image, then
 * either opens a test preview in TestCustomStyleActivity or saves the style through
 * CustomStyleViewModel. The image arrives through AvatarImagePickerActivity and onActivityResult,
 * which stores the Uri and swaps the upload placeholders for a change-image control. Every text,
 * slider or image edit sets the dirty flag, which is handed to the test screen and cleared after
 * each launch. Saving shows a loading dialog and waits for customStyleLiveData, whose value is
 * posted on EventBus as CustomStyleSavedEvent before the screen finishes.
 */
package com.caldebex.fotor.main.discover.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.main.discover.viewmodel.CustomStyleViewModel
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.getString as getStringRes
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityCreateCustomStyleBinding
import com.tradplus.ads.StyleSubmittingEvent
import com.tradplus.ads.CustomStyleSavedEvent
import java.math.BigDecimal
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class CreateCustomStyleActivity : CustomStyleBaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CreateCustomStyleActivity::class.java)
            // The cast requires start to be called with an Activity; any other Context makes it
            // throw ClassCastException.
            val bundle = ActivityOptions.makeSceneTransitionAnimation(context as Activity).toBundle()
            context.startActivity(intent, bundle)
        }
    }

    /**
     * Stays null until a pick succeeds; both startStyleTest and saveStyle refuse to proceed while
     * it is null.
     */
    private var imageUri: Uri? = null

    /**
     * The onActivityResult parameter of the same name shadows this field, so that method compares
     * against this.requestCode.
     */
    private val requestCode = 4691

    override fun needInterceptBackPressed(): Boolean = true

    override fun clickBlankAreaHideKeyboard(): Boolean = true

    override fun needEventBus(): Boolean = true

    /**
     * Set by any name, prompt, slider or image change, and reset to false after each test launch,
     * so it tells the test screen whether inputs changed since the previous test.
     */
    private var dirty = false
    /**
     * Holds isSubmitting from the most recent StyleSubmittingEvent.
     */
    private var loading = false

    /**
     * Marks the confirm button selected and copies that state to the cancel button, so both end up
     * selected.
     */
    private fun applySelectedState() {
        binding.selectConfirmBtn.isSelected = true
        binding.selectCancelBtn.isSelected = binding.selectConfirmBtn.isSelected
        binding.selectCancelBtn.isSelected = binding.selectConfirmBtn.isSelected
    }

    /**
     * Intensity is 0.5 plus 0.04 per progress step, computed in BigDecimal so the string keeps
     * exact decimals, e.g. progress 0 gives "0.50", progress 5 gives "0.70" and progress 25 gives
     * "1.50".
     */
    private fun getIntensityValue(): String {
        val progress = binding.progressBar.progress
        val min = BigDecimal("0.5")
        val step = BigDecimal("0.04")
        val progressBigdecimal = BigDecimal(progress)
        val stepCalculation = step.multiply(progressBigdecimal)
        val intensityCalculation = min.add(stepCalculation)
        return intensityCalculation.toString()
    }

    /**
     * Checks run in a fixed order: empty name, trimmed name over 50 characters, trimmed prompt
     * over 1000, then no image; only the first failing check shows a toast.
     */
    private fun startStyleTest() {
        if (binding.etStyleName.text.trim().isNotEmpty()) {
            if (binding.etStyleName.text.trim().length > 50) {
                ToastUtils2.showLongResource(R.string.custom_create_error_name_max)
            } else if ((binding.inputDesc.text?.trim()?.length ?: 0) > 1000) {
                ToastUtils2.showLongResource(R.string.custom_create_error_prompt_max)
            } else if (imageUri == null) {
                ToastUtils2.showLongResource(R.string.custom_create_error_image_empty)
            } else {
                TestCustomStyleActivity.Launcher.launch(this,
                    CustomizeStyleReq().also {
                        it.name = binding.etStyleName.text.trim().toString()
                        it.prompt = binding.inputDesc.text?.trim().toString()
                        it.intensity = getIntensityValue()
                        it.selectUri = imageUri
                    }, dirty
                )
                // Cleared after launching, so the next test reports only the edits made after this
                // one.
                dirty = false
            }
        } else {
            ToastUtils2.showLongResource(R.string.custom_create_name_empty)
        }
    }

    private fun pickImage() {
        // The picked image returns through onActivityResult, matched on requestCode.
        AvatarImagePickerActivity.Launcher.launchForResult(this,
            requestCode,
            "position_style"
        )
    }

    /**
     * Neither button callback takes any action.
     */
    class ErrorDialogListener : OneButtonDialog.OnClickListener {
        override fun onOkClick() {

        }

        override fun onCloseClick() {

        }

    }

    override fun handleApiExp(apiException: ApiException) {
        // Only error code "517" gets its own one-button dialog; every other code falls through to
        // the base handler.
        if (apiException.code == "517") {
            DialogShowUtils.showOneButtonDialog(this,
                "",
                getStringRes(R.string.response_error_code_517),
                "OK",
                "handleApiExp",
                ErrorDialogListener())
        } else {
            super.handleApiExp(apiException)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the previously chosen image and UI untouched.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            imageUri = data?.data
            binding.selectedImage.setImageURI(imageUri)
            binding.tvUpload.visibility = View.GONE
            binding.uploadIcon.visibility = View.GONE
            binding.changeImage.visibility = View.VISIBLE
            // Reset on each new pick so the stored key is no longer paired with a different image.
            mViewModel?.uploadKey = null
            applySelectedState()
            dirty = true
        }
    }

    fun setDirty(boolean: Boolean) {
        dirty = boolean
    }

    override fun onBackInvoke() {
        // Closes immediately only when the trimmed name, the image and the trimmed prompt are all
        // empty; a slider change alone never triggers the confirmation.
        if (binding.etStyleName.text.trim().length <= 0 && imageUri == null && (binding.inputDesc.text?.trim()?.length ?: 0) <= 0) {
            super.onBackInvoke()
        } else {
            val simpleAlertDialog = CommonFotorAlertDialog.createWithOptions("",
                getStringRes(R.string.test_custom_style_exit_des),
                getStringRes(R.string.fotor_main_cancel),
                getStringRes(R.string.test_custom_style_exit_yes),
                Color.parseColor("#FF1B3E")).apply {
                // The dialog is dismissed first, and only the positive button finishes the
                // activity; any other button keeps the user editing.
                setClickListener { _, i ->
                    dismissAllowingStateLoss()
                    when (i) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            }

            simpleAlertDialog.show(supportFragmentManager, "alertDialog")
        }
    }

    /**
     * Inflated on first access, which happens at setContentView in onCreate, before initView
     * attaches listeners to it.
     */
    val binding: ActivityCreateCustomStyleBinding by lazy {
        ActivityCreateCustomStyleBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Also closes any TestCustomStyleActivity still open, so a test screen does not remain
        // after this editor is destroyed.
        ActivityUtils.finishActivity(TestCustomStyleActivity::class.java)
    }

    override fun createViewModel(): CustomStyleViewModel =
        ViewModelProvider(this).get(CustomStyleViewModel::class.java)

    /**
     * Applies the same validation order as startStyleTest; the imageUri!! below is reached only
     * after the null check has passed.
     */
    private fun saveStyle() {
        if (binding.etStyleName.text.trim().isNotEmpty()) {
            if (binding.etStyleName.text.trim().length > 50) {
                ToastUtils2.showLongResource(R.string.custom_create_error_name_max)
            } else if ((binding.inputDesc.text?.trim()?.length ?: 0) > 1000) {
                ToastUtils2.showLongResource(R.string.custom_create_error_prompt_max)
            } else if (imageUri == null) {
                ToastUtils2.showLongResource(R.string.custom_create_error_image_empty)
            } else {
                showLoadingDialog(getStringRes(R.string.custom_create_style_saving))
                mViewModel?.addCustomStyle(
                    binding.etStyleName.text.trim().toString(),
                    binding.inputDesc.text?.trim().toString(),
                    getIntensityValue(), imageUri!!,
                    this)
            }
        } else {
            ToastUtils2.showLongResource(R.string.custom_create_name_empty)
        }
    }

    private fun updateProgressText() {
        val progress = binding.progressBar.progress
        binding.tvProgress.text =
            "${getStringRes(R.string.custom_create_style_strength)} $progress"
        // Logs the intensity string that the current progress maps to.
        Log.d("TAG", "updateProgressStr() called 真实值：${getIntensityValue()}")
    }

    private fun initData() {
        // A saved style is broadcast as a CustomStyleSavedEvent before this screen finishes.
        mViewModel?.customStyleLiveData?.observe(this) {
            EventBus.getDefault().post(CustomStyleSavedEvent(it))
            finish()
            ToastUtils2.showLongResource(R.string.custom_create_success)
        }

    }

    /**
     * Receives events because needEventBus returns true for this activity.
     */
    @Subscriber
    fun updateLoadingStatus(event: StyleSubmittingEvent) {
        loading = event.isSubmitting
    }

    private fun initView() {
        binding.etStyleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Editing the name re-selects both buttons and marks the inputs as changed.
                applySelectedState()
                setDirty(true)
            }
        })
        binding.selectConfirmBtn.isSelected = true
        binding.cancelAndApplyView.isSelected = true
        binding.layoutPreview.setOnClickListener {
            // The preview area opens the picker only before an image exists; afterwards re-picking
            // goes through changeImage.
            if (imageUri == null) {
                pickImage()
            }
        }
        //立即测试
        binding.selectCancelBtn.setOnClickListener {
            startStyleTest()
        }
        //重新选择
        binding.changeImage.setOnClickListener {
            pickImage()
        }
        // The clear button starts in its empty-input state, because the prompt field is empty at
        // this point.
        updateButtonState(false, binding.inputClearBtn)
        binding.inputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setDirty(true)
                // This raw length is immediately replaced by the trimmed length in
                // updateTextLength, which is what the 1000-character limit is checked against.
                binding.currentNumber.text = (s?.length).toString()
                updateTextLength(s?.trim()?.length ?: 0)
                if (s != null) {
                    // The clear button is enabled only while the trimmed prompt has text; a null
                    // Editable leaves its state unchanged.
                    updateButtonState(s.trim().isNotEmpty(), binding.inputClearBtn)
                }
            }
        })
        binding.inputClearBtn.setOnClickListener {
            // Clearing the text fires afterTextChanged, which resets the counter and the button
            // state and marks the inputs as changed.
            binding.inputDesc.text = null
        }

        binding.ivReset.setOnClickListener {
            // Progress 5 maps to intensity "0.70"; the change also fires onProgressChanged, so the
            // label updates and the inputs count as changed.
            binding.progressBar.progress = 5
        }
        binding.toolBar.backBtn.setOnClickListener { onBackPressed() }
        binding.selectConfirmBtn.setOnClickListener { saveStyle() }
        binding.toolBar.titleView.text = getStringRes(R.string.custom_create_title)
        // Sets the label once for the initial progress, since the listener below only reacts to
        // later changes.
        updateProgressText()
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for both user drags and programmatic changes, so the reset button also sets
            // dirty.
            override fun onProgressChanged(seekBar: SeekBar?, incr: Int, b: Boolean) {
                updateProgressText()
                setDirty(true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    /**
     * Turns the counter red above 1000 characters, the same limit that blocks testing and saving.
     */
    fun updateTextLength(length: Int) {
        binding.currentNumber.text = length.toString()
        if (length > 1000) {
            binding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            binding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }
}
