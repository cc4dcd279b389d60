package com.caldebex.fotor.main.discover

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding
import com.caldebex.fotorsdk.databinding.DiscoverFooterViewBinding
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.ShareDiscoverClickEvent
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWorkDetailBinding
import com.tradplus.ads.k51
import com.tradplus.ads.ow5
import com.tradplus.ads.s56
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

class WorksDetailActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    private var workId: String? = null
    private var worksItem: WorksItem? = null
    val binding: ActivityWorkDetailBinding by lazy {
        ActivityWorkDetailBinding.inflate(layoutInflater)
    }
    val emptyViewBinding: DiscoverEmptyViewBinding by lazy {
        DiscoverEmptyViewBinding.inflate(layoutInflater)
    }
    private val footerBinding: DiscoverFooterViewBinding by lazy {
        DiscoverFooterViewBinding.inflate(layoutInflater)
    }
    private val shareWorksModel by lazy { ShareWorksModel() }

    private var showComment = false
    private var showPrompt = false
    private var onlyScrollToComment = false
    private val isSending = MutableLiveData<Boolean>()

    private var pageIndex = 0
    private var pageTag: String = ""
    private var pageLocation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers playback until the comment list's current layout pass has run, instead of
        // starting it inside onResume.
        binding.commentRecyclerView.post {
            startVideoPlayback(this)
        }
    }

    override fun onDestroy() {
        // The activity unregisters from the shared PlayerManager instance before super.onDestroy,
        // while it is still alive.
        PlayerManager.getInstance().unRegister2(this)
        super.onDestroy()
    }

    fun postScrollDownOneScreen() {
        binding.commentRecyclerView.post {
            scrollDownOneScreen(this)
        }
    }

    /**
     * 删除作品回调
     */
    @Subscriber
    fun onDeleteWorkByUid(deleteWorkNotify: k51) {
        // Every k51 event closes this screen; the event is not checked against the work shown
        // here.
        finish()
    }

    override fun showErrorToast(): Boolean {
        return false
    }

    override fun showLoadingDialog() {
        // The stack trace is logged so each loading indicator can be traced back to its caller.
        LogUtils.d("WorksDetailActivity", "showLoadingDialog() called ${Log.getStackTraceString(Throwable())}")
        // Comment loads get the base blocking dialog; every other load only shows the
        // swipe-refresh spinner.
        if (getMViewModel()?.isCommentLoading() == true) {
            super.showLoadingDialog()
        } else {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun loginOk() {
        super.loginOk()

        //更新头像
        val activeSession = com.caldebex.fotorsdk.account.Session.getActiveSession()
        // With no session or no header URL, the empty string fails to load, so the error() avatar
        // is shown.
        val userPhoto = activeSession?.getUserInfo()?.getProfile()?.getHeaderUrl() ?: ""
        with(Glide.with(this@WorksDetailActivity).load(userPhoto)) {
            placeholder(SkinGlideResUtils.getGlideAvatar())
                .error(SkinGlideResUtils.getGlideAvatar())
                .into(binding.layoutComment.ivAvatar)
        }

        // Reloading after login lets the detail reflect the newly signed-in user.
        refresh()
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Only events with isSelected false replace the held item and rebind the list.
        if (!event.isSelected) {
            worksItem = event.item
            bindItemList()
        }
    }

    /**
     * 分享
     */
    @Subscriber
    fun onShareEvent(event: ShareDiscoverClickEvent) {
        LogUtils.d("onShareEvent() called with: event = $event")
        // Share clicks are broadcast to every subscriber, so only events launched with this page's
        // tag plus "_detail" are handled here.
        if (event.launchBy == pageTag + "_detail") {
            // The share is suspended until the activity is resumed and does not run while paused.
            lifecycleScope.launchWhenResumed {
                //分享也增加一个
                DiscoverAnalyticsManager.getInstance().appFlurryEvent(AnalyticsConstants.UPLOADIMAGE_SHARE_IMPRESSION, FotorFlurryEventTracking.UMENG_VALUE_VIEW_IMAGE)
                addFootPrint { Pair(DiscoverFootBean.TYPE_SHARE, 1) }
                // If workId is null, no share bean is built and the click does nothing.
                val shareBean = workId?.let {
                    WorksShareModel(it,
                        findAlbum { album.orEmpty() },
                        findImage { uri.orEmpty() },
                        findLabelList { labelList.orEmpty().toTypedArray() },
                        findProfile { avatar.orEmpty() },
                        findProfile { uid.orEmpty() },
                        findProfile { nickname.orEmpty() },
                        findTitle { title.orEmpty() },
                        findWork { isGif },
                        findWork { work_url.orEmpty() },
                        findWork { work_url_prefix.orEmpty() },
                        "detail"
                    )
                }
                if (shareBean != null) {
                    shareBean.type = findWork { type }
                    val dataBundle = Bundle()
                    dataBundle.putSerializable("share_data", shareBean)
                    // The copy-link icon is treated as the PF_COPY platform and flagged with
                    // key_share_copy_link.
                    if (event.platform == R.drawable.my_share_selector) {
                        dataBundle.putBoolean("key_share_copy_link", true)
                        event.platform = ShareWindow.PF_COPY
                    }
                    // If source and channel are both 0, shareWithH5 is never called. Either way, a
                    // false result falls back to the SDK share with the H5 hint dialog disabled.
                    if ((event.source == 0 && event.channel == 0) || !shareWorksModel.shareWithH5(
                            this@WorksDetailActivity,
                            BUILD_FLAVOR,
                            event,
                            dataBundle
                        )
                    ) {
                        dataBundle.putBoolean(FullscreenWebShareActivity.KEY_H5_HINT_DIALOG_DISABLED, true)
                        shareWorksModel.shareBySdk(this@WorksDetailActivity, event, dataBundle)
                    }
                }
            }

        }
    }

    @Subscriber
    fun updatePromptDisplay(promptDisplayNotify: s56) {
        Log.d("WorksDetailActivity", "updatePromptDisplay() called with: event = $promptDisplayNotify")
        throw NullPointerException()
    }

    /**
     * Refreshes the shown work five seconds after a transcode event for it arrives.
     */
    @Subscriber
    fun videoTransCodeing(event: ow5) {
        // The check is on the activity type, so another WorksDetailActivity on top also passes;
        // the work id must match the one held here.
        if (ActivityUtils.getTopActivity() is WorksDetailActivity && event.a() == worksItem?.getWork_id()) {
            lifecycleScope.launch {
                // The 5000 ms wait runs in lifecycleScope and is cancelled if the activity is
                // destroyed first.
                delay(5000)
                // If the item has been cleared by then, an empty id is passed.
                WorkUtils.refreshWorkDetail(getWorksItem()?.work_id?:"", this@WorksDetailActivity)
            }
        }
    }

    override fun createViewModel(): WorkDetailViewModel {
        return ViewModelProvider(this@WorksDetailActivity).get(WorkDetailViewModel::class.java)
    }


    companion object {
        fun launch(fragmentActivity: FragmentActivity, workItem: WorksItem?, workId: String? = "",
                   pageLocation: String? = "", enterImageView: View? = null, viewStub: View? = null,
                   commentId: String? = "",repliesId: String? = "", showComment: Boolean = false,showPrompt: Boolean = false,
                   onlyScrollToComment: Boolean =false, subscribedUid: String? = "", defaultTitle: String? = "") {
            // ids is used only for the log line.
            val ids = workItem?.work_id

            LogUtils.d("launch() called with: fragmentActivity = $fragmentActivity, workItem = $ids, workId = $workId, pageLocation = $pageLocation, enterImageView = $enterImageView")
            val intent = Intent(fragmentActivity, WorksDetailActivity::class.java).apply {
                putExtra("extra_work_item", workItem)
                putExtra("extra_work_id", workId)
                putExtra("EXTRA_COMMENT_ID", commentId)
                putExtra("EXTRA_REPLIES_ID", repliesId)
                putExtra("extra_location", pageLocation)

                putExtra("extra_personal_uid", subscribedUid)

                putExtra("extra_show_comment", showComment)
                putExtra("extra_show_prompt", showPrompt)
                putExtra("extra_only_scroll_to_comment",onlyScrollToComment)
                putExtra("defaultTitle", defaultTitle)
            }

            // A null enterImageView gives the default transition, a non-null viewStub shares two
            // views, and otherwise only the image is shared.
            val options = if (enterImageView == null) {
                //使用默认动画
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity).toBundle()
            } else if (viewStub != null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                    androidx.core.util.Pair<View, String>(enterImageView, "detail_transition_name"),
                    androidx.core.util.Pair<View, String>(viewStub, "detail_transition_name_2")).toBundle()

            } else {
                ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                    enterImageView,
                    "detail_transition_name").toBundle()
            }
            fragmentActivity.startActivity(intent, options)
        }
    }
}
