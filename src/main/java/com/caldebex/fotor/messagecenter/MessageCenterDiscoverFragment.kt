/*
 * Shows the interactive and community message list. Tapping a row opens the message's link or its
 * aggregation screen, and rows on screen are reported to SAHelper as exposures. setupAdapter runs
 * after the base onViewCreated and creates the adapter that the adapter property hands to
 * SimpleListFragment, so that property throws if read before then. Exposure is reported whenever
 * scrolling settles and 100 ms after each successful load. initData does nothing, so the first
 * load starts only from pageSelect, once the fragment is resumed.
 */
package com.caldebex.fotor.messagecenter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.SimpleListFragment
import com.caldebex.fotor.api.pojo.MessageEntity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
class MessageCenterDiscoverFragment :
    SimpleListFragment<MessageEntity, MessageCenterDiscoverViewModel, MessageDiscoverAdapter.ItemViewHolder, MessageDiscoverAdapter<MessageEntity>>() {

    /**
     * Stays null until setupAdapter runs; the adapter getter and handleItemClick's caller unwrap
     * it with !!.
     */
    private var discoverAdapter: MessageDiscoverAdapter<MessageEntity>? = null

    /**
     * Becomes true once pageSelect has started the first load, so later selections of this page do
     * not reload it.
     */
    var pageSelected = false

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }

    private fun setupAdapter() {
        discoverAdapter = MessageDiscoverAdapter<MessageEntity>()
        discoverAdapter!!.setEnableLoadMore(true)
        discoverAdapter!!.setLoadMoreView(CustomLoadMoreView())
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.fotor_blue, null))
        discoverAdapter!!.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only when scrolling comes to rest sends each settled screen once,
                // rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }
        })
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores taps whose position lies past the data, such as on the load-more footer.
        if (position >= adapter.data.size) {
            return
        }
        val msg = adapter.data[position] as MessageEntity
        // A null or single-entry aggregation list counts as one message: follow jumpUrl and track
        // it as not aggregated. More than one entry, e.g. 3, opens MessageAggregationActivity and
        // tracks it as aggregated. That happens only while the fragment has an activity.
        if ((msg.aggregations?.size ?: 0) <= 1) {
            JumpHelper.jump(activity, msg.jumpUrl)
            SAHelper.getInstance().trackNotification(true, "community", msg.id ?: "", msg.taskId ?: "", false)
        } else if ((msg.aggregations?.size ?: 0) > 1) {
            activity?.let {
                MessageAggregationActivity.launch(it, msg)
                SAHelper.getInstance().trackNotification(true, "community", msg.id ?: "", msg.taskId ?: "", true)
            }
        }
    }

    override val adapter: MessageDiscoverAdapter<MessageEntity>
        get() = discoverAdapter!!

    override fun createViewModel(): MessageCenterDiscoverViewModel {
        return ViewModelProvider(this).get(MessageCenterDiscoverViewModel::class.java)
    }

    override fun listShown() {
        super.listShown()
        // Showing the list marks discover messages as read in MessageHelper.
        MessageHelper.getInstanceHolder().clearDiscoverUnread();
    }

    fun reportVisibleItems() {
        try {
            if (discoverAdapter == null || isDetached) return
            val linearLayoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

            // The end is clamped to the data size: first 2 and last 5 with 4 items reports items 2
            // and 3. With no rows laid out, both positions are -1 and subList throws, which the
            // catch below prints.
            discoverAdapter?.data?.subList(firstVisibleItem, (lastVisibleItem + 1).coerceAtMost(discoverAdapter!!.data.size))
                ?.forEach {
                    var hasAggregate = false
                    it.aggregations?.let {
                        hasAggregate = it.size > 1
                    }
                    SAHelper.getInstance().trackNotification(false, "community", it.id ?: "", it.taskId ?: "", hasAggregate)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun pageSelect() {
        // launchWhenResumed holds the block until the fragment is resumed. The flag is set only
        // after loadData(true), so only the first resumed selection triggers a refresh.
        lifecycleScope.launchWhenResumed {
            if (!pageSelected) {
                this@MessageCenterDiscoverFragment.loadData(true)
                pageSelected = true
            }
        }
    }

    override fun loadDataSuccess() {
        super.loadDataSuccess()
        // The delay lets the RecyclerView lay out the new rows before their visible positions are
        // read.
        mBinding.recyclerView.postDelayed({
            reportVisibleItems()
        }, 100)
    }
}
