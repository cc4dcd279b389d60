/*
 * Holds int identifiers for string resources, one public static final constant per resource name.
 * Every value shares the upper 16 bits 0x7f13 and only the lower 16 bits differ. In this file each
 * value is larger than the one above it, the names rise in ASCII order along with them, and no two
 * fields share a number. Android's Resources.getString(int) accepts such an id and resolves it
 * through the app's resource table, throwing Resources.NotFoundException for a number the table
 * lacks.
 */
package com.caldebex.fotorsdk.imagepicker;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and an instance would
 * carry nothing; every member is read through the class name. Each field is a static final int set
 * from a literal, so Java treats it as a compile-time constant and copies its value into any class
 * that reads it. A number changed here therefore reaches only classes that are compiled again
 * against this one, and the fields can serve as switch case labels.
 */
public final class R$string {
/**
 * Worked value: 0x7f130001 is 127 × 16,777,216 + 19 × 65,536 + 1 = 2,131,951,617 in decimal. The
 * top byte 0x7f is below 0x80, so the sign bit stays clear and every constant here is a positive
 * int; a negative number a caller holds did not come from this class.
 */
public static final int CronetProviderClassName = 0x7f130001;
/**
 * This name takes the smaller value 0x0002 ahead of the EISubscribeSaveAlertView_ names because,
 * after the shared prefix, 'T' (0x54) sorts before '_' (0x5f).
 */
public static final int EISubscribeSaveAlertViewTitle_Discount_Six = 0x7f130002;
public static final int EISubscribeSaveAlertView_Congrats_Six = 0x7f130003;
public static final int EISubscribeSaveAlertView_DiscountPriceDes_Six = 0x7f130004;
public static final int EISubscribeSaveAlertView_DiscountPriceDes_eight = 0x7f130005;
public static final int EISubscribeSaveAlertView_DiscountPriceDes_off_eight = 0x7f130006;
public static final int EISubscribeSaveAlertView_DiscountPriceDes_off_six = 0x7f130007;
public static final int EISubscribeSaveAlertView_DiscountTitle_eight = 0x7f130008;
public static final int EISubscribeSaveSubBtnTitle_SixOff = 0x7f130009;
/**
 * Capitalized names run up to PRO and all precede the lowercase names, matching ASCII, where
 * uppercase letters (0x41 to 0x5a) sort below lowercase ones (0x61 to 0x7a).
 */
public static final int FOHomePushGuideAlert_Des = 0x7f13000a;
public static final int FOHomePushGuideAlert_Title = 0x7f13000b;
/**
 * Field names are case-sensitive, so PRO is a different identifier from any lowercase spelling,
 * and a reference must match it exactly.
 */
public static final int PRO = 0x7f13000c;
/**
 * The abc_ group runs from 0x000d to 0x0027 in unbroken steps of one, so together with the lines
 * above, the first 39 constants cover 0x0001 through 0x0027 with no gap.
 */
public static final int abc_action_bar_home_description = 0x7f13000d;
public static final int abc_action_bar_up_description = 0x7f13000e;
public static final int abc_action_menu_overflow_description = 0x7f13000f;
public static final int abc_action_mode_done = 0x7f130010;
public static final int abc_activity_chooser_view_see_all = 0x7f130011;
public static final int abc_activitychooserview_choose_application = 0x7f130012;
public static final int abc_capital_off = 0x7f130013;
public static final int abc_capital_on = 0x7f130014;
public static final int abc_menu_alt_shortcut_label = 0x7f130015;
public static final int abc_menu_ctrl_shortcut_label = 0x7f130016;
public static final int abc_menu_delete_shortcut_label = 0x7f130017;
public static final int abc_menu_enter_shortcut_label = 0x7f130018;
public static final int abc_menu_function_shortcut_label = 0x7f130019;
public static final int abc_menu_meta_shortcut_label = 0x7f13001a;
public static final int abc_menu_shift_shortcut_label = 0x7f13001b;
public static final int abc_menu_space_shortcut_label = 0x7f13001c;
public static final int abc_menu_sym_shortcut_label = 0x7f13001d;
public static final int abc_prepend_shortcut_label = 0x7f13001e;
public static final int abc_search_hint = 0x7f13001f;
public static final int abc_searchview_description_clear = 0x7f130020;
public static final int abc_searchview_description_query = 0x7f130021;
public static final int abc_searchview_description_search = 0x7f130022;
public static final int abc_searchview_description_submit = 0x7f130023;
public static final int abc_searchview_description_voice = 0x7f130024;
public static final int abc_shareactionprovider_share_with = 0x7f130025;
public static final int abc_shareactionprovider_share_with_application = 0x7f130026;
public static final int abc_toolbar_collapse_description = 0x7f130027;
/**
 * Value 0x0028 is followed by 0x002a on the next line, so 0x0029 is absent here. Ids cannot be
 * derived by adding an offset to a neighbor; each must be read from its own field.
 */
public static final int abount_reward = 0x7f130028;
public static final int about_reward_detail = 0x7f13002a;
public static final int account = 0x7f13002b;
/**
 * accountConnect and the camel-case names after it sort before account_business_card_ because 'C'
 * and 'D' (0x43, 0x44) come before '_' (0x5f), and the values follow that order, 0x002c to 0x0033.
 */
public static final int accountConnect = 0x7f13002c;
public static final int accountConnectFail = 0x7f13002d;
public static final int accountConnected = 0x7f13002e;
public static final int accountDisconnect = 0x7f13002f;
public static final int accountDisconnectAlertDesc = 0x7f130030;
public static final int accountDisconnectAlertTitle = 0x7f130031;
public static final int accountDisconnectFail = 0x7f130032;
public static final int accountDisconnected = 0x7f130033;
/**
 * A jump: 0x0033 on the line above to 0x0047 here is a difference of 20, leaving 19 numbers
 * between them that no field in this class uses.
 */
public static final int account_business_card_change_photo_text = 0x7f130047;
public static final int account_business_card_fans = 0x7f130048;
public static final int account_business_card_likes = 0x7f130049;
public static final int account_business_card_photo_numbers = 0x7f13004a;
public static final int account_business_card_result_loading = 0x7f13004b;
public static final int account_business_card_share_image_des = 0x7f13004c;
public static final int account_business_card_share_pic_detail_title = 0x7f13004d;
public static final int account_business_card_share_url_content = 0x7f13004e;
public static final int account_business_card_share_url_des = 0x7f13004f;
public static final int account_business_card_share_url_title = 0x7f130050;
public static final int account_business_card_share_user_title = 0x7f130051;
public static final int account_deleted_content = 0x7f13005a;
/**
 * From 0x005a above to 0x00e2 is a step of 136 (226 − 90), the widest gap between neighboring
 * fields in this class.
 */
public static final int accounts_entrance_login_agree_protocol = 0x7f1300e2;
public static final int accounts_entrance_login_agree_protocol_dialog_title = 0x7f1300e3;
public static final int accounts_home_copy_success = 0x7f1300f1;
public static final int accounts_login_alert = 0x7f1300f5;
public static final int accounts_personal_home_share_content = 0x7f130105;
/**
 * From here to 0x0129 the values advance irregularly, 0x011c, 0x0120, 0x0122, 0x0123, 0x0125,
 * 0x0128, so neighboring fields do not imply neighboring numbers.
 */
public static final int activity_about_titile = 0x7f13011c;
public static final int activity_share_titile = 0x7f130120;
/**
 * adUnitId_info sorts before ad_dialog_refresh_btn_text because 'U' (0x55) precedes '_' (0x5f),
 * and its value 0x0122 is the smaller of the two.
 */
public static final int adUnitId_info = 0x7f130122;
public static final int ad_dialog_refresh_btn_text = 0x7f130123;
public static final int add_more_photos = 0x7f130125;
public static final int admin_use_switch_off = 0x7f130128;
public static final int admin_use_switch_on = 0x7f130129;
public static final int advertising_management = 0x7f13012a;
/**
 * aiText_style_help_text sits before every ai_ name for the same reason: 'T' is 0x54, below '_'.
 */
public static final int aiText_style_help_text = 0x7f13012b;
public static final int ai_accelerate_btn = 0x7f13012c;
public static final int ai_avatar_check_next = 0x7f13012d;
public static final int ai_avatar_check_re_upload_image = 0x7f13012e;
public static final int ai_avatar_check_score = 0x7f13012f;
public static final int ai_avatar_check_upload_image = 0x7f130130;
public static final int ai_avatar_check_upload_tip = 0x7f130131;
public static final int ai_avatar_create = 0x7f130132;
public static final int ai_avatar_detail_style_title = 0x7f130133;
/**
 * 0x0134 is skipped between ai_avatar_detail_style_title and this field, another gap of exactly
 * one number.
 */
public static final int ai_avatar_style_continue = 0x7f130135;
public static final int ai_avatar_style_gt_10 = 0x7f130136;
public static final int ai_avatar_style_lt_3 = 0x7f130137;
public static final int ai_avatar_style_title = 0x7f130138;
public static final int ai_avatar_style_warn_3 = 0x7f130139;
public static final int ai_avatar_upload_example1 = 0x7f13013a;
public static final int ai_avatar_upload_example2 = 0x7f13013b;
/**
 * Digits inside names are not the values: example1, 2, 4, 6 and 7 take the consecutive ids 0x013a
 * through 0x013e, so example4 gets low half 0x013c, not any number built from the 4.
 */
public static final int ai_avatar_upload_example4 = 0x7f13013c;
public static final int ai_avatar_upload_example6 = 0x7f13013d;
public static final int ai_avatar_upload_example7 = 0x7f13013e;
/**
 * The ai_avatars_ names follow every ai_avatar_ name because, at the first character where they
 * differ, '_' (0x5f) sorts before 's' (0x73).
 */
public static final int ai_avatars_gallery_loading_1 = 0x7f13013f;
public static final int ai_avatars_gallery_loading_progress = 0x7f130140;
public static final int ai_avatars_gallery_push = 0x7f130141;
public static final int ai_avatars_gallery_upload = 0x7f130142;
public static final int ai_avatars_gallery_upload_failed = 0x7f130143;
public static final int ai_avatars_gallery_upload_failed_place = 0x7f130144;
public static final int ai_avatars_gallery_view = 0x7f130145;
public static final int ai_avatars_gender = 0x7f130146;
public static final int ai_avatars_gender_continue = 0x7f130147;
public static final int ai_avatars_gender_female = 0x7f130148;
public static final int ai_avatars_gender_kids = 0x7f130149;
public static final int ai_avatars_gender_male = 0x7f13014a;
public static final int ai_avatars_gender_other = 0x7f13014b;
public static final int ai_avatars_gender_tips = 0x7f13014c;
public static final int ai_avatars_name = 0x7f13014d;
public static final int ai_avatars_normal_step_3 = 0x7f13014e;
public static final int ai_avatars_pay_des = 0x7f13014f;
public static final int ai_avatars_pay_plan_count_title = 0x7f130150;
public static final int ai_avatars_pay_plan_title = 0x7f130151;
public static final int ai_avatars_pay_style_title = 0x7f130152;
public static final int ai_avatars_pay_title = 0x7f130153;
public static final int ai_avatars_pay_uploading = 0x7f130154;
public static final int ai_avatars_pay_uploading_failed = 0x7f130155;
public static final int ai_avatars_photo_after = 0x7f130156;
public static final int ai_avatars_photo_after_v1 = 0x7f130157;
public static final int ai_avatars_photo_check = 0x7f130158;
public static final int ai_avatars_photo_check_result = 0x7f130159;
public static final int ai_avatars_photo_example_1 = 0x7f13015a;
public static final int ai_avatars_photo_example_2 = 0x7f13015b;
public static final int ai_avatars_photo_example_des_1 = 0x7f13015c;
public static final int ai_avatars_photo_example_des_2 = 0x7f13015d;
public static final int ai_avatars_photo_least = 0x7f13015e;
public static final int ai_avatars_photo_max = 0x7f13015f;
public static final int ai_avatars_photo_select = 0x7f130160;
public static final int ai_avatars_photo_title = 0x7f130161;
public static final int ai_avatars_start = 0x7f130162;
public static final int ai_avatars_welcome = 0x7f130163;
public static final int ai_avatars_welcome_des = 0x7f130164;
/**
 * The next value is 0x016b, six above this 0x0165, so five numbers lie between the two fields.
 */
public static final int ai_baby_generate_consumes_more = 0x7f130165;
public static final int ai_background_collected_empty_tip = 0x7f13016b;
public static final int ai_background_continue_generate = 0x7f13016c;
public static final int ai_background_loading_tips1 = 0x7f13016d;
public static final int ai_background_loading_tips2 = 0x7f13016e;
public static final int ai_background_loading_tips3 = 0x7f13016f;
public static final int ai_background_mode_commodity = 0x7f130170;
public static final int ai_background_mode_portrait = 0x7f130171;
public static final int ai_background_saving_loading = 0x7f130172;
public static final int ai_background_tips1 = 0x7f130173;
public static final int ai_background_tips2 = 0x7f130174;
public static final int ai_background_tips3 = 0x7f130175;
public static final int ai_background_toast_empty = 0x7f130176;
public static final int ai_background_toast_empty_style = 0x7f130177;
/**
 * 0x017c follows 0x0177 above, a step of 5, and the next field skips 0x017d.
 */
public static final int ai_change_hair_pick_color = 0x7f13017c;
public static final int ai_create_title = 0x7f13017e;
/**
 * From this field to the last one, values run without a break from 0x017f to 0x0248: since 0x0248
 * − 0x017f = 584 − 383 = 201, the 202 constants fill 202 consecutive numbers.
 */
public static final int ai_editor_feature_another = 0x7f13017f;
public static final int ai_editor_feature_other = 0x7f130180;
public static final int ai_effect_tab = 0x7f130181;
public static final int ai_effect_tab_desc = 0x7f130182;
public static final int ai_extender_generate = 0x7f130183;
public static final int ai_extender_generate_first_success_tip = 0x7f130184;
public static final int ai_extender_intro_tip = 0x7f130185;
public static final int ai_extender_lottie_des = 0x7f130186;
public static final int ai_extender_no_count = 0x7f130187;
public static final int ai_extender_saving = 0x7f130188;
public static final int ai_extender_tips1 = 0x7f130189;
public static final int ai_extender_tips2 = 0x7f13018a;
public static final int ai_extender_tips_result = 0x7f13018b;
public static final int ai_extender_to_small = 0x7f13018c;
public static final int ai_extender_uploading = 0x7f13018d;
public static final int ai_face_dance_generate_tip = 0x7f13018e;
public static final int ai_face_dance_style_custom = 0x7f13018f;
public static final int ai_face_dance_upload_image_tip = 0x7f130190;
public static final int ai_face_swap_template_custom = 0x7f130191;
public static final int ai_face_swap_template_gender = 0x7f130192;
public static final int ai_fill_result_clear_tips = 0x7f130193;
public static final int ai_fill_result_clear_tips_cancel = 0x7f130194;
public static final int ai_fill_result_clear_tips_ok = 0x7f130195;
public static final int ai_gallery_bin = 0x7f130196;
public static final int ai_gallery_collection = 0x7f130197;
public static final int ai_generating_tip = 0x7f130198;
public static final int ai_generator_guide_desc1 = 0x7f130199;
public static final int ai_generator_guide_desc2 = 0x7f13019a;
public static final int ai_generator_guide_desc3 = 0x7f13019b;
public static final int ai_generator_guide_desc4 = 0x7f13019c;
public static final int ai_generator_guide_title1 = 0x7f13019d;
public static final int ai_generator_guide_title2 = 0x7f13019e;
public static final int ai_generator_guide_title3 = 0x7f13019f;
public static final int ai_generator_guide_title4 = 0x7f1301a0;
public static final int ai_generator_tools_models_title = 0x7f1301a1;
public static final int ai_guide_title = 0x7f1301a2;
public static final int ai_image2video_has_sensitive_toast = 0x7f1301a3;
public static final int ai_image_and_video_str = 0x7f1301a4;
public static final int ai_image_generate_default_prompt = 0x7f1301a5;
public static final int ai_image_generator_with_no_image = 0x7f1301a6;
public static final int ai_image_ratio_faq_content = 0x7f1301a7;
public static final int ai_image_ratio_faq_title = 0x7f1301a8;
public static final int ai_image_str = 0x7f1301a9;
public static final int ai_image_theme_faq_content = 0x7f1301aa;
public static final int ai_image_theme_faq_title = 0x7f1301ab;
public static final int ai_image_to_video_prompt = 0x7f1301ac;
public static final int ai_image_to_video_strength = 0x7f1301ad;
public static final int ai_image_type_desc = 0x7f1301ae;
public static final int ai_image_type_faq_content = 0x7f1301af;
public static final int ai_image_type_faq_title = 0x7f1301b0;
public static final int ai_img2img_image_is_invalid_content = 0x7f1301b1;
/**
 * The 4s and 8s in these names are text only; the values are 0x01b2 and 0x01b3, one apart like
 * their neighbors.
 */
public static final int ai_img2video_4s = 0x7f1301b2;
public static final int ai_img2video_8s = 0x7f1301b3;
/**
 * generate_1080 sorts before generate_720p8s because '1' (0x31) is below '7' (0x37); order is by
 * character code, not by the numeric size of what the names contain.
 */
public static final int ai_img2video_generate_1080_credits_tip = 0x7f1301b4;
public static final int ai_img2video_generate_720p8s_credits_tip = 0x7f1301b5;
public static final int ai_img2video_image_limit = 0x7f1301b6;
public static final int ai_img2video_kiss_hug_tip = 0x7f1301b7;
public static final int ai_img2video_quality_faq_tip1 = 0x7f1301b8;
public static final int ai_img2video_quality_faq_tip2 = 0x7f1301b9;
public static final int ai_img2video_time_faq_tip1 = 0x7f1301ba;
public static final int ai_img2video_time_faq_tip2 = 0x7f1301bb;
public static final int ai_img2video_time_title = 0x7f1301bc;
public static final int ai_img_ad = 0x7f1301bd;
public static final int ai_replace_continue_generate = 0x7f1301be;
public static final int ai_replace_guide_title = 0x7f1301bf;
public static final int ai_replace_hint = 0x7f1301c0;
public static final int ai_replace_saving_loading = 0x7f1301c1;
public static final int ai_replace_tips1 = 0x7f1301c2;
public static final int ai_replace_tips2 = 0x7f1301c3;
public static final int ai_replace_toast_empty = 0x7f1301c4;
public static final int ai_replace_toast_max_count = 0x7f1301c5;
public static final int ai_replacer_intro_tip = 0x7f1301c6;
public static final int ai_share_create_by_goart = 0x7f1301c7;
public static final int ai_sketch_effect_text = 0x7f1301c8;
public static final int ai_sketch_loading_page_title = 0x7f1301c9;
public static final int ai_sketch_name = 0x7f1301ca;
public static final int ai_sketch_origin_text = 0x7f1301cb;
public static final int ai_sketch_sample_try = 0x7f1301cc;
public static final int ai_sketch_title = 0x7f1301cd;
public static final int ai_speed_dialog_content = 0x7f1301ce;
public static final int ai_speed_dialog_no_more_content = 0x7f1301cf;
public static final int ai_speed_dialog_no_more_content_pro = 0x7f1301d0;
/**
 * ai_text2video_ names precede ai_text_ names since '2' (0x32) sorts before '_' (0x5f); the same
 * rule puts ai_img2video_ ahead of ai_img_ad.
 */
public static final int ai_text2video_has_sensitive_toast = 0x7f1301d1;
public static final int ai_text2video_quality_faq_tip1 = 0x7f1301d2;
public static final int ai_text_credits_dialog_content = 0x7f1301d3;
public static final int ai_text_go_edit = 0x7f1301d4;
public static final int ai_text_info_none = 0x7f1301d5;
public static final int ai_text_low = 0x7f1301d6;
public static final int ai_text_mixed = 0x7f1301d7;
public static final int ai_text_prompt_more = 0x7f1301d8;
public static final int ai_text_share_opeen_prompt = 0x7f1301d9;
public static final int ai_text_to_video_prompt = 0x7f1301da;
public static final int ai_theme_default_title = 0x7f1301db;
public static final int ai_tools_avatar_pay_next = 0x7f1301dc;
public static final int ai_tools_avatar_pay_tips = 0x7f1301dd;
/**
 * This field (0x01de) comes right after ai_tools_avatar_pay_tips because 'a' sorts before 'o'
 * where the two spellings first differ, and it precedes ai_tools_avator_adult_instructions_tips
 * because a name that is a prefix of another sorts first.
 */
public static final int ai_tools_avator = 0x7f1301de;
public static final int ai_tools_avator_adult_instructions_tips = 0x7f1301df;
public static final int ai_tools_avator_choice_avatar_tips = 0x7f1301e0;
public static final int ai_tools_avator_choice_photo_next = 0x7f1301e1;
public static final int ai_tools_avator_choice_photo_next_tips = 0x7f1301e2;
public static final int ai_tools_avator_choice_photo_title = 0x7f1301e3;
public static final int ai_tools_avator_gender_femal = 0x7f1301e4;
public static final int ai_tools_avator_gender_title = 0x7f1301e5;
public static final int ai_tools_avator_pay_title = 0x7f1301e6;
public static final int ai_tools_generator_mode = 0x7f1301e7;
public static final int ai_tools_image_customize_dialog_content_1 = 0x7f1301e8;
public static final int ai_tools_image_customize_dialog_hint_prompt = 0x7f1301e9;
public static final int ai_tools_image_customize_dialog_history_empty = 0x7f1301ea;
public static final int ai_tools_image_customize_dialog_title = 0x7f1301eb;
public static final int ai_tools_image_similarity_rule_dialog_title_1 = 0x7f1301ec;
public static final int ai_tools_image_similarity_rule_dialog_title_2 = 0x7f1301ed;
public static final int ai_tools_image_similarity_rule_dialog_title_3 = 0x7f1301ee;
public static final int ai_tools_image_strength_rule_dialog_content_1 = 0x7f1301ef;
public static final int ai_tools_image_strength_rule_dialog_content_2 = 0x7f1301f0;
public static final int ai_tools_image_strength_rule_dialog_content_3 = 0x7f1301f1;
public static final int ai_tools_image_strength_rule_dialog_title_1 = 0x7f1301f2;
public static final int ai_tools_image_strength_rule_dialog_title_2 = 0x7f1301f3;
public static final int ai_tools_image_strength_rule_dialog_title_3 = 0x7f1301f4;
public static final int ai_tools_negative_text_input_hint = 0x7f1301f5;
public static final int ai_tools_negative_text_prompt = 0x7f1301f6;
public static final int ai_tools_prompt_smart_fill = 0x7f1301f7;
public static final int ai_tools_tab_all = 0x7f1301f8;
public static final int ai_tools_tab_photo = 0x7f1301f9;
public static final int ai_tools_tab_video = 0x7f1301fa;
public static final int ai_tools_text_advanced_options = 0x7f1301fb;
public static final int ai_tools_text_check_more = 0x7f1301fc;
public static final int ai_tools_text_details = 0x7f1301fd;
public static final int ai_tools_text_details_add = 0x7f1301fe;
public static final int ai_tools_text_details_click_add = 0x7f1301ff;
public static final int ai_tools_text_details_des = 0x7f130200;
public static final int ai_tools_text_details_title = 0x7f130201;
public static final int ai_tools_text_details_title_1 = 0x7f130202;
public static final int ai_tools_text_details_title_2 = 0x7f130203;
public static final int ai_tools_text_details_title_3 = 0x7f130204;
public static final int ai_tools_text_image = 0x7f130205;
public static final int ai_tools_text_image_similarity = 0x7f130206;
public static final int ai_tools_text_image_strength = 0x7f130207;
public static final int ai_tools_text_image_strength_help_title = 0x7f130208;
/**
 * ai_tools_text_input_ names follow the ai_tools_text_image_ names because, after the shared
 * "ai_tools_text_i", 'm' (0x6d) precedes 'n' (0x6e).
 */
public static final int ai_tools_text_input_empty_toast = 0x7f130209;
public static final int ai_tools_text_input_example = 0x7f13020a;
public static final int ai_tools_text_input_hint = 0x7f13020b;
public static final int ai_tools_text_input_hint_m2 = 0x7f13020c;
public static final int ai_tools_text_input_hint_title = 0x7f13020d;
public static final int ai_tools_text_input_history = 0x7f13020e;
public static final int ai_tools_text_input_history_no = 0x7f13020f;
public static final int ai_tools_text_input_long_toast = 0x7f130210;
public static final int ai_tools_text_input_replace = 0x7f130211;
public static final int ai_tools_text_input_sensitive_toast = 0x7f130212;
public static final int ai_tools_text_more = 0x7f130213;
public static final int ai_tools_text_no_credits = 0x7f130214;
public static final int ai_tools_text_no_more_credits = 0x7f130215;
public static final int ai_tools_text_pro_layout_des = 0x7f130216;
public static final int ai_tools_text_pro_layout_join = 0x7f130217;
public static final int ai_tools_text_pro_layout_title = 0x7f130218;
/**
 * ai_tools_text_prompt (0x0219) comes after the three pro_layout_ names because, after "pro", '_'
 * (0x5f) is below 'm' (0x6d).
 */
public static final int ai_tools_text_prompt = 0x7f130219;
public static final int ai_tools_text_ratio = 0x7f13021a;
public static final int ai_tools_text_recharge = 0x7f13021b;
public static final int ai_tools_text_replace_confirm = 0x7f13021c;
public static final int ai_tools_text_strength = 0x7f13021d;
public static final int ai_tools_text_style = 0x7f13021e;
public static final int ai_tools_text_style_apply = 0x7f13021f;
public static final int ai_tools_text_style_des = 0x7f130220;
public static final int ai_tools_text_style_title = 0x7f130221;
public static final int ai_tools_text_style_undefined = 0x7f130222;
public static final int ai_tools_video_definition = 0x7f130223;
public static final int ai_tools_video_model = 0x7f130224;
public static final int ai_tools_video_quality = 0x7f130225;
public static final int ai_type_customize_title = 0x7f130226;
public static final int ai_type_default_title = 0x7f130227;
public static final int ai_type_empty_title = 0x7f130228;
public static final int ai_video_detail_options_hd = 0x7f130229;
public static final int ai_video_detail_options_sd = 0x7f13022a;
public static final int ai_video_generator_model_desc1 = 0x7f13022b;
public static final int ai_video_generator_model_desc2 = 0x7f13022c;
public static final int ai_video_generator_model_title = 0x7f13022d;
public static final int ai_video_generator_result_tips = 0x7f13022e;
public static final int ai_video_options_hd = 0x7f13022f;
public static final int ai_video_options_speed = 0x7f130230;
public static final int ai_video_str = 0x7f130231;
public static final int ai_works_str = 0x7f130232;
/**
 * The aiavatar_ and aichanger_ names close the class with the largest values, 0x0233 to 0x0248,
 * because a lowercase letter right after "ai" sorts above '_' (0x5f).
 */
public static final int aiavatar_style_business = 0x7f130233;
public static final int aiavatar_style_creative = 0x7f130234;
public static final int aiavatar_style_select = 0x7f130235;
public static final int aiavatar_style_title = 0x7f130236;
public static final int aichanger_credits_not_enough_changer = 0x7f130237;
public static final int aichanger_credits_not_enough_title = 0x7f130238;
public static final int aichanger_prompt_bottom_tips1 = 0x7f130239;
public static final int aichanger_prompt_bottom_tips2 = 0x7f13023a;
public static final int aichanger_prompt_example = 0x7f13023b;
public static final int aichanger_prompt_hint = 0x7f13023c;
public static final int aichanger_result_failed = 0x7f13023d;
public static final int aichanger_result_loading = 0x7f13023e;
public static final int aichanger_segment_area = 0x7f13023f;
public static final int aichanger_segment_custome = 0x7f130240;
/**
 * segment_loading (0x0241) precedes segment_loading_2 and segment_loading_3 because a name that is
 * a prefix of another sorts first, so the unsuffixed name takes the smallest of the three values.
 */
public static final int aichanger_segment_loading = 0x7f130241;
public static final int aichanger_segment_loading_2 = 0x7f130242;
public static final int aichanger_segment_loading_3 = 0x7f130243;
public static final int aichanger_segment_tips1 = 0x7f130244;
public static final int aichanger_segment_tips2 = 0x7f130245;
public static final int aichanger_tips_1 = 0x7f130246;
public static final int aichanger_tips_2 = 0x7f130247;
/**
 * Last field: 0x7f130248 equals 2,131,951,616 + 584 = 2,131,952,200, the highest id in the class
 * and still well under Integer.MAX_VALUE of 2,147,483,647.
 */
public static final int aichanger_tips_3 = 0x7f130248;
}
