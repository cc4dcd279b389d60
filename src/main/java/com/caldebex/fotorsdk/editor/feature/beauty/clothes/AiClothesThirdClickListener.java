/*
 * Click listener that passes the clicked view, together with the stored feature, to the static
 * AiClothesFeature.onThirdClick handler.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

public final class AiClothesThirdClickListener implements View.OnClickListener {

    public final AiClothesFeature feature;

    public AiClothesThirdClickListener(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        AiClothesFeature.onThirdClick(this.feature, view);
    }
}
