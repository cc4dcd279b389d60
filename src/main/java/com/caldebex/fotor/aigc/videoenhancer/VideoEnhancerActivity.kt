/*
 * Hosts a screen where the user picks one video, plays it in a Media3 player, turns on enhance
 * and/or upscale, and submits a preview job through VideoEnhancerViewModel. A video arrives from
 * an intent extra or the picker result and goes to updateVideo, which rebuilds the player and
 * resets the switches. submitPreviewTask turns the switches into a mode string for the view model.
 * The view model answers through LiveData: progress pairs drive a progress dialog, result pairs
 * open the preview screen or an error or limit dialog, and ApiException values go to the limit
 * assistant. Listeners registered in initObserver are removed in release, which runs from onPause
 * when finishing and from onDestroy.
 */
package com.caldebex.fotor.aigc.videoenhancer

import com.caldebex.fotorsdk.connectivity.LR.xlYAdHqEkfM
import androidx.lifecycle.Lifecycle
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerTaskResp
import com.caldebex.fotorsdk.app.FotorWithProgressDialog
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog
import com.caldebex.fotorsdk.editor.album.VideoPickerActivity
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.fotorsdk.utils.permission.PermissionDialog
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityVideoEnhancerBinding
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max

/**
 * Gets mViewModel from BaseMVVMActivity through createViewModel; every access here uses ?., so a
 * call is skipped while it is null.
 */
