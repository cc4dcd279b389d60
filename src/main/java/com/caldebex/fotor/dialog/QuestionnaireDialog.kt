/*
 * Shows a full-screen questionnaire prompt with a confirm button and a close button, and reports
 * its display and each button press through SubCancelDialogManager. Callers chain setClickListener
 * and setDismissListener and then call showSafely. The click listener runs only for confirm, after
 * the dialog is dismissed, while the dismiss listener runs on every dismissal. Both buttons ignore
 * taps for which FastClickUtils.isFastClick() returns true.
 */
package com.caldebex.fotor.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogQuestionaireBinding

class QuestionnaireDialog : DialogFragment() {

    private var clickListener: View.OnClickListener? = null
    private var dismissListener: Runnable? = null

    /**
     * Inflated on first access in onCreateView; onViewCreated and the click handlers then reuse
     * the same instance.
     */
    private val binding: DialogQuestionaireBinding by lazy {
        DialogQuestionaireBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Black)
        // onCreate also runs when the fragment is re-created, so the show event is reported again
        // in that case.
        SubCancelDialogManager.instance
            .reportDiscountPopup("show", "", "survey_questionnaire")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val theDialog = dialog
        theDialog?.setCanceledOnTouchOutside(false)
        theDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        theDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        theDialog?.window?.navigationBarColor = Color.BLACK
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismiss handling, whichever button or call closed the
        // dialog.
        dismissListener?.run()
    }

    private fun initView() {
        isCancelable = false
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvBtn, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        // Button text auto-sizes uniformly between 8 and 18 sp in 1 sp steps, so a long label
        // shrinks to fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.tvBtn,
            8, 18,
            1, TypedValue.COMPLEX_UNIT_SP
        )
        binding.tvBtn.setOnClickListener(this::onConfirmClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        dismiss()
        SubCancelDialogManager.instance
            .reportDiscountPopup("click", "close", "survey_questionnaire")
    }

    private fun onConfirmClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        dismiss()
        // The view passed on is the confirm button itself.
        clickListener?.onClick(view)
        SubCancelDialogManager.instance
            .reportDiscountPopup("click", "unlock", "survey_questionnaire")
    }

    fun setClickListener(listener: View.OnClickListener): QuestionnaireDialog {
        clickListener = listener
        return this
    }

    fun setDismissListener(listener: Runnable): QuestionnaireDialog {
        dismissListener = listener
        return this
    }

    fun showSafely(fm: FragmentManager, tag: String?): QuestionnaireDialog {
        try {
            // Any exception from show, such as committing after the host state was saved, is
            // logged and dropped; this is returned either way, so callers can't tell whether the
            // dialog appeared.
            super.show(fm, tag)
        } catch (e: Exception) {
            Log.e(QuestionnaireDialog::class.java.simpleName, "show0: ", e)
        }
        return this
    }
}
