/*
 * A two-button alert dialog that is configured entirely through fragment arguments. create
 * delegates to createWithOptions with the default options, and initView reads the arguments back
 * into the binding. Each button reports to a DialogInterface.OnClickListener with BUTTON_POSITIVE
 * or BUTTON_NEGATIVE and then dismisses the dialog. getPercentWidth supplies 0.75 to
 * BaseDialogFragment's width hook. show catches and prints any exception thrown while showing.
 */
package com.caldebex.fotorsdk.widget

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.DialogOpenClearDataBinding

private typealias ClickListener = DialogInterface.OnClickListener

class CommonFotorAlertDialog : BaseDialogFragment() {

    private var clickListener: ClickListener? = null

    fun setClickListener(l: ClickListener?) {
        this.clickListener = l
    }

    companion object Factory {
        fun create(
            title: String?,
            content: String?,
            cancelStr: String?,
            okStr: String?
        ): CommonFotorAlertDialog {
            // Passing 0 keeps the layout's confirm colour, and emptyTextHide stays false, so empty
            // buttons remain visible.
            return createWithOptions(title, content, cancelStr, okStr, 0)
        }

        fun createWithOptions(
            title: String?,
            content: String?,
            cancelStr: String?,
            okStr: String?,
            confirmColor: Int = 0,
            emptyTextHide: Boolean = false,
        ): CommonFotorAlertDialog {
            return CommonFotorAlertDialog()
                .apply {
                    arguments = bundleOf(
                        "title" to title,
                        "content" to content,
                        "cancelStr" to cancelStr,
                        "okStr" to okStr,
                        "confirmColor" to confirmColor,
                        "emptyTextHide" to emptyTextHide
                    )
                }
        }

        /**
         * The listener receives null instead of a DialogInterface, so callbacks must only branch
         * on the button constant. The clicked view is ignored.
         */
        private fun onAgreeClick(dialogFragment: CommonFotorAlertDialog, view: View?) {
            dialogFragment.clickListener?.onClick(
                null,
                DialogInterface.BUTTON_POSITIVE
            )
            dialogFragment.dismissAllowingStateLoss()
        }

        private fun onCancelClick(dialogFragment: CommonFotorAlertDialog, view: View?) {
            dialogFragment.clickListener?.onClick(
                null,
                DialogInterface.BUTTON_NEGATIVE
            )
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    lateinit var binding: DialogOpenClearDataBinding

    override fun getPercentWidth(): Float {
        return 0.75f
    }

    override fun initView(): View {
        binding = DialogOpenClearDataBinding.inflate(layoutInflater)
        binding.agree.setOnClickListener { onAgreeClick(this, it) }
        binding.cancel.setOnClickListener { onCancelClick(this, it) }

        // When arguments are absent, every view keeps its layout text and colour.
        if (arguments != null) {
            val title = arguments?.getString("title")
            binding.title.text = title
            // A null or empty title hides the title view, so the content moves up instead of
            // leaving a blank line.
            if (title.isNullOrEmpty()) {
                binding.title.visibility = View.GONE
            }
            binding.content.text = arguments?.getString("content")
            binding.cancel.text = arguments?.getString("cancelStr")
            binding.agree.text = arguments?.getString("okStr")

            // With emptyTextHide set, an empty okStr with cancelStr "Cancel" hides the agree
            // button and the separator and leaves only Cancel. If both are empty, both buttons are
            // hidden.
            if (arguments?.getBoolean("emptyTextHide", false) == true) {
                // 按钮组，有个按钮为空则隐藏
                if (binding.cancel.text.isNullOrEmpty()) {
                    binding.cancel.visibility = View.GONE
                    binding.viewSeparate.visibility = View.GONE
                }
                if (binding.agree.text.isNullOrEmpty()) {
                    binding.agree.visibility = View.GONE
                    binding.viewSeparate.visibility = View.GONE
                }
            }

            // 0 is the "not set" value, so a colour int of exactly 0 (transparent) cannot be
            // requested and the layout colour stays.
            val confirmColor = arguments?.getInt("confirmColor", 0) ?: 0
            if (confirmColor != 0) {
                binding.agree.setTextColor(confirmColor)
            }
        }

        return binding.root
    }

    /**
     * A failing show, such as a commit after the host's state was saved, is only printed. In that
     * case the dialog simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
