/*
 * Supplies filters with a Context by returning the static context that
 * DoubleExposureRenderer.getAppContext exposes.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.Context;

import com.caldebex.fotorsdk.filter.BaseFilter;

public final class DefaultContextProvider implements BaseFilter.FilterCallback {
    @Override // com.caldebex.fotorsdk.filter.BaseFilter.FilterCallback
    public final Context getContext() {
        return DoubleExposureRenderer.getAppContext();
    }
}
