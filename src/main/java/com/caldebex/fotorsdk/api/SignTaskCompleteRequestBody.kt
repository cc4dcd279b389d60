/*
 * Request body pairing a device ID with a sign string, with encode defaulting to false.
 */
package com.caldebex.fotorsdk.api

import com.caldebex.base.fomediation.utils.INonProguard

data class SignTaskCompleteRequestBody(
    val deviceId: String,
    val sign: String,
    val encode: Boolean = false
) : INonProguard
