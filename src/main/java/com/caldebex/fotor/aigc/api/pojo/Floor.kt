/*
 * Holds one home-feed "floor" for a multi-type list adapter and turns its type strings into
 * view-type and size-type constants. getItemType chooses the adapter row layout. getSizeType, with
 * isVertical built on it, picks a size class from type and the nested FloorSize.
 * computeCoverHeight scales a "width*height" cover string to the screen width. Parceling is
 * hand-written: writeToParcel and CREATOR must handle the same fields in the same order, and the
 * nullable list and effectRecommendWrap each carry a 0/1 presence flag.
 */
package com.caldebex.fotor.aigc.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.base.fomediation.utils.INonProguard

data class Floor(
    var floorType: String?,
    var id: String?,
    var list: List<MainRecommendData>?,
    var title: String?,
    var type: String?,
    var cover:String?,
    var desc: String?,
    var coverSize: String?,
    var floorSize: FloorSize,
    var titleDisplayStyle:Int = 0,
    var effectRecommendWrap: MainViewModel.EffectRecommendWrap?,
    var videoLoaded:Boolean
):INonProguard , MultiItemEntity,Parcelable{
    /**
     * Values 0 to 8 below are the view types returned by getItemType; floor_type_ad is reached
     * only through floorType "advertisement", not through type.
     */
    companion object{

        const val floor_type_ad = 8

        const val floor_type_aitools = 7

        const val floor_type_avatar = 4

        //自定义类型
        const val floor_type_custom = 0

        const val floor_type_cutout = 1

        const val floor_type_featured_filters = 6

        const val floor_type_featured_templates = 5

        const val floor_type_recommend = 3

        const val floor_type_resource = 2

        /**
         * Size types returned by getSizeType; size_type_avatar and size_type_filter equal
         * size_type_100, and size_type_template equals size_type_150, so callers cannot tell them
         * apart by value alone.
         */
        const val size_type_100 = 1
        const val size_type_150 = 2
        const val size_type_160 = 3

        const val size_type_custom = 4
        const val size_type_306_432 = 5
        const val size_type_292_164 = 6
        const val size_type_165 = 7

        const val size_type_avatar = 1
        const val size_type_filter = 1
        const val size_type_template = 2
        const val type_avatar = "avatar"
        const val type_featured_filters = "featured_filters"
        const val type_template = "featured_templates"


        @JvmField
        val CREATOR: Parcelable.Creator<Floor> = object : Parcelable.Creator<Floor> {
            // Reads fields in exactly the order writeToParcel writes them; any reordering or added
            // field must change both together.
            override fun createFromParcel(parcel: Parcel): Floor {
                val floorType = parcel.readString()
                val id = parcel.readString()

                // A flag of 0 restores a null list; otherwise a length follows, then that many
                // parcelables, e.g. a two-item list reads as 1, 2, item, item.
                val recommendDataList = parcel.readInt().let { hasList ->
                    if (hasList == 0) return@let null
                    parcel.readInt()
                        .let { len ->
                            return@let ArrayList<MainRecommendData>(len).apply {
                                repeat(len) { add(parcel.readParcelable(Floor::class.java.classLoader)) }
                            }
                        }
                }

                val title = parcel.readString()
                val type = parcel.readString()
                val cover = parcel.readString()
                val desc = parcel.readString()
                val coverSize = parcel.readString()
                // floorSize is non-null, so it is read inline with no presence flag.
                val floorSize = FloorSize.CREATOR.createFromParcel(parcel)
                val titleDisplayStyle = parcel.readInt()
                val effectRecommendWrap = parcel.readInt().let { value ->
                    if (value == 0) return@let null
                    MainViewModel.EffectRecommendWrap.CREATOR.createFromParcel(parcel)
                }

                // The boolean travels as an int, and any non-zero value reads back as true.
                val videoLoaded = parcel.readInt() != 0

                return Floor(floorType, id, recommendDataList, title, type, cover, desc, coverSize, floorSize, titleDisplayStyle, effectRecommendWrap, videoLoaded)
            }

            override fun newArray(size: Int): Array<Floor?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns the cover height in pixels at full screen width, e.g. coverSize "750*1000" on a
     * 1080-wide screen gives 1080*1000/750 = 1440; null, a string without exactly two parts, or an
     * unparsable width gives 0.
     */
    fun computeCoverHeight():Int{
        coverSize?.apply {
            val split = split("*")
            if(split.size != 2){
                // Leaves only the apply block, so control falls through to the final return 0.
                return@apply
            }
            val width = split[0].toIntOrNull()?:0
            val height = split[1].toIntOrNull()?:1

            // Multiplying before dividing keeps integer precision, and the zero check avoids
            // division by zero when the width is missing or unparsable.
            val realHeight = if (width == 0) 0 else ScreenUtils.getScreenWidth() * height / width

            LogUtils.d("computeCoverHeight() called width size=$split width=$width height=$height realHeight=$realHeight")

            return realHeight
        }

        return 0
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Floor) return false

        if (floorType != other.floorType) return false
        if (id != other.id) return false
        if (list != other.list) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (cover != other.cover) return false
        if (desc != other.desc) return false
        if (coverSize != other.coverSize) return false
        if (floorSize != other.floorSize) return false
        if (titleDisplayStyle != other.titleDisplayStyle) return false
        if (effectRecommendWrap != other.effectRecommendWrap) return false
        if(videoLoaded != other.videoLoaded) return false

        return true
    }

    /**
     * Checks type before floorType, so a "material" floor marked "advertisement" still maps to
     * floor_type_resource; unlisted types such as "ai_generate" or "search_tools" fall to
     * floor_type_custom.
     */
    override fun getItemType(): Int {
        when(type){
            "material" -> return floor_type_resource
            "cutout" -> return floor_type_cutout
            "avatar" -> return floor_type_avatar
            "featured_templates" -> return floor_type_featured_templates
            "featured_filters" -> return floor_type_featured_filters
            "recommend" -> return floor_type_recommend
            "aitool" -> return floor_type_aitools
            else -> return if(floorType == "advertisement") floor_type_ad else floor_type_custom
        }
    }

    /**
     * For types other than avatar, filters and templates, substring checks run in order and the
     * first match wins, e.g. "size1000" matches "size100"; a null floorSize.sizeType throws here
     * because of the non-null assertions.
     */
    fun getSizeType():Int{
        LogUtils.d("getSizeType() called type=${type}")
        return when(type){
            type_avatar -> size_type_avatar
            type_featured_filters -> size_type_filter
            type_template -> size_type_template
            else -> {
                if(floorSize.sizeType!!.contains("size100")) size_type_100
                else if(floorSize.sizeType!!.contains("size150")) size_type_150
                else if(floorSize.sizeType!!.contains("size160")) size_type_160
                else if(floorSize.sizeType!!.contains("size292")) size_type_292_164
                else if(floorSize.sizeType!!.contains("size165")) size_type_165
                else {
                    // The exact 306x432 match is checked only after all substring checks fail; any
                    // other size becomes size_type_custom.
                    if(floorSize.width == 306 && floorSize.height == 432) size_type_306_432
                    else size_type_custom
                }
            }
        }
    }

    /**
     * Stops at the first item with a non-empty video; a null or empty list gives false.
     */
    fun hasVideo():Boolean{
        return list?.run {
            for(item in this){
                if (item.video?.isNotEmpty() == true) return true
            }

            return@run false
        }?:false
    }

    fun isAdFloor(): Boolean{
        return "advertisement" == floorType
    }

    fun isAigcFloor(): Boolean{
        return "ai_generate" == type
    }

    fun isAvatar():Boolean{
        return "avatar" == type
    }

    fun isCutout():Boolean{
        return "cutout" == type
    }

    fun isDesignType():Boolean{
        return "design" == floorType
    }

    fun isEffect():Boolean{
        return "featured_filters" == type
    }


    fun isRecommend():Boolean{
        return "recommend" == type
    }


    fun isRes():Boolean{
        return "material" == type
    }

    fun isSearchFloor():Boolean{
        return "search_tools" == type
    }

    fun isTempletes(): Boolean{
        return "featured_templates" == type
    }

    /**
     * True only when type is not avatar, filters or templates and sizeType contains "size165" but
     * none of the substrings tested before it.
     */
    fun isVertical(): Boolean{
        return size_type_165 == getSizeType()
    }


    /**
     * Uses the same fields as equals, with nulls counted as 0, so equal floors hash alike.
     */
    override fun hashCode(): Int {
        var result = floorType?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode()?:0)
        result = 31 * result + (desc?.hashCode()?:0)
        result = 31 * result + (coverSize?.hashCode()?:0)
        result = 31 * result + floorSize.hashCode()
        result = 31 * result + titleDisplayStyle.hashCode()
        result = 31 * result + (effectRecommendWrap?.hashCode()?:0)
        result = 31 * result + videoLoaded.hashCode()
        return result
    }


    /**
     * Shows only floorType and title, so two unequal floors can print identically.
     */
    override fun toString(): String {
        return "Floor(floorType=$floorType, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(floorType)
            writeString(id)

            // Writes 0 for a null list; otherwise writes 1, the size, then each element, matching
            // the reads in CREATOR.
            list.let { self ->
                if (self == null) return@let writeInt(0)
                writeInt(1)
                writeInt(self.size)
                self.forEach { writeParcelable(it, flags) }
            }

            writeString(title)
            writeString(type)
            writeString(cover)
            writeString(desc)
            writeString(coverSize)
            // Delegates to FloorSize with no presence flag, matching FloorSize.CREATOR in
            // createFromParcel.
            floorSize.writeToParcel(dest, flags)
            writeInt(titleDisplayStyle)

            // Writes the same 0/1 flag that createFromParcel checks before rebuilding the wrap.
            effectRecommendWrap.let { self ->
                if (self == null) return@let writeInt(0)
                writeInt(1)
                self.writeToParcel(dest, flags)
            }
            writeInt(if(videoLoaded) 1 else 0)
        }
    }

}
