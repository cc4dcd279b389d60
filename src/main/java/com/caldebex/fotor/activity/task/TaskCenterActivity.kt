/*
 * Runs the task center screen, which shows the credit balance, a seven-day sign-in strip in the
 * list header and a paged list of reward tasks loaded through TaskCenterViewModel. onCreate sets
 * the binding, then initData registers the subscription listener, the EventBus subscriber and the
 * session receiver and starts the first load, initView wires the views, and observeViewModel binds
 * LiveData to the UI. Session changes, subscription changes, tourist refreshes, completed tasks
 * and email binding all lead to loadData. A task click branches on the task kind, records the task
 * in shared companion fields, and may defer a completion check to onResume. onDestroy removes
 * every listener that initData registered.
 */
package com.caldebex.fotor.activity.task

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE
import androidx.media.session.gGCw.uHiSPLZpjGp
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.dialog.CommonCenterDialog
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.dialog.ConfirmDialogListener
import com.caldebex.fotorsdk.dialog.OneBtnWithCoverDialog
import com.caldebex.fotorsdk.event.BindEmailSuccessEvent
import com.caldebex.fotorsdk.event.GuideCountEvent
import com.caldebex.fotorsdk.event.RefreshTouristInfoEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.tools.NotificationPreferences
import com.caldebex.fotorsdk.tools.PushNotificationManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.TradPlusUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AiTextImgStyleHelpDialog
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTaskCenterBinding
import com.caldebex.photoeffectstudio.databinding.HeaderTaskCenterListBinding
import com.google.gson.Gson
import com.tradplus.ads.TaskCompletedEvent
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.KeyHighlighter
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.TaskCenterEnterEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.ArrayList
import java.util.Locale

/**
 * As a SubscribeManager.StateListener, the activity reloads tasks and redraws the pro banner
 * through onSubscribeStateChanged whenever the subscription state changes.
 */
class TaskCenterActivity : BaseMVVMActivity<TaskCenterViewModel>(), SubscribeManager.StateListener {

    /**
     * Tag for the reward-ad callback logs in onTaskItemClicked.
     */
    private val logTag = TaskCenterActivity::class.java.canonicalName

    private var taskAdapter = TaskAdapter()
    /**
     * Kept as text for the credits help dialog; the activityList observer overwrites it with the
     * unitNumber of the last listed activity that has a "credits" reward.
     */
    private var creditsReward: String = "30"

    private var signDayAdapter = SignDayAdapter()
    /**
     * initData replaces this starting value with a label taken from the FROM extra, and the label
     * is sent with AnalyticsHub.reportTaskCenterShow.
     */
    private var entrance = ZCgDDjTnE.OPcAsegcHUZjfV

    /**
     * True only from a pull-to-refresh until the next finishRefresh, and it decides whether
     * finishRefresh stops the spinner or ends a load-more.
     */
    private var isRefreshing:Boolean = false

    /**
     * Set when the user is sent to grant notification permission; onResume consumes it once and
     * then retries the message-permission task.
     */
    private var shouldRefreshOnResume: Boolean = false

    /**
     * Filled from GuideCountEvent; it is shown in the rule dialog text and controls whether
     * btnRule is visible.
     */
    private var freeSaveCount = 0

    /**
     * Holds a deferred check set after a Discord jump; the next onResume runs it once and clears
     * it, so the check happens after the user returns.
     */
    private var pendingDiscordCheck: Runnable? = null

