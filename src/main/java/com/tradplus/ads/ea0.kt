package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.Store2Product

/** Holds the discount product that the equity dialog offers. */
class ea0 {
    object a {
        private var product: Store2Product? = null

        fun a(): Store2Product? = product

        /** Keeps [p] when [force] is set, when none is held, or when it updates the held product. */
        fun b(p: Store2Product, force: Boolean) {
            val held = product
            if (force || held == null || held.productId == p.productId) {
                product = p
            }
        }

        fun c(p: Store2Product?) {
            product = p
        }
    }
}
