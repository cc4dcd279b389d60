package com.caldebex.fotorsdk.editor;

import com.tradplus.ads.ww1;

/**
 * Returns whatever EditorState.getFeatureValue gives for the held target.
 */
public final class EditorValueDelegate implements ww1 {

    public final EditorState target;

    public EditorValueDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return EditorState.getFeatureValue(target);
    }
}
