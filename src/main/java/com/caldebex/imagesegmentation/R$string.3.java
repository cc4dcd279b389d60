package com.caldebex.imagesegmentation;

/**
 * Holds one int constant per string resource. Each value is a compile-time constant, so Java
 * copies it into every class that reads it. Changing a number here without recompiling the readers
 * leaves them holding the old value.
 */
public final class R$string {
  /**
   * Values rise with the names in alphabetical order. They must equal the IDs in the compiled
   * resource table, because that is the only place the platform resolves them. An ID that is in
   * range but wrong still resolves, to some other entry, without an error.
   */
  public static final int dyStrategy_getDeeplink = 2131953199;
  
  public static final int dyStrategy_getDownload = 2131953200;
  
  public static final int dyStrategy_notice = 2131953201;
  
  public static final int dyStrategy_permissionInfo = 2131953202;
  
  public static final int dyStrategy_privateAddress = 2131953203;
  
  public static final int earn_crash_str = 2131953204;
  
  public static final int earn_fc_str = 2131953205;
  
  public static final int editSaveImageQuality = 2131953206;
  
  public static final int editSaveImageQualityHD = 2131953207;
  
  public static final int editSaveImageQualityNormal = 2131953208;
  
  public static final int editSaveImageQualityUHD = 2131953209;
  
  public static final int edit_another_aigc = 2131953210;
  
  public static final int edit_another_collage = 2131953211;
  
  public static final int edit_another_hdr = 2131953212;
  
  public static final int edit_another_photo = 2131953213;
  
  public static final int edit_login_bind_guide_des_1 = 2131953214;
  
  public static final int edit_login_guide_des_2 = 2131953215;
  
  public static final int edit_login_guide_title = 2131953216;
  
  public static final int edit_login_login_guide_des_1 = 2131953217;
  
  /**
   * The numbering skips here, from 2131953217 to 2131953221, so three values in between have no
   * constant in this class. Never derive one ID from another by adding an offset. Stepping 1 past
   * edit_login_login_guide_des_1 gives 2131953218, which no field here holds.
   */
  public static final int edit_profile_error_char = 2131953221;
  
  public static final int edit_profile_error_exist = 2131953222;
  
  public static final int edit_profile_error_fotor = 2131953223;
  
  public static final int edit_profile_error_input = 2131953224;
  
  public static final int edit_profile_error_length = 2131953225;
  
  public static final int edit_profile_error_once = 2131953226;
  
  public static final int edit_profile_error_start = 2131953227;
  
  public static final int edit_profile_tips = 2131953228;
  
  public static final int edit_profile_url = 2131953229;
  
  public static final int edit_save_guide_tips = 2131953230;
  
  public static final int edit_save_repeat_title = 2131953231;
  
  public static final int editor_ai_clothes_guide_desc = 2131953232;
  
  public static final int editor_ai_clothes_guide_title = 2131953233;
  
  public static final int editor_ai_dress_category_full = 2131953234;
  
  public static final int editor_ai_dress_category_lower = 2131953235;
  
  public static final int editor_ai_dress_category_upper = 2131953236;
  
  public static final int editor_ai_muscle_category_female = 2131953237;
  
  public static final int editor_ai_muscle_category_male = 2131953238;
  
  public static final int editor_ai_muscle_guide_desc = 2131953239;
  
  public static final int editor_crop_face_to_edit_tip = 2131953240;
  
  public static final int editor_crop_face_to_edit_title = 2131953241;
  
  public static final int editor_invite_tips = 2131953242;
  
  public static final int editor_pick_empty = 2131953243;
  
  public static final int editor_pick_guide = 2131953244;
  
  public static final int editor_pick_more = 2131953245;
  
  public static final int editor_pick_more_continue = 2131953246;
  
  public static final int editor_pick_title = 2131953247;
  
  public static final int editor_pick_use_prompt = 2131953248;
  
  public static final int editor_post_str = 2131953249;
  
  public static final int editor_pro_privilege_tip = 2131953250;
  
  public static final int editor_save_post_btn = 2131953251;
  
  public static final int editor_title = 2131953252;
  
  public static final int email_exits = 2131953253;
  
  public static final int email_not_install = 2131953254;
  
  public static final int empty_challange_works = 2131953255;
  
  public static final int empty_hot_works = 2131953256;
  
  public static final int equity_des_face_unblur = 2131953257;
  
