/*
 * Shows a paged list of either withdrawal or transaction records, chosen by the "recore_type"
 * argument, inside a state view with content, error, empty and loading states. The first onResume
 * calls refresh, and the adapter's load-more listener calls loadData; both ask the view model for
 * the matching list. The view model's withDrawLiveData returns (success, data) pairs, which
 * initData applies to the adapter and state view. Tapping an item logs an analytics event and
 * opens the detail screen. Errors show a retry page only while the list is empty.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.main.discover.viewmodel.WithDrawViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.WithDrawResp
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentWithdrawBinding
import com.tradplus.ads.AnalyticsHub

// 和操作流水页, 布局基本一致
open class BaseWithDrawFragment : BaseMvvmFragment<WithDrawViewModel>() {

	val binding: FragmentWithdrawBinding by lazy { FragmentWithdrawBinding.inflate(layoutInflater) }

	val listAdapter : WithDrawListAdapter by lazy {
		WithDrawListAdapter().also {
			// Transaction records hide the type column in the adapter.
			it.hideType = isTransactionRecord()
			it.setOnItemClickListener { adapter, view, position ->
				val data = getAdapter().data[position] as? WithDrawResp
				AnalyticsHub.dispatchEvent(
					"fotor_mobile\$show\$community_fc_record_detail",
					mapOf("page_type" to "withdrawal")
				)
				WithDrawDetailActivity.launch(requireActivity(),data)
			}
		}
	}

	var dataLoaded = false

	open fun getAdapter() : BaseQuickAdapter<*, *> = listAdapter

	override fun createViewModel(): WithDrawViewModel = ViewModelProvider(this).get(WithDrawViewModel::class.java)

	/**
	 * Only the first onResume triggers a refresh, so later resumes keep the loaded list.
	 */
	private var needsRefresh = true

	override fun showLoadingDialog() {}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		if (needsRefresh) {
			refresh()
			needsRefresh = false
		}
		Log.d(tag, "onResume() called this=$this type=${arguments?.getString("recore_type")}")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
		initData()
	}

	fun refresh() {
		loadData(true)
	}

	fun isTransactionRecord(): Boolean {
		val type = arguments?.getString("recore_type")
		// Any type other than "record_transaction", including a missing argument, is treated as a
		// withdrawal list.
		return type == "record_transaction"
	}

	private fun initView() {
		// 修改加载状态页的背景色
		binding.stateView.getView(3)?.findViewById<View>(R.id.loadingRootView)
			?.setBackgroundColor(Color.WHITE)

		binding.recyclerView.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = this@BaseWithDrawFragment.getAdapter()
		}

		getAdapter().setOnLoadMoreListener {
			// Load-more calls loadData with isRefresh false, so the view model fetches the next
			// page.
			loadData()
		}
	}

	open fun initData() {
		mViewModel?.withDrawLiveData?.observe(viewLifecycleOwner) {
			// A true flag with data replaces the list and shows the content state, while false
			// appends the page. An empty page shows the empty state only when the flag is true.
			val success = it.first
			val data = it.second

			dataLoaded = true

			(activity as? WithDrawActivity)?.finishRefresh()
			if (data.isEmpty()) {
				// 提现页面数据小于一页的时候显示
				listAdapter.loadMoreEnd(listAdapter.data.size < 20)
				// 显示空页面
				if (success) {
					binding.stateView.setViewState(2)
					val emptyStateView = binding.stateView.getView(2)
					if (isTransactionRecord()) {
						showTransactionEmpty(emptyStateView)
					}else{
						showWithdrawEmptyDesc(emptyStateView)
					}
				}
			} else {
				if (success) {
					listAdapter.setNewData(data)
					binding.stateView.setViewState(0)
				} else {
					listAdapter.addData(data)
				}
				listAdapter.loadMoreComplete()
			}
		}
	}

	private fun showWithdrawEmptyDesc(errView: View?) {
		if (errView != null) {
			val linkText = getString(R.string.with_draw_link)

			errView.findViewById<View>(R.id.tv_create_photo)?.visibility = View.GONE
			val text = getString(R.string.withdraw_empty) + getString(R.string.full_stop) + getString(
				R.string.withdraw_empty_tips2, getString(R.string.fotor_coins), linkText
			)
			val ss = SpannableString(text)
			// When the link text is not found in the sentence, the text is shown without a link.
			val start = ss.indexOf(linkText)

			if (start > -1) {// 加链接处理
				ss.setSpan(
					URLSpan("https://community.photoapp.example/p/" + Session.getAllUid()),
					start,
					start + linkText.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}

			val emptyDesc = errView.findViewById<TextView>(R.id.tv_empty_desc)
			val emptyIcon = errView.findViewById<ImageView>(R.id.emptyIcon)
			emptyDesc.text = ss
			emptyDesc.movementMethod = LinkMovementMethod.getInstance()

			// Posting the calculation waits until the views have been measured, because their
			// heights are 0 before layout. With a 1200px state view, a 100px description, a 300px
			// icon and dp(12)=36, the top margin is (1200-100-300-36)/2 = 382.
			errView.post {
				// 动态计算控件间的topMargin
				val params = errView.layoutParams as ViewGroup.MarginLayoutParams
				// stateView的高度 - emptyDesc的高度 - emptyIcon的高度 - 附加的12这间隔
				val top = (binding.stateView.height - emptyDesc.height - emptyIcon.height - dp(12f)) / 2
				params.topMargin = top
				errView.layoutParams = params
			}
		}
	}

	fun showTransactionEmpty(errView: View?){
		if (errView != null) {
			errView.findViewById<View>(R.id.tv_create_photo)?.visibility = View.GONE
			val text = com.caldebex.fotorsdk.utils.getString(R.string.transcation_record_empty)
			val emptyDesc = errView.findViewById<TextView>(R.id.tv_empty_desc)
			emptyDesc.text = text
			val params = errView.layoutParams as FrameLayout.LayoutParams
			// The transaction empty page uses a fixed 200dp top margin instead of the measured
			// centring.
			params.topMargin = dp(200f)
			errView.layoutParams = params
		}

	}

	open fun loadData(isRefresh: Boolean = false) {
		if (isTransactionRecord()){
			mViewModel?.loadTranscationList(isRefresh)
		}else{
			mViewModel?.loadWithDrawList(isRefresh)
		}
	}

	companion object{
		/**
		 * "recore_withdraw" gives this class and any other value gives TranscationListFragment,
		 * and both store the type under "recore_type" for isTransactionRecord.
		 */
		fun createFragment(recordType: String) : BaseWithDrawFragment{
			return if (recordType == "recore_withdraw") {
				BaseWithDrawFragment().apply {
					arguments = bundleOf().apply {
						putString("recore_type", recordType)
					}
				}
			} else {
				TranscationListFragment().apply {
					arguments = bundleOf().apply {
						putString("recore_type", recordType)
					}
				}
			}
		}
	}

	override fun handleError(throwable: Throwable, ww: (() -> Unit)?) {
		super.handleError(throwable, ww)
		// When items are already shown, an error leaves them in place and only the base handling
		// runs.
		if(getAdapter().data.isEmpty()){
			binding.stateView.setViewState(1)
			val errView = binding.stateView.getView(1)
			errView?.findViewById<TextView>(R.id.text_err)?.setTextColor(resources.getColor(R.color.discover_net_err_desc_light))
			errView?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener {
				// 异常情况的重试事件处理
				binding.stateView.setViewState(3)
				refresh()
			}
		}
	}

	private val tag = "WithDrawFragment"
}
