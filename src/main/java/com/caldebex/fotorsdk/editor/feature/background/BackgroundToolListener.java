package com.caldebex.fotorsdk.editor.feature.background;

import com.caldebex.fotorsdk.editor.widget.helper.CropRatio;

/**
 * Callbacks from the background tool panel.
 */
interface BackgroundToolListener {

    void onStoreClick();

    /**
     * The panel only calls this from user drags, always passing true.
     */
    void onScaleChanged(float scale, boolean fromUser);

    void onRatioSelected(CropRatio ratio);

}
