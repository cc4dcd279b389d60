/*
 * Click listener that passes its stored TiltShiftFeature and the clicked view to the static
 * TiltShiftFeature.onModeButtonClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class TiltShiftClickListener implements View.OnClickListener {

  public final TiltShiftFeature feature;

  public TiltShiftClickListener(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    TiltShiftFeature.onModeButtonClick(feature, view);
  }
}
