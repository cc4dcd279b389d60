/*
 * Gives each named drawable resource an int constant, so other code can pass a field name wherever
 * a drawable resource id is expected instead of writing the raw number. The class has only static
 * final int fields, with no methods, no mutable state and no required call order; callers just
 * read the fields. A field set from a literal is a compile-time constant, so javac copies its
 * value into any class that reads it. Editing a value here therefore reaches a caller only after
 * that caller is recompiled.
 */
package com.caldebex.fotorsdk.collage;

// Constant ids for drawable resources.
public final class R$drawable {
  /**
   * The literal 0x7f080bb7 has its top bit clear, so it is a positive int and needs no cast or
   * long. This field and the five after it run from 0x7f080bb7 to 0x7f080bbc, rising by exactly 1
   * per field, but nothing in the class enforces that spacing.
   */
  public static final int ic_subscription_pro_plus_loading_credits=0x7f080bb7;

  public static final int ic_subscription_pro_plus_loading_more=0x7f080bb8;

  public static final int ic_subscription_pro_plus_loading_pro_privileges=0x7f080bb9;

  public static final int ic_subscription_pro_plus_loading_services=0x7f080bba;

  public static final int ic_subscription_pro_plus_loading_stock_photos=0x7f080bbb;

  public static final int ic_subscription_pro_plus_loading_templates=0x7f080bbc;

  /**
   * ic_subscription_pro_plus_mark (0x7f080bbd) and the _gen field after it differ by one. Code
   * that picks between the two should name both fields rather than add 1 to the first, because the
   * values are literals chosen outside this class, not derived from each other.
   */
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
   * The tabbar fields come in _n and _s pairs whose values sit side by side: 0x7f080bc9 and
   * 0x7f080bca here. Code that toggles between the two of a pair should hold both ids by name and
   * select one with its own flag.
   */
  public static final int ic_tabbar_ai_tools_light_n=0x7f080bc9;

  public static final int ic_tabbar_ai_tools_light_s=0x7f080bca;

  /**
   * The step from the field above is 5 (0x7f080bca to 0x7f080bcf). The ids in this class do not
   * form a dense range, so a loop or array that adds an offset to a starting id would reach values
   * that no field here names.
   */
  public static final int ic_tabbar_display_light_n=0x7f080bcf;

  public static final int ic_tabbar_display_light_s=0x7f080bd0;

  public static final int ic_tabbar_home_light_n=0x7f080bd1;

  public static final int ic_tabbar_home_light_s=0x7f080bd2;

  /**
   * A step of 4 again (0x7f080bd2 to 0x7f080bd6). A lookup built as an array indexed by id minus a
   * base would need empty slots at each such jump, while a map or a switch on these constants does
   * not.
   */
  public static final int ic_tabbar_profile_light_n=0x7f080bd6;

  public static final int ic_tabbar_profile_light_s=0x7f080bd7;

  /**
   * The jump here is 16, from 0x7f080bd7 to 0x7f080be7, the widest so far in this block. The three
   * text_details fields that follow advance by 4 and then 3 (0x7f080be7, 0x7f080beb, 0x7f080bee),
   * so nearby ids cannot be inferred from one another.
   */
  public static final int ic_text_details_delete_2=0x7f080be7;

  public static final int ic_text_details_ratio_light=0x7f080beb;

  public static final int ic_text_details_style_light=0x7f080bee;

  public static final int ic_text_home_bottom_vip_card=0x7f080bf3;

  public static final int ic_text_input_close_n=0x7f080bf5;

  public static final int ic_text_input_close_n_light=0x7f080bf6;

  public static final int ic_text_input_close_n_select_light=0x7f080bf7;

  /**
   * The three credit_add fields take 0x7f080bf8, 0x7f080bf9 and 0x7f080bfa in that order. The
   * plain name comes first and the _n and _pre variants follow, but callers should still refer to
   * each one by its field.
   */
  public static final int ic_text_navigation_credit_add=0x7f080bf8;

  public static final int ic_text_navigation_credit_add_n=0x7f080bf9;

  public static final int ic_text_navigation_credit_add_pre=0x7f080bfa;

  public static final int ic_text_pop_bottom_mask=0x7f080bfc;

  /**
   * From ic_text_pop_bottom_mask (0x7f080bfc) the value jumps 23, to 0x7f080c13, and the next
   * field rises by 2, to 0x7f080c15.
   */
  public static final int ic_txt_arrow_expanded=0x7f080c13;

  public static final int ic_txt_arrow_not_expanded_sdk_edit=0x7f080c15;

