/*
 * Maps each name below to one fixed int value, so other code can use a name instead of a raw
 * number. The class has no methods and no state that changes once the class is set up. Nearly
 * every field is a compile-time constant, so code that reads one gets the number copied in when
 * that code is compiled, and a new value here reaches it only after a rebuild. Two fields are
 * declared blank and are filled by the static block at the end, so reads of those two go through
 * the field at run time. The names run in ascending character order, and the values rise with
 * them.
 */
package com.caldebex.fotorlongpicturesplicing;

/**
 * Being final, the class cannot be subclassed, and its only constructor is private, so nothing
 * outside it can create an instance. Every member is a static int and is read through the class
 * name.
 */
public final class R$drawable {
  /**
   * Each value shares its upper 16 bits, 0x7f08, with every other entry in the class, and differs
   * only in the low 16 bits. Here the low half is 0x004f. The listing ends at 0x1608, on x_share.
   * Because this initializer is a constant expression, callers hold a copy of 0x7f08004f rather
   * than a reference to the field.
   */
  public static final int ab_solid_shadow_holo = 0x7f08004f;

  public static final int ab_solid_shadow_holo_flipped = 0x7f080050;

  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080051;

  public static final int abc_action_bar_item_background_material = 0x7f080052;

  public static final int abc_btn_borderless_material = 0x7f080053;

  public static final int abc_btn_check_material = 0x7f080054;

  public static final int abc_btn_check_material_anim = 0x7f080055;

  /**
   * The two suffixes sort by character, and each gets the next value. _000 is 0x7f080056 and _015
   * is 0x7f080057. The same holds for the radio pair and the switch pair below.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080056;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080057;

  public static final int abc_btn_colored_material = 0x7f080058;

  public static final int abc_btn_default_mtrl_shape = 0x7f080059;

  public static final int abc_btn_radio_material = 0x7f08005a;

  public static final int abc_btn_radio_material_anim = 0x7f08005b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08005c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08005d;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08005e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08005f;

  public static final int abc_cab_background_internal_bg = 0x7f080060;

  public static final int abc_cab_background_top_material = 0x7f080061;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080062;

  public static final int abc_control_background_material = 0x7f080063;

  public static final int abc_dialog_material_background = 0x7f080064;

  public static final int abc_edit_text_material = 0x7f080065;

  public static final int abc_ic_ab_back_material = 0x7f080066;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080067;

  public static final int abc_ic_clear_material = 0x7f080068;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080069;

  public static final int abc_ic_go_search_api_material = 0x7f08006a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08006c;

  public static final int abc_ic_menu_overflow_material = 0x7f08006d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08006e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08006f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080070;

  public static final int abc_ic_search_api_material = 0x7f080071;

  public static final int abc_ic_voice_search_api_material = 0x7f080072;

  public static final int abc_item_background_holo_dark = 0x7f080073;

  public static final int abc_item_background_holo_light = 0x7f080074;

  public static final int abc_list_divider_material = 0x7f080075;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080076;

  public static final int abc_list_focused_holo = 0x7f080077;

  public static final int abc_list_longpressed_holo = 0x7f080078;

  public static final int abc_list_pressed_holo_dark = 0x7f080079;

  public static final int abc_list_pressed_holo_light = 0x7f08007a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08007b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08007c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08007d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08007e;

  public static final int abc_list_selector_holo_dark = 0x7f08007f;

  public static final int abc_list_selector_holo_light = 0x7f080080;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080081;

  public static final int abc_popup_background_mtrl_mult = 0x7f080082;

  public static final int abc_ratingbar_indicator_material = 0x7f080083;

  public static final int abc_ratingbar_material = 0x7f080084;

  public static final int abc_ratingbar_small_material = 0x7f080085;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080086;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080087;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080088;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080089;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08008a;

  public static final int abc_seekbar_thumb_material = 0x7f08008b;

  public static final int abc_seekbar_tick_mark_material = 0x7f08008c;

  public static final int abc_seekbar_track_material = 0x7f08008d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08008e;

  public static final int abc_spinner_textfield_background_material = 0x7f08008f;

  public static final int abc_star_black_48dp = 0x7f080090;

  public static final int abc_star_half_black_48dp = 0x7f080091;

  public static final int abc_switch_thumb_material = 0x7f080092;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080093;

  public static final int abc_tab_indicator_material = 0x7f080094;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080095;

  public static final int abc_text_cursor_material = 0x7f080096;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080097;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080098;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080099;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08009a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08009b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08009c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08009d;

  public static final int abc_textfield_search_material = 0x7f08009e;

  public static final int abc_vector_test = 0x7f08009f;

  /**
   * The values keep climbing here: 0x7f08009f above this line, 0x7f0800cb on it. The ascending
   * order follows the names, not a step of one, so the next value can't be worked out by adding 1
   * to the previous one.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f0800cb;

  public static final int admob_close_button_white_circle_black_cross = 0x7f0800cc;

  public static final int ai_avatar_bad_1 = 0x7f0800cd;

  public static final int ai_avatar_bad_2 = 0x7f0800ce;

  public static final int ai_avatar_bad_3 = 0x7f0800cf;

  public static final int ai_avatar_bad_4 = 0x7f0800d0;

  public static final int ai_avatar_bad_5 = 0x7f0800d1;

  /**
   * The name with the extra _1 sorts directly after its stem. ai_avatar_bad_5 is 0x7f0800d1 and
   * ai_avatar_bad_5_1 is 0x7f0800d2. bad_6 then follows at 0x7f0800d3.
   */
  public static final int ai_avatar_bad_5_1 = 0x7f0800d2;

  public static final int ai_avatar_bad_6 = 0x7f0800d3;

  public static final int ai_avatar_bad_6_1 = 0x7f0800d4;

  public static final int ai_avatar_bad_7 = 0x7f0800d5;

  public static final int ai_avatar_good_1 = 0x7f0800d6;

  public static final int ai_avatar_good_2 = 0x7f0800d7;

  public static final int ai_avatar_good_3 = 0x7f0800d8;

  public static final int ai_avatar_good_4 = 0x7f0800d9;

  public static final int ai_avatar_good_5 = 0x7f0800da;

  public static final int ai_avatar_good_6 = 0x7f0800db;

  public static final int ai_avatar_good_7 = 0x7f0800dc;

  public static final int ai_avatar_good_color = 0x7f0800dd;

  public static final int ai_avatar_progress_bar_light = 0x7f0800df;

  public static final int ai_fill_input_bg = 0x7f0800f6;

  public static final int art_close_icon_white = 0x7f080109;

  public static final int avatar_list_checkbox_button = 0x7f080135;

  public static final int avd_hide_password = 0x7f080136;

  public static final int avd_show_password = 0x7f080137;

  public static final int beauty_close_icon = 0x7f080142;

  public static final int beauty_pro_default = 0x7f080149;

  public static final int bg_141414_bottom = 0x7f080157;

  public static final int bg_2222222_r8 = 0x7f080159;

  public static final int bg_ai_avator_bottom = 0x7f08015d;

  public static final int bg_ai_generator_has_window = 0x7f080167;

  public static final int bg_ai_generator_mode = 0x7f080168;

  public static final int bg_ai_generator_mode_item = 0x7f080169;

  public static final int bg_ai_generator_model = 0x7f08016a;

  public static final int bg_ai_generator_model2 = 0x7f08016b;

  public static final int bg_ai_generator_pop_window = 0x7f08016c;

  public static final int bg_ai_img2video_button = 0x7f08016d;

  public static final int bg_aigc_input_bord = 0x7f08016e;

  public static final int bg_aigc_input_bord_error = 0x7f08016f;

  public static final int bg_batch_upscaler_subscribe = 0x7f080175;

  public static final int bg_common_center_dailog = 0x7f080179;

  public static final int bg_dialog_action2 = 0x7f08017f;

  public static final int bg_dialog_equity_gradient_radius = 0x7f080180;

  public static final int bg_dialog_personal_likes = 0x7f080181;

  public static final int bg_dialog_personal_likes_light = 0x7f080182;

  public static final int bg_dialog_sub_success = 0x7f080183;

  public static final int bg_discover_tutorial_constrast = 0x7f080184;

  public static final int bg_edit_save_menu = 0x7f080185;

  public static final int bg_editor_save_img2video = 0x7f080186;

  public static final int bg_feature_update_gradient = 0x7f08018c;

  public static final int bg_focus_lps_item = 0x7f080191;

  public static final int bg_follow = 0x7f080192;

  public static final int bg_follow_light = 0x7f080193;

  public static final int bg_followr_list_follow = 0x7f080194;

  public static final int bg_gray_bottom_8 = 0x7f080196;

  public static final int bg_home_push_android_cn = 0x7f08019b;

  public static final int bg_home_push_android_en = 0x7f08019c;

  public static final int bg_image_share_dialog = 0x7f08019e;

  public static final int bg_image_share_tag = 0x7f08019f;

  public static final int bg_lps_picker_button = 0x7f0801a3;

  public static final int bg_personal_cancel_btn = 0x7f0801ae;

  public static final int bg_personal_cancel_btn_light = 0x7f0801af;

  public static final int bg_personal_likes_btn = 0x7f0801b3;

  public static final int bg_personal_redirect_btn = 0x7f0801b5;

  public static final int bg_personal_redirect_url = 0x7f0801b6;

  public static final int bg_personal_redirect_url_light = 0x7f0801b7;

  public static final int bg_plus_subscribe_redeem_button = 0x7f0801b9;

  public static final int bg_post_desc_input_normal_light = 0x7f0801bc;

  public static final int bg_post_tag_del = 0x7f0801be;

  public static final int bg_progress_dialog_cancel = 0x7f0801c0;

  public static final int bg_red_dot = 0x7f0801c5;

  public static final int bg_round_1c1d1e_r4 = 0x7f0801c6;

  public static final int bg_round_1d1d1f = 0x7f0801c7;

  public static final int bg_search_feature_icon_light = 0x7f0801c9;

  public static final int bg_share_bottom = 0x7f0801ce;

  public static final int bg_share_copy_content = 0x7f0801d2;

  public static final int bg_sub_redeem_bottom = 0x7f0801de;

  public static final int bg_sub_redeem_header_normal = 0x7f0801df;

  public static final int bg_sub_redeem_header_normal_h = 0x7f0801e0;

  public static final int bg_sub_redeem_header_pro_plus = 0x7f0801e1;

  public static final int bg_sub_redeem_header_pro_plus_h = 0x7f0801e2;

  public static final int bg_subscribe_redeem_button = 0x7f0801e4;

  public static final int bg_subscribe_redeem_cancel_button = 0x7f0801e5;

  public static final int bg_task_center = 0x7f0801e8;

  public static final int bg_text_home_bottom_vip_card = 0x7f0801e9;

  public static final int bind_google_email_icon = 0x7f0801fc;

  public static final int bind_google_gift_icon = 0x7f0801fd;

  public static final int brvah_sample_footer_loading = 0x7f080201;

  public static final int brvah_sample_footer_loading_progress = 0x7f080202;

  public static final int btn_checkbox_checked_mtrl = 0x7f080209;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08020a;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08020b;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08020c;

  public static final int btn_dialog__equity_btn_sub_gradient = 0x7f08020f;

  public static final int btn_radio_off_mtrl = 0x7f080212;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080213;

  public static final int btn_radio_on_mtrl = 0x7f080214;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080215;

  public static final int btn_ripple_background = 0x7f080216;

  /**
   * This stem and its three suffixed forms hold four values in a row, 0x7f080219 to 0x7f08021c.
   * That is only because their names sort next to each other. Nothing in the class links them, so
   * code should pick the field it wants instead of adding an offset to butterfly.
   */
  public static final int butterfly = 0x7f080219;

  public static final int butterfly_mosic_big = 0x7f08021a;

  public static final int butterfly_mosic_mid = 0x7f08021b;

  public static final int butterfly_mosic_small = 0x7f08021c;

  /**
   * These four follow the same stem-plus-suffix pattern as butterfly, at 0x7f080265 to 0x7f080268.
   * As there, each size has its own field, and any of the values can change without the others
   * changing.
   */
  public static final int carb = 0x7f080265;

  public static final int carb_mosic_big = 0x7f080266;

  public static final int carb_mosic_mid = 0x7f080267;

  public static final int carb_mosic_small = 0x7f080268;

  public static final int checked_tag_bg = 0x7f08026f;

  public static final int close_white = 0x7f080272;

  public static final int close_white_light = 0x7f080273;

  public static final int close_white_subscribe = 0x7f080274;

  public static final int collage_album_tips = 0x7f080278;

  public static final int com_facebook_auth_dialog_background = 0x7f080289;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f08028a;

  public static final int com_facebook_auth_dialog_header_background = 0x7f08028b;

  public static final int com_facebook_button_background = 0x7f08028c;

  public static final int com_facebook_button_icon = 0x7f08028d;

  public static final int com_facebook_button_like_background = 0x7f08028e;

  public static final int com_facebook_button_like_icon_selected = 0x7f08028f;

  public static final int com_facebook_button_send_background = 0x7f080290;

  public static final int com_facebook_button_send_icon_blue = 0x7f080291;

  public static final int com_facebook_button_send_icon_white = 0x7f080292;

  public static final int com_facebook_close = 0x7f080293;

  public static final int com_facebook_favicon_blue = 0x7f080294;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080295;

  public static final int com_facebook_profile_picture_blank_square = 0x7f080296;

  public static final int com_facebook_send_button_icon = 0x7f080297;

  public static final int com_facebook_tooltip_black_background = 0x7f080298;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080299;

  public static final int com_facebook_tooltip_black_topnub = 0x7f08029a;

  public static final int com_facebook_tooltip_black_xout = 0x7f08029b;

  public static final int com_facebook_tooltip_blue_background = 0x7f08029c;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f08029d;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f08029e;

  public static final int com_facebook_tooltip_blue_xout = 0x7f08029f;

  public static final int common_blue_gradient_btn_23dp = 0x7f0802a7;

  public static final int common_blue_gradient_btn_26dp = 0x7f0802a8;

  public static final int common_full_open_on_phone = 0x7f0802a9;

  public static final int common_google_signin_btn_icon_dark = 0x7f0802aa;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0802ab;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0802ac;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0802ad;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0802ae;

  public static final int common_google_signin_btn_icon_light = 0x7f0802af;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0802b0;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0802b1;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0802b2;

  public static final int common_google_signin_btn_text_dark = 0x7f0802b3;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0802b4;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0802b5;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0802b6;

  public static final int common_google_signin_btn_text_disabled = 0x7f0802b7;

  public static final int common_google_signin_btn_text_light = 0x7f0802b8;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0802b9;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0802ba;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0802bb;

  public static final int community_official_icon = 0x7f0802bc;

  public static final int community_shape_333335_10 = 0x7f0802bd;

  public static final int community_shape_333335_10_light = 0x7f0802be;

  public static final int community_shape_333335_12 = 0x7f0802bf;

  public static final int core_icon_close = 0x7f08030e;

  public static final int core_loading = 0x7f08030f;

  public static final int cp_ad = 0x7f080310;

  public static final int cp_ad_cn = 0x7f080311;

  public static final int cp_bg_bottom_banner = 0x7f080312;

  public static final int cp_bg_bottom_choice = 0x7f080313;

  public static final int cp_bg_bottom_clickbtn = 0x7f080314;

  public static final int cp_bg_countdown = 0x7f080315;

  public static final int cp_btn_bg_pressed = 0x7f080316;

  public static final int cp_btn_close = 0x7f080317;

  public static final int cp_btn_close_pressed = 0x7f080318;

  public static final int cp_btn_skip_pressed = 0x7f080319;

  public static final int cp_btn_skip_zh_pressed = 0x7f08031a;

  public static final int cp_loading = 0x7f08031b;

  public static final int cp_video_close = 0x7f08031c;

  public static final int cp_video_mute = 0x7f08031d;

  public static final int cp_video_no_mute = 0x7f08031e;

  public static final int credit_rule_point = 0x7f080321;

  public static final int custom_notice_dlg_background = 0x7f080328;

  public static final int deafult_discover_avatar_light = 0x7f08032e;

  public static final int design_fab_background = 0x7f080333;

  public static final int design_ic_visibility = 0x7f080334;

  public static final int design_ic_visibility_off = 0x7f080335;

  public static final int design_password_eye = 0x7f080338;

  public static final int design_snackbar_background = 0x7f080339;

  public static final int dialog__subcribe_cancel_discount_head = 0x7f08033a;

  public static final int dialog_aigc_congestion_inactive = 0x7f08033b;

  public static final int dialog_aigc_limit_inactive = 0x7f08033c;

  public static final int dialog_aigc_limit_inactive2 = 0x7f08033d;

  public static final int dialog_btn_ok_sub_success = 0x7f08033e;

  public static final int discover_group_empty = 0x7f080363;

