/*
 * Hosts a long-picture stitching screen: the picked images sit in a RecyclerView canvas laid out
 * vertically or horizontally, and tapping an item opens a bottom panel to replace, delete or flip
 * it. Subclasses supply the adapter, the save task and whether the subscription guide may appear,
 * and onCreate must call initCanvasView, which calls initAdapter, before anything that reads
 * splicingAdapter. Saving runs the task, caches the share parameters and opens ShareActivity, and
 * hasUnsavedChanges decides whether that cache is reused and whether leaving asks to discard.
 * Unsubscribed users with more than nine items get a pro save button, which can send them to the
 * store page and wait there. A later subscription change plus onResume then clicks save again
 * automatically.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorlongpicturesplicing.BaseSplicingAdapter
import com.caldebex.fotorlongpicturesplicing.Callback
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorlongpicturesplicing.databinding.ActivityLongPictureSplicingBinding
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.ReEditEvent
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.IWaitAutoSave
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SubscribedAutoSave
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.FotorSaveButton
import com.tradplus.ads.LongPictureSaveTask
import com.tradplus.ads.FeatureEventTracker
import java.io.File
import java.util.Locale
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The subscription-state, auto-save and login-guide callbacks further down arrive through these
 * implemented interfaces; onCreate and refreshSaveButton register this activity with those
 * managers, and onDestroy removes it.
 */
