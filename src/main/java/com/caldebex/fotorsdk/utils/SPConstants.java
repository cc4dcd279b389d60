/*
 * Declares shared constants and no behaviour: three integer status codes built as a +1 chain, a
 * string paired with them by name, and a long run of string values whose text mostly reads as keys
 * for flags, counters, timestamps and cached data. Because they are fields of an interface, each
 * is implicitly public, static and final, and any class can read them by qualified name or by
 * implementing the interface. Every field is initialised with a compile-time constant expression,
 * so the Java compiler copies the value into each class that uses it. A changed value reaches a
 * calling class only after that class is recompiled.
 */
package com.caldebex.fotorsdk.utils;

/**
 * Holds constant fields only, with no methods. Implementing it therefore gives a class nothing
 * except unqualified access to these names.
 */
public interface SPConstants {
    /**
     * The status codes form a chain: ENTER_FEATURE_STATUS is 1, TRY_FATURE_SAVE is 1 + 1 = 2 and
     * DONE_FEATURE_STATUS is 2 + 1 = 3. This keeps the three consecutive and in this order.
     * Changing the base, or inserting another step into the chain, shifts every later value. Any
     * number already stored or compared against the old values would then mean a different status.
     */
    int ENTER_FEATURE_STATUS = 1;
    int TRY_FATURE_SAVE = ENTER_FEATURE_STATUS + 1;
    int DONE_FEATURE_STATUS = TRY_FATURE_SAVE + 1;
    /**
     * The quoted text is what any lookup sees at run time; the field name is only a compile-time
     * handle. Renaming the field leaves behaviour unchanged, while editing the text addresses a
     * different entry.
     */
    String FEATURE_SP_KEY = "feture_sp_key_s34";

    /**
     * The plain value and the _106 value are separate strings. Code using them as keys can
     * therefore hold two independent settings side by side.
     */
    String USE_OLD_GUIDE_LABEL = "use_old_guide_label";
    String USE_OLD_GUIDE_LABEL_106 = "use_old_guide_label_106";
    String key_EventsPublishHintViewCloseTime = "key_EventsPublishHintViewCloseTime";
    String key_EventsPublishHintViewPOstedCloseTime = "key_EventsPublishHintViewPOstedCloseTime";
    String INIT_HOME_PAGE_ENTER = "init_home_page_enter_count";
    String IS_NEW_INSTALL_DEEPLINK_SCHEMA = "is_new_install_deeplink_schema";

    String KEY_BANNER_FIRST_SHOW_TIMES = "key_banner_first_show_times";
    String KEY_BANNER_FIRST_ID = "key_banner_first_id";
    String KEY_BANNER_FIRST_SHOW_MINUTES = "key_banner_first_show_minutes";

    /**
     * Strings here compare as exact, case-sensitive text. This upper-case value and a lower-case
     * spelling of the same words would be two different keys.
     */
    String SHOW_SUPER_ENHANCER_TIPS = "SHOW_SUPER_ENHANCER_TIPS";

    String SHOW_SUPER_RESOLUTION_BATCH_TIPS = "SHOW_SUPER_RESOLUTION_BATCH_TIPS";
    String BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN = "BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN";