  /**
   * This field and the next differ by 2 (0x7f080c3e and 0x7f080c40), so the two names are not
   * adjacent values even though they are adjacent lines.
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

  public static final int icon_collage_classic_bottom_op_4_normal=0x7f080c5a;

  public static final int icon_collage_classic_bottom_op_4_selected=0x7f080c5b;

  public static final int icon_collage_classic_bottom_op_9_normal=0x7f080c5c;

  public static final int icon_collage_classic_bottom_op_9_selected=0x7f080c5d;

  public static final int icon_collage_classic_bottom_op_all_normal=0x7f080c5e;

  public static final int icon_collage_classic_bottom_op_all_selected=0x7f080c5f;

  public static final int icon_collage_design=0x7f080c60;

  public static final int icon_collage_design_guide_dialog_close=0x7f080c61;

  public static final int icon_collage_ratio_pro=0x7f080c62;

  public static final int icon_cover_store;

  /**
   * icon_design_ad is 0x7f080c69, seven above icon_collage_ratio_pro's 0x7f080c62. The two duotone
   * flip fields that follow are 0x7f080c6b and 0x7f080c6c.
   */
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

  /**
   * The value skips one here, from 0x7f080c96 on the line above to 0x7f080c98.
   */
  public static final int icon_fotor_save_button_pro=0x7f080c98;

  public static final int icon_fotor_subscribe_content_item=0x7f080c99;

  public static final int icon_frame_pack_select=0x7f080c9b;

  public static final int icon_frams_store=0x7f080c9c;

  public static final int icon_free_login_guide_count=0x7f080c9d;

  public static final int icon_fx_pack_select=0x7f080c9f;

  /**
   * The step from icon_fx_pack_select (0x7f080c9f) to icon_generate_credit (0x7f080ca4) is 5. The
   * goart fields that follow run consecutively from 0x7f080ca5 to 0x7f080ca9.
   */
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

  /**
   * Between icon_lps_button_vertical (0x7f080cc3) and this field (0x7f080ccc) the step is 9. The
   * next field is 0x7f080cd0 and the mian_top fields after it start at 0x7f080cd2.
   */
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

  /**
   * The three package_delete_ckb fields take 0x7f080cde, 0x7f080cdf and 0x7f080ce0. The _checked
   * field has the lowest of the three values, so value order here does not follow any
   * checked-then-normal state order a caller might assume.
   */
  public static final int icon_package_delete_ckb_checked=0x7f080cde;

  public static final int icon_package_delete_ckb_gray_normal=0x7f080cdf;

  public static final int icon_package_delete_ckb_normal=0x7f080ce0;

  public static final int icon_phonto_ai_generate=0x7f080ce2;

  public static final int icon_portrait_release_status_failed=0x7f080ce3;

  public static final int icon_portrait_release_status_passed=0x7f080ce4;

  public static final int icon_portrait_release_status_review=0x7f080ce5;

  public static final int icon_portrait_release_status_wait_sign=0x7f080ce6;

  public static final int icon_pro_ad=0x7f080ce7;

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

  /**
   * The three smudge sizes l, m and s take 0x7f080d03, 0x7f080d04 and 0x7f080d05, so by value they
   * ascend in the order l, m, s, not by size.
   */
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

  /**
   * The three discord fields take 0x7f080d24 for the base name, 0x7f080d25 for _disabled and
   * 0x7f080d26 for _pressed.
   */
  public static final int icons_socialplatform_discord=0x7f080d24;

  public static final int icons_socialplatform_discord_disabled=0x7f080d25;

  public static final int icons_socialplatform_discord_pressed=0x7f080d26;

  public static final int image_tools_manage_dialog=0x7f080d31;

  public static final int img=0x7f080d32;

  /**
   * After img at 0x7f080d32 the value jumps 17, to 0x7f080d43. The three indeterminate and
   * indicator fields that follow continue consecutively to 0x7f080d46.
   */
  public static final int import_recipe_clear=0x7f080d43;

  public static final int indeterminate_static=0x7f080d44;

  public static final int indicator_normal=0x7f080d45;

  public static final int indicator_selected=0x7f080d46;

  /**
   * The three invite_share fields take 0x7f080d49, 0x7f080d4a and 0x7f080d4b; the landscape group
   * below resumes at 0x7f080d54.
   */
  public static final int invite_share_btn_facebook=0x7f080d49;

  public static final int invite_share_btn_line=0x7f080d4a;

  public static final int invite_share_btn_twiter=0x7f080d4b;

  public static final int item_select_feed_b=0x7f080d4f;

  /**
   * landscape and its three mosic sizes run from 0x7f080d54 to 0x7f080d57. As with the smudge
   * fields, the value order big, mid, small follows the line order, not a size order.
   */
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

  /**
   * line_dash is 37 above left_drawer_account_unlogin (0x7f080d60 to 0x7f080d85), the largest step
   * in the first block of fields.
   */
  public static final int line_dash=0x7f080d85;

  public static final int line_euquity_dash=0x7f080d86;

  public static final int loading_c_top_bg_install=0x7f080d88;

  public static final int loading_c_top_bg_pro=0x7f080d89;

  public static final int local_package_type_cover_background=0x7f080d8a;

  public static final int local_package_type_cover_collages=0x7f080d8b;

  public static final int login_guide_close_icon=0x7f080d8e;

