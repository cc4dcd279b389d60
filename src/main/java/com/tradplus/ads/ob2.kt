/*
 * Declares tracker calls only, with no behaviour here. Most methods take nullable strings such as
 * a position or a promotional id, b and c take a success flag and a fail reason, i takes a
 * JSONArray, and g returns a nullable string.
 */
package com.tradplus.ads

import org.json.JSONArray

/**
 * Purchase and promotion tracker that the application hands out through [xa2.p]; implemented by
 * com.caldebex.fotor.utils.SAHelper.
 */
interface ob2 {

    /**
     * Takes the same values as m plus a source string.
     */
    fun a(
        planName: String?,
        planPrice: String?,
        actualPrice: String?,
        source: String?,
        freeTrial: Boolean,
        promotional: String?
    )

    fun b(isSuccess: Boolean, failReason: String, freeTrial: Boolean)

    fun c(isSuccess: Boolean, failReason: String)

    fun d()

    fun e(position: String)

    fun f(abtestlevel: Int)

    fun g(): String?

    fun h(buttonPosition: String?, promotional: String?)

    fun i(jsonArray: JSONArray)

    fun j(position: String, tryDaysEnabled: Boolean)

    fun k(actionType: String?, position: String?, promotionalId: String?)

    fun l(position: String)

    fun m(
        planName: String?,
        planPrice: String?,
        actualPrice: String?,
        freeTrial: Boolean,
        promotional: String?
    )

    fun n(position: String?, promotional: String?)

    fun o(buttonPosition: String?)

    fun p()
}
