/*
 * Maps string-resource names to fixed int identifiers, so other code can name a string by field
 * instead of by raw number. The class holds only public static final int fields, with no methods
 * and no mutable state, so there is no call order to keep and nothing to set up. Each initializer
 * is a constant expression, which makes every field a compile-time constant that Java copies into
 * any class that reads it. The first run of fields is written in decimal and the second in
 * hexadecimal, but both runs share the high 16 bits 0x7f13, and no two fields share a value.
 */
package com.caldebex.fotorsdk.collage;

/**
 * Declared final with no constructor of its own, so it cannot be subclassed but still gets Java's
 * implicit public no-argument constructor; an instance would hold nothing, since every member is
 * static. The dollar sign is part of the identifier, so callers write R$string.name. Renaming or
 * deleting a field breaks callers at compile time. Changing a value breaks nothing at compile
 * time, yet callers compiled earlier keep the old number until they are recompiled, because the
 * constant was copied into them.
 */
public final class R$string {
    /**
     * By value this field sits well apart from its place in the source: 2131954445 falls between
     * image2video_share_tag (2131954444) and image_is_invalid_content (2131954447), not ahead of
     * his_reposts. The order of fields in the source has no effect on any value. When checking
     * whether a number is already taken, search the whole class rather than only the neighbouring
     * lines.
     */
    public static final int image_access_failed_tips_android_14 = 2131954445;

