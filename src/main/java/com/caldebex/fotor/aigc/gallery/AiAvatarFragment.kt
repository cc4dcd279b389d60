/*
 * Shows a paged list of AI avatar gallery items, loading pages through AvatarViewModel into an
 * AiAvatarAdapter inside a refresh layout. Refresh and load-more gestures call initData, and the
 * view model's list LiveData then delivers a pair whose first flag chooses between replacing and
 * appending the adapter data. After each delivery a Timer updates the progress of items still
 * loading every ten seconds. Push messages that carry a task id, and EventBus reload or upload
 * events, cause a detail reload or an in-place update of a row. Errors from the base class end in
 * checkEmpty, which sets the empty view's button to either retry or start avatar creation.
 */
package com.caldebex.fotor.aigc.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotor.aigc.gallery.adapter.AiAvatarAdapter
import com.caldebex.fotor.aigc.gallery.vm.AvatarViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.svg.strings.StringConstants
import com.caldebex.fotorsdk.tools.NotificationHelper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentGalleryAiAvatarBinding
import com.tradplus.ads.AiAvatarUploadedEvent
import com.tradplus.ads.AiGalleryReloadEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.Timer
import java.util.TimerTask

class AiAvatarFragment : BaseMvvmFragment<AvatarViewModel>(), View.OnClickListener {

    lateinit var mAdapter: AiAvatarAdapter
    lateinit var mBinding: FragmentGalleryAiAvatarBinding

    /**
     * Replaced by startLoop and initData and cancelled in onDestroy, so at most one polling Timer
     * is held at a time.
     */
    var timer: Timer? = null

    /**
     * Set on the first pause and never cleared, so every resume after any pause redraws the whole
     * list.
     */
    var leavePage = false

    override fun createViewModel(): AvatarViewModel {
        return ViewModelProvider(this)[AvatarViewModel::class.java]
    }

    /**
     * initView must run before initData and initObserver because both use mAdapter; the EventBus
     * registration here is undone in onDestroy.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initData()
        initObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentGalleryAiAvatarBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MessageHelper.instance.aigcMessageLiveData.removeObservers(this)
        timer?.cancel()
        timer = null
    }

    override fun onPause() {
        super.onPause()
        leavePage = true
    }

    override fun onResume() {
        super.onResume()
        if (leavePage){
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initObserver() {
        // The pair's first value true means a refresh, and its list replaces the adapter data;
        // false means a further page, which is appended, and a null or empty page turns load-more
        // off.
        mViewModel?.avatarListLivedata?.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.finishRefresh()
            if (it.first) {
                mAdapter.setNewData(it.second.list)
            } else {
                if (!it.second.list.isNullOrEmpty()) {
                    mAdapter.addData(it.second.list!!)
                } else {
                    mBinding.refreshLayout.setEnableLoadMore(false)
                }
            }
            //初始化轮询动画
            startLoop()
            checkEmpty()
        }

        // A row is replaced only when the fetched detail isSuccess and its id matches; a detail
        // with an unknown id changes nothing.
        mViewModel?.avatarDetailLiveData?.observe(viewLifecycleOwner) {
            mAdapter.data.forEachIndexed { index, temp ->
                if (it.isSuccess && temp.id == it.id) {
                    mAdapter.setData(index, it)
                }
            }
        }

        // A non-empty taskId triggers a detail fetch, and its result arrives through
        // avatarDetailLiveData above.
        MessageHelper.instance.aigcMessageLiveData.observe(viewLifecycleOwner) {
            val taskId = it.taskId
            if (!taskId.isNullOrEmpty()) {
                mViewModel?.loadAvatarDetail(it.taskId)
            }
        }

        // Also sets load-more, independently of the empty-page check above, so whichever of the
        // two emits last decides.
        mViewModel?.hasNextPage?.observe(viewLifecycleOwner){
            mBinding.refreshLayout.setEnableLoadMore(it)
        }
    }

    private fun initView() {
        mAdapter = AiAvatarAdapter()
        mBinding.rvGallery.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvGallery.adapter = mAdapter
        // Load-more passes false to skip the autoRefresh spinner; pull-to-refresh passes true.
        mBinding.refreshLayout.setOnLoadMoreListener {
            initData(false)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            initData(true)
        }
        mAdapter.bindToRecyclerView(mBinding.rvGallery)
        mAdapter.openPushClistener = this
        // Only finished (isSuccess) items open the detail page and log a "view" event; taps on
        // other items do nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (item.isSuccess) {
                goDetailActivity(item)
                addSaEvent("view")
            }
        }
    }

    /**
     * With showLoading true the refresh layout shows its spinner. The Timer is swapped for a new
     * one with no task scheduled, so progress updates stop until the next list emission calls
     * startLoop.
     */
    private fun initData(showLoading: Boolean = true) {
        if (showLoading) {
            mBinding.refreshLayout.autoRefresh()
        }

        mViewModel?.loadGalleryAvatarData(showLoading)
        timer?.cancel()
        timer = Timer()
    }

