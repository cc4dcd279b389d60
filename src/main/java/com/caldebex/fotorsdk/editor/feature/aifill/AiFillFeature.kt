/*
 * Connects the AI replace panel and footer to listener and task objects built around this feature,
 * and exposes its bindings and state to the package through the companion's bridge functions and
 * the file-level helpers below. The painted canvas, the prompt box, the footer mode and the result
 * count all feed startGenerate, which shows the progress overlay and hands the request to the view
 * model. The view model's live data then refill the result list, report errors and end the loading
 * state. Button states are recomputed from the canvas's undo and redo lists and from whether any
 * result exists. createMainPanel and createFooterView must run before initViews or any bridge,
 * because the lateinit bindings are set only there.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.content.Context
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.AiFillDrawpannelBinding
import com.caldebex.fotorsdk.editor.databinding.AiFillFooterBinding
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.entity.MosaicPath
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.rb2
import com.tradplus.ads.xa2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AI replace: the user paints the area to change and types what should appear there; the source,
 * the painted mask and the prompt go to the web API through [AiFillViewModel.submit], and the
 * returned pictures are listed under the canvas. Apply hands the selected picture to the editor.
 * Every submit passes the pro / free-use check of [VipFunLimitHelper]; limit answers of the API go
 * to [AiFillLimitAssistant].
 */
class AiFillFeature(host: EditorHost) : CloseableFeature(host) {

    /**
     * Set only in createMainPanel; as a lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AiFillDrawpannelBinding
    /**
     * Set only in createFooterView; the prompt, the mode and the result count are read from it
     * when a request is sent.
     */
    private lateinit var footer: AiFillFooterBinding
    /**
     * Holds the returned results; its selectIndex, changed only by an item click, is what
     * onConfirm applies.
     */
    internal val adapter = AiFillResultThumbAdapter()
    /**
     * Created on first use through a ViewModelProvider owned by this feature, so every later call
     * gets the same instance.
     */
    private val aiFillViewModel: AiFillViewModel by lazy { ViewModelProvider(this)[AiFillViewModel::class.java] }
    internal val limitAssistant by lazy { AiFillLimitAssistant(this, activity) }
    /**
     * Resolved lazily from the application, which must be an xa2 or the cast throws; in this file
     * it is read only through getSplashLoaderFor.
     */
    internal val splashLoader: rb2 by lazy { (activity.application as xa2).j() }
    /**
     * Chooses the generate button's text and the tracked action ("regenerate" or "generate");
     * initViews posts AiFillUpdateTask when it first turns true.
     */
    internal var resultMode = false
    /**
     * Sent as the number of results to ask for; the add and subtract bridges keep it between 1 and
     * MAX_GENERATE_NUM.
     */
    private var generateNum = 1
    /**
     * Remembered so that retryDelayedFor resends with the same free-use choice as the request it
     * repeats.
     */
    internal var lastFreeGenerate = false

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.AI_REPLACE

    override fun getTitle(): String = context.getString(R.string.ai_replace_guide_title)

    /**
     * This id is used for tracking, for the access check and for the usage record.
     */
    fun getFeatureId(): String = "ai_replace"

    fun getViewModel(): AiFillViewModel = aiFillViewModel

    /**
     * Always re-enables the apply action; onRequestEndObserved then recomputes it from whether any
     * result exists.
     */
    fun dismissProgress() {
        binding.contentLoading.visibility = View.GONE
        binding.progressBar.cancelAnimation()
        setActionEnabled(true)
    }

    /**
     * Also hides the failure layout, so a retry does not leave an old failure showing under the
     * loading view.
     */
    private fun showProgress() {
        binding.contentLoading.visibility = View.VISIBLE
        binding.failedLayout.visibility = View.GONE
        binding.progressBar.playAnimation()
        setActionEnabled(false)
    }

    // The base class's protected members, for the package's helpers below.
    internal fun hostContext(): Context = context

    /**
     * May be null; startGenerate then returns without sending anything.
     */
    internal fun source(): Bitmap? = sourceBitmap