    String HAS_HIDE_MODE_SWITCH_104 = "HAS_HIDE_MODE_SWITCH_104";
    /**
     * For the constants in this group, the field name and the value differ: this value carries a
     * trailing 1, and the next one ends in "SuperEnhancer" rather than "upscale". Only the value
     * takes part in any comparison, so code that builds the key by hand from the field name would
     * not match.
     */
    String hot_last_show_time_magic_remove = "hot_last_show_time_magic_remove1";
    String hot_last_show_time_upscale = "hot_last_show_time_SuperEnhancer";
    String hot_last_show_time_image_video = "hot_last_show_time_image_video1";
    String SHOW_BG_REMOVAL_BATCH_TIPS = "SHOW_BG_REMOVAL_BATCH_TIPS";
    String BATCH_BG_REMOVAL_DELETE_NOT_SHOW_AGAIN = "BATCH_BG_REMOVAL_DELETE_NOT_SHOW_AGAIN";
    String OBJECT_REMOVE_RESET_NOT_SHOW_AGAIN = "OBJECT_REMOVE_RESET_NOT_SHOW_AGAIN";
    String key_show_new_main_more_item = "key_show_new_main_more_item";
    String key_show_new_beauty_ai_face = "key_show_new_beauty_ai_face";
    String key_show_new_beauty_ai_baby_generator = "key_show_new_beauty_ai_baby_generator";
    String AI_EXTEND_SHOW_CLEAR_DIALOG = "ai_extend_show_clear_dialog";
    String key_show_new_beauty_makeup = "key_show_new_beauty_makeup";
    String key_show_new_beauty_change_hair = "key_show_new_beauty_change_hair";
    String key_show_new_beauty_change_mouth = "key_show_new_beauty_change_mouth";
    String key_show_new_beauty_change_eyes = "key_show_new_beauty_change_eyes";
    String key_show_new_video_enhancer = "key_show_new_video_enhancer";
    String video_enhancer_guide_showed = "video_enhancer_guide_showed";
    String key_show_new_aigc = "key_show_new_aigc";
    String ai_fill_guide_lottie_show = "ai_fill_guide_lottie_show";
    String ai_extender_guide_lottie_show = "ai_extender_guide_lottie_show";
    String ai_extender_guide_tips_show = "ai_extender_guide_tips_show";
    String ai_background_guide_tips_show = "ai_background_guide_tips_show";
    String ai_change_hair_guide_tips_show = "ai_change_hair_guide_tips_show";
    /**
     * The plain, _2 and _3 entries are three distinct strings. Each can be read or written without
     * touching the other two.
     */
    String ai_background_reset_dialog_show = "ai_background_reset_dialog_show";
    String ai_background_reset_dialog_show_2 = "ai_background_reset_dialog_show_2";
    String ai_background_reset_dialog_show_3 = "ai_background_reset_dialog_show_3";
    String ai_face_mimic_generator_guide_dialog_show = "ai_face_mimic_guide_dialog_show";
    String ai_face_mimic_pick_photo_guide_dialog_show = "ai_face_mimic_pick_photo_guide_dialog_show";
    String ai_result_page_img_guide_lottie_show = "ai_result_page_img_guide_lottie_show";
    String ai_vide_remove_guide_showed = "ai_vide_remove_guide_showed";
    String goart_aiimg_dialog_show = "goart_aiimg_dialog_show";
    String ai_art_effects = "ai_art_effects";
    String feed_new_count_cache = "feed_new_count_cache";
    String feed_recomend_cache = "feed_recomend_cache";
    String feed_recomend_cache_feed = "feed_recomend_cache_feed";
    String community_admin_switch = "community_admin_switch";
    String POST_EDIT_PROMPTS_STATUS = "post_edit_prompt_status";
    String sp_ai_fill_history_prompts = "sp_ai_fill_history_prompts";
    /**
     * The number in this value is part of the key text itself. It is not a parameter, so another
     * number needs its own constant rather than a reuse of this one.
     */
    String last_show_credits_discount_7_time = "last_show_credits_discount_7_time";
    String localHomeToolsDefault = "localHomeToolsDefault";
    String key_floor_new_cache = "key_floor_new_cache";
    String key_show_new_ai_text_to_video = "key_show_new_ai_text_to_video";
    String key_show_new_ai_image_to_video = "key_show_new_ai_image_to_video";
    String key_show_new_ai_video_remove = "key_show_new_ai_video_remove";
    String key_invite_share_finished_time = "key_invite_share_finished_time";
    String post_rember_check_prompt = "post_rember_check_prompt";
    String sp_passive_show_credits = "passive_show_credits";
    String sp_home_credits_get = "sp_home_credits_get";
    String last_show_time_img_2_img = "last_show_time_img_2_img";
    String is_old_home_tools_page = "is_old_home_tools_page";
    String last_show_bind_email_dialog = "last_show_bind_email_dialog";
    String last_show_share_ins_dialog = "last_show_share_ins_dialog";
    String last_show_aigc_invite_time = "last_show_aigc_invite_time";
    String last_show_editor_invite_time = "last_show_editor_invite_time";
    String KEY_SHOW_HDR_GUIDE = "key_show_hdr_guide";
    String key_show_new_aigc_tools = "key_show_new_aigc_tools";
    String BEAUTY_MAKEUP_NEW_GUIDE = "beauty_makeup_new_guide";
    String CHANGE_HAIR_NEW_GUIDE = "change_hair_new_guide";
    String AI_FACE_REDIRECT = "ai_face_redirect";
    String JOIN_AI_FACE_REDIRECT = "join_ai_face_redirect";
    String CHANGE_SMILE_NEW_GUIDE = "change_smile_new_guide";
    String CHANGE_ENLARGE_EYE_NEW_GUIDE = "change_enlarge_eye_new_guide";
    String PERSONAL_REDIRECT_DOT_SHOW = "personal_redirect_dont_show";
    String PERSONAL_BIN_TIPS_SHOWED = "personal_bin_tips_showed";
    String AI_MUSCLE_NEW_GUIDE = "ai_muscle_new_guide";
    String AI_CLOTHES_NEW_GUIDE = "ai_clothes_new_guide";
    String KEY_SHOW_NEW_BEAUTY_MUSCLE_AI = "KEY_SHOW_NEW_BEAUTY_MUSCLE_AI";
    String KEY_SHOW_NEW_BEAUTY_CLOTHES_AI = "KEY_SHOW_NEW_BEAUTY_CLOTHES_AI";
    String key_show_new_ai_background = "key_show_new_ai_background";
    String KEY_SHOW_NEW_BATCH_BG_REMOVAL = "KEY_SHOW_NEW_BATCH_BG_REMOVAL";
    String key_show_new_ai_changer = "key_show_new_ai_changer";
    String key_is_upgrade_goart = "key_is_upgrade_goart";
    String KEY_SHOW_NEW_BATCH_UPSCALER = "key_show_new_batch_upscaler";
    String key_show_new_old_photo_restorer = "key_show_new_old_photo_restorer";
    String key_show_new_ai_avatar = "key_show_new_ai_avatar";
    String key_face_swap_gender = "key_face_swap_gender";
    String key_show_new_background_blur = "key_show_new_background_blur";
    String key_show_new_actor_lines = "key_show_new_actor_lines";
    String key_show_new_overlay = "key_show_new_overlay";
    String OBJECT_REMOVER_MAX_SELECT_AREA_GUIDE = "object_remover_max_select_area_guide";
    String OFFICIAL_MESSAGE_NUMBER = "official_message_number";
    String LEFT_MESSAGE_NUMBER = "left_message_number";
    String LEFT_FREE_TRAIL_DOT = "left_free_trail_dot";
    String cache_deeplink = "cache_deeplink";
    String cache_deeplink_url = "cache_deeplink_url";
    String key_show_new_resize = "key_show_new_resize";
    String key_product_discount_6_showed_mark = "key_product_discount_6_showed_mark";
    String key_product_discount_8_showed_mark = "key_product_discount_8_showed_mark";
    String key_new_install = "key_new_install";
    String key_discount_cancel_dialog_199_show = "key_discount_cancel_dialog_199_show";
    String key_discount_cancel_dialog_8_last_show_time = "key_discount_cancel_dialog_8_last_show_time";