  public static final int discover_group_empty_blackcolor = 0x7f080364;

  public static final int discover_icon_home_notify_light = 0x7f080366;

  public static final int discover_shape_black_8dp_light = 0x7f080369;

  public static final int drawable_add_generator_num = 0x7f0803b0;

  public static final int drawable_ai_gallery_select_state = 0x7f0803bb;

  public static final int drawable_ai_works_skeleton = 0x7f0803c6;

  public static final int drawable_ai_works_skeleton_light = 0x7f0803c7;

  public static final int drawable_ai_works_skeleton_r12 = 0x7f0803c8;

  public static final int drawable_ai_works_skeleton_r4 = 0x7f0803c9;

  public static final int drawable_ai_works_skeleton_r4_light = 0x7f0803ca;

  public static final int drawable_ai_works_skeleton_r8 = 0x7f0803cb;

  public static final int drawable_discover_like_selector_list_light = 0x7f0803f3;

  public static final int drawable_face_swap_skeleton_circle = 0x7f0803f9;

  public static final int drawable_feature_update_drag = 0x7f0803fa;

  public static final int drawable_fotor_main_header_open = 0x7f0803fb;

  public static final int drawable_fotor_main_header_share = 0x7f0803fc;

  public static final int drawable_fotor_main_header_share_disable = 0x7f0803fd;

  public static final int drawable_fotor_main_header_share_enable = 0x7f0803fe;

  public static final int drawable_fotor_share_activity_tips = 0x7f0803ff;

  public static final int drawable_image_share_hint_dash = 0x7f08040e;

  public static final int drawable_materials_red_point = 0x7f080410;

  public static final int drawable_new_guide_step_dot = 0x7f080411;

  public static final int drawable_resource_image_pro_bg = 0x7f080418;

  public static final int drawable_sub_generator_num = 0x7f08041f;

  public static final int drawable_subscribe_product_skeleton = 0x7f080420;

  public static final int drawable_tab_icon_aitools_light = 0x7f080422;

  public static final int drawable_tab_icon_discover_light = 0x7f080424;

  public static final int drawable_tab_icon_home_light = 0x7f080426;

  public static final int drawable_tab_icon_profile_light = 0x7f080428;

  public static final int edit_ad_close = 0x7f08043f;

  public static final int edit_save_home_icon = 0x7f080443;

  public static final int edit_save_share_back = 0x7f080444;

  public static final int edit_save_share_close = 0x7f080445;

  public static final int edit_tool_colorize = 0x7f080446;

  public static final int edit_tool_face_unblur = 0x7f080447;

  public static final int edit_tool_object_remove = 0x7f080448;

  public static final int edit_tool_old_photo_restorer = 0x7f080449;

  public static final int edit_tool_overlay = 0x7f08044a;

  public static final int edit_tool_overlay_face_unblur = 0x7f08044b;

  public static final int edit_two_menu_effects_help_default = 0x7f08044d;

  public static final int editor_seekbar = 0x7f080453;

  public static final int editor_thumb_default = 0x7f080454;

  public static final int editor_thumb_pressed = 0x7f080455;

  public static final int effect_download_icon = 0x7f080457;

  public static final int effect_item_downloading = 0x7f080458;

  public static final int effect_loading_place_holder = 0x7f080459;

  public static final int exo_edit_mode_logo = 0x7f08047f;

  public static final int exo_ic_audiotrack = 0x7f080480;

  public static final int exo_ic_check = 0x7f080481;

  public static final int exo_ic_chevron_left = 0x7f080482;

  public static final int exo_ic_chevron_right = 0x7f080483;

  public static final int exo_ic_default_album_image = 0x7f080484;

  public static final int exo_ic_forward = 0x7f080485;

  public static final int exo_ic_fullscreen_enter = 0x7f080486;

  public static final int exo_ic_fullscreen_exit = 0x7f080487;

  public static final int exo_ic_pause_circle_filled = 0x7f080488;

  public static final int exo_ic_play_circle_filled = 0x7f080489;

  public static final int exo_ic_rewind = 0x7f08048a;

  public static final int exo_ic_settings = 0x7f08048b;

  public static final int exo_ic_skip_next = 0x7f08048c;

  public static final int exo_ic_skip_previous = 0x7f08048d;

  public static final int exo_ic_speed = 0x7f08048e;

  public static final int exo_ic_subtitle_off = 0x7f08048f;

  public static final int exo_ic_subtitle_on = 0x7f080490;

  public static final int exo_icon_circular_play = 0x7f080491;

  public static final int exo_icon_fastforward = 0x7f080492;

  public static final int exo_icon_fullscreen_enter = 0x7f080493;

  public static final int exo_icon_fullscreen_exit = 0x7f080494;

  public static final int exo_icon_next = 0x7f080495;

  public static final int exo_icon_pause = 0x7f080496;

  public static final int exo_icon_play = 0x7f080497;

  public static final int exo_icon_previous = 0x7f080498;

  public static final int exo_icon_repeat_all = 0x7f080499;

  public static final int exo_icon_repeat_off = 0x7f08049a;

  public static final int exo_icon_repeat_one = 0x7f08049b;

  public static final int exo_icon_rewind = 0x7f08049c;

  public static final int exo_icon_shuffle_off = 0x7f08049d;

  public static final int exo_icon_shuffle_on = 0x7f08049e;

  public static final int exo_icon_stop = 0x7f08049f;

  public static final int exo_icon_vr = 0x7f0804a0;

  public static final int exo_legacy_controls_fastforward = 0x7f0804a1;

  public static final int exo_legacy_controls_fullscreen_enter = 0x7f0804a2;

  public static final int exo_legacy_controls_fullscreen_exit = 0x7f0804a3;

  public static final int exo_legacy_controls_next = 0x7f0804a4;

  public static final int exo_legacy_controls_pause = 0x7f0804a5;

  public static final int exo_legacy_controls_play = 0x7f0804a6;

  public static final int exo_legacy_controls_previous = 0x7f0804a7;

  public static final int exo_legacy_controls_repeat_all = 0x7f0804a8;

  public static final int exo_legacy_controls_repeat_off = 0x7f0804a9;

  public static final int exo_legacy_controls_repeat_one = 0x7f0804aa;

  public static final int exo_legacy_controls_rewind = 0x7f0804ab;

  public static final int exo_legacy_controls_shuffle_off = 0x7f0804ac;

  public static final int exo_legacy_controls_shuffle_on = 0x7f0804ad;

  public static final int exo_legacy_controls_vr = 0x7f0804ae;

  public static final int exo_notification_fastforward = 0x7f0804af;

  public static final int exo_notification_next = 0x7f0804b0;

  public static final int exo_notification_pause = 0x7f0804b1;

  public static final int exo_notification_play = 0x7f0804b2;

  public static final int exo_notification_previous = 0x7f0804b3;

  public static final int exo_notification_rewind = 0x7f0804b4;

  public static final int exo_notification_small_icon = 0x7f0804b5;

  public static final int exo_notification_stop = 0x7f0804b6;

  public static final int exo_rounded_rectangle = 0x7f0804b7;

  public static final int exo_styled_controls_audiotrack = 0x7f0804b8;

  public static final int exo_styled_controls_check = 0x7f0804b9;

  public static final int exo_styled_controls_fastforward = 0x7f0804ba;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0804bb;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0804bc;

  public static final int exo_styled_controls_next = 0x7f0804bd;

  public static final int exo_styled_controls_overflow_hide = 0x7f0804be;

  public static final int exo_styled_controls_overflow_show = 0x7f0804bf;

  public static final int exo_styled_controls_pause = 0x7f0804c0;

  public static final int exo_styled_controls_play = 0x7f0804c1;

  public static final int exo_styled_controls_previous = 0x7f0804c2;

  public static final int exo_styled_controls_repeat_all = 0x7f0804c3;

  public static final int exo_styled_controls_repeat_off = 0x7f0804c4;

  public static final int exo_styled_controls_repeat_one = 0x7f0804c5;

  public static final int exo_styled_controls_rewind = 0x7f0804c6;

  public static final int exo_styled_controls_settings = 0x7f0804c7;

  public static final int exo_styled_controls_shuffle_off = 0x7f0804c8;

  public static final int exo_styled_controls_shuffle_on = 0x7f0804c9;

  public static final int exo_styled_controls_simple_fastforward = 0x7f0804ca;

  public static final int exo_styled_controls_simple_rewind = 0x7f0804cb;

  public static final int exo_styled_controls_speed = 0x7f0804cc;

  public static final int exo_styled_controls_subtitle_off = 0x7f0804cd;

  public static final int exo_styled_controls_subtitle_on = 0x7f0804ce;

  public static final int exo_styled_controls_vr = 0x7f0804cf;

  public static final int experience_will_done_icon = 0x7f0804ec;

  public static final int face_swap_checkbox_button = 0x7f0804ed;

  public static final int face_swap_pop_window = 0x7f0804f1;

  public static final int feedback_checkbox_button = 0x7f0804fa;

  public static final int flash_image_guide = 0x7f0804fd;

  public static final int flat_btn_bg_pressed = 0x7f0804fe;

  public static final int flat_btn_bg_pressed_black = 0x7f0804ff;

  public static final int flat_btn_bg_pressed_yellow = 0x7f080500;

  public static final int flat_btn_bg_rect_pressed = 0x7f080501;

  public static final int flat_btn_ripple_background = 0x7f080502;

  /**
   * A name that starts with a digit after the prefix sorts before one that starts with a letter.
   * fotor_902c7df9_stroke_23 is 0x7f08050b, and fotor_a comes after it at 0x7f08050c.
   */
  public static final int fotor_902c7df9_stroke_23 = 0x7f08050b;

  public static final int fotor_a = 0x7f08050c;

  public static final int fotor_action_dialog_bg = 0x7f08050d;

  public static final int fotor_action_dialog_bg_light = 0x7f08050e;

  public static final int fotor_action_dialog_button_bg = 0x7f08050f;

  public static final int fotor_actionbar_back = 0x7f080510;

  public static final int fotor_actionbar_back_light = 0x7f080511;

  public static final int fotor_actionbar_home = 0x7f080512;

  public static final int fotor_ad_btn_play_background = 0x7f080513;

  public static final int fotor_ad_btn_sound_off_background = 0x7f080514;

  public static final int fotor_ad_btn_sound_off_default = 0x7f080515;

  public static final int fotor_ad_btn_sound_off_pressed = 0x7f080516;

  public static final int fotor_ad_btn_sound_on_background = 0x7f080517;

  public static final int fotor_ad_btn_sound_on_default = 0x7f080518;

  public static final int fotor_ad_btn_sound_on_pressed = 0x7f080519;

  public static final int fotor_ad_dialog_refresh_btn_bg = 0x7f08051a;

  public static final int fotor_ad_dialog_refresh_btn_icon = 0x7f08051b;

  public static final int fotor_ad_dialog_refresh_btn_icon_default = 0x7f08051c;

  public static final int fotor_ad_dialog_refresh_btn_icon_pressed = 0x7f08051d;

  public static final int fotor_ad_edit_add_banners_goart = 0x7f08051e;

  public static final int fotor_ad_edit_add_icons_goart = 0x7f08051f;

  public static final int fotor_ad_icon_background = 0x7f080520;

  public static final int fotor_ad_icon_placement = 0x7f080521;

  public static final int fotor_ad_icon_placement_drawable = 0x7f080522;

  public static final int fotor_ad_indicator_back = 0x7f080523;

  public static final int fotor_ai_img_customize_dialog_bg = 0x7f08054b;

  public static final int fotor_apply_default = 0x7f08054c;

  public static final int fotor_appwall_banner_btn_background = 0x7f08054d;

  public static final int fotor_appwall_banner_default = 0x7f08054e;

  public static final int fotor_appwall_rating_star = 0x7f08054f;

  public static final int fotor_beauty_guide_button_bg = 0x7f080560;

  public static final int fotor_bg_remove_ratio_16_9 = 0x7f080562;

  public static final int fotor_bg_remove_ratio_1_1 = 0x7f080563;

  public static final int fotor_bg_remove_ratio_1_2 = 0x7f080564;

  public static final int fotor_bg_remove_ratio_2_1 = 0x7f080565;

  public static final int fotor_bg_remove_ratio_2_3 = 0x7f080566;

  public static final int fotor_bg_remove_ratio_3_2 = 0x7f080567;

  public static final int fotor_bg_remove_ratio_3_4 = 0x7f080568;

  public static final int fotor_bg_remove_ratio_4_3 = 0x7f080569;

  public static final int fotor_bg_remove_ratio_4_5 = 0x7f08056a;

  public static final int fotor_bg_remove_ratio_5_4 = 0x7f08056b;

  public static final int fotor_bg_remove_ratio_5_7 = 0x7f08056c;

  public static final int fotor_bg_remove_ratio_7_5 = 0x7f08056d;

  public static final int fotor_bg_remove_ratio_9_16 = 0x7f08056e;

  /**
   * Each ratio name is followed by its _selected form at the next value. For example, item_16_9 is
   * 0x7f08056f and item_16_9_selected is 0x7f080570. A lookup that swaps between the two states
   * should still name both fields, since the +1 gap is only a result of the sort order.
   */
  public static final int fotor_bg_remove_ratio_item_16_9 = 0x7f08056f;

  public static final int fotor_bg_remove_ratio_item_16_9_selected = 0x7f080570;

  public static final int fotor_bg_remove_ratio_item_1_1 = 0x7f080571;

  public static final int fotor_bg_remove_ratio_item_1_1_selected = 0x7f080572;

  /**
   * Ratios sort by character, not by number. 16_9 comes before 1_1 because '6' sorts below '_'. So
   * the item fields run 16_9, 1_1, 1_2, 2_1 and so on, not in order of the ratio's size.
   */
  public static final int fotor_bg_remove_ratio_item_1_2 = 0x7f080573;

  public static final int fotor_bg_remove_ratio_item_1_2_selected = 0x7f080574;

  public static final int fotor_bg_remove_ratio_item_2_1 = 0x7f080575;

  public static final int fotor_bg_remove_ratio_item_2_1_selected = 0x7f080576;

  public static final int fotor_bg_remove_ratio_item_2_3 = 0x7f080577;

  public static final int fotor_bg_remove_ratio_item_2_3_selected = 0x7f080578;

  public static final int fotor_bg_remove_ratio_item_3_2 = 0x7f080579;

  public static final int fotor_bg_remove_ratio_item_3_2_selected = 0x7f08057a;

  public static final int fotor_bg_remove_ratio_item_3_4 = 0x7f08057b;

  public static final int fotor_bg_remove_ratio_item_3_4_selected = 0x7f08057c;

  public static final int fotor_bg_remove_ratio_item_4_3 = 0x7f08057d;

  public static final int fotor_bg_remove_ratio_item_4_3_selected = 0x7f08057e;

  public static final int fotor_bg_remove_ratio_item_4_5 = 0x7f08057f;

  public static final int fotor_bg_remove_ratio_item_4_5_selected = 0x7f080580;

  public static final int fotor_bg_remove_ratio_item_5_4 = 0x7f080581;

  public static final int fotor_bg_remove_ratio_item_5_4_selected = 0x7f080582;

  public static final int fotor_bg_remove_ratio_item_5_7 = 0x7f080583;

  public static final int fotor_bg_remove_ratio_item_5_7_selected = 0x7f080584;

  public static final int fotor_bg_remove_ratio_item_7_5 = 0x7f080585;

  public static final int fotor_bg_remove_ratio_item_7_5_selected = 0x7f080586;

  public static final int fotor_bg_remove_ratio_item_9_16 = 0x7f080587;

  public static final int fotor_bg_remove_ratio_item_9_16_selected = 0x7f080588;

  public static final int fotor_bg_remove_ratio_item_origin = 0x7f080589;

  public static final int fotor_bg_remove_ratio_item_origin_selected = 0x7f08058a;

  /**
   * fotor_bg_remove_ratio_original sorts after every _item_ name because 'o' follows 'i'. So it
   * gets 0x7f08058b, after item_origin_selected at 0x7f08058a.
   */
  public static final int fotor_bg_remove_ratio_original = 0x7f08058b;

  public static final int fotor_black_veil_20_opacity_background = 0x7f08058c;

  public static final int fotor_black_veil_20_opacity_flip_v_bg = 0x7f08058d;

  public static final int fotor_black_veil_40_opacity_background = 0x7f08058e;

  public static final int fotor_black_veil_40_opacity_flip_v_bg = 0x7f08058f;

  public static final int fotor_blue_stroke_23 = 0x7f080590;

  public static final int fotor_borders_more_default = 0x7f080591;

  public static final int fotor_borders_more_pressed = 0x7f080592;

  public static final int fotor_btn_radio_checked = 0x7f080593;

  public static final int fotor_btn_radio_normal = 0x7f080594;

  public static final int fotor_btn_radio_selector = 0x7f080595;

