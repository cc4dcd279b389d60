package com.tradplus.ads

/** The home page's popup-dialog chain, as MainPopDialogChainHelper implements it. */
interface MainPopDialogChain {
    fun a()
}