    /**
     * From here the decimal fields rise in value from 2131954390 to 2131954884. Their names rise
     * with them when compared character by character: his_reposts (2131954390) comes before
     * histort_award_entries (2131954391) because the underscore precedes 't'. Java rejects two
     * fields with the same name but accepts two with the same value, so a repeated number would
     * compile without any warning.
     */
    public static final int his_reposts = 2131954390;
    public static final int histort_award_entries = 2131954391;
    public static final int history_download_close = 2131954392;
    public static final int history_download_content = 2131954393;
    public static final int history_download_open = 2131954394;
    /**
     * The camel-case home names, homeCamera (2131954395) through homeStore (2131954406), come
     * before home_banner1_local_desc (2131954407). In character order uppercase letters precede
     * the underscore, and the values agree with that order.
     */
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
     * The value jumps from 2131954403 to 2131954406 here, and no field in this class takes
     * 2131954404 or 2131954405. Nothing in this class relies on values being contiguous, so
     * callers must reach a string through its named field, never by stepping from a neighbour's
     * number.
     */
    public static final int homeStore = 2131954406;
    /**
     * The three banner descriptions take consecutive values 2131954407 to 2131954409. A caller
     * that picks one by index should still map each index to its field explicitly, because
     * numbered names in this class do not always follow their numeric suffix (see the
     * subscribe_key_* run).
     */
    public static final int home_banner1_local_desc = 2131954407;
    public static final int home_banner2_local_desc = 2131954408;
    public static final int home_banner3_local_desc = 2131954409;
    public static final int home_banner_subscibe_desc = 2131954410;
    public static final int home_banner_subscibe_title = 2131954411;
    /**
     * The five home_credits_dialog_* fields run unbroken from 2131954414 to 2131954418, after a
     * skip over 2131954412 and 2131954413 that no field here uses.
     */
    public static final int home_credits_dialog_claim = 2131954414;
    public static final int home_credits_dialog_desc = 2131954415;
    public static final int home_credits_dialog_free = 2131954416;
    public static final int home_credits_dialog_text_title = 2131954417;
    public static final int home_credits_dialog_title = 2131954418;
    /**
     * The value skips 2131954419 and 2131954420, and home_gallery below skips again, over
     * 2131954422 to 2131954425.
     */
    public static final int home_edit_tips = 2131954421;
    public static final int home_gallery = 2131954426;
    public static final int home_hdr_camera_item = 2131954427;
    /**
     * Single skipped values recur through this stretch: 2131954428 here, then 2131954431 before
     * home_questionnaire_btn, 2131954439 before home_welcome and 2131954442 before
     * icon_content_description.
     */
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
    /**
     * 2131954445 in this gap belongs to image_access_failed_tips_android_14 at the top of the
     * class; 2131954446 is not taken by any field here.
     */
    public static final int image_is_invalid_content = 2131954447;
    public static final int image_to_image_gen_guide_des = 2131954448;
    public static final int image_to_image_gen_guide_title = 2131954449;
    public static final int img2video_diversion_text = 2131954451;
    public static final int img2video_diversion_text2 = 2131954452;
    public static final int img2video_original_style = 2131954453;
    public static final int img2video_updated_kiss_hug_tip = 2131954454;
    public static final int incentive_ad_end = 2131954455;
    /**
     * ins_ad_title (2131954457) is followed by a jump to 2131954461, so 2131954458 to 2131954460
     * stay unused in this class.
     */
    public static final int ins_ad_title = 2131954457;
    public static final int install_guide_1_title = 2131954461;
    public static final int install_guide_2_title = 2131954462;
    public static final int install_guide_3_title = 2131954463;
    public static final int install_next_day_push_des = 2131954464;
    public static final int install_next_day_push_title = 2131954465;
    /**
     * The install_sub_b_* and install_sub_test_b_* fields fill ten consecutive values, 2131954466
     * to 2131954475. The underscore in install_sub_b_ sorts before the 't' of install_sub_test,
     * which matches that order.
     */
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
     * This is the second-widest skip in the decimal run: is_testmode at 2131954493 follows
     * invite_collage_title at 2131954479, leaving the thirteen values 2131954480 to 2131954492
     * unused in this class.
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
    /**
     * After a skip over 2131954502 to 2131954504, the launch-guide fields fill eleven consecutive
     * values, 2131954505 to 2131954515. The New names sort before the Old names ('N' before 'O'),
     * and launchGuideStart sorts before launchGuideTitle4 ('S' before 'T').
     */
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
    /**
     * The left_* fields begin at 2131954520 after a skip over 2131954516 to 2131954519, then run
     * without a break through left_item_what_new at 2131954528.
     */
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
    /**
     * These nine fields share one prefix, differ only in suffix and take nine consecutive values,
     * 2131954531 to 2131954539. They are plain ints like the rest, and this class does nothing
     * with them beyond holding them.
     */
    public static final int library_roundedimageview_author = 2131954531;
    public static final int library_roundedimageview_authorWebsite = 2131954532;
    public static final int library_roundedimageview_isOpenSource = 2131954533;
    public static final int library_roundedimageview_libraryDescription = 2131954534;
    public static final int library_roundedimageview_libraryName = 2131954535;
    public static final int library_roundedimageview_libraryVersion = 2131954536;
    public static final int library_roundedimageview_libraryWebsite = 2131954537;
    public static final int library_roundedimageview_licenseId = 2131954538;
    public static final int library_roundedimageview_repositoryLink = 2131954539;
    /**
     * like_number_format resumes at 2131954541 after 2131954540, which no field here takes.
     * likes_page_title then follows like_unlock_count_down_tips because the underscore in like_
     * sorts before the 's' of likes.
     */
    public static final int like_number_format = 2131954541;
    public static final int like_number_str = 2131954542;
    public static final int like_page_title = 2131954543;
    public static final int like_unlock_count_down_tips = 2131954544;
    public static final int likes_page_title = 2131954545;
    /**
     * One more single skip: 2131954546 lies between likes_page_title and list_image_video_prompt.
     */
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
    /**
     * From login_by_facebook (2131954566) through long_pic_splicing_lines_height (2131954589) the
     * values run without a gap, across the login_, long_image and long_pic_ names.
     */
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
     * The m3_ names come before mSplashData_* because the digit '3' sorts before uppercase 'S',
     * and their values agree: 2131954590 to 2131954605 for m3_, then 2131954606 onward for
     * mSplashData_.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131954590;
    public static final int m3_ref_typeface_brand_medium = 2131954591;
    public static final int m3_ref_typeface_brand_regular = 2131954592;
    public static final int m3_ref_typeface_plain_medium = 2131954593;
    public static final int m3_ref_typeface_plain_regular = 2131954594;
    /**
     * The eleven m3_sys_motion_easing_* fields fill 2131954595 to 2131954605. Like every field
     * here they hold only an id; whatever text or data the resource holds is not in this class.
     */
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
     * These six fields have mixed-case names shaped like method calls, but each is an ordinary int
     * field with a value from 2131954606 to 2131954611. Nothing here calls or binds to a method of
     * that name.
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
    /**
     * main_album_empty takes 2131954625, and the next field, main_all_photos, jumps to 2131954628,
     * so 2131954626 and 2131954627 go unused here.
     */
    public static final int main_album_empty = 2131954625;
    public static final int main_all_photos = 2131954628;
    public static final int main_all_tips = 2131954629;
    public static final int main_all_tips_know = 2131954630;
    public static final int main_art_title = 2131954631;
    public static final int main_avatar = 2131954632;
    public static final int main_avatar_more = 2131954633;
    public static final int main_avatar_title = 2131954634;
    /**
     * More skips follow among the main_ fields: 2131954635 before this one, 2131954638 and
     * 2131954639 before main_drawer_instagram, and 2131954642 to 2131954645 before
     * main_free_trial.
     */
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
    /**
     * Single values are skipped again here (2131954660) and before main_no_permission_desc
     * (2131954663).
     */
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
    /**
     * The twenty-two material_* fields take 2131954683 to 2131954704 with no gap. This holds
     * because the run from main_no_permission_desc onward is unbroken.
     */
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
    /**
     * The twenty-five feedback, reward and splash fields that share this prefix run from
     * 2131954706 to 2131954730 without a gap.
     */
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
     * The message_* fields start at 2131954734, leaving 2131954731 to 2131954733 unused in this
     * class.
     */
    public static final int message_ai_community_aggregation_title = 2131954734;
    public static final int message_ai_community_like_peoples = 2131954735;
    public static final int message_ai_community_like_tip = 2131954736;
    public static final int message_check_more = 2131954737;
    public static final int message_tab_ai_community = 2131954738;
    public static final int message_tab_aigc = 2131954739;
    public static final int message_tab_messages = 2131954740;
    public static final int messenger_send_button_text = 2131954741;
    /**
     * model_str (2131954744) follows messenger_send_button_text (2131954741), skipping 2131954742
     * and 2131954743. more_hide_prompt below skips 2131954752.
     */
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
     * This is the widest skip in the decimal run: the value jumps from 2131954770
     * (msg_center_no_more) to 2131954834, so the sixty-three values 2131954771 to 2131954833 match
     * no field in this class.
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
    /**
     * The thirty-six mtrl_picker_* fields fill 2131954849 to 2131954884 consecutively, and they
     * close the decimal run.
     */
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
     * This is the highest decimal value, 2131954884, which is 0x7f130cc4 in hex. The hex run below
     * starts at 0x7f13132f (2131956527), so the two runs do not overlap even though they are
     * written in different bases.
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954884;

