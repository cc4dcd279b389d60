/*
 * Shows a full-screen, non-draggable bottom sheet that asks the user to pay with fcCoinStr
 * currency either to unlock a work's prompt or to download it. start() packs a work and a type
 * string into the intent, and initView copies them into the view model. initData then observes the
 * view model's order, loading and created-order LiveData and requests order info for the work id.
 * The returned order fills the sheet and resizes it to its content, and a created order is
 * forwarded to CommunityBasePayResultActivity before this screen finishes. handleApiExp maps known
 * API error codes to in-sheet messages, toasts, order reloads or closing, and handleError swaps
 * the state view to a retry page.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.api.model.Rswv.gLJO
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.CommunityPayViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.CommunityFcOrderResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.*
import com.caldebex.fotorsdk.utils.getString as getResString
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityCommunityPayStartBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mbridge.msdk.splash.f.PWY.iGxWq
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

class CommunityBasePayStartActivity : BaseMVVMActivity<CommunityPayViewModel>() {
    companion object Launcher {
        /**
         * Both extras may be null. initView reads them back under the same keys, so a renamed key
         * must change in both places. A null type later becomes an empty taskId.
         */
        fun start(context: Context, work: WorksItem?, type: String?) {
            val intent =
                Intent(context, CommunityBasePayStartActivity::class.java).apply {
                    putExtra("extra_work", work)
                    putExtra("extra_type", type)
                }
            context.startActivity(intent)
        }
    }

    val binding: ActivityCommunityPayStartBinding by lazy {
        ActivityCommunityPayStartBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Tag shared by every Log.d call in this screen.
     */
    private val logTag = gLJO.haduJdRZKOmMBlZ

    /**
     * First touched in setupBottomSheet, after setContentView has attached the binding, and reused
     * by updateBottomSheetHeight3 and closeSheet.
     */
    val bottomSheet by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * Recomputed on each read, so every tracking call reports the view model's current flag. A
     * null view model or a null flag gives "download".
     */
    val sourceType get() = if (mViewModel?.isUnlockPrompt == true) "view_prompts" else "download"

    /**
     * Registers logging-only callbacks, then pins the sheet open at automatic peek height.
     */
    private fun setupBottomSheet() {
        bottomSheet.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.d(
                        logTag,
                        "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset"
                    )
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d(
                        logTag,
                        "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState"
                    )
                }
            })
            // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO. updateBottomSheetHeight3 replaces it
            // with a measured height once the content has been laid out.
            peekHeight = -1
            state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, the sheet can't be swiped away. It leaves through closeSheet, or
            // when the activity finishes after an order is created.
            isDraggable = false
        }
    }

    /**
     * Both back paths do nothing, so system back cannot dismiss the sheet. closeSheet reaches the
     * base back handling through super.onBackInvoke instead.
     */
    override fun onBackInvoke() {
        /* empty */
    }

    override fun onBackPressed() {
        /* empty */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        // initView must come first, because it fills worksItem and taskId, which getOrderInfo in
        // initData reads.
        initView()

        initData()
    }

    override fun enableLightMode(): Boolean = true

    private fun initView() {
        mViewModel?.apply {
            // Yields null when the extra is absent. Later reads then fall back to an empty work id
            // and cover URL.
            worksItem = intent.getParcelableExtra("extra_work")
            taskId = intent.getStringExtra("extra_type") ?: ""
        }

        // center the loading view
        binding.stateView.getView(3)?.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
        }

        // Logs that the sheet was opened, with an empty final argument.
        SAHelper.getInstance()
            .trackFcTransaction(iGxWq.tQbsWc, sourceType, mViewModel?.worksItem?.work_id, null, null, "")

        binding.closeIcon.setOnClickListener { onCloseClicked(it) }
        (mViewModel?.worksItem?.getDownloadCoverUrl() ?: "").loadGlideImage(_this, binding.cover)

        binding.tvTitle.text = if (mViewModel?.isUnlockPrompt == true) {
            getString(R.string.pay_start_title, fcCoinStr)
        } else {
            getResString(R.string.pay_start_download)
        }

        setupBottomSheet()

        (binding.root.parent as View).apply {
            // The listener sits on the root's parent so that it receives the window insets.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                applyWindowInsets(windowInsets)
            }
        }
    }

    private fun applyWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads the sheet by the navigation bar height, for example 48px becomes 48px of bottom
        // padding, which updateBottomSheetHeight3 later adds to the sheet height. Returning
        // CONSUMED stops the insets from reaching child views.
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        binding.bottomSheet.setPadding(0, 0, 0, systemInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun initData() {
        mViewModel?.apply {
            orderLiveData.observe(this@CommunityBasePayStartActivity) { bindFcOrder(it) }
            // Also true when the flag is null, so the download tips show unless the screen is
            // explicitly unlocking a prompt.
            if (isUnlockPrompt != true) {
                binding.payStartDownloadTips.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.pay_start_download_tips, fcCoinStr)
                }
            }

            // Swaps the pay button text and spinner. handleError resets this to false so the
            // button does not stay in its loading text.
            loading.observe(this@CommunityBasePayStartActivity) {
                binding.payBtn.text =
                    getString(if (it) R.string.fotor_loading else R.string.pay_start_pay)
                binding.payloading.visibility = if (it) View.VISIBLE else View.GONE
            }
            // Fires when an order is created. The order is tagged with the current worksItem and
            // passed with taskId to the result screen, then this activity finishes.
            createOrderLiveData.observe(this@CommunityBasePayStartActivity) {
                SAHelper.getInstance()
                    .trackFcTransaction(
                        "callback",
                        sourceType,
                        mViewModel?.worksItem?.work_id,
                        true
                    )
                CommunityBasePayResultActivity.start(_this,
                    mViewModel?.taskId,
                    it.apply { worksItem = mViewModel?.worksItem })
                finish()
            }
            // The first order request; its result arrives through orderLiveData as bindFcOrder,
            // and failures through handleApiExp or handleError.
            getOrderInfo(mViewModel?.worksItem?.work_id ?: "")
        }
    }

    private fun onCloseClicked(v: View) {
        // Hides the sheet first, then records the "give_up" event.
        closeSheet()
        SAHelper.getInstance()
            .trackFcTransaction(
                "show",
                sourceType,
                mViewModel?.worksItem?.work_id,
                null,
                null,
                "give_up"
            )
    }

    override fun createViewModel(): CommunityPayViewModel {
        return ViewModelProvider(this)[CommunityPayViewModel::class.java]
    }

    /**
     * A null order leaves the texts and pay listener untouched, yet the sheet is still resized.
     * The pay row only becomes clickable once an order has arrived.
     */
    private fun bindFcOrder(orderInfo: CommunityFcOrderResp?) {
        if (orderInfo != null) {
            binding.apply {
                enableFcTitle.text = getString(R.string.pay_start_enable_fc, fcCoinStr)
                costFcTitle.text = getString(R.string.pay_start_cost_fc, fcCoinStr)
                stateView.run { viewState = 0 }
                userFC.text = orderInfo.account.formatThirdCount()
                costFC.text = orderInfo.award.formatThirdCount()
                layoutPay.setOnClickListener(::onPayClicked)
            }
        }
        // Posted so the height is read after the new texts have been laid out.
        binding.llContentLayout.post { updateBottomSheetHeight3() }
    }

    private fun onPayClicked(v: View?) {
        // The result comes back through createOrderLiveData on success, or through handleApiExp or
        // handleError on failure.
        mViewModel?.createOrder()
        SAHelper.getInstance()
            .trackFcTransaction(
                "click",
                sourceType,
                mViewModel?.worksItem?.work_id
            )
    }

    override fun handleApiExp(apiException: ApiException) {
        // Codes are compared as strings. In each handled branch, failure tracking with a reason is
        // sent only when the exception carries non-empty data. Unlisted codes go to the base
        // handler.
        when {
            // download forbidden
            apiException.code == "2037" -> {
                if (apiException.data.isNullOrEmpty()) {
                    binding.payStartDownloadTips.visibility = View.GONE
                } else {
                    SAHelper.getInstance()
                        .trackFcTransaction(
                            "callback",
                            sourceType,
                            mViewModel?.worksItem?.work_id,
                            false,
                            "forbidden"
                        )
                }

                // A state other than 0 means no order has been shown yet. In that case the cost,
                // user and pay rows are replaced by an inline message and the sheet is resized. If
                // the order is already shown, only a toast appears.
                if (binding.stateView.viewState != 0) {
                    binding.stateView.viewState = 0
                    lifecycleScope.launch {
                        // Collects the three rows one by one and hides each, which removes the pay
                        // action.
                        flowOf(binding.layoutcostFc, binding.layoutPay, binding.layoutuserFc).collect {
                            it.visibility = View.GONE
                        }
                    }
                    binding.infoError.apply {
                        visibility = View.VISIBLE
                        text = getResString(R.string.pay_start_download_disable)
                        post {
                            updateBottomSheetHeight3()
                        }
                    }

                } else {
                    ToastUtils.showShort(
                        getResString(R.string.pay_error_download_permission)
                    )
                }
                return
            }
            // no permission
            apiException.code == "2038" -> {
                if (apiException.data.isNullOrEmpty()) {
                } else {
                    SAHelper.getInstance()
                        .trackFcTransaction(
                            "callback",
                            sourceType,
                            mViewModel?.worksItem?.work_id,
                            false,
                            "forbidden"
                        )
                }

                // Same layout switch as the 2037 branch, but with the permission message.
                if (binding.stateView.viewState != 0) {
                    binding.stateView.viewState = 0
                    lifecycleScope.launch {
                        flowOf(binding.layoutcostFc, binding.layoutPay, binding.layoutuserFc).collect {
                            it.visibility = View.GONE
                        }
                    }
                    binding.infoError.apply {
                        visibility = View.VISIBLE
                        text = getResString(R.string.pay_error_permisssions)
                        post {
                            updateBottomSheetHeight3()
                        }
                    }

                } else {
                    ToastUtils.showShort(
                        getResString(R.string.pay_error_permisssions)
                    )
                }

                return
            }

            // price changed
            apiException.code == "2039" -> {
                if (apiException.data.isNullOrEmpty()) {
                } else {
                    SAHelper.getInstance()
                        .trackFcTransaction(
                            "callback",
                            sourceType,
                            mViewModel?.worksItem?.work_id,
                            false,
                            "price_change"
                        )
                }

                // From state 3 the view is silently reset to 0. Otherwise the toast text depends
                // on whether a prompt is being unlocked.
                if (binding.stateView.viewState == 3) {
                    binding.stateView.viewState = 0
                } else {
                    if (mViewModel?.isUnlockPrompt == true) {
                        ToastUtils.showShort(
                            getString(R.string.pay_error_fc, fcCoinStr)
                        )
                    } else
                        ToastUtils.showShort(
                            getString(R.string.pay_error_download_fc_modify, fcCoinStr)
                        )
                }

                // Reloads the order so that the changed price replaces the stale one through
                // bindFcOrder.
                mViewModel?.getOrderInfo(mViewModel?.worksItem?.work_id ?: "")

                return
            }
            // not enough coins
            apiException.code == "2023" -> {
                if (apiException.data.isNullOrEmpty()) {
                } else {
                    SAHelper.getInstance()
                        .trackFcTransaction(
                            "callback",
                            sourceType,
                            mViewModel?.worksItem?.work_id,
                            false,
                            "fc_influence"
                        )
                }

                // Always toasts and then reloads the order, so the balance shown is refreshed.
                ToastUtils.showShort(
                    R.string.pay_error_fc_not, fcCoinStr
                )

                mViewModel?.getOrderInfo(mViewModel?.worksItem?.work_id ?: "")

                return
            }
            // entry deleted
            apiException.code == "2007" -> {
                if (apiException.data.isNullOrEmpty()) {

                } else {
                    SAHelper.getInstance()
                        .trackFcTransaction(
                            "callback",
                            sourceType,
                            mViewModel?.worksItem?.work_id,
                            false,
                            "entry_deleted"
                        )
                }

                ToastUtils.showShort(R.string.pay_error_delete)

                // Posts the work id on the event bus before closing the sheet. This branch needs
                // no return because it is the last handled case.
                EventBus.getDefault().post(StringHolderEvent(mViewModel?.worksItem?.work_id))
                closeSheet()
            }

            else -> {
                super.handleApiExp(apiException)
            }
        }
    }

    override fun handleError(throwable: Throwable, action: (() -> Unit)?) {
        // Only state 3 is turned into the retry page 1, whose button calls retryOrderLoad. Other
        // states keep their current page.
        if (binding.stateView.viewState == 3) {
            binding.stateView.viewState = 1
            binding.stateView.getView(1)?.findViewById<View>(R.id.no_follow_discover)
                ?.setOnClickListener { retryOrderLoad(it) }
        }
        // postValue is used so this works from any thread.
        mViewModel?.loading?.postValue(false)
        super.handleError(throwable, action)
    }

    private fun retryOrderLoad(v: View) {
        // Setting state 3 before refetching lets a further failure in handleError show the retry
        // page again.
        binding.stateView.run { viewState = 3 }
        mViewModel?.getOrderInfo(mViewModel?.worksItem?.work_id ?: "")
    }

    private fun updateBottomSheetHeight3() {
        Log.d(logTag, "updateBottomSheetHeight() called")

        // Skipped while the content has not been measured, so a zero height never collapses the
        // sheet.
        if (binding.contentLayout.height > 0) {
            // For example, 600px of content plus dp(54f), which is 108px at density 2, plus 48px
            // of padding gives 756px. The same value is used for peek height and layout height.
            val bottomSheetPeekHeight = binding.contentLayout.height + dp(54f) + binding.bottomSheet.paddingBottom
            bottomSheet.peekHeight = bottomSheetPeekHeight
            binding.bottomSheet.updateLayoutParams {
                height = bottomSheetPeekHeight
            }
        }
    }

    fun closeSheet() {
        // Runs the base back handling, then hides the sheet, in that order.
        super.onBackInvoke()
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
