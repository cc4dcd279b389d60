/*
 * Shows a bottom sheet with two download choices and reports the pick to the activity-scoped
 * PostEditViewModel as an int. onViewCreated stops dragging, wires the rows, fills the subtitle
 * from the model's getDownloadFc and getDownloadDivideFc values, and blocks the back key. The
 * layoutDisplay row is hidden when getDownloadFc gives nothing, which leaves only the layoutHide
 * row.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldebex.fotor.main.discover.viewmodel.PostEditViewModel
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.fotorsdk.utils.scaleFcText
import com.caldebex.photoeffectstudio.databinding.FragmentPostDownloadDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PostDownloadSelectDialog : BottomSheetDialogFragment() {
    companion object Factory {
        fun create(): PostDownloadSelectDialog {
            val dialog = PostDownloadSelectDialog()
            return dialog
        }
    }

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPostDownloadDialogBinding

    /**
     * Shared with the host activity, so downloadFcLiveData observers there receive the posted
     * choice.
     */
    val viewModel: PostEditViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentPostDownloadDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disables dragging on the sheet container so a swipe down cannot close it; if the view is
        // missing, nothing changes.
        dialog?.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = false
        }

        binding.layoutDisplay.setOnClickListener {
            // Posts 1 for this row and 0 for layoutHide, so observers can tell the two choices
            // apart by the number.
            viewModel?.downloadFcLiveData?.postValue(1)
            dismissAllowingStateLoss()
        }

        binding.layoutHide.setOnClickListener {
            viewModel?.downloadFcLiveData?.postValue(0)
            dismissAllowingStateLoss()
        }

        // Fills pay_download_desc with two amounts, each a model value followed by getFcCoinStr(),
        // then passes the result to scaleFcText. A null value would print as the text "null", but
        // that case also hides this row below.
        binding.displaySubTitle.text = getString(
            com.caldebex.photoeffectstudio.R.string.pay_download_desc,
            "${viewModel?.getDownloadFc()}${getFcCoinStr()}",
            "${viewModel?.getDownloadDivideFc()}${getFcCoinStr()}").scaleFcText()

        // The safe call gives null when the model or its value is null, so both cases count as
        // empty, as does "".
        if (viewModel?.getDownloadFc().isNullOrEmpty()) {
            binding.layoutDisplay.visibility = View.GONE
        }

        // Consumes every key event, so the back key does not close the dialog
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {

                }
            }
            return@setOnKeyListener true
        }
    }
}
