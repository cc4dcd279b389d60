/*
 * Lists AI-generated ("aigc") messages through SimpleListFragment, with MessageCenterViewModel
 * loading and MessageAIAdapter rendering. The message type is set on the view model before the
 * base initData runs, and unread aigc messages are cleared through MessageHelper once the list is
 * shown. Exposure events for the visible rows are sent 100 ms after each successful load and again
 * whenever scrolling comes to rest. The adapter is built in onViewCreated before super is called,
 * because the adapter getter returns the lateinit mAdapter.
 */
package com.caldebex.fotor.messagecenter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.SimpleListFragment
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.MessageCenterListHelper

class MessageCenterAIFragment :
    SimpleListFragment<MessageBean, MessageCenterViewModel, MessageAIAdapter.AIMessageHolder, MessageAIAdapter>() {
    companion object {

    }
    lateinit var mAdapter: MessageAIAdapter
    private var helper: MessageCenterListHelper? = null
    private val saPageName = "message"

    /**
     * Sends the event with a first argument of false, while the click tracking in MessageAdapter
     * passes true.
     */
    fun reportDraftEvent(draftId: String?, taskId: String?) {
        SAHelper.getInstance().trackNotification(false, saPageName, draftId ?: "", taskId ?: "")
    }
    override fun createViewModel(): MessageCenterViewModel =
        ViewModelProvider(this)[MessageCenterViewModel::class.java]

    override val adapter: MessageAIAdapter
        get() = mAdapter

    /**
     * Reports each row between the first and last visible positions, capped at the data size.
     * Example: first 2, last 5, size 4 gives subList(2, 4), which reports rows 2 and 3. When no
     * row is visible the positions are -1, and the resulting exception is caught and printed.
     */
    fun reportVisibleItems() {
        try {
            val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            val reportBeans= mAdapter.data.subList(firstVisibleItem,minOf(lastVisibleItem + 1, mAdapter.data.size))
            for(bean in reportBeans) {
                reportDraftEvent(bean.draftId?.toString(),bean.taskId)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set before super so that the base load requests the "aigc" type.
     */
    override fun initData() {
        mViewModel?.messageType = "aigc"
        super.initData()
    }

    override fun listShown() {
        super.listShown()
        MessageHelper.getInstanceHolder().clearAllAigcMsg2()
    }

    override fun loadDataSuccess() {
        super.loadDataSuccess()
        val recyclerView = mBinding.recyclerView
        // The delay lets the new rows be laid out before the visible positions are read.
        recyclerView.postDelayed({
            reportVisibleItems()
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mAdapter = MessageAIAdapter()
        mAdapter.run {
            setEnableLoadMore(true)
            setLoadMoreView(CustomLoadMoreView())
        }
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.fotor_blue))
        helper = MessageCenterListHelper()
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->

        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on idle gives one report per scroll, not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }
        })
        // super runs last so that mAdapter and the scroll listener already exist when the base
        // setup runs.
        super.onViewCreated(view, savedInstanceState)
    }
}
