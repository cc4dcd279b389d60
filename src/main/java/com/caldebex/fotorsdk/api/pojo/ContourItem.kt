/*
 * Holds one contour line style: resource name, color, tracking name, line and dash measures, size,
 * and the selected and pro flags. It travels between Android components as a Parcelable. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them. Any field
 * you add or move must change in both places, or later fields read back shifted.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class ContourItem() : INonProguard, Parcelable {
    // 资源名称
    var resName: String? = ""

    var color: String? = ""
    var buriedname: String? = ""

    // 线条类型
    var lineStyle = 0

    // 图像间隔
    var bodySpace = 0

    // 虚线宽度
    var dashLine = 0

    // 虚线间隔
    var dashSpace = 0

    // 线条半径
    var radius = 0

    var size = 0

    // 是否被选中
    var isSelected = false

    // 是否是会员元素
    var isPro = false

    /**
     * Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
     * true.
     */
    constructor(parcel: Parcel) : this() {
        resName = parcel.readString()
        color = parcel.readString()
        buriedname = parcel.readString()
        lineStyle = parcel.readInt()
        bodySpace = parcel.readInt()
        dashLine = parcel.readInt()
        dashSpace = parcel.readInt()
        radius = parcel.readInt()
        size = parcel.readInt()
        isSelected = parcel.readByte() != 0.toByte()
        isPro = parcel.readByte() != 0.toByte()
    }

    /**
     * Returns true when resName is null or empty, which is its state on a freshly built item.
     */
    fun isOrigin(): Boolean {
        return resName.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resName)
        parcel.writeString(color)
        parcel.writeString(buriedname)
        parcel.writeInt(lineStyle)
        parcel.writeInt(bodySpace)
        parcel.writeInt(dashLine)
        parcel.writeInt(dashSpace)
        parcel.writeInt(radius)
        parcel.writeInt(size)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isPro) 1 else 0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild items.
     */
    companion object CREATOR : Parcelable.Creator<ContourItem> {
        override fun createFromParcel(parcel: Parcel): ContourItem {
            return ContourItem(parcel)
        }

        override fun newArray(size: Int): Array<ContourItem?> {
            return arrayOfNulls(size)
        }
    }
}
