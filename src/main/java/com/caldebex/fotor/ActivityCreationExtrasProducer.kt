/*
 * Supplies CreationExtras for view models. It uses the wrapped producer's result when that is
 * non-null, and otherwise falls back to the host activity's default extras.
 */
package com.caldebex.fotor

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras? {
    override fun invoke(): CreationExtras? {
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
    }
}
