package com.caldebex.fotor.aigc

/** A reply whose code says the login session expired; httpUrl is the request that got it. */
class TokenException(val code: String?) : RuntimeException(code) {
    var httpUrl: String? = null
}
