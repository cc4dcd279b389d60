/*
 * Drives a screen that applies selectable AI art effects to a picked image, lets the user tune
 * each effect's strength, and then saves or shares the result. The view model publishes the
 * original bitmap, the effect list, each effect result and the save result through LiveData, and
 * the observers here update the image, the horizontal effect list and the toolbar buttons. Picking
 * an effect applies it at once when its model is loaded or downloaded; otherwise a download
 * starts, and when it finishes selection runs again. Blend strengths are kept per effect id and
 * sent to the view model from the seekbar, from horizontal drags on the image and after
 * subscription changes. Saving checks the usage-count helper and subscription state to decide
 * whether to open the subscribe page, consume a use, or save freely.
 */
package com.caldebex.fotorsdk.editor.feature.goart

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
import com.caldebex.fotorsdk.EventTracker
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.ReEditEvent
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.jump.JumpUtils
import com.caldebex.fotorsdk.paid.ProSubscribeGuide
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubScribehelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.fotorsdk.widget.FotorSaveButton
import com.caldebex.fotorsdk.widget.NumberSeekbar
import com.caldebex.fotorsdk.widget.SeekBarScrollHelper
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File
import java.util.Locale

/**
 * AI 艺术效果页面：选择效果、调节强度并保存或分享
 */
