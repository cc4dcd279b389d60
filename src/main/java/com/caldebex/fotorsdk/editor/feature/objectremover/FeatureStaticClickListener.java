/*
 * Stateless click listener that passes only the clicked view to the static
 * ObjectRemoverFeature.onIgnoredClick, so one instance can serve many views.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureStaticClickListener implements View.OnClickListener{
    public FeatureStaticClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.onIgnoredClick(view);
    }
}
