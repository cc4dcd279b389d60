/*
 * Click listener that passes the clicked view, together with the stored feature, to the static
 * AiClothesFeature.onFirstClick handler.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

public final class AiClothesFirstClickListener implements View.OnClickListener {

    public final AiClothesFeature feature;

    public AiClothesFirstClickListener(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        AiClothesFeature.onFirstClick(this.feature, view);
    }
}
