/*
 * Passes each view id it receives, together with the shape params held since construction, to
 * ShapeFilter.updateViewId.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.tradplus.ads.ViewIdCallback;

public final class ShapeFilterParamsSizeListener implements ViewIdCallback {
    public final ShapeFilterParams params;

    public ShapeFilterParamsSizeListener(ShapeFilterParams shapeFilterParams) {
        this.params = shapeFilterParams;
    }

    @Override // com.tradplus.ads.ViewIdCallback
    public final void onViewId(int i) {
        ShapeFilter.updateViewId(this.params, i);
    }
}
