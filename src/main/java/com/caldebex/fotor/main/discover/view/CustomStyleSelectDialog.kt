/*
 * Shows a bottom sheet with two choices that tell the host activity whether the custom style is
 * shown or hidden. Each choice posts true or false to customStyleLiveData on a view model shared
 * with that activity, then closes the sheet. Other code of the same activity can observe that
 * value. Dragging is turned off and the key listener swallows keys, so picking a choice is the
 * only way out this code offers.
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
import com.caldebex.photoeffectstudio.databinding.FragmentPostCustomStyleDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomStyleSelectDialog : BottomSheetDialogFragment() {

    companion object Factory {
        fun create(): CustomStyleSelectDialog {
            return CustomStyleSelectDialog()
        }
    }

    /**
     * activityViewModels returns the same instance that the host activity and its other fragments
     * get, which is how the choice leaves this dialog.
     */
    val viewModel by activityViewModels<PostEditViewModel>()

    lateinit var binding: FragmentPostCustomStyleDialogBinding

    private fun onDisplayClick(view: View) {
        // postValue delivers the value on the main thread later. dismissAllowingStateLoss closes
        // the sheet even after the activity has saved its state.
        viewModel.customStyleLiveData.postValue(true)
        dismissAllowingStateLoss()
    }

    private fun onHideClick(view: View) {
        viewModel.customStyleLiveData.postValue(false)
        dismissAllowingStateLoss()
    }

    // Consumes every key event, so the back key does not dismiss the dialog
    private fun onBackKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
        // Returning true also keeps every key away from the views inside the sheet, because the
        // dialog stops at its key listener.
        if (i == KeyEvent.KEYCODE_BACK) {
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> {
                }
            }
            return true
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPostCustomStyleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //<editor-fold defaultstate="collapsed" desc="设置滑动关闭效果">
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="添加键盘监听-防止绑定消失">
        binding.layoutDisplay.setOnClickListener(::onDisplayClick)
        binding.layoutHide.setOnClickListener(::onHideClick)
        dialog?.setOnKeyListener(::onBackKey)
        //</editor-fold>
    }
}
