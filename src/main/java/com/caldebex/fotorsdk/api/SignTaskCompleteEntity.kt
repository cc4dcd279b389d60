/*
 * Holds the fields of a sign task completion, with language defaulting to en_US.
 */
package com.caldebex.fotorsdk.api

import com.caldebex.base.fomediation.utils.INonProguard

data class SignTaskCompleteEntity constructor(
    val timezone:String,
    val time: Long,
    val uid:String,
    val type: String,
    val language: String = "en_US"
) : INonProguard
