/*
 * Holds a flat table of int constants, one per named string entry, with no methods, no mutable
 * state and no required call order; code elsewhere reads a field by name and passes the int on
 * wherever such an identifier is expected. Every field with an initializer is a compile-time
 * constant, so javac copies its value into each class that reads it, and a class compiled against
 * an older table keeps the older number until it is rebuilt. Every value shown shares the high
 * half 0x7f13, and among the fields with values, the values rise strictly in declaration order
 * while the names ascend by character code.
 */
package com.caldebex.fotorsdk.store;

/**
 * String resource identifiers.
 */
public final class R$string {
        /**
         * The value is only ever compared for equality, and no field's meaning depends on its
         * distance from a neighbour. Here the next value jumps by three, from 0x7f13046b to
         * 0x7f13046e, so code that reached comment_no_more by adding one to this id would get
         * 0x7f13046c, which no field in this class holds.
         */
        public static final int comment_hint_work = 0x7f13046b;
        /**
         * From comment_no_more through comment_placeholder_violation the values run without a
         * step, 0x7f13046e to 0x7f130471: four ids for four fields.
         */
        public static final int comment_no_more = 0x7f13046e;
        public static final int comment_placeholder_delete = 0x7f13046f;
        public static final int comment_placeholder_report = 0x7f130470;
        public static final int comment_placeholder_violation = 0x7f130471;
        /**
         * comment_reply_title sits four above the value before it (0x7f130471 to 0x7f130475), and
         * then the run continues one by one until comment_repost at 0x7f130478.
         */
        public static final int comment_reply_title = 0x7f130475;
        public static final int comment_report_failed_delete = 0x7f130476;
        public static final int comment_report_success = 0x7f130477;
        public static final int comment_repost = 0x7f130478;
        /**
         * comment_send_failed is 0x7f13047a, two above comment_repost, so 0x7f130479 belongs to no
         * field here.
         */
        public static final int comment_send_failed = 0x7f13047a;
        public static final int comment_send_start_delete = 0x7f13047b;
        public static final int comment_send_start_report = 0x7f13047c;
        public static final int comment_send_start_vol = 0x7f13047d;
        public static final int comment_sending = 0x7f13047e;
        public static final int comment_str = 0x7f13047f;
        public static final int comment_toast_error = 0x7f130480;
        public static final int comment_toast_max = 0x7f130481;
        /**
         * comments_str sorts after comment_toast_max because at the eighth character 's' (0x73) is
         * above '_' (0x5F). Its value, 0x7f130483, is two above 0x7f130481, so name order and
         * value order still agree.
         */
        public static final int comments_str = 0x7f130483;
        /**
         * From common_bad_examle to compare_image_str the forty fields take the forty consecutive
         * values 0x7f130484 to 0x7f1304ab (0x4ab minus 0x484 is 39, plus one). Names such as
         * common_bad_examle must be written exactly as declared, because a reader that spells them
         * differently does not compile.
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
         * commont_collapse_str follows common_video because at the seventh character 't' (0x74)
         * sorts above '_' (0x5F). Its value 0x7f1304a5 is one above common_video's 0x7f1304a4.
         */
        public static final int commont_collapse_str = 0x7f1304a5;
        public static final int commont_empty_str = 0x7f1304a6;
        public static final int commont_expand_str = 0x7f1304a7;
        public static final int commont_laodmore_str = 0x7f1304a8;
        public static final int commont_str = 0x7f1304a9;
        public static final int community_guidelines = 0x7f1304aa;
        public static final int compare_image_str = 0x7f1304ab;
        /**
         * contest_photo_share_content jumps from 0x7f1304ab to 0x7f1304f2, a step of 0x47 (71).
         * Its value still keeps both its place in the sorted names and its place in the rising
         * values.
         */
        public static final int contest_photo_share_content = 0x7f1304f2;
        /**
         * copy_negative_prompts is 0x7f13051a, 40 above the previous value. From here to
         * create_ai_text, ten fields take ten consecutive ids ending at 0x7f130523.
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
        /**
         * create_type_editor is 0x7f130526, so 0x7f130524 and 0x7f130525 belong to no field here.
         */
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
         * credits_detail_type_credits at 0x7f130531 comes three after
         * credits_detail_type_activity_credits at 0x7f13052e. The next field,
         * credits_detail_type_nft, is 0x7f130533, a step of two.
         */
        public static final int credits_detail_type_credits = 0x7f130531;
        public static final int credits_detail_type_nft = 0x7f130533;
        public static final int credits_detail_type_pro = 0x7f130534;
        public static final int credits_detail_type_pro_credits = 0x7f130535;
        public static final int credits_detail_type_pro_expire = 0x7f130536;
        public static final int credits_detail_type_recharge_expire = 0x7f130537;
        /**
         * credits_detail_type_return_create is 0x7f130539, skipping 0x7f130538 after
         * credits_detail_type_recharge_expire at 0x7f130537.
         */
        public static final int credits_detail_type_return_create = 0x7f130539;
        public static final int credits_detail_type_return_nft = 0x7f13053a;
        /**
         * From credits_discount_check_now at 0x7f13053b the values climb by exactly one per field
         * up to default_update_title at 0x7f13058d. That is 83 fields for 83 ids, since 0x58d
         * minus 0x53b is 82.
         */
        public static final int credits_discount_check_now = 0x7f13053b;
        public static final int credits_discount_sub_title = 0x7f13053c;
        public static final int credits_discount_title = 0x7f13053d;
        public static final int credits_experied = 0x7f13053e;
        public static final int credits_give_failed = 0x7f13053f;
        /**
         * credits_help_desc1_string to credits_help_desc5_string take 0x7f130540 to 0x7f130544.
         * The digit in each name rises in step with the value only because this run has no step.
         * Code that loops over them should list the fields rather than add the digit to a base id.
         */
        public static final int credits_help_desc1_string = 0x7f130540;
        public static final int credits_help_desc2_string = 0x7f130541;
        public static final int credits_help_desc3_string = 0x7f130542;
        public static final int credits_help_desc4_string = 0x7f130543;
        public static final int credits_help_desc5_string = 0x7f130544;
        /**
         * credits_help_dialog_des_1 through credits_help_dialog_des_7 take the seven consecutive
         * ids 0x7f130545 to 0x7f13054b. Nothing in this class ties the suffix number to the value,
         * so the name, not arithmetic, is how to reach each one.
         */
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
         * The double underscore in custom_style_max__dialog_des and
         * custom_style_max__dialog_des_pro is part of each field name. A reference written with a
         * single underscore names no field here.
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
        /**
         * cutom_style_empty follows custome_style_create because at the third character 't' sorts
         * above 's'. Their values are 0x7f130582 and 0x7f130583.
         */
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
         * defaults at 0x7f13058f is two above default_update_title at 0x7f13058d, so 0x7f13058e is
         * unused here. It sorts after default_update_title because at the eighth character '_'
         * (0x5F) is below 's' (0x73).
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
        public static final int diacount_origin_price_format = 0x7f130599;
        public static final int dialog_ai_avatar_score_back_content = 0x7f13059a;
        /**
         * dialog_alert_message_network_exception is 0x7f1305a1, seven above 0x7f13059a. From here
         * through dialog_bg_feature_jump_to_bg_remove_desc the values run consecutively to
         * 0x7f1305a6.
         */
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
        /**
         * The four dialog_gallery_download_ fields take 0x7f1305b4 to 0x7f1305b7. dialog_go_back
         * follows at 0x7f1305b8 because after "dialog_g" the character 'o' sorts above 'a'.
         */
        public static final int dialog_gallery_download_desc = 0x7f1305b4;
        public static final int dialog_gallery_download_hd_download = 0x7f1305b5;
        public static final int dialog_gallery_download_origin_download = 0x7f1305b6;
        public static final int dialog_gallery_download_title = 0x7f1305b7;
        public static final int dialog_go_back = 0x7f1305b8;
        public static final int dialog_image_too_small_content = 0x7f1305b9;
        public static final int dialog_image_too_small_title = 0x7f1305ba;
        /**
         * dialog_mint_coin_not_enough_content is 0x7f1305bd, three above
         * dialog_image_too_small_title at 0x7f1305ba.
         */
        public static final int dialog_mint_coin_not_enough_content = 0x7f1305bd;
        public static final int dialog_mint_coin_not_enough_ok = 0x7f1305be;
        public static final int dialog_mint_coin_not_enough_title = 0x7f1305bf;
        public static final int dialog_no_sky_content = 0x7f1305c0;
        public static final int dialog_no_sky_title = 0x7f1305c1;
        public static final int dialog_ok = 0x7f1305c2;
        /**
         * dialog_open_notification_ok is 0x7f1305c4, skipping 0x7f1305c3 after dialog_ok at
         * 0x7f1305c2. It sorts second because after "dialog_o" the character 'k' is below 'p'.
         */
        public static final int dialog_open_notification_ok = 0x7f1305c4;
        public static final int dialog_show_nft_doc_cancel = 0x7f1305c5;
        public static final int dialog_show_nft_doc_desc = 0x7f1305c6;
        public static final int dialog_show_nft_doc_ok = 0x7f1305c7;
        public static final int dialog_show_nft_doc_title = 0x7f1305c8;
        /**
         * The fifteen fields from dialog_sign_credits_success_desc to
         * dialog_sign_vip_success_desc_one take consecutive ids from 0x7f1305c9 to 0x7f1305d7,
         * since 0x5d7 minus 0x5c9 is 14.
         */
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
        /**
         * dialog_valentine_fx_title is 0x7f1305e9, seven above dialog_subscribe_state_title at
         * 0x7f1305e2.
         */
        public static final int dialog_valentine_fx_title = 0x7f1305e9;
        public static final int dialog_valentine_unlock_fx_content = 0x7f1305ea;
        public static final int dialog_valentine_unlock_fx_join = 0x7f1305eb;
        /**
         * Names compare character by character, not by number. discount_cancel_dialog_199_desc
         * (0x7f1305ec) therefore precedes discount_cancel_dialog_6_desc (0x7f1305ed) and the _7_
         * fields, because '1' (0x31) is below '6' (0x36), however large 199 is.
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
        /**
         * discount_local_push_12_hour_des precedes discount_local_push_half_hour_des because '1'
         * is below 'h'. Their values are 0x7f1305f7 and 0x7f1305f9, with the 12_hour title sitting
         * between them at 0x7f1305f8.
         */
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
        /**
         * discover_like_num (0x7f130606) precedes discover_like_nums (0x7f130607) because a name
         * that is a prefix of another sorts first.
         */
        public static final int discover_like_num = 0x7f130606;
        public static final int discover_like_nums = 0x7f130607;
        public static final int discover_no_work = 0x7f130608;
        public static final int discover_work_str = 0x7f130609;
        public static final int discover_works = 0x7f13060a;
        /**
         * dislike_dialog_confirm is 0x7f13060e, four above discover_works at 0x7f13060a.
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
        /**
         * dummy_button is 0x7f13061d, skipping 0x7f13061c after drawer_free_trial_guide. "drawer"
         * sorts before "dummy" because 'r' is below 'u'.
         */
        public static final int dummy_button = 0x7f13061d;
        public static final int dummy_content = 0x7f13061e;
        /**
         * dyAction_getClick is 0x7f130623, five above dummy_content at 0x7f13061e, and "dy"
         * follows "du" because 'y' is above 'u'. Inside this group, getLogicClick precedes
         * getLongClick because after "getLo" the character 'g' is below 'n'.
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
         * editSaveImageQuality (0x7f130636) precedes edit_another_aigc (0x7f13063a) because
         * uppercase 'S' (0x53) is below '_' (0x5F). Its HD, Normal and UHD variants follow it in
         * that order at 0x7f130637 to 0x7f130639.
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
         * edit_profile_error_char is 0x7f130645, so 0x7f130642 to 0x7f130644 fall between it and
         * edit_login_login_guide_des_1 at 0x7f130641.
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
        /**
         * editor_ai_clothes_guide_desc at 0x7f130650 directly follows edit_save_repeat_title at
         * 0x7f13064f. All edit_ names come first because '_' (0x5F) is below 'o'.
         */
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
         * error_a11y_label is 0x7f130672, five above equity_title_templete at 0x7f13066d.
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
        /**
         * The error codes in these names are text. events_publish_error_2001 and
         * events_publish_error_2009 precede events_publish_error_210 because their third
         * characters compare '0' below '1'. They hold 0x7f130682, 0x7f130683 and 0x7f130684, and
         * no field's value is derived from its code.
         */
        public static final int events_publish_error_2001 = 0x7f130682;
        public static final int events_publish_error_2009 = 0x7f130683;
        public static final int events_publish_error_210 = 0x7f130684;
        public static final int events_publish_error_611 = 0x7f130685;
        public static final int events_publish_error_733 = 0x7f130686;
        public static final int events_publish_error_743 = 0x7f130687;
        public static final int events_publish_error_744 = 0x7f130688;
        public static final int events_publish_error_745 = 0x7f130689;
        public static final int events_publish_error_normal = 0x7f13068a;
        public static final int events_publish_ing = 0x7f13068b;
        public static final int events_publish_placeholder = 0x7f13068c;
        public static final int events_publish_rule = 0x7f13068d;
        public static final int events_publish_service = 0x7f13068e;
        public static final int events_publish_success_award = 0x7f13068f;
        public static final int events_publish_textlimit = 0x7f130690;
        public static final int events_publish_title = 0x7f130691;
        /**
         * exhibite_center_acition_bar_title precedes the exif_ fields because after "ex" the
         * character 'h' is below 'i'. Its value is 0x7f130692, and the exif_ fields follow at
         * 0x7f130693 to 0x7f130695.
         */
        public static final int exhibite_center_acition_bar_title = 0x7f130692;
        public static final int exif_exposure = 0x7f130693;
        public static final int exif_fnumber = 0x7f130694;
        /**
         * At 0x7f130695, exif_focal_length holds the highest value in the class. The values with
         * initializers span 0x7f13046b to here, which is 555 possible ids (0x695 minus 0x46b is
         * 554), yet only 395 fields hold one, so ids cannot be enumerated by counting through that
         * range.
         */
        public static final int exif_focal_length = 0x7f130695;
    