  public static final int fotor_cancel_dialog_button = 0x7f080596;

  public static final int fotor_card_share_link_icon = 0x7f080597;

  public static final int fotor_circle_corner_edittext_back = 0x7f080598;

  public static final int fotor_collage_background_pack_christmas2014 = 0x7f08059b;

  /**
   * Unlike the bg_remove items above, this set has no _selected partners, so its thirteen values
   * run one after another from 0x7f0805d6 to 0x7f0805e2.
   */
  public static final int fotor_collage_ratio_item_16_9 = 0x7f0805d6;

  public static final int fotor_collage_ratio_item_1_1 = 0x7f0805d7;

  public static final int fotor_collage_ratio_item_1_2 = 0x7f0805d8;

  public static final int fotor_collage_ratio_item_2_1 = 0x7f0805d9;

  public static final int fotor_collage_ratio_item_2_3 = 0x7f0805da;

  public static final int fotor_collage_ratio_item_3_2 = 0x7f0805db;

  public static final int fotor_collage_ratio_item_3_4 = 0x7f0805dc;

  public static final int fotor_collage_ratio_item_4_3 = 0x7f0805dd;

  public static final int fotor_collage_ratio_item_4_5 = 0x7f0805de;

  public static final int fotor_collage_ratio_item_5_4 = 0x7f0805df;

  public static final int fotor_collage_ratio_item_5_7 = 0x7f0805e0;

  public static final int fotor_collage_ratio_item_7_5 = 0x7f0805e1;

  public static final int fotor_collage_ratio_item_9_16 = 0x7f0805e2;

  public static final int fotor_collage_template_classic_pack_crazyangles = 0x7f0805e9;

  public static final int fotor_collage_template_classic_pack_kaleidoscope = 0x7f0805ea;

  public static final int fotor_collage_template_magazine_pack_christmasspirit = 0x7f0805eb;

  public static final int fotor_collage_template_magazine_pack_funtimes = 0x7f0805ec;

  public static final int fotor_collage_template_magazine_pack_photoshowcase = 0x7f0805ed;

  public static final int fotor_commen_share_bg_img = 0x7f0805fa;

  public static final int fotor_commen_share_copy = 0x7f0805fb;

  public static final int fotor_commom_help_dialog_bg = 0x7f0805fc;

  public static final int fotor_common_checkbox_button = 0x7f0805fd;

  public static final int fotor_common_checkbox_button_v2 = 0x7f0805ff;

  public static final int fotor_common_checkbox_checked_bg = 0x7f080600;

  public static final int fotor_common_checkbox_checked_bg_v2 = 0x7f080601;

  public static final int fotor_common_checkbox_unchecked_bg = 0x7f080602;

  public static final int fotor_common_checkbox_unchecked_bg_v2 = 0x7f080603;

  public static final int fotor_dashboard_gradient_mask = 0x7f080616;

  public static final int fotor_edit_basis_default = 0x7f08061f;

  public static final int fotor_editor_fx_effect_strength = 0x7f08063b;

  public static final int fotor_editor_res_cover_loading = 0x7f08063c;

  public static final int fotor_editor_rgb_blend_bg = 0x7f08063d;

  public static final int fotor_effect_item_selector_background = 0x7f080645;

  public static final int fotor_exception_icons_network = 0x7f08064d;

  public static final int fotor_exception_icons_network_dark = 0x7f08064e;

  public static final int fotor_external_btn_download_indicator = 0x7f08064f;

  public static final int fotor_external_btn_new_feature_indicator = 0x7f080650;

  public static final int fotor_external_btn_new_indicator = 0x7f080651;

  public static final int fotor_external_btn_recommend_indicator = 0x7f080652;

  public static final int fotor_external_recommend_pkg_default_bg = 0x7f080653;

  public static final int fotor_feature_ai_background = 0x7f080656;

  public static final int fotor_feature_ai_extender = 0x7f080658;

  public static final int fotor_feature_ai_replace = 0x7f08065a;

  public static final int fotor_feature_beauty_muscle_ai = 0x7f080667;

  public static final int fotor_feature_item_beta = 0x7f08067e;

  /**
   * The field below has no initializer. Its value is set in the static block at the end of the
   * class.
   */
  public static final int fotor_feature_item_hot = 0x7f08067f;

  /**
   * This blank final is not a constant variable, so it cannot be used as a switch case label or an
   * annotation value. Each read loads it at run time, and the first read starts class
   * initialization. Its value, 0x7f080680, lies between item_hot at 0x7f08067f and
   * photo_enhancer_ai at 0x7f080685, which keeps the ascending order.
   */
  public static final int fotor_feature_item_new;

  public static final int fotor_feature_photo_enhancer_ai = 0x7f080685;

  public static final int fotor_full_screen_ad_close = 0x7f080698;

  /**
   * The numeric suffixes sort as text, so _1 (0x7f0806ad) is followed by _10 and _11 before _3
   * (0x7f0806b0), and the lettered suffixes such as _aigc come after the digits. Code that walks
   * these by number must map each number to its field, not add to the value of _1.
   */
  public static final int fotor_guide_c_feature_1 = 0x7f0806ad;

  public static final int fotor_guide_c_feature_10 = 0x7f0806ae;

  public static final int fotor_guide_c_feature_11 = 0x7f0806af;

  public static final int fotor_guide_c_feature_3 = 0x7f0806b0;

  public static final int fotor_guide_c_feature_4 = 0x7f0806b1;

  public static final int fotor_guide_c_feature_5 = 0x7f0806b2;

  public static final int fotor_guide_c_feature_6 = 0x7f0806b3;

  public static final int fotor_guide_c_feature_7 = 0x7f0806b4;

  public static final int fotor_guide_c_feature_8 = 0x7f0806b5;

  public static final int fotor_guide_c_feature_9 = 0x7f0806b6;

  public static final int fotor_guide_c_feature_aigc = 0x7f0806b7;

  public static final int fotor_guide_c_feature_colorize = 0x7f0806b8;

  public static final int fotor_guide_c_feature_could = 0x7f0806b9;

  public static final int fotor_guide_c_feature_credits = 0x7f0806ba;

  public static final int fotor_guide_c_feature_hd = 0x7f0806bb;

  public static final int fotor_guide_c_feature_remove = 0x7f0806bc;

  public static final int fotor_guide_next_btn_bg = 0x7f0806bd;

  public static final int fotor_guide_skip_btn_bg = 0x7f0806be;

  public static final int fotor_ic_close_white = 0x7f0806bf;

  public static final int fotor_image_picker_camera_item_color = 0x7f0806c3;

  public static final int fotor_image_pickeralbum_camera_icons = 0x7f0806d3;

  public static final int fotor_imagepicker_album_arrow_selector = 0x7f0806d4;

  public static final int fotor_imagepicker_album_button_default = 0x7f0806d5;

  public static final int fotor_imagepicker_album_button_pressed = 0x7f0806d6;

  public static final int fotor_imagepicker_collage_index_bg = 0x7f0806d7;

  public static final int fotor_imagepicker_collection_group_bg = 0x7f0806d8;

  public static final int fotor_imagepicker_dropbox_icon = 0x7f0806d9;

  public static final int fotor_imagepicker_facebook_icon = 0x7f0806da;

  public static final int fotor_imagepicker_index_bg = 0x7f0806db;

  public static final int fotor_imagepicker_instagram_icon = 0x7f0806dc;

  public static final int fotor_imagepicker_item_frame = 0x7f0806dd;

  public static final int fotor_imagepicker_load_error = 0x7f0806de;

  public static final int fotor_imagepicker_no_photos = 0x7f0806df;

  public static final int fotor_imagepicker_picture_item_normal = 0x7f0806e0;

  public static final int fotor_imagepicker_picture_item_pressed = 0x7f0806e1;

  public static final int fotor_imagepicker_picture_item_selector = 0x7f0806e2;

  public static final int fotor_imagepicker_retry_btn = 0x7f0806e3;

  public static final int fotor_load_more_manual = 0x7f0806e4;

  public static final int fotor_lps_icon_back = 0x7f0806e7;

  public static final int fotor_lps_icon_delete = 0x7f0806e8;

  public static final int fotor_lps_icon_flip_h = 0x7f0806e9;

  public static final int fotor_lps_icon_flip_v = 0x7f0806ea;

  public static final int fotor_lps_icon_replace = 0x7f0806eb;

  public static final int fotor_main_loading_background = 0x7f0806ec;

  public static final int fotor_main_save_default = 0x7f0806f1;

  public static final int fotor_main_share_messenger = 0x7f0806f2;

  public static final int fotor_main_share_messenger_default = 0x7f0806f3;

  public static final int fotor_main_share_messenger_pressed = 0x7f0806f4;

  public static final int fotor_mosaic_guide_bg = 0x7f080705;

  public static final int fotor_native_ad_dialog_panel_background = 0x7f080710;

  public static final int fotor_new_button_bg_25 = 0x7f080711;

  public static final int fotor_new_indicator_drawable = 0x7f080712;

  public static final int fotor_new_indicator_transparent = 0x7f080713;

  public static final int fotor_nophoto_icon = 0x7f080714;

  public static final int fotor_nophoto_icon_dark = 0x7f080715;

  public static final int fotor_placeholder_icon = 0x7f080719;

  public static final int fotor_placeholder_icon_5dp = 0x7f08071a;

  public static final int fotor_pro_icon = 0x7f08071b;

  public static final int fotor_progress_common_hor_bar = 0x7f08071c;

  public static final int fotor_progress_video_hor_bar = 0x7f08071d;

  public static final int fotor_progress_video_hor_bar_list = 0x7f08071e;

  public static final int fotor_psts_tab_background = 0x7f080724;

  public static final int fotor_public_btn_play_default = 0x7f080725;

  public static final int fotor_public_btn_play_pressed = 0x7f080726;

  public static final int fotor_public_slider_layer_list = 0x7f080727;

  public static final int fotor_public_slider_value_background = 0x7f080728;

  public static final int fotor_pxbee_icon = 0x7f08072b;

  public static final int fotor_recipe_close_save = 0x7f08072c;

  public static final int fotor_resource_button_default_icon_1 = 0x7f08072f;

  public static final int fotor_ripple = 0x7f080730;

  public static final int fotor_ripple_light = 0x7f080731;

  public static final int fotor_save_button_border = 0x7f080737;

  public static final int fotor_share = 0x7f080754;

  public static final int fotor_share_fotor_card_failure = 0x7f080755;

  public static final int fotor_share_upload_pic_success_icon = 0x7f080756;

  public static final int fotor_share_user_info_avator_default = 0x7f080757;

  public static final int fotor_slider_blue = 0x7f080758;

  public static final int fotor_slider_blue_layer_list = 0x7f080759;

  public static final int fotor_slider_green = 0x7f08075a;

  public static final int fotor_slider_green_layer_list = 0x7f08075b;

  public static final int fotor_slider_public_bg = 0x7f08075c;

  public static final int fotor_slider_public_bg_gray = 0x7f08075d;

  public static final int fotor_slider_public_process = 0x7f08075e;

  public static final int fotor_slider_red = 0x7f08075f;

  public static final int fotor_slider_red_layer_list = 0x7f080760;

  public static final int fotor_splash_ad_skip_btn_default = 0x7f080761;

  public static final int fotor_splash_ad_skip_btn_pressed = 0x7f080762;

  public static final int fotor_splash_skip_btn_background = 0x7f080763;

  public static final int fotor_store_default = 0x7f080776;

  public static final int fotor_sub_store = 0x7f080785;

  public static final int fotor_sub_store_default = 0x7f080786;

  public static final int fotor_sub_store_pressed = 0x7f080787;

  public static final int fotor_subscribe_success_done_button = 0x7f080788;

  public static final int fotor_tabstrip_background_tab = 0x7f080789;

  public static final int fotor_title_back_btn_icon = 0x7f0807d9;

  public static final int fotor_title_back_btn_icon_default = 0x7f0807da;

  public static final int fotor_title_back_btn_icon_pressed = 0x7f0807db;

  public static final int fotor_tools_action_dialog_bg = 0x7f0807dc;

  public static final int fotor_transparent = 0x7f0807dd;

  public static final int fotor_ver_layout_divider = 0x7f0807df;

  public static final int fotor_vpi__tab_indicator = 0x7f0807e0;

  public static final int fotor_vpi__tab_selected_focused_holo = 0x7f0807e1;

  public static final int fotor_vpi__tab_selected_holo = 0x7f0807e2;

  public static final int fotor_vpi__tab_selected_pressed_holo = 0x7f0807e3;

  public static final int fotor_vpi__tab_unselected_focused_holo = 0x7f0807e4;

  public static final int fotor_vpi__tab_unselected_holo = 0x7f0807e5;

  public static final int fotor_vpi__tab_unselected_pressed_holo = 0x7f0807e6;

  public static final int gender_checkbox_button = 0x7f0807e7;

  public static final int goart_editor_icon = 0x7f0807e9;

  public static final int goart_limited_share_image = 0x7f0807ea;

  public static final int googleg_disabled_color_18 = 0x7f0807f3;

  public static final int googleg_standard_color_18 = 0x7f0807f4;

  public static final int home_ad = 0x7f080808;

  public static final int home_banner_adjust = 0x7f08080a;

  public static final int home_banner_aibaby = 0x7f08080b;

  public static final int home_banner_aireplace = 0x7f08080c;

  public static final int home_banner_beauty = 0x7f08080d;

  public static final int home_banner_design = 0x7f08080f;

  public static final int home_banner_discover = 0x7f080810;

  /**
   * The double underscore sorts before any letter, so ic__network_error_default (0x7f08084f) comes
   * ahead of ic_ad_ins (0x7f080851).
   */
  public static final int ic__network_error_default = 0x7f08084f;

  public static final int ic__network_error_default_light = 0x7f080850;

  public static final int ic_ad_ins = 0x7f080851;

  public static final int ic_add_generator_num = 0x7f080856;

  public static final int ic_add_generator_num_disable = 0x7f080857;

  public static final int ic_add_photo = 0x7f080858;

  public static final int ic_add_white_24dp = 0x7f080859;

  public static final int ic_ai_beauty_fail = 0x7f08085e;

  public static final int ic_ai_details_information = 0x7f080865;

  public static final int ic_ai_gallery_selected = 0x7f080870;

  public static final int ic_ai_image_to_video = 0x7f080879;

  public static final int ic_ai_post_video_light = 0x7f08087e;

  public static final int ic_ai_prompt_copy_n_light = 0x7f080880;

  public static final int ic_ai_segment_normal = 0x7f080881;

  public static final int ic_ai_segment_selected = 0x7f080882;

  public static final int ic_aigc_contest_bottom_mask_light = 0x7f080894;

  public static final int ic_aigc_contest_details_comment_n_light = 0x7f08089b;

  public static final int ic_aigc_contest_details_flow_like_n_light = 0x7f0808a0;

  public static final int ic_aigc_contest_details_flow_like_s_light = 0x7f0808a2;

  public static final int ic_aigc_contest_details_flow_more_n_light = 0x7f0808a4;

  public static final int ic_aigc_contest_details_lock_bg_light = 0x7f0808a7;

  public static final int ic_aigc_contest_details_lock_light = 0x7f0808a8;

  public static final int ic_aigc_contest_details_promt_next_light = 0x7f0808ae;

  public static final int ic_aigc_contest_details_share_n_light = 0x7f0808b6;

  public static final int ic_aigc_contest_submit_information_close_light = 0x7f0808bb;

  public static final int ic_aigc_contest_submit_information_light = 0x7f0808bc;

  public static final int ic_aigc_contest_top_bg_mask_light = 0x7f0808c2;

  public static final int ic_aigc_contest_waterfalls_avatar_default = 0x7f0808c3;

  public static final int ic_aigc_contest_waterfalls_avatar_default_light = 0x7f0808c4;

  public static final int ic_aigc_preview__play = 0x7f0808d1;

  public static final int ic_album_next = 0x7f0808d6;

  public static final int ic_album_remind = 0x7f0808d7;

  public static final int ic_arrow_back_black_24 = 0x7f0808dc;

  public static final int ic_avarta_check_placeholder = 0x7f0808df;

  public static final int ic_avatars_adult_radiobox_light = 0x7f0808e0;

  public static final int ic_avatars_adult_radiobox_n = 0x7f0808e1;

  public static final int ic_avatars_adult_radiobox_s = 0x7f0808e2;

  public static final int ic_avatars_album_select = 0x7f0808e4;

  public static final int ic_avatars_album_select_dis = 0x7f0808e5;

  public static final int ic_avatars_gender_female = 0x7f0808ee;

  public static final int ic_avatars_gender_kids = 0x7f0808ef;

  public static final int ic_avatars_gender_male = 0x7f0808f0;

  public static final int ic_avatars_gender_other = 0x7f0808f2;

