package com.caldebex.fotorsdk.editor.feature.aichanger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiChangerGenResp
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemCustom
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtPanelView
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.databinding.LayoutAiChangerDrawpanelBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutAiChangerFooterpanelBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutChangerSegmentFooterpannelBinding
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.editor.feature.utils.CenteredImageSpan
import com.caldebex.fotorsdk.editor.feature.utils.GuideManager
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar
import com.caldebex.fotorsdk.widget.etoast2.EToast
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2

import org.chromium.support_lib_boundary.util.NnT.swTGTWMbw

/**
 * Serves as its own ViewModelStoreOwner, so AIChangerViewModel lives in a store owned by this
 * feature, and receives stroke and undo/redo callbacks from PersonPainter as its MosaicListener.
 */
class AiChangerFeature protected constructor() : AbstractFeature(null), LifecycleObserver, ViewModelStoreOwner,
    MosaicPainter.MosaicListener {

    companion object {
        private const val AI_CHANGER_LOCATION = "ai_changer"

        /**
         * These are the values of stateLiveData; onBackPressed, onCancelClick, onUndoRequested and
         * the retry dialog also write the raw numbers 0 and 1, which must stay equal to STATE_MAIN
         * and STATE_SEGMENT.
         */
        private const val STATE_MAIN = 0
        private const val STATE_SEGMENT = 1
        private const val STATE_CUSTOM = 2
    }

    private val tag = AiChangerFeature::class.java.simpleName

    /**
     * Starts with no value, so its observer does not fire and isInitialState returns false until a
     * state is first set.
     */
    val stateLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Created lazily by getOrCreateViewModelStore and cleared in onFeatureAttached, which drops
     * the current view model so the next ViewModelProvider lookup builds a new one.
     */
    private var localViewModelStore: ViewModelStore? = null

    private val params = AIChangerParams()
    private var location: String = AI_CHANGER_LOCATION
    private lateinit var mFootBinding: LayoutAiChangerFooterpanelBinding
    private var segmentFooterBinding: LayoutChangerSegmentFooterpannelBinding? = null
    private lateinit var mDrawBinding: LayoutAiChangerDrawpanelBinding
    lateinit var segmentCanvasView: SegmentCanvasView
    lateinit var mViewModel: AIChangerViewModel

    private lateinit var mAiChangerCanvas: AiChangerMainCanvas //主画布
    protected var personPainter: PersonPainter? = null //自由绘制的画布
        private set
    protected var artPanel: ArtPanelView? = null //选择图层面板
        private set
    private var undoButton: ImageButton? = null //撤销按钮
    private var redoButton: ImageButton? = null //重做按钮
    private var redoUndoLayout: View? = null
    private var brushSizeDisplayer: FotorMosaicBrushSizeDisplayer? = null //画笔大小显示控件
    private var seekBar: ThumbCenterVerticalSeekBar? = null
    /**
     * Snapshot of the subscribe guide's visibility taken in onFeatureShown, restored each time the
     * state returns to STATE_MAIN.
     */
    private var footerVisible: Boolean = false
    /**
     * Mirrors whether the current state is STATE_SEGMENT; onCancelClick reads it to decide between
     * going back to main and leaving the feature.
     */
    private var segmentState: Boolean = false
    /**
     * Ensures the segment view receives the source bitmap only on its first entry; later entries
     * just rebind and restart segmentation.
     */
    private var firstSegmentShow: Boolean = true
    var isSegmentMode: Boolean = false
        private set

    /**
     * Set when a preview result is applied and read by applyResult; it stays null if nothing was
     * applied.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Guards against opening a second style dialog, since the prompt's touch listener fires for
     * every touch event; cleared by the dialog's dismiss listener.
     */
    private var styleDialogShown: Boolean = false
    /**
     * Previous state, used to pick the footer panel to hide and the starting height of the footer
     * animation.
     */
    private var lastState: Int = STATE_MAIN
    /**
     * Number of images per generation, kept in the range 1 to 4 by changeGenerateCount; it is also
     * the credit cost compared in handleGenerateClick.
     */
    private var generateCount: Int = 1
    private var progressDialog: FotorProgressDialog? = null
    /**
     * Together with lastCredits, makes refreshCredits update the displayed count only once the
     * observed score differs from the value shown when the credits or subscription page was
     * opened.
     */
    private var creditsPending: Boolean = false
    private var lastCredits: Int = 0
    /**
     * Set during handleGenerateClick and passed to the preview dialog, so it describes the crop
     * decision of the last generation.
     */
    private var isAllPhoto: Boolean = false

    lateinit var mAreaAdapter: SegmentAreaAdapter
    lateinit var splashLoader: rb2

    /**
     * The segment footer binding comes from the same inflated footer, so it is non-null once this
     * has run.
     */
    override fun onCreateFooter(inflater: LayoutInflater): View {
        mFootBinding = LayoutAiChangerFooterpanelBinding.inflate(inflater)
        segmentFooterBinding = mFootBinding.segmentFooter
        return mFootBinding.root
    }

    override fun onCreateDrawPanel(inflater: LayoutInflater): View? {
        mDrawBinding = LayoutAiChangerDrawpanelBinding.inflate(inflater)
        return mDrawBinding.root
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.AICHANGER
    }

    override fun getViewModelStore(): ViewModelStore {
        return getOrCreateViewModelStore()
    }

    /**
     * Creates the store on first use and returns the same instance afterwards until it is cleared.
     */
    fun getOrCreateViewModelStore(): ViewModelStore {
        if (localViewModelStore == null) {
            localViewModelStore = ViewModelStore()
        }
        return localViewModelStore!!
    }

    /**
     * Order matters here: the view model must exist before initSegmentView and initChangerObserver
     * register observers on it, and the bindings must come from onCreateFooter and
     * onCreateDrawPanel first.
     */
    override fun setupViews() {
        AiChangerGroupHelper.prepare()
        mViewModel = ViewModelProvider(this).get(
            AIChangerViewModel::class.java
        )

        mAiChangerCanvas = mDrawBinding.aiChangerCanvas
        mDrawBinding.changerSegment.setOnClickListener {
            stateLiveData.value = STATE_SEGMENT
            trackEvent(swTGTWMbw.jAXpp)
        }
        mDrawBinding.changerClear.setOnClickListener { ignoreClick(it) }
        mAiChangerCanvas.visibility = View.INVISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // ProgressBar.setMin exists only from API 26; on older versions the minimum stays at
            // its default of 0.
            mFootBinding.opacityProgressbar.min = 1   //解决method requires API level 26
        }
        // Deferred with post so the canvas receives the source image from the UI message queue
        // rather than during setup.
        mAiChangerCanvas.post { resetCanvas() }
        val activity = context as FragmentActivity
        // Keeps the window from resizing when the keyboard opens while the feature's views are
        // built.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        mDrawBinding.layoutPersonPainter.also {
            undoButton = it.fotorArtUndoButton
            redoButton = it.fotorArtRedoButton
            redoUndoLayout = it.fotorArtRedoundoLl
            brushSizeDisplayer = it.fotorArtBrushSizeDisplayer
            seekBar = it.fotorPersonSeek
        }
        redoButton?.isEnabled = false
        undoButton?.isEnabled = false
        // clearPainter runs the painter's undo and handlePaintUndo its redo; the buttons' enabled
        // state comes back through onUndoComplete and onRedoComplete.
        undoButton?.setOnClickListener { clearPainter(it) }
        redoButton?.setOnClickListener { handlePaintUndo(it) }
        // Returning true consumes every touch event on the prompt field, so it never edits inline
        // and instead opens the style dialog, whose own guard keeps repeated events from stacking
        // dialogs.
        mFootBinding.editDesc.setOnTouchListener { v, event -> handleTouchSegment(v, event) }
        // Replaces the no-op listener set earlier on the same view, since a view holds only one
        // click listener.
        mDrawBinding.changerClear.setOnClickListener { handleCleanClick(it) }
        mFootBinding.flAddNumber.setOnClickListener { handleIncrease(it) }
        mFootBinding.flSubNumber.setOnClickListener { handleDecreaseClick(it) }
        // The label is updated only on progress changes, so its text is set here before the first
        // change.
        mFootBinding.tvStrengthValue.text = "+100"
        mFootBinding.opacityProgressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Shows the strength with a sign, for example progress 40 becomes "+40".
                mFootBinding.tvStrengthValue.text = "+${progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        mDrawBinding.llCredits.setOnClickListener {
            // Passing false skips the confirmation dialog: members go straight to the credits
            // page, others to the subscription page.
            checkCreditsAndOpen(false)
            trackEvent("my_credits")
        }
        //"生成图片"按钮
        mFootBinding.llImgCreate.setOnClickListener { handleGenerateClick(it) }

        // 获取SplashLoader对象
        val activityNew = activity
        // The application object must be an xa2, otherwise this cast throws ClassCastException.
        val application = activityNew.application as xa2
        splashLoader = application.j()
        // Observed with this feature as lifecycle owner; a subScore below 3 shows the animation in
        // place of the static icon, for example 2 shows the animation and 5 the icon.
        splashLoader.m().observe(this, Observer {
            mDrawBinding.reditsCount.setText("" + it.subScore, false)
            mDrawBinding.creditCountLottie.visibility = if (it.subScore < 3) View.VISIBLE else View.GONE
            mDrawBinding.creditCountIcon.visibility = if (it.subScore < 3) View.GONE else View.VISIBLE
            refreshCredits()
        })
        // Starts at generateCount 1, so the subtract controls are disabled and the add controls
        // enabled.
        updateGenerateCount()

        setupPersonPainter()
        // initSegmentView assigns segmentCanvasView and mAreaAdapter, which the state and
        // segmentation observers registered afterwards read.
        initSegmentView()
        initChangerObserver()
        updateCreditTip()
    }


    private fun setupPersonPainter() {
        personPainter = mDrawBinding.layoutPersonPainter.personPainter
        personPainter?.setMosaicInterFace(this)
        personPainter?.let {
            brushSizeDisplayer?.setBrushSize(it.paintSize)
            seekBar?.progress = it.displaySizeProgress
        }
        // The slider sets the painter's display size, and the size display reads paintSize back,
        // so it shows the size the painter derives rather than the raw progress.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                personPainter?.let {
                    it.setDisplaySizeProgress(progress)
                    brushSizeDisplayer?.setBrushSize(it.paintSize)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
            }
        })
        artPanel = mFootBinding.artPanelView
        artPanel?.setPanelListener(object : ArtPanelView.PanelListener {
            // Does nothing when no path has been drawn; otherwise resets the brush size at once
            // and asks for confirmation, and only the positive button clears the paths through
            // resetButtons.
            override fun onResetClick() {
                val personPainer = personPainter
                if (personPainer != null && personPainer.isPathEmpty()) {
                    return
                } else {
                    personPainter?.let {
                        seekBar?.progress = it.defaultDisplaySizeProgress
                        brushSizeDisplayer?.setBrushSize(it.paintSize)
                    }
                    FotorActionDialog.newInstance(
                        context.getString(R.string.art_tfl_reset_dialog_title),
                        context.getString(R.string.art_tfl_reset_dialog_content),
                        context.getString(R.string.art_tfl_reset_dialog_button),
                        context.getString(R.string.string_cancel),
                        true,
                        object : FotorActionDialog.ActionListener {
                            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                                dialogFragment.dismiss()
                            }

                            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                                dialogFragment.dismiss()
                                resetButtons()
                            }
                        })
                        .show(editorHost.supportFragmentActivity.supportFragmentManager, "resetDialog")
                }
            }

            // Returns to the segment state, leaves erase mode, hides the painter and hands its
            // drawn paths to the segment view so they join the selection.
            override fun onDoneClick(fromPointerCapture: Boolean) {
                stateLiveData.value = STATE_SEGMENT
                personPainter!!.setEraseMode(false, true)
                personPainter?.visibility = View.GONE

                segmentCanvasView.setCustomPath(personPainter?.pathList)
            }

            override fun onBrushSizeClick() {
                val seekLayout = mDrawBinding.layoutPersonPainter.fotorPersonSeekContainer
                seekLayout.visibility = if (seekLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            override fun onEraserClick() {
                personPainter?.switchToEraser()
            }

            // The painter is given the source image together with the segment view's current paint
            // mask, so brushing starts from the existing selection; the canvas state and segment
            // tips are refreshed afterwards.
            override fun onPanelShow() {
                subscribeGuideView.setForceHide(true)
                val cutMaskBitmap = segmentCanvasView.getPaintMask()
                personPainter?.setBitmaps(sourceBitmap, cutMaskBitmap, 1.0f)
                if (isSegmentMode) {
                    artPanel?.refreshState()
                }
                personPainter?.invalidate()
                personPainter?.visibility = View.VISIBLE
                refreshCanvasState()
                val seekLayout = mDrawBinding.layoutPersonPainter.fotorPersonSeekContainer
                seekLayout.visibility = View.VISIBLE
            }

            override fun onArtSelected(info: BaseArtInfo): Boolean {
                // Returning false leaves art selection unhandled by this feature.
                return false
            }

            override fun onBrushClick() {
                personPainter?.switchToBrush()
            }
        })
        // Until onPanelShow supplies a real mask, the source bitmap serves as both image and mask.
        personPainter?.let {
            it.setPreView(sourceBitmap)

            it.setBitmaps(sourceBitmap, sourceBitmap, 1.0f)
            it.setEraseMode(false, true)
        }

    }

    private fun handleIncrease(v: View) {
        changeGenerateCount(true)
    }


    private fun handleDecreaseClick(v: View) {
        changeGenerateCount(false)
    }


    private fun initSegmentView() {
        segmentCanvasView = mDrawBinding.changerSegmentView.mBinding.segmentCanvasView
        // When the result's flag is true, the list is rebuilt with the custom entry ahead of the
        // detected objects and the segment guide is shown; otherwise only existing rows and the
        // canvas are redrawn.
        mViewModel.getSegmentResult().observe(this, Observer { pair ->
            if (pair.first()) {
                val list = mutableListOf<MultiItemEntity>().apply {
                    add(ObjectInfoItemCustom())
                    addAll(pair.second)
                }
                mAreaAdapter.setNewData(list)
                refreshSegmentFooter()
            } else {
                mAreaAdapter.notifyDataSetChanged()
                refreshCanvasState()
            }
        })

        segmentFooterBinding?.recyclerAreas?.let {
            mAreaAdapter = SegmentAreaAdapter()
            it.adapter = mAreaAdapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The custom entry sits at adapter position 0 before any data arrives, so every
            // object's adapter position is one more than its index in the view model.
            mAreaAdapter.addData(ObjectInfoItemCustom())
            mAreaAdapter.setOnItemClickListener { _, _, position ->
                val item = mAreaAdapter.getItem(position)!!
                // A negative item type marks the custom entry, which switches to the brush state
                // and opens the art panel.
                if (item.itemType < 0) {
                    stateLiveData.value = STATE_CUSTOM
                    artPanel?.show()
                } else {
                    val selectedItem = item as ObjectInfoItemItem
                    selectedItem.isSelected = !selectedItem.isSelected
                    mAreaAdapter.notifyItemChanged(position)
                    // For example tapping adapter position 3 flips that row's selection and
                    // toggles object index 2 in the view model.
                    mViewModel.toggleObject(selectedItem, position - 1)
                }
            }
        }
    }

    /**
     * Dismisses any guide on screen, then passes five view groups in this order: segment button,
     * prompt field, strength bar, generate button and help button.
     */
    private fun setupGuideHighlights() {
        val topPanelViews = mutableListOf<View>().apply {
            add(mDrawBinding.changerSegment)
        }

        val bottomPanelViews = mutableListOf<View>().apply {
            add(mFootBinding.editDesc)
        }

        val intensityViews = mutableListOf<View>().apply {
            add(mFootBinding.opacityProgressbar)
        }

        val buttonViews = mutableListOf<View>().apply {
            add(mFootBinding.llImgCreate)
        }

        val helpViews = listOf(getHelpView())

        val viewGroups = mutableListOf<List<View>>().apply {
            add(topPanelViews)
            add(bottomPanelViews)
            add(intensityViews)
            add(buttonViews)
            add(helpViews)
        }
        GuideManager.getInstance().dismiss(editorHost, false)
        GuideManager.getInstance().show(AI_CHANGER_LOCATION, viewGroups, editorHost)
    }

    private fun initChangerObserver() {
        stateLiveData.observe(this, Observer {
            updateStateUi()
        })
        mViewModel.getBackGround().observe(this, Observer {
            // Only non-empty content overwrites the prompt field, so a background without content
            // leaves the current text in place.
            if (!it?.content.isNullOrEmpty()) {
                mFootBinding.editDesc.setText(it?.content)
            }
        })
        mViewModel.getGenResults().observe(this, Observer { resultMap ->
            val list = resultMap
            // A non-empty list opens the preview; a null or empty list is recorded as a failed
            // generation.
            if (!list.isNullOrEmpty()) {
                splashLoader.B()
                showPreViewFragment(ArrayList(list))
            } else {
                trackEvent("generate", "others")
            }
        })
        // getSegmentError may return null, in which case no retry observer is registered.
        mViewModel.getSegmentError()?.observe(this, Observer {
            LogUtils.d(tag, "initViewModel() called  showErrorDialog ，重试和取消")
            showRetryDialog()
        })
        mViewModel.getLoading().observe(this, Observer {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        })

        // Token expiry triggers session expiry, code "603" shows the sensitive-text toast with the
        // server message formatted in, code "510" shows the no-more-content toast, and any other
        // code shows the generic error toast; every error is tracked as a failed generation.
        mViewModel.getGenerateError().observe(this, Observer { th ->
            if (th is ApiException) {
                if (ResponseCodes.isTokenExpired(th.code)) {
                    AnalyticsHub.reportLoginExpired("login_expired", th.httpUrl, th.code)
                    LoginHelper.sessionExpired(context as FragmentActivity, Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false)
                } else if ("603" == th.code) {
                    val message = getLocalizedString(R.string.ai_tools_text_input_sensitive_toast)
                    ToastUtils.showShort(String.format(message, th.message))
                } else if ("510" == th.code) {
                    ToastUtils.showShort(R.string.ai_speed_dialog_no_more_content_pro)
                    trackEvent("generate", "fast_credits_exhausted")
                    splashLoader.B()
                } else {
                    showErrorToast()
                }
                trackEvent("generate", "others")
            } else {
                trackEvent("generate", "others")
                showErrorToast()
            }
        })
    }


    /**
     * Switches the keyboard mode to pan, clears the view model store, releases the painter and
     * clears the AI changer values stored in the editor session.
     */
    override fun onFeatureAttached() {
        super.onFeatureAttached()
        (context as FragmentActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        getViewModelStore().clear()
        personPainter?.release()
        editorHost.getSession().clearAiChangerParams()
    }

    /**
     * Restores prompt, strength and style from the editor session before showing the canvas and
     * the guide.
     */
    override fun onFeatureShown() {
        super.onFeatureShown()
        footerVisible = subscribeGuideView.getView()?.visibility == View.VISIBLE
        mAiChangerCanvas.visibility = View.VISIBLE
        val session = editorHost.getSession()
        if (!session.aiChangerPrompt.isNullOrEmpty()) {
            mFootBinding.editDesc.setText(session.aiChangerPrompt)
            mViewModel.setBackGround(
                BackGround(
                    content = session.aiChangerPrompt
                )
            )
        }

        if (!session.aiChangerStrength.isNullOrEmpty()) {
            // A missing or non-numeric strength becomes -1 and is ignored, as is any value outside
            // 1 to 100; for example "60" sets progress 60 while "150" leaves it unchanged.
            val value = session.aiChangerStrength?.toIntOrNull() ?: -1
            if (value in 1..100) {
                mFootBinding.opacityProgressbar.progress = value
            }
        }
        // When a style is present, this background carries both prompt and style and replaces the
        // one set from the prompt alone above.
        if (!session.aiChangerStyle.isNullOrEmpty()) {
            val backGround = BackGround(
                content = session.aiChangerPrompt, prompt = session.aiChangerStyle
            )
            mViewModel.setBackGround(backGround)
        }
        navigationBar.applyButton.visibility = View.GONE
        navigationBar.setHelpVisible(true)
        refreshCanvasState()
        setupGuideHighlights()
    }

    override fun onFeatureHidden() {
        super.onFeatureHidden()
    }

    override fun isInitialState(): Boolean {
        // True only when the state is exactly 0; an unset state counts as not initial.
        return stateLiveData.value?.equals(0) ?: false
    }

    override fun getLocation(): String {
        return location
    }

    override fun getLocationKey(): String {
        return location
    }

    override fun getTitle(): String {
        return getLocalizedString(R.string.fotor_feature_aichanger)
    }

    override fun isBackEnabled1(): Boolean {
        return false
    }

    /**
     * Custom goes back to segment with the drawn paths applied, segment goes back to main through
     * postValue so the change is delivered later, and main or an unset state falls through to
     * cancel tracking and the default handling.
     */
    override fun onBackPressed(): Boolean {
        when (stateLiveData.value) {
            STATE_MAIN -> {}
            STATE_CUSTOM -> {
                stateLiveData.value = 1
                segmentCanvasView.setCustomPath(personPainter?.pathList)
                return true
            }
            STATE_SEGMENT -> {
                stateLiveData.postValue(0)
                return true
            }
        }

        trackEvent("cancel")
        return super.onBackPressed()
    }

    override fun onCancelClick() {
        // In the segment state, cancel returns to the main state instead of leaving the feature.
        if (segmentState) {
            stateLiveData.value = 0
        } else {
            super.onCancelClick()
            trackEvent("cancel")
        }
    }

    /**
     * Undo is enabled while any step can be undone and redo while any step can be redone, for
     * example sizes 0 and 2 give undo off and redo on.
     */
    override fun onRedoComplete(undosize: Int, redoSize: Int) {
        undoButton?.isEnabled = undosize > 0
        redoButton?.isEnabled = redoSize > 0
    }

    override fun onUndoComplete(undosize: Int, redoSize: Int) {
        undoButton?.isEnabled = undosize > 0
        redoButton?.isEnabled = redoSize > 0
    }

    /**
     * Follows the same state steps as onBackPressed but uses setValue; it also runs after a
     * preview result is applied, and in the main or unset state it defers to the default handling.
     */
    override fun onUndoRequested() {
        when (stateLiveData.value) {
            STATE_SEGMENT ->{
                stateLiveData.value = 0
                refreshCanvasState()
            }
            STATE_CUSTOM -> {
                stateLiveData.value = 1
                segmentCanvasView.setCustomPath(personPainter?.pathList)
            }
            else -> {
                super.onUndoRequested()
            }
        }
    }

    /**
     * Re-enables the panel and navigation buttons and fades the undo/redo row back in; reset is
     * enabled only when the painter has paths, and a missing painter counts as having none.
     */
    override fun onTouchUp() {
        artPanel?.touchEnabled = true
        navigationBar?.setBtnEnable(true)
        redoUndoLayout?.let { layout ->
            layout.animate().alpha(1.0f).setDuration(100)
                .withStartAction { layout.visibility = View.VISIBLE }.start()
            artPanel?.setResetEnabled(!(personPainter?.isPathEmpty() ?: true))
        }
    }

    /**
     * Disables panel and navigation input while a stroke is in progress and fades the undo/redo
     * row out, hiding it when the fade ends.
     */
    override fun onTouchDown() {
        artPanel?.touchEnabled = false
        navigationBar?.setBtnEnable(false)
        redoUndoLayout?.let { layout ->
            layout.animate().alpha(0f).setDuration(100)
                .withEndAction { layout.visibility = View.GONE }.start()
        }
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        resultBitmap = bitmap
    }

    override fun onPrepare() {
    }

    override fun applyBottomMargin() {
        mAiChangerCanvas.setBottomMargin(bottomMargin)
    }

    /**
     * Caches the main footer height in footerHeight, recomputing it when ignoreLimit is set or the
     * cache is not positive, and always adds the navigation bar height.
     */
    override fun getFooterHeight(ignoreLimit: Boolean): Int {
        if (ignoreLimit || footerHeight <= 0) {
            footerHeight = context.resources.getDimensionPixelSize(R.dimen.fotor_ai_changer_main_footer_height)
        }
        return footerHeight + context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
    }

    override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    /**
     * A finished stroke enables undo when any stroke exists, disables redo because new drawing
     * discards the redo history, and commits the stroke.
     */
    override fun onMosaicDrawComplete(drawSize: Int) {
        undoButton?.isEnabled = drawSize > 0
        redoButton?.isEnabled = false
        personPainter?.commitDraw()
        hasEdited = true
    }
    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        splashLoader.B()
    }

    override fun onResume() {
        super.onResume()
        refreshCredits()
    }

    /**
     * Members see a confirmation first when requirePay is set, otherwise go straight to the
     * credits page; non-members go to the subscription page; in every case the displayed count is
     * saved so refreshCredits can notice a change.
     */
    private fun checkCreditsAndOpen(requirePay: Boolean) {
        val isMember = SubscribeManager.getInstance().isSubscribed()
        if (isMember) {
            if (requirePay) {
                showCreditsDialog(Runnable { openCreditsPage() })
            } else {
                openCreditsPage()
            }
        } else {
            FOSubscribeHelper.goAiSubscribeActivity(context, "ai_changer_credits")
        }
        creditsPending = true
        // A non-numeric count text is saved as 0.
        lastCredits = mDrawBinding.reditsCount.text.toString().toIntOrNull() ?: 0
    }

    private fun openCreditsPage() {
        JumpHelper.jump(context as FragmentActivity, "fotor://credits?extra_location=${location}")
    }

    /**
     * True when there is no selection mask or the mask equals the canvas's empty bitmap;
     * Bitmap.sameAs compares dimensions, configuration and every pixel.
     */
    fun isAllPhotoState() : Boolean{
        val aigcSourceMask = mDrawBinding.changerSegmentView.mBinding.segmentCanvasView.getSelectionMask()
        return aigcSourceMask == null || aigcSourceMask.sameAs(mAiChangerCanvas.emptyBitmap)
    }

    override fun applyResult() {
        // The params carry the same bitmap handed to the callback, which is null if no preview
        // result was applied.
        params.setBitmap(resultBitmap)
        featureCallback?.onFeatureApply(this@AiChangerFeature, resultBitmap, params)
    }

    /**
     * Clamps the count to 1 to 4, for example pressing add at 4 keeps 4 and subtract at 1 keeps 1,
     * then refreshes the buttons and the credit tip.
     */
    fun changeGenerateCount(increment: Boolean) {
        if (increment) {
            generateCount++
            if (generateCount > 4) {
                generateCount = 4
            }
        } else {
            generateCount--
            if (generateCount < 1) {
                generateCount = 1
            }
        }
        updateGenerateCount()
        updateCreditTip()
    }

    private fun ignoreClick(view: View) {

    }

    /**
     * 重置画布状态
     */
    private fun resetCanvas() {
        mAiChangerCanvas.setImage(sourceBitmap)
    }

    fun refreshCanvasState() {
        // The canvas gets the detected objects and custom paths only once a segmentation result
        // exists, while the tips are refreshed in every case.
        mViewModel.getSegmentResult().value?.second?.let {
            mAiChangerCanvas.setObjectInfo(it)
            mAiChangerCanvas.setCustomPath(personPainter?.pathList)
            mAiChangerCanvas.mCustomPathBitmap
        }
        updateSegmentTips()
    }

    private fun clearPainter(v: View) {
        personPainter?.undo()
    }

    private fun handlePaintUndo(v: View) {
        personPainter?.redo()
    }

    /**
     * Disables both history buttons, clears all painter paths, marks the image as edited and
     * disables reset, keeping the brush or eraser mode that was active.
     */
    private fun resetButtons() {
        undoButton?.isEnabled = false
        redoButton?.isEnabled = false
        val currentMaskType = personPainter?.currentPathType
        personPainter?.switchToBrush()
        // switching to the brush above is undone when the eraser was active
        if (currentMaskType == MosaicPath.TYPE_CLEAN) {
            personPainter?.switchToEraser()
        }
        personPainter?.clearPaths(true)
        hasEdited = true
        artPanel?.setResetEnabled(false)
    }

    /**
     * Clears the drawn paths and tracks the clean action.
     */
    private fun handleCleanClick(v: View) {
        resetEdits()
        trackEvent("clean")
    }

    //"描述"textView 点击回调
    private fun handleTouchSegment(v: View, event: MotionEvent): Boolean {
        showStyleChangeDialog()
        return true
    }

    //"生成图片"按钮 点击回调
    private fun handleGenerateClick(v: View) {
        val aigc = this.splashLoader.a()
        if (mFootBinding.editDesc.text.isNullOrEmpty()) {
            Toast.makeText(context, R.string.ai_tools_text_input_empty_toast, Toast.LENGTH_SHORT).show()
            trackEvent("generate", "others")
            return
        } else if (mFootBinding.editDesc.text.length > 2000) {
            Toast.makeText(context, R.string.ai_tools_text_input_long_toast, Toast.LENGTH_SHORT).show()
            trackEvent("generate", "others")
            return
        } else if (aigc < generateCount) {
            checkCreditsAndOpen(true)
            trackEvent("generate", "others")
            return
        } else {
            var containsCut = false

            isAllPhoto = true
            var cutMaskBitmap = mAiChangerCanvas.getCutMaskBitmap()
            var cutImageBitmap: Bitmap? = null
            //特殊裁剪策略
            var cutMaskRectF: RectF? = null
            // A crop is attempted only when the canvas returns a mask and the selection is not the
            // whole photo; otherwise the mask is dropped and the whole photo is sent.
            if (cutMaskBitmap != null && !isAllPhotoState()) {
                cutMaskRectF = StickerCropUtils.getContentRect(cutMaskBitmap, -16777216)
                val cutWidth = cutMaskRectF.width()
                val cutHeight = cutMaskRectF.height()
                val cutArea = cutWidth * cutHeight
                val totalArea = sourceBitmap.width * sourceBitmap.height
                // totalArea / 2 is integer division; for a 1000 by 800 image the limit is 400000,
                // so a 700 by 600 box (420000) sends the full source image with the uncropped
                // mask, while a 300 by 200 box is cropped.
                if (cutArea > totalArea / 2) {
                    isAllPhoto = true
                    cutImageBitmap = sourceBitmap
                } else {
                    LogUtils.d(tag, "setupViews() called cutMaskRectF=$cutMaskRectF")
                    // Each edge is recomputed from the box's original centre plus or minus 0.75
                    // times the original width or height, clamped to the bitmap, to give the model
                    // context around the object.
                    val cutCenterX = cutMaskRectF.centerX()
                    val cutCenterY = cutMaskRectF.centerY()
                    // For example a box 200 wide centred at x 300 in a 1000-wide image becomes 150
                    // to 450, while one centred at x 50 clamps to 0 and ends at 200.
                    cutMaskRectF.left = Math.max(0f, (cutCenterX - cutWidth * 0.75f))
                    cutMaskRectF.right = Math.min(sourceBitmap.width.toFloat(), (cutCenterX + cutWidth * 0.75f))
                    cutMaskRectF.top = Math.max(0f, (cutCenterY - cutHeight * 0.75f))
                    cutMaskRectF.bottom = Math.min(sourceBitmap.height.toFloat(), (cutCenterY + cutHeight * 0.75f))
                    isAllPhoto = false
                    val maskRect = Rect()
                    // roundOut takes the floor of left and top and the ceiling of right and
                    // bottom, so the mask and image crops use the same integer rectangle covering
                    // the float box.
                    cutMaskRectF.roundOut(maskRect)
                    cutMaskBitmap = BitmapUtils.cropBitmap(cutMaskBitmap, maskRect)
                    val imageRect = Rect()
                    cutMaskRectF.roundOut(imageRect)
                    cutImageBitmap = BitmapUtils.cropBitmap(sourceBitmap, imageRect)
                    containsCut = true
                    LogUtils.d(tag, "setupViews() called cutMaskRectF=$cutMaskRectF")
                }
            } else {
                // A null mask makes the first generate argument true.
                cutMaskBitmap = null
            }
            // The integer rectangle is passed only when a content rectangle was computed,
            // otherwise null.
            mViewModel.generate(
                cutMaskBitmap == null,
                sourceBitmap,
                mFootBinding.opacityProgressbar.progress,
                generateCount,
                cutMaskBitmap,
                cutImageBitmap,
                cutMaskRectF?.let { rectF -> Rect().also { rectF.roundOut(it) } },
                containsCut
            )

            trackEvent("generate")
        }
    }

    /**
     * Shows the segment guide highlighting the list's first child row and then the whole list.
     */
    private fun refreshSegmentFooter() {
        val segmentAreaRecyclerView = mFootBinding.segmentFooter.recyclerAreas.getChildAt(0)
        val donePadding = mutableListOf<View>().apply {
            add(segmentAreaRecyclerView)
        }
        val segmentFooter = mutableListOf<View>().apply {
            add(mFootBinding.segmentFooter.recyclerAreas)
        }
        val segmentPanel = mutableListOf<List<View>>().apply {
            add(donePadding)
            add(segmentFooter)
        }
        GuideManager.getInstance().show(AI_CHANGER_LOCATION + "_segment", segmentPanel, editorHost)
    }

    /**
     * The dialog is created once, cannot be cancelled by back or outside touches, and is reused on
     * each loading phase.
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = FotorProgressDialog(context)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        progressDialog!!.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Does nothing unless credits were opened; a missing score counts as 0, and the text is
     * updated and the pending flag cleared only when the score differs from the saved count.
     */
    private fun refreshCredits() {
        if (creditsPending) {
            val aigc = splashLoader.m().value?.subScore ?: 0
            if (aigc != lastCredits) {
                mDrawBinding.reditsCount.setText("" + aigc)
                creditsPending = false
            }
        }
    }

    /**
     * Generate events also record the count, failure reason (empty string by default), whether the
     * current selection is whole-photo or object, and the current background's id.
     */
    fun trackEvent(button_position: String, failReason: String? = "") {
        val values = HashMap<String, Any?>()
        values["button_position"] = button_position
        if (button_position == "generate") {
            values["number_of_generations"] = generateCount
            values["fail_reason"] = failReason

            values["effect_type"] = if(isAllPhotoState())"photo_changer" else "object_changer"
            val backGround = mViewModel.getBackGround().value
            values["example_id"] = backGround?.id
        }

        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_ai_changer", values)
    }

    /**
     * Clears the painter paths and passes the now empty path list to the segment view and view
     * model before redrawing the canvas.
     */
    private fun resetEdits() {
        personPainter?.clearPaths(true)
        redoButton?.isEnabled = false
        undoButton?.isEnabled = false

        mDrawBinding.changerSegmentView.mBinding.segmentCanvasView.setCustomPath(personPainter?.pathList)
        mViewModel.clearCustomPath()
        mAiChangerCanvas.postInvalidate()
        refreshCanvasState()
    }

    private fun updateStateUi() {
        val state = stateLiveData.value

        // The cancel button is hidden only in the custom state; the segment branch below hides it
        // again.
        navigationBar.setCancelBtnVisible(state != STATE_CUSTOM)
        mDrawBinding.changerSegmentView.visibility = if (state == STATE_SEGMENT) View.VISIBLE else View.GONE
        mDrawBinding.drawMainGroup.visibility = if (state == STATE_MAIN) View.VISIBLE else View.GONE
        mDrawBinding.layoutPersonPainter.root.visibility = if (state == STATE_CUSTOM) View.VISIBLE else View.GONE

        segmentState = state == STATE_SEGMENT
        when (state) {
            STATE_MAIN -> {
                navigationBar.applyButton.visibility = View.GONE
                refreshCanvasState()
                setSubscribeGuideVisible(footerVisible)
                if (footerVisible) {
                    showSubscribeGuide()
                }
            }
            STATE_SEGMENT -> {
                navigationBar.applyButton.visibility = View.VISIBLE
                navigationBar.cancelButton.visibility = View.GONE
                refreshCanvasState()
                setSubscribeGuideVisible(false)
            }
            STATE_CUSTOM -> {
                navigationBar.applyButton.visibility = View.VISIBLE
                navigationBar.cancelButton.visibility = View.GONE
                refreshCanvasState()
                setSubscribeGuideVisible(false)
                trackEvent("customize")
            }
        }

        // The segment view receives the source bitmap only on its first entry, but is rebound and
        // restarts segmentation on every entry.
        if (segmentState) {
            if (firstSegmentShow) {
                mDrawBinding.changerSegmentView.setSourceBitmap(sourceBitmap)
                firstSegmentShow = false
            }
            mDrawBinding.changerSegmentView.bind(mViewModel, this)
            mDrawBinding.changerSegmentView.startSegment()
        }
        // lastState is updated only after the animator is created, because createFooterAnimator
        // reads it for the starting height.
        val panel = getFooterForState(state ?: STATE_MAIN)
        val currentPanel = getFooterForState(lastState)
        createFooterAnimator(state ?: STATE_MAIN, currentPanel, panel).start()
        lastState = state ?: STATE_MAIN
    }

    private fun getFooterForState(state: Int): View {
        return when (state) {
            STATE_SEGMENT -> mFootBinding.segmentFooter.root
            STATE_CUSTOM -> mFootBinding.artPanelView
            else -> mFootBinding.mainGroup
        }
    }

    /**
     * The new panel becomes visible when the animation starts and the old one is hidden when it
     * ends, unless both states share the same panel.
     */
    private fun createFooterAnimator(state: Int, currentPanel: View, panel: View): ValueAnimator {
        val initialHeight = getFooterHeightForState(lastState)
        val targetHeight = getFooterHeightForState(state)
        val animator = ValueAnimator.ofInt(initialHeight, targetHeight)
        animator.addUpdateListener { updateFooterHeight(it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                panel.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (currentPanel !== panel) {
                    currentPanel.visibility = View.GONE
                }
            }
        })
        return animator
    }

    /**
     * Writes the animated height into the footer panel's layout params on each frame.
     */
    private fun updateFooterHeight(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val panel = getFooterPanel()
        val layoutParams = panel.layoutParams
        layoutParams.height = value
        panel.layoutParams = layoutParams
    }

    /**
     * Segment uses 144dp, custom 126dp, and any other state the freshly computed main footer plus
     * navigation bar height.
     */
    private fun getFooterHeightForState(state: Int): Int {
        val segmentHeight = dp(144f)
        val defaultHeight = getFooterHeight(true)
        val customHeight = dp(126f)
        return when (state) {
            STATE_SEGMENT -> segmentHeight
            STATE_CUSTOM -> customHeight
            else -> defaultHeight
        }
    }


    /**
     * Whole-photo and object selections get different footer titles and prompt hints, and the
     * clear button appears only for an object selection.
     */
    fun updateSegmentTips() {
        val isAllPhoto = isAllPhotoState() // 判断是否为允许全部照片状态
        LogUtils.d(tag, "updateSegmentTips() called isAllPhotoState= ${isAllPhotoState()}")

        // 设置 TextView 的文本
        mFootBinding.segmentFooter.title.text = getLocalizedString(if (isAllPhoto) R.string.aichanger_segment_tips1 else R.string.aichanger_segment_tips2)
        // 设置清除按钮的可见性
        mDrawBinding.changerClear.visibility = if (!isAllPhoto) View.VISIBLE else View.GONE

        mFootBinding.editDesc.setHint(if (isAllPhoto) R.string.aichanger_prompt_bottom_tips1 else R.string.aichanger_prompt_bottom_tips2)
        mFootBinding.editDesc.setHint(if (isAllPhoto) R.string.aichanger_prompt_bottom_tips1 else R.string.aichanger_prompt_bottom_tips2)
    }


    /**
     * For a count of 3 the text is " ([img] -3)"; "[img]" starts at index 2, so characters 2 to 7
     * are replaced by the 16dp credit icon.
     */
    private fun updateCreditTip() {
        val generateNum = generateCount
        val spannable = SpannableString(" ([img] -" + generateNum + ")")
        val drawable = this.context.getDrawable(R.drawable.icon_generate_credit)
        drawable?.setBounds(0, 0, dp(16f), dp(16f))
        val index = spannable.indexOf("[img]")
        spannable.setSpan(
            CenteredImageSpan(drawable),
            index,
            index + 5,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mFootBinding.tvImgCreateTip.setText(spannable)
    }

    /**
     * Passes whether the current selection is the whole photo, shares this feature's view model
     * with the dialog and restores the prompt text when it closes.
     */
    private fun showStyleChangeDialog() {
        if (!styleDialogShown) {
            val styleChangeDialogFragment = AiChangerStyleChangeFragment().apply {
                arguments = bundleOf("isAllPhoto" to isAllPhotoState())
            }
            styleChangeDialogFragment.setDismissListener(object : AiChangerStyleChangeFragment.DismissListener {
                override fun dismiss() {
                    resetStyleState()
                }
            })
            styleChangeDialogFragment.setViewModel(mViewModel)
            styleChangeDialogFragment.show((context as FragmentActivity).supportFragmentManager, "inputFragment")
            styleDialogShown = true
        }
    }
    private fun updateGenerateCount() {
        // Add is enabled below 4 and subtract above 1, matching the clamp in changeGenerateCount.
        mFootBinding.flAddNumber.isEnabled = (generateCount < 4)
        mFootBinding.ivGenerateNumAdd.isEnabled = (generateCount < 4)
        mFootBinding.flSubNumber.isEnabled = (generateCount > 1)
        mFootBinding.ivGenerateNumSub.isEnabled = (generateCount > 1)

        mFootBinding.tvGenerateNum.text = generateCount.toString()
    }

    /**
     * Re-enables the style dialog and copies the view model's prompt into the field.
     */
    fun resetStyleState() {
        styleDialogShown = false
        mFootBinding.editDesc.setText(mViewModel.getPrompt())
    }

    /**
     * Applying a result marks the image as edited, stores the bitmap, dismisses the dialog and
     * steps back one state through onUndoRequested; cancelling is only tracked.
     */
    fun showPreViewFragment(list: ArrayList<AiChangerGenResp>) {
        val dialog = PreViewPageDialogFragment().apply {
            arguments = bundleOf().apply {
                putParcelableArrayList("data", list)
                putBoolean("isAllPhoto", this@AiChangerFeature.isAllPhoto)
                putString("path", this@AiChangerFeature.path)
            }
        }
        dialog.getApplyBitmap().observe(this, Observer { bitmap ->
            hasEdited = true
            setResultBitmap(bitmap)
            dialog.dismissAllowingStateLoss()
            onUndoRequested()
            trackEvent("apply")
        })

        dialog.getCancelEvent().observe(this, Observer {
            trackEvent("result_cancel")
        })
        dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }


    fun showErrorToast() {
        // Always shows the message for error code "1000".
        EToast.makeText(context, ResponseCodes.getErrorMessage(context, "1000"), 0).show()
    }

    /**
     * The second string serves as the positive button text; the runnable runs only on a positive
     * click and the dialog cannot be cancelled.
     */
    fun showCreditsDialog(runnable: Runnable) {
        val activity = context as FragmentActivity
        val title = activity.getString(R.string.aichanger_credits_not_enough_title)
        val tips = activity.getString(R.string.aichanger_credits_not_enough_changer)
        val cancel = activity.getString(R.string.string_cancel)
        val dialogFragment = FotorAlertDialog.newInstance()
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", title)
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", tips)
        bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
        dialogFragment.arguments = bundle
        dialogFragment.isCancelable = false
        dialogFragment.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onPositiveClick(dialog: FotorAlertDialog?) {
                runnable.run()
            }
        })
        dialogFragment.show(activity.supportFragmentManager, "", true)
    }

    /**
     * Skips the dialog when the feature is inactive or the fragment manager has saved its state,
     * since committing a dialog after that throws IllegalStateException; cancel returns to the
     * main state and stops segmentation, retry starts it again.
     */
    private fun showRetryDialog() {
        if (!isActive()) return
        val resources = context.resources
        val message = resources.getString(R.string.fotor_dialog_alert_message_network_exception)
        val retry = resources.getString(R.string.art_cut_fail_tryagain)
        val cancel = resources.getString(R.string.stringCancel)
        val dialogFragment = FotorActionDialog.newInstance("", message, retry, cancel, false,
            object : FotorActionDialog.ActionListener {
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    stateLiveData.postValue(0)
                    mDrawBinding.changerSegmentView.cancelSegment()
                }

                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    mDrawBinding.changerSegmentView.startSegment()
                }
            })
        val activity = context as FragmentActivity
        dialogFragment.isCancelable = false
        if (activity.supportFragmentManager.isStateSaved) return
        dialogFragment.show(activity.supportFragmentManager, "super_resolution_small_dialog")
    }

}
