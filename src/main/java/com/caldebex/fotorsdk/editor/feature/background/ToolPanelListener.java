/*
 * Callbacks from the background tool panel to its owner: scale, chosen ratio, store tap and
 * ratio-tab visibility.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;

interface ToolPanelListener {
    void onScaleChanged(float scale, boolean isManual);

    void onRatioSelected(CommonRatioInfo ratio);

    void onStoreClick();

    void setRatioTabVisible(boolean visible);
}
