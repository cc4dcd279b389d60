/*
 * Yields CreationExtras for view models scoped to a fragment's host activity.
 */
package com.caldebex.fotor.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?,
                                     private val fragment: Fragment) :
    Function0<CreationExtras> {
    /**
     * A null producer or a null result from it falls back to the activity's default extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
