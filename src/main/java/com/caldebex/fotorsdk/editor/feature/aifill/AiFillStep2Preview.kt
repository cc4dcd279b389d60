/*
 * Loads the step-two bitmap into the fill canvas, resets its camera and enables undo and clear.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.graphics.Bitmap

internal fun AiFillFeature.applyStep2Preview(step2Bm: Bitmap) {
  binding.fillCanvas.setPreBitmap(step2Bm)
  binding.fillCanvas.mOriginBitmap = step2Bm
  val canvasFillCanvas = binding.fillCanvas
  canvasFillCanvas.setImage(step2Bm, step2Bm, true)
  val fitScale = getFitScaleFor(this)
  canvasFillCanvas.mViewCamera.reset()
  // With a fit scale of 0.5, the range spans 0.5 to 1.5.
  canvasFillCanvas.mViewCamera.setScaleRange(fitScale, fitScale, fitScale * 3)
  binding.fotorArtUndoButton.isEnabled = true
  binding.changerClear.isEnabled = true
}
