package com.caldebex.imagesegmentation;

/**
 * Each field is an Android resource ID laid out as 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value here shares package 0x7f and type 0x13, so all of them index the
 * same string table. Resource IDs can change between builds, so these ints should not be stored or
 * sent anywhere that outlives one build. Resolve them through Resources at run time.
 */
public final class R$string {
  /**
   * Worked example: 0x7f130424 splits into package 0x7f, type 0x13 and entry 0x0424, which is
   * 1060. Because the field is a static final int with a constant initializer, javac copies the
   * number into every class that reads it. Editing the value here has no effect on callers
   * compiled earlier until they are recompiled too.
   */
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

  /**
   * The entry jumps from 0x0432 to 0x0437 here. Consecutive fields do not always differ by one, so
   * no code may reach a neighbouring string by adding or subtracting from an ID.
   */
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

  /**
   * Values rise in the same order as the field names. '_' (0x5F) sorts before lowercase letters,
   * which is why the common_ and commont_ groups sit in that order. Ordering by ID gives name
   * order only within this one build.
   */
  public static final int colon = 0x7f13044d;

  public static final int colorize_dialog_subscribe = 0x7f13044e;

  public static final int colorize_loading_colorizing = 0x7f13044f;

  /**
   * The com_facebook_ fields share package 0x7f and type 0x13 with the app's own strings. They are
   * looked up exactly like every other entry here and need no separate package or resource
   * context.
   */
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

  /**
   * The common_google_play_services_ block likewise shares the single 0x7f13 table. Its entries
   * run consecutively from 0x048b to 0x0499, so these fifteen IDs have no gaps between them.
   */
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

  /**
   * The entry jumps from 0x04ab to 0x04f2, a step of 0x47 (71). This is the largest jump in this
   * class, and it is another reason not to derive one ID from another.
   */
  public static final int contest_photo_share_content = 0x7f1304f2;

  /**
   * Name order is still kept across that jump: compare_image_str, then
   * contest_photo_share_content, then copy_negative_prompts.
   */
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

  /**
   * This name contains a double underscore, and code must refer to it with exactly that spelling.
   * The same applies to custom_style_max__dialog_des_pro just below it.
   */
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

  /**
   * The dyAction_, dyEffect_ and dyStrategy_ fields use mixed case, and Java names are
   * case-sensitive. Lookups must match the capitals exactly.
   */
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
   * Last entry, 0x062e, which is 1582. The entries therefore span 1060 to 1582, 523 index slots in
   * all. Only 372 fields are declared, so slot count and field count are not interchangeable.
   */
  public static final int dyStrategy_getClose = 0x7f13062e;
}
