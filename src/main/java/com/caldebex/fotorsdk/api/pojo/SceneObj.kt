/*
 * Carries a prompt and a scene name, plus two flags that test the scene against fixed values. The
 * Parcel constructor starts from the no-arg defaults, then overwrites both fields in the order
 * writeToParcel writes them.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class SceneObj : Parcelable, INonProguard {
    var prompt: String? = ""
    var scene: String? = ""

    /**
     * Exact, case-sensitive match; a null scene makes both flags false.
     */
    val isHug: Boolean
        get() = scene == "hug"

    val isKiss: Boolean
        get() = scene == "kiss"

    constructor()
    constructor(parcel: Parcel) : this() {
        prompt = parcel.readString()
        scene = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prompt)
        parcel.writeString(scene)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneObj> {
        override fun createFromParcel(parcel: Parcel): SceneObj {
            return SceneObj(parcel)
        }

        override fun newArray(size: Int): Array<SceneObj?> {
            return arrayOfNulls(size)
        }
    }
}
