/*
 * Wraps a next-action type string and tests it against fixed, case-sensitive literals. create
 * turns two flags into one of three types.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ApiLimitNextAction(val type: String? = null) : INonProguard {

    /**
     * Only null or empty counts as invalid; an unknown string is neither invalid nor any of the
     * flags below.
     */
    val isInvalid: Boolean
        get() = this.type == null || this.type.isEmpty()

    val isCredits: Boolean
        get() = "credits" == type

    val isQueuing: Boolean
        get() = "queuing" == type

    val isUpgrade: Boolean
        get() = "upgrade" == type

    val isLogin: Boolean
        get() = "login" == type

    val isQueuing_429: Boolean
        get() = "ACTION_QUEUE_429" == type

    companion object {

        @JvmStatic
        fun create(credits: Boolean, queuing: Boolean): ApiLimitNextAction {
            // Queuing outranks credits: create(true, true) gives "queuing", and create(false,
            // false) gives "upgrade".
            return if (queuing) {
                ApiLimitNextAction("queuing")
            } else if (credits) {
                ApiLimitNextAction("credits")
            } else {
                ApiLimitNextAction("upgrade")
            }
        }
    }
}
