/*
 * Shows a confirmation dialog with a content message and two buttons, where each button closes the
 * dialog and then reports the choice to an optional AlertDialogListener. Callers chain the setters
 * and then call showSafely. The stored strings are copied into the views once, in onViewCreated,
 * so setter calls made after that do not change what is shown. onCreateView prepares the window
 * (no title, transparent background, full width with side padding) before handing back the
 * inflated layout.
 */
package com.caldebex.fotorsdk.app

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.databinding.DialogFotorAction2Binding
import com.caldebex.fotorsdk.utils.dp

class FotorAlertDialog2 : DialogFragment() {
    private var listener: AlertDialogListener? = null
    /**
     * Inflated on first access, from onCreateView, and then kept for the fragment's lifetime
     * because the lazy delegate never resets.
     */
    private val binding by lazy { DialogFotorAction2Binding.inflate(layoutInflater) }
    private var content: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""

    private fun setupViews() {
        binding.tvContent.text = content
        binding.tvNegative.text = negativeText
        binding.tvPositive.text = positiveText
        binding.tvNegative.setOnClickListener { onNegativeClick(it) }
        binding.tvPositive.setOnClickListener { onPositiveClick(it) }
        // Back presses and outside touches do not close the dialog, so only the two buttons (or an
        // explicit dismiss) close it.
        isCancelable = false
    }

    private fun onNegativeClick(view: View) {
        // Dismissal is requested before the callback runs; with no listener set, the click only
        // closes the dialog.
        dismiss()
        listener?.onNegative()
    }

    private fun onPositiveClick(view: View) {
        dismiss()
        listener?.onPositive()
    }

    private fun configureWindow() {
        // This runs from onCreateView, before the dialog's content is set, which
        // requestWindowFeature requires.
        dialog!!.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The transparent background plus dp(20f) of horizontal decor padding leaves a margin
        // beside the full-width window.
        window.decorView.setPadding(dp(20f), 0, dp(20f), 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }


    interface AlertDialogListener {
        fun onPositive()
        fun onNegative()
    }

    fun setListener(listener: AlertDialogListener): FotorAlertDialog2 {
        this.listener = listener
        return this
    }

    fun setContent(content: String): FotorAlertDialog2 {
        this.content = content
        return this
    }

    fun setNegativeText(negative: String): FotorAlertDialog2 {
        this.negativeText = negative
        return this
    }

    fun setPositiveText(positive: String): FotorAlertDialog2 {
        this.positiveText = positive
        return this
    }

    /**
     * Any exception thrown by show is logged and not rethrown; the dialog then simply does not
     * appear, and the same instance is returned either way.
     */
    fun showSafely(manager: FragmentManager, tag: String?): FotorAlertDialog2 {
        try {
            super.show(manager, tag)
        } catch (ex: Exception) {
            Log.e(FotorAlertDialog2::class.java.simpleName, "showSafe: ", ex)
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configureWindow()
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