class GoArtFxActivity : AppCompatActivity(), AutoFitImageView.EventListener,
    SeekBar.OnSeekBarChangeListener,
    SubscribeManager.OnSubscribeStateChangedListener,
    LoginOrBindGuideHelper.RequestCountListener {


    /**
     * Set by the save or share button just before saveOrShare; passed to the share screen after a
     * save and, when true, skips the login guide in onResume.
     */
    private var shareMode = false
    fun isShareMode(): Boolean {
        return shareMode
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
    private lateinit var listProgressLayout: View
    private lateinit var canvasLayout: FrameLayout
    private lateinit var tipGuideView: FOTipsGuideView

    private var loadingDialog: GoArtLoadingDialog? = null
    /**
     * Becomes true when the original bitmap arrives (state 3). selectFxItem ignores taps until
     * then, and picking a new image sets it back to false.
     */
    private var modelReady: Boolean = false
    private var selectedFx: FxEntity? = null    //当前生效的Fx，在RecyclerView里面也是Selected
    private var currentFx: FxEntity? = null //最近点击选中的Fx
    /**
     * While true, seekbar moves and image drags leave the blend alone. It is set when a finished
     * download re-triggers selection and cleared when the effect result arrives.
     */
    private var downloading: Boolean = false
    private var hasEdits: Boolean = false    //是否有修改

    private var reselecting: Boolean = false    //是否是reselect后的init
    /**
     * Records that the user tried to turn on HD without access; onSubscribeStateChanged turns the
     * switch on once the user becomes a subscriber.
     */
    private var hdPendingCheck: Boolean = false
    private val fxAdapter = GoArtFxAdapter()
    /**
     * Blend strength per effect id, in 0..1 (seekbar progress / 100). Entries survive switching
     * effects, so coming back to an effect restores its strength; cleared when a new image is
     * picked.
     */
    private val blendMap = SparseArrayCompat<Float>()
    private val scrollHelper = SeekBarScrollHelper()
    private var progressDialog: ProgressDialog? = null
    /**
     * Main-thread handler that runs the 60-second auto-dismiss of the preload progress dialog; its
     * pending callbacks are dropped in onDestroy.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * first is the normal-size text and second the HD-size text shown beside the HD switch, both
     * computed from the original bitmap.
     */
    private var sizeLabels: Pair<String, String> = Pair("", "")
    private var subscribeGuide: ProSubscribeGuide? = null
    private fun reportSaveEvent(saved: Boolean) {
        selectedFx?.let {
            val properties = hashMapOf<String, Any>()
            properties["resource_id"] = it.id
            properties["resource_name"] = it.name ?: ""
            properties["file_format"] = if (hdSwitch.isChecked) "HD" else "normal"
            properties["has_vip_resource"] = it.isProFx
            properties["is_saved"] = saved
        }
    }

    /**
     * Runs after every effect result: targets the canvas and then the save button with the
     * long-press tip, whose type key is the enum name in lower case.
     */
    private fun showTipGuide() {
        val list = mutableListOf<List<View>>()
        list.add(mutableListOf<View>(canvasLayout))
        list.add(mutableListOf<View>(saveButton))
        tipGuideView.setNeedShowLongPressTip(true)
        tipGuideView.setNeedShowSaveTip(true)
        tipGuideView.setNeedDefaultHelp(false)
        tipGuideView.showTips(FOTipsGuideView.TIP_TYPE.LONG_PRESS_TIPS.name.lowercase(Locale.getDefault()), list, false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * A MediaStore external image URI is passed on unchanged; any other URI is treated as a file
     * path and wrapped through FileProvider with authority packageName + ".fileprovider", so its
     * path must be non-null. Both the original and the shareable URI go into ShareParams.
     */
    private fun buildShareParams(shareUri: Uri): ShareParams {
        val format = shareUri.toString()
        val uri = if (format.startsWith("content://media/external/images/")) shareUri else {
            FileProvider.getUriForFile(
                this,
                this.packageName + ".fileprovider",
                File(shareUri.path!!)
            )
        }
        return ShareParams(shareUri, uri)
    }

    /**
     * 获取当前选中效果的名称
     */
    private fun getSelectedFxName(): String = selectedFx?.name ?: ""

    /**
     * open the subscribe page
     */
    private fun openSubscribePage(bundle_key: String) {
        // The bitmap is put in a static holder before launching, so the subscribe page can display
        // it.
        FOSubScribehelper.subscribeTopBitmap = viewModel.subscribeTopBitmap()
        val intent: Intent = JumpUtils.createSubscribeIntent(this, bundle_key)
        startActivity(intent)
    }

    private fun openReselectPicker() {
        // The reselecting flag stops the preload observer from auto-selecting, and currentFx is
        // cleared so a download that finishes later does not apply an effect to the previous
        // image.
        reselecting = true
        currentFx = null
        val intent = Intent(this, GoArtFxPickerAct::class.java)
        intent.putExtra("reselect", true)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Shows the blocking progress dialog only while preloads are pending, then watches the shared
     * download states. Each update is matched to a list item by id (it.data). State 1 writes
     * progress, any other state resets it to -1, and state 2 marks an error. Because selectFxItem
     * returns early when progress > 0, items still downloading cannot be selected.
     */
    private fun observeModelPreload() {
        val preload = ModelManager
        if (preload.pendingCount() > 0) {
            showProgressDialog()
        }
        val hasScheme = intent.getBooleanExtra("hasScheme", false)
        preload.downloadStates().observe(this) {
            if (it == null) return@observe
            val entity = fxAdapter.data.firstOrNull { item -> item.id == it.data }
            if (entity == null) return@observe
            val position = fxAdapter.data.indexOf(entity)

            if (it.state == 1) {
                entity.progress = it.progress
            } else {
                entity.progress = -1
            }

            // Only when launched with hasScheme, every update scrolls the list to the item being
            // downloaded.
            if (hasScheme) {
                StoreFeatureBase.scrollToCenter(recyclerView, position)
            }

            entity.isError = it.state == 2
            if (entity.isError) {
                dismissProgressDialog()
            }
            fxAdapter.notifyItemChanged(position, "startDownload")
            if (it.isContent) {
                dismissProgressDialog()
            }
            // Auto-selection needs hasScheme and no reselect in progress. It fires when nothing
            // has been clicked yet, or when the finished item is the one last clicked.
            if (it.isContent && hasScheme) {
                val current = currentFx
                if (!reselecting) {
                    if (current == null) {
                        downloading = true
                        val index = fxAdapter.data.indexOf(entity)
                        selectFxItem(index)
                    } else if (current.id == it.data) {
                        downloading = true
                        val index = fxAdapter.data.indexOf(entity)
                        selectFxItem(index)
                    }
                }
                // After any finished preload with hasScheme, the reselect flag is cleared and the
                // shared model is released.
                reselecting = false
                ModelManager.releaseModel()
            }
        }
    }

    private fun resetSaveButton() {
        saveButton.setShowProStyle(false)
        hideSubscribeGuide()
    }

    private fun hideSeekbar() {
        seekbarLayout.visibility = View.GONE
    }

    /**
     * Reselect asks for confirmation only when there are unsaved edits. The adapter click listener
     * sends every tap through selectFxItem.
     */
    private fun bindListeners() {
        findViewById<View>(R.id.goart_toolbar_close).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        findViewById<View>(R.id.goart_toolbar_reselect).setOnClickListener(View.OnClickListener {
            if (hasEdits) {
                showReselectDialog()
            } else {
                openReselectPicker()
            }
        })
        saveButton.setOnClickListener(View.OnClickListener {
            shareMode = false
            saveOrShare()
        })
        shareButton.setOnClickListener(View.OnClickListener {
            shareMode = true
            saveOrShare()
            EventTracker.track("ai_effects", "top_share")
        })
        imageView.setEventListener(this)
        imageView.setDisallowUseScaleGesture(true)
        fxAdapter.setOnItemClickListener { adapter, view, position ->
            selectFxItem(position)
        }
        seekbar.setOnSeekBarChangeListener(this)
        // A non-subscriber with no remaining usage count is sent to the subscribe page and the
        // switch is flipped back. Setting isChecked = false runs this listener again with false,
        // and that pass updates the label and stores false.
        hdSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val togetherGoArtmodel =
                LoginOrBindGuideHelper.getMInstance().hasCanUseCount()
            if (isChecked && !SubscribeManager.getInstance().isVip() && !togetherGoArtmodel) {
                openSubscribePage("art_effects_HD")
                hdPendingCheck = true
                hdSwitch.isChecked = false
                return@setOnCheckedChangeListener
            }
            // The stored "goArtHdSwitch" value is read again when the original bitmap loads, and
            // only subscribers get the switch pre-checked from it.
            sizeTextView.text = if (isChecked) sizeLabels.second else sizeLabels.first
            SPUtils.getInstance().put(
                "goArtHdSwitch",
                isChecked
            )
        }
    }

    private fun handlePickerResult(data: Intent?) {
        if (data == null) return

        data.getParcelableExtra<Picture>("picture")
    }

    /**
     * Created once. It is added as the top child of canvasLayout (index childCount), full width
     * with 16dp top and 15dp side margins, and its subscribe click stores the bitmap the same way
     * openSubscribePage does.
     */
    private fun initSubscribeGuide() {
        if (subscribeGuide == null) {
            subscribeGuide =
                ProSubscribeGuide(canvasLayout.context, false, "ai_art_effects", "")
            val params =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = SizeUtils.dp2px(16f)
            params.leftMargin = SizeUtils.dp2px(15f)
            params.rightMargin = SizeUtils.dp2px(15f)
            canvasLayout.addView(
                subscribeGuide!!.getGuideView(),
                canvasLayout.childCount,
                params
            )
            subscribeGuide?.setOnSubscribeClickListener {
                FOSubScribehelper.subscribeTopBitmap = viewModel.subscribeTopBitmap()
            }
        }
    }

    /**
     * Save and share stay disabled and unclickable until an effect result arrives.
     */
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
        listProgressLayout = findViewById(R.id.goart_fx_list_progress)
        canvasLayout = findViewById(R.id.goart_canvas_layout)

        tipGuideView = findViewById(R.id.goart_fx_tip_guide)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(
            ArtLinearItemDivider(
                0,
                SizeUtils.dp2px(5f),
                SizeUtils.dp2px(16f)
            )
        )
        recyclerView.adapter = fxAdapter
        saveButton.isEnabled = false
        shareButton.isEnabled = false
        shareButton.isFocusable = false
        shareButton.isClickable = false
        // The callback shows internal progress i as i + 10 and converts back by subtracting 10, so
        // internal 50 appears as 60.
        seekbar.setNeedConvertProgress(true)
        seekbar.setProgressTextCallback(
            object : NumberSeekbar.ProgressTextCallback {
                override fun fromDisplayProgress(i: Int): Int {
                    return i - 10
                }

                override fun toDisplayProgress(i: Int): Int {
                    return i + 10
                }
            }
        )
        // Must run here, because showSubscribeGuide dereferences subscribeGuide with !!.
        initSubscribeGuide()

    }

    /**
     * The observers read state codes: 0 means loading, and 3 (or isContent) means data is present.
     * Registering as a usage-count listener enables the success callback that retries saving.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initObserver() {
        LoginOrBindGuideHelper.getMInstance().registerListner(this)
        viewModel.apply {
            originalBitmapData().observe(this@GoArtFxActivity) { result ->
                when (result.state) {
                    0 -> {
                        progressBar.visibility = View.VISIBLE
                        imageView.visibility = View.GONE
                    }
                    3 -> {
                        val data = result.data ?: return@observe
                        modelReady = true
                        imageView.setImageBitmap(data)
                        imageView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        sizeLabels = viewModel.calculateSizeLabels(data)
                        fxAdapter.setPreviewBitmap(data)
                        // The list is loaded only while the adapter is empty, so reselecting an
                        // image keeps the existing list and its download states.
                        if (fxAdapter.itemCount == 0) {
                            viewModel.loadFxList()
                        }
                        val openSubscribe = SubscribeManager.getInstance().isVip()
                        hdSwitch.isChecked = openSubscribe && SPUtils.getInstance().getBoolean("goArtHdSwitch", false)
                        sizeTextView.text =
                            if (hdSwitch.isChecked) sizeLabels.second else sizeLabels.first

                        //把图片控件的尺寸记录到 ImageSize 中
                        imageView.post {
                            imageSize().setOriginalSize(
                                imageView.width, imageView.height
                            )
                        }
                    }
                }
            }
            // The original entry is put at position 0 and selected before the downloaded effects.
            // onActivityResult relies on it being first when it resets the selection.
            fxListData().observe(this@GoArtFxActivity) { result ->
                if (result.isContent) {
                    listProgressLayout.visibility = View.GONE
                    val list = mutableListOf<FxEntity>()
                    //先初始化selected
                    val origin = FxEntity()
                    origin.isSelected = true
                    origin.name = getString(R.string.fotor_original)
                    selectedFx = origin
                    list.add(origin)
                    list.addAll(result.data!!)
                    fxAdapter.setNewData(list)
                    observeModelPreload()
                }
            }
            // Every state other than 0 closes the loading dialog. Content is a pair of the applied
            // effect and its bitmap. The pair becomes the selection, save and share are enabled,
            // and the pro style and subscribe guide are shown only for a pro effect when the user
            // is not a subscriber. This also clears the downloading and seekbar lock set in
            // startDownload.
            fxResultData().observe(this@GoArtFxActivity) { result ->
                if (result.state == 0) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
                if (result.isContent) {
                    imageView.setImageBitmap(result.data!!.second)
                    selectedFx?.isSelected = false
                    result.data!!.first.isSelected = true
                    selectedFx = result.data!!.first
                    fxAdapter.notifyDataSetChanged()
                    saveButton.setShowProStyle(
                        !SubscribeManager.getInstance().isVip() && result.data!!.first.isProFx
                    )
                    saveButton.isEnabled = true
                    shareButton.isEnabled = true
                    shareButton.isFocusable = true
                    shareButton.isClickable = true
                    downloading = false
                    seekbar.isEnabled = true
                    hasEdits = true
                    showTipGuide()
                    if (saveButton.isShowProStyle()) {
                        showSubscribeGuide()
                    } else {
                        hideSubscribeGuide()
                    }
                }
            }
            // State 0 shows the loading dialog and 2 closes it. State 3 carries the saved URI as a
            // string; hasEdits is cleared so back no longer prompts, then the share screen opens
            // in the mode chosen by the button.
            saveResultData().observe(this@GoArtFxActivity) { result ->
                when (result.state) {
                    0 -> {
                        showLoadingDialog()
                    }
                    2 -> {
                        dismissLoadingDialog()
                    }
                    3 -> {
                        dismissLoadingDialog()
                        hasEdits = false
                        val uri = Uri.parse(result.data)
                        ShareActivity.launch(this@GoArtFxActivity, buildShareParams(uri), isShareMode())
                    }
                    else -> {}
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectFxItem(position: Int) {
        if (!modelReady) return
        val fx = fxAdapter.getItem(position) ?: return
        if (fx.progress > 0) return
        currentFx = fx
        if (fx.isOrigin) {
            hideSeekbar()
            viewModel.originalBitmapData().value?.data?.let { bitmap ->
                imageView.setImageBitmap(bitmap)
            }
            selectedFx?.isSelected = false
            selectedFx = fx
            fx.isSelected = true
            fxAdapter.notifyDataSetChanged()
            saveButton.isEnabled = false
            shareButton.isEnabled = false
            shareButton.isFocusable = false
            shareButton.isClickable = false
            resetSaveButton()
            hasEdits = false
            return
        }
        if (selectedFx == fx) {
            toggleSeekbar()
            return
        }
        val map = HashMap<String, Any>()
        map["resource_id"] = fx.id
        val preload = ModelManager
        if (preload.isModelLoaded(fx.id) || preload.isModelDownloaded(fx.id, fx.type)) {
            val blend = blendMap.get(fx.id, fx.blend)
            blendMap.put(fx.id, blend)
            seekbar.setProgress((blend * 100).toInt())
            viewModel.applyFx(fx, blend)
        } else {
            startDownload(fx, position)
        }
        StoreFeatureBase.scrollToCenter(recyclerView, position)
    }

    /**
     * Looks the dialog up by tag first, so repeated state-0 emissions or a recreated fragment do
     * not stack a second dialog.
     */
    private fun showLoadingDialog() {
        loadingDialog = supportFragmentManager.findFragmentByTag("GoArtProgressTag") as GoArtLoadingDialog?
        if (loadingDialog == null) {
            loadingDialog = GoArtLoadingDialog()
            loadingDialog?.show(supportFragmentManager, "GoArtProgressTag")
        }
    }

    /**
     * Three outcomes. Pro style with no remaining uses opens the subscribe page and marks it
     * pending. With uses left, a pro effect, or HD for a non-subscriber, saves and consumes a use
     * (&& binds tighter than ||). Anything else saves without consuming.
     */
    private fun saveOrShare() {
        val model = LoginOrBindGuideHelper.getMInstance()
        val canSave = model.hasCanUseCount() //是否还有可用次数
        if (saveButton.isShowProStyle() && canSave.not()) {
            //开通订阅
            openSubscribePage("art_effects_save")
            LoginOrBindGuideHelper.setPenddingSubcribePage(true)
            reportSaveEvent(false)
        } else if ((saveButton.isShowProStyle() || !SubscribeManager.getInstance()
                .isVip() && hdSwitch.isChecked) && canSave
        ) {
            //付费效果或非会员高清保存时消耗可用次数
            LoginOrBindGuideHelper.setShouldConsumeCount(true)
            doSave()
        } else {
            LoginOrBindGuideHelper.setShouldConsumeCount(false)
            doSave()
        }
    }

    /**
     * The save result arrives later through saveResultData, which opens the share screen.
     */
    private fun doSave() {
        viewModel.saveImage(hdSwitch.isChecked)
        selectedFx?.run {
            val map = HashMap<String, Any>()
            map["resource_id"] = this.id
            map["resource_name"] = name ?: ""
            map["file_format"] = if (hdSwitch.isChecked) "HD" else "normal"
            map["has_vip_resource"] = isProFx
        }
        reportSaveEvent(true)
    }

    /**
     * Called at creation and after each subscription change; the label text depends on subscriber
     * status.
     */
    private fun updateHdText() {
        if (SubscribeManager.getInstance().isVip()) {
            hdTextView.text = getString(R.string.goart_fx_hd)
        } else {
            hdTextView.text = getString(R.string.goart_fx_hd_water)
        }
    }

    /**
     * Unsaved edits ask before leaving; otherwise the shared model is released before finishing.
     */
    override fun onBackPressed() {
        if (hasEdits) {
            showExitDialog()
        } else {
            ModelManager.releaseModel()
            super.onBackPressed()
        }
    }

    private fun showExitDialog() {
        val title = getString(R.string.fotor_action_exit_dialog_title)
        val content = getString(R.string.fotor_action_exit_dialog_content)
        val pos = getString(R.string.fotor_discard)
        val nev = getString(android.R.string.cancel)
        val callback = object : FotorActionDialog.ActionListener {
            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
            }

            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
                ModelManager.releaseModel()
                this@GoArtFxActivity.finish()
            }
        }
        FotorActionDialog.newInstance(title, content, pos, nev, true, callback).show(
            supportFragmentManager,
            "exit"
        )
    }

    /**
     * Lazily created, non-cancellable, and reused. Each call also posts a dismiss after 60000 ms,
     * so the dialog closes even if no content or error update arrives.
     */
    protected fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        progressDialog?.show()
        progressHandler.postDelayed({
            dismissProgressDialog()
        }, 60000L)
    }

    /**
     * Does nothing while the original is selected, so the seekbar never shows without an effect to
     * blend.
     */
    private fun toggleSeekbar() {
        //在选中原图时，点击选中项不做操作
        selectedFx?.run {
            if (this.isOrigin)
                return
        }
        if (seekbarLayout.visibility != View.VISIBLE) {
            showSeekbar()
        } else {
            hideSeekbar()
        }
    }

    private fun showReselectDialog() {
        val title = getString(R.string.fotor_action_reselect_dialog_title)
        val content = getString(R.string.fotor_action_reselect_dialog_content)
        FotorActionDialog.newInstance(title, content, getString(R.string.fotor_reselect), getString(R.string.stringCancel), true, object : FotorActionDialog.ActionListener {
            override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
            }

            override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
                dialogFragment.dismiss()
                openReselectPicker()
            }
        }).show(supportFragmentManager, "reselectDialog")
    }

    private fun showSeekbar() {
        seekbarLayout.visibility = View.VISIBLE
    }

    /**
     * Each download gets its own LiveData, observed for this activity's lifecycle, and updates the
     * tapped item's progress at the stored position. On completion it re-runs selection, now
     * taking the loaded branch, only if the last tapped effect has this id. The seekbar stays
     * locked until the result arrives. If another effect was tapped meanwhile, nothing is applied.
     */
    private fun startDownload(fx: FxEntity, position: Int) {
        val live = MutableLiveData<BaseData<Int>>()
        viewModel.downloadFx(fx, live)
        live.observe(this) {
            if (it == null) return@observe
            if (it.state == 1) {
                fx.progress = it.progress
            } else {
                fx.progress = -1
            }
            fx.isError = it.state == 2
            if (fx.isError) {
                dismissProgressDialog()
            }
            fxAdapter.notifyItemChanged(position, "startDownload")
            if (it.isContent) {
                dismissProgressDialog()
                val current = currentFx ?: return@observe
                if (current.id == it.data) {
                    downloading = true
                    seekbar.isEnabled = false
                    val index = fxAdapter.data.indexOf(current)
                    selectFxItem(index)
                }
            }
        }
    }

    fun hideSubscribeGuide() {
        subscribeGuide?.hide()
    }

    /**
     * The description depends on whether a free trial is available and includes the selected
     * effect's name; the resource id falls back to the text "null".
     */
    private fun showSubscribeGuide() {
        if (SubscribeManager.getInstance().isFreeTrialAvailable()) {
            subscribeGuide!!.setDescription(
                canvasLayout.context.getString(
                    R.string.new_pro_guide_desc_material_with_name,
                    getSelectedFxName()
                )
            )
        } else {
            subscribeGuide!!.setDescription(
                canvasLayout.context.getString(
                    R.string.new_pro_guide_desc_material_with_name_pro,
                    getSelectedFxName()
                )
            )
        }
        subscribeGuide!!.setResourceId(selectedFx?.id?.toString() ?: "null")
        subscribeGuide!!.setSource("ai_art_effects")
        subscribeGuide!!.setPageName("ai_art_effects")
        subscribeGuide!!.show()
    }

    protected fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            handlePickerResult(data)
            blendMap.clear()
            viewModel.resetImage()
            selectedFx?.isSelected = false
            val list = fxAdapter.data
            selectedFx = list.firstOrNull()
            currentFx = null
            selectedFx?.isSelected = true
            modelReady = false
            fxAdapter.notifyDataSetChanged()
            saveButton.isEnabled = false
            shareButton.isEnabled = false
            shareButton.isFocusable = false
            shareButton.isClickable = false
            resetSaveButton()
            hideSeekbar()
            hasEdits = false
            recyclerView.scrollToPosition(0)
        }
        LoginOrBindGuideHelper.getMInstance()
            .onActivityResult(
                requestCode, resultCode, data, this
            )
    }

    /**
     * Non-subscribers get FLAG_SECURE, which blocks screenshots and screen recording of this
     * window. Views are set up before the observers that use them. The EventBus and subscription
     * listener registrations are undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SubscribeManager.getInstance().isVip()) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(R.layout.activity_goartfx)
        viewModel = ViewModelProviders.of(this).get(GoArtFxViewModel::class.java)
        initViews()
        initObserver()
        handlePickerResult(intent)
        bindListeners()
        EventBus.getDefault().register(this)
        SubscribeManager.getInstance().addSubscribeStateListener(this)
        FotorAdManager.getInstance().loadAd("save_go_art", this)
        updateHdText()
        PreferenceUtils.getPreferences()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_art_effects)
    }

    /**
     * Dropping the handler callbacks prevents the delayed dismiss from running after the activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacksAndMessages(null)
        dismissProgressDialog()
        LoginOrBindGuideHelper.getMInstance().unregisterListener(this)
        SubscribeManager.getInstance().removeSubscribeStateListener(this)
        EventBus.getDefault().unregister(this)
        subscribeGuide?.let {
            it.hide()
            it.release()
        }
    }

    /**
     * Only user moves count. Progress 40 becomes blend 0.4, which is rendered and remembered for
     * the selected effect.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val currentFx = selectedFx ?: return
        if (downloading) return
        if (fromUser) {
            val blend = progress / 100f
            viewModel.updateBlend(currentFx, blend)
            blendMap.put(currentFx.id, blend)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isShareMode()) {
            LoginOrBindGuideHelper.getMInstance()
                .checkEditShouldShowLoginGuide(
                    this, "ai_art_effects"
                )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Renders the current effect again with its remembered blend. A new subscriber loses the pro
     * style and guide and gets any pending HD request applied. A non-subscriber has HD forced off.
     */
    override fun onSubscribeStateChanged() {
        val selectedFx1 = selectedFx ?: return
        if (!selectedFx1.isOrigin) {
            val blend = blendMap.get(selectedFx1.id, selectedFx1.blend)
            viewModel.updateBlend(selectedFx1, blend)
        }
        if (SubscribeManager.getInstance().isVip()) {
            saveButton.setShowProStyle(false)
            hideSubscribeGuide()
            if (hdPendingCheck) {
                hdPendingCheck = false
                hdSwitch.isChecked = true
            }
        } else {
            hdSwitch.isChecked = false
        }
        updateHdText()
    }

    /**
     * A re-edit event restarts from the picker and closes this screen.
     */
    @Subscriber
    fun reEditEvent(event: ReEditEvent?) {
        if (event == null) return
        startActivity(Intent(this,GoArtFxPickerAct::class.java))
        finish()
    }

    /**
     * A horizontal drag on the image acts as the seekbar. The helper maps rawX to progress with a
     * maximum of 100. The update is skipped until the seekbar has a width, so the first drag right
     * after the seekbar appears may be dropped.
     */
    override fun onSinglePointerScroll(view: AutoFitImageView, rawX: Float, rawY: Float) {
        if (selectedFx?.isOrigin == true) return
        if (downloading) return
        val fx = this.selectedFx ?: return
        showSeekbar()
        if (seekbar.width <= 0) return
        val progress = scrollHelper.computeProgress(seekbar, rawX) { 100 }
        seekbar.setProgress(progress)
        val blend = progress / 100f
        viewModel.updateBlend(fx, blend)
        blendMap.put(fx.id, blend)
    }

    override fun onSingleTap(view: AutoFitImageView) {
        toggleSeekbar()
    }

    /**
     * Holding shows the original for comparison; releasing restores the last effect bitmap from
     * fxResultData.
     */
    override fun onLongPressStart(view: AutoFitImageView) {
        if (selectedFx?.isOrigin == true) return
        val bitmap = viewModel.originalBitmapData().value?.data ?: return
        imageView.setImageBitmap(bitmap)
    }

    override fun onLongPressEnd(view: AutoFitImageView) {
        if (selectedFx?.isOrigin == true) return
        val bitmap = viewModel.fxResultData().value?.data?.second ?: return
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Called by the usage-count helper when it reports a request count; runs the save decision
     * again.
     */
    override fun success(requestCount: Int) {
        saveOrShare()
    }

    companion object {
        const val REQUEST_CODE = 100

        /**
         * Runs once on first use of the class and loads the native OpenCV library before any
         * instance is created.
         */
        init {
            /**
             * OpenCV的模块
             */
            System.loadLibrary("opencv_java4")
        }
    }

}
