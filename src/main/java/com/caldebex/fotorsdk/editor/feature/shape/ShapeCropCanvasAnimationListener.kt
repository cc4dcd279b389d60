/*
 * Passes each ValueAnimator frame, with a shared float holder, the canvas and an end value, to
 * ShapeCropCanvas.onCanvasAnimationUpdate.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class ShapeCropCanvasAnimationListener(val floatRef: Ref.FloatRef, val canvas: ShapeCropCanvas, val endValue: Float) : ValueAnimator.AnimatorUpdateListener {



  override fun onAnimationUpdate(animation: ValueAnimator?) {



    ShapeCropCanvas.onCanvasAnimationUpdate(floatRef, canvas, endValue, animation)

  }
}
