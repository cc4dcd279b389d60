/*
 * Callbacks from the background tool panel: opening the store, scale changes marked by source, and
 * ratio picks.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;


interface BackgroundToolListener {

    void onStoreClick();

    void onScaleChanged(float scale, boolean fromUser);

    void onRatioSelected(CommonRatioInfo.Ratio ratio);

}
