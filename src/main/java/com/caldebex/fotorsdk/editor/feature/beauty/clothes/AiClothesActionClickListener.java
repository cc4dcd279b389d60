package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

/**
 * Click listener that carries an extra Runnable. The action is not run here; it is passed to
 * onErrorRetry together with the view.
 */
public final class AiClothesActionClickListener implements View.OnClickListener {
    public final AiClothesFeature feature;
    public final Runnable action;

    public AiClothesActionClickListener(AiClothesFeature feature, Runnable action) {
        this.feature = feature;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onErrorRetry(this.action, view);
    }
}
