/*
 * Checks the source photo for a face, lets the user pick an AI makeup style from a horizontal
 * list, asks AiMakeUpViewModel to generate the styled picture, and hands the result to the editor
 * callback on apply. The view model answers through LiveData: progressLiveData carries face-check
 * outcomes, statusLiveData and errorLiveData carry generation outcomes, and bitmapLiveData carries
 * the result. Each observer drives the overlay in loadingBinding through updateProgress. The list,
 * the retry button and the analytics calls share the selection (selectedIndex, selectedEntity) and
 * the flags retryMode and faceChecked. viewModel must be created in initData before initViews
 * hands it to the adapter, and loadingBinding must be inflated in applySourceBitmapSetup before
 * any progress or error is drawn.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.R as SdkR
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiMakeUpEntity
import com.caldebex.fotorsdk.api.pojo.AiMakeUpLimitResp
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.BeautyAiFaceDrawPannelBinding
import com.caldebex.fotorsdk.editor.databinding.BeautyAiFaceFooterPannelBinding
import com.caldebex.fotorsdk.editor.databinding.BeautyAiFaceStateLayoutBinding
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * The feature is its own ViewModelStoreOwner, so its view model lives in a store that onClose
 * clears. It also receives touch callbacks from the image view to compare the result with the
 * original.
 */
