/*
 * Maps string resource names to the int identifiers that the platform's resource lookup takes,
 * such as Context.getString(int), so other code can fetch text from the app's resources by field
 * name instead of by raw number. The first run of fields is written in hex and the second in
 * decimal. Both runs are compile-time constants, and javac copies their values into every class
 * that reads them. The last eighteen fields are blank finals filled in by the static initializer,
 * so callers load them from this class at run time. There are no methods and no mutable state. The
 * only ordering rule is that class initialization finishes before those eighteen are read, and the
 * JVM enforces that on first access.
 */
package com.caldebex.fotorlongpicturesplicing;

/**
 * Declared final, so no class can extend it. It declares no constructor, so javac supplies a
 * public no-argument one, but every member is static and is reached through the class name,
 * R$string, with the dollar sign written literally. Each ID is a plain int, so handing one to a
 * lookup for a different resource kind still compiles; the compiler cannot catch that mix-up, and
 * it shows up only when the lookup runs.
 */
public final class R$string {
	/**
	 * Every hex literal in this run begins with 0x7f13, and only the low bits differ between
	 * names. Because the field is static final with a constant initializer, javac writes
	 * 0x7f130460 directly into each calling class. A caller compiled against an older value keeps
	 * that old number until it is recompiled against this class.
	 */
	public static final int com_facebook_send_button_text = 0x7f130460;
	public static final int com_facebook_share_button_text = 0x7f130461;
	public static final int com_facebook_smart_device_instructions = 0x7f130462;
	/**
	 * The _or entry is its own ID, one above its sibling (0x7f130462, then 0x7f130463), and
	 * nothing in the code links the two. A caller must pick the right name, because the compiler
	 * accepts either.
	 */
	public static final int com_facebook_smart_device_instructions_or = 0x7f130463;
	public static final int com_facebook_smart_login_confirmation_cancel = 0x7f130464;
	public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f130465;
	public static final int com_facebook_smart_login_confirmation_title = 0x7f130466;
	public static final int com_facebook_tooltip_default = 0x7f130467;
	/**
	 * The values skip here: 0x7f130467 is followed by 0x7f130469. IDs are therefore not
	 * consecutive, and no code may reach the next name by adding 1 to the previous ID.
	 */
	public static final int comment_delete_dialog_content = 0x7f130469;
	public static final int comment_hint_comment = 0x7f13046a;
	public static final int comment_hint_work = 0x7f13046b;
	/**
	 * Another skip, from 0x7f13046b to 0x7f13046e, a difference of 3. Any loop that walks IDs
	 * numerically would land on values that belong to no field shown here.
	 */
	public static final int comment_no_more = 0x7f13046e;
	public static final int comment_placeholder_delete = 0x7f13046f;
	public static final int comment_placeholder_report = 0x7f130470;
	public static final int comment_placeholder_violation = 0x7f130471;
	/**
	 * A jump from 0x7f130471 to 0x7f130475, a difference of 4. Each comment_* field must still be
	 * referenced by its own name.
	 */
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
	/**
	 * The names common_bad_examle and common_good_examle, with their _photo_instrouce variants,
	 * must be written exactly as spelled, because Java resolves fields by exact identifier. A
	 * differently spelled reference fails to compile rather than falling back to a near match.
	 */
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
	/**
	 * The commont_* names sit beside comment_* and comments_* but are separate fields with
	 * separate values; for example, commont_str is 0x7f1304a9, while comment_str is 0x7f13047f.
	 * Choosing the wrong prefix compiles fine but returns different text.
	 */
	public static final int commont_collapse_str = 0x7f1304a5;
	public static final int commont_empty_str = 0x7f1304a6;
	public static final int commont_expand_str = 0x7f1304a7;
	public static final int commont_laodmore_str = 0x7f1304a8;
	public static final int commont_str = 0x7f1304a9;
	public static final int community_guidelines = 0x7f1304aa;
	public static final int compare_image_str = 0x7f1304ab;
	/**
	 * A large jump, from 0x7f1304ab to 0x7f1304f2, a difference of 0x47 (71). The ordering by name
	 * still holds across the jump, since "compare" sorts before "contest".
	 */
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
	/**
	 * The credits_detail_type_* values skip twice, at 0x7f13052e to 0x7f130531 and at 0x7f130531
	 * to 0x7f130533. The names stay in alphabetical order while the numbers keep rising.
	 */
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
	/**
	 * The names credits_experied and credits_no_experied keep this spelling. Any new reference
	 * must copy it character for character.
	 */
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
	 * This name and the next contain a double underscore (max__dialog). A reference written with a
	 * single underscore names no field here and does not compile.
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
	/**
	 * defaults (0x7f13058f) follows default_update_title (0x7f13058d), because the underscore
	 * after "default" sorts before the letter s. The gap of 2 is another sign that IDs cannot be
	 * computed from position.
	 */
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
	public static final int dialog_ai_avatar_score_back_content = 0x7f13059a;
	/**
	 * A jump from 0x7f13059a to 0x7f1305a1, a difference of 7. Dialog IDs that look grouped by
	 * prefix are not one contiguous block.
	 */
	public static final int dialog_alert_message_network_exception = 0x7f1305a1;
	public static final int dialog_alert_message_save = 0x7f1305a2;
	public static final int dialog_alert_message_storage_no_space = 0x7f1305a3;
	public static final int dialog_alert_negative_save = 0x7f1305a4;
	public static final int dialog_alert_positive_save = 0x7f1305a5;
	public static final int dialog_bg_feature_jump_to_bg_remove_desc = 0x7f1305a6;
	public static final int dialog_equity_tab1_text = 0x7f1305ac;
	public static final int dialog_equity_tab2_text = 0x7f1305ad;
	public static final int dialog_equity_tab2_title = 0x7f1305ae;
	public static final int dialog_equity_tab3_text = 0x7f1305af;
	public static final int dialog_equity_title = 0x7f1305b0;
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
	public static final int dialog_valentine_fx_title = 0x7f1305e9;
	public static final int dialog_valentine_unlock_fx_content = 0x7f1305ea;
	public static final int dialog_valentine_unlock_fx_join = 0x7f1305eb;
	/**
	 * The discount_cancel_dialog_199/6/7 names compare as text, not as numbers, so "199" sorts
	 * before "6". That is why 0x7f1305ec belongs to 199 and 0x7f1305ed belongs to 6.
	 */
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
	/**
	 * A jump from 0x7f13060a to 0x7f13060e, a difference of 4.
	 */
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
	 * The dyAction_*, dyEffect_* and dyStrategy_* names mix upper and lower case. Java identifiers
	 * are case-sensitive, so dyaction_getClick would not resolve to this field.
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
	public static final int dyStrategy_getClose = 0x7f13062e;
	public static final int dyStrategy_getDeeplink = 0x7f13062f;
	public static final int dyStrategy_getDownload = 0x7f130630;
	public static final int dyStrategy_notice = 0x7f130631;
	public static final int dyStrategy_permissionInfo = 0x7f130632;
	public static final int dyStrategy_privateAddress = 0x7f130633;
	public static final int earn_crash_str = 0x7f130634;
	public static final int earn_fc_str = 0x7f130635;
	/**
	 * The editSaveImageQuality* names are camelCase, while most of the others use underscores.
	 * Both forms are plain identifiers, and each still maps to one int (0x7f130636 to 0x7f130639
	 * for these four).
	 */
	public static final int editSaveImageQuality = 0x7f130636;
	public static final int editSaveImageQualityHD = 0x7f130637;
	public static final int editSaveImageQualityNormal = 0x7f130638;
	public static final int editSaveImageQualityUHD = 0x7f130639;
	public static final int edit_another_aigc = 0x7f13063a;
	public static final int edit_another_collage = 0x7f13063b;
	public static final int edit_another_hdr = 0x7f13063c;
	public static final int edit_another_photo = 0x7f13063d;
	public static final int edit_login_bind_guide_des_1 = 0x7f13063e;
	public static final int edit_login_guide_des_2 = 0x7f13063f;
	public static final int edit_login_guide_title = 0x7f130640;
	public static final int edit_login_login_guide_des_1 = 0x7f130641;
	/**
	 * A jump from 0x7f130641 to 0x7f130645, a difference of 4.
	 */
	public static final int edit_profile_error_char = 0x7f130645;
	public static final int edit_profile_error_exist = 0x7f130646;
	public static final int edit_profile_error_fotor = 0x7f130647;
	public static final int edit_profile_error_input = 0x7f130648;
	public static final int edit_profile_error_length = 0x7f130649;
	public static final int edit_profile_error_once = 0x7f13064a;
	public static final int edit_profile_error_start = 0x7f13064b;
	public static final int edit_profile_tips = 0x7f13064c;
	public static final int edit_profile_url = 0x7f13064d;
	public static final int edit_save_guide_tips = 0x7f13064e;
	public static final int edit_save_repeat_title = 0x7f13064f;
	public static final int editor_ai_clothes_guide_desc = 0x7f130650;
	public static final int editor_ai_clothes_guide_title = 0x7f130651;
	public static final int editor_ai_dress_category_full = 0x7f130652;
	public static final int editor_ai_dress_category_lower = 0x7f130653;
	public static final int editor_ai_dress_category_upper = 0x7f130654;
	public static final int editor_ai_muscle_category_female = 0x7f130655;
	public static final int editor_ai_muscle_category_male = 0x7f130656;
	public static final int editor_ai_muscle_guide_desc = 0x7f130657;
	public static final int editor_crop_face_to_edit_tip = 0x7f130658;
	public static final int editor_crop_face_to_edit_title = 0x7f130659;
	public static final int editor_invite_tips = 0x7f13065a;
	public static final int editor_pick_empty = 0x7f13065b;
	public static final int editor_pick_guide = 0x7f13065c;
	public static final int editor_pick_more = 0x7f13065d;
	public static final int editor_pick_more_continue = 0x7f13065e;
	public static final int editor_pick_title = 0x7f13065f;
	public static final int editor_pick_use_prompt = 0x7f130660;
	public static final int editor_post_str = 0x7f130661;
	public static final int editor_pro_privilege_tip = 0x7f130662;
	public static final int editor_save_post_btn = 0x7f130663;
	public static final int editor_title = 0x7f130664;
	public static final int email_exits = 0x7f130665;
	public static final int email_not_install = 0x7f130666;
	public static final int empty_challange_works = 0x7f130667;
	public static final int empty_hot_works = 0x7f130668;
	public static final int equity_des_face_unblur = 0x7f130669;
	public static final int equity_des_old_photo = 0x7f13066a;
	public static final int equity_des_templete = 0x7f13066b;
	public static final int equity_title_3 = 0x7f13066c;
	public static final int equity_title_templete = 0x7f13066d;
	/**
	 * A jump from 0x7f13066d to 0x7f130672, a difference of 5.
	 */
	public static final int error_a11y_label = 0x7f130672;
	public static final int error_face_empty = 0x7f130673;
	public static final int error_face_error = 0x7f130674;
	public static final int error_face_more = 0x7f130675;
	public static final int error_face_more_then_one = 0x7f130676;
	public static final int error_face_small = 0x7f130677;
	public static final int error_icon_content_description = 0x7f130678;
	public static final int error_image_small = 0x7f130679;
	public static final int error_view_retry_str = 0x7f13067a;
	public static final int events_publish_agerment = 0x7f13067b;
	public static final int events_publish_btntitle = 0x7f13067c;
	public static final int events_publish_choice_hint_des = 0x7f13067d;
	public static final int events_publish_choice_next = 0x7f13067e;
	public static final int events_publish_choice_nodata = 0x7f13067f;
	public static final int events_publish_choice_nodata_btn = 0x7f130680;
	public static final int events_publish_choice_title = 0x7f130681;
	public static final int events_publish_error_2001 = 0x7f130682;
	public static final int events_publish_error_2009 = 0x7f130683;
	/**
	 * The largest hex value in this class is 0x7f130684, which is 2131953284 in decimal
	 * (2131951616 + 0x684, where 0x684 is 1668). The static initializer's smallest value,
	 * 2131953563, is higher, so the hex run and the runtime-assigned fields use disjoint ranges.
	 */
	public static final int events_publish_error_210 = 0x7f130684;


