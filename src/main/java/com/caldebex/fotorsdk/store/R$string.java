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
        public static final int diacount_origin_price_format;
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
        public static final int dialog_download_cancel_upgrade;
        public static final int dialog_download_title_upgrade;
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
        public static final int dialog_subscribe_help_btn_help;
        public static final int dialog_subscribe_help_btn_restore_inapp = 0x7f1305da;
        public static final int dialog_subscribe_help_btn_restore_subs = 0x7f1305db;
        public static final int dialog_subscribe_help_desc_adjust = 0x7f1305dc;
        public static final int dialog_subscribe_help_desc_edit = 0x7f1305dd;
        public static final int dialog_subscribe_help_desc_other = 0x7f1305de;
        public static final int dialog_subscribe_help_title = 0x7f1305df;
        public static final int dialog_subscribe_state_content = 0x7f1305e0;
        public static final int dialog_subscribe_state_time;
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
         * 554), yet only 390 fields hold one, so ids cannot be enumerated by counting through that
         * range.
         */
        public static final int exif_focal_length = 0x7f130695;
    }
