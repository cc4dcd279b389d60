/*
 * Touch listener that forwards its stored TiltShiftFeature, the view and the event to
 * TiltShiftFeature.onSliderTouch. It returns that boolean, which tells Android whether the event
 * was consumed.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.MotionEvent;
import android.view.View;

public final class TiltShiftTouchListener implements View.OnTouchListener {

  public final TiltShiftFeature feature;

  public TiltShiftTouchListener(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return TiltShiftFeature.onSliderTouch(feature, view, event);
  }
}
