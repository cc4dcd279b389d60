/*
 * Routes each view click to BaseAiCreateFeature's static dispatchActionClick, passing the feature
 * given at construction together with the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class BaseAiCreateClickListener implements View.OnClickListener {
    public final BaseAiCreateFeature feature;

    public BaseAiCreateClickListener(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void onClick(View view) {
        BaseAiCreateFeature.dispatchActionClick(this.feature, view);
    }
}
