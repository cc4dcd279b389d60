/*
 * Declares public static final int constants, each naming one string resource by an integer ID,
 * with the values written in hexadecimal for the earlier fields and in decimal from
 * dyStrategy_getDeeplink onward.
 */
package com.caldebex.imagesegmentation;

// String resource IDs.
public final class R$string {
  /**
   * Each field here is a constant expression, so javac copies its number into every class that
   * reads it, and the field can also serve as a switch case label. After changing any value,
   * recompile the classes that read it or they keep the old number. Hex and decimal literals give
   * the same int: 0x7f130241 is 2131952193. A leading 0x7f keeps every value below 0x80000000, so
   * none turns negative.
   */
  public static final int aichanger_segment_loading=0x7f130241;

  /**
   * The hexadecimal values rise by at least one from each field to the next, down to
   * dyStrategy_getClose. Here the step is a single unit, from 0x7f130241 to 0x7f130242.
   */
  public static final int aichanger_segment_loading_2=0x7f130242;

  public static final int aichanger_segment_loading_3=0x7f130243;

  public static final int aichanger_segment_tips1=0x7f130244;

  public static final int aichanger_segment_tips2=0x7f130245;

  public static final int aichanger_tips_1=0x7f130246;

  public static final int aichanger_tips_2=0x7f130247;

  public static final int aichanger_tips_3=0x7f130248;

  public static final int aichanger_tips_4=0x7f130249;

  public static final int aichanger_tips_6=0x7f13024a;

  public static final int aichanger_tips_7=0x7f13024b;

  public static final int aichanger_tips_8=0x7f13024c;

  public static final int aigc_activity_title=0x7f13024d;

  public static final int aigc_bottom_tools_edit=0x7f13024e;

  public static final int aigc_credit_toolbar_title=0x7f13024f;

  public static final int aigc_credits_bottom_tips=0x7f130250;

  public static final int aigc_credits_buy=0x7f130251;

  public static final int aigc_credits_detail=0x7f130252;

  public static final int aigc_credits_detail_consumed=0x7f130253;

  public static final int aigc_credits_detail_obtained=0x7f130254;

  public static final int aigc_credits_detail_type_aigc=0x7f130255;

  public static final int aigc_credits_detail_type_buy_one=0x7f130256;

  public static final int aigc_credits_detail_type_compaign=0x7f130257;

  public static final int aigc_credits_detail_type_expired=0x7f130258;

  public static final int aigc_credits_detail_type_others=0x7f130259;

  public static final int aigc_credits_detail_type_return=0x7f13025a;

  public static final int aigc_credits_detail_type_subscribe_pro=0x7f13025b;

  public static final int aigc_credits_detail_type_subscribe_pro_plus=0x7f13025c;

  public static final int aigc_credits_expire_tips=0x7f13025d;

  public static final int aigc_credits_expire_tips_no=0x7f13025e;

  public static final int aigc_credits_help_1=0x7f13025f;

  public static final int aigc_credits_help_2=0x7f130260;

  public static final int aigc_credits_help_3=0x7f130261;

  public static final int aigc_credits_help_4=0x7f130262;

  public static final int aigc_credits_help_5=0x7f130263;

  public static final int aigc_credits_help_6=0x7f130264;

  public static final int aigc_credits_help_title=0x7f130265;

  public static final int aigc_credits_info_title=0x7f130266;

  public static final int aigc_credits_title=0x7f130267;

  public static final int aigc_delete_cancel=0x7f130268;

  public static final int aigc_delete_confirm=0x7f130269;

  public static final int aigc_delete_tips=0x7f13026a;

  public static final int aigc_detail_accelerate=0x7f13026b;

  public static final int aigc_detail_delete=0x7f13026c;

  public static final int aigc_detail_download=0x7f13026d;

  public static final int aigc_detail_download_success=0x7f13026e;

  public static final int aigc_detail_failed_confirm=0x7f13026f;

  public static final int aigc_detail_failed_delete=0x7f130270;

  public static final int aigc_detail_failed_move=0x7f130271;

  public static final int aigc_detail_like=0x7f130272;

  public static final int aigc_detail_share=0x7f130273;

  public static final int aigc_detail_title=0x7f130274;

  public static final int aigc_detail_unlock_tips=0x7f130275;

  public static final int aigc_failed_tips=0x7f130276;

  public static final int aigc_falied_img_failed=0x7f130277;

  public static final int aigc_falied_network_failed=0x7f130278;

  public static final int aigc_falied_video_failed=0x7f130279;

  public static final int aigc_gallery_avatar_refine=0x7f13027a;

  public static final int aigc_gallery_batch=0x7f13027b;

  public static final int aigc_gallery_delete_dialog_des=0x7f13027c;

  public static final int aigc_gallery_delete_dialog_no=0x7f13027d;

  public static final int aigc_gallery_delete_dialog_yes=0x7f13027e;

  public static final int aigc_gallery_delete_mulit=0x7f13027f;

  public static final int aigc_gallery_deleteing_toast=0x7f130280;

  public static final int aigc_gallery_download_more=0x7f130281;

  public static final int aigc_gallery_downloading=0x7f130282;

  public static final int aigc_gallery_fav=0x7f130283;

  public static final int aigc_gallery_max_toast=0x7f130284;

  public static final int aigc_gallery_no_data=0x7f130285;

  public static final int aigc_gallery_no_data_generate=0x7f130286;

  public static final int aigc_gallery_not_data=0x7f130287;

  public static final int aigc_gallery_title=0x7f130288;

  public static final int aigc_gallery_toolbar_title=0x7f130289;

  public static final int aigc_generate_btn_text=0x7f13028a;

  public static final int aigc_generate_consumes_more=0x7f13028b;

  public static final int aigc_generate_consumes_one=0x7f13028c;

  public static final int aigc_generate_credit_one=0x7f13028d;

  public static final int aigc_generate_credits=0x7f13028e;

  public static final int aigc_generate_credits_mix=0x7f13028f;

  public static final int aigc_generate_credits_no=0x7f130290;

  public static final int aigc_generate_video_btn_text=0x7f130291;

  public static final int aigc_home_add_pic=0x7f130292;

  public static final int aigc_home_add_pic_toast=0x7f130293;

  public static final int aigc_home_back=0x7f130294;

  public static final int aigc_home_buy_credits=0x7f130295;

  public static final int aigc_home_credit_not_enough_subscribe=0x7f130296;

  public static final int aigc_home_credit_not_enough_toast_stantard=0x7f130297;

  public static final int aigc_home_credit_not_enough_toast_vip=0x7f130298;

