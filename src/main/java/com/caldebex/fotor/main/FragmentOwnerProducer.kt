/*
 * Returns the fragment given at construction, as a fixed owner supplier.
 */
package com.caldebex.fotor.main

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
