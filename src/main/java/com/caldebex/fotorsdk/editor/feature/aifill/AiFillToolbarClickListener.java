/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.onJoinProTipsClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillToolbarClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillToolbarClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.onJoinProTipsClickBridge(this.feature, view);
    }
}
