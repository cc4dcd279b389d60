/*
 * Shows a paged list of AIGC activities with pull-to-refresh and load-more, logs analytics events,
 * and opens each tapped item's scheme through JumpHelper. onCreate inflates the binding, wires the
 * views and adapter in initView, then initData starts observing the view model's activities and
 * fires the first refresh. refresh and loadMore both call loadData, whose flag chooses replace or
 * append. The observer and handleError then settle the spinner, the state view and the load-more
 * footer.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AigcActivityViewModel
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAigcActivityBinding
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.AnalyticsHub

class AigcActivityAct : BaseMVVMActivity<AigcActivityViewModel>() {
    lateinit var mBinding: ActivityAigcActivityBinding
    lateinit var mAdapter: AigcActivityAdapter
    override fun createViewModel(): AigcActivityViewModel {
        return ViewModelProvider(this)[AigcActivityViewModel::class.java]
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAigcActivityBinding.inflate(this.layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    /**
     * button_position defaults to an empty string, but an explicit null is passed into the event
     * map unchanged.
     */
    fun addSaEvent(actionType: String, button_position: String? = "") {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AIGC_activity",
            mapOf("action_type" to actionType, "button_position" to button_position)
        )
    }

    private fun initData() {
        mViewModel?.activitiesLiveData?.observe(this) {
            // A true first element means a refresh, so the page replaces the list; otherwise only
            // non-null data is appended.
            if (it.first) {
                mAdapter.setNewData(it.second)
            } else {
                it.second?.let { data ->
                    mAdapter.addData(data)
                }
            }
            mBinding.refreshLayout.isRefreshing = false
            // The state is judged on the whole adapter list after the update, not on the page just
            // received.
            if (mAdapter.data.isEmpty()) {
                mBinding.stateView.setViewState(2)
            } else {
                mBinding.stateView.setViewState(0)
                mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // data.size counts all loaded rows, not the new page. Example: pages of 20 then 5 give
            // 25 rows and a non-empty page, so loadMoreComplete runs; the next empty page ends
            // loading. A single page of 3 gives loadMoreEnd(true).
            if (mAdapter.data.size < 20 || it.second.isNullOrEmpty()) {
                mAdapter.loadMoreEnd(mAdapter.data.size < 4)
            } else {
                mAdapter.loadMoreComplete()
            }
        }
        refresh()
    }

    private fun initView() {
        mAdapter = AigcActivityAdapter()
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mBinding.toolbar.backBtn.setOnClickListener {
            this.onBackPressed()
        }
        addSaEvent("show")
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.titleView.text = getString(R.string.aigc_activity_title)
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            addSaEvent("click", "item_${item.id}")
            var scheme = item.scheme ?: ""
            if (scheme.startsWith("fotor://webview")) {
                scheme = Uri.parse(scheme).buildUpon().appendQueryParameter("title", item.type)
                    .build().toString()
            }
            JumpHelper.jump(this, scheme)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, mBinding.recycler)
        // States 1, 2 and 3 get transparent backgrounds once here; later state switches reuse
        // these views.
        mBinding.stateView.getView(1)?.setBackgroundColor(Color.TRANSPARENT)
        mBinding.stateView.getView(3)?.setBackgroundColor(Color.TRANSPARENT)
        mBinding.stateView.getView(2)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun refresh() {
        mViewModel?.loadData(true)
    }

    fun loadMore() {
        mViewModel?.loadData(false)
    }

    /**
     * With no rows, state 1 is shown and its no_follow_discover button retries through refresh;
     * with rows, only the load-more footer is marked failed.
     */
    override fun handleError(throwable: Throwable, retry: (() -> Unit)?) {
        super.handleError(throwable, retry)
        mBinding.refreshLayout.isRefreshing = false
        if (mAdapter.data.isEmpty()) {
            mBinding.stateView.setViewState(1)
            // The click listener is set again on each error, replacing the previous one.
            mBinding.stateView.getView(1)
                ?.findViewById<Button>(R.id.no_follow_discover)?.setOnClickListener {
                    refresh()
                }
        } else {
            mAdapter.loadMoreFail()
        }
    }

    override fun handleApiExp(apiException: ApiException) {
        super.handleApiExp(apiException)
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AigcActivityAct::class.java)
            context.startActivity(intent)
        }
    }

}