	// This section holds the string resource ID constants from the subscribe_* entries
	// through the tt_postiveBtnText entry.

	public static final int subscribe_c_restore=	 0x7f13132f;
	/**
	 * The hex values rise by exactly one per field from 0x7f13132f through 0x7f13135c, where
	 * subscribe_guide_feed_enhance ends the stretch. Within that stretch each neighbour is one
	 * more or one less.
	 */
	public static final int subscribe_c_restore_new= 0x7f131330;
	public static final int subscribe_c_restoredes= 0x7f131331;
	public static final int subscribe_c_subscribedesc_trial= 0x7f131332;
	public static final int subscribe_c_title= 0x7f131333;
	public static final int subscribe_c_trial_title= 0x7f131334;
	public static final int subscribe_cancel_plus_des1= 0x7f131335;
	public static final int subscribe_cancel_plus_des2= 0x7f131336;
	public static final int subscribe_cancel_plus_des3= 0x7f131337;
	public static final int subscribe_desc_devices= 0x7f131338;

	public static final int subscribe_discount_countdown_tip= 0x7f131339;
	public static final int subscribe_done_des= 0x7f13133a;
	public static final int subscribe_done_pro_plus_title= 0x7f13133b;
	public static final int subscribe_done_start= 0x7f13133c;
	public static final int subscribe_done_title= 0x7f13133d;
	public static final int subscribe_fotor_pro= 0x7f13133e;
	/**
	 * The A and B privilege fields come in five-field groups, 0x7f13133f to 0x7f131343 for A and
	 * 0x7f131344 to 0x7f131348 for B. Uppercase 'A' and 'B' sort before lowercase 't', which
	 * matches subscribe_general_trial_button_text following at 0x7f131349.
	 */
	public static final int subscribe_general_A_privilege1= 0x7f13133f;
	public static final int subscribe_general_A_privilege2= 0x7f131340;

	public static final int subscribe_general_A_privilege3= 0x7f131341;
	public static final int subscribe_general_A_privilege4= 0x7f131342;
	public static final int subscribe_general_A_privilege5= 0x7f131343;
	public static final int subscribe_general_B_privilege1= 0x7f131344;
	public static final int subscribe_general_B_privilege2= 0x7f131345;

	public static final int subscribe_general_B_privilege3= 0x7f131346;
	public static final int subscribe_general_B_privilege4= 0x7f131347;
	public static final int subscribe_general_B_privilege5= 0x7f131348;
	public static final int subscribe_general_trial_button_text= 0x7f131349;

	public static final int subscribe_general_trial_price_text= 0x7f13134a;
	public static final int subscribe_guide_c_des_1= 0x7f13134b;
	public static final int subscribe_guide_c_des_2= 0x7f13134c;
	public static final int subscribe_guide_c_des_3= 0x7f13134d;
	public static final int subscribe_guide_c_des_4= 0x7f13134e;
	public static final int subscribe_guide_c_des_5= 0x7f13134f;

	public static final int subscribe_guide_c_subscribe= 0x7f131350;
	public static final int subscribe_guide_edit_button= 0x7f131351;
	public static final int subscribe_guide_edit_title1= 0x7f131352;
	public static final int subscribe_guide_edit_title2= 0x7f131353;
	public static final int subscribe_guide_edit_why_locked= 0x7f131354;
	public static final int subscribe_guide_feed_ad_btn_start= 0x7f131355;
	public static final int subscribe_guide_feed_ad_btn_subs= 0x7f131356;
	public static final int subscribe_guide_feed_ad_content= 0x7f131357;
	public static final int subscribe_guide_feed_collages= 0x7f131358;
	public static final int subscribe_guide_feed_collages_desc= 0x7f131359;
	public static final int subscribe_guide_feed_effects= 0x7f13135a;
	public static final int subscribe_guide_feed_effects_desc= 0x7f13135b;
	public static final int subscribe_guide_feed_enhance= 0x7f13135c;
	/**
	 * Its value 0x7f1313b5 lies by value after subscribes_can_trial_desc (0x7f1313b2) and just
	 * before super_enhancer_new_tips (0x7f1313b6), not among the subscribe_guide_feed_* fields it
	 * sits beside. By character order, super_enhancer_e comes before super_enhancer_n, which
	 * agrees with that value.
	 */
	public static final int super_enhancer_enhancer_name= 0x7f1313b5;

