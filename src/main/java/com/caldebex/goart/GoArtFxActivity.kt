/*
 * Runs an image-effect editor screen: a picked image is loaded through GoArtFxViewModel, the user
 * picks an effect from a horizontal list, and the result is saved or shared. When the image
 * arrives, the effect list is requested and shown with an "original" entry first. A tap either
 * starts a model download, which reapplies the tap once finished, or calls applyFx, whose result
 * enables saving. Blend strength is set by the seekbar or by dragging on the image and is kept per
 * effect id. The mutable fields (selectedFx, pendingFx, seekbarLocked, hasEdited) link these
 * LiveData callbacks, so their order of updates matters.
 */
package com.caldebex.goart

import com.caldebex.photoeffectstudio.R
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.collection.SparseArrayCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.ReEditEvent
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.FotorSaveButton
import com.caldebex.fotorsdk.widget.NumberSeekbar
import com.caldebex.fotorsdk.widget.AbsorbHelper
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.utils.scrollToMid
import com.tradplus.ads.AnalyticsHub
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.io.File
import java.util.Locale
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The activity is also the listener for image touches, seekbar changes, subscription changes and
 * login/invite reward callbacks, so each of these paths works on the same selection and flag
 * fields below.
 */
class GoArtFxActivity : AppCompatActivity(), AutoFitImageView.TouchEventListener,
    SeekBar.OnSeekBarChangeListener, SubscribeManager.OnSubscribeChangedListener,
    LoginOrBindGuideHelper.RequestCountListener {

    companion object {
        init {
            // Loaded once when the class is initialised, before any instance is created, so the
            // native part of the OpenCV Java bindings is present before onCreate runs.
            System.loadLibrary("opencv_java4")
        }
    }

    private lateinit var viewModel: GoArtFxViewModel
    private lateinit var progressBar: View
    private lateinit var imageView: AutoFitImageView
    private lateinit var saveButton: FotorSaveButton
    private lateinit var shareButton: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var seekbarLayout: View
    private lateinit var seekbar: NumberSeekbar
    private lateinit var sizeTextView: TextView
    private lateinit var hdTextView: TextView
    private lateinit var hdSwitch: SwitchCompat
    private lateinit var canvasLayout: FrameLayout
    private lateinit var fxListProgressLayout: View
    private lateinit var tipGuideView: FOTipsGuideView

    private val fxAdapter = GoArtFxAdapter()
    /**
     * Holds the strength last set for each effect, so reselecting an effect restores it. It is
     * cleared when a new image is picked, after which effects fall back to their own default
     * blend.
     */
    private val blendMap = SparseArrayCompat<Float>() // fxId -> blend value (0-1)

    /**
     * Turns drag distances on the image into a seekbar progress value in onScroll2.
     */
    private val seekbarAdsorb = AbsorbHelper()

    /**
     * The entry currently marked selected in the list. After a tap it changes only once the effect
     * result arrives, except for the original entry, which is selected at once.
     */
    private var selectedFx: FxEntity? = null
    /**
     * The most recent tapped entry. A finished download applies its effect only if its id matches
     * this, so an older tap never overrides a newer one. It is set to null on reselect.
     */
    private var pendingFx: FxEntity? = null
    /**
     * Stays false until the loaded bitmap is shown, so effect taps made before then are dropped.
     * It is reset whenever a new image is picked.
     */
    private var imageReady = false
    /**
     * True while an effect that was started by a finished download is being computed. It blocks
     * seekbar and drag updates until the result observer clears it.
     */
    private var seekbarLocked = false
    /**
     * Decides whether closing or reselecting asks for confirmation first. It is set by an effect
     * result and cleared by a save, by choosing the original, or by a new image.
     */
    private var hasEdited = false
    /**
     * Records that a non-VIP user tried to turn HD on and was sent to the pay page. When the user
     * becomes VIP, onSubscribeChanged turns the switch on.
     */
    private var pendingHdUnlock = false
    /**
     * Set when the picker is launched, so that handPreLoad does not auto-apply a download that
     * finishes in the meantime.
     */
    private var reselecting = false
    /**
     * Records which toolbar button started the export. It is passed to ShareActivity and also
     * stops the invite check in onResume.
     */
    private var isShareMode = false

    private var loadingDialog: GoArtLoadingDialog? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Runs the blocking-dialog timeouts on the main thread. Its pending callbacks are all removed
     * in onDestroy.
     */
    private val blockingTimeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_goartfx)

        viewModel = ViewModelProviders.of(this).get(GoArtFxViewModel::class.java)

        // Views are bound before the observers are attached, because every observer writes to
        // them. The first image load starts only after both steps are done.
        initViews()
        observeViewModel()
        loadPickedImage(intent)

        // Registered here and unregistered in onDestroy, so reEditEvent receives events only while
        // the activity exists.
        EventBus.getDefault().register(this)
        SubscribeManager.getInstance().addListener(this)

        FotorAdManager.getInstance().loadSavedAd("save_go_art")

        updateHdLabel()

        AnalyticsHub.reportSimpleEvent("fotor_mobile\$enter\$artEffect_project_page")
        PreferenceUtils.markEditFeatureEntered()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_art_effects)
    }

    /**
     * Called after each effect result. It shows the long-press tip while keeping the canvas and
     * the save button visible.
     */
    private fun setupTipGuide() {
        val retainedViews = listOf<List<View>>(
            listOf(canvasLayout),
            listOf(saveButton)
        )
        tipGuideView.setNeedShowLongPressTip(true)
        tipGuideView.setNeedShowSaveTip(true)
        tipGuideView.setNeedDefaultHelp(false)
        tipGuideView.showTipsView(
            FOTipsGuideView.TIP_TYPE.LONG_PRESS_TIPS.name.lowercase(Locale.getDefault()),
            retainedViews, false
        )
    }

    private fun initViews() {
        progressBar = findViewById(R.id.goart_progressbar)
        imageView = findViewById(R.id.goart_image)
        saveButton = findViewById(R.id.goart_toolbar_save)
        shareButton = findViewById(R.id.goart_toolbar_share)
        recyclerView = findViewById(R.id.goart_fx_list)
        seekbarLayout = findViewById(R.id.goart_seekbar_layout)
        seekbar = findViewById(R.id.goart_seekbar)
        sizeTextView = findViewById(R.id.goart_tv_size)
        hdTextView = findViewById(R.id.goart_tv_hd)
        hdSwitch = findViewById(R.id.goart_hd_switch)
        fxListProgressLayout = findViewById(R.id.goart_fx_list_progress)
        canvasLayout = findViewById(R.id.goart_canvas_layout)
        tipGuideView = findViewById(R.id.goart_fx_tip_guide)

        // Setup RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(
            ArtLinearItemDivider(
                0,
                SizeUtils.dp2px(5f),
                SizeUtils.dp2px(16f)
            )
        )
        recyclerView.adapter = fxAdapter

        // Setup click listeners
        findViewById<View>(R.id.goart_toolbar_close).setOnClickListener { onBackPressed() }
        // The picker opens directly unless an unsaved effect result would be lost.
        findViewById<View>(R.id.goart_toolbar_reselect).setOnClickListener {
            if (hasEdited) {
                showReselectDialog()
            } else {
                launchPicker()
            }
        }
        // isShareMode must be set before onSaveOrShare, because the save-state observer later
        // reads it to choose how ShareActivity opens.
        saveButton.setOnClickListener {
            isShareMode = false
            onSaveOrShare()
        }
        shareButton.setOnClickListener {
            isShareMode = true
            onSaveOrShare()
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$artEffect_project_page", "button_position", "top_share")
        }
        imageView.setEventListener(this)
        imageView.setDisallowUseScaleGesture(true)

        fxAdapter.setOnItemClickListener { _, _, position ->
            onFxSelected(position)
        }

        seekbar.setOnSeekBarChangeListener(this)

        // Export stays disabled until the first effect result arrives.
        saveButton.isEnabled = false
        shareButton.isEnabled = false
        shareButton.isFocusable = false
        shareButton.isClickable = false

        // Displayed progress is shifted by 10 against the real progress
        seekbar.setNeedConvertProgress(true)
        seekbar.setProgressTextCallback(object : NumberSeekbar.ProgressConverter {
            override fun convert(progress: Int): Int = progress + 10
            override fun reverseConvert(converted: Int): Int = converted - 10
        })

        // A user who is not VIP and has no free use left is sent to the pay page. Setting
        // isChecked back to false runs this listener again with false, which shows the normal size
        // label and stores false.
        hdSwitch.setOnCheckedChangeListener { _, isChecked ->
            val isLogin = LoginOrBindGuideHelper.mInstance.hasCanUseCount()
            if (isChecked && !SubscribeManager.getInstance().isVip() && !isLogin) {
                openPayPage("art_effects_HD")
                pendingHdUnlock = true
                hdSwitch.isChecked = false
                return@setOnCheckedChangeListener
            }
            // sizeLabels.first is the normal size text and sizeLabels.second the HD one.
            sizeTextView.text = if (isChecked) sizeLabels.second else sizeLabels.first
            SPUtils.getInstance().put("goArtHdSwitch", isChecked)
        }

        initPaidGuide()
    }

    /**
     * The guard prevents the view from being added twice. Because the view is added at index
     * childCount, it is drawn above the image and the other canvas children.
     */
    private fun initPaidGuide() {
        if (paidGuideView != null) return
        val ctx = canvasLayout.context
        paidGuideView = SubscribeGuideInEdit(ctx, false, "art_effects", "")
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = SizeUtils.dp2px(16f)
        params.leftMargin = SizeUtils.dp2px(15f)
        params.rightMargin = SizeUtils.dp2px(15f)
        canvasLayout.addView(
            paidGuideView!!.getGuideView(),
            canvasLayout.childCount,
            params
        )
        paidGuideView?.setClickListener { onPaidGuideClick(it) }
    }

    private var paidGuideView: SubscribeGuideInEdit? = null

    /**
     * Places the source bitmap in a static field of FOSubscribeHelper before the click is tracked.
     */
    private fun onPaidGuideClick(v: View) {
        FOSubscribeHelper.subscribeTopBitmap = viewModel.originBitmap
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun refreshPaidGuide() {
        paidGuideView?.refreshGuide()
    }

    /**
     * Stays empty until an image is loaded; afterwards it is replaced with the labels derived from
     * that bitmap.
     */
    private var sizeLabels: Pair<String, String> = Pair("", "")

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun observeViewModel() {
        // Registering here makes the helper call autoSaveByInvite on this activity. The
        // registration is removed in onDestroy.
        LoginOrBindGuideHelper.mInstance.registerListner(this)

        viewModel.bitmapLiveData.observe(this) { state ->
            when (state.state) {
                // On state 0, the progress bar replaces the image.
                0 -> {
                    progressBar.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                }
                3 -> {
                    // A state 3 without a bitmap is ignored, so the progress bar stays visible.
                    val bitmap = state.data ?: return@observe
                    imageReady = true
                    imageView.setImageBitmap(bitmap)
                    imageView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE

                    // Derive size labels and apply saved HD preference
                    sizeLabels = viewModel.getSizeLabels(bitmap)
                    fxAdapter.setOriginBitmap(bitmap)

                    // The effect list is fetched only once; picking a new image reuses the list
                    // that is already shown.
                    if (fxAdapter.itemCount == 0) {
                        viewModel.loadFxList()
                    }

                    // Apply saved HD preference
                    val isHdPreferred = SubscribeManager.getInstance().isVip() &&
                            SPUtils.getInstance().getBoolean("goArtHdSwitch", false)
                    hdSwitch.isChecked = isHdPreferred
                    sizeTextView.text = if (hdSwitch.isChecked) sizeLabels.second else sizeLabels.first

                    // Record the view size once it has been laid out
                    imageView.post {
                        viewModel.imageSize.setOriginalSize(imageView.width, imageView.height)
                    }
                }
            }
        }

        viewModel.fxListLiveData.observe(this) { state ->
            if ((state.state == BaseData.STATE_CONTENT)) {
                fxListProgressLayout.visibility = View.GONE
                // The original entry is always at position 0 and starts selected, so each
                // downloaded effect sits one position after its index in state.data.
                val originItem = FxEntity().apply {
                    selected = true
                    name = getString(R.string.fotor_original)
                }
                selectedFx = originItem
                val allItems = mutableListOf(originItem)
                allItems.addAll(state.data!!)
                fxAdapter.setNewData(allItems)

                // handPreLoad starts only now, because it looks up downloaded ids among the
                // adapter items.
                handPreLoad()
            }
        }

        // Every state other than 0, including errors, closes the loading dialog.
        viewModel.fxResultData.observe(this) { state ->
            if (state.state == 0) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
            if ((state.state == BaseData.STATE_CONTENT)) {
                val result = state.data!!
                imageView.setImageBitmap(result.second)
                // The selection moves to the entity returned with the result rather than to the
                // tapped item, so the list always marks what the image is showing.
                selectedFx?.selected = false
                val newFx = result.first.apply { selected = true }
                selectedFx = newFx
                fxAdapter.notifyDataSetChanged()
                // Example: a user who is not VIP, with a result from a pro effect, gets the
                // pro-styled save button and the guide with the effect name; a VIP user never
                // does.
                saveButton.showProStyle = (!SubscribeManager.getInstance().isVip() && newFx.isProFx())
                saveButton.isEnabled = true
                shareButton.isEnabled = true
                shareButton.isFocusable = true
                shareButton.isClickable = true
                // Undoes the lock set when a download finished, so the seekbar and drags can
                // change the blend again.
                seekbarLocked = false
                seekbar.isEnabled = true
                hasEdited = true
                setupTipGuide()

                if (saveButton.showProStyle) {
                    showProGuideDialogInternal()
                } else {
                    refreshPaidGuide()
                }
            }
        }

        viewModel.saveStateData.observe(this) { state ->
            when (state.state) {
                0 -> showLoadingDialog()
                3 -> {
                    dismissLoadingDialog()
                    // After a save, the back button leaves without the discard dialog until a new
                    // effect is applied.
                    hasEdited = false
                    val saveUri = Uri.parse(state.data)
                    val shareParams = buildShareParams(saveUri)
                    ShareActivity.start(this, shareParams, isShareMode)
                }
                // On state 2 only the dialog closes; no ShareActivity is opened.
                2 -> dismissLoadingDialog()
            }
        }
    }

    /**
     * Observes the shared ModelManager download, which can be running when the screen opens. A
     * blocking dialog appears if currentFxId is not 0 and lasts at most one minute. States are
     * matched to list items by id. When the intent carries hasScheme, the list scrolls to the
     * item, and a finished download is applied once and then cancelled.
     */
    private fun handPreLoad() {
        if (ModelManager.currentFxId != 0) {
            showBlockingProgress()
        }
        val hasScheme = intent.getBooleanExtra("hasScheme", false)
        ModelManager.downloadState.observe(this) { state ->
            if (state == null) return@observe
            val fx = fxAdapter.data.firstOrNull { it.id == state.data } ?: return@observe
            val position = fxAdapter.data.indexOf(fx)
            // Only state 1 shows a progress value; every other state resets it to -1, which lets
            // the item be tapped again.
            if (state.state == 1) {
                fx.progress = state.progress
            } else {
                fx.progress = -1
            }
            if (hasScheme) {
                recyclerView.scrollToMid(position)
            }
            fx.isError = (state.state == 2)
            if (fx.isError) dismissProgressDialog()
            fxAdapter.notifyItemChanged(position, "startDownload")
            if ((state.state == BaseData.STATE_CONTENT)) dismissProgressDialog()

            if ((state.state == BaseData.STATE_CONTENT) && hasScheme) {
                val pending = pendingFx
                // Example: a download for id 12 finishes while pendingFx has id 7 → nothing is
                // applied. If pendingFx is null or has id 12, effect 12 is applied with the
                // seekbar locked.
                if (!reselecting && (pending == null || pending.id == state.data)) {
                    seekbarLocked = true
                    onFxSelected(fxAdapter.data.indexOf(fx))
                }
                reselecting = false
                ModelManager.cancelDownload()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onFxSelected(position: Int) {
        if (!imageReady) return
        val fx = fxAdapter.getItem(position) ?: return

        // Ignore taps while the effect is downloading
        if (fx.progress > 0) return

        // Set before any branch, so the newest tap wins whenever a download finishes later.
        pendingFx = fx

        // The original entry restores the source bitmap and disables export, with no view-model
        // call.
        if (fx.isOrigin()) {
            // Show original image directly, no seekbar, no download needed
            hideSeekbar()
            viewModel.bitmapLiveData.value?.data?.let { imageView.setImageBitmap(it) }
            selectedFx?.selected = false
            selectedFx = fx
            fx.selected = true
            fxAdapter.notifyDataSetChanged()
            saveButton.isEnabled = false
            shareButton.isEnabled = false
            shareButton.isFocusable = false
            shareButton.isClickable = false
            resetSaveButton()
            hasEdited = false
            return
        }

        // Already selected: toggle seekbar
        if (selectedFx == fx) {
            toggleSeekbar()
            return
        }

        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$artEffect_project_features",
            hashMapOf<String, Any>("resource_id" to fx.id))

        // Download the model if it isn't available yet
        if (!ModelManager.isUnsupported(fx.id) && !ModelManager.isDownloaded(fx.id, fx.type)) {
            startDownload(fx, position)
            recyclerView.scrollToMid(position)
            return
        }

        // Model ready: apply effect immediately
        val blend = blendMap.get(fx.id, fx.blend)
        blendMap.put(fx.id, blend)
        seekbar.progress = (blend * 100).toInt()
        viewModel.applyFx(fx, blend)

        // Center the selected item in the FX list
        recyclerView.scrollToMid(position)
    }

    /**
     * Each download gets its own LiveData, which the view model fills. When the download finishes
     * and its id still matches pendingFx, onFxSelected runs again; it then finds the model
     * downloaded and calls applyFx with the seekbar locked.
     */
    private fun startDownload(fx: FxEntity, position: Int) {
        val downloadState = MutableLiveData<BaseData<Int>>()
        viewModel.runFxWithProgress(fx, downloadState)

        downloadState.observe(this) { state ->
            if (state == null) return@observe
            if (state.state == 1) {
                fx.progress = state.progress
            } else {
                fx.progress = -1
            }
            fx.isError = (state.state == 2)
            if (fx.isError) dismissProgressDialog()
            fxAdapter.notifyItemChanged(position, "startDownload")

            if ((state.state == BaseData.STATE_CONTENT)) {
                dismissProgressDialog()
                val pending = pendingFx ?: return@observe
                if (pending.id == state.data) {
                    seekbarLocked = true
                    seekbar.isEnabled = false
                    onFxSelected(fxAdapter.data.indexOf(pending))
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            loadPickedImage(data)
            blendMap.clear()
            viewModel.clearCache()
            selectedFx?.selected = false
            selectedFx = fxAdapter.data.firstOrNull()
            pendingFx = null
            selectedFx?.selected = true
            imageReady = false
            fxAdapter.notifyDataSetChanged()
            saveButton.isEnabled = false
            shareButton.isEnabled = false
            shareButton.isFocusable = false
            shareButton.isClickable = false
            resetSaveButton()
            hideSeekbar()
            hasEdited = false
            recyclerView.scrollToPosition(0)
        }
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, this)
    }

    private fun launchPicker() {
        // Stops handPreLoad from auto-applying a download that finishes while the picker is open.
        reselecting = true
        pendingFx = null
        val intent = Intent(this, GoArtFxPickerAct::class.java).apply {
            putExtra("reselect", true)
        }
        startActivityForResult(intent, 100)
    }

    private fun onSaveOrShare() {
        val hasCanUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()

        // A pro result with no free use left goes to the pay page and is tracked as an unsaved
        // attempt; nothing is exported. Coming back subscribed lets the helper trigger the save.
        if (saveButton.showProStyle && !hasCanUseCount) {
            openPayPage("art_effects_save")
            LoginOrBindGuideHelper.penddingSubcribePage = true
            trackSave(false)
        } else {
            val needsPro = saveButton.showProStyle ||
                    (!SubscribeManager.getInstance().isVip() && hdSwitch.isChecked)
            // An export that needs Pro (a pro effect or HD without VIP) and is paid for with a
            // free use asks the helper to consume a count; every other export clears that request.
            LoginOrBindGuideHelper.shouldConsumeCount = needsPro && hasCanUseCount
            // Example: a user who is not VIP, with a free use left, a free effect and HD on, gets
            // needsPro = true and so shouldConsumeCount = true. A VIP user with the same settings
            // gets false.
            exportImage()
        }
    }

    /**
     * Called when an invite or login reward completes, to retry the save or share that triggered
     * it. A reward that only succeeded (AUTO_SAVE_ONLY_SUCCESS) does not save.
     */
    override fun autoSaveByInvite(type: Int) {
        if (type == LoginOrBindGuideHelper.AUTO_SAVE_ONLY_SUCCESS) return
        onSaveOrShare()
    }

    /**
     * Returns the saved URI together with a URI that can be shared. A MediaStore image URI is used
     * as it is; any other URI has its path treated as a file and is wrapped by the FileProvider
     * registered under "<package>.fileprovider".
     */
    private fun buildShareParams(saveUri: Uri): ShareParams {
        // Use MediaStore content URI directly for external storage images,
        // otherwise wrap with FileProvider
        val isMediaUri = saveUri.toString().startsWith("content://media/external/images/")
        val shareUri = if (isMediaUri) {
            saveUri
        } else {
            FileProvider.getUriForFile(this, "$packageName.fileprovider",
                File(saveUri.path!!))
        }
        return ShareParams(saveUri, shareUri)
    }

    /**
     * VIP users see goart_fx_hd; everyone else sees goart_fx_hd_water.
     */
    private fun updateHdLabel() {
        if (SubscribeManager.getInstance().isVip()) {
            hdTextView.text = getString(R.string.goart_fx_hd)
        } else {
            hdTextView.text = getString(R.string.goart_fx_hd_water)
        }
    }

    /**
     * With no intent or no "picture" extra, nothing is loaded and imageReady stays false, so
     * effect taps are ignored.
     */
    private fun loadPickedImage(intent: Intent?) {
        if (intent == null) return
        val picture = intent.getParcelableExtra<Picture>("picture") ?: return
        viewModel.loadImage(picture.imageUri)
    }

    private fun toggleSeekbar() {
        // The original entry never shows a seekbar, because there is nothing to blend.
        if (selectedFx?.isOrigin() == true) return
        if (seekbarLayout.visibility == View.VISIBLE) {
            hideSeekbar()
        } else {
            showSeekbar()
        }
    }

    private fun showSeekbar() {
        seekbarLayout.visibility = View.VISIBLE
    }

    private fun hideSeekbar() {
        seekbarLayout.visibility = View.GONE
    }

    /**
     * Passes the HD switch state to the save. The export event is sent only when an effect is
     * selected, and trackSave skips in the same case.
     */
    private fun exportImage() {
        viewModel.saveResult(hdSwitch.isChecked)
        // Track the export attempt
        val fx = selectedFx
        if (fx != null) {
            AnalyticsHub.dispatchEvent("fotor_mobile\$try_export\$artEffect_project_page", hashMapOf<String, Any>(
                "resource_id" to fx.id,
                "resource_name" to fx.name,
                "file_format" to if (hdSwitch.isChecked) "HD" else "normal",
                "has_vip_resource" to fx.isProFx()
            ))
        }
        trackSave(true)
    }

    private fun showReselectDialog() {
        val title = getString(com.caldebex.fotorsdk.editor.R.string.fotor_action_reselect_dialog_title)
        val content = getString(com.caldebex.fotorsdk.editor.R.string.fotor_action_reselect_dialog_content)
        val positiveTxt = getString(com.caldebex.fotorsdk.editor.R.string.fotor_reselect)
        val negativeTxt = getString(com.caldebex.fotorsdk.editor.R.string.stringCancel)
        FotorActionDialog.newInstance(title, content, positiveTxt, negativeTxt, true, object : FotorActionDialog.ActionDialogListener {
            override fun onPovButtonClick(dialog: FotorActionDialog) { dialog.dismiss(); launchPicker() }
            override fun onNevButtonClick(dialog: FotorActionDialog) { dialog.dismiss() }
        }).show(supportFragmentManager, "reselectDialog")
    }

    /**
     * Used as both the first and second argument of showGuide.
     */
    private val PRO_TRACK = "art_effects"

    /**
     * Returns an empty name when nothing is selected, so the guide title is still formatted.
     */
    private fun getSelectedFxName(): String {
        val fx = selectedFx ?: return ""
        return fx.name
    }

    /**
     * The non-null assertion relies on initPaidGuide having run in onCreate. The title uses the
     * free-trial string when canFreeTrial is true and the plain pro string otherwise.
     */
    private fun showProGuideDialogInternal() {
        val pro = paidGuideView!!
        val name = getSelectedFxName()
        if (SubscribeManager.getInstance().canFreeTrial()) {
            pro.setTitle(
                canvasLayout.context.getString(
                    R.string.new_pro_guide_desc_material_with_name,
                    name
                )
            )
        } else {
            pro.setTitle(
                canvasLayout.context.getString(
                    R.string.new_pro_guide_desc_material_with_name_pro,
                    name
                )
            )
        }
        // The resource id goes out as the guide's type; with no selection, null.toString() sends
        // the literal string "null".
        pro.showGuide(PRO_TRACK, PRO_TRACK, selectedFx?.id?.toString() ?: null.toString())
    }

    /** 退出弹窗 */
    private fun showExitDialog() {
        // Choosing discard cancels any model download before finishing the activity, so the
        // download does not continue after the screen closes.
        val title = getString(R.string.fotor_action_exit_dialog_title)
        val content = getString(R.string.fotor_action_exit_dialog_content)
        val posText = getString(R.string.fotor_discard)
        val negText = getString(android.R.string.cancel)
        FotorActionDialog.newInstance(title, content, posText, negText, true, object : FotorActionDialog.ActionDialogListener {
            override fun onPovButtonClick(dialog: FotorActionDialog) {
                dialog.dismiss()
                ModelManager.cancelDownload()
                finish()
            }
            override fun onNevButtonClick(dialog: FotorActionDialog) { dialog.dismiss() }
        }).show(supportFragmentManager, "exit")
    }

    /** 预览图效果加载中弹窗 */
    private fun showLoadingDialog() {
        // Looking up the fragment by tag first reuses a dialog that is already shown, so repeated
        // loading states do not stack dialogs.
        loadingDialog = supportFragmentManager.findFragmentByTag("GoArtProgressTag") as GoArtLoadingDialog?
        if (loadingDialog == null)
            loadingDialog = GoArtLoadingDialog().also { it.show(supportFragmentManager, "GoArtProgressTag") }
    }

    private fun dismissLoadingDialog() {
        // dismissAllowingStateLoss lets this run even after the activity state has been saved,
        // which LiveData callbacks can do.
        loadingDialog?.dismissAllowingStateLoss()
    }

    private fun openPayPage(src: String) {
        // Hands the source bitmap to FOSubscribeHelper the same way onPaidGuideClick does, then
        // opens the subscribe screen for the given source tag.
        FOSubscribeHelper.subscribeTopBitmap = viewModel.originBitmap
        startActivity(StoreNavigator.getSubscribeIntent(this, src))
    }

    private fun trackSave(isSaved: Boolean) {
        // Nothing is tracked when no entry is selected.
        val fx = selectedFx ?: return
        AnalyticsHub.dispatchEvent("fotor_mobile\$save_try_export\$artEffect_project_page", hashMapOf<String, Any>(
            "resource_id" to fx.id,
            "resource_name" to fx.name,
            "file_format" to if (hdSwitch.isChecked) "HD" else "normal",
            "has_vip_resource" to fx.isProFx(),
            "is_saved" to isSaved
        ))
    }

    private fun resetSaveButton() {
        // Clears the pro style and refreshes the guide together, so both reflect the same state.
        saveButton.showProStyle = (false)
        refreshPaidGuide()
    }

    protected fun showBlockingProgress() {
        // A single non-cancelable dialog is created once and reused. Each call queues its own
        // timeout; onDestroy removes any that are still pending.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        progressDialog?.show()

        // Hide the progress dialog after a minute at the latest
        val timeoutHandler = blockingTimeoutHandler
        timeoutHandler.postDelayed({
            dismissProgressDialog()
        }, 60000)
    }

    protected fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Exposes which button started the current export.
     */
    fun isHasShareMode(): Boolean = isShareMode

    override fun onSingleTap(view: AutoFitImageView) {
        toggleSeekbar()
    }

    override fun onScroll2(view: AutoFitImageView, distanceX: Float, distanceY: Float) {
        // Dragging does nothing on the original entry or while the seekbar is locked.
        val fx = selectedFx?.takeIf { !it.isOrigin() && !seekbarLocked }
            ?: return
        showSeekbar()
        // computeProgress needs a measured seekbar, so drags made before layout are dropped.
        // Example: a target of 45 gives a blend of 0.45, which is applied from the cache and
        // stored for this effect.
        if (seekbar.width > 0) {
            val target = seekbarAdsorb.computeProgress(seekbar, distanceX, distanceY)
            seekbar.setProgress(target)
            val blend = target / 100f
            viewModel.applyCachedFx(fx, blend)
            blendMap.put(fx.id, blend)
        }
    }

    override fun onLongPress2(view: AutoFitImageView) {
        if (selectedFx?.isOrigin() == true) return
        // While pressed, the source image is shown for comparison; onTouchUp puts the last
        // effect result back.
        viewModel.bitmapLiveData.value?.data?.let { imageView.setImageBitmap(it) }
    }

    override fun onTouchUp(view: AutoFitImageView) {
        if (selectedFx?.isOrigin() == true) return
        // If no effect result exists yet, the image is left unchanged.
        viewModel.fxResultData.value?.data?.second?.let { imageView.setImageBitmap(it) }
    }

    // --- SeekBar.OnSeekBarChangeListener ---

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val fx = selectedFx ?: return
        if (seekbarLocked) return
        // Only user drags reapply the effect; progress set in code, such as in onFxSelected, is
        // skipped.
        if (fromUser) {
            val blend = progress / 100f
            viewModel.applyCachedFx(fx, blend)
            blendMap.put(fx.id, blend)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    // --- Host interface implementations ---

    override fun onSubscribeChanged() {
        // Called when the subscription state changes
        val fx = selectedFx ?: return
        if (!fx.isOrigin()) {
            val blend = blendMap.get(fx.id, fx.blend)
            viewModel.applyCachedFx(fx, blend)
        }
        if (SubscribeManager.getInstance().isVip()) {
            saveButton.showProStyle = (false)
            refreshPaidGuide()
            if (pendingHdUnlock) {
                pendingHdUnlock = false
                hdSwitch.isChecked = true
            }
        } else {
            hdSwitch.isChecked = false
        }
        updateHdLabel()
    }

    @Subscriber
    fun reEditEvent(event: ReEditEvent?){
        if (event == null) return
        val intent = Intent(this,GoArtFxPickerAct::class.java)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Without unsaved edits, any running model download is cancelled before the activity
        // closes.
        if (hasEdited) {
            showExitDialog()
        } else {
            ModelManager.cancelDownload()
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped after a share, so returning from the share screen does not show the invite or
        // login guide.
        if (!isShareMode) {
            // The pending-subscribe flag is kept across the invite check, which may change it, and
            // written back only when no invite is shown.
            val pendingSubcribePage = LoginOrBindGuideHelper.penddingSubcribePage
            if (!LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this, "ai_art_effects", true)) {
                LoginOrBindGuideHelper.penddingSubcribePage = pendingSubcribePage
                LoginOrBindGuideHelper.mInstance.checkEditShouldShowLoginGuide(this, "ai_art_effects")
            }
        }
    }

    override fun onDestroy() {
        // Removes every listener and handler registered in onCreate and during use, and closes the
        // blocking dialog, so no callback reaches the destroyed activity.
        super.onDestroy()
        LoginOrBindGuideHelper.mInstance.unregisterListener(this)
        SubscribeManager.getInstance().removeListener(this)
        EventBus.getDefault().unregister(this)
        paidGuideView?.apply { refreshGuide(); release() }
        blockingTimeoutHandler.removeCallbacksAndMessages(null)
        progressDialog?.dismiss()
    }
}
