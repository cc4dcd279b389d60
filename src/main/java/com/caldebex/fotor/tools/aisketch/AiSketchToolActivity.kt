/*
 * Runs the entry screen of the sketch-to-image tool. The screen shows the credit count in the
 * title bar, a subscribe or recharge banner, an auto-scrolling strip of sample pairs, and buttons
 * that open the photo picker or the drawing screen. A launch URI can skip the screen and go
 * straight to picking or drawing, and a picked photo goes on to SketchLoadedActivity. customPrompt
 * is handed to the next screen once and then cleared. autoScrolling is set by the touch and scroll
 * listeners and read by the timer task. Listeners registered in onCreate are removed in onDestroy.
 */
package com.caldebex.fotor.tools.aisketch

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.LooperLayoutManager
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivitySketchToImageBinding
import com.tradplus.ads.AiGalleryChangedEvent
import com.tradplus.ads.AnalyticsHub
import java.util.Timer
import java.util.TimerTask
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements SubscriptionManager.StateListener so that a change in pro status refetches the credit
 * count and redraws the banner.
 */
class AiSketchToolActivity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener {
    lateinit var mBinding: ActivitySketchToImageBinding
    /**
     * Replaced in handleIntent by the LAUNCH_FROM extra, or by an empty string when that extra is
     * missing, so the default here only lasts until onCreate runs.
     */
    private var launchSource: String = "AiSketchToolActivity"
    /**
     * Read from the launch URI's customPrompt parameter. It is passed to the draw or loaded screen
     * once and then reset to an empty string, so a later launch starts without it.
     */
    var customPrompt = ""

    /**
     * Each onResume creates a new timer and each onPause cancels it, so at most one timer drives
     * the strip at a time.
     */
    private var timer: Timer? = null
    /**
     * Set on the main thread by the touch and scroll listeners and read inside the timer task,
     * which runs on the timer's own thread.
     */
    private var autoScrolling = true
    /**
     * Credit count taken in onPause, which onResume compares with the current count to decide
     * whether to animate the change.
     */
    var leavePageCoinCount: Int = 0
    var isLeave = false
    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    /**
     * Runs the base back handling first and then reports the "back" action.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        AnalyticsHub.reportAiSketchAction("back")
    }

    override fun createViewModel(): AiGeneratorToolViewModel {
        return ViewModelProvider(this).get(AiGeneratorToolViewModel::class.java)
    }

    private fun analyticClick(action: String) {
        AnalyticsHub.reportButtonPosition(action)
    }


    /**
     * The binding is inflated before handleIntent, so a deep link that jumps straight to the
     * picker or the drawing screen still leaves a fully built screen behind to return to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySketchToImageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val intent = intent
        handleIntent(intent)
        initView()
        initObserver()
        initData()
        SubscriptionManager.getInstance().addStateListener(this)
        EventBus.getDefault().register(this)
        // Sets this preference key to false each time the screen is created.
        SPUtils.getInstance()
            .put("key_show_new_ai_sketch", false)

        // Add it for the recent item data
        RecentUseUtils.addUsedFun(ToolsItemType.ai_sketch)
    }

    /**
     * The registrations made in onCreate are undone here, so the SubscriptionManager singleton and
     * EventBus no longer hold this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        SplashLoader.getInstance().creditInfoLiveData.removeObservers(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops the auto-scroll timer while the screen is hidden and records the credit count for
     * onResume to compare.
     */
    override fun onPause() {
        super.onPause()
        pauseAnimation()
        leavePageCoinCount = SplashLoader.getInstance().creditInfo?.subScore ?: 0
    }

    override fun onResume() {
        super.onResume()
        resumeAnimation()
        //处理积分发生变化
        val createCountNum = SplashLoader.getInstance().creditInfo?.subScore ?: 0
        // For example, if the count was 5 when paused and is 3 now, and isLeave is true, the
        // counter animates to "3" over 1000 ms and the banner is redrawn.
        if (createCountNum != leavePageCoinCount && isLeave) {
            mBinding.titleBar.reditsCount.setAnimationDuration(1000)
            mBinding.titleBar.reditsCount.setText(createCountNum.toString())
            updateRechargeView()
        }
    }

