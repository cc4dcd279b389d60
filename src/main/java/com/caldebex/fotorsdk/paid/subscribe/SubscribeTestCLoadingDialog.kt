/*
 * Shows a non-cancelable loading dialog that reveals subscription benefits one at a time while the
 * button label cycles its dots. newInstance packs its values into the arguments. onCreateView
 * inflates the binding and calls initView, which reads the plus flag and styles the header, icon,
 * button colour and animation for plus or regular mode. initView then starts a Timer for the
 * button text and finally lets initRecyclerView feed the benefit list into the adapter through a
 * delayed flow. onStart sizes and locks the window, and onDestroyView cancels the timer.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.pojo.SubscribeLoadingItem
import com.caldebex.fotorsdk.databinding.DialogSubscribeLoadingCBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class SubscribeTestCLoadingDialog : DialogFragment() {

    companion object {
        private const val ARG_LOADING_TYPE = "loadingType"
        private const val ARG_FOR_PLUS = "forPlus"

        fun newInstance(loadingType: Int, forPlus: Boolean): SubscribeTestCLoadingDialog {
            return SubscribeTestCLoadingDialog().apply {
                arguments = bundleOf(
                    ARG_LOADING_TYPE to loadingType,
                    ARG_FOR_PLUS to forPlus
                )
            }
        }
    }

    /**
     * Created in initView and cancelled in onDestroyView; its task runs on the Timer's own
     * background thread, not the main thread.
     */
    private var refreshTimer: Timer? = null
    /**
     * Counts timer ticks, and its value modulo 4 picks how many dots the button shows; it is
     * written from the timer thread.
     */
    var tickCount = 0
    /**
     * createBenefitItems reads this, so it must be set from the arguments before initRecyclerView
     * runs.
     */
    private var forPlus = false

    lateinit var mBinding: DialogSubscribeLoadingCBinding

    /**
     *  关键好处列表。
     */
    private fun createBenefitItems(): List<SubscribeLoadingItem> {
        // Users who are neither Pro nor in plus mode get the seven regular benefits; Pro users and
        // plus mode both get the six plus benefits.
        return if (!SubscribeManager.getInstance().isProUser && !forPlus) {
            listOf(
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
                    getString(R.string.install_sub_b_feature_4),
                    R.drawable.ic_subscription_pro_loading_service
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_desc_devices),
                    R.drawable.ic_subscription_pro_loading_device
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_benefits_cloud),
                    R.drawable.ic_subscription_pro_loading_cloud
                ),
                SubscribeLoadingItem(
                    getString(R.string.aigc_subscribe_desc_str),
                    R.drawable.ic_subscription_pro_loading_credits
                ),
            )
        } else {
            listOf(
                SubscribeLoadingItem(
                    getString(R.string.subscribe_c_plus_des1),
                    R.drawable.ic_subscription_pro_plus_loading_stock_photos
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_c_plus_des2),
                    R.drawable.ic_subscription_pro_plus_loading_templates
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_c_plus_des3),
                    R.drawable.ic_subscription_pro_plus_loading_services
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_c_plus_des4),
                    R.drawable.ic_subscription_pro_plus_loading_pro_privileges
                ),
                SubscribeLoadingItem(
                    getString(R.string.aigc_subscribe_desc_str),
                    R.drawable.ic_subscription_pro_plus_loading_credits
                ),
                SubscribeLoadingItem(
                    getString(R.string.subscribe_benefits_4),
                    R.drawable.ic_subscription_pro_plus_loading_more
                ),
            )
        }
    }

    private fun initRecyclerView() {
        val adapter = SubscribeLoadingItemAdapter()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // Runs in the fragment's lifecycle scope, so the emission loop is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            val benefitItems = createBenefitItems()
            flow<SubscribeLoadingItem> {
                for (item in benefitItems) {
                    emit(item)
                    // Spreads the items over about five seconds, with the first item shown at
                    // once. With 7 items the delay is 5000 / 8 = 625 ms each; with 6 items it is
                    // 5000 / 7 = 714 ms by integer division.
                    val delayTime = 5000L / (benefitItems.size + 1)
                    delay(delayTime)
                    LogUtils.d("SubscribeTestCLoadingDialog", "添加item delayTime=$delayTime")
                }
            }.collect {
                // collect runs on the lifecycle scope's main dispatcher, so the adapter and
                // RecyclerView can be changed directly.
                adapter.addData(it)
                // Scrolls to the last index so the newest benefit stays visible.
                mBinding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    private fun initView() {
        // A missing bundle or key defaults to false.
        forPlus = arguments?.getBoolean(ARG_FOR_PLUS) ?: false
        mBinding.tvBenefits.text =
            if (forPlus) getString(R.string.subscribe_benefits_plus) else getString(R.string.subscribe_benefits)
        mBinding.iconPro.setImageResource(
            if (forPlus) R.drawable.ic_subscription_pro_plus_mark else R.drawable.ic_subscription_pro_mark_loading
        )
        mBinding.bottomLoadingBtn.setTextColor(
            resources.getColor(
                if (forPlus) R.color.color_subscribe_loading_text_pro_plus
                else R.color.color_subscribe_loading_text_pro
            )
        )
        mBinding.lottieAnimationView.let {
            it.setFailureListener { }
            if (forPlus) {
                it.setAnimation("subscribe/pro_plus_benefits_loading.json")
            } else {
                it.setAnimation("subscribe/pro_benefits_loading.json")
            }
            it.playAnimation()
        }

        refreshTimer = Timer()
        // The first run comes after 500 ms, then the task repeats every 500 ms.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    val text =
                        getString(R.string.subscribe_loadingb_result_str) + when (tickCount % 4) {
                            1 -> ".  "
                            2 -> ".. "
                            3 -> "..."
                            else -> {
                                "   "
                            }
                        }
                    val button = mBinding.bottomLoadingBtn
                    // The task runs off the main thread, so the text change is posted to the
                    // button's UI thread.
                    button.post { button.text = text }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Incremented even when the update failed, so the dot cycle keeps its pace.
                tickCount++
            }
        }, 500, 500)

        // Called last, after forPlus has been read from the arguments.
        initRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be applied before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before initView, which reaches every view through mBinding.
        mBinding = DialogSubscribeLoadingCBinding.inflate(layoutInflater)
        initView()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer from posting text to a view that no longer exists.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val params = dialog!!.window?.attributes
            // Sizes the window relative to the screen; a 1080 x 2400 screen gives 907 px wide by
            // 1248 px high.
            params?.height = (ScreenUtils.getScreenHeight() * 0.52F).toInt()
            params?.width = (ScreenUtils.getScreenWidth() * 0.84F).toInt()
            dialog!!.window?.attributes = params
        }

    }

}
