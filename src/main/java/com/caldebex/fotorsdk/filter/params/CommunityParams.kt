/*
 * Holds the parameters for posting an edit to the community, on top of BaseParams, and travels
 * between Android components as a Parcel. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, after the BaseParams part. enableCommunityPost and genFeatureName
 * both switch on paramType. The first accepts sixteen types, and the second maps each of them to a
 * feature string from the companion, with PHOTO_ENHANCER_AI split by isUpscale. The companion also
 * serves as the Parcelable CREATOR and holds enableType, the seventeen strings genFeatureName can
 * return.
 */
package com.caldebex.fotorsdk.filter.params

import android.os.Parcel
import android.os.Parcelable

open class CommunityParams : BaseParams, Parcelable {
    var version: String? = null
    var prompts: String? = null
    var temp: String? = null
    var color: String? = null
    /**
     * Nullable, so it is sent with writeValue and readValue instead of a plain float.
     */
    var strength: Float? = null
    var gear: String? = null
    var isUpscale: Boolean = false

    /**
     * Creates parameters for a type; every own field starts as null or false until set.
     */
    constructor(type: ParamsType?) : super(type)

    constructor(parcel: Parcel) : super(parcel) {
        version = parcel.readString()
        prompts = parcel.readString()
        temp = parcel.readString()
        color = parcel.readString()
        // readValue pairs with writeValue so a null strength comes back as null; the as? cast also
        // gives null for any value that is not a Float.
        strength = parcel.readValue(Float::class.java.classLoader) as? Float
        gear = parcel.readString()
        // Byte 0 reads as false and any other byte as true, matching the 1 or 0 that writeToParcel
        // writes.
        isUpscale = parcel.readByte() != 0.toByte()
    }

    /**
     * 当前对象是否支持社区上传
     */
    fun enableCommunityPost(): Boolean {
        // Any other type, or a null paramType, gives false; every type accepted here has its own
        // non-empty name in genFeatureName.
        return paramType == ParamsType.OBJECT_REMOVE ||
                paramType == ParamsType.AIEXTENDER ||
                paramType == ParamsType.AI_FILL ||
                paramType == ParamsType.BG_REMOVE ||
                paramType == ParamsType.FACE_UNBLUR ||
                paramType == ParamsType.GOART ||
                paramType == ParamsType.PHOTO_ENHANCER_AI ||
                paramType == ParamsType.BEAUTY_AI ||
                paramType == ParamsType.OLD_PHOTO_RESTORER ||
                paramType == ParamsType.COLORIZE ||
                paramType == ParamsType.BACKGROUND_BLUR ||
                paramType == ParamsType.AI_BACKGROUND ||
                paramType == ParamsType.BEAUTY_MOUTH_AI ||
                paramType == ParamsType.AI_BEAUTY_MAKEUP ||
                paramType == ParamsType.BEAUTY_EYES_AI ||
                paramType == ParamsType.BEAUTY_HAIR_AI
    }

    /**
     * Unlisted or null types give an empty string. Example: PHOTO_ENHANCER_AI gives "upscaler"
     * when isUpscale is true and "enhance" when it is false.
     */
    fun genFeatureName(): String {
        return when (paramType) {
            ParamsType.OBJECT_REMOVE -> magic_eraser
            ParamsType.AIEXTENDER -> expand
            ParamsType.AI_FILL -> replace
            ParamsType.BG_REMOVE -> bg_remover
            ParamsType.FACE_UNBLUR -> unblur
            ParamsType.GOART -> {
                ai_art_effects
            }

            ParamsType.PHOTO_ENHANCER_AI -> {
                if (isUpscale) upscaler else enhance
            }

            ParamsType.BEAUTY_AI -> skin_retouch
            ParamsType.OLD_PHOTO_RESTORER -> old_photo_restorer
            ParamsType.COLORIZE -> colorize

            ParamsType.BACKGROUND_BLUR -> blur_bg
            ParamsType.AI_BACKGROUND -> ai_bg
            ParamsType.BEAUTY_MOUTH_AI -> smile
            ParamsType.AI_BEAUTY_MAKEUP -> makeup
            ParamsType.BEAUTY_EYES_AI -> open_eyes
            ParamsType.BEAUTY_HAIR_AI -> hairstyle
            else -> ""
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout: BaseParams first, then version, prompts, temp, color,
     * strength, gear and isUpscale. The Parcel constructor reads them back in exactly this order,
     * so a new field must take the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(version)
        parcel.writeString(prompts)
        parcel.writeString(temp)
        parcel.writeString(color)
        parcel.writeValue(strength)
        parcel.writeString(gear)
        parcel.writeByte((if (isUpscale) 1 else 0).toByte())
    }

    /**
     * The name CREATOR lets Android find the Parcelable creator; the constants beside it are the
     * feature names and version tags.
     */
    companion object CREATOR : Parcelable.Creator<CommunityParams> {
        const val expand = "expand"//扩图
        const val unblur = "unblur"//人脸修复
        const val replace = "replace"//AI填充
        const val bg_remover = "bg_remover"//移除背景
        const val enhance = "enhance"//高清优化
        const val magic_eraser = "magic_eraser"//消除笔/魔法消除
        const val ai_art_effects = "ai_art_effects"//幻想魔法/幻想艺术
        const val skin_retouch = "skin_retouch"//美颜大片/AI智能美肤
        const val old_photo_restorer = "old_photo_restorer"//老照片修复
        const val colorize = "colorize"//黑白上色

        const val ai_bg = "ai_bg"//一键换背景
        const val blur_bg = "blur_bg"//模糊背景/背景虚化
        const val smile = "smile"//微笑
        const val makeup = "makeup"//AI美妆
        const val open_eyes = "open_eyes"//睁眼
        const val hairstyle = "hairstyle"//发型

        const val upscaler = "upscaler"//分辨率提升

        const val support_not = "support_not"
        const val version_v1 = "v1"
        const val version_v2 = "v2"

        override fun createFromParcel(parcel: Parcel): CommunityParams {
            return CommunityParams(parcel)
        }

        override fun newArray(size: Int): Array<CommunityParams?> {
            return arrayOfNulls(size)
        }

        /**
         * Every non-empty value genFeatureName can return, 17 in all, including both enhance and
         * upscaler for PHOTO_ENHANCER_AI.
         */
        val enableType: List<String> = listOf(expand,
                unblur,
                replace,
                bg_remover,
                magic_eraser,
                ai_art_effects,
                enhance,
                upscaler,
                skin_retouch,
                old_photo_restorer,
                colorize,
                blur_bg,
                ai_bg,
                smile,
                makeup,
                open_eyes,
                hairstyle
        )
    }
}
