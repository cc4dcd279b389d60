/*
 * Shows a paged, pull-to-refresh list of one user's followers, driven by
 * PersonalFollowersViewModel. onCreate reads the user id from the intent, builds the list and its
 * listeners, then subscribes to the view model's LiveData and requests the first page. Result
 * codes from the view model decide which of the list, empty, network-error and loading panels is
 * visible, and each show helper hides the others. Follow taps go to the view model and return as
 * item-change notifications for one row. Subclasses can override isSelfPage, initView and
 * showEmptyView to reuse the screen.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.PersonalFollowersViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.Follow
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityPersonalFollowerBinding

open class PersonalFollowerActivity : BaseMVVMActivity<PersonalFollowersViewModel>() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    protected val binding by lazy { ActivityPersonalFollowerBinding.inflate(layoutInflater) }
    /**
     * Stays null until initView runs; the observers reach it through safe calls.
     */
    private var adapter: PersonalFollowersAdapter? = null

    override fun createViewModel(): PersonalFollowersViewModel =
        ViewModelProvider(this).get(PersonalFollowersViewModel::class.java)

    /**
     * Only picks the analytics label at the follow tap: true sends "personal_page_follower", false
     * sends "personal_page_followed".
     */
    open fun isSelfPage() = true

    companion object {
        fun createIntent(context: Context, userId: String?): Intent {
            return createIntentForClass(context, userId, PersonalFollowerActivity::class.java)
        }

        /**
         * Lets a subclass start itself with the same extra; the "extra_userId" key must match the
         * one read in loadFollowersFromIntent.
         */
        fun createIntentForClass(context: Context, userId: String?, clazz: Class<*>): Intent {
            val intent = Intent(context, clazz)
            intent.putExtra("extra_userId", userId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.navigationBarColor = Color.TRANSPARENT
        loadFollowersFromIntent()
        // finish() does not end onCreate, so this return skips view setup and loading when no user
        // id was passed.
        if (isFinishing) return
        initView()
        initViewModelObservers()
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun observeLoadingDialog() {
        mViewModel?.showLoadingDialog?.observe(this) {
            // Assumes the view model never posts a null loading flag.
            setLoadingVisible(it!!)
        }
    }

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        onRefresh()
    }

    private var loadMoreListener: RequestLoadMoreListener = RequestLoadMoreListener { onLoadMore() }
    /**
     * Only the follow button is handled: rows already followed are ignored, and signed-out users
     * are sent to sign-in instead of following. The tracking event is sent once the follow request
     * has been handed to the view model.
     */
    private val itemChildClickListener: OnItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        if (FastClickUtils.isFastClick()) return@OnItemChildClickListener
        when (view.id) {
            R.id.tv_follow -> {
                val followItem = adapter.data[position] as Follow
                if (followItem.follow_status) return@OnItemChildClickListener
                if (!Session.isSessionOpend()) {
                    LoginHelper.launchSignIn(_this)
                    return@OnItemChildClickListener
                }
                mViewModel?.followUser(followItem)
                SAHelper.getInstance().trackCommunityFollow("follow", if(isSelfPage()) "personal_page_follower" else "personal_page_followed")
            }
        }
    }
    private val itemClickListener: OnItemClickListener = OnItemClickListener { adapter, view, position ->
        onItemClick(adapter, view, position)
    }
    private val discoverClickListener: View.OnClickListener = View.OnClickListener {
        onDiscoverClick(it)
    }
    private val backClickListener: View.OnClickListener = View.OnClickListener {
        onBackClick(it)
    }

    private fun onBackClick(view: View) {
        if (FastClickUtils.isFastClick()) return
        onBackPressed()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (FastClickUtils.isFastClick()) return
        // The position indexes the adapter's current data, and every row is expected to hold a
        // Follow.
        val followItem = adapter.data[position] as Follow
        // When toastUserDeleted returns true for this row, the profile is not opened.
        if (toastUserDeleted(followItem.deleted)) {
            return
        }
        PersonalActivity.startActivity(this, followItem.uid)
    }

    private fun onDiscoverClick(view: View) {
        if (FastClickUtils.isFastClick()) return
        // The retry button on the error panel reloads with the view model's default loadData
        // arguments.
        mViewModel?.loadData()
    }

    private fun initViewModelObservers() {
        createViewModel()
        mViewModel?.getFollowResultLiveData()?.observe(this) {
            // Both follow observers act the same way: a non-zero code shows a failure toast, and
            // zero refreshes the row whose index is carried in data.
            if (it.code != 0) {
                ToastUtils.showShort(getString(R.string.work_report_failed))
            } else {
                adapter?.notifyItemChanged(it.data!!)
            }
        }

        mViewModel?.getFollowErrorLiveData()?.observe(this) {
            if (it.code != 0) {
                ToastUtils.showShort(getString(R.string.work_report_failed))
            } else {
                adapter?.notifyItemChanged(it.data!!)
            }
        }

        mViewModel?.notifierLiveData?.observe(this) {
            // Code 1 shows the empty panel, 4 the network error, 3 marks a failed load-more, and
            // any other code replaces the adapter data and shows the list.
            when (it.code) {
                1 -> {
                    showEmptyView()
                }
                4 -> {
                    showNetError()
                }
                3 -> {
                    adapter?.loadMoreFail()
                }
                else -> {
                    adapter?.setNewData(it.data)
                    showListView()
                    // fewer than a full page means there is nothing more to load
                    if (it.code == 2) {
                        // Uses the adapter's whole list after setNewData: with 15 rows this passes
                        // true, with 20 or more it passes false.
                        adapter?.loadMoreEnd((adapter?.data?.size ?: 0) < 20)
                    }
                }
            }
        }

        mViewModel?.itemChangedLiveData?.observe(this) {
            adapter?.notifyItemChanged(it!!)
        }

        // Each index is notified in the order the view model lists them.
        mViewModel?.removedIndexesLiveData?.observe(this) {
            it!!.forEach { index ->
                adapter?.notifyItemRemoved(index)
            }
        }

        // The refresh spinner follows the view model's state, so onRefresh never stops it itself.
        mViewModel?.refreshingLiveData?.observe(this) {
            binding.layoutRefresh.isRefreshing = it!!
        }

        mViewModel?.throwableObserver?.observe(this) {
            showNetError()
        }

        // The first page is requested only once all observers above are registered.
        mViewModel?.loadData()
    }

    private fun onLoadMore() {
        // Called by the adapter's load-more listener when the list scrolls to its end.
        mViewModel?.loadData(true)
    }

    private fun loadFollowersFromIntent() {
        val userId = intent.getStringExtra("extra_userId")
        if (userId.isNullOrEmpty()) {
            finish()
        } else {
            mViewModel?.setUserId(userId)
        }
    }

    private fun onRefresh() {
        // Resets the view model's loaded state before the reload so the pull-to-refresh request
        // runs again.
        mViewModel?.resetHasLoaded()
        mViewModel?.loadData(false, true)
    }

    private fun setLoadingVisible(visible: Boolean) {
        // A clickable overlay consumes touches, so the views beneath cannot be tapped while
        // loading shows.
        binding.layoutLoading.root.isClickable = true
        binding.layoutLoading.root.setBackgroundColor(Color.TRANSPARENT)
        if (visible) {
            binding.layoutLoading.root.visibility = View.VISIBLE
            binding.layoutNetError.root.visibility = View.GONE
            binding.layoutEmpty.root.visibility = View.GONE
        } else {
            binding.layoutLoading.root.visibility = View.GONE
        }
    }

    private fun showNetError() {
        binding.layoutNetError.root.visibility = View.VISIBLE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        // INVISIBLE keeps the list's layout space, unlike GONE on the other panels.
        binding.rvList.visibility = View.INVISIBLE
        // The same listener instance is set again each time the error panel appears.
        binding.layoutNetError.noFollowDiscover.setOnClickListener(discoverClickListener)
    }

    private fun showListView() {
        binding.rvList.visibility = View.VISIBLE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutNetError.root.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
    }

    protected open fun showEmptyView() {
        // Matches the signed-in uid to the requested id to pick the "self" text; with no session
        // the comparison fails and the other-user text is used.
        if (Session.getActiveSession()?.uid == mViewModel?.getUserIdForRequest()) {
            binding.layoutEmpty.tvEmptyDesc.setText(R.string.personal_follower_list_empty_tip_self)
        } else {
            binding.layoutEmpty.tvEmptyDesc.setText(R.string.personal_follower_list_empty_tip)
        }
        binding.layoutEmpty.tvCreatePhoto.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutEmpty.emptyIcon.setImageResource(R.drawable.ic_no_fans_default)
        binding.rvList.visibility = View.INVISIBLE
        binding.layoutNetError.root.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
    }

    protected open fun initView() {
        // Same self check as showEmptyView, here choosing the title.
        if (Session.getActiveSession()?.uid == mViewModel?.getUserIdForRequest()) {
            binding.tvTitle.text = getString(R.string.personal_follower_list_title_self)
        } else {
            binding.tvTitle.text = getString(R.string.personal_follower_list_title)
        }
        adapter = PersonalFollowersAdapter()
        adapter!!.attachRecyclerView(binding.rvList)
        adapter!!.onItemClickListener = itemClickListener
        binding.rvList.layoutManager = LinearLayoutManager(this)
        (binding.rvList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvList.adapter = adapter
        adapter!!.onItemChildClickListener = itemChildClickListener
        // Binds load-more paging to this RecyclerView, which calls onLoadMore through
        // loadMoreListener.
        adapter!!.setOnLoadMoreListener(loadMoreListener, binding.rvList)
        binding.ivBack.setOnClickListener(backClickListener)
        binding.layoutRefresh.setOnRefreshListener(refreshListener)
    }
}
