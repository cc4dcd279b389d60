/*
 * Shows a non-cancelable subscription loading dialog that lists benefits one at a time while a
 * Lottie animation plays and the bottom button text cycles trailing dots. initView inflates
 * mBinding first, and only then runs setupLoadingViews, which reads the trial group from
 * TrialAbConfig for the product text and calls initRecyclerView to start adding items. A Timer on
 * a background thread updates the button through post, sharing tickCount, and onDestroyView
 * cancels that timer. onStart sets the window size and blocks dismissal.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.api.pojo.SubscribeLoadingItem
import com.caldebex.fotorsdk.databinding.DialogSubscribeLoadingCInstallBinding
import com.caldebex.fotorsdk.paid.PaidSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class SubscribeTestCLoadingDialogTrail : BaseDialogFragment() {

    /**
     * Assigned in initView; every other method reads it, so none may run before initView.
     */
    lateinit var mBinding: DialogSubscribeLoadingCInstallBinding

    private var timer: Timer? = null
    /**
     * Counts timer ticks; written only from the Timer's background thread.
     */
    var tickCount = 0

    /**
     * Exactly four items; their count sets the per-item delay in initRecyclerView.
     */
    private fun createLoadingItems(): List<SubscribeLoadingItem> {
        return listOf(
            SubscribeLoadingItem(
                getString(R.string.subscribe_benefits_1),
                R.drawable.ic_subscription_pro_loading_tools
            ),
            SubscribeLoadingItem(
                getString(R.string.subscribe_benefits_2),
                R.drawable.ic_subscription_pro_loading_fonts
            ),
            SubscribeLoadingItem(
                getString(R.string.subscribe_benefits_3),
                R.drawable.ic_subscription_pro_loading_nowatermark
            ),
            SubscribeLoadingItem(
                getString(R.string.subscribe_benefits_4),
                R.drawable.ic_subscription_pro_plus_loading_more
            )
        )
    }

    private fun setupLoadingViews() {
        mBinding.bottomLoadingBtn.setTextColor(resources.getColor(R.color.color_subscribe_loading_text_pro))
        // Any group other than "try_b" gets the generic free-trial text.
        val abValue = TrialAbConfig.loadAbValue()
        mBinding.tvProduct.text = TrialAbConfig.getTrialButtonText(PaidSdk.appContext, abValue)
        mBinding.tvPaymentPrice.text = getString(R.string.subscribe_loadingc_price_free)
        initRecyclerView()
        mBinding.lottieAnimationView.apply {
            setFailureListener { }
            setAnimation("subscribe/pro_benefits_loading.json")
            playAnimation()
        }

        // Cycles trailing dots on the loading button every 500 ms
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // Maps the tick to a dot suffix padded to three characters so the text width
                    // stays steady, for example tick 5 gives 1 and ".  ", while tick 4 gives
                    // blanks.
                    val count = tickCount % 4
                    val str = when (count) {
                        1 -> ".  "
                        2 -> ".. "
                        3 -> "..."
                        else -> "   "
                    }
                    val text = "${getString(R.string.subscribe_loadingb_result_str)}${str}"
                    val btn = mBinding.bottomLoadingBtn
                    // The task runs off the main thread, so the view change is posted to the
                    // button's thread.
                    btn.post { btn.text = text }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Incremented outside the try so the cycle advances even when a tick fails.
                tickCount++
            }
        }, 500, 500)
    }

    private fun initRecyclerView() {
        val loadingItemAdapter = SubscribeLoadingItemAdapter()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = loadingItemAdapter
        }
        // The coroutine is bound to the fragment's lifecycle and stops when it ends.
        lifecycleScope.launch {
            val loadingItems = createLoadingItems()
            // Emits the items one by one, spread over about three seconds
            val flow = flow<SubscribeLoadingItem> {
                loadingItems.forEach {
                    emit(it)
                    // With four items this is 3000 / 4 = 750 ms; an empty list never enters the
                    // loop, so no division happens.
                    val delayTime = (3000 / loadingItems.size).toLong()
                    // The delay also follows the last item, so the flow finishes about 3000 ms
                    // after starting.
                    delay(delayTime)
                    LogUtils.d("SubscribeTestCLoadingDialog", "添加item delayTime=${delayTime}")
                }
            }

            flow.collect {
                loadingItemAdapter.addData(it)
                // Keeps the newest item in view as the list grows.
                mBinding.recyclerView.scrollToPosition(loadingItemAdapter.itemCount - 1)
            }
        }
    }

    override fun initView(): View {
        mBinding = DialogSubscribeLoadingCInstallBinding.inflate(layoutInflater)
        setupLoadingViews()

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the background ticks once the views they touch are gone.
        timer?.cancel()
        timer = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Back presses and outside touches cannot close the dialog; it must be dismissed in
            // code.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.let { win ->
                val width = (ScreenUtils.getScreenWidth() * percentWidth).toInt()
                val height = ScreenUtils.getScreenHeight()
                // Width is a fraction of the screen width, height is the full screen height.
                win.setLayout(width, height)
            }
        }
    }

    companion object Factory {
        fun newInstance(loadingType: Int): SubscribeTestCLoadingDialogTrail {
            val dialog = SubscribeTestCLoadingDialogTrail()
            // Stores the value under the key "loadingType" in the fragment arguments.
            val args = bundleOf("loadingType" to loadingType)
            dialog.arguments = args
            return dialog
        }
    }

}
