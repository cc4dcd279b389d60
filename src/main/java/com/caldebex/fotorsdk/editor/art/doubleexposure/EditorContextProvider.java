/*
 * Supplies filters with a Context through DoubleExposureRenderer.getEditorContext, which returns
 * the same static context as the default provider.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.Context;

import com.caldebex.fotorsdk.filter.BaseFilter;

public final class EditorContextProvider implements BaseFilter.FilterCallback {
    @Override // com.caldebex.fotorsdk.filter.BaseFilter.FilterCallback
    public final Context getContext() {
        return DoubleExposureRenderer.getEditorContext();
    }
}