    internal fun updateGenerateButton() {
        footer.generateBtn.setText(if (resultMode) R.string.ai_replace_continue_generate else R.string.aigc_generate_btn_text)
    }

    override fun createMainPanel(inflater: LayoutInflater): View {
        binding = AiFillDrawpannelBinding.inflate(inflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // A click only moves the selection; nothing is applied until onConfirm.
        adapter.setOnItemClickListener { _, _, position -> adapter.selectIndex = position }
        binding.fotorArtUndoButton.setOnClickListener(AiFillUndoClickListener(this))
        binding.fotorArtRedoButton.setOnClickListener(AiFillRedoClickListener(this))
        binding.changerClear.setOnClickListener(AiFillSubmitClickListener(this))
        binding.ivShowOrigin.setOnTouchListener(AiFillTouchListener(this))
        binding.layoutUnlockTips.joinProBtn.setOnClickListener(AiFillToolClickListener(this))
        binding.layoutUnlockTips.tipsTextLayer.setOnClickListener(AiFillToolbarClickListener(this))
        // Posted to the root's queue, so it runs after the current work on the main thread and not
        // during inflation.
        binding.root.post(AiFillStateTask(this))
        return binding.root
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footer = AiFillFooterBinding.inflate(inflater)
        footer.generateBtn.setOnClickListener(AiFillActionClickListener(this))
        footer.imageBrush.setOnClickListener(AiFillModeClickListener(this))
        footer.imageEraser.setOnClickListener(AiFillSizeClickListener(this))
        footer.flAddNumber.setOnClickListener(AiFillClickListener(this))
        footer.flSubNumber.setOnClickListener(AiFillSecondClickListener(this))
        footer.editDesc.setOnTouchListener(AiFillTouchListener2(this))
        footer.viewMode.setOnModelChangedListener(AiFillModeChangeListener(this))
        // Only progress changes matter here; the canvas maps the progress value to a brush size.
        footer.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.fillCanvas.setPaintSizeByProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Shows the starting count of 1.
        footer.tvGenerateNum.text = generateNum.toString()
        return footer.root
    }

    override fun initViews() {
        aiFillViewModel.submitResultLiveData.observe(this) {
            // Captured before the observer runs, so the update task is posted only on the switch
            // from false to true: the first results post it, and later results, arriving with
            // resultMode already true, do not.
            val firstResults = !resultMode
            AiFillResultObserver(this).invoke(it)
            if (firstResults && resultMode) binding.root.post(AiFillUpdateTask(this))
        }
        aiFillViewModel.errorLiveData.observe(this) { AiFillErrorObserver(this).invoke(it) }
        aiFillViewModel.creativeDetailsLiveData.observe(this) {
            adapter.setNewData(it)
            // A null or empty list hides the result strip.
            binding.recyclerView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.root.post(AiFillObserverTaskOne(this))
        }
        aiFillViewModel.loadingLiveData.observe(this) { loading ->
            if (loading != true) binding.root.post(AiFillObserverTaskThree(this))
        }
        // Every change to the painted paths posts a task instead of running one inline.
        binding.fillCanvas.pathChangedObserver.observe(this) { binding.root.post(AiFillProcessTask(this)) }
        binding.root.post(AiFillCloseTask(this))
        // Runs 300 ms after initViews.
        binding.root.postDelayed(AiFillDelayedTask(this), 300L)
    }

    /** Sends the source, the painted mask and the prompt; [freeGenerate] spends a free use. */
    internal fun startGenerate(freeGenerate: Boolean) {
        // With no source or no mask it returns before showProgress, so the screen is never left
        // locked with nothing sent.
        val source = source() ?: return
        val mask = binding.fillCanvas.genMaskBitmap(Color.BLACK) ?: return
        // Null text becomes an empty prompt; runGenerateClick has already refused blank text on
        // its own path.
        val prompt = footer.editDesc.text?.toString()?.trim().orEmpty()
        lastFreeGenerate = freeGenerate
        showProgress()
        // The source is passed twice, and the rect covers the whole picture, so a 1200x800 source
        // gives RectF(0, 0, 1200, 800); the boolean is true only when the footer's mode is 1.
        aiFillViewModel.submit(
            generateNum, prompt, source, mask, source, false,
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            footer.viewMode.getMode() == 1, freeGenerate
        )
    }

    /** Applies the selected result: it is fetched from its address and handed to the editor. */
    override fun onConfirm() {
        // An out-of-range selectIndex gives null through getOrNull, so the feature is cancelled
        // rather than applied.
        val items = adapter.data
        val item = items.getOrNull(adapter.selectIndex)
        val url = item?.imageUrl
        if (url.isNullOrEmpty()) {
            callback?.onFeatureCancel(this)
            return
        }
        showProgress()
        // Glide's submit().get() blocks, so it runs on the IO dispatcher; runCatching turns any
        // load failure into null.
        lifecycleScope.launch {
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
            }
            // Progress is dismissed before either outcome, so a failed load does not keep the
            // screen locked.
            dismissProgress()
            if (bitmap == null) {
                showFailedDialogFor(this@AiFillFeature)
                return@launch
            }
            // Usage is reported and recorded only after a bitmap is in hand, so a failed download
            // records nothing.
            AnalyticsHub.reportEditorFeature(getFeatureId(), true)
            VipFunLimitHelper.getInstance().recordFeatureUsage(this@AiFillFeature)
            // The same bitmap is passed directly and set on the params object.
            callback?.onFeatureApply(this@AiFillFeature, bitmap, AiFillParams().also { it.bitmap = bitmap })
        }
    }

