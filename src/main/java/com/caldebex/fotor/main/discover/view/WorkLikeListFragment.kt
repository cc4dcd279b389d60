/*
 * Shows the users linked to one work as a paged list and keeps each row's follow state current.
 * Its WorkLikesViewModel comes from the activity scope, so it is the same instance that
 * WorkLikesListActivity fills with targetId, listType and source before adding this fragment.
 * Tapping a row opens that user's profile, and tapping a follow button goes to the view model or
 * to sign-in. Follow results come back as event bus events handled by followUser, or as
 * ApiException codes handled in handleApiExp.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.SimpleListFragment
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.viewmodel.WorkLikesViewModel
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.CommentLikesUserResp.CommentLikesUser
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.utils.toastFollowMax
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.tradplus.ads.CustomLoadMoreView
import org.simple.eventbus.Subscriber

/**
 *点赞用户列表 或是 转发用户列表
 */
class WorkLikeListFragment : SimpleListFragment<CommentLikesUser, WorkLikesViewModel, WorkLikesAdapter.WorkLikesHolder, WorkLikesAdapter>() {

    override val adapter = WorkLikesAdapter()

    override fun createViewModel(): WorkLikesViewModel {
        // The view model is scoped to the activity rather than to this fragment, so the query
        // fields set by the host activity are visible here.
        return ViewModelProvider(requireActivity()).get(WorkLikesViewModel::class.java)
    }

    /**
     * Updates every row whose uid equals event.message, so duplicate rows for one user all change;
     * with no match, nothing is redrawn.
     */
    @Subscriber
    fun followUser(event: StringFlagEvent) {
        LogUtils.d("followUser() called with: event = $event")
        //通知自己的关注
        adapter.data.forEachIndexed { index, item ->
            if (item.uid == event.message) {
                item.follow_status = event.flag
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun handleApiExp(apiException: ApiException) {
        // Code 2021 only redraws the signed-in user's rows without changing their data. Code 2029
        // shows its message, if there is one, through toastFollowMax. Any other code goes to the
        // base handling.
        if (apiException.code == "2021") {
            adapter.data.forEachIndexed { index, item ->
                if (item.uid == Session.tryToGetUsingUid()) {
                    adapter.notifyItemChanged(index)
                }
            }
        } else if (apiException.code == "2029") {
            apiException.message?.let {
                toastFollowMax(it)
            }
        } else {
            super.handleApiExp(apiException)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        //跳转到个人主页
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            openUserProfile(quickAdapter, position)
        }
        adapter.listener = WorkLikesAdapter.UserClickListener { item ->
            if (Session.isSessionOpend()) {
                // A null uid is sent as an empty string, and nothing happens if the view model is
                // null.
                mViewModel?.followUser(item.uid ?: "")
            } else {
                LoginHelper.launchSignIn(requireActivity())
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun openUserProfile(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as CommentLikesUser
        // This check comes before requireActivity, which throws when the fragment is not attached.
        // A deleted user stops here, and no profile is opened.
        if (activity != null) {
            if (toastUserDeleted(item.deleted)) {
                return
            }
            startActivity(
                PersonalActivity.createIntent(
                    requireActivity(), item.uid
                )
            )
        }
    }


    override fun hideNoMoreCount(): Int {
        return 20
    }

    override fun initData() {
        super.initData()
    }

}
