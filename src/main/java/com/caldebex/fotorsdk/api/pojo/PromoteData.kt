package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class PromoteData : INonProguard {

    var globalView = false

    var userGroupId: String? = null

    /**
     * The times default to 0 and stay 0 when the field is absent.
     */
    var currentDate = 0L

    var promotionId: String? = null

    var startTime = 0L

    var productInfo: Store2Product? = null

    var endTime = 0L

    var subType = 0

    var titleColor: String? = null

    var title: String? = null

    var body: String? = null

    var subTitle: String? = null

    var imgCountDown: String? = null

    var subscribeStatus: SubscribeStatus? = null

    class SubscribeStatus : INonProguard {
        var expireDate: Long = 0

        var level: Int = 0

        var status: Int = 0

        var uId: String? = null

        var productId: String? = null

        var platform: Int = 0

        var plan: Plan? = null
    }

    /**
     * Plan is Parcelable, but the classes that hold it, SubscribeStatus and PromoteData, are not.
     */
    class Plan() : INonProguard, Parcelable {
        var type: String? = ""

        /**
         * readString may return null, which replaces the "" default.
         */
        constructor(parcel: Parcel) : this() {
            type = parcel.readString()
        }

        /**
         * The constant comes first, so a null type returns false instead of throwing.
         */
        fun isOnceType(): Boolean {
            return "once" == type
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Plan> {
            override fun createFromParcel(parcel: Parcel): Plan {
                return Plan(parcel)
            }

            override fun newArray(size: Int): Array<Plan?> {
                return arrayOfNulls(size)
            }
        }
    }

}