  public static final int equity_des_old_photo = 2131953258;
  
  public static final int equity_des_templete = 2131953259;
  
  public static final int equity_title_3 = 2131953260;
  
  public static final int equity_title_templete = 2131953261;
  
  /**
   * A second skip, from 2131953261 to 2131953266. Four values fall between equity_title_templete
   * and error_a11y_label, so the two groups are not adjacent even though their names are.
   */
  public static final int error_a11y_label = 2131953266;
  
  public static final int error_face_empty = 2131953267;
  
  public static final int error_face_error = 2131953268;
  
  public static final int error_face_more = 2131953269;
  
  public static final int error_face_more_then_one = 2131953270;
  
  public static final int error_face_small = 2131953271;
  
  public static final int error_icon_content_description = 2131953272;
  
  public static final int error_image_small = 2131953273;
  
  public static final int error_view_retry_str = 2131953274;
  
  public static final int events_publish_agerment = 2131953275;
  
  public static final int events_publish_btntitle = 2131953276;
  
  public static final int events_publish_choice_hint_des = 2131953277;
  
  public static final int events_publish_choice_next = 2131953278;
  
  public static final int events_publish_choice_nodata = 2131953279;
  
  public static final int events_publish_choice_nodata_btn = 2131953280;
  
  public static final int events_publish_choice_title = 2131953281;
  
  /**
   * The digits at the end of these names are part of the identifier only. The field values still
   * follow the class-wide sequence, for example 2131953282 for the 2001 entry. Code that picks a
   * message from a numeric code has to map each code to its field explicitly, not compute the
   * value.
   */
  public static final int events_publish_error_2001 = 2131953282;
  
  public static final int events_publish_error_2009 = 2131953283;
  
  public static final int events_publish_error_210 = 2131953284;
  
  public static final int events_publish_error_611 = 2131953285;
  
  public static final int events_publish_error_733 = 2131953286;
  
  public static final int events_publish_error_743 = 2131953287;
  
  public static final int events_publish_error_744 = 2131953288;
  
  public static final int events_publish_error_745 = 2131953289;
  
  public static final int events_publish_error_normal = 2131953290;
  
  public static final int events_publish_ing = 2131953291;
  
  public static final int events_publish_placeholder = 2131953292;
  
  public static final int events_publish_rule = 2131953293;
  
  public static final int events_publish_service = 2131953294;
  
  public static final int events_publish_success_award = 2131953295;
  
  public static final int events_publish_textlimit = 2131953296;
  
  public static final int events_publish_title = 2131953297;
  
  public static final int exhibite_center_acition_bar_title = 2131953298;
  
  public static final int exif_exposure = 2131953299;
  
  public static final int exif_fnumber = 2131953300;
  
  public static final int exif_focal_length = 2131953301;
  
  public static final int exif_iso = 2131953302;
  
  public static final int exif_lens = 2131953303;
  
  public static final int exif_make = 2131953304;
  
  public static final int exif_make_title = 2131953305;
  
  public static final int exif_time = 2131953306;
  
  public static final int exit_multi_selected = 2131953307;
  
  /**
   * The exo_ group keeps its own name prefix but shares the same ascending sequence as the app's
   * entries, 2131953308 through 2131953359, with no gap inside the group.
   */
  public static final int exo_controls_cc_disabled_description = 2131953308;
  
  public static final int exo_controls_cc_enabled_description = 2131953309;
  
  public static final int exo_controls_custom_playback_speed = 2131953310;
  
  public static final int exo_controls_fastforward_description = 2131953311;
  
  public static final int exo_controls_fullscreen_enter_description = 2131953312;
  
  public static final int exo_controls_fullscreen_exit_description = 2131953313;
  
  public static final int exo_controls_hide = 2131953314;
  
  public static final int exo_controls_next_description = 2131953315;
  
  public static final int exo_controls_overflow_hide_description = 2131953316;
  
  public static final int exo_controls_overflow_show_description = 2131953317;
  
  public static final int exo_controls_pause_description = 2131953318;
  
  public static final int exo_controls_play_description = 2131953319;
  
  public static final int exo_controls_playback_speed = 2131953320;
  
  public static final int exo_controls_previous_description = 2131953321;
  
  public static final int exo_controls_repeat_all_description = 2131953322;
  
  public static final int exo_controls_repeat_off_description = 2131953323;
  
  public static final int exo_controls_repeat_one_description = 2131953324;
  
