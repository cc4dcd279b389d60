package com.tradplus.ads

/** Told the gender picked in GenderBottomSheetDialog ("" when none is picked). */
fun interface cc0 {
    fun a(gender: String)
}