  public static final int ic_avatars_gender_radiobox_n = 0x7f0808f3;

  public static final int ic_avatars_gender_radiobox_s = 0x7f0808f4;

  public static final int ic_baseline_arrow_back_24 = 0x7f080903;

  public static final int ic_batch_result_multi = 0x7f08090a;

  public static final int ic_beauty_coiffure = 0x7f08090d;

  public static final int ic_beauty_eyes = 0x7f08090e;

  /**
   * Each level has a _n and _s pair at adjacent values. high_n is 0x7f08090f and high_s is
   * 0x7f080910, and the levels themselves run high, low, medium, original in character order. That
   * is not the order of their intensity.
   */
  public static final int ic_beauty_eyes_high_n = 0x7f08090f;

  public static final int ic_beauty_eyes_high_s = 0x7f080910;

  public static final int ic_beauty_eyes_low_n = 0x7f080911;

  public static final int ic_beauty_eyes_low_s = 0x7f080912;

  public static final int ic_beauty_eyes_medium_n = 0x7f080913;

  public static final int ic_beauty_eyes_medium_s = 0x7f080914;

  public static final int ic_beauty_eyes_original_n = 0x7f080915;

  public static final int ic_beauty_eyes_original_s = 0x7f080916;

  public static final int ic_beauty_smile = 0x7f080917;

  public static final int ic_beauty_smile_high_n = 0x7f080918;

  public static final int ic_beauty_smile_high_s = 0x7f080919;

  public static final int ic_beauty_smile_low_n = 0x7f08091a;

  public static final int ic_beauty_smile_low_s = 0x7f08091b;

  public static final int ic_beauty_smile_medium_n = 0x7f08091c;

  public static final int ic_beauty_smile_medium_s = 0x7f08091d;

  public static final int ic_beauty_smile_original_n = 0x7f08091e;

  public static final int ic_beauty_smile_original_s = 0x7f08091f;

  public static final int ic_changer_object_checkbox_n = 0x7f080935;

  public static final int ic_changer_object_checkbox_s = 0x7f080936;

  public static final int ic_clear_black_24 = 0x7f080940;

  public static final int ic_clock_black_24dp = 0x7f080942;

  public static final int ic_cloud_queue_white_18dp = 0x7f080944;

  public static final int ic_community_tag_challenge_champion = 0x7f08094a;

  public static final int ic_community_tag_challenge_champion_light = 0x7f08094b;

  public static final int ic_community_tag_challenge_champion_light_list = 0x7f08094c;

  public static final int ic_community_tag_challenge_champion_unselect_light = 0x7f08094d;

  public static final int ic_create_accelerate = 0x7f080951;

  public static final int ic_create_gallery_generating_bg = 0x7f080969;

  public static final int ic_create_gallery_placeholder_light = 0x7f08096c;

  public static final int ic_create_more_n = 0x7f080971;

  public static final int ic_create_more_s = 0x7f080972;

  public static final int ic_create_page_credit = 0x7f080976;

  public static final int ic_custom_face_swap_template_tips = 0x7f080989;

  public static final int ic_details_earn_fc_bubble = 0x7f080990;

  public static final int ic_discover_aiedit_ai_bg = 0x7f08099a;

  public static final int ic_discover_aiedit_art_effects = 0x7f08099b;

  public static final int ic_discover_aiedit_bg_blur = 0x7f08099c;

  public static final int ic_discover_aiedit_bg_remover = 0x7f08099d;

  public static final int ic_discover_aiedit_colorize = 0x7f08099e;

  public static final int ic_discover_aiedit_enhance = 0x7f08099f;

  public static final int ic_discover_aiedit_enhance_upscale = 0x7f0809a0;

  public static final int ic_discover_aiedit_expand = 0x7f0809a1;

  public static final int ic_discover_aiedit_face_unblur = 0x7f0809a2;

  public static final int ic_discover_aiedit_hairstyle = 0x7f0809a3;

  public static final int ic_discover_aiedit_magic_earser = 0x7f0809a4;

  public static final int ic_discover_aiedit_makeup = 0x7f0809a5;

  public static final int ic_discover_aiedit_new_version = 0x7f0809a6;

  public static final int ic_discover_aiedit_old_photo_restorer = 0x7f0809a7;

  public static final int ic_discover_aiedit_open_eyes = 0x7f0809a8;

  public static final int ic_discover_aiedit_replacer = 0x7f0809a9;

  public static final int ic_discover_aiedit_retouch = 0x7f0809aa;

  public static final int ic_discover_aiedit_smile = 0x7f0809ab;

  public static final int ic_discover_aiedit_upscaler = 0x7f0809ac;

  public static final int ic_discover_search_light = 0x7f0809b5;

  public static final int ic_discover_search_press_light = 0x7f0809b7;

  public static final int ic_discover_tutorial_watch = 0x7f0809b9;

  public static final int ic_edit_magic_scene = 0x7f0809bd;

  public static final int ic_edit_navigation_feedback_n = 0x7f0809be;

  public static final int ic_editor_save_inspiration = 0x7f0809c8;

  public static final int ic_editor_save_post = 0x7f0809c9;

  public static final int ic_editor_save_recipe = 0x7f0809ca;

  public static final int ic_eidt_bg_blur = 0x7f0809cd;

  public static final int ic_eidt_resize = 0x7f0809d7;

  /**
   * The _dis, _n and _pre forms run in character order, so the values are 0x7f0809dd, 0x7f0809de
   * and 0x7f0809df. The same pattern repeats for each platform in the ic_invite_share_ set further
   * down.
   */
  public static final int ic_eidt_second_reset_dis = 0x7f0809dd;

  public static final int ic_eidt_second_reset_n = 0x7f0809de;

  public static final int ic_eidt_second_reset_pre = 0x7f0809df;

  public static final int ic_error = 0x7f0809e5;

  public static final int ic_error_outline_white_24dp = 0x7f0809e6;

  public static final int ic_error_outline_white_48dp = 0x7f0809e7;

  public static final int ic_extender_custom_n = 0x7f0809ea;

  public static final int ic_face_sawp_radio_d = 0x7f0809f3;

  public static final int ic_face_sawp_radio_s = 0x7f0809f4;

  public static final int ic_face_swap_album_n = 0x7f0809f6;

  public static final int ic_feature_name_pro = 0x7f080a01;

  public static final int ic_feedback_radio_n = 0x7f080a05;

  public static final int ic_feedback_radio_s = 0x7f080a06;

  public static final int ic_floating_post_inner = 0x7f080a08;

  /**
   * The field two lines below is the second blank final. Its value is filled in by the static
   * block, between the values of the neighbours on either side.
   */
  public static final int ic_focus_aifocus_n = 0x7f080a0b;

  /**
   * This field can't be a switch case label or an annotation value, for the same reason as
   * fotor_feature_item_new. Its assigned value, 0x7f080a0d, fits between ic_focus_aifocus_n at
   * 0x7f080a0b and ic_fotor_pro_8dp at 0x7f080a0e.
   */
  public static final int ic_fotor_pro_16dp;

  public static final int ic_fotor_pro_8dp = 0x7f080a0e;

  public static final int ic_gallery_btn_poat_n_rs = 0x7f080a1c;

  public static final int ic_gallery_btn_poat_n_rs1 = 0x7f080a1d;

  public static final int ic_gallery_unselected = 0x7f080a4e;

  public static final int ic_home_pop_close = 0x7f080a74;

  public static final int ic_image_share_copy = 0x7f080a81;

  public static final int ic_invite_pop_collage = 0x7f080a8a;

  public static final int ic_invite_pop_illustration = 0x7f080a8b;

  public static final int ic_invite_pop_save_illustration = 0x7f080a8c;

  public static final int ic_invite_share_facebook_dis = 0x7f080a8e;

  public static final int ic_invite_share_facebook_n = 0x7f080a8f;

  public static final int ic_invite_share_facebook_pre = 0x7f080a90;

  public static final int ic_invite_share_line_dis = 0x7f080a91;

  public static final int ic_invite_share_line_n = 0x7f080a92;

  public static final int ic_invite_share_line_pre = 0x7f080a93;

  public static final int ic_invite_share_tweeter_dis = 0x7f080a94;

  public static final int ic_invite_share_tweeter_n = 0x7f080a95;

  public static final int ic_invite_share_tweeter_pre = 0x7f080a96;

  public static final int ic_keyboard_black_24dp = 0x7f080a97;

  public static final int ic_launcher_foreground = 0x7f080a9a;

  public static final int ic_limit_pop_plus = 0x7f080a9d;

  public static final int ic_limit_pop_pro = 0x7f080a9e;

  public static final int ic_limit_pop_share_image = 0x7f080a9f;

  public static final int ic_logged_out_user_avatar = 0x7f080aa0;

  public static final int ic_m3_chip_check = 0x7f080aa5;

  public static final int ic_m3_chip_checked_circle = 0x7f080aa6;

  public static final int ic_m3_chip_close = 0x7f080aa7;

  public static final int ic_magic_help_n = 0x7f080aa8;

  public static final int ic_magic_help_s = 0x7f080aa9;

  public static final int ic_more_subscription_next = 0x7f080ab6;

  public static final int ic_mtrl_checked_circle = 0x7f080ab7;

  public static final int ic_mtrl_chip_checked_black = 0x7f080ab8;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080ab9;

  public static final int ic_mtrl_chip_close_circle = 0x7f080aba;

  public static final int ic_new_help_icon = 0x7f080ac1;

  public static final int ic_notifications_friends = 0x7f080ac9;

  public static final int ic_notifications_friends_light = 0x7f080aca;

  public static final int ic_notifications_friends_person = 0x7f080acb;

  public static final int ic_overlay_effects_n = 0x7f080acd;

  public static final int ic_overlay_effects_pre = 0x7f080ace;

  public static final int ic_pop_close = 0x7f080ad1;

  public static final int ic_post_ai_challenge_light = 0x7f080ad4;

  public static final int ic_post_aiedit_ai_bg = 0x7f080ad5;

  public static final int ic_post_aiedit_art_effects = 0x7f080ad6;

  public static final int ic_post_aiedit_bg_blur = 0x7f080ad7;

  public static final int ic_post_aiedit_bg_remover = 0x7f080ad8;

  public static final int ic_post_aiedit_colorize = 0x7f080ad9;

  public static final int ic_post_aiedit_edit_dis = 0x7f080ada;

  public static final int ic_post_aiedit_edt = 0x7f080adb;

  public static final int ic_post_aiedit_enhance = 0x7f080adc;

  public static final int ic_post_aiedit_enhance_upscale = 0x7f080add;

  public static final int ic_post_aiedit_expand = 0x7f080ade;

  public static final int ic_post_aiedit_face_unblur = 0x7f080adf;

  public static final int ic_post_aiedit_hairstyle = 0x7f080ae0;

  public static final int ic_post_aiedit_magic_earser = 0x7f080ae1;

  public static final int ic_post_aiedit_makeup = 0x7f080ae2;

  public static final int ic_post_aiedit_new_version = 0x7f080ae3;

  public static final int ic_post_aiedit_old_photo_restorer = 0x7f080ae4;

  public static final int ic_post_aiedit_open_eyes = 0x7f080ae5;

  public static final int ic_post_aiedit_replacer = 0x7f080ae6;

  public static final int ic_post_aiedit_retouch = 0x7f080ae7;

  public static final int ic_post_aiedit_smile = 0x7f080ae8;

  public static final int ic_post_aiedit_upscaler = 0x7f080ae9;

  public static final int ic_post_challenge_tips_light = 0x7f080aee;

  public static final int ic_post_conditional = 0x7f080af0;

  public static final int ic_post_conditional_light = 0x7f080af1;

  public static final int ic_post_create_ai_cartoonizer = 0x7f080af2;

  public static final int ic_post_create_ai_cartoonizer_light = 0x7f080af3;

  public static final int ic_post_create_ai_cartoonizer_light_dis = 0x7f080af4;

  public static final int ic_post_create_ai_generator = 0x7f080af5;

  public static final int ic_post_create_ai_generator_light = 0x7f080af6;

  public static final int ic_post_create_ai_generator_light_dis = 0x7f080af7;

  public static final int ic_post_create_ai_video_light = 0x7f080af8;

  public static final int ic_post_create_ai_video_light_dis = 0x7f080af9;

  public static final int ic_post_create_face_mimic_light = 0x7f080afb;

  public static final int ic_post_create_face_mimic_light_dis = 0x7f080afc;

  public static final int ic_post_create_face_upload_light = 0x7f080afe;

  public static final int ic_post_create_image_to_video_light_dis = 0x7f080b00;

  public static final int ic_post_create_text_to_video_light_dis = 0x7f080b02;

  public static final int ic_post_display = 0x7f080b03;

  public static final int ic_post_display_light = 0x7f080b04;

  public static final int ic_post_hide = 0x7f080b06;

  public static final int ic_post_hide_light = 0x7f080b07;

  public static final int ic_post_input_tag_n_light = 0x7f080b0a;

  public static final int ic_post_navigationbar_generate = 0x7f080b0c;

  public static final int ic_post_navigationbar_generate_light = 0x7f080b0d;

  public static final int ic_post_popular_light = 0x7f080b10;

  public static final int ic_post_promots_light = 0x7f080b12;

  public static final int ic_post_tag_coll_light = 0x7f080b16;

  public static final int ic_post_tag_expand = 0x7f080b17;

  public static final int ic_post_tag_expand_light = 0x7f080b18;

  public static final int ic_pro_banner_member = 0x7f080b1b;

  public static final int ic_pro_banner_next_blue = 0x7f080b1c;

  public static final int ic_prompt_lock_visible_you_light = 0x7f080b28;

  public static final int ic_radio_n = 0x7f080b2a;

  public static final int ic_radio_s = 0x7f080b2b;

  public static final int ic_resize_proportion_whatsapp = 0x7f080b34;

  public static final int ic_retain_pop_coupon_199 = 0x7f080b35;

  public static final int ic_retain_pop_coupon_30off = 0x7f080b36;

  public static final int ic_retain_pop_coupon_credits = 0x7f080b37;

  public static final int ic_retain_pop_coupon_eight_ch = 0x7f080b38;

  public static final int ic_retain_pop_coupon_eight_en = 0x7f080b39;

  public static final int ic_retain_pop_coupon_six_ch = 0x7f080b3a;

  public static final int ic_retain_pop_coupon_six_en = 0x7f080b3b;

  public static final int ic_retain_pop_top_credits = 0x7f080b3c;

  public static final int ic_retain_pop_top_illustration = 0x7f080b3d;

  public static final int ic_retain_pop_top_illustration_six = 0x7f080b3e;

  public static final int ic_save_reedit = 0x7f080b43;

  public static final int ic_save_share_bubble_arrow = 0x7f080b44;

  public static final int ic_search_ai_generate_light = 0x7f080b46;

  public static final int ic_search_black_24 = 0x7f080b47;

  public static final int ic_searchbar_close_light = 0x7f080b4b;

  public static final int ic_see_all = 0x7f080b4c;

  public static final int ic_see_all_black = 0x7f080b4d;

  public static final int ic_see_all_light = 0x7f080b4e;

  public static final int ic_setting_login_normal = 0x7f080b4f;

  public static final int ic_setting_login_pro = 0x7f080b50;

  public static final int ic_setting_login_pro_super = 0x7f080b51;

  public static final int ic_setting_not_logged_normal = 0x7f080b52;

  public static final int ic_setting_not_logged_pro = 0x7f080b53;

  public static final int ic_setting_not_logged_pro_flag = 0x7f080b54;

  public static final int ic_setting_not_logged_pro_super = 0x7f080b55;

  public static final int ic_settings_credits = 0x7f080b56;

  public static final int ic_share_copy_link = 0x7f080b5c;

  public static final int ic_share_discord = 0x7f080b5d;

  public static final int ic_share_tiktok_disable = 0x7f080b5f;

  public static final int ic_stitching_actor_lines = 0x7f080b91;

  public static final int ic_stitching_chat_record = 0x7f080b92;

  public static final int ic_stitching_horizontal = 0x7f080b93;

  public static final int ic_stitching_vertical = 0x7f080b94;

  public static final int ic_sub_generator_num = 0x7f080b96;

  public static final int ic_sub_generator_num_disable = 0x7f080b97;

  public static final int ic_sub_photo = 0x7f080b98;

  public static final int ic_subscription_basic = 0x7f080b99;

  public static final int ic_subscription_countdown_bg = 0x7f080b9c;

  public static final int ic_subscription_countdown_bottom_bg_199 = 0x7f080b9d;

  public static final int ic_subscription_countdown_bottom_bg_credits = 0x7f080b9e;

  public static final int ic_subscription_countdown_bottom_bg_subscribe = 0x7f080b9f;

  public static final int ic_subscription_countdown_colon = 0x7f080ba0;

