/*
 * Parcelable key pair, privateKey and publicKey, both nullable, generated through @Parcelize.
 */
package com.caldebex.fotor.aigc.api.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolygonInfo(val privateKey: String?,
                       val publicKey: String?) : Parcelable
