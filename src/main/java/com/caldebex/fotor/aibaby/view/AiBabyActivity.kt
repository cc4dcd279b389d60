/*
 * Runs the AI baby screen: the user picks a father photo and a mother photo through an image
 * picker, then generation is submitted to the view model once the cached credit balance is at
 * least 4. Without enough credits it sends the user to the credits or subscription page instead.
 * onCreate calls initView, initObserver and initData in that order. initView wires the clicks and
 * starts the background video, initObserver binds view model and credit LiveData to the UI, and
 * initData reads the intent extras and registers listeners. Picked images come back in
 * onActivityResult and are stored in fatherImage and motherImage, and onDestroy removes what
 * initData registered.
 */
package com.caldebex.fotor.aibaby.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.App
import com.caldebex.fotor.aibaby.viewmodel.AiBabyViewModel
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.faceswap.view.FaceSwapGuideDialog
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.exoplayer.ExoCacheManager
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiBabyBinding
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.rb2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tradplus.ads.AiGalleryChangedEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber

class AiBabyActivity : BaseMVVMActivity<AiBabyViewModel>(), SubscriptionManager.StateListener {

    private var creditsInitialized = false

    override fun createViewModel(): AiBabyViewModel {
        return ViewModelProvider(this).get(AiBabyViewModel::class.java)
    }

    /**
     * Assigned in onCreate before initView runs; any access before that throws because the
     * property is lateinit.
     */
    lateinit var binding: ActivityAiBabyBinding
    /**
     * Created by initVideo once the layout is measured, then hidden when the player starts playing
     * and again in onDestroy.
     */
    var loadingSkeleton: SkeletonScreen? = null
        private set
    /**
     * Credit count captured in onPause; updateCreditsView animates the counter only when the new
     * count differs from it.
     */
    private var lastSubScore = 0
    /**
     * Becomes true in onPause and is passed as the anim flag to updateCreditsView, which clears it
     * after an animated update.
     */
    private var isPaused = false

    /**
     * The two request codes tell onActivityResult which parent slot a picked image fills.
     */
    companion object FACTORY {
        private const val EXTRA_UPLOAD_PATH = "extra_styles"
        private const val REQUEST_CODE_FATHER = 563
        private const val REQUEST_CODE_MOTHER = 564
        private const val EXTRA_GENDER = "gender"

        /**
         * Both extras may be null; initData treats an empty gender as "restore the last stored
         * gender".
         */
        fun createIntent(context: Context, uploaded: String?, gender: String?): Intent {
            val intent = Intent(context, AiBabyActivity::class.java)
            intent.putExtra(EXTRA_UPLOAD_PATH, uploaded)
            intent.putExtra(EXTRA_GENDER, gender)
            return intent
        }
    }

    /**
     * Session changes make the same SplashLoader call as loginOk and onSubscribeStateChanged,
     * passing the view model's throwableObserver.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeType: Int) {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
        }
    }

    /**
     * Path strings from the picker result. Null or empty means the slot is not filled, and both
     * must be non-empty before a submission.
     */
    private var fatherImage: String? = ""
    private var motherImage: String? = ""