  public static final int ic_subscription_countdown_segmentation = 0x7f080ba1;

  public static final int ic_subscription_countdown_semicolon = 0x7f080ba2;

  public static final int ic_subscription_countdown_semicolon1 = 0x7f080ba3;

  public static final int ic_subscription_loading_commodity = 0x7f080ba4;

  public static final int ic_subscription_loading_fonts = 0x7f080ba5;

  public static final int ic_subscription_loading_more = 0x7f080ba6;

  public static final int ic_subscription_loading_nowatermark = 0x7f080ba7;

  public static final int ic_subscription_loading_payment = 0x7f080ba8;

  public static final int ic_subscription_loading_tools = 0x7f080ba9;

  public static final int ic_subscription_loading_top_illustration = 0x7f080baa;

  public static final int ic_subscription_navigation_close = 0x7f080bac;

  public static final int ic_subscription_pro_loading_cloud = 0x7f080bad;

  public static final int ic_subscription_pro_loading_credits = 0x7f080bae;

  public static final int ic_subscription_pro_loading_device = 0x7f080baf;

  public static final int ic_subscription_pro_loading_fonts = 0x7f080bb0;

  public static final int ic_subscription_pro_loading_nowatermark = 0x7f080bb1;

  public static final int ic_subscription_pro_loading_service = 0x7f080bb2;

  public static final int ic_subscription_pro_loading_tools = 0x7f080bb3;

  public static final int ic_subscription_pro_mark_loading = 0x7f080bb6;

  public static final int ic_subscription_pro_plus_loading_credits = 0x7f080bb7;

  public static final int ic_subscription_pro_plus_loading_more = 0x7f080bb8;

  public static final int ic_subscription_pro_plus_loading_pro_privileges = 0x7f080bb9;

  public static final int ic_subscription_pro_plus_loading_services = 0x7f080bba;

  public static final int ic_subscription_pro_plus_loading_stock_photos = 0x7f080bbb;

  public static final int ic_subscription_pro_plus_loading_templates = 0x7f080bbc;

  public static final int ic_subscription_pro_plus_mark = 0x7f080bbd;

  public static final int ic_subscription_pro_plus_retain_more = 0x7f080bbf;

  public static final int ic_subscription_pro_plus_retain_services = 0x7f080bc0;

  public static final int ic_subscription_pro_plus_retain_templates = 0x7f080bc1;

  public static final int ic_subscription_pro_retain_stock_photos = 0x7f080bc2;

  public static final int ic_subscription_redeem_header = 0x7f080bc3;

  public static final int ic_subscription_retain_credits = 0x7f080bc4;

  public static final int ic_subscription_retain_fonts = 0x7f080bc5;

  public static final int ic_subscription_retain_list_mark = 0x7f080bc6;

  public static final int ic_subscription_retain_list_mark_pro_plus = 0x7f080bc7;

  public static final int ic_subscription_retain_tools = 0x7f080bc8;

  public static final int ic_tabbar_ai_tools_light_n = 0x7f080bc9;

  public static final int ic_tabbar_ai_tools_light_s = 0x7f080bca;

  public static final int ic_tabbar_display_light_n = 0x7f080bcf;

  public static final int ic_tabbar_display_light_s = 0x7f080bd0;

  public static final int ic_tabbar_home_light_n = 0x7f080bd1;

  public static final int ic_tabbar_home_light_s = 0x7f080bd2;

  public static final int ic_tabbar_profile_light_n = 0x7f080bd6;

  public static final int ic_tabbar_profile_light_s = 0x7f080bd7;

  public static final int ic_text_details_ratio_light = 0x7f080beb;

  public static final int ic_text_details_style_light = 0x7f080bee;

  public static final int ic_text_home_bottom_vip_card = 0x7f080bf3;

  public static final int ic_text_input_close_n_light = 0x7f080bf6;

  public static final int ic_text_input_close_n_select_light = 0x7f080bf7;

  public static final int ic_text_navigation_credit_add = 0x7f080bf8;

  public static final int ic_text_navigation_credit_add_n = 0x7f080bf9;

  public static final int ic_text_navigation_credit_add_pre = 0x7f080bfa;

  public static final int ic_waths_new_fotor = 0x7f080c3e;

  public static final int ic_wn_close_n = 0x7f080c42;

  public static final int icon_arrow_white_bord = 0x7f080c4c;

  public static final int icon_bind_google = 0x7f080c52;

  public static final int icon_close_dialog = 0x7f080c56;

  public static final int icon_close_dialog_new = 0x7f080c57;

  public static final int icon_dialog_ad_pixbe_close = 0x7f080c6a;

  public static final int icon_effect_update = 0x7f080c72;

  public static final int icon_fotor_collage_normal_footer_image_op_delete = 0x7f080c89;

  public static final int icon_fotor_pro_guide_edit_pro = 0x7f080c94;

  public static final int icon_fotor_pro_olde = 0x7f080c95;

  public static final int icon_fotor_save_button_pro = 0x7f080c98;

  public static final int icon_fotor_subscribe_content_item = 0x7f080c99;

  public static final int icon_free_login_guide_count = 0x7f080c9d;

  public static final int icon_help = 0x7f080cac;

  public static final int icon_home_face_swap = 0x7f080cb2;

  public static final int icon_learn_more = 0x7f080cc1;

  public static final int icon_lps_button_horizontal = 0x7f080cc2;

  public static final int icon_lps_button_vertical = 0x7f080cc3;

  public static final int icon_main_top_button_filter = 0x7f080ccc;

  /**
   * The spelling mian is used as it stands. It sorts after main, so icon_main_top_button_filter
   * (0x7f080ccc) comes before these, which start at 0x7f080cd2.
   */
  public static final int icon_mian_top_button_collage = 0x7f080cd2;

  public static final int icon_mian_top_button_crop = 0x7f080cd3;

  public static final int icon_mian_top_button_desgin = 0x7f080cd4;

  public static final int icon_mian_top_button_edit = 0x7f080cd5;

  public static final int icon_mian_top_button_effect = 0x7f080cd6;

  public static final int icon_mosaic_pack_selected = 0x7f080cd7;

  public static final int icon_nav_x_normal = 0x7f080cd9;

  public static final int icon_nav_x_normal_light = 0x7f080cda;

  public static final int icon_phonto_ai_generate = 0x7f080ce2;

  public static final int icon_portrait_release_status_failed = 0x7f080ce3;

  public static final int icon_portrait_release_status_passed = 0x7f080ce4;

  public static final int icon_portrait_release_status_review = 0x7f080ce5;

  public static final int icon_portrait_release_status_wait_sign = 0x7f080ce6;

  public static final int icon_pro_ad = 0x7f080ce7;

  public static final int icon_pro_small = 0x7f080ceb;

  public static final int icon_save_pro = 0x7f080cf8;

  public static final int icon_search_history_left_light = 0x7f080cfb;

  public static final int icon_search_history_right_light = 0x7f080cfd;

  public static final int icon_share_email = 0x7f080cff;

  public static final int icon_share_message = 0x7f080d00;

  public static final int icon_share_platform_snapchat = 0x7f080d01;

  public static final int icon_share_qzone = 0x7f080d02;

  public static final int icon_subscribe_product_check = 0x7f080d13;

  public static final int icon_subscribe_product_checked = 0x7f080d14;

  public static final int icon_subscribe_product_item = 0x7f080d15;

  public static final int icon_sync_to_server = 0x7f080d17;

  public static final int icon_tips_guide_dot = 0x7f080d1a;

  public static final int icon_trail_head = 0x7f080d1d;

  public static final int icons_socialplatform_discord = 0x7f080d24;

  public static final int icons_socialplatform_discord_disabled = 0x7f080d25;

  public static final int icons_socialplatform_discord_pressed = 0x7f080d26;

  public static final int image_tools_manage_dialog = 0x7f080d31;

  public static final int img = 0x7f080d32;

  public static final int indeterminate_static = 0x7f080d44;

  public static final int indicator_normal = 0x7f080d45;

  public static final int indicator_selected = 0x7f080d46;

  public static final int invite_share_btn_facebook = 0x7f080d49;

  public static final int invite_share_btn_line = 0x7f080d4a;

  public static final int invite_share_btn_twiter = 0x7f080d4b;

  /**
   * Same four-field stem-and-size pattern as butterfly and carb, at 0x7f080d54 to 0x7f080d57. Each
   * field must be named directly.
   */
  public static final int landscape = 0x7f080d54;

  public static final int landscape_mosic_big = 0x7f080d55;

  public static final int landscape_mosic_mid = 0x7f080d56;

  public static final int landscape_mosic_small = 0x7f080d57;

  public static final int left_drawer_account_unlogin = 0x7f080d60;

  public static final int line_dash = 0x7f080d85;

  public static final int line_euquity_dash = 0x7f080d86;

  public static final int loading_c_top_bg_install = 0x7f080d88;

  public static final int loading_c_top_bg_pro = 0x7f080d89;

  public static final int login_guide_close_icon = 0x7f080d8e;

  public static final int m3_avd_hide_password = 0x7f080d96;

  public static final int m3_avd_show_password = 0x7f080d97;

  public static final int m3_bottom_sheet_drag_handle = 0x7f080d98;

  public static final int m3_password_eye = 0x7f080d99;

  public static final int m3_popupmenu_background_overlay = 0x7f080d9a;

  public static final int m3_radiobutton_ripple = 0x7f080d9b;

  public static final int m3_selection_control_ripple = 0x7f080d9c;

  public static final int m3_tabs_background = 0x7f080d9d;

  public static final int m3_tabs_line_indicator = 0x7f080d9e;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080d9f;

  public static final int m3_tabs_transparent_background = 0x7f080da0;

  public static final int main_bg = 0x7f080da2;

  public static final int main_recommend_checkbox_button = 0x7f080dbb;

  public static final int mainn_ad_close_icon = 0x7f080dbe;

  public static final int mask_aigc_bottom_generate = 0x7f080dbf;

  public static final int material_cursor_drawable = 0x7f080dc0;

  public static final int material_ic_calendar_black_24dp = 0x7f080dc1;

  public static final int material_ic_clear_black_24dp = 0x7f080dc2;

  public static final int material_ic_edit_black_24dp = 0x7f080dc3;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080dc4;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080dc5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080dc6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080dc7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080dc8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080dc9;

  public static final int mbridge_banner_close = 0x7f080dca;

  public static final int mbridge_bottom_media_control = 0x7f080dcb;

  public static final int mbridge_cm_alertview_bg = 0x7f080dcc;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080dcd;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080dce;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080dcf;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080dd0;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080dd1;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080dd2;

  public static final int mbridge_cm_backward = 0x7f080dd3;

  public static final int mbridge_cm_backward_disabled = 0x7f080dd4;

  public static final int mbridge_cm_backward_nor = 0x7f080dd5;

  public static final int mbridge_cm_backward_selected = 0x7f080dd6;

  public static final int mbridge_cm_btn_shake = 0x7f080dd7;

  public static final int mbridge_cm_circle_50black = 0x7f080dd8;

  public static final int mbridge_cm_end_animation = 0x7f080dd9;

  public static final int mbridge_cm_exits = 0x7f080dda;

  public static final int mbridge_cm_exits_nor = 0x7f080ddb;

  public static final int mbridge_cm_exits_selected = 0x7f080ddc;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f080ddd;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080dde;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080ddf;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080de0;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080de1;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080de2;

  public static final int mbridge_cm_forward = 0x7f080de3;

  public static final int mbridge_cm_forward_disabled = 0x7f080de4;

  public static final int mbridge_cm_forward_nor = 0x7f080de5;

  public static final int mbridge_cm_forward_selected = 0x7f080de6;

  public static final int mbridge_cm_head = 0x7f080de7;

  public static final int mbridge_cm_highlight = 0x7f080de8;

  public static final int mbridge_cm_progress = 0x7f080de9;

  public static final int mbridge_cm_progress_drawable = 0x7f080dea;

  public static final int mbridge_cm_progress_icon = 0x7f080deb;

  public static final int mbridge_cm_refresh = 0x7f080dec;

  public static final int mbridge_cm_refresh_nor = 0x7f080ded;

  public static final int mbridge_cm_refresh_selected = 0x7f080dee;

  public static final int mbridge_cm_tail = 0x7f080def;

  public static final int mbridge_demo_star_nor = 0x7f080df0;

  public static final int mbridge_demo_star_sel = 0x7f080df1;

