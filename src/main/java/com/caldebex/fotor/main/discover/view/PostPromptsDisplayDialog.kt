/*
 * Shows a bottom sheet where the user picks how a post's prompt is shown: display, hide, lock
 * behind a like count, or pay to unlock. Each choice posts its code, 1 to 4 in that order, to
 * pageStateLiveData on the activity-scoped PostEditViewModel, so the hosting screen shares the
 * result. It then passes the same code to onOptionSelected and dismisses. Dragging is turned off
 * and key events are consumed, so neither a drag nor the back key closes the sheet. The pay row is
 * shown only when the view model supplies an unlock price.
 */
package com.caldebex.fotor.main.discover.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.R
import com.caldebex.fotor.main.discover.viewmodel.PostEditViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.fotorsdk.utils.scaleFcText
import com.caldebex.photoeffectstudio.databinding.FragmentPostPromptDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PostPromptsDisplayDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): PostPromptsDisplayDialog {
            return PostPromptsDisplayDialog()
        }
    }

    private val viewModel: PostEditViewModel by activityViewModels()

    lateinit var binding: FragmentPostPromptDialogBinding

    private var onOptionSelected: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPostPromptDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet container is looked up inside the dialog; if the dialog or that view is
        // absent, the sheet stays draggable.
        val bottomSheet = this.dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
        }

        this.dialog?.setOnKeyListener { dialog, keyCode, event -> onBackKeyPressed(dialog, keyCode, event) }

        // The like threshold comes from the loaded display config and falls back to 50 when the
        // config or its like_num is null.
        binding.lockSubTitle.text =
            getString(
                com.caldebex.photoeffectstudio.R.string.post_publish_condi_tips,
                (SplashLoader.instance.displayConfig?.like_num ?: 50).toString()
            )
        binding.layoutDisplay.setOnClickListener {
            onDisplayClicked(it)
        }
        binding.layoutHide.setOnClickListener {
            onHideClicked(it)
        }
        binding.layoutLock.setOnClickListener {
            onLockClicked(it)
        }
        // Both prices get the coin suffix appended before formatting, and scaleFcText is applied
        // to the whole formatted string.
        binding.paySubTitle.text =
            getString(
                com.caldebex.photoeffectstudio.R.string.post_prompt_pay_vidw_des,
                viewModel?.getUnlockPromptFc() + getFcCoinStr(),
                viewModel?.getUnlockPromptDivideFc() + getFcCoinStr()
                ).scaleFcText()
        binding.layoutPay.setOnClickListener {
            onPayClicked(it)
        }
        // A null or empty price hides the row, so any text built above for that case is never
        // visible.
        if (viewModel?.getUnlockPromptFc().isNullOrEmpty()) {
            binding.layoutPay.visibility = View.GONE
        }
    }

    // Consumes every key event, so the dialog cannot be closed with the back key.
    private fun onBackKeyPressed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
            }
        }
        return true
    }

    private fun onDisplayClicked(view: View) {
        // postValue delivers on the main thread later, so observers see the new state only after
        // this click handler returns.
        viewModel?.pageStateLiveData?.postValue(1)
        onOptionSelected?.invoke(1)
        this.dismissAllowingStateLoss()
    }

    private fun onHideClicked(view: View) {
        viewModel?.pageStateLiveData?.postValue(2)
        onOptionSelected?.invoke(2)
        this.dismissAllowingStateLoss()
    }

    private fun onLockClicked(view: View) {
        viewModel?.pageStateLiveData?.postValue(3)
        onOptionSelected?.invoke(3)
        this.dismissAllowingStateLoss()
    }

    private fun onPayClicked(view: View) {
        viewModel?.pageStateLiveData?.postValue(4)
        onOptionSelected?.invoke(4)
        this.dismissAllowingStateLoss()
    }

}
