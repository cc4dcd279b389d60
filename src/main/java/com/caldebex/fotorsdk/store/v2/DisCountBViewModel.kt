/*
 * Extends Store2ProViewModel so that every product query also asks for PRODUCT_ID_PROPLUS_ONLINE,
 * which is added last to a copy of the requested products.
 */
package com.caldebex.fotorsdk.store.v2

import android.app.Application
import com.caldebex.fotorsdk.api.pojo.Store2Product

class DisCountBViewModel(application: Application) : Store2ProViewModel(application) {

    companion object {
        const val PRODUCT_ID_PROPLUS_ONLINE = "android.fotor.subscribe.pro.annualplan.original"
    }

    override fun queryProductDetails(products: MutableList<Store2Product>) {
        // A new list leaves the caller's list unchanged, and the extra id is appended even if it
        // is already in the list.
        val list = mutableListOf<Store2Product>()
        products.forEach { product -> product?.let { list.add(it) } }
        list.add(Store2Product().apply { productId = PRODUCT_ID_PROPLUS_ONLINE })
        super.queryProductDetails(list)
    }
}
