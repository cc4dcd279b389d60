/*
 * Wraps one value of any type T in a data class.
 */
package com.caldebex.fotorsdk.api.pojo

data class SimpleResp<T>(val value: T)
