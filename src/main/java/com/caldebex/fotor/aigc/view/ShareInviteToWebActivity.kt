/*
 * Shows an invite-sharing sheet that turns the caller's ShareParams into a referral link and hands
 * it to one of ShareManager's share executors. onCreate reads the intent, builds the title and
 * description texts and the horizontal list of executors, then asks the view model for an invite
 * code. When the code arrives, the observer writes the link into mShareParams. A click shares at
 * once if the link exists; otherwise it stores the executor and sets getInviteCodeAndShare so the
 * observer shares later. A successful share reports a task and then either closes the page or
 * waits on a loading dialog until onFreeSaveCountFinishedEvent.
 */
package com.caldebex.fotor.aigc.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.activity.task.TaskHelper
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.BaseShareAdapter
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.share.ShareListType
import com.caldebex.fotor.aigc.utils.ShareManager
import com.caldebex.fotor.aigc.share.ShareResultReceiver
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.share.executor.BaseExecutor
import com.caldebex.fotor.aigc.share.executor.IShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.editor.api.EditorApiUrls
import com.caldebex.fotorsdk.event.FreeSaveCountFinishedEvent
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityShareToWebBinding
import com.tradplus.ads.KeyHighlighter
import com.tradplus.ads.AnalyticsHub
import kotlin.properties.Delegates
import org.simple.eventbus.Subscriber

class ShareInviteToWebActivity : BaseMVVMActivity<InviteToWebViewModel>(), BaseShareAdapter.IShareParamsDelegate {

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; handleIntent sets
     * it in onCreate before anything reads it.
     */
    var mShareFromSource: Int
        by Delegates.notNull<Int>()

    /**
     * Created only when the intent carried ShareParams; otherwise it stays null, the adapter gets
     * null data, and the forwarding calls in onActivityResult and onDestroy do nothing.
     */
    var mShareManager: ShareManager? = null

    lateinit var mBinding: ActivityShareToWebBinding
    var loadResultCount = 0
    var loadSuccessCount = 0
    var shouldLoadImageCount = 2
    var loadImageSuccess = false
    /**
     * Picks the text variant in initView, the analytics location in addSaEvent and the task type
     * in the share receiver.
     */
    private var shareToWebParams: ShareToWebParams? = null
    /**
     * Its url starts empty until the invite code arrives; the click handler checks that url to
     * decide between sharing now and fetching the code first.
     */
    private var mShareParams: ShareParams? = null

    private var mShareAdapter: ShareInviteToWebItemAdapter? = null
    /**
     * Executor clicked while no link existed yet; the inviteCode observer runs it once the link is
     * built.
     */
    private var mExecutor: IShareExecutor? = null
    /**
     * The observer clears this before executing, so a later emission of the code does not start a
     * second share.
     */
    var getInviteCodeAndShare = false
    var isComplete = false

    /**
     * Failed shares are ignored; a success submits the task type mapped from shareType, then
     * photo-floor types close the page and other types show a loading dialog that
     * onFreeSaveCountFinishedEvent hides.
     */
    private val mShareResultReceiver: ShareResultReceiver = object : ShareResultReceiver() {
        override fun onResult(result: Boolean, platform: String, type: Int) {
            if (!result) return

            shareToWebParams?.let {
                TaskHelper.submitTask(SplashLoader.instance.getInviteShareType(it.shareType))
                LogUtils.d("TaskHelper.reportTaskUconditional type = ${it.shareType}")
                if (SplashLoader.instance.isPhotoFloorType(it.shareType)) {
                    finish()
                } else {
                    showLoadingDialog()
                }
            }

        }
    }


