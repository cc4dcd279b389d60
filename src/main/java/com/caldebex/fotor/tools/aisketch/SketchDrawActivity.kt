/*
 * Runs a drawing screen where the user sketches on a canvas, can submit the sketch to generation
 * in the shared base activity, and can save it. Taps on the toolbar, color list and brush-size bar
 * go to the canvas, and the canvas reports back through the MosaicInterFace callbacks. Those
 * callbacks set which of undo, redo, clear and save are enabled. Saving goes through subscription
 * and storage-permission checks before the view model writes the bitmap, and its result comes back
 * through saveSketchLiveData. The saved flag and the save button's enabled state together decide
 * whether leaving the screen first asks for confirmation.
 */
package com.caldebex.fotor.tools.aisketch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.tools.aisketch.SketchColorListAdapter.ColorBgEntity
import com.caldebex.fotor.tools.aisketch.mosaic.MosaicPainterV1
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivitySketchDrawBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.AnalyticsHub

class SketchDrawActivity : BaseSketchGeneratorActivity<ActivitySketchDrawBinding>(),
    MosaicPainterV1.MosaicInterFace,
    SubscribeManager.IStateListener {

    companion object {
        const val TAG = "SketchDrawActivity"

        /**
         * Builds the launch intent. The uri extra is added only when a uri is given, and the
         * prompt extra whenever prompt is non-null, so the default empty prompt is still put into
         * the intent.
         */
        fun getIntent(
            context: Context?,
            position: String = "",
            uri: Uri? = null,
            prompt: String? = ""
        ): Intent =
            Intent(context, SketchDrawActivity::class.java).apply {
                putExtra("launch_from", position)
                uri?.let {
                    putExtra("extra_load_uri", it.toString())
                }
                prompt?.let {
                    putExtra("extra_prompt", it)
                }
            }

        @JvmStatic
        fun launch(activity: Activity?, position: String, prompt: String? = null) {
            val intent = getIntent(activity, position = position, prompt = prompt)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(R.anim.activity_action_in, 0)
        }

        const val SAVE_ALERT_TAG = "save_alert_tag"
    }

    /**
     * Set to true only after a successful save, and reset by updateSaveEnable on every drawing
     * change; the back button reads it to decide on the confirmation dialog.
     */
    private var saved = false

    /**
     * Turns the color resource array into one list entry per color, with 0 used where an entry
     * cannot be read as a color. Most entries use the same value for solid, border and outer
     * border.
     */
    private fun getColorBgEntities(): MutableList<ColorBgEntity> {
        val list = ArrayList<ColorBgEntity>()
        val array: TypedArray = App.instance.resources.obtainTypedArray(
            R.array.fotor_sketch_paint_colors
        )
        for (i in 0 until array.length()) {
            val colorBgEntity = ColorBgEntity()
            val color = array.getColor(i, 0)
            colorBgEntity.borderColor = color
            colorBgEntity.solidColor = color
            colorBgEntity.outBorderColor = color
            colorBgEntity.colorString = ColorUtils.int2ArgbString(color)
            // Only the entry whose color equals -0x1000000 gets distinct rings: the
            // white_30_percent_opacity resource as its border and -0x1 as its outer border, while
            // the fill stays the color itself.
            if (color == -0x1000000) {
                colorBgEntity.borderColor =
                    getColor(R.color.white_30_percent_opacity)
                colorBgEntity.solidColor = color
                colorBgEntity.outBorderColor = -0x1
            }
            list.add(colorBgEntity)
        }
        // The TypedArray must be recycled after reading; every color has already been copied into
        // the entities by this point.
        array.recycle()
        return list
    }

    /**
     * Converts 6.5dp to pixels and truncates the result, e.g. 19.5px at a density of 3 becomes 19.
     */
    private fun getItemSpace() = DensityUtils.dpToPxF(6.5f).toInt()

    /**
     * Sets up the horizontal color strip. Item animations are off, so changing the selection does
     * not animate rows.
     */
    private fun initColorListView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvColor.itemAnimator = null
        mBinding.rvColor.layoutManager = layoutManager
        val adapter = SketchColorListAdapter()
        mBinding.rvColor.addItemDecoration(
            CommonLinerDecoration(
                getItemSpace() + SizeUtils.dp2px(0f),
                getItemSpace()
            )
        )
        val colorBgEntities = getColorBgEntities()
        adapter.setNewData(colorBgEntities)
        // Picking a different color switches the canvas back to draw mode first. Tapping the color
        // that is already selected keeps the current draw or erase mode and only reapplies the
        // color.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectPosition != position) {
                onDrawModelClick()
            }
            selectColor(adapter, position)
        }
        mBinding.rvColor.adapter = adapter
        // Preselects the first color so the canvas has a paint color from the start. This calls
        // selectColor directly, so it does not go through the draw-mode switch in the click
        // handler.
        if (colorBgEntities.isNotEmpty()) {
            selectColor(adapter, 0)
        }

    }

    /**
     * Starts the seek bar and the brush preview from the canvas's current size, so the two agree
     * before the first drag.
     */
    private fun initSketchCanvas() {
        mBinding.brushSizeView.setBrushSize(mBinding.sketchCanvas.paintSize.toFloat())
        mBinding.seekBar.progress = mBinding.sketchCanvas.displaySizeProgress
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags resize the brush; setting progress in code does not reach the
                // canvas.
                if (fromUser) {
                    mBinding.sketchCanvas.setPaintSizeByProgress(progress)
                    mBinding.brushSizeView.setBrushSize(mBinding.sketchCanvas.paintSize.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The preview is made visible before its 200ms fade-in and set to GONE only after
                // its fade-out ends, so it takes no space while hidden.
                mBinding.brushSizeView.animate().alpha(1f).setDuration(200)
                    .withStartAction {
                        mBinding.brushSizeView.visibility = View.VISIBLE
                    }.start()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.brushSizeView.animate().alpha(0f).setDuration(200)
                    .withEndAction {
                        mBinding.brushSizeView.visibility = View.GONE
                    }.start()
            }
        })
        // Registers this activity for the stroke, undo and redo callbacks that drive the button
        // states below.
        mBinding.sketchCanvas.setMosaicInterFace(this)
    }

    override fun createViewModel() : SketchGeneratorViewModel =
        ViewModelProvider(this).get(SketchGeneratorViewModel::class.java)

    override val enterAnalyticsPosition: String get() = "ai_sketch_drawing_page"

    override val promptTextView: LinearGradientTextView get() = mBinding.tvPrompt

    override val promptLayout: ConstraintLayout get() = mBinding.layoutPrompt

    override val promptIconView: ImageView get() = mBinding.iconPrompt

    /**
     * The image the base class uploads is the canvas result, which may be null.
     */
    override val uploadBitmap: Bitmap? get() = mBinding.sketchCanvas.resultBitmap

    override val rewardDialogSubscribeClickPosition: String get() =
        "ai_sketch_drawing_page_submit"

    override fun initObserver() {
        super.initObserver()
        // A true result marks the drawing as saved and shows a toast. Analytics get the result in
        // both cases.
        mViewModel?.saveSketchLiveData?.observe(this) {
            if (it) {
                saved = true
                ToastUtils.showShort(R.string.aigc_detail_download_success)
            }
            saveAnalytics(it)
        }
    }

    override fun initView() {
        mBinding.backButton.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Asks for confirmation only when there is something to save and it has not been saved
            // since the last change; otherwise the screen closes at once.
            if (mBinding.flSave.isEnabled && !saved) {
                showSaveTipsDialog()
            } else {
                finish()
            }
        }
        mBinding.tvStartGraffiti.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            onStartGeneratorClick()
        }
        mBinding.redoButton.setOnClickListener {
            onRedoClick()
        }
        mBinding.undoButton.setOnClickListener {
            onUndoClick()
        }
        mBinding.ivDrawModel.setOnClickListener {
            onDrawModelClick()
        }
        mBinding.ivClearModel.setOnClickListener {
            onClearModelClick()
        }
        mBinding.ivClear.setOnClickListener {
            onClearClick()
        }
        mBinding.ivSave.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            onSaveClick()
        }
        // The color list comes first so a paint color is set, then the canvas and seek bar. Save
        // starts disabled because updateSaveEnable sees an empty canvas.
        initColorListView()
        initSketchCanvas()
        updateSaveEnable()
        mBinding.redoButton.isEnabled = false
        mBinding.undoButton.isEnabled = false
        mBinding.ivDrawModel.isSelected = true
        mBinding.ivClearModel.isSelected = false
        mBinding.ivClear.isEnabled = false
        // The pro badge on the save button is shown only to users who are not pro;
        // onSubscribeStateChanged repeats this check when the subscription changes.
        mBinding.ivSavePro.visibility = if (SubscribeManager.getInstance().isProUser) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Back presses are intercepted and onBackInvoke does nothing, so this screen is left through
     * the back button's handler.
     */
    override fun needInterceptBackPressed(): Boolean = true

    override fun onBackInvoke() = Unit

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onSubscribeStateChanged() {
        super<BaseSketchGeneratorActivity>.onSubscribeStateChanged()
        mBinding.ivSavePro.visibility = if (SubscribeManager.getInstance().isProUser) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun saveAnalytics(success: Boolean) {
        AnalyticsHub.reportAiSketchResult("save", success)
    }

    private fun onStartGeneratorClick() {
        // An empty canvas shows a toast and stops, so nothing is submitted. Otherwise analytics
        // record whether a prompt was entered, and then the base class submits the sketch.
        if (mBinding.sketchCanvas.isDrawNoPath()) {
            ToastUtils.showShort(R.string.sketch_is_empty)
            return
        }
        AnalyticsHub.reportAiSketchValidity(
            "generate_draw", !mInputPrompts.isNullOrEmpty()
        )
        submitToGenerator()
    }

    private fun onUndoClick() {
        mBinding.sketchCanvas.undo()
    }

    private fun onRedoClick() {
        mBinding.sketchCanvas.redo()
    }

    private fun onDrawModelClick() {
        mBinding.ivDrawModel.isSelected = true
        mBinding.ivClearModel.isSelected = false
        mBinding.sketchCanvas.setDrawModel()
    }

    private fun onClearModelClick() {
        mBinding.ivDrawModel.isSelected = false
        mBinding.ivClearModel.isSelected = true
        mBinding.sketchCanvas.setCleanModel()
    }

    /**
     * Resets the canvas and disables undo, redo and clear, since none of them has anything to act
     * on afterwards. Save becomes disabled too.
     */
    private fun onClearClick() {
        mBinding.sketchCanvas.reset(true)
        mBinding.undoButton.isEnabled = false
        mBinding.redoButton.isEnabled = false
        mBinding.ivClear.isEnabled = false
        updateSaveEnable()
    }

    /**
     * Users who are not pro are sent to the subscription screen, and the attempt is reported as a
     * failed save. Pro users save at once when storage permission is already held, and otherwise
     * only after it is granted.
     */
    private fun onSaveClick() {
        if (!SubscribeManager.getInstance().isProUser) {
            val intent = FOSubscribeHelper.genIntent(this, "", "ai_sketch")
            startActivity(intent)
            saveAnalytics(false)
        } else {
            if (XXPermissions.isGranted(this, *AndroidPermissionUtils.storagePermission())) {
                saveBitmap()
            } else {
                XXPermissions.with(this)
                    .permission(*AndroidPermissionUtils.storagePermission())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            saveBitmap()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            super.onDenied(permissions, doNotAskAgain)
                            // A permanent denial shows the rationale dialog. A plain denial shows
                            // a toast naming the app and reports a failed save.
                            if (doNotAskAgain) {
                                showPermissionRationaleDialog()
                            } else {
                                ToastUtils.showShort(
                                    getString(
                                        R.string.permission_storage_denied_msg,
                                        getString(com.tradplus.ads.core.R.string.app_name)
                                    )
                                )
                                saveAnalytics(false)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Nothing happens when the canvas has no result bitmap. Otherwise the outcome arrives through
     * the observer set up in initObserver.
     */
    private fun saveBitmap() {
        mBinding.sketchCanvas.resultBitmap?.let { mViewModel?.saveBitmap(it) }
    }

    override fun onTouchDown() = Unit

    override fun onTouchUp() = Unit

    /**
     * A finished stroke starts a new branch of history, so redo is disabled and the canvas's redo
     * steps are dropped. Clear stays enabled while the canvas still has a path or something to
     * redo.
     */
    override fun onMosaicDrawComplete(drawSteps: Int) {
        mBinding.undoButton.isEnabled = drawSteps > 0
        mBinding.redoButton.isEnabled = false
        mBinding.sketchCanvas.clearRedo()
        mBinding.ivClear.isEnabled =
            mBinding.sketchCanvas.canRedo() || !mBinding.sketchCanvas.isDrawNoPath()
        updateSaveEnable()
    }

    /**
     * Undo and redo are each enabled only while their step count is above zero; undoing the last
     * path also disables save through updateSaveEnable.
     */
    override fun onUndoComplete(undoStep: Int, redoStep: Int) {
        mBinding.undoButton.isEnabled = undoStep > 0
        mBinding.redoButton.isEnabled = redoStep > 0
        updateSaveEnable()
    }

    override fun onRedoComplete(undoStep: Int, redoStep: Int) {
        mBinding.undoButton.isEnabled = undoStep > 0
        mBinding.redoButton.isEnabled = redoStep > 0
        updateSaveEnable()
    }

    /**
     * Applies the entry's solid color to the canvas when the position has an entry, then marks it
     * selected and centers it in the strip.
     */
    private fun selectColor(adapter: SketchColorListAdapter?, position: Int) {
        adapter?.apply {
            val colorBgEntity: ColorBgEntity? = getItem(position)
            colorBgEntity?.apply {
                updateCanvasColor(this.solidColor)
            }
            this.selectPosition = position
            smoothScrollToMiddle(position)
        }
    }

    /**
     * Scrolls the color strip so the chosen item sits under the middle of the screen. A negative
     * position jumps back to the start instead.
     */
    private fun smoothScrollToMiddle(position: Int) {
        val layoutManager = (mBinding.rvColor.layoutManager) as LinearLayoutManager?
        if (layoutManager == null) {
            LogUtils.d("recyclerview manager is null")
            return
        }
        // screenWidth holds half the app screen width, which is the horizontal midpoint.
        val screenWidth = ScreenUtils.getAppScreenWidth() / 2F
        if (position >= 0) {
            val view = layoutManager.findViewByPosition(position)
            if (view != null) {
                // For an item already laid out, e.g. x = 300 and width = 60, the center is 330.
                // With a 1080px screen, dx = 330 - 540 = -210, so the strip scrolls 210px left. A
                // dx of 0 skips the scroll.
                val centerX = view.x + (view.width / 2F)
                val dx = (centerX - screenWidth).toInt().takeIf { it != 0 } ?: return
                mBinding.rvColor.smoothScrollBy(dx, 0)
                return
            }
            // An item that is off screen has no view yet, so the strip first jumps to it and
            // measures the item after the next layout pass.
            mBinding.rvColor.scrollToPosition(position)
            //待布局测量完成后计算偏移量
            mBinding.rvColor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val targetView = mBinding.rvColor.layoutManager?.findViewByPosition(position)
                    targetView?.let {
                        val localRect = Rect()
                        // This branch takes the item's left edge from its global visible rect,
                        // while the branch above uses view.x.
                        it.getGlobalVisibleRect(localRect)
                        val targetCenterX = (localRect.left + it.width / 2F)
                        val dx = (targetCenterX - screenWidth).toInt().takeIf { it != 0 } ?: return@let
                        mBinding.rvColor.smoothScrollBy(dx, 0)
                    }

                    //移除布局变化的监听，避免循环监听
                    mBinding.rvColor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    private fun updateCanvasColor(color: Int) {
        mBinding.sketchCanvas.setPaintColor(color)
    }

    /**
     * Save is enabled exactly when the canvas has at least one path. This runs on every change to
     * the drawing, so a change made after a save is unsaved again.
     */
    private fun updateSaveEnable() {
        saved = false
        mBinding.flSave.isEnabled = !mBinding.sketchCanvas.isDrawNoPath()
        mBinding.ivSave.isEnabled = !mBinding.sketchCanvas.isDrawNoPath()
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. The negative action closes
     * the dialog and leaves the screen without saving; the positive action only closes the dialog.
     */
    private fun showSaveTipsDialog() {
        val dialog = FotorAlertDialog.newInstance(
            "", StringUtils.getString(R.string.dialog_alert_message_save),
            StringUtils.getString(R.string.aigc_delete_confirm),
            StringUtils.getString(R.string.aigc_delete_cancel), false
        )
        dialog.isCancelable = false
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onNegativeClick(dialog: FotorAlertDialog) {
                dialog.dismiss()
                finish()
            }

            override fun onPositiveClick(dialog: FotorAlertDialog) {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "showSaveTipsDialog", true)
    }
}
