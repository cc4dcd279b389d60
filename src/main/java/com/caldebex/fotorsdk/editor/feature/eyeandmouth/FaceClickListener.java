/*
 * Per-row click handler created in FaceAdapter.convert; it keeps the adapter and the bound
 * FaceBean and hands both, with the clicked view, to FaceAdapter.onFaceClick.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

public final class FaceClickListener implements View.OnClickListener {

    public final FaceAdapter adapter;
    public final FaceBean itemData;

    public FaceClickListener(FaceAdapter faceAdapter, FaceBean faceBean) {
        this.adapter = faceAdapter;
        this.itemData = faceBean;
    }

    @Override
    public final void onClick(View view) {
        FaceAdapter.onFaceClick(this.adapter, this.itemData, view);
    }
}