    fun startLoop() {
        timer?.cancel()
        timer = Timer().apply {
            // Runs once at once and then every 10_000 ms on the Timer's own thread; each
            // updateProgress call is posted to the main thread through lifecycleScope.
            schedule(object : TimerTask() {
                override fun run() {
                    mAdapter.data?.forEachIndexed { index, item ->
                        if (item.isLoading) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                mAdapter.updateProgress(index)
                            }
                        }
                    }
                }
            }, 0, 10_000)
        }
    }

    private fun goDetailActivity(data: AiAvatarGalleryResp) {
        AiAvatarListPageActivity.launch(requireActivity(), data)
    }

    // Shows the empty view when there is no data, with a retry action if loading failed
    private fun checkEmpty(hasError: Boolean = false) {
        if (mAdapter.data.isNullOrEmpty()) {
            mBinding.llEmptyGallery.visibility = View.VISIBLE
            // On error, load-more also finishes as failed and the button retries initData with the
            // spinner.
            if (hasError) {
                mBinding.refreshLayout.finishLoadMore(false)
                mBinding.tvCreatePhoto.text = getString(R.string.art_cut_fail_tryagain)
                mBinding.tvEmptyDesc.text = getString(R.string.response_error_code_1000)
                mBinding.tvCreatePhoto.setOnClickListener {
                    initData()
                }
            } else {
                mBinding.tvCreatePhoto.text = getString(R.string.aigc_gallery_no_data_generate)
                mBinding.tvEmptyDesc.text = getString(R.string.aigc_gallery_not_data)
                mBinding.tvCreatePhoto.setOnClickListener {
                    // Inside AiGalleryActivity the button opens the route through JumpHelper; in
                    // any other host it starts AIToolAvatorActivity directly.
                    if (isGalleryActivity()) {
                        JumpHelper.jump(requireActivity(), "fotor://AIAvatars")
                    } else {
                        val intent = AIToolAvatorActivity.getIntent(requireActivity())
                        requireActivity().startActivity(intent)
                    }
                }
            }
        } else {
            mBinding.llEmptyGallery.visibility = View.GONE
        }
    }

    fun isGalleryActivity(): Boolean {
        return requireActivity() is AiGalleryActivity
    }

    @Subscriber
    fun refreshGalleryEvent(events: AiGalleryReloadEvent) {
        initData(true)
    }

    @Subscriber
    fun onUploadAiAvatarStatusEvent(event: AiAvatarUploadedEvent) {
        val info = event.info
        // Only a successful upload with info counts: matching rows get status 1 and the three
        // times from info, and each such row is redrawn.
        if (event.isUploaded && info != null) {
            mAdapter.data?.forEachIndexed { index, item ->
                if (item.id == info.id) {
                    item.status = 1
                    item.submitTime = info.submitTime
                    item.createTime = info.createTime
                    item.estimatedTime = info.estimatedTime
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Used as the adapter's openPushClistener; it shows the notification prompt with type 3 and
     * logs the open-push click.
     */
    override fun onClick(v: View?) {
        NotificationHelper.INSTANCE.showNotificationPrompt(requireActivity(), 3)
        addSaEvent(StringConstants.openPushKey)
    }

    /**
     * After login, the list reloads with the spinner.
     */
    override fun loginOk() {
        initData()
    }

    override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
        super.handleError(throwable, callback)
        // An ApiException with an empty code, or any other throwable, gives true and so the retry
        // layout; an ApiException with a code such as "500" gives false and the create-avatar
        // empty view.
        val empty = when (throwable) {
            is ApiException -> throwable.code.length <= 0
            else -> true
        }
        checkEmpty(empty)
        // Both spinners are stopped whatever the error, so the layout never stays in a loading
        // state.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun handleApiExp(apiException: ApiException) {
        // Expired-login codes become a TokenException carrying the request URL and go to
        // handleTokenExp; any other API error shows the plain empty state.
        if (ResponseCodes.isLoginExpired(apiException.code)) {
            val error = TokenException(apiException.code)
            error.httpUrl = apiException.httpUrl
            handleTokenExp(error)
        } else {
            checkEmpty()
        }
    }

    fun addSaEvent(button_position: String) {
        // Returns when detached, because requireActivity would throw. Events are sent only from
        // AiGalleryActivity, using its analyPosition and analyLocation values.
        if (activity == null) return
        if (requireActivity() is AiGalleryActivity) {
            val activity = requireActivity() as AiGalleryActivity
            val map = mapOf(
                "position" to activity.analyPosition,
                "location" to activity.analyLocation,
                "button_position" to button_position
            )
            AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Gallerypage", map)
        }
    }
}
