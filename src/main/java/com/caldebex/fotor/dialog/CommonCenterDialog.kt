/*
 * Shows a non-cancelable, full-screen dialog with a title, body text and one button, all taken
 * from arguments that newInstance stores. Pressing the button runs the optional click listener and
 * then dismisses. The dialog has no other way to close, because both back presses and outside
 * touches are disabled.
 */
package com.caldebex.fotor.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.photoeffectstudio.R

/**
 * 通用播报弹窗
 */
class CommonCenterDialog : DialogFragment() {
    /**
     * Optional; a null value means the button only dismisses.
     */
    private var clickListener: View.OnClickListener? = null

    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    fun initView(): View {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.common_dialog_center, null, false)
        val titleTv = contentView.findViewById<TextView>(R.id.dialogTitle)
        val contentTv = contentView.findViewById<TextView>(R.id.dialogContent)
        val okBtn = contentView.findViewById<TextView>(R.id.dialogBtn)
        // The listener runs before dismiss, so it still sees the dialog attached.
        okBtn.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }

        // These keys must match those written in newInstance, case included. With no arguments
        // every text becomes null, and the views show empty text.
        val title = arguments?.getString("TITLE")
        val content = arguments?.getString("content")
        val btnOk = arguments?.getString("BTN_OK")
        titleTv.text = title
        contentTv.text = content
        okBtn.text = btnOk

        return contentView
    }

    /**
     * Making the dialog non-cancelable blocks the back button, leaving the button as the only
     * exit.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.try_pro_feature_scale_anim
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Fills the screen with a 50% black background, and touches outside the content are ignored.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)

            it.window?.setBackgroundDrawable(ColorDrawable(it.context.getColor(R.color.black_50_percent_opacity)))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)

            // Assumes the window exists by onStart.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
        /**
         * Preferred constructor path. Arguments kept in the Bundle are restored after the fragment
         * is recreated, unlike values passed through setters.
         */
        fun newInstance(title: String, content: String,  okStr: String): CommonCenterDialog {
            val args = Bundle().apply {
                this.putString("TITLE", title)
                this.putString("content", content)
                this.putString("BTN_OK", okStr)
            }
            val dialog = CommonCenterDialog()
            dialog.arguments = args
            return dialog
        }

    }
}
