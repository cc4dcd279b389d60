/*
 * Lists a user's works in a two-column staggered grid and keeps it current through event-bus
 * subscribers. initListView wires up the spacing, the adapter and paging, and gives the view model
 * the location tag that later page events must match. Page events update the view model's cursor,
 * which the adapter's key provider hands out for the next load. Page, item-state and transcoding
 * events are routed to WorkSyncUtils or WorkUtils, and subclasses override the tag and texts to
 * reuse the list.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.viewmodel.PersonaWorksViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.WorkTranscodingEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

open class PersonalWorksFragment : BasePersonalListFragment<WorksItem, PersonaWorksViewModel>() {

    /**
     * Every cell gets 6dp on each side and 12dp on top; only the trailing cells get bottom
     * spacing.
     */
    private val worksItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val curIndex = parent.getChildAdapterPosition(view)
            // With an itemCount of 10, positions 8 and 9 count as last and get a 6dp bottom inset,
            // and every other position gets 0.
            val isLast: Boolean = curIndex >= parent.adapter!!.itemCount - 2
            outRect.set(
                DensityUtils.dpToPx(6),
                DensityUtils.dpToPx(12),
                DensityUtils.dpToPx(6),
                if (isLast) DensityUtils.dpToPx(6) else 0
            )
        }

    }

    override fun createViewModel(): PersonaWorksViewModel {
        return ViewModelProvider(this).get(PersonaWorksViewModel::class.java)
    }

    fun checkVideoResume() {
        // Any exception from the check is printed and swallowed, so callers never see it.
        try {
            checkVideoResumeInFragment(binding.rvList)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    open fun getLocationTag(): String {
        return "location_personal_works"
    }

    override fun getCreatePhotoText(): String {
        return getString(R.string.personal_self_works_empty_btn)
    }

    override fun getEmptyDescText(): String {
        // The self prompt is used on the user's own profile, and the other-user text everywhere
        // else.
        return if (shouldShowCreatePhoto()) {
            getString(R.string.personal_self_works_empty_tip)
        } else {
            getString(R.string.personal_other_works_empty_tip)
        }
    }

    override fun checkVideoInFragment() {
        try {
            super.checkVideoInFragment(binding.rvList)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun initListView() {
        (binding.rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = DensityUtils.dpToPx(10)
            marginEnd = DensityUtils.dpToPx(10)
            binding.rvList.layoutParams = this
        }
        // Gives the view model the same tag that workListUpdate compares incoming page events
        // against.
        mViewModel?.location = getLocationTag()
        binding.rvList.itemAnimator = null
        binding.rvList.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )
        binding.rvList.addItemDecoration(worksItemDecoration)
        // Each keyProvider call first sets the adapter's keyword to the requested user id, then
        // returns the current cursor, or an empty string when none is set.
        setAdapter(
            StaggeredWorksAdapter(
                location = getLocationTag(),
                keyProvider = {
                    (adapter as StaggeredWorksAdapter).keyword = mViewModel?.getUserIdForRequest()
                    mViewModel?.cursor ?: ""
                }
            )
        )
        adapter!!.apply {
            // Returns 2 for every position, which equals the grid's column count.
            setSpanSizeLookup { _, _ -> 2 }
            setLoadMoreView(CustomLoadMoreView())
            setPreLoadNumber(10)
            binding.rvList.adapter = adapter
        }
    }

    companion object {}

    override fun onCreatePhotoClicked() {
        activity?.let {
            WorkPublishSelectActivity.launch(it, "", "person")
            AnalyticsHub.reportCommunityWorkPost("personal_page","","")
        }
    }

    override fun shouldShowCreatePhoto(): Boolean {
        // Counts as self when the session uid equals the requested id; if both are null they
        // compare equal, so the self branch is taken.
        val userKey = mViewModel?.getUserIdForRequest()
        return Session.getActiveSession()?.uid == userKey
    }

    @Subscriber
    fun videoTransCodeing(event: WorkTranscodingEvent) {
        // Reacts only while the personal screen is on top. The matching item's detail refreshes
        // after 5 seconds in the fragment's lifecycle scope, so destroying the fragment cancels a
        // pending refresh.
        if (ActivityUtils.getTopActivity() is PersonalActivity) {
            adapter?.data?.find { it.work_id == event.workId() }
                ?.let { findItem ->
                    lifecycleScope.launch {
                        delay(5000)
                        WorkUtils.refreshWorkDetail(findItem.work_id ?: "", activity)
                    }
                }
        }
    }

    @Subscriber
    fun workListUpdate(event: WorksPageEvent) {
        // Page events for other locations, such as the repost list's tag, leave this list
        // untouched.
        if (event.location != getLocationTag()) {
            return
        }
        // The event's tag becomes the cursor that the key provider returns for the next page
        // request.
        mViewModel?.cursor = event.tag
        (adapter as? WorkAdapter<*>)?.let {
            WorkSyncUtils.instance.onWorkListEvent(it, event)
        }
        if (event.isHasMore) {
            binding.rvList.scrollToPosition(0)
        }
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Featured updates are dropped while the main screen is on top; all other updates go to
        // the adapter sync.
        if (event.isFeatured) {
            if (ActivityUtils.getTopActivity() is MainActivity) {
                return
            }
        }
        (adapter as? WorkAdapter<*>)?.let {
            WorkSyncUtils.instance.onUpdateWork(it, event)
        }
    }
}
