/*
 * Shows a two-button dialog whose texts, content gravity and OK colour come from an arguments
 * Bundle filled by create, so they survive fragment recreation. In onCreateView, initView inflates
 * the binding, wires both buttons and applies each argument only when its key is present. A button
 * press calls the ClickListener first and then dismisses, unless FastClickUtils.isFastClick()
 * reports a fast repeat. Back presses and outside touches don't close the dialog, and onStart
 * sizes it to fill the window.
 */
package com.caldebex.fotorsdk.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogIosThemeOpenNotificationBinding
import com.caldebex.fotorsdk.utils.FastClickUtils

class IosThemeTwoButtonDialog : DialogFragment() {

    companion object {

        /**
         * Default empty strings still store their keys, so initView sets those views to empty
         * text; an empty title hides the title view.
         */
        fun create(title: String = "", content: CharSequence = "", okText: String = "", cancelText: String = "", gravity: Int = Gravity.CENTER, okTextColor: Int = 0): IosThemeTwoButtonDialog {
            return IosThemeTwoButtonDialog().apply {
                this.arguments = Bundle().apply {
                    putString("extra_title", title)
                    putCharSequence("extra_content", content)
                    putString("extra_cancel_text", cancelText)
                    putString("extra_ok_text", okText)
                    putInt("extra_content_gravity", gravity)
                    putInt("extra_okTextColor", okTextColor)
                }
            }
        }

    }

    lateinit var binding: DialogIosThemeOpenNotificationBinding

    /**
     * Held only in memory, unlike the arguments, so it must be set again after recreation.
     */
    private var listener: ClickListener? = null

    private var launchSource: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Turns off cancelling by back press; onStart turns off outside touches as well.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView()
    }

    private fun onCancelButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) return
        // When isFastClick reports a repeat, the press is dropped; otherwise the listener runs
        // before the dismissal.
        listener?.onCancelClick()
        dismissAllowingStateLoss()
    }

    private fun onOkButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) return
        listener?.onOkClick()
        dismissAllowingStateLoss()
    }

    private fun initView(): View? {
        binding = DialogIosThemeOpenNotificationBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            this.tvCancel.setOnClickListener(this@IosThemeTwoButtonDialog::onCancelButtonClick)
            this.okBtn.setOnClickListener(this@IosThemeTwoButtonDialog::onOkButtonClick)
        }

        arguments?.let {
            if (it.containsKey("extra_title")) {
                binding.tvTitle.text = it.getString("extra_title", "")
                binding.tvTitle.visibility = if (binding.tvTitle.text.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            if (it.containsKey("extra_content")) {
                binding.tvDesc.text = it.getCharSequence("extra_content", "")
            }
            if (it.containsKey("extra_cancel_text")) {
                binding.tvCancel.text = it.getString("extra_cancel_text", "")
            }
            if (it.containsKey("extra_ok_text")) {
                binding.okBtn.text = it.getString("extra_ok_text", "")
            }
            if (it.containsKey("extra_content_gravity")) {
                binding.tvDesc.gravity = it.getInt("extra_content_gravity", Gravity.CENTER)
            }
            if (it.containsKey("extra_okTextColor")) {
                val okTextColor = it.getInt("extra_okTextColor", 0)
                // Zero, which create passes by default, leaves the OK button with the colour from
                // the layout.
                if (okTextColor != 0) {
                    binding.okBtn.setTextColor(okTextColor)
                }
            }
            // Read with an empty default; create never stores this key.
            launchSource = it.getString("extra_launch_source", "")
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(false)
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // MATCH_PARENT on both axes hands the positioning of the content to the layout.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun setClickListener(listener: ClickListener?) {
        this.listener = listener
    }

    interface ClickListener {
        fun onCancelClick()
        fun onOkClick()
    }

}