    String NEED_SHOW_MORE_GUIDE = "need_show_more_guide";
    String NEED_SHOW_MORE_GUIDE_TIPS = "need_show_more_guide_tips";
    String NEED_SHOW_APPLY_GUIDE_TIPS = "need_show_apply_guide_tips";
    String key_show_new_goart = "key_show_new_goart";
    String GOART_EFFECT_UPGRADE_GUIDE = "goart_effect_upgrade_guide";
    String GOART_FAVORITE_EFFECT_DB_UPGRADE = "goart_favorite_effect_db_upgrade";
    String ALL_AVATAR_GUIDE_SHOW = "all_avatar_guide_show";

    /**
     * These entries pair a feature name with show_time in their text. They are still individual
     * strings with no shared prefix constant, so adding a feature to the group means adding
     * another field.
     */
    String hot_last_show_time_head_shot = "hot_last_show_time_head_shot";

    String ai_sketch_hot_show_time = "ai_sketch_hot_show_time";
    String magic_remove_hot_show_time = "magic_remove_hot_show_time";
    String super_resolution_hot_show_time = "super_resolution_hot_show_time";
    String ai_avatar_hot_show_time = "ai_avatar_hot_show_time";
    String ai_face_hot_show_time = "ai_face_hot_show_time";
    String ai_text_face_hot_show_time = "ai_text_face_hot_show_time";
    String ai_tools_hot_show_time = "ai_tools_hot_show_time";
    String ai_background_hot_show_time = "ai_background_hot_show_time";
    String face_swap_hot_show_time = "face_swap_hot_show_time";

