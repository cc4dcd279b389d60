/*
 * Holds the text and media source for a recommended-feature card, plus mutable extras (featureId,
 * scheme, a deep-link flag and attached recommend data), and passes them through Android Parcels.
 * writeToParcel writes the nine constructor strings first and then the extras. The Parcel
 * constructor reads them back in the same order, so the two must change together. The helper
 * methods classify the media by its sourceType.
 */
package com.caldebex.fotor.aigc.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.caldebex.fotorsdk.entity.MainRecommendData

data class FeatureRecommendConfig(
    val name: String?,
    val funcKey: String?,
    val touchPosition: String?,
    val sourceType: String?,
    val sourceUrl: String?,
    val sourceImageUrl: String?,
    val functionTitle: String?,
    val functionDesc: String?,
    val btnText: String?,
) : Parcelable {

    /**
     * The extras are declared outside the primary constructor, so the data class's equals,
     * hashCode and copy ignore them; only the parcel carries them.
     */
    var featureId: String? = null

    var scheme: String?= null
    var formDeepLink: Boolean = false
    var recommendData: MainRecommendData? = null

    /**
     * Reads must mirror writeToParcel's order exactly; one mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        featureId = parcel.readString()
        scheme = parcel.readString()
        recommendData = parcel.readParcelable(MainRecommendData::class.java.classLoader)
        // Any nonzero byte reads as true.
        formDeepLink = parcel.readByte() != 0.toByte()
    }

    fun getFeatureIdNotNull() = featureId ?: ""

    fun isWebp(): Boolean {
        // A case-insensitive substring anywhere in the URL counts, e.g. "a.WEBP?x=1" gives true; a
        // null URL gives false.
        return sourceUrl?.contains("webp", true) == true
    }

    fun isImageMedia(): Boolean {
        // Exact, case-sensitive match; a null sourceType makes every media check false.
        return sourceType == "image"
    }

    fun isSlideMedia(): Boolean {
        return sourceType == "slide"
    }

    fun isVideoMedia(): Boolean {
        return sourceType == "video"
    }

    fun isLottieMedia(): Boolean {
        return sourceType == "lottie"
    }

    fun isGifMedia(): Boolean {
        return sourceType == "gif"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(funcKey)
        parcel.writeString(touchPosition)
        parcel.writeString(sourceType)
        parcel.writeString(sourceUrl)
        parcel.writeString(sourceImageUrl)
        parcel.writeString(functionTitle)
        parcel.writeString(functionDesc)
        parcel.writeString(btnText)
        parcel.writeString(featureId)
        parcel.writeString(scheme)
        // A null recommendData is allowed here.
        parcel.writeParcelable(recommendData, flags)
        parcel.writeByte(if (formDeepLink) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The output leaves out featureId, scheme, formDeepLink and recommendData.
        return "FeatureRecommendConfig(name=$name, funcKey=$funcKey, touchPosition=$touchPosition" + VxIIfYCkrAh.wjMpWnXNfzQNBm + "$sourceType, sourceUrl=$sourceUrl, sourceImageUrl=$sourceImageUrl, functionTitle=$functionTitle, functionDesc=$functionDesc, btnText=$btnText)"
    }

    /**
     * The companion is named CREATOR so Android finds the static creator field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<FeatureRecommendConfig> {
        override fun createFromParcel(parcel: Parcel): FeatureRecommendConfig {
            return FeatureRecommendConfig(parcel)
        }

        override fun newArray(size: Int): Array<FeatureRecommendConfig?> {
            return arrayOfNulls(size)
        }
    }
}
