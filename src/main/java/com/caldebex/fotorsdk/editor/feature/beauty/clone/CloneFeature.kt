/*
 * Runs the clone brush screen, tying the clone canvas view to the footer seek bars and the undo,
 * redo, compare, cancel and apply buttons. previewState switches the panel between brush-size mode
 * (false) and strength mode (true): the canvas callback turns it on when a clone finishes, and
 * apply or cancel turn it off. Each apply pushes the canvas parameters and exported bitmap onto
 * the shared UndoRedoManager, and the final onApply hands the latest undo bitmap and parameter
 * list to the feature callback. Observers registered in initViews with observeForever stay active
 * until onDestroy removes them.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.beauty.BeautyBaseFeature
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.GradientSeekBar

class CloneFeature(session: EditorHost) : BeautyBaseFeature(session), SeekBar.OnSeekBarChangeListener {
  private var canvasView: CloneCanvasView? = null
  private var valueDisplayText: TextView? = null
  private var sizeSeekBar: GradientSeekBar? = null
  private var alphaSeekBar: GradientSeekBar? = null
  private var sizeGroup: Group? = null
  private var applyGroup: Group? = null
  private var undoButton: ImageButton? = null
  private var redoButton: ImageButton? = null
  private var comparedButton: ImageButton? = null
  private var cancelButton: ImageButton? = null
  private var applyButton: ImageButton? = null
  /**
   * Starts with no value: onProgressChanged treats that as size mode, while the tracking callbacks
   * fade the float layout only once the value is explicitly false.
   */
  private val previewState: MutableLiveData<Boolean> = MutableLiveData()

  // Switches the panel between brush size mode and clone strength mode
  private val applyObserver: (Boolean) -> Unit = { aBoolean ->
    sizeGroup?.visibility = if (!aBoolean) View.VISIBLE else View.GONE
    applyGroup?.visibility = if (aBoolean) View.VISIBLE else View.GONE
    sizeSeekBar?.visibility = if (!aBoolean) View.VISIBLE else View.GONE
    alphaSeekBar?.visibility = if (aBoolean) View.VISIBLE else View.GONE
    val originSize = sizeSeekBar?.progress ?: 0
    val originAlpha = alphaSeekBar?.progress ?: 0
    val progress = if (aBoolean) originAlpha else originSize
    valueDisplayText?.text = buildStatusText(aBoolean, progress)
    navigationBar.setBtnVisible(!aBoolean)
    Unit
  }

  /**
   * Buttons mirror the manager's can-undo and can-redo LiveData.
   */
  private val undoObserver: (Boolean) -> Unit = { aBoolean -> undoButton?.isEnabled = aBoolean }
  private val redoObserver: (Boolean) -> Unit = { aBoolean -> redoButton?.isEnabled = aBoolean }


  override fun createDrawPanel(inflater: LayoutInflater?): View? =
      inflater?.inflate(R.layout.fotor_feature_beauty_clone_draw_panel, null)


  override fun getTitle(): String = context.getString(R.string.fotor_feature_beauty_clone)

  override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_CLONE


  override fun getFooterHeight(): Int = context.resources.getDimensionPixelSize(R.dimen.fotor_beauty_clone_fotter_height)

  /**
   * Returns the panel to brush-size mode after the base reset.
   */
  override fun onReset() {
    super.onReset()
    previewState.value = false
  }

  /**
   * With at least one saved state, the last undo bitmap plus all undo parameters are reported as
   * the result; with none, the feature is cancelled. If the canvas view is missing, neither
   * callback fires.
   */
  override fun onApply() {
    super.onApply()
    if (UndoRedoManager.INSTANCE.hasUndo()) {
      val bitmap = UndoRedoManager.INSTANCE.getLastUndoBitmap()
      val list = UndoRedoManager.INSTANCE.getUndoParamsList()
      val canva = canvasView

      if (canva != null) {
        // Records canvas size and source bitmap size next to the parameter list.
        callback?.onFeatureApply(this, bitmap, CloneSaveParams(list, canva.canvasWidth, canva.canvasHeight, sourceBitmap.width, sourceBitmap.height))
      }
    } else {
      callback?.onFeatureCancel(this)
    }

  }


  override fun createFooterView(inflater: LayoutInflater): View? =
      inflater.inflate(R.layout.fotor_feature_beauty_clone_footer_panel, null)


  /**
   * Shared by both seek bars and routed by previewState, not by which bar moved. E.g. in strength
   * mode, progress 40 sets clone alpha 40 and shows the strength label followed by +40.
   */
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    val textView = valueDisplayText
    if (textView != null) {
      var statusText = ""
      if (previewState.value == true) {
        canvasView?.setCloneAlpha(progress)
        statusText = buildStatusText(true, progress)
      } else {
        canvasView?.setPaintSizeByProgress(progress)
        // Shows the size the canvas derived from the progress, or 0 when no canvas exists.
        brushSizeDisplayer?.setBrushSize(canvasView?.getPaintSize() ?: 0.0f)
        statusText = buildStatusText(false, progress)
      }
      textView.text = statusText
    }
  }

  fun getFeatureTag(): String = "clone"

  /**
   * The float layout fades in and out only in brush-size mode.
   */
  override fun onStartTrackingTouch(seekBar: SeekBar) {
    if (previewState.value == false) {
      fadeInFloatLayout()
    }
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    if (previewState.value == false) {
      fadeOutFloatLayout()
    }
  }

  /**
   * observeForever observers are never removed automatically, so they are detached here before the
   * manager's saved states are cleared.
   */
  override fun onDestroy() {
    super.onDestroy()
    previewState.removeObserver(applyObserver)
    UndoRedoManager.INSTANCE.getCanUndoLiveData().removeObserver(undoObserver)
    UndoRedoManager.INSTANCE.getCanRedoLiveData().removeObserver(redoObserver)
    UndoRedoManager.INSTANCE.clear(context)
  }

  /**
   * Formats the localized label, then the value with a plus sign.
   */
  private fun buildStatusText(preview: Boolean, value: Int): String {
    return if (preview) {
      String.format("%s +%d", context.getString(R.string.fotor_mosaic_text_strength), value)
    } else {
      String.format("%s +%d", context.getString(R.string.beauty_brush_size), value)
    }
  }


  override fun showGuideIfNeeded() {
    super.showGuideIfNeeded()
    // Posted so the bitmaps are set on a later pass of the UI thread queue, not during this call.
    canvasView?.post { applySourceBitmap() }
  }


  override fun initViews() {
    RecentUseUtils.addUsedFun(ToolsItemType.clone)
    canvasView = getDrawPanel().findViewById(R.id.fotor_feature_clone_view)
    valueDisplayText = getFooterPanel().findViewById(R.id.value_display_tv)
    sizeSeekBar = getFooterPanel().findViewById(R.id.value_display_slide_size)
    alphaSeekBar = getFooterPanel().findViewById(R.id.value_display_slide_alpha)
    sizeGroup = getDrawPanel().findViewById(R.id.fotor_feature_clone_state_size)
    applyGroup = getDrawPanel().findViewById(R.id.fotor_feature_clone_state_apply)
    undoButton = getDrawPanel().findViewById(R.id.fotor_feature_clone_undo)
    redoButton = getDrawPanel().findViewById(R.id.fotor_feature_clone_redo)
    comparedButton = getDrawPanel().findViewById(R.id.fotor_feature_clone_compared)
    cancelButton = getDrawPanel().findViewById(R.id.fotor_feature_clone_cancel)
    applyButton = getDrawPanel().findViewById(R.id.fotor_feature_clone_apply)
    // A change reveals the size group, a reset hides it along with the trial guide, and a finished
    // clone switches to strength mode.
    canvasView?.callback = object : CloneCallback {
      override fun onCloneChanged() {
        if (sizeGroup != null) {
          sizeGroup!!.visibility = View.VISIBLE
        }
      }

      override fun onCloneReset() {
        sizeGroup?.visibility = View.GONE
        proTrialGuide?.hide()
      }

      override fun onCloneFinished() {
        previewState.value = true
      }
    }
    // Must stay paired with the removal in onDestroy.
    previewState.observeForever(applyObserver)
    alphaSeekBar?.setOnSeekBarChangeListener(this)
    sizeSeekBar?.setOnSeekBarChangeListener(this)
    cancelButton?.setOnClickListener { resetCanvas(it) }
    applyButton?.setOnClickListener { onApplyClick(it) }
    undoButton?.setOnClickListener { onUndoStateClick(it) }
    redoButton?.setOnClickListener { onRedoStateClick(it) }
    comparedButton?.setOnTouchListener { v, event -> onCompareTouch(v, event) }
    UndoRedoManager.INSTANCE.getCanUndoLiveData().observeForever(undoObserver)
    UndoRedoManager.INSTANCE.getCanRedoLiveData().observeForever(redoObserver)
    val clipContainer = getDrawPanel().findViewById<FrameLayout>(R.id.fotor_feature_clone_container)
    val canvas = canvasView
    if (canvas != null) {
      // The container lookup is forced non-null, so a layout without it throws here.
      attachFloatLayout(clipContainer!!, canvas)
    }
  }

  /**
   * Leaves strength mode first, then captures parameters and the exported bitmap as a new undo
   * state; isValid is set only when export returns a bitmap.
   */
  fun onApplyClick(view: View) {
    previewState.value = false
    val canvas = canvasView
    if (canvas != null) {
      val saveParams = canvas.getSaveParams()
      val exportBitmap = canvas.exportBitmap()
      if (exportBitmap != null) {
        isValid = true
        UndoRedoManager.INSTANCE.saveState(context, saveParams, exportBitmap)
      }
    }
  }

  /**
   * undo and redo yield a file path, or null, which applyBitmap turns into the displayed source.
   */
  fun onUndoStateClick(view: View) {
    applyBitmap(UndoRedoManager.INSTANCE.undo())
  }

  fun onRedoStateClick(view: View) {
    applyBitmap(UndoRedoManager.INSTANCE.redo())
  }

  /**
   * Shows the original only while the button is held; returning false leaves the button's own
   * touch handling in place.
   */
  fun onCompareTouch(view: View, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      canvasView?.setShowOriginal(true)
      comparedButton?.isSelected = true
    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
      canvasView?.setShowOriginal(false)
      comparedButton?.isSelected = false
    }
    return false
  }

  fun applySourceBitmap() {
    // Original and working bitmap both start as the untouched source.
    canvasView?.setBitmaps(sourceBitmap, sourceBitmap)
  }

  /**
   * A null path falls back to the untouched source and marks the result invalid, e.g. after
   * undoing past the first saved state.
   */
  private fun applyBitmap(bitmap: String?) {
    if (bitmap != null) {
      isValid = true
      canvasView?.reloadSource(BitmapFactory.decodeFile(bitmap))
    } else {
      isValid = false
      canvasView?.reloadSource(sourceBitmap)
    }
  }

  /**
   * Returns to brush-size mode and reloads the canvas with no argument.
   */
  fun resetCanvas(view: View) {
    previewState.value = false
    canvasView?.reloadSource()
  }
}