class VideoEnhancerActivity : BaseMVVMActivity<VideoEnhancerViewModel>() {
    companion object {
        private const val TAG = "VideoEnhancerActivity"
        private const val EXTRA_VIDEO = "extra_video"
        private const val EXTRA_FROM = "extra_from"

        /**
         * Used both for the permission request and for the picker launch, so
         * onRequestPermissionsResult and onActivityResult both match on this value.
         */
        const val ALBUM_REQUEST_CODE = 1
        /**
         * This and the three limits below go unchanged to VideoPickerActivity.start; 60 * 1000
         * gives 60000 ms.
         */
        const val MAX_DURATION_MS = 60 * 1000L
        const val MAX_RESOLUTION = 3840
        const val MAX_FPS = 60
        /**
         * 1024 * 512 * 1000 evaluates to 524,288,000 bytes.
         */
        const val MAX_BYTES = 1024 * 512 * 1000L

        /**
         * Both extras may be null; a null or empty video string makes initData open the album
         * instead of loading a video.
         */
        fun genIntent(context: Context, from: String? = null, videoUri: String? = null): Intent {
            return Intent(context, VideoEnhancerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, videoUri)
                putExtra(EXTRA_FROM, from)
            }
        }
    }

    /**
     * First touched by setContentView in onCreate, so every later binding access uses the same
     * inflated views.
     */
    private val binding by lazy {
        ActivityVideoEnhancerBinding.inflate(layoutInflater)
    }

    /**
     * Null until updateVideo runs; submitPreviewTask returns at once while it is null.
     */
    private var videoUri: Uri? = null
    /**
     * -1 means no credit value seen yet; updateCredits records the first subScore here and
     * animates the counter only when a later score differs from it.
     */
    private var leavePageCoinCount = -1

    /** Set once the page has been stopped, so a later start re-renders the player. */
    private var backStart = false

    /**
     * At most one dialog is held: showSubmitLoading dismisses any previous one before creating a
     * new one.
     */
    private var submitDialog: FotorWithProgressDialog? = null

    /**
     * Video size is known only after the player reads the stream, so the upscaler controls are
     * shown or hidden from this callback, not in updateVideo.
     */
    private val playerListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            updateUpscalerOptionVisibility(videoSize)
        }
    }

    /**
     * Taps that FastClickUtils.isFastClick(200) flags are dropped, so a double tap opens only one
     * FAQ dialog.
     */
    private val clickEnhancerFAQListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        FAQDialog()
            .setTitle(getString(R.string.video_enhancer_enhancer_faq_title))
            .setTip(getString(R.string.video_enhancer_enhancer_faq_tip))
            .setButton(getString(R.string.what_new_got_it))
            .setVideoResId(R.raw.guide_video_enhancer_enhancer)
            .showIgnoreException(supportFragmentManager)
        sendPageEvent("enhancer_explanation")
    }
    private val clickUpscalerFAQListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        FAQDialog()
            .setTitle(getString(R.string.video_enhancer_upscaler_faq_title))
            .setTip(getString(R.string.video_enhancer_upscaler_faq_tip))
            .setButton(getString(R.string.what_new_got_it))
            .setVideoResId(R.raw.guide_video_enhancer_upscaler)
            .showIgnoreException(supportFragmentManager)
        sendPageEvent("upscaler_explanation")
    }
    /**
     * Both switch listeners recompute the submit button state first, so the button is disabled as
     * soon as both switches are off.
     */
    private val enhancerSwitchChangedListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            updateSubmitEnable()
            if (binding.viewEnhancerSwitch.isChecked) {
                sendPageEvent("enhancer_turn_on")
            } else {
                sendPageEvent("enhancer_turn_off")
            }
        }
    private val upscalerSwitchChangedListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            updateSubmitEnable()
            if (binding.viewUpscalerSwitch.isChecked) {
                sendPageEvent("upscaler_turn_on")
            } else {
                sendPageEvent("upscaler_turn_off")
            }
        }
    /**
     * Uses a 500 ms window, longer than the other buttons, because each accepted tap starts an
     * upload.
     */
    private val clickSubmitListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(500)) {
            return@OnClickListener
        }
        sendPageEvent("preview_generating")
        submitPreviewTask()
    }

    /**
     * Lazy, but initView forces creation through nothing(), so the assistant exists before any
     * limit result reaches it.
     */
    private val limitedAssistant: AigcLimitedAssistantImp by lazy {
        AigcLimitedAssistantImp(this@VideoEnhancerActivity)
    }

    /**
     * Callbacks from the shared limit flow: a shown limit dialog clears the loading state, and the
     * retry callbacks resubmit the same video with different flags.
     */
    private inner class AigcLimitedAssistantImp(context: FragmentActivity) : AigcLimitedAssistant(context) {
        override fun onLimitDialogShowed() {
            dismissSubmitLoading()
            enableSubmitButton(true)
        }

        override fun onRetryWithCredits(freeCreditsEnough: Boolean) {
            // isProPlusTask is the negation, so freeCreditsEnough true gives
            // submitPreviewTask(false, false) and false gives submitPreviewTask(false, true); both
            // skip the debounce.
            submitPreviewTask(false, freeCreditsEnough.not())
        }

        /**
         * The delayed retry can fire after the page has closed, so it resubmits only while the
         * activity is neither destroyed nor finishing.
         */
        override fun onDelayRetry() {
            if (!isDestroyed && !isFinishing) {
                submitPreviewTask(true, true)
            }
        }

        override val featureType: String get() = "videoToEnhancer"
        override val analyPosition: String get() = "home_video_enhancer"

        // Called only to force creation of the lazy assistant.
        fun nothing() {}
    }

    /**
     * Signed-in users go to their personal page with their uid; others get the AI gallery, with
     * playback paused first.
     */
    private val clickGalleryListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(300)) {
            return@OnClickListener
        }
        sendPageEvent("gallery")
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(
                this@VideoEnhancerActivity,
                Session.getActiveSession().uid, "Gallery"
            )
        } else {
            pauseVideo()
            AiGalleryActivity.launch(_this, "")
        }
    }

    private val clickQAListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        sendPageEvent("FAQ")
        // Opens the FAQ web page in WebViewActivity, passing the title and the URL from WebUrls as
        // extras.
        val uri = Intent(this@VideoEnhancerActivity, WebViewActivity::class.java)
        val webViewName: String = getString(R.string.web_title_faq)
        uri.putExtra(xlYAdHqEkfM.ggeTDUImti, webViewName)
        uri.putExtra("extra_web_url", WebUrls.getAiGenerateFaqUrl())
        this@VideoEnhancerActivity.startActivity(uri)
    }

    private val clickAlbumListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        sendPageEvent("replace_video")
        toVideoAlbum()
    }
    /**
     * Pro users see their credits page; everyone else is sent to the subscription screen.
     */
    private val clickCreditsListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            sendPageEvent("my_credits")
            if (SubscriptionManager.getInstance().isProUser()) {
                CreditsActivity.launch(
                    _this,
                    false,
                    "home_video_enhancer_credits"
                )
            } else {
                FOSubscribeHelper.goAiSubscribeActivity(
                    _this,
                    "home_video_enhancer"
                )
            }
        }
    }
    private val clickBackListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (FastClickUtils.isFastClick(200)) {
                return
            }
            sendPageEvent("back")
            onBackPressed()
        }
    }

    /**
     * On any login change the preview submit limit is reloaded, since it can depend on the
     * account.
     */
    @Suppress("PrivatePropertyName")
    private val sessionChangedBroadcastReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(newSession: Session, loginCode: Int) {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
            mViewModel?.loadPreviewSubmitLimit()
        }
    }

    /**
     * Same reload as the session receiver, triggered when the subscription state changes.
     */
    private val subscribeStateChangeListener = object : SubscriptionManager.StateListener {
        override fun onSubscribeStateChanged() {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
            mViewModel?.loadPreviewSubmitLimit()
        }
    }

    /**
     * Set when the user is sent to system settings; onResume reads it once and clears it.
     */
    internal var pendingAppSettingPermission = false

    /**
     * initView runs before initData, so the switch listeners are already attached when
     * updateVideo's resetAll changes the switches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Clears any selection left by an earlier picker session before this page opens one.
        PictureSelection.getInstance().clearAll()
        initView()
        initObserver()
        initData()

        // Turns off the "new" flag for this feature after one visit.
        SPUtils.getInstance().put("key_show_new_video_enhancer", false)
        RecentUseUtils.addUsedFun(ToolsItemType.video_enhancer)

        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf(
                "feature_name" to "video_enhancer",
                "location" to "scheme"
            )
        )
    }

    /**
     * With no video extra the picker opens right away; with one, the video loads and the guide and
     * subscription checks run.
     */
    private fun initData() {
        val videoUri = intent.getStringExtra(EXTRA_VIDEO)
        if (videoUri.isNullOrEmpty()) {
            toVideoAlbum()
        } else {
            updateVideo(videoUri.toUri())
            checkShowDialogs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * release runs here only when the page is finishing, so the player and listeners are freed
     * before onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            release()
        }
    }

    /**
     * The work directory is kept across configuration changes because the activity-scoped view
     * model survives them; otherwise it is cleared along with the player and both listeners.
     */
    private fun release() {
        if (!isChangingConfigurations) {
            mViewModel?.clearWorkDir()
        }
        stopVideo()
        sessionChangedBroadcastReceiver.unRegister(_this)
        SubscriptionManager.getInstance().removeStateListener(subscribeStateChangeListener)
    }

    private fun initView() {
        binding.toolbar.backButton.setOnClickListener(clickBackListener)
        binding.toolbar.llCredits.setOnClickListener(clickCreditsListener)
        binding.toolbar.activityView.setOnClickListener(clickQAListener)
        binding.toolbar.flGallery.setOnClickListener(clickGalleryListener)
        binding.toolbar.ivAddImage.setOnClickListener(clickAlbumListener)
        binding.toolbar.ivAddImage.setImageResource(R.drawable.ic_create_navigationbar_replace)
        binding.toolbar.flGallery.visibility = View.VISIBLE
        binding.toolbar.activityView.visibility = View.VISIBLE
        binding.toolbar.ivAddImage.visibility = View.VISIBLE

        binding.toolbar.creditCountLottie.setFailureListener { }
        binding.toolbar.reditsCount.addCharOrder("0123456789")
        binding.playerController.setMarginHorizontal(DensityUtils.dpToPx(8))

        binding.ivEnhancerFaq.setOnClickListener(clickEnhancerFAQListener)
        binding.ivUpscalerFaq.setOnClickListener(clickUpscalerFAQListener)

        binding.viewEnhancerSwitch.setOnCheckedChangeListener(enhancerSwitchChangedListener)
        binding.viewUpscalerSwitch.setOnCheckedChangeListener(upscalerSwitchChangedListener)
        binding.tvSubmit.setOnClickListener(clickSubmitListener)

        // Red dot and submit state are set once here; later changes come from observers and switch
        // listeners.
        updateGalleryMessage()
        updateSubmitEnable()
        limitedAssistant.nothing()
    }

    /**
     * The flag is written before the dialog shows, so the guide appears at most once per install
     * even if showing fails.
     */
    private fun showGuideDialog() {
        val key = "video_enhancer_guide_showed"
        if (MmkvStore.getInstance().getBoolean(key, false)) return
        MmkvStore.getInstance().putBoolean(key, true)
        FaceDanceGuideDialog.newInstance("video_enhancer_new_guide").apply {
            showGuide(
                supportFragmentManager, null, null
            ) { dismissAllowingStateLoss() }
        }
    }

    private fun checkShowDialogs() {
        showGuideDialog()
        checkSubscribeJump()
    }

    /**
     * Runs only when remote config enables subscriptions and the user is not pro, and then only if
     * PopAdTestBHelper.isShowSubscribe(9) allows it.
     */
    private fun checkSubscribeJump() {
        if (!RemoteConfigManager.getInstance().isSubscribeEnabled()) {
            return
        }
        val isProUser = SubscriptionManager.getInstance().isProUser()
        if (!isProUser && PopAdTestBHelper.isShowSubscribe(9)) {
            FOSubscribeHelper.goAiSubscribeActivity(
                _this, "video_enhancer_open"
            )
        }
    }

    /**
     * failReason defaults to null, and the null value is still put into the event map.
     */
    private fun sendPageEvent(pos: String, failReason: String? = null) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_video_eraser_project_Home\$previewpage",
            mapOf(
                "location" to "home_video_enhancer",
                "button_position" to pos,
                "fail_reason" to failReason
            )
        )
    }

    /**
     * Observers are attached before the receivers are registered and before
     * loadPreviewSubmitLimit, so the first limit result already has a listener.
     */
    private fun initObserver() {
        SplashLoader.instance.m().observe(this) {
            // launchWhenResumed holds the work until the page is resumed, so the toast and the
            // counter animation happen while it is on screen.
            lifecycleScope.launchWhenResumed {
                if ((it?.totalScore ?: 0) > 0) {
                    ToastUtils2.showResourceWithArgs(
                        R.string.format_get_new_user_credits, it?.totalScore ?: 0
                    )
                    // totalScore is set to 0 after the toast, so the same grant is not announced
                    // again when the value is emitted again.
                    it?.totalScore = 0
                }
                updateCredits()
            }
        }
        MessageHelper.getInstance().aigcRedDot.observe(this) {
            updateGalleryMessage()
        }
        mViewModel?.initFailedLiveData?.observe(this) {
            showNetErrorDialog()
        }
        mViewModel?.submitProgressLiveData?.observe(this) {
            // The pair holds (stage, progress): stage 0 opens a fresh loading dialog, and any
            // other stage updates its text and progress.
            if (it.first == 0) {
                showSubmitLoading()
            } else {
                updateSubmitProgress(it.first, it.second)
            }
        }
        // Each result re-enables submit and closes the loading dialog first; then 3 means the
        // preview limit is used up, 0 with a response opens the preview, and anything else, for
        // example (0, null), shows the retry dialog.
        mViewModel?.submitLiveData?.observe(this) {
            enableSubmitButton(true)
            dismissSubmitLoading()
            when {
                it.first == 3 -> {
                    showLimitSubmitDialog()
                    sendPageEvent("preview_generating", "times_exhausted")
                }
                it.first == 0 && it.second != null -> {
                    limitedAssistant.onTaskSucceed()
                    toPreview(it.second!!)
                }
                else -> {
                    showNetworkErrorDialog()
                    sendPageEvent("preview_generating", "others")
                }
            }
        }
        mViewModel?.submitLimitLiveData?.observe(this) {
            handleLimitedException(it!!)
        }
        sessionChangedBroadcastReceiver.register(_this)
        SubscriptionManager.getInstance().addStateListener(subscribeStateChangeListener)
        SplashLoader.instance.B(mViewModel?.initFailedLiveData,
            "videoToEnhancer")
        mViewModel?.loadPreviewSubmitLimit()
    }

    /**
     * Returns early when the shown text already equals subScore. For example, with subScore 2 and
     * the page resumed, 2 is animated in if it differs from leavePageCoinCount, and the lottie
     * replaces the static icon because 2 < 3.
     */
    internal fun updateCredits() {
        SplashLoader.instance.creditInfo?.let {
            if (it.subScore.toString() == binding.toolbar.reditsCount.text.toString()) return
            if (leavePageCoinCount < 0) leavePageCoinCount = it.subScore
            binding.toolbar.reditsCount.animationDuration = 1000L
            binding.toolbar.reditsCount.setText(
                it.subScore.toString(), lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && it.subScore != leavePageCoinCount
            )
            binding.toolbar.creditCountLottie.visibility =
                if (it.subScore < 3) View.VISIBLE else View.GONE
            binding.toolbar.creditCountIcon.visibility =
                if (it.subScore < 3) View.GONE else View.VISIBLE
        }
    }

    /**
     * The dot shows only when the LiveData value is exactly true and the AIGC page is not open; a
     * null value hides it.
     */
    private fun updateGalleryMessage() {
        binding.toolbar.hasNew.visibility = when {
            MessageHelper.getInstance().aigcRedDot.value != true -> View.GONE
            MessageHelper.isAigcPageOpen() -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Changes only isEnabled and leaves alpha as updateSubmitEnable set it.
     */
    private fun enableSubmitButton(enable: Boolean) {
        binding.tvSubmit.isEnabled = enable
    }

    /**
     * Enabled when either switch is on; for example, enhancer off and upscaler off gives isEnabled
     * false and alpha 0.5.
     */
    private fun updateSubmitEnable() {
        binding.tvSubmit.isEnabled =
            binding.viewEnhancerSwitch.isChecked || binding.viewUpscalerSwitch.isChecked
        if (binding.tvSubmit.isEnabled) {
            binding.tvSubmit.alpha = 1.0f
            binding.tvSubmit.isEnabled = true
        } else {
            binding.tvSubmit.alpha = 0.5f
            binding.tvSubmit.isEnabled = false
        }
    }

    /**
     * Stages 1 to 4 each set a message; any other stage keeps the current text but still posts
     * progress. postValue lets the progress value be updated from any thread.
     */
    private fun updateSubmitProgress(state: Int, progress: Int) {
        when (state) {
            1 -> submitDialog?.setMessage(getString(R.string.video_remove_tip_uploading))
            2 -> submitDialog?.setMessage(getString(R.string.video_remove_tip_generating1))
            3 -> submitDialog?.setMessage(getString(R.string.video_enhancer_tip_generating))
            4 -> submitDialog?.setMessage(getString(R.string.art_loading_tips4))
        }
        submitDialog?.progress?.postValue(progress)
    }

    /**
     * Cancelling logs the event, stops any pending pro-plus retry, cancels the submit in the view
     * model, and re-enables the button.
     */
    private fun showSubmitLoading() {
        dismissSubmitLoading()
        submitDialog = FotorWithProgressDialog.create(
            getString(R.string.video_remove_tip_uploading)
        ).apply {
            setShowCancelButton(true)
            setMaxMessageWidth(DensityUtils.dpToPx(240))
            setBackgroundColor(Color.TRANSPARENT)
            setCancelListener {
                sendPageEvent("preview_cancel")
                limitedAssistant.cancelProPlusRetry()
                mViewModel?.cancelSubmit()
                enableSubmitButton(true)
            }
        }
        submitDialog?.showIgnoreException(supportFragmentManager, null)
    }

    private fun dismissSubmitLoading() {
        submitDialog?.dismiss()
        submitDialog = null
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; the user must pick retry or cancel.
     */
    private fun showNetworkErrorDialog() {
        val dialog = FotorActionDialog.newInstance(
            "",
            getString(R.string.fotor_dialog_alert_message_network_exception),
            getString(R.string.art_cut_fail_tryagain),
            getString(R.string.stringCancel),
            true,
            object : FotorActionDialog.ActionDialogListener {
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                }

                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    // Resetting the fast-click state stops the repeated callOnClick from being
                    // dropped by the 500 ms debounce in clickSubmitListener.
                    FastClickUtils.reset()
                    binding.tvSubmit.callOnClick()
                }
            })
        dialog.setCancelable(false)
        dialog.showAllowingStateLoss(supportFragmentManager, null)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun submitPreviewTask(debounce: Boolean = true, isProPlusTask: Boolean = false) {
        videoUri ?: return
        pauseVideo()
        if (mViewModel?.isPreviewSubmitLimited() == true) {
            showLimitSubmitDialog()
            return
        }
        val mode: String = when {
            binding.viewEnhancerSwitch.isChecked && binding.viewUpscalerSwitch.isChecked
            -> "all"
            binding.viewEnhancerSwitch.isChecked -> "enhancer"
            binding.viewUpscalerSwitch.isChecked -> "upscaler"
            else -> return
        }
        enableSubmitButton(false)
        mViewModel?.submitPreview(videoUri.toString(), mode, debounce, isProPlusTask)
    }

    /**
     * Pro users get only a confirm button (cancel is null) that does nothing more; non-pro users
     * get cancel and a subscribe button that opens the subscription screen. The impression event
     * is logged after show.
     */
    private fun showLimitSubmitDialog() {
        val isProUser = SubscriptionManager.getInstance().isProUser()
        val message =
            if (isProUser) getString(R.string.video_remove_preview_count_limit_vip) else getString(R.string.video_remove_preview_count_limit_no_vip)
        val cancel = if (isProUser) null else getString(R.string.stringCancel)
        val confirm =
            if (isProUser) getString(R.string.aigc_detail_failed_confirm) else getString(R.string.saved_fotor_pro_button)
        CommonFotorAlertDialog.createWithOptions(
            ToastUtils2.context.getString(R.string.my_task_work_dialog_title),
            message, cancel, confirm, 0, true
        ).apply {
            setCancelable(false)
            setClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (!isProUser) {
                        FOSubscribeHelper.goAiSubscribeActivity(_this, "")
                        limitEvent(false, false)
                    }
                } else {
                    if (!isProUser) {
                        limitEvent(false, true)
                    }
                }
            }
        }.show(supportFragmentManager, null)
        limitEvent(true,false)
    }

    /**
     * show true logs action "show" with an empty button_position; otherwise "click" with "cancel"
     * or "subscribe".
     */
    private fun limitEvent(show:Boolean, cancel: Boolean) {
        AnalyticsHub.dispatchEvent(
                "fotor_mobile\$click_impression\$edit_timeout_popup", mapOf(
                    "action_type" to  if (show) "show" else "click",
                    "position" to "video_enhancer",
                    "button_position" to  if (show) "" else if (cancel) "cancel" else "subscribe"
                )
            )
    }

    /**
     * Checks upgrade, then credits, then queuing, and the first match hands control to the limit
     * assistant. With no match the loading state is cleared and the button re-enabled, returning
     * false.
     */
    private fun handleLimitedException(ex: ApiException): Boolean {
        if (ex.action?.isUpgrade == true) {
            limitedAssistant.postShowUpgradeProDialog(ex.code)
            return true
        } else if (ex.action?.isCredits == true) {
            limitedAssistant.postShowUpgradeProPlusDialog()
            return true
        } else if (ex.action?.isQueuing == true) {
            limitedAssistant.delayPlusProRetry()
            return true
        }
        dismissSubmitLoading()
        enableSubmitButton(true)
        return false
    }

    private fun toPreview(resp:VideoEnhancerTaskResp) {
        pauseVideo()
        VideoEnhancerPreviewActivity.launch(this@VideoEnhancerActivity, resp)
    }

    /**
     * OK closes this page; the close button does nothing.
     */
    private fun showNetErrorDialog() {
        DialogShowUtils.showOneButtonDialog(
            this@VideoEnhancerActivity,
            "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            null,
            object : OneButtonDialog.OnClickListener {
                override fun onCloseClick() {}
                override fun onOkClick() {
                    finish()
                }
            })
    }

    /**
     * Checks only the video-read permission, although toVideoAlbum requests the general read
     * permission as well.
     */
    private fun readVideoPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, AndroidPermissionUtils.readVideoPermission()
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Positive opens this app's system settings page in a new task and sets
     * pendingAppSettingPermission, so onResume rechecks access on return. Negative only shows a
     * toast.
     */
    private fun showPermissionRationaleDialog() {
        val albumPermissionDialog = AlbumPermissionDialog()
        val listener = object : PermissionDialog.PermissionDialogListener {
            override fun onPositiveClick(dialog: PermissionDialog) {
                albumPermissionDialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", baseContext.packageName, null)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(intent)
                pendingAppSettingPermission = true
            }

            override fun onNegativeClick(dialog: PermissionDialog) {
                ToastUtils.showShort(
                    getString(
                        R.string.permission_storage_denied_msg,
                        getString(com.tradplus.ads.core.R.string.app_name)
                    )
                )
            }
        }
        albumPermissionDialog.setListener(listener)
        albumPermissionDialog.show(supportFragmentManager, "albumPermissionDialog")
    }

    /**
     * Without permission this requests access and returns; onRequestPermissionsResult then calls
     * back here. With permission the root is locked until onActivityResult unlocks it, and only
     * mp4 and mov files within the limits above are offered.
     */
    private fun toVideoAlbum() {
        if (!readVideoPermissionGranted()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    AndroidPermissionUtils.readVideoPermission(),
                    AndroidPermissionUtils.readPermission()
                ),
                ALBUM_REQUEST_CODE
            )
            return
        }
        pauseVideo()
        binding.root.lock()
        val mimeTypeList = ArrayList<String>(2)
        mimeTypeList.add("mp4")
        mimeTypeList.add("mov")
        VideoPickerActivity.start(
            this@VideoEnhancerActivity,
            ALBUM_REQUEST_CODE,
            MAX_DURATION_MS,
            MAX_BYTES,
            MAX_RESOLUTION,
            MAX_FPS,
            mimeTypeList,
            this@VideoEnhancerActivity.getString(R.string.video_remove_video_invalid)
        )
    }

    /**
     * Permission is read again rather than taken from grantResults; granted reopens the picker,
     * otherwise the rationale dialog appears.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            ALBUM_REQUEST_CODE -> {
                if (readVideoPermissionGranted()) {
                    toVideoAlbum()
                } else {
                    showPermissionRationaleDialog()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This pairs with the lock() call made before the picker opened.
        binding.root.unlock()
        when(requestCode) {
            ALBUM_REQUEST_CODE -> {
                // A picked video replaces the current one. A cancelled pick closes the page only
                // when no player exists, meaning nothing was loaded yet, and otherwise keeps the
                // current video.
                if (resultCode == RESULT_OK && data?.data != null) {
                    checkShowDialogs()
                    updateVideo(data.data!!)
                } else if (binding.viewPlayer.player == null) {
                    finish()
                }
            }
        }
    }

    /**
     * Handles the return from system settings once: granted reopens the picker, otherwise the page
     * closes.
     */
    override fun onResume() {
        super.onResume()
        if (pendingAppSettingPermission) {
            pendingAppSettingPermission = false
            if (readVideoPermissionGranted()) {
                toVideoAlbum()
            } else {
                finish()
            }
        }
    }

    /**
     * backStart is false on the first start, so renderPlayer runs only when the page comes back
     * after onStop.
     */
    override fun onStart() {
        super.onStart()
        if (backStart) {
            renderPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        backStart = true
        pauseVideo()
    }

    /**
     * When paused within 82 ms of the end, seeks back 82 ms, clamped at 0. For example, duration
     * 10000 and position 9950 differ by 50 < 82, so it seeks to 9868.
     */
    private fun renderPlayer() {
        binding.viewPlayer.player?.let { player ->
            if (player.isPlaying.not() && abs(player.duration - player.currentPosition) < 82L) {
                player.seekTo(max(0L, (player.currentPosition - 82L)))
            }
        }
    }

    private fun pauseVideo() {
        binding.viewPlayer.player?.pause()
    }

    /**
     * Releases the player and detaches it from the view and the controller; a null player then
     * tells onActivityResult that no video is loaded.
     */
    private fun stopVideo() {
        binding.viewPlayer.player?.let {
            it.stop()
            it.clearMediaItems()
            it.release()
        }
        binding.viewPlayer.player = null
        binding.playerController.setPlayer(null)
    }

    /**
     * The old player is released before the new one is built, and the size listener is added
     * before prepare so the first size report is not missed.
     */
    private fun updateVideo(uri: Uri) {
        stopVideo()
        resetAll()
        videoUri = uri
        binding.playerController.resetWhenEnd = true
        val player = MediaPlayerFactory.createPlayer(this)
        binding.viewPlayer.player = player
        player.addListener(playerListener)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        binding.playerController.setPlayer(player, binding.viewPlayer)
    }

    /**
     * The event is sent directly because setting isChecked fires the switch listener only when the
     * value changes. The upscaler stays hidden until playerListener receives the video size.
     */
    private fun resetAll() {
        sendPageEvent("enhancer_turn_on")
        binding.viewEnhancerSwitch.isChecked = true
        binding.viewUpscalerSwitch.isChecked = false
        binding.viewUpscalerSwitch.visibility = View.INVISIBLE
        updateSubmitEnable()
    }

    /**
     * Hides the upscaler controls when the longer side is at least 1920; for example 1280x720
     * keeps them visible and 1920x1080 hides them.
     */
    private fun updateUpscalerOptionVisibility(videoSize: VideoSize) {
        val max = max(videoSize.width, videoSize.height)
        val downThenFull = max >= 1920
        binding.viewUpscalerSwitch.visibility =
            if (downThenFull) View.INVISIBLE else View.VISIBLE
        binding.tvUpscaler.visibility =
            if (downThenFull) View.INVISIBLE else View.VISIBLE
        binding.ivUpscalerFaq.visibility =
            if (downThenFull) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same view model is returned after
     * a configuration change.
     */
    override fun createViewModel(): VideoEnhancerViewModel {
        return ViewModelProvider(this@VideoEnhancerActivity)[VideoEnhancerViewModel::class.java]
    }

}
