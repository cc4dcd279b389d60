/*
 * Holds one recommended entry and derives most of its feature details from the scheme deep link.
 * The getters for from, cutout type, cutout theme and resource id parse scheme as a Uri and read
 * its authority or query parameters. The last three of these cache a non-empty result in a private
 * field. The cover getters add the static host to relative paths, and mapId maps known schemes to
 * fixed ids through idMap before falling back to uniqId. The Parcel constructor and writeToParcel
 * must keep the same field order, and both copying paths read several values through these
 * getters, so they carry derived values rather than raw ones.
 */
package com.caldebex.fotorsdk.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.api.ApiUrls
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.base.fomediation.utils.INonProguard
import java.util.Locale
import java.util.Objects

/**
 * A multi-item list adapter shows every instance as a single item type, because getItemType always
 * returns 0.
 */
open class MainRecommendData : INonProguard, MultiItemEntity, Parcelable {

    /**
     * 模板ID
     */
    var templateId: String? = ""

    /**
     * 功能id
     */
    var stringId: String? = ""

    /**
     * 背景色
     */
    var bgColor: String? = ""

    /**
     * A stored 0 reads back as 1; any other value, including a negative one, is returned as
     * stored.
     */
    var coverWidth: Int = 1
        get() = if (field == 0) 1 else field

    var prompt: String? = ""

    /**
     * The setter stores into the backing field, but the getter never reads it: each read derives
     * the type from scheme, so values assigned here or read from a Parcel do not change what is
     * returned.
     */
    var from: String? = ""
        get() {
            // 根据 scheme 判断模板类型
            var defType = "colorize"
            // Authority matching runs first; any exception while parsing is logged, and the
            // substring checks below still run.
            try {
                val uri = Uri.parse(scheme)
                val authority = uri.authority
                // The authority comparison is case-sensitive, while subType ignores case; an
                // unknown or missing subType falls through, e.g. subType=text reaches the "text"
                // substring branch.
                if (authority == "pictureTools") {
                    val subType = uri.getQueryParameter("subType")
                    if ("Shape".equals(subType, true)) {
                        return "shape"
                    } else if ("Overlay".equals(subType, true)) {
                        return "overlay"
                    } else if ("Colorize".equals(subType, true)) {
                        return "colorize"
                    } else if ("face_unblur".equals(subType, true)) {
                        return "face_unblur"
                    } else if ("face_unblur".equals(subType, true)) {
                        return "face_unblur"
                    } else if ("ai_background".equals(subType, true)) {
                        return "ai_background"
                    } else if ("photo_enhancer_ai".equals(subType, true)) {
                        return "photo_enhancer_ai"
                    }
                } else if (authority == "AI_Image_From_Image") {
                    return "ai_face"
                } else if (authority == "AI_Image_Generator") {
                    return "ai_generate"
                } else if (authority == "AIFaceSwap") {
                    return "face_swap"
                } else if (authority == "videoRemover") {
                    return "video_eraser"
                } else if (authority == "videoEnhancer") {
                    return "video_enhancer"
                } else if (authority == "textToVideo") {
                    return "ai_text_to_video"
                } else if (authority == "imageToVideo") {
                    return "ai_img_to_video"
                } else if (authority == "AIAvatars") {
                    return "ai_avatars"
                } else if (authority == "beauty" && uri.getQueryParameter("type") == "BEAUTY_CLOTHES_AI") {
                    return "beauty_clothes_ai"
                } else if (authority == "beauty" && uri.getQueryParameter("type") == "BEAUTY_MUSCLE_AI") {
                    return "beauty_muscle_ai"
                }
            } catch (ex: Exception) {
                Log.e(javaClass.javaClass.kotlin.simpleName, "", ex)
            }

            // uri 未匹配，继续用旧方案判断
            if (scheme?.contains("fotor://design/size/list?templateId=3c6aa76d-a61e-43e3-9389-e3b23288ac69", true) == true) {
                defType = "instagram_story"
            } else if (scheme?.contains("beauty", true) == true) {
                defType = "beauty"
            } else if (scheme?.contains("fotor://design/size/list?templateId=108bc317-044c-4089-93be-4e93c7d26897", true) == true) {
                defType = "poster"
            } else if (scheme?.contains("enhance", true) == true) {
                defType = "enhance"
            } else if (scheme?.contains("text", true) == true) {
                defType = "text"
            } else if (scheme?.contains("hsl", true) == true) {
                defType = "hsl"
            } else if (scheme?.contains("filter", true) == true) {
                defType = "filter"
            } else if (scheme?.contains("goArtFx", true) == true) {
                // Some branches return directly; the others set defType and reach the final
                // return.
                return "ai_art_effects"
            } else if (scheme?.contains("splicing", true) == true) {
                return "stitching"
            } else if (scheme?.contains("segmentation", true) == true) {
                return "split"
            } else if (scheme?.contains("Colorize", true) == true) {
                defType = "colorize"
            } else if (scheme?.contains("TiltShift", true) == true) {
                defType = "tiltshift"
            } else if (scheme?.contains("ObjectRemover", true) == true) {
                defType = "magic_remove"
            } else if (scheme?.contains("batchSuperResolution", true) == true) {
                return "batch_upscaler"
            } else if (scheme?.contains("batchBackgroundRemover", true) == true) {
                return "batch_bg_remover"
            } else if (!scheme.isNullOrEmpty()) {
                defType = Uri.parse(scheme).getQueryParameter("theme") ?: ""
                if (defType.equals("double_exposure", ignoreCase = false) && "2354" == Uri.parse(
                        scheme
                    ).getQueryParameter("packageId")
                ) {
                    defType = "creative_style"
                }
                return defType
            } else {
                return ""
            }
            return defType
        }