  public static final int aigc_home_dialog_cancel=0x7f130299;

  public static final int aigc_home_failed_toast=0x7f13029a;

  public static final int aigc_home_generating=0x7f13029b;

  public static final int aigc_home_go_subscribe=0x7f13029c;

  public static final int aigc_home_number_text=0x7f13029d;

  public static final int aigc_image_no_face=0x7f13029e;

  public static final int aigc_limit_congestion_cancel=0x7f13029f;

  public static final int aigc_limit_congestion_desc0=0x7f1302a0;

  public static final int aigc_limit_congestion_desc1=0x7f1302a1;

  public static final int aigc_limit_congestion_desc2=0x7f1302a2;

  public static final int aigc_limit_congestion_desc3=0x7f1302a3;

  public static final int aigc_limit_congestion_title=0x7f1302a4;

  public static final int aigc_limit_congestion_upgrade_pro=0x7f1302a5;

  public static final int aigc_limit_credits_consume=0x7f1302a6;

  public static final int aigc_limit_credits_return=0x7f1302a7;

  public static final int aigc_limit_invite_btn=0x7f1302a8;

  public static final int aigc_limit_invite_desc=0x7f1302a9;

  public static final int aigc_limit_invite_desc1=0x7f1302aa;

  public static final int aigc_limit_invite_desc2=0x7f1302ab;

  public static final int aigc_limit_invite_share_hint=0x7f1302ac;

  public static final int aigc_limit_pop_invite_title=0x7f1302ad;

  public static final int aigc_limit_pop_next_day_time_format=0x7f1302ae;

  public static final int aigc_limit_pop_not_remind=0x7f1302af;

  public static final int aigc_limit_pop_retry_with_credits=0x7f1302b0;

  public static final int aigc_limit_pop_retry_with_credits2=0x7f1302b1;

  public static final int aigc_limit_pop_share_btn=0x7f1302b2;

  public static final int aigc_limit_pop_share_desc=0x7f1302b3;

  public static final int aigc_limit_pop_share_desc2=0x7f1302b4;

  public static final int aigc_limit_pop_share_title=0x7f1302b5;

  public static final int aigc_limit_pop_still_submit=0x7f1302b6;

  public static final int aigc_limit_pop_still_submit2=0x7f1302b7;

  public static final int aigc_limit_pop_upgrade_pro_desc=0x7f1302b8;

  public static final int aigc_limit_pop_upgrade_pro_desc2=0x7f1302b9;

  public static final int aigc_limit_pop_upgrade_pro_plus_desc=0x7f1302ba;

  public static final int aigc_limit_pop_upgrade_pro_plus_title=0x7f1302bb;

  public static final int aigc_limit_pop_upgrade_pro_title=0x7f1302bc;

  public static final int aigc_limit_share_desc=0x7f1302bd;

  public static final int aigc_limit_share_hint=0x7f1302be;

  public static final int aigc_limit_share_invite_tips=0x7f1302bf;

  public static final int aigc_limit_share_tag=0x7f1302c0;

  public static final int aigc_limit_share_url_prefix=0x7f1302c1;

  public static final int aigc_loading_des=0x7f1302c2;

  public static final int aigc_loading_des_time=0x7f1302c3;

  public static final int aigc_loading_time=0x7f1302c4;

  public static final int aigc_loading_time_pre=0x7f1302c5;

  public static final int aigc_loading_title=0x7f1302c6;

  public static final int aigc_mode_plus=0x7f1302c7;

  public static final int aigc_mode_standard=0x7f1302c8;

  public static final int aigc_multi_again_toast=0x7f1302c9;

  public static final int aigc_multi_detail_title=0x7f1302ca;

  public static final int aigc_multi_generating=0x7f1302cb;

  public static final int aigc_multi_tips=0x7f1302cc;

  public static final int aigc_multi_try_again=0x7f1302cd;

  public static final int aigc_quick_dialog_cancel=0x7f1302ce;

  public static final int aigc_quick_dialog_confirm=0x7f1302cf;

  public static final int aigc_quick_dialog_des=0x7f1302d0;

  public static final int aigc_quick_subscribe_dialog_cancel=0x7f1302d1;

  public static final int aigc_quick_subscribe_dialog_credits=0x7f1302d2;

  public static final int aigc_quick_subscribe_dialog_des=0x7f1302d3;

  public static final int aigc_quick_subscribe_dialog_des_charge=0x7f1302d4;

  public static final int aigc_quick_subscribe_dialog_go=0x7f1302d5;

  public static final int aigc_quick_success=0x7f1302d6;

  public static final int aigc_result_facemimic_diversion=0x7f1302d7;

  public static final int aigc_result_page_post_guide_dialog_des=0x7f1302d8;

  public static final int aigc_result_page_post_tips=0x7f1302d9;

  public static final int aigc_result_post_guide_desc=0x7f1302da;

  public static final int aigc_result_pro_privilege_tip=0x7f1302db;

  public static final int aigc_result_pro_privilege_tip2=0x7f1302dc;

  public static final int aigc_sketch_go_buy_credits=0x7f1302dd;

  public static final int aigc_speed_str=0x7f1302de;

  public static final int aigc_subscribe_desc_1=0x7f1302df;

  public static final int aigc_subscribe_desc_1_pre=0x7f1302e0;

  public static final int aigc_subscribe_desc_2=0x7f1302e1;

  public static final int aigc_subscribe_desc_2_pre=0x7f1302e2;

  public static final int aigc_subscribe_desc_3=0x7f1302e3;

  public static final int aigc_subscribe_desc_3_pre=0x7f1302e4;

  public static final int aigc_subscribe_desc_str=0x7f1302e5;

  public static final int aigc_tool_more_edit=0x7f1302e6;

  public static final int aigc_wait_time_one_min=0x7f1302e7;

  public static final int aiskin_no_face_des=0x7f1302e8;

  public static final int aitextender_failed_title=0x7f1302e9;

  public static final int aitools_guide_des=0x7f1302ea;

  public static final int al_tools_text_album=0x7f1302eb;

  public static final int albmu_pro_guide=0x7f1302ec;

  public static final int album_image_tips_android_14=0x7f1302ed;

  public static final int album_image_tips_more_android_14=0x7f1302ee;

  public static final int album_photo_not_exsit=0x7f1302ef;

  public static final int all_fature_ai_categary=0x7f1302f4;

  public static final int all_feature_aigc=0x7f1302f5;

  public static final int all_tools_batch_title=0x7f1302f6;

  public static final int alubum_PushGuideAlert_Des=0x7f1302f7;