  /**
   * dialog and dilaog sort by their third letter, 'a' before 'l'. So the _sel entry (0x7f080df2)
   * comes before the _nor entry (0x7f080df3), even though the stems differ only in spelling.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080df2;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080df3;

  public static final int mbridge_finger_media_control = 0x7f080df4;

  public static final int mbridge_icon_click_circle = 0x7f080df5;

  public static final int mbridge_icon_click_hand = 0x7f080df6;

  public static final int mbridge_icon_play_bg = 0x7f080df7;

  public static final int mbridge_native_advanced_close_icon = 0x7f080df8;

  public static final int mbridge_native_bg_loading_camera = 0x7f080df9;

  public static final int mbridge_nativex_close = 0x7f080dfa;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080dfb;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080dfc;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080dfd;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080dfe;

  public static final int mbridge_nativex_full_land_close = 0x7f080dff;

  public static final int mbridge_nativex_full_protial_close = 0x7f080e00;

  public static final int mbridge_nativex_fullview_background = 0x7f080e01;

  public static final int mbridge_nativex_pause = 0x7f080e02;

  public static final int mbridge_nativex_play = 0x7f080e03;

  public static final int mbridge_nativex_play_bg = 0x7f080e04;

  public static final int mbridge_nativex_play_progress = 0x7f080e05;

  /**
   * sound1 through sound8 take the eight values 0x7f080e06 to 0x7f080e0d in a row, because every
   * suffix here is a single digit. The text order matches the number order only in this case,
   * unlike the multi-digit sets elsewhere.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080e06;

  public static final int mbridge_nativex_sound2 = 0x7f080e07;

  public static final int mbridge_nativex_sound3 = 0x7f080e08;

  public static final int mbridge_nativex_sound4 = 0x7f080e09;

  public static final int mbridge_nativex_sound5 = 0x7f080e0a;

  public static final int mbridge_nativex_sound6 = 0x7f080e0b;

  public static final int mbridge_nativex_sound7 = 0x7f080e0c;

  public static final int mbridge_nativex_sound8 = 0x7f080e0d;

  public static final int mbridge_nativex_sound_animation = 0x7f080e0e;

  public static final int mbridge_nativex_sound_bg = 0x7f080e0f;

  public static final int mbridge_nativex_sound_close = 0x7f080e10;

  public static final int mbridge_nativex_sound_open = 0x7f080e11;

  public static final int mbridge_order_layout_list_bg = 0x7f080e12;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080e13;

  public static final int mbridge_reward_close = 0x7f080e14;

  public static final int mbridge_reward_close_ec = 0x7f080e15;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f080e16;

  public static final int mbridge_reward_end_land_shape = 0x7f080e17;

  public static final int mbridge_reward_end_pager_logo = 0x7f080e18;

  public static final int mbridge_reward_end_shape_oval = 0x7f080e19;

  public static final int mbridge_reward_flag_cn = 0x7f080e1a;

  public static final int mbridge_reward_flag_en = 0x7f080e1b;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f080e1c;

  public static final int mbridge_reward_notice = 0x7f080e1d;

  public static final int mbridge_reward_popview_close = 0x7f080e1e;

  public static final int mbridge_reward_shape_choice = 0x7f080e1f;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080e20;

  public static final int mbridge_reward_shape_end_pager = 0x7f080e21;

  public static final int mbridge_reward_shape_mf_selector = 0x7f080e22;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080e23;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080e24;

  public static final int mbridge_reward_shape_order = 0x7f080e25;

  public static final int mbridge_reward_shape_order_history = 0x7f080e26;

  public static final int mbridge_reward_shape_progress = 0x7f080e27;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080e28;

  public static final int mbridge_reward_sound_close = 0x7f080e29;

  public static final int mbridge_reward_sound_open = 0x7f080e2a;

  public static final int mbridge_reward_two_title_arabia_land = 0x7f080e2b;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f080e2c;

  public static final int mbridge_reward_two_title_en_land = 0x7f080e2d;

  public static final int mbridge_reward_two_title_en_por = 0x7f080e2e;

  public static final int mbridge_reward_two_title_france_land = 0x7f080e2f;

  public static final int mbridge_reward_two_title_france_por = 0x7f080e30;

  public static final int mbridge_reward_two_title_germany_land = 0x7f080e31;

  public static final int mbridge_reward_two_title_germany_por = 0x7f080e32;

  public static final int mbridge_reward_two_title_japan_land = 0x7f080e33;

  public static final int mbridge_reward_two_title_japan_por = 0x7f080e34;

  public static final int mbridge_reward_two_title_korea_land = 0x7f080e35;

  public static final int mbridge_reward_two_title_korea_por = 0x7f080e36;

  public static final int mbridge_reward_two_title_russian_land = 0x7f080e37;

  public static final int mbridge_reward_two_title_russian_por = 0x7f080e38;

  public static final int mbridge_reward_two_title_zh = 0x7f080e39;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f080e3a;

  public static final int mbridge_reward_user = 0x7f080e3b;

  public static final int mbridge_reward_vast_end_close = 0x7f080e3c;

  public static final int mbridge_reward_vast_end_ok = 0x7f080e3d;

  public static final int mbridge_reward_video_icon = 0x7f080e3e;

  public static final int mbridge_reward_video_progress_bg = 0x7f080e3f;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f080e40;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080e41;

  public static final int mbridge_shape_btn = 0x7f080e42;

  public static final int mbridge_shape_corners_bg = 0x7f080e43;

  public static final int mbridge_shape_line = 0x7f080e44;

  public static final int mbridge_shape_splash_circle_14 = 0x7f080e45;

  public static final int mbridge_shape_splash_corners_14 = 0x7f080e46;

  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080e47;

  public static final int mbridge_slide_hand = 0x7f080e48;

  public static final int mbridge_slide_rightarrow = 0x7f080e49;

  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f080e4a;

  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f080e4b;

  public static final int mbridge_splash_adchoice = 0x7f080e4c;

  public static final int mbridge_splash_btn_arrow_right = 0x7f080e4d;

  public static final int mbridge_splash_btn_circle = 0x7f080e4e;

  public static final int mbridge_splash_btn_finger = 0x7f080e4f;

  public static final int mbridge_splash_btn_go = 0x7f080e50;

  public static final int mbridge_splash_btn_light = 0x7f080e51;

  public static final int mbridge_splash_button_bg_gray = 0x7f080e52;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080e53;

  public static final int mbridge_splash_button_bg_green = 0x7f080e54;

  public static final int mbridge_splash_close_bg = 0x7f080e55;

  public static final int mbridge_splash_m_circle = 0x7f080e56;

  public static final int mbridge_splash_notice = 0x7f080e57;

  public static final int mbridge_splash_pop_ad = 0x7f080e58;

  public static final int mbridge_splash_pop_ad_en = 0x7f080e59;

  public static final int mbridge_splash_popview_close = 0x7f080e5a;

  public static final int mbridge_splash_popview_default = 0x7f080e5b;

  public static final int mbridge_video_common_full_star = 0x7f080e5c;

  public static final int mbridge_video_common_full_while_star = 0x7f080e5d;

  public static final int mbridge_video_common_half_star = 0x7f080e5e;

  public static final int message_center_ripple_background = 0x7f080e62;

  public static final int message_empty_icon = 0x7f080e63;

  public static final int messenger_bubble_large_blue = 0x7f080e66;

  public static final int messenger_bubble_large_white = 0x7f080e67;

  public static final int messenger_bubble_small_blue = 0x7f080e68;

  public static final int messenger_bubble_small_white = 0x7f080e69;

  public static final int messenger_button_blue_bg_round = 0x7f080e6a;

  public static final int messenger_button_blue_bg_selector = 0x7f080e6b;

  public static final int messenger_button_send_round_shadow = 0x7f080e6c;

  public static final int messenger_button_white_bg_round = 0x7f080e6d;

  public static final int messenger_button_white_bg_selector = 0x7f080e6e;

  public static final int mobvista_cm_backward_disabled = 0x7f080e70;

  public static final int mobvista_cm_backward_nor = 0x7f080e71;

  public static final int mobvista_cm_backward_selected = 0x7f080e72;

  public static final int mobvista_cm_end_animation = 0x7f080e73;

  public static final int mobvista_cm_exits_nor = 0x7f080e74;

  public static final int mobvista_cm_exits_selected = 0x7f080e75;

  public static final int mobvista_cm_forward_disabled = 0x7f080e76;

  public static final int mobvista_cm_forward_nor = 0x7f080e77;

  public static final int mobvista_cm_forward_selected = 0x7f080e78;

  public static final int mobvista_cm_head = 0x7f080e79;

  public static final int mobvista_cm_highlight = 0x7f080e7a;

  public static final int mobvista_cm_progress = 0x7f080e7b;

  public static final int mobvista_cm_refresh_nor = 0x7f080e7c;

  public static final int mobvista_cm_refresh_selected = 0x7f080e7d;

  public static final int mobvista_cm_tail = 0x7f080e7e;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f080e8c;

  public static final int mtrl_checkbox_button = 0x7f080e8d;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080e8e;

  public static final int mtrl_checkbox_button_icon = 0x7f080e8f;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080e90;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080e91;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080e92;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080e93;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080e94;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080e95;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080e96;

  public static final int mtrl_dialog_background = 0x7f080e97;

  public static final int mtrl_dropdown_arrow = 0x7f080e98;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080e99;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080e9a;

  public static final int mtrl_ic_cancel = 0x7f080e9b;

  public static final int mtrl_ic_check_mark = 0x7f080e9c;

  public static final int mtrl_ic_checkbox_checked = 0x7f080e9d;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f080e9e;

  public static final int mtrl_ic_error = 0x7f080e9f;

  public static final int mtrl_ic_indeterminate = 0x7f080ea0;

  public static final int mtrl_navigation_bar_item_background = 0x7f080ea1;

  public static final int mtrl_popupmenu_background = 0x7f080ea2;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080ea3;

  public static final int mtrl_switch_thumb = 0x7f080ea4;

  public static final int mtrl_switch_thumb_checked = 0x7f080ea5;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080ea6;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080ea7;

  public static final int mtrl_switch_thumb_pressed = 0x7f080ea8;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080ea9;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080eaa;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080eab;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080eac;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080ead;

  public static final int mtrl_switch_track = 0x7f080eae;

  public static final int mtrl_switch_track_decoration = 0x7f080eaf;

  public static final int mtrl_tabs_default_indicator = 0x7f080eb0;

  public static final int navigation_empty_icon = 0x7f080eb7;

  public static final int no_network = 0x7f080eb9;

  public static final int notification_action_background = 0x7f080ebe;

  public static final int notification_bg = 0x7f080ebf;

  public static final int notification_bg_low = 0x7f080ec0;

  public static final int notification_bg_low_normal = 0x7f080ec1;

  public static final int notification_bg_low_pressed = 0x7f080ec2;

  public static final int notification_bg_normal = 0x7f080ec3;

  public static final int notification_bg_normal_pressed = 0x7f080ec4;

  public static final int notification_icon_background = 0x7f080ec5;

  public static final int notification_template_icon_bg = 0x7f080ec9;

  public static final int notification_template_icon_low_bg = 0x7f080eca;

  public static final int notification_tile_bg = 0x7f080ecb;

  public static final int notify_panel_notification_icon_bg = 0x7f080ecc;

  public static final int overlay_tool_flip__vertical_icon = 0x7f080ed7;

  public static final int overlay_tool_flip_icon = 0x7f080eda;

  public static final int overlay_tool_flip_icon_press = 0x7f080edb;

  public static final int overlay_tool_flip_ver = 0x7f080edc;

  public static final int overlay_tool_flip_ver_press = 0x7f080edd;

  /**
   * Another stem-and-size set, 0x7f080ee7 to 0x7f080eea, laid out the same way as the butterfly,
   * carb and landscape sets.
   */
  public static final int painting = 0x7f080ee7;

  public static final int painting_mosic_big = 0x7f080ee8;

  public static final int painting_mosic_mid = 0x7f080ee9;

  public static final int painting_mosic_small = 0x7f080eea;

  public static final int pic_five_star_illustration = 0x7f080f19;

  public static final int pic_home_top_bg_light = 0x7f080f1a;

  public static final int pic_picture_permissions_illustration = 0x7f080f1b;

  public static final int pic_pro_emotion_retain_top_bg = 0x7f080f1c;

  public static final int pic_pro_equity_bg_top = 0x7f080f1d;

  public static final int pic_subscribe_ai_baby_generator = 0x7f080f27;

  public static final int pic_subscribe_ai_extender = 0x7f080f28;

  public static final int pic_subscribe_ai_replace = 0x7f080f29;

  public static final int pic_subscribe_aitools = 0x7f080f2a;

  public static final int pic_subscribe_beauty = 0x7f080f2b;

  public static final int pic_subscribe_bg_remover = 0x7f080f2c;

  public static final int pic_subscribe_colorize = 0x7f080f2d;

  public static final int pic_subscribe_goart = 0x7f080f2e;

  public static final int pic_subscribe_magic_remove = 0x7f080f2f;

  public static final int pic_subscribe_super_resolution = 0x7f080f30;

  public static final int pic_subscription_first_week = 0x7f080f31;

  public static final int pic_subscription_success_illustration = 0x7f080f32;

  public static final int pic_subscription_success_illustration2 = 0x7f080f33;

  public static final int pic_task_center_likes_illustration = 0x7f080f34;

  public static final int pic_task_center_likes_illustration_empty = 0x7f080f35;

  public static final int pic_upgrade_illustration = 0x7f080f37;

  public static final int placeholder_ai_avatar_light = 0x7f080f42;

  public static final int placeholder_discover_bg = 0x7f080f44;

  public static final int placeholder_discover_bg_light = 0x7f080f45;

  public static final int pro_apply_icon = 0x7f080f54;

  public static final int pro_apply_icon_pressed = 0x7f080f55;

  public static final int pro_plus_subscribe_button_23dp = 0x7f080f57;

  public static final int pro_plus_top_ai_fill = 0x7f080f58;

  public static final int pro_plus_top_ai_makeup = 0x7f080f59;

  public static final int pro_plus_top_bg_remove = 0x7f080f5a;

  public static final int pro_plus_top_credits = 0x7f080f5b;

  public static final int pro_plus_top_face_unblur = 0x7f080f5c;

  public static final int pro_plus_top_go_art = 0x7f080f5d;

  public static final int pro_plus_top_img2video = 0x7f080f5e;

  public static final int pro_plus_top_object_remove = 0x7f080f5f;

  public static final int pro_plus_top_super_resolution = 0x7f080f60;

  public static final int pro_plus_top_text2video = 0x7f080f61;

  public static final int pro_plus_top_video_enhancer = 0x7f080f62;

  public static final int pro_plus_top_video_remover = 0x7f080f63;

  public static final int pro_subscribe_button = 0x7f080f64;

  public static final int pro_subscribe_button_23dp = 0x7f080f65;

  public static final int prompt_btn_closed_default = 0x7f080f6a;

  public static final int prompt_btn_closed_pressed = 0x7f080f6b;

  public static final int prompt_btn_color_back = 0x7f080f6c;

  public static final int raised_btn_bg_bottom_4dp = 0x7f080f7b;

  public static final int raised_btn_bg_dark_default = 0x7f080f7c;

  public static final int raised_btn_bg_dark_pressed = 0x7f080f7d;

  public static final int raised_btn_bg_default = 0x7f080f7e;

  public static final int raised_btn_bg_default_black = 0x7f080f7f;

  public static final int raised_btn_bg_default_yellow = 0x7f080f80;

  public static final int raised_btn_bg_disable = 0x7f080f81;

  public static final int raised_btn_bg_rect_default = 0x7f080f82;

  public static final int raised_btn_bg_rect_disable = 0x7f080f83;

  public static final int raised_btn_ripple_background = 0x7f080f84;

  public static final int raised_btn_ripple_background_black = 0x7f080f85;

  public static final int raised_btn_ripple_background_bottom_4dp = 0x7f080f86;

  public static final int raised_btn_ripple_background_gold = 0x7f080f87;

  public static final int raised_btn_ripple_background_white = 0x7f080f88;

  public static final int raised_btn_ripple_background_yellow = 0x7f080f89;

  public static final int raised_btn_ripple_bg_dark = 0x7f080f8a;

  public static final int raised_btn_ripple_guideend = 0x7f080f8c;

  public static final int raised_btn_ripple_rect_background = 0x7f080f8d;

  public static final int rate_icon_feedback = 0x7f080f90;

  public static final int rate_icon_like = 0x7f080f91;

  public static final int rateus_feedback_btn_ripple_background = 0x7f080f92;

  public static final int rateus_later_btn_bg_default = 0x7f080f93;

  public static final int rateus_later_btn_bg_pressed = 0x7f080f94;

  public static final int rateus_later_btn_ripple_background = 0x7f080f95;

  public static final int rateus_ratenow_btn_ripple_background = 0x7f080f96;

  /**
   * ratio16_9 through ratio9_16, with no underscore after ratio, sort before ratio_1_1 because
   * digits sort below '_'. So ratio9_16 is 0x7f080f9f and ratio_1_1 follows at 0x7f080fa0. The
   * ratiofacebook names come next because 'f' sorts after '_'.
   */
  public static final int ratio16_9 = 0x7f080f97;

  public static final int ratio2_3 = 0x7f080f98;

  public static final int ratio3_2 = 0x7f080f99;

  public static final int ratio4_3 = 0x7f080f9a;

  public static final int ratio4_5 = 0x7f080f9b;

  public static final int ratio5_4 = 0x7f080f9c;

  public static final int ratio5_7 = 0x7f080f9d;

  public static final int ratio7_5 = 0x7f080f9e;

  public static final int ratio9_16 = 0x7f080f9f;

  public static final int ratio_1_1 = 0x7f080fa0;

  public static final int ratio_1_2 = 0x7f080fa1;

  public static final int ratio_2_1 = 0x7f080fa2;

  public static final int ratio_original = 0x7f080fa3;

  public static final int ratiofacebook138_67 = 0x7f080fa4;

  public static final int ratiofacebook1_1 = 0x7f080fa5;

  public static final int ratiofacebook205_107 = 0x7f080fa6;

  public static final int ratiofacebook205_78 = 0x7f080fa7;

  public static final int ratiopinterest1_1 = 0x7f080fa8;

  public static final int ratiopinterest2_3 = 0x7f080fa9;

  public static final int ratiopinterest4_5 = 0x7f080faa;

  public static final int ratiopinterest960_530 = 0x7f080fab;

  public static final int ratiopinterest9_16 = 0x7f080fac;

  public static final int ratiosnaochat9_16 = 0x7f080fad;

  public static final int ratiotictok1_1 = 0x7f080fae;

  public static final int ratiotwitter2_1 = 0x7f080faf;

  public static final int ratiotwitter3_1 = 0x7f080fb0;

  public static final int ratioyoutube16_9 = 0x7f080fb1;

  public static final int ratiozoom16_9 = 0x7f080fb2;

  public static final int ratiozoom9_16 = 0x7f080fb3;

  public static final int recipe_download_icon = 0x7f080fba;

  public static final int recipe_new_icon = 0x7f080fbe;

  public static final int recipe_share_save_icon = 0x7f080fc5;

  public static final int recommend_check = 0x7f080fc9;

  public static final int recommend_check_unselect = 0x7f080fca;

  public static final int recommend_checked = 0x7f080fcb;

  public static final int resouce_new_icon_collage = 0x7f080fdf;

  public static final int ripple_blue_23dp = 0x7f080fe5;

  public static final int ripple_blue_26dp = 0x7f080fe6;

  public static final int ripple_gray_26dp = 0x7f080fe7;

  public static final int ripple_shape_333335_5dp = 0x7f080fe9;

  public static final int ripple_white_default = 0x7f080fea;

  public static final int save_edit_png_failure = 0x7f080fed;

  public static final int save_edit_png_success = 0x7f080fee;

  public static final int save_picture_error = 0x7f080ff0;

  public static final int save_recommend_beauty = 0x7f080ff4;

  public static final int save_recommend_bg_goart = 0x7f080ff5;

  public static final int save_recommend_bg_remove = 0x7f080ff6;

  public static final int save_recommend_collage = 0x7f080ff7;

  public static final int save_recommend_enhance = 0x7f080ff8;

  public static final int save_recommend_magic_remove = 0x7f080ff9;

  public static final int save_recommend_stiching = 0x7f080ffa;

  public static final int save_recommend_templates = 0x7f080ffb;

  public static final int saved_share_close_icon = 0x7f080ffc;

  public static final int search_close_icon = 0x7f081000;

  public static final int search_recommend_left_light = 0x7f081003;

  public static final int search_right_arrow_light = 0x7f081005;

  public static final int seekbar_progress_gray = 0x7f081006;

  public static final int segment_area_checkbox_button = 0x7f081007;

  public static final int segment_save_icon = 0x7f081008;

  public static final int selector_ai_background_check = 0x7f08100b;

  public static final int selector_aigc_boootm_tool_post_icon = 0x7f08101a;

  public static final int selector_aigc_share_btn = 0x7f081028;

  public static final int selector_bg_ai_bg_ratio_pop_item_bottom = 0x7f081030;

  public static final int selector_bg_ai_bg_ratio_pop_item_middle = 0x7f081031;

