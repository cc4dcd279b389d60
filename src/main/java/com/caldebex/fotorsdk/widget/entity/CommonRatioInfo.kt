/*
 * Describes selectable aspect-ratio items, each pairing a Ratio constant with an integer pro flag,
 * for adapters that use the MultiItemEntity view-type contract. The Ratio enum holds a string
 * resource, a width-to-height float and an icon for each preset. The companion builds a fresh,
 * fixed list of items for each editing feature. The pro-check helpers rebuild those lists and
 * search them, so their answers follow the lists and the current enum values. The enum properties
 * are var, so any setCropRatio call changes that constant's value for every list and lookup in the
 * process.
 */
package com.caldebex.fotorsdk.widget.entity

import android.content.Context

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.utils.LanguageUtils

/**
 * Two items with the same ratio but different isPro values are different items. The pro-check
 * helpers treat any isPro above zero as pro, and 0 as free.
 */
class CommonRatioInfo(
        val ratio: Ratio,
        val isPro: Int
) : INonProguard, MultiItemEntity {
    /**
     * Both fields take part in equality, so CUSTOM with isPro 1 is not equal to CUSTOM with isPro
     * 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so a subclass instance is never equal. A null other gives
        // a null javaClass, which is unequal here, so null returns false.
        if (other?.javaClass != CommonRatioInfo::class.java) {
            return false
        }
        other as CommonRatioInfo
        if (ratio != other.ratio) {
            return false
        }
        return isPro == other.isPro
    }

    /**
     * Only CROP_ORIGINAL gets TYPE_ORIGIN, so an adapter can give that one entry its own layout;
     * every other constant, including the free-form ones, gets TYPE_CROP.
     */
    override fun getItemType(): Int {
        return if (ratio == Ratio.CROP_ORIGINAL) {
            TYPE_ORIGIN
        } else {
            TYPE_CROP
        }
    }

    /**
     * This follows the usual 31-multiplier scheme over the same two fields equals compares, so
     * equal items hash alike. Enum hashCode is identity-based, so the value differs between runs
     * and should not be stored.
     */
    override fun hashCode(): Int {
        var result = ratio.hashCode()
        result = 31 * result + isPro
        return result
    }

    /**
     * These are the three constants whose ratio starts at 0F, meaning no fixed shape. Identity
     * comparison is enough for enum constants.
     */
    val isCustom: Boolean
        get() {
            return ratio === Ratio.CROP_FREE || ratio === Ratio.CUSTOM || ratio === Ratio.EXTENDER_CUSTOM
        }

    /**
     * ratioStr is a string resource id, ratio is width divided by height, and iconRes is a
     * drawable id. All three are var, so each constant is shared, mutable state for the whole
     * process.
     */
    enum class Ratio(var ratioStr: Int, var ratio: Float, var iconRes: Int) {

        /**
         * CUSTOM, CROP_FREE and EXTENDER_CUSTOM all use 0F as their value and share one label
         * resource.
         */
        CUSTOM(R.string.fotor_crop_free, 0F, R.drawable.ratio_1_1),
        CROP_FREE(R.string.fotor_crop_free, 0F, R.drawable.ratio_1_1),
        EXTENDER_CUSTOM(R.string.fotor_crop_free, 0F, R.drawable.ic_extender_custom_n),
        /**
         * The -1f is a marker and not a width/height quotient, which keeps original apart from the
         * 0F free-form entries.
         */
        CROP_ORIGINAL(R.string.fotor_crop_original, -1f, R.drawable.ratio_original), // 原比例
        CROP_1_1(R.string.fotor_crop_1_1, 1 / 1f, R.drawable.ratio_1_1), // 1:1
        /**
         * The float literal in the divisor forces float division: 3 / 4f is 0.75, a portrait shape
         * below 1. Without the f, 3 / 4 would be integer division and give 0.
         */
        CROP_3_4(R.string.fotor_crop_3_4, 3 / 4f, R.drawable.fotor_bg_remove_ratio_3_4), // 3:4
        CROP_4_3(R.string.fotor_crop_4_3, 4 / 3f, R.drawable.ratio4_3), // 4:3
        CROP_9_16(R.string.fotor_crop_9_16, 9 / 16f, R.drawable.ratio9_16), // 9:16
        CROP_16_9(R.string.fotor_crop_16_9, 16 / 9f, R.drawable.ratio16_9), // 16:9
        CROP_2_3(R.string.fotor_crop_2_3, 2 / 3f, R.drawable.ratio2_3), // 2:3
        CROP_3_2(R.string.fotor_crop_3_2, 3 / 2f, R.drawable.ratio3_2), // 3:2
        CROP_5_7(R.string.fotor_crop_5_7, 5 / 7f, R.drawable.ratio5_7), // 5:7
        CROP_7_5(R.string.fotor_crop_7_5, 7 / 5f, R.drawable.ratio7_5), // 7:5
        CROP_4_5(R.string.fotor_crop_4_5, 4 / 5f, R.drawable.ratio4_5), // 4:5
        CROP_5_4(R.string.fotor_crop_5_4, 5 / 4f, R.drawable.ratio5_4), // 5:4
        CROP_1_2(R.string.fotor_crop_1_2, 1 / 2f, R.drawable.ratio_1_2), // 1:2
        CROP_2_1(R.string.fotor_crop_2_1, 2f, R.drawable.ratio_2_1), // 2:1


        /**
         * Several platform presets repeat a generic value: this one is 9 / 16f, about 0.5625, the
         * same as CROP_9_16. Lookups by float value cannot tell such entries apart.
         */
        crop_instagram_story(R.string.ratio_ins_story, 9 / 16f, R.drawable.ratiopinterest9_16),
        crop_instagram_square(R.string.ratio_ins_square, 1f, R.drawable.ratiopinterest1_1),
        crop_instagram_portrait(R.string.ratio_ins_portrait, 4 / 5f, R.drawable.ratiopinterest4_5),
        /**
         * 960f / 503f is about 1.9085, a landscape shape slightly under 2:1.
         */
        crop_instagram_landscape(R.string.ratio_ins_landscape, 960f / 503f, R.drawable.ratiopinterest960_530),
        /**
         * A Float divided by an Int stays a float, so 138f / 67 is about 2.0597. The same applies
         * to 205f / 78, about 2.628, and 205f / 107, about 1.916, below.
         */
        crop_facebook_landscape_post(R.string.ratio_face_land, 138f / 67, R.drawable.ratiofacebook138_67),
        crop_facebook_square_post(R.string.ratio_face_square, 1f, R.drawable.ratiofacebook1_1),
        crop_facebook_page_cover(R.string.ratio_face_page_cover, 205f / 78, R.drawable.ratiofacebook205_78),
        crop_facebook_group_cover(R.string.ratio_face_group_cover, 205f / 107, R.drawable.ratiofacebook205_107),
        crop_snapchat_story(R.string.ratio_snapchat, 9 / 16f, R.drawable.ratiosnaochat9_16),
        crop_tiktok_profile(R.string.ratio_tiktok, 1f, R.drawable.ratiotictok1_1),
        crop_twitter_post(R.string.ratio_twitter_post, 2f, R.drawable.ratiotwitter2_1),
        crop_twitter_header(R.string.ratio_twitter_header, 3f, R.drawable.ratiotwitter3_1),
        crop_pinterest_pin(R.string.ratio_pin, 2 / 3f, R.drawable.ratiopinterest2_3),
        /**
         * 16f / 9 and 16 / 9f both compute 16.0 / 9.0 in float, so they give the same value and
         * compare equal exactly.
         */
        crop_youtube_channel_cover(R.string.ratio_youtube_cover, 16f / 9, R.drawable.ratioyoutube16_9),
        crop_youtube_thumbnail(R.string.ratio_youtube_thumb, 16f / 9, R.drawable.ratioyoutube16_9),
        crop_zoom_mobile(R.string.ratio_zoom_mobile, 9 / 16f, R.drawable.ratiozoom9_16),
        crop_zoom_desktop(R.string.ratio_zoom_desktop, 16f / 9, R.drawable.ratiozoom16_9)
        ;

        /**
         * The English text is looked up through LanguageUtils by the same resource id, whatever
         * the device language.
         */
        fun cropRatioEnglishName(context: Context): String {
            return LanguageUtils.getEnglish(context, ratioStr)
        }

        /**
         * The label comes from the given context, so it follows that context's locale.
         */
        fun cropRatioName(context: Context): String {
            return context.getString(ratioStr)
        }

        /**
         * This returns the current value, including any change made through setCropRatio.
         */
        fun cropRatio(): Float {
            return ratio
        }

        /**
         * This writes to the shared enum constant. Every item, list and later lookup that uses the
         * constant sees the new value until the process ends; calling the gen* builders again does
         * not restore it.
         */
        fun setCropRatio(ratio: Float) {
            this.ratio = ratio
        }

    }

    /**
     * Each builder returns a new mutable list on every call. A caller can change its copy without
     * affecting other callers, but the Ratio constants inside the list are shared.
     */
    companion object {
        /**
         * These are the two values getItemType can return.
         */
        const val TYPE_CROP = 0
        const val TYPE_ORIGIN = 1

        /**
         * Crop offers CROP_FREE, but not CUSTOM or EXTENDER_CUSTOM. CROP_FREE is marked pro only
         * when PreferenceUtils.getIsFree() is true at the moment the list is built. Of the generic
         * ratios, only 1:2 and 2:1 are marked pro.
         */
        @JvmStatic
        fun genCropRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_FREE, if (PreferenceUtils.getIsFree()) 1 else 0),
                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0), // 3:4
                    CommonRatioInfo(Ratio.CROP_ORIGINAL, 0),


                    CommonRatioInfo(Ratio.crop_instagram_story, 1),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 1),
                    CommonRatioInfo(Ratio.crop_instagram_landscape, 1),
                    CommonRatioInfo(Ratio.crop_facebook_landscape_post, 1),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.crop_facebook_page_cover, 1),
                    CommonRatioInfo(Ratio.crop_facebook_group_cover, 1),
                    CommonRatioInfo(Ratio.crop_snapchat_story, 1),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_twitter_post, 1),
                    CommonRatioInfo(Ratio.crop_twitter_header, 1),
                    CommonRatioInfo(Ratio.crop_pinterest_pin, 1),
                    CommonRatioInfo(Ratio.crop_youtube_channel_cover, 1),
                    CommonRatioInfo(Ratio.crop_youtube_thumbnail, 1),
                    CommonRatioInfo(Ratio.crop_zoom_mobile, 1),
                    CommonRatioInfo(Ratio.crop_zoom_desktop, 1),


                    CommonRatioInfo(Ratio.CROP_4_3, 0),
                    CommonRatioInfo(Ratio.CROP_9_16, 0),
                    CommonRatioInfo(Ratio.CROP_16_9, 0),
                    CommonRatioInfo(Ratio.CROP_2_3, 0),
                    CommonRatioInfo(Ratio.CROP_4_5, 0),
                    CommonRatioInfo(Ratio.CROP_3_2, 0),
                    CommonRatioInfo(Ratio.CROP_5_7, 0),
                    CommonRatioInfo(Ratio.CROP_5_4, 0),
                    CommonRatioInfo(Ratio.CROP_7_5, 0),

                    CommonRatioInfo(Ratio.CROP_1_2, 1),
                    CommonRatioInfo(Ratio.CROP_2_1, 1)

            )
        }

        /**
         * Resize uses CUSTOM, whose pro flag follows PreferenceUtils.getIsFree() at build time.
         * Apart from CROP_ORIGINAL, it offers platform presets only, with no generic ratios.
         */
        @JvmStatic
        fun genResizeRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_ORIGINAL, 0),
                    CommonRatioInfo(Ratio.CUSTOM, if (PreferenceUtils.getIsFree()) 1 else 0),

                    CommonRatioInfo(Ratio.crop_instagram_story, 1),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 1),
                    CommonRatioInfo(Ratio.crop_instagram_landscape, 1),
                    CommonRatioInfo(Ratio.crop_facebook_landscape_post, 1),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.crop_facebook_page_cover, 1),
                    CommonRatioInfo(Ratio.crop_facebook_group_cover, 1),
                    CommonRatioInfo(Ratio.crop_snapchat_story, 1),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_twitter_post, 1),
                    CommonRatioInfo(Ratio.crop_twitter_header, 1),
                    CommonRatioInfo(Ratio.crop_pinterest_pin, 1),
                    CommonRatioInfo(Ratio.crop_youtube_channel_cover, 1),
                    CommonRatioInfo(Ratio.crop_youtube_thumbnail, 1),
                    CommonRatioInfo(Ratio.crop_zoom_mobile, 1),
                    CommonRatioInfo(Ratio.crop_zoom_desktop, 1)

            )
        }

        /**
         * Collage has no CROP_ORIGINAL, so every item here is TYPE_CROP. Only 1:1, 3:4 and 4:3 are
         * free among the generic ratios. Instagram landscape, both Facebook cover presets and
         * Twitter header are left out.
         */
        @JvmStatic
        fun genCollageRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0), // 3:4
                    CommonRatioInfo(Ratio.CROP_4_3, 0),

                    CommonRatioInfo(Ratio.crop_instagram_story, 1),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 1),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.crop_snapchat_story, 1),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_twitter_post, 1),
                    CommonRatioInfo(Ratio.crop_pinterest_pin, 1),
                    CommonRatioInfo(Ratio.crop_youtube_channel_cover, 1),
                    CommonRatioInfo(Ratio.crop_youtube_thumbnail, 1),
                    CommonRatioInfo(Ratio.crop_zoom_mobile, 1),
                    CommonRatioInfo(Ratio.crop_zoom_desktop, 1),

                    CommonRatioInfo(Ratio.CROP_9_16, 1),
                    CommonRatioInfo(Ratio.CROP_16_9, 1),
                    CommonRatioInfo(Ratio.CROP_4_5, 1),
                    CommonRatioInfo(Ratio.CROP_5_4, 1),
                    CommonRatioInfo(Ratio.CROP_5_7, 1),
                    CommonRatioInfo(Ratio.CROP_7_5, 1),
                    CommonRatioInfo(Ratio.CROP_3_2, 1),
                    CommonRatioInfo(Ratio.CROP_2_1, 1),
                    CommonRatioInfo(Ratio.CROP_2_3, 1),
                    CommonRatioInfo(Ratio.CROP_1_2, 1)

            )
        }

        /**
         * Every segment entry is a generic ratio with isPro 0. No companion helper checks pro
         * status against this list.
         */
        @JvmStatic
        fun genSegmentRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0), // 3:4
                    CommonRatioInfo(Ratio.CROP_4_3, 0),
                    CommonRatioInfo(Ratio.CROP_9_16, 0),
                    CommonRatioInfo(Ratio.CROP_16_9, 0),
                    CommonRatioInfo(Ratio.CROP_2_3, 0),
                    CommonRatioInfo(Ratio.CROP_3_2, 0),
                    CommonRatioInfo(Ratio.CROP_5_7, 0),
                    CommonRatioInfo(Ratio.CROP_7_5, 0),
                    CommonRatioInfo(Ratio.CROP_4_5, 0),
                    CommonRatioInfo(Ratio.CROP_5_4, 0)
            )

        }

        /**
         * Background removal starts with CROP_ORIGINAL and has no free-form entry. Among the
         * generic ratios, only 1:1, 3:4 and 4:3 are free.
         */
        @JvmStatic
        fun genBackgroundRemoveRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_ORIGINAL, 0),

                    CommonRatioInfo(Ratio.crop_instagram_story, 1),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 1),
                    CommonRatioInfo(Ratio.crop_instagram_landscape, 1),
                    CommonRatioInfo(Ratio.crop_facebook_landscape_post, 1),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.crop_facebook_page_cover, 1),
                    CommonRatioInfo(Ratio.crop_facebook_group_cover, 1),
                    CommonRatioInfo(Ratio.crop_snapchat_story, 1),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_twitter_post, 1),
                    CommonRatioInfo(Ratio.crop_twitter_header, 1),
                    CommonRatioInfo(Ratio.crop_pinterest_pin, 1),
                    CommonRatioInfo(Ratio.crop_youtube_channel_cover, 1),
                    CommonRatioInfo(Ratio.crop_youtube_thumbnail, 1),
                    CommonRatioInfo(Ratio.crop_zoom_mobile, 1),
                    CommonRatioInfo(Ratio.crop_zoom_desktop, 1),

                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0),
                    CommonRatioInfo(Ratio.CROP_9_16, 1),
                    CommonRatioInfo(Ratio.CROP_4_3, 0),
                    CommonRatioInfo(Ratio.CROP_4_5, 1),
                    CommonRatioInfo(Ratio.CROP_1_2, 1),
                    CommonRatioInfo(Ratio.CROP_16_9, 1),
                    CommonRatioInfo(Ratio.CROP_5_7, 1),
                    CommonRatioInfo(Ratio.CROP_2_3, 1),
                    CommonRatioInfo(Ratio.CROP_5_4, 1),
                    CommonRatioInfo(Ratio.CROP_7_5, 1),
                    CommonRatioInfo(Ratio.CROP_3_2, 1),
                    CommonRatioInfo(Ratio.CROP_2_1, 1)
            )
        }

        /**
         * All generic ratios in this list are free, and CROP_1_2 and CROP_2_1 are left out.
         */
        @JvmStatic
        fun genBackgroundRatios(): List<CommonRatioInfo> {
            return mutableListOf(
                    CommonRatioInfo(Ratio.CROP_ORIGINAL, 0), //original
                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.crop_instagram_story, 1),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 1),
                    CommonRatioInfo(Ratio.crop_instagram_landscape, 1),
                    CommonRatioInfo(Ratio.crop_facebook_landscape_post, 1),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.crop_facebook_page_cover, 1),
                    CommonRatioInfo(Ratio.crop_facebook_group_cover, 1),
                    CommonRatioInfo(Ratio.crop_snapchat_story, 1),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_twitter_post, 1),
                    CommonRatioInfo(Ratio.crop_twitter_header, 1),
                    CommonRatioInfo(Ratio.crop_pinterest_pin, 1),
                    CommonRatioInfo(Ratio.crop_youtube_channel_cover, 1),
                    CommonRatioInfo(Ratio.crop_youtube_thumbnail, 1),
                    CommonRatioInfo(Ratio.crop_zoom_mobile, 1),
                    CommonRatioInfo(Ratio.crop_zoom_desktop, 1),

                    CommonRatioInfo(Ratio.CROP_9_16, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0),
                    CommonRatioInfo(Ratio.CROP_2_3, 0),
                    CommonRatioInfo(Ratio.CROP_4_5, 0),
                    CommonRatioInfo(Ratio.CROP_5_7, 0),
                    CommonRatioInfo(Ratio.CROP_4_3, 0),
                    CommonRatioInfo(Ratio.CROP_3_2, 0),
                    CommonRatioInfo(Ratio.CROP_16_9, 0),
                    CommonRatioInfo(Ratio.CROP_5_4, 0),
                    CommonRatioInfo(Ratio.CROP_7_5, 0)
            )
        }

        fun genAiExtenderRatios(): List<CommonRatioInfo> {

            return mutableListOf(
                    CommonRatioInfo(Ratio.EXTENDER_CUSTOM, 0),
                    CommonRatioInfo(Ratio.CROP_1_1, 0),
                    CommonRatioInfo(Ratio.CROP_3_4, 0),
                    CommonRatioInfo(Ratio.crop_instagram_story, 0),
                    CommonRatioInfo(Ratio.crop_instagram_square, 0),
                    CommonRatioInfo(Ratio.crop_instagram_portrait, 0),
                    CommonRatioInfo(Ratio.crop_instagram_landscape, 0),
                    CommonRatioInfo(Ratio.crop_tiktok_profile, 0),
                    CommonRatioInfo(Ratio.crop_facebook_square_post, 0),
                    CommonRatioInfo(Ratio.CROP_9_16, 0),
                    CommonRatioInfo(Ratio.CROP_16_9, 0)

            )
        }

        @JvmStatic
        fun checkIsResizePro(ratio: Ratio): Boolean {
            // The list is rebuilt on each call, so the CUSTOM entry reflects PreferenceUtils.getIsFree()
            // at call time. A ratio not in the list, such as CROP_FREE, gives false.
            return genResizeRatios().filter {
                // Pro status is the isPro > 0 test, and it is true if any matching entry passes
                // it.
                it.ratio == ratio && it.isPro > 0
            }.isNotEmpty()
        }

        /**
         * Examples: CROP_1_2 gives true and CROP_1_1 gives false. CUSTOM is not in the crop list,
         * so it gives false. CROP_FREE gives true only if PreferenceUtils.getIsFree() is true when
         * the list is rebuilt inside this call.
         */
        @JvmStatic
        fun checkIsCropPro(ratio: Ratio): Boolean {
            return genCropRatios().filter {
                it.ratio == ratio && it.isPro > 0
            }.isNotEmpty()
        }

        // Only the first entry with a matching value decides
        @JvmStatic
        fun checkIsCollagePro(ratio: Float): Boolean {
            // Matching uses exact float equality against the current enum values. For example, 2f
            // first meets crop_twitter_post (isPro 1) and gives true, while 1f first meets
            // CROP_1_1 (isPro 0) and gives false. A value not in the list, such as -1f, gives
            // false. A setCropRatio call can change which entry matches.
            return genCollageRatios().firstOrNull {
                // The first ratio is the Ratio constant; the second is that constant's
                // width/height Float.
                it.ratio.ratio == ratio
            }?.let { it.isPro > 0 } ?: false
        }
    }


}
