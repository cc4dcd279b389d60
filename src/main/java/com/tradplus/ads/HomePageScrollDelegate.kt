package com.tradplus.ads

import androidx.recyclerview.widget.RecyclerView

/** A home tab whose list lies in a child fragment: reports whether that list can scroll. */
interface HomePageScrollDelegate {
    /** [can scroll up, can scroll down] */
    fun canScroll(): Array<Boolean>

    /** The list that scrolls, or null when none is shown. */
    fun scrollingList(): RecyclerView?
}