    override fun onResume() {
        // Lets the limit assistant react to the return to the activity; the button refresh is
        // posted after that.
        limitAssistant.onActivityResume()
        binding.root.post(AiFillRefreshTask(this))
    }

    override fun onDestroy() {
        // The assistant is told the feature is closing before the base class tears it down.
        limitAssistant.onFeatureClosed()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun runGenerateClick(feature: AiFillFeature, view: View) {
            // The checks run in order (prompt, painted area, access), so the access check and its
            // tracking happen only for complete input.
            if (feature.footer.editDesc.text.isNullOrBlank()) {
                ToastUtils.showShort(R.string.ai_replace_toast_empty)
                return
            }
            if (!feature.binding.fillCanvas.hasPaths()) {
                ToastUtils.showShort(R.string.ai_replace_tips1)
                return
            }
            // The pro and free-use check stays in force: without access the limit dialog shows and
            // nothing is sent.
            if (!VipFunLimitHelper.getInstance().checkSubmitAccess(feature.hostContext(), true, false, feature.getFeatureId())) {
                // The tracked action name follows resultMode, so a blocked second round is logged
                // as "regenerate".
                trackActionFor(feature, getGenerateActionFor(feature), "no_access")
                return
            }
            // This path always sends with freeGenerate false.
            feature.startGenerate(false)
        }

        @JvmStatic
        fun onAddNumberClickBridge(feature: AiFillFeature, view: View) {
            // At 4 a further press shows the max-count toast and the count stays 4.
            if (feature.generateNum >= MAX_GENERATE_NUM) {
                ToastUtils.showShort(R.string.ai_replace_toast_max_count)
                return
            }
            feature.generateNum++
            feature.footer.tvGenerateNum.text = feature.generateNum.toString()
        }

        @JvmStatic
        fun onSubNumberClickBridge(feature: AiFillFeature, view: View) {
            // At 1 a press does nothing, with no message.
            if (feature.generateNum <= 1) return
            feature.generateNum--
            feature.footer.tvGenerateNum.text = feature.generateNum.toString()
        }

        @JvmStatic
        fun onBrushClickBridge(feature: AiFillFeature, view: View) {
            // Both selected flags are set on each press, so exactly one of brush and eraser shows
            // as active.
            feature.footer.imageBrush.isSelected = true
            feature.footer.imageEraser.isSelected = false
            feature.binding.fillCanvas.currentModel = MosaicPath.TYPE_SMUDGE
        }

        @JvmStatic
        fun onEraserClickBridge(feature: AiFillFeature, view: View) {
            feature.footer.imageBrush.isSelected = false
            feature.footer.imageEraser.isSelected = true
            feature.binding.fillCanvas.currentModel = MosaicPath.TYPE_CLEAN
        }

        @JvmStatic
        fun onUndoClickBridge(feature: AiFillFeature, view: View) {
            feature.binding.fillCanvas.undo()
            refreshButtonStateFor(feature)
        }

        @JvmStatic
        fun onRedoClickBridge(feature: AiFillFeature, view: View) {
            feature.binding.fillCanvas.redo()
            refreshButtonStateFor(feature)
        }

        @JvmStatic
        fun onResetClickBridge(feature: AiFillFeature, view: View) {
            feature.binding.fillCanvas.resetPaths()
            refreshButtonStateFor(feature)
        }

        @JvmStatic
        fun onViewModeChangedBridge(feature: AiFillFeature, mode: Int) {
            // The mode is not used here; any mode change drops the painted paths and recomputes
            // the buttons.
            feature.binding.fillCanvas.clearAllPath()
            refreshButtonStateFor(feature)
        }

        /** Holding the compare button shows the source picture. */
        @JvmStatic
        fun onPreviewTouchBridge(feature: AiFillFeature, view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> feature.binding.fillCanvas.setPreView(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> feature.binding.fillCanvas.setPreView(false)
            }
            // Redraws on every event; returning true keeps the gesture coming to this view, so the
            // UP or CANCEL that ends the preview arrives.
            feature.binding.fillCanvas.invalidate()
            return true
        }

        /** The prompt box scrolls its own text, so its parent must not take the gesture. */
        @JvmStatic
        fun onInputTouchFor(feature: AiFillFeature, view: View, event: MotionEvent): Boolean {
            // The parent may intercept again only on UP; returning false lets the text box handle
            // the event itself.
            view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
            return false
        }

        @JvmStatic
        fun onJoinProButtonClickBridge(feature: AiFillFeature, view: View) {
            // Both upgrade entries pass an empty string where handleApiErrorFor passes an error
            // code.
            feature.limitAssistant.postShowUpgradeProDialog("")
        }

        @JvmStatic
        fun onJoinProTipsClickBridge(feature: AiFillFeature, view: View) {
            feature.limitAssistant.postShowUpgradeProDialog("")
        }

        @JvmStatic
        fun initCanvasBitmapBridge(feature: AiFillFeature) {
            feature.binding.fillCanvas.setImage(feature.source(), null, true)
        }

        @JvmStatic
        fun initCanvasAfterLayoutBridge(feature: AiFillFeature) {
            // The image is set first and the brush size is updated after it, then the buttons are
            // refreshed.
            initCanvasBitmapBridge(feature)
            feature.binding.fillCanvas.updateBrushSize()
            refreshButtonStateFor(feature)
        }

        @JvmStatic
        fun onRefreshButtonStateBridge(feature: AiFillFeature) = refreshButtonStateFor(feature)

        @JvmStatic
        fun refreshStateBridge(feature: AiFillFeature) = refreshButtonStateFor(feature)

        /** Run when the result list has changed. */
        @JvmStatic
        fun onResultsObserved(feature: AiFillFeature) {
            // With a previous size of 0, any non-empty list scrolls back to its first picture.
            refreshResultListFor(feature, 0)
        }

        /** Run when a request has ended. */
        @JvmStatic
        fun onRequestEndObserved(feature: AiFillFeature) {
            feature.dismissProgress()
            refreshButtonStateFor(feature)
        }

        @JvmStatic
        fun showUiGuideFor(feature: AiFillFeature) {
            feature.binding.layoutContent.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showStepTipsFor(feature: AiFillFeature) {
            ToastUtils.showShort(R.string.ai_replace_tips2)
        }

        private const val MAX_GENERATE_NUM = 4
    }
}

/**
 * True if either list has an entry; runGenerateClick refuses to send when this is false.
 */
private fun AIFillCanvas.hasPaths(): Boolean = mPathList.isNotEmpty() || mUndoPathList.isNotEmpty()

internal fun getContextFor(feature: AiFillFeature): Context = feature.hostContext()

internal fun getStringFor(feature: AiFillFeature, resId: Int): String = feature.hostContext().getString(resId)

internal fun getSplashLoaderFor(feature: AiFillFeature): rb2 = feature.splashLoader

internal fun getLimitAssistantFor(feature: AiFillFeature): AigcLimitedAssistant = feature.limitAssistant

internal fun getFeatureKeyFor(feature: AiFillFeature): String = feature.getFeatureId()

internal fun getGenerateActionFor(feature: AiFillFeature): String =
    if (isResultModeFor(feature)) "regenerate" else "generate"

internal fun isResultModeFor(feature: AiFillFeature): Boolean = feature.resultMode

internal fun setResultModeFor(feature: AiFillFeature, resultMode: Boolean) {
    feature.resultMode = resultMode
}

internal fun trackActionFor(feature: AiFillFeature, actionType: String, failReason: String) {
    VipFunLimitHelper.getInstance().trackClick(actionType, feature.getFeatureId(), failReason)
}

/** Scrolls the result list to the first picture added after [previousSize]. */
internal fun refreshResultListFor(feature: AiFillFeature, previousSize: Int) {
    feature.adapter.notifyDataSetChanged()
    // With previousSize 2 and 4 items it scrolls to position 2; with 2 items it does not scroll.
    if (feature.adapter.itemCount > previousSize) {
        feature.binding.recyclerView.scrollToPosition(previousSize)
    }
}

internal fun refreshButtonStateFor(feature: AiFillFeature) {
    val canvas = feature.binding.fillCanvas
    // Undo and clear both follow mUndoPathList and redo follows mRedoPathList; the apply action is
    // enabled only while results exist.
    feature.binding.fotorArtUndoButton.isEnabled = canvas.mUndoPathList.isNotEmpty()
    feature.binding.fotorArtRedoButton.isEnabled = canvas.mRedoPathList.isNotEmpty()
    feature.binding.changerClear.isEnabled = canvas.mUndoPathList.isNotEmpty()
    feature.setActionEnabled(feature.adapter.data.isNotEmpty())
}

internal fun updateGenerateButtonFor(feature: AiFillFeature) {
    feature.updateGenerateButton()
}

internal fun getFitScaleFor(feature: AiFillFeature): Float = feature.binding.fillCanvas.mFitScale

internal fun startGenerateFor(feature: AiFillFeature, freeGenerate: Boolean) = feature.startGenerate(freeGenerate)

/**
 * Repeats the last request with its free-use choice, reading the current prompt, mask and count
 * again.
 */
internal fun retryDelayedFor(feature: AiFillFeature) = feature.startGenerate(feature.lastFreeGenerate)

/** A limit answer goes to the limit assistant; true when it took the error over. */
internal fun handleApiErrorFor(feature: AiFillFeature, e: ApiException): Boolean {
    // A limit code hands a button refresh to the loader whether or not the error has an action,
    // even when this method then returns false.
    if (ApiExceptionHelper.isLimitException(e.code)) {
        getSplashLoaderFor(feature).i { refreshButtonStateFor(feature) }
    }
    // Without an action, or with one of no known kind, the caller handles the error itself.
    val action = e.action ?: return false
    val assistant = getLimitAssistantFor(feature)
    when {
        action.isUpgrade -> assistant.postShowUpgradeProDialog(e.code)
        action.isCredits -> assistant.postShowUpgradeProPlusDialog()
        action.isQueuing -> assistant.delayPlusProRetry()
        else -> return false
    }
    // Progress is dismissed only when the assistant has taken the error over.
    feature.dismissProgress()
    return true
}

internal fun showFailedDialogFor(feature: AiFillFeature) {
    // Dismissing progress first re-enables the action before the failure text shows.
    feature.dismissProgress()
    feature.binding.failedLayout.visibility = View.VISIBLE
    feature.binding.faliedText.setText(R.string.ai_replace_hint)
}
