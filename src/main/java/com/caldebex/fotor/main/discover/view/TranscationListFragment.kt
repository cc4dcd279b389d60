/*
 * Shows the transaction record list and opens TransactionDetailActivity for a tapped row. The
 * adapter is created lazily once and shared through getAdapter and transactionAdapter. initData
 * observes transcationLiveData, whose pairs carry a first-page flag and a page of items. Each
 * emission either replaces or extends the list, and an empty page ends paging.
 */
package com.caldebex.fotor.main.discover.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.FcTranscatoinResp.FcTranscatoinItem
import com.tradplus.ads.AnalyticsHub

class TranscationListFragment : BaseWithDrawFragment() {

    /**
     * Returns the single lazy instance, so the base class and transactionAdapter work on the same
     * adapter.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> = lazyAdapter

    private val lazyAdapter: BaseQuickAdapter<*, *> by lazy {
        TranscationListAdapter().apply {
            showAward = isTransactionRecord()
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as? FcTranscatoinItem
                AnalyticsHub.dispatchEvent(
                    "fotor_mobile\$show\$community_fc_record_detail", mapOf(
                        "page_type" to "transaction",
                    )
                )
                TransactionDetailActivity.Launcher.start(requireActivity(), item)
            }
        }
    }

    /**
     * The cast holds because getAdapter only returns the TranscationListAdapter built above.
     */
    val transactionAdapter get() = getAdapter() as TranscationListAdapter

    override fun initData() {
        mViewModel?.transcationLiveData?.observe(viewLifecycleOwner, {
                it.let {
                    // Every emission, empty or not, marks data as loaded and stops the activity's
                    // refresh.
                    dataLoaded = true
                    (activity as? WithDrawActivity)?.finishRefresh()
                    if (!it.second.isNullOrEmpty()) {
                        // A first page replaces the data and sets state 0; later pages are
                        // appended. The !! rests on the non-empty check above.
                        if (it.first) {
                            transactionAdapter.setNewData(it.second)
                            binding.stateView.viewState = 0
                        } else {
                            transactionAdapter.addData(it.second!!)
                        }
                        transactionAdapter.loadMoreComplete()
                    } else {
                        // The argument is true when fewer than 20 items are loaded, e.g. 12 gives
                        // true and 40 gives false.
                        transactionAdapter.loadMoreEnd(getAdapter().data.size < 20)
                        // Only an empty first page switches to state 2, whose view
                        // showTransactionEmpty then fills.
                        if (it.first) {
                            binding.stateView.viewState = 2
                            val stateView: View = binding.stateView.getView(2)
                            showTransactionEmpty(stateView)
                        }
                    }
                }
        })
    }
}
