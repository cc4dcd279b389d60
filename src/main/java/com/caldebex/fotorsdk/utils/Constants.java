/*
 * Collects the string keys, tags and numeric settings that the SDK code reads by name, as
 * top-level constants, one enum and two nested interfaces. Nearly every member is a compile-time
 * constant, so the compiler copies its value into each calling class, and changing one here means
 * rebuilding those callers. The one mutable field, sSubscribeTask, is read at run time instead.
 * Keys match only as exact strings, so a value must stay unchanged wherever data stored under it
 * is read back.
 */
package com.caldebex.fotorsdk.utils;

import java.io.Serializable;

public class Constants {

    public static final String BTN_CANCEL = "BTN_CANCEL";
    public static final String BTN_OK = "BTN_OK";


    public static final String FIFLE_PATH = "FIFLE_PATH";
    public static final String TYPE = "TYPE";
    public static final String TITLE = "TITLE";
    public static final String FROM = "FROM";
    /**
     * Unlike the keys around it, CONTENT's value is lower case, and key lookups are
     * case-sensitive, so "CONTENT" would not match it.
     */
    public static final String CONTENT = "content";
    public static final String EXTRA = "EXTRA";
    public static final String CHANNEL = "CHANNEL";

    /**
     * Go by the value, not the name: PROFILE holds "left_sidebar_gallery".
     */
    public static final String PROFILE = "left_sidebar_gallery";
    public static final String TASK_CENTER = "task_center";
    public static final String IMAGETODOODLING = "imageToDoodling";

    /**
     * 生成图片的主题简称
     */
    public static final String ART_THEME_BACKGROUND_REMOVER = "background_remover";
    public static final String ART_THEME_COLOR_SPLASH = "color_splash";

    /**
     * Not final, so any class can reassign it and readers see the latest value; it is not a
     * constant expression and cannot be used as a switch case label.
     */
    public static String sSubscribeTask = "subscribe_task";

    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String DRAWABLE_ID = "DRAWABLE_ID";
    public static final String WIDTH = "WIDTH";
    public static final String HEIGHT = "HEIGHT";

    public static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";

    /**
     * The pair keeps SMALL below MEDIUM, 32 against 64; no unit is stated here.
     */
    public static final int APP_MEMORY_SMALL = 32;
    public static final int APP_MEMORY_MEDIUM = 64;

    /**
     * Java serializes enum constants by name, so renaming one breaks reading back stored values,
     * while reordering changes only ordinal().
     */
    public enum AIType implements Serializable {
        AI_FACE,
        AI_GENERATE,
        AI_AVATARS,
        AI_SKECTH,
        FACE_SWAP,
        AI_BABY_GENERATOR,
        AI_FACE_DANCE,
        AI_IMAGE_2_VIDEO,
        AI_TEXT_2_VIDEO,
        AI_VIDEO_REMOVER,
        AI_VIDEO_ENHANCER
    }

    /**
     * AI result
     */
    public static final String AI_RESULT = "ai_result";


    /**
     * AI history
     */
    public static final String AI_HISTORY = "ai_history";

    public static final String AI_GALLERY_ALL = "ai_gallery_all";

    public static final String TAG_AISKETCH = "ai_sketch";

    public static final String TAG_FACE_SWAP = "face_swap";
    public static final String TAG_AI_BACKGROUND = "ai_background";

    public static final String aiFaceSwap = "aiFaceSwap";

    public static final int AI_CUTOUT_COUNTS = 90;

    /**
     * The loop and download delays are separate constants with the same value, 1000, so either can
     * change without the other.
     */
    public static final int AI_CUTOUT_LOOP_DELAY_TIME = 1000;

    public static final int AI_CUTOUT_DOWNLOAD_DELAY_TIME = 1000;

    /**
     * 人像美化保持用户形象是否需要重新请求
     */
    public static final String KEY_ART_EFFECT_AVATAR_NEED = "art_effect_avatar_need";

    /**
     * The F suffix is required because 0.08 on its own is a double literal; as a ratio it is 8
     * percent.
     */
    public static final float OBJ_REMOVER_ENLARGE_RATIO = 0.08F;

    public static final String SP_KEY_GET_UMLINK_INSTALL = "get_umlink_install";

    /**
     * 应用内搜索推荐的头像id
     */
    public static final String SP_KEY_RECOMMEND_ID = "sp_key_recommend_ids";
    /**
     * 不提示搜索推荐
     */
    public static final String SP_KEY_NO_REMIND_RECOMMEND = "key_not_remind_main_recommend";

    /**
     * 首页选择主题引导
     */
    public static final String SP_KEY_MAIN_GUIDE_NEW = "main_guide_new";

    /**
     * 首页选择AI生成图片引导
     */
    public static final String SP_KEY_MAIN_GUIDE_NEW_ART = "main_guide_new_art";

    /**
     * 长图选择主题引导
     */
    public static final String SP_KEY_LONG_PIC_NEW = "long_picture_new";

    /**
     * 首页精细抠图引导
     */
    public static final String SP_KEY_EDITOR_CUTOUT_NEW = "editor_cutout_new";

    /**
     * 画板小人引导
     */
    public static final String SP_KEY_SEGMENT_NEW = "segment_new";

    /**
     * 首页更多功能引导
     */
    public static final String SP_KEY_HOME_MORE_EFFECT_NEW = "home_more_effect_new";

    /**
     * AI生成图片创建成功后底部浮层
     */
    public static final String SP_KEY_ART_BACKGROUND_REMOVER_NEW = "sp_key_art_background_remover_new";
    public static final String SP_KEY_ART_DOUBLE_FILTERS_NEW = "sp_key_art_double_filters_new";

    /**
     * AI皮肤检测引导
     */
    public static final String SP_KEY_AI_SKIN_GUIDE_NEW = "feature_ai_skin_guide";

    public static final String SP_KEY_TESTB_MAIN_GUIDE = "test_b_main_guide";

    public static final String SP_KEY_COLLAGE_TIPS = "sp_key_collage_tips";

    public static final String SP_KEY_SUPER_RESOLUTION_GUIDE_NEW = "feature_super_resolution_guide";
    /**
     * 文生图、图生图、text处理的半屏广告
     * */
    public static final String SP_KEY_AI_IMG_AD = "feature_ai_img_ad";

    public interface BundleKeys {
        String API_KEY = "FOTOR_API_KEY";
        String SCHEME_KEY = "FOTOR_SCHEME_KEY";
    }
    /**
     * PATH holds "path", which differs from the FIFLE_PATH value "FIFLE_PATH", so the two keys
     * never match each other.
     */
    public interface IntentKey {
        String PATH = "path";
    }
}
