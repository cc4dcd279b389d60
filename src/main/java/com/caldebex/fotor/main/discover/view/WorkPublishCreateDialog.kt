/*
 * A bottom sheet dialog that inflates DialogWorkPublishCreateBinding as its content and shares
 * WorkPublishViewModel with its host activity. No further views or actions are set up.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldebex.fotor.main.discover.viewmodel.WorkPublishViewModel
import com.caldebex.photoeffectstudio.databinding.DialogWorkPublishCreateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WorkPublishCreateDialog : BottomSheetDialogFragment() {


    companion object {

    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogWorkPublishCreateBinding
    private var text: String = ""

    /**
     * Resolved lazily from the host activity, so it is the same instance that the activity and its
     * other fragments get.
     */
    private val viewModel by activityViewModels<WorkPublishViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWorkPublishCreateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