    /**
     * Only session change types 0 and 1 reload the data and the pro UI; any other type is ignored.
     * It is registered in initData and unregistered in onDestroy.
     */
    private val sessionReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, type: Int) {
            when (type) {
                0, 1 -> {
                    loadData()
                    refreshProUi()
                }
            }
        }
    }

    /**
     * The companion fields are static, so they outlive this activity instance and other classes
     * can read them; they hold the type, scheme and activity id of the last task the user started.
     */
    companion object {
        var currentTaskType: String = ""
        var currentScheme: String = ""
        var currentActivityId: String = ""

        /**
         * Other screens use this to open the task center; initData maps FROM values 1, 2 and 3 to
         * entrance labels, and any other value gives an empty label.
         */
        fun createIntent(context: Activity, from: Int): Intent {
            val intent = Intent(context, TaskCenterActivity::class.java)
            intent.putExtra("FROM", from)
            return intent
        }

        fun start(activity: Activity, from: Int) {
            activity.startActivity(createIntent(activity, from))
        }
    }

    /**
     * Guest-account refreshes reload the tasks and the pro banner the same way a session change
     * does.
     */
    @Subscriber
    fun onRefreshTouristInfoEvent(event: RefreshTouristInfoEvent) {
        loadData()
        refreshProUi()
    }

    /**
     * A reload happens only once the list holds tasks, though the event's getActivityId() is called every
     * time.
     */
    @Subscriber
    fun OnTaskCenterEvent(taskCenterEvent: TaskCompletedEvent) {
        taskCenterEvent.getActivityId()
        if (taskAdapter.data.isEmpty()) {
            return
        }
        loadData()
    }

    private lateinit var binding: ActivityTaskCenterBinding
    private lateinit var headerBinding: HeaderTaskCenterListBinding

    /**
     * The view model is scoped to this activity through ViewModelProvider(this), so every observer
     * and call in this class shares one instance.
     */
    override fun createViewModel(): TaskCenterViewModel {
        return ViewModelProvider(this).get(TaskCenterViewModel::class.java)
    }

    fun isStatusBar(): Boolean {
        return false
    }

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * Pushes the title row down by the top inset, because needOffsetStatusBar returns false and
     * the base class therefore adds no offset of its own.
     */
    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        binding.rltTitleParent.updateLayoutParams <ViewGroup.MarginLayoutParams> {
            topMargin = insetsRect.top
        }
        return true
    }

    /**
     * The binding has to be set before initData, because initData already uses multiStateView.
     * Results from the first load can arrive before observeViewModel runs; LiveData still hands
     * the latest value to observers once they become active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ColorUtils.getColor(R.color.close_101011)
        binding = ActivityTaskCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()

        observeViewModel()
        EventBus.getDefault().post(TaskCenterEnterEvent())
    }

    /**
     * Results are passed on to LoginOrBindGuideHelper, so login and bind flows started from here
     * (for example the bind-email task) can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, _this)
    }

    /**
     * Reloads 2000 ms after an email is bound. The coroutine runs in lifecycleScope, so it is
     * cancelled if the activity is destroyed before the delay ends.
     */
    @Subscriber
    fun onBindEmailSuccessEvent(event: BindEmailSuccessEvent) {
        lifecycleScope.launch {
            delay(2000)
            loadData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        sessionReceiver.unRegister(this)
        SubscribeManager.getInstance().removeStateListener(this)
    }

    /**
     * The pending Discord check runs before TaskHelper's state is reset. The notification flag is
     * cleared even if notifications are still off, so the next resume does not retry.
     */
    override fun onResume() {
        super.onResume()
        runPendingTask()
        TaskHelper.resetTaskCenterState()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            if (NotificationPreferences.INSTANCE.areNotificationsEnabled2(this)) {
                TaskHelper.retryPendingTask("fotor_app_message_permission")
            }
        }
    }

    /**
     * Example: FROM = 2 gives entrance "task_popup"; a missing extra defaults to 0 and gives "".
     */
    private fun initData() {
        val from = intent.getIntExtra("FROM", 0)
        entrance = when (from) {
            1 -> "index_left_sidebar"
            2 -> "task_popup"
            3 -> "index_top_entrance"
            else -> ""
        }

        SubscribeManager.getInstance().addStateListener(this)
        EventBus.getDefault().register(this)
        // State 3 is shown whenever a load starts, here and on retry; the observers later switch
        // the view to 0, 1 or 2.
        binding.multiStateView.setViewState(3)
        // Preloads a reward ad so that the ad task's isReady check can pass on the first click.
        TradPlusUtils.getInstance().loadTpReward(this)
        // 注册用户回话时间，用于监听切换用户
        sessionReceiver.register(this)

        loadData()
    }

    private fun initView() {
        setupTopListeners()

        setupMultiState()
        setupRefresh()
        initRecyclerView()
        bindClicks()
        setupHeader()
    }

    private fun setupTopListeners() {
        binding.btnReturn.setOnClickListener {
            // Returns RESULT_OK with the intent that started the activity before going back.
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
        binding.cardCreditsRightBtn.setOnClickListener {
            AnalyticsHub.reportTaskCenterClick("generate_now")
            val intent = AiGeneratorImg2ImgActivity.getIntent(this, "task_center")
            intent.putExtra("openPhoto", 1)
            startActivity(intent)
        }
        binding.btnRule.setOnClickListener {

            // The rule dialog puts the latest freeSaveCount from GuideCountEvent into its content
            // string.
            val dialog = CommonCenterDialog.newInstance(
                StringUtils.getString(R.string.my_task_save_dialog_title),
                getString(R.string.my_task_save_dialog_title_content, freeSaveCount.toString()),
                StringUtils.getString(R.string.my_task_save_dialog_title_ok),
            )
            dialog.setClickListener { }

            val manager = supportFragmentManager
            dialog.show(manager, "CommonCenterDialog")
        }

        refreshProUi()
    }

    private fun setupMultiState() {
        binding.multiStateView.getView(2)
        // State 1 is the one loadFailed shows for an empty list; its btnTry button shows state 3
        // again and reloads.
        val errorView = binding.multiStateView.getView(1)
        val tryButton = errorView?.findViewById<TextView?>(R.id.btnTry)
        tryButton?.setOnClickListener {
            binding.multiStateView.setViewState(3)
            loadData()
        }
    }

    private fun setupRefresh() {
        // With no connection the pull is ignored: its spinner is stopped and isRefreshing stays
        // unchanged.
        binding.refreshLayout.setOnRefreshListener {
            if (!NetworkUtils.isConnected()) {
                binding.refreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            isRefreshing = true
            loadData()
        }
    }

    /**
     * A staggered grid with one vertical span lays out one task per row. Fast repeated taps are
     * dropped before the click reaches onTaskItemClicked.
     */
    private fun initRecyclerView() {
        taskAdapter.openLoadAnimation()
        binding.rvTaskList.adapter = taskAdapter
        binding.rvTaskList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        taskAdapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.isFastClick()) return@setOnItemClickListener
            onTaskItemClicked(position)
        }
    }

    /**
     * The sign-in strip is the adapter's header view, so it scrolls with the task list; its
     * horizontal RecyclerView puts 12 dp between days.
     */
    private fun setupHeader() {
        headerBinding = HeaderTaskCenterListBinding.inflate(layoutInflater)
        taskAdapter.setHeaderView(headerBinding.root)
        headerBinding.rvSignDay.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(baseContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        headerBinding.rvSignDay.adapter = signDayAdapter
        headerBinding.rvSignDay.addItemDecoration(
            CommonLinerDecoration(
                dp(12f),
                0
            )
        )
        // The tap is reported first, and guests or users with no session are sent to sign in
        // before any submission.
        headerBinding.tvSigned.setOnClickListener {
            AnalyticsHub.reportTaskButtonClick("checkin_button", buildSignTrackingId())
            if (!Session.isSessionOpend() || Session.isTouristLogin()) {
                LoginHelper.launchSignIn(this)
                return@setOnClickListener
            }

            // findTodaySignIndex gives the day flagged as today, or 0 if no day is flagged. In the
            // second case day 0 is not today, so the check below returns without submitting.
            val index = findTodaySignIndex(signDayAdapter.data)
            val signDay = signDayAdapter.data[index]
            if (!signDay.whetherToDaySign) {
                return@setOnClickListener
            }

            // Submits only when the day's rewards hold a sign reward. Loading is shown here and
            // hidden by SignInCallback or by handleError; currentActivityId records which activity
            // is being signed.
            if (signDay.rewards != null && signDay.rewards!!.getSignReward() != null) {
                currentActivityId = signDay.rewards?.activityId.toString()
                mViewModel?.showLoading()
                TaskHelper.submitTask(signDay.rewards?.requirement?.type ?: "", true, false, mViewModel?.throwableObserver, SignInCallback(signDay, index))
            }

        }
        headerBinding.ivSignFaq.setOnClickListener {
            showSignTipsDialog()
        }
        // Until bindSignInfo receives data, the button stays disabled with the already-signed
        // text.
        headerBinding.tvSigned.isEnabled = false
        headerBinding.tvSigned.text = getString(R.string.task_center_signed_btn)
    }

    private fun bindClicks() {
        binding.btnJoinPro.setOnClickListener {
            val isSubscribed = mViewModel?.isSubscribed() ?: false
            if (isSubscribed) {
                // 订阅用户不进入订阅页面
                return@setOnClickListener
            }
            val intent = FOSubscribeHelper.genIntent(
                this,
                "",
                "task_center"
            )
            startActivity(intent)
            AnalyticsHub.reportTaskCenterClick("subscribe")
        }
        binding.rvCredits.setOnClickListener {
        }
        binding.cardCreditsQuestion.setOnClickListener {
            // Whether the sign section is visible is passed to the credits help dialog together
            // with the credits reward text.
            val signShow = headerBinding.clSign.isVisible
            DialogShowUtils.showCreditsHelpDialog(_this, creditsReward, signShow)
        }
    }

    /**
     * Runs the stored check at most once, because it is cleared right after it runs.
     */
    private fun runPendingTask() {
        pendingDiscordCheck?.let {
            it.run()
        }
        pendingDiscordCheck = null
    }

    /**
     * Hides the loading shown for a sign submission, so a failed request does not leave the
     * loading view up.
     */
    override fun handleError(throwable: Throwable, ww: (() -> Unit)?) {
        super.handleError(throwable, ww)
        mViewModel?.hideLoading()
    }

    /**
     * API code "755" shows a too-many-sign-ins-today toast; every other code goes to the base
     * handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        if("755" == apiException.code){
            ToastUtils2.showShort(R.string.sign_too_many_today)
        } else {
            super.handleApiExp(apiException)
        }
    }

    private fun observeViewModel() {
        mViewModel?.creditInfo?.observe(this) {
            // The credit counter shows subScore from the latest credit info.
            binding.rvCredits.text = it.subScore.toString()
        }

        mViewModel?.signDaysInfo?.observe(this) {
            bindSignInfo(it)
        }

        // The last matching activity wins. For example, credits rewards of 10 and then 20 leave
        // creditsReward as "20".
        mViewModel?.activityList?.observe(this) {
            it.forEach { activity ->
                val reward = activity.rewards.firstOrNull { reward -> reward.type == "credits" }
                if (reward != null) {
                    creditsReward = reward.unitNumber.toString()
                }
            }

            // The spinner or load-more state is finished and the content view shown before the
            // comparison, so an unchanged list still ends the refresh.
            finishRefresh()
            binding.multiStateView.setViewState(0)

            // 本地有数据且为第一页：内容相同则不刷新，否则替换
            if (mViewModel?.page2 == 1 && taskAdapter.data.isNotEmpty()) {
                // Both lists are turned into Gson JSON and the strings compared. Equal strings
                // return early, so the adapter is not touched and its scroll position and
                // animations stay as they are.
                val oldString =  Gson().toJson(taskAdapter.data)
                val newString = Gson().toJson(it)

                if (newString == oldString) {
                    return@observe
                }

                taskAdapter.data.clear()
                taskAdapter.addData(it)
            } else {
                // Later pages, or a first load into an empty adapter, append items and send the
                // entrance with the view model's activity ids to AnalyticsHub.reportTaskCenterShow.
                AnalyticsHub.reportTaskCenterShow(entrance, mViewModel?.getActivityIds())
                taskAdapter.addData(it)
                // collectActivityIds has an effect only until the adapter first holds items.
                collectActivityIds()
            }

        }

        // The last page: an empty list shows state 2; otherwise loadMoreEnd gets true when fewer
        // than 8 tasks are listed. For example, 5 tasks pass true and 12 pass false.
        mViewModel?.lastPage2?.observe(this) {
            finishRefresh()
            if (taskAdapter.data.isEmpty()) {
                binding.multiStateView.setViewState(2)
            } else {
                taskAdapter.loadMoreEnd(taskAdapter.data.size < 8)
            }

        }

        // A failure changes the view state only while the list is empty, so tasks already shown
        // stay visible after a failed reload.
        mViewModel?.loadFailed?.observe(this) {
            finishRefresh()
            if (taskAdapter.data.isEmpty()) {
                if (it) {
                    binding.multiStateView.setViewState(1)
                } else {
                    binding.multiStateView.setViewState(0)
                }
            }
        }
    }

    /**
     * Ends whichever load started: a pull-to-refresh clears the flag and stops the spinner, and
     * anything else is treated as a finished load-more.
     */
    private fun finishRefresh() {
        if (isRefreshing) {
            isRefreshing = false
            binding.refreshLayout.isRefreshing = false
        } else {
            taskAdapter.loadMoreComplete()
        }
    }

    /**
     * Branches are tried in order and only the first match runs. Experience tasks jump directly,
     * tasks failing isActivityRequirementType are ignored, and the others are matched by kind
     * below.
     */
    private fun onTaskItemClicked(position: Int) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showLongResource(R.string.network_error_load_again)
            return
        }

        val item = taskAdapter.data[position]
        val type = item.requirement.type
        val activityId = item.activityId
        AnalyticsHub.reportTaskCenterClick("earn_${activityId}")
        if (item.isExperienceFunction()) {
            // The pending task is retried only while remaining uses are above 0; the jump to the
            // scheme happens in every case.
            if (item.userActivityRecord.remainingOfTimes > 0) {
                currentTaskType = type
                TaskHelper.retryPendingTask(type)
            }
            JumpHelper.jump(this, item.scheme)
            return
        }
        if (!item.isActivityRequirementType()) return

        if (item.getSharePlatformName().isNotEmpty()) {
            currentTaskType = type
            currentActivityId = activityId
            currentScheme = item.scheme
            // The share task opens the user's personal page when a session exists. Otherwise the
            // gallery opens on tab 0 or 1, chosen by the Boolean that checkAutoClearAiWork passes
            // back.
            mViewModel?.checkAutoClearAiWork {
                if (Session.isSessionOpend()) {
                    val session: Session? = Session.getActiveSession()
                    PersonalActivity.startActivity(this@TaskCenterActivity, session?.uid, "all")
                } else {
                    AiGalleryActivity.launchFromTask(this@TaskCenterActivity, if(it) {
                        0
                    } else {
                        1
                    })
                }
            }
        } else if (item.isHasAppShare()) {
            currentTaskType = type
            currentActivityId = activityId
            shareInvite()
        } else if (item.isfollowIns()) {
            currentTaskType = type
            currentActivityId = activityId
            // The app scheme is tried first and the https page is the fallback; the pending task
            // is then retried for currentTaskType.
            openSchemeOrUrl("instagram://user?username=demo_studio", "https://instagram.com/demo_studio", true)
        } else if (item.isAd()) {
            val tpReward: TPReward? = TradPlusUtils.getInstance().tpReward
            // The ad is shown only when a preloaded reward is ready; otherwise a not-loaded toast
            // appears.
            if (tpReward != null && tpReward.isReady()) {
                TradPlusUtils.getInstance().showRewardAd(this, object : RewardAdListener {
                    override fun onAdLoaded(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdLoaded() called with: tpAdInfo = $p0")
                    }

                    override fun onAdClosed(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdClosed() called with: tpAdInfo = $p0")
                    }

                    override fun onAdClicked(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdClicked() called with: tpAdInfo = $p0")
                    }

                    // Only the reward callback submits the task. It also preloads the next ad so
                    // the next ad task can start; the other callbacks only log.
                    override fun onAdReward(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdReward() called with: tpAdInfo = $p0")
                        currentActivityId = activityId
                        TaskHelper.submitTask(type)
                        TradPlusUtils.getInstance().loadTpReward(_this)
                    }

                    override fun onAdFailed(p0: TPAdError?) {
                        Log.d(logTag,"onAdFailed() called with: error = $p0")
                    }

                    override fun onAdImpression(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdImpression() called with: tpAdInfo = $p0")
                    }

                    override fun onAdVideoError(p0: TPAdInfo?, p1: TPAdError?) {
                        Log.d(logTag,"onAdVideoError() called with: tpAdInfo = $p0, error = $p1")
                        TradPlusUtils.parintError(p1)
                    }

                    override fun onAdVideoEnd(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdVideoEnd() called with: tpAdInfo = $p0")
                    }

                    override fun onAdVideoStart(p0: TPAdInfo?) {
                        Log.d(logTag,"onAdVideoStart() called with: tpAdInfo = $p0")
                    }
                })
            } else {
                ToastUtils2.showLongResource(R.string.reward_ad_is_not_load)
            }
        } else if (item.bindEmail()) {
            LoginOrBindGuideHelper.mInstance.showLogin(this, "task_center", type)
        } else if (item.isSubscribeTask()) {
            FOSubscribeHelper.handlerGoSubscribe(this, "", true, "task_center_${activityId}")
        } else if (item.isTrialFirstRenewalTask()) {
            showTrialRenewalDialog(item)
        } else if (item.isShareInviteTask()) {
            JumpHelper.jump(this, item.scheme)
        } else if (TaskHelper.isMessagePermission(type)) {
            // The flag makes the next onResume check permission and retry the message-permission
            // task.
            shouldRefreshOnResume = true
            // On Android 13 and later the runtime permission is requested; earlier versions open
            // the notification settings.
            if (NotificationPreferences.INSTANCE.isAndroid13OrAbove()) {
                PushNotificationManager.INSTANCE.requestNotificationPermission(this, false)
            } else {
                PushNotificationManager.INSTANCE.openNotificationSettings(this)
            }
        } else if (item.isFollowDiscord()) {
            currentTaskType = type
            currentScheme = item.scheme
            currentActivityId = activityId
            // The scheme is preferred and followUrl is the fallback, opened with no second URL and
            // no immediate report. Both paths defer the check to onResume; if both are empty, only
            // the shared fields change.
            if (item.scheme.isNotEmpty()) {
                JumpHelper.jump(this, item.scheme)
                scheduleDiscordFollowCheck()
            } else if (item.followUrl.isNotEmpty()) {
                openSchemeOrUrl(item.followUrl, "", false)
                scheduleDiscordFollowCheck()
            }
        } else if (item.isFollowX()) {
            currentTaskType = type
            currentActivityId = activityId
            // The same scheme string serves as the fallback URL, so the fallback is tried only if
            // it resolves to a web handler.
            openSchemeOrUrl(item.scheme, item.scheme, true)
        }
    }

    /**
     * The runnable reads currentTaskType when it runs, not when it is created, so a later click
     * that changes the field before onResume changes what is retried.
     */
    private fun scheduleDiscordFollowCheck() {
        pendingDiscordCheck = Runnable {
            TaskHelper.retryPendingTask(currentTaskType)
        }
    }

    private fun showSignTipsDialog() {
        // The fragment-tag check keeps repeated taps from stacking several tips dialogs.
        if (supportFragmentManager.findFragmentByTag("TAG_SIGN_TIPS_DIALOG") != null) return

        val dialog = AiTextImgStyleHelpDialog()
        dialog.setListener(HelpDialogDismissListener(dialog))
        val items = arrayListOf<String>()
        items.add(getString(R.string.dialog_sign_in_desc1))
        items.add(getString(R.string.credits_help_dialog_des_7))
        items.add(getString(R.string.dialog_sign_in_desc3))
        items.add(getString(R.string.dialog_sign_in_desc4))
        items.add(getString(R.string.dialog_sign_in_desc5))
        dialog.setTitle(getString(R.string.dialog_sign_in_title))
        dialog.setItems(items)
        dialog.show(supportFragmentManager, "TAG_SIGN_TIPS_DIALOG")
    }

    /**
     * The listener dismisses the dialog it was built with; dismissAllowingStateLoss avoids the
     * exception that dismiss can raise after state is saved.
     */
    private class HelpDialogDismissListener(private val dialog: AiTextImgStyleHelpDialog) : AiTextImgStyleHelpDialog.OnPovButtonListener {
        override fun onPovButtonClick(dialog: AiTextImgStyleHelpDialog) {
            this.dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Counts the days whose whetherSign flag is set, including today if it is signed.
     */
    private fun countSignedDays(data: MutableList<SignDay>): Int {
        var count = 0
        for (day in data) {
            if (day.whetherSign) {
                count += 1
            }
        }
        return count
    }

    /**
     * Example: 3 signed days fills the general text with "3" and "4" (7 - 3). A count of 0 or 7
     * uses its own string.
     */
    private fun updateSignDesc() {
        val count = countSignedDays(signDayAdapter.data)

        val text = when (count) {
            0 -> getString(R.string.task_center_no_signed_desc)
            7 -> getString(R.string.task_center_signed_7_days_desc)
            else -> {
                val text = getString(R.string.task_center_signed_desc)
                String.format(text, count.toString(), (7 - count).toString())
            }
        }
        headerBinding.tvSignDesc.text = text
    }

    /**
     * A null info, or one whose showSignTask is false, hides the whole sign section. The button is
     * enabled only when today's day is not yet signed; an empty day list leaves it disabled with
     * the sign text.
     */
    private fun bindSignInfo(info: SignDaysInfo?) {
        headerBinding.clSign.isVisible = info != null && info.showSignTask()
        if (info == null) {
            return
        }
        signDayAdapter.setNewData(info.signList)
        val index = findTodaySignIndex(signDayAdapter.data)
        if (index >= 0) {
            val signDay = signDayAdapter.data[index]
            headerBinding.tvSigned.isEnabled = !signDay.whetherSign
            if (headerBinding.tvSigned.isEnabled) {
                headerBinding.tvSigned.text = getString(R.string.task_center_sign_btn)
            } else {
                headerBinding.tvSigned.text = getString(R.string.task_center_signed_btn)
            }
        } else {
            headerBinding.tvSigned.isEnabled = false
            headerBinding.tvSigned.text = getString(R.string.task_center_sign_btn)
        }
        updateSignDesc()
    }

    /**
     * The last flagged day wins, an empty list gives -1, and a non-empty list with no flag gives
     * 0. For example, flags [false, true, false] give 1.
     */
    private fun findTodaySignIndex(data: MutableList<SignDay>): Int {
        var index = -1
        for (i in data.indices) {
            val item = data[i]
            if (item.whetherToDaySign) {
                index = i
            }
        }

        return if (index == -1 && data.isNotEmpty()) {
            0
        } else index
    }

    private fun shareInvite() {
        // The invite share uses the localized subject and content, the market download URL and a
        // raw share icon, and opens ShareActivity with source "TaskCenter".
        val shareParams = ShareParams(3)
        val mSharedLink: String = App.marketType.downloadURL
        val mSharedImage: Int = R.raw.fotor_share_icon

        val locale: Locale = Locale.getDefault()
        val language = locale.language

        val subject = getString(R.string.setting_invite_subjuect)
        val content = getString(R.string.setting_invite_content)
        shareParams.setTitle(subject)
        shareParams.setDesc(content)
        shareParams.url = mSharedLink
        shareParams.imageThumbResId = mSharedImage

        ShareActivity.launchWithSource(this, shareParams, "TaskCenter")
    }

    /**
     * Example: activityId "a" at index 2 gives "a_day3". Null rewards put the text "null" in place
     * of the id.
     */
    private fun buildSignTrackingId(): String {
        val index = findTodaySignIndex(signDayAdapter.data)
        val signDay = signDayAdapter.data[index]
        return "${signDay.rewards?.activityId}_day${index + 1}"
    }

    /**
     * A VIP reward takes precedence over a save-count reward, and every other day is reported as
     * credits.
     */
    private fun trackSignPopup(day: SignDay) {
        val entrance = when {
            day.isVip() -> "checkin_popup_pro"
            day.isSaveCount() -> "checkin_popup_result"
            else -> "checkin_popup_credits"
        }
        AnalyticsHub.reportTaskButtonClick(entrance, buildSignTrackingId())
    }

    /**
     * 自定义弹窗
     */
    private fun showTrialRenewalDialog(item: ActivityEntity) {
        // String.format with no arguments still handles format escapes such as %% in the resource.
        // The dialog tag comes from an external constant.
        val title = getString(R.string.my_task_work_dialog_title)
        val message = StringUtils.getString(R.string.my_task_work_dialog_trial_first_renewal)
        val content: String = String.format(message)
        val btnText = getString(R.string.my_task_work_dialog_ok)
        val commonCenterDialog = CommonCenterDialog.newInstance(
            title, content, btnText
        )
        commonCenterDialog.setClickListener { }
        commonCenterDialog.show(supportFragmentManager, uHiSPLZpjGp.BJwwLdo)
    }

    /**
     * Subscribers get the pro subtitle in gradient colors and no join button. Other users get the
     * normal subtitle and the subscribe label on the button.
     */
    private fun refreshProUi() {
        val isSubscribed = mViewModel?.isSubscribed() ?: false
        if (isSubscribed) {
            binding.tvSubTitle.text = StringUtils.getString(R.string.my_task_center_pro_subtitle)
            binding.tvSubTitle.setGradientColors(ColorUtils.getColor(R.color.color_gradient_theme_1), ColorUtils.getColor(R.color.color_gradient_theme_2))
            binding.btnJoinPro.visibility = View.GONE
        } else {
            // 认为不是订阅用户
            binding.tvSubTitle.text = StringUtils.getString(R.string.my_task_center_subtitle)
            binding.btnJoinPro.text = getString(R.string.my_task_subscribe)
        }

    }

    /**
     * The icon type is 2 for VIP days, 1 for save counts and 0 for credits. The bottom text is
     * cleared only for multi-day VIP rewards. For example, 3 VIP days show the plural text with
     * "3" highlighted and no bottom text. Both dialog buttons report the popup.
     */
    private fun showSignSuccessDialog(signDay: SignDay) {
        if (supportFragmentManager.findFragmentByTag("TAG_SIGN_SUCCESS_DIALOG") != null) return
        var bottomDesc = getString(R.string.dialog_sign_success_bottom_desc)
        var showTypeIcon = 0

        val finalText = if (signDay.isVip()) {
            showTypeIcon = 2
            val number = signDay.getVipDays()
            val content = if (number == 1) {
                String.format(getString(R.string.dialog_sign_vip_success_desc_one), number.toString())
            } else {
                bottomDesc = ""
                String.format(getString(R.string.dialog_sign_vip_success_desc), number.toString())
            }
            KeyHighlighter.color(SpannableStringBuilder(content), number.toString(), getColor(R.color.color_a6f971))
        } else if (signDay.isSaveCount()) {
            showTypeIcon = 1
            bottomDesc = getString(R.string.dialog_sign_success_bottom_desc2)
            val number = signDay.getCredits()
            val content = if (number == 1) {
                String.format(getString(R.string.dialog_sign_save_count_success_desc_one), number.toString())
            } else {
                String.format(getString(R.string.dialog_sign_save_count_success_desc), number.toString())
            }
            KeyHighlighter.color(SpannableStringBuilder(content), number.toString(), getColor(R.color.color_a6f971))
        } else {
            val number = signDay.getCredits()
            val content = if (number == 1) {
                String.format(getString(R.string.dialog_sign_credits_success_desc_one), number.toString())
            } else {
                String.format(getString(R.string.dialog_sign_credits_success_desc), number.toString())
            }
            KeyHighlighter.color(SpannableStringBuilder(content), number.toString(), getColor(R.color.color_a6f971))
        }


        val dialog = OneBtnWithCoverDialog.newInstance(
            getString(R.string.dialog_sign_success_title),
            finalText,
            getString(R.string.my_task_work_dialog_ok),
            -1,
            bottomDesc,
            showTypeIcon
        )

        dialog.setListener(object : ConfirmDialogListener {
            override fun onOkClick() {
                trackSignPopup(signDay)
            }

            override fun onCancelClick() {
                trackSignPopup(signDay)
            }
        })
        dialog.show(supportFragmentManager, "TAG_SIGN_SUCCESS_DIALOG")
    }

    /**
     * Being an inner class lets it reach the adapter and header. It is passed to
     * TaskHelper.submitTask as a () -> Unit and updates the header in place without reloading the
     * list.
     */
    private inner class SignInCallback(private val signDay: SignDay, private val index: Int) : () -> Unit {

        fun onSignSuccess() {
            signDay.whetherSign = true
            signDayAdapter.notifyItemChanged(index)

            // whetherSign was set true just above, so the button ends up disabled.
            headerBinding.tvSigned.isEnabled = !signDay.whetherSign
            headerBinding.tvSigned.text = getString(R.string.task_center_signed_btn)

            updateSignDesc()
            mViewModel?.hideLoading()
            showSignSuccessDialog(signDay)

        }

        override fun invoke() {
            onSignSuccess()
        }
    }

    override fun onSubscribeStateChanged() {
        loadData()
        refreshProUi()
    }

    /**
     * A count above 0 shows the rule button and 0 or less hides it; the same count fills the rule
     * dialog text.
     */
    @Subscriber
    fun onFreeSaveCountEvent(event: GuideCountEvent) {
        freeSaveCount = event.freeSaveCount
        if (freeSaveCount > 0) {
            binding.btnRule.visibility = View.VISIBLE
        } else {
            binding.btnRule.visibility = View.GONE
        }
    }

    /**
     * Every reload starts with page2 reset to 0, then loads the score config and the activity list
     * and queries the login guide count.
     */
    private fun loadData() {
        mViewModel?.page2 = 0
        mViewModel?.loadScoreConfig()
        mViewModel?.loadActivityList()
        LoginOrBindGuideHelper.mInstance.queryLoginGuideCount(App.instance)
    }

    /**
     * isFirstLoad turns false the first time this runs with a non-empty adapter and never turns
     * back.
     */
    private fun collectActivityIds() {
        if (isFirstLoad) {
            val activityList = taskAdapter.data
            if (activityList.isNotEmpty()) {
                val ids: MutableList<String> = ArrayList<String>()
                for (entity in taskAdapter.data) {
                    ids.add(entity.activityId)
                }
                isFirstLoad = false
            }
        }
    }

    /**
     * Declared after its first use in the class, but its initializer runs when the object is
     * constructed, so the flag is true before any observer fires.
     */
    private var isFirstLoad:Boolean = true

    /**
     * Tries the scheme, then the url if the scheme has no handler. Example: the Instagram scheme
     * without the app falls back to the https page. The report step is skipped only when the
     * scheme is unresolved and url is empty.
     */
    private fun openSchemeOrUrl(scheme: String, url: String, isReport: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
        // resolveActivity returns null when no app handles the intent, and checking it first
        // avoids calling startActivity with nothing to receive it.
        if (intent.resolveActivity(_this!!.packageManager) != null){
            startActivity(intent)
        } else {
            if (url.isNotEmpty()) {
                intent.data = Uri.parse(url)
                if (intent.resolveActivity(_this!!.packageManager) != null) {
                    startActivity(intent)
                }
            } else {
                return
            }
        }
        if (isReport) {
            TaskHelper.retryPendingTask(currentTaskType)
        }
    }
}
