/*
 * Shows the details of one withdrawal record passed in through the launching Intent. `launch`
 * stores the response under the "data" key, and `initView` reads it back from there. `initView`
 * picks a status icon, then appends one inflated row per field to `itemsContainer`. When the
 * record is in the failed state, it also adds one row per failure reason to `failInfoContainer`.
 * No view model is used, because `createViewModel` returns null.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotorsdk.api.pojo.WithDrawResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.formatTimeVolWeekSimple
import com.caldebex.fotorsdk.utils.formatWithDrawCount
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWithdrawDetailBinding
import com.caldebex.photoeffectstudio.databinding.WithdrawDetailItemBinding
import com.caldebex.photoeffectstudio.databinding.WithdrawFailReasonItemBinding

class WithDrawDetailActivity : BaseMVVMActivity<BaseViewModel>() {

    companion object {
        /**
         * The "data" key must match the key `initView` reads. A null `resp` still opens the
         * screen, which then shows only the toolbar and the layout's defaults.
         */
        fun launch(context: Context, resp: WithDrawResp?) {
            val intent = Intent(context, WithDrawDetailActivity::class.java)
            intent.putExtra("data", resp)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the layout is inflated on first access in `onCreate`, once `layoutInflater` is
     * available.
     */
    val binding by lazy({ ActivityWithdrawDetailBinding.inflate(layoutInflater) })
    private var withDrawResp: WithDrawResp? = null
    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(true)
    }


    private fun initView() {
        // The safe cast gives null when the extra is missing or of another type, and then the
        // whole detail block below is skipped.
        withDrawResp = intent.getSerializableExtra("data") as? WithDrawResp
        val amount = withDrawResp?.amount
        // Success is tested before failure, so the remitted icon wins if both flags are true. Any
        // other state falls back to the in-process icon.
        val statusRes = if (withDrawResp?.isSuccessStatus == true) {
            R.drawable.ic_wallet_payment_remitted
        } else if (withDrawResp?.isFailedStatus == true) {
            R.drawable.ic_wallet_failed
        } else R.drawable.ic_wallet_in_process

        binding.apply {
            toolBar.apply {
                backBtn.setOnClickListener(::onBackClick)
                backBtn.setColorFilter(Color.BLACK)
                titleView.setTextColor(resources.getColor(R.color.color_262b33))
                titleView.text = getString(R.string.with_draw_detail)
            }
            // Rows appear in call order: estimated amount, coin award, account if present, order
            // id if present, then the two times.
            withDrawResp?.let {
                relaAmount.visibility = View.GONE
                addDetailItem(getString(R.string.with_draw_estimated), SpannableStringBuilder("$" + amount?.formatWithDrawCount()))
                val fcStr = it.award.toString().formatThirdCount(true, true)
                addDetailItem(getString(R.string.with_draw_fc, getFcCoinStr()), SpannableStringBuilder(fcStr))
                if (!it.payment_account.isNullOrEmpty()) {
                    addDetailItem(
                        getString(R.string.with_draw_account), SpannableStringBuilder()
                            .append(it.payment_account.toString()), it.payment_type
                    )
                }
                if (!it.order_id.isNullOrEmpty()) {
                    addDetailItem(getString(R.string.with_draw_order_id), SpannableStringBuilder().append(it.order_id.toString()))
                }
                addDetailItem(getString(R.string.with_draw_create_time), SpannableStringBuilder().append(it.init_time.formatTimeVolWeekSimple().toString()))
                addDetailItem(getString(R.string.with_draw_update_time), SpannableStringBuilder().append(it.create_time.formatTimeVolWeekSimple().toString()))

                statusIcon.setImageResource(statusRes)
                statusTv.setText(it.statusStr)
                // Status 2 gets the first colour and every other status gets the second.
                statusTv.setTextColor(Color.parseColor(if (it.status == 2) "#FF1B3E" else "#262B33"))
                failInfoContainer.isVisible = it.isFailedStatus
                faiedInfoTitle.isVisible = it.isFailedStatus
                // The title text is set even while hidden. A `fail_type` of "2" selects the
                // account message; any other value, including null, selects the community message.
                faiedInfoTitle.text = getString(if ("2" == it.fail_type) R.string.with_draw_failed_type_account else R.string.with_draw_failed_type_community)
                failedTips.isVisible = it.isFailedStatus
                if (it.isFailedStatus) {
                    // A null `fail` list adds no reason rows.
                    it.fail?.forEach { info ->
                        addFailInfo(info.fail_title, info.fail_desc)
                    }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Each call inflates a fresh row and appends it at the end of `itemsContainer`. Since
     * `payType` defaults to "", only the account row can show the pay-type marker, and only when
     * the type equals "paypal" ignoring case.
     */
    private fun addDetailItem(title: String?, builder: SpannableStringBuilder?, payType: String? = "") {
        val item = WithdrawDetailItemBinding.inflate(layoutInflater)
        item.itemTitle.text = title ?: ""
        item.itemContent.text = builder ?: ""
        if ("paypal".equals(payType, true)) {
            item.payType.isVisible = true
        }
        binding.itemsContainer.addView(item.root)
    }

    private fun addFailInfo(title: String?, desc: String?) {
        val item = WithdrawFailReasonItemBinding.inflate(layoutInflater)
        // A "* " prefix marks each reason title.
        item.title.text = "* $title"
        item.failInfoDesc.text = desc ?: ""

        binding.failInfoContainer.addView(item.root)
    }
}