    String beauty_ai_baby_generator_hot_show_time = "beauty_ai_baby_generator_hot_show_time";

    String beauty_ai_face_hot_show_time = "beauty_ai_face_hot_show_time";

    String AI_BACKGROUND_BEST_TARGET_LOCATION_TIPS_SHOW_TIME = "ai_background_best_target_location_tips_show_time";

    String key_show_new_ai_extender = "key_show_new_ai_extender";

    String key_show_new_ai_sketch = "key_show_new_ai_sketch";

    String key_show_new_object_remove = "key_show_new_object_remove";

    String key_show_new_aigc_text = "key_show_new_aigc_text";

    String key_show_new_ai_fill = "key_show_new_ai_fill";

    String key_generated_ai_avatar = "key_generated_ai_avatar";

    String key_show_new_color_rize = "key_show_new_color_rize";
    String key_show_new_chat_history = "key_show_new_chat_history";
    String key_show_new_shape_crop = "key_show_new_shape_crop";
    String key_show_new_ai_face_dance = "key_show_new_ai_face_dance";
    String key_show_new_face_unblur = "key_show_new_face_unblur";
    //问卷提问
    String QUESTIONNAIRE_DIALOG_SHOWED = "QUESTIONNAIRE_DIALOG_SHOWED";

    /**
     * Here the value repeats the field name exactly, including its mixed case. The text is still
     * the only thing compared, so renaming the field keeps the key.
     */
    String cantFreeTrialInstall = "cantFreeTrialInstall";

    //Tools编辑 保存数据
    String KEY_TOOLS_EDIT_SAVE_DATA = "key_tools_edit_save_data";
    //Tools编辑 保存flag
    String KEY_TOOLS_IS_EDIT_SAVED = "tools_is_saved";
    //设置红点 新内容
    String KEY_SETTINGS_RED_POINT = "key_settings_red_point";

