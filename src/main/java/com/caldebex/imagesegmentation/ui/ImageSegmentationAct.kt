/*
 * Runs the split-image editor. A picked image is loaded through SegmentViewModel and shown in the
 * crop view. It is cut into a grid whose row and column counts come from two NumberView steppers
 * and whose aspect comes from the horizontal ratio list. The view model's LiveData drives the
 * screen: bitmap states swap the progress bar and the crop view, and split paths close the
 * progress dialog and open the share page. The hasUnsavedEdits flag decides whether save re-splits
 * or just reshares, and whether close or reselect asks first. Grids over 3 in either direction
 * switch the save button to a pro style, and a diverted save can be replayed on resume once
 * subscription state changes.
 */
package com.caldebex.imagesegmentation.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorlongpicturesplicing.view.ProPrivilegeView
import com.caldebex.fotorsdk.FotorCompatBaseActivity
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.editor.feature.background.ImageSegmentProportionAdapter
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectItemDecoration
import com.caldebex.fotorsdk.event.EventBaseI
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.SubscribeGuideView
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.IWaitAutoSave
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SubscribedAutoSave
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.FotorSaveButton
import com.caldebex.imagesegmentation.R
import com.caldebex.imagesegmentation.croe.PicCropView
import com.caldebex.imagesegmentation.viewmodel.SegmentViewModel
import com.tradplus.ads.FeatureEventTracker
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

