package com.caldebex.fotorsdk.collage;

/**
 * Each field holds an Android resource ID packed as 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value here has package 0x7f and type 0x08, so all of them index the
 * same resource type table. All values are below 0x80000000, so they are positive as Java ints.
 * None is 0, which Android treats as "no resource".
 */
public final class R$drawable {
    /**
     * Worked example: 0x7f08106c splits into package 0x7f, type 0x08 and entry 0x106c. That entry
     * is 4096 + 108 = 4204.
     */
    public static final int selector_overlay_tool_layer_top = 0x7f08106c;
    public static final int selector_overlay_tool_layer_up = 0x7f08106d;
    public static final int selector_overlay_tool_opacity_icon = 0x7f08106e;
    public static final int selector_overlay_tool_remove_icon = 0x7f08106f;
    public static final int selector_overlay_tool_rotation_icon = 0x7f081070;
    /**
     * The IDs are not contiguous: 0x7f081070 is followed here by 0x7f081073. No code may derive
     * one ID from another by adding an offset. Each drawable must be looked up through its own
     * field.
     */
    public static final int selector_popular_tag_item_light = 0x7f081073;
    public static final int selector_post_create_text_image_light = 0x7f081079;
    public static final int selector_post_edit_expand_light = 0x7f08107c;
    public static final int selector_post_input_clear_light = 0x7f08107f;
    public static final int selector_post_select_blue_23dp = 0x7f081082;
    public static final int selector_pressed_comment_item_light = 0x7f081084;
    public static final int selector_pro_apply_btn = 0x7f081085;
    public static final int selector_pro_design_icon = 0x7f081086;
    public static final int selector_pro_layout_background = 0x7f081087;
    public static final int selector_proplus_design_icon = 0x7f081088;
    public static final int selector_proplus_layout_background = 0x7f081089;
    public static final int selector_radio_select = 0x7f08108c;
    public static final int selector_resize_lock = 0x7f08108d;
    public static final int selector_resize_lock_btn = 0x7f08108e;
    /**
     * The five selector_super_enhancer_* IDs are separate from the super_enhancer_*_def, _pre and
     * _sel IDs further down. Holding one of these numbers gives none of the others.
     */
    public static final int selector_super_enhancer_high = 0x7f081090;
    public static final int selector_super_enhancer_low = 0x7f081091;
    public static final int selector_super_enhancer_medium = 0x7f081092;
    public static final int selector_super_enhancer_original = 0x7f081093;
    public static final int selector_super_enhancer_upscaler = 0x7f081094;
    public static final int selector_swap_filter = 0x7f081095;
    public static final int selector_switch_background = 0x7f081096;
    public static final int selector_undo_redo_bg = 0x7f08109e;
    public static final int setting_black_close = 0x7f0810b0;
    public static final int setting_common_close = 0x7f0810b1;
    /**
     * Values rise in step with the names in plain character order. A new entry placed out of that
     * order would break the pattern the rest of the list keeps.
     */
    public static final int shape_141414_16dp_top = 0x7f0810d8;
    public static final int shape_15_blue = 0x7f0810d9;
    public static final int shape_16_recent_bg = 0x7f0810da;
    public static final int shape_22_blue = 0x7f0810db;
    public static final int shape_333335_10 = 0x7f0810dd;
    public static final int shape_333_10 = 0x7f0810df;
    public static final int shape_414141_round_2 = 0x7f0810e0;
    public static final int shape_ai_avatar_gallery_open_btn_light = 0x7f0810e7;
    public static final int shape_ai_avatar_gallery_re_upload_btn = 0x7f0810e8;
    public static final int shape_ai_background_check = 0x7f0810e9;
    public static final int shape_ai_background_checked = 0x7f0810ea;
    public static final int shape_ai_changer_preview_bord = 0x7f0810eb;
    public static final int shape_ai_changer_style_background = 0x7f0810ec;
    public static final int shape_ai_makeup_point = 0x7f0810f3;
    public static final int shape_ai_makeup_retry = 0x7f0810f4;
    public static final int shape_ai_makeup_seekbar = 0x7f0810f5;
    public static final int shape_ai_makeup_select = 0x7f0810f6;
    public static final int shape_ai_txt_img_create = 0x7f0810fd;
    public static final int shape_ai_txt_img_try = 0x7f0810ff;
    public static final int shape_aigc_home_number = 0x7f081100;
    public static final int shape_area_background = 0x7f081107;
    public static final int shape_area_custom_background = 0x7f081108;
    public static final int shape_art_guide_button_8dp = 0x7f081109;
    public static final int shape_art_hd_bg = 0x7f08110a;
    public static final int shape_auto_object_remove_guide_btn = 0x7f08110e;
    public static final int shape_auto_object_remove_guide_desc = 0x7f08110f;
    public static final int shape_background_subcribe_page_login = 0x7f081115;
    public static final int shape_beauty_free_trial_apply_buttton = 0x7f081116;
    public static final int shape_bg_303a43 = 0x7f081117;
    public static final int shape_bg_ai_bg_ratio = 0x7f081118;
    public static final int shape_bg_ai_bg_ratio_pop = 0x7f081119;
    public static final int shape_bg_ai_bg_ratio_pop_item_bottom = 0x7f08111a;
    public static final int shape_bg_ai_bg_ratio_pop_item_middle = 0x7f08111b;
    public static final int shape_bg_ai_bg_ratio_pop_item_top = 0x7f08111c;
    public static final int shape_bg_ai_changer_credits = 0x7f08111d;
    public static final int shape_bg_ai_extender_tips_layout = 0x7f08111e;
    public static final int shape_bg_ai_fill_paint_eraser = 0x7f08111f;
    public static final int shape_bg_ai_fill_select_mode = 0x7f081120;
    public static final int shape_bg_ai_makeup_tips_layout = 0x7f081121;
    public static final int shape_bg_creat_page_credits = 0x7f081122;
    public static final int shape_black_5dp = 0x7f081126;
    public static final int shape_black_5dp_light = 0x7f081127;
    public static final int shape_black_8dp = 0x7f081128;
    public static final int shape_black_8dp_bottom = 0x7f081129;
    public static final int shape_black_8dp_top = 0x7f08112a;
    public static final int shape_black_bord_contour = 0x7f08112b;
    public static final int shape_black_btn_8 = 0x7f08112c;
    public static final int shape_black_btn_8_disable = 0x7f08112d;
    public static final int shape_black_preview_changer = 0x7f08112e;
    public static final int shape_blue_23dp = 0x7f08112f;
    public static final int shape_blue_8dp = 0x7f081130;
    public static final int shape_blue_disable_23dp = 0x7f081131;
    public static final int shape_blue_divider = 0x7f081132;
    public static final int shape_bord_staggered_works_bg = 0x7f081134;
    public static final int shape_bord_store_bg = 0x7f081135;
    public static final int shape_bord_theme_2_round_5 = 0x7f081136;
    public static final int shape_btn_8_black = 0x7f081137;
    public static final int shape_btn_8_edit_recipe = 0x7f081138;
    public static final int shape_challege_detail_top_bg = 0x7f08113b;
    public static final int shape_challege_detail_top_bg_light = 0x7f08113c;
    public static final int shape_circle_guide = 0x7f081141;
    public static final int shape_circle_white = 0x7f081142;
    public static final int shape_collage_picker_title = 0x7f081143;
    public static final int shape_comment_input_8dp_light = 0x7f081145;
    public static final int shape_count_down_text_bg = 0x7f081146;
    public static final int shape_credits_buy_button = 0x7f08114a;
    public static final int shape_credits_item_select_price_origin = 0x7f08114c;
    public static final int shape_credits_item_select_price_unselect = 0x7f08114d;
    public static final int shape_credits_page_cancel_dialog_content_bg = 0x7f08114e;
    public static final int shape_crop_selected_bord = 0x7f08114f;
    public static final int shape_dash_line = 0x7f081151;
    public static final int shape_dash_line_99 = 0x7f081152;
    public static final int shape_dash_line_recent_bg = 0x7f081153;
    public static final int shape_deleted_textview_bg = 0x7f081154;
    public static final int shape_deleted_textview_bg_rank = 0x7f081155;
    public static final int shape_detail_unlock_btn_background_light = 0x7f081157;
    public static final int shape_detail_works_prompt_bg = 0x7f081158;
    public static final int shape_detail_works_prompt_bg_light = 0x7f081159;
    public static final int shape_dialog_background = 0x7f08115a;
    public static final int shape_dialog_cancel_bg = 0x7f08115b;
    public static final int shape_dialog_confirm_bg = 0x7f08115c;
    public static final int shape_disable_23dp = 0x7f08115d;
    public static final int shape_discount_page_cancel_dialog_content_bg = 0x7f08115e;
    public static final int shape_discover_divider_list_light = 0x7f081161;
    public static final int shape_discover_prompt_bg = 0x7f081162;
    public static final int shape_discover_prompt_bg_light = 0x7f081163;
    public static final int shape_earn_crash_23dp = 0x7f081165;
    public static final int shape_edit_bottom = 0x7f081166;
    public static final int shape_edit_top_ad = 0x7f081167;
    public static final int shape_editor_btn_recipe = 0x7f081168;
    public static final int shape_effects_ad_title_bg = 0x7f081169;
    public static final int shape_experience_8dp_top = 0x7f08116b;
    public static final int shape_experience_skip_bg = 0x7f08116c;
    public static final int shape_eye_point = 0x7f08116d;
    public static final int shape_eys_slider_seek = 0x7f08116e;
    public static final int shape_filters_ad_title_bg = 0x7f081177;
    public static final int shape_fotor_loading_bg = 0x7f081178;
    public static final int shape_free_count_guide_login = 0x7f081179;
    public static final int shape_free_trail = 0x7f08117a;
    public static final int shape_fx_pack_bord = 0x7f08117e;
    public static final int shape_goart_fx_divider = 0x7f081181;
    public static final int shape_goart_fx_selected = 0x7f081182;
    public static final int shape_gray_10 = 0x7f081183;
    public static final int shape_gray_f5_8 = 0x7f081184;
    public static final int shape_gray_rank = 0x7f081185;
    public static final int shape_guide_ai_text_black_8dp = 0x7f081189;
    public static final int shape_guide_free_trial_apply = 0x7f08118c;
    public static final int shape_guide_free_trial_subscribe = 0x7f08118d;
    public static final int shape_guide_free_trial_subscribe_white = 0x7f08118e;
    public static final int shape_guide_in_edit_bg = 0x7f081190;
    public static final int shape_guide_in_edit_free_buttton = 0x7f081191;
    public static final int shape_guide_login_google = 0x7f081192;
    public static final int shape_guide_tips = 0x7f081195;
    public static final int shape_hsl_border = 0x7f08119c;
    public static final int shape_icon_ai_bg_ratio_1_1 = 0x7f08119d;
    public static final int shape_icon_ai_bg_ratio_3_4 = 0x7f08119e;
    public static final int shape_icon_ai_bg_ratio_4_3 = 0x7f08119f;
    public static final int shape_icon_ai_bg_ratio_arrow = 0x7f0811a0;
    public static final int shape_import_recipe_code_edit = 0x7f0811a2;
    public static final int shape_input_ai_changer = 0x7f0811a3;
    public static final int shape_input_recipe_code = 0x7f0811a5;
    public static final int shape_invite_dialog_btn = 0x7f0811a6;
    public static final int shape_longpress_blue_4dp = 0x7f0811b0;
    public static final int shape_main_msg_background = 0x7f0811b7;
    public static final int shape_main_red_point = 0x7f0811b8;
    public static final int shape_mask_work_ad_list_light = 0x7f0811c1;
    public static final int shape_mask_work_ad_staggered_light = 0x7f0811c3;
    public static final int shape_message_more_background_light = 0x7f0811c5;
    public static final int shape_next_btn_bg = 0x7f0811c9;
    public static final int shape_point = 0x7f0811cc;
    public static final int shape_post_cancel_tags_light = 0x7f0811cf;
    public static final int shape_preferential_sub_item = 0x7f0811d0;
    public static final int shape_preferential_sub_item_preferent = 0x7f0811d1;
    public static final int shape_pro_adapter_item = 0x7f0811d3;
    public static final int shape_pro_header_bg = 0x7f0811d6;
    public static final int shape_pro_plus_selected_8dp = 0x7f0811d7;
    public static final int shape_pro_plus_subscribed = 0x7f0811d8;
    public static final int shape_pro_save_btn = 0x7f0811d9;
    public static final int shape_pro_selected_8dp = 0x7f0811da;
    public static final int shape_pro_subscribed = 0x7f0811db;
    public static final int shape_pro_tab_line = 0x7f0811dc;
    public static final int shape_prompt_tip_detail_light = 0x7f0811df;
    public static final int shape_protocol_top_10dp = 0x7f0811e0;
    public static final int shape_question_item = 0x7f0811e1;
    public static final int shape_rate_btn_bg = 0x7f0811e3;
    public static final int shape_rate_btn_no_bg = 0x7f0811e4;
    public static final int shape_rate_root_bg = 0x7f0811e5;
    public static final int shape_recent_guide_tv_bg_8dp = 0x7f0811e7;
    public static final int shape_recipe_add_bg = 0x7f0811e9;
    public static final int shape_recipe_download_cancel = 0x7f0811ea;
    public static final int shape_recipe_save_color_8dp = 0x7f0811eb;
    public static final int shape_recipe_tags_bg = 0x7f0811ec;
    public static final int shape_resize_footer_size_bg = 0x7f0811ef;
    public static final int shape_retry_button = 0x7f0811f0;
    public static final int shape_retry_button_light = 0x7f0811f1;
    public static final int shape_ripple_blue_26dp = 0x7f0811f2;
    public static final int shape_ripple_face_swap_cancel_26dp = 0x7f0811f3;
    public static final int shape_ripple_gray_26dp = 0x7f0811f4;
    public static final int shape_ripple_oval = 0x7f0811f5;
    public static final int shape_roll_proplus = 0x7f0811f6;
    public static final int shape_rules_dialog_top_12dp_light = 0x7f0811f8;
    public static final int shape_search_input_light = 0x7f0811fa;
    public static final int shape_select_bord_contour = 0x7f0811fb;
    public static final int shape_shadow_lines_splicling = 0x7f0811fc;
    public static final int shape_share_guide_bg_text = 0x7f081201;
    public static final int shape_share_guide_got_btn = 0x7f081202;
    public static final int shape_share_video_gray_bg = 0x7f081204;
    /**
     * Names are used exactly as spelled here. A lookup by a corrected spelling finds nothing
     * unless the resource itself carries that spelling.
     */
    public static final int shape_shite_8 = 0x7f081206;
    public static final int shape_sotre_button_round_5 = 0x7f081207;
    public static final int shape_store_tab_dot = 0x7f081208;
    public static final int shape_subscribe_loading_bg_b = 0x7f08120a;
    public static final int shape_subscribe_loading_bg_c = 0x7f08120b;
    public static final int shape_subscribe_loading_btn_pro = 0x7f08120c;
    public static final int shape_subscribe_loading_btn_pro_plus = 0x7f08120d;
    public static final int shape_subscribe_page_mask = 0x7f08120e;
    public static final int shape_subscribe_select_item = 0x7f08120f;
    public static final int shape_subscribe_select_item_plus = 0x7f081210;
    public static final int shape_subscribe_un_select_item = 0x7f081211;
    public static final int shape_subscribed_normal_42 = 0x7f081212;
    public static final int shape_subscribed_normal_c = 0x7f081213;
    public static final int shape_subscribed_plus_c = 0x7f081214;
    public static final int shape_subscribed_pro_tag_c = 0x7f081215;
    public static final int shape_subscribed_tag_c = 0x7f081216;
    public static final int shape_switch_thumb = 0x7f081217;
    public static final int shape_tags_tab_bg_light = 0x7f081219;
    public static final int shape_text_bg_saved_page = 0x7f08121b;
    public static final int shape_theme_color = 0x7f08121c;
    public static final int shape_theme_color_8dp = 0x7f08121d;
    public static final int shape_top_12dp_pop_window_light = 0x7f081226;
    public static final int shape_tv_unlock_tips_layer = 0x7f08122c;
    public static final int shape_undo_redo_bg_black = 0x7f08122d;
    public static final int shape_undo_redo_bg_white = 0x7f08122e;
    public static final int shape_weak_pro_circle = 0x7f081232;
    public static final int shape_what_new_background = 0x7f081233;
    public static final int shape_white_10 = 0x7f081236;
    public static final int shape_white_15 = 0x7f081237;
    public static final int shape_white_16dp_top = 0x7f081238;
    public static final int shape_white_23 = 0x7f081239;
    public static final int shape_white_8dp = 0x7f08123a;
    public static final int shape_white_8dp_bottom = 0x7f08123b;
    public static final int shape_white_8dp_top = 0x7f08123c;
    public static final int shape_white_bord_1_round_2 = 0x7f08123d;
    public static final int shape_white_bord_1_round_8 = 0x7f08123e;
    public static final int shape_white_bord_2 = 0x7f08123f;
    public static final int shape_white_top_10dp = 0x7f081241;
    public static final int shape_white_top_12dp = 0x7f081242;
    public static final int shape_wite_22 = 0x7f081244;
    /**
     * Ordering is by raw character code: '_' (0x5f) sorts before 'b' (0x62). That is why every
     * shape_... name, 0x7f081244 and lower, comes before shapeblue_bord_23dp at 0x7f08124b.
     */
    public static final int shapeblue_bord_23dp = 0x7f08124b;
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
    /**
     * share_btn_email has no _disable entry, while share_btn_add, share_btn_albums and
     * share_btn_facebook do. Code that builds a name by appending a state suffix cannot assume
     * every button has every state.
     */
    public static final int share_btn_email = 0x7f081258;
    public static final int share_btn_email_default = 0x7f081259;
    public static final int share_btn_email_pressed = 0x7f08125a;
    /**
     * For each share button, the base name and its _default, _pressed and _disable variants each
     * get their own ID. Switching a view between states means choosing a different field, not
     * changing any part of the number.
     */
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
    /**
     * share_btn_qq pairs with _normal rather than _default. A suffix scheme that expects _default
     * finds no match for this button.
     */
    public static final int share_btn_qq = 0x7f081276;
    public static final int share_btn_qq_normal = 0x7f081277;
    public static final int share_btn_qq_pressed = 0x7f081278;
    public static final int share_btn_telegram = 0x7f08127c;
    public static final int share_btn_telegram_disable = 0x7f08127d;
    /**
     * share_btn_thread_* (0x7f08127e to 0x7f081280) and share_btn_threads (0x7f081281) are
     * different names with different IDs. Only the exact name matches.
     */
    public static final int share_btn_thread_default = 0x7f08127e;
    public static final int share_btn_thread_disable = 0x7f08127f;
    public static final int share_btn_thread_pressed = 0x7f081280;
    public static final int share_btn_threads = 0x7f081281;
    /**
     * The timeline entries use _normal, _pressed and _sdk suffixes. Like the qq entries, they do
     * not follow the _default/_pressed/_disable pattern used by most share buttons.
     */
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
    /**
     * The wechat entries use the _sdk suffix and have no plain share_btn_wechat or
     * share_btn_wechat_default field. Only the names listed here resolve.
     */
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
    public static final int share_recipe_divider = 0x7f0812a6;
    public static final int share_recipe_water_icon = 0x7f0812a7;
    public static final int share_to_qq_icon = 0x7f0812a8;
    public static final int skin_btn_check = 0x7f0812c7;
    public static final int skin_btn_check_box = 0x7f0812c8;
    public static final int skin_btn_check_box_outline_blank = 0x7f0812c9;
    public static final int skin_btn_radio = 0x7f0812ca;
    public static final int skin_btn_radio_checked = 0x7f0812cb;
    public static final int skin_btn_radio_unchecked = 0x7f0812cc;
    public static final int skin_undo_disable = 0x7f0812cd;
    public static final int skin_undo_enable = 0x7f0812ce;
    public static final int skin_undo_redo_bg_black = 0x7f0812cf;
    public static final int skin_undo_redo_bg_white = 0x7f0812d0;
    /**
     * sotre2_detail_button_layout (0x7f0812e9) and store2_detail_button_black (0x7f08147a) are
     * unrelated entries. The first letters 'o' before 't' put them far apart in the ordering.
     */
    public static final int sotre2_detail_button_layout = 0x7f0812e9;
    public static final int splash_logo = 0x7f0812eb;
    public static final int splicing_flip_icon = 0x7f0812ec;
    public static final int splicing_flip_ver = 0x7f0812ed;
    /**
     * Between 0x7f0812ed and 0x7f081478 the entry index jumps by 395. A range check over this
     * table has to use the actual values rather than assume dense numbering.
     */
    public static final int sticker_store_icon = 0x7f081478;
    public static final int stickers_shows_colors_back = 0x7f081479;
    public static final int store2_detail_button_black = 0x7f08147a;
    public static final int store2_detail_button_yellow = 0x7f08147b;
    public static final int store2_pro_product_bord_checked = 0x7f08147c;
    public static final int store2_pro_product_bord_unchecked = 0x7f08147d;
    public static final int store2_pro_product_tag = 0x7f08147e;
    public static final int store2_pro_product_tag_preferent = 0x7f08147f;
    public static final int store2_pro_product_trail_bg = 0x7f081480;
    public static final int store2_pro_product_trail_bg_preferent = 0x7f081481;
    public static final int store2_pro_subscribe_button_bg = 0x7f081482;
    public static final int store2_proplus_product_bord_checked = 0x7f081483;
    public static final int store2_proplus_product_tag = 0x7f081484;
    public static final int store2_proplus_product_trail_bg = 0x7f081485;
    public static final int store2_shape_layer = 0x7f081486;
    public static final int store2_shape_layer_pro_poll = 0x7f081487;
    public static final int store_new_resouce_font = 0x7f081489;
    public static final int store_resouce_new_icon = 0x7f08148a;
    public static final int style2_promote_bg = 0x7f08148b;
    public static final int style_select_icon_top = 0x7f08148d;
    public static final int subscibe_c_plus = 0x7f08148e;
    public static final int subscribe_c_close = 0x7f08148f;
    public static final int subscribe_c_close_black = 0x7f081490;
    public static final int subscribe_c_image = 0x7f081491;
    public static final int subscribe_des_left_icon = 0x7f081492;
    public static final int subscribe_page_default_banner = 0x7f081493;
    public static final int subscribe_success_icon_pro = 0x7f081494;
    public static final int subscribe_success_icon_pro_plus = 0x7f081495;
    public static final int subscribed_pro_icon = 0x7f081496;
    public static final int subscribed_proplus_icon = 0x7f081497;
    /**
     * Here the original variants are named super_enhance_original_*, without the "r" that the
     * high, low, medium and upscaler variants have. A name assembled from one shared prefix would
     * miss these three.
     */
    public static final int super_enhance_original_def = 0x7f081498;
    public static final int super_enhance_original_pre = 0x7f081499;
    public static final int super_enhance_original_sel = 0x7f08149a;
    public static final int super_enhancer_high_def = 0x7f08149b;
    public static final int super_enhancer_high_pre = 0x7f08149c;
    public static final int super_enhancer_high_sel = 0x7f08149d;
    public static final int super_enhancer_low_def = 0x7f08149e;
    public static final int super_enhancer_low_pre = 0x7f08149f;
    public static final int super_enhancer_low_sel = 0x7f0814a0;
    public static final int super_enhancer_medium_def = 0x7f0814a1;
    public static final int super_enhancer_medium_pre = 0x7f0814a2;
    public static final int super_enhancer_medium_sel = 0x7f0814a3;
    public static final int super_enhancer_upscaler_def = 0x7f0814a4;
    public static final int super_enhancer_upscaler_pre = 0x7f0814a5;
    public static final int super_enhancer_upscaler_sel = 0x7f0814a6;
    public static final int swap_person_not_select = 0x7f0814a8;
    public static final int swap_person_select = 0x7f0814a9;
    /**
     * The thumb ID is 0x7f0814aa and the track ID is 0x7f0814ae. The numbers are close but not
     * adjacent, so neither can be computed from the other.
     */
    public static final int switch_thumb_selector_cartoon_share = 0x7f0814aa;
    /**
     * Worked example: 0x7f0814ae has entry 0x14ae, which is 5120 + 174 = 5294. The entries in this
     * table run from index 4204 to index 5294, with gaps along the way.
     */
    public static final int switch_track_selector_cartoon_share = 0x7f0814ae;
}
