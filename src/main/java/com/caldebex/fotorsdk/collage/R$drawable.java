package com.caldebex.fotorsdk.collage;

// Constant ids for drawable resources.
public final class R$drawable {
  /**
   * Each value is a compile-time constant, so Java copies it into every class that uses it.
   * Changing a number here has no effect on callers already compiled; they keep the old value
   * until they are rebuilt. Being constants, these ids can also serve as switch case labels. None
   * of them is 0, which Android treats as "no resource". Fields are listed in ascending id order,
   * but declaration order has no effect on any value.
   */
  public static final int ic_subscription_pro_plus_loading_credits=0x7f080bb7;

  public static final int ic_subscription_pro_plus_loading_more=0x7f080bb8;

  public static final int ic_subscription_pro_plus_loading_pro_privileges=0x7f080bb9;

  public static final int ic_subscription_pro_plus_loading_services=0x7f080bba;

  public static final int ic_subscription_pro_plus_loading_stock_photos=0x7f080bbb;

  public static final int ic_subscription_pro_plus_loading_templates=0x7f080bbc;

  public static final int ic_subscription_pro_plus_mark=0x7f080bbd;

  public static final int ic_subscription_pro_plus_mark_gen=0x7f080bbe;

  public static final int ic_subscription_pro_plus_retain_more=0x7f080bbf;

  public static final int ic_subscription_pro_plus_retain_services=0x7f080bc0;

  public static final int ic_subscription_pro_plus_retain_templates=0x7f080bc1;

  public static final int ic_subscription_pro_retain_stock_photos=0x7f080bc2;

  public static final int ic_subscription_redeem_header=0x7f080bc3;

  public static final int ic_subscription_retain_credits=0x7f080bc4;

  public static final int ic_subscription_retain_fonts=0x7f080bc5;

  public static final int ic_subscription_retain_list_mark=0x7f080bc6;

  public static final int ic_subscription_retain_list_mark_pro_plus=0x7f080bc7;

  public static final int ic_subscription_retain_tools=0x7f080bc8;

  /**
   * Names that differ only in a state suffix, such as _n and _s, are still two unrelated ints.
   * Nothing here ties one to the other, so code that switches between them must name both.
   */
  public static final int ic_tabbar_ai_tools_light_n=0x7f080bc9;

  public static final int ic_tabbar_ai_tools_light_s=0x7f080bca;

  /**
   * The ids are not consecutive. This one follows 0x7f080bca with 0x7f080bcf. Never compute an id
   * by adding an offset to a neighbour; always name the field.
   */
  public static final int ic_tabbar_display_light_n=0x7f080bcf;

  public static final int ic_tabbar_display_light_s=0x7f080bd0;

  public static final int ic_tabbar_home_light_n=0x7f080bd1;

  public static final int ic_tabbar_home_light_s=0x7f080bd2;

  public static final int ic_tabbar_profile_light_n=0x7f080bd6;

  public static final int ic_tabbar_profile_light_s=0x7f080bd7;

  public static final int ic_text_details_delete_2=0x7f080be7;

  public static final int ic_text_details_ratio_light=0x7f080beb;

  public static final int ic_text_details_style_light=0x7f080bee;

  public static final int ic_text_home_bottom_vip_card=0x7f080bf3;

  public static final int ic_text_input_close_n=0x7f080bf5;

  public static final int ic_text_input_close_n_light=0x7f080bf6;

  public static final int ic_text_input_close_n_select_light=0x7f080bf7;

  public static final int ic_text_navigation_credit_add=0x7f080bf8;

  public static final int ic_text_navigation_credit_add_n=0x7f080bf9;

  public static final int ic_text_navigation_credit_add_pre=0x7f080bfa;

  public static final int ic_text_pop_bottom_mask=0x7f080bfc;

  public static final int ic_txt_arrow_expanded=0x7f080c13;

  public static final int ic_txt_arrow_not_expanded_sdk_edit=0x7f080c15;

  /**
   * Callers reference the field name exactly as spelled. Renaming a field breaks every use that
   * names it, even if the value stays the same.
   */
  public static final int ic_waths_new_fotor=0x7f080c3e;

  public static final int ic_waths_new_user=0x7f080c40;

  public static final int ic_wn_close_n=0x7f080c42;

  public static final int icon_arrow_white_bord=0x7f080c4c;

  public static final int icon_art_add_custom=0x7f080c4d;

