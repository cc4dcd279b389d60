/*
 * Shows works in a RecyclerView, creating an ad holder for view type 2 and a work holder for every
 * other type, then binding each item by whether it is an ad. Work holders hand layout to
 * WorkViewBindingUtils and add a click listener. The listener either opens a single work's detail
 * screen or opens a list screen seeded with the item's index and the adapter's tab, keyword and
 * search state. Partial rebinds keyed "like", "award" and "award_socket" refresh only the like or
 * reward views. Attaching registers the adapter on the EventBus and with PlayerManager, and
 * detaching unregisters it from the EventBus.
 */
package com.caldebex.fotor.main.discover

import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksListEvent
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemStaggeredWorksBinding
import com.caldebex.photoeffectstudio.databinding.ItemWorkAdBinding
import org.simple.eventbus.EventBus

class StaggeredWorksAdapter(
    val location: String,
    val title: String? = "",
    val isFromDetail: Boolean = false,
    val keyProvider: (() -> String?)? = null
) : WorkAdapter<BaseViewHolder>() {
    /**
     * These three fields are read when an item is clicked, not when it is bound, so values set
     * after binding still reach the next list screen opened.
     */
    var selectedTab: NavigationTabResp.Item? = null
    var keyword: String? = null
    var searchTitle: String? = null
    private var dataLoaded = false

    private val logTag = "DiscoverWorksAdapter"

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is StaggerWorkViewHolder) return
        holder.bindingAdapterPosition
        headerLayoutCount
        footerLayoutCount
    }

    inner class StaggerWorkViewHolder(
        val binding: ItemStaggeredWorksBinding
    ) : BaseViewHolder(binding.root) {
        private val bindingUtils = WorkViewBindingUtils()

        fun bindData(item: WorksItem?) {
            Log.d(logTag, "bindData() called with: item = $item")
            item ?: return
            // indexOf matches by equals, so it gives the first equal item when there are
            // duplicates and -1 when the item is not in mData.
            val position = mData.indexOf(item)
            bindingUtils.bindStaggerWork(binding, item, mContext, position, this@StaggeredWorksAdapter, location)
                .setListener(object : WorkViewBindingUtils.WorkActionListener {
                    override fun onItemClick(position: Int, event: MotionEvent?) {
                        // This is a substring match, so any location containing this text takes
                        // the detail-screen branch.
                        if (location.contains("location_challeng_reward_works")) {
                            WorksDetailActivity.launch(
                                mContext as FragmentActivity,
                                item,
                                null,
                                location,
                                binding.contentLayout,
                                if (binding.rewardIcon.isVisible) binding.rewardIcon else null
                            )
                        } else {
                            val accountUuid: String = keyProvider?.invoke() ?: ""
                            // The content layout is passed only when the item is none of
                            // face-mimic, image-video or text-video; for those types null is
                            // passed instead.
                            val clItem = if (!item.isFaceMimicType() && !item.isImageVideoType() && !item.isTextVideoType())  binding.contentLayout else null
                            val title = title
                            val sce= keyProvider?.invoke() ?: ""
                            val fromDetail = isFromDetail
                            val selectedTab = selectedTab
                            val keyword = keyword
                            val searchTitle = if (!searchTitle.isNullOrEmpty()) searchTitle!! else ""
                            // The local non-empty searchTitle wins, and only its text before the
                            // first '#' is used: "Portrait#ab" gives "Portrait", and a title with
                            // no '#' is used whole. Otherwise the tab title is used, or "" when no
                            // tab is selected.
                            val categoryName = if (!searchTitle.isNullOrEmpty()) searchTitle.split("#")[0] else if (selectedTab != null) selectedTab.title else ""
                            // The index is looked up again at click time, so it reflects the
                            // item's current place in mData rather than its place when it was
                            // bound.
                            ListWorksActivity.start(mContext, mData.indexOf(item), accountUuid, location, clItem,
                                title, sce, fromDetail, keyword, selectedTab, searchTitle, categoryName)
                            // A sticky post stays held by the EventBus, so a subscriber that
                            // registers after this call can still receive the full data list.
                            EventBus.getDefault().postSticky(WorksListEvent(data))
                        }
                    }
                })
        }

        /**
         * The text is always set, but the icon and number are shown only when total_award parses
         * to a value above 0. For example, "12.5" shows them, while null, "0" or text that does
         * not parse falls back to 0.0 and hides both.
         */
        fun updaeteReward(item: WorksItem?) {
            binding.rewardNum.text = item?.total_award.formatThirdCount()
            var reward = 0.0
            item?.total_award?.let {
                reward = item?.total_award?.toDoubleOrNull() ?: 0.0
            }
            binding.rewardIv.isVisible = (reward > 0.0)
            binding.rewardNum.isVisible = binding.rewardIv.isVisible
        }
        fun updateLike(item: WorksItem?) {
            item ?: return
            binding.likeIv.isSelected = item.is_liked
            // When the like count is zero or negative, a fixed string resource replaces the
            // number.
            binding.likeNum.text = if (item.like_num > 0)  item.likeNumFormat(true) else mContext.getString(R.string.stagger_like_str)
            LogUtils.d("WorkViewBindingUtils", "likeIv() called with: animation = ${binding.likeIv.isSelected}")
        }
    }

    override fun getLocationTag(): String = location

    override fun convert(holder: BaseViewHolder, item: WorksItem?) {
        Log.d(logTag, "convert() called with: p0 = ${holder.position}, p1 = $item")
        // If the holder's class does not match the item kind, the safe cast gives null and nothing
        // is bound. A null item takes the work branch, where bindData returns at once.
        if (item != null && item.isAdType()) {
            (holder as? AdViewHolder)?.bindData(item)
        } else {
            (holder as? StaggerWorkViewHolder)?.bindData(item)
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: WorksItem?,
        payloads: MutableList<Any>
    ) {
        Log.d(logTag, "convertPayloads() called with: helper = $helper, item = $item, payloads = $payloads")
        // Each key is checked on its own, so a payload list holding several keys applies each
        // matching update. "award" and "award_socket" run the same reward refresh.
        if (payloads.contains("like")) {
            (helper as? StaggerWorkViewHolder)?.updateLike(item)
        }
        if (payloads.contains("award")) {
            (helper as? StaggerWorkViewHolder)?.updaeteReward(item)
        }
        if (payloads.contains("award_socket")) {
            (helper as? StaggerWorkViewHolder)?.updaeteReward(item)
        }
        super.convertPayloads(helper, item, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        Log.d(logTag, "onAttachedToRecyclerView() called with: recyclerView = $recyclerView")
        super.onAttachedToRecyclerView(recyclerView)
        EventBus.getDefault().register(this)
        // The RecyclerView's context must be a FragmentActivity, or this cast throws.
        PlayerManager.instance.registerInRecyclerView((recyclerView.context as FragmentActivity), recyclerView)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Log.d(logTag, "onCreateDefViewHolder() called with: parent = $parent, viewType = $viewType")
        // View type 2 gets an ad holder tied to this adapter's recyclerView and
        // userVisibleSupplier, and every other type gets a work holder.
        if (viewType == 2) {
            return AdViewHolder(
                ItemWorkAdBinding.inflate(mLayoutInflater, parent, false),
                recyclerView,
                true,
                userVisibleSupplier
            )
        }
        return StaggerWorkViewHolder(ItemStaggeredWorksBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // This unregister pairs with the register in onAttachedToRecyclerView.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        super.onBindViewHolder(holder, position)
        if (location == "location_ai_works") {
        } else if (location == "location_challeng_works_reward") {
        }
        Log.d(logTag, "onBindViewHolder() called with: holder = $holder, position = $position ${itemCount} ${mData.size} ${this.data.size} itemViewType=$itemViewType")
    }

    override fun setNewData(list: MutableList<WorksItem>?) {
        dataLoaded = true
        super.setNewData(list)
        // The player visibility check runs 200 ms later on the RecyclerView's message queue, not
        // at once, and it also needs a FragmentActivity context.
        recyclerView.postDelayed({
            PlayerManager.instance.checkCanVisibleInRecyclerView2((recyclerView.context as FragmentActivity), recyclerView)
        }, 200)
    }
}