    @JvmField
    var function: MainRecommendFunc? = null

    @JvmField
    var text: MainRecommendText? = null

    /**
     * Keys are lowercase because mapId lowercases the scheme before lookup.
     */
    var idMap = ArrayMap<String, Int>()

    var id = 0
    var tid: String? = null
    var entrance: String? = null

    @JvmField
    var abType: List<String?>? = null


    var scheme: String? = null
    var isPro = 0

    var isHot = 0

    var coverHeight = 0

    /**
     * Null and values starting with "http" are kept. Any other value is prefixed with the static host, e.g.
     * "/a.jpg" -> host + "/a.jpg".
     */
    var cover: String? = null
        get() = if (field == null || field?.startsWith("http") == true) field else ApiUrls.getStaticHost() + field

    var comparisonCover: String? = null
        get() = if (field?.startsWith("http") == true) field else if (!field.isNullOrEmpty()) ApiUrls.getStaticHost() + field else ""

    /**
     * Cache for getCutoutType; the copy constructor and the Parcel code use this field directly,
     * bypassing the getter.
     */
    private var cutoutType: String? = null

    /**
     * Parses the type query parameter only while the cache is null or empty, so once a non-empty
     * value is cached it stays even if scheme changes; a parse failure is printed and leaves the
     * cache as it was.
     */
    fun getCutoutType(): String? {
        if (TextUtils.isEmpty(cutoutType)) {
            try {
                cutoutType = Uri.parse(scheme).getQueryParameter("type")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cutoutType
    }

    private var cutoutTheme: String? = null

    /**
     * Caches the theme query parameter the same way getCutoutType caches type.
     */
    fun getCutoutTheme(): String? {
        if (TextUtils.isEmpty(cutoutTheme)) {
            try {
                cutoutTheme = Uri.parse(scheme).getQueryParameter("theme")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cutoutTheme
    }

    private var resource_id: String? = null

    /**
     * Falls back to the packageId query parameter of scheme when the stored value is null or
     * empty, then caches it; setting "" brings back the scheme-derived value on the next read.
     */
    var resourceId: String?
        get() {
            if (TextUtils.isEmpty(resource_id)) {
                try {
                    resource_id = Uri.parse(scheme).getQueryParameter("packageId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return resource_id
        }
        set(value) {
            resource_id = value
        }

    /**
     * 功能订阅页面展示开关
     */
    var functionSubscriptionPageSwitch = 0

    /**
     * 是否有新内容, 0-无 1-有
     */
    var hasNew = 0

    var video: String? = null

    /**
     * These feature ids are idMap values, and mapId returns them as strings.
     */
    companion object {
        const val ID_ENHANCE: Int = 1
        const val ID_TEXT: Int = 2
        const val ID_LONG_PIC: Int = 3
        const val ID_FOCUS: Int = 4
        const val ID_HSL: Int = 5
        const val ID_INSTAGRAM: Int = 6
        const val ID_DESIGN_COLLAGE: Int = 7
        const val ID_SEGMENT: Int = 8
        const val ID_FILTER = 9
        const val ID_GO_ART = 10

        @JvmField
        val CREATOR: Parcelable.Creator<MainRecommendData> = object : Parcelable.Creator<MainRecommendData> {
            override fun createFromParcel(parcel: Parcel): MainRecommendData {
                return MainRecommendData(parcel)
            }

            override fun newArray(size: Int): Array<MainRecommendData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Property initializers and this block run before every secondary constructor body, so each
     * construction path gets the same map.
     */
    init {
        idMap.put("fotor://splicing", ID_LONG_PIC)
        idMap.put("fotor://segmentation", 1)
        idMap.put("fotor://picturetools?type=editor&subtype=text", ID_TEXT)
        idMap.put("fotor://picturetools?type=editor&subtype=tiltshift", ID_FOCUS)
        idMap.put("fotor://picturetools?type=editor&subtype=advanceadjust&subdetailtype=hsl", 5)
        idMap.put("fotor://segmentation", ID_SEGMENT)
        idMap.put("fotor://picturetools?type=editor&subtype=tonyenhance", 9)
        idMap.put("fotor://goartfx", 10)
    }

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field needs
     * the same change in both places.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        tid = parcel.readString()
        entrance = parcel.readString()
        abType = parcel.createStringArrayList()
        scheme = parcel.readString()
        isPro = parcel.readInt()
        isHot = parcel.readInt()
        coverWidth = parcel.readInt()
        coverHeight = parcel.readInt()
        // The value arrives as the writer's getter returned it, so a relative path has already
        // been host-prefixed.
        cover = parcel.readString()
        comparisonCover = parcel.readString()
        function = parcel.readParcelable<MainRecommendFunc?>(
            MainRecommendFunc::class.java.classLoader
        )
        text = parcel.readParcelable<MainRecommendText?>(MainRecommendText::class.java.classLoader)
        cutoutType = parcel.readString()
        cutoutTheme = parcel.readString()
        resource_id = parcel.readString()
        prompt = parcel.readString()
        from = parcel.readString()
        templateId = parcel.readString()
        functionSubscriptionPageSwitch = parcel.readInt()
        hasNew = parcel.readInt()
        video = parcel.readString()
    }

    /**
     * Reads cover, comparisonCover, coverWidth and from through the source's getters, so the copy
     * holds derived values; abType, function and text are shared references, and idMap is rebuilt
     * by init.
     */
    constructor(data: MainRecommendData) {
        this.id = data.id
        this.tid = data.tid
        this.entrance = data.entrance
        this.abType = data.abType
        this.scheme = data.scheme
        this.isPro = data.isPro
        this.isHot = data.isHot
        this.coverWidth = data.coverWidth
        this.coverHeight = data.coverHeight
        this.cover = data.cover
        this.comparisonCover = data.comparisonCover
        this.function = data.function
        this.text = data.text
        this.cutoutType = data.cutoutType
        this.cutoutTheme = data.cutoutTheme
        this.resource_id = data.resource_id
        this.prompt = data.prompt
        this.from = data.from
        this.templateId = data.templateId
        functionSubscriptionPageSwitch = data.functionSubscriptionPageSwitch
        this.hasNew = data.hasNew
        this.video = data.video
    }

    override fun getItemType(): Int {
        return 0
    }

    fun hasRecommendGuide(): Boolean {
        return function?.hasRecommendGuide() ?: false
    }

    /**
     * Requires text to be set; a null text throws NullPointerException at the !! operator.
     */
    val name: String
        get() {
            return text!!.entranceName
        }

    override fun toString(): String {
        return "MainRecommendData(id=$id, " +
                "entrance=$entrance, " +
                "abType=$abType, " +
                "scheme=$scheme, " +
                "isPro=$isPro, " +
                "isHot=$isHot, " +
                "function=$function, " +
                "text=$text, " +
                "cutoutType=$cutoutType, " +
                "cutoutTheme=$cutoutTheme, " +
                "resource_id=$resource_id, " +
                "idMap=$idMap)"
    }

    /**
     * Needs the same runtime class and an equal id and ignores every other field, so two entries
     * that both have id 0 compare equal; hashCode hashes id alone to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        val data = other as MainRecommendData
        return id == data.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    val mapId: String
        get() {
            val id = scheme?.let { idMap.get(it.lowercase(Locale.getDefault())) }
            return id?.toString() ?: uniqId
        }

    /**
     * Non-null form of cover after host prefixing; null becomes "".
     */
    val completeCover: String
        get() {
            return cover ?: ""
        }

    val completeCompareCover: String
        get() {
            return comparisonCover ?: ""
        }

    /**
     * Only the value 1 counts here and in the hot and new checks; any other value reads as false.
     */
    val isProFeature: Boolean
        get() {
            return isPro == 1
        }

    val isHotFeature: Boolean
        get() {
            return isHot == 1
        }

    val isNewItem: Boolean
        get() = hasNew == 1

    /**
     * 是否跳购买页
     * @return true 跳转到购买页
     */
    fun goSubscribePage(): Boolean {
        // 仅对非pro用户有效
        return functionSubscriptionPageSwitch > 0
                && !SubscriptionManager.getInstance().isProUser()
    }

    /**
     * A positive id wins; otherwise templateId is used, e.g. id 0 with templateId "abc" gives
     * "abc", and a null templateId gives "".
     */
    val uniqId: String
        get() = if (id > 0) id.toString() else (templateId ?: "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes coverWidth, cover, comparisonCover and from through their getters, so derived values
     * are stored; the order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(tid)
        dest.writeString(entrance)
        dest.writeStringList(abType)
        dest.writeString(scheme)
        dest.writeInt(isPro)
        dest.writeInt(isHot)
        dest.writeInt(coverWidth)
        dest.writeInt(coverHeight)
        dest.writeString(cover)
        dest.writeString(comparisonCover)
        dest.writeParcelable(function, flags)
        dest.writeParcelable(text, flags)
        dest.writeString(cutoutType)
        dest.writeString(cutoutTheme)
        dest.writeString(resource_id)
        dest.writeString(prompt)
        dest.writeString(from)
        dest.writeString(templateId)
        dest.writeInt(functionSubscriptionPageSwitch)
        dest.writeInt(hasNew)
        dest.writeString(video)
    }


}
