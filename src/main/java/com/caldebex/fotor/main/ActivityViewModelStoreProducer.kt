/*
 * Supplies the host activity's ViewModelStore, so view models created with it are shared with that
 * activity.
 */
package com.caldebex.fotor.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
