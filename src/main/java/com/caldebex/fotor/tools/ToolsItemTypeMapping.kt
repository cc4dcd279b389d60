/*
 * Builds tool entries from three parallel tables of icons, titles and deep-link schemes that are
 * indexed by ToolsItemType ordinal. getToolsItem reads the three entries at the type's ordinal
 * into a new ToolsItem and passes it through convertToolsItem. In non-debug builds, when an A/B
 * flag asks for it, convertToolsItem points the ai_face entry at the ai_art_effects scheme. The
 * edit entry is built from its own literal values instead of the tables. Because the tables are
 * joined only by position, inserting, removing or reordering an entry in one list shifts every
 * later tool in that list relative to the other two and to the enum.
 */
package com.caldebex.fotor.tools

import com.caldebex.fotor.App
import com.caldebex.fotorsdk.utils.AiFaceABTest
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R

/**
 * Holds only the three lookup tables in its companion, shared process-wide and built on first
 * access.
 */
class ToolsItemTypeMapping {
    companion object {
        /**
         * Drawable ids in ToolsItemType ordinal order. Entry N must describe the same tool as
         * allTitles[N] and allSchemes[N]. A type whose ordinal is past the end of this list makes
         * getToolsItem throw IndexOutOfBoundsException.
         */
        val allIcons: List<Int> = arrayListOf(
                R.drawable.tool_effect,
                R.drawable.tool_adjust,
                R.drawable.tool_tonyenhance,
                R.drawable.tool_super_resolution,
                R.drawable.fotor_feature_goart,
                R.drawable.tool_filter,
                R.drawable.tool_object_remove,
                R.drawable.tool_crop,
                R.drawable.fotor_feature_resize,
                R.drawable.tool_shape_crop,
                R.drawable.tool_background,
                R.drawable.fotor_feature_overlay,
                R.drawable.fotor_feature_face_unblur,
                R.drawable.tool_rotation,
                R.drawable.tool_distort,
                R.drawable.tool_enhance,
                R.drawable.fotor_feature_colorize,
                R.drawable.fotor_feature_old_photo_restorer,
                R.drawable.tool_scence,
                R.drawable.tool_text,
                R.drawable.tool_focus,
                R.drawable.tool_sticker,
                R.drawable.tool_bord,
                R.drawable.fotor_feature_ai_background,
                R.drawable.fotor_feature_ai_extender,
                R.drawable.fotor_feature_ai_replace,
                R.drawable.tool_mosaic,
                R.drawable.tool_recipe,
                R.drawable.tool_collage,
                R.drawable.tool_split,
                R.drawable.tool_beauty_ai,
                R.drawable.fotor_feature_magic_scene,
                R.drawable.icon_phonto_ai_generate,
                R.drawable.fotor_feature_beauty_hair_ai,
                R.drawable.fotor_feature_beauty_eyes_ai,
                R.drawable.fotor_feature_beauty_mouth_ai,
                R.drawable.beauty_skin_default,
                R.drawable.beauty_wrinkle_default,
                R.drawable.tool_freckle,
                R.drawable.tool_shape,
                R.drawable.tool_clone,
                R.drawable.tool_eye,
                R.drawable.tool_tooth,
                R.drawable.tool_bg_remover,
                R.drawable.tool_color_splash,
                R.drawable.tool_double_exposure,
                R.drawable.fotor_feature_background_blur,
                R.drawable.tool_duotone,
                R.drawable.tool_type_avatar,
                R.drawable.ic_edit_overlay_contour,
                R.drawable.icon_home_ai_create,
                R.drawable.ic_eidt_ai_avatars,
                R.drawable.tool_ai_sketch,
                R.drawable.tool_ai_baby_generator,
                R.drawable.icon_home_face_swap,
                R.drawable.main_item_icon_design,
                R.drawable.main_item_icon_collage,
                R.drawable.ic_ai_face_mimic,
                R.drawable.ic_ai_text_to_video,
                R.drawable.ic_ai_image_to_video,
                R.drawable.ic_create_video_remover_n,
                R.drawable.ic_video_ehcaner,
                R.drawable.fotor_feature_ai_beauty_makeup,
                R.drawable.ic_batch_upscaler,
                R.drawable.ic_batch_bg_removal,
                R.drawable.fotor_feature_beauty_clothes_ai,
                R.drawable.fotor_feature_photo_enhancer_ai,
                R.drawable.fotor_feature_beauty_muscle_ai,
        )

        /**
         * Display titles in the same ordinal order as allIcons. Each string is read from
         * App.instance once, when the companion is first initialized. App.instance must therefore
         * be ready before the first access. Titles keep the locale that was active at that moment,
         * so a later language change does not alter these values.
         */
        val allTitles: List<String> = arrayListOf(
                App.instance.getString(R.string.fotor_feature_fx_effects),
                App.instance.getString(R.string.fotor_feature_adjust),
                App.instance.getString(R.string.fotor_feature_tony_enhance),
                App.instance.getString(R.string.fotor_feature_super_resolution),
                App.instance.getString(R.string.feature_name_goart_ghibli),
                App.instance.getString(R.string.fotor_feature_filter),
                App.instance.getString(R.string.fotor_feature_magic_remove),
                App.instance.getString(R.string.fotor_feature_crop),
                App.instance.getString(R.string.fotor_feature_resize),
                App.instance.getString(R.string.fotor_feature_shape),
                App.instance.getString(R.string.fotor_feature_background),
                App.instance.getString(R.string.fotor_feature_overlay),
                App.instance.getString(R.string.fotor_feature_face_unblur),
                App.instance.getString(R.string.fotor_feature_rotate),
                App.instance.getString(R.string.fotor_feature_distort),
                App.instance.getString(R.string.fotor_feature_enhance),
                App.instance.getString(R.string.fotor_feature_colorize),
                App.instance.getString(R.string.fotor_feature_old_photo_restorer),
                App.instance.getString(R.string.fotor_feature_scenes),
                App.instance.getString(R.string.fotor_feature_text),
                App.instance.getString(R.string.fotor_feature_tilt_shift),
                App.instance.getString(R.string.fotor_feature_stickers),
                App.instance.getString(R.string.fotor_feature_border),
                App.instance.getString(R.string.fotor_feature_ai_background),
                App.instance.getString(R.string.fotor_feature_ai_extender),
                App.instance.getString(R.string.fotor_feature_ai_replace),
                App.instance.getString(R.string.fotor_feature_pixelate),
                App.instance.getString(R.string.fotor_feature_recipe),
                App.instance.getString(R.string.splicing_title),
                App.instance.getString(R.string.segment_title),
                App.instance.getString(R.string.fotor_feature_beauty_ai),
                App.instance.getString(R.string.fotor_feature_magic_scene),
                App.instance.getString(R.string.ai_tools_text_image),
                App.instance.getString(R.string.fotor_feature_beauty_hair_ai),
                App.instance.getString(R.string.fotor_feature_beauty_eyes_ai),
                App.instance.getString(R.string.fotor_feature_beauty_mouth_ai),
                App.instance.getString(R.string.fotor_feature_beauty_skin),
                App.instance.getString(R.string.fotor_feature_beauty_wrinkle),
                App.instance.getString(R.string.fotor_feature_beauty_freckle),
                App.instance.getString(R.string.fotor_feature_beauty_shape),
                App.instance.getString(R.string.fotor_feature_beauty_clone),
                App.instance.getString(R.string.fotor_feature_beauty_eye),
                App.instance.getString(R.string.fotor_feature_beauty_tooth),
                App.instance.getString(R.string.main_recommend_tool_bg_remove),
                App.instance.getString(R.string.title_color_splash),
                App.instance.getString(R.string.title_double_exposure),
                App.instance.getString(R.string.fotor_feature_background_blur),
                App.instance.getString(R.string.title_duotone),
                App.instance.getString(R.string.main_avatar),
                App.instance.getString(R.string.outline_feature_name),
                App.instance.getString(R.string.feature_name_ai_cartoon_ghibli),
                App.instance.getString(R.string.feature_ai_avatars_name),
                App.instance.getString(R.string.ai_sketch_name),
                App.instance.getString(R.string.fotor_feature_ai_baby_generator),
                App.instance.getString(R.string.feature_face_swap),
                App.instance.getString(R.string.homeDesign),
                App.instance.getString(R.string.fotor_collage_title),
                App.instance.getString(R.string.fotor_feature_ai_face_dance),
                App.instance.getString(R.string.fotor_feature_ai_text_to_video),
                App.instance.getString(R.string.feature_name_image_video_ghibli),
                App.instance.getString(R.string.fotor_feature_ai_video_remove),
                App.instance.getString(R.string.fotor_feature_video_enhancer),
                App.instance.getString(R.string.fotor_feature_ai_beauty_makeup),
                App.instance.getString(R.string.fotor_feature_batch_upscaler),
                App.instance.getString(R.string.fotor_feature_batch_bg_removal),
                App.instance.getString(R.string.fotor_feature_beauty_clothes_ai),
                App.instance.getString(R.string.fotor_feature_photo_enhancer_ai),
                App.instance.getString(R.string.fotor_feature_beauty_muscle_ai),
        )

        /**
         * Deep-link schemes in the same ordinal order. Several tools share a handler and differ
         * only by query parameters, such as the subType of the picture editor or the type and
         * theme of the matting screen. Two background-remover entries differ only by an extra
         * index parameter, so each position keeps its own launch target.
         */
        val allSchemes: List<String> = arrayListOf(
                "fotor://pictureTools?type=editor&subType=Effect",
                "fotor://pictureTools?type=editor&subType=AdvanceAdjust",
                "fotor://pictureTools?type=editor&subType=TonyEnhance",
                "fotor://pictureTools?type=editor&subType=SuperResolution",
                "fotor://goArtFx",
                "fotor://pictureTools?type=editor&subType=FILTER",
                "fotor://pictureTools?type=editor&subType=ObjectRemover",
                "fotor://pictureTools?type=editor&subType=Crop",
                "fotor://pictureTools?type=editor&subType=resize",
                "fotor://pictureTools?type=editor&subType=Shape",
                "fotor://pictureTools?type=editor&subType=BACKGROUND",
                "fotor://pictureTools?type=editor&subType=Overlay",
                "fotor://pictureTools?type=editor&subType=face_unblur",
                "fotor://pictureTools?type=editor&subType=Rotate",
                "fotor://pictureTools?type=editor&subType=Distort",
                "fotor://pictureTools?type=editor&subType=Enhance",
                "fotor://pictureTools?type=editor&subType=Colorize",
                "fotor://pictureTools?type=editor&subType=old_photo_restorer",
                "fotor://pictureTools?type=editor&subType=Scene",
                "fotor://pictureTools?type=editor&subType=Text",
                "fotor://pictureTools?type=editor&subType=TiltShift",
                "fotor://pictureTools?type=editor&subType=Sticker",
                "fotor://pictureTools?type=editor&subType=Frame",
                "fotor://mattingFunction?type=5&theme=ai_background",
                "fotor://pictureTools?type=editor&subType=AIExtender",
                "fotor://pictureTools?type=editor&subType=AIReplace",
                "fotor://pictureTools?type=editor&subType=Mosaic",
                "fotor://pictureTools?type=editor&subType=Recipe",
                "fotor://splicing",
                "fotor://segmentation",
                "fotor://beauty?type=BEAUTY_AI",
                "fotor://beauty?type=BEAUTY_MAKEUP_AI",
                "fotor://AI_Image_Generator",
                "fotor://beauty?type=BEAUTY_HAIR_AI",
                "fotor://beauty?type=BEAUTY_EYES_AI",
                "fotor://beauty?type=BEAUTY_MOUTH_AI",
                "fotor://beauty?type=BEAUTY_SKIN",
                "fotor://beauty?type=BEAUTY_WRINKLE",
                "fotor://beauty?type=BEAUTY_FRECKLE",
                "fotor://beauty?type=BEAUTY_SHAPE",
                "fotor://beauty?type=BEAUTY_CLONE",
                "fotor://beauty?type=BEAUTY_EYE",
                "fotor://beauty?type=BEAUTY_TOOTH",
                "fotor://mattingFunction?type=3&theme=background_remover",
                "fotor://mattingFunction?type=2&theme=color_splash",
                "fotor://mattingFunction?type=0&theme=double_exposure",
                "fotor://mattingFunction?type=4&theme=background_blur",
                "fotor://mattingFunction?type=1&theme=duotone",
                "fotor://headPortrait",
                "fotor://mattingFunction?type=3&theme=background_remover&index=3",
                "fotor://AI_Image_From_Image?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508",
                "fotor://AIAvatars",
                "fotor://AISketch?skipGuide=no&entryType=0",
                "fotor://AIBaby",
                "fotor://AIFaceSwap",
                "fotor://design",
                "fotor://pictureTools?type=collage",
                "fotor://faceMimic",
                "fotor://textToVideo",
                "fotor://imageToVideo?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508",
                "fotor://videoRemover",
                "fotor://videoEnhancer",
                "fotor://beauty?type=BEAUTY_MAKEUP",
                "fotor://batchSuperResolution",
                "fotor://batchBackgroundRemover",
                "fotor://beauty?type=BEAUTY_CLOTHES_AI",
                "fotor://pictureTools?type=editor&subType=photo_enhancer_ai",
                "fotor://beauty?type=BEAUTY_MUSCLE_AI",
        )
    }
}

