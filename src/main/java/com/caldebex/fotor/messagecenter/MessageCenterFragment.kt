/*
 * Shows the notification message list and reports rows on screen to SAHelper as exposures under
 * the notification source. onViewCreated builds the MessageAdapter, item spacing and refresh
 * colours before calling the base onViewCreated, because the adapter property reads the lateinit
 * mAdapter. Exposure is reported when scrolling settles and 100 ms after each successful load.
 * Showing the list clears official-message unread state in MessageHelper.
 */
package com.caldebex.fotor.messagecenter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.SimpleListFragment
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.MessageCenterListHelper

class MessageCenterFragment :
    SimpleListFragment<MessageBean, MessageCenterViewModel, BaseViewHolder, MessageAdapter>() {

    private var helper: MessageCenterListHelper? = null
    private val sourceType: String = "notification"

    /**
     * Sends one exposure event, with null message or task ids sent as empty strings.
     */
    fun trackExposure(msgID: String?, taskID: String?) {
        SAHelper.getInstance().trackNotification(false, sourceType, msgID ?: "", taskID ?: "")
    }

    /**
     * Reading this, directly or through adapter, before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MessageAdapter

    override fun createViewModel(): MessageCenterViewModel {
        return ViewModelProvider(this).get(MessageCenterViewModel::class.java)
    }


    override val adapter: MessageAdapter
        get() = mAdapter

    fun reportVisibleItems() {
        try {
            val manager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstIndex = manager.findFirstVisibleItemPosition()
            val lastIndex = manager.findLastVisibleItemPosition()
            // The end is clamped to the data size: first 0 and last 6 with 4 items reports items 0
            // to 3. A -1 position from an empty layout makes subList throw, and the catch prints
            // it.
            for (msg in mAdapter.data.subList(firstIndex, minOf(lastIndex + 1, mAdapter.data.size))) {
                // A null draftId is passed as null and reported as an empty id.
                trackExposure(msg.draftId?.toString(), msg.taskId)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun listShown() {
        super.listShown()
        MessageHelper.getInstanceHolder().clearOfficialMsg();
    }

    override fun loadDataSuccess() {
        super.loadDataSuccess()
        // The 100 ms delay lets new rows be laid out before visible positions are read.
        mBinding.recyclerView.postDelayed({
            reportVisibleItems()
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = MessageAdapter()
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter = adapter
        // Passes 15 dp, converted to pixels for this screen's density, to MessageItemDecoration.
        mBinding.recyclerView.addItemDecoration(MessageItemDecoration(SizeUtils.dp2px(15f)))
        mBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color.fotor_blue
            )
        )
        helper = MessageCenterListHelper()
        // Called only after mAdapter is set, so anything the base setup reads through adapter is
        // already there.
        super.onViewCreated(view, savedInstanceState)

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports once each time scrolling comes to rest, not on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }
        })
    }
}
