package com.caldebex.fotor.main.discover.utils

import android.animation.Animator
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemSelectedEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding
import com.caldebex.photoeffectstudio.databinding.ItemStaggeredWorksBinding
import com.tradplus.ads.y80
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

/*
* 格式化work item 数据
*
* */
class WorkViewBindingUtils(
    private val listAdapter: DiscoverWorksListAdapter?,
    private val adapter: StaggeredTileWorksAdapter?, private val listBinding: ItemListWorkBinding?,
    private val staggeredBinding: ItemStaggeredWorksBinding?,
    private val isStaggered: Boolean,
    private val itemPosition: Int,
    private val isOtherWorkPage: Boolean = false
) {


    // Hides the like icons while the like animation runs and restores them afterwards
    private class LikeAnimatorListener (private val listBinding: ItemListWorkBinding?,
                                        private val staggeredBinding: ItemStaggeredWorksBinding?, private val utils:WorkViewBindingUtils) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            listBinding?.likeIv?.visibility= View.VISIBLE
            staggeredBinding?.likeIv?.visibility= View.VISIBLE

            utils.listBinding?.likeIv?.visibility= View.VISIBLE
            utils.listBinding?.lottieLike?.visibility= View.GONE
            listBinding?.lottieLike?.visibility= View.GONE
            LogUtils.d("WorkViewBindingUtils","likeIv() called with: animation = ")
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            listBinding?.likeIv?.visibility= View.INVISIBLE
            staggeredBinding?.likeIv?.visibility= View.INVISIBLE

            utils.listBinding?.likeIv?.visibility= View.INVISIBLE

            Log.d("WorkViewBindingUtils","likeIv() called with: onAnimationStart = ")
        }

    }

    /**
     * Plays the like animation, then refreshes the item
     */
    fun playLikeClickAnim(isInStaggeredPage: Boolean,item: WorksItem){
        if (!isStaggered) {
            staggeredBinding?.apply {
                likeIv.visibility = View.INVISIBLE
                lottieLike.visibility = View.VISIBLE

                val windowLocation = IntArray(2)
                lottieLike.getLocationInWindow(windowLocation)

                lottieLike.x = windowLocation[0].toFloat()
                lottieLike.y = windowLocation[1].toFloat()

                likeIv.startLike(PlayLikeClickAnimAction(isInStaggeredPage,this@WorkViewBindingUtils,item))
            }
        }

    }

    // Runs when the like animation has finished
    private class PlayLikeClickAnimAction(private val isInStaggeredPage: Boolean,private val utils:WorkViewBindingUtils,private  val item: WorksItem):()->Unit{
        override fun invoke() {
            if (isInStaggeredPage) {
                // Adapter positions here include header rows, so the header count is added to the
                // data index, e.g. index 3 with one header gives adapter position 4. The "like"
                // payload lets the holder do a partial rebind.
                val itemPosition = utils.itemPosition + utils.getHeaderCount()
                utils.adapter?.notifyItemChanged(itemPosition, "like")
            } else {
                utils.listAdapter?.notifyItemChanged(utils.itemPosition, "like")
            }

            // Unlocking by like only applies outside the staggered layout and only to items that
            // allow it.
            if (item.canUnlockByLike() && !utils.isStaggered) {
                utils.unlockItem(item, unlocked = true)
            }
        }

    }


    @Throws(Exception::class)
    private suspend fun reportWorkResult(resp: BaseModel<Any>, item: WorksItem) {
        // On failure an ApiException with the server's code and message is thrown, so the caller
        // decides how to report it.
        if (resp.isSuccess) {
            context?.showCommunityToast(
                y80.d(
                    R.string.str_report_success
                )
            )
            dismissLoadingDialog()
            secondaryWindow?.dismiss()
            getReportWindow()?.dismiss()

            // Posted only after the loading dialog and both windows are dismissed. The event
            // carries the work id, which may be null.
            EventBus.getDefault().post(StringHolderEvent(item.work_id))
        } else {
            throw ApiException(resp.code, resp.msg)
        }
    }


    private suspend fun loadItemData(item: WorksItem, forceRefresh: Boolean, unlocked: Ref.BooleanRef) {
        try {
            // A null work id is sent as an empty string rather than skipping the request.
            val resp = FotorApiManager.getInstance().api.getWorkInfo(item.work_id ?: "")
            if (resp.isSuccess) {
                val data = resp.data
                if (forceRefresh) {
                    // for data updating
                    EventBus.getDefault().post(WorksItemState(data))
                }
                if (!unlocked.element && item.promptUnlocked()) {
                    // Skipped when forceRefresh is true, because that branch already posted the
                    // state, so it is posted at most once.
                    if (!forceRefresh) {
                        // for data updating
                        EventBus.getDefault().post(WorksItemState(data))
                    }

                    // A null response body throws here and ends up in the catch below.
                    EventBus.getDefault().post(WorksItemSelectedEvent(data!!))
                } else {
                   // The binding is a view, so it is updated on the main dispatcher.
                   withContext(Dispatchers.Main){
                       listBinding?.tvPrompt?.text = getPromptText(item)
                   }
                }
            }
        } catch (e: Exception) {
            // All failures, including API errors, are only printed and never reach the caller.
            e.printStackTrace()
        }
    }

    private suspend fun applyForRemix(item: WorksItem) {
        try {
            val resp = FotorApiManager.getInstance().api.applyForWork(item.work_id ?: "")
            if (resp.isSuccess) {
                // The count is bumped locally after a successful apply and is not reloaded from
                // the server.
                item.usage_num = item.usage_num + 1
                EventBus.getDefault().post(WorksItemState(item, usageChanged = true))
            }
        } catch (e: Exception) {
            // Only login-expired errors are surfaced, and that happens on the main thread. Other
            // errors are dropped.
            if (e is ApiException && ResponseCodes.isLoginExpired(e.code)) {
                withContext(Dispatchers.Main){
                    handleApiError(e)
                }
            }
        }
    }

}
