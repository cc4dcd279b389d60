/*
 * Returns the activity's ViewModelStore, reading it at call time rather than at construction.
 */
package com.caldebex.fotor.tools

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
