/*
 * Returns the activity's default ViewModel factory, reading it each time it is invoked rather than
 * at construction.
 */
package com.caldebex.fotor.tools

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
