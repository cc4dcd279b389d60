/*
 * Forwards a compound button's checked-state change, with the button and its new state, to
 * onUpscalerChecked on the TonyEnhanceFeature captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.widget.CompoundButton;

public final class TonyEnhanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TonyEnhanceFeature feature;

    public TonyEnhanceCheckedListener(TonyEnhanceFeature tonyEnhanceFeature) {
        this.feature = tonyEnhanceFeature;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.feature.onUpscalerChecked(compoundButton, z);
    }
}
