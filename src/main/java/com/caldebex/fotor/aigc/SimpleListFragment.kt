/*
 * Base fragment for list screens that page data from a SimpleListViewModel into a BaseQuickAdapter
 * on a RecyclerView. Pull-to-refresh, the retry button and load-more all call loadData, which asks
 * the view model for data. Results come back through LiveData observers that fill the adapter,
 * stop the refresh spinner and switch the state view. onActivityCreated must run initView before
 * initObserver, because the observers use the adapter and state views set up there.
 */
package com.caldebex.fotor.aigc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.viewmodel.SimpleListViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentCommonSimpleListBinding

abstract class SimpleListFragment<C, VM : SimpleListViewModel<C>, H : BaseViewHolder, A : BaseQuickAdapter<C, H>> : BaseMvvmFragment<VM>() {

    /**
     * When load-more returns nothing and the adapter holds fewer items than this,
     * loadMoreEnd(true) hides the end footer. For example, 2 items gives 2 < 3, so the footer is
     * hidden; 5 items leaves it shown.
     */
    open fun hideNoMoreCount(): Int {
        return 3
    }

    /**
     * Set by loadDataSuccess and never reset; checkListShown reads it together with
     * visibleToUserFlag.
     */
    private var loadDataSuccess = false

    private var visibleToUserFlag = false

    lateinit var mBinding: FragmentCommonSimpleListBinding

    abstract val adapter: A

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentCommonSimpleListBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initObserver()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visibleToUserFlag = isVisibleToUser
        checkListShown()
    }

    /**
     * Reloads after login only if the list is still empty and the fragment is attached, since
     * requireActivity throws when there is no activity.
     */
    override fun loginOk() {
        super.loginOk()
        if (adapter.data.isNullOrEmpty() && null != activity) {
            mViewModel?.loadData(true, requireActivity())
        }
    }

    open fun loadDataSuccess() {
        loadDataSuccess = true
        checkListShown()
    }

    protected open fun listShown() {

    }

    /**
     * listShown can fire more than once: on every successful refresh while visible, and on every
     * visible hint after a success.
     */
    private fun checkListShown() {
        if (loadDataSuccess && visibleToUserFlag) {
            listShown()
        }
    }

    open fun initData() {
        loadData(true)
    }

    /**
     * A refresh first posts true to refreshObserver, which shows the spinner and resets the
     * content state. Load-more skips this step.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            mViewModel?.refreshObserver?.postValue(true)
        }
        mViewModel?.loadData(refresh, requireActivity())
    }

    // View states: 0 = content, 1 = error, 2 = empty
    private fun initObserver() {
        mViewModel?.refreshObserver?.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.isRefreshing = it
            mBinding.stateView.setViewState(0)
        }
        // The error layout appears only when there is no data. Otherwise the existing items stay
        // and only the load-more footer shows the failure.
        mViewModel?.errorObserver?.observe(viewLifecycleOwner) {
            if (it) {
                adapter.loadMoreFail()
                val data: List<C>? = adapter.data
                if (data.isNullOrEmpty()) {
                    mBinding.stateView.setViewState(1)
                }
            }
        }
        mViewModel?.refreshData?.observe(viewLifecycleOwner) {
            // The empty view is attached on the first refresh result, so it appears only after a
            // load has finished.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.message_item_empty, mBinding.recyclerView)
            }
            adapter.setNewData(it)
            mBinding.stateView.setViewState(0)
            loadDataSuccess()
        }
        mViewModel?.moreData?.observe(viewLifecycleOwner) {
            // This clears the spinner even though load-more never set it.
            mBinding.refreshLayout.isRefreshing = false
            if (it.isNullOrEmpty()) {
                adapter.loadMoreEnd(adapter.data.size < hideNoMoreCount())
            } else {
                adapter.addData(it)
                adapter.loadMoreComplete()
            }
        }
    }

    private fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.recyclerView.adapter = adapter
        // Registers the layouts for state 2 (empty) and state 1 (error), which subclasses can
        // override.
        mBinding.stateView.setViewForState(getEmptyStateView(), 2)
        mBinding.stateView.setViewForState(getErrorStateView(), 1)
        mBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        adapter.setOnLoadMoreListener({ loadData(false) }, mBinding.recyclerView)
        // This wiring only works if the error layout contains R.id.retry; if it does not, the safe
        // calls skip it.
        mBinding.stateView.getView(1)
            ?.findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                loadData(true)
            }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    open fun getEmptyStateView(): Int {
        return R.layout.message_item_empty
    }

    open fun getErrorStateView(): Int {
        return R.layout.message_item_error
    }
}
