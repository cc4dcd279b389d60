/*
 * Supplies the host activity's default view model factory, read anew on each call.
 */
package com.caldebex.fotor.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
