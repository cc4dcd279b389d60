/*
 * Returns the activity's default ViewModel provider factory on each call, reading it at invocation
 * rather than at construction.
 */
package com.caldebex.fotor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
class MainViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
