// Receiver forms of the UtilsKt formatters, as the community pages call them (for the Discover tab).
package com.caldebex.fotorsdk.utils

import android.text.SpannableStringBuilder

fun Number?.formatDiscoverNumber(): String = formatDiscoverNumber(this?.toInt() ?: 0)

fun String?.formatDiscoverNumber(): String = formatDiscoverNumber(this?.toIntOrNull() ?: 0)

fun Any?.formatThirdCount(needSplit: Boolean = false, needFc: Boolean = false): SpannableStringBuilder =
    formatThirdCount(this?.toString(), needSplit, needFc)

fun Long.formatDiscoverDate(): String = formatDiscoverDate(this)

fun Long.formatTimeVolWeekSimple(): String = formatTimeVolWeekSimple(this)

fun Long.formatTimeVolSimple(): String = formatTimeVolSimple(this)

fun Any?.formatWithDrawCount(): SpannableStringBuilder = formatWithDrawCount(this?.toString())

fun String?.getCommunityNickName(userNum: String?): String = getCommunityNickName(this, userNum)

fun Boolean?.toastUserDeleted(): Boolean = toastUserDeleted(this)

fun String?.urlEncode(): String? = urlEncode(this)

val fcCoinStr: String get() = getFcCoinStr()
