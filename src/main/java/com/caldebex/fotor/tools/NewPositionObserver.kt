/*
 * Handles a (category, item) pair by passing the matching adapter and RecyclerView to
 * activity.checkScrollToMid. It only acts when isNewMoreEnter is true. The scroll is posted to the
 * decor view, so it is queued on the main thread rather than run at once. Categories 1 to 8 select
 * the recent, edit, splicing, beauty, cutout, AI tools, AI video and batch lists. Any other number
 * does nothing.
 */
package com.caldebex.fotor.tools

import com.blankj.utilcode.util.LogUtils

class NewPositionObserver(
    private val isNewMoreEnter: Boolean,
    private val activity: FoAllToolsActivity
) : Function1<Pair<Int, ToolsItem>, Unit> {

    /**
     * The receiver supplies the adapters and lists, and the parameter supplies checkScrollToMid;
     * invoke passes the same activity for both.
     */
    private fun FoAllToolsActivity.scrollToCategory(
        pair: Pair<Int, ToolsItem>,
        activity: FoAllToolsActivity
    ) {
        // Example: pair (4, item) scrolls the beauty list.
        when (pair.first) {
            1 -> {
                activity.checkScrollToMid(mRecentAdapter, mRecentRecyclerView)
            }

            2 -> {
                activity.checkScrollToMid(mEditAdapter, mEditRecyclerView)
            }

            3 -> {
                activity.checkScrollToMid(mSplicingAdapter, mSplicingRecyclerView)
            }

            4 -> {
                activity.checkScrollToMid(mBeautyAdapter, mBeautyRecyclerView)

            }

            5 -> {
                activity.checkScrollToMid(mCutoutAdapter, mCutoutRecyclerView)
            }

            6 -> {
                activity.checkScrollToMid(mAiToolsAdapter, mAiToolsRecyclerView)
            }

            7 -> {
                activity.checkScrollToMid(mAiVideoAdapter, mAiVideoRecyclerView)
            }

            8 -> {
                activity.checkScrollToMid(mBatchToolsAdapter, mBatchRecyclerView)
            }
        }
    }

    override fun invoke(pair: Pair<Int, ToolsItem>) {
        LogUtils.d("AllToolsActivity", "initObserver() called firstNewPosition: ${pair.first} $isNewMoreEnter")
        // With the flag false, each pair is only logged.
        if (!isNewMoreEnter) return
        activity.window.decorView.post {
            activity.scrollToCategory(pair, activity)
        }
    }
}
