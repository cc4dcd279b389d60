/*
 * Shows the AI tools floors in a vertical RecyclerView fed by BaseFloorFragment through
 * refreshFloorData, which marks new items and sets the load-more state. A scroll listener switches
 * the toolbar and status bar between transparent and a solid color, depending on whether the first
 * row is fully visible. After floors are shown, trackVisibleFloors scans the on-screen items,
 * including those inside each floor's nested list, and logs each uniqId at most once per fragment
 * instance using localReadItems. The pro-feature button text follows the subscription state and is
 * refreshed on resume and on subscription changes. mBinding is created in onCreateView, and
 * methods that may run earlier check that it is initialized.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.utils.MainDataUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiToolsPageBinding
import com.gyf.immersionbar.h
import com.tradplus.ads.hk

class HomeAiToolsFragment : BaseFloorFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView. onFloorsShown checks isInitialized because the base class may call
     * it before the view exists.
     */
    lateinit var mBinding: FragmentAiToolsPageBinding
    /**
     * Holds the uniqIds already logged as shown. The shown code never clears it, so each id is
     * logged once per fragment instance.
     */
    private val localReadItems = mutableListOf<String>()
    /**
     * second holds the floors and third is true when no more pages remain. third=true calls
     * loadMoreEnd(true), and false calls loadMoreComplete. first is used only by the super call.
     */
    override fun refreshFloorData(it: Triple<Boolean, List<Floor>?, Boolean>) {
        LogUtils.d("refreshFloorData() called with: it = $it")
        super.refreshFloorData(it)
        // Floors or item lists that are null or empty are skipped. Each item's isNew is decided
        // from the item together with its floor.
        it.second?.takeIf { it.isNotEmpty() }?.forEach {
            it?.list?.takeIf { it.isNotEmpty() }?.forEach { item ->
                item.isNew = MainDataUtils.isNewItem(item, it)
            }
        }
        // A null floor list becomes an empty list, which clears the adapter.
        floorAdapter.setNewData(it.second ?: arrayListOf())
        // Exposure is tracked only while the AI tools tab is selected, so data that arrives on
        // another tab is not logged.
        if ((activity as? MainActivity)?.isAiToolsTabSelected() == true) {
            onFloorsShown(true)
        }
        if (it.third) {
            floorAdapter.loadMoreEnd(true)
        } else {
            floorAdapter.loadMoreComplete()
        }
    }

    override fun getFloorRecyclerView(): RecyclerView = mBinding.recyclerFloor

    override fun isSwipeRefreshEnabled(): Boolean = false
    /**
     * Returns true when the touch is at or above the toolbar's bottom edge. With the bottom at
     * 180, y=150 gives true and y=200 gives false.
     */
    override fun isInTopToolBar(ev: MotionEvent): Boolean {
        val cantScrollBottom = mBinding.topToolBar.root.bottom
        LogUtils.d("isInTopToolBar() called with: ev = $ev cantScrollBottom=$cantScrollBottom")
        return ev.y <= cantScrollBottom
    }

    /**
     * The click listener is set again on every call. The text shows pro_features_str for
     * subscribers and home_top_pro_feature otherwise.
     */
    fun updateProFeatureButton() {
        mBinding.topToolBar.btnHomeProFeature.apply {
            setOnClickListener(this@HomeAiToolsFragment)
            setText(if (SubscribeManager.getInstance().isSubscribed()) R.string.pro_features_str else R.string.home_top_pro_feature)
        }
    }

    override fun onFloorsShown(showFloors: Boolean) {
        super.onFloorsShown(showFloors)
        if (!this::mBinding.isInitialized) return
        // The scan is posted to the recycler view after 200 ms when floors are shown, or 10 ms
        // otherwise, so it runs after work already queued on the view's handler.
        mBinding.recyclerFloor.postDelayed({trackVisibleFloors(this)}, if (showFloors) 200L else 10L)
    }

    override fun initView() {
        super.initView()
        mBinding.topToolBar.run {
            root.setOnClickListener { onToolbarClick(it) }
            tvTitle.setText(getString(R.string.main_item_ai_tools))
            initFloorRecycler()
            (root.layoutParams as ConstraintLayout.LayoutParams).run {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = hk.a(requireActivity())
                root.layoutParams = this
            }
            btnHomeProFeature.setOnClickListener(this@HomeAiToolsFragment)
            // The title auto-sizes between 12 and 30 sp in steps of 1 sp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvTitle, 12, 30, 1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        mBinding.recyclerFloor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstCompletelyVisibleItemPosition returns -1 when no row fits fully on
                // screen. That case falls into the solid-color branch, just like any position
                // above 0.
                val position =
                    (mBinding.recyclerFloor.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                LogUtils.d("onScrolled() called with: recycl dy = $dy  position=$position")
                if (position == 0) {
                    h.s0(this@HomeAiToolsFragment).g0(R.color.transparent).G()
                    setStatusBarColorRes(R.color.transparent)
                    mBinding.topToolBar.root.setBackgroundColor(resources.getColor(R.color.transparent))
                } else {
                    mBinding.topToolBar.root.setBackgroundColor(resources.getColor(R.color.color_1b1b1b))
                    setStatusBarColorRes(R.color.color_1b1b1b)
                    h.s0(this@HomeAiToolsFragment).g0(R.color.color_1b1b1b).G()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_home_pro_feature -> {
                // Repeated taps within the fast-click window are ignored.
                if (FastClickUtils.isFastClick()) {
                    return
                }
                openProFeatures()
                SAHelper.instance.trackClick("default", "try_pro_features", true, MainActivity.currentTabName)
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAiToolsPageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        updateProFeatureButton()
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        updateProFeatureButton()
    }

    companion object {

        /**
         * For each visible outer row, the nested list is found by the id recycler_holder. In a
         * grid, an item counts only if its global visible rect has height and starts above the
         * screen height. In a linear nested list, every position in the visible range counts
         * without a geometry check. A row with no nested list adds only its first item's id, and
         * only when it is an ad floor.
         */
        private fun trackVisibleFloors(fragment: HomeAiToolsFragment) {
            val layoutManager = fragment.mBinding.recyclerFloor.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                val channelReaded = mutableListOf<String>()
                // The range is scanned only when first does not exceed last.
                if (firstItemPosition <= lastItemPosition) {
                    for (i in firstItemPosition..lastItemPosition) {
                        val item = fragment.floorAdapter.getItem(i)
                        val recyclerGoods = fragment.floorAdapter.getViewByPosition(fragment.mBinding.recyclerFloor, i, R.id.recycler_holder)
                        if (recyclerGoods is RecyclerView) {
                            when (recyclerGoods.layoutManager) {
                                is GridLayoutManager -> {
                                    val gridLayoutManager = recyclerGoods.layoutManager as GridLayoutManager
                                    val firstItemPosition2 = gridLayoutManager.findFirstVisibleItemPosition()
                                    val lastItemPosition2 = gridLayoutManager.findLastVisibleItemPosition()
                                    if (firstItemPosition2 <= lastItemPosition2)
                                        for (j in firstItemPosition2..lastItemPosition2) {
                                            val child = gridLayoutManager.findViewByPosition(j)
                                            val rect = Rect()
                                            child?.getGlobalVisibleRect(rect)
                                            // Example: a child with a visible rect from 900 to
                                            // 1100 on a 2000-pixel screen counts, while a
                                            // zero-height rect counts as off screen.
                                            if (rect.height() > 0 && rect.top < ScreenUtils.getAppScreenHeight()) {
                                                channelReaded += (recyclerGoods.adapter as MainFloorItemAdapter).getItem(j)?.uniqId ?: ""
                                            }
                                        }
                                }

                                is LinearLayoutManager -> {
                                    val linearLayoutManager = recyclerGoods.layoutManager as LinearLayoutManager
                                    val firstItemPosition2 = linearLayoutManager.findFirstVisibleItemPosition()
                                    val lastItemPosition2 = linearLayoutManager.findLastVisibleItemPosition()
                                    if (firstItemPosition2 <= lastItemPosition2)
                                        for (j in firstItemPosition2..lastItemPosition2) {
                                            channelReaded += (recyclerGoods.adapter as MainFloorItemAdapter).getItem(j)?.uniqId ?: ""
                                        }
                                }
                            }
                        } else {
                            if (item?.isAdFloor() == true) {
                                channelReaded += item?.list?.get(0)?.uniqId ?: ""
                            }
                        }
                    }
                }
                // 过滤掉已经埋点过的
                val filterReadedItems = channelReaded.filter { fragment.localReadItems.contains(it).not() }
                // New ids are recorded before the event is sent, so a later scan will not log them
                // again.
                fragment.localReadItems.addAll(filterReadedItems)
                if (filterReadedItems.isNotEmpty()) {
                    LogUtils.d("checkShowFloorAndItems() calle localReadedItems=${fragment.localReadItems}")
                    // All new ids from one scan are sent in a single event as the button_positions
                    // list.
                    Analytics.logEvent("fotor_mobile\$show\$ai_tools", mapOf("button_positions" to filterReadedItems))
                }
            }
        }

        private fun onToolbarClick(v: View?) {
        }
    }
}
