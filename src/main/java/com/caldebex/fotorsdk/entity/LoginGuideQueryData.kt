package com.caldebex.fotorsdk.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * The login guide's remaining free-save count, as the server sends it and as it is cached per user.
 */
class LoginGuideQueryData : INonProguard {
    var count: Int = 0

    override fun toString(): String {
        return "LoginGuideQueryData(count=$count)"
    }
}
