/*
 * Background-blur editing feature built on the cutout base: once a person cutout arrives, a slider
 * sets how strongly the rest of the picture is blurred. Slider moves are throttled through a
 * main-thread Handler into updateBackgroundBlur, which blurs the source image on the IO dispatcher
 * and swaps the result into the draw-panel view. Apply and the subscribe prompt both call
 * buildBlurBitmap, which paints the blurred background and the person layer into one reused bitmap
 * and fills blurParams. The feature runs either alone or hosted inside a focus flow (isFromFocus),
 * which changes the layout, loading UI, back handling and callbacks. A guided "experience" mode
 * replaces the real cutout with a bundled person image and a scripted tip.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.emoji2.viewsintegration.ngD.mdfvc
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtProcessResult
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.databinding.LayoutBgBlurDrawpanelBinding
import com.caldebex.fotorsdk.editor.feature.cutout.CutoutBaseFeature
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.google.android.renderscript.Toolkit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Holds the cutout result, blur parameters and slider state for one editing session; views from
 * createContentView must exist before any method that touches mDrawPanelBinding.
 */
class BgBlurFeature(session: EditorHost) : CutoutBaseFeature<BaseArtInfo>(session) {

    private val blurFeatureKey = "background_blur"
    private val blurParams = BgBlurParams()
    lateinit var mDrawPanelBinding: LayoutBgBlurDrawpanelBinding

