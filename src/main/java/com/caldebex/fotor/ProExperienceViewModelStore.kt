package com.caldebex.fotor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.tradplus.ads.ww1

class ProExperienceViewModelStore(private val activity: ComponentActivity) : ww1<ViewModelStore> {
    /**
     * Returns the activity's own store, so models share its scope.
     */
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
