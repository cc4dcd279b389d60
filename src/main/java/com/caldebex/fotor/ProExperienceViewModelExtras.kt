/*
 * Supplies ViewModel creation extras: the producer's result when a producer is given, otherwise
 * the activity's default extras.
 */
package com.caldebex.fotor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
class ProExperienceViewModelExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
