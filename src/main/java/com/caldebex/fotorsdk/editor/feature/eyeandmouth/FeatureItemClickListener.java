/*
 * Routes BaseQuickAdapter item clicks to EyeOrMouthFeature.onFaceItemClick, passing adapter, view
 * and position unchanged, so a null view from the caller reaches the feature as is.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FeatureItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final EyeOrMouthFeature feature;

    public FeatureItemClickListener(EyeOrMouthFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.feature.onFaceItemClick(adapter, view, position);
    }

}
