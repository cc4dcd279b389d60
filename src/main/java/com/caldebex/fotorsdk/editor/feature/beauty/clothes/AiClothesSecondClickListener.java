/*
 * Click listener that passes the clicked view, together with the stored feature, to the static
 * AiClothesFeature.onSecondClick handler.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

public final class AiClothesSecondClickListener implements View.OnClickListener {

    public final AiClothesFeature feature;

    public AiClothesSecondClickListener(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        AiClothesFeature.onSecondClick(this.feature, view);
    }
}
