/*
 * Shows a bottom sheet with two rows and reports the user's pick to the activity-scoped
 * PostEditViewModel. create() only builds the fragment, onCreateView inflates the binding, and
 * onViewCreated stops dragging, blocks the back key and wires the rows. Each row posts a fixed
 * string to displayStatusLiveData and then closes the sheet.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldebex.fotor.main.discover.viewmodel.PostEditViewModel
import com.caldebex.photoeffectstudio.databinding.FragmentPostCompareDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PostCompareSelectDialog : BottomSheetDialogFragment() {
    companion object Factory {
        //Tag static_comparison 为静态图  hide 为隐藏此对比
        fun create(): PostCompareSelectDialog {
            val dialog = PostCompareSelectDialog()
            return dialog
        }
    }

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPostCompareDialogBinding

    /**
     * Scoped to the host activity, so values posted here reach observers of that activity's model.
     */
    val viewModel: PostEditViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentPostCompareDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finds the sheet container by the design_bottom_sheet id and turns off dragging, so a
        // swipe down cannot dismiss it; if no such view exists, nothing changes.
        dialog?.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = false
        }

        // Consumes every key event, so the back key does not close the dialog
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {

                }
            }
            return@setOnKeyListener true
        }

        binding.layoutDisplay.setOnClickListener {
            // postValue hands the value to observers later on the main thread, and
            // dismissAllowingStateLoss closes the sheet even after state was saved.
            viewModel?.displayStatusLiveData?.postValue("static_comparison")
            dismissAllowingStateLoss()
        }

        binding.layoutHide.setOnClickListener {
            // Same pattern as the other row, with "hide" as the value observers receive.
            viewModel?.displayStatusLiveData?.postValue("hide")
            dismissAllowingStateLoss()
        }
    }
}
