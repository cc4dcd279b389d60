/*
 * Holds a style-customization flag and an optional SceneObj, and serializes both to and from
 * Android Parcels.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class ViduModelParams : Parcelable , INonProguard {
    var sceneObj: SceneObj? = null
    var enableStyle: Boolean = false            // 是否开启风格定制化

    constructor() {}

    /**
     * The flag is read as a byte first, and any nonzero value means true. Then sceneObj is read,
     * which matches the order used by writeToParcel.
     */
    constructor(`in`: Parcel) : this() {
        enableStyle = `in`.readByte() != 0.toByte()
        sceneObj = `in`.readParcelable(SceneObj::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The Boolean is stored as byte 1 or 0 and must stay ahead of sceneObj, because the Parcel
        // constructor reads it first.
        parcel.writeByte((if (enableStyle) 1 else 0).toByte())
        parcel.writeParcelable(sceneObj, i)
    }

    /**
     * The companion object itself is named CREATOR, which gives the static field that Android
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ViduModelParams> {
        override fun createFromParcel(`in`: Parcel): ViduModelParams {
            return ViduModelParams(`in`)
        }

        override fun newArray(size: Int): Array<ViduModelParams?> {
            return arrayOfNulls(size)
        }
    }

}
