/*
 * Shows a dialog with a looping Lottie animation loaded from the subscribe/loading_b assets and
 * one line of status text. The text is picked by an integer that newInstance stores in the
 * arguments bundle.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieDrawable
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.DialogSubscribeLoadingBBinding

class SubscribeTestBLoadingDialog : BaseDialogFragment() {

    lateinit var mBinding: DialogSubscribeLoadingBBinding

    override fun initView(): View? {
        mBinding = DialogSubscribeLoadingBBinding.inflate(layoutInflater)
        mBinding.lottieAnima.let {
            it.setFailureListener { }
            it.setAnimation("subscribe/loading_b/loading.json")
            it.imageAssetsFolder = "subscribe/loading_b/images"
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
        // This is null when no arguments exist and 0 when the key is absent, and both fall to the
        // else branch. Only exactly 899 shows the connect text; every other value shows the result
        // text plus three dots.
        val loadingType = arguments?.getInt(ARG_LOADING_TYPE)
        mBinding.loadingText.text = when (loadingType) {
            899 -> {
                getString(R.string.subscribe_loadingb_connect_str)
            }
            else -> {
                getString(R.string.subscribe_loadingb_result_str) + "..."
            }
        }
        return mBinding.root
    }

    companion object {

        private const val ARG_LOADING_TYPE = "loadingType"

        fun newInstance(loadingType: Int): SubscribeTestBLoadingDialog {
            return SubscribeTestBLoadingDialog().apply {
                arguments = bundleOf(ARG_LOADING_TYPE to loadingType)
            }
        }

    }

}
