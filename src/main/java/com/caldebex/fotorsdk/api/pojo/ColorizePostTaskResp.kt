/*
 * Response model whose data carries a task id, with Parcelable plumbing for both the outer
 * response and its nested Result.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.BaseModel
import com.google.gson.annotations.SerializedName

class ColorizePostTaskResp : BaseModel {
    class Result : Parcelable {
        constructor() {}

        constructor(source: Parcel) : this()

        /**
         * Filled by Gson from the JSON key task_id; the no-arg constructor lets the empty-string
         * default apply when the key is absent.
         */
        @SerializedName("task_id")
        val taskId: String? = ""

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(source: Parcel): Result {
                    return Result(source)
                }

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The private setter keeps callers from replacing it; it stays null until deserialization
     * fills it.
     */
    var data: Result? = null
        private set

    constructor() {}

    constructor(source: Parcel) : this()


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to BaseModel so its fields are written; this class writes nothing further of
        // its own.
        super.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ColorizePostTaskResp> =
            object : Parcelable.Creator<ColorizePostTaskResp> {
                override fun createFromParcel(source: Parcel): ColorizePostTaskResp {
                    return ColorizePostTaskResp(source)
                }

                override fun newArray(size: Int): Array<ColorizePostTaskResp?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