	/**
	 * 0x7f13135d picks up exactly where subscribe_guide_feed_enhance (0x7f13135c) stopped, so the
	 * field between them in the source does not break the numeric run.
	 */
	public static final int subscribe_guide_feed_enhance_desc= 0x7f13135d;

	/**
	 * The value jumps from 0x7f13135d to 0x7f131363, so no field in this class takes 0x7f13135e to
	 * 0x7f131362. From here through subscribes_can_trial_desc (0x7f1313b2), eighty fields fill
	 * eighty consecutive values.
	 */
	public static final int subscribe_guide_item_privilege1= 0x7f131363;
	public static final int subscribe_guide_item_privilege2= 0x7f131364;
	public static final int subscribe_guide_item_privilege3= 0x7f131365;
	public static final int subscribe_guide_item_privilege4= 0x7f131366;
	public static final int subscribe_guide_item_privilege5= 0x7f131367;
	public static final int subscribe_guide_item_privilege6= 0x7f131368;
	public static final int subscribe_guide_item_privilege7= 0x7f131369;
	public static final int subscribe_guide_item_privilege8= 0x7f13136a;
	public static final int subscribe_guide_restore_1= 0x7f13136b;
	public static final int subscribe_guide_restore_2= 0x7f13136c;
	/**
	 * Values follow the character order of the names, not the number in the suffix. key_1 is
	 * 0x7f13136d, key_10 to key_19 take 0x7f13136e to 0x7f131377, and key_2 only comes at
	 * 0x7f131378. Code cannot get key_n by adding to key_1's value: 0x7f13136d + 1 is key_10, not
	 * key_2.
	 */
	public static final int subscribe_key_1= 0x7f13136d;