  public static final int icon_art_custom_delete=0x7f080c4e;

  public static final int icon_art_res_item_edit=0x7f080c4f;

  public static final int icon_background_pack_selected=0x7f080c50;

  public static final int icon_bind_google=0x7f080c52;

  public static final int icon_close_black=0x7f080c55;

  public static final int icon_close_dialog=0x7f080c56;

  public static final int icon_close_dialog_new=0x7f080c57;

  public static final int icon_collage_category_dot=0x7f080c59;

  /**
   * These normal and selected pairs sit next to each other in value, 0x7f080c5a to 0x7f080c5f.
   * Adjacency is not a contract, so pair them by name.
   */
  public static final int icon_collage_classic_bottom_op_4_normal=0x7f080c5a;

  public static final int icon_collage_classic_bottom_op_4_selected=0x7f080c5b;

  public static final int icon_collage_classic_bottom_op_9_normal=0x7f080c5c;

  public static final int icon_collage_classic_bottom_op_9_selected=0x7f080c5d;

  public static final int icon_collage_classic_bottom_op_all_normal=0x7f080c5e;

  public static final int icon_collage_classic_bottom_op_all_selected=0x7f080c5f;

  public static final int icon_collage_design;

  public static final int icon_collage_design_guide_dialog_close=0x7f080c61;

  public static final int icon_collage_ratio_pro=0x7f080c62;

  public static final int icon_cover_store;

  public static final int icon_design_ad=0x7f080c69;

  public static final int icon_dialog_ad_pixbe_close=0x7f080c6a;

  public static final int icon_duotone_flip_x=0x7f080c6b;

  public static final int icon_duotone_flip_y=0x7f080c6c;

  public static final int icon_editor_pluge_update=0x7f080c6f;

  public static final int icon_editor_share_new=0x7f080c70;

  public static final int icon_effect_manage_new=0x7f080c71;

  public static final int icon_effect_update=0x7f080c72;

  public static final int icon_feature_adjust_clarity=0x7f080c73;

  public static final int icon_feature_adjust_color_levels=0x7f080c74;

  public static final int icon_feature_adjust_defogging=0x7f080c75;

  public static final int icon_feature_adjust_exposure=0x7f080c76;

  public static final int icon_feature_adjust_film_grain=0x7f080c77;

  public static final int icon_feature_adjust_hsl=0x7f080c78;

  public static final int icon_feature_adjust_vibrance=0x7f080c79;

  public static final int icon_feature_art_button_texture=0x7f080c7a;

  public static final int icon_feature_art_button_tfl=0x7f080c7b;

  public static final int icon_feature_art_button_tfl_erase=0x7f080c7c;

  public static final int icon_feature_art_button_tfl_paint=0x7f080c7d;

  public static final int icon_feature_art_button_tfl_reset=0x7f080c7e;

  public static final int icon_feature_art_button_tfl_restore=0x7f080c7f;

  public static final int icon_feature_background_button_proportion=0x7f080c80;

  public static final int icon_feature_background_button_texture=0x7f080c81;

  public static final int icon_feature_background_proportion_def=0x7f080c82;

  public static final int icon_feature_background_proportion_selected=0x7f080c83;

  public static final int icon_feature_background_texture_def=0x7f080c84;

  public static final int icon_feature_background_texture_selected=0x7f080c85;

  public static final int icon_font_error=0x7f080c86;

  public static final int icon_font_recommend=0x7f080c87;

  public static final int icon_fotor_collage_normal_footer_image_op_back=0x7f080c88;

  public static final int icon_fotor_collage_normal_footer_image_op_delete=0x7f080c89;

  public static final int icon_fotor_collage_normal_footer_image_op_effect=0x7f080c8a;

  public static final int icon_fotor_collage_normal_footer_image_op_effect_normal=0x7f080c8b;

  public static final int icon_fotor_collage_normal_footer_image_op_effect_selected=0x7f080c8c;

  public static final int icon_fotor_collage_normal_footer_image_op_flip_h=0x7f080c8d;

  public static final int icon_fotor_collage_normal_footer_image_op_flip_v=0x7f080c8e;

  public static final int icon_fotor_collage_normal_footer_image_op_replace=0x7f080c8f;

  public static final int icon_fotor_collage_normal_footer_image_op_rotate=0x7f080c90;

  public static final int icon_fotor_collage_normal_footer_image_op_swap=0x7f080c91;

