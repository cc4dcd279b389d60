/*
 * Runtime exception holding a string code and an optional message.
 */
package com.caldebex.fotor.aigc

data class PayException(var code: String, var msg: String?) : RuntimeException()