  public static final int exo_controls_rewind_description = 2131953325;
  
  public static final int exo_controls_seek_bar_description = 2131953326;
  
  public static final int exo_controls_settings_description = 2131953327;
  
  public static final int exo_controls_show = 2131953328;
  
  public static final int exo_controls_shuffle_off_description = 2131953329;
  
  public static final int exo_controls_shuffle_on_description = 2131953330;
  
  public static final int exo_controls_stop_description = 2131953331;
  
  public static final int exo_controls_time_placeholder = 2131953332;
  
  public static final int exo_controls_vr_description = 2131953333;
  
  public static final int exo_download_completed = 2131953334;
  
  public static final int exo_download_description = 2131953335;
  
  public static final int exo_download_downloading = 2131953336;
  
  public static final int exo_download_failed = 2131953337;
  
  public static final int exo_download_notification_channel_name = 2131953338;
  
  public static final int exo_download_paused = 2131953339;
  
  public static final int exo_download_paused_for_network = 2131953340;
  
  public static final int exo_download_paused_for_wifi = 2131953341;
  
  public static final int exo_download_removing = 2131953342;
  
  public static final int exo_item_list = 2131953343;
  
  public static final int exo_track_bitrate = 2131953344;
  
  public static final int exo_track_mono = 2131953345;
  
  public static final int exo_track_resolution = 2131953346;
  
  public static final int exo_track_role_alternate = 2131953347;
  
  public static final int exo_track_role_closed_captions = 2131953348;
  
  public static final int exo_track_role_commentary = 2131953349;
  
  public static final int exo_track_role_supplementary = 2131953350;
  
  public static final int exo_track_selection_auto = 2131953351;
  
  public static final int exo_track_selection_none = 2131953352;
  
  public static final int exo_track_selection_title_audio = 2131953353;
  
  public static final int exo_track_stereo = 2131953354;
  
  public static final int exo_track_surround = 2131953355;
  
  public static final int exo_track_surround_5_point_1 = 2131953356;
  
  public static final int exo_track_surround_7_point_1 = 2131953357;
  
  public static final int exo_track_unknown = 2131953358;
  
  public static final int exo_track_unknown_name = 2131953359;
  
  /**
   * The value 2131953360 is skipped between exo_track_unknown_name and experience_after. Loops
   * over a value range would hit an ID with no constant here.
   */
  public static final int experience_after = 2131953361;
  
  public static final int experience_background_des = 2131953362;
  
  public static final int experience_background_title = 2131953363;
  
  public static final int experience_before = 2131953364;
  
  public static final int experience_clarity_step = 2131953365;
  
  public static final int experience_collage_des = 2131953366;
  
  public static final int experience_collage_title = 2131953367;
  
  public static final int experience_cutout_des = 2131953368;
  
  public static final int experience_cutout_title = 2131953369;
  
  public static final int experience_dehaze_step = 2131953370;
  
  public static final int experience_denoise_step = 2131953371;
  
  public static final int experience_dialog_clarity_des = 2131953372;
  
  public static final int experience_dialog_clarity_title = 2131953373;
  
  public static final int experience_dialog_continue = 2131953374;
  
  public static final int experience_dialog_dehaze_des = 2131953375;
  
  public static final int experience_dialog_dehaze_title = 2131953376;
  
  public static final int experience_dialog_denoise_des = 2131953377;
  
  public static final int experience_dialog_denoise_title = 2131953378;
  
  public static final int experience_dialog_done = 2131953379;
  
  public static final int experience_dialog_done_des = 2131953380;
  
  public static final int experience_dialog_film_des = 2131953381;
  
  public static final int experience_dialog_film_title = 2131953382;
  
  public static final int experience_dialog_hsl_des = 2131953383;
  
  public static final int experience_dialog_hsl_title = 2131953384;
  
  public static final int experience_dialog_skip = 2131953385;
  
  public static final int experience_dialog_start = 2131953386;
  
  public static final int experience_dialog_structure_des = 2131953387;
  
  public static final int experience_dialog_structure_title = 2131953388;
  
  public static final int experience_dialog_tonyenhance_des = 2131953389;
  
  public static final int experience_dialog_tonyenhance_title = 2131953390;
  
  public static final int experience_effect_des = 2131953391;
  
  public static final int experience_effect_title = 2131953392;
  
  public static final int experience_enhance_step1 = 2131953393;
  