  public static final int alubum_PushGuideAlert_Title=0x7f1302f8;

  public static final int androidx_startup=0x7f1302f9;

  public static final int app_name=0x7f1302fd;

  public static final int appbar_scrolling_view_behavior=0x7f1302fe;

  public static final int apply_guide_tips=0x7f1302ff;

  public static final int arg_guide_desc_pre=0x7f130300;

  public static final int art_custom_res_sbdialog_content=0x7f130301;

  public static final int art_custom_res_sbdialog_title=0x7f130302;

  public static final int art_custom_res_sbdialog_title_trail=0x7f130303;

  public static final int art_custom_res_size_dialog_ckb=0x7f130304;

  public static final int art_custom_res_size_dialog_content=0x7f130305;

  public static final int art_custom_res_size_dialog_title=0x7f130306;

  public static final int art_custom_res_tip=0x7f130307;

  public static final int art_custom_res_tip_delete=0x7f130308;

  public static final int art_custom_res_toast_fail=0x7f130309;

  public static final int art_cut_fail_content=0x7f13030a;

  public static final int art_cut_fail_title=0x7f13030b;

  public static final int art_cut_fail_tryagain=0x7f13030c;

  public static final int art_duotone_reset=0x7f13030d;

  public static final int art_frist_guide_des=0x7f13030e;

  public static final int art_guide_start=0x7f13030f;

  public static final int art_loading_tips1=0x7f130310;

  public static final int art_loading_tips2=0x7f130311;

  public static final int art_loading_tips3=0x7f130312;

  public static final int art_loading_tips4=0x7f130313;

  public static final int art_person_load_failed_content=0x7f130314;

  public static final int art_person_load_failed_ok=0x7f130315;

  public static final int art_person_load_failed_title=0x7f130316;

  public static final int art_person_process=0x7f130317;

  public static final int art_saving=0x7f130318;

  public static final int art_screen_shot_dialog_button=0x7f130319;

  public static final int art_screen_shot_dialog_desc=0x7f13031a;

  public static final int art_screen_shot_dialog_title=0x7f13031b;

  public static final int art_screen_shot_pro_free_dialog_title=0x7f13031c;

  public static final int art_tfl_button_eraser=0x7f13031d;

  public static final int art_tfl_button_reset=0x7f13031e;

  public static final int art_tfl_button_restore=0x7f13031f;

  public static final int art_tfl_eraser=0x7f130320;

  public static final int art_tfl_frist_ok=0x7f130321;

  public static final int art_tfl_paint=0x7f130322;

  public static final int art_tfl_reset_dialog_button=0x7f130323;

  public static final int art_tfl_reset_dialog_content=0x7f130324;

  public static final int art_tfl_reset_dialog_title=0x7f130325;

  public static final int art_tfl_restore=0x7f130326;

  public static final int art_tfl_size=0x7f130327;

  public static final int art_tips_person_button=0x7f130328;

  public static final int art_tips_swap_filter=0x7f130329;

  public static final int art_tips_tfl=0x7f13032a;

  public static final int art_water_mark_tips=0x7f13032b;

  public static final int author_community=0x7f130351;

  public static final int author_interaction=0x7f130352;

  public static final int auto_object_remove_btn_loading=0x7f130353;

  public static final int auto_object_remove_select_guide_des=0x7f130354;

  public static final int avatar_adult=0x7f130355;

  public static final int avatar_detail_unlock=0x7f130356;

  public static final int avatar_download_origin=0x7f130357;

  public static final int avatar_front_bad_sample1=0x7f130358;

  public static final int avatar_front_bad_sample2=0x7f130359;

  public static final int avatar_front_bad_sample3=0x7f13035a;

  public static final int avatar_front_good_sample=0x7f13035b;

  public static final int avatar_help_tips=0x7f13035c;

  public static final int avatar_list_title=0x7f13035d;

  public static final int avatar_pay_free=0x7f13035e;

  public static final int avatar_pay_tips1=0x7f13035f;

  public static final int avatar_pay_tips2=0x7f130360;

  public static final int avatar_plan_b_tips=0x7f130361;

  public static final int back_to_edit=0x7f130370;

  public static final int background_blur_try_pro_features_des=0x7f130371;

  public static final int background_blur_try_pro_features_title=0x7f130372;

  public static final int background_remover_ratio_tips=0x7f130373;

  public static final int base_setting_text=0x7f130374;

  public static final int batch_bg_removal_apply_to_all=0x7f130375;

  public static final int batch_bg_removal_gallery_title=0x7f130376;

  public static final int batch_bg_removal_subscribe_tips=0x7f130377;

  public static final int batch_image_multi_mode=0x7f130387;

  public static final int batch_result_title=0x7f130388;

  public static final int batch_upscaler_delete_tips=0x7f130389;

  public static final int batch_upscaler_gallery_title=0x7f13038a;

  public static final int batch_upscaler_quit_tips=0x7f13038b;

  public static final int batch_upscaler_save_reedit=0x7f13038c;

  public static final int batch_upscaler_save_subscribe1=0x7f13038d;

  public static final int batch_upscaler_save_subscribe2=0x7f13038e;

  public static final int batch_upscaler_saving_multi=0x7f13038f;

  public static final int batch_upscaler_saving_single=0x7f130390;

  public static final int batch_upscaler_select_limit_tips=0x7f130391;

  public static final int batch_upscaler_subscribe_tips=0x7f130392;

  public static final int beauty_brush=0x7f130393;

  public static final int beauty_brush_size=0x7f130394;

  public static final int beauty_eraser=0x7f130395;

  public static final int beauty_eraser_size=0x7f130396;

  public static final int beauty_makeup_guide_desc=0x7f130397;

  public static final int beauty_makeup_reject_per_min=0x7f130398;

  public static final int beauty_recognizing_face_tip=0x7f130399;

  public static final int beauty_save_progress_ai_skin=0x7f13039a;

  public static final int beauty_save_progress_blemish=0x7f13039b;

  public static final int beauty_save_progress_clone=0x7f13039c;

  public static final int beauty_save_progress_red_eye=0x7f13039d;

  public static final int beauty_save_progress_reshape=0x7f13039e;

  public static final int beauty_save_progress_smoothing=0x7f13039f;

  public static final int beauty_save_progress_teeth=0x7f1303a0;

  public static final int beauty_save_progress_wrinkle=0x7f1303a1;

  public static final int beauty_size=0x7f1303a2;

  public static final int beauty_super_resolution_guide_btn=0x7f1303a3;

  public static final int beauty_super_resolution_guide_desc=0x7f1303a4;