    companion object {
        /**
         * Static, so the snapshot taken from the launching activity outlives it; onDestroy
         * recycles it and sets it to null.
         */
        var sPageBitmap: Bitmap? = null

        @JvmStatic
        fun launch(context: Activity, shareParams: ShareParams, shareToWebParams: ShareToWebParams) {
            val intent = Intent(context, ShareInviteToWebActivity::class.java).apply {
                putExtra("extra_params", shareParams)
                putExtra("ai_image_wrapper", shareToWebParams)
            }
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.activity_action_in,
                R.anim.activity_action_out
            )
            // The snapshot is taken after startActivity; any exception is only printed, and
            // sPageBitmap keeps its previous value.
            try {
                sPageBitmap = BitmapUtils.createBitmap(context.window.decorView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createViewModel(): InviteToWebViewModel {
        return ViewModelProvider(this)[InviteToWebViewModel::class.java]
    }

    override fun initDefaultObserver() {
        super.initDefaultObserver()

        // An empty code shows the network toast and leaves url unset, so the next item click
        // requests the code again.
        mViewModel?.inviteCodeLiveDate?.observe(this) {
            if (it.isEmpty()) {
                ToastUtils.showShort(R.string.fotor_dialog_alert_message_network_exception)
                return@observe
            }
            mShareParams?.url = buildShareLinkUrl(it)
            LogUtils.d("share url = ${mShareParams?.url}")
            mShareParams?.title = getString(R.string.invite_share_to_web_share_content)
            if (getInviteCodeAndShare) {
                getInviteCodeAndShare = false
                mExecutor?.execute(getShareParams())
            }
        }

    }

    /**
     * handleIntent must run before initView, because initView reads shareToWebParams and
     * setShareAdapter reads mShareManager; the code request is started right away so the link is
     * usually ready by the first click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShareToWebBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        handleIntent()
        initView()
        mViewModel?.getInviteCode()
        mShareResultReceiver.register(this)
        addSaEvent("show")
    }

    private fun initView() {
        setShareAdapter()
        // shareType 1 uses the save texts, where both description lines are coloured and bold. Any
        // other value, including null params, uses the credits texts, where only the title is
        // coloured and the descriptions are bold.
        if (shareToWebParams?.shareType == 1) {
            mBinding.ivSaveDesc.setImageResource(R.drawable.ic_invite_save)
            mBinding.ivCreditsDesc.setImageResource(R.drawable.ic_credits_16dp)
            // Each template is formatted with its key string, and the same key string is then
            // passed to KeyHighlighter so the inserted word gets the highlight.
            val tvTitleText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_save_title).format(
                        getString(R.string.invite_share_to_web_dialog_save_title_key)
                    )
                )
            KeyHighlighter.color(
                tvTitleText,
                getString(R.string.invite_share_to_web_dialog_save_title_key),
                getColor(R.color.color_f5a623)
            )
            mBinding.tvTitle.text = tvTitleText

            val tvSaveDescText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_save_content1).format(
                        getString(R.string.invite_share_to_web_dialog_save_key1)
                    )
                )
            KeyHighlighter.color(
                tvSaveDescText,
                getString(R.string.invite_share_to_web_dialog_save_key1),
                getColor(R.color.color_f5a623)
            )
            KeyHighlighter.bold(
                tvSaveDescText,
                getString(R.string.invite_share_to_web_dialog_save_key1)
            )
            mBinding.tvSaveDesc.text = tvSaveDescText

            val tvCreditsDescText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_save_content2).format(
                        getString(R.string.invite_share_to_web_dialog_save_key2)
                    )
                )
            KeyHighlighter.color(
                tvCreditsDescText,
                getString(R.string.invite_share_to_web_dialog_save_key2),
                getColor(R.color.color_f5a623)
            )
            KeyHighlighter.bold(
                tvCreditsDescText,
                getString(R.string.invite_share_to_web_dialog_save_key2)
            )
            mBinding.tvCreditsDesc.text = tvCreditsDescText

        } else {
            mBinding.ivSaveDesc.setImageResource(R.drawable.ic_credits_16dp)
            mBinding.ivCreditsDesc.setImageResource(R.drawable.ic_credits_16dp)

            val tvTitleText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_credits_title).format(
                        getString(R.string.invite_share_to_web_dialog_credits_title_key)
                    )
                )
            KeyHighlighter.color(
                tvTitleText,
                getString(R.string.invite_share_to_web_dialog_credits_title_key),
                getColor(R.color.color_f5a623)
            )
            mBinding.tvTitle.text = tvTitleText

            val tvSaveDescText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_credits_content1).format(
                        getString(R.string.invite_share_to_web_dialog_credits_key1)
                    )
                )
            KeyHighlighter.bold(
                tvSaveDescText,
                getString(R.string.invite_share_to_web_dialog_credits_key1)
            )
            mBinding.tvSaveDesc.text = tvSaveDescText

            val tvCreditsDescText: SpannableStringBuilder =
                SpannableStringBuilder(
                    getString(R.string.invite_share_to_web_dialog_credits_content2).format(
                        getString(R.string.invite_share_to_web_dialog_credits_key2)
                    )
                )
            KeyHighlighter.bold(
                tvCreditsDescText,
                getString(R.string.invite_share_to_web_dialog_credits_key2)
            )
            mBinding.tvCreditsDesc.text = tvCreditsDescText

        }

        mBinding.ivClose.setOnClickListener { finish() }
    }

    /**
     * Every close path reports "close" here, including the close button, a photo-floor share and a
     * successful free-save event.
     */
    override fun finish() {
        addSaEvent("close")
        super.finish()
    }

    /**
     * A missing location is sent as ""; show and close events leave buttonPosition empty.
     */
    fun addSaEvent(actionType: String, buttonPosition: String = "") {
        AnalyticsHub.reportInvitePopup(shareToWebParams?.location ?: "", actionType, buttonPosition)
    }

    private fun setShareAdapter() {
        mShareAdapter = ShareInviteToWebItemAdapter().apply {
            setNewData(mShareManager?.shareExecutorList)
        }
        // An app that is not installed gets a toast and still logs a click. With an empty url, the
        // code is fetched and the share deferred. Otherwise the share runs on mShareParams and the
        // click is logged.
        mShareAdapter?.setOnItemClickListener { _, _, position ->
            mShareAdapter?.data?.let {
                (it[position] as? IShareExecutor)?.let { executor ->
                    if (!AppUtils.isAppInstalled(executor.id)) {
                        ToastUtils.showShort(R.string.share_app_not_install)
                        executeClickAnalytics(executor)
                        return@setOnItemClickListener
                    }
                    if (mShareParams?.url.isNullOrEmpty()) {
                        mViewModel?.getInviteCode()
                        getInviteCodeAndShare = true
                        mExecutor = executor
                    } else {
                        mShareParams?.let {
                            executor.execute(it)
                            executeClickAnalytics(executor)
                        }
                    }
                }
            }
        }
        mBinding.shareActivityList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.shareActivityList.adapter = mShareAdapter
        // The item gap is the screen width minus 244dp, divided by 4. For example, a 1080px screen
        // at density 3 gives (1080 - 732) / 4 = 87px, passed as both arguments.
        val width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(244f)) / 4
        mBinding.shareActivityList.addItemDecoration(CommonDecoration1(width, width))
    }

    private fun loadResultError() {
        isComplete = true
    }

    private fun loadingComplete() {
        loadImageSuccess = true
        isComplete = true
    }

    /**
     * The code is inserted as is, e.g. base URL + "/referrer/ABC123?platform=app-fotor-android".
     */
    private fun buildShareLinkUrl(inviteCode: String): String {
        return "${EditorApiUrls.getBaseUrl()}/referrer/${inviteCode}?platform=app-fotor-android"
    }

    /**
     * 处理点击item的统计事件
     */
    private fun executeClickAnalytics(executor: IShareExecutor) {
        // Only BaseExecutor instances expose analyticsName; other executors report no click event.
        if (executor is BaseExecutor) {
            addSaEvent(
                "click", executor.analyticsName
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; the static snapshot is released here because
        // it is not tied to any instance.
        mShareResultReceiver.unRegister(this)
        sPageBitmap?.recycle()
        sPageBitmap = null
        mShareManager?.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to ShareManager when one exists.
        mShareManager?.onActivityResult(requestCode, resultCode, data)
    }

    // 处理intent中的数据
    private fun handleIntent(): Boolean {
        val intent = intent
        // The keys match those written by launch.
        if (intent.hasExtra("extra_params")) {
            mShareParams = intent.getParcelableExtra("extra_params")
        }
        if (intent.hasExtra("ai_image_wrapper")) {
            // The cast throws ClassCastException if the extra holds another type; it is reached
            // only when the key exists.
            shareToWebParams = intent.getSerializableExtra("ai_image_wrapper") as ShareToWebParams
        }
        // launch does not put SHARE_FROM_SOURCE, so pages it starts get the FROM_INVITE_CODE
        // ordinal.
        mShareFromSource = intent.getIntExtra(
            ShareSheetDialog.SHARE_FROM_SOURCE,
            ShareFromSource.FROM_INVITE_CODE.ordinal
        )
        isComplete = true

        // Returns true only when ShareParams arrived and a ShareManager was built for the
        // invite-to-web list.
        if (mShareParams != null) {
            mShareManager = ShareManager("text/plain", ShareListType.INVITE_TO_WEB, this, mShareFromSource)
            return true
        }
        return false
    }

    /**
     * The non-null assertion throws NullPointerException if the intent had no ShareParams, so
     * executors must only call this when the manager exists.
     */
    override fun getShareParams(): ShareParams = mShareParams!!

    @Subscriber
    fun onFreeSaveCountFinishedEvent(event: FreeSaveCountFinishedEvent) {
        // The loading dialog is hidden in both outcomes. Success records the current time under
        // the key and closes the page; failure keeps the page open with a network toast.
        hideLoadingDialog()
        if (event.successfully) {
            SPUtils.getInstance().put(
                "key_invite_share_finished_time",
                System.currentTimeMillis()
            )
            finish()
        } else {
            ToastUtils.showShort(R.string.fotor_dialog_alert_message_network_exception)
        }
    }

}
