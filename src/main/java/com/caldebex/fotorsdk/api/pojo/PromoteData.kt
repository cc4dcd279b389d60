/*
 * Mutable holder for a promotion and the user's subscription state. Its fields are plain JVM
 * fields that start at zero, false or null until assigned. SubscribeStatus links to a Plan, and
 * only Plan is Parcelable, writing and reading its single type string.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class PromoteData : INonProguard {

    @JvmField var globalView = false

    @JvmField var userGroupId: String? = null

    @JvmField var currentDate = 0L

    @JvmField var promotionId: String? = null

    @JvmField var startTime = 0L

    /**
     * Null until assigned; callers must check it before use.
     */
    @JvmField var productInfo: Store2Product? = null

    @JvmField var endTime = 0L

    @JvmField var subType = 0

    @JvmField var titleColor: String? = null

    @JvmField var title: String? = null

    @JvmField var body: String? = null

    @JvmField var subTitle: String? = null

    @JvmField var imgCountDown: String? = null

    /**
     * Null when no subscription status was assigned.
     */
    @JvmField var subscribeStatus: SubscribeStatus? = null

    class SubscribeStatus : INonProguard {
        @JvmField var expireDate: Long = 0

        @JvmField var level: Int = 0

        @JvmField var status: Int = 0

        @JvmField var uId: String? = null

        @JvmField var productId: String? = null

        @JvmField var platform: Int = 0

        /**
         * May be null; check it before calling isOnceType.
         */
        @JvmField var plan: Plan? = null
    }

    class Plan() : INonProguard, Parcelable {
        /**
         * Starts as an empty string, but the Parcel constructor replaces it with whatever
         * readString returns, which can be null.
         */
        var type: String? = ""

        constructor(parcel: Parcel) : this() {
            type = parcel.readString()
        }

        /**
         * Exact, case-sensitive match on "once"; a null or empty type gives false.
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
