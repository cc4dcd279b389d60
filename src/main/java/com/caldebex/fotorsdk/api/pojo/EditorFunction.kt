/*
 * Turns feature key strings such as "enhance" or "bg_remover" into a localized display name and
 * two sets of drawable resource ids, and carries optional parameters for one editor function as a
 * Parcelable value. The three lookup methods read none of the instance's fields; each switches on
 * the key alone. The keys "enhance" and "upscaler" resolve to the same name and the same icons. A
 * key no branch matches gets a fallback: an empty or "unsupported" name, or a "new version"
 * drawable.
 */
package com.caldebex.fotorsdk.api.pojo

import android.content.Context
import android.os.Parcelable
import com.caldebex.fotorsdk.R as SDKR
import kotlinx.parcelize.Parcelize
import org.chromium.net.gJ.ApXfzdyuWF

/**
 * Parcelize generates the parcel code from the constructor properties only, so a property declared
 * in the class body would not survive parceling.
 */
@Parcelize
data class EditorFunction(
        val temp: String? = null,
        val version: String? = null,
        val color: String? = null,
        val prompts: String? = null,
        var strength: Float? = null,
        var gear: String? = null
) : Parcelable {
    /**
     * Only keys that match no branch are affected by isUnsupport: for "foo", false returns "" and
     * true returns the remix_editor_unsupport string.
     */
    fun getNameByKey(key: String, context: Context, isUnsupport: Boolean = false): String {
        return when (key) {
            "enhance" -> context.getString(SDKR.string.fotor_feature_photo_enhancer_ai)
            "expand" -> context.getString(SDKR.string.fotor_feature_ai_extender)
            "makeup" -> context.getString(SDKR.string.fotor_feature_ai_beauty_makeup)
            "ai_art_effects" -> context.getString(SDKR.string.fotor_feature_goart)
            "unblur" -> context.getString(SDKR.string.fotor_feature_face_unblur)
            "colorize" -> context.getString(SDKR.string.fotor_feature_colorize)
            "bg_remover" -> context.getString(SDKR.string.main_recommend_tool_bg_remove)
            "blur_bg" -> context.getString(SDKR.string.fotor_feature_background_blur)
            "ai_bg" -> context.getString(SDKR.string.fotor_feature_ai_background)
            "smile" -> context.getString(SDKR.string.fotor_feature_beauty_mouth_ai)
            "hairstyle" -> context.getString(SDKR.string.fotor_feature_beauty_hair_ai)
            "old_photo_restorer" -> context.getString(SDKR.string.fotor_feature_old_photo_restorer)
            "replace" -> context.getString(SDKR.string.fotor_feature_ai_replace)
            "magic_eraser" -> context.getString(SDKR.string.fotor_feature_magic_remove)
            "open_eyes" -> context.getString(SDKR.string.fotor_feature_beauty_eyes_ai)
            "skin_retouch" -> context.getString(SDKR.string.fotor_feature_beauty_ai)
            "upscaler" -> context.getString(SDKR.string.fotor_feature_photo_enhancer_ai)
            else -> if (isUnsupport) context.getString(SDKR.string.remix_editor_unsupport) else ""
        }
    }

    /**
     * Returns a drawable resource id from the ic_discover set; a new key added here needs matching
     * branches in getRemixIconByKey and getNameByKey.
     */
    fun getIconByKey(key: String) = when (key) {
        "enhance" -> SDKR.drawable.ic_discover_aiedit_enhance_upscale
        "blur_bg" -> SDKR.drawable.ic_discover_aiedit_bg_blur
        "hairstyle" -> SDKR.drawable.ic_discover_aiedit_hairstyle
        "old_photo_restorer" -> SDKR.drawable.ic_discover_aiedit_old_photo_restorer
        "ai_bg" -> SDKR.drawable.ic_discover_aiedit_ai_bg
        "smile" -> SDKR.drawable.ic_discover_aiedit_smile
        "skin_retouch" -> SDKR.drawable.ic_discover_aiedit_retouch
        "makeup" -> SDKR.drawable.ic_discover_aiedit_makeup
        "expand" -> SDKR.drawable.ic_discover_aiedit_expand
        "unblur" -> SDKR.drawable.ic_discover_aiedit_face_unblur
        "bg_remover" -> SDKR.drawable.ic_discover_aiedit_bg_remover
        // This branch compares against the imported constant rather than a literal, so only a key
        // equal to that constant gets the art effects icon.
        ApXfzdyuWF.jRGWEjnDzgHr -> SDKR.drawable.ic_discover_aiedit_art_effects
        "replace" -> SDKR.drawable.ic_discover_aiedit_replacer
        "colorize" -> SDKR.drawable.ic_discover_aiedit_colorize
        "magic_eraser" -> SDKR.drawable.ic_discover_aiedit_magic_earser
        "open_eyes" -> SDKR.drawable.ic_discover_aiedit_open_eyes
        "upscaler" -> SDKR.drawable.ic_discover_aiedit_enhance_upscale
        else -> SDKR.drawable.ic_discover_aiedit_new_version
    }

    /**
     * Covers the same keys as getIconByKey but returns ic_post drawables, with the ic_post
     * new-version icon for unknown keys.
     */
    fun getRemixIconByKey(key: String) = when (key) {
        "enhance" -> SDKR.drawable.ic_post_aiedit_enhance_upscale
        "blur_bg" -> SDKR.drawable.ic_post_aiedit_bg_blur
        "hairstyle" -> SDKR.drawable.ic_post_aiedit_hairstyle
        "old_photo_restorer" -> SDKR.drawable.ic_post_aiedit_old_photo_restorer
        "ai_bg" -> SDKR.drawable.ic_post_aiedit_ai_bg
        "smile" -> SDKR.drawable.ic_post_aiedit_smile
        "skin_retouch" -> SDKR.drawable.ic_post_aiedit_retouch
        "makeup" -> SDKR.drawable.ic_post_aiedit_makeup
        "expand" -> SDKR.drawable.ic_post_aiedit_expand
        "unblur" -> SDKR.drawable.ic_post_aiedit_face_unblur
        "bg_remover" -> SDKR.drawable.ic_post_aiedit_bg_remover
        "ai_art_effects" -> SDKR.drawable.ic_post_aiedit_art_effects
        "replace" -> SDKR.drawable.ic_post_aiedit_replacer
        "colorize" -> SDKR.drawable.ic_post_aiedit_colorize
        "magic_eraser" -> SDKR.drawable.ic_post_aiedit_magic_earser
        "open_eyes" -> SDKR.drawable.ic_post_aiedit_open_eyes
        "upscaler" -> SDKR.drawable.ic_post_aiedit_enhance_upscale
        else -> SDKR.drawable.ic_post_aiedit_new_version
    }
}