    /**
     * Only the URI's query parameters are read. skipGuide=yes with entryType=1 opens the picker,
     * skipGuide=yes with any other entryType opens the drawing screen, and skipGuide set to "no",
     * empty or absent leaves the user on this screen.
     */
    private fun handleIntent(intent: Intent) {
        val uri: Uri? = intent.getParcelableExtra(LAUNCH_URI)
        launchSource = intent.getStringExtra(LAUNCH_FROM) ?: ""
        AnalyticsHub.reportAiFaceEnter(launchSource)

        uri?.let {
            val skipGuide = it.getQueryParameter("skipGuide")
            customPrompt = it.getQueryParameter("customPrompt") ?: ""
            // TextUtils.isEmpty also treats a missing (null) skipGuide as empty, so a URI without
            // the parameter never skips.
            if (skipGuide != "no" && skipGuide != "" && !TextUtils.isEmpty(skipGuide)) {
                val entryType = it.getQueryParameter("entryType")
                if (entryType == "1") {
                    onLoadGraffitiClick()
                } else onStartGraffitiClick()
            }
        }
    }

    /**
     * Requests the credit counts for the "sketch" location; the result arrives through the
     * aiCreateChannelCount observer set up in initObserver.
     */
    fun initData() {
        mViewModel?.fetchAiCreateCount(location = "sketch")
    }

    /**
     * Observes four sources, each bound to this activity's lifecycle: view model counts, the
     * splash credit info, the AIGC red dot and the helper's count.
     */
    fun initObserver() {
        mViewModel?.aiCreateChannelCount?.observe(this) {
            updateCredits()
        }
        SplashLoader.getInstance().creditInfoLiveData.observe(this) { creditInfo ->
            if (creditInfo.totalScore > 0) {
                ToastUtils.showLong(R.string.format_get_new_user_credits, creditInfo.totalScore)
                creditInfo.totalScore = 0
            }
            mBinding.titleBar.apply {
                reditsCount.setText(creditInfo.subScore.toString(), false)
                // With fewer than 3 credits the animated lottie replaces the static icon; for
                // example, subScore 2 shows the lottie, while 3 shows the icon.
                creditCountLottie.visibility =
                    if (creditInfo.subScore < 3) View.VISIBLE else View.GONE
                creditCountIcon.visibility = if (creditInfo.subScore < 3) View.GONE else View.VISIBLE
            }
        }
        MessageHelper.getInstance().getAigcRedDot()
            .observe(this) {
                mBinding.titleBar.hasNew.visibility =
                    if (it!! && !MessageHelper.isAigcPageOpen()) View.VISIBLE else View.GONE
            }
        // Each count from AiCreateCountHelper is forwarded to the view model.
        AiCreateCountHelper.getLazyInstance().countLiveData.observe(this) {
            mViewModel?.updateAiCreateCount(it)
        }
    }

