package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.tradplus.ads.xw5;

/**
 * Passes the received int to ShapeFilter.updateViewId along with the held params.
 */
public final class ShapeFilterParamsSizeListener implements xw5 {
    public final ShapeFilterParams params;

    public ShapeFilterParamsSizeListener(ShapeFilterParams shapeFilterParams) {
        this.params = shapeFilterParams;
    }

    @Override // com.tradplus.ads.xw5
    public final void I(int i) {
        ShapeFilter.updateViewId(this.params, i);
    }
}
