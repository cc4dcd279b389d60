/*
 * Connects a counter widget to a crop view: each increase or decrease adds or removes one row
 * (mode 1) or one column (any other mode) on the crop view. It then returns the crop view's new
 * count of that kind, which the widget displays and uses to enable its buttons.
 */
package com.caldebex.imagesegmentation.ui;

import com.caldebex.imagesegmentation.croe.PicCropView;
import kotlin.jvm.internal.Intrinsics;

public class CropStepCallback implements NumberView.NumberCallback {
    private final PicCropView cropView;
    private final int mode;     // 1: rows, otherwise: columns

    public CropStepCallback(PicCropView cropView, int mode) {
        Intrinsics.checkNotNullParameter(cropView, "cropView");
        this.cropView = cropView;
        this.mode = mode;
    }

    /**
     * Empty hook that runs after each add or remove and before the new count is read; a subclass
     * can override it, and likewise beforeChange, which runs before the change.
     */
    public void afterChange() {
    }

    public void beforeChange() {
    }

    @Override
    public int decrease() {
        beforeChange();
        if (this.mode == 1) {
            this.cropView.removeRow();
            afterChange();
            return cropView.getRowCount();
        } else {
            this.cropView.removeColumn();
            afterChange();
            return cropView.getColCount();
        }
    }

    @Override
    public int increase() {
        beforeChange();
        if (this.mode == 1) {
            this.cropView.addRow();
            afterChange();
            return cropView.getRowCount();
        } else {
            this.cropView.addColumn();
            afterChange();
            return cropView.getColCount();
        }
    }
}