  public static final int experience_enhance_step2 = 2131953394;
  
  public static final int experience_enhance_step3 = 2131953395;
  
  public static final int experience_film_step1 = 2131953396;
  
  public static final int experience_film_step2 = 2131953397;
  
  public static final int experience_filter_des = 2131953398;
  
  public static final int experience_filter_title = 2131953399;
  
  public static final int experience_frams_des = 2131953400;
  
  public static final int experience_frams_title = 2131953401;
  
  public static final int experience_hsl_step1 = 2131953402;
  
  public static final int experience_hsl_step2 = 2131953403;
  
  public static final int experience_hsl_step3 = 2131953404;
  
  public static final int experience_hsl_step4 = 2131953405;
  
  public static final int experience_hsl_step5 = 2131953406;
  
  public static final int experience_mosaic_des = 2131953407;
  
  public static final int experience_mosaic_title = 2131953408;
  
  public static final int experience_photos_des = 2131953409;
  
  public static final int experience_photos_title = 2131953410;
  
  public static final int experience_pro = 2131953411;
  
  public static final int experience_pro_free = 2131953412;
  
  public static final int experience_pro_plus = 2131953413;
  
  public static final int experience_stickers_des = 2131953414;
  
  public static final int experience_stickers_title = 2131953415;
  
  public static final int experience_tab_feature = 2131953416;
  
  public static final int experience_tab_resource = 2131953417;
  
  public static final int experience_templates_des = 2131953418;
  
  public static final int experience_templates_title = 2131953419;
  
  public static final int experience_tips = 2131953420;
  
  public static final int experience_title = 2131953421;
  
  public static final int experience_title_ai_face_des = 2131953422;
  
  public static final int experience_title_ai_generate_des = 2131953423;
  
  public static final int experience_title_clarity_des = 2131953424;
  
  public static final int experience_title_clarity_title = 2131953425;
  
  public static final int experience_title_dehaze_des = 2131953426;
  
  public static final int experience_title_dehaze_title = 2131953427;
  
  public static final int experience_title_denoise_des = 2131953428;
  
  public static final int experience_title_denoise_title = 2131953429;
  
  public static final int experience_title_distort_des = 2131953430;
  
  public static final int experience_title_distort_title = 2131953431;
  
  public static final int experience_title_film_des = 2131953432;
  
  public static final int experience_title_film_title = 2131953433;
  
  public static final int experience_title_hsl_des = 2131953434;
  
  public static final int experience_title_hsl_title = 2131953435;
  
  public static final int experience_title_structure_des = 2131953436;
  
  public static final int experience_title_structure_title = 2131953437;
  
  public static final int experience_title_tony_enhance_des = 2131953438;
  
  public static final int experience_title_tony_enhance_title = 2131953439;
  
  public static final int experience_tonyenhance_step = 2131953440;
  
  public static final int experience_try_it_out = 2131953441;
  
  public static final int exposed_dropdown_menu_content_description = 2131953442;
  
  public static final int fab_transformation_scrim_behavior = 2131953443;
  
  public static final int fab_transformation_sheet_behavior = 2131953444;
  
  public static final int face_check_result_size_is_too_small = 2131953445;
  
  public static final int face_front_params_is_invalid = 2131953446;
  
  public static final int face_mimic_generator_guide_desc = 2131953447;
  
  public static final int face_mimic_generator_guide_title = 2131953448;
  
  public static final int face_mimic_pick_photo_guide_desc = 2131953449;
  
  public static final int face_mimic_pick_photo_guide_ok = 2131953450;
  
  public static final int face_mimic_pick_photo_guide_title = 2131953451;
  
  public static final int face_percent_is_too_big = 2131953452;
  
  public static final int face_percent_is_too_small = 2131953453;
  
  public static final int face_swap_add_temp = 2131953454;
  
  public static final int face_swap_bad_image = 2131953455;
  
  public static final int face_swap_custom_template_clear_tips = 2131953456;
  
  public static final int face_swap_custom_template_delete_desc = 2131953457;
  
  public static final int face_swap_dialog_example = 2131953458;
  
  public static final int face_swap_dialog_example_bad_4 = 2131953459;
  
  public static final int face_swap_female_warn_gt_10 = 2131953460;
  
  public static final int face_swap_male_warn_gt_10 = 2131953461;
  
  public static final int face_swap_more_templates = 2131953462;
  
  public static final int face_swap_more_templates_title = 2131953463;
  