  public static final int long_press_guide_left_icon=0x7f080d95;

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

  /**
   * From main_bg (0x7f080da2) the value jumps 25, to 0x7f080dbb. The fields after it resume
   * near-consecutive values up to the material group.
   */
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
   * sound1 through sound8 are 0x7f080e06 to 0x7f080e0d, so soundN equals 0x7f080e05 plus N for N
   * from 1 to 8. For example, sound3 is 0x7f080e08. Code that builds an animation frame list
   * should still list the eight fields by name rather than compute ids.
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


    /**
     * Values resume at 0x7f08106c, 0x23a above the 0x7f080e32 of the field above. The five
     * overlay_tool fields here run consecutively to 0x7f081070, while the popular_tag field after
     * them is 0x7f081073.
     */
    public static final int selector_overlay_tool_layer_top = 0x7f08106c;
    public static final int selector_overlay_tool_layer_up = 0x7f08106d;
    public static final int selector_overlay_tool_opacity_icon = 0x7f08106e;
    public static final int selector_overlay_tool_remove_icon = 0x7f08106f;
    public static final int selector_overlay_tool_rotation_icon = 0x7f081070;
    /**
     * The next six fields rise by uneven steps of 6, 3, 3, 3 and 2 (0x7f081073, 0x7f081079,
     * 0x7f08107c, 0x7f08107f, 0x7f081082, 0x7f081084), so their line order cannot be turned into
     * ids by arithmetic.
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
     * The five super_enhancer selectors take 0x7f081090 to 0x7f081094, in the order high, low,
     * medium, original, upscaler. That order is alphabetical, not by level, so a level index must
     * map to fields explicitly.
     */
    public static final int selector_super_enhancer_high = 0x7f081090;
    public static final int selector_super_enhancer_low = 0x7f081091;
    public static final int selector_super_enhancer_medium = 0x7f081092;
    public static final int selector_super_enhancer_original = 0x7f081093;
    public static final int selector_super_enhancer_upscaler = 0x7f081094;
    public static final int selector_swap_filter = 0x7f081095;
    public static final int selector_switch_background = 0x7f081096;
    /**
     * The step from selector_switch_background (0x7f081096) to this field (0x7f08109e) is 8, and
     * setting_black_close follows at 0x7f0810b0.
     */
    public static final int selector_undo_redo_bg = 0x7f08109e;
    public static final int setting_black_close = 0x7f0810b0;
    public static final int setting_common_close = 0x7f0810b1;
    /**
     * Field names such as shape_141414_16dp_top are used exactly as spelled. Nothing in this class
     * ties the digits in a name to the value, which here is 0x7f0810d8.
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
    /**
     * The four ai_bg_ratio icon fields take 0x7f08119d to 0x7f0811a0 in the order 1_1, 3_4, 4_3,
     * arrow. The ratio in a name is not encoded in the value.
     */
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
    /**
     * Among the shape_white fields the values mostly rise by 1, except for skips from 0x7f08123f
     * to 0x7f081241 and from 0x7f081242 to 0x7f081244.
     */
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
    /**
     * The value skips from 0x7f081261 to 0x7f081265 here, so this group starts 4 above the end of
     * the previous one; it keeps the base, _default, _disable, _pressed order at 0x7f081265 to
     * 0x7f081268.
     */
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
     * The qq group uses _normal rather than _default for its middle entry (0x7f081277), so code
     * that composes field choices by suffix cannot treat the suffixes as uniform across groups.
     */
    public static final int share_btn_qq = 0x7f081276;
    public static final int share_btn_qq_normal = 0x7f081277;
    public static final int share_btn_qq_pressed = 0x7f081278;
    public static final int share_btn_telegram = 0x7f08127c;
    public static final int share_btn_telegram_disable = 0x7f08127d;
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
    /**
     * The five wechat-named fields are not consecutive: 0x7f08128d, 0x7f08128e, 0x7f081291,
     * 0x7f081296 and 0x7f081297. The _sdk variants are the first, fourth and fifth.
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
    public static final int sotre2_detail_button_layout = 0x7f0812e9;
    public static final int splash_logo = 0x7f0812eb;
    public static final int splicing_flip_icon = 0x7f0812ec;
    public static final int splicing_flip_ver = 0x7f0812ed;
    /**
     * After splicing_flip_ver at 0x7f0812ed the value jumps 0x18b, to 0x7f081478. Any range check
     * on these ids would need bounds wide enough to span such a jump.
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
    /**
     * swap_person_not_select and swap_person_select are 0x7f0814a8 and 0x7f0814a9. The two
     * cartoon_share switch fields that close the class are 0x7f0814aa and 0x7f0814ae, a step of 4.
     */
    public static final int swap_person_not_select = 0x7f0814a8;
    public static final int swap_person_select = 0x7f0814a9;
    public static final int switch_thumb_selector_cartoon_share = 0x7f0814aa;
    public static final int switch_track_selector_cartoon_share = 0x7f0814ae;
}