  public static final int icon_fotor_collage_normal_footer_image_op_swap_normal=0x7f080c92;

  public static final int icon_fotor_collage_normal_footer_image_op_swap_selected=0x7f080c93;

  public static final int icon_fotor_pro_guide_edit_pro=0x7f080c94;

  public static final int icon_fotor_pro_olde=0x7f080c95;

  public static final int icon_fotor_pro_store_mask=0x7f080c96;

  public static final int icon_fotor_save_button_pro=0x7f080c98;

  public static final int icon_fotor_subscribe_content_item=0x7f080c99;

  public static final int icon_frame_pack_select=0x7f080c9b;

  public static final int icon_frams_store=0x7f080c9c;

  public static final int icon_free_login_guide_count=0x7f080c9d;

  public static final int icon_fx_pack_select=0x7f080c9f;

  public static final int icon_generate_credit=0x7f080ca4;

  public static final int icon_goart_hd_pro=0x7f080ca5;

  public static final int icon_goart_redownload=0x7f080ca6;

  public static final int icon_goart_selected=0x7f080ca7;

  public static final int icon_goart_selected_origin=0x7f080ca8;

  public static final int icon_goart_size=0x7f080ca9;

  public static final int icon_help=0x7f080cac;

  public static final int icon_help_text1=0x7f080cad;

  public static final int icon_home_face_swap=0x7f080cb2;

  public static final int icon_home_recomed_list_more=0x7f080cb4;

  public static final int icon_learn_more=0x7f080cc1;

  public static final int icon_lps_button_horizontal=0x7f080cc2;

  public static final int icon_lps_button_vertical=0x7f080cc3;

  public static final int icon_main_top_button_filter=0x7f080ccc;

  public static final int icon_menu_need_help=0x7f080cd0;

  public static final int icon_mian_top_button_collage=0x7f080cd2;

  public static final int icon_mian_top_button_crop=0x7f080cd3;

  public static final int icon_mian_top_button_desgin=0x7f080cd4;

  public static final int icon_mian_top_button_edit=0x7f080cd5;

  public static final int icon_mian_top_button_effect=0x7f080cd6;

  public static final int icon_mosaic_pack_selected=0x7f080cd7;

  public static final int icon_nav_ai_create=0x7f080cd8;

  public static final int icon_nav_x_normal=0x7f080cd9;

  public static final int icon_nav_x_normal_light=0x7f080cda;

  public static final int icon_net_error=0x7f080cdb;

  public static final int icon_pack_recommend_download=0x7f080cdd;

  public static final int icon_package_delete_ckb_checked=0x7f080cde;

  public static final int icon_package_delete_ckb_gray_normal=0x7f080cdf;

  public static final int icon_package_delete_ckb_normal=0x7f080ce0;

  public static final int icon_phonto_ai_generate=0x7f080ce2;

  public static final int icon_portrait_release_status_failed=0x7f080ce3;

  public static final int icon_portrait_release_status_passed=0x7f080ce4;

  public static final int icon_portrait_release_status_review=0x7f080ce5;

  public static final int icon_portrait_release_status_wait_sign=0x7f080ce6;

  public static final int icon_pro_ad=0x7f080ce7;

  /**
   * Like every field here, this holds a single id, not a drawable. It has to be resolved against
   * the app's resources before it can be drawn.
   */
  public static final int icon_pro_small=0x7f080ceb;

  public static final int icon_pro_state_cover=0x7f080cec;

  public static final int icon_recipe_cancel=0x7f080cef;

  public static final int icon_recipe_create=0x7f080cf0;

  public static final int icon_recipe_input=0x7f080cf1;

  public static final int icon_recipe_item_more=0x7f080cf2;

  public static final int icon_recipe_reset=0x7f080cf3;

  public static final int icon_recipe_reset_pressed=0x7f080cf4;

  public static final int icon_recipe_scan=0x7f080cf5;

  public static final int icon_right_arrow_pro_restore=0x7f080cf6;

  public static final int icon_rotaton_art=0x7f080cf7;

  public static final int icon_save_pro=0x7f080cf8;

  public static final int icon_scan_line=0x7f080cf9;

  public static final int icon_search_history_left_light=0x7f080cfb;

  public static final int icon_search_history_right_light=0x7f080cfd;

  public static final int icon_share_email=0x7f080cff;

  public static final int icon_share_message=0x7f080d00;

