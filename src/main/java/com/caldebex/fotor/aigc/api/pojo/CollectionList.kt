/*
 * Describes one collection entry, which can travel as Serializable or as Parcelable. writeToParcel
 * and Creator.createFromParcel must stay in step: four strings, then the list, then previewFile.
 * If one moves a field without the other, every later read shifts.
 */
package com.caldebex.fotor.aigc.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class CollectionList(
    val itemId: String?,
    val collectionCoverImg: String?,
    val collectionDetailCoverImg: String?,
    val contractAddress: String?,
    val collectionDetailImgs: List<CollectionDetailImgs>?,
    val previewFile: String?,
) : java.io.Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(collectionCoverImg)
        out.writeString(collectionDetailCoverImg)
        out.writeString(contractAddress)
        // A 0 flag marks a null list. A 1 flag is followed by the size and each image as a
        // Serializable, so two images write 1, 2, then two objects.
        if (collectionDetailImgs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(collectionDetailImgs.size)
            for (item in collectionDetailImgs) {
                out.writeSerializable(item)
            }
        }
        out.writeString(previewFile)
    }
    class Creator : Parcelable.Creator<CollectionList> {
        override fun createFromParcel(parcel: Parcel): CollectionList {
            val itemId = parcel.readString()
            val collectionCoverImg = parcel.readString()
            val collectionDetailCoverImg = parcel.readString()
            val contractAddress = parcel.readString()
            // A 0 flag restores null, not an empty list, so null and empty stay distinct.
            val collectionDetailImgs = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val data: ArrayList<CollectionDetailImgs> = ArrayList(length)
                for (i in 0 until length) {
                    // The cast relies on writeToParcel having stored CollectionDetailImgs objects
                    // here.
                    data.add(parcel.readSerializable() as CollectionDetailImgs)
                }
                data
            }
            val previewFile = parcel.readString()
            return CollectionList(
                itemId,
                collectionCoverImg,
                collectionDetailCoverImg,
                contractAddress,
                collectionDetailImgs,
                previewFile
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<CollectionList>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionList> = Creator()
    }
}