  public static final int beauty_super_resolution_guide_title=0x7f1303a5;

  public static final int beauty_title=0x7f1303a6;

  public static final int bg_remove_dialog_title=0x7f1303a7;

  public static final int bgremove_category_color=0x7f1303a8;

  public static final int bgremove_category_picture=0x7f1303a9;

  public static final int bgremove_category_ratio=0x7f1303aa;

  public static final int bind_cancel=0x7f1303ab;

  public static final int bind_failed=0x7f1303ac;

  public static final int bottom_sheet_behavior=0x7f1303ad;

  public static final int bottom_tool_cloud=0x7f1303ae;

  public static final int bottomsheet_action_collapse=0x7f1303af;

  public static final int bottomsheet_action_expand=0x7f1303b0;

  public static final int bottomsheet_action_expand_halfway=0x7f1303b1;

  public static final int bottomsheet_drag_handle_clicked=0x7f1303b2;

  public static final int bottomsheet_drag_handle_content_description=0x7f1303b3;

  public static final int bounds_challenge=0x7f1303b4;

  public static final int bounds_entry=0x7f1303b5;

  public static final int bounds_official=0x7f1303b6;

  public static final int bounds_title_official=0x7f1303b7;

  public static final int bounds_video=0x7f1303b8;

  public static final int brvah_app_name=0x7f1303b9;

  public static final int brvah_load_end=0x7f1303ba;

  public static final int brvah_load_failed=0x7f1303bb;

  public static final int brvah_loading=0x7f1303bc;

  public static final int campaign_appName=0x7f1303d0;

  public static final int campaign_iconUrl=0x7f1303d1;

  public static final int campaign_imageUrl=0x7f1303d2;

  /**
   * cancel (0x7f1303d3), aigc_home_dialog_cancel, string_cancel and stringCancel are separate
   * constants with different values. Each selects its own resource, so swapping one for another
   * changes which entry is read.
   */
  public static final int cancel=0x7f1303d3;

  public static final int cancel_any_time_des=0x7f1303d4;

  public static final int cancel_repost_str=0x7f1303d5;

  public static final int cant_repost_owner=0x7f1303d6;

  public static final int challege_historical_title=0x7f1303f2;

  public static final int challenge_awards=0x7f1303f3;

  public static final int challenge_category_more=0x7f1303f4;

  public static final int challenge_empty_str=0x7f1303f5;

  public static final int challenge_hot=0x7f1303f6;

  public static final int challenge_in_end=0x7f1303f7;

  public static final int challenge_in_open=0x7f1303f8;

  public static final int challenge_in_progress_str=0x7f1303f9;

  public static final int challenge_in_selection=0x7f1303fa;

  public static final int challenge_item_countdown_day=0x7f1303fb;

  public static final int challenge_item_date_format=0x7f1303fc;

  public static final int challenge_item_join=0x7f1303fd;

  public static final int challenge_item_period_1=0x7f1303fe;

  public static final int challenge_item_period_2=0x7f1303ff;

  public static final int challenge_item_period_3=0x7f130400;

  public static final int challenge_item_period_n=0x7f130401;

  public static final int challenge_item_prize_prefix=0x7f130402;

  public static final int challenge_limmit=0x7f130403;

  public static final int challenge_mine=0x7f130404;

  public static final int challenge_new=0x7f130405;

  public static final int challenge_organizer=0x7f130406;

  public static final int challenge_prizes=0x7f130407;

  public static final int challenge_rule_title=0x7f130408;

  public static final int challenge_rules_detail=0x7f130409;

  public static final int challenge_rules_text=0x7f13040a;

  public static final int challenge_share_daily_reward_tip=0x7f13040b;

  public static final int challenge_submit_entry=0x7f13040c;

  public static final int challenge_title_historical=0x7f13040d;

  public static final int challenge_title_inprogress=0x7f13040e;

  public static final int challenge_title_works=0x7f13040f;

  public static final int challenge_work_empty=0x7f130410;

  public static final int chang_bind_page_title=0x7f130411;

  public static final int change_avatar_str=0x7f130412;

  public static final int change_bind_confirm=0x7f130413;

  public static final int change_bind_des=0x7f130414;

  public static final int change_bind_title=0x7f130415;

  public static final int change_eyes_new_tip=0x7f130416;

  public static final int change_hair_new_tip=0x7f130417;

  public static final int change_sky_loading=0x7f130418;

  public static final int change_smile_new_tip=0x7f130419;

  public static final int changge_bind_done=0x7f13041a;

  public static final int changllage_snd=0x7f13041b;

  public static final int changllage_srd=0x7f13041c;

  public static final int changllage_sst=0x7f13041d;

  public static final int changllage_sth=0x7f13041e;

  public static final int character_counter_content_description=0x7f13041f;

  public static final int character_counter_overflowed_content_description=0x7f130420;

  public static final int character_counter_pattern=0x7f130421;

  public static final int check_avatar_example_1=0x7f130422;

  public static final int check_avatar_example_2=0x7f130423;


  public static final int check_avatar_example_3 = 0x7f130424;

  public static final int check_avatar_example_4 = 0x7f130425;

  public static final int check_avatar_example_background = 0x7f130426;

  public static final int check_avatar_example_bad_face = 0x7f130427;

  public static final int check_avatar_example_glassess = 0x7f130428;

  public static final int check_avatar_example_goods_no_glassess = 0x7f130429;

  public static final int check_avatar_failed = 0x7f13042a;

  public static final int check_avatar_re_upload = 0x7f13042b;

  public static final int check_avatar_sub_title = 0x7f13042c;

  public static final int check_avatar_success = 0x7f13042d;

  public static final int check_avatar_title = 0x7f13042e;

  public static final int check_avatar_upload = 0x7f13042f;

  public static final int choose_mint_type = 0x7f130430;

  public static final int choose_picture_to_mint = 0x7f130431;

  public static final int christmas_style = 0x7f130432;

  public static final int clear_text_end_icon_content_description = 0x7f130437;

  public static final int clipfly_name = 0x7f130438;

  public static final int close = 0x7f130439;

  public static final int collage_classic_tmp_all = 0x7f13043a;

  public static final int collage_design_guide_dialog_button = 0x7f13043b;

  public static final int collage_design_guide_dialog_desc = 0x7f13043c;

  public static final int collage_design_guide_dialog_title = 0x7f13043d;

  public static final int collage_discard_dialog_desc = 0x7f13043e;

  public static final int collage_discard_dialog_title = 0x7f13043f;

  public static final int collage_image_op_delete = 0x7f130440;

