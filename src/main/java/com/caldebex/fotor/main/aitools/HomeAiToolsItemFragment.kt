/*
 * Shows one AI tools tab as a scrollable list of floors and reports which floor items the user has
 * seen. New floor lists reach onFloorsChanged and go into floorAdapter. A delayed check then walks
 * the visible floors and their nested lists to collect item ids. Ids already held in
 * localReadItems are left out of later show events. The on-screen rectangle goes to the base class
 * only while the parent marks this fragment as current.
 */
package com.caldebex.fotor.main.aitools

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.main.BaseFloorFragment
import com.caldebex.fotor.main.MainFloorItemAdapter
import com.caldebex.fotorsdk.utils.StatusUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiToolsItemBinding
import com.tradplus.ads.AnalyticsHub

class HomeAiToolsItemFragment : BaseFloorFragment() {
    private var viewBinding: FragmentAiToolsItemBinding? = null

    /**
     * True only when the most recent onFragmentAttached passed this fragment. While false,
     * onFloorVisibleRect reports an empty rect.
     */
    private var isParentVisible = false
    /**
     * Also returned as floorType. It defaults to 1 unless setTabIndex changes it.
     */
    private var tabIndex = 1

    /**
     * Ids already sent in a show event. This class only adds to it, so each id is reported once
     * per fragment instance.
     */
    private val localReadItems = mutableListOf<String>()


    override fun initView() {
        super.initView()

        initMainFloorViews()
    }

    override fun getRecyclerView2(): RecyclerView? {
        return viewBinding?.recyclerFloor
    }

    override val floorType: Int
        get() = tabIndex

    /**
     * Inflates with the fragment's own layoutInflater, not the passed inflater, and does not
     * attach to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentAiToolsItemBinding.inflate(layoutInflater).also {
        viewBinding = it
    }.root

    override fun onFragmentAttached(fragment: Fragment?) {
        super.onFragmentAttached(fragment)

        // Attaching any other fragment marks this one as hidden.
        isParentVisible = fragment == this
        // Before onCreateView the binding is null, so there is no view to check yet.
        if (viewBinding != null) {
            scheduleVisibilityCheck()
        }
    }

    /**
     * Ignores enabled: either value stops any fling and scrolls back to the first floor.
     */
    override fun setDragEnabled(enabled: Boolean) {
        viewBinding?.recyclerFloor?.let {
            it.stopScroll()
            it.smoothScrollToPosition(0)
        }
    }

    override fun onFloorVisibleRect(rect: Rect) {
        viewBinding?.let { binding ->
            if (!isParentVisible) {
                rect.setEmpty()
                return
            }

            // Calculate the visible rectangle of this view
            val rootView = binding.root
            val loc = StatusUtils.getViewLocationOnScreen(rootView)
            // Full view width, with the vertical span taken from the screen y. For example, y 300
            // and height 1200 give top 300 and bottom 1500.
            rect.set(0, loc[1], binding.root.width, loc[1] + binding.root.height)
        } ?: rect.setEmpty()
    }

    override fun onFloorDataUpdated(withDelay: Boolean) {
        super.onFloorDataUpdated(withDelay)

        // Posting lets the adapter lay out the new rows before visibility is read. The delay is
        // 200 ms after a floor refresh and 10 ms otherwise.
        viewBinding?.recyclerFloor?.postDelayed(
            {
                checkShowFloorAndItems2()
            },
            if (withDelay) 200 else 10
        )
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    fun setTabIndex(index: Int): HomeAiToolsItemFragment {
        tabIndex = index
        return this
    }

    override fun onFloorsChanged(it: Triple<Boolean, List<Floor>?, Boolean>) {
        LogUtils.d("refreshFloorData() called with: it = $it")
        super.onFloorsChanged(it)

        // A null floor list clears the adapter.
        floorAdapter.setNewData(it.second?.toMutableList() ?: mutableListOf())
        (activity as? MainActivity)?.let { activity ->
            if (activity.isAiToolsTab()) {
                onFloorDataUpdated(true)
            }
        }

        // The third flag marks that no further pages exist.
        if (it.third) {
            floorAdapter.loadMoreEnd(true)
        } else {
            floorAdapter.loadMoreComplete()
        }
    }

    // Collects the ids of visible items not reported yet and sends a show event for them
    private fun checkShowFloorAndItems2() {
        viewBinding?.let { binding ->
            val layoutManager = (binding.recyclerFloor.layoutManager as? LinearLayoutManager) ?: return

            var curFirstItem = layoutManager.findFirstVisibleItemPosition()
            val lastPos = layoutManager.findLastVisibleItemPosition()

            val readedItems = mutableListOf<String>()

            while (curFirstItem <= lastPos) {
                val floor = floorAdapter.getItem(curFirstItem)

                val holderView = floorAdapter.getViewByPosition(binding.recyclerFloor, curFirstItem, R.id.recycler_holder)
                if (holderView is RecyclerView) {
                    val layoutManager = holderView.layoutManager
                    // GridLayoutManager extends LinearLayoutManager, so this branch must be tested
                    // first. A cell counts if any part of it is on screen above the screen's
                    // bottom edge.
                    if (layoutManager is GridLayoutManager) {
                        var subFirstItem = layoutManager.findFirstVisibleItemPosition()
                        val subLastPos = layoutManager.findLastVisibleItemPosition()
                        while (subFirstItem <= subLastPos) {
                            val itemView = layoutManager.findViewByPosition(subFirstItem)
                            val itemRect = Rect()
                            itemView?.getGlobalVisibleRect(itemRect)

                            if (itemRect.height() > 0 && itemRect.top < ScreenUtils.getAppScreenHeight()) {
                                val data = (holderView.adapter as MainFloorItemAdapter).getItem(subFirstItem)
                                // An item with no data is recorded as an empty id.
                                readedItems.add(data?.uniqId ?: "")
                            }

                            subFirstItem++
                        }
                    } else if (layoutManager is LinearLayoutManager) {
                        // Rows using a plain linear layout count every position between first and
                        // last visible, with no geometry check.
                        var subFirstItem = layoutManager.findFirstVisibleItemPosition()
                        val subLastPos = layoutManager.findLastVisibleItemPosition()
                        while (subFirstItem <= subLastPos) {
                            val data = (holderView.adapter as MainFloorItemAdapter).getItem(subFirstItem)
                            readedItems.add(data?.uniqId ?: "")
                            subFirstItem++
                        }
                    }
                } else {
                    // Floors without a nested list report only ad floors, using the id of their
                    // first entry.
                    if (floor?.isAdFloor() == true) {
                        readedItems.add(floor.list?.get(0)?.uniqId ?: "")
                    }
                }

                curFirstItem++
            }

            // For example, if the visible ids are a, b, c and b was sent earlier, params becomes
            // a, c and localReadItems becomes b, a, c.
            val params = readedItems.filter {
                !localReadItems.contains(it)
            }
            localReadItems.addAll(params)

            if (params.isNotEmpty()) {
                LogUtils.d("checkShowFloorAndItems() calle localReadedItems=$localReadItems")
                // Sends only the newly seen ids, under button_positions.
                AnalyticsHub.dispatchEvent("fotor_mobile\$show\$ai_tools", mapOf("button_positions" to params))
            }
        }
    }
}
