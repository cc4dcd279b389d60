/*
 * A base fragment that shows one paged list from a view model and switches among the list, empty,
 * error and loading panels. Its setup order matters: onAttach registers with the event bus,
 * onViewCreated runs onPreInit, then initView (which needs the subclass adapter), then
 * initViewModel, which reads the arguments and observes the view model's LiveData. onResume starts
 * a load. Event-bus events set a load-more lock or force a reload. The flags isResumed and
 * isLoadMoreLocked are shared between the lifecycle callbacks, the subscribers and the load-more
 * listener.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.main.discover.viewmodel.BasePersonalListViewModel
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.event.BooleanValueEvent
import com.caldebex.fotorsdk.event.PersonalListEvent
import com.caldebex.fotorsdk.event.PersonalRefreshEvent
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentPersonalListBinding
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

abstract class BasePersonalListFragment<T, VM : BasePersonalListViewModel<T>> : BaseMvvmFragment<VM>() {
    /**
     * Null until a subclass calls setAdapter from initListView.
     */
    @JvmField protected var adapter: BaseQuickAdapter<T, *>? = null
    /**
     * True from onResume until onPause. The refresh subscriber uses it to decide whether to reload
     * at once.
     */
    private var isResumed = false
    /**
     * Set from BooleanValueEvent. While true, a load-more request is ended instead of sent to the
     * view model.
     */
    private var isLoadMoreLocked = false
    private var progressDialog: FotorProgressDialog? = null

    /**
     * Created on first access and kept for the fragment instance, so every onCreateView returns
     * the same root.
     */
    private val bindingLazy by lazy {
        createBinding()
    }

    protected open fun createBinding(): FragmentPersonalListBinding {
        return FragmentPersonalListBinding.inflate(layoutInflater)
    }

    protected val binding: FragmentPersonalListBinding get() = bindingLazy

    open fun getCreatePhotoText(): String? = getString(R.string.aigc_gallery_no_data_generate)

    open fun getEmptyDescText(): String? = getString(R.string.aigc_gallery_not_data)

    protected open fun onPreInit() {}
    abstract fun initListView()
    open fun canLoadMore(): Boolean = false

    /**
     * Returns early when FastClickUtils.isFastClick() reports true. Otherwise it reloads from the
     * start, without the load-more flag.
     */
    private val refreshClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick()) return@OnClickListener
        mViewModel?.loadData()
    }

    private val createPhotoClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick()) return@OnClickListener
        onCreatePhotoClicked()
    }

    protected open fun onCreatePhotoClicked() {}

    protected open fun shouldShowCreatePhoto(): Boolean = false

    protected open fun initView() {
        setupRecyclerView()
    }

    protected open fun initViewModel() {
        // A missing or non-Int groupId becomes 0, and a uid that is not a String becomes null.
        mViewModel?.setOrigin(arguments?.get("groupId") as? Int ?: 0)
        mViewModel?.setUserId(arguments?.get("uid") as? String)

        mViewModel?.notifierLiveData?.observe(viewLifecycleOwner) {
            // Code 1 sets the data but shows the empty panel, 4 shows the error panel, and 3 marks
            // load-more failed. Every other code shows content.
            when (it.code) {
                1 -> {
                    setListData(it.data)
                    showEmptyState()
                }
                4 -> showErrorState()
                3 -> getAdapter()?.loadMoreFail()
                else -> {
                    // For codes other than 1, 3 and 4, data must be non-null, because this log
                    // line dereferences it with !!.
                    Log.e(javaClass.simpleName, "initViewModel: ${it.data!!.size}")
                    setListData(it.data)
                    showContentState()
                    if (it.code == 2) {
                        // Tests the adapter's total size after setNewData. For example, 7 items
                        // passes true and 25 items passes false.
                        getAdapter()?.loadMoreEnd((getAdapter()?.data?.size ?: 0) < 10)
                    }
                }
            }
        }
        // Each removed index is notified separately, in the order of the list.
        mViewModel?.removedIndexesLiveData?.observe(viewLifecycleOwner) {
            it.forEach {
                getAdapter()?.notifyItemRemoved(it)
            }
        }
        mViewModel?.positionLiveData?.observe(viewLifecycleOwner) {
            getAdapter()?.notifyItemInserted(it)
        }
        mViewModel?.itemChangedLiveData?.observe(viewLifecycleOwner) {
            getAdapter()?.notifyItemChanged(it)
        }
        // The pair holds a position and the full list. The whole list is replaced first, then only
        // that position is notified.
        mViewModel?.itemSetLiveData?.observe(viewLifecycleOwner) {
            setListData(it.second)
            getAdapter()?.notifyItemChanged(it.first)
        }
        // Only true shows the loading panel. A false value changes nothing here, and the other
        // state methods hide the panel.
        mViewModel?.showLoadingDialog?.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            }
        }
    }

    protected open fun setListData(list: List<T>?) {
        adapter?.setNewData(list)
        // The video check on the list runs only while the fragment is user-visible.
        if (isUserVisible) {
            checkVideoInFragment(binding.rvList)
        }
    }

    protected fun getAdapter(): BaseQuickAdapter<T, *>? {
        return adapter
    }

    protected fun setAdapter(adapter: BaseQuickAdapter<T, *>?) {
        this.adapter = adapter
    }

    open fun onUserVisibleChanged(isVisibleToUser: Boolean) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach, so the subscribers below receive events only while
        // the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(javaClass.simpleName, "onDestroyView: $this")
    }

    override fun onDetach() {
        super.onDetach()
        // Closes any open progress dialog before the fragment leaves its activity.
        dismissProgressDialog()
        EventBus.getDefault().unregister(this)
        Log.d(javaClass.simpleName, "onDetach: $this")
    }

    @Subscriber
    fun onLoadMoreLockEvent(event: BooleanValueEvent) {
        setLoadMoreLocked(event.value)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    @Subscriber
    fun onPersonalRefreshEvent(event: PersonalRefreshEvent) {
        // Always clears the loaded state. When not resumed, the reload waits for the next
        // onResume.
        mViewModel?.resetHasLoaded()
        if (isResumed) {
            mViewModel?.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Runs a fresh load on every resume, not only the first.
        mViewModel?.loadData()
        Log.d(javaClass.simpleName, "onResume: ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onPreInit runs before any view setup. initViewModel comes last, so the adapter exists
        // before observers can deliver data.
        onPreInit()
        initView()
        initViewModel()
    }

    private fun setupRecyclerView() {
        // Disable item change animations.
        (binding.rvList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // initListView() must call setAdapter() before this point, because the next line
        // dereferences the adapter with !! and throws if it is still null.
        initListView()
        // A load-more request calls loadData(true) unless the lock is set, in which case it ends
        // load-more at once.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            if (isLoadMoreLocked) {
                adapter?.loadMoreEnd()
                return@RequestLoadMoreListener
            }
            mViewModel?.loadData(true)
        }, binding.rvList)
    }

    private fun setLoadMoreLocked(isLocked: Boolean) {
        isLoadMoreLocked = isLocked
    }

    protected open fun showEmptyState() {
        binding.layoutEmpty.tvEmptyDesc.text = getEmptyDescText()
        if (mViewModel?.isActiveUser() == true && shouldShowCreatePhoto()) {
            // The create button is shown only for an active user, when the subclass opts in and
            // the text is non-empty.
            binding.layoutEmpty.tvCreatePhoto.visibility = if (getCreatePhotoText().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.layoutEmpty.tvCreatePhoto.text = getCreatePhotoText()
        } else {
            binding.layoutEmpty.tvCreatePhoto.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden.
        binding.layoutEmpty.tvCreatePhoto.setOnClickListener(createPhotoClickListener)
        binding.svEmptyLayout.visibility = View.VISIBLE
        // INVISIBLE hides the list but keeps its layout space, unlike the GONE used for the other
        // panels.
        binding.rvList.visibility = View.INVISIBLE
        binding.svErrorLayout.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
    }

    protected open fun showErrorState() {
        binding.layoutLoading.root.visibility = View.GONE
        binding.svErrorLayout.visibility = View.VISIBLE
        binding.svEmptyLayout.visibility = View.GONE
        binding.rvList.visibility = View.INVISIBLE
        // The retry view reuses the click-guarded refresh listener.
        binding.layoutNetError.noFollowDiscover.setOnClickListener(refreshClickListener)
    }

    protected open fun showLoading() {
        binding.rvList.visibility = View.INVISIBLE
        // A transparent background keeps the content behind the loading panel visible.
        binding.layoutLoading.root.setBackgroundColor(Color.TRANSPARENT)
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.svErrorLayout.visibility = View.GONE
        binding.svEmptyLayout.visibility = View.GONE
    }

    protected open fun showContentState() {
        binding.rvList.visibility = View.VISIBLE
        binding.svEmptyLayout.visibility = View.GONE
        binding.svErrorLayout.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
    }

    protected fun postEventBusEvent() {
        EventBus.getDefault().post(PersonalListEvent())
    }

    protected fun showProgressDialog() {
        // Any earlier dialog is closed first, so only one dialog is tracked and shown at a time.
        dismissProgressDialog()
        progressDialog = FotorProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    protected fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field lets showProgressDialog and onDetach call this method more than once
        // without harm.
        progressDialog = null
    }
}