    /**
     * Reads the cached credit info, where null counts as 0. With 4 or more credits and both images
     * it submits. With fewer, an invite check may end the flow first; otherwise pro users go to
     * the credits page and others to the subscription page. For example, subScore 3 takes the else
     * branch even when both photos are set.
     */
    private fun startGeneration() {
        OpenAdManager.getInstance().loadAd2(applicationContext)
        val creditInfo = SplashLoader.instance.creditInfo
        val credits = creditInfo?.subScore ?: 0
        if (credits >=4) {
            if (!fatherImage.isNullOrEmpty() && !motherImage.isNullOrEmpty()) {
                // An exception thrown synchronously by submitAiBaby is printed and dropped, and no
                // tracking event is sent for it.
                try {
                    mViewModel?.submitAiBaby(fatherImage!!, motherImage!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The only caller, onGenerateClick, already returns before this point when a slot
                // is empty.
                ToastUtils.showShort(R.string.face_swap_photo_empty_toast)
                val reason = when {
                    fatherImage.isNullOrEmpty() && motherImage.isNullOrEmpty() -> "no_image_uploaded"
                    fatherImage.isNullOrEmpty() -> "no_father_image_uploaded"
                    else -> "no_mother_image_uploaded"
                }
                trackEvent(actionType = "generating", isSuccess = false, failReason = reason)
            }
        } else {
            val loginOrBindGuideHelper = LoginOrBindGuideHelper.mInstance
            // When the invite check returns true, nothing is opened here and no event is tracked.
            if (loginOrBindGuideHelper.checkShowInviteIndiaOrRussia(_this, "ai_face", false)) {
                return
            }
            if (SubscriptionManager.getInstance().isProUser()) {
                CreditsActivity.launch(_this, false, "face_swap", true)
            } else {
                FOSubscribeHelper.goAiSubscribeActivity(_this, "ai_baby")
                LoginOrBindGuideHelper.penddingSubcribePage = true
                trackEvent(actionType = "generating", isSuccess = false, failReason = "others")
            }
        }
    }

    /**
     * Copies the gender saved by initData into submitResult. On an empty value it returns false
     * and leaves submitResult as it was.
     */
    private fun restoreGender(): Boolean {
        val storedGender = SPUtils.getInstance().getString("key_face_swap_gender", "")
        if (storedGender.isNullOrEmpty()) {
            return false
        } else {
            mViewModel?.submitResult = storedGender
            return true
        }
    }

    /**
     * The guide shows unless the preference key is stored as false. When it shows, the picker
     * opens only from the dialog's listener, which also dismisses the dialog and tracks
     * add_image_pop.
     */
    private fun showGuideDialog(isFather: Boolean) {
        val spUtils = SPUtils.getInstance()
        val key = "ai_baby_generator_guide_dialog_show"
        if (spUtils.getBoolean(key, true)) {
            val tag = "FaceSwapGuideDialog"
            supportFragmentManager.findFragmentByTag(tag)
            val guideDialog = FaceSwapGuideDialog.newInstance("guide_type")
            guideDialog.showWithListener(supportFragmentManager, tag) {
                guideDialog.dismissAllowingStateLoss()
                pickImage(isFather)
                trackEvent(actionType = "add_image_pop")
            }
        } else {
            pickImage(isFather)
        }
    }

    /**
     * The event is tracked right after the guide or picker starts, not after an image is picked,
     * so it is sent even if the pick is cancelled.
     */
    private fun onFatherClick(view: View) {
        showGuideDialog(isFather = true)
        if (!fatherImage.isNullOrEmpty()) {
            trackEvent("replace_image")
        } else {
            trackEvent("add_image")
        }
    }

    private fun onMotherClick(view: View) {
        showGuideDialog(isFather = false)
        if (!motherImage.isNullOrEmpty()) {
            trackEvent("replace_image")
        } else {
            trackEvent("add_image")
        }
    }

    private fun onCreditAnimError(exception: Throwable) {

    }

    private fun onBackClick(view: View) {
        this.onBackPressed()
    }

    private fun onGalleryClick(view: View) {
        trackEvent("gallery")
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(this, Session.getActiveSession().uid,
                "Gallery")
        } else {
            AiGalleryActivity.launch(_this, "face_swap")
        }
    }

    private fun onCreditsClick(view: View) {
        if (SubscriptionManager.getInstance().isProUser()) {
            CreditsActivity.launch(_this, false, "face_swap")
        } else {
            FOSubscribeHelper.goAiSubscribeActivity(_this, "ai_baby")
        }
        trackEvent("my_credits")
    }

    /**
     * Each empty slot shakes its own frame and label, and both shake when both are empty. The
     * toast and the failure event follow, and startGeneration is never reached in that case.
     */
    private fun onGenerateClick(view: View) {
        if (fatherImage.isNullOrEmpty() || motherImage.isNullOrEmpty()) {
            if (fatherImage.isNullOrEmpty()) {
                shakeViews(binding.ivFatherBg, binding.tvFather)
            }
            if (motherImage.isNullOrEmpty()) {
                shakeViews(binding.ivMotherBg, binding.tvMother)
            }
            if (fatherImage.isNullOrEmpty() || motherImage.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.face_swap_photo_empty_toast)
                // Example: father set and mother empty gives no_mother_image_uploaded.
                val reason = when {
                    fatherImage.isNullOrEmpty() && motherImage.isNullOrEmpty() -> "no_image_uploaded"
                    fatherImage.isNullOrEmpty() -> "no_father_image_uploaded"
                    else -> "no_mother_image_uploaded"
                }
                trackEvent(actionType = "generating", isSuccess = false, failReason = reason)
                return
            }
        }
        startGeneration()
    }