  public static final int face_swap_photo_empty_toast = 2131953464;
  
  public static final int face_swap_selected_templates = 2131953465;
  
  public static final int face_swap_start = 2131953466;
  
  public static final int face_swap_system_template_clear_tips = 2131953467;
  
  public static final int face_swap_template_clear_close = 2131953468;
  
  public static final int face_swap_template_clear_continue = 2131953469;
  
  public static final int face_swap_templates_list = 2131953470;
  
  public static final int face_swap_templates_style_1 = 2131953471;
  
  public static final int face_swap_templates_style_2 = 2131953472;
  
  public static final int face_swap_templates_style_3 = 2131953473;
  
  public static final int face_swap_templates_style_4 = 2131953474;
  
  public static final int face_swap_templates_style_5 = 2131953475;
  
  public static final int face_swap_templates_style_6 = 2131953476;
  
  public static final int face_swap_templates_style_max_tost = 2131953477;
  
  public static final int face_swap_templates_style_min_toast = 2131953478;
  
  public static final int face_swap_templates_title = 2131953479;
  
  public static final int face_swap_tips_2 = 2131953480;
  
  public static final int face_swap_warn_gt_20 = 2131953481;
  
  /**
   * This field holds only the resource ID, not the text stored under it. Reading the string needs
   * a resource lookup with this ID at run time.
   */
  public static final int facebook_app_id = 2131953482;
  
  /**
   * As above, the field is an ID for a stored string, and the string itself is never present in
   * this class.
   */
  public static final int facebook_token = 2131953483;
  
  public static final int fallback_menu_item_copy_link = 2131953484;
  
  public static final int fallback_menu_item_open_in_browser = 2131953485;
  
  public static final int fallback_menu_item_share_link = 2131953486;
  
  public static final int favorite_cancel_success_str = 2131953487;
  
  public static final int favorite_empty_str = 2131953488;
  
  public static final int favorite_empty_str_effect = 2131953489;
  
  public static final int favorite_empty_str_filter = 2131953490;
  
  public static final int favorite_empty_str_goart = 2131953491;
  
  public static final int favorite_success_str = 2131953492;
  
  public static final int favorites_success = 2131953493;
  
  public static final int fcm_fallback_notification_channel_label = 2131953494;
  
  public static final int feature_ai_avatars_name = 2131953495;
  
  public static final int feature_face_swap = 2131953496;
  
  public static final int feature_name_ai_cartoon_ghibli = 2131953497;
  
  public static final int feature_name_goart_ghibli = 2131953498;
  
  public static final int feature_name_image_video_ghibli = 2131953499;
  
  public static final int feature_update_try_now = 2131953500;
  
  /**
   * Three skips close together: 2131953500 to 2131953502, then 2131953506, then 2131953510. The
   * feed_ names are therefore spread across a range of 9 values although only four are listed.
   */
  public static final int feed_discover_people = 2131953502;
  
  public static final int feed_repost_from = 2131953506;
  
  public static final int feed_unlogin_title = 2131953510;
  
  public static final int feed_unread_posts = 2131953511;
  
  public static final int feedback_category = 2131953512;
  
  public static final int feedback_category_1 = 2131953513;
  
  public static final int feedback_category_2 = 2131953514;
  
  public static final int feedback_category_3 = 2131953515;
  
  public static final int feedback_category_4 = 2131953516;
  
  public static final int feedback_category_5 = 2131953517;
  
  public static final int feedback_category_6 = 2131953518;
  
  public static final int feedback_content = 2131953519;
  
  public static final int feedback_content_hint = 2131953520;
  
  public static final int feedback_email = 2131953521;
  
  public static final int feedback_email_hint = 2131953522;
  
  public static final int feedback_error_email = 2131953523;
  
  public static final int feedback_file = 2131953524;
  
  public static final int feedback_file_des = 2131953525;
  
  public static final int feedback_no_email = 2131953526;
  
  public static final int feedback_ok = 2131953527;
  
  public static final int feedback_page_title = 2131953528;
  
  public static final int feedback_photo_max = 2131953529;
  
  public static final int feedback_photo_max_one = 2131953530;
  
  public static final int feedback_submit = 2131953531;
  
  public static final int feedback_submit_des = 2131953532;
  
  public static final int feedback_submit_failed = 2131953533;
  
  public static final int feedback_submit_title = 2131953534;
  
