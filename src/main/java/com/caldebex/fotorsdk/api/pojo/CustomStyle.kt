/*
 * Holds one custom style (id, cover URL, intensity and prompt) so it can travel between Android
 * components as a Parcelable; writeToParcel and createFromParcel must keep the same four-string
 * order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class CustomStyle(
    var id: String? = null,
    var coverUrl: String? = null,
    var intensity: String? = "",
    var prompt: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomStyle> = object : Parcelable.Creator<CustomStyle> {
            override fun createFromParcel(parcel: Parcel): CustomStyle {
                // Reads the strings back in the order writeToParcel wrote them, so reordering
                // either side would silently swap fields.
                return CustomStyle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CustomStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(coverUrl)
        out.writeString(intensity)
        out.writeString(prompt)
    }

}