abstract class BaseSplicingActivity : FotorBaseActivity(),
    SubscribeManager.OnSubscribeStateChangedListener,
    SubscribedAutoSave,
    LoginOrBindGuideHelper.RequestCountListener,
    IWaitAutoSave {

    private lateinit var backButton: View
    private lateinit var closeButton: View
    private lateinit var reselectButton: View
    /**
     * Its showProStyle flag, set by refreshSaveButton, is what handleSaveClick reads to decide
     * whether a save needs a subscription or a free use.
     */
    protected lateinit var saveButton: FotorSaveButton
    private lateinit var bottomToolPanel: View
    private lateinit var replaceButton: View
    private lateinit var deleteButton: View
    private lateinit var flipHButton: View
    private lateinit var flipVButton: View
    private lateinit var helpButton: View

    /** 画布区域 */
    protected lateinit var canvasView: RecyclerView
    private var linearLayoutManager: LinearLayoutManager? = null
    protected var splicingAdapter: BaseSplicingAdapter? = null
    /** 底部工具条高度 */
    private var toolPanelHeight = 0
    private lateinit var tipsView: FOTipsGuideView
    private lateinit var canvasLayout: FrameLayout

    private var progressDialog: FotorProgressDialog? = null

    /**
     * Set after each successful export and reused by startSave while hasSavedResult is true and
     * nothing has changed since.
     */
    private var shareParams: ShareParams? = null
    private var hasSavedResult = false

    abstract fun initAdapter()

    abstract fun createSaveTask(): LongPictureSaveTask

    lateinit var binding: ActivityLongPictureSplicingBinding

    /**
     * Read from the launching intent in initCanvasView. Until then it stays 0, which equals
     * LinearLayoutManager.HORIZONTAL.
     */
    var currentOrientation: Int = 0
        private set

    /**
     * Set to the isShare argument of each startSave; onResume reads it once and then clears it.
     */
    private var openShareMenu = false

    /**
     * Set whenever the subscription state changes; onResume then runs checkAutoSave, which clears
     * it again.
     */
    private var pendingSubscribeSave = false
    /**
     * True only while a blocked save is waiting for the user to subscribe; checkAutoSave and
     * resetWaitSaveState clear it.
     */
    private var waitingAutoSave = false

    private var subscribeGuide: SubscribeGuideInEdit? = null

    abstract fun canShowSubscribeGuide(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops the window from appearing in screenshots and screen recordings, and it
        // is only added while the user is not subscribed.
        if (!SubscribeManager.getInstance().isSubscribed()) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding = ActivityLongPictureSplicingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        toolPanelHeight =
            resources.getDimensionPixelSize(R.dimen.splicing_bottom_tool_panel_height)
        RecentUseUtils.addUsedFun(ToolsItemType.stitching)
        backButton = findViewById(R.id.splicing_bottom_tool_back)
        closeButton = findViewById(R.id.splicing_toolbar_close)
        reselectButton = findViewById(R.id.splicing_toolbar_reselect)
        saveButton = findViewById(R.id.splicing_toolbar_save)
        bottomToolPanel = findViewById(R.id.splicing_bottom_tool_panel)
        // The panel starts pushed down by its own height, so it is off screen until showToolPanel
        // animates it back to 0.
        bottomToolPanel.translationY = toolPanelHeight.toFloat()
        replaceButton = findViewById(R.id.splicing_bottom_tool_replace)
        deleteButton = findViewById(R.id.splicing_bottom_tool_delete)
        flipHButton = findViewById(R.id.splicing_bottom_tool_flip_h)
        flipVButton = findViewById(R.id.splicing_bottom_tool_flip_v)
        tipsView = findViewById(R.id.splicing_tips_view)
        helpButton = findViewById(R.id.splicing_help)
        canvasLayout = findViewById(R.id.splicing_canvas_layout)

        // Must run before setupClickListeners and refreshSaveButton, because both dereference
        // splicingAdapter, which initAdapter assigns inside initCanvasView.
        initCanvasView()
        setupClickListeners()
        refreshSaveButton()
        canvasView.overScrollMode = View.OVER_SCROLL_NEVER
        // Posting delays the guide until the canvas has been laid out, so the views the tips point
        // at have their final positions.
        canvasView.post {
            showGuideTips()
        }

        // Registration makes reEditEvent receive ReEditEvent posts; onDestroy unregisters before
        // the activity goes away.
        EventBus.getDefault().register(this)
        FotorAdManager.getInstance()
            .loadTradPlusAd("save_stitching", this)
        PreferenceUtils.markEditFeatureEntered()
        SubscribeManager.getInstance().addSubscribeStateListener(this)
    }

    override fun isUseDefaultActionBar() = false

    /**
     * Each registration made in onCreate or refreshSaveButton is undone here. The subscription
     * guide, if one was created, is refreshed before it is released.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        SubscribeManager.getInstance().removeSubscribeStateListener(this)
        LoginOrBindGuideHelper.mInstance.unregisterListener(this)
        subscribeGuide?.let {
            it.refreshGuide()
            it.release()
        }
        super.onDestroy()
    }

    /**
     * The save is not retried here; the flag defers checkAutoSave to the next onResume, after the
     * store page has closed.
     */
    override fun onSubscribeStateChanged() {
        refreshSaveButton()
        pendingSubscribeSave = true
    }

    override fun onResume() {
        super.onResume()
        // Returning from the share screen skips the invite and login guides once.
        if(!openShareMenu) {
            // The pending-subscribe flag is read before the invite check and written back when no
            // invite is shown, so the login-guide check sees the value it had before the invite
            // check ran.
            val pendingSubcribePage = LoginOrBindGuideHelper.penddingSubcribePage
                if (!LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(
                        this,
                        this,
                        "split",
                        true
                    )
                ) {
                    LoginOrBindGuideHelper.penddingSubcribePage = pendingSubcribePage
                    LoginOrBindGuideHelper.mInstance.checkEditShouldShowLoginGuide(this, "stitching_project_page")
            }
        }
        openShareMenu = false
        // Example: the user taps the pro save button, subscribes on the store page and returns.
        // The state change set the flag, and checkAutoSave now clicks save.
        if (pendingSubscribeSave) {
            checkAutoSave()
        }
    }

    /**
     * Starts true, so backing out before any successful save always asks to discard. A successful
     * export clears it; deleting, flipping, dragging or replacing sets it again.
     */
    protected var hasUnsavedChanges = true

    /**
     * Both paths clear the shared PictureSelection and log the quit event. With unsaved changes
     * that only happens after the user confirms discard in the dialog.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges) {
            FotorActionDialog.newInstance(
                getString(R.string.splicing_exit_dialog_title),
                getString(R.string.splicing_exit_dialog_message),
                getString(R.string.fotor_discard), getString(R.string.stringCancel), true, object : FotorActionDialog.ActionDialogListener {
                    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                        dialogFragment.dismiss()
                    }

                    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                        Analytics.logEvent("stitching_discard_click", "item", "discard")
                        dialogFragment.dismiss()
                        PictureSelection.getInstance().clearAll()
                        Analytics.logEvent(
                            "fotor_mobile\$click_up\$stitching_project_page_quit",
                            "button_position",
                            "quit"
                        )
                        // The outer activity's onBackPressed is called, not this override, so the
                        // discard dialog is not shown a second time.
                        super@BaseSplicingActivity.onBackPressed()
                    }
                }).show(
                supportFragmentManager,
                "FotorActionDialog"
            )
        } else {
            PictureSelection.getInstance().clearAll()
            Analytics.logEvent(
                "fotor_mobile\$click_up\$stitching_project_page_quit",
                "button_position",
                "quit"
            )
            super.onBackPressed()
        }
    }

    /**
     * Clears the current selection, opens the picker again and finishes this screen, so the
     * picker's result starts a fresh stitching session.
     */
    @Subscriber
    fun reEditEvent(event: ReEditEvent) {
        PictureSelection.getInstance().clearAll()
        SplicingImagePickerAct.launch(this@BaseSplicingActivity)
        finish()
    }

    /**
     * Drops a pending automatic save without performing it.
     */
    override fun resetWaitSaveState() {
        waitingAutoSave = false
    }

    /**
     * Read once in initCanvasView. Returning false means no ItemTouchHelper is attached, so items
     * cannot be reordered by dragging.
     */
    open fun isDragEnabled(): Boolean {
        return true
    }

    open fun helpSource(): String {
        return "piece"
    }

    private fun setupClickListeners() {
        backButton.setOnClickListener { backEditModel("back") }
        replaceButton.setOnClickListener {
            reselectImages()
            Analytics.logEvent("stitching_feature_click", "item", "replace")
            Analytics.logEvent(
                "fotor_mobile\$click_up\$stitching_project_page_features", "button_position",
                "replace"
            )
        }
        deleteButton.setOnClickListener {
            // Deletion needs at least three items, so the canvas always keeps at least two images.
            if (splicingAdapter!!.getItemCount() < 3) {
                ToastUtils2.showShort(R.string.splicing_min_tips)
            } else {
                Analytics.logEvent(
                    "fotor_mobile\$click_up\$stitching_project_page_features", "button_position", "delete"
                )
                hasUnsavedChanges = true
                splicingAdapter!!.removeSelectedItem()

                hideBottomToolPanel()
                Analytics.logEvent("stitching_feature_click", "item", "delete")
                // Removing an item can only lower the count. The button is refreshed only when the
                // count is at or below the nine-item threshold, where it may need to drop its pro
                // style.
                if (splicingAdapter!!.getItemCount() <= 9) {
                    refreshSaveButton()
                }
            }
        }
        flipHButton.setOnClickListener {
            hasUnsavedChanges = true
            splicingAdapter!!.toggleFlipH()

            Analytics.logEvent("stitching_feature_click", "item", "flip_h")
            Analytics.logEvent(
                "fotor_mobile\$click_up\$stitching_project_page_features", "button_position",
                "flip_h"
            )
        }
        flipVButton.setOnClickListener {
            hasUnsavedChanges = true
            splicingAdapter!!.toggleFlipV()

            Analytics.logEvent("stitching_feature_click", "item", "flip_v")
            Analytics.logEvent(
                "fotor_mobile\$click_up\$stitching_project_page_features", "button_position",
                "flip_v"
            )
        }
        closeButton.setOnClickListener { onBackPressed() }
        reselectButton.setOnClickListener { showReselectDialog() }
        // Share and save run the same flow; isShare is passed through to ShareActivity and also
        // recorded in openShareMenu.
        findViewById<View>(R.id.splicing_toolbar_share).setOnClickListener { handleSaveClick(true) }
        saveButton.setOnClickListener { handleSaveClick(false) }

        helpButton.setOnClickListener {
            JumpHelper.jump(
                this@BaseSplicingActivity,
                "fotor://helpcenter?from=" + helpSource()
            )
            Analytics.logEvent("guide_feature_click", "item", "stitching")
        }
    }

    private fun showReselectDialog() {
        FotorActionDialog.newInstance(
            getString(R.string.splicing_reselect_dialog_title),
            getString(R.string.splicing_exit_dialog_message),
            getString(R.string.splicing_reselect),
            getString(R.string.stringCancel),
            true, object : FotorActionDialog.ActionDialogListener {
                override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                }

                override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                    dialogFragment.dismiss()
                    Analytics.logEvent("stitching_discard_click", "item", "new")
                    Analytics.logEvent("fotor_mobile\$click_up\$stitching_project_page_re_election")
                    SplicingImagePickerAct.launchForReselect(this@BaseSplicingActivity)
                }
            }).show(supportFragmentManager, "FotorActionDialogReselect")
    }

    /**
     * Rebuilds the picker's id set from the images now on the canvas, so the picker knows which
     * ones are already in use.
     */
    private fun reselectImages() {
        PictureSelection.getInstance().clearIds()
        splicingAdapter?.data?.forEach {
            PictureSelection.getInstance().addId(it.imageId)
        }

        // Request code 100 is the value that onActivityResult checks before applying the chosen
        // picture.
        SplicingImagePickerAct.launchForReplace(
            this@BaseSplicingActivity,
            splicingAdapter!!.getSelectedImageId(),
            splicingAdapter!!.itemCount,
            100
        )
    }

    /**
     * Three cases: a pro button with no free use left goes to the store page and waits; a pro
     * button with a free use marks one to be consumed and saves; a normal button saves without
     * consuming anything.
     */
    private fun handleSaveClick(isShare: Boolean) {
        PreferenceUtils.markEditFeatureDone()
        if (isShare) {
            FeatureEventTracker.trackLocationButtonClick(
                "stitching",
                "top_share"
            )
        }

        val hasCanUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()

        // The blocked attempt is reported as a failed export, and waitingAutoSave lets
        // checkAutoSave retry it after a subscription.
        if (saveButton.showProStyle && !hasCanUseCount) {
            LoginOrBindGuideHelper.penddingSubcribePage = true
            waitingAutoSave = true
            openSubscribePage()
            reportExport(false)
            return
        }
        if (saveButton.showProStyle && hasCanUseCount) {
            LoginOrBindGuideHelper.shouldConsumeCount = true
            startSave(isShare)
        } else {
            LoginOrBindGuideHelper.shouldConsumeCount = false
            startSave(isShare)
        }
    }

    private fun startSave(isShare: Boolean) {
        openShareMenu = isShare
        reportExport(true)
        // If an export already succeeded and nothing changed since, the cached result goes
        // straight to the share screen and no new task runs.
        if (hasSavedResult && !hasUnsavedChanges) {
            shareParams?.let {
                ShareActivity.start(this, it, isShare)
                return
            }
        }

        val task = createSaveTask()
        // The observer is attached before execute() so it receives the task's state updates. State
        // 0 shows the progress dialog, and any other state dismisses it and handles the outcome.
        task.getResult().observe(this) { saveData: BaseData<String> ->
            if (saveData.getState() == 0) {
                progressDialog = FotorProgressDialog.show(this, "", "")
            } else {
                progressDialog?.dismiss()
                if (saveData.isContent()) {
                    hasSavedResult = true
                    hasUnsavedChanges = false
                    val uri = Uri.fromFile(File(saveData.getData()))
                    // The saved path is turned into a content URI through the app's FileProvider,
                    // whose authority is the package name plus ".fileprovider". ShareParams
                    // carries both the file URI and this content URI.
                    val fileUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileprovider",
                        File(uri.getPath()!!)
                    )
                    val shareParams = ShareParams(uri, fileUri)
                    this.shareParams = shareParams
                    ShareActivity.start(this, shareParams, isShare)
                    Analytics.logEvent("image_save", "item", "stitching")
                    Analytics.logEvent("stitching_save")
                    Analytics.logEvent("image_save")
                    Analytics.logEvent("all_save")
                } else ToastUtils2.showShort(R.string.long_pic_save_failed)
            }
        }
        // Example: a vertical canvas with 5 images logs "vertical_5". Line-splicing and
        // chat-history screens log their fixed names in place of the direction.
        val sb = getAnalyPosition(linearLayoutManager!!.orientation) + "_" + splicingAdapter!!.data.size
        Analytics.logEvent("image_save", "stitching", sb)
        Analytics.logEvent("image_save", "item", "stitching")
        val map = HashMap<String, Any>()
        map["photo_num"] = splicingAdapter!!.data.size
        map["direction"] = getAnalyPosition(linearLayoutManager!!.orientation)
        Analytics.logEvent("fotor_mobile\$try_export\$stitching_project_page", map)
        task.execute()
    }

    // 统计用的功能/方向名称
    private fun getAnalyPosition(orientation: Int? = null, isTry: Boolean = false): String {
        // Subclass checks come first, so those two screens always report their own name, whatever
        // the orientation or isTry. Otherwise isTry wins, and then only VERTICAL gives "vertical";
        // a null or any other orientation gives "horizontal".
        if (this is LineSplicingActivity) return "line_splicing"
        else if (this is ChatHistoryActivity) return "chat_record"
        else if (isTry) return "stitching_try_export"
        else return if (orientation != null && orientation == LinearLayoutManager.VERTICAL) "vertical" else "horizontal"
    }

    /**
     * The store page is tagged "stitching_try_export" unless this is a line-splicing or
     * chat-history screen.
     */
    private fun openSubscribePage() {
        startActivity(StoreNavigator.getSubscribeIntent(baseContext, getAnalyPosition(isTry = true)))
    }

    private fun refreshSaveButton() {
        saveButton.applyText = getString(R.string.fotor_dialog_alert_title_save)
        // The pro style applies only when both hold: more than nine items and no subscription. For
        // example, 10 images for an unsubscribed user show the guide, and 9 images hide it.
        if (hasMoreThanNineItems() && !SubscribeManager.getInstance().isSubscribed()) {
            saveButton.showProStyle = true
            showProGuide()
        } else {
            saveButton.showProStyle = false
            hideSubscribeGuide()
        }
        // This runs on every refresh, including each subscription change and some deletions, not
        // only from onCreate.
        LoginOrBindGuideHelper.mInstance.registerListner(this)
    }

    /**
     * Open so that subclasses can use their own limit. The default reads the adapter's item count,
     * so it needs initAdapter to have run.
     */
    open fun hasMoreThanNineItems() = splicingAdapter!!.getItemCount() > 9

    //显示订阅提示
    private fun showProGuide() {
        if (SubscribeManager.getInstance().isFreeUser()) {
            showSubscribeGuide(getString(R.string.new_splicing_pro_free_guide_title))
        } else {
            showSubscribeGuide(getString(R.string.new_splicing_pro_guide_title))
        }
    }

    /**
     * Standard stitching shows three tip steps: canvas, help and save. Line-splicing and
     * chat-history screens use the intelligent tip type and skip the canvas step.
     */
    private fun showGuideTips() {
        val isChat = this is LineSplicingActivity || this is ChatHistoryActivity
        val tipsType = if (isChat) FOTipsGuideView.TIP_TYPE.SPLICING_INTELLIGENT.name.lowercase(Locale.getDefault()) else FOTipsGuideView.TIP_TYPE.SPLICING.name.lowercase(Locale.getDefault())

        val guideList = mutableListOf<List<View>>()

        if (!isChat) {
            guideList.add(mutableListOf<View>().apply { add(canvasView) })
        }
        guideList.add(mutableListOf<View>().apply { add(helpButton) })
        guideList.add(mutableListOf<View>().apply { add(saveButton) })
        tipsView.setNeedShowSaveTip(true)
        tipsView.showTipsView(tipsType, guideList, false)
    }

    /**
     * Builds a SplicingImage for each picture in the shared PictureSelection, keeping the picker's
     * order.
     */
    protected fun selectedImages(): ArrayList<SplicingImage> {
        val result = mutableListOf<SplicingImage>()
        PictureSelection.getInstance().getPictures().forEach {
            result.add(SplicingImage(it.imageId, it.getImageUri(), it.width, it.height, it.mimeType))
        }
        return result as ArrayList<SplicingImage>
    }

    /**
     * Uses currentOrientation, fixed from the intent, whereas startSave's analytics read the
     * layout manager's orientation.
     */
    private fun reportExport(success: Boolean) {
        FeatureEventTracker.trackStitchingSave(
            splicingAdapter!!.itemCount.toString(), getAnalyPosition(currentOrientation), success
        )
    }

    //移动到指定位置
    open fun scrollToItem(position: Int) {
        // Does nothing if the item is not laid out at the moment. Only the axis of the list's
        // orientation gets a scroll offset.
        val itemView = linearLayoutManager!!.findViewByPosition(position) ?: return
        var scrollX = 0
        var scrollY = 0
        if (linearLayoutManager!!.orientation == LinearLayoutManager.VERTICAL) {
            scrollY = calcScrollOffset(canvasView.height / 2f, itemView.y, itemView.height.toFloat())
        } else {
            scrollX = calcScrollOffset(canvasView.width / 2f, itemView.x, itemView.width.toFloat())
        }
        canvasView.smoothScrollBy(scrollX, scrollY)
    }

    /**
     * Gives the distance that puts the item's center at the container's center. For example, a
     * half-height of 500, an item top of 800 and a height of 200 give 800 + 100 − 500 = 400
     * pixels.
     */
    private fun calcScrollOffset(containerHalf: Float, viewTop: Float, viewHeight: Float): Int {
        return ((viewTop + viewHeight / 2f - containerHalf).toInt())
    }

    /**
     * 隐藏订阅提示
     */
    fun hideSubscribeGuide() {
        // The guide is hidden through refreshGuide; the guide object and its view stay in place
        // for later use.
        subscribeGuide?.refreshGuide()
    }

    fun showSubscribeGuide(tip: String) {
        // When the subclass forbids the guide, nothing is created, updated or shown.
        if(!canShowSubscribeGuide()) return
        // The guide is created once. Later calls only change its title and show it again.
        if (subscribeGuide == null) {
            subscribeGuide = SubscribeGuideInEdit(
                this, false, "stitching",
                ""
            )
            val lp =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = SizeUtils.dp2px(16f)
            lp.leftMargin = SizeUtils.dp2px(15f)
            lp.rightMargin = SizeUtils.dp2px(15f)
            val view = subscribeGuide!!.getGuideView()
            // Added as the last child of the canvas frame, so it is drawn above the canvas, with a
            // 16dp top margin and 15dp side margins.
            canvasLayout.addView(view, canvasLayout.childCount, lp)
        }
        subscribeGuide!!.setTitle(tip)
        subscribeGuide!!.showGuide("stitching", "stitching", "stitching")
    }

    open fun initCanvasView() {
        canvasView = findViewById(R.id.splicing_canvas)
        // Any value other than HORIZONTAL, including a missing extra, gives a vertical layout.
        currentOrientation = intent.getIntExtra("orientation", LinearLayoutManager.VERTICAL)
        linearLayoutManager = LinearLayoutManager(
            this,
            if (currentOrientation == LinearLayoutManager.HORIZONTAL) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
            false
        )
        Analytics.logEvent(
            "fotor_mobile\$enter\$stitching_project_page", "features_name",
            getAnalyPosition(currentOrientation)
        )
        canvasView.setLayoutManager(linearLayoutManager)
        // initAdapter must assign splicingAdapter here, because the next line and every later `!!`
        // access depend on it.
        initAdapter()
        canvasView.setAdapter(splicingAdapter)
        // Taps on the image, drag view or image view select that item and open the panel. Tapping
        // the item that is already selected leaves edit mode through the back button.
        splicingAdapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_lps_image || view.id == R.id.dragView || view.id == R.id.imageView) {
                if (position == splicingAdapter!!.getSelectedIndex()) {//再次点击选中项时退出编辑
                    LogUtils.d("事件处理：onTouchEvent() called with: view = $view position=$position")
                    // On the chat-history canvas, a tap that ends a drag does not count as a
                    // second tap, so the selection stays.
                    if (canvasView is ChatHistoryRecyclerView && (canvasView as ChatHistoryRecyclerView).handledDragItem) {
                        return@setOnItemChildClickListener
                    }
                    backButton.performClick()
                } else {
                    splicingAdapter!!.selectItem(position)
                    showToolPanel(position)
                }
            }
        }
        // The drag helper is attached only when the subclass allows dragging.
        if (isDragEnabled()) setupDragHelper()

        // A tap on the empty frame or on an item's body clears the selection and hides the panel.
        canvasLayout.setOnClickListener { backEditModel("blank") }
        splicingAdapter!!.setOnItemClickListener { _, _, _ -> backEditModel("blank") }
        canvasView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                //滑动时半透明，停止时不透明
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) helpButton.animate().alpha(1f).start()
                    else helpButton.animate().alpha(0.3f).start()
                }
            })
    }

    private fun setupDragHelper() {
        // The Callback receives true for every orientation except HORIZONTAL.
        val callback: Callback = object : Callback(currentOrientation != LinearLayoutManager.HORIZONTAL) {
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                helpButton.animate().alpha(1f).start()
            }

            override fun onMove(
                recyclerView: RecyclerView, source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Each reorder step marks the project as changed before the base callback performs
                // the move.
                hasUnsavedChanges = true
                return super.onMove(recyclerView, source, target)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                helpButton.animate().alpha(0.3f).start()
            }
        }
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(canvasView)
    }

    /**
     * 显示底部panel
     */
    open fun showToolPanel(position: Int) {
        bottomToolPanel.animate()
            .translationY(0f)
            .withStartAction { bottomToolPanel.visibility = View.VISIBLE }
            .start()
        // The scroll to the selected item waits until the canvas has made room for the panel.
        applyBottomMargin(true) {
            scrollToItem(position)
        }
    }

    /**
     * 隐藏底部panel
     */
    open fun hideBottomToolPanel() {
        // The panel becomes GONE only after it has slid fully off screen by its own height.
        bottomToolPanel.animate()
            .translationY(toolPanelHeight.toFloat())
            .withEndAction { bottomToolPanel.visibility = View.GONE }
            .start()
        // The empty action still resets the bottom margin in vertical mode.
        applyBottomMargin(false) {
        }
    }

    /**
     * 根据panel的高度，更新画布的location坐标
     */
    private fun applyBottomMargin(show: Boolean, action: Runnable) {
        // A horizontal canvas keeps its margin and scrolls at once; only a vertical canvas shrinks
        // above the panel.
        if (linearLayoutManager!!.orientation == LinearLayoutManager.HORIZONTAL) {
            action.run()
            return
        }
        val lp = canvasLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = if (show) toolPanelHeight else 0
        canvasLayout.setLayoutParams(lp)
        // The 50 ms delay gives the new margin time to take effect before scrollToItem measures
        // the positions.
        canvasLayout.postDelayed(action, 50)
    }

    /**
     * Exposes the canvas's layout manager, which stays null until initCanvasView runs.
     */
    fun getLinearLayoutManager() = linearLayoutManager

    fun getCanvasLayoutView() = canvasLayout

    /**
     * 回到编辑模式
     */
    private fun backEditModel(value: String) {
        LogUtils.d("backEditModel() called with: value = $value ${Log.getStackTraceString(Throwable())}")
        // Without a selection this returns early, so taps on an empty canvas log no back-click
        // event.
        if (!splicingAdapter!!.hasSelection()) {
            return
        }
        splicingAdapter!!.clearSelection()
        hideBottomToolPanel()
        Analytics.logEvent("stitching_bcak_click", "item", value)
    }

    /**
     * The save button is clicked again only if a save was blocked and the user is now subscribed.
     * Both flags are cleared either way, so a blocked save is retried at most once.
     */
    override fun checkAutoSave() {
        if (waitingAutoSave) {
            if (SubscribeManager.getInstance().isSubscribed()) {
                saveButton.performClick()
            }
        }
        waitingAutoSave = false
        pendingSubscribeSave = false
    }

    /**
     * Any status other than 1 repeats the save through the save button, which runs the same checks
     * as a user tap.
     */
    override fun autoSaveByInvite(status: Int) {
        if (status == 1) return
        saveButton.performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login helper sees every result before the replace handling below.
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, this)
        // Request code 100 matches the one passed to launchForReplace.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // A result with no picture extra leaves the canvas unchanged.
            val picture = data.getParcelableExtra<Picture>("picture") ?: return
            val splicingImages = splicingAdapter!!.data
            for (i in splicingImages.indices) {
                val image = splicingImages[i]
                // The target is the item whose imageId equals the picker's pending value. If no
                // item matches, nothing changes and the pending value is not reset.
                if (image.imageId == PictureSelection.getInstance().getPendingIndex()) {
                    // Picking the same image again replaces nothing, but it still marks changes
                    // and clears the pending value below.
                    if (image.imageId != picture.imageId) {
                        val newImage =
                            SplicingImage(picture.imageId, picture.imageUri, picture.width, picture.height, picture.mimeType)
                        // The adapter's data list is written in place at index i, and then
                        // replaceSelected receives the same new image.
                        splicingImages[i] = newImage
                        newImage.isEditModel = true
                        if (this is ChatHistoryActivity) {
                            //通过LayoutManager获取DragItemView并重置状态
                            val layoutManager: LinearLayoutManager = canvasView.getLayoutManager() as LinearLayoutManager
                            // findViewByPosition takes the adapter position, so the replaced
                            // item's own drag view is reset when it is laid out.
                            val view = layoutManager.findViewByPosition(i)
                            if (view != null) {
                                val dragItemView =
                                    view.findViewById<DragItemView>(R.id.dragView)
                                dragItemView?.reset2()
                            }
                        }
                        splicingAdapter!!.replaceSelected(newImage)
                        // Every row is rebound, not only row i.
                        splicingAdapter!!.notifyItemRangeChanged(0, splicingAdapter!!.itemCount)
                        if (this is ChatHistoryActivity) {
                            // On the chat-history screen, replacing the last item scrolls to it
                            // after 200 ms and returns early with the same bookkeeping as below.
                            if (i == splicingAdapter!!.getItemCount() - 1) {//scroll to last item
                                canvasView.postDelayed({ canvasView.scrollToPosition(i) }, 200)
                                hasUnsavedChanges = true
                                PictureSelection.getInstance().resetPending()
                                return
                            }
                        }
                        // Line-splicing screens center the replaced item after 200 ms, giving the
                        // rebinding time to finish first.
                        if (this is LineSplicingActivity) {//scroll to middle
                            canvasView.postDelayed({ canvasView.scrollToMid(canvasView, i) }, 200)
                        }
                    }
                    // Shared exit for a matched item: the project counts as changed, and the
                    // picker's pending value is cleared.
                    hasUnsavedChanges = true
                    PictureSelection.getInstance().resetPending()
                    return
                }
            }
        }
    }
}