  public static final int feedback_title = 2131953535;
  
  public static final int file_upload_failed = 2131953536;
  
  public static final int filter_fav_empty_tips = 2131953537;
  
  /**
   * 2131953538 is skipped, and further on 2131953543 is skipped between follow_max_hint and
   * follow_str. No two constants share a value anywhere in the class.
   */
  public static final int focus_ai_blur = 2131953539;
  
  public static final int follow_each_other = 2131953540;
  
  public static final int follow_following = 2131953541;
  
  public static final int follow_max_hint = 2131953542;
  
  public static final int follow_str = 2131953544;
  
  public static final int followed_str = 2131953545;
  
  public static final int font_remove_message = 2131953546;
  
  public static final int footer_failed = 2131953547;
  
  public static final int footer_no_more = 2131953548;
  
  public static final int forget_des = 2131953549;
  
  public static final int forget_done = 2131953550;
  
  public static final int forget_title = 2131953551;
  
  public static final int format_ai_detail_randow_type = 2131953552;
  
  public static final int format_get_new_user_credits = 2131953553;
  
  public static final int format_new_guide_testc_month_button = 2131953554;
  
  public static final int format_new_guide_testc_year_button = 2131953555;
  
  public static final int format_new_guide_testc_year_save = 2131953556;
  
  public static final int format_saving_editor_tips_apply_feature = 2131953557;
  
  public static final int format_sign_credits = 2131953558;
  
  public static final int format_sign_day = 2131953559;
  
  public static final int fotor_action_exit_dialog_content = 2131953560;
  
  public static final int fotor_action_exit_dialog_title = 2131953561;
  
  public static final int fotor_action_reselect_dialog_content = 2131953562;
  
  public static final int fotor_action_reselect_dialog_title = 2131953563;
  
  public static final int fotor_ad_widget_default_button = 2131953564;
  
  public static final int fotor_ad_widget_default_button_active = 2131953565;
  
  public static final int fotor_ad_widget_default_content = 2131953566;
  
  public static final int fotor_ad_widget_default_header_text = 2131953567;
  
  public static final int fotor_adjust_brightness = 2131953568;
  
  public static final int fotor_adjust_clarity = 2131953569;
  
  public static final int fotor_adjust_color_levels = 2131953570;
  
  public static final int fotor_adjust_color_levels_black = 2131953571;
  
  public static final int fotor_adjust_color_levels_white = 2131953572;
  
  public static final int fotor_adjust_contrast = 2131953573;
  
  public static final int fotor_adjust_curve = 2131953574;
  
  public static final int fotor_adjust_curve_hide = 2131953575;
  
  public static final int fotor_adjust_curve_reset = 2131953576;
  
  public static final int fotor_adjust_curve_show = 2131953577;
  
  public static final int fotor_adjust_defogging = 2131953578;
  
  public static final int fotor_adjust_defogging_light = 2131953579;
  
  public static final int fotor_adjust_denoise = 2131953580;
  
  public static final int fotor_adjust_denoise_color = 2131953581;
  
  public static final int fotor_adjust_denoise_luminance = 2131953582;
  
  public static final int fotor_adjust_exposure = 2131953583;
  
  public static final int fotor_adjust_film_grain = 2131953584;
  
  public static final int fotor_adjust_film_grain_thickness = 2131953585;
  
  public static final int fotor_adjust_highlight = 2131953586;
  
  public static final int fotor_adjust_hsl = 2131953587;
  
  public static final int fotor_adjust_hsl_hue = 2131953588;
  
  public static final int fotor_adjust_hsl_light = 2131953589;
  
  public static final int fotor_adjust_hsl_sat = 2131953590;
  
  public static final int fotor_adjust_rgb = 2131953591;
  
  public static final int fotor_adjust_rgb_curve = 2131953592;
  
  public static final int fotor_adjust_rgb_hue = 2131953593;
  
  public static final int fotor_adjust_saturation = 2131953594;
  
  public static final int fotor_adjust_shadow = 2131953595;
  
  public static final int fotor_adjust_sharpen = 2131953596;
  
  public static final int fotor_adjust_temp = 2131953597;
  
  public static final int fotor_adjust_text_highlight = 2131953598;
  
  /**
   * Last constant shown, 2131953599. Adding a field by hand does not create a resource. The number
   * is only valid if the resource table holds an entry under it.
   */
  public static final int fotor_adjust_text_overall = 2131953599;
}