class MakeUpAiFeature(host: EditorHost) :
    CloseableFeature(host), AutoFitImageView.TouchEventListener, ViewModelStoreOwner {
    private val TAG: String = "MakeUpAiFeature"
    private val sceneName: String = "magic_scene"

    private lateinit var drawPannelBinding: BeautyAiFaceDrawPannelBinding
    private lateinit var footerBinding: BeautyAiFaceFooterPannelBinding
    /**
     * This is the overlay holding the loading, error and unlock-tips layouts. It is inflated only
     * in applySourceBitmapSetup, and reading it earlier throws because it is lateinit.
     * updateProgress reads it even in a default argument.
     */
    lateinit var loadingBinding: BeautyAiFaceStateLayoutBinding

    private lateinit var viewModel: AiMakeUpViewModel
    private var modelStore: ViewModelStore? = null
    private lateinit var makeupParams: MakeupAiParams

    private var progressAnimator: ValueAnimator? = null

    private lateinit var resourceAdapter: MakeUpAiAdapter
    private lateinit var splashLoader: rb2

    /**
     * The adapter position of the selected style, or -1 when nothing is selected. It is kept in
     * step with selectedEntity so the previously selected row can be redrawn when the selection
     * moves.
     */
    private var selectedIndex = -1
    private var selectedEntity: AiMakeUpEntity? = null
    private var previousEntity: AiMakeUpEntity? = null
    /**
     * Set by the retry button. It switches the analytics action from "click" or "check_face" to
     * "retry", and is cleared again by a new selection or a new source photo.
     */
    private var retryMode = false
    /**
     * Becomes true when the face check passes. onRetryClick reads it to decide whether to repeat
     * the face check or only the generation.
     */
    private var faceChecked = false
    private var isFirstRequest = true

    /**
     * The assistant reports under sceneName, so the upgrade and retry flows it posts are
     * attributed to this feature.
     */
    private val aigcAssistant: AigcLimitedAssistant = object : AigcLimitedAssistant(activity) {
        override val analyPosition: String
            get() = sceneName
    }

    override val viewModelStore: ViewModelStore
        get() = obtainViewModelStore()

    /**
     * Creates the store on first use and returns the same instance afterwards. onClose clears it,
     * so the next ViewModelProvider lookup creates a fresh view model in the same store.
     */
    private fun obtainViewModelStore(): ViewModelStore {
        if (modelStore == null) {
            modelStore = ViewModelStore()
        }
        return modelStore!!
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.MAGIC_SCENE
    }

    override fun getTitle(): String {
        return context.getString(R.string.fotor_feature_magic_scene)
    }

    fun isEditingLocked(): Boolean {
        return false
    }

    fun allowsSaveDraft(): Boolean {
        return false
    }

    fun isCompareEnabled(): Boolean {
        return false
    }

    override fun getFeatureKey(): String {
        return sceneName
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = BeautyAiFaceFooterPannelBinding.inflate(inflater)
        return footerBinding.root
    }

    override fun createDrawPanel(inflater: LayoutInflater): View {
        drawPannelBinding = BeautyAiFaceDrawPannelBinding.inflate(inflater)
        return drawPannelBinding.root
    }

    /**
     * The navigation bar height plus 134dp, both in pixels. onEnter also uses this value as the
     * image's bottom draw margin.
     */
    override fun getFooterHeight(): Int {
        return (context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
                + 134f.dp())
    }

    override fun setSource(bitmap: Bitmap?, path: String?) {
        super.setSource(bitmap, path)
        // A new picture while the feature is open.
        if (this::drawPannelBinding.isInitialized && this::viewModel.isInitialized && bitmap != null) {
            onSourceBitmapSet(bitmap)
        }
    }

    /**
     * Clears retryMode and faceChecked so that a retry on the new photo repeats the face check
     * rather than the generation. It then gives the animation view the new bitmap and resets the
     * view model before starting the check.
     */
    private fun onSourceBitmapSet(sourceBitmap: Bitmap) {
        retryMode = false
        faceChecked = false
        drawPannelBinding.makeUpAnimationView.mSourceBitmap = sourceBitmap
        viewModel.reset()
        applySourceBitmap()
    }

    override fun initData() {
        makeupParams = MakeupAiParams()
        // The view model is scoped to this feature's own store, not to the activity, so it does
        // not outlive a close.
        viewModel = ViewModelProvider(this).get(AiMakeUpViewModel::class.java)
        viewModel.pageName = sceneName
        RecentUseUtils.addUsedFun(ToolsItemType.magic_scene)

        viewModel.faceRectsLiveData.observe(this) { faces: List<Rect>? ->
            drawPannelBinding.autoFitImageView.setFaceRects(faces!!.toMutableList())
        }
        // Value -1 restarts the bar from 0 toward 99. The listed intermediate stages leave the
        // running animation untouched.
        viewModel.statusLiveData.observe(this) { status: Int? ->
            when (status) {
                -1 -> updateProgress(0, 99)
                // Upload and query stages keep the running bar going.
                AiMakeUpViewModel.STATUS_IDLE, AiMakeUpViewModel.STATUS_UPLOAD_CHECK,
                AiMakeUpViewModel.STATUS_GET_UPLOAD_SUCCESS, AiMakeUpViewModel.STATUS_SUBMIT_TO_SERVER,
                AiMakeUpViewModel.STATUS_QUERY_SUCCESS -> {
                }
                // A fresh or cached result completes the bar, enables apply and plays the reveal
                // animation.
                AiMakeUpViewModel.STATUS_SUCCESS, AiMakeUpViewModel.STATUS_CACHE -> {
                    updateProgress(99, 100, showProgress = false)
                    navigationBar.setApplyBtnEnable(true)
                    startSuccessAnimation()
                }
                else -> {
                    // The order matters here. The failure is reported and the error is drawn while
                    // selectedEntity is still set, because both read its id. Only after that is
                    // the selection cleared, which resets selectedIndex to -1, so tapping the same
                    // style again starts a new generation.
                    onGenerateFailed()
                    updateProgress(100, 100, showError = true, showProgress = false, statusOverride = status)
                    clearSelection()
                }
            }
        }
        // Errors that arrive while the feature is not active are dropped without any report.
        viewModel.errorLiveData.observe(this) { error: Throwable? ->
            if (!isActive()) {
                return@observe
            }
            if (error !is ApiException) {
                onGenerateFailed()
                updateProgress(100, 100, showError = true)
                return@observe
            }
            // When handleApiError has shown a dialog or scheduled a retry, the error overlay is
            // not shown.
            if (handleApiError(error)) {
                return@observe
            }
            onGenerateFailed()
            updateProgress(100, 100, showError = true)
            // An expired login also starts the session-expiry flow. This needs context to be a
            // FragmentActivity, or the cast throws.
            if (ResponseCodes.isLoginExpired(error.code)) {
                AnalyticsHub.reportLoginExpired("login_expired", error.httpUrl, error.code)
                LoginHelper.sessionExpired(
                    context as FragmentActivity,
                    Session.tryToGetAccessToken(),
                    Session.getActiveSession(),
                    true,
                    null,
                    false
                )
            }
        }
        // Each result replaces the shown picture and marks the feature valid for apply. The pro
        // badge is only switched on here for a vip style, never off.
        viewModel.bitmapLiveData.observe(this) { bitmap: Bitmap? ->
            previousEntity = selectedEntity
            drawPannelBinding.autoFitImageView.setImageBitmap(bitmap, true)
            isValid = true
            if (selectedEntity?.isvip == true) {
                setProBadgeVisible(true)
            }
        }
        // Value -1 means the face check is running and shows the recognition text for 500ms with
        // the bar hidden. Value 5 passes the check. Any other value is treated as a face error
        // code, shown and reported.
        viewModel.progressLiveData.observe(this) { progress: Int? ->
            if (progress == -1) {
                updateProgress(
                    0,
                    99,
                    showProgress = true,
                    durationMs = 500L,
                    textOverride = getString(R.string.beauty_recognizing_face_tip),
                    useNavHeight = true,
                    hideProgressBar = true
                )
            } else if (progress == 5) {
                updateProgress(99, 100, showProgress = false)
                startFaceCheck()
            } else {
                // The code is passed as statusOverride so that updateProgress picks the matching
                // error text, and the error sits above the navigation bar.
                updateProgress(
                    99,
                    100,
                    showError = true,
                    showProgress = false,
                    statusOverride = progress,
                    useNavHeight = true
                )
                reportFaceError(progress!!)
            }
        }
    }

    override fun onEnter() {
        super.onEnter()
        drawPannelBinding.autoFitImageView.setImageBitmap(sourceBitmap, true)
        // The bottom margin equals the footer height, so the picture is laid out above the footer.
        drawPannelBinding.autoFitImageView.setDrawMargin(0f, getFooterHeight().toFloat())
        navigationBar.setApplyBtnEnable(false)
        // The editor's own picture is hidden under the feature's picture while it is open.
        host.context.imageView.visibility = View.INVISIBLE
        // The face check is started every time the feature is entered.
        applySourceBitmap()
    }

    /**
     * Clearing the store drops the view model together with its LiveData observers and cached
     * results.
     */
    override fun onClose() {
        super.onClose()
        drawPannelBinding.autoFitImageView.setImageBitmap(null)
        drawPannelBinding.autoFitImageView.setEventListener(null)
        obtainViewModelStore().clear()
        loadingBinding.lottieLoading.cancelAnimation()
        aigcAssistant.onFeatureClosed()
        hideUnlockTips()
    }

    fun getFeatureSceneKey(): String {
        return sceneName
    }

    override fun onHide() {
        super.onHide()
        // Shows the editor's picture again, which onEnter made invisible.
        host.context.imageView.visibility = View.VISIBLE
    }

    override fun onDetach() {
        // The overlay is removed from the host when the feature lets go. It is added again
        // only in applySourceBitmapSetup.
        host.removeOverlayView(loadingBinding.root)
        super.onDetach()
        // Clears the flag on the entity so that the style does not appear selected the next time
        // the list is shown.
        selectedEntity?.selected = false
    }

    override fun onFeatureResume() {
        super.onFeatureResume()
        aigcAssistant.onActivityResume()
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        splashLoader.q()
        // For a user who is now pro, the unlock tips are hidden. If the error overlay is showing,
        // generation is rerun at once with the current selection.
        if (SubscriptionManager.getInstance().isProUser) {
            hideUnlockTips()
            if (loadingBinding.stateError.visibility == View.VISIBLE) {
                startGeneration()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // While cancel is disabled, back is consumed and the feature stays open without a report.
        if (!navigationBar.isCancelEnabled) {
            return true
        }
        reportClick("cancel")
        return super.onBackPressed()
    }

    override fun onCancelClick() {
        super.onCancelClick()
        reportClick("cancel")
    }

    override fun onApply() {
        // The badge is visible only when a result arrived (isValid) and the selected style is vip.
        setProBadgeVisible(isValid && selectedEntity?.isvip == true)
        var result = viewModel.bitmapLiveData.value
        // Without a generated result, the unchanged source bitmap is applied.
        if (result == null) {
            result = sourceBitmap
        }
        makeupParams.effectBitmap = result
        callback?.onFeatureApply(this, result, makeupParams)
        reportClick("apply", "", null, "")
    }

    /**
     * Together with onLongPress2, this forms hold-to-compare. A long press shows the source, and
     * lifting the finger shows the cached result of the selected style again. Both do nothing
     * while no cached result exists.
     */
    override fun onTouchUp(unused: AutoFitImageView) {
        val bitmap = viewModel.getCachedBitmap(selectedEntity?.id)
        val sourceBitmap = this.sourceBitmap
        if (bitmap != null && sourceBitmap != null) {
            drawPannelBinding.autoFitImageView.setImageBitmap(bitmap, false)
        }
    }

    override fun onLongPress2(unused: AutoFitImageView) {
        val sourceBitmap = this.sourceBitmap
        val bitmap = viewModel.getCachedBitmap(selectedEntity?.id)
        if (sourceBitmap != null && bitmap != null) {
            drawPannelBinding.autoFitImageView.setImageBitmap(sourceBitmap, false)
        }
    }

    override fun onScroll2(unused1: AutoFitImageView, unused2: Float, unused3: Float) {
    }

    override fun onSingleTap(unused: AutoFitImageView) {
    }

    override fun initViews() {
        // The list is built before the overlay, and both rely on viewModel already existing.
        setupFooterList()
        applySourceBitmapSetup()
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.magic_scene)
    }

    private fun setupFooterList() {
        val recyclerView = footerBinding.recyclerView
        resourceAdapter = MakeUpAiAdapter()
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.addItemDecoration(CommonLinerDecoration(16f.dp(), 10f.dp()))
        recyclerView.adapter = resourceAdapter
        // Taps reach selectItem through handleItemSelect.
        resourceAdapter.setOnItemClickListener { adapter, view, position ->
            this.handleItemSelect(adapter, view, position)
        }
        resourceAdapter.setViewModel(viewModel)
        // A null list from the helper becomes an empty one, so the adapter simply shows no styles.
        val materials: List<AiMakeUpEntity> = EditResourceLoaderHelper.getInstance().getAiMakeUpList() ?: mutableListOf()
        // The read state is set on every entity before the adapter first binds them.
        updateNewMarks(materials)
        resourceAdapter.setNewData(materials)
    }

    private fun applySourceBitmapSetup() {
        setProBadgeVisible(false)
        viewModel.context = context
        // The application context must be an xa2, or this cast throws.
        splashLoader = (context.applicationContext as xa2).j()
        drawPannelBinding.autoFitImageView.setEventListener(this)
        loadingBinding = BeautyAiFaceStateLayoutBinding.inflate(LayoutInflater.from(context))
        // The overlay fills the whole host and is removed again in onDetach.
        host.addOverlayView(
            loadingBinding.root,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        drawPannelBinding.makeUpAnimationView.mSourceBitmap = sourceBitmap
        // Decides whether the unlock tips are shown as soon as the overlay exists.
        checkNotEnoughCount()
    }

    private fun applySourceBitmap() {
        // Does nothing without a source bitmap. Otherwise the outcome arrives later on
        // progressLiveData.
        val bitmap = sourceBitmap ?: return
        viewModel.startCheckFace(bitmap)
    }

    private fun selectItem(position: Int) {
        // Negative positions are ignored. Tapping the row that is already selected only marks it
        // read and does not regenerate.
        if (position < 0) {
            return
        }
        retryMode = false
        val entity = resourceAdapter.getItem(position) as AiMakeUpEntity?
        if (entity != null) {
            // Only entities flagged isShowNew are marked read, both in NewMaterialsManager and on
            // the entity itself.
            val target = if (entity.isShowNew) entity else null
            if (target != null) {
                NewMaterialsManager.markMaterialRead(ToolsItemType.magic_scene, target.id)
                target.isNewRead = true
            }
        }
        // The old row is unselected and redrawn before the new one is marked, so the previous
        // highlight does not linger.
        if (selectedIndex != position) {
            selectedEntity?.selected = false
            if (selectedIndex > -1) {
                resourceAdapter.notifyItemChanged(selectedIndex)
            }
            selectedIndex = position
            entity?.selected = true
            selectedEntity = entity
            resourceAdapter.notifyItemChanged(position)
            val recyclerView = footerBinding.recyclerView
            recyclerView.scrollToMid(recyclerView, position)
            // Every change of selection starts a new generation for the new style.
            startGeneration()
        }
    }

    fun handleItemSelect(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        selectItem(position)
    }

    fun checkNotEnoughCount() {
        // Runs on the UI thread because it changes views. It is called at setup and again from
        // handleApiError.
        activity.runOnUiThread {
            val limitResp: AiMakeUpLimitResp? = splashLoader.s()
            // 999 stands in when no limit response is available, so the tips stay hidden. For
            // example, remain 0 shows the tips for a non-pro user, while a pro user with remain 0
            // gets hideUnlockTips.
            var remainCount = 999
            if (limitResp != null) {
                remainCount = limitResp.remain
            }
            Log.d(TAG, "checkNotEnoughCount() called remindCount=" + remainCount)
            if (remainCount <= 0 && !SubscriptionManager.getInstance().isProUser) {
                val root = loadingBinding.layoutUnlockTips.root
                root.visibility = View.VISIBLE
                loadingBinding.layoutUnlockTips.contentRoot
                    .setOnClickListener { view: View -> this.onSubscribeClick(view) }
                loadingBinding.layoutUnlockTips.tvResultTips
                    .setOnClickListener { view: View -> this.onResultTipsClick(view) }
                loadingBinding.layoutUnlockTips.joinProBtn
                    .setOnClickListener { view: View -> this.onJoinProClick(view) }
                // The button text depends on whether a free trial can currently be offered.
                if (SubscriptionManager.getInstance().canShowFreeTrial()) {
                    loadingBinding.layoutUnlockTips.joinProBtn
                        .setText(SdkR.string.subscribe_guide_edit_button)
                } else {
                    loadingBinding.layoutUnlockTips.joinProBtn
                        .setText(SdkR.string.saved_fotor_pro_button)
                }
                // The button text auto-sizes between 8 and 12 dip in 1 dip steps.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    loadingBinding.layoutUnlockTips.joinProBtn, 8, 12, 1,
                    TypedValue.COMPLEX_UNIT_DIP
                )
                loadingBinding.layoutUnlockTips.joinProBtn.setVisibility(View.VISIBLE)
                val tips = loadingBinding.layoutUnlockTips.tvResultTips
                tips.setContent(context.getString(R.string.join_pro_continue))
                tips.setOnMarqueeLoopListener(
                    object : MyMarqueeView.OnMarqueeLoopListener {
                        override fun onMarqueeLoopChanged(loop: Boolean) {
                        }
                    })
            } else {
                hideUnlockTips()
            }
        }
    }

    /**
     * All three unlock-tips handlers open the subscription page with sceneName as the source and
     * report "subscribe".
     */
    fun onSubscribeClick(view: View) {
        goSubscribe(sceneName)
        reportClick("subscribe")
    }

    private fun onResultTipsClick(view: View) {
        goSubscribe(sceneName)
        reportClick("subscribe")
    }

    fun onJoinProClick(view: View) {
        goSubscribe(sceneName)
        reportClick("subscribe")
    }

    private fun goSubscribe(source: String) {
        FOSubscribeHelper.handlerGoSubscribe(context, "", true, source)
    }

    /**
     * Reads the face-check value in progressLiveData, not the generation status. It is true for
     * the five codes that updateProgress turns into face-specific error texts.
     */
    private fun hasFaceError(): Boolean {
        val value = viewModel.progressLiveData.value
        return value == 14 || value == 2 || value == 1 || value == 1024 || value == 3
    }

    /**
     * Returns true when the error was fully handled by a dialog or a scheduled retry, so the
     * caller skips the error overlay. A null action returns false at once.
     */
    private fun handleApiError(error: ApiException): Boolean {
        if (error.action == null) return false

        // On this code the exhaustion is reported, and checkNotEnoughCount is passed to
        // splashLoader.q as a callback. This happens whatever action follows, even when the method
        // ends up returning false.
        if (ResponseCodes.isCode510(error.code)) {
            reportClick(actionSource, selectedEntity?.id, false, "times_exhausted")
            splashLoader.q { checkNotEnoughCount() }
        }

        // The first matching flag wins, in the order upgrade, then credits, then queuing.
        if (error.action.isUpgrade) {
            aigcAssistant.postShowUpgradeProDialog(error.code)
            return true
        } else if (error.action.isCredits) {
            aigcAssistant.postShowUpgradeProPlusDialog()
            return true
        } else if (error.action.isQueuing) {
            aigcAssistant.delayPlusProRetry()
            return true
        }
        return false
    }

    private val actionSource: String
        get() = (if (retryMode) "retry" else "click")

    private fun reportFaceError(status: Int) {
        // Only codes 1, 2, 3 and 1024 are reported, and any other code (such as 14) produces no
        // report. Code 3 uses actionSource ("click" or "retry"), while the others use "check_face"
        // or "retry".
        val action = if (retryMode) "retry" else "check_face"
        if (status == 1 || status == 2 || status == 3 || status == 1024) {
            val entity = selectedEntity
            when (status) {
                2 -> reportClick(action, entity?.id, false, "more_face")
                3 -> reportClick(this.actionSource, entity?.id, false, "wrong_face")
                1024 -> reportClick(action, entity?.id, false, "no_face")
                1 -> reportClick(action, entity?.id, false, "small_face")
            }
        }
    }

    // Face check passed: report it and show the list guide
    private fun startFaceCheck() {
        val action = if (retryMode) "retry" else "check_face"
        reportClick(action, selectedEntity?.id, true)
        faceChecked = true
        // Posted to the list so the guide is shown after the list has been laid out.
        footerBinding.recyclerView.post { this.highlightFooter() }
    }

    fun highlightFooter() {
        val recyclerView: View = footerBinding.recyclerView
        // The guide is keyed "makeup_ai" and uses the list view as its only target.
        TipsGuideController.getInstance().showTipsList("makeup_ai", listOf(listOf(recyclerView)), host)
    }

    /** A result could not be made: reported as a failed generation. */
    private fun onGenerateFailed() {
        reportClick(actionSource, selectedEntity?.id, false, "others")
    }

    private fun clearSelection() {
        selectedEntity?.selected = false
        selectedEntity = null
        // The row at the old index is redrawn before the index is reset to -1. Apply is disabled
        // because no style is selected anymore.
        resourceAdapter.notifyItemChanged(selectedIndex)
        selectedIndex = -1
        navigationBar.setApplyBtnEnable(false)
    }

    private fun resetProgress() {
        loadingBinding.progressBar.setProgress(0)
    }

    private fun startGeneration(startVisible: Boolean = true) {
        // Resetting to 0 makes the next updateProgress(0, 99) start from 0, since a visible bar
        // otherwise starts at max(start, current).
        loadingBinding.progressBar.setProgress(0)
        val bitmap = sourceBitmap
        // The bitmap and the selected id are passed as they are, even when null.
        viewModel.startCreate(bitmap, selectedEntity?.id, startVisible)
    }

    private fun startSuccessAnimation() {
        val animView = drawPannelBinding.makeUpAnimationView
        // The image view is hidden while the animation view plays. onEffectComplete reverses this
        // swap and then shows the apply tip.
        drawPannelBinding.autoFitImageView.visibility = View.INVISIBLE
        drawPannelBinding.makeUpAnimationView.visibility = View.VISIBLE
        animView.mCropBitmap = null
        // The animation crops to the face rectangle from the check and reveals the cached result
        // for the selected style.
        animView.mCropRect = viewModel.faceRectValue
        animView.mEffectBitmap = viewModel.getCachedBitmap(selectedEntity?.id)
        animView.onMakeUpAnimationListener = (object : MakeUpAnimationView.OnMakeUpAnimationListener {
            override fun onCropComplete() {
            }

            override fun onEffectStart() {
            }

            override fun onEffectComplete() {
                drawPannelBinding.makeUpAnimationView.visibility = View.GONE
                drawPannelBinding.autoFitImageView.setVisibility(View.VISIBLE)
                TipsGuideController.getInstance().setNeedShowApplyTip(host, true)
                TipsGuideController.getInstance().showTip(getContentView(), getFeatureKey(), host)
            }
        })
        animView.computeMatrix()
        // computeMatrix runs first, and the crop starts 500ms later in lifecycleScope, so it is
        // cancelled if that lifecycle ends.
        lifecycleScope.launch {
            delay(500)
            drawPannelBinding.makeUpAnimationView.startCrop()
        }
    }

    private fun hideUnlockTips() {
        loadingBinding.layoutUnlockTips.root.visibility = View.GONE
    }

    private fun updateNewMarks(entities: List<AiMakeUpEntity>) {
        for (entity in entities) {
            // Items already read in earlier sessions lose their new mark because isNewRead is read
            // back from NewMaterialsManager.
            entity.isNewRead = NewMaterialsManager.isMaterialRead(
                ToolsItemType.magic_scene,
                entity.id
            )
        }
    }

    fun updateLoadingText(text: String?, animation: ValueAnimator) {
        val progress = animation.animatedValue
        // Only Int animator values are shown. The bar and the "N %" label follow each animation
        // frame.
        if (progress is Int) {
            val value = progress
            loadingBinding.progressBar.setProgress(value)
            loadingBinding.progressText.text = ("$value %")
            // The text only follows progress when no override text was given. The bands are
            // checked in order: 0–30 gives tips1, 31–69 gives result_loading, 70–95 gives the
            // generating tip (95 matches this band first), and 96–100 gives tips4. For example, 50
            // shows result_loading.
            if (text == null || text.isEmpty()) {
                loadingBinding.loadingDescText
                    .text = (if (value in 0..30
                ) getString(R.string.art_loading_tips1) else (if (value in 70..95) getString(
                    R.string.ai_generating_tip
                ) else (if (value in 95..100) getString(R.string.art_loading_tips4) else getString(
                    R.string.aichanger_result_loading
                ))))
            }
        }
    }

    /**
     * This is the only place that draws the overlay state: loading when showProgress is true
     * without showError, the error layout when showError is true, and neither otherwise. The
     * default of increaseOnly is evaluated at each call from the bar's current visibility.
     */
    private fun updateProgress(
        start: Int,
        end: Int,
        showError: Boolean = false,
        showProgress: Boolean = true,
        noCount: Boolean = false,
        durationMs: Long = 2000L,
        textOverride: String? = null,
        statusOverride: Int? = null,
        useNavHeight: Boolean = false,
        hideProgressBar: Boolean = false,
        increaseOnly: Boolean = loadingBinding.progressBar.isShown
    ) {
        LogUtils.d(
            TAG,
            "updateProgress() called with: start = " + start + ", end = " + end + ", showError = " + showError
                    + ", showProgress = " + showProgress
        )
        val statusVisibility = if (showError) View.VISIBLE else View.GONE
        loadingBinding.stateError.visibility = statusVisibility
        val loadingVisibility = if (showProgress && !showError) View.VISIBLE else View.GONE
        loadingBinding.stateLoading.visibility = loadingVisibility
        // Whenever the loading state is not shown, the bar returns to 0 so the next run starts
        // from its own start value.
        if (!showProgress) {
            resetProgress()
        }
        if (showProgress && !showError) {
            // An empty click listener makes the layout consume taps so they do not reach the views
            // underneath.
            loadingBinding.stateLoading.setOnClickListener { }
            val loadingParams =
                loadingBinding.stateLoading.layoutParams as ViewGroup.MarginLayoutParams
            // The loading state sits above the navigation bar.
            loadingParams.bottomMargin =
                context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
            loadingBinding.stateLoading.layoutParams = loadingParams
            if (textOverride != null && !textOverride.isEmpty()) {
                loadingBinding.loadingDescText.text = textOverride
            }
            val msgVisibility = if (hideProgressBar) View.GONE else View.VISIBLE
            // hideProgressBar hides only the bar and the percent label. The description text stays
            // visible.
            loadingBinding.progressBar.visibility = msgVisibility
            loadingBinding.progressText.visibility = msgVisibility
            // The previous animator is cancelled so that two animations do not write to the bar at
            // the same time.
            if (progressAnimator != null) {
                progressAnimator!!.cancel()
            }

            // With a visible bar the animation never moves backward: current 40 and a call of (0,
            // 99) animates 40→99. With a hidden bar the lower value is used: current 0 and (99,
            // 100) animates 0→100.
            val current = loadingBinding.progressBar.progress
            progressAnimator = ValueAnimator.ofInt(
                if (increaseOnly) max(start, current) else min(
                    start,
                    current
                ), end
            )
            progressAnimator?.duration = durationMs
            progressAnimator?.addUpdateListener { animation: ValueAnimator ->
                this.updateLoadingText(textOverride, animation)
            }
            progressAnimator?.start()
            return
        } else if (showError) {
            // On any error the original photo is shown again.
            drawPannelBinding.autoFitImageView.setImageBitmap(sourceBitmap, true)
            val errorParams = loadingBinding.stateError.layoutParams as ViewGroup.MarginLayoutParams
            // Face errors set useNavHeight and sit above the navigation bar. Other errors sit
            // above the panel height.
            errorParams.bottomMargin = if (useNavHeight)
                context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
            else
                getPanelHeight()
            loadingBinding.stateError.layoutParams = errorParams
            loadingBinding.stateError.setOnClickListener { }
            loadingBinding.errorRetry.setOnClickListener { view: View -> this.onRetryClick(view) }
            if (noCount) {
                loadingBinding.errorRetry.text = getString(R.string.subscribe_b_join_text)
                loadingBinding.errorRetry.setBackgroundResource(R.drawable.pro_subscribe_button)
            } else {
                loadingBinding.errorRetry.setBackgroundResource(R.drawable.shape_ai_makeup_retry)
                // For face errors the button shows fotor_open, and onRetryClick then leads to
                // choosing another photo.
                if (hasFaceError()) {
                    loadingBinding.errorRetry.text = getString(R.string.fotor_open)
                } else {
                    loadingBinding.errorRetry.text = getString(R.string.magic_scene_retry)
                }
            }
            val buttonText = loadingBinding.errorRetry.text.toString()
            val textPaint = TextPaint()
            textPaint.textSize = 14f.dp().toFloat()
            // The button is widened to 240dp when its text, measured at 14dp, is wider than 112dp.
            if (textPaint.measureText(buttonText) > 112f.dp()) {
                val layoutParams = loadingBinding.errorRetry.layoutParams
                layoutParams.width = 240f.dp()
                loadingBinding.errorRetry.layoutParams = layoutParams
            }

            val detail: AiGeneratorCreativeDetail? = viewModel.getDetail(selectedEntity?.id)
            val isViolation = detail != null && detail.whetherViolations
            // Base text priority: a content violation comes first, then an invalid face, then the
            // network error.
            var errorText: String = if (isViolation)
                getString(R.string.aigc_falied_img_failed)
            else
                (if (viewModel.isFaceInvalid()) getString(R.string.aitextender_failed_title) else getString(
                    R.string.magic_scene_net_error
                ))
            // statusOverride takes precedence over the current status. Each listed code replaces
            // the base text with its own message.
            val status = statusOverride ?: viewModel.statusLiveData.value
            if (status == 14) {
                errorText = getString(R.string.error_image_small)
            } else if (status == 1) {
                errorText = getString(R.string.error_face_small)
            } else if (status == 3) {
                errorText = getString(R.string.error_face_error)
            } else if (status == 1024) {
                errorText = getString(R.string.error_face_empty)
            } else if (status == 2) {
                errorText = getString(R.string.error_face_more)
            }

            // noCount overrides every other text.
            if (noCount) {
                errorText = getString(R.string.magic_scene_no_count)
            }

            loadingBinding.errorDescText.text = errorText

            // A violation shows the static icon. Every other error shows the looping lottie
            // animation instead.
            if (isViolation) {
                loadingBinding.lottieError.visibility = View.INVISIBLE
                loadingBinding.errorIcon.visibility = View.VISIBLE
            } else {
                loadingBinding.lottieError.visibility = View.VISIBLE
                loadingBinding.lottieError.setAnimation("lottie/ai_make_up_error.json")
                loadingBinding.lottieError.setRepeatCount(ValueAnimator.INFINITE)
                loadingBinding.lottieError.playAnimation()
                loadingBinding.lottieError.setFailureListener { }
                loadingBinding.errorIcon.visibility = View.GONE
            }

            loadingBinding.errorRetry.visibility = View.VISIBLE
        }
    }

    // Face errors lead back to photo selection; otherwise retry the face check or the generation
    fun onRetryClick(view: View) {
        if (hasFaceError()) {
            (activity as? FotorEditorActivity)?.onReselectClick()
            reportClick("reselect", selectedEntity?.id, false, "small_size")
            return
        }
        // Later reports use "retry" as their action until a new selection or a new source clears
        // this flag.
        retryMode = true
        // If the face check never passed, only the check is repeated. Generation is retried only
        // after a passed check.
        if (!faceChecked) {
            applySourceBitmap()
            return
        }
        startGeneration()
    }

    public override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    fun reportClick(actionType: String, resId: String? = "", success: Boolean? = null, failReason: String? = "") {
        // A non-empty id gets a "styles_" prefix, so "abc" is sent as "styles_abc". Null and empty
        // ids are sent unchanged.
        val formattedResId = if (resId != null && resId.isNotEmpty()) "styles_$resId" else resId
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$ai_magic_scene_project_page",
            mapOf(
                "action_type" to actionType,
                "resource_id" to formattedResId,
                "is_success" to success,
                "fail_reason" to failReason
            )
        )
    }
}
