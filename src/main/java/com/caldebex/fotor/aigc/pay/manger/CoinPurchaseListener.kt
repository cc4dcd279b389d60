package com.caldebex.fotor.aigc.pay.manger

import com.caldebex.fotorsdk.paid.PurchaseRecord

/** Outcome of a credits purchase through CoinPurchaseManager. */
interface CoinPurchaseListener {

    fun onSucceed(purchase: PurchaseRecord)

    fun onFailed(msg: String)

    /** The user backed out of the store's purchase flow; onFailed came first. */
    fun canceled() {}

    /** The store could not be asked for the products. */
    fun queryFailed() {}
}