/**
 * Mutates the given item in place and returns the same instance. Only the scheme can change; the
 * icon, title, name and type stay those of ai_face, so the tile looks the same but opens the other
 * tool. The redirect is skipped in debug builds and when the A/B flag is off.
 */
private fun convertToolsItem(it: ToolsItem): ToolsItem {
    if (!EnvironmentSwitch.isDebug() && it.type == ToolsItemType.ai_face && AiFaceABTest.INSTANCE.isAiFaceToolRedirect()) {
        // The lookup uses the ai_art_effects type, so convertToolsItem runs again on that item but
        // does not match ai_face and returns it unchanged; this call cannot recurse further.
        it.scheme = getToolsItem(ToolsItemType.ai_art_effects).scheme
    }
    return it
}

/**
 * Built from literal values rather than the tables, so the edit tile's icon, scheme and title do
 * not depend on the edit type's ordinal or on the length of the three lists.
 */
fun getEditToolItem(): ToolsItem {
    return ToolsItem(R.drawable.main_item_icon_edit, "fotor://pictureTools?type=editor", App.instance.getString(R.string.homeEdit), "edit", ToolsItemType.edit, false)
}

/**
 * Returns a new ToolsItem on every call, so callers may set fields such as isUsed on it without
 * affecting other lists. The item's name is the enum constant's name, and its icon, scheme and
 * title come from the tables at the type's ordinal. Example: the constant with ordinal 0 gets the
 * first icon, the first scheme and the first title. The result then passes through
 * convertToolsItem for the possible ai_face redirect.
 */
fun getToolsItem(toolsType: ToolsItemType): ToolsItem {
    // The ordinal is the only link to the tables, so any change to the enum's constant order must
    // be matched in all three lists.
    val ordinal = toolsType.ordinal
    return convertToolsItem(
        ToolsItem(
            ToolsItemTypeMapping.allIcons[ordinal],
            ToolsItemTypeMapping.allSchemes[ordinal],
            ToolsItemTypeMapping.allTitles[ordinal],
            toolsType.name,
            toolsType
        )
    )
}