  public static final int icon_share_platform_snapchat=0x7f080d01;

  public static final int icon_share_qzone=0x7f080d02;

  public static final int icon_smudge_l=0x7f080d03;

  public static final int icon_smudge_m=0x7f080d04;

  public static final int icon_smudge_s=0x7f080d05;

  public static final int icon_sticker_palette=0x7f080d09;

  public static final int icon_sticker_tool_button_sticker=0x7f080d0a;

  public static final int icon_sticker_tool_button_store=0x7f080d0b;

  public static final int icon_store2_item_installed=0x7f080d0c;

  public static final int icon_store2_litem_count=0x7f080d0d;

  public static final int icon_store2_pack_update=0x7f080d0e;

  public static final int icon_store_button=0x7f080d0f;

  public static final int icon_store_effect=0x7f080d10;

  public static final int icon_store_font=0x7f080d11;

  public static final int icon_subscribe_close_black=0x7f080d12;

  public static final int icon_subscribe_product_check=0x7f080d13;

  public static final int icon_subscribe_product_checked=0x7f080d14;

  public static final int icon_subscribe_product_item=0x7f080d15;

  public static final int icon_subscribe_testb_item_list=0x7f080d16;

  public static final int icon_sync_to_server=0x7f080d17;

  public static final int icon_tips_guide_dot=0x7f080d1a;

  public static final int icon_trail_head=0x7f080d1d;

  public static final int icons_recipe_adjust_original=0x7f080d22;

  public static final int icons_right_blue_tip=0x7f080d23;

  public static final int icons_socialplatform_discord=0x7f080d24;

  public static final int icons_socialplatform_discord_disabled=0x7f080d25;

  public static final int icons_socialplatform_discord_pressed=0x7f080d26;

  public static final int image_tools_manage_dialog=0x7f080d31;

  public static final int img=0x7f080d32;

  public static final int import_recipe_clear=0x7f080d43;

  public static final int indeterminate_static=0x7f080d44;

  public static final int indicator_normal=0x7f080d45;

  public static final int indicator_selected=0x7f080d46;

  public static final int invite_share_btn_facebook=0x7f080d49;

  public static final int invite_share_btn_line=0x7f080d4a;

  public static final int invite_share_btn_twiter=0x7f080d4b;

  public static final int item_select_feed_b=0x7f080d4f;

  public static final int landscape=0x7f080d54;

  public static final int landscape_mosic_big=0x7f080d55;

  public static final int landscape_mosic_mid=0x7f080d56;

  public static final int landscape_mosic_small=0x7f080d57;

  public static final int layer_icon_bottom=0x7f080d58;

  public static final int layer_icon_bottom_press=0x7f080d59;

  public static final int layer_icon_next=0x7f080d5a;

  public static final int layer_icon_next_press=0x7f080d5b;

  public static final int layer_icon_top=0x7f080d5c;

  public static final int layer_icon_top_press=0x7f080d5d;

  public static final int layer_icon_up=0x7f080d5e;

  public static final int layer_icon_up_press=0x7f080d5f;

  public static final int left_drawer_account_unlogin=0x7f080d60;

  public static final int line_dash=0x7f080d85;

  public static final int line_euquity_dash=0x7f080d86;

  public static final int loading_c_top_bg_install=0x7f080d88;

  public static final int loading_c_top_bg_pro=0x7f080d89;

  public static final int local_package_type_cover_background=0x7f080d8a;

  public static final int local_package_type_cover_collages=0x7f080d8b;

  public static final int login_guide_close_icon=0x7f080d8e;

  public static final int long_press_guide_left_icon=0x7f080d95;

  /**
   * All ids shown from here on share the 0x7f08 prefix with the rest of the class. They are plain
   * int constants, and an id is told apart from another with ==. A name prefix does not change how
   * the value resolves.
   */
  public static final int m3_avd_hide_password=0x7f080d96;

  public static final int m3_avd_show_password=0x7f080d97;

  public static final int m3_bottom_sheet_drag_handle=0x7f080d98;

  public static final int m3_password_eye=0x7f080d99;

  public static final int m3_popupmenu_background_overlay=0x7f080d9a;

  public static final int m3_radiobutton_ripple=0x7f080d9b;

  public static final int m3_selection_control_ripple=0x7f080d9c;

  public static final int m3_tabs_background=0x7f080d9d;

  public static final int m3_tabs_line_indicator=0x7f080d9e;

