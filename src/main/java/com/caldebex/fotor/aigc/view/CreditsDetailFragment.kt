/*
 * Shows the credits history as a list built on SimpleListFragment, in a mode (consumed when true)
 * read from the type_resume argument that newInstance stores. initData pushes the mode to both the
 * view model and CreditsDetailAdapter. In consumed mode a hint header sits above the list, and
 * tapping a row asks the view model for that entry's task. The answer arrives through
 * queryTaskLiveData, whose observer opens the gallery preview, shows a task-deleted dialog, or
 * toasts a failure.
 */
package com.caldebex.fotor.aigc.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.SimpleListFragment
import com.caldebex.fotor.aigc.model.CreditDetailItem
import com.caldebex.fotor.aigc.viewmodel.CreditsDetailViewModel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.dialog.RemindDialog
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutCreditsDetailHintBinding
import com.kennyc.view.MultiStateView
import com.tradplus.ads.CustomLoadMoreView

class CreditsDetailFragment :
    SimpleListFragment<CreditDetailItem, CreditsDetailViewModel, BaseViewHolder, CreditsDetailAdapter>() {
    /**
     * Assigned in onActivityCreated; the adapter getter reads it, so any access before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CreditsDetailAdapter
    /**
     * Set only in consumed mode, so null means no hint header exists.
     */
    private var hintBinding: LayoutCreditsDetailHintBinding? = null

    /**
     * Registered only in consumed mode; FastClickUtils drops rapid repeat taps, and the query
     * result comes back through queryTaskLiveData.
     */
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        if (FastClickUtils.isFastClick()) return@OnItemClickListener
        val itemData = adapter.data[position] as CreditDetailItem
        mViewModel?.queryTaskDetail(itemData.taskId)
    }

    override fun createViewModel(): CreditsDetailViewModel =
        ViewModelProvider(this).get(CreditsDetailViewModel::class.java)

    override val adapter: CreditsDetailAdapter
        get() = mAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Created before super.onActivityCreated so mAdapter is already initialized for any
        // adapter access during the base class's setup.
        mAdapter = CreditsDetailAdapter().also {
            it.setLoadMoreView(CustomLoadMoreView())
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val typeResume = arguments?.getBoolean(type_resume, false) ?: false
        if (typeResume) {
            // Inflated against the root only for its layout params, not attached, then added to
            // the root explicitly.
            val hintBinding = LayoutCreditsDetailHintBinding.inflate(
                inflater, mBinding.root as ViewGroup, false
            ).also { this.hintBinding = it }
            mBinding.root.addView(hintBinding.root)
            // Push the list below the hint header once the header has been measured.
            hintBinding.root.post {
                (mBinding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams)
                    .also { it.topMargin = hintBinding.root.height }
                    .let { mBinding.refreshLayout.layoutParams = it }
            }
        }
        return view
    }

    override fun loadDataSuccess() {
        super.loadDataSuccess()
        // Hint content stays hidden until a load succeeds; in returned mode hintBinding is null
        // and this does nothing.
        hintBinding?.topHintContentView?.visibility = View.VISIBLE
    }

    override fun initData() {
        val typeResume = arguments?.getBoolean(type_resume, false) ?: false
        // The view model's flag is set before super.initData so the base initialization already
        // sees the chosen mode.
        mViewModel?.isResume = typeResume
        super.initData()
        adapter.typeResume = typeResume
        mBinding.stateView.getView(MultiStateView.VIEW_STATE_EMPTY)?.let {
            val emptyIcon = it.findViewById<ImageView>(R.id.empty_icon)
            emptyIcon?.setImageResource(R.drawable.ic_create_details_empty)
        }
        if (typeResume) {
            adapter.setOnItemClickListener(itemClickListener)
        }
    }

    override fun initDefaultObserver() {
        super.initDefaultObserver()
        // Only the first detail decides the outcome: a null or empty list toasts a failure, and a
        // first item with an empty taskId counts as deleted. Otherwise the whole list goes to the
        // preview, e.g. two details whose first has a taskId open both.
        mViewModel?.queryTaskLiveData?.observe(this) { details ->
            val detail = details?.firstOrNull() ?: run {
                ToastUtils2.showShortFormatted(getString(R.string.work_report_failed))
                return@observe
            }
            if (!detail.taskId.isNullOrEmpty()) {
                details?.let { toPreview(it) }
            } else {
                showTaskDeletedDialog()
            }
        }
    }

    private fun showTaskDeletedDialog() {
        RemindDialog().setTitle(getString(R.string.hint_dialog_title))
            .setIconRes(0)
            .setTopPaddingDp(16f)
            .setBottomPaddingDp(16f)
            .setContent(getString(R.string.credits_detail_task_deleted))
            .setShowClose(false)
            .setActiveText(getString(R.string.fotor_got_it))
            .showSafely((activity as FragmentActivity).supportFragmentManager, null)
    }

    private fun toPreview(list: List<AiGeneratorCreativeDetail>) {
        activity?.let {
            // The list is copied into an ArrayList for the launcher, and nothing launches if the
            // fragment has no activity.
            AiGalleryPreviewActivity.launcher.launch(
                it,
                0,
                ArrayList(list),
                1122,
                false
            )
        }
    }

    companion object {
        const val type_resume = "type_resume"

        /**
         * Stores the mode under type_resume, which onCreateView and initData both read with false
         * as the default.
         */
        fun newInstance(isType: Boolean): CreditsDetailFragment {
            return CreditsDetailFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean(type_resume, isType)
                }
            }
        }
    }
}
