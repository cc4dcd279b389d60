/*
 * Stateless BaseFilter callback: every getContext call is answered by a static
 * DoubleExposureFilter accessor, so no Context is stored here.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.content.Context;

import com.caldebex.fotorsdk.filter.BaseFilter;

/**
 * Filter callback whose context comes from DoubleExposureFilter.appContext().
 */
public final class SecondaryContextProvider implements BaseFilter.FilterCallback {

    @Override
    public final Context getContext() {
        return DoubleExposureFilter.appContext();
    }
}
