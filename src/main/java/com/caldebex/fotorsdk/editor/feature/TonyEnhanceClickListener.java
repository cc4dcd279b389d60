/*
 * Sends each click on the attached view to onLevelClick of the TonyEnhanceFeature passed in at
 * construction, along with that view.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class TonyEnhanceClickListener implements View.OnClickListener {
    public final TonyEnhanceFeature feature;

    public TonyEnhanceClickListener(TonyEnhanceFeature tonyEnhanceFeature) {
        this.feature = tonyEnhanceFeature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onLevelClick(view);
    }
}