    private fun onBoySelected(view: View) {
        mViewModel?.selectMan()
    }

    private fun onGirlSelected(view: View) {
        mViewModel?.selectWoman()
    }

    /**
     * Both views move from -10dp to +10dp and back to 0. A repeatCount of 2 runs each animator
     * three times, and the set gives each child a 150 ms duration. ColorFlashListener turns the
     * label red at start and white at end.
     */
    private fun shakeViews(view: View, text: TextView) {
        val translationX = View.TRANSLATION_X
        val anim1 = ObjectAnimator.ofFloat(view, translationX,
            -SizeUtils.dp2px(10f).toFloat(), SizeUtils.dp2px(10f).toFloat(), 0f)
        val anim2 = ObjectAnimator.ofFloat(text, translationX,
            -SizeUtils.dp2px(10f).toFloat(), SizeUtils.dp2px(10f).toFloat(), 0f)
        val animSet = AnimatorSet()
        anim1.repeatCount = 2
        anim2.repeatCount = 2
        animSet.playTogether(anim1, anim2)
        animSet.duration = 150
        val listener = ColorFlashListener(text)
        animSet.addListener(listener)
        animSet.start()
    }

    /**
     * The request code is the only thing that decides which slot onActivityResult fills.
     */
    private fun pickImage(isFather: Boolean) {
        val requestCode = when {
            isFather -> REQUEST_CODE_FATHER
            else -> REQUEST_CODE_MOTHER
        }
        AvatarImagePickerActivity.launchForResult(_this, requestCode, "ai_baby_generator")
    }

    /**
     * Registers the subscription listener and the session receiver, which onDestroy removes. A
     * gender of "male" or "female" also updates the view model's selection. Any other non-empty
     * value is stored as "all" and leaves the selection unchanged. The value is persisted so that
     * later launches without a gender reuse it through restoreGender.
     */
    private fun initData() {
        SPUtils.getInstance().put("key_show_new_face_swap", false)

        SubscriptionManager.getInstance().addStateListener(this)
        sessionReceiver.register(_this)

        val path = intent.getStringExtra(EXTRA_UPLOAD_PATH)
        mViewModel?.setUploadPath(path)
        val gender = intent.getStringExtra(EXTRA_GENDER)
        if (!TextUtils.isEmpty(gender)) {
            mViewModel?.submitResult = when (gender) {
                "male" -> {
                    mViewModel?.selectMan()
                    "male"
                }
                "female" -> {
                    mViewModel?.selectWoman()
                    "female"
                }
                else -> "all"
            }
            SPUtils.getInstance().put("key_face_swap_gender", mViewModel?.submitResult)
        } else {
            restoreGender()
        }

        // initFailedLiveData is passed here, and initObserver shows the network error dialog
        // whenever it emits.
        SplashLoader.instance.B(mViewModel?.initFailedLiveData, "ai_baby")
    }