    /**
     * In this class, values rise strictly in the same order as the field names compared as text,
     * character by character. Strictly rising means no two fields share an ID, so no two names
     * return the same text. For example, post_edit_popular_tag_title is 0x7f130ed7 and
     * post_edit_post_tag_add, next in name order, is 0x7f130ed8. Every value starts with 0x7f, so
     * it is a positive int below Integer.MAX_VALUE. Signed and unsigned comparisons therefore give
     * the same order.
     */
    public static final int post_edit_popular_tag_title = 0x7f130ed7;
    public static final int post_edit_post_tag_add = 0x7f130ed8;
    public static final int post_edit_post_tag_delete = 0x7f130ed9;
    public static final int post_edit_post_tag_empty_tip = 0x7f130eda;
    public static final int post_edit_post_tag_invalid_tip = 0x7f130edb;
    public static final int post_edit_post_tag_limit = 0x7f130edc;
    public static final int post_edit_post_tag_title = 0x7f130edd;
    public static final int post_edit_prompts_empty_tip = 0x7f130ede;
    public static final int post_edit_prompts_not_public = 0x7f130edf;
    public static final int post_edit_prompts_public = 0x7f130ee0;
    public static final int post_edit_prompts_remember = 0x7f130ee1;
    public static final int post_edit_prompts_title = 0x7f130ee2;
    public static final int post_edit_publish_btn = 0x7f130ee3;
    /**
     * The three challenge tips here get consecutive IDs, 0x7f130ee4 to 0x7f130ee6, only because
     * their names sort next to each other. Code that wants one of them must name its field
     * directly rather than count from another field. Adding a name between them would push the
     * later values along.
     */
    public static final int post_edit_publish_challenge_invalid_work_tip = 0x7f130ee4;
    public static final int post_edit_publish_challenge_limit_tip = 0x7f130ee5;
    public static final int post_edit_publish_challenge_over_time_tip = 0x7f130ee6;
    public static final int post_edit_publish_check_btn = 0x7f130ee7;
    public static final int post_edit_publish_failed_tip = 0x7f130ee8;
    public static final int post_edit_publish_firstly_reward_tip = 0x7f130ee9;
    public static final int post_edit_publish_net_error_tip = 0x7f130eea;
    public static final int post_edit_publish_no_challenge_tip = 0x7f130eeb;
    public static final int post_edit_publish_no_work_tip = 0x7f130eec;
    public static final int post_edit_publish_posted = 0x7f130eed;
    public static final int post_edit_publish_repeat_tip = 0x7f130eee;
    public static final int post_edit_publish_success_tip = 0x7f130eef;
    public static final int post_edit_published_challenge_reward_tip = 0x7f130ef0;
    public static final int post_edit_published_daily_reward_tip = 0x7f130ef1;
    public static final int post_edit_publishing_tip = 0x7f130ef2;
    public static final int post_edit_title = 0x7f130ef3;
    /**
     * The post_facemimic_ names come after post_edit_ because 'f' sorts after 'e' in text order,
     * even though they belong to a different dialog. This group gets 0x7f130ef4 to 0x7f130ef6. A
     * name's position in this class shows only its sort order, not which screens use the text
     * together.
     */
    public static final int post_facemimic_dialog_continue = 0x7f130ef4;
    public static final int post_facemimic_dialog_desc = 0x7f130ef5;
    public static final int post_facemimic_dialog_title = 0x7f130ef6;
    public static final int post_file_uploading = 0x7f130ef7;
    public static final int post_guideline_desc = 0x7f130ef8;
    public static final int post_hide_origin_image = 0x7f130ef9;
    /**
     * post_prompt_pay_vidw and post_prompt_pay_vidw_des have neighbouring values, 0x7f130efa and
     * 0x7f130efb. The shorter name sorts first because it is a prefix of the longer one. Callers
     * must spell both names exactly as written here, or the code will not compile.
     */
    public static final int post_prompt_pay_vidw = 0x7f130efa;
    public static final int post_prompt_pay_vidw_des = 0x7f130efb;
    public static final int post_publish_condi_tips = 0x7f130efc;
    public static final int post_publish_not_support = 0x7f130efd;
    public static final int post_publishing = 0x7f130efe;
    public static final int post_reward = 0x7f130eff;
    public static final int post_select_challenge_tips = 0x7f130f00;
    public static final int post_select_creations = 0x7f130f01;
    public static final int post_select_empty_tip = 0x7f130f02;
    public static final int post_select_entries = 0x7f130f03;
    public static final int post_select_next_btn = 0x7f130f04;
    public static final int post_select_to_create_btn = 0x7f130f05;
    public static final int post_select_work_tips = 0x7f130f06;
    public static final int post_select_work_title = 0x7f130f07;
    /**
     * IDs do not have to be consecutive. post_select_work_title is 0x7f130f07, but
     * post_submit_confirm jumps to 0x7f130f0a. Adding 1 to post_select_work_title gives
     * 0x7f130f08, which no field in this class holds. So a caller should never work out one ID by
     * adding an offset to another.
     */
    public static final int post_submit_confirm = 0x7f130f0a;
    public static final int post_submit_to_challenge = 0x7f130f0b;
    public static final int post_tips_earn_fc = 0x7f130f0c;
    /**
     * The price_ names come after post_ because 'i' sorts after 'o' at the third letter. They get
     * 0x7f130f0f to 0x7f130f17. Here price_pro_month_des comes before price_pro_month_title
     * because 'd' sorts before 't'.
     */
    public static final int price_pro_month_des = 0x7f130f0f;
    public static final int price_pro_month_title = 0x7f130f10;
    public static final int price_pro_tag_save = 0x7f130f11;
    public static final int price_pro_year_des = 0x7f130f12;
    public static final int price_pro_year_price = 0x7f130f13;
    public static final int price_pro_year_title = 0x7f130f14;
    public static final int price_str_month = 0x7f130f15;
    public static final int price_str_week = 0x7f130f16;
    public static final int price_str_year = 0x7f130f17;
    /**
     * pro and proPlus come before the pro_features_ names even though all share the prefix "pro".
     * After "pro", the capital 'P' (0x50) and 'S' (0x53) sort before '_' (0x5F). So proPlus gets
     * 0x7f130f1a and proStatusDeadline 0x7f130f1b, while pro_features_cloud comes later at
     * 0x7f130f1e. Renaming a field from camelCase to underscores would change where it sorts.
     */
    public static final int pro = 0x7f130f19;
    public static final int proPlus = 0x7f130f1a;
    public static final int proStatusDeadline = 0x7f130f1b;
    public static final int proStatusGuide = 0x7f130f1c;
    public static final int proStatusSub = 0x7f130f1d;
    public static final int pro_features_cloud = 0x7f130f1e;
    public static final int pro_features_credits = 0x7f130f1f;
    public static final int pro_features_hd_photos = 0x7f130f20;
    public static final int pro_features_str = 0x7f130f21;
    public static final int pro_features_sub_title_face_unblur = 0x7f130f22;
    public static final int pro_features_sub_title_old_photo_restorer = 0x7f130f23;
    public static final int pro_guide_des_collage = 0x7f130f24;
    public static final int pro_guide_title_collage = 0x7f130f25;
    public static final int pro_guide_title_freetrial_collage = 0x7f130f26;
    /**
     * The pro_plus_top_ names get 0x7f130f27 to 0x7f130f2f. pro_plus_top_batch_feature_count and
     * pro_plus_top_batch_feature_count_1 are two separate fields with their own IDs, 0x7f130f29
     * and 0x7f130f2a. Referring to one never returns the text of the other.
     */
    public static final int pro_plus_top_ai_makeup = 0x7f130f27;
    public static final int pro_plus_top_batch_feature = 0x7f130f28;
    public static final int pro_plus_top_batch_feature_count = 0x7f130f29;
    public static final int pro_plus_top_batch_feature_count_1 = 0x7f130f2a;
    public static final int pro_plus_top_img2video = 0x7f130f2b;
    public static final int pro_plus_top_more_credits = 0x7f130f2c;
    public static final int pro_plus_top_text2video = 0x7f130f2d;
    public static final int pro_plus_top_video_enhancer = 0x7f130f2e;
    public static final int pro_plus_top_video_remove = 0x7f130f2f;
    /**
     * The profile_ names follow all the pro_ names because, after "pro", '_' (0x5F) sorts before
     * 'f' (0x66). That is why profile_nickname_pro_status is 0x7f130f31, above
     * pro_plus_top_video_remove at 0x7f130f2f. profile_pro_card_StatusDeadline has a capital
     * letter in it, and it must be written exactly that way.
     */
    public static final int profile_nickname_pro_status = 0x7f130f31;
    public static final int profile_pro_card_StatusDeadline = 0x7f130f32;
    public static final int profile_pro_card_plus_StatusDeadline = 0x7f130f33;
    public static final int profile_pro_card_pro_auto_renew = 0x7f130f34;
    public static final int profile_pro_card_pro_plus_auto_renew = 0x7f130f35;
    public static final int profile_pro_plus_privilege_auto_renew = 0x7f130f36;
    public static final int profile_pro_plus_privilege_effective = 0x7f130f37;
    public static final int profile_pro_plus_privilege_expires_pre = 0x7f130f38;
    public static final int profile_pro_plus_upgrade_auto_renew = 0x7f130f39;
    public static final int profile_pro_plus_upgrade_expires_pre = 0x7f130f3a;
    public static final int profile_pro_upgrade_plus = 0x7f130f3b;
    public static final int profile_pro_upgrade_plus_tip = 0x7f130f3c;
    public static final int profile_url = 0x7f130f3d;
    /**
     * The publish_ names sort after profile_url because 'u' comes after 'r' at the third letter.
     * Their values run from 0x7f130f40 to 0x7f130f49. The two _max_ fields,
     * publish_slect_video_max_size and publish_slect_video_max_time, are separate constants, so
     * each limit message is looked up on its own.
     */
    public static final int publish_only_support = 0x7f130f40;
    public static final int publish_post_empty_str = 0x7f130f41;
    public static final int publish_select_empty = 0x7f130f42;
    public static final int publish_select_tips = 0x7f130f43;
    public static final int publish_slect_ai_create = 0x7f130f44;
    public static final int publish_slect_ai_video = 0x7f130f45;
    public static final int publish_slect_empty_video = 0x7f130f46;
    public static final int publish_slect_expand_ai_create = 0x7f130f47;
    public static final int publish_slect_expand_ai_video = 0x7f130f48;
    public static final int publish_slect_video_max_size = 0x7f130f49;
    public static final int publish_slect_video_max_time = 0x7f130f4a;
    /**
     * Each push_message_trial_ description and title has its own ID. For example,
     * push_message_trial_des_second_day is 0x7f130f4b and push_message_trial_title_second_day is
     * 0x7f130f4e. Sending a notification's title and body needs two separate lookups, one per
     * field.
     */
    public static final int push_message_trial_des_second_day = 0x7f130f4b;
    public static final int push_message_trial_des_thrid_day = 0x7f130f4c;
    public static final int push_message_trial_desc = 0x7f130f4d;
    public static final int push_message_trial_title_second_day = 0x7f130f4e;
    public static final int push_message_trial_title_thrid_day = 0x7f130f4f;
    /**
     * question_item_1 to question_item_5 happen to have consecutive values here, 0x7f130f61 to
     * 0x7f130f65. Even so, each stays its own constant. An index loop that adds i to
     * question_item_1 would break as soon as a new name sorted between two items, so calling each
     * field by name is the reliable way.
     */
    public static final int question_done_submit = 0x7f130f5f;
    public static final int question_done_submit_success = 0x7f130f60;
    public static final int question_item_1 = 0x7f130f61;
    public static final int question_item_2 = 0x7f130f62;
    public static final int question_item_3 = 0x7f130f63;
    public static final int question_item_4 = 0x7f130f64;
    public static final int question_item_5 = 0x7f130f65;
    public static final int question_title = 0x7f130f66;
    public static final int quit = 0x7f130f68;
    /**
     * The three rang_error_ fields come before the rank_ names because "rang" sorts before "rank"
     * ('g' before 'k'). rang_error_width_and_height, 0x7f130f6c, is separate from the width-only
     * and height-only entries. A caller choosing among the three picks the field itself, because
     * this class has no lookup that combines them.
     */
    public static final int rang_error_height = 0x7f130f6a;
    public static final int rang_error_width = 0x7f130f6b;
    public static final int rang_error_width_and_height = 0x7f130f6c;
    public static final int rank_activity = 0x7f130f6d;
    public static final int rank_day = 0x7f130f6e;
    public static final int rank_fc = 0x7f130f6f;
    public static final int rank_rules = 0x7f130f70;
    public static final int rank_rules_url = 0x7f130f71;
    public static final int rank_title = 0x7f130f72;
    public static final int rank_type_activity = 0x7f130f73;
    public static final int rank_update_day = 0x7f130f74;
    public static final int rank_update_week = 0x7f130f75;
    public static final int rank_vol = 0x7f130f76;
    public static final int rank_week = 0x7f130f77;
    /**
     * rata_second_desc, 0x7f130f78, sorts ahead of every rate_ name because 'a' comes before 'e'
     * at the fourth letter. It is a different field from rate_second_des, 0x7f130f86. Code must
     * use the exact spelling of the field it means.
     */
    public static final int rata_second_desc = 0x7f130f78;
    public static final int rate_feedback_des = 0x7f130f79;
    public static final int rate_feedback_desc = 0x7f130f7a;
    public static final int rate_feedback_later = 0x7f130f7b;
    public static final int rate_feedback_no = 0x7f130f7c;
    public static final int rate_feedback_ok = 0x7f130f7d;
    public static final int rate_feedback_title = 0x7f130f7e;
    public static final int rate_first_des = 0x7f130f7f;
    public static final int rate_first_like = 0x7f130f80;
    public static final int rate_first_title = 0x7f130f81;
    public static final int rate_first_unlike = 0x7f130f82;
    /**
     * rate_frist_desc, rate_frist_dislike and rate_frist_like, 0x7f130f83 to 0x7f130f85, are
     * separate from the rate_first_ group, 0x7f130f7f to 0x7f130f82. Referring to one group never
     * reaches text stored under the other.
     */
    public static final int rate_frist_desc = 0x7f130f83;
    public static final int rate_frist_dislike = 0x7f130f84;
    public static final int rate_frist_like = 0x7f130f85;
    public static final int rate_second_des = 0x7f130f86;
    public static final int rate_second_no = 0x7f130f87;
    public static final int rate_second_rate = 0x7f130f88;
    public static final int rate_second_title = 0x7f130f89;
    public static final int rate_us_amazing = 0x7f130f8a;
    public static final int rate_us_btn = 0x7f130f8b;
    public static final int rate_us_content = 0x7f130f8c;
    public static final int rate_us_des = 0x7f130f8d;
    /**
     * The fields ending in _s62 stay next to their rate_us_ neighbours in text order rather than
     * forming a group of their own. For example, rate_us_des_s62 is 0x7f130f8e, just after
     * rate_us_des at 0x7f130f8d.
     */
    public static final int rate_us_des_s62 = 0x7f130f8e;
    public static final int rate_us_feedback = 0x7f130f8f;
    public static final int rate_us_later = 0x7f130f90;
    public static final int rate_us_no_s62 = 0x7f130f91;
    public static final int rate_us_rate_now = 0x7f130f92;
    public static final int rate_us_title_s62 = 0x7f130f93;
    public static final int rate_us_yes_s62 = 0x7f130f94;
    /**
     * ratesecond_dislike and ratesecond_like come after every rate_us_ name because, after "rate",
     * '_' (0x5F) sorts before 's' (0x73). So they get 0x7f130f95 and 0x7f130f96.
     */
    public static final int ratesecond_dislike = 0x7f130f95;
    public static final int ratesecond_like = 0x7f130f96;
    /**
     * The ratio_ names, 0x7f130f97 to 0x7f130fa9, are the labels for each preset. These are only
     * text IDs. Any width or height that goes with a preset is not stored here.
     */
    public static final int ratio_cover = 0x7f130f97;
    public static final int ratio_face_group_cover = 0x7f130f98;
    public static final int ratio_face_land = 0x7f130f99;
    public static final int ratio_face_page_cover = 0x7f130f9a;
    public static final int ratio_face_square = 0x7f130f9b;
    public static final int ratio_ins_landscape = 0x7f130f9c;
    public static final int ratio_ins_portrait = 0x7f130f9d;
    public static final int ratio_ins_square = 0x7f130f9e;
    public static final int ratio_ins_story = 0x7f130f9f;
    public static final int ratio_pin = 0x7f130fa0;
    public static final int ratio_snapchat = 0x7f130fa1;
    public static final int ratio_tiktok = 0x7f130fa2;
    public static final int ratio_twitter_header = 0x7f130fa3;
    public static final int ratio_twitter_post = 0x7f130fa4;
    public static final int ratio_whatsapp_avatar = 0x7f130fa5;
    public static final int ratio_youtube_cover = 0x7f130fa6;
    public static final int ratio_youtube_thumb = 0x7f130fa7;
    public static final int ratio_zoom_desktop = 0x7f130fa8;
    public static final int ratio_zoom_mobile = 0x7f130fa9;
    /**
     * The recipe_ group is the largest block, 0x7f130faa to 0x7f130fec. Fields such as
     * recipe_adjust_override_dialog_overrid are names used as they stand, and calling code must
     * spell them exactly. recipe_pro_free_trail_has_pro and recipe_pro_guide_has_pro are separate
     * constants even though both end in has_pro.
     */
    public static final int recipe_add_str = 0x7f130faa;
    public static final int recipe_add_success = 0x7f130fab;
    public static final int recipe_adjust_delete = 0x7f130fac;
    public static final int recipe_adjust_modify = 0x7f130fad;
    public static final int recipe_adjust_override_dialog_content = 0x7f130fae;
    public static final int recipe_adjust_override_dialog_overrid = 0x7f130faf;
    public static final int recipe_adjust_override_dialog_save = 0x7f130fb0;
    public static final int recipe_adjust_rename = 0x7f130fb1;
    public static final int recipe_apply_dialog_apply = 0x7f130fb2;
    public static final int recipe_apply_override = 0x7f130fb3;
    public static final int recipe_create_current = 0x7f130fb4;
    public static final int recipe_create_current_tips = 0x7f130fb5;
    public static final int recipe_create_edit_hint = 0x7f130fb6;
    public static final int recipe_create_new_title = 0x7f130fb7;
    public static final int recipe_create_success = 0x7f130fb8;
    public static final int recipe_current = 0x7f130fb9;
    public static final int recipe_default = 0x7f130fba;
    public static final int recipe_delete_dialog_content = 0x7f130fbb;
    public static final int recipe_download_content = 0x7f130fbc;
    public static final int recipe_download_delete_content = 0x7f130fbd;
    public static final int recipe_download_delete_title = 0x7f130fbe;
    public static final int recipe_download_dialog_content = 0x7f130fbf;
    public static final int recipe_download_progress = 0x7f130fc0;
    public static final int recipe_edit_history = 0x7f130fc1;
    public static final int recipe_err_qr_code = 0x7f130fc2;
    public static final int recipe_guide_tips_content = 0x7f130fc3;
    public static final int recipe_help_dialog_content1 = 0x7f130fc4;
    public static final int recipe_help_dialog_title = 0x7f130fc5;
    public static final int recipe_import_err = 0x7f130fc6;
    public static final int recipe_import_hint = 0x7f130fc7;
    public static final int recipe_import_title = 0x7f130fc8;
    public static final int recipe_init_dialog_title = 0x7f130fc9;
    public static final int recipe_init_tips_content = 0x7f130fca;
    public static final int recipe_input_code_submit = 0x7f130fcb;
    public static final int recipe_input_err_already = 0x7f130fcc;
    public static final int recipe_input_number = 0x7f130fcd;
    public static final int recipe_input_qr = 0x7f130fce;
    public static final int recipe_invalid_err = 0x7f130fcf;
    public static final int recipe_leave = 0x7f130fd0;
    public static final int recipe_leave_dialog_content = 0x7f130fd1;
    public static final int recipe_leave_dialog_leave = 0x7f130fd2;
    public static final int recipe_list_empty = 0x7f130fd3;
    public static final int recipe_loading = 0x7f130fd4;
    public static final int recipe_name_empty = 0x7f130fd5;
    public static final int recipe_no_edit_content = 0x7f130fd6;
    public static final int recipe_no_edit_title = 0x7f130fd7;
    public static final int recipe_pro_dialog_content = 0x7f130fd8;
    public static final int recipe_pro_dialog_has_pro = 0x7f130fd9;
    public static final int recipe_pro_dialog_join = 0x7f130fda;
    public static final int recipe_pro_dialog_restore = 0x7f130fdb;
    public static final int recipe_pro_dialog_title = 0x7f130fdc;
    public static final int recipe_pro_free_dialog_title = 0x7f130fdd;
    public static final int recipe_pro_free_trail_has_pro = 0x7f130fde;
    public static final int recipe_pro_guide_has_pro = 0x7f130fdf;
    public static final int recipe_qr_expired = 0x7f130fe0;
    public static final int recipe_qr_tips = 0x7f130fe1;
    public static final int recipe_save_and_use = 0x7f130fe2;
    public static final int recipe_share_code = 0x7f130fe3;
    public static final int recipe_share_date = 0x7f130fe4;
    public static final int recipe_share_guide_1 = 0x7f130fe5;
    public static final int recipe_share_guide_2 = 0x7f130fe6;
    public static final int recipe_share_save = 0x7f130fe7;
    public static final int recipe_share_slogan = 0x7f130fe8;
    public static final int recipe_share_switch_image = 0x7f130fe9;
    public static final int recipe_share_switch_qr = 0x7f130fea;
    public static final int recipe_share_tips = 0x7f130feb;
    public static final int recipe_share_title = 0x7f130fec;
    /**
     * recommend_guide_long_des and recommend_guide_long_des_1 are two separate fields, 0x7f130ff3
     * and 0x7f130ff4. The next value, recommend_guide_start, skips to 0x7f130ff6. This is another
     * case where adding 1 to a known ID does not give a field in this class.
     */
    public static final int recommend_guide_enhance_des = 0x7f130fed;
    public static final int recommend_guide_filter_des = 0x7f130fee;
    public static final int recommend_guide_focus_des = 0x7f130fef;
    public static final int recommend_guide_goart_des = 0x7f130ff0;
    public static final int recommend_guide_hide = 0x7f130ff1;
    public static final int recommend_guide_hsl_des = 0x7f130ff2;
    public static final int recommend_guide_long_des = 0x7f130ff3;
    public static final int recommend_guide_long_des_1 = 0x7f130ff4;
    public static final int recommend_guide_start = 0x7f130ff6;
    public static final int recommend_guide_start_long_pic = 0x7f130ff7;
    public static final int recommend_guide_text_des = 0x7f130ff8;
    public static final int recommend_user_empty = 0x7f130ffa;
    public static final int recommend_user_title = 0x7f130ffc;
    /**
     * The redeem_ values run across a change in the higher digits, from redeem_dialog_right_btn at
     * 0x7f130fff to redeem_dialog_title_free at 0x7f131000. This is an ordinary increment by 1.
     * Any code that stores these IDs must keep the full int, not only its low byte.
     */
    public static final int redeem_account_confirm = 0x7f130ffd;
    public static final int redeem_dialog_left_btn = 0x7f130ffe;
    public static final int redeem_dialog_right_btn = 0x7f130fff;
    public static final int redeem_dialog_title_free = 0x7f131000;
    public static final int redeem_dialog_title_free_color = 0x7f131001;
    public static final int redeem_dialog_title_free_sub = 0x7f131002;
    public static final int redeem_dialog_title_normal = 0x7f131003;
    public static final int redeem_dialog_title_pro_plus = 0x7f131004;
    public static final int redeem_error_expired = 0x7f131005;
    public static final int redeem_error_invalid = 0x7f131006;
    public static final int redeem_error_pro = 0x7f131007;
    public static final int redeem_error_used = 0x7f131008;
    public static final int redeem_input_hint = 0x7f131009;
    public static final int redeem_now = 0x7f13100a;
    public static final int redeem_start_now = 0x7f13100b;
    public static final int redeem_subscribe_btn = 0x7f13100c;
    public static final int redeem_success = 0x7f13100d;
    public static final int redo_upload_nft_image = 0x7f13100f;
    /**
     * remix_count and remix_counts have separate IDs, 0x7f131052 and 0x7f131053, and so do
     * repost_count and repost_counts further down. The caller chooses which one to look up,
     * because this class does not switch between them by quantity.
     */
    public static final int remix_count = 0x7f131052;
    public static final int remix_counts = 0x7f131053;
    public static final int remix_deleted_facemimic = 0x7f131054;
    public static final int remix_editor_title = 0x7f131055;
    public static final int remix_editor_unsupport = 0x7f131056;
    public static final int remix_editor_unsupport_toast = 0x7f131057;
    public static final int remix_error_hide_custom_style = 0x7f131058;
    public static final int remix_facemimic_failed_deleted = 0x7f131059;
    public static final int remix_str = 0x7f13105a;
    public static final int report_content_aready = 0x7f13105c;
    public static final int report_content_des = 0x7f13105d;
    public static final int report_success_aigc = 0x7f13105e;
    public static final int report_success_delete = 0x7f13105f;
    /**
     * The repost_ names come before reposter_ because, after "repost", '_' sorts before 'e'. That
     * puts repost_str at 0x7f131064 and reposter_more at 0x7f131065.
     */
    public static final int repost_count = 0x7f131060;
    public static final int repost_counts = 0x7f131061;
    public static final int repost_personal = 0x7f131062;
    public static final int repost_reward = 0x7f131063;
    public static final int repost_str = 0x7f131064;
    public static final int reposter_more = 0x7f131065;
    public static final int reposter_one = 0x7f131066;
    public static final int reposter_personal_empty = 0x7f131067;
    public static final int request_list_activity_title = 0x7f131068;
    public static final int request_list_fragment_no_requests = 0x7f131069;
    public static final int resize_edit_done = 0x7f13106c;
    public static final int resize_height_str = 0x7f13106d;
    public static final int resize_lock_str = 0x7f13106e;
    public static final int resize_rang_str = 0x7f13106f;
    public static final int resize_tips_1 = 0x7f131070;
    public static final int resize_tips_2 = 0x7f131071;
    public static final int resize_tips_3 = 0x7f131072;
    public static final int resize_width_str = 0x7f131073;
    public static final int resource_manage_empty = 0x7f131074;
    public static final int resource_manage_empty_and_download = 0x7f131075;
    public static final int resource_manage_title = 0x7f131076;
    /**
     * The number in each response_error_code_ name is part of the text name, and the fields are
     * ordered as text, not as numbers. So response_error_code_1000 (0x7f13107a) comes between _100
     * (0x7f131079) and _101 (0x7f13107b). Likewise _2029 (0x7f13108b) comes between _202 and _204.
     * This class provides no way to get from a numeric code to its field; each one is a separate
     * constant.
     */
    public static final int response_error_code_051 = 0x7f131077;
    public static final int response_error_code_052 = 0x7f131078;
    public static final int response_error_code_100 = 0x7f131079;
    public static final int response_error_code_1000 = 0x7f13107a;
    public static final int response_error_code_101 = 0x7f13107b;
    public static final int response_error_code_102 = 0x7f13107c;
    public static final int response_error_code_103 = 0x7f13107d;
    public static final int response_error_code_104 = 0x7f13107e;
    public static final int response_error_code_105 = 0x7f13107f;
    public static final int response_error_code_106 = 0x7f131080;
    public static final int response_error_code_107 = 0x7f131081;
    public static final int response_error_code_108 = 0x7f131082;
    public static final int response_error_code_109 = 0x7f131083;
    public static final int response_error_code_110 = 0x7f131084;
    public static final int response_error_code_111 = 0x7f131085;
    public static final int response_error_code_113 = 0x7f131086;
    public static final int response_error_code_114 = 0x7f131087;
    public static final int response_error_code_200 = 0x7f131088;
    public static final int response_error_code_201 = 0x7f131089;
    public static final int response_error_code_202 = 0x7f13108a;
    public static final int response_error_code_2029 = 0x7f13108b;
    public static final int response_error_code_204 = 0x7f13108c;
    public static final int response_error_code_210 = 0x7f13108d;
    public static final int response_error_code_302 = 0x7f13108e;
    public static final int response_error_code_303 = 0x7f13108f;
    public static final int response_error_code_402 = 0x7f131090;
    public static final int response_error_code_403 = 0x7f131091;
    public static final int response_error_code_412 = 0x7f131092;
    public static final int response_error_code_517 = 0x7f131093;
    public static final int response_error_code_518 = 0x7f131094;
    public static final int response_error_code_519 = 0x7f131095;
    public static final int response_error_code_555 = 0x7f131096;
    public static final int response_error_code_603 = 0x7f131097;
    public static final int response_error_code_604 = 0x7f131098;
    public static final int response_error_code_999 = 0x7f131099;
    public static final int restore_str = 0x7f13109a;
    public static final int restore_tv_tip1 = 0x7f13109b;
    public static final int resume_editing_desc = 0x7f13109c;
    public static final int retry = 0x7f13109d;
    /**
     * The reward_ names are ordered as text too. reward_person_more, 0x7f1310a8, comes before
     * reward_person_one, 0x7f1310a9, because 'm' sorts before 'o'. Each is looked up on its own.
     */
    public static final int reward_ad_is_not_load = 0x7f13109e;
    public static final int reward_all = 0x7f13109f;
    public static final int reward_and = 0x7f1310a0;
    public static final int reward_author = 0x7f1310a1;
    public static final int reward_challenge = 0x7f1310a2;
    public static final int reward_comment = 0x7f1310a3;
    public static final int reward_des = 0x7f1310a4;
    public static final int reward_interactor = 0x7f1310a5;
    public static final int reward_like = 0x7f1310a6;
    public static final int reward_official = 0x7f1310a7;
    public static final int reward_person_more = 0x7f1310a8;
    public static final int reward_person_one = 0x7f1310a9;
    public static final int reward_remix = 0x7f1310aa;
    public static final int reward_tips_content = 0x7f1310ab;
    public static final int reward_title = 0x7f1310ac;
    public static final int reward_video = 0x7f1310ad;
    public static final int s1 = 0x7f1310b8;
    public static final int s2 = 0x7f1310b9;
    public static final int s3 = 0x7f1310ba;
    public static final int s4 = 0x7f1310bb;
    public static final int s5 = 0x7f1310bc;
    public static final int s6 = 0x7f1310bd;
    public static final int s7 = 0x7f1310be;
    /**
     * save_as_recipe and saved_as_recipe are separate fields, 0x7f1310bf and 0x7f1310f2. The 'd'
     * in saved_ puts every saved_ name after all the save_ names, because '_' (0x5F) sorts before
     * 'd' (0x64).
     */
    public static final int save_as_recipe = 0x7f1310bf;
    public static final int save_editor_step_tips_face_unblur = 0x7f1310d4;
    public static final int save_editor_step_tips_old_photo_restorer = 0x7f1310d5;
    public static final int save_ghibli_style = 0x7f1310d7;
    public static final int save_guide_post_str = 0x7f1310d8;
    public static final int save_guide_remove_ad_content = 0x7f1310d9;
    public static final int save_guide_remove_ad_title = 0x7f1310da;
    public static final int save_loading_overlay = 0x7f1310de;
    public static final int save_loading_text_magic_remove = 0x7f1310e0;
    public static final int save_loading_text_shape = 0x7f1310e1;
    public static final int save_new_recipe = 0x7f1310e2;
    public static final int save_page_recipe_des = 0x7f1310e3;
    public static final int save_page_recipe_join = 0x7f1310e4;
    public static final int save_page_recipe_paid = 0x7f1310e5;
    public static final int save_page_recipe_restore = 0x7f1310e6;
    public static final int save_page_recipe_title = 0x7f1310e7;
    public static final int save_page_recommend_ins_title = 0x7f1310e8;
    public static final int save_pro_guide = 0x7f1310ee;
    public static final int save_re_edit = 0x7f1310ef;
    public static final int save_share_edit = 0x7f1310f0;
    public static final int save_tips_str = 0x7f1310f1;
    public static final int saved_as_recipe = 0x7f1310f2;
    public static final int saved_fotor_pro_button = 0x7f1310f3;
    public static final int saved_fotor_pro_des = 0x7f1310f4;
    public static final int saved_fotor_pro_free_ad_des = 0x7f1310f5;
    public static final int saved_fotor_pro_free_button = 0x7f1310f6;
    public static final int saved_fotor_pro_free_des = 0x7f1310f7;
    /**
     * This is the last and highest value in the class, 0x7f1310f8. Values go up in name order, so
     * a new name that sorts after saved_fotor_pro_free_title would be placed after it, below this
     * closing brace.
     */
    public static final int saved_fotor_pro_free_title = 0x7f1310f8;
}
