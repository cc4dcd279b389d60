package com.caldebex.imagesegmentation;

/**
 * Drawable resource IDs for this package. Each field is a static final int, so Java copies the
 * value into every class that reads it when that class is compiled. A class compiled against one
 * set of values keeps them. If the resource table shifts, every user must be recompiled, or it
 * will load a different drawable or fail the lookup. The fields are only handles to pass to
 * Android APIs that take a drawable resource ID. They carry no data of their own.
 */
public final class R$drawable {
    /**
     * The IDs follow the usual Android 0xPPTTEEEE form: package byte, type byte, then a 16-bit
     * entry index. For 0x7f080fbe that is package 0x7f, type 0x08 and entry 0x0fbe, which is 4030.
     * Every field in this class shares the 0x7f08 prefix, so only the low 16 bits tell the entries
     * apart.
     */
    public static final int recipe_new_icon=0x7f080fbe;
    public static final int recipe_redo_disable=0x7f080fbf;
    public static final int recipe_redo_enable=0x7f080fc0;
    public static final int recipe_redo_selector=0x7f080fc1;
    public static final int recipe_restore_pro_icon=0x7f080fc2;
    public static final int recipe_right_icon_arrow=0x7f080fc3;
    public static final int recipe_share_close_icon=0x7f080fc4;
    public static final int recipe_share_save_icon=0x7f080fc5;
    public static final int recipe_undo_disable=0x7f080fc6;
    public static final int recipe_undo_enable=0x7f080fc7;
    public static final int recipe_undo_selector=0x7f080fc8;
    public static final int recommend_check=0x7f080fc9;
    public static final int recommend_check_unselect=0x7f080fca;
    public static final int recommend_checked=0x7f080fcb;
    /**
     * The entries are not contiguous. This one jumps from 0x0fcb to 0x0fd6, so the ten values in
     * between are not in this class. Code must never step from one ID to the next by adding 1, or
     * find a drawable by offset from another field. Refer to each one by name.
     */
    public static final int recommend_guide_loading_bg=0x7f080fd6;
    /**
     * The name is kept exactly as spelled. Renaming the field alone breaks the link to the
     * drawable of the same name in the resource table that the ID points to.
     */
    public static final int resouce_new_icon_collage=0x7f080fdf;
    public static final int ripple_blue_23dp=0x7f080fe5;
    public static final int ripple_blue_26dp=0x7f080fe6;
    public static final int ripple_gray_26dp=0x7f080fe7;
    public static final int ripple_promote_subscribe_btn_style2=0x7f080fe8;
    public static final int ripple_shape_333335_5dp=0x7f080fe9;
    public static final int ripple_white_default=0x7f080fea;
    public static final int rounded_bg=0x7f080feb;
    /**
     * The failure and success variants are separate IDs with no numeric relation beyond sitting
     * next to each other here. Choose between them by name, never by adding one to the other.
     */
    public static final int save_edit_png_failure=0x7f080fed;
    public static final int save_edit_png_success=0x7f080fee;
    public static final int save_picture_error=0x7f080ff0;
    public static final int save_recommend_beauty=0x7f080ff4;
    public static final int save_recommend_bg_goart=0x7f080ff5;
    public static final int save_recommend_bg_remove=0x7f080ff6;
    public static final int save_recommend_collage=0x7f080ff7;
    public static final int save_recommend_enhance=0x7f080ff8;
    public static final int save_recommend_magic_remove=0x7f080ff9;
    public static final int save_recommend_stiching=0x7f080ffa;
    public static final int save_recommend_templates=0x7f080ffb;
    public static final int saved_share_close_icon=0x7f080ffc;
    public static final int scenes_guide_arrow=0x7f080ffe;
    public static final int search_close_icon=0x7f081000;
    public static final int search_recommend_left_light=0x7f081003;
    public static final int search_right_arrow_light=0x7f081005;
    public static final int seekbar_progress_gray=0x7f081006;
    public static final int segment_area_checkbox_button=0x7f081007;
    public static final int segment_save_icon=0x7f081008;
    public static final int select_ai_segment=0x7f081009;
    /**
     * The selector_* entries are ordinary drawable IDs like the rest. Whatever state handling
     * their names suggest lives in the drawables themselves, not in these constants.
     */
    public static final int selector_ai_background_check=0x7f08100b;
    public static final int selector_ai_effect_card=0x7f08100c;
    public static final int selector_ai_effect_left_img=0x7f08100d;
    public static final int selector_ai_effect_right_arrow=0x7f08100e;
    public static final int selector_aigc_boootm_tool_post_icon=0x7f08101a;
    public static final int selector_aigc_compare_icon=0x7f081025;
    public static final int selector_aigc_share_btn=0x7f081028;
    public static final int selector_beauty_compare_icon=0x7f08102d;
    public static final int selector_beauty_redo_icon=0x7f08102e;
    public static final int selector_beauty_undo_icon=0x7f08102f;
    public static final int selector_bg_ai_bg_ratio_pop_item_bottom=0x7f081030;
    public static final int selector_bg_ai_bg_ratio_pop_item_middle=0x7f081031;
    public static final int selector_bg_ai_bg_ratio_pop_item_top=0x7f081032;
    public static final int selector_bg_remove_color_bg=0x7f081033;
    public static final int selector_bg_remove_photo_bg=0x7f081034;
    public static final int selector_black_btn_8=0x7f081035;
    public static final int selector_blue_23dp=0x7f081036;
    public static final int selector_btn_task_status=0x7f08103a;
    public static final int selector_challenge_submit_btn=0x7f08103b;
    public static final int selector_challenge_tag_bg=0x7f08103c;
    public static final int selector_challenge_tag_bg_light=0x7f08103d;
    public static final int selector_challenge_tag_item_light=0x7f08103f;
    public static final int selector_common_setting_title_textcolor=0x7f081041;
    public static final int selector_credits_add_icon=0x7f081042;
    public static final int selector_crop_filter=0x7f081043;
    public static final int selector_discover_search_light=0x7f081047;
    public static final int selector_edit_clear_icon=0x7f081048;
    public static final int selector_edit_compare_icon=0x7f081049;
    public static final int selector_edit_redo_icon=0x7f08104b;
    public static final int selector_edit_reset_icon=0x7f08104c;
    public static final int selector_edit_second_reset_icon=0x7f08104d;
    public static final int selector_edit_undo_icon=0x7f08104e;
    public static final int selector_editor_bottom=0x7f08104f;
    public static final int selector_feature_update_btn=0x7f081052;
    public static final int selector_fotor_blue_btn=0x7f081053;
    public static final int selector_object_remove_blue_23dp=0x7f081060;
    public static final int selector_overlay_tool_add_icon=0x7f081061;
    public static final int selector_overlay_tool_contour_icon=0x7f081062;
    public static final int selector_overlay_tool_copy_icon=0x7f081063;
    public static final int selector_overlay_tool_crop_icon=0x7f081064;
    public static final int selector_overlay_tool_delete_icon=0x7f081065;
    public static final int selector_overlay_tool_flip_hor=0x7f081066;
    public static final int selector_overlay_tool_flip_icon=0x7f081067;
    public static final int selector_overlay_tool_flip_ver=0x7f081068;
    public static final int selector_overlay_tool_layer_bottom=0x7f081069;
    public static final int selector_overlay_tool_layer_icon=0x7f08106a;
    public static final int selector_overlay_tool_layer_next=0x7f08106b;
    public static final int selector_overlay_tool_layer_top=0x7f08106c;
    public static final int selector_overlay_tool_layer_up=0x7f08106d;
    public static final int selector_overlay_tool_opacity_icon=0x7f08106e;
    public static final int selector_overlay_tool_remove_icon=0x7f08106f;
    public static final int selector_overlay_tool_rotation_icon=0x7f081070;
    public static final int selector_popular_tag_item_light=0x7f081073;
    public static final int selector_post_create_text_image_light=0x7f081079;
    public static final int selector_post_edit_expand_light=0x7f08107c;
    public static final int selector_post_input_clear_light=0x7f08107f;
    public static final int selector_post_select_blue_23dp=0x7f081082;
    public static final int selector_pressed_comment_item_light=0x7f081084;
    public static final int selector_pro_apply_btn=0x7f081085;
    public static final int selector_pro_design_icon=0x7f081086;
    public static final int selector_pro_layout_background=0x7f081087;
    public static final int selector_proplus_design_icon=0x7f081088;
    public static final int selector_proplus_layout_background=0x7f081089;
    public static final int selector_radio_select=0x7f08108c;
    public static final int selector_resize_lock=0x7f08108d;
    public static final int selector_resize_lock_btn=0x7f08108e;
    public static final int selector_super_enhancer_high=0x7f081090;
    public static final int selector_super_enhancer_low=0x7f081091;
    public static final int selector_super_enhancer_medium=0x7f081092;
    public static final int selector_super_enhancer_original=0x7f081093;
    public static final int selector_super_enhancer_upscaler=0x7f081094;
    public static final int selector_swap_filter=0x7f081095;
    public static final int selector_switch_background=0x7f081096;
    public static final int selector_undo_redo_bg=0x7f08109e;
    /**
     * Another gap in the sequence, from 0x109e to 0x10b0, so seventeen entry values are skipped.
     * Nothing in this class may assume a range between two fields covers only the names listed
     * between them.
     */
    public static final int setting_black_close=0x7f0810b0;
    public static final int setting_common_close=0x7f0810b1;
    public static final int shape_141414_16dp_top=0x7f0810d8;
    public static final int shape_15_blue=0x7f0810d9;
    public static final int shape_16_recent_bg=0x7f0810da;
    public static final int shape_22_blue=0x7f0810db;
    public static final int shape_333335_10=0x7f0810dd;
    public static final int shape_333_10=0x7f0810df;
    public static final int shape_414141_round_2=0x7f0810e0;
    public static final int shape_ai_avatar_gallery_open_btn_light=0x7f0810e7;
    public static final int shape_ai_avatar_gallery_re_upload_btn=0x7f0810e8;
    public static final int shape_ai_background_check=0x7f0810e9;
    public static final int shape_ai_background_checked=0x7f0810ea;
    public static final int shape_ai_changer_preview_bord=0x7f0810eb;
    public static final int shape_ai_changer_style_background=0x7f0810ec;
    public static final int shape_ai_makeup_point=0x7f0810f3;
    public static final int shape_ai_makeup_retry=0x7f0810f4;
    public static final int shape_ai_makeup_seekbar=0x7f0810f5;
    public static final int shape_ai_makeup_select=0x7f0810f6;
    public static final int shape_ai_txt_img_create=0x7f0810fd;
    public static final int shape_ai_txt_img_try=0x7f0810ff;
    public static final int shape_aigc_home_number=0x7f081100;
    public static final int shape_area_background=0x7f081107;
    public static final int shape_area_custom_background=0x7f081108;
    public static final int shape_art_guide_button_8dp=0x7f081109;
    public static final int shape_art_hd_bg=0x7f08110a;
    public static final int shape_auto_object_remove_guide_btn=0x7f08110e;
    public static final int shape_auto_object_remove_guide_desc=0x7f08110f;
    public static final int shape_background_subcribe_page_login=0x7f081115;
    public static final int shape_beauty_free_trial_apply_buttton=0x7f081116;
    public static final int shape_bg_303a43=0x7f081117;
    public static final int shape_bg_ai_bg_ratio=0x7f081118;
    public static final int shape_bg_ai_bg_ratio_pop=0x7f081119;
    public static final int shape_bg_ai_bg_ratio_pop_item_bottom=0x7f08111a;
    public static final int shape_bg_ai_bg_ratio_pop_item_middle=0x7f08111b;
    public static final int shape_bg_ai_bg_ratio_pop_item_top=0x7f08111c;
    public static final int shape_bg_ai_changer_credits=0x7f08111d;
    public static final int shape_bg_ai_extender_tips_layout=0x7f08111e;
    public static final int shape_bg_ai_fill_paint_eraser=0x7f08111f;
    public static final int shape_bg_ai_fill_select_mode=0x7f081120;
    public static final int shape_bg_ai_makeup_tips_layout=0x7f081121;
    public static final int shape_bg_creat_page_credits=0x7f081122;
    public static final int shape_black_5dp=0x7f081126;
    public static final int shape_black_5dp_light=0x7f081127;
    public static final int shape_black_8dp=0x7f081128;
    public static final int shape_black_8dp_bottom=0x7f081129;
    public static final int shape_black_8dp_top=0x7f08112a;
    public static final int shape_black_bord_contour=0x7f08112b;
    public static final int shape_black_btn_8=0x7f08112c;
    public static final int shape_black_btn_8_disable=0x7f08112d;
    public static final int shape_black_preview_changer=0x7f08112e;
    public static final int shape_blue_23dp=0x7f08112f;
    public static final int shape_blue_8dp=0x7f081130;
    public static final int shape_blue_disable_23dp=0x7f081131;
    public static final int shape_blue_divider=0x7f081132;
    public static final int shape_bord_staggered_works_bg=0x7f081134;
    public static final int shape_bord_store_bg=0x7f081135;
    public static final int shape_bord_theme_2_round_5=0x7f081136;
    public static final int shape_btn_8_black=0x7f081137;
    public static final int shape_btn_8_edit_recipe=0x7f081138;
    public static final int shape_challege_detail_top_bg=0x7f08113b;
    public static final int shape_challege_detail_top_bg_light=0x7f08113c;
    public static final int shape_circle_guide=0x7f081141;
    public static final int shape_circle_white=0x7f081142;
    public static final int shape_collage_picker_title=0x7f081143;
    public static final int shape_comment_input_8dp_light=0x7f081145;
    public static final int shape_count_down_text_bg=0x7f081146;
    public static final int shape_credits_buy_button=0x7f08114a;
    public static final int shape_credits_item_select_price_origin=0x7f08114c;
    public static final int shape_credits_item_select_price_unselect=0x7f08114d;
    public static final int shape_credits_page_cancel_dialog_content_bg=0x7f08114e;
    public static final int shape_crop_selected_bord=0x7f08114f;
    public static final int shape_dash_line=0x7f081151;
    public static final int shape_dash_line_99=0x7f081152;
    public static final int shape_dash_line_recent_bg=0x7f081153;
    public static final int shape_deleted_textview_bg=0x7f081154;
    public static final int shape_deleted_textview_bg_rank=0x7f081155;
    public static final int shape_detail_unlock_btn_background_light=0x7f081157;
    public static final int shape_detail_works_prompt_bg=0x7f081158;
    public static final int shape_detail_works_prompt_bg_light=0x7f081159;
    public static final int shape_dialog_background=0x7f08115a;
    public static final int shape_dialog_cancel_bg=0x7f08115b;
    public static final int shape_dialog_confirm_bg=0x7f08115c;
    public static final int shape_disable_23dp=0x7f08115d;
    public static final int shape_discount_page_cancel_dialog_content_bg=0x7f08115e;
    public static final int shape_discover_divider_list_light=0x7f081161;
    public static final int shape_discover_prompt_bg=0x7f081162;
    public static final int shape_discover_prompt_bg_light=0x7f081163;
    public static final int shape_earn_crash_23dp=0x7f081165;
    public static final int shape_edit_bottom=0x7f081166;
    public static final int shape_edit_top_ad=0x7f081167;
    public static final int shape_editor_btn_recipe=0x7f081168;
    public static final int shape_effects_ad_title_bg=0x7f081169;
    public static final int shape_experience_8dp_top=0x7f08116b;
    public static final int shape_experience_skip_bg=0x7f08116c;
    public static final int shape_eye_point=0x7f08116d;
    public static final int shape_eys_slider_seek=0x7f08116e;
    public static final int shape_filters_ad_title_bg=0x7f081177;
    public static final int shape_fotor_loading_bg=0x7f081178;
    public static final int shape_free_count_guide_login=0x7f081179;
    public static final int shape_free_trail=0x7f08117a;
    public static final int shape_fx_pack_bord=0x7f08117e;
    public static final int shape_goart_fx_divider=0x7f081181;
    public static final int shape_goart_fx_selected=0x7f081182;
    public static final int shape_gray_10=0x7f081183;
    public static final int shape_gray_f5_8=0x7f081184;
    public static final int shape_gray_rank=0x7f081185;
    public static final int shape_guide_ai_text_black_8dp=0x7f081189;
    public static final int shape_guide_free_trial_apply=0x7f08118c;
    public static final int shape_guide_free_trial_subscribe=0x7f08118d;
    public static final int shape_guide_free_trial_subscribe_white=0x7f08118e;
    public static final int shape_guide_in_edit_bg=0x7f081190;
    public static final int shape_guide_in_edit_free_buttton=0x7f081191;
    public static final int shape_guide_login_google=0x7f081192;
    public static final int shape_guide_tips=0x7f081195;
    public static final int shape_hsl_border=0x7f08119c;
    /**
     * The ratio names (1_1, 3_4, 4_3) are part of the resource names. These constants do not
     * encode any aspect ratio in their values.
     */
    public static final int shape_icon_ai_bg_ratio_1_1=0x7f08119d;
    public static final int shape_icon_ai_bg_ratio_3_4=0x7f08119e;
    public static final int shape_icon_ai_bg_ratio_4_3=0x7f08119f;
    public static final int shape_icon_ai_bg_ratio_arrow=0x7f0811a0;
    public static final int shape_import_recipe_code_edit=0x7f0811a2;
    public static final int shape_input_ai_changer=0x7f0811a3;
    public static final int shape_input_recipe_code=0x7f0811a5;
    public static final int shape_invite_dialog_btn=0x7f0811a6;
    public static final int shape_longpress_blue_4dp=0x7f0811b0;
    public static final int shape_main_msg_background=0x7f0811b7;
    public static final int shape_main_red_point=0x7f0811b8;
    public static final int shape_mask_work_ad_list_light=0x7f0811c1;
    public static final int shape_mask_work_ad_staggered_light=0x7f0811c3;
    public static final int shape_message_more_background_light=0x7f0811c5;
    public static final int shape_next_btn_bg=0x7f0811c9;
    public static final int shape_point=0x7f0811cc;
    public static final int shape_post_cancel_tags_light=0x7f0811cf;
    public static final int shape_preferential_sub_item=0x7f0811d0;
    public static final int shape_preferential_sub_item_preferent=0x7f0811d1;
    public static final int shape_pro_adapter_item=0x7f0811d3;
    public static final int shape_pro_header_bg=0x7f0811d6;
    public static final int shape_pro_plus_selected_8dp=0x7f0811d7;
    public static final int shape_pro_plus_subscribed=0x7f0811d8;
    public static final int shape_pro_save_btn=0x7f0811d9;
    public static final int shape_pro_selected_8dp=0x7f0811da;
    public static final int shape_pro_subscribed=0x7f0811db;
    public static final int shape_pro_tab_line=0x7f0811dc;
    public static final int shape_prompt_tip_detail_light=0x7f0811df;
    public static final int shape_protocol_top_10dp=0x7f0811e0;
    public static final int shape_question_item=0x7f0811e1;
    public static final int shape_rate_btn_bg=0x7f0811e3;
    public static final int shape_rate_btn_no_bg=0x7f0811e4;
    public static final int shape_rate_root_bg=0x7f0811e5;
    public static final int shape_recent_guide_tv_bg_8dp=0x7f0811e7;
    public static final int shape_recipe_add_bg=0x7f0811e9;
    public static final int shape_recipe_download_cancel=0x7f0811ea;
    public static final int shape_recipe_save_color_8dp=0x7f0811eb;
    public static final int shape_recipe_tags_bg=0x7f0811ec;
    public static final int shape_resize_footer_size_bg=0x7f0811ef;
    public static final int shape_retry_button=0x7f0811f0;
    public static final int shape_retry_button_light=0x7f0811f1;
    public static final int shape_ripple_blue_26dp=0x7f0811f2;
    public static final int shape_ripple_face_swap_cancel_26dp=0x7f0811f3;
    public static final int shape_ripple_gray_26dp=0x7f0811f4;
    public static final int shape_ripple_oval=0x7f0811f5;
    public static final int shape_roll_proplus=0x7f0811f6;
    public static final int shape_rules_dialog_top_12dp_light=0x7f0811f8;
    public static final int shape_search_input_light=0x7f0811fa;
    public static final int shape_select_bord_contour=0x7f0811fb;
    public static final int shape_shadow_lines_splicling=0x7f0811fc;
    public static final int shape_share_guide_bg_text=0x7f081201;
    public static final int shape_share_guide_got_btn=0x7f081202;
    public static final int shape_share_video_gray_bg=0x7f081204;
    public static final int shape_shite_8=0x7f081206;
    public static final int shape_sotre_button_round_5=0x7f081207;
    public static final int shape_store_tab_dot=0x7f081208;
    public static final int shape_subscribe_loading_bg_b=0x7f08120a;
    public static final int shape_subscribe_loading_bg_c=0x7f08120b;
    public static final int shape_subscribe_loading_btn_pro=0x7f08120c;
    public static final int shape_subscribe_loading_btn_pro_plus=0x7f08120d;
    public static final int shape_subscribe_page_mask=0x7f08120e;
    public static final int shape_subscribe_select_item=0x7f08120f;
    public static final int shape_subscribe_select_item_plus=0x7f081210;
    public static final int shape_subscribe_un_select_item=0x7f081211;
    public static final int shape_subscribed_normal_42=0x7f081212;
    public static final int shape_subscribed_normal_c=0x7f081213;
    public static final int shape_subscribed_plus_c=0x7f081214;
    public static final int shape_subscribed_pro_tag_c=0x7f081215;
    public static final int shape_subscribed_tag_c=0x7f081216;
    public static final int shape_switch_thumb=0x7f081217;
    public static final int shape_tags_tab_bg_light=0x7f081219;
    public static final int shape_text_bg_saved_page=0x7f08121b;
    public static final int shape_theme_color=0x7f08121c;
    public static final int shape_theme_color_8dp=0x7f08121d;
    public static final int shape_top_12dp_pop_window_light=0x7f081226;
    public static final int shape_tv_unlock_tips_layer=0x7f08122c;
    public static final int shape_undo_redo_bg_black=0x7f08122d;
    public static final int shape_undo_redo_bg_white=0x7f08122e;
    public static final int shape_weak_pro_circle=0x7f081232;
    public static final int shape_what_new_background=0x7f081233;
    public static final int shape_white_10=0x7f081236;
    public static final int shape_white_15=0x7f081237;
    public static final int shape_white_16dp_top=0x7f081238;
    public static final int shape_white_23=0x7f081239;
    public static final int shape_white_8dp=0x7f08123a;
    public static final int shape_white_8dp_bottom=0x7f08123b;
    public static final int shape_white_8dp_top=0x7f08123c;
    public static final int shape_white_bord_1_round_2=0x7f08123d;
    public static final int shape_white_bord_1_round_8=0x7f08123e;
    public static final int shape_white_bord_2=0x7f08123f;
    public static final int shape_white_top_10dp=0x7f081241;
    public static final int shape_white_top_12dp=0x7f081242;
    public static final int shape_wite_22=0x7f081244;
    /**
     * This name has no underscore after "shape". It is a distinct resource from any shape_blue_*
     * entry, so do not merge them.
     */
    public static final int shapeblue_bord_23dp=0x7f08124b;
    public static final int share_btn_add=0x7f08124d;
    public static final int share_btn_add_default=0x7f08124e;
    public static final int share_btn_add_disable=0x7f08124f;
    public static final int share_btn_add_pressed=0x7f081250;
    public static final int share_btn_albums=0x7f081251;
    public static final int share_btn_albums_default=0x7f081252;
    public static final int share_btn_albums_disable=0x7f081253;
    public static final int share_btn_albums_pressed=0x7f081254;
    public static final int share_btn_copy_link=0x7f081255;
    public static final int share_btn_copy_link_default=0x7f081256;
    public static final int share_btn_copy_link_pressed=0x7f081257;
    public static final int share_btn_email=0x7f081258;
    public static final int share_btn_email_default=0x7f081259;
    public static final int share_btn_email_pressed=0x7f08125a;
    /**
     * The share_btn_* groups list a base entry followed by state variants such as _default,
     * _pressed and sometimes _disable. Not every group has every variant: copy_link has no
     * _disable and telegram has only base and _disable. A lookup that builds names from a base
     * plus a suffix must handle a variant that is absent.
     */
    public static final int share_btn_facebook=0x7f08125b;
    public static final int share_btn_facebook_default=0x7f08125c;
    public static final int share_btn_facebook_disable=0x7f08125d;
    public static final int share_btn_facebook_pressed=0x7f08125e;
    public static final int share_btn_flickr=0x7f08125f;
    public static final int share_btn_flickr_default=0x7f081260;
    public static final int share_btn_flickr_pressed=0x7f081261;
    /**
     * The IDs skip from 0x1261 to 0x1265 here, so three entry values between the flickr and
     * instagram groups are not in this class.
     */
    public static final int share_btn_instagram=0x7f081265;
    public static final int share_btn_instagram_default=0x7f081266;
    public static final int share_btn_instagram_disable=0x7f081267;
    public static final int share_btn_instagram_pressed=0x7f081268;
    public static final int share_btn_line=0x7f081269;
    public static final int share_btn_line_default=0x7f08126a;
    public static final int share_btn_line_pressed=0x7f08126b;
    public static final int share_btn_lofter=0x7f08126c;
    public static final int share_btn_lofter_default=0x7f08126d;
    public static final int share_btn_lofter_pressed=0x7f08126e;
    public static final int share_btn_message=0x7f08126f;
    public static final int share_btn_message_default=0x7f081270;
    public static final int share_btn_message_pressed=0x7f081271;
    public static final int share_btn_messenger=0x7f081272;
    public static final int share_btn_messenger_default=0x7f081273;
    public static final int share_btn_messenger_disable=0x7f081274;
    public static final int share_btn_messenger_pressed=0x7f081275;
    public static final int share_btn_qq=0x7f081276;
    /**
     * This group uses _normal where most others use _default. Code that picks a variant by suffix
     * has to special-case it, along with the timeline group.
     */
    public static final int share_btn_qq_normal=0x7f081277;
    public static final int share_btn_qq_pressed=0x7f081278;
    public static final int share_btn_telegram=0x7f08127c;
    public static final int share_btn_telegram_disable=0x7f08127d;
    /**
     * These are thread_* entries while the base entry below is threads. Suffix-based lookups keyed
     * on the base name will not find these variants.
     */
    public static final int share_btn_thread_default=0x7f08127e;
    public static final int share_btn_thread_disable=0x7f08127f;
    public static final int share_btn_thread_pressed=0x7f081280;
    public static final int share_btn_threads=0x7f081281;
    public static final int share_btn_timeline_normal=0x7f081282;
    public static final int share_btn_timeline_pressed=0x7f081283;
    public static final int share_btn_timeline_sdk=0x7f081284;
    public static final int share_btn_tumblr=0x7f081285;
    public static final int share_btn_tumblr_default=0x7f081286;
    public static final int share_btn_tumblr_pressed=0x7f081287;
}
