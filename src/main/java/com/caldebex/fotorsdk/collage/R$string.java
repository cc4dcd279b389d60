package com.caldebex.fotorsdk.collage;

/**
 * Holds the int IDs of string resources, one constant per resource name, with no instances and no
 * behaviour. Each literal-valued field is a compile-time constant, so Java copies its value into
 * every class that reads it; changing a number here without recompiling those classes leaves them
 * using the old value. For the same reason these fields can be used as switch case labels. Every
 * value must stay distinct, because a lookup by ID cannot tell two names that share a number
 * apart. Passing an ID that matches no string resource to Resources.getString throws
 * Resources.NotFoundException.
 */
public final class R$string {
    public static final int image_access_failed_tips_android_14;

    /**
     * Values rise with the names in plain character-code order, not dictionary order. Capitals
     * sort before the underscore, so homeCamera (2131954395) comes before home_banner1_local_desc
     * (2131954407). Digits sort before capitals, so m3_ entries come before mSplashData_. Capitals
     * sort before lower case, so mSplashData_ entries come before magc_scene_tips_1. A new entry
     * placed by this rule keeps the block ordered.
     */
    public static final int his_reposts = 2131954390;
    public static final int histort_award_entries = 2131954391;
    public static final int history_download_close = 2131954392;
    public static final int history_download_content = 2131954393;
    public static final int history_download_open = 2131954394;
    public static final int homeCamera = 2131954395;
    public static final int homeCollage = 2131954396;
    public static final int homeCommunity = 2131954397;
    public static final int homeDesign = 2131954398;
    public static final int homeEdit = 2131954399;
    public static final int homeMenuLogin = 2131954400;
    public static final int homeMenuRate = 2131954401;
    public static final int homeMenuRecipe = 2131954402;
    public static final int homeMenuShare = 2131954403;
    /**
     * The numbers are not contiguous. homeMenuShare is 2131954403 and homeStore is 2131954406, so
     * 2131954404 and 2131954405 are not used here. An ID cannot be worked out by adding one to a
     * neighbour's value; read the constant by name instead.
     */
    public static final int homeStore = 2131954406;
    public static final int home_banner1_local_desc = 2131954407;
    public static final int home_banner2_local_desc = 2131954408;
    public static final int home_banner3_local_desc = 2131954409;
    public static final int home_banner_subscibe_desc = 2131954410;
    public static final int home_banner_subscibe_title = 2131954411;
    public static final int home_credits_dialog_claim = 2131954414;
    public static final int home_credits_dialog_desc = 2131954415;
    public static final int home_credits_dialog_free = 2131954416;
    public static final int home_credits_dialog_text_title = 2131954417;
    public static final int home_credits_dialog_title = 2131954418;
    public static final int home_edit_tips = 2131954421;
    public static final int home_gallery = 2131954426;
    public static final int home_hdr_camera_item = 2131954427;
    public static final int home_join_pro_plus_desc = 2131954429;
    public static final int home_meue_to_pro = 2131954430;
    public static final int home_questionnaire_btn = 2131954432;
    public static final int home_questionnaire_desc = 2131954433;
    public static final int home_questionnaire_title = 2131954434;
    public static final int home_tab_ai_studio = 2131954435;
    public static final int home_tab_discover = 2131954436;
    public static final int home_tab_title = 2131954437;
    public static final int home_title_text_tool = 2131954438;
    public static final int home_welcome = 2131954440;
    public static final int host_store2 = 2131954441;
    public static final int icon_content_description = 2131954443;
    public static final int image2video_share_tag = 2131954444;
    public static final int image_is_invalid_content = 2131954447;
    public static final int image_to_image_gen_guide_des = 2131954448;
    public static final int image_to_image_gen_guide_title = 2131954449;
    public static final int img2video_diversion_text = 2131954451;
    public static final int img2video_diversion_text2 = 2131954452;
    public static final int img2video_original_style = 2131954453;
    public static final int img2video_updated_kiss_hug_tip = 2131954454;
    public static final int incentive_ad_end = 2131954455;
    public static final int ins_ad_title = 2131954457;
    public static final int install_guide_1_title = 2131954461;
    public static final int install_guide_2_title = 2131954462;
    public static final int install_guide_3_title = 2131954463;
    public static final int install_next_day_push_des = 2131954464;
    public static final int install_next_day_push_title = 2131954465;
    public static final int install_sub_b_basic = 2131954466;
    public static final int install_sub_b_feature_4 = 2131954467;
    public static final int install_sub_b_feature_6 = 2131954468;
    public static final int install_sub_b_key = 2131954469;
    public static final int install_sub_b_limit = 2131954470;
    public static final int install_sub_b_pro = 2131954471;
    public static final int install_sub_test_b_title = 2131954472;
    public static final int install_sub_test_b_title_free = 2131954473;
    public static final int install_sub_test_b_title_free_sub = 2131954474;
    public static final int install_sub_test_b_title_sub = 2131954475;
    public static final int intergrate_info = 2131954476;
    public static final int invite_collage_btn = 2131954477;
    public static final int invite_collage_des = 2131954478;
    public static final int invite_collage_title = 2131954479;
    /**
     * Another gap. intergrate_info through invite_collage_title end at 2131954479, and is_testmode
     * starts at 2131954493, so 13 values in between are not assigned in this class.
     */
    public static final int is_testmode = 2131954493;
    public static final int item_view_role_description = 2131954494;
    public static final int join_fotor_pro_for_use = 2131954495;
    public static final int join_fotor_pro_for_use_free = 2131954496;
    public static final int join_pro_continue = 2131954497;
    public static final int jonin_fotor_unkock = 2131954498;
    public static final int jump_cancel = 2131954499;
    public static final int jump_give_up_edit = 2131954500;
    public static final int jump_ok = 2131954501;
    public static final int launchGuideNewDesc1 = 2131954505;
    public static final int launchGuideNewDesc2 = 2131954506;
    public static final int launchGuideNewDesc3 = 2131954507;
    public static final int launchGuideOldDesc1 = 2131954508;
    public static final int launchGuideOldDesc2 = 2131954509;
    public static final int launchGuideOldDesc3 = 2131954510;
    public static final int launchGuideOldTitle1 = 2131954511;
    public static final int launchGuideOldTitle2 = 2131954512;
    public static final int launchGuideOldTitle3 = 2131954513;
    public static final int launchGuideStart = 2131954514;
    public static final int launchGuideTitle4 = 2131954515;
    public static final int left_drawer_experience = 2131954520;
    public static final int left_drawer_gelp_feedback = 2131954521;
    public static final int left_drawer_my_design = 2131954522;
    public static final int left_drawer_subscribe = 2131954523;
    public static final int left_feature_aigc_credits = 2131954524;
    public static final int left_feature_aigc_gallert = 2131954525;
    public static final int left_feature_camera = 2131954526;
    public static final int left_help_center = 2131954527;
    public static final int left_item_what_new = 2131954528;
    public static final int less_than_free_num = 2131954529;
    public static final int less_than_min_generator_num = 2131954530;
    public static final int library_roundedimageview_author = 2131954531;
    public static final int library_roundedimageview_authorWebsite = 2131954532;
    public static final int library_roundedimageview_isOpenSource = 2131954533;
    public static final int library_roundedimageview_libraryDescription = 2131954534;
    public static final int library_roundedimageview_libraryName = 2131954535;
    public static final int library_roundedimageview_libraryVersion = 2131954536;
    public static final int library_roundedimageview_libraryWebsite = 2131954537;
    public static final int library_roundedimageview_licenseId = 2131954538;
    public static final int library_roundedimageview_repositoryLink = 2131954539;
    public static final int like_number_format = 2131954541;
    public static final int like_number_str = 2131954542;
    public static final int like_page_title = 2131954543;
    public static final int like_unlock_count_down_tips = 2131954544;
    public static final int likes_page_title = 2131954545;
    public static final int list_image_video_prompt = 2131954547;
    public static final int list_lock_prompt_display = 2131954548;
    public static final int list_work_prompt_hide = 2131954549;
    public static final int list_work_prompt_inprogress = 2131954550;
    public static final int load_graffiti_in_tool = 2131954551;
    public static final int load_more_no_more_data = 2131954552;
    public static final int local_free_trail_push_desc = 2131954553;
    public static final int local_free_trail_push_title = 2131954554;
    public static final int local_package_delete_button_cancel_all = 2131954555;
    public static final int local_package_delete_button_select_all = 2131954556;
    public static final int local_package_delete_dialog_title = 2131954557;
    public static final int local_package_delete_using = 2131954558;
    public static final int local_push_enter_no_save_content = 2131954559;
    public static final int local_push_enter_no_save_title = 2131954560;
    public static final int local_push_no_enter_content = 2131954561;
    public static final int local_push_no_enter_title = 2131954562;
    public static final int lock_prompt_failed = 2131954563;
    public static final int lock_prompt_success = 2131954564;
    public static final int lock_work_cant_cancel_like = 2131954565;
    public static final int login_by_facebook = 2131954566;
    public static final int login_by_google = 2131954567;
    public static final int login_go_sign_in = 2131954568;
    public static final int login_guide_bind_button = 2131954569;
    public static final int login_guide_bind_failed = 2131954570;
    public static final int login_guide_bind_failed_email = 2131954571;
    public static final int login_guide_bind_success = 2131954572;
    public static final int login_guide_login_button = 2131954573;
    public static final int login_guide_login_failed = 2131954574;
    public static final int login_guide_login_success = 2131954575;
    public static final int login_guide_pro_des = 2131954576;
    public static final int login_guide_pro_title = 2131954577;
    public static final int login_guide_request_failed = 2131954578;
    public static final int login_guide_success_dialog_button = 2131954579;
    public static final int login_guide_success_dialog_des = 2131954580;
    public static final int login_guide_success_dialog_title = 2131954581;
    public static final int login_more_times = 2131954582;
    public static final int long_image = 2131954583;
    public static final int long_pic_image_pick_count_tips = 2131954584;
    public static final int long_pic_ratio_not_support = 2131954585;
    public static final int long_pic_save_failed = 2131954586;
    public static final int long_pic_splicing_chat_log = 2131954587;
    public static final int long_pic_splicing_lines = 2131954588;
    public static final int long_pic_splicing_lines_height = 2131954589;
    /**
     * These IDs lie inside the same ascending run as the rest, 2131954590 to 2131954605. Being
     * grouped by name prefix does not give them a separate number range.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131954590;
    public static final int m3_ref_typeface_brand_medium = 2131954591;
    public static final int m3_ref_typeface_brand_regular = 2131954592;
    public static final int m3_ref_typeface_plain_medium = 2131954593;
    public static final int m3_ref_typeface_plain_regular = 2131954594;
    public static final int m3_sys_motion_easing_emphasized = 2131954595;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131954596;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131954597;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131954598;
    public static final int m3_sys_motion_easing_legacy = 2131954599;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131954600;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131954601;
    public static final int m3_sys_motion_easing_linear = 2131954602;
    public static final int m3_sys_motion_easing_standard = 2131954603;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131954604;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131954605;
    /**
     * The field names here carry a capital letter after the first one. Under the character-code
     * ordering noted above, that places them after every m3_ entry and before magc_scene_tips_1.
     */
    public static final int mSplashData_setAdClickText = 2131954606;
    public static final int mSplashData_setAppInfo = 2131954607;
    public static final int mSplashData_setCountDownText = 2131954608;
    public static final int mSplashData_setLogoImage = 2131954609;
    public static final int mSplashData_setLogoText = 2131954610;
    public static final int mSplashData_setNoticeImage = 2131954611;
    public static final int magc_scene_tips_1 = 2131954612;
    public static final int magic_remove_apply_dialog_content = 2131954613;
    public static final int magic_remove_apply_tips = 2131954614;
    public static final int magic_remove_mask_too_large = 2131954615;
    public static final int magic_remove_no_mask = 2131954616;
    public static final int magic_remove_removing = 2131954617;
    public static final int magic_remove_start_remove = 2131954618;
    public static final int magic_remove_tips_paint = 2131954619;
    public static final int magic_remove_tips_start = 2131954620;
    public static final int magic_remove_tips_start_pre = 2131954621;
    public static final int magic_scene_net_error = 2131954622;
    public static final int magic_scene_no_count = 2131954623;
    public static final int magic_scene_retry = 2131954624;
    public static final int main_album_empty = 2131954625;
    public static final int main_all_photos = 2131954628;
    public static final int main_all_tips = 2131954629;
    public static final int main_all_tips_know = 2131954630;
    public static final int main_art_title = 2131954631;
    public static final int main_avatar = 2131954632;
    public static final int main_avatar_more = 2131954633;
    public static final int main_avatar_title = 2131954634;
    public static final int main_custom_notice_content = 2131954636;
    public static final int main_custom_notice_title = 2131954637;
    public static final int main_drawer_instagram = 2131954640;
    public static final int main_edit_title = 2131954641;
    public static final int main_free_trial = 2131954646;
    public static final int main_funtion_ceffect = 2131954647;
    public static final int main_funtion_collage = 2131954648;
    public static final int main_funtion_crop = 2131954649;
    public static final int main_funtion_design = 2131954650;
    public static final int main_funtion_edit = 2131954651;
    public static final int main_guide_gotit = 2131954652;
    public static final int main_guide_title = 2131954653;
    public static final int main_guide_title_b = 2131954654;
    public static final int main_item_ai_tools = 2131954655;
    public static final int main_item_more_guide_tips = 2131954656;
    public static final int main_left_explore = 2131954657;
    public static final int main_left_message = 2131954658;
    public static final int main_left_restore = 2131954659;
    public static final int main_login_guide_des = 2131954661;
    public static final int main_login_guide_title = 2131954662;
    public static final int main_no_permission_desc = 2131954664;
    public static final int main_permission_setting = 2131954665;
    public static final int main_recent_guide_content = 2131954666;
    public static final int main_recommend_collage = 2131954667;
    public static final int main_recommend_enhance = 2131954668;
    public static final int main_recommend_focus = 2131954669;
    public static final int main_recommend_hsl = 2131954670;
    public static final int main_recommend_long_pic = 2131954671;
    public static final int main_recommend_more = 2131954672;
    public static final int main_recommend_story = 2131954673;
    public static final int main_recommend_text = 2131954674;
    public static final int main_recommend_title = 2131954675;
    public static final int main_recommend_tool_bg_remove = 2131954676;
    public static final int main_resource_all = 2131954677;
    public static final int main_resource_title = 2131954678;
    public static final int main_shortcut_ai_photo = 2131954679;
    public static final int main_shortcut_ai_video = 2131954680;
    public static final int main_shortcut_photo_editor = 2131954681;
    public static final int main_start_edit_title = 2131954682;
    public static final int material_clock_display_divider = 2131954683;
    public static final int material_clock_toggle_content_description = 2131954684;
    public static final int material_hour_24h_suffix = 2131954685;
    public static final int material_hour_selection = 2131954686;
    public static final int material_hour_suffix = 2131954687;
    public static final int material_minute_selection = 2131954688;
    public static final int material_minute_suffix = 2131954689;
    public static final int material_motion_easing_accelerated = 2131954690;
    public static final int material_motion_easing_decelerated = 2131954691;
    public static final int material_motion_easing_emphasized = 2131954692;
    public static final int material_motion_easing_linear = 2131954693;
    public static final int material_motion_easing_standard = 2131954694;
    public static final int material_slider_range_end = 2131954695;
    public static final int material_slider_range_start = 2131954696;
    public static final int material_slider_value = 2131954697;
    public static final int material_timepicker_am = 2131954698;
    public static final int material_timepicker_clock_mode_description = 2131954699;
    public static final int material_timepicker_hour = 2131954700;
    public static final int material_timepicker_minute = 2131954701;
    public static final int material_timepicker_pm = 2131954702;
    public static final int material_timepicker_select_time = 2131954703;
    public static final int material_timepicker_text_input_mode_description = 2131954704;
    public static final int matting = 2131954705;
    public static final int mbridge_cm_feedback_btn_text = 2131954706;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131954707;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131954708;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131954709;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131954710;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131954711;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131954712;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131954713;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131954714;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131954715;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131954716;
    public static final int mbridge_cm_feedback_dialog_title = 2131954717;
    public static final int mbridge_reward_appdesc = 2131954718;
    public static final int mbridge_reward_apptitle = 2131954719;
    public static final int mbridge_reward_clickable_cta_btntext = 2131954720;
    public static final int mbridge_reward_endcard_ad = 2131954721;
    public static final int mbridge_reward_endcard_vast_notice = 2131954722;
    public static final int mbridge_reward_heat_count_unit = 2131954723;
    public static final int mbridge_reward_install = 2131954724;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131954725;
    public static final int mbridge_reward_video_view_reward_time_left = 2131954726;
    public static final int mbridge_reward_viewed_text_str = 2131954727;
    public static final int mbridge_splash_count_time_can_skip = 2131954728;
    public static final int mbridge_splash_count_time_can_skip_not = 2131954729;
    public static final int mbridge_splash_count_time_can_skip_s = 2131954730;
    /**
     * The run jumps from 2131954730 to 2131954734, skipping three values. Code that loops over a
     * span of IDs would hit numbers that have no field here.
     */
    public static final int message_ai_community_aggregation_title = 2131954734;
    public static final int message_ai_community_like_peoples = 2131954735;
    public static final int message_ai_community_like_tip = 2131954736;
    public static final int message_check_more = 2131954737;
    public static final int message_tab_ai_community = 2131954738;
    public static final int message_tab_aigc = 2131954739;
    public static final int message_tab_messages = 2131954740;
    public static final int messenger_send_button_text = 2131954741;
    public static final int model_str = 2131954744;
    public static final int modify_error_challenge = 2131954745;
    public static final int modify_post_save = 2131954746;
    public static final int modify_work_desc_cant_modify = 2131954747;
    public static final int modify_work_like_cant_modify = 2131954748;
    public static final int modify_work_title = 2131954749;
    public static final int more_add_blacklist = 2131954750;
    public static final int more_favorites = 2131954751;
    public static final int more_hide_prompt = 2131954753;
    public static final int more_show_prompt = 2131954754;
    public static final int more_subscription = 2131954755;
    public static final int more_than_max_generator_num = 2131954756;
    public static final int more_than_vip_num = 2131954757;
    public static final int more_unfavorites = 2131954758;
    public static final int mosaic_guide_dialog_content = 2131954759;
    public static final int msg_breaking_file = 2131954760;
    public static final int msg_center_empty_text = 2131954761;
    public static final int msg_center_error_des = 2131954762;
    public static final int msg_center_error_refresh = 2131954763;
    public static final int msg_center_error_title = 2131954764;
    public static final int msg_center_guide_des = 2131954765;
    public static final int msg_center_guide_open = 2131954766;
    public static final int msg_center_guide_title = 2131954767;
    public static final int msg_center_item_date = 2131954768;
    public static final int msg_center_item_more = 2131954769;
    public static final int msg_center_no_more = 2131954770;
    /**
     * This is the largest gap in the class. msg_center_no_more is 2131954770 and this entry is
     * 2131954834, so the 63 values in between are not assigned here. The mtrl_ entries from this
     * line on run contiguously up to 2131954884.
     */
    public static final int mtrl_badge_numberless_content_description = 2131954834;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131954835;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131954836;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131954837;
    public static final int mtrl_checkbox_button_icon_path_name = 2131954838;
    public static final int mtrl_checkbox_button_path_checked = 2131954839;
    public static final int mtrl_checkbox_button_path_group_name = 2131954840;
    public static final int mtrl_checkbox_button_path_name = 2131954841;
    public static final int mtrl_checkbox_button_path_unchecked = 2131954842;
    public static final int mtrl_checkbox_state_description_checked = 2131954843;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131954844;
    public static final int mtrl_checkbox_state_description_unchecked = 2131954845;
    public static final int mtrl_chip_close_icon_content_description = 2131954846;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131954847;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131954848;
    public static final int mtrl_picker_a11y_next_month = 2131954849;
    public static final int mtrl_picker_a11y_prev_month = 2131954850;
    public static final int mtrl_picker_announce_current_range_selection = 2131954851;
    public static final int mtrl_picker_announce_current_selection = 2131954852;
    public static final int mtrl_picker_announce_current_selection_none = 2131954853;
    public static final int mtrl_picker_cancel = 2131954854;
    public static final int mtrl_picker_confirm = 2131954855;
    public static final int mtrl_picker_date_header_selected = 2131954856;
    public static final int mtrl_picker_date_header_title = 2131954857;
    public static final int mtrl_picker_date_header_unselected = 2131954858;
    public static final int mtrl_picker_day_of_week_column_header = 2131954859;
    public static final int mtrl_picker_end_date_description = 2131954860;
    public static final int mtrl_picker_invalid_format = 2131954861;
    public static final int mtrl_picker_invalid_format_example = 2131954862;
    public static final int mtrl_picker_invalid_format_use = 2131954863;
    public static final int mtrl_picker_invalid_range = 2131954864;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131954865;
    public static final int mtrl_picker_navigate_to_year_description = 2131954866;
    public static final int mtrl_picker_out_of_range = 2131954867;
    public static final int mtrl_picker_range_header_only_end_selected = 2131954868;
    public static final int mtrl_picker_range_header_only_start_selected = 2131954869;
    public static final int mtrl_picker_range_header_selected = 2131954870;
    public static final int mtrl_picker_range_header_title = 2131954871;
    public static final int mtrl_picker_range_header_unselected = 2131954872;
    public static final int mtrl_picker_save = 2131954873;
    public static final int mtrl_picker_start_date_description = 2131954874;
    public static final int mtrl_picker_text_input_date_hint = 2131954875;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131954876;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131954877;
    public static final int mtrl_picker_text_input_day_abbr = 2131954878;
    public static final int mtrl_picker_text_input_month_abbr = 2131954879;
    public static final int mtrl_picker_text_input_year_abbr = 2131954880;
    public static final int mtrl_picker_today_description = 2131954881;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131954882;
    public static final int mtrl_picker_toggle_to_day_selection = 2131954883;
    /**
     * This is the highest value in the class. Across 2131954390 to 2131954884 every ID stays well
     * below Integer.MAX_VALUE (2147483647), so each one is a positive int and is never negative
     * when compared or stored.
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954884;
}
