/*
 * Stateless touch listener that returns whatever AdjustFeature.consumeTouch reports for the
 * touched view and event.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.MotionEvent;
import android.view.View;

public final class AdjustTouchListener implements View.OnTouchListener {

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return AdjustFeature.consumeTouch(view, event);
  }
}
