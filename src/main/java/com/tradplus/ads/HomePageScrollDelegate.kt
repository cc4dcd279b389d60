package com.tradplus.ads

import androidx.recyclerview.widget.RecyclerView

/** A home tab whose list lies in a child fragment: reports whether that list can scroll. */
interface HomePageScrollDelegate {
    /** [can scroll up, can scroll down] */
    fun Z(): Array<Boolean>

    /** The list that scrolls, or null when none is shown. */
    fun f(): RecyclerView?
}
