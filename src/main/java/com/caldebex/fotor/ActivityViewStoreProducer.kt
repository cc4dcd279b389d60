/*
 * Hands out the host activity's ViewModelStore, so view models are scoped to that activity.
 */
package com.caldebex.fotor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
