/*
 * Reports touch on the dashboard scroll view as disabled exactly when the held crop feature's
 * isCropViewIdle returns true, and enabled otherwise.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.DashboardScrollView;

public final class CropScrollInterceptor implements DashboardScrollView.TouchDisableCallback {
    public final CropFeature feature;

    public CropScrollInterceptor(CropFeature cropFeature) {
        this.feature = cropFeature;
    }

    @Override
    public final boolean isTouchDisabled() {
        return this.feature.isCropViewIdle();
    }
}
