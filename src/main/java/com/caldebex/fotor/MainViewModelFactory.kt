package com.caldebex.fotor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.tradplus.ads.ww1

class MainViewModelFactory(private val activity: ComponentActivity) :
    ww1<ViewModelProvider.Factory> {
    /**
     * Returns the activity's default factory each time it is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
