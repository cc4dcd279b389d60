package com.caldebex.imagesegmentation;

/**
 * Holds the integer identifiers for this module's string resources. Callers pass a constant to
 * Android lookups such as Context.getString(int) or TextView.setText(int), never the number as
 * text. Every field is a static final int with a literal initializer, which makes it a
 * compile-time constant. Java copies such values into each class that reads them when that class
 * is compiled. A changed value here only reaches callers that are recompiled with it.
 */
public final class R$string {
    /**
     * Declaration order means nothing. Each resource is found by its value alone, and the shown
     * values do not follow the order of the fields. This first block runs upward from 2131956448,
     * yet the "save_" block further down starts lower, at 2131955919.
     */
    public static final int string_ai_generator_loading = 2131956448;
    public static final int string_ai_image_generator_strength = 2131956449;
    public static final int string_btn_download_wallpaper = 2131956450;
    public static final int string_cancel = 2131956451;
    public static final int string_change_to_quick_channel = 2131956452;
    public static final int string_color = 2131956453;
    public static final int string_color_bg = 2131956454;
    public static final int string_copy = 2131956455;
    public static final int string_count = 2131956456;
    public static final int string_exif = 2131956457;
    public static final int string_i_got_it = 2131956458;
    public static final int string_maybe_later = 2131956459;
    public static final int string_opacity = 2131956460;
    public static final int string_or = 2131956461;
    public static final int string_photo_bg = 2131956462;
    public static final int string_privacy_policy = 2131956463;
    /**
     * The values here have holes, so never get one identifier by adding an offset to another.
     * string_remove is 2131956464 and string_stop is 2131956466. No field in this block holds
     * 2131956465, so string_remove + 1 does not equal string_stop.
     */
    public static final int string_remove = 2131956464;
    public static final int string_stop = 2131956466;
    public static final int string_terms_of_service = 2131956467;
    public static final int string_upgrade = 2131956468;
    /**
     * The "style_" and "sub" names share this block's range, which ends at 2131956476. A name
     * prefix does not fix where its values fall.
     */
    public static final int style_name_error = 2131956470;
    public static final int style_retired = 2131956471;
    public static final int subCrossAlertDesc = 2131956472;
    public static final int subCrossAlertDescClick = 2131956473;
    public static final int subCrossAlertTitle = 2131956474;
    public static final int subProDesc = 2131956475;
    public static final int subProPlusDesc = 2131956476;
    /**
     * The "save_" identifiers sit below the "string_" block (2131955919 against 2131956448) even
     * though they are declared after it. Sorting these fields by value would reorder the file but
     * change no lookup.
     */
    public static final int save_editor_setp_tips_text = 2131955919;
    public static final int save_editor_step_tips_bg_remover = 2131955920;
    public static final int save_editor_step_tips_color_splash = 2131955921;
    public static final int save_editor_step_tips_double_exposure = 2131955922;
    public static final int save_editor_step_tips_duo_tone = 2131955923;
    public static final int save_editor_step_tips_face_unblur = 2131955924;
    public static final int save_editor_step_tips_old_photo_restorer = 2131955925;
    public static final int save_editor_step_tips_super_resolution = 2131955926;
    public static final int save_ghibli_style = 2131955927;
    public static final int save_guide_post_str = 2131955928;
    public static final int save_guide_remove_ad_content = 2131955929;
    public static final int save_guide_remove_ad_title = 2131955930;
    public static final int save_guide_text = 2131955931;
    public static final int save_loading_background_blur = 2131955932;
    public static final int save_loading_colorizing = 2131955933;
    public static final int save_loading_overlay = 2131955934;
    public static final int save_loading_resize = 2131955935;
    public static final int save_loading_text_magic_remove = 2131955936;
    public static final int save_loading_text_shape = 2131955937;
    public static final int save_new_recipe = 2131955938;
    public static final int save_page_recipe_des = 2131955939;
    public static final int save_page_recipe_join = 2131955940;
    public static final int save_page_recipe_paid = 2131955941;
    public static final int save_page_recipe_restore = 2131955942;
    public static final int save_page_recipe_title = 2131955943;
    public static final int save_page_recommend_ins_title = 2131955944;
    /**
     * There is another gap before this field: save_page_recommend_ins_title is 2131955944 and
     * save_pro_guide is 2131955950. Code that walks a range of identifiers would land on values
     * that no field here names.
     */
    public static final int save_pro_guide = 2131955950;
    public static final int save_re_edit = 2131955951;
    public static final int save_share_edit = 2131955952;
    public static final int save_tips_str = 2131955953;
    public static final int saved_as_recipe = 2131955954;
    public static final int saved_fotor_pro_button = 2131955955;
    public static final int saved_fotor_pro_des = 2131955956;
    public static final int saved_fotor_pro_free_ad_des = 2131955957;
    public static final int saved_fotor_pro_free_button = 2131955958;
    public static final int saved_fotor_pro_free_des = 2131955959;
    public static final int saved_fotor_pro_free_title = 2131955960;
    public static final int saved_fotor_pro_title = 2131955961;
    /**
     * The "saving_" constants are different fields from the "save_" ones above, even where the
     * rest of the name matches. save_loading_resize is 2131955935 and saving_loading_resize is
     * 2131955981, so swapping one for the other shows different text.
     */
    public static final int saving_loading_background_blur = 2131955979;
    public static final int saving_loading_goart = 2131955980;
    public static final int saving_loading_resize = 2131955981;
    public static final int saving_magic_scene = 2131955982;
    public static final int scenes_guide_tip = 2131955983;
    public static final int scheme_dialog_btn = 2131955984;
    public static final int scheme_dialog_content = 2131955985;
    public static final int scheme_not_found_des = 2131955986;
    public static final int scheme_not_found_title = 2131955987;
    public static final int score_exit_dialog = 2131955988;
    public static final int score_good_des = 2131955989;
    public static final int score_normal_des = 2131955990;
    public static final int score_uploaded_photo = 2131955991;
    public static final int search_all_view_all = 2131955994;
    public static final int search_clear_all_history = 2131955995;
    public static final int search_empty_history = 2131955996;
    public static final int search_empty_result = 2131955997;
    public static final int search_hint = 2131955998;
    public static final int search_hot_words_title = 2131956000;
    public static final int search_local_recommend_1 = 2131956001;
    public static final int search_local_recommend_2 = 2131956002;
    public static final int search_local_recommend_blue = 2131956003;
    public static final int search_menu_title = 2131956007;
    public static final int search_recommend_tools_title = 2131956008;
    public static final int search_result = 2131956009;
    public static final int search_result_feature_empty = 2131956010;
    public static final int search_tab_all = 2131956011;
    public static final int search_tab_element = 2131956012;
    public static final int search_tab_features = 2131956013;
    public static final int search_tab_tag = 2131956014;
    public static final int search_tab_template = 2131956015;
    public static final int search_tab_user = 2131956016;
    public static final int search_tag_works_empty = 2131956020;
    public static final int search_text_view_more = 2131956021;
    public static final int search_view_all_history = 2131956026;
    public static final int search_work_one = 2131956027;
    public static final int search_works = 2131956028;
    public static final int searchbar_scrolling_view_behavior = 2131956029;
    public static final int searchview_clear_text_content_description = 2131956030;
    public static final int searchview_navigation_content_description = 2131956031;
    public static final int segment_sub_guide_button = 2131956036;
    public static final int segment_sub_guide_content = 2131956037;
    public static final int segment_sub_guide_title = 2131956038;
    public static final int segment_title = 2131956041;
    /**
     * The "sensors_analytics_" block is unbroken from 2131956045 to 2131956139, one value per
     * field, 95 fields in all. It is still unsafe to rely on that run holding, because the blocks
     * around it have gaps.
     */
    public static final int sensors_analytics_ad_channel = 2131956045;
    public static final int sensors_analytics_ad_create_link_callback_missing = 2131956046;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131956047;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131956048;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131956049;
    public static final int sensors_analytics_ad_create_link_no_network = 2131956050;
    public static final int sensors_analytics_ad_create_link_response_data_error = 2131956051;
    public static final int sensors_analytics_ad_create_link_success = 2131956052;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131956053;
    public static final int sensors_analytics_ad_create_link_token_missing = 2131956054;
    public static final int sensors_analytics_ad_dialog_activate = 2131956055;
    public static final int sensors_analytics_ad_dialog_cancel = 2131956056;
    public static final int sensors_analytics_ad_dialog_content = 2131956057;
    public static final int sensors_analytics_ad_dialog_ok = 2131956058;
    public static final int sensors_analytics_ad_dialog_starting = 2131956059;
    public static final int sensors_analytics_ad_dialog_title = 2131956060;
    public static final int sensors_analytics_ad_error_debug_fail_content = 2131956061;
    public static final int sensors_analytics_ad_error_debug_fail_title = 2131956062;
    public static final int sensors_analytics_ad_error_network = 2131956063;
    public static final int sensors_analytics_ad_error_project = 2131956064;
    public static final int sensors_analytics_ad_error_request = 2131956065;
    public static final int sensors_analytics_ad_error_retry = 2131956066;
    public static final int sensors_analytics_ad_error_url = 2131956067;
    public static final int sensors_analytics_ad_error_whitelist = 2131956068;
    public static final int sensors_analytics_ad_listener = 2131956069;
    public static final int sensors_analytics_ad_whitelist_platform_error = 2131956070;
    public static final int sensors_analytics_ad_whitelist_project_error = 2131956071;
    public static final int sensors_analytics_ad_whitelist_request_falied = 2131956072;
    public static final int sensors_analytics_ad_whitelist_request_success = 2131956073;
    public static final int sensors_analytics_common_cancel = 2131956074;
    public static final int sensors_analytics_common_continue = 2131956075;
    public static final int sensors_analytics_common_no = 2131956076;
    public static final int sensors_analytics_common_ok = 2131956077;
    public static final int sensors_analytics_common_title = 2131956078;
    public static final int sensors_analytics_debug_and_track = 2131956079;
    public static final int sensors_analytics_debug_name_default = 2131956080;
    public static final int sensors_analytics_debug_name_only = 2131956081;
    public static final int sensors_analytics_debug_name_track = 2131956082;
    public static final int sensors_analytics_debug_only = 2131956083;
    public static final int sensors_analytics_debug_tip_off = 2131956084;
    public static final int sensors_analytics_debug_tip_only = 2131956085;
    public static final int sensors_analytics_debug_tip_track = 2131956086;
    public static final int sensors_analytics_debug_view_title = 2131956087;
    public static final int sensors_analytics_encrypt_disable = 2131956088;
    public static final int sensors_analytics_encrypt_fail = 2131956089;
    public static final int sensors_analytics_encrypt_key_null = 2131956090;
    public static final int sensors_analytics_encrypt_pass = 2131956091;
    public static final int sensors_analytics_encrypt_sdk_fail = 2131956092;
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131956093;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131956094;
    public static final int sensors_analytics_heatmap = 2131956095;
    public static final int sensors_analytics_heatmap_dialog_error = 2131956096;
    public static final int sensors_analytics_heatmap_mobile_name = 2131956097;
    public static final int sensors_analytics_heatmap_network_fail = 2131956098;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131956099;
    public static final int sensors_analytics_heatmap_wifi_name = 2131956100;
    public static final int sensors_analytics_popwindow_fail = 2131956101;
    public static final int sensors_analytics_remote_config = 2131956102;
    public static final int sensors_analytics_remote_fail = 2131956103;
    public static final int sensors_analytics_remote_other_error = 2131956104;
    public static final int sensors_analytics_remote_succeed = 2131956105;
    public static final int sensors_analytics_remote_tip_error_appid = 2131956106;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131956107;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131956108;
    public static final int sensors_analytics_remote_tip_error_network = 2131956109;
    public static final int sensors_analytics_remote_tip_error_os = 2131956110;
    public static final int sensors_analytics_remote_tip_error_project = 2131956111;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131956112;
    public static final int sensors_analytics_remote_version_error = 2131956113;
    public static final int sensors_analytics_remote_version_tip = 2131956114;
    public static final int sensors_analytics_visual = 2131956115;
    public static final int sensors_analytics_visual_appid_error = 2131956116;
    public static final int sensors_analytics_visual_cache_error = 2131956117;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131956118;
    public static final int sensors_analytics_visual_code_loading = 2131956119;
    public static final int sensors_analytics_visual_code_title = 2131956120;
    public static final int sensors_analytics_visual_config_error = 2131956121;
    public static final int sensors_analytics_visual_dialog_error = 2131956122;
    public static final int sensors_analytics_visual_event_error = 2131956123;
    public static final int sensors_analytics_visual_getProperty_error = 2131956124;
    public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131956125;
    public static final int sensors_analytics_visual_mobile_name = 2131956126;
    public static final int sensors_analytics_visual_network_fail = 2131956127;
    public static final int sensors_analytics_visual_other_error = 2131956128;
    public static final int sensors_analytics_visual_parseProperty_error = 2131956129;
    public static final int sensors_analytics_visual_property_error = 2131956130;
    public static final int sensors_analytics_visual_property_switch_error = 2131956131;
    public static final int sensors_analytics_visual_regex_error = 2131956132;
    public static final int sensors_analytics_visual_sa_flutter_error = 2131956133;
    public static final int sensors_analytics_visual_sa_h5 = 2131956134;
    public static final int sensors_analytics_visual_sa_h5_error = 2131956135;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131956136;
    public static final int sensors_analytics_visual_sdk_fail = 2131956137;
    public static final int sensors_analytics_visual_switch_error = 2131956138;
    public static final int sensors_analytics_visual_wifi_name = 2131956139;
    /**
     * The values jump from 2131956139 to 2131956150 between the analytics block and the settings
     * block. The "setting_" fields that follow also skip values, for example 2131956243 to
     * 2131956257.
     */
    public static final int settingGeneral = 2131956150;
    public static final int setting_about_instgarm = 2131956155;
    public static final int setting_auto_clean = 2131956162;
    public static final int setting_auto_dialog_content = 2131956163;
    public static final int setting_clear_data_close_dialog_content_str = 2131956164;
    public static final int setting_clear_data_close_title_str = 2131956165;
    public static final int setting_clear_data_open_dialog_content_str = 2131956166;
    public static final int setting_clear_data_open_dialog_title_str = 2131956167;
    public static final int setting_clear_data_open_str = 2131956168;
    public static final int setting_data_desc = 2131956170;
    public static final int setting_data_storage = 2131956171;
    public static final int setting_data_storage_dialog_desc = 2131956172;
    public static final int setting_data_storage_dialog_title = 2131956173;
    public static final int setting_invite_content = 2131956176;
    /**
     * Field names are kept exactly as spelled, odd spellings included. Callers compile against
     * these names, so renaming one means changing every reference in the same build.
     */
    public static final int setting_invite_subjuect = 2131956177;
    public static final int setting_main_other_about = 2131956236;
    public static final int setting_main_other_subscribe_manager = 2131956242;
    public static final int setting_main_subscribe_title = 2131956243;
    public static final int setting_subscribe_manager_app_store = 2131956257;
    public static final int setting_subscribe_manager_edit = 2131956258;
    public static final int setting_subscribe_manager_more = 2131956259;
    public static final int setting_subscribe_manager_tip = 2131956260;
    public static final int shape_tips_1 = 2131956267;
    public static final int shape_tips_2 = 2131956268;
    public static final int share_card_generated_failed = 2131956270;
    public static final int share_card_generated_loading = 2131956271;
    public static final int share_card_video_generated_loading = 2131956272;
    public static final int share_challengs = 2131956275;
    public static final int share_content_digital_goods = 2131956276;
    public static final int share_copy_link = 2131956277;
    public static final int share_copy_url_success = 2131956278;
    public static final int share_coupon_des = 2131956279;
    public static final int share_coupon_title = 2131956280;
    public static final int share_default_content = 2131956281;
    public static final int share_editor_saved = 2131956282;
    public static final int share_item_name_copy_url = 2131956283;
    /**
     * The "share_item_name_" and "share_platform_" sets both use a platform suffix but are
     * separate fields with separate values. share_item_name_facebook is 2131956285 and
     * share_platform_facebook is 2131956307, so the two sets cannot be used in place of each
     * other.
     */
    public static final int share_item_name_email = 2131956284;
    public static final int share_item_name_facebook = 2131956285;
    public static final int share_item_name_flickr = 2131956286;
    public static final int share_item_name_instagram = 2131956287;
    public static final int share_item_name_line = 2131956288;
    public static final int share_item_name_lofter = 2131956289;
    public static final int share_item_name_message = 2131956290;
    public static final int share_item_name_messenger = 2131956291;
    public static final int share_item_name_more = 2131956292;
    public static final int share_item_name_qq = 2131956293;
    public static final int share_item_name_save = 2131956294;
    public static final int share_item_name_tiktok = 2131956295;
    public static final int share_item_name_tumblr = 2131956296;
    public static final int share_item_name_twitter = 2131956297;
    public static final int share_item_name_twitter_about = 2131956298;
    public static final int share_item_name_wechat = 2131956299;
    public static final int share_item_name_wechat_moments = 2131956300;
    public static final int share_item_name_wechat_timeline = 2131956301;
    public static final int share_item_name_weibo = 2131956302;
    public static final int share_item_name_weibo_4g = 2131956303;
    public static final int share_item_name_whatsapp = 2131956304;
    public static final int share_platform_email = 2131956306;
    public static final int share_platform_facebook = 2131956307;
    public static final int share_platform_ins = 2131956308;
    public static final int share_platform_line = 2131956309;
    public static final int share_platform_message = 2131956310;
    public static final int share_platform_moments = 2131956311;
    public static final int share_platform_more = 2131956312;
    public static final int share_platform_qq = 2131956313;
    public static final int share_platform_qzone = 2131956314;
    public static final int share_platform_snapchat = 2131956315;
    public static final int share_platform_twitter = 2131956316;
    public static final int share_platform_wechat = 2131956317;
    public static final int share_platform_weibo = 2131956318;
    public static final int share_platform_whatsapp = 2131956319;
    public static final int share_saving_faild = 2131956321;
    public static final int share_saving_message = 2131956322;
    public static final int share_saving_successfully = 2131956323;
    public static final int share_subject = 2131956324;
    public static final int share_target_app_not_found = 2131956325;
    public static final int share_the_photo = 2131956326;
    public static final int share_title = 2131956327;
    public static final int share_works = 2131956328;
    public static final int shortcut_uninstall = 2131956329;
    public static final int show_original_image = 2131956330;
    public static final int show_prompt_success = 2131956331;
    public static final int side_sheet_accessibility_pane_title = 2131956332;
    public static final int side_sheet_behavior = 2131956333;
    public static final int sign_gift_for_surprise = 2131956334;
    public static final int sign_in_failure_message_format = 2131956335;
    public static final int sign_too_many_today = 2131956336;
    public static final int sketch_creation_credits_desc = 2131956338;
    public static final int sketch_is_empty = 2131956339;
    public static final int sketch_prompt_dialog_title = 2131956340;
    public static final int sketch_prompt_hint = 2131956341;
    public static final int sketch_prompt_prex = 2131956342;
    public static final int sketch_prompt_too_long = 2131956343;
    public static final int sketch_tools_join_pro_desc = 2131956344;
    public static final int sketch_tools_no_credits_desc = 2131956345;
    public static final int sketch_tools_subtitle = 2131956346;
    /**
     * The name is used as it stands. Its value, 2131956347, falls between sketch_tools_subtitle
     * and snap_connect_snap_error_cannot_share_content.
     */
    public static final int sl = 2131956347;
    public static final int snap_connect_snap_error_cannot_share_content = 2131956348;
    public static final int sort_by_new = 2131956357;
    public static final int sort_by_recommend = 2131956358;
    public static final int splash_ad_skip_second_text = 2131956362;
    public static final int splicing_delete = 2131956370;
    public static final int splicing_exit_dialog_message = 2131956371;
    public static final int splicing_exit_dialog_title = 2131956372;
    public static final int splicing_flip_h = 2131956373;
    public static final int splicing_flip_v = 2131956374;
    public static final int splicing_guid_drag = 2131956375;
    public static final int splicing_hor = 2131956376;
    public static final int splicing_max_tips = 2131956377;
    public static final int splicing_min_tips = 2131956378;
    public static final int splicing_pro_guide_button = 2131956379;
    public static final int splicing_pro_guide_desc = 2131956380;
    public static final int splicing_replace = 2131956381;
    public static final int splicing_title = 2131956382;
    public static final int splicing_ver = 2131956383;
    /**
     * The "srl_" header and footer states hold consecutive values from 2131956384 to 2131956400.
     * The footer set is declared before the header set, and its values are lower too.
     */
    public static final int srl_component_falsify = 2131956384;
    public static final int srl_content_empty = 2131956385;
    public static final int srl_footer_failed = 2131956386;
    public static final int srl_footer_finish = 2131956387;
    public static final int srl_footer_loading = 2131956388;
    public static final int srl_footer_nothing = 2131956389;
    public static final int srl_footer_pulling = 2131956390;
    public static final int srl_footer_refreshing = 2131956391;
    public static final int srl_footer_release = 2131956392;
    public static final int srl_header_failed = 2131956393;
    public static final int srl_header_finish = 2131956394;
    public static final int srl_header_loading = 2131956395;
    public static final int srl_header_pulling = 2131956396;
    public static final int srl_header_refreshing = 2131956397;
    public static final int srl_header_release = 2131956398;
    public static final int srl_header_secondary = 2131956399;
    public static final int srl_header_update = 2131956400;
    public static final int stagger_like_str = 2131956401;
    public static final int start_graffiti_in_tool = 2131956402;
    /**
     * After 2131956402 there is a gap up to 2131956416. Values inside that gap are not named by
     * any field in this class.
     */
    public static final int status_bar_notification_info_overflow = 2131956416;
    public static final int stirngOk = 2131956417;
    /**
     * These "store2_" fields and the "store_" fields below are separate groups in one range.
     * store2_pro_only is 2131956421 and store_apply is 2131956422.
     */
    public static final int store2_detail_pro_free = 2131956418;
    public static final int store2_loading_fail = 2131956419;
    public static final int store2_pack_resources_count = 2131956420;
    public static final int store2_pro_only = 2131956421;
    public static final int store_apply = 2131956422;
    public static final int store_item_button_download = 2131956423;
    public static final int store_item_button_trial = 2131956424;
    public static final int store_try = 2131956425;
    /**
     * The "str_" fields run from 2131956426 to 2131956442 with no gaps. Names such as str_hours_,
     * str_mins and str_secons are kept as written, and callers must use exactly those names.
     */
    public static final int str_challenge_share_success = 2131956426;
    public static final int str_count_down = 2131956427;
    public static final int str_delete_cant_delete = 2131956428;
    public static final int str_delete_failed_challenge = 2131956429;
    public static final int str_delete_success = 2131956430;
    public static final int str_edit_can_use_count = 2131956431;
    public static final int str_hours_ = 2131956432;
    public static final int str_limit = 2131956433;
    public static final int str_mills = 2131956434;
    public static final int str_mins = 2131956435;
    public static final int str_none = 2131956436;
    public static final int str_organizer = 2131956437;
    public static final int str_prize = 2131956438;
    public static final int str_report_failed_delete = 2131956439;
    public static final int str_report_success = 2131956440;
    public static final int str_secons = 2131956441;
    public static final int str_undefined = 2131956442;
    public static final int stringCancel;
    public static final int stringFeedback = 2131956444;
    /**
     * stringSetting, stringUpgrade and stringUpgradePro are distinct from the "string_" fields at
     * the top of the class. stringUpgrade is 2131956446 and string_upgrade is 2131956468, so the
     * two name styles are not interchangeable.
     */
    public static final int stringSetting = 2131956445;
    public static final int stringUpgrade = 2131956446;
    public static final int stringUpgradePro = 2131956447;
    public static final int segment_columns;
    public static final int segment_discard_content;
    public static final int segment_discard_title;
    public static final int segment_row;
    public static final int segment_sub_pro_free_guide_title;
    public static final int segment_sub_pro_guide_title;
}
