/*
 * Supplies the view model creation extras for the home page fragment. A caller-given producer wins
 * whenever it returns non-null. Otherwise the extras come from the lazily resolved owner, falling
 * back to empty extras.
 */
package com.caldebex.fotor.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomePageFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) {
            return result
        }
        // Reading the lazy value here resolves the owner only when the caller's producer gives
        // nothing.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
