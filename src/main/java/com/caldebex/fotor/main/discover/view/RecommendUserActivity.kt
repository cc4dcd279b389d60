/*
 * Shows a list of recommended users to follow, either from a list passed in the launching Intent
 * or by asking the view model to load one. Loaded lists and errors arrive through LiveData
 * observers, which stop the refresh spinner and switch the state view between content (0), error
 * (1) and empty (2). Tapping a row records a tracking event, then either asks the view model to
 * follow that user or opens sign-in when no session is open. FollowEvent posts on the EventBus
 * update the matching row. initView has to run before initData, because both the observers and the
 * passed-list path use mAdapter.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.RecommendUserViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.RecommendUserResp
import com.caldebex.fotorsdk.event.FollowEvent
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityRecommendBinding
import com.tradplus.ads.RecommendUsersLoadedEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class RecommendUserActivity: BaseMVVMActivity<RecommendUserViewModel>() {

    val binding: ActivityRecommendBinding by lazy {
        ActivityRecommendBinding.inflate(layoutInflater)
    }

    lateinit var mAdapter: RecommendUserAdapter

    /**
     * Null until initData reads the Intent extra; a null or empty value here chooses the path that
     * loads from the view model.
     */
    var recommendUsers: ArrayList<RecommendUserResp>? = null
        private set

    override fun createViewModel(): RecommendUserViewModel {
        return ViewModelProvider(this).get(RecommendUserViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initData() {
        // Reads the list handed over by start; a missing extra gives null.
        recommendUsers = intent.getParcelableArrayListExtra(PARAMS_DATA)
        mViewModel?.recommendUsersLiveData?.observe(this, Observer { list ->
            showRecommendUsers(list)
            // Checks the list from the Intent, not the observed one, so the loaded event is posted
            // only for screens started with a non-empty list.
            if (!recommendUsers.isNullOrEmpty()) {
                EventBus.getDefault().post(RecommendUsersLoadedEvent(list))
            }
        })
        mViewModel?.errorLiveData?.observe(
            this, Observer {
                binding.swipeRefreshLayout.isRefreshing = false
                // The error state replaces the screen only when no rows are shown, so a failed
                // pull-to-refresh keeps the existing rows visible.
                if (mAdapter.data.isEmpty()) {
                    binding.stateView.viewState = 1
                    binding.stateView.getViewForState(1)
                        ?.findViewById<View>(R.id.no_follow_discover)?.let {
                            it.setOnClickListener {
                                reloadData()
                            }
                        }
                }
            }
        )
        // A missing or empty Intent list triggers a load; otherwise the passed list is shown at
        // once with its own adapter source tag.
        if (recommendUsers.isNullOrEmpty()) {
            reloadData()
        } else {
            mAdapter.source = "following_feature_author"
            showRecommendUsers(recommendUsers)
        }
    }

    private fun initView() {
        binding.toolBar.backBtn.setOnClickListener { onBackPressed() }
        binding.toolBar.titleView.text = getString(R.string.recommend_user_title)

        // Created here so it exists before initData's observers and showRecommendUsers touch it.
        mAdapter = RecommendUserAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val it = mAdapter.data[position]
            SAHelper.getInstance().trackCommunityFollow("follow", SOURCE_RECOMMEND)
            if (Session.isSessionOpend()) {
                // A user without a uid is sent as an empty string.
                mViewModel?.followUser(it.uid ?: "")
            } else {
                LoginHelper.launchSignIn(_this)
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(_this)
            adapter = mAdapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }
    }

    fun reloadData() {
        mViewModel?.loadRecommendUser()
    }

    private fun showRecommendUsers(list: List<RecommendUserResp>?) {
        binding.swipeRefreshLayout.isRefreshing = false
        // A null or empty result shows state 2 with the create-photo button hidden and the
        // empty-list message text.
        if (list.isNullOrEmpty()) {
            binding.stateView.viewState = 2
            binding.stateView.getViewForState(2)?.let {
                val view = it.findViewById<View>(R.id.tv_create_photo)
                view.isVisible = false
                val tvEmpty = it.findViewById<TextView>(R.id.tv_empty_desc)
                tvEmpty?.text = getString(R.string.recommend_user_empty)
            }
        } else {
            binding.stateView.viewState = 0
            mAdapter.setNewData(list)
        }
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun loginCancelNeedClose(): Boolean = false

    @Subscriber
    fun followSuccess(event: FollowEvent) {
        // Scans rows for the event's uid, copies event.flag into follow and redraws only that row.
        // The return leaves followSuccess at the first match, so any later row with the same uid
        // is left unchanged.
        mAdapter.data.forEachIndexed { index, recommendUserResp ->
            if (recommendUserResp?.uid == event.getMessage()) {
                recommendUserResp?.follow = event.flag
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    companion object Launcher {
        private const val SOURCE_RECOMMEND = "feature_author"
        private const val PARAMS_DATA = "data"

        /**
         * Passing no list opens a screen that loads its data from the view model on create.
         */
        fun start(context: Context, list: ArrayList<RecommendUserResp>? = null) {
            Intent(context, RecommendUserActivity::class.java).apply {
                putParcelableArrayListExtra(PARAMS_DATA, list)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
