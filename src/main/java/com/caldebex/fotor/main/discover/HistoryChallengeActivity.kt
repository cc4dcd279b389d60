/*
 * Shows the history challenge list as a vertical, paged list. The view model drives the screen
 * through two observed values: a loading flag, and a notifier whose code picks one of three
 * states: full-screen error, load-more failure, or fresh data. Scrolling near the end calls
 * load(true), while the first load and the retry button call load(false). Tapping an item opens
 * its detail screen and, when it has both status and id, records a click event.
 */
package com.caldebex.fotor.main.discover

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.main.discover.viewmodel.HistoryChallengeViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.ActivityHistoryChallengeBinding
import com.tradplus.ads.CustomLoadMoreView

class HistoryChallengeActivity : DiscoverBaseActivity<HistoryChallengeViewModel>() {

    /**
     * Starts this screen with no extras, so the list always comes from the view model.
     */
    companion object LaunchHelper {
        fun start(activity: Activity) {
            val i = Intent(activity, HistoryChallengeActivity::class.java)
            activity.startActivity(i)
        }
    }

    private lateinit var binding: ActivityHistoryChallengeBinding
    private var adapter: ChallengeAdapter? = null

    override fun createViewModel(): HistoryChallengeViewModel =
        ViewModelProvider(this).get(HistoryChallengeViewModel::class.java)

    // Activity显示时是否为浅色模式
    override fun enableLightMode(): Boolean = true

    // 取消初始化Observer的逻辑
    override fun initDefaultObserver() {
        // nothing
    }

    /**
     * The binding must be inflated before initBackButton and initList, because both read the
     * lateinit binding and would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor = Color.TRANSPARENT
        initBackButton()
        initList()
    }

    private fun initList() {
        adapter = ChallengeAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
            // The adapter asks for the next page while 10 items are still left below the visible
            // area, not only at the very end.
            setPreLoadNumber(10)
            setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
            setOnLoadMoreListener({ onLoadMore() }, binding.rvChallenges)
        }

        binding.rvChallenges.run {
            layoutManager = LinearLayoutManager(this@HistoryChallengeActivity, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@HistoryChallengeActivity.adapter
        }
        adapter!!.resetItemDecoration(binding.rvChallenges)
        binding.layoutNetwork.noFollowDiscover.setOnClickListener { onRetryClick(it) }
        // The !! throws if a null value is ever posted to this flag.
        mViewModel?.showLoadingDialog?.observe(this) { show ->
            showLoading(show!!)
        }
        // For example, code 1 shows the network error, code 2 marks the footer as failed, and any
        // other code shows the data, with code 3 also ending load-more.
        mViewModel?.notifierLiveData?.observe(this) { notifier ->
            when (notifier.code) {
                1 -> {
                    // 加载失败, 显示异常UI
                    showNetworkError()
                }
                2 -> {
                    showLoadMoreError()
                }
                else -> {
                    // 正常显示数据, code 3 表示没有更多数据
                    adapter?.setNewData(notifier.data)
                    showContent()
                    if (notifier.code == 3) {
                        // This runs after showContent has called loadMoreComplete, so the footer
                        // ends up in the "no more" state.
                        adapter?.loadMoreEnd()
                    }
                }
            }
        }
        // Observers are registered first, so the result of this first load is not missed.
        mViewModel?.load(false)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A safe cast means a row of any other type does nothing.
        val item = adapter.data[position] as? ChallengeDetailResp
        item?.let {
            ChallengeDetailActivity.start(this, it, launchPosition = "historical_match")
            // The detail screen opens in any case; the click event is only sent when both status
            // and id are present.
            if (it.status != null && it.id != null){
                // 点击统计
                SAHelper.getInstance().trackChallengesListClick(it.statusEventName(), it.id!!)
            }
        }
    }

    private fun onLoadMore() {
        mViewModel?.load(true)
    }

    private fun onRetryClick(view: View) {
        // Retry repeats the first-page load, the same call made from initList.
        mViewModel?.load(false)
    }

    private fun initBackButton() {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        // Ignores fast repeated taps, so back is not triggered twice.
        if (FastClickUtils.safeClick()) {
            onBackPressed()
        }
    }

    private fun showContent() {
        // Content页面显示, 其他的页面都隐藏
        binding.rvChallenges.visibility = View.VISIBLE
        binding.layoutNetwork.root.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        // Resets the footer so that further scrolling can trigger load-more again.
        adapter?.loadMoreComplete()
    }

    private fun showNetworkError() {
        // 网络异常, 只显示中间的网络异常
        binding.layoutNetwork.root.visibility = View.VISIBLE
        // INVISIBLE keeps the list's layout space while the error is shown.
        binding.rvChallenges.visibility = View.INVISIBLE
        binding.layoutLoading.root.visibility = View.GONE
    }

    private fun showLoadMoreError() {
        binding.rvChallenges.visibility = View.VISIBLE
        binding.layoutNetwork.root.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        // The list stays visible; only the footer changes to its failed state.
        adapter?.loadMoreFail()
    }

    private fun showLoading(show: Boolean) {
        binding.layoutLoading.root.run {
            // 透明背景, 底下的内容保持可见
            setBackgroundColor(Color.TRANSPARENT)
        }
        binding.layoutLoading.root.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            // loading显示时，网络异常View一定是消失的，而内容部分则保持原有的状态
            binding.layoutNetwork.root.visibility = View.GONE
        }
    }
}