	public static final int subscribe_key_10= 0x7f13136e;
	public static final int subscribe_key_11= 0x7f13136f;
	public static final int subscribe_key_12= 0x7f131370;
	public static final int subscribe_key_13= 0x7f131371;
	public static final int subscribe_key_14= 0x7f131372;
	public static final int subscribe_key_15= 0x7f131373;
	public static final int subscribe_key_16= 0x7f131374;
	public static final int subscribe_key_17= 0x7f131375;
	public static final int subscribe_key_18= 0x7f131376;
	public static final int subscribe_key_19= 0x7f131377;
	public static final int subscribe_key_2= 0x7f131378;
	public static final int subscribe_key_20= 0x7f131379;
	public static final int subscribe_key_21= 0x7f13137a;
	public static final int subscribe_key_22= 0x7f13137b;
	public static final int subscribe_key_23= 0x7f13137c;
	public static final int subscribe_key_24= 0x7f13137d;
	/**
	 * key_3 (0x7f13137e) follows key_24 (0x7f13137d) for the same reason: '2' sorts before '3'
	 * whatever digits follow.
	 */
	public static final int subscribe_key_3= 0x7f13137e;
	public static final int subscribe_key_4= 0x7f13137f;
	public static final int subscribe_key_5= 0x7f131380;
	public static final int subscribe_key_6= 0x7f131381;
	public static final int subscribe_key_7= 0x7f131382;
	public static final int subscribe_key_8= 0x7f131383;
	/**
	 * key_9, not key_24, holds the highest key value, 0x7f131384. The twenty-four key fields fill
	 * exactly 0x7f13136d to 0x7f131384.
	 */
	public static final int subscribe_key_9= 0x7f131384;
	public static final int subscribe_key_week_price= 0x7f131385;
	public static final int subscribe_key_week_price_free= 0x7f131386;
	public static final int subscribe_key_week_subscribe_year_pro_save= 0x7f131387;
	public static final int subscribe_key_year_price_format_week= 0x7f131388;
	public static final int subscribe_loadingb_connect_str= 0x7f131389;
	public static final int subscribe_loadingb_result_str= 0x7f13138a;
	public static final int subscribe_loadingc_commodity_free= 0x7f13138b;
	public static final int subscribe_loadingc_commodity_str= 0x7f13138c;
	public static final int subscribe_loadingc_price_free= 0x7f13138d;
	public static final int subscribe_loadingc_price_str= 0x7f13138e;
	public static final int subscribe_login_str= 0x7f13138f;
	public static final int subscribe_login_success= 0x7f131390;
	public static final int subscribe_original_discount_original= 0x7f131391;
	public static final int subscribe_original_discount_tag= 0x7f131392;
	public static final int subscribe_original_discount_tip= 0x7f131393;
	public static final int subscribe_price_month= 0x7f131394;
	/**
	 * The pro A and B groups hold seven fields each, 0x7f131395 to 0x7f13139b and 0x7f13139c to
	 * 0x7f1313a2, against five each in the general A and B groups above.
	 */
	public static final int subscribe_pro_A_privilege1= 0x7f131395;
	public static final int subscribe_pro_A_privilege2= 0x7f131396;
	public static final int subscribe_pro_A_privilege3= 0x7f131397;
	public static final int subscribe_pro_A_privilege4= 0x7f131398;
	public static final int subscribe_pro_A_privilege5= 0x7f131399;
	public static final int subscribe_pro_A_privilege6= 0x7f13139a;
	public static final int subscribe_pro_A_privilege7= 0x7f13139b;
	public static final int subscribe_pro_B_privilege1= 0x7f13139c;
	public static final int subscribe_pro_B_privilege2= 0x7f13139d;
	public static final int subscribe_pro_B_privilege3= 0x7f13139e;
	public static final int subscribe_pro_B_privilege4= 0x7f13139f;
	public static final int subscribe_pro_B_privilege5= 0x7f1313a0;
	public static final int subscribe_pro_B_privilege6= 0x7f1313a1;
	public static final int subscribe_pro_B_privilege7= 0x7f1313a2;
	public static final int subscribe_success_dialog_later_text= 0x7f1313a3;
	public static final int subscribe_success_in_trial_tips= 0x7f1313a4;
	public static final int subscribe_testb_button_desc= 0x7f1313a5;
	public static final int subscribe_testb_desc= 0x7f1313a6;
	public static final int subscribe_testb_price= 0x7f1313a7;
	public static final int subscribe_testb_title= 0x7f1313a8;
	public static final int subscribe_time= 0x7f1313a9;
	public static final int subscribe_time_end= 0x7f1313aa;
	public static final int subscribe_trial_after_tip= 0x7f1313ab;
	public static final int subscribe_trial_countdown_tip= 0x7f1313ac;
	public static final int subscribe_trial_days_7= 0x7f1313ad;
	public static final int subscribe_trial_push_title= 0x7f1313ae;
	public static final int subscribe_trial_start_days_3= 0x7f1313af;
	public static final int subscribe_trial_start_days_7= 0x7f1313b0;
	public static final int subscribe_trial_used_tip= 0x7f1313b1;
	/**
	 * subscribes_can_trial_desc comes after every subscribe_ name because the underscore sorts
	 * before 's'. Its value 0x7f1313b2 ends the eighty-value run.
	 */
	public static final int subscribes_can_trial_desc= 0x7f1313b2;
	/**
	 * 0x7f1313b3 and 0x7f1313b4 are unused here, and 0x7f1313b5 belongs to
	 * super_enhancer_enhancer_name, placed higher up in the source.
	 */
	public static final int super_enhancer_new_tips= 0x7f1313b6;
	public static final int super_enhancer_recipe_adjust_disable_tips= 0x7f1313b7;
	public static final int super_resolution_desc= 0x7f1313b8;
	public static final int super_resolution_multi_tips= 0x7f1313b9;
	/**
	 * tab_changllage resumes at 0x7f1313bd after a skip over 0x7f1313ba to 0x7f1313bc.
	 */
	public static final int tab_changllage= 0x7f1313bd;
	public static final int tab_home= 0x7f1313be;
	public static final int tab_profile= 0x7f1313bf;
	/**
	 * The eight values 0x7f1313c0 to 0x7f1313c7 are skipped here, the widest skip in the hex run.
	 */
	public static final int tag_page_work_count_1= 0x7f1313c8;
	public static final int tag_page_work_counts= 0x7f1313c9;
	public static final int tag_page_work_sort_by= 0x7f1313ca;
	/**
	 * Single-value skips continue: 0x7f1313cb before this field, 0x7f1313d3 before templates_str
	 * and 0x7f1313d6 before test_custom_style_exit_des.
	 */
	public static final int task_center_experience_fun_prefix= 0x7f1313cc;
	public static final int task_center_no_signed_desc= 0x7f1313cd;
	public static final int task_center_sign_btn= 0x7f1313ce;
	public static final int task_center_sign_title= 0x7f1313cf;
	public static final int task_center_signed_7_days_desc= 0x7f1313d0;
	public static final int task_center_signed_btn= 0x7f1313d1;
	public static final int task_center_signed_desc= 0x7f1313d2;
	public static final int templates_str= 0x7f1313d4;
	public static final int templates_user= 0x7f1313d5;
	public static final int test_custom_style_exit_des= 0x7f1313d7;
	public static final int test_custom_style_exit_yes= 0x7f1313d8;
	public static final int text2video_share_tag= 0x7f1313d9;
	public static final int text_gather_b_sub_login_btn_gather_b= 0x7f1313da;
	public static final int text_gather_b_title_gather_b= 0x7f1313db;

	public static final int text_gather_b_title_sub_gather_b= 0x7f1313dc;

