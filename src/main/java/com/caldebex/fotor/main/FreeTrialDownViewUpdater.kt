/*
 * Forwards each countdown triple, in order, to the home fragment's free-trial countdown view.
 */
package com.caldebex.fotor.main

internal class FreeTrialDownViewUpdater(private val fragment: HomePageFragment) :
    Function1<Triple<Long, Long, Long>, Unit> {
    public override fun invoke(triple: Triple<Long, Long, Long>) {
        fragment.requireBinding().freetrailDownView.updateCountdown(triple.first, triple.second, triple.third)
    }
}
