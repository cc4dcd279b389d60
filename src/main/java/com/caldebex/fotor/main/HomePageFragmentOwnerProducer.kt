/*
 * Wraps a lambda as a view model store owner producer, calling it on every invoke.
 */
package com.caldebex.fotor.main

import androidx.lifecycle.ViewModelStoreOwner

internal class HomePageFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
