/*
 * Holds no state of its own and only passes the Application on to BaseViewModel.
 */
package com.caldebex.fotor.camera.save;

import android.app.Application;

import com.caldebex.fotorsdk.basemvvm.BaseViewModel;

public final class HdrSavedViewModel extends BaseViewModel {
    public HdrSavedViewModel(Application application) {
        super(application);
    }
}
