/*
 * Shows a dialog whose title, message and two button labels are read from the fragment arguments
 * that newInstance attaches. The close button and the positive button only dismiss the dialog. The
 * negative button dismisses it and then notifies the listener held in a plain field. That listener
 * is not part of the arguments, so callers set it through setOnNegativeListener on the instance
 * they show.
 */
package com.caldebex.fotorsdk.editor.feature.recipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.editor.R

class RecipeNoEditDialog : BaseDialogFragment() {

    private var negativeListener: FotorAlertDialog.AlertActionListener? = null

    fun setOnNegativeListener(listener: FotorAlertDialog.AlertActionListener?) {
        negativeListener = listener
    }

    override fun initView(): View {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.dialog_recipe_no_step, null)
        // Missing arguments or missing keys yield null, which leaves the matching view with empty
        // text.
        val title = arguments?.getString("TITLE")
        val message = arguments?.getString("MESSAGE")
        val negative = arguments?.getString("NEGATIVE_BUTTON_TEXT")
        val positive = arguments?.getString("POSITIVE_BUTTON_TEXT")
        root.findViewById<TextView>(R.id.title).text = title
        root.findViewById<TextView>(R.id.content).text = message
        root.findViewById<TextView>(R.id.content).text = message
        // The safe call skips this button entirely if the inflated layout has no view with this
        // id.
        root.findViewById<TextView>(R.id.postivebutton)?.run {
            text = positive
            setOnClickListener {
                dismiss()
            }
        }
        root.findViewById<TextView>(R.id.nagetivebutton)?.run {
            text = negative
            setOnClickListener {
                dismiss()
                // The callback runs after dismiss and always receives null.
                negativeListener?.onNegativeClick(null)
            }
        }
        root.findViewById<View>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): RecipeNoEditDialog {
            val fragment = RecipeNoEditDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
