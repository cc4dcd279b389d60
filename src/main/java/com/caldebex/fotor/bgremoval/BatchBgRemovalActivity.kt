/*
 * Batch background-removal screen built on AbsBatchActivity, which supplies the binding, view
 * model and task list flow. This class supplies the page and source labels, the task adapter and
 * the persisted delete-confirmation opt-out. Taps on an item's delete or paint icon are throttled.
 * A paint tap opens a lazily created edit panel over the view model's succeeded tasks. Applying in
 * the panel passes the first BackgroundRemoverParams to the view model and hides the drawer, while
 * cancel or close only hides it. Back hides a showing panel first, and release hides and then
 * detaches it before the base cleanup.
 */
package com.caldebex.fotor.bgremoval

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.upscaler.AbsBatchActivity
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams
import com.caldebex.fotorsdk.editor.filter.params.TextsParams
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.MmkvStore

import java.util.ArrayList

class BatchBgRemovalActivity : AbsBatchActivity<BgRemovalTask, BatchBgRemovalViewModel>() {
    companion object {
        /**
         * The list is stored under extraPics; when no list is given, null is still put as that
         * extra.
         */
        fun createIntent(context: Activity, pictures: ArrayList<Picture>? = null): Intent {
            return Intent(context, BatchBgRemovalActivity::class.java).apply {
                putExtra("extraPics", pictures)
            }
        }
    }

    override fun getSourcePage(): String {
        return "bg_remover_next"
    }

    override fun getLocation(): String {
        return "batch_bg_remover"
    }

    override fun getResultSource(): String {
        return "fotor://batchBackgroundRemover"
    }

    override fun getSubscribeSource(): String {
        return getString(R.string.batch_bg_removal_subscribe_tips)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening the screen clears the new-feature flag and records this tool as recently used.
        SPUtils.getInstance().put("KEY_SHOW_NEW_BATCH_BG_REMOVAL", false)
        RecentUseUtils.addUsedFun(ToolsItemType.batch_bg_remover)
    }

    /**
     * Created on first access, so initView, initObserver and getTaskAdapter all share this single
     * instance.
     */
    private val bgRemovalTaskAdapter: BatchBgRemovalTaskAdapter by lazy {
        BatchBgRemovalTaskAdapter()
    }

    override fun getTaskAdapter(): BaseQuickAdapter<BgRemovalTask, *> {
        return bgRemovalTaskAdapter
    }

    /**
     * Returns true once the user has chosen not to show the dialog again; the stored value
     * defaults to false.
     */
    override fun canDeleteDirectly(): Boolean {
        return MmkvStore.getInstance()
            .getBoolean("BATCH_BG_REMOVAL_DELETE_NOT_SHOW_AGAIN", false)
    }

    override fun onDeleteConfirmed(isNotShowAgain: Boolean) {
        // Only the opt-out is persisted. A false argument writes nothing, so an earlier true stays
        // in place.
        if (isNotShowAgain) {
            MmkvStore.getInstance()
                .putBoolean("BATCH_BG_REMOVAL_DELETE_NOT_SHOW_AGAIN", true)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The idle state switches every row's paint icon on or off.
        mViewModel?.idleLiveData?.observe(this) {
            bgRemovalTaskAdapter.setPaintEnabled(it)
        }
        // These getters read the binding on each access, so the view model always reaches the
        // current views.
        mViewModel?.setViewProvider(object : BatchBgRemovalViewModel.ViewProvider {
            override val canvasView: BgRemoverCanvasView
                get() = binding.viewBgRemoveApply

            override val painter: PersonPainter
                get() = binding.viewPersonalPainterApply
        })
    }


    override fun initView() {
        super.initView()
        binding.tvTitle.setText(R.string.fotor_feature_batch_bg_removal)

        bgRemovalTaskAdapter.setOnItemChildClickListener(itemChildClickListener)
    }

    override fun createViewModel(): BatchBgRemovalViewModel {
        return ViewModelProvider(this)[BatchBgRemovalViewModel::class.java]
    }

    /**
     * Property initializers run at construction, so this listener exists before initView registers
     * it. A second tap within 500 ms is dropped, and child views other than delete or paint are
     * ignored.
     */
    private val itemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick(500)) {
                return@OnItemChildClickListener
            }
            val item = adapter.data[position] as BgRemovalTask
            if (view.id == R.id.ivDelete) {
                deleteTask(item)
                trackClick("delete")
            } else if (view.id == R.id.ivPaint) {
                showEditPanel(item)
                trackClick("edit_more")
            }
        }

    /**
     * Stays null until the first paint tap, and becomes null again after destroyPanel.
     */
    private var editPanel: BatchRemovalEditPanel? = null

    private val panelCloseListener: () -> Unit = {
        hideEditPanel()
    }
    /**
     * onFeatureApply uses only the first params entry and passes null when that entry is missing
     * or is not a BackgroundRemoverParams.
     */
    private val featureListener:AbstractFeature.FeatureCallback = object : AbstractFeature.FeatureCallback {

        override fun onTextApplied(feature: AbstractFeature, bitmap: Bitmap?, params: TextsParams?) {}

        override fun onFeatureReady(feature: AbstractFeature) {}

        override fun onFeatureUpdated(feature: AbstractFeature) {}

        override fun onFeatureApply(feature: AbstractFeature, bitmap: Bitmap?, vararg params: BaseParams?) {
            mViewModel?.applyParams(params.getOrNull(0) as? BackgroundRemoverParams)
            hideEditPanel()
        }

        override fun onFeatureCancel(feature: AbstractFeature) {
            hideEditPanel()
        }
    }

    private fun hideEditPanel() {
        editPanel?.hideDrawer()
    }

    private fun destroyPanel() {
        editPanel?.detach()
        editPanel = null
    }

    private fun showEditPanel(task: BgRemovalTask) {
        // Editing needs at least one succeeded task; a null view model or an empty list returns
        // without opening the panel.
        val tasks = mViewModel?.succeededTasks
        if (tasks.isNullOrEmpty()) {
            return
        }
        // The panel is reused, so attach runs once until destroyPanel clears it.
        if (editPanel == null) {
            editPanel = BatchRemovalEditPanel(this).apply {
                attach(binding.flEditLayout, featureListener, panelCloseListener)
            }
        }
        editPanel?.showTasks(tasks, task)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with request code 2 go only to the panel. If the panel is null they are dropped,
        // and super is not called.
        if (requestCode == 2) {
            editPanel?.handleActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A showing panel consumes the back press, so the screen stays open.
        if (editPanel?.isShowing() == true) {
            hideEditPanel()
            return
        }
        super.onBackPressed()
    }

    override fun release() {
        // Hides the drawer before detaching the panel, then runs the base release.
        hideEditPanel()
        destroyPanel()
        super.release()
    }
}
