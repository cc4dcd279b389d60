/*
 * Reuses the reminder layout to offer resuming an edit. After the base initView it enlarges the
 * top icon to 280 by 200 through dp(), loads imageUrl into it with Glide, and fills the title,
 * content and active button from string resources.
 */
package com.caldebex.fotorsdk.dialog

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.utils.dp

class ResumeEditingDialog : RemindDialog() {

    private var imageUrl: String? = null

    /**
     * Runs after super, so these values override whatever the base setters stored. The close
     * button shows even if setShowClose(false) was called, and the inactive button, don't-again
     * view and top spacer are always hidden.
     */
    override fun initView() {
        super.initView()
        binding.ivRemindTopIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.width = dp(280f)
            this.height = dp(200f)
        }
        binding.ivRemindTopIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivRemindTopIcon.isVisible = true
        Glide.with(this)
            .load(imageUrl)
            .into(binding.ivRemindTopIcon)
        binding.ivRemindTopIcon.setBackgroundColor(Color.parseColor("#222222"))
        binding.tvRemindTitle.text = getString(R.string.hint_dialog_title)
        binding.tvRemindContent.text = getString(R.string.resume_editing_desc)
        binding.tvRemindActiveBtn.text = getString(R.string.experience_dialog_continue)
        binding.tvRemindTitle.isVisible = true
        binding.tvRemindContent.isVisible = true
        binding.tvRemindActiveBtn.isVisible = true
        binding.ivRemindClose.isVisible = true

        binding.tvRemindInactiveBtn.isVisible = false
        binding.tvDontAgain.isVisible = false
        binding.viewRemindPaddingTop.isVisible = false
    }

    fun setImageUrl(value: String): ResumeEditingDialog = apply {
        imageUrl = value
    }
}