	public static final int text_gather_c_title= 0x7f1313dd;
	public static final int text_gather_c_title_sub= 0x7f1313de;
	public static final int text_gather_d_sub_btn_1= 0x7f1313df;
	public static final int text_gather_d_sub_btn_2= 0x7f1313e0;
	public static final int text_gather_d_title= 0x7f1313e1;
	public static final int text_gather_d_title_sub= 0x7f1313e2;
	/**
	 * content_1 sorts before contentl_2 because the underscore precedes 'l'. The four
	 * email-content fields therefore still take consecutive values, 0x7f1313e3 to 0x7f1313e6, even
	 * though their stems differ.
	 */
	public static final int text_gather_email_content_1= 0x7f1313e3;
	public static final int text_gather_email_contentl_2= 0x7f1313e4;
	public static final int text_gather_email_contentl_3= 0x7f1313e5;
	public static final int text_gather_email_contentl_4= 0x7f1313e6;
	public static final int text_gather_email_login_by_google= 0x7f1313e7;
	public static final int the_sytle_unsport_strength= 0x7f1313e8;
	public static final int thrid_login_title= 0x7f1313e9;
	/**
	 * time_2_days comes before time_day because the digit '2' sorts before 'd'. time_yyyy later
	 * skips 0x7f1313ee, and tip_guide_collage_ratio skips 0x7f1313f0.
	 */
	public static final int time_2_days= 0x7f1313ea;
	public static final int time_day= 0x7f1313eb;
	public static final int time_hours= 0x7f1313ec;
	public static final int time_mins= 0x7f1313ed;
	public static final int time_yyyy= 0x7f1313ef;
	public static final int tip_guide_collage_ratio= 0x7f1313f1;
	public static final int tips_add_space= 0x7f1313f2;
	public static final int tips_guide_background_ratio= 0x7f1313f3;
	public static final int tips_guide_effect_fav= 0x7f1313f4;
	public static final int tips_guide_effect_seekbar= 0x7f1313f5;
	public static final int tips_guide_help= 0x7f1313f6;
	public static final int tips_guide_longpress= 0x7f1313f7;
	public static final int tips_guide_sticker= 0x7f1313f8;
	public static final int tips_guide_text_add= 0x7f1313f9;
	public static final int tips_guide_text_edit= 0x7f1313fa;
	/**
	 * Two single skips occur here, 0x7f1313fb before this field and 0x7f1313fd before
	 * title_color_splash.
	 */
	public static final int title_activity_inner_web_view= 0x7f1313fc;
	public static final int title_color_splash= 0x7f1313fe;
	public static final int title_double_exposure= 0x7f1313ff;
	/**
	 * The step from title_double_exposure (0x7f1313ff) to 0x7f131400 is an ordinary carry into the
	 * next hex digit, not a skip. The values stay consecutive.
	 */
	public static final int title_duotone= 0x7f131400;
	public static final int title_hdr_album= 0x7f131401;
	public static final int toast_guide_restore= 0x7f131402;
	/**
	 * 0x7f131403 is skipped here, and tools_all_title below skips 0x7f13140b.
	 */
	public static final int toast_remix_hide= 0x7f131404;
	public static final int toast_remix_in_progress= 0x7f131405;
	public static final int toast_restore_no_history= 0x7f131406;
	public static final int toast_restore_no_success= 0x7f131407;
	public static final int toast_restore_pro_end= 0x7f131408;
	public static final int toast_subscribe_buy_fail= 0x7f131409;
	public static final int toast_unlock_failed= 0x7f13140a;
	public static final int tools_all_title= 0x7f13140c;
	public static final int tools_edit_empty_des= 0x7f13140d;
	public static final int tools_edit_title= 0x7f13140e;
	public static final int tools_header_title_edit= 0x7f13140f;
	public static final int tools_manage= 0x7f131410;
	public static final int tools_manage_guide_tips= 0x7f131411;
	public static final int tools_max_toast= 0x7f131412;
	public static final int tools_more_title= 0x7f131413;
	public static final int tools_recent= 0x7f131414;
	public static final int tools_same_toast= 0x7f131415;
	/**
	 * After a skip over 0x7f131416, an unbroken stretch begins: from total_reward (0x7f131417)
	 * through tt_postiveBtnText (0x7f1314c2), 172 fields fill 172 consecutive values. The blank
	 * lines between fields do not affect this.
	 */
	public static final int total_reward= 0x7f131417;
	public static final int total_reward_tips= 0x7f131418;
	public static final int tp_ad= 0x7f131419;
	public static final int tp_close_video= 0x7f13141a;
	public static final int tp_close_video1= 0x7f13141b;
	public static final int tp_keep_play= 0x7f13141c;
	public static final int tp_lost_reward= 0x7f13141d;
	public static final int tp_skip= 0x7f13141e;
	/**
	 * The forty-three trail_* fields fill 0x7f13141f to 0x7f131449 inside that unbroken stretch.
	 */
	public static final int trail_get_start= 0x7f13141f;
	public static final int trail_got_it= 0x7f131420;
	public static final int trail_guide_background_des= 0x7f131421;
	public static final int trail_guide_background_title= 0x7f131422;
	public static final int trail_guide_bottom_des= 0x7f131423;
	public static final int trail_guide_des= 0x7f131424;
	public static final int trail_guide_des_background_des= 0x7f131425;
	public static final int trail_guide_des_background_des1= 0x7f131426;
	public static final int trail_guide_des_background_title= 0x7f131427;
	public static final int trail_guide_des_effect_des= 0x7f131428;
	public static final int trail_guide_des_effect_des1= 0x7f131429;
	public static final int trail_guide_des_effect_title= 0x7f13142a;
	public static final int trail_guide_des_film_des= 0x7f13142b;
	public static final int trail_guide_des_film_des1= 0x7f13142c;
	public static final int trail_guide_des_film_title= 0x7f13142d;
	public static final int trail_guide_des_hsl_des= 0x7f13142e;
	public static final int trail_guide_des_hsl_des1= 0x7f13142f;
	public static final int trail_guide_des_hsl_title= 0x7f131430;
	public static final int trail_guide_des_start= 0x7f131431;
	public static final int trail_guide_des_tonyenhance_des= 0x7f131432;
	public static final int trail_guide_des_tonyenhance_des1= 0x7f131433;
	public static final int trail_guide_des_tonyenhance_title= 0x7f131434;
	public static final int trail_guide_effect_des= 0x7f131435;
	public static final int trail_guide_effect_title= 0x7f131436;
	public static final int trail_guide_film_des= 0x7f131437;
	public static final int trail_guide_film_title= 0x7f131438;
	public static final int trail_guide_hsl_des= 0x7f131439;
	public static final int trail_guide_hsl_title= 0x7f13143a;
	public static final int trail_guide_title= 0x7f13143b;
	public static final int trail_guide_tonyenhance_des= 0x7f13143c;
	public static final int trail_guide_tonyenhance_title= 0x7f13143d;
	public static final int trail_main_guide_background= 0x7f13143e;
	public static final int trail_main_guide_effect= 0x7f13143f;
	public static final int trail_main_guide_film= 0x7f131440;
	public static final int trail_main_guide_hsl= 0x7f131441;
	public static final int trail_main_guide_title= 0x7f131442;
	public static final int trail_main_guide_tonyenhance= 0x7f131443;
	public static final int trail_push_background= 0x7f131444;
	public static final int trail_push_effect= 0x7f131445;
	public static final int trail_push_film= 0x7f131446;
	public static final int trail_push_hsl= 0x7f131447;
	public static final int trail_push_title= 0x7f131448;
	public static final int trail_push_tonyenhance= 0x7f131449;
	/**
	 * The eleven transcation_* fields take 0x7f13144a to 0x7f131454.
	 */
	public static final int transcation_buyer= 0x7f13144a;
	public static final int transcation_date= 0x7f13144b;
	public static final int transcation_num= 0x7f13144c;
	public static final int transcation_record= 0x7f13144d;
	public static final int transcation_record_empty= 0x7f13144e;
	public static final int transcation_seller= 0x7f13144f;
	public static final int transcation_title_download= 0x7f131450;
	public static final int transcation_title_downloaded= 0x7f131451;
	public static final int transcation_title_prompts= 0x7f131452;
	public static final int transcation_title_prompts_viewed= 0x7f131453;
	public static final int transcation_type_entry= 0x7f131454;
	public static final int try_features_beauty_eyes_ai= 0x7f131455;
	public static final int try_features_beauty_hair_ai= 0x7f131456;
	public static final int try_features_beauty_mouth_ai= 0x7f131457;
	public static final int try_features_beauty_skin= 0x7f131458;
	public static final int try_features_outline_des= 0x7f131459;
	public static final int try_pro_feature_aichanger_des= 0x7f13145a;
	public static final int try_pro_feature_title= 0x7f13145b;
	public static final int try_pro_features_ai_extender_step1= 0x7f13145c;
	public static final int try_pro_features_ai_extender_sub_title= 0x7f13145d;
	public static final int try_pro_features_ai_replace_step2= 0x7f13145e;
	public static final int try_pro_features_ai_replace_step3_desc= 0x7f13145f;
	public static final int try_pro_features_ai_replace_step4= 0x7f131460;
	public static final int try_pro_features_ai_replace_sub_title= 0x7f131461;