  public static final int collage_image_op_effect = 0x7f130441;

  public static final int collage_image_op_replace = 0x7f130442;

  public static final int collage_image_op_rotate = 0x7f130443;

  public static final int collage_image_op_swap = 0x7f130444;

  public static final int collage_image_picker_done = 0x7f130445;

  public static final int collage_pro_in_editor_guide_title = 0x7f130446;

  public static final int collage_tips_guide_canvas = 0x7f130447;

  public static final int collage_to_edit_entrance = 0x7f130448;

  public static final int colon = 0x7f13044d;

  public static final int colorize_dialog_subscribe = 0x7f13044e;

  public static final int colorize_loading_colorizing = 0x7f13044f;

  public static final int com_facebook_device_auth_instructions = 0x7f130451;

  public static final int com_facebook_image_download_unknown_error = 0x7f130452;

  public static final int com_facebook_internet_permission_error_message = 0x7f130453;

  public static final int com_facebook_internet_permission_error_title = 0x7f130454;

  public static final int com_facebook_like_button_liked = 0x7f130455;

  public static final int com_facebook_like_button_not_liked = 0x7f130456;

  public static final int com_facebook_loading = 0x7f130457;

  public static final int com_facebook_loginview_cancel_action = 0x7f130458;

  public static final int com_facebook_loginview_log_in_button = 0x7f130459;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f13045a;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f13045b;

  public static final int com_facebook_loginview_log_out_action = 0x7f13045c;

  public static final int com_facebook_loginview_log_out_button = 0x7f13045d;

  public static final int com_facebook_loginview_logged_in_as = 0x7f13045e;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f13045f;

  public static final int com_facebook_send_button_text = 0x7f130460;

  public static final int com_facebook_share_button_text = 0x7f130461;

  public static final int com_facebook_smart_device_instructions = 0x7f130462;

  public static final int com_facebook_smart_device_instructions_or = 0x7f130463;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f130464;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f130465;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f130466;

  public static final int com_facebook_tooltip_default = 0x7f130467;

  public static final int comment_delete_dialog_content = 0x7f130469;

  public static final int comment_hint_comment = 0x7f13046a;

  public static final int comment_hint_work = 0x7f13046b;

  public static final int comment_no_more = 0x7f13046e;

  public static final int comment_placeholder_delete = 0x7f13046f;

  public static final int comment_placeholder_report = 0x7f130470;

  public static final int comment_placeholder_violation = 0x7f130471;

  public static final int comment_reply_title = 0x7f130475;

  public static final int comment_report_failed_delete = 0x7f130476;

  public static final int comment_report_success = 0x7f130477;

  public static final int comment_repost = 0x7f130478;

  public static final int comment_send_failed = 0x7f13047a;

  public static final int comment_send_start_delete = 0x7f13047b;

  public static final int comment_send_start_report = 0x7f13047c;

  public static final int comment_send_start_vol = 0x7f13047d;

  public static final int comment_sending = 0x7f13047e;

  public static final int comment_str = 0x7f13047f;

  public static final int comment_toast_error = 0x7f130480;

  public static final int comment_toast_max = 0x7f130481;

  public static final int comments_str = 0x7f130483;

  public static final int common_bad_examle = 0x7f130484;

  public static final int common_bad_examle_photo_instrouce = 0x7f130485;

  public static final int common_date_format = 0x7f130486;

  public static final int common_fail_tryagain = 0x7f130487;

  public static final int common_female = 0x7f130488;

  public static final int common_good_examle = 0x7f130489;

  public static final int common_good_examle_photo_instrouce = 0x7f13048a;

  public static final int common_google_play_services_enable_button = 0x7f13048b;

  public static final int common_google_play_services_enable_text = 0x7f13048c;

  public static final int common_google_play_services_enable_title = 0x7f13048d;

  public static final int common_google_play_services_install_button = 0x7f13048e;

  public static final int common_google_play_services_install_text = 0x7f13048f;

  public static final int common_google_play_services_install_title = 0x7f130490;

  public static final int common_google_play_services_notification_channel_name = 0x7f130491;

  public static final int common_google_play_services_notification_ticker = 0x7f130492;

  public static final int common_google_play_services_unknown_issue = 0x7f130493;

  public static final int common_google_play_services_unsupported_text = 0x7f130494;

  public static final int common_google_play_services_update_button = 0x7f130495;

  public static final int common_google_play_services_update_text = 0x7f130496;

  public static final int common_google_play_services_update_title = 0x7f130497;

  public static final int common_google_play_services_updating_text = 0x7f130498;

  public static final int common_google_play_services_wear_update_text = 0x7f130499;

  public static final int common_image = 0x7f13049a;

  public static final int common_male = 0x7f13049b;

  public static final int common_no_more_data = 0x7f13049c;

  public static final int common_open_on_phone = 0x7f13049d;

  public static final int common_original = 0x7f13049e;

  public static final int common_other = 0x7f13049f;

  public static final int common_pro_free_button = 0x7f1304a0;

  public static final int common_signin_button_text = 0x7f1304a1;

  public static final int common_signin_button_text_long = 0x7f1304a2;

  public static final int common_start_create = 0x7f1304a3;

  public static final int common_video = 0x7f1304a4;

  public static final int commont_collapse_str = 0x7f1304a5;

  public static final int commont_empty_str = 0x7f1304a6;

  public static final int commont_expand_str = 0x7f1304a7;

  public static final int commont_laodmore_str = 0x7f1304a8;

  public static final int commont_str = 0x7f1304a9;

  public static final int community_guidelines = 0x7f1304aa;

  public static final int compare_image_str = 0x7f1304ab;

  public static final int contest_photo_share_content = 0x7f1304f2;

  public static final int copy_negative_prompts = 0x7f13051a;

  public static final int copy_prompts = 0x7f13051b;

  public static final int copy_prompts_all = 0x7f13051c;

  public static final int copy_toast_msg = 0x7f13051d;

  public static final int create_account_des = 0x7f13051e;

  public static final int create_account_email = 0x7f13051f;

  public static final int create_account_facebook = 0x7f130520;

  public static final int create_account_google = 0x7f130521;

  public static final int create_account_next = 0x7f130522;

  public static final int create_ai_text = 0x7f130523;

  public static final int create_type_editor = 0x7f130526;

  public static final int credit_unit = 0x7f130527;

  public static final int credits_bottom_tips_str = 0x7f130528;

  public static final int credits_detail_aigc_generate = 0x7f130529;

  public static final int credits_detail_preview_tips = 0x7f13052a;