	/**
	 * Decimal literals start here and compile to the same kind of int as the hex ones. For
	 * example, 2131951616 is 0x7f130000, and 2131956876 − 2131951616 = 5260 = 0x148c, so this
	 * field holds 0x7f13148c. The radix a literal is written in has no effect on the compiled
	 * constant, and the missing spaces around = are formatting only.
	 */
	public static final int tt_error_ad_sec_false_msg=2131956876;
	public static final int tt_error_ad_type=2131956877;
	public static final int tt_error_adtype_differ=2131956878;
	public static final int tt_error_apk_sign_check_error=2131956879;
	public static final int tt_error_bidding_type=2131956880;
	public static final int tt_error_code_adcount_error=2131956881;
	public static final int tt_error_code_click_event_error=2131956882;
	public static final int tt_error_device_ip=2131956883;
	public static final int tt_error_empty_content=2131956884;
	public static final int tt_error_image_size=2131956885;
	public static final int tt_error_interstitial_version=2131956886;
	public static final int tt_error_media_id=2131956887;
	public static final int tt_error_media_type=2131956888;
	public static final int tt_error_new_register_limit=2131956889;
	public static final int tt_error_origin_ad_error=2131956890;
	public static final int tt_error_package_name=2131956891;
	public static final int tt_error_redirect=2131956892;
	public static final int tt_error_request_invalid=2131956893;
	public static final int tt_error_slot_id_app_id_differ=2131956894;
	public static final int tt_error_splash_ad_type=2131956895;
	public static final int tt_error_union_os_error=2131956896;
	/**
	 * The name tt_error_union_sdk_too_old differs from its neighbour tt_error_union_os_error by
	 * one word. Each has its own value (2131956897 and 2131956896), so a caller choosing between
	 * them gets different text.
	 */
	public static final int tt_error_union_sdk_too_old=2131956897;
	public static final int tt_error_unknow=2131956898;
	public static final int tt_error_update_version=2131956899;
	public static final int tt_error_verify_reward=2131956900;
	public static final int tt_feedback_experience_text=2131956901;
	public static final int tt_feedback_submit_text=2131956902;
	public static final int tt_feedback_thank_text=2131956903;
	/**
	 * The name tt_frequent_call_erroe, like tt_ror_code_show_event_error further down, must be
	 * referenced exactly as written here.
	 */
	public static final int tt_frequent_call_erroe=2131956904;
	public static final int tt_full_screen_skip_tx=2131956905;
	public static final int tt_get_reward=2131956906;
	public static final int tt_init_setting_config_not_complete=2131956907;
	public static final int tt_insert_ad_load_image_error=2131956908;
	public static final int tt_label_cancel=2131956909;
	public static final int tt_label_ok=2131956910;
	public static final int tt_lack_android_manifest_configuration=2131956911;
	public static final int tt_load_creative_icon_error=2131956912;
	public static final int tt_load_creative_icon_response_error=2131956913;
	public static final int tt_load_failed_text=2131956914;
	public static final int tt_load_success_text=2131956915;
	public static final int tt_loading_language=2131956916;
	public static final int tt_logo_cn=2131956917;
	public static final int tt_logo_en=2131956918;
	public static final int tt_msgPlayable=2131956919;
	public static final int tt_negtiveBtnBtnText=2131956920;
	public static final int tt_negtive_txt=2131956921;
	public static final int tt_net_error=2131956922;
	public static final int tt_no_ad=2131956923;
	public static final int tt_no_ad_parse=2131956924;
	public static final int tt_no_network=2131956925;
	public static final int tt_no_thank_you=2131956926;
	public static final int tt_parse_fail=2131956927;
	public static final int tt_permission_denied=2131956928;
	public static final int tt_playable_btn_play=2131956929;
	public static final int tt_postiveBtnText=2131956930;
	public static final int tt_postiveBtnTextPlayable=2131956931;
	public static final int tt_postive_txt=2131956932;
	public static final int tt_privacy_title=2131956933;
	public static final int tt_reder_ad_load_timeout=2131956934;
	public static final int tt_render_diff_template_invalid=2131956935;
	public static final int tt_render_fail_meta_invalid=2131956936;
	public static final int tt_render_fail_template_parse_error=2131956937;
	public static final int tt_render_fail_timeout=2131956938;
	public static final int tt_render_fail_unknown=2131956939;
	public static final int tt_render_main_template_invalid=2131956940;
	public static final int tt_render_render_parse_error=2131956941;
	public static final int tt_request_body_error=2131956942;
	public static final int tt_request_pb_error=2131956943;
	/**
	 * A jump from 2131956943 to 2131956947, a difference of 4. As in the hex run, decimal IDs are
	 * not consecutive.
	 */
	public static final int tt_reward_feedback=2131956947;
	public static final int tt_reward_full_skip=2131956948;
	public static final int tt_reward_msg=2131956949;
	public static final int tt_reward_screen_skip_tx=2131956950;
	public static final int tt_reward_video_show_error=2131956951;
	public static final int tt_ror_code_show_event_error=2131956952;
	public static final int tt_skip_ad_time_text=2131956953;
	public static final int tt_slide_up_3d=2131956954;
	public static final int tt_splash_ad_load_image_error=2131956955;
	public static final int tt_splash_brush_mask_hint=2131956956;
	public static final int tt_splash_brush_mask_title=2131956957;
	public static final int tt_splash_cache_expired_error=2131956958;
	public static final int tt_splash_cache_parse_error=2131956959;
	public static final int tt_splash_default_click_shake=2131956960;
	public static final int tt_splash_not_have_cache_error=2131956961;
	public static final int tt_splash_rock_text=2131956962;
	public static final int tt_splash_rock_top_text=2131956963;
	public static final int tt_splash_skip_tv=2131956964;
	public static final int tt_splash_wriggle_text=2131956965;
	public static final int tt_splash_wriggle_top_text=2131956966;
	public static final int tt_splash_wriggle_top_text_style_17=2131956967;
	public static final int tt_suggestion_commit=2131956968;
	public static final int tt_suggestion_description=2131956969;
	public static final int tt_sys_error=2131956970;
	public static final int tt_template_load_fail=2131956971;
	public static final int tt_text_privacy_app_version=2131956972;
	public static final int tt_text_privacy_development=2131956973;
	public static final int tt_tip=2131956974;
	public static final int tt_toast_ad_on_rewarded=2131956975;
	public static final int tt_toast_later_download=2131956976;
	public static final int tt_toast_no_ad=2131956977;
	public static final int tt_toast_start_loading=2131956978;
	public static final int tt_toast_tiktok_ad_failed=2131956979;
	public static final int tt_try_now=2131956980;
	public static final int tt_txt_skip=2131956981;
	public static final int tt_unlike=2131956982;
	/**
	 * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB are three distinct fields
	 * (2131956983, 2131956984, 2131956985). They differ only by suffix and letter case, so a
	 * caller must name the exact one it needs.
	 */
	public static final int tt_video_bytesize=2131956983;
	public static final int tt_video_bytesize_M=2131956984;
	public static final int tt_video_bytesize_MB=2131956985;
	public static final int tt_video_continue_play=2131956986;
	public static final int tt_video_dial_phone=2131956987;
	public static final int tt_video_download_apk=2131956988;
	public static final int tt_video_mobile_go_detail=2131956989;
	public static final int tt_video_retry_des=2131956990;
	public static final int tt_video_retry_des_txt=2131956991;
	public static final int tt_video_without_wifi_tips=2131956992;
	public static final int tt_wap_empty=2131956993;
	public static final int tt_web_title_default=2131956994;
	public static final int tt_will_play=2131956995;
	public static final int tt_yes_i_agree=2131956996;
	public static final int turbolink_invite_dialog_credits_content=2131956997;
	public static final int turbolink_invite_dialog_credits_content_pro=2131956998;
	public static final int turbolink_invite_dialog_credits_take=2131956999;
	public static final int turbolink_invite_dialog_credits_title=2131957000;
	public static final int turbolink_invite_dialog_credits_title_pro=2131957001;
	public static final int turbolink_invite_dialog_editor_conetnt=2131957002;
	public static final int turbolink_invite_dialog_editor_title=2131957003;
	public static final int tutorial_detail_desc_collapse=2131957004;
	public static final int tutorial_detail_desc_expand=2131957005;
	public static final int tutorial_detail_features_desc=2131957006;
	public static final int tutorial_detail_network_error_btn=2131957007;
	public static final int tutorial_detail_network_error_tip=2131957008;
	public static final int tutorial_detail_title=2131957009;
	public static final int unfavorites_success=2131957010;
	public static final int uninstall_keep_btn=2131957011;
	public static final int uninstall_menu_ad_btn=2131957012;
	public static final int uninstall_menu_ad_desc=2131957013;
	public static final int uninstall_menu_ad_title=2131957014;
	public static final int uninstall_menu_cache_btn=2131957015;
	public static final int uninstall_menu_cache_desc=2131957016;
	public static final int uninstall_menu_cache_title=2131957017;
	public static final int uninstall_menu_payment_btn=2131957018;
	public static final int uninstall_menu_payment_desc=2131957019;
	public static final int uninstall_menu_payment_title=2131957020;
	public static final int uninstall_menu_stability_btn=2131957021;
	public static final int uninstall_menu_stability_desc=2131957022;
	public static final int uninstall_menu_stability_title=2131957023;
	public static final int uninstall_menu_suggestions_desc=2131957024;
	public static final int uninstall_menu_suggestions_title=2131957025;
	public static final int uninstall_redeem_vip_btn=2131957026;
	public static final int uninstall_redeem_vip_desc=2131957027;
	public static final int uninstall_redeem_vip_failed=2131957028;
	public static final int uninstall_redeem_vip_success=2131957029;
	public static final int uninstall_redeem_vip_title=2131957030;
	public static final int uninstall_redeemed_vip_desc=2131957031;
	public static final int uninstall_redeemed_vip_title=2131957032;
	public static final int uninstall_remove_ad_btn=2131957033;
	public static final int uninstall_remove_ad_desc=2131957034;
	public static final int uninstall_removed_ad_title=2131957035;
	public static final int uninstall_retention_desc=2131957036;
	public static final int uninstall_retention_keep=2131957037;
	public static final int uninstall_retention_title=2131957038;
	public static final int uninstall_retention_uninstall=2131957039;
	public static final int uninstall_top_desc=2131957040;
	public static final int uninstall_uninstall_btn=2131957041;
	public static final int unlike_ai_toast=2131957042;
	public static final int unlock_dlg_already_purchased_fx=2131957043;
	public static final int unlock_dlg_already_purchased_watermark=2131957044;
	public static final int unlock_dlg_confirm_purchase_fx_message=2131957045;
	public static final int unlock_dlg_confirm_purchase_watermark_message=2131957046;
	public static final int unlock_dlg_fx_content=2131957047;
	public static final int unlock_dlg_hd_coins_not_enough_content=2131957048;
	public static final int unlock_dlg_hd_coins_not_enough_content_free=2131957049;
	public static final int unlock_dlg_hd_with_coins_content=2131957050;
	public static final int unlock_dlg_restore_failed=2131957051;
	public static final int unlock_dlg_restore_fx_not_purchased=2131957052;
	public static final int unlock_dlg_restore_successfully=2131957053;
	public static final int unlock_dlg_watermark_content=2131957054;
	public static final int unlock_dlg_watermark_title=2131957055;
	public static final int unlock_hd_download=2131957056;
	public static final int unlock_hd_free_trial=2131957057;
	public static final int unlock_hd_pro=2131957058;
	public static final int unlock_hd_restore=2131957059;
	public static final int unlock_hd_restore_failed=2131957060;
	public static final int unlock_hd_restore_no_pro=2131957061;
	public static final int unlock_hd_restore_succeed=2131957062;
	/**
	 * A jump from 2131957062 to 2131957067, a difference of 5. The next line jumps again, to
	 * 2131957088, a difference of 21, and verifycode_countdown then follows a further difference
	 * of 6.
	 */
	public static final int update_now_string=2131957067;
	public static final int user_canceled=2131957088;
	public static final int user_canceled_comment=2131957089;
	public static final int user_canceled_home=2131957090;
	public static final int verifycode_countdown=2131957096;
	public static final int verifycode_des=2131957097;
	public static final int verifycode_done=2131957098;
	public static final int verifycode_err=2131957099;
	public static final int verifycode_resend=2131957100;
	public static final int verifycode_retry=2131957101;
	public static final int verifycode_title=2131957102;
	/**
	 * Names compare as text, so video_1080p sorts before video_360p and video_720p. The values
	 * therefore rise in that order (2131957103, 2131957104, 2131957105) rather than by the number
	 * in the name.
	 */
	public static final int video_1080p=2131957103;
	public static final int video_360p=2131957104;
	public static final int video_720p=2131957105;
	public static final int video_enhance_opt_enhancer=2131957106;
	public static final int video_enhance_opt_upscaler=2131957107;
	public static final int video_enhance_preview_submit=2131957108;
	public static final int video_enhancer_enhancer_faq_tip=2131957109;
	public static final int video_enhancer_enhancer_faq_title=2131957110;
	public static final int video_enhancer_guide_tip=2131957111;
	public static final int video_enhancer_guide_title=2131957112;
	public static final int video_enhancer_share_tag=2131957113;
	public static final int video_enhancer_tip_generating=2131957114;
	public static final int video_enhancer_upscaler_faq_tip=2131957115;
	public static final int video_enhancer_upscaler_faq_title=2131957116;
	public static final int video_generator_recommend_btn=2131957117;
	public static final int video_remove_full_upload_soon=2131957118;
	public static final int video_remove_guide_tip=2131957119;
	public static final int video_remove_guide_title=2131957120;
	/**
	 * These two preview-limit names differ only by the _no_vip and _vip endings. Their values
	 * (2131957121 and 2131957122) are adjacent but unrelated in meaning to the code, so any choice
	 * between them must happen at the call site.
	 */
	public static final int video_remove_preview_count_limit_no_vip=2131957121;
	public static final int video_remove_preview_count_limit_vip=2131957122;
	public static final int video_remove_preview_original=2131957123;
	public static final int video_remove_preview_save_full=2131957124;
	public static final int video_remove_preview_save_preview=2131957125;
	public static final int video_remove_preview_short=2131957126;
	public static final int video_remove_preview_title=2131957127;
	public static final int video_remove_recommend_btn=2131957128;
	public static final int video_remove_replace_video_tip=2131957129;
	public static final int video_remove_replace_video_title=2131957130;
	public static final int video_remove_result_download_tip=2131957131;
	public static final int video_remove_share_tag=2131957132;
	public static final int video_remove_tip_generating1=2131957133;
	public static final int video_remove_tip_generating2=2131957134;
	public static final int video_remove_tip_uploading=2131957135;
	public static final int video_remove_vide_error=2131957136;
	public static final int video_remove_video_invalid=2131957137;
	public static final int video_retry_str=2131957138;
	public static final int view_avatar_str=2131957139;
	public static final int view_prompts=2131957140;
	/**
	 * A jump from 2131957140 to 2131957142, a difference of 2.
	 */
	public static final int wallpaper_download_fail_not_permission=2131957142;
	public static final int wallpaper_tool_learn_more=2131957143;
	public static final int wallpaper_tool_load_failed=2131957144;
	public static final int wallpaper_tool_share_failed=2131957145;
	public static final int wallpaper_tool_share_not_install=2131957146;
	public static final int wallpaper_tool_share_success=2131957147;
	public static final int wallpaper_tool_share_to=2131957148;
	public static final int wallpaper_tool_style1=2131957149;
	public static final int wallpaper_tool_style2=2131957150;
	public static final int wallpaper_tool_style3=2131957151;
	public static final int wallpaper_tool_style4=2131957152;
	public static final int wallpaper_tool_subtitle1=2131957153;
	public static final int wallpaper_tool_subtitle2=2131957154;
	public static final int wallpaper_tool_title=2131957155;
	public static final int warn_function_can_not_use=2131957156;
	public static final int watermark_label_prefix=2131957157;
	public static final int web_title_faq=2131957158;
	/**
	 * A jump from 2131957158 to 2131957161, a difference of 3.
	 */
	public static final int what_new_content1=2131957161;
	public static final int what_new_content2=2131957162;
	public static final int what_new_content3=2131957163;
	public static final int what_new_dialog_title=2131957164;
	public static final int what_new_feature_desc=2131957165;
	public static final int what_new_feature_title=2131957166;
	public static final int what_new_got_it=2131957167;
	public static final int what_new_msg_1=2131957168;
	public static final int what_new_msg_2=2131957169;
	public static final int what_new_msg_3=2131957170;
	/**
	 * The what_new_splicing_lines_title_1 to _3 names, like what_new_title_1 to _3 and
	 * what_new_msg_1 to _3, run one apart (2131957171 to 2131957173 here). Selecting one by index
	 * still has to go through the field names, because nothing shown guarantees a fixed stride.
	 */
	public static final int what_new_splicing_lines_title_1=2131957171;
	public static final int what_new_splicing_lines_title_2=2131957172;
	public static final int what_new_splicing_lines_title_3=2131957173;
	public static final int what_new_title_1=2131957174;
	public static final int what_new_title_2=2131957175;
	public static final int what_new_title_3=2131957176;
	public static final int with_draw_account=2131957177;
	public static final int with_draw_create_time=2131957178;
	public static final int with_draw_detail=2131957179;
	public static final int with_draw_estimated=2131957180;
	public static final int with_draw_failed_tips=2131957181;
	public static final int with_draw_failed_type_account=2131957182;
	public static final int with_draw_failed_type_community=2131957183;
	public static final int with_draw_fc=2131957184;
	public static final int with_draw_fee=2131957185;
	public static final int with_draw_link=2131957186;
	public static final int with_draw_order_id=2131957187;
	public static final int with_draw_update_time=2131957188;
	public static final int withdraw_empty=2131957189;
	public static final int withdraw_empty_tips2=2131957190;
	public static final int withdraw_history=2131957191;
	public static final int withdraw_settled=2131957192;
	public static final int withdraw_status_complete=2131957193;
	public static final int withdraw_status_failed=2131957194;
	public static final int withdraw_status_process=2131957195;
	public static final int withdraw_unsettled=2131957196;
	public static final int work_challenge_from=2131957197;
	public static final int work_copy=2131957198;
	public static final int work_copy_failed=2131957199;
	public static final int work_decode_failed=2131957200;
	public static final int work_decode_failed_delet_content=2131957201;
	public static final int work_decoding=2131957202;
	public static final int work_decoding_later=2131957203;
	public static final int work_delete_cancel=2131957204;
	public static final int work_delete_confirm=2131957205;
	public static final int work_delete_content=2131957206;
	public static final int work_delete_des=2131957207;
	public static final int work_delete_fail_deleted=2131957208;
	public static final int work_delete_fail_progress=2131957209;
	public static final int work_delete_fail_reward=2131957210;
	public static final int work_delete_failed=2131957211;
	public static final int work_delete_reward=2131957212;
	public static final int work_delete_success=2131957213;
	public static final int work_deleted_detail=2131957214;
	public static final int work_detail_aitool=2131957215;
	public static final int work_detail_deleted=2131957216;
	public static final int work_detail_lock_desc=2131957217;
	public static final int work_detail_lock_detail=2131957218;
	public static final int work_detail_lock_hide_comment=2131957219;
	public static final int work_detail_lock_hide_comment_init_text=2131957220;
	public static final int work_detail_lock_hide_desc=2131957221;
	public static final int work_detail_lock_like=2131957222;
	public static final int work_detail_lock_like_unlock_success=2131957223;
	public static final int work_detail_model=2131957224;
	public static final int work_detail_owner_tips=2131957225;
	public static final int work_detail_owner_tips_unlocked=2131957226;
	public static final int work_detail_prompt=2131957227;
	public static final int work_detail_ratio=2131957228;
	public static final int work_detail_similarity=2131957229;
	public static final int work_detail_style=2131957230;
	public static final int work_detail_time=2131957231;
	public static final int work_detete_in_challenge=2131957232;
	public static final int work_evolve=2131957233;
	public static final int work_evolve_count_str=2131957234;
	public static final int work_evolve_toast=2131957235;
	public static final int work_fav_failed=2131957236;
	public static final int work_lock_cant_remix=2131957237;
	public static final int work_modify_info=2131957238;
	public static final int work_modify_success=2131957239;
	public static final int work_more_delete=2131957240;
	public static final int work_more_done=2131957241;
	public static final int work_more_report=2131957242;
	public static final int work_remix_unlock_tips=2131957243;
	public static final int work_report_failed=2131957244;
	public static final int work_report_none=2131957245;
	public static final int work_report_other=2131957246;
	public static final int work_report_pornography=2131957247;
	public static final int work_report_success=2131957248;
	public static final int work_report_violence=2131957249;
	public static final int work_share=2131957250;
	public static final int work_share_daily_reward_tip=2131957251;
	public static final int work_share_success=2131957252;
	public static final int work_unfav_failed=2131957253;
	public static final int works_like_count=2131957254;
	public static final int works_like_failed=2131957255;
	public static final int works_like_title=2131957256;
	public static final int works_likes_count=2131957257;
	public static final int works_likes_title=2131957258;
	public static final int works_unlike_title=2131957259;
	/**
	 * This is the highest value in the class, 2131957260, which leaves 2147483647 − 2131957260 =
	 * 15526387 below Integer.MAX_VALUE. A decimal int literal above 2147483647 would not compile
	 * here.
	 */
	public static final int year_book_style=2131957260;
	// Assigned in the static initializer below
	public static final int splicing_max_tips;
	/**
	 * The declarations here are in a different order from the assignments below. That is legal,
	 * because no assignment reads another of these fields, so during initialization none of them
	 * is used while still holding its default 0.
	 */
	public static final int splicing_min_tips;
	/**
	 * The exit-dialog pair is assigned 2131956372 for the title and 2131956371 for the message.
	 * The message has the lower value because the assignments follow alphabetical order, and
	 * "message" sorts before "title".
	 */
	public static final int splicing_exit_dialog_title;
	public static final int splicing_exit_dialog_message;
	public static final int fotor_dialog_alert_title_save;
	public static final int fotor_discard;
	/**
	 * long_pic_splicing_lines_height is an entry in this string class, not a dimension field, so
	 * it resolves through the string lookup like every other field here.
	 */
	public static final int long_pic_splicing_lines_height;
	public static final int fotor_reselect;
	public static final int fotor_action_reselect_dialog_title;
	public static final int fotor_image_picker_breaking_file;
	public static final int new_splicing_pro_free_guide_title;
	public static final int new_splicing_album_pro_free_guide_title;
	public static final int new_splicing_pro_guide_title;
	/**
	 * The long_pic_* fields receive 2131954584, 2131954585 and 2131954586 in the static block,
	 * then 2131954589 for the lines-height entry, which leaves a difference of 3 before it.
	 */
	public static final int long_pic_image_pick_count_tips;
	public static final int long_pic_ratio_not_support;
	public static final int long_pic_save_failed;
	/**
	 * stringCancel is camelCase, unlike the rest of this group. It gets 2131956443, the highest
	 * value assigned in the static block, because it sorts last by name.
	 */
	public static final int stringCancel;
	/**
	 * image_access_failed_tips_android_14 must be referenced with its full suffix. It is assigned
	 * 2131954445, which places it between the fotor_* and long_pic_* values.
	 */
	public static final int image_access_failed_tips_android_14;

