/*
 * Routes item clicks from a BaseQuickAdapter to EyeOrMouthFeature.onTypeItemClick, passing the
 * adapter, view and position unchanged; the feature reference is fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EyeOrMouthItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final EyeOrMouthFeature feature;

    public EyeOrMouthItemClickListener(EyeOrMouthFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.feature.onTypeItemClick(adapter, view, position);
    }
}