  public static final int selector_bg_ai_bg_ratio_pop_item_top = 0x7f081032;

  public static final int selector_black_btn_8 = 0x7f081035;

  public static final int selector_blue_23dp = 0x7f081036;

  public static final int selector_btn_task_status = 0x7f08103a;

  public static final int selector_challenge_submit_btn = 0x7f08103b;

  public static final int selector_challenge_tag_bg = 0x7f08103c;

  public static final int selector_challenge_tag_bg_light = 0x7f08103d;

  public static final int selector_challenge_tag_item_light = 0x7f08103f;

  public static final int selector_credits_add_icon = 0x7f081042;

  public static final int selector_discover_search_light = 0x7f081047;

  public static final int selector_feature_update_btn = 0x7f081052;

  public static final int selector_fotor_blue_btn = 0x7f081053;

  public static final int selector_object_remove_blue_23dp = 0x7f081060;

  public static final int selector_popular_tag_item_light = 0x7f081073;

  public static final int selector_post_create_text_image_light = 0x7f081079;

  public static final int selector_post_edit_expand_light = 0x7f08107c;

  public static final int selector_post_input_clear_light = 0x7f08107f;

  public static final int selector_post_select_blue_23dp = 0x7f081082;

  public static final int selector_pressed_comment_item_light = 0x7f081084;

  public static final int selector_pro_apply_btn = 0x7f081085;

  public static final int selector_radio_select = 0x7f08108c;

  public static final int selector_switch_background = 0x7f081096;

  public static final int setting_black_close = 0x7f0810b0;

  public static final int setting_common_close = 0x7f0810b1;

  public static final int shape_333335_10 = 0x7f0810dd;

  public static final int shape_333_10 = 0x7f0810df;

  public static final int shape_ai_avatar_gallery_open_btn_light = 0x7f0810e7;

  public static final int shape_ai_avatar_gallery_re_upload_btn = 0x7f0810e8;

  public static final int shape_ai_background_check = 0x7f0810e9;

  public static final int shape_ai_background_checked = 0x7f0810ea;

  public static final int shape_ai_txt_img_create = 0x7f0810fd;

  public static final int shape_ai_txt_img_try = 0x7f0810ff;

  public static final int shape_aigc_home_number = 0x7f081100;

  public static final int shape_background_subcribe_page_login = 0x7f081115;

  public static final int shape_beauty_free_trial_apply_buttton = 0x7f081116;

  public static final int shape_bg_303a43 = 0x7f081117;

  public static final int shape_bg_ai_bg_ratio = 0x7f081118;

  public static final int shape_bg_ai_bg_ratio_pop = 0x7f081119;

  public static final int shape_bg_ai_bg_ratio_pop_item_bottom = 0x7f08111a;

  public static final int shape_bg_ai_bg_ratio_pop_item_middle = 0x7f08111b;

  public static final int shape_bg_ai_bg_ratio_pop_item_top = 0x7f08111c;

  public static final int shape_bg_creat_page_credits = 0x7f081122;

  public static final int shape_black_5dp = 0x7f081126;

  public static final int shape_black_5dp_light = 0x7f081127;

  public static final int shape_black_btn_8 = 0x7f08112c;

  public static final int shape_black_btn_8_disable = 0x7f08112d;

  public static final int shape_blue_23dp = 0x7f08112f;

  public static final int shape_blue_8dp = 0x7f081130;

  public static final int shape_blue_disable_23dp = 0x7f081131;

  public static final int shape_btn_8_black = 0x7f081137;

  public static final int shape_btn_8_edit_recipe = 0x7f081138;

  public static final int shape_challege_detail_top_bg_light = 0x7f08113c;

  public static final int shape_collage_picker_title = 0x7f081143;

  public static final int shape_comment_input_8dp_light = 0x7f081145;

  public static final int shape_count_down_text_bg = 0x7f081146;

  public static final int shape_credits_buy_button = 0x7f08114a;

  public static final int shape_credits_page_cancel_dialog_content_bg = 0x7f08114e;

  public static final int shape_dash_line = 0x7f081151;

  public static final int shape_dash_line_99 = 0x7f081152;

  public static final int shape_dash_line_recent_bg = 0x7f081153;

  public static final int shape_deleted_textview_bg = 0x7f081154;

  public static final int shape_deleted_textview_bg_rank = 0x7f081155;

  public static final int shape_detail_unlock_btn_background_light = 0x7f081157;

  public static final int shape_detail_works_prompt_bg_light = 0x7f081159;

  public static final int shape_dialog_background = 0x7f08115a;

  public static final int shape_dialog_cancel_bg = 0x7f08115b;

  public static final int shape_dialog_confirm_bg = 0x7f08115c;

  public static final int shape_disable_23dp = 0x7f08115d;

  public static final int shape_discount_page_cancel_dialog_content_bg = 0x7f08115e;

  public static final int shape_discover_divider_list_light = 0x7f081161;

  public static final int shape_discover_prompt_bg_light = 0x7f081163;

  public static final int shape_earn_crash_23dp = 0x7f081165;

  public static final int shape_edit_bottom = 0x7f081166;

  public static final int shape_editor_btn_recipe = 0x7f081168;

  public static final int shape_fotor_loading_bg = 0x7f081178;

  public static final int shape_free_count_guide_login = 0x7f081179;

  public static final int shape_free_trail = 0x7f08117a;

  public static final int shape_gray_10 = 0x7f081183;

  public static final int shape_guide_free_trial_apply = 0x7f08118c;

  public static final int shape_guide_free_trial_subscribe = 0x7f08118d;

  public static final int shape_guide_free_trial_subscribe_white = 0x7f08118e;

  public static final int shape_guide_in_edit_bg = 0x7f081190;

  public static final int shape_guide_in_edit_free_buttton = 0x7f081191;

  public static final int shape_guide_login_google = 0x7f081192;

  public static final int shape_guide_tips = 0x7f081195;

  public static final int shape_icon_ai_bg_ratio_1_1 = 0x7f08119d;

  public static final int shape_icon_ai_bg_ratio_3_4 = 0x7f08119e;

  public static final int shape_icon_ai_bg_ratio_4_3 = 0x7f08119f;

  public static final int shape_icon_ai_bg_ratio_arrow = 0x7f0811a0;

  public static final int shape_input_ai_changer = 0x7f0811a3;

  public static final int shape_input_recipe_code = 0x7f0811a5;

  public static final int shape_invite_dialog_btn = 0x7f0811a6;

  public static final int shape_main_msg_background = 0x7f0811b7;

  public static final int shape_main_red_point = 0x7f0811b8;

  public static final int shape_mask_work_ad_list_light = 0x7f0811c1;

  public static final int shape_mask_work_ad_staggered_light = 0x7f0811c3;

  public static final int shape_message_more_background_light = 0x7f0811c5;

  public static final int shape_next_btn_bg = 0x7f0811c9;

  public static final int shape_point = 0x7f0811cc;

  public static final int shape_post_cancel_tags_light = 0x7f0811cf;

  public static final int shape_pro_save_btn = 0x7f0811d9;

  public static final int shape_pro_tab_line = 0x7f0811dc;

  public static final int shape_prompt_tip_detail_light = 0x7f0811df;

  public static final int shape_question_item = 0x7f0811e1;

  public static final int shape_rate_btn_bg = 0x7f0811e3;

  public static final int shape_rate_btn_no_bg = 0x7f0811e4;

  public static final int shape_rate_root_bg = 0x7f0811e5;

  public static final int shape_recent_guide_tv_bg_8dp = 0x7f0811e7;

  public static final int shape_recipe_download_cancel = 0x7f0811ea;

  public static final int shape_retry_button = 0x7f0811f0;

  public static final int shape_retry_button_light = 0x7f0811f1;

  public static final int shape_ripple_blue_26dp = 0x7f0811f2;

  public static final int shape_ripple_face_swap_cancel_26dp = 0x7f0811f3;

  public static final int shape_ripple_gray_26dp = 0x7f0811f4;

  public static final int shape_rules_dialog_top_12dp_light = 0x7f0811f8;

  public static final int shape_search_input_light = 0x7f0811fa;

  public static final int shape_shadow_lines_splicling = 0x7f0811fc;

  public static final int shape_share_guide_bg_text = 0x7f081201;

  public static final int shape_share_guide_got_btn = 0x7f081202;

  public static final int shape_store_tab_dot = 0x7f081208;

  public static final int shape_subscribe_loading_bg_b = 0x7f08120a;

  public static final int shape_subscribe_loading_bg_c = 0x7f08120b;

  public static final int shape_subscribe_loading_btn_pro = 0x7f08120c;

  public static final int shape_subscribe_loading_btn_pro_plus = 0x7f08120d;

  public static final int shape_subscribe_select_item = 0x7f08120f;

  public static final int shape_subscribe_select_item_plus = 0x7f081210;

  public static final int shape_subscribe_un_select_item = 0x7f081211;

  public static final int shape_switch_thumb = 0x7f081217;

  public static final int shape_tags_tab_bg_light = 0x7f081219;

  public static final int shape_text_bg_saved_page = 0x7f08121b;

  public static final int shape_theme_color = 0x7f08121c;

  public static final int shape_top_12dp_pop_window_light = 0x7f081226;

  public static final int shape_weak_pro_circle = 0x7f081232;

  public static final int shape_what_new_background = 0x7f081233;

  public static final int shape_white_10 = 0x7f081236;

  public static final int shape_white_15 = 0x7f081237;

  public static final int shape_white_23 = 0x7f081239;

  public static final int share_btn_add = 0x7f08124d;

  public static final int share_btn_add_default = 0x7f08124e;

  public static final int share_btn_add_disable = 0x7f08124f;

  public static final int share_btn_add_pressed = 0x7f081250;

  public static final int share_btn_albums = 0x7f081251;

  public static final int share_btn_albums_default = 0x7f081252;

  public static final int share_btn_albums_disable = 0x7f081253;

  public static final int share_btn_albums_pressed = 0x7f081254;

  public static final int share_btn_copy_link = 0x7f081255;

  public static final int share_btn_copy_link_default = 0x7f081256;

  public static final int share_btn_copy_link_pressed = 0x7f081257;

  public static final int share_btn_email = 0x7f081258;

  public static final int share_btn_email_default = 0x7f081259;

  public static final int share_btn_email_pressed = 0x7f08125a;

  public static final int share_btn_facebook = 0x7f08125b;

  public static final int share_btn_facebook_default = 0x7f08125c;

  public static final int share_btn_facebook_disable = 0x7f08125d;

  public static final int share_btn_facebook_pressed = 0x7f08125e;

  public static final int share_btn_flickr = 0x7f08125f;

  public static final int share_btn_flickr_default = 0x7f081260;

  public static final int share_btn_flickr_pressed = 0x7f081261;

  public static final int share_btn_instagram = 0x7f081265;

  public static final int share_btn_instagram_default = 0x7f081266;

  public static final int share_btn_instagram_disable = 0x7f081267;

  public static final int share_btn_instagram_pressed = 0x7f081268;

  public static final int share_btn_line = 0x7f081269;

  public static final int share_btn_line_default = 0x7f08126a;

  public static final int share_btn_line_pressed = 0x7f08126b;

  public static final int share_btn_lofter = 0x7f08126c;

  public static final int share_btn_lofter_default = 0x7f08126d;

  public static final int share_btn_lofter_pressed = 0x7f08126e;

  public static final int share_btn_message = 0x7f08126f;

  public static final int share_btn_message_default = 0x7f081270;

  public static final int share_btn_message_pressed = 0x7f081271;

  public static final int share_btn_messenger = 0x7f081272;

  public static final int share_btn_messenger_default = 0x7f081273;

  public static final int share_btn_messenger_disable = 0x7f081274;

  public static final int share_btn_messenger_pressed = 0x7f081275;

  public static final int share_btn_qq = 0x7f081276;

  public static final int share_btn_qq_normal = 0x7f081277;

  public static final int share_btn_qq_pressed = 0x7f081278;

  public static final int share_btn_telegram = 0x7f08127c;

  public static final int share_btn_telegram_disable = 0x7f08127d;

  /**
   * thread_ sorts before threads because '_' sorts below 's'. So the three share_btn_thread_
   * entries hold 0x7f08127e to 0x7f081280, and share_btn_threads follows at 0x7f081281.
   */
  public static final int share_btn_thread_default = 0x7f08127e;

  public static final int share_btn_thread_disable = 0x7f08127f;

  public static final int share_btn_thread_pressed = 0x7f081280;

  public static final int share_btn_threads = 0x7f081281;

  public static final int share_btn_timeline_normal = 0x7f081282;

  public static final int share_btn_timeline_pressed = 0x7f081283;

  public static final int share_btn_timeline_sdk = 0x7f081284;

  public static final int share_btn_tumblr = 0x7f081285;

  public static final int share_btn_tumblr_default = 0x7f081286;

  public static final int share_btn_tumblr_pressed = 0x7f081287;

  public static final int share_btn_twitter = 0x7f081288;

  public static final int share_btn_twitter_default = 0x7f081289;

  public static final int share_btn_twitter_disable = 0x7f08128a;

  public static final int share_btn_twitter_pressed = 0x7f08128b;

  public static final int share_btn_wechat_default_sdk = 0x7f08128d;

  public static final int share_btn_wechat_disable = 0x7f08128e;

  public static final int share_btn_wechat_moments_disable = 0x7f081291;

  public static final int share_btn_wechat_pressed_sdk = 0x7f081296;

  public static final int share_btn_wechat_sdk = 0x7f081297;

  public static final int share_btn_weibo = 0x7f081298;

  public static final int share_btn_weibo_default = 0x7f081299;

  public static final int share_btn_weibo_pressed = 0x7f08129a;

  public static final int share_btn_whatsapp = 0x7f08129b;

  public static final int share_btn_whatsapp_default = 0x7f08129c;

  public static final int share_btn_whatsapp_disable = 0x7f08129d;

  public static final int share_btn_whatsapp_pressed = 0x7f08129e;

  public static final int share_fragment_container_background = 0x7f0812a0;

  public static final int share_to_qq_icon = 0x7f0812a8;

  public static final int skin_btn_check = 0x7f0812c7;

  public static final int skin_btn_check_box = 0x7f0812c8;

  public static final int skin_btn_check_box_outline_blank = 0x7f0812c9;

  public static final int skin_btn_radio = 0x7f0812ca;

  public static final int skin_btn_radio_checked = 0x7f0812cb;

  public static final int skin_btn_radio_unchecked = 0x7f0812cc;

  public static final int splash_logo = 0x7f0812eb;

  public static final int splicing_flip_icon = 0x7f0812ec;

  public static final int splicing_flip_ver = 0x7f0812ed;

  public static final int store_new_resouce_font = 0x7f081489;

  public static final int subscribe_c_close = 0x7f08148f;

  public static final int subscribe_c_close_black = 0x7f081490;

  public static final int subscribe_success_icon_pro = 0x7f081494;

  public static final int subscribe_success_icon_pro_plus = 0x7f081495;

  public static final int synchronize_multiple_devices = 0x7f0814b0;

  public static final int tag_top_bg_light = 0x7f0814b7;

  public static final int test_level_drawable = 0x7f0814b8;

  public static final int text_more_bg = 0x7f0814be;

  public static final int text_more_bg_light = 0x7f0814bf;

  public static final int text_see_more = 0x7f0814c4;

  public static final int textcolor_follow_btn_light = 0x7f0814c5;

  public static final int thumb_rect = 0x7f0814c6;

  public static final int tips_arrow_left = 0x7f0814c9;

  public static final int tips_arrow_right = 0x7f0814ca;

  public static final int tips_hand_left = 0x7f0814cb;

  public static final int tips_hand_right = 0x7f0814cc;

  public static final int tool_adjust = 0x7f0814ce;

  public static final int tool_ai_baby_generator = 0x7f0814cf;

  public static final int tool_ai_sketch = 0x7f0814d0;

  public static final int tool_background = 0x7f0814d1;

  public static final int tool_beauty_ai = 0x7f0814d2;

  public static final int tool_bg_remover = 0x7f0814d3;

  public static final int tool_bord = 0x7f0814d4;

  public static final int tool_clone = 0x7f0814d5;

  public static final int tool_collage = 0x7f0814d6;

  public static final int tool_color_splash = 0x7f0814d7;

  public static final int tool_crop = 0x7f0814d8;

  public static final int tool_distort = 0x7f0814da;

  public static final int tool_double_exposure = 0x7f0814db;

  public static final int tool_duotone = 0x7f0814dc;

  public static final int tool_effect = 0x7f0814dd;

  public static final int tool_enhance = 0x7f0814df;

  public static final int tool_eye = 0x7f0814e0;

  public static final int tool_filter = 0x7f0814e1;

  public static final int tool_focus = 0x7f0814e2;

  public static final int tool_freckle = 0x7f0814e3;