	public static final int try_pro_features_art_effects_sub_title= 0x7f131462;

	public static final int try_pro_features_bgremove_ratio= 0x7f131463;
	public static final int try_pro_features_bgremove_resource= 0x7f131464;
	public static final int try_pro_features_bgremove_sub_title= 0x7f131465;
	public static final int try_pro_features_magic_remove_step1= 0x7f131466;
	public static final int try_pro_features_magic_remove_step2= 0x7f131467;
	public static final int try_pro_features_magic_remove_sub_title= 0x7f131468;
	public static final int try_pro_features_retouch_sub_title= 0x7f131469;
	public static final int try_pro_features_retouch_title= 0x7f13146a;
	public static final int try_pro_features_shape_sub_title= 0x7f13146b;
	public static final int try_pro_features_super_resolution_sub_title= 0x7f13146c;
	/**
	 * tt_00_00 opens the tt_ fields because the digit '0' sorts before every letter. From its
	 * value 0x7f13146d the tt_ fields run without a gap through 0x7f1314c2, eighty-six fields in
	 * all.
	 */
	public static final int tt_00_00= 0x7f13146d;
	public static final int tt_ad= 0x7f13146e;
	public static final int tt_ad_clicked_text= 0x7f13146f;
	public static final int tt_ad_close_text= 0x7f131470;
	public static final int tt_ad_data_error= 0x7f131471;
	public static final int tt_ad_is_closed= 0x7f131472;
	public static final int tt_ad_logo_txt= 0x7f131473;
	public static final int tt_ad_showed_text= 0x7f131474;
	public static final int tt_adslot_empty= 0x7f131475;
	public static final int tt_adslot_id_error= 0x7f131476;
	public static final int tt_adslot_size_empty= 0x7f131477;
	public static final int tt_adtype_not_match_rit= 0x7f131478;
	public static final int tt_app_empty= 0x7f131479;
	public static final int tt_app_name= 0x7f13147a;
	public static final int tt_auto_play_cancel_text= 0x7f13147b;
	public static final int tt_banner_ad_load_image_error= 0x7f13147c;
	public static final int tt_cancel= 0x7f13147d;
	public static final int tt_choose_language= 0x7f13147e;
	public static final int tt_click_to_replay= 0x7f13147f;
	public static final int tt_comment_num= 0x7f131480;
	public static final int tt_comment_num_backup= 0x7f131481;
	public static final int tt_comment_score= 0x7f131482;
	public static final int tt_confirm_download= 0x7f131483;
	public static final int tt_confirm_download_have_app_name= 0x7f131484;
	public static final int tt_content_type= 0x7f131485;
	public static final int tt_count_down_view= 0x7f131486;
	public static final int tt_dislike_header_tv_back= 0x7f131487;
	public static final int tt_dislike_header_tv_title= 0x7f131488;
	public static final int tt_display_error= 0x7f131489;
	public static final int tt_error_access_method_pass= 0x7f13148a;
	public static final int tt_error_ad_able_false_msg= 0x7f13148b;
	public static final int tt_error_ad_sec_false_msg= 0x7f13148c;
	public static final int tt_error_ad_type= 0x7f13148d;
	public static final int tt_error_adtype_differ= 0x7f13148e;
	public static final int tt_error_apk_sign_check_error= 0x7f13148f;
	public static final int tt_error_bidding_type= 0x7f131490;
	public static final int tt_error_code_adcount_error= 0x7f131491;
	public static final int tt_error_code_click_event_error= 0x7f131492;
	public static final int tt_error_device_ip= 0x7f131493;
	public static final int tt_error_empty_content= 0x7f131494;
	public static final int tt_error_image_size= 0x7f131495;
	public static final int tt_error_interstitial_version= 0x7f131496;
	public static final int tt_error_media_id= 0x7f131497;
	public static final int tt_error_media_type= 0x7f131498;
	public static final int tt_error_new_register_limit= 0x7f131499;
	public static final int tt_error_origin_ad_error= 0x7f13149a;
	public static final int tt_error_package_name= 0x7f13149b;
	public static final int tt_error_redirect= 0x7f13149c;
	public static final int tt_error_request_invalid= 0x7f13149d;
	public static final int tt_error_slot_id_app_id_differ= 0x7f13149e;
	public static final int tt_error_splash_ad_type= 0x7f13149f;
	public static final int tt_error_union_os_error= 0x7f1314a0;
	public static final int tt_error_union_sdk_too_old= 0x7f1314a1;
	public static final int tt_error_unknow= 0x7f1314a2;
	public static final int tt_error_update_version= 0x7f1314a3;
	public static final int tt_error_verify_reward= 0x7f1314a4;
	public static final int tt_feedback_experience_text= 0x7f1314a5;
	public static final int tt_feedback_submit_text= 0x7f1314a6;
	public static final int tt_feedback_thank_text= 0x7f1314a7;
	public static final int tt_frequent_call_erroe= 0x7f1314a8;
	public static final int tt_full_screen_skip_tx= 0x7f1314a9;
	public static final int tt_get_reward= 0x7f1314aa;
	public static final int tt_init_setting_config_not_complete= 0x7f1314ab;
	public static final int tt_insert_ad_load_image_error= 0x7f1314ac;
	public static final int tt_label_cancel= 0x7f1314ad;
	public static final int tt_label_ok= 0x7f1314ae;
	public static final int tt_lack_android_manifest_configuration= 0x7f1314af;
	public static final int tt_load_creative_icon_error= 0x7f1314b0;
	public static final int tt_load_creative_icon_response_error= 0x7f1314b1;
	public static final int tt_load_failed_text= 0x7f1314b2;
	public static final int tt_load_success_text= 0x7f1314b3;
	public static final int tt_loading_language= 0x7f1314b4;
	public static final int tt_logo_cn= 0x7f1314b5;
	public static final int tt_logo_en= 0x7f1314b6;
	public static final int tt_msgPlayable= 0x7f1314b7;
	/**
	 * tt_negtiveBtnBtnText comes before tt_negtive_txt because uppercase 'B' sorts before the
	 * underscore, and the values 0x7f1314b8 and 0x7f1314b9 agree with that order.
	 */
	public static final int tt_negtiveBtnBtnText= 0x7f1314b8;
	public static final int tt_negtive_txt= 0x7f1314b9;
	public static final int tt_net_error= 0x7f1314ba;
	public static final int tt_no_ad= 0x7f1314bb;
	public static final int tt_no_ad_parse= 0x7f1314bc;
	public static final int tt_no_network= 0x7f1314bd;
	public static final int tt_no_thank_you= 0x7f1314be;
	public static final int tt_parse_fail= 0x7f1314bf;
	public static final int tt_permission_denied= 0x7f1314c0;
	public static final int tt_playable_btn_play= 0x7f1314c1;
	/**
	 * This is the highest value in the class, 0x7f1314c2 (2131956930). The lowest is his_reposts
	 * at 2131954390 (0x7f130ad6), so every value fits within the shared high half 0x7f13.
	 */
	public static final int tt_postiveBtnText= 0x7f1314c2;
}
