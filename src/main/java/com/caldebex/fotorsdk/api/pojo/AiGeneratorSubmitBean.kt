/*
 * Carries the settings of one generation request: model, prompt text, template, ratio, channel,
 * image size, tags, style and video quality. It moves between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so adding,
 * removing or reordering a field means changing both together in the same position. The tag list
 * and custom style travel inside the same parcel.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class AiGeneratorSubmitBean : INonProguard, Parcelable {

    var workId: String? = null
    var operatorModelId: String? = null // 模型id
    var operatorModelName: String? = null // 模型name
    var content: String? = null
    var templateId: String? = null
    var whProportion: String? = null
    var useChannel: String? = null
    /**
     * A new instance asks for one picture until a caller changes this.
     */
    var pictureNums = 1
    var userStrength: Float? = null
    var originalImageUrl: String? = null
    var customAppName: String? = null // 图片资产应用名称
    /**
     * Width and height both start at 768 and are sent as given, with no range check.
     */
    var width = 768 // 原图的宽
    var height = 768// 原图的高
    private var goartUseChannelPriority = true // 是否使用画质优先，默认为true
    var whetherDoodling: Boolean = false// 是否是涂鸦绘图，默认否
    var labelList: ArrayList<AiGeneratorSubmitTag>? = null
    var activityType: String? = null // 活动类型
    var directionalTemplate: Boolean? = null
    var styleGroupId: String? = null
    var modelFlag: String? = "" // 自定义模型flag
    var intelligentPrompt = false // 智能提示词开关

    var videoQuality: Int = 0 // 视频质量
    var customizeStyle: CustomStyle? = null // 自定义风格

    constructor()

    constructor(parcel: Parcel) {
        workId = parcel.readString()
        operatorModelId = parcel.readString()
        operatorModelName = parcel.readString()
        content = parcel.readString()
        templateId = parcel.readString()
        whProportion = parcel.readString()
        useChannel = parcel.readString()
        pictureNums = parcel.readInt()
        // Paired with writeValue below, so a null strength comes back as null rather than 0.
        userStrength = parcel.readValue(Float::class.java.classLoader) as? Float
        originalImageUrl = parcel.readString()
        customAppName = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        goartUseChannelPriority = parcel.readByte().toInt() != 0
        whetherDoodling = parcel.readByte().toInt() != 0
        // Restored through readArrayList using the tag class's loader. A null list written by
        // writeList comes back as null.
        @Suppress("UNCHECKED_CAST")
        labelList = parcel.readArrayList(AiGeneratorSubmitTag::class.java.classLoader) as ArrayList<AiGeneratorSubmitTag>?
        activityType = parcel.readString()
        // The write side stores 1 only when directionalTemplate is true, so null and false both
        // come back as false and never as null.
        directionalTemplate = parcel.readByte().toInt() != 0
        styleGroupId = parcel.readString()
        // Can come back null if null was written, even though the field starts as an empty string.
        modelFlag = parcel.readString()
        intelligentPrompt = parcel.readByte().toInt() != 0
        videoQuality = parcel.readInt()
        // A null style written by writeParcelable reads back as null.
        customizeStyle = parcel.readParcelable(CustomStyle::class.java.classLoader)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workId)
        parcel.writeString(operatorModelId)
        parcel.writeString(operatorModelName)
        parcel.writeString(content)
        parcel.writeString(templateId)
        parcel.writeString(whProportion)
        parcel.writeString(useChannel)
        parcel.writeInt(pictureNums)
        parcel.writeValue(userStrength)
        parcel.writeString(originalImageUrl)
        parcel.writeString(customAppName)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeByte(if (goartUseChannelPriority) 1 else 0)
        parcel.writeByte(if (whetherDoodling) 1 else 0)
        parcel.writeList(labelList)
        parcel.writeString(activityType)
        // Collapses the three states of the nullable Boolean into one byte, so null is lost here.
        parcel.writeByte(if (directionalTemplate == true) 1 else 0)
        parcel.writeString(styleGroupId)
        parcel.writeString(modelFlag)
        parcel.writeByte(if (intelligentPrompt) 1 else 0)
        parcel.writeInt(videoQuality)
        parcel.writeParcelable(customizeStyle, flags)
    }

    /**
     * The companion is named CREATOR because the Android Parcelable mechanism looks up a static
     * field with that name.
     */
    companion object CREATOR : Parcelable.Creator<AiGeneratorSubmitBean> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorSubmitBean {
            return AiGeneratorSubmitBean(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorSubmitBean?> {
            return arrayOfNulls(size)
        }
    }
}