    // 拖动进度时延迟发送消息, 收到后再更新模糊效果
    private var handler: Handler? = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // The slider listener always sends a boxed Int in obj with what = 1, so this cast
            // matches those messages.
            val progress = msg.obj as Int
            updateBackgroundBlur(progress)
            super.handleMessage(msg)
        }
    }
    /**
     * Time of the last progress message that was allowed to stand; only updated when a change
     * arrives at least progressDelayMs after it.
     */
    var lastProgressTime: Long = 0
    /**
     * Reused output of buildBlurBitmap, created once at the source bitmap's size.
     */
    private var blurBitmap: Bitmap? = null
    /**
     * Latest blur coroutine, kept so a newer slider value can cancel an unfinished blur.
     */
    private var blurJob: Job? = null
    private val bgBlurHolder = BgBlurHolder()
    private var progressDialog: FotorProgressDialog? = null

    // 默认进度
    private val defaultProgress = 68
    /**
     * Slider value the experience flow sets after its fake loading animation.
     */
    private val experienceProgress = 37
    private val progressDelayMs = 20L
    var isFromFocus: Boolean  = false
    private val TAG = "BgBlurFeature"

    var onFocusCallback: Runnable? = null
    var onResultCallback: Runnable? = null
    /**
     * Becomes true only after a successful cutout result reaches the focus host through
     * onFocusCallback.
     */
    private var focusResultShown: Boolean = false

    // Set once a cutout result is in place.
    private var resultReady = false

    fun isFocusResultShown(): Boolean = focusResultShown

    /**
     * Blur strength in the 5..100 scale the slider label shows: 5 + progress * 0.95, so the
     * default progress 68 gives 69.6; onProgressChanged rewrites it.
     */
    var strength: Float = 5 + defaultProgress * 0.95f
    fun applyBlurEffect() {
        val bitmap = buildBlurBitmap()
        // Stored as a fraction, so the default 69.6 becomes 0.696; applyPendingProgress turns such
        // a fraction back into slider progress.
        blurParams.strength = strength / 100f
        callback?.onFeatureApply(this, bitmap, blurParams)
    }

    /** Apply hands the blurred picture to the editor. */
    override fun onApply() = applyBlurEffect()

    override fun hideLoadingViews() {
        super.hideLoadingViews()
        // In the focus flow the inline loading view is hidden and replaced by the modal dialog,
        // which handleLoadResult later dismisses.
        if (isFromFocus) {
            loadingView?.visibility = View.GONE
            showProgressDialog()
        }
    }

    override fun showProgressDialog() {
        // The dialog is created lazily once and reused; it cannot be dismissed by back or an
        // outside touch, so only dismissProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = FotorProgressDialog(context)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        progressDialog?.show()
        progressDialog?.setMessage(context.getString(R.string.fotor_feature_focus_cutout_loading))
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun getTitle(): String {
        return context.getString(R.string.fotor_feature_background_blur)
    }

    override fun getCutoutItems(): MutableList<BaseArtInfo> {
        return ArrayList()
    }

    fun getDisplayName(): String {
        return context.getString(R.string.fotor_feature_background_blur)
    }

    override fun getFeatureType() = FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR

    override fun getAnalyticsExtra(): String {
        return mdfvc.rjzLYNetXZi
    }

    fun getTitleTextForDisplay(): String {
        return getDisplayName()
    }

    fun getTryProTitle(): String {
        return context.getString((R.string.background_blur_try_pro_features_title))
    }

    fun getToolName(): String {
        return blurFeatureKey
    }

    fun getFeatureId(): String {
        return blurFeatureKey
    }

    /** Public so TiltShiftFeature, which hosts this blur in its focus mode, can build its views. */
    public override fun initViews() {
        super.initViews()
    }

    override fun getHelpView(): View? {
        return navigationBar.helpButton
    }

    override fun onBackPressed(): Boolean {
        // Inside the focus flow back does not close the feature: it marks the cutout as applied,
        // hands control to the host through onResultCallback and consumes the event.
        if (isFromFocus) {
            onPostCutout()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued progress messages so no blur starts after the feature is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun isExperienceShown(): Boolean {
        // Read from the flag that stepDone writes once the experience tip finishes.
        return SPUtils.getInstance().getBoolean("experience_background_blur", false)
    }

    fun onPanelShown(isShow: Boolean) {
        if (isShow) {
            // Re-renders the person layer each time the panel appears, so personPainter must
            // already be set by then.
            val personBitmap = personPainter!!.renderPerson(false, true)
            mDrawPanelBinding.backgroundBlurView.setPersonBitmap(personBitmap)
        }
        if(isFromFocus){
            personButton?.visibility=View.GONE
        }
        // Apply stays disabled until onResultApplied has received a successful cutout.
        navigationBar.setApplyBtnEnable(resultReady)
        if (resultReady) {
            onShowFeatureBody()
        }
    }

    override fun handleLoadResult(loaded: Boolean) {
        super.handleLoadResult(loaded)
        dismissProgressDialog()
    }

    fun setupHelpButton() {
        navigationBar.setHelpBtnVisible(View.GONE)
    }

    fun onPostCutout() {
        // Set here and read through isCutoutApplied; onResultApplied clears it when a new result
        // arrives.
        cutoutApplied = true
        onResultCallback?.run()
    }

    override fun onResultApplied(result: ArtLayer) {
        super.onResultApplied(result)
        // Failed results change nothing, so Apply stays disabled and no blur is started.
        if (result.isSuccess) {
            cutoutApplied = false
            mDrawPanelBinding.backgroundBlurView.setPersonBitmap(result.personBitmap)
            // Fades out from the unblurred source over the person layer just set.
            mDrawPanelBinding.backgroundBlurView.startFadeOut(result.sourceBitmap)
            resultReady = true

            // Passing false also dismisses the focus-flow progress dialog through the override
            // above.
            handleLoadResult(false)
            if (this.isFromFocus) {
                this.onFocusCallback?.run()
                this.focusResultShown = true
            } else {
                navigationBar.setApplyBtnEnable(true)
                onShowFeatureBody()
            }
            // Runs last, after the result is in place, because changing the slider here starts a
            // blur through the listener.
            applyPendingProgress()
        }
    }

    override fun createContentView(): View {
        mDrawPanelBinding = LayoutBgBlurDrawpanelBinding.inflate(LayoutInflater.from(context))
        return mDrawPanelBinding.root
    }

    // Background blur lists no resources: an empty adapter stands in the footer.
    private val emptyAdapter by lazy { ArtResourceAdapter<BaseArtInfo>(R.layout.item_art_exposure) }

    override fun getResourceAdapter(): ArtResourceAdapter<BaseArtInfo> {
        return emptyAdapter
    }

    override fun onCreateViews() {
        super.onCreateViews()
        if (!isFromFocus) {
            RecentUseUtils.addUsedFun(ToolsItemType.background_blur)
        }
        mDrawPanelBinding.backgroundBlurView.setFromFocus(isFromFocus)
        mDrawPanelBinding.backgroundBlurView.setMBottomMargin(0)
        // Deferred with post so the view has been laid out before it receives the source bitmap.
        mDrawPanelBinding.backgroundBlurView.post {
            mDrawPanelBinding.backgroundBlurView.applyBackgroundBitmap(mSourceBitmap)
        }
        mDrawPanelBinding.backgroundBlurView.setLongPressCallback(this)
        
        // Focus流程下调整布局
        if(isFromFocus){
            adjustLayoutForFocus()
        }else{
            // Outside the focus flow, slides the person button up by 72 dp.
            ObjectAnimator.ofFloat(personButton!!, View.TRANSLATION_Y, 0f, -dp(72f).toFloat()).start()
        }
        // No resources are listed, so the footer that would show them is hidden.
        footerPanel?.visibility = View.GONE
        mDrawPanelBinding.fotorDoubleFilterSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Label and strength share one mapping: progress 0 shows +5, progress 50 shows +53
                // (52.5 rounded), progress 100 shows +100.
                mDrawPanelBinding.tvProgress.text = "+" + (5 + progress * 0.95f).roundToInt()
                strength = 5 + progress * 0.95f
                LogUtils.d(
                    TAG,
                    "onProgressChanged() called with: seekBar = $seekBar, progress = $progress, fromUser = $fromUser"
                )
                val now = System.currentTimeMillis()
                // Throttling: a change within 20 ms of the last recorded one removes the queued
                // message, so during a fast drag only the newest value reaches
                // updateBackgroundBlur, 20 ms after it was sent.
                if (now - lastProgressTime < progressDelayMs) {
                    handler?.removeMessages(1)
                } else {
                    lastProgressTime = now
                }

                val msg = Message.obtain().apply {
                    obj = progress
                    what = 1
                }
                handler?.sendMessageDelayed(msg, progressDelayMs)

                // During the experience, dragging to the default value or beyond moves the guide
                // to its next step.
                if (isExperience && progress >= defaultProgress) {
                    TipsGuideController.getInstance().findTipsGuideView(host).nextStep()
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Setting the default fires onProgressChanged, which queues the first blur; in experience
        // mode startFeatureExperienceStep sets the slider instead.
        if(!isExperience){
            mDrawPanelBinding.fotorDoubleFilterSeek.setProgress(defaultProgress)
        }

        subscribeGuideView?.setClickAction(Runnable {
            // The subscription page receives the current composite of blurred background and
            // person.
            FOSubscribeHelper.subscribeTopBitmap = buildBlurBitmap()
            subscribeGuideView?.jumpToSubscribe(host.supportFragmentActivity)
        })

        if (isExperience) {
            // In experience mode no real cutout is loaded, so loading is ended right away.
            handleLoadResult(false)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun showDoubleExposureGuide() {
        // Two guide steps in order: the strength slider first, then the person button, whose list
        // stays empty when there is no button.
        var guideList = ArrayList<MutableList<View>>()
        val list = ArrayList<View>()
        val listCutout = ArrayList<View>()
        list.add(mDrawPanelBinding.fotorDoubleFilterSeek)
        val personBtn = personButton
        if (personBtn != null) {
            listCutout.add(personBtn)
        }
        guideList.add(list)
        guideList.add(listCutout)
        TipsGuideController.getInstance().findTipsGuideView(host).showTipsView("bg_blur", guideList, false)
    }

    private fun adjustLayoutForFocus() {
        personButton?.visibility = View.GONE

        // 调整drawPanel和loadingView的位置
        val lp = drawPanel.layoutParams as ViewGroup.MarginLayoutParams
        // Raises the draw panel by 90 dp and the loading view by 54 dp.
        lp.bottomMargin = dp(90f)
        drawPanel.layoutParams = lp

        loadingView?.let {
            val lp2 = it.layoutParams as ViewGroup.MarginLayoutParams
            lp2.bottomMargin = dp(54f)
            it.layoutParams = lp2
        }
    }

    private fun applyPendingProgress(){
        // A pending strength such as "0.696" gives realProgress 69 (toInt truncates 69.6) and
        // slider progress (69 - 5) / 0.95 ≈ 67.4, rounded to 67.
        host.featureController.pendingProgress?.let { progress ->
            progress.toFloatOrNull()?.let { progressFloat ->
                // 将强度换算回滑杆进度
                val realProgress = (progressFloat*100).toInt()
                // A value that does not parse as a float leaves pendingProgress and the slider
                // untouched; a parsed value is cleared to "", which never parses, so it is applied
                // only once.
                val showProgress = ((realProgress-5)/0.95).roundToInt()
                mDrawPanelBinding.fotorDoubleFilterSeek.setProgress(showProgress)
                // 清除 pendingProgress
                host.featureController.pendingProgress = ""
            }
        }
    }

    /**
     * Guards stepDone so the saved flag and the delayed cancel happen only once.
     */
    var experienceStepDone = false

    fun startFeatureExperienceStep() {

        lifecycleScope.launch {
            hideLoadingViews()

            // Fake loading of about one second, 100 steps of 10 ms; overlapping ranges resolve to
            // the first match, so index 30 shows the first tip, 60 the second, 90 the third and 91
            // to 99 the fourth.
            for (index in 0 until 100) {
                delay(10)
                setProgress(index)
                loadingTipsView?.text = when (index) {
                    in 0..30 -> context.getString(R.string.art_loading_tips1)
                    in 30..60 -> context.getString(R.string.art_loading_tips2)
                    in 60..90 -> context.getString(R.string.art_loading_tips3)
                    else -> context.getString(R.string.art_loading_tips4)
                }
            }

            mDrawPanelBinding.fotorDoubleFilterSeek.progress = this@BgBlurFeature.experienceProgress

            LogUtils.d("startFeatureExperienceStep() called")

            // Builds a successful result by hand from the source bitmap and a bundled person
            // image, then sends it through the same handleCutPersonFinished path a real cutout
            // would take.
            val result = ArtProcessResult(true)
            mDrawPanelBinding.fotorDoubleFilterSeek.progress = this@BgBlurFeature.experienceProgress
            result.sourceBitmap = mSourceBitmap
            result.personBitmap = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.experience_bg_blur_alpha
            )
            result.progress = 100
            result.alpha = 1.0f

            handleCutPersonFinished(result)

            val guideView = TipsGuideController.getInstance().findTipsGuideView(host)
            guideView.setSkipView(skipView)

            val tips = ArrayList<FOTipsGuideView.TipItem>()
            tips.add(
                FOTipsGuideView.TipItem.Builder()
                    .setTips(context.getString(R.string.background_blur_try_pro_features_des))
                    .setRectFlag(true)
                    .setId(69)
                    .build()
            )
            guideView.setFeatureExperience(tips)

            val viewList = ArrayList<View>()
            viewList.add(mDrawPanelBinding.fotorDoubleFilterSeek)
            guideView.showStep("", viewList)
            guideView.setFeatureStepClickListener(object : FOTipsGuideView.FeatureStepListener {
                override fun featureStepClick(i: Int) {

                }

                override fun stepDone() {
                    if (experienceStepDone) return
                    experienceStepDone = true
                    // Stores the flag isExperienceShown reads, then leaves the feature through
                    // onCancelClick one second later on the main looper.
                    SPUtils.getInstance().put("experience_background_blur", true)
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = Runnable {
                        this@BgBlurFeature.onCancelClick()
                    }
                    handler.postDelayed(runnable, 1000)
                }
            })
        }
    }

    fun updateBackgroundBlur(progress: Int) {
        // Cancels an unfinished blur so an older, slower result cannot replace a newer one.
        blurJob?.cancel()
        blurJob = lifecycleScope.launch {
            // The slider value passes through two InterpolationUtils.linearInterpolate calls; the
            // second result is stored in blurParams and, truncated by toInt, used as the blur
            // radius.
            val realProgress = InterpolationUtils.linearInterpolate(5F, 0F, 100F, 100F, progress.toFloat())
            val realRatios = InterpolationUtils.linearInterpolate(0F, 3F, 100F, 25F, realProgress * 1F)
            try {
                LogUtils.d(
                    TAG, "updateBackgroundBlur() called with: progress = " + progress +
                            "  realProgress=" + realProgress + " realRatios=" + realRatios
                )
                LogUtils.d(TAG, "updateBackgroundBlur() called blur-->开始 realRatios=$realRatios")
                blurParams.setBlurRatio(realRatios)
                val blurredBitmap = withContext(Dispatchers.IO) {
                    // The blur runs on the IO dispatcher and reads mSourceBitmap, so the unblurred
                    // source is always the input and strengths never stack.
                    Toolkit.blur(mSourceBitmap, realRatios.toInt(), null)
                }
                mDrawPanelBinding.backgroundBlurView.replaceBackgroundBitmap(blurredBitmap)
                LogUtils.d(TAG, "updateBackgroundBlur() called blur-->结束")
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun longPressDown() {
        super.longPressDown()
    }

    fun getDefaultProgress(): Int = defaultProgress

    /** 进度更新延迟时间(ms), 防止快速拖动时频繁刷新 */
    fun getProgressDelayMs(): Long = progressDelayMs

    private var cutoutApplied: Boolean = false;

    fun isCutoutApplied(): Boolean = cutoutApplied
    override fun longPressUp() {
        super.longPressUp()
    }

    fun getIconRes(): Int = R.drawable.ic_features_blur

    fun isLocked() = false

    fun getHandler(): Handler? = handler

    fun buildBlurBitmap(): Bitmap? {
        // Copies the person layer into blurParams, so later edits to the view's bitmap do not
        // change the stored parameters.
        blurParams.setPng(isPng)
        blurParams.setFocus(isFromFocus)
        val config = Bitmap.Config.ARGB_8888
        blurParams.setPersonBitmap(
            BitmapUtils.copy(mDrawPanelBinding.backgroundBlurView.personBitmap, config)
        )
        // Allocated once; later calls erase and redraw the same bitmap, so every caller gets the
        // same instance, filled with the most recent drawing.
        if (blurBitmap == null) {
            blurBitmap = Bitmap.createBitmap(
                mSourceBitmap.width,
                mSourceBitmap.height,
                config
            )
        }
        blurBitmap?.eraseColor(Color.TRANSPARENT)
        blurBitmap?.let {
            val canvas = Canvas(it)
            // Background first, then the person on top, both at the origin; a missing layer is
            // skipped and leaves that area transparent.
            mDrawPanelBinding.backgroundBlurView.mBackgroundBitmap?.let { bg ->
                canvas.drawBitmap(bg, 0f, 0f, null)
            }
            mDrawPanelBinding.backgroundBlurView.personBitmap?.let { person ->
                canvas.drawBitmap(person, 0f, 0f, null)
            }
        }
        return blurBitmap
    }

    fun getBlurParams(): BgBlurParams = blurParams
}
