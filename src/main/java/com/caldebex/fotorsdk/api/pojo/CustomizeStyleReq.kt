/*
 * Collects the fields of a custom-style create request, including the picked image Uri, and
 * parcels them so the request can pass between Android components.
 */
package com.caldebex.fotorsdk.api.pojo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CustomizeStyleReq() : Parcelable {
    var name: String? = ""
    var prompt: String? = ""
    var coverUrl: String? = ""
    var intensity: String? = ""
    var selectUri: Uri? = null
    /**
     * Reads in exactly the order writeToParcel writes: four strings, then the Uri.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        prompt = parcel.readString()
        coverUrl = parcel.readString()
        intensity = parcel.readString()
        // Uri is parcelable; the class loader lets the nested object be rebuilt, and a null Uri
        // stays null.
        selectUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(prompt)
        parcel.writeString(coverUrl)
        parcel.writeString(intensity)
        parcel.writeParcelable(selectUri, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomizeStyleReq> {
        override fun createFromParcel(parcel: Parcel): CustomizeStyleReq {
            return CustomizeStyleReq(parcel)
        }

        override fun newArray(size: Int): Array<CustomizeStyleReq?> {
            return arrayOfNulls(size)
        }
    }
}
