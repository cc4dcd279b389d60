package com.caldebex.imagesegmentation;

// String resource IDs.
public final class R$string {
  /**
   * Each value follows the standard Android resource ID layout of package byte, type byte, then a
   * 16-bit entry index. For example, 0x7f130241 splits into package 0x7f, type 0x13 and entry
   * 0x0241. Every constant in this class shares the 0x7f13 prefix, so only the low 16 bits tell
   * the strings apart.
   */
  public static final int aichanger_segment_loading=0x7f130241;

  /**
   * Because these fields are static final int constants, javac copies the value into every class
   * that reads them. If an ID here changes, any caller compiled against the old value keeps the
   * old number until it is recompiled too. For the same reason the fields are valid as switch case
   * labels.
   */
  public static final int aichanger_segment_loading_2=0x7f130242;

  public static final int aichanger_segment_loading_3=0x7f130243;

  public static final int aichanger_segment_tips1=0x7f130244;

  public static final int aichanger_segment_tips2=0x7f130245;

  public static final int aichanger_tips_1=0x7f130246;

  public static final int aichanger_tips_2=0x7f130247;

  public static final int aichanger_tips_3=0x7f130248;

  public static final int aichanger_tips_4=0x7f130249;

  /**
   * The numeric suffix in a name does not match the ID offset. aichanger_tips_4 is 0x7f130249 and
   * aichanger_tips_6 is 0x7f13024a, one entry apart. Code that builds IDs from a name's number
   * would land on the wrong string.
   */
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

  /**
   * Here the value jumps from 0x7f1302ef to 0x7f1302f4. IDs in this class are not contiguous, so
   * no constant can be reached by adding an offset to its neighbour. Always refer to the named
   * field.
   */
  public static final int all_fature_ai_categary=0x7f1302f4;

  public static final int all_feature_aigc=0x7f1302f5;

  public static final int all_tools_batch_title=0x7f1302f6;

  /**
   * Across this class the IDs ascend in the same order as the names are sorted. Underscore and
   * mixed-case names such as this one follow that order too, after album_ and before androidx_.
   */
  public static final int alubum_PushGuideAlert_Des=0x7f1302f7;

  public static final int alubum_PushGuideAlert_Title=0x7f1302f8;

  public static final int androidx_startup=0x7f1302f9;

  /**
   * This entry comes four past androidx_startup (0x7f1302f9 to 0x7f1302fd), another gap in the
   * sequence.
   */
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

  /**
   * The sequence skips from 0x7f13032b to 0x7f130351 here. Arithmetic across a range of these
   * constants, such as taking last minus first as a count, does not give the number of fields.
   */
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

  /**
   * There is a jump from 0x7f130361 to 0x7f130370 between avatar_plan_b_tips and this entry.
   */
  public static final int back_to_edit=0x7f130370;

  public static final int background_blur_try_pro_features_des=0x7f130371;

  public static final int background_blur_try_pro_features_title=0x7f130372;

  public static final int background_remover_ratio_tips=0x7f130373;

  public static final int base_setting_text=0x7f130374;

  public static final int batch_bg_removal_apply_to_all=0x7f130375;

  public static final int batch_bg_removal_gallery_title=0x7f130376;

  public static final int batch_bg_removal_subscribe_tips=0x7f130377;

  /**
   * The value jumps from 0x7f130377 to 0x7f130387, although both names start with batch_. A shared
   * name prefix does not guarantee adjacent IDs.
   */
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

  /**
   * The value jumps from 0x7f1303bc to 0x7f1303d0 between the brvah_ group and the campaign_
   * group.
   */
  public static final int campaign_appName=0x7f1303d0;

  public static final int campaign_iconUrl=0x7f1303d1;

  public static final int campaign_imageUrl=0x7f1303d2;

  public static final int cancel=0x7f1303d3;

  public static final int cancel_any_time_des=0x7f1303d4;

  public static final int cancel_repost_str=0x7f1303d5;

  public static final int cant_repost_owner=0x7f1303d6;

  /**
   * The value jumps from 0x7f1303d6 to 0x7f1303f2. Inside a run of adjacent entries, such as the
   * challenge_ names after this one, each step is exactly one: 0x7f1303f2, 0x7f1303f3, 0x7f1303f4
   * and so on.
   */
  public static final int challege_historical_title=0x7f1303f2;

  public static final int challenge_awards=0x7f1303f3;

  public static final int challenge_category_more=0x7f1303f4;

  public static final int challenge_empty_str=0x7f1303f5;

  public static final int challenge_hot=0x7f1303f6;

  public static final int challenge_in_end=0x7f1303f7;

  public static final int challenge_in_open=0x7f1303f8;

  public static final int challenge_in_progress_str=0x7f1303f9;

  public static final int challenge_in_selection=0x7f1303fa;

  /**
   * Names are used exactly as they are spelled, so any lookup by name, such as
   * Resources.getIdentifier, must use the same spelling. That includes spellings like challege_,
   * changllage_ and changge_ in this block.
   */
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
}