	static {
		// These assignments run once, in this textual order, when the class is initialized. That
		// happens on first active use, such as reading one of these eighteen fields. Reading a
		// constant from the runs above does not trigger initialization, because those values are
		// compiled into the caller.
		fotor_action_reselect_dialog_title=2131953563;
		// The fotor_* group takes 2131953690, 2131953691, 2131953925 and 2131953990. None of these
		// is consecutive with 2131953563 on the line above, so each value must be read from its
		// own field.
		fotor_dialog_alert_title_save=2131953690;
		fotor_discard=2131953691;
		fotor_image_picker_breaking_file=2131953925;
		fotor_reselect=2131953990;
		// The values assigned in this block range from 2131953563 to 2131956443. That lies above
		// the hex run's top of 2131953284 and below the decimal run's start of 2131956876, so none
		// of them coincides with a constant in either run.
		image_access_failed_tips_android_14=2131954445;
		long_pic_image_pick_count_tips=2131954584;
		long_pic_ratio_not_support=2131954585;
		long_pic_save_failed=2131954586;
		long_pic_splicing_lines_height=2131954589;
		// The three new_splicing_* fields receive 2131954991, 2131954992 and 2131954993 in
		// alphabetical name order, so "album" gets the lowest value even though it is declared
		// second.
		new_splicing_album_pro_free_guide_title=2131954991;
		new_splicing_pro_free_guide_title=2131954992;
		new_splicing_pro_guide_title=2131954993;
		// The splicing fields are assigned 2131956371, 2131956372, 2131956377 and 2131956378. The
		// exit-dialog pair and the max/min pair are each adjacent, with a difference of 5 between
		// the pairs.
		splicing_exit_dialog_message=2131956371;
		splicing_exit_dialog_title=2131956372;
		splicing_max_tips=2131956377;
		splicing_min_tips=2131956378;
		// This is the eighteenth assignment, which matches the eighteen blank finals declared
		// above. Each one is therefore assigned exactly once, which is what allows this class to
		// compile.
		stringCancel=2131956443;
	}

}