  public static final int tool_goart = 0x7f0814e4;

  public static final int tool_mosaic = 0x7f0814e5;

  public static final int tool_object_remove = 0x7f0814e6;

  public static final int tool_recipe = 0x7f0814e7;

  public static final int tool_rotation = 0x7f0814e8;

  public static final int tool_rotation_clockwise = 0x7f0814e9;

  public static final int tool_scence = 0x7f0814ea;

  public static final int tool_shape = 0x7f0814eb;

  public static final int tool_shape_crop = 0x7f0814ec;

  public static final int tool_skin = 0x7f0814ed;

  public static final int tool_split = 0x7f0814ee;

  public static final int tool_sticker = 0x7f0814ef;

  public static final int tool_text = 0x7f0814f1;

  public static final int tool_tonyenhance = 0x7f0814f2;

  public static final int tool_tooth = 0x7f0814f3;

  public static final int tool_type_avatar = 0x7f0814f4;

  public static final int tool_wrinkle = 0x7f0814f5;

  public static final int tooltip_frame_dark = 0x7f0814f7;

  public static final int tooltip_frame_light = 0x7f0814f8;

  public static final int tp_ad = 0x7f0814fb;

  public static final int tp_adx_close_bg = 0x7f0814fc;

  public static final int tp_adx_close_n = 0x7f0814fd;

  public static final int tp_adx_close_p = 0x7f0814fe;

  public static final int tp_bg_bottom_clickbtn = 0x7f0814ff;

  public static final int tp_bg_countdown = 0x7f081500;

  public static final int tp_icon = 0x7f081501;

  public static final int tp_inner_ad_privacy = 0x7f081502;

  public static final int tp_inner_ad_tips = 0x7f081503;

  public static final int tp_inner_bg_bottom_clickbtn = 0x7f081504;

  public static final int tp_inner_bg_bottom_skip = 0x7f081505;

  public static final int tp_inner_bg_countdown = 0x7f081506;

  public static final int tp_inner_btn_bg_pressed = 0x7f081507;

  public static final int tp_inner_btn_close_pressed = 0x7f081508;

  public static final int tp_inner_btn_skip_pressed = 0x7f081509;

  public static final int tp_inner_ttd_black = 0x7f08150a;

  public static final int tp_inner_ttd_gray = 0x7f08150b;

  public static final int tp_inner_video_mute = 0x7f08150c;

  public static final int tp_inner_video_no_mute = 0x7f08150d;

  public static final int tp_inner_video_skip = 0x7f08150e;

  public static final int transition_circle = 0x7f081513;

  public static final int transition_circle_what_new = 0x7f081514;

  public static final int tt_ad_arrow_backward = 0x7f081517;

  public static final int tt_ad_arrow_backward_wrapper = 0x7f081518;

  public static final int tt_ad_arrow_forward = 0x7f081519;

  public static final int tt_ad_arrow_forward_wrapper = 0x7f08151a;

  public static final int tt_ad_closed_background_300_250 = 0x7f08151b;

  public static final int tt_ad_closed_background_320_50 = 0x7f08151c;

  public static final int tt_ad_closed_logo_red = 0x7f08151d;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f08151e;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f08151f;

  public static final int tt_ad_feedback = 0x7f081520;

  public static final int tt_ad_landing_loading_three_left = 0x7f081521;

  public static final int tt_ad_landing_loading_three_mid = 0x7f081522;

  public static final int tt_ad_landing_loading_three_right = 0x7f081523;

  public static final int tt_ad_link = 0x7f081524;

  public static final int tt_ad_loading_rect = 0x7f081525;

  public static final int tt_ad_loading_three_left = 0x7f081526;

  public static final int tt_ad_loading_three_mid = 0x7f081527;

  public static final int tt_ad_loading_three_right = 0x7f081528;

  public static final int tt_ad_logo = 0x7f081529;

  public static final int tt_ad_logo_new = 0x7f08152a;

  public static final int tt_ad_logo_reward_full = 0x7f08152b;

  public static final int tt_ad_refresh = 0x7f08152c;

  public static final int tt_ad_report_info_bg = 0x7f08152d;

  public static final int tt_ad_report_info_button_bg = 0x7f08152e;

  public static final int tt_ad_skip_btn_bg = 0x7f08152f;

  public static final int tt_ad_skip_btn_bg2 = 0x7f081530;

  public static final int tt_ad_threedots = 0x7f081531;

  public static final int tt_ad_xmark = 0x7f081532;

  public static final int tt_app_open_top_bg = 0x7f081533;

  public static final int tt_back_video = 0x7f081534;

  public static final int tt_backup_btn_1 = 0x7f081535;

  public static final int tt_backup_btn_2 = 0x7f081536;

  public static final int tt_browser_download_selector = 0x7f081537;

  public static final int tt_browser_progress_style = 0x7f081538;

  public static final int tt_button_back = 0x7f081539;

  public static final int tt_button_blue_back = 0x7f08153a;

  public static final int tt_circle_solid_mian = 0x7f08153b;

  public static final int tt_close_btn = 0x7f08153c;

  public static final int tt_close_move_detail = 0x7f08153d;

  public static final int tt_close_move_details_normal = 0x7f08153e;

  public static final int tt_close_move_details_pressed = 0x7f08153f;

  public static final int tt_comment_tv = 0x7f081540;

  public static final int tt_custom_dialog_bg = 0x7f081541;

  public static final int tt_detail_video_btn_bg = 0x7f081542;

  public static final int tt_dislike_bottom_seletor = 0x7f081543;

  public static final int tt_dislike_cancle_bg_selector = 0x7f081544;

  public static final int tt_dislike_dialog_bg = 0x7f081545;

  public static final int tt_dislike_icon = 0x7f081546;

  public static final int tt_dislike_icon2 = 0x7f081547;

  public static final int tt_dislike_middle_seletor = 0x7f081548;

  public static final int tt_dislike_top_bg = 0x7f081549;

  public static final int tt_dislike_top_seletor = 0x7f08154a;

  public static final int tt_download_corner_bg = 0x7f08154b;

  public static final int tt_enlarge_video = 0x7f08154c;

  public static final int tt_forward_video = 0x7f08154d;

  public static final int tt_full_reward_loading_progress_style = 0x7f08154e;

  public static final int tt_interact_circle = 0x7f08154f;

  public static final int tt_interact_four_transparent_round_rect = 0x7f081550;

  public static final int tt_interact_oval = 0x7f081551;

  public static final int tt_interact_round_rect = 0x7f081552;

  public static final int tt_interact_round_rect_stroke = 0x7f081553;

  public static final int tt_item_background_material = 0x7f081554;

  public static final int tt_landingpage_loading_1_progress_style = 0x7f081555;

  public static final int tt_landingpage_loading_text_rect = 0x7f081556;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f081557;

  public static final int tt_leftbackicon_selector = 0x7f081558;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f081559;

  public static final int tt_lefterbackicon_titlebar = 0x7f08155a;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f08155b;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f08155c;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08155d;

  public static final int tt_lefterbackicon_titlebar_press_wrapper = 0x7f08155e;

  public static final int tt_mute = 0x7f08155f;

  public static final int tt_mute_btn_bg = 0x7f081560;

  public static final int tt_mute_wrapper = 0x7f081561;

  public static final int tt_new_pause_video = 0x7f081562;

  public static final int tt_new_pause_video_press = 0x7f081563;

  public static final int tt_new_play_video = 0x7f081564;

  public static final int tt_normalscreen_loading = 0x7f081565;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f081566;

  public static final int tt_pangle_ad_close_drawable = 0x7f081567;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f081568;

  public static final int tt_pangle_banner_btn_bg = 0x7f081569;

  public static final int tt_pangle_btn_bg = 0x7f08156a;

  public static final int tt_pangle_close_icon = 0x7f08156b;

  public static final int tt_pangle_logo_white = 0x7f08156c;

  public static final int tt_pangle_star_empty_bg = 0x7f08156d;

  public static final int tt_pangle_star_full_bg = 0x7f08156e;

  public static final int tt_play_movebar_textpage = 0x7f08156f;

  public static final int tt_playable_btn_bk = 0x7f081570;

  public static final int tt_playable_progress_style = 0x7f081571;

  public static final int tt_privacy_back_icon = 0x7f081572;

  public static final int tt_privacy_bg = 0x7f081573;

  public static final int tt_privacy_btn_bg = 0x7f081574;

  public static final int tt_privacy_progress_style = 0x7f081575;

  public static final int tt_privacy_webview_bg = 0x7f081576;

  public static final int tt_refreshing_video_textpage = 0x7f081577;

  public static final int tt_refreshing_video_textpage_normal = 0x7f081578;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f081579;

  public static final int tt_reward_countdown_bg = 0x7f08157a;

  public static final int tt_reward_dislike_icon = 0x7f08157b;

  public static final int tt_reward_full_feedback = 0x7f08157c;

  public static final int tt_reward_full_mute = 0x7f08157d;

  public static final int tt_reward_full_new_bar_bg = 0x7f08157e;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08157f;

  public static final int tt_reward_full_unmute = 0x7f081580;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f081581;

  public static final int tt_reward_video_download_btn_bg = 0x7f081582;

  public static final int tt_seek_progress = 0x7f081583;

  public static final int tt_seek_thumb = 0x7f081584;

  public static final int tt_seek_thumb_fullscreen = 0x7f081585;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f081586;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f081587;

  public static final int tt_seek_thumb_normal = 0x7f081588;

  public static final int tt_seek_thumb_press = 0x7f081589;

  public static final int tt_shadow_btn_back = 0x7f08158a;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f08158b;

  public static final int tt_shadow_fullscreen_top = 0x7f08158c;

  public static final int tt_shadow_lefterback_titlebar = 0x7f08158d;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f08158e;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08158f;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f081590;

  public static final int tt_shrink_fullscreen = 0x7f081591;

  public static final int tt_shrink_video = 0x7f081592;

  public static final int tt_skip_btn = 0x7f081593;

  public static final int tt_skip_btn_wrapper = 0x7f081594;

  /**
   * The numbered frames sort as text. tt_slide_up_1 is 0x7f081595, _10 to _15 fill 0x7f081596 to
   * 0x7f08159b, and _2 only appears at 0x7f08159c. Adding 1 to _1 gives _10, not _2, so any frame
   * sequence must list the fields one by one.
   */
  public static final int tt_slide_up_1 = 0x7f081595;

  public static final int tt_slide_up_10 = 0x7f081596;

  public static final int tt_slide_up_11 = 0x7f081597;

  public static final int tt_slide_up_12 = 0x7f081598;

  public static final int tt_slide_up_13 = 0x7f081599;

  public static final int tt_slide_up_14 = 0x7f08159a;

  public static final int tt_slide_up_15 = 0x7f08159b;

  public static final int tt_slide_up_2 = 0x7f08159c;

  public static final int tt_slide_up_3 = 0x7f08159d;

  public static final int tt_slide_up_4 = 0x7f08159e;

  public static final int tt_slide_up_5 = 0x7f08159f;

  public static final int tt_slide_up_6 = 0x7f0815a0;

  public static final int tt_slide_up_7 = 0x7f0815a1;

  public static final int tt_slide_up_8 = 0x7f0815a2;

  public static final int tt_slide_up_9 = 0x7f0815a3;

  public static final int tt_splash_brush_bg = 0x7f0815a4;

  public static final int tt_splash_hand = 0x7f0815a5;

  public static final int tt_splash_hand2 = 0x7f0815a6;

  public static final int tt_splash_hand3 = 0x7f0815a7;

  public static final int tt_splash_mute = 0x7f0815a8;

  public static final int tt_splash_rock = 0x7f0815a9;

  public static final int tt_splash_shake_hand = 0x7f0815aa;

  public static final int tt_splash_slide_right_bg = 0x7f0815ab;

  public static final int tt_splash_slide_right_circle = 0x7f0815ac;

  public static final int tt_splash_slide_up_10 = 0x7f0815ad;

  public static final int tt_splash_slide_up_arrow = 0x7f0815ae;

  public static final int tt_splash_slide_up_bg = 0x7f0815af;

  public static final int tt_splash_slide_up_circle = 0x7f0815b0;

  public static final int tt_splash_slide_up_finger = 0x7f0815b1;

  public static final int tt_splash_twist = 0x7f0815b2;

  public static final int tt_splash_unlock_btn_bg = 0x7f0815b3;

  public static final int tt_splash_unlock_icon_empty = 0x7f0815b4;

  public static final int tt_splash_unlock_image_arrow = 0x7f0815b5;

  public static final int tt_splash_unlock_image_arrow_wrapper = 0x7f0815b6;

  public static final int tt_splash_unlock_image_go = 0x7f0815b7;

  public static final int tt_splash_unmute = 0x7f0815b8;

  public static final int tt_star = 0x7f0815b9;

  public static final int tt_star_thick = 0x7f0815ba;

  public static final int tt_stop_movebar_textpage = 0x7f0815bb;

  public static final int tt_suggestion_logo = 0x7f0815bc;

  public static final int tt_titlebar_close = 0x7f0815bd;

  public static final int tt_titlebar_close_drawable = 0x7f0815be;

  public static final int tt_titlebar_close_for_dark = 0x7f0815bf;

  public static final int tt_titlebar_close_press = 0x7f0815c0;

  public static final int tt_titlebar_close_press_for_dark = 0x7f0815c1;

  public static final int tt_titlebar_close_seletor = 0x7f0815c2;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0815c3;

  public static final int tt_unmute = 0x7f0815c4;

  public static final int tt_unmute_wrapper = 0x7f0815c5;

  public static final int tt_up_slide = 0x7f0815c6;

  public static final int tt_user = 0x7f0815c7;

  public static final int tt_user_info = 0x7f0815c8;

  public static final int tt_video_black_desc_gradient = 0x7f0815c9;

  public static final int tt_video_close = 0x7f0815ca;

  public static final int tt_video_close_drawable = 0x7f0815cb;

  public static final int tt_video_loading_progress_bar = 0x7f0815cc;

  public static final int tt_video_progress = 0x7f0815cd;

  public static final int tt_video_progress_drawable = 0x7f0815ce;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f0815cf;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0815d0;

  public static final int tt_white_righterbackicon_titlebar = 0x7f0815d1;

  public static final int tt_white_slide_up = 0x7f0815d2;

  public static final int tt_wriggle_union = 0x7f0815d3;

  public static final int tt_wriggle_union_white = 0x7f0815d4;

  public static final int unlock_dlg_background = 0x7f0815d6;

  public static final int unlock_dlg_background_black = 0x7f0815d7;

  public static final int utils_toast_bg = 0x7f0815ef;

  public static final int vpi__tab_indicator = 0x7f0815f0;

  public static final int vpi__tab_selected_focused_holo = 0x7f0815f1;

  public static final int vpi__tab_selected_holo = 0x7f0815f2;

  public static final int vpi__tab_selected_pressed_holo = 0x7f0815f3;

  public static final int vpi__tab_unselected_focused_holo = 0x7f0815f4;

  public static final int vpi__tab_unselected_holo = 0x7f0815f5;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f0815f6;

  /**
   * The last stem-and-size set, 0x7f0815f7 to 0x7f0815fa. Like the others, the three sized forms
   * follow the bare stem only because of how the names sort.
   */
  public static final int wali = 0x7f0815f7;

  public static final int wali_mosic_big = 0x7f0815f8;

  public static final int wali_mosic_mid = 0x7f0815f9;

  public static final int wali_mosic_small = 0x7f0815fa;

  public static final int wallpaper_copy_icon = 0x7f0815fb;

  /**
   * wallpapger sorts after wallpaper because the eighth letters compare 'e' before 'g'. That gives
   * 0x7f0815fb and then 0x7f0815fc.
   */
  public static final int wallpapger_copy_icon_pressed = 0x7f0815fc;

  public static final int white_checkbox_button = 0x7f081603;

  public static final int white_checkbox_button_light = 0x7f081604;

  public static final int x_et_svg_ic_hide_password_24dp = 0x7f081606;

  public static final int x_et_svg_ic_show_password_24dp = 0x7f081607;

  /**
   * The highest value in the class, 0x7f081608. A new name that sorts after x_share would need a
   * higher value to keep the listing in ascending order.
   */
  public static final int x_share = 0x7f081608;

  static {
    // This static block is the only place the two blank finals get a value, and each must be
    // assigned exactly once before initialization finishes. Removing either line stops the class
    // from compiling. A second assignment is also rejected.
    fotor_feature_item_new = 0x7f080680;
    // This assignment runs in the same static block, so the field holds its value before any code
    // outside the class can read it.
    ic_fotor_pro_16dp = 0x7f080a0d;
  }

  /**
   * The private no-argument constructor takes the place of the default public one, so no code
   * outside the class can create an instance. All members are static and need no object.
   */
  private R$drawable() {}
}
