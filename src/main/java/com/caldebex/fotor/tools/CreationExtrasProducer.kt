/*
 * Supplies ViewModel creation extras when invoked, preferring the given producer over the
 * activity's defaults.
 */
package com.caldebex.fotor.tools

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The result type is non-null, so the fallback applies only when no producer was given.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
