/*
 * Parcelable text-to-image style entry: writeToParcel writes four strings then the style list, and
 * the Parcel constructor reads them back in that same order, reached through CREATOR.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

class AIText2ImgStyleResp(): Parcelable {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var styleList: List<AiGeneratorToolType>? = listOf<AiGeneratorToolType>()

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
        imageUrl = parcel.readString()
        // A null list written by writeTypedList reads back as null here rather than as an empty
        // list.
        styleList = parcel.createTypedArrayList(AiGeneratorToolType.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(imageUrl)
        // 使用 writeTypedList 写入列表
        parcel.writeTypedList(styleList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIText2ImgStyleResp> {
        override fun createFromParcel(parcel: Parcel): AIText2ImgStyleResp {
            return AIText2ImgStyleResp(parcel)
        }

        override fun newArray(size: Int): Array<AIText2ImgStyleResp?> {
            return arrayOfNulls(size)
        }
    }
}
