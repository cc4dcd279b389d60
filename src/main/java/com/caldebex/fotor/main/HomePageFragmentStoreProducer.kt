/*
 * Returns the view model store of the lazily resolved owner, resolving it on first use.
 */
package com.caldebex.fotor.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomePageFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        val value = this.ownerDelegate.value
        return value.viewModelStore
    }
}