    private fun initObserver() {
        // Gender 0 selects the boy frame and 1 the girl frame. Any other value leaves both
        // selections unchanged.
        mViewModel?.gender?.observe(this) { gender ->
            when (gender) {
                0 -> {
                    binding.flGirl.isSelected = false
                    binding.flBoy.isSelected = true
                }
                1 -> {
                    binding.flGirl.isSelected = true
                    binding.flBoy.isSelected = false
                }
                else -> {}
            }
        }
        mViewModel?.initFailedLiveData?.observe(this) {
            showNetErrorDialog()
        }
        mViewModel?.submitting?.observe(this) { submiting ->
            if (submiting) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        // Nulls are removed from each submission result, the list opens in the detail screen, and
        // only then is success tracked.
        mViewModel?.submitObserver?.observe(this) { data ->
            AiCreativeDetailV2Activity.launch(_this,
                ArrayList<AiGeneratorSubmitResp>(data.filterNotNull()),
                null, null, null, null, "", "ai_baby_generator")
            trackEvent(actionType = "generating", isSuccess = true)
            AnalyticsHub.dispatch("activation_success", null)
        }

        // The red dot shows only when there is new content and the AIGC page is not open.
        MessageHelper.getInstance().aigcRedDot.observe(this) { hasNew ->
            binding.toolBar.hasNew.visibility =
                if (hasNew && !MessageHelper.isAigcPageOpen()) {
                    VISIBLE
                } else {
                    GONE
                }
        }

        // A positive totalScore is toasted once and then zeroed on the shared object, so later
        // emissions of the same object don't repeat the toast. The counter update waits until the
        // activity is resumed. isPaused is read at that moment, so returning from a pause gives an
        // animated update.
        SplashLoader.instance.creditInfoLiveData.observe(this) {
            if ((it?.totalScore ?: 0) > 0) {
                ToastUtils.showLong(R.string.format_get_new_user_credits,
                    it?.totalScore ?: 0)
                it?.totalScore = 0
            }
            lifecycleScope.launchWhenResumed {
                updateCreditsView(isPaused)
            }
            if (!creditsInitialized) {
                creditsInitialized = true
            }
        }
    }

    /**
     * Polls every 40 ms on the main thread until the father frame and the toolbar have non-zero
     * heights, then sizes the player. Example: with a 1080 px root width at 3x density, 20dp is 60
     * px. A gap of at least 1020 px between the toolbar bottom and the father frame top gives a
     * 1080 px square player with the 1x1 video. Otherwise the player is 607 px high (1080*9/16 =
     * 607.5, truncated) and plays the 9x16 file.
     */
    private fun initVideo() {
        // Layout not measured yet: retry shortly
        if (binding.ivFatherBg.height == 0 || binding.toolBar.root.height == 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(40)
                initVideo()
            }
            return
        }
        binding.viewPlayer.apply {
            loadingSkeleton = SkeletonUtils.showLoadingSkeleton(
                this, R.layout.item_simple_skeleton)
        }
        var videoUrl = "ai_baby_generator_bg_1x1.mp4"
        if (binding.ivFatherBg.top - binding.toolBar.root.bottom >= binding.root.width - 20f.dp()) {
            binding.viewPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = binding.root.width
            }
        } else {
            binding.viewPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = (binding.root.width * 9f / 16f).toInt()
            }
            videoUrl = "ai_baby_generator_bg_9x16.mp4"
        }
        // The player is built with the application context and the shared ExoCacheManager cache,
        // and releaseVideo frees it.
        val app = App.instance!!
        val player = MediaPlayerFactory.createPlayer(app, ExoCacheManager.instance.getCache(app))
        binding.viewPlayer.player = player
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true

        // The first time playback starts, the skeleton is hidden and the mask over the video is
        // shown.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    loadingSkeleton?.hide()
                    binding.ivVideoMask.visibility = View.VISIBLE
                }
            }
        })
        // Leaves the main thread only to check isActive, then switches back to main to set the
        // media item and prepare. A Media3 player must be used on the thread it was created on,
        // which here is main.
        lifecycleScope.launch(context = Dispatchers.Default) {
            if (!isActive) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                player.setMediaItem(MediaItem.fromUri(StaticUrls.getResourceUrl(videoUrl)))
                player.prepare() // 准备播放
            }
        }

    }

    /**
     * Pins the toolbar to the parent top with a transparent background, so it overlays the
     * full-screen content set up in onCreate. The credit counter is limited to digit characters.
     * The tip is formatted with "4", the same threshold startGeneration checks. The method ends by
     * starting initVideo.
     */
    private fun initView() {
        binding.toolBar.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.toolBar.activityView.visibility = GONE

        binding.toolBar.root.setBackgroundColor(
            Color.parseColor("#00ffffff"))
        binding.toolBar.creditCountLottie.setFailureListener {
            onCreditAnimError(it)
        }
        binding.toolBar.reditsCount.setCharacterLists("0123456789")
        binding.toolBar.hasNew.visibility =
            if (MessageHelper.getInstance().aigcRedDot.value == true) {
                VISIBLE
            } else {
                GONE
            }
        binding.toolBar.backButton.setOnClickListener { onBackClick(it) }
        binding.toolBar.flGallery.setOnClickListener { onGalleryClick(it) }
        binding.toolBar.llCredits.setOnClickListener { onCreditsClick(it) }
        binding.toolBar.flGallery.visibility = View.VISIBLE
        binding.gentips.text = String.format(getString(R.string.ai_baby_generate_consumes_more), "4")
        binding.genBtn.setOnClickListener { onGenerateClick(it) }
        binding.flBoy.setOnClickListener { onBoySelected(it) }
        binding.flGirl.setOnClickListener { onGirlSelected(it) }
        binding.ivFatherBg.setOnClickListener { onFatherClick(it) }
        binding.ivMotherBg.setOnClickListener { onMotherClick(it) }
        initVideo()
    }

    /**
     * Returns early when there is no credit info or the counter already shows the current value.
     * It animates only when anim is true and the value changed since the last pause. Below 3
     * credits the Lottie view replaces the static icon. Example: paused at 5 and resumed at 2
     * animates to 2 and shows the Lottie view.
     */
    private fun updateCreditsView(anim: Boolean) {
        val subScore = SplashLoader.instance.creditInfo
        if (subScore != null) {
            if ((SplashLoader.instance.creditInfo?.subScore ?: 0).toString() == binding.toolBar.reditsCount.getText()
                    .toString()) {
                return
            }
            binding.toolBar.reditsCount.animationDuration = 1000
            binding.toolBar.reditsCount.setText(
                subScore.subScore.toString(),
                anim && subScore.subScore != lastSubScore
            )
            binding.toolBar.creditCountLottie.visibility =
                if (subScore.subScore < 3) VISIBLE else GONE
            binding.toolBar.creditCountIcon.visibility =
                if (subScore.subScore < 3) GONE else VISIBLE
            if (anim) {
                isPaused = false
            }
        }
    }

    /**
     * Does nothing when initVideo never got as far as attaching a player.
     */
    private fun releaseVideo() {
        binding.viewPlayer.player?.apply {
            stop()
            clearMediaItems()
            release()
        }
    }

    /**
     * The tag check keeps a second dialog from stacking. OK finishes the activity, and close only
     * dismisses the dialog.
     */
    private fun showNetErrorDialog() {
        val dialogTag = "NetErrorDialog"
        if (supportFragmentManager.findFragmentByTag(dialogTag) != null) {
            return
        }
        val message = getString(R.string.response_error_code_1000)
        val ok = getString(R.string.dialog_ok)
        DialogShowUtils.showOneButtonDialog(this, "",
            message, ok, dialogTag, object : OneButtonDialog.OnClickListener {
                override fun onCloseClick() {
                }

                override fun onOkClick() {
                    finish()
                }
            })
    }

    /**
     * is_success is added only for "generating", and fail_reason only when isSuccess is false.
     * Example: ("generating", false, "others") sends three keys, while ("back") sends only
     * action_type.
     */
    fun trackEvent(actionType: String, isSuccess: Boolean? = null, failReason: String? = "") {
        val params = HashMap<String, Any?>().apply {
            put("action_type", actionType)
            if ("generating" == actionType) {
                put("is_success", isSuccess)
                if (isSuccess == false) {
                    put("fail_reason", failReason)
                }
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Baby_Generator_project",
            params
        )
    }

    /**
     * Makes the window draw behind a transparent status bar with a stable full-screen layout
     * before inflating the binding, which initView then relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        binding = ActivityAiBabyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initData()
        RecentUseUtils.addUsedFun(ToolsItemType.AIBaby)
        SPUtils.getInstance().put("key_show_new_beauty_ai_baby_generator", false)
        AnalyticsHub.dispatchEvent("fotor_mobile\$enter\$AI_Face_project_Homepage",
            mapOf<String, Any?>("feature_name" to "ai_baby",
                "location" to "scheme")
        )
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    /**
     * Tracks "back" after the base class has handled the back action.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        trackEvent("back")
    }

    /**
     * Only RESULT_OK for the two request codes is handled. The full-image extra is stored even
     * when it is null, which empties the slot. The preview with 6dp rounded corners and the
     * replace badge appear only when the thumbnail path is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == REQUEST_CODE_FATHER ||
                    requestCode == REQUEST_CODE_MOTHER) &&
            resultCode == Activity.RESULT_OK) {
            val faceThummBitmap = data?.getStringExtra("extra_thumb_bitmap")
            LogUtils.d("onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data faceThummBitmap=$faceThummBitmap")
            if (requestCode == REQUEST_CODE_FATHER) {
                fatherImage = data?.getStringExtra("extra_first_result_bitmap")
                if (!faceThummBitmap.isNullOrEmpty()) {
                    binding.ivFather.visibility = View.VISIBLE
                    binding.ivFatherReplace.visibility = View.VISIBLE
                    Glide.with(this).load(faceThummBitmap)
                        .transform(RoundedCorners(6f.dp()))
                        .into(binding.ivFather)
                }
            } else {
                motherImage = data?.getStringExtra("extra_first_result_bitmap")
                if (!faceThummBitmap.isNullOrEmpty()) {
                    binding.ivMother.visibility = View.VISIBLE
                    binding.ivMotherReplace.visibility = View.VISIBLE
                    Glide.with(this).load(faceThummBitmap)
                        .transform(RoundedCorners(6f.dp()))
                        .into(binding.ivMother)
                }
            }
        }
    }

    /**
     * Code "510" shows the no-credits toast and tracks times_exhausted without calling super.
     * Every other code is tracked as "others" and passed to the base handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        if (apiException.code == "510") {
            ToastUtils.showShort(R.string.sketch_tools_no_credits_desc)
            trackEvent(actionType = "generating", isSuccess = false, failReason = "times_exhausted")
        } else {
            trackEvent(actionType = "generating", isSuccess = false, failReason = "others")
            super.handleApiExp(apiException)
        }
    }

    override fun loginOk() {
        super.loginOk()
        SplashLoader.instance.B(mViewModel?.throwableObserver)
    }

    /**
     * EventBus callback; the red dot here follows the AppPref gallery flag rather than
     * MessageHelper.
     */
    @Subscriber
    fun refreshGallery(event: AiGalleryChangedEvent?) {
        binding.toolBar.hasNew.visibility =
            if (AppPref.isShowAiGalleryNewGenerator(this)) VISIBLE else GONE
    }

    override fun onSubscribeStateChanged() {
        SplashLoader.instance.B(mViewModel?.throwableObserver)
    }

    /**
     * Releases the player and undoes the registrations from initData, including the credit
     * observers added in initObserver.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
        loadingSkeleton?.hide()
        sessionReceiver.unRegister(_this)
        SubscriptionManager.getInstance().removeStateListener(this)
        SplashLoader.instance.creditInfoLiveData.removeObservers(this)
    }

    /**
     * Remembers the credit count so that the next animated update runs only for a real change.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        val info = SplashLoader.instance.creditInfo
        lastSubScore = info?.subScore ?: 0
    }

    override fun onResume() {
        super.onResume()
        LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this,
            "face_swap", false)
    }
}
