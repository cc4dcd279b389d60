package com.caldebex.fotor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.tradplus.ads.ww1

class MainViewModelExtras(
    private val extrasProducer: ww1<CreationExtras>?,
    private val activity: ComponentActivity
) : ww1<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer takes precedence; otherwise the activity's default extras apply.
        return extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
    }
}
