/*
 * Carries generation settings for a model and passes them through a Parcel in a fixed field order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class AiModelParams(
    val guidanceScale: Float,
    val model: String?,
    val sampler: String?,
    val steps: Int,
    val strength: Float?,
    val upscalingResize: Float
) : Parcelable, INonProguard {

    /**
     * Because it is declared outside the primary constructor, the data class's equals, hashCode,
     * copy and toString ignore it, but it is still parceled, as the last field.
     */
    var userStrength: Float? = null

    /**
     * Reads must follow writeToParcel exactly: strength and userStrength use readValue so that
     * null survives, while the other numbers are plain primitives.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readFloat()
    ) {
        userStrength = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(guidanceScale)
        parcel.writeString(model)
        parcel.writeString(sampler)
        parcel.writeInt(steps)
        parcel.writeValue(strength)
        parcel.writeFloat(upscalingResize)
        parcel.writeValue(userStrength)
    }

    companion object CREATOR : Parcelable.Creator<AiModelParams> {
        override fun createFromParcel(parcel: Parcel): AiModelParams {
            return AiModelParams(parcel)
        }

        override fun newArray(size: Int): Array<AiModelParams?> {
            return arrayOfNulls(size)
        }
    }
}