  public static final int credits_detail_task_deleted = 0x7f13052b;

  public static final int credits_detail_type_activity = 0x7f13052c;

  public static final int credits_detail_type_activity_create = 0x7f13052d;

  public static final int credits_detail_type_activity_credits = 0x7f13052e;

  public static final int credits_detail_type_credits = 0x7f130531;

  public static final int credits_detail_type_nft = 0x7f130533;

  public static final int credits_detail_type_pro = 0x7f130534;

  public static final int credits_detail_type_pro_credits = 0x7f130535;

  public static final int credits_detail_type_pro_expire = 0x7f130536;

  public static final int credits_detail_type_recharge_expire = 0x7f130537;

  public static final int credits_detail_type_return_create = 0x7f130539;

  public static final int credits_detail_type_return_nft = 0x7f13053a;

  public static final int credits_discount_check_now = 0x7f13053b;

  public static final int credits_discount_sub_title = 0x7f13053c;

  public static final int credits_discount_title = 0x7f13053d;

  public static final int credits_experied = 0x7f13053e;

  public static final int credits_give_failed = 0x7f13053f;

  public static final int credits_help_desc1_string = 0x7f130540;

  public static final int credits_help_desc2_string = 0x7f130541;

  public static final int credits_help_desc3_string = 0x7f130542;

  public static final int credits_help_desc4_string = 0x7f130543;

  public static final int credits_help_desc5_string = 0x7f130544;

  public static final int credits_help_dialog_des_1 = 0x7f130545;

  public static final int credits_help_dialog_des_2 = 0x7f130546;

  public static final int credits_help_dialog_des_3 = 0x7f130547;

  public static final int credits_help_dialog_des_4 = 0x7f130548;

  public static final int credits_help_dialog_des_5 = 0x7f130549;

  public static final int credits_help_dialog_des_6 = 0x7f13054a;

  public static final int credits_help_dialog_des_7 = 0x7f13054b;

  public static final int credits_help_title_string = 0x7f13054c;

  public static final int credits_learn_more = 0x7f13054d;

  public static final int credits_no_experied = 0x7f13054e;

  public static final int credits_no_experied_not_vip = 0x7f13054f;

  public static final int credits_no_experied_not_vip_renew = 0x7f130550;

  public static final int credits_page_pro_btn_str = 0x7f130551;

  public static final int credits_refund_feature = 0x7f130552;

  public static final int credits_refund_video_enhancer = 0x7f130553;

  public static final int credits_refund_video_remover = 0x7f130554;

  public static final int credits_subscribe_tips_title = 0x7f130555;

  public static final int credits_type_pro = 0x7f130556;

  public static final int custom_create_error_image_empty = 0x7f130557;

  public static final int custom_create_error_image_error = 0x7f130558;

  public static final int custom_create_error_image_size = 0x7f130559;

  public static final int custom_create_error_name_max = 0x7f13055a;

  public static final int custom_create_error_name_same = 0x7f13055b;

  public static final int custom_create_error_prompt_error = 0x7f13055c;

  public static final int custom_create_error_prompt_max = 0x7f13055d;

  public static final int custom_create_name_empty = 0x7f13055e;

  public static final int custom_create_style_hint = 0x7f13055f;

  public static final int custom_create_style_image = 0x7f130560;

  public static final int custom_create_style_image_des = 0x7f130561;

  public static final int custom_create_style_prompt_hint = 0x7f130562;

  public static final int custom_create_style_prompt_title = 0x7f130563;

  public static final int custom_create_style_save = 0x7f130564;

  public static final int custom_create_style_saving = 0x7f130565;

  public static final int custom_create_style_strength = 0x7f130566;

  public static final int custom_create_style_test = 0x7f130567;

  public static final int custom_create_stylename = 0x7f130568;

  public static final int custom_create_success = 0x7f130569;

  public static final int custom_create_title = 0x7f13056a;

  public static final int custom_face_swap_template = 0x7f13056b;

  public static final int custom_face_swap_tips = 0x7f13056c;

  public static final int custom_remix_no = 0x7f13056d;

  public static final int custom_style_delete_des = 0x7f13056e;

  public static final int custom_style_delete_no = 0x7f13056f;

  public static final int custom_style_delete_success = 0x7f130570;

  public static final int custom_style_delete_yes = 0x7f130571;

  public static final int custom_style_deleted_des = 0x7f130572;

  public static final int custom_style_max__dialog_des = 0x7f130573;

  public static final int custom_style_max__dialog_des_pro = 0x7f130574;

  public static final int custom_style_post_share = 0x7f130575;

  public static final int custom_style_post_share_no = 0x7f130576;

  public static final int custom_style_post_share_no_des = 0x7f130577;

  public static final int custom_style_post_share_yes = 0x7f130578;

  public static final int custom_style_post_share_yes_des = 0x7f130579;

  public static final int custom_style_title = 0x7f13057a;

  public static final int custom_style_up_pro = 0x7f13057b;

  public static final int custom_test_cost_tips = 0x7f13057c;

  public static final int custom_test_credits_error = 0x7f13057d;

  public static final int custom_test_input_hint = 0x7f13057e;

  public static final int custom_test_result_title = 0x7f13057f;

  public static final int custom_test_title = 0x7f130580;

  public static final int custom_user_placeholder = 0x7f130581;

  public static final int custome_style_create = 0x7f130582;

  public static final int cutom_style_empty = 0x7f130583;

  public static final int deeplink_challenges_dialog_title = 0x7f130584;

  public static final int deeplink_dialog_gonow = 0x7f130585;

  public static final int deeplink_dialog_schema_content = 0x7f130586;

  public static final int deeplink_dialog_share_content = 0x7f130587;

  public static final int deeplink_dialog_share_sharenow = 0x7f130588;

  public static final int deeplink_dialog_share_title = 0x7f130589;

  public static final int deeplink_dialog_title = 0x7f13058a;

  public static final int deeplink_dialog_try_now = 0x7f13058b;

  public static final int default_home_banner_title = 0x7f13058c;

  public static final int default_update_title = 0x7f13058d;

  public static final int defaults = 0x7f13058f;

  public static final int define_roundedimageview = 0x7f130590;

  public static final int desc_guide_ai_text = 0x7f130591;

  public static final int detail_item_tools = 0x7f130592;

  public static final int detail_model_instructions = 0x7f130593;

  public static final int detail_tips_owner_lock = 0x7f130594;

  public static final int detail_tips_owner_unlock = 0x7f130595;

  public static final int detail_work_prompt_hide = 0x7f130596;

  public static final int detail_work_prompt_inprogress = 0x7f130597;

