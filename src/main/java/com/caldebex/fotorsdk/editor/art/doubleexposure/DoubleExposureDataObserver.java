/*
 * Forwards each LiveData change to DoubleExposureActivity.onDataChanged, together with the
 * activity captured at construction. The value is cast to BaseData, so any other type throws
 * ClassCastException.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import androidx.lifecycle.Observer;

import com.caldebex.fotorsdk.entity.BaseData;

public final class DoubleExposureDataObserver implements Observer {
    public final DoubleExposureActivity activity;

    public DoubleExposureDataObserver(DoubleExposureActivity doubleExposureActivity) {
        this.activity = doubleExposureActivity;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DoubleExposureActivity.onDataChanged(this.activity, (BaseData) obj);
    }

}