    String KEY_IS_OPEN_FREE_TRIAL_TIME = "key_is_open_free_trail_time";
    String KEY_LAST_SUBSCRIBE_PAGE_OPEN_DAY = "last_open_subscribe_page";
    String KEY_LAST_UPDATE_VERSION = "last_update_version";
    String KEY_DAY_LAUNCH_SUBSCRIBE_COUNT_KEY = "key_day_launch_subscribe_count_key";
    /**
     * The value carries a %s placeholder, so it works as a java.util.Formatter pattern rather than
     * a finished key. For example, String.format(KEY_VIP_SUBSCRIBE_TS, "42") yields
     * "key_vip_subscribe_timestamp_42", one distinct string per argument. Used without formatting,
     * the literal %s stays in the text.
     */
    String KEY_VIP_SUBSCRIBE_TS = "key_vip_subscribe_timestamp_%s";
    String UPGRADE_FOR_EDIT_FREE_MARK = "upgrade_for_edit_free_mark";
    String SP_TOURIST_UID = "touristUid";
    String KEY_IN_DISCOUNT_START_TIME = "in_discount_start_time";
    String KEY_IN_DISCOUNT_END_TIME = "in_discount_end_time";
    /**
     * The value ends in an underscore, so concatenating a suffix yields a separate string per
     * suffix. For example, appending "abc" gives "try_pro_feature_cache_discount_abc". The bare
     * value is itself a valid, distinct string as well.
     */
    String try_pro_feature_cache_discount_ = "try_pro_feature_cache_discount_";
    String SUBSCRIBE_DISCOUNT_SHOW = "subscribe_discount_show";
    String KEY_PUSH_PRO_EXPIRE_TIME = "push_discount_pro_expire_time";
    String KEY_CLOSE_PUSH_SWITCH_TIME = "key_close_push_switch_time";
    String KEY_CLOSE_PUSH_SWITCH_CLOSE = "key_close_push_switch_cose";
    String IMG2VIEO_HUGKISS_TIP_SHOWED = "img2video_hugkiss_tip_showed";
    String AI_IMG2VIDEO_V2_NEW_SHOW = "ai_img2video_v2_new_show";
    String AI_TEXT2VIDEO_V2_NEW_SHOW = "ai_text2video_v2_new_show";
    String AI_TEXT2VIDEO_V2_NEW_SELECT = "ai_text2video_v2_new_select";
    String IMG2VIDEO_720P_8S_GENERATE_TIP = "IMG2VIDEO_720P_8S_GENERATE_TIP";
    String IMG2VIDEO_1080P_GENERATE_TIP = "IMG2VIDEO_1080P_GENERATE_TIP";

