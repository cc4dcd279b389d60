/*
 * Carries an original image URI, a result image URI and a list of CommunityParams through a
 * hand-written Parcelable. The parcel constructor reads back values in the same order that
 * writeToParcel writes them.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.filter.params.CommunityParams

class EditorPostParams() : Parcelable {
    var originImageUri: String? = ""
    var oresultImageUri: String? = ""
    var effectParams: List<CommunityParams>? = null

    /**
     * Reads must stay in the order writeToParcel writes them; swapping the two strings would swap
     * the URIs.
     */
    constructor(parcel: Parcel) : this() {
        originImageUri = parcel.readString()
        oresultImageUri = parcel.readString()
        effectParams = parcel.createTypedArrayList(CommunityParams.CREATOR)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originImageUri)
        parcel.writeString(oresultImageUri)
        parcel.writeTypedList(effectParams)
    }

    /**
     * A companion named CREATOR is exposed as the static field Android looks up when rebuilding
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<EditorPostParams> {
        override fun createFromParcel(parcel: Parcel): EditorPostParams {
            return EditorPostParams(parcel)
        }

        override fun newArray(size: Int): Array<EditorPostParams?> {
            return arrayOfNulls(size)
        }
    }
}
