/*
 * Lets a template page pick a pending ratio, apply a ratio by index, and read the selected ratio
 * and the current page index.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;

public interface RatioPickerHost {
    void selectPendingRatio(int index);

    CommonRatioInfo getSelectedRatio();

    int getCurrentPageIndex();

    void applyRatioIndex(int ratioIndex);
}