  public static final int m3_tabs_rounded_line_indicator=0x7f080d9f;

  public static final int m3_tabs_transparent_background=0x7f080da0;

  public static final int main_bg=0x7f080da2;

  public static final int main_recommend_checkbox_button=0x7f080dbb;

  public static final int mainn_ad_close_icon=0x7f080dbe;

  public static final int mask_aigc_bottom_generate=0x7f080dbf;

  public static final int material_cursor_drawable=0x7f080dc0;

  public static final int material_ic_calendar_black_24dp=0x7f080dc1;

  public static final int material_ic_clear_black_24dp=0x7f080dc2;

  public static final int material_ic_edit_black_24dp=0x7f080dc3;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080dc4;

  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080dc5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080dc6;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080dc7;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080dc8;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080dc9;

  /**
   * The shown values are all distinct, so each field identifies one drawable. An id held in an int
   * variable can be matched against these fields with == or a switch.
   */
  public static final int mbridge_banner_close=0x7f080dca;

  public static final int mbridge_bottom_media_control=0x7f080dcb;

  public static final int mbridge_cm_alertview_bg=0x7f080dcc;

  public static final int mbridge_cm_alertview_cancel_bg=0x7f080dcd;

  public static final int mbridge_cm_alertview_cancel_bg_nor=0x7f080dce;

  public static final int mbridge_cm_alertview_cancel_bg_pressed=0x7f080dcf;

  public static final int mbridge_cm_alertview_confirm_bg=0x7f080dd0;

  public static final int mbridge_cm_alertview_confirm_bg_nor=0x7f080dd1;

  public static final int mbridge_cm_alertview_confirm_bg_pressed=0x7f080dd2;

  public static final int mbridge_cm_backward=0x7f080dd3;

  public static final int mbridge_cm_backward_disabled=0x7f080dd4;

  public static final int mbridge_cm_backward_nor=0x7f080dd5;

  public static final int mbridge_cm_backward_selected=0x7f080dd6;

  public static final int mbridge_cm_btn_shake=0x7f080dd7;

  public static final int mbridge_cm_circle_50black=0x7f080dd8;

  public static final int mbridge_cm_end_animation=0x7f080dd9;

  public static final int mbridge_cm_exits=0x7f080dda;

  public static final int mbridge_cm_exits_nor=0x7f080ddb;

  public static final int mbridge_cm_exits_selected=0x7f080ddc;

  public static final int mbridge_cm_feedback_btn_bg=0x7f080ddd;

  public static final int mbridge_cm_feedback_choice_btn_bg=0x7f080dde;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor=0x7f080ddf;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed=0x7f080de0;

  public static final int mbridge_cm_feedback_dialog_view_bg=0x7f080de1;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg=0x7f080de2;

  public static final int mbridge_cm_forward=0x7f080de3;

  public static final int mbridge_cm_forward_disabled=0x7f080de4;

  public static final int mbridge_cm_forward_nor=0x7f080de5;

  public static final int mbridge_cm_forward_selected=0x7f080de6;

  public static final int mbridge_cm_head=0x7f080de7;

  public static final int mbridge_cm_highlight=0x7f080de8;

  public static final int mbridge_cm_progress=0x7f080de9;

  public static final int mbridge_cm_progress_drawable=0x7f080dea;

  public static final int mbridge_cm_progress_icon=0x7f080deb;

  public static final int mbridge_cm_refresh=0x7f080dec;

  public static final int mbridge_cm_refresh_nor=0x7f080ded;

  public static final int mbridge_cm_refresh_selected=0x7f080dee;

  public static final int mbridge_cm_tail=0x7f080def;

  public static final int mbridge_demo_star_nor=0x7f080df0;

  public static final int mbridge_demo_star_sel=0x7f080df1;

  public static final int mbridge_download_message_dialog_star_sel=0x7f080df2;

  public static final int mbridge_download_message_dilaog_star_nor=0x7f080df3;

  public static final int mbridge_finger_media_control=0x7f080df4;

  public static final int mbridge_icon_click_circle=0x7f080df5;

  public static final int mbridge_icon_click_hand=0x7f080df6;

  public static final int mbridge_icon_play_bg=0x7f080df7;

  public static final int mbridge_native_advanced_close_icon=0x7f080df8;

  public static final int mbridge_native_bg_loading_camera=0x7f080df9;

  public static final int mbridge_nativex_close=0x7f080dfa;

