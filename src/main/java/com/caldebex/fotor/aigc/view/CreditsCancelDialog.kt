/*
 * Shows a full-screen confirmation dialog with a countdown buy button. The countdown comes from
 * the host activity's CreditsViewModel. Tapping the button dismisses the dialog and then forwards
 * the click to mListener. The close button and the end of the countdown only dismiss the dialog.
 */
package com.caldebex.fotor.aigc.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.viewmodel.CreditsViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentCreditsCancelDialogBinding

class CreditsCancelDialog : DialogFragment() {

    /**
     * Scoped to the activity, so the dialog observes the same countdown instance the host activity
     * drives.
     */
    val mViewModel: CreditsViewModel by activityViewModels()
    lateinit var binding: FragmentCreditsCancelDialogBinding
    /**
     * Set by the caller before showing; if it is null, the buy button only dismisses the dialog.
     */
    var mListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreditsCancelDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing and the transparent background are applied in onStart because the dialog window
        // exists by then.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.getAppScreenHeight())
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.nextBtn.setBuyText(getString(R.string.aigc_credits_buy))

        mViewModel?.countDownValueLiveData?.observe(this) {
            // The three values of the emitted triple go to the button's countdown display in
            // order.
            binding.nextBtn.setCountDownTime(it.first, it.second, it.third)
        }

        mViewModel?.countDownFinishLiveData?.observe(this) {
            // Uses dismissAllowingStateLoss so the dialog can close even if the countdown ends
            // after the state has been saved.
            dismissAllowingStateLoss()
        }

        binding.nextBtn.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener acts with the
            // dialog already closing.
            dismissAllowingStateLoss()
            mListener?.onClick(binding.nextBtn)
        }

        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }


    }

    companion object {
        const val TAG = "CreditsCancelDialog"
        fun newInstance(): CreditsCancelDialog {
            return CreditsCancelDialog()
        }
    }


}