    String AI_FILL_V2_NEW_SHOW = "ai_fill_v2_new_show";
    String AI_EXTENDER_V2_NEW_SHOW = "ai_extender_v2_new_show";
    String KEY_EXPERIENCE_TIPS_SHOW = "key_experience_tips_show";
    String KEY_EXPERIENCE_BG_REMOVE = "experience_bg_remove";
    String KEY_EXPERIENCE_TONY_ENHANCE = "experience_tony_enhance";
    String KEY_EXPERIENCE_COLORIZE = "experience_colorize";
    String KEY_EXPERIENCE_SHARPEN = "experience_sharpen";
    String KEY_EXPERIENCE_RESIZE = "experience_resize";
    String KEY_EXPERIENCE_BACKGROUND_BLUR = "experience_background_blur";
    String KEY_EXPERIENCE_AI_REPLACE = "experience_ai_replace";
    String KEY_EXPERIENCE_AI_EXTENDER = "experience_ai_extender";
    String TEXT2VIDEO_720P_8S_GENERATE_TIP = "TEXT2VIDEO_720P_8S_GENERATE_TIP";
    String TEXT2VIDEO_1080P_GENERATE_TIP = "TEXT2VIDEO_1080P_GENERATE_TIP";
    String AI_FILL_EXTENDER_OLD_USER = "ai_fill_extender_old_user";
    String INSTALL_TIMESTAMP = "fotor_install_timestamp";
    /**
     * The field names spell their numbers out in words, while the values hold digits. These two
     * constants stay distinct because their quoted texts differ, and that holds regardless of what
     * the names say.
     */
    String key_old_user_than_eight_seven_seven = "key_new_user_than_877";
    String key_old_user_than_eight_eight_seven = "key_new_user_than_887";
    String SAVE_GUIDE_REMOVE_AD_LAST = "save_guide_remove_ad_last";
    String SAVE_GUIDE_REMOVE_AD_COUNT = "save_guide_remove_ad_count";
    String ADJUST_USER_WEEK_SUBSCRIBE = "adjust_user_week_subscribe";
    /**
     * The trailing 2 is part of the string. A lookup made with a different suffix would not match
     * entries written under this exact text.
     */
    String OBJECT_REMOVE_NEW_SHOW_TIMES = "object_remove_new_show_times2";
    String key_is_upgrade_goart_effect = "key_is_upgrade_goart_effect";
    String key_email_task_show_time = "key_email_task_show_time";
    String IMG2VIDEO_UPDATED_HUG_KISS = "IMG2VIDEO_UPDATED_HUG_KISS";
    String KEY_FREE_TRIAL_FINISH = "key_free_trial_finish";
    /**
     * This value ends in an underscore, which makes it usable as a prefix. For example,
     * "key_beauty_guide_" + "lips" produces "key_beauty_guide_lips", giving one separate entry per
     * appended name.
     */
    String KEY_BEAUTY_GUIDE_PREFIX = "key_beauty_guide_";
    String SHOW_NEW_USER_AI_TEXT2IMAGE_GUIDE = "show_new_user_ai_text2image_guide";
    String KEY_CACHE_DISCOUNT_DATA = "cache_discount_data";
    String KEY_CACHE_FESTIVAL_DATA = "cache_festival_discount_data";
    //首页发现新用户引导
    String GUIDE_LABEL_BANNER_START_SHOW_TIMESTAMP = "guide_label_start_shown_timestamp";
    String GUIDE_LABEL_SELECTED = "guide_label_selected";
    String GUIDE_LABEL_PHOTOGRAPHY_FEATURES_OLD = "GUIDE_LABEL_PHOTOGRAPHY_FEATURES_OLD";
    String key_show_new_face_swap = "key_show_new_face_swap";
    String AI_TEXT_IMG_TO_VIDEO_SHOW_MODE = "ai_text_img_to_video_show_mode";
    String AI_ENHANCER_AD_NEW_USER = "ai_enhaner_ad_new_user";
    String KEY_CACHE_USER_PROMOTION = "key_cache_user_promotion";
    String KEY_LOCAL_BANNER_LIST = "key_local_banner_list";
    String KEY_LOCAL_BANNER_INIT = "key_local_banner_init";
    String KEY_LOCAL_LAST_BANNER_ID = "key_local_last_banner_id";
    String KEY_LOCAL_BANNER_SHOW_TIME = "key_local_banner_show_time";
    /**
     * The field name mentions reading a message id, while the value reads "local_read_max_id". Any
     * comparison uses this exact lower-case text.
     */
    String KEY_LOCAL_READ_MSG_ID = "local_read_max_id";
    String KEY_CACHE_ALL_USER_GROUPS = "key_cache_all_user_groups";
    String KEY_MAGAZINE_SHOW = "key_magazine_show";
    String KEY_SEARCH_HOT_KEYWORDS = "key_search_hot_keywords";
    String KEY_SEARCH_HOT_TOOLS = "key_search_hot_tools";
    String KEY_BG_2_BG_REMOVE_TIPS_DIALOG_SHOW = "key_bg_2_bg_remove_tips_dialog_show";

    String key_show_home_recent_guide = "key_show_home_recent_guide";

    String HOME_NOTIFICATION_ENTRANCE_SHOWED = "home_notification_entrance_showed";

    /**
     * The value begins with "showed" while the field begins with SHOW. Callers comparing against
     * the string see only "showed_edit_guide_dialog", so the quoted text, not the name, must stay
     * fixed for existing entries to keep matching.
     */
    String SHOW_EDIT_GUIDE_DIALOG = "showed_edit_guide_dialog";

}