class ImageSegmentationAct : FotorCompatBaseActivity(),
    SubscriptionManager.UiProvider, SubscriptionManager.StateListener,
    SubscribedAutoSave, LoginOrBindGuideHelper.RequestCountListener,
    IWaitAutoSave {

    private lateinit var viewModel: SegmentViewModel
    private lateinit var mNumberRow: NumberView
    private lateinit var mNumberCol: NumberView
    private lateinit var progressBar: View
    private lateinit var cropView: PicCropView
    private lateinit var segmentEditorContainer: FrameLayout
    private lateinit var saveButton: FotorSaveButton
    private var progressDialog: FotorProgressDialog? = null
    private lateinit var ratioAdapter: ImageSegmentProportionAdapter
    lateinit var shareParams: ShareParams
    /**
     * Set only when a save click was diverted to the subscribe page; checkAutoSave turns it into a
     * real click if the user is pro by then and clears it either way, as does resetWaitSaveState.
     */
    private var needAutoSave = false
    /**
     * Makes showProPrivilege fire at most once per activity instance, however often
     * refreshProStyle runs.
     */
    private var proPrivilegeShown = false
    private var proGuideHelper: SubscribeGuideView? = null
    /**
     * Set by onSubscribeStateChanged so onResume knows to run checkAutoSave; checkAutoSave clears
     * it again.
     */
    private var subscribeCheckPending = false
    /**
     * Starts true so the first save always runs a split rather than resharing an empty result;
     * stepper changes, ratio clicks, crop touches and new images set it, and only a delivered
     * split result clears it.
     */
    private var hasUnsavedEdits = true
    /**
     * Paths from the last split; shareResult uses the first one for the share parameters and the
     * count to choose single or multi-image sharing.
     */
    var resultPaths = emptyList<String>()

    /**
     * Clearing showProStyle also sends the next save click down the plain export branch, since the
     * save listener checks that flag first.
     */
    private fun hideProGuide() {
        proGuideHelper?.hideGuide()
        saveButton.showProStyle = false
    }

    private fun showProPrivilege() {
        if (proPrivilegeShown) {
            return
        }
        proPrivilegeShown = true
        val proPrivilegeView = findViewById<ProPrivilegeView>(R.id.viewProPrivilege)
        proPrivilegeView?.show()
    }

    /**
     * Returns quietly on a null intent or a missing "picture" extra, so onCreate can pass its
     * launch intent even when it carries no image. Otherwise it resets both steppers, selects the
     * first ratio, scrolls the list back to the start and marks the work unsaved.
     */
    private fun loadPickedImage(data: Intent?) {
        if (data == null) return
        val picture = data.getParcelableExtra<Picture>("picture") ?: return
        viewModel.loadImage(picture.imageUri)
        mNumberCol.reset()
        mNumberRow.reset()
        // The adapter stays empty until the cropRatios observer fills it, and first() would throw
        // on an empty list.
        if (ratioAdapter.data.isNotEmpty()) {
            ratioAdapter.setSelectedRatio(ratioAdapter.data.first())
        }
        findViewById<RecyclerView>(R.id.segment_ratio_list).scrollToPosition(0)
        hasUnsavedEdits = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the reselect launch in setupView; the login helper below still
        // receives every result, whatever its code.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            loadPickedImage(data)
            hideProGuide()
        }
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, this)
    }

    /**
     * Any non-null event posted to the default EventBus sends the user back to the picker and
     * closes this editor.
     */
    @Subscriber
    fun reEditEvent(event: EventBaseI?) {
        if (event == null) return
        startActivity(Intent(this, ISegmentationPickerAct::class.java))
        finish()
    }

    /**
     * setupView must run before initObserver and loadPickedImage, because both touch the lateinit
     * views and ratioAdapter that it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_segmentation)
        viewModel = ViewModelProvider(this).get(SegmentViewModel::class.java)
        setupView()
        initObserver()
        loadPickedImage(intent)
        SubscriptionManager.getInstance().addUiProvider2(this)
        EventBus.getDefault().register(this)
        FotorAdManager.getInstance().loadTradPlusAd("save_split", this)
        AnalyticsHub.reportEvent("fotor_mobile\$enter\$split_project_page")
        (application as xa2).h(true)
        PreferenceUtils.markEditFeatureEntered()

        SubscriptionManager.getInstance().addStateListener(this)
    }

    /**
     * Undoes each registration made in onCreate and setupView, including the login helper listener
     * and the application flag set with h(true).
     */
    override fun onDestroy() {
        LoginOrBindGuideHelper.mInstance.unregisterListener(this)
        SubscriptionManager.getInstance().removeUiProvider2(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
        (application as xa2).h(false)
        super.onDestroy()
        proGuideHelper?.hideGuide()
        proGuideHelper?.release()
    }

    /**
     * The pro styling is refreshed at once, but the auto-save decision waits for onResume, when
     * the user is back on this screen.
     */
    override fun onSubscribeStateChanged() {
        refreshProStyle()
        subscribeCheckPending = true
    }

    /**
     * Example: a non-pro user taps save on a 4×4 grid, subscribes, and returns; onResume sees the
     * pending flag, isProUser is now true, and the save click is replayed.
     */
    override fun checkAutoSave() {
        if (needAutoSave && SubscriptionManager.getInstance().isProUser()) {
            saveButton.performClick()
        }
        needAutoSave = false
        subscribeCheckPending = false
    }

    override fun getOffsetToolBar() = findViewById<View>(R.id.splicing_toolbar)

    override fun resetWaitSaveState() {
        needAutoSave = false
    }

    override fun showToast(msg: String?) {
        SubscriptionManager.getInstance().showToastByCode2(this, msg)
    }

    override fun showSubscribeLoading(day: Int, isSale: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoading(this, day)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun onResume() {
        super.onResume()
        LoginOrBindGuideHelper.mInstance.checkEditShouldShowLoginGuide(this, "split")
        if (subscribeCheckPending) {
            checkAutoSave()
        }
    }

    /**
     * Status 1 does nothing, -2 delays the click until the lifecycle reaches resumed, and any
     * other value clicks at once.
     */
    override fun autoSaveByInvite(status: Int) {
        when (status) {
            1 -> return
            -2 -> lifecycleScope.launchWhenResumed {
                saveButton.performClick()
            }
            else -> saveButton.performClick()
        }
    }

    private fun initObserver() {
        // Each new ratio list replaces the adapter data and selects its first entry by default.
        viewModel.cropRatios.observe(this, { ratios ->
            ratioAdapter.setNewData(ratios)
            ratioAdapter.setSelectedRatio(ratios.first())
        })
        // States other than 0 and 3 are ignored, so they leave the current visibility as it is.
        viewModel.bitmap.observe(this, { bmp ->
            // state 0 means loading, 3 means the bitmap is ready
            when (bmp.state) {
                3 -> {
                    val it = bmp.data
                    // A ready state with a null bitmap leaves the progress bar as it was.
                    if (it != null) {
                        // The bitmap is handed over through cropView.post, so it is applied on a
                        // later pass of the main loop, and the views swap only after setBitmap.
                        cropView.post {
                            cropView.setBitmap(it)
                            progressBar.visibility = View.GONE
                            cropView.visibility = View.VISIBLE
                        }
                    }
                }

                0 -> {
                    progressBar.visibility = View.VISIBLE
                    cropView.visibility = View.GONE
                }
            }
        })
        // A non-content event opens a progress dialog; the content event closes it, stores the
        // paths, clears the unsaved flag and goes straight to sharing.
        viewModel.splitPaths.observe(this, { event ->
            if (event.isContent()) {
                progressDialog?.dismiss()
                hasUnsavedEdits = false
                resultPaths = event.data
                shareResult()
            } else {
                progressDialog = FotorProgressDialog.show(this, "", "")
            }
        })
    }

    private fun setupView() {
        RecentUseUtils.addUsedFun(ToolsItemType.split)
        segmentEditorContainer = findViewById(R.id.segment_editor_container)
        saveButton = findViewById(R.id.segment_toolbar_save)
        mNumberRow = findViewById(R.id.segment_number_row)
        mNumberCol = findViewById(R.id.segment_number_col)
        progressBar = findViewById(R.id.segment_progressbar)
        cropView = findViewById(R.id.segment_crop_view)
        mNumberRow.setTitle(getString(R.string.segment_row))
        mNumberCol.setTitle(getString(R.string.segment_columns))

        // beforeChange marks the work unsaved, and afterChange re-evaluates the pro styling
        // because the new count may cross the limit of 3.
        mNumberRow.setCallback(object : CropStepCallback(cropView, 1) {
            override fun afterChange() {
                super.afterChange()
                refreshProStyle()
            }

            override fun beforeChange() {
                super.beforeChange()
                hasUnsavedEdits = true
            }
        })
        mNumberCol.setCallback(object : CropStepCallback(cropView, 2) {
            override fun afterChange() {
                super.afterChange()
                refreshProStyle()
            }

            override fun beforeChange() {
                super.beforeChange()
                hasUnsavedEdits = true
            }
        })
        ratioAdapter = ImageSegmentProportionAdapter(0, 0)
        ratioAdapter.setSelectedColor(Color.parseColor("#2C7DF9"))
        val ratioList = findViewById<RecyclerView>(R.id.segment_ratio_list)

        ratioList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ratioList.addItemDecoration(FxEffectItemDecoration(SizeUtils.dp2px(9f).toFloat()))
        ratioList.adapter = ratioAdapter
        // getItem can yield null for a stale position, in which case the click is ignored;
        // otherwise the crop view takes the new ratio and the item is centred in the list.
        ratioAdapter.setOnItemClickListener { _, _, position ->
            val ratio = ratioAdapter.getItem(position) ?: return@setOnItemClickListener
            ratioAdapter.setSelectedRatio(ratio)
            cropView.setRatio(ratio.cropRatio())
            StoreFeatureBase.centerItemInRecyclerView(ratioList, position)
            hasUnsavedEdits = true
            val eventName = ratio.cropRatioName(application)
            // When the ratio has no name, the event is reported with "1:1".
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$click_up\$split_project_page_features", "button_position",
                eventName ?: "1:1"
            )
        }
        // Close and reselect both go through confirmAction; reselect comes back through
        // onActivityResult with request code 100.
        findViewById<View>(R.id.segment_toolbar_close).setOnClickListener {
            confirmAction("discard") { onBackPressed() }
        }
        findViewById<View>(R.id.segment_toolbar_reselect).setOnClickListener {
            confirmAction("new") {
                val intent = Intent(this, ISegmentationPickerAct::class.java)
                intent.putExtra("reselect", true)
                startActivityForResult(intent, 100)
            }
        }

        LoginOrBindGuideHelper.mInstance.registerListner(this)
        // A pro-styled save with no free uses left opens the subscribe page, arms needAutoSave and
        // stops. A pro-styled save with uses left asks the helper to consume one, and a plain save
        // does not. The chosen branch is tracked before any export starts.
        saveButton.setOnClickListener {
            PreferenceUtils.markEditFeatureDone()
            val mgr = LoginOrBindGuideHelper.mInstance
            val hasCount = mgr.hasCanUseCount()
            if (saveButton.showProStyle && !hasCount) {
                openTryExportPage()
                LoginOrBindGuideHelper.penddingSubcribePage = true
                needAutoSave = true
                trackExportClick(false)
                return@setOnClickListener
            } else if (saveButton.showProStyle && hasCount) {
                LoginOrBindGuideHelper.shouldConsumeCount = true
                trackExportClick(true)
            } else {
                LoginOrBindGuideHelper.shouldConsumeCount = false
                trackExportClick(true)
            }
            // Nothing is exported until the crop view reports it is ready. Unsaved work runs a new
            // split whose paths arrive through the splitPaths observer; otherwise the previous
            // paths are shared again.
            if (cropView.isCropReady()) {
                if (hasUnsavedEdits) {
                    viewModel.saveSegment(cropView.cropParams)
                } else {
                    shareResult()
                }
            }
        }

        val helpView = findViewById<View>(R.id.segment_help)
        helpView.setOnClickListener {
            JumpHelper.jump(this, "fotor://helpcenter?from=segmentation")
            AnalyticsHub.reportSingle("guide_feature_click", "item", "split")
        }
        val help = arrayListOf<View>(helpView)
        val save = arrayListOf<View>(saveButton)
        val statusList = listOf<List<View>>(help, save)
        val guideView = findViewById<FOTipsGuideView>(R.id.segment_guide)
        // The tips view, pointing at the help and save buttons, is started through helpView.post,
        // so it runs after setupView has returned.
        helpView.post {
            guideView.setNeedShowSaveTip(true)
            guideView.showTipsView("SEGMENT", statusList, false)
        }

        // Any touch on the crop view counts as an unsaved edit
        cropView.setOnTouchListener { _, _ ->
            hasUnsavedEdits = true
            // Returning false leaves the crop view to handle the touch itself; the listener only
            // records the edit.
            false
        }
    }

    /**
     * Asks for confirmation only when there are unsaved edits. "discard" picks the discard title
     * and button, and any other type picks the reselect ones. The quit event is reported after
     * confirmation, or right after the action when no dialog is needed. The reselect event is
     * reported as soon as this is called, before any dialog choice.
     */
    private fun confirmAction(type: String, onAction: () -> Unit) {
        if (hasUnsavedEdits) {
            val title = if ("discard" == type) {
                getString(R.string.segment_discard_title)
            } else {
                getString(R.string.fotor_action_reselect_dialog_title)
            }
            val primaryText = if ("discard" == type) {
                getString(R.string.fotor_discard)
            } else {
                getString(R.string.fotor_reselect)
            }
            FotorActionDialog.newInstance(
                title,
                getString(R.string.segment_discard_content),
                primaryText,
                getString(R.string.stringCancel),
                true,
                object : FotorActionDialog.ActionDialogListener {
                    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                        dialogFragment.dismiss()
                    }

                    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                        dialogFragment.dismiss()
                        if ("discard" == type) {
                            AnalyticsHub.reportEventWithParam(
                                "fotor_mobile\$click_up\$split_project_page_quit",
                                "button_position",
                                "quit"
                            )
                        }
                        onAction()
                    }
                })
                .show(supportFragmentManager, "FotorActionDialog")
        } else {
            onAction()
            if ("discard" == type) {
                AnalyticsHub.reportEventWithParam(
                    "fotor_mobile\$click_up\$split_project_page_quit",
                    "button_position",
                    "quit"
                )
            }
        }
        if ("new" == type) {
            AnalyticsHub.reportEvent("fotor_mobile\$click_up\$split_project_page_re_election")
        }
    }

    /**
     * The guide view is created once and added at index childCount, that is after every existing
     * child, so it draws on top of the editor, with 16dp top and 15dp side margins.
     */
    private fun showProGuide() {
        if (proGuideHelper == null) {
            proGuideHelper = SubscribeGuideView(
                segmentEditorContainer.context,
                false,
                "split",
                ""
            )
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = SizeUtils.dp2px(16f)
            layoutParams.leftMargin = SizeUtils.dp2px(15f)
            layoutParams.rightMargin = SizeUtils.dp2px(15f)
            segmentEditorContainer.addView(
                proGuideHelper!!.contentView,
                segmentEditorContainer.childCount,
                layoutParams
            )
        }
        // The title depends on whether a free trial can be offered; the feature, analytics and
        // source tags are all "split".
        proGuideHelper?.run {
            if (SubscriptionManager.getInstance().canShowFreeTrial()) {
                setTitle(segmentEditorContainer.context.getString(R.string.segment_sub_pro_free_guide_title))
            } else {
                setTitle(segmentEditorContainer.context.getString(R.string.segment_sub_pro_guide_title))
            }
            run {
                setFeatureName("split")
                setAnalyticsTag("split")
                setSourceTag("split")
            }
            refreshVisibility()
        }
        saveButton.showProStyle = true
    }

    /**
     * Example: a 4-row by 2-column grid for a non-pro user shows the guide and the pro-styled save
     * button, while 3×3 hides them. Over the limit, the privilege view also appears once if a
     * trial is active, or if the remote flag is enabled and the user is pro.
     */
    private fun refreshProStyle() {
        val isExceed3 = cropView.colCount > 3 || cropView.rowCount > 3
        val isPro = SubscriptionManager.getInstance().isProUser()
        if (isPro || !isExceed3) {
            hideProGuide()
        } else {
            showProGuide()
        }
        if (isExceed3 && (SubscriptionManager.getInstance().isTrialActive() || (RemoteConfigManager.getInstance().isProPrivilegeEnabled() && SubscriptionManager.getInstance().isProUser()))) {
            showProPrivilege()
        }
    }

    /**
     * Returns without sharing when no split has produced paths yet. Example: a 3×3 split that
     * yields nine paths is shared as a multi-image result.
     */
    private fun shareResult() {
        if (resultPaths.isEmpty()) {
            return
        }
        val uri = Uri.parse(resultPaths[0])
            ?: return
        val multiImage = resultPaths.size > 1
        shareParams = toShareParams(uri)
        ShareActivity.launchSegmentSaved(this, shareParams, multiImage)
    }

    /**
     * MediaStore image URIs are passed on unchanged. Any other string is treated as a file path
     * and wrapped through the app's FileProvider under the authority "<package>.fileprovider", so
     * uri.path must not be null there.
     */
    private fun toShareParams(uri: Uri): ShareParams {
        val simpleUri: Uri
        val path = uri.toString()
        simpleUri = if (path.contains("content://media/external/images/")) {
            uri
        } else {
            FileProvider.getUriForFile(this, "$packageName.fileprovider", File(uri.path!!))
        }
        return ShareParams(uri, simpleUri)
    }

    private fun openTryExportPage() {
        startActivity(StoreNavigator.getSubscribeIntent(baseContext, "split_try_export"))
    }

    /**
     * Example: a selected ratio named "16:9" on a 2×3 grid is tracked as "16_9", "2", "3" with the
     * pro flag passed in.
     */
    private fun trackExportClick(pro: Boolean) {
        var ratio = ratioAdapter.getSelectedRatio().cropRatioName(baseContext)
        ratio = ratio.replace(":", "_")
        val row = cropView.getCropParams().rows.toString()
        val col = cropView.getCropParams().columns.toString()
        FeatureEventTracker.trackSplitSave(ratio, row, col, pro)
    }
}
