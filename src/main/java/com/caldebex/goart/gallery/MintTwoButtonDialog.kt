/*
 * Two-button dialog built from its arguments. newInstance packs the title, description, button
 * labels and icon ids into a Bundle, and initView applies each key that is present. The close
 * control and both buttons only dismiss the dialog; tapping the title does nothing.
 */
package com.caldebex.goart.gallery

import android.os.Bundle
import android.view.View

import com.apm.insight.j.QoC.vPxHxibBvJdYj
import com.caldebex.fotorsdk.widget.BaseFragmentDialog
import com.caldebex.photoeffectstudio.databinding.DialogMintTwoButtonBinding

class MintTwoButtonDialog : BaseFragmentDialog() {
    lateinit var binding: DialogMintTwoButtonBinding

    fun setButtonClickListener(buttonClickListener: ButtonClickListener?) {
    }

    override fun initView(): View {
        binding = DialogMintTwoButtonBinding.inflate(layoutInflater, null, false)
        binding.closeBtn.setOnClickListener { onCloseClick(it) }
        binding.llFirstBtn.setOnClickListener { onFirstButtonClick(it) }
        binding.tvTitle.setOnClickListener { onTitleClick(it) }
        binding.tvSecondBtn.setOnClickListener { onSecondButtonClick(it) }
        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_TITLE)) {
                binding.tvTitle.text = bundle.getString(EXTRA_TITLE)
            }
            if (bundle.containsKey(EXTRA_CONTENT)) {
                binding.tvDesc.text = bundle.getString(EXTRA_CONTENT)
            }
            // The first button's label is looked up under the key held in vPxHxibBvJdYj.OHpYu, not
            // under a key from this companion.
            val firstBtnKey = vPxHxibBvJdYj.OHpYu
            if (bundle.containsKey(firstBtnKey)) {
                binding.tvFirstBtn.text = bundle.getString(firstBtnKey)
            }
            if (bundle.containsKey(EXTRA_SECOND_BTN)) {
                binding.tvSecondBtn.text = bundle.getString(EXTRA_SECOND_BTN)
            }
            // -1 means no icon. Bundle.getInt returns 0 for a missing key, but newInstance always
            // stores both ints. A title icon is drawn at the end side of the title.
            if (bundle.getInt(EXTRA_TITLE_ICON) != -1) {
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    bundle.getInt(EXTRA_TITLE_ICON),
                    0
                )
            }
            if (bundle.getInt(EXTRA_ICON) != -1) {
                binding.icDialogIcon.setImageResource(bundle.getInt(EXTRA_ICON))
            }
        }
        return binding.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFirstButtonClick(view: View) {
        dismiss()
    }

    private fun onSecondButtonClick(view: View) {
        dismiss()
    }

    private fun onTitleClick(view: View) {}

    interface ButtonClickListener
    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_FIRST_BTN = "extra_first_btn"
        private const val EXTRA_SECOND_BTN = "extra_second_btn"
        private const val EXTRA_TITLE_ICON = "extra_title_icon"
        private const val EXTRA_ICON = "extra_icon"
        /**
         * Pass -1 as icon or titleIcon to leave that image unset.
         */
        fun newInstance(
            title: String,
            desc: String,
            firstBtn: String,
            secondBtn: String,
            icon: Int,
            titleIcon: Int
        ): MintTwoButtonDialog {
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_CONTENT, desc)
            bundle.putString(EXTRA_FIRST_BTN, firstBtn)
            bundle.putString(EXTRA_SECOND_BTN, secondBtn)
            bundle.putInt(EXTRA_TITLE_ICON, titleIcon)
            bundle.putInt(EXTRA_ICON, icon)
            val dialog = MintTwoButtonDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
