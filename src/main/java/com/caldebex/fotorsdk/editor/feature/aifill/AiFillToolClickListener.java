/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.onJoinProButtonClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillToolClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillToolClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.onJoinProButtonClickBridge(this.feature, view);
    }
}