  public static final int detail_work_prompt_tips = 0x7f130598;

  public static final int diacount_origin_price_format = 0x7f130599;

  public static final int dialog_ai_avatar_score_back_content = 0x7f13059a;

  public static final int dialog_ai_skin_no_face_desc = 0x7f13059b;

  public static final int dialog_ai_skin_no_face_ok = 0x7f13059c;

  public static final int dialog_ai_skin_no_face_title = 0x7f13059d;

  public static final int dialog_ai_skin_too_small_desc = 0x7f13059e;

  public static final int dialog_ai_skin_too_small_ok = 0x7f13059f;

  public static final int dialog_ai_skin_too_small_title = 0x7f1305a0;

  public static final int dialog_alert_message_network_exception = 0x7f1305a1;

  public static final int dialog_alert_message_save = 0x7f1305a2;

  public static final int dialog_alert_message_storage_no_space = 0x7f1305a3;

  public static final int dialog_alert_negative_save = 0x7f1305a4;

  public static final int dialog_alert_positive_save = 0x7f1305a5;

  public static final int dialog_bg_feature_jump_to_bg_remove_desc = 0x7f1305a6;

  public static final int dialog_download_cancel_upgrade = 0x7f1305aa;

  public static final int dialog_download_title_upgrade = 0x7f1305ab;

  public static final int dialog_equity_tab1_text = 0x7f1305ac;

  public static final int dialog_equity_tab2_text = 0x7f1305ad;

  public static final int dialog_equity_tab2_title = 0x7f1305ae;

  public static final int dialog_equity_tab3_text = 0x7f1305af;

  public static final int dialog_equity_title = 0x7f1305b0;

  public static final int dialog_feature_apply_failed_desc = 0x7f1305b1;

  public static final int dialog_feature_apply_failed_ok = 0x7f1305b2;

  public static final int dialog_feature_apply_failed_title = 0x7f1305b3;

  public static final int dialog_gallery_download_desc = 0x7f1305b4;

  public static final int dialog_gallery_download_hd_download = 0x7f1305b5;

  public static final int dialog_gallery_download_origin_download = 0x7f1305b6;

  public static final int dialog_gallery_download_title = 0x7f1305b7;

  public static final int dialog_go_back = 0x7f1305b8;

  public static final int dialog_image_too_small_content = 0x7f1305b9;

  public static final int dialog_image_too_small_title = 0x7f1305ba;

  public static final int dialog_mint_coin_not_enough_content = 0x7f1305bd;

  public static final int dialog_mint_coin_not_enough_ok = 0x7f1305be;

  public static final int dialog_mint_coin_not_enough_title = 0x7f1305bf;

  public static final int dialog_no_sky_content = 0x7f1305c0;

  public static final int dialog_no_sky_title = 0x7f1305c1;

  public static final int dialog_ok = 0x7f1305c2;

  public static final int dialog_open_notification_ok = 0x7f1305c4;

  public static final int dialog_show_nft_doc_cancel = 0x7f1305c5;

  public static final int dialog_show_nft_doc_desc = 0x7f1305c6;

  public static final int dialog_show_nft_doc_ok = 0x7f1305c7;

  public static final int dialog_show_nft_doc_title = 0x7f1305c8;

  public static final int dialog_sign_credits_success_desc = 0x7f1305c9;

  public static final int dialog_sign_credits_success_desc_one = 0x7f1305ca;

  public static final int dialog_sign_in_desc1 = 0x7f1305cb;

  public static final int dialog_sign_in_desc2 = 0x7f1305cc;

  public static final int dialog_sign_in_desc3 = 0x7f1305cd;

  public static final int dialog_sign_in_desc4 = 0x7f1305ce;

  public static final int dialog_sign_in_desc5 = 0x7f1305cf;

  public static final int dialog_sign_in_title = 0x7f1305d0;

  public static final int dialog_sign_save_count_success_desc = 0x7f1305d1;

  public static final int dialog_sign_save_count_success_desc_one = 0x7f1305d2;

  public static final int dialog_sign_success_bottom_desc = 0x7f1305d3;

  public static final int dialog_sign_success_bottom_desc2 = 0x7f1305d4;

  public static final int dialog_sign_success_title = 0x7f1305d5;

  public static final int dialog_sign_vip_success_desc = 0x7f1305d6;

  public static final int dialog_sign_vip_success_desc_one = 0x7f1305d7;

  public static final int dialog_subscribe_help_btn_close = 0x7f1305d8;

  public static final int dialog_subscribe_help_btn_help = 0x7f1305d9;

  public static final int dialog_subscribe_help_btn_restore_inapp = 0x7f1305da;

  public static final int dialog_subscribe_help_btn_restore_subs = 0x7f1305db;

  public static final int dialog_subscribe_help_desc_adjust = 0x7f1305dc;

  public static final int dialog_subscribe_help_desc_edit = 0x7f1305dd;

  public static final int dialog_subscribe_help_desc_other = 0x7f1305de;

  public static final int dialog_subscribe_help_title = 0x7f1305df;

  public static final int dialog_subscribe_state_content = 0x7f1305e0;

  public static final int dialog_subscribe_state_time = 0x7f1305e1;

  public static final int dialog_subscribe_state_title = 0x7f1305e2;

  public static final int dialog_super_resolution_too_small_desc = 0x7f1305e3;

  public static final int dialog_super_resolution_too_small_ok = 0x7f1305e4;

  public static final int dialog_super_resolution_too_small_title = 0x7f1305e5;

  public static final int dialog_valentine_fx_title = 0x7f1305e9;

  public static final int dialog_valentine_unlock_fx_content = 0x7f1305ea;

  public static final int dialog_valentine_unlock_fx_join = 0x7f1305eb;

  public static final int discount_cancel_dialog_199_desc = 0x7f1305ec;

  public static final int discount_cancel_dialog_6_desc = 0x7f1305ed;

  public static final int discount_cancel_dialog_7_desc = 0x7f1305ee;

  public static final int discount_cancel_dialog_7_origin = 0x7f1305ef;

  public static final int discount_cancel_dialog_7_price = 0x7f1305f0;

  public static final int discount_cancel_dialog_7_price_month = 0x7f1305f1;

  public static final int discount_cancel_dialog_7_sub_button_sub = 0x7f1305f2;

  public static final int discount_cancel_dialog_7_tips = 0x7f1305f3;

  public static final int discount_cancel_dialog_7_title = 0x7f1305f4;

  public static final int discount_cancel_dialog_first_week = 0x7f1305f5;