  public static final int mbridge_nativex_cta_land_nor=0x7f080dfb;

  public static final int mbridge_nativex_cta_land_pre=0x7f080dfc;

  public static final int mbridge_nativex_cta_por_nor=0x7f080dfd;

  public static final int mbridge_nativex_cta_por_pre=0x7f080dfe;

  public static final int mbridge_nativex_full_land_close=0x7f080dff;

  public static final int mbridge_nativex_full_protial_close=0x7f080e00;

  public static final int mbridge_nativex_fullview_background=0x7f080e01;

  public static final int mbridge_nativex_pause=0x7f080e02;

  public static final int mbridge_nativex_play=0x7f080e03;

  public static final int mbridge_nativex_play_bg=0x7f080e04;

  public static final int mbridge_nativex_play_progress=0x7f080e05;

  /**
   * These eight run from 0x7f080e06 to 0x7f080e0d without a break. That is a fact of the current
   * numbering, not a rule. Code that picks a frame should refer to each field by name rather than
   * adding its index to sound1, or it can break when the numbering shifts.
   */
  public static final int mbridge_nativex_sound1=0x7f080e06;

  public static final int mbridge_nativex_sound2=0x7f080e07;

  public static final int mbridge_nativex_sound3=0x7f080e08;

  public static final int mbridge_nativex_sound4=0x7f080e09;

  public static final int mbridge_nativex_sound5=0x7f080e0a;

  public static final int mbridge_nativex_sound6=0x7f080e0b;

  public static final int mbridge_nativex_sound7=0x7f080e0c;

  public static final int mbridge_nativex_sound8=0x7f080e0d;

  public static final int mbridge_nativex_sound_animation=0x7f080e0e;

  public static final int mbridge_nativex_sound_bg=0x7f080e0f;

  public static final int mbridge_nativex_sound_close=0x7f080e10;

  public static final int mbridge_nativex_sound_open=0x7f080e11;

  public static final int mbridge_order_layout_list_bg=0x7f080e12;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot=0x7f080e13;

  public static final int mbridge_reward_close=0x7f080e14;

  public static final int mbridge_reward_close_ec=0x7f080e15;

  public static final int mbridge_reward_end_close_shape_oval=0x7f080e16;

  public static final int mbridge_reward_end_land_shape=0x7f080e17;

  public static final int mbridge_reward_end_pager_logo=0x7f080e18;

  public static final int mbridge_reward_end_shape_oval=0x7f080e19;

  public static final int mbridge_reward_flag_cn=0x7f080e1a;

  public static final int mbridge_reward_flag_en=0x7f080e1b;

  public static final int mbridge_reward_more_offer_default_bg=0x7f080e1c;

  public static final int mbridge_reward_notice=0x7f080e1d;

  public static final int mbridge_reward_popview_close=0x7f080e1e;

  public static final int mbridge_reward_shape_choice=0x7f080e1f;

  public static final int mbridge_reward_shape_choice_rl=0x7f080e20;

  public static final int mbridge_reward_shape_end_pager=0x7f080e21;

  public static final int mbridge_reward_shape_mf_selector=0x7f080e22;

  public static final int mbridge_reward_shape_mof_like_normal=0x7f080e23;

  public static final int mbridge_reward_shape_mof_like_pressed=0x7f080e24;

  public static final int mbridge_reward_shape_order=0x7f080e25;

  public static final int mbridge_reward_shape_order_history=0x7f080e26;

  public static final int mbridge_reward_shape_progress=0x7f080e27;

  public static final int mbridge_reward_shape_videoend_buttonbg=0x7f080e28;

  public static final int mbridge_reward_sound_close=0x7f080e29;

  public static final int mbridge_reward_sound_open=0x7f080e2a;

  public static final int mbridge_reward_two_title_arabia_land=0x7f080e2b;

  public static final int mbridge_reward_two_title_arabia_por=0x7f080e2c;

  public static final int mbridge_reward_two_title_en_land=0x7f080e2d;

  public static final int mbridge_reward_two_title_en_por=0x7f080e2e;

  public static final int mbridge_reward_two_title_france_land=0x7f080e2f;

  public static final int mbridge_reward_two_title_france_por=0x7f080e30;

  public static final int mbridge_reward_two_title_germany_land=0x7f080e31;

  public static final int mbridge_reward_two_title_germany_por=0x7f080e32;
}