    fun initView() {
        initTitleBar()
        initFeatureRecyclerView()
        mBinding.aiSketchTitle.setGradientColors(
            ColorUtils.getColor(R.color.color_ffa0ffcc), ColorUtils.getColor(R.color.color_ffa6bcff)
        )
        // Starts from the cached credit info, or 0 when it has not loaded yet, until the observers
        // deliver fresh values.
        mBinding.titleBar.reditsCount.setText(
            (SplashLoader.getInstance().creditInfo?.subScore ?: 0).toString()
        )

        updateRechargeView()
        mBinding.tvLoadGraffiti.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                onLoadGraffitiClick()
                AnalyticsHub.reportAiSketchAction("upload_photo")
            }
        }

        mBinding.tvStartGraffiti.setOnClickListener {
            // 开始涂鸦
            if (FastClickUtils.safeClick()) {
                onStartGraffitiClick()
            }
        }

        mBinding.llSubscribe.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                onBannerClick()
            }
        }

        mBinding.titleBar.hasNew
            .visibility = if (MessageHelper.getInstance().getAigcRedDot().value == true) View.VISIBLE else View.GONE
        calculateRvSketchSamplesBottomMargin()
    }

    /**
     * Posting to the root runs the check after layout, when the measured heights are known. The
     * margin is only enlarged when the content is shorter than the scroll view.
     */
    private fun calculateRvSketchSamplesBottomMargin() {
        mBinding.root.post {
            if (mBinding.llContent.measuredHeight < mBinding.scrollView.measuredHeight) {
                // For example, a scroll view of 800 px, content of 600 px and 52 dp equal to 156
                // px at density 3 give a margin of 356 px.
                val margin =
                    mBinding.scrollView.measuredHeight - mBinding.llContent.measuredHeight + SizeUtils.dp2px(
                        52f
                    )
                (mBinding.rvSketchSamples.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    margin
                // Assigning the same params back makes the view request a new layout, so the
                // changed margin takes effect.
                mBinding.rvSketchSamples.layoutParams = mBinding.rvSketchSamples.layoutParams
            }
        }
    }

    private fun onLoadGraffitiClick() {
        val intent = BeauTyImagePickerAct.buildIntent(this, false, false, false, null)
        intent.putExtra("from", "ai_sketch")
        // Request code 1234 is the one onActivityResult checks for the picked image.
        startActivityForResult(intent, 1234)
    }

    private fun initTitleBar() {
        mBinding.titleBar.btnGuide.visibility = View.GONE
        mBinding.titleBar.activityView.visibility = View.GONE
        mBinding.titleBar.llCredits.setBackgroundResource(R.drawable.shape_bg_303a43)
        mBinding.titleBar.cretisAdd.setImageResource(R.drawable.ic_text_navigation_credit_add_n)
        mBinding.titleBar.appbarLayout.setBackgroundResource(ColorUtils.getColor(R.color.transparent))
        mBinding.titleBar.reditsCount.addCharOrder("0123456789")

        mBinding.titleBar.backButton.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                onBackPressed()
            }
        }

        // Uses the inverted isFastClick check. Pro users go to the credits screen and everyone
        // else to the subscription screen.
        mBinding.titleBar.llCredits.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            AnalyticsHub.reportAiSketchAction("my_credits")
            if (SubscriptionManager.getInstance().isProUser) {
                onCreditsClick()
            } else {
                onProViewClick()
            }
            analyticClick("credits_button")
        }
        mBinding.titleBar.flGallery.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            AnalyticsHub.reportAiSketchAction("gallery")
            // A signed-in user sees the Gallery tab of their own personal page; otherwise the
            // standalone gallery opens.
            if (Session.isSessionOpend()) {
                PersonalActivity.startActivity(
                    this, Session.getActiveSession().uid, "Gallery"
                )
            } else {
                AiGalleryActivity.launch(this, "ai_sketch")
            }
        }
    }

    /**
     * Pairs the two companion lists by index. The loop runs over featureImgResourceIds, so
     * originImgResourceIds must be at least as long; both have 14 entries.
     */
    private fun getFeaturesList(): List<SketchSample> {
        val list = ArrayList<SketchSample>()
        for (index in featureImgResourceIds.indices) {
            list.add(
                SketchSample(
                    originImgResourceIds[index], featureImgResourceIds[index]
                )
            )
        }
        return list
    }

    private fun initFeatureRecyclerView() {
        val sketchSamplesAdapter = SketchSamplesAdapter()
        sketchSamplesAdapter.setNewData(getFeaturesList())

        val layoutManager = LooperLayoutManager(baseContext, 24f)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvSketchSamples.layoutManager = layoutManager
        mBinding.rvSketchSamples.adapter = sketchSamplesAdapter
        // Only single-pointer events change the flag: ACTION_DOWN stops auto-scroll, and ACTION_UP
        // or ACTION_CANCEL restarts it. Returning false lets the RecyclerView still handle the
        // touch itself.
        mBinding.rvSketchSamples.setOnTouchListener { _, event ->
            if (event.pointerCount == 1) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    autoScrolling = true
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    autoScrolling = false
                }
            }
            false
        }

        // A sample tap passes the original image's resource id through UriUtils.res2Uri. Unlike
        // the picker path, customPrompt is neither passed nor cleared here.
        sketchSamplesAdapter.setOnItemChildClickListener { _, _, position ->
            if (!FastClickUtils.isFastClick()) {
                SketchLoadedActivity.launch(
                    this@AiSketchToolActivity,
                    launchSource,
                    UriUtils.res2Uri(sketchSamplesAdapter.data[position].originRedId.toString())
                )
                AnalyticsHub.reportAiSketchAction("start_use_sample")

            }
        }

        mBinding.rvSketchSamples.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state, so auto-scroll resumes only once a fling
                // or drag has fully settled.
                autoScrolling = newState == 0
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * For pro users the banner opens the credits screen; for others it opens the subscription
     * page.
     */
    private fun onBannerClick() {
        if (SubscriptionManager.getInstance().isProUser) {
            AnalyticsHub.reportAiSketchAction("recharge")
            CreditsActivity.launch(_this, false, "ai_sketch")
        } else {
            AnalyticsHub.reportAiSketchAction("fotor_pro")
            onProViewClick()
        }
    }

    private fun onCreditsClick() {
        CreditsActivity.launch(_this, false, "ai_skecth")
    }

    private fun onProViewClick() {
        val intent = FOSubscribeHelper.genIntent(this, "", "ai_sketch")
        startActivity(intent)
    }

    /**
     * Only a RESULT_OK reply to request 1234 that carries a data URI moves on to the loaded
     * screen; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 1234) {
            data ?: return
            val intentUri = data.data
            intentUri?.let { launchLoadedGraffiti(it) }
        }
    }


    /**
     * The prompt is cleared after it is handed over, so a second pick does not reuse it.
     */
    private fun launchLoadedGraffiti(uri: Uri) {
        AnalyticsHub.reportAiSketchAction("upload_photo")
        SketchLoadedActivity.launch(this, launchSource, uri, customPrompt)
        customPrompt = ""
    }
    private fun onStartGraffitiClick() {
        AnalyticsHub.reportAiSketchAction("start_draw")
        SketchDrawActivity.launch(this, launchSource, customPrompt)
        customPrompt = ""
    }

    /**
     * Shows "0" when the view model is null or has no count.
     */
    private fun updateCredits() {
        mBinding.titleBar.reditsCount.setText(
            mViewModel?.creditsNum()?.toString() ?: "0"
        )
        updateRechargeView()
    }

    /**
     * A change in subscription state refreshes both the server count and the banner.
     */
    override fun onSubscribeStateChanged() {
        mViewModel?.fetchAiCreateCount(location = "sketch")
        updateRechargeView()
    }

    /**
     * For pro users the helper's total is used, falling back to the cached subScore when that
     * total is 0. Any positive credit hides the banner icon and text, while 0 shows the credits
     * icon. Non-pro users always see the pro icon with the join text.
     */
    private fun updateRechargeView() {
        var rechargeStr: String
        if (SubscriptionManager.getInstance().isProUser) {
            var creditNum = AiCreateCountHelper.getLazyInstance().getTotalScore().toInt()
            if (creditNum == 0) {
                creditNum = SplashLoader.getInstance().creditInfo?.subScore ?: 0
            }
            if (creditNum > 0) {
                mBinding.ivSubscribe.visibility = View.GONE
                mBinding.tvSubscribe.visibility = View.GONE
            } else {
                mBinding.ivSubscribe.visibility = View.VISIBLE
                mBinding.tvSubscribe.visibility = View.VISIBLE
                mBinding.ivSubscribe.setImageResource(R.drawable.ic_credits_16dp)
                mBinding.tvSubscribe.setGradientColors(
                    ColorUtils.getColor(R.color.color_a6f971), ColorUtils.getColor(R.color.color_a6f971)
                )
            }
            rechargeStr = getString(R.string.sketch_tools_no_credits_desc)
        } else {
            mBinding.tvSubscribe.visibility = View.VISIBLE
            mBinding.ivSubscribe.visibility = View.VISIBLE
            mBinding.ivSubscribe.setImageResource(R.drawable.ic_fotor_pro_16dp)
            mBinding.tvSubscribe.setGradientColors(
                ColorUtils.getColor(R.color.color_ffffd25e), ColorUtils.getColor(R.color.color_ffff6812)
            )
            rechargeStr = getString(R.string.sketch_tools_join_pro_desc)
        }
        val sb = SpannableString(rechargeStr)
        // The text is underlined twice: once with a span over the whole string and once with the
        // paint flag.
        sb.setSpan(UnderlineSpan(), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.tvSubscribe.text = sb
        mBinding.tvSubscribe.paint.flags = mBinding.tvSubscribe.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Called through EventBus when the gallery changes. It shows the red dot according to the
     * stored "new generation" preference.
     */
    @Subscriber
    fun refreshGallery(event: AiGalleryChangedEvent) {
        mBinding.titleBar.hasNew
            .visibility = if (AppPref.isShowAiGalleryNewGenerator(this)) View.VISIBLE else View.GONE

    }

    // Slowly scrolls the sample list while the user is not touching it
    fun resumeAnimation() {
        // Any previous timer is cancelled first, so repeated resumes do not stack several
        // scrollers.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = Timer()
        // Ticks every 5 ms, which is up to 200 ticks per second. Each tick posts a 0.5 dp scroll
        // to the view 20 ms later, so the nominal speed is about 100 dp per second. The
        // isInitialized check protects ticks that could run before the binding exists.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (autoScrolling && ::mBinding.isInitialized) {
                    mBinding.rvSketchSamples.postDelayed({
                        mBinding.rvSketchSamples.scrollBy(SizeUtils.dp2px(0.5f), 0)
                    }, 20)
                }
            }
        }, 5, 5)
    }

    /**
     * Cancelling stops future ticks. Scrolls that were already posted to the view still run.
     */
    fun pauseAnimation() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    companion object {
        const val LAUNCH_FROM = "launch_from"
        const val LAUNCH_URI = "launch_uri"
        const val TAG = "AiSketchToolActivity"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears the activities
         * above it. The uri extra may be null, in which case handleIntent does nothing with it.
         */
        fun getIntent(context: Context?, position: String, uri: Uri? = null): Intent {
            val intent = Intent(context, AiSketchToolActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(LAUNCH_FROM, position)
            intent.putExtra(LAUNCH_URI, uri)
            return intent
        }

        @JvmStatic
        fun launch(context: Context?, position: String, uri: Uri? = null) {
            val intent = getIntent(context, position, uri)
            context?.startActivity(intent)
        }
        /**
         * The order must match originImgResourceIds entry by entry: samples 10 to 14 come first,
         * then 1 to 9.
         */
        val featureImgResourceIds = listOf(
            R.drawable.sketch_guide_feature_10,
            R.drawable.sketch_guide_feature_11,
            R.drawable.sketch_guide_feature_12,
            R.drawable.sketch_guide_feature_13,
            R.drawable.sketch_guide_feature_14,

            R.drawable.sketch_guide_feature_1,
            R.drawable.sketch_guide_feature_2,
            R.drawable.sketch_guide_feature_3,
            R.drawable.sketch_guide_feature_4,
            R.drawable.sketch_guide_feature_5,
            R.drawable.sketch_guide_feature_6,
            R.drawable.sketch_guide_feature_7,
            R.drawable.sketch_guide_feature_8,
            R.drawable.sketch_guide_feature_9
        )
        val originImgResourceIds = listOf(
            R.drawable.img_sketch_sample_origin10,
            R.drawable.img_sketch_sample_origin11,
            R.drawable.img_sketch_sample_origin12,
            R.drawable.img_sketch_sample_origin13,
            R.drawable.img_sketch_sample_origin14,
            R.drawable.img_sketch_sample_origin1,
            R.drawable.img_sketch_sample_origin2,
            R.drawable.img_sketch_sample_origin3,
            R.drawable.img_sketch_sample_origin4,
            R.drawable.img_sketch_sample_origin5,
            R.drawable.img_sketch_sample_origin6,
            R.drawable.img_sketch_sample_origin7,
            R.drawable.img_sketch_sample_origin8,
            R.drawable.img_sketch_sample_origin9
        )
    }
}
