/*
 * Holds one selectable generator style or template entry that is passed between Android components
 * as a Parcelable. The id getter turns the server value "-2" into "random", and equality, the
 * parceled id and the isRandom, isUndefined and isCustomize checks all see that result. The other
 * flags come from activity_type, activitySubtypeId, viduModelParams and the tag strings in
 * newTagList.
 */
package com.caldebex.fotorsdk.api.pojo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

open class AiGeneratorToolType() : Parcelable, INonProguard {
    val EMPTY_ID = "0"

    // 默认风格，后台给的是-2
    val DEFAULT_ID = "random"

    val CUSTOMIZE_ID = "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9"

    var id: String? = null
        get() {
            // The getter runs on every read, so a stored "-2" is never seen outside the class, and
            // writeToParcel writes "random" in its place.
            if (field == "-2") return "random"
            return field
        }
    var title: String? = null
    var imageUrl: String? = null

    var isSelected: Boolean = false

    var userStrength: Float? = null
    var type: String? = null
    var content: String? = null
    /** 模版id */
    var activity_type: String? = null
    var styleGroupId: String? = null
    var activitySubtypeId: String? = null
    var styleList: List<ActivityStyleList>? = null
    var operatorModel: OperatorModel? = null
    var i18nAttr: List<I18nAttr>? = null
    var newTagList: List<String>? = null

    /** true为占位 */
    var isPlaceHolder: Boolean = false
    var isReadNew = false

    companion object CREATOR : Parcelable.Creator<AiGeneratorToolType> {
        /** 热点模版 */
        const val TYPE_ACTIVITY_HALLOWEEN_2023 = "halloween2023"
        override fun createFromParcel(parcel: Parcel): AiGeneratorToolType {
            return AiGeneratorToolType(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorToolType?> {
            return arrayOfNulls(size)
        }
    }

    /** 模型参数 */
    var aiModelParams: AiModelParams? = null

    var viduModelParams: ViduModelParams? = null

    /**
     * Only the exact id "0" counts as undefined; a null or empty id is caught by isImage2VideoNone
     * instead.
     */
    val isUndefined: Boolean
        get() = EMPTY_ID == id

    /** 是否时第一个空状态占位符 */
    val isImage2VideoNone: Boolean
        get() = id.isNullOrEmpty()

    val isRandom: Boolean
        get() = DEFAULT_ID == id

    val isCustomize: Boolean
        get() = CUSTOMIZE_ID == id

    /** 是否为热点模板 */
    val isActivity: Boolean
        get() = !activity_type.isNullOrEmpty()

    /**
     * True for any GeneratorCustomType instance, or for a plain item whose type is "customize";
     * getStyleCoverUrl branches on this.
     */
    val isCustomStyle: Boolean
        get() = this is GeneratorCustomType || type == "customize"

    val isDirectionalTemplate: Boolean
        get() = !activitySubtypeId.isNullOrEmpty()

    val isHug: Boolean
        get() = viduModelParams?.sceneObj?.isHug == true
    val isKiss: Boolean
        get() = viduModelParams?.sceneObj?.isKiss == true
    fun hugOrKiss(): Boolean = isHug || isKiss

    /** 是否带 sdxl 标签 */
    val isSDXLTag: Boolean
        get() = newTagList?.contains("sdxl") == true

    val isPro: Boolean
        get() = newTagList?.contains("pro") == true
    val isNewTag: Boolean
        get() = newTagList?.contains("new") == true
    /** 是否服务端下发的是new, 并且客户端没有学习过这个 new*/
    val isShowNew: Boolean
        get() = !isReadNew && isNewTag
    val isHot: Boolean
        get() = newTagList?.contains("hot") == true

    constructor(
        id: String?,
        t: String,
        img: String,
        isSelected: Boolean,
        userStrength: Float? = null
    ) : this() {
        this.id = id
        this.title = t
        this.imageUrl = img
        this.isSelected = isSelected
        this.userStrength = userStrength
    }

    constructor(isPlaceHolder: Boolean) : this() {
        this.isPlaceHolder = isPlaceHolder
    }

    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        imageUrl = parcel.readString()
        isSelected = parcel.readByte().toInt() != 0
        // writeValue and readValue keep a null strength as null, which a plain float could not
        // hold.
        userStrength = parcel.readValue(Float::class.java.classLoader) as? Float
        activity_type = parcel.readString()
        styleGroupId = parcel.readString()
        activitySubtypeId = parcel.readString()
        // Lists must be read in the same order writeToParcel writes them, and each list is copied
        // into a read-only List.
        val styleItems = ArrayList<ActivityStyleList>()
        parcel.readTypedList(styleItems, ActivityStyleList.CREATOR)
        styleList = styleItems.toList()
        operatorModel = parcel.readParcelable(OperatorModel::class.java.classLoader)
        val i18nItems = ArrayList<I18nAttr>()
        parcel.readTypedList(i18nItems, I18nAttr.CREATOR)
        i18nAttr = i18nItems.toList()
        val tags = ArrayList<String>()
        parcel.readStringList(tags)
        newTagList = tags
    }

    /**
     * The default is 0; subclasses can override it.
     */
    open val itemType: Int
        get() = 0

    /**
     * Non-custom styles get an empty string, not null. For a GeneratorCustomType, an empty or null
     * coverUrl falls back to imageUrl, and a plain "customize" item always returns imageUrl.
     */
    fun getStyleCoverUrl(): String? {
        return if (isCustomStyle) {
            ((this as? GeneratorCustomType)?.coverUrl?.ifEmpty { imageUrl }) ?: imageUrl
        } else {
            ""
        }
    }



    /**
     * Checks run in this order: title for a null or empty id, then the custom type's name, then
     * the localized title from i18nAttr, which falls back to title when the lookup returns null.
     */
    fun getTypeName(): String? {
        if (isImage2VideoNone) return title
        if (this is GeneratorCustomType) {
            return this.name
        } else if (i18nAttr != null) {
            return i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nTitle(it) } ?: title
        }
        return title
    }

    /**
     * type, content, isPlaceHolder, isReadNew, aiModelParams and viduModelParams are not written,
     * so an instance rebuilt from the parcel has them at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeValue(userStrength)
        parcel.writeString(activity_type)
        parcel.writeString(styleGroupId)
        parcel.writeString(activitySubtypeId)
        parcel.writeTypedList(styleList)
        parcel.writeParcelable(operatorModel, flags)
        parcel.writeTypedList(i18nAttr)
        parcel.writeStringList(newTagList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id is compared, so two null ids are equal and a stored "-2" equals "random"; hashCode
     * is based on the same id.
     */
    override fun equals(other: Any?): Boolean {
        return other is AiGeneratorToolType && this.id == other.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


}
