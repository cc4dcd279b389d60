package com.tradplus.ads

/** Told the gender picked in GenderBottomSheetDialog ("" when none is picked). */
fun interface GenderSelectListener {
    fun onGenderSelected(gender: String)
}