  public static final int discount_cancel_first_5_day = 0x7f1305f6;

  public static final int discount_local_push_12_hour_des = 0x7f1305f7;

  public static final int discount_local_push_12_hour_title = 0x7f1305f8;

  public static final int discount_local_push_half_hour_des = 0x7f1305f9;

  public static final int discount_local_push_half_hour_title = 0x7f1305fa;

  public static final int discount_push_first_des = 0x7f1305fb;

  public static final int discount_push_first_title = 0x7f1305fc;

  public static final int discount_push_last_des = 0x7f1305fd;

  public static final int discount_push_last_title = 0x7f1305fe;

  public static final int discount_unable_buy = 0x7f1305ff;

  public static final int discount_unable_end = 0x7f130600;

  public static final int discover_ai_work_title = 0x7f130601;

  public static final int discover_challenges = 0x7f130602;

  public static final int discover_explore = 0x7f130603;

  public static final int discover_feed_title = 0x7f130604;

  public static final int discover_like_failed = 0x7f130605;

  public static final int discover_like_num = 0x7f130606;

  public static final int discover_like_nums = 0x7f130607;

  public static final int discover_no_work = 0x7f130608;

  public static final int discover_work_str = 0x7f130609;

  public static final int discover_works = 0x7f13060a;

  public static final int dislike_dialog_confirm = 0x7f13060e;

  public static final int dislike_dialog_content = 0x7f13060f;

  public static final int dislike_success = 0x7f130610;

  public static final int display_options_conditionl = 0x7f130611;

  public static final int display_options_conditionl_des = 0x7f130612;

  public static final int display_options_hide = 0x7f130613;

  public static final int display_options_show = 0x7f130614;

  public static final int download_disable = 0x7f130615;

  public static final int download_disable_desc = 0x7f130616;

  public static final int download_refined = 0x7f130617;

  public static final int download_success = 0x7f130618;

  public static final int drawer_free_trial_des = 0x7f13061a;

  public static final int drawer_free_trial_guide = 0x7f13061b;

  public static final int dummy_button = 0x7f13061d;

  public static final int dummy_content = 0x7f13061e;

  public static final int dyAction_getClick = 0x7f130623;

  public static final int dyAction_getLogicClick = 0x7f130624;

  public static final int dyAction_getLongClick = 0x7f130625;

  public static final int dyAction_getMove = 0x7f130626;

  public static final int dyAction_getWobble = 0x7f130627;

  public static final int dyEffect_getCountDown = 0x7f130628;

  public static final int dyEffect_getVisible = 0x7f130629;

  public static final int dyEffect_getVisibleParam = 0x7f13062a;

  public static final int dyEffect_getWobble = 0x7f13062b;

  public static final int dyStrategy_feedback = 0x7f13062c;

  public static final int dyStrategy_getActivity = 0x7f13062d;

  /**
   * dyStrategy_getClose holds the highest hexadecimal value, 0x7f13062e, which is 2131953198 in
   * decimal. The next field carries the sequence on in decimal notation.
   */
  public static final int dyStrategy_getClose = 0x7f13062e;


  /**
   * From here the values are written in decimal. 2131953199 is 0x7f13062f, exactly one above
   * dyStrategy_getClose, so the numbering runs on across the change of notation.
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
  
  public static final int facebook_app_id = 2131953482;
  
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
   * 2131953599 is 0x7f1307bf, worked as 2131953599 minus 2131951616 (0x7f130000) giving 1983,
   * which is 0x7bf. It is the highest value in the decimal run that starts at
   * dyStrategy_getDeeplink.
   */
  public static final int fotor_adjust_text_overall = 2131953599;


    /**
     * From here, field order no longer follows value. This run starts at 2131956448 (0x7f1312e0),
     * while the save_ run below drops back to 2131955919. Code should read these fields by name
     * and never rely on their position or on ascending order.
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
    public static final int string_remove = 2131956464;
    public static final int string_stop = 2131956466;
    public static final int string_terms_of_service = 2131956467;
    public static final int string_upgrade = 2131956468;
    public static final int style_name_error = 2131956470;
    public static final int style_retired = 2131956471;
    public static final int subCrossAlertDesc = 2131956472;
    public static final int subCrossAlertDescClick = 2131956473;
    public static final int subCrossAlertTitle = 2131956474;
    public static final int subProDesc = 2131956475;
    public static final int subProPlusDesc = 2131956476;
    /**
     * save_editor_setp_tips_text is 2131955919 (0x7f1310cf), lower than every value in the string_
     * run just above it. Adding a field by copying the number of its textual neighbour would
     * therefore not give the next free value.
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
    /**
     * segment_sub_guide_button, segment_sub_guide_content and segment_sub_guide_title take
     * 2131956036 to 2131956038, and segment_title takes 2131956041. The other segment_ values sit
     * in the run at the end of the class.
     */
    public static final int segment_sub_guide_button = 2131956036;
    public static final int segment_sub_guide_content = 2131956037;
    public static final int segment_sub_guide_title = 2131956038;
    public static final int segment_title = 2131956041;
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
    public static final int status_bar_notification_info_overflow = 2131956416;
    public static final int stirngOk = 2131956417;
    public static final int store2_detail_pro_free = 2131956418;
    public static final int store2_loading_fail = 2131956419;
    public static final int store2_pack_resources_count = 2131956420;
    public static final int store2_pro_only = 2131956421;
    public static final int store_apply = 2131956422;
    public static final int store_item_button_download = 2131956423;
    public static final int store_item_button_trial = 2131956424;
    public static final int store_try = 2131956425;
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
    /**
     * stringCancel (2131956443) is a different ID from string_cancel (2131956451) and from cancel,
     * even though the names read alike.
     */
    public static final int stringCancel = 2131956443;
    public static final int stringFeedback = 2131956444;
    public static final int stringSetting = 2131956445;
    public static final int stringUpgrade = 2131956446;
    public static final int stringUpgradePro = 2131956447;
    /**
     * This trailing run fills the values around the segment_ fields declared earlier.
     * segment_columns to segment_row take 2131956032 to 2131956035, just below
     * segment_sub_guide_button at 2131956036. The last two take 2131956039 and 2131956040, between
     * segment_sub_guide_title at 2131956038 and segment_title at 2131956041.
     */
    public static final int segment_columns = 2131956032;
    public static final int segment_discard_content = 2131956033;
    public static final int segment_discard_title = 2131956034;
    public static final int segment_row = 2131956035;
    public static final int segment_sub_pro_free_guide_title = 2131956039;
    public static final int segment_sub_pro_guide_title = 2131956040;
}
