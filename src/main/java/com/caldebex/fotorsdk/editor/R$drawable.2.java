package com.caldebex.fotorsdk.editor;

/*
 * This file is an excerpt of a larger generated class that holds drawable resource identifiers.
 * This part lists drawable ids for several resource groups, from local package covers through
 * Material, MBridge, Mobvista and notification assets, up to subscription and pro-plan art.
 * Some ids are declared here without a value; other parts of the class may assign them.
 */
public final class R$drawable {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x08 (shared by every drawable in this class), then a 16-bit entry index. For example,
     * 0x7f080d8a splits into package 0x7f, type 0x08 and entry 0x0d8a, which is 3466. As a signed
     * int this is 2130706432 + 524288 + 3466 = 2131234186. It is positive because the package byte
     * stays below 0x80.
     */
    public static final int local_package_type_cover_background=0x7f080d8a;
    /**
     * Every field assigned here with a literal is a compile-time constant, so javac copies the
     * number into each class that reads it. Changing a value here only reaches those classes after
     * they are recompiled as well.
     */
    public static final int local_package_type_cover_collages=0x7f080d8b;
    /**
     * Entry indexes rise with the alphabetical order of the names but are not contiguous: this one
     * jumps from 0x0d8b to 0x0d8e. Never compute one drawable's id by adding an offset to
     * another's.
     */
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
    /**
     * The next literal after main_bg (0x0da2) is 0x0dbe, a step of 0x1c, which is 28. That leaves
     * many candidate indexes, so the value of the blank field below cannot be inferred from its
     * neighbours.
     */
    public static final int main_bg=0x7f080da2;
    /**
     * This blank static final has no initializer. Java requires it to be assigned exactly once in
     * a static initializer of this class, or the class does not compile. It is not a compile-time
     * constant, so it cannot appear in a switch case label. Readers also fetch it when R$drawable
     * is initialised rather than having it inlined.
     */
    public static final int main_recommend_checkbox_button;
    /**
     * Numbering resumes here. Nothing in the name ordering reserves the skipped indexes for the
     * blank field above.
     */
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
     * The mbridge entries from here on are dense, one index apart, up to
     * mbridge_video_common_half_star at 0x0e5e. Inserting or removing a name shifts every later
     * literal when these values are produced again.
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
     * sound1 through sound8 happen to sit on consecutive indexes 0x0e06 to 0x0e0d, so soundN
     * equals 0x7f080e05 + N for N in 1..8. Code that relies on this breaks as soon as the
     * numbering changes, so look each one up by name instead.
     */
    public static final int mbridge_nativex_sound1=0x7f080e06;
    public static final int mbridge_nativex_sound2=0x7f080e07;
    public static final int mbridge_nativex_sound3=0x7f080e08;
    public static final int mbridge_nativex_sound4=0x7f080e09;
    public static final int mbridge_nativex_sound5=0x7f080e0a;
    public static final int mbridge_nativex_sound6=0x7f080e0b;
    public static final int mbridge_nativex_sound7=0x7f080e0c;
    public static final int mbridge_nativex_sound8=0x7f080e0d;
    /**
     * The ordering is by full name, so sound_animation, sound_bg, sound_close and sound_open come
     * after sound8. The underscore sorts after the digits.
     */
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
    public static final int mbridge_reward_two_title_japan_land=0x7f080e33;
    public static final int mbridge_reward_two_title_japan_por=0x7f080e34;
    public static final int mbridge_reward_two_title_korea_land=0x7f080e35;
    public static final int mbridge_reward_two_title_korea_por=0x7f080e36;
    public static final int mbridge_reward_two_title_russian_land=0x7f080e37;
    public static final int mbridge_reward_two_title_russian_por=0x7f080e38;
    public static final int mbridge_reward_two_title_zh=0x7f080e39;
    public static final int mbridge_reward_two_title_zh_trad=0x7f080e3a;
    public static final int mbridge_reward_user=0x7f080e3b;
    public static final int mbridge_reward_vast_end_close=0x7f080e3c;
    public static final int mbridge_reward_vast_end_ok=0x7f080e3d;
    public static final int mbridge_reward_video_icon=0x7f080e3e;
    public static final int mbridge_reward_video_progress_bg=0x7f080e3f;
    public static final int mbridge_reward_video_progressbar_bg=0x7f080e40;
    public static final int mbridge_reward_video_time_count_num_bg=0x7f080e41;
    public static final int mbridge_shape_btn=0x7f080e42;
    public static final int mbridge_shape_corners_bg=0x7f080e43;
    public static final int mbridge_shape_line=0x7f080e44;
    public static final int mbridge_shape_splash_circle_14=0x7f080e45;
    public static final int mbridge_shape_splash_corners_14=0x7f080e46;
    public static final int mbridge_shape_splash_rightbottom_corners_10=0x7f080e47;
    public static final int mbridge_slide_hand=0x7f080e48;
    public static final int mbridge_slide_rightarrow=0x7f080e49;
    public static final int mbridge_splash_ad_right_bottom_corner_en=0x7f080e4a;
    public static final int mbridge_splash_ad_right_bottom_corner_zh=0x7f080e4b;
    public static final int mbridge_splash_adchoice=0x7f080e4c;
    public static final int mbridge_splash_btn_arrow_right=0x7f080e4d;
    public static final int mbridge_splash_btn_circle=0x7f080e4e;
    public static final int mbridge_splash_btn_finger=0x7f080e4f;
    public static final int mbridge_splash_btn_go=0x7f080e50;
    public static final int mbridge_splash_btn_light=0x7f080e51;
    public static final int mbridge_splash_button_bg_gray=0x7f080e52;
    public static final int mbridge_splash_button_bg_gray_55=0x7f080e53;
    public static final int mbridge_splash_button_bg_green=0x7f080e54;
    public static final int mbridge_splash_close_bg=0x7f080e55;
    public static final int mbridge_splash_m_circle=0x7f080e56;
    public static final int mbridge_splash_notice=0x7f080e57;
    public static final int mbridge_splash_pop_ad=0x7f080e58;
    public static final int mbridge_splash_pop_ad_en=0x7f080e59;
    public static final int mbridge_splash_popview_close=0x7f080e5a;
    public static final int mbridge_splash_popview_default=0x7f080e5b;
    public static final int mbridge_video_common_full_star=0x7f080e5c;
    public static final int mbridge_video_common_full_while_star=0x7f080e5d;
    public static final int mbridge_video_common_half_star=0x7f080e5e;
    /**
     * There is another gap before this entry, from 0x0e5e to 0x0e62. Indexes in between belong to
     * no field listed here.
     */
    public static final int message_center_ripple_background=0x7f080e62;
    public static final int message_empty_icon=0x7f080e63;
    public static final int messenger_bubble_large_blue=0x7f080e66;
    public static final int messenger_bubble_large_white=0x7f080e67;
    public static final int messenger_bubble_small_blue=0x7f080e68;
    public static final int messenger_bubble_small_white=0x7f080e69;
    public static final int messenger_button_blue_bg_round=0x7f080e6a;
    public static final int messenger_button_blue_bg_selector=0x7f080e6b;
    public static final int messenger_button_send_round_shadow=0x7f080e6c;
    public static final int messenger_button_white_bg_round=0x7f080e6d;
    public static final int messenger_button_white_bg_selector=0x7f080e6e;
    /**
     * These mobvista names mirror several mbridge_cm names above but carry their own ids (0x0e70
     * onward). The two sets are not interchangeable by value.
     */
    public static final int mobvista_cm_backward_disabled=0x7f080e70;
    public static final int mobvista_cm_backward_nor=0x7f080e71;
    public static final int mobvista_cm_backward_selected=0x7f080e72;
    public static final int mobvista_cm_end_animation=0x7f080e73;
    public static final int mobvista_cm_exits_nor=0x7f080e74;
    public static final int mobvista_cm_exits_selected=0x7f080e75;
    public static final int mobvista_cm_forward_disabled=0x7f080e76;
    public static final int mobvista_cm_forward_nor=0x7f080e77;
    public static final int mobvista_cm_forward_selected=0x7f080e78;
    public static final int mobvista_cm_head=0x7f080e79;
    public static final int mobvista_cm_highlight=0x7f080e7a;
    public static final int mobvista_cm_progress=0x7f080e7b;
    public static final int mobvista_cm_refresh_nor=0x7f080e7c;
    public static final int mobvista_cm_refresh_selected=0x7f080e7d;
    public static final int mobvista_cm_tail=0x7f080e7e;
    /**
     * The mtrl_ names sort after mobvista_ and before multi_ because 't' comes before 'u'. The id
     * order follows that, from 0x0e8c to 0x0eb1.
     */
    public static final int mtrl_bottomsheet_drag_handle=0x7f080e8c;
    public static final int mtrl_checkbox_button=0x7f080e8d;
    public static final int mtrl_checkbox_button_checked_unchecked=0x7f080e8e;
    public static final int mtrl_checkbox_button_icon=0x7f080e8f;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f080e90;
    public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f080e91;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f080e92;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f080e93;
    public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f080e94;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080e95;
    public static final int mtrl_checkbox_button_unchecked_checked=0x7f080e96;
    public static final int mtrl_dialog_background=0x7f080e97;
    public static final int mtrl_dropdown_arrow=0x7f080e98;
    public static final int mtrl_ic_arrow_drop_down=0x7f080e99;
    public static final int mtrl_ic_arrow_drop_up=0x7f080e9a;
    public static final int mtrl_ic_cancel=0x7f080e9b;
    public static final int mtrl_ic_check_mark=0x7f080e9c;
    public static final int mtrl_ic_checkbox_checked=0x7f080e9d;
    public static final int mtrl_ic_checkbox_unchecked=0x7f080e9e;
    public static final int mtrl_ic_error=0x7f080e9f;
    public static final int mtrl_ic_indeterminate=0x7f080ea0;
    public static final int mtrl_navigation_bar_item_background=0x7f080ea1;
    public static final int mtrl_popupmenu_background=0x7f080ea2;
    public static final int mtrl_popupmenu_background_overlay=0x7f080ea3;
    public static final int mtrl_switch_thumb=0x7f080ea4;
    public static final int mtrl_switch_thumb_checked=0x7f080ea5;
    public static final int mtrl_switch_thumb_checked_pressed=0x7f080ea6;
    public static final int mtrl_switch_thumb_checked_unchecked=0x7f080ea7;
    public static final int mtrl_switch_thumb_pressed=0x7f080ea8;
    public static final int mtrl_switch_thumb_pressed_checked=0x7f080ea9;
    public static final int mtrl_switch_thumb_pressed_unchecked=0x7f080eaa;
    public static final int mtrl_switch_thumb_unchecked=0x7f080eab;
    public static final int mtrl_switch_thumb_unchecked_checked=0x7f080eac;
    public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080ead;
    public static final int mtrl_switch_track=0x7f080eae;
    public static final int mtrl_switch_track_decoration=0x7f080eaf;
    public static final int mtrl_tabs_default_indicator=0x7f080eb0;
    public static final int multi_image_picker_next=0x7f080eb1;
    public static final int navigation_empty_icon=0x7f080eb7;
    public static final int no_network=0x7f080eb9;
    public static final int notification_action_background=0x7f080ebe;
    public static final int notification_bg=0x7f080ebf;
    public static final int notification_bg_low=0x7f080ec0;
    public static final int notification_bg_low_normal=0x7f080ec1;
    public static final int notification_bg_low_pressed=0x7f080ec2;
    public static final int notification_bg_normal=0x7f080ec3;
    public static final int notification_bg_normal_pressed=0x7f080ec4;
    public static final int notification_icon_background=0x7f080ec5;
    public static final int notification_template_icon_bg=0x7f080ec9;
    public static final int notification_template_icon_low_bg=0x7f080eca;
    public static final int notification_tile_bg=0x7f080ecb;
    public static final int notify_panel_notification_icon_bg=0x7f080ecc;
    /**
     * This is another blank static final with the same rule: it must be assigned exactly once in a
     * static initializer of this class. Until then, no compile-time value exists for callers to
     * inline.
     */
    public static final int overlay_feature_fx_effects;
    /**
     * Numbering picks up at 0x0ecf after notify_panel_notification_icon_bg at 0x0ecc. The blank
     * field above cannot be pinned to 0x0ecd or 0x0ece from this file alone.
     */
    public static final int overlay_rotation_reset_icon=0x7f080ecf;
    public static final int overlay_tool_add_icon=0x7f080ed0;
    public static final int overlay_tool_add_icon_press=0x7f080ed1;
    public static final int overlay_tool_copy_icon=0x7f080ed2;
    public static final int overlay_tool_crop_icon=0x7f080ed3;
    public static final int overlay_tool_crop_icon_press=0x7f080ed4;
    public static final int overlay_tool_delete_icon=0x7f080ed5;
    public static final int overlay_tool_delete_icon_press=0x7f080ed6;
    public static final int overlay_tool_flip__vertical_icon=0x7f080ed7;
    public static final int overlay_tool_flip_hor=0x7f080ed8;
    public static final int overlay_tool_flip_hor_press=0x7f080ed9;
    public static final int overlay_tool_flip_icon=0x7f080eda;
    public static final int overlay_tool_flip_icon_press=0x7f080edb;
    public static final int overlay_tool_flip_ver=0x7f080edc;
    public static final int overlay_tool_flip_ver_press=0x7f080edd;
    public static final int overlay_tool_layer_icon=0x7f080ede;
    public static final int overlay_tool_layer_icon_press=0x7f080edf;
    public static final int overlay_tool_opacity_icon=0x7f080ee0;
    public static final int overlay_tool_opacity_icon_press=0x7f080ee1;
    public static final int overlay_tool_remove_icon=0x7f080ee2;
    public static final int overlay_tool_remove_icon_press=0x7f080ee3;
    public static final int overlay_tool_reset_icon=0x7f080ee4;
    public static final int overlay_tool_rotation_icon=0x7f080ee5;
    public static final int overlay_tool_rotation_icon_press=0x7f080ee6;
    public static final int painting=0x7f080ee7;
    public static final int painting_mosic_big=0x7f080ee8;
    public static final int painting_mosic_mid=0x7f080ee9;
    public static final int painting_mosic_small=0x7f080eea;
    /**
     * The step from painting_mosic_small (0x0eea) to here (0x0f0c) is 0x22, which is 34. The pic_
     * entries are likewise spaced irregularly.
     */
    public static final int pic_ai_effect_left_illustration_n=0x7f080f0c;
    public static final int pic_ai_effect_left_illustration_pre=0x7f080f0d;
    public static final int pic_create_shop_bg=0x7f080f12;
    public static final int pic_five_star_illustration=0x7f080f19;
    public static final int pic_home_top_bg_light=0x7f080f1a;
    public static final int pic_picture_permissions_illustration=0x7f080f1b;
    public static final int pic_pro_emotion_retain_top_bg=0x7f080f1c;
    public static final int pic_pro_equity_bg_top=0x7f080f1d;
    public static final int pic_shadow_background_tool=0x7f080f24;
    public static final int pic_subscribe_ai_baby_generator=0x7f080f27;
    public static final int pic_subscribe_ai_extender=0x7f080f28;
    public static final int pic_subscribe_ai_replace=0x7f080f29;
    public static final int pic_subscribe_aitools=0x7f080f2a;
    public static final int pic_subscribe_beauty=0x7f080f2b;
    public static final int pic_subscribe_bg_remover=0x7f080f2c;
    public static final int pic_subscribe_colorize=0x7f080f2d;
    public static final int pic_subscribe_goart=0x7f080f2e;
    public static final int pic_subscribe_magic_remove=0x7f080f2f;
    public static final int pic_subscribe_super_resolution=0x7f080f30;
    public static final int pic_subscription_first_week=0x7f080f31;
    public static final int pic_subscription_success_illustration=0x7f080f32;
    public static final int pic_subscription_success_illustration2=0x7f080f33;
    public static final int pic_task_center_likes_illustration=0x7f080f34;
    public static final int pic_task_center_likes_illustration_empty=0x7f080f35;
    public static final int pic_upgrade_illustration=0x7f080f37;
    public static final int placeholder_ai_avatar_light=0x7f080f42;
    public static final int placeholder_ai_gallery=0x7f080f43;
    public static final int placeholder_discover_bg=0x7f080f44;
    public static final int placeholder_discover_bg_light=0x7f080f45;
    public static final int pro_apply_icon=0x7f080f54;
    public static final int pro_apply_icon_pressed=0x7f080f55;
    public static final int pro_design_item_bg=0x7f080f56;
    /**
     * This is a blank static final as well, kept separate from pro_plus_top_ai_fill below. It
     * needs exactly one assignment in a static initializer and cannot be used as a case label.
     */
    public static final int pro_plus_subscribe_button_23dp;
    public static final int pro_plus_top_ai_fill=0x7f080f58;
    public static final int pro_plus_top_ai_makeup=0x7f080f59;
    public static final int pro_plus_top_bg_remove=0x7f080f5a;
    public static final int pro_plus_top_credits=0x7f080f5b;
    public static final int pro_plus_top_face_unblur=0x7f080f5c;
    public static final int pro_plus_top_go_art=0x7f080f5d;
    public static final int pro_plus_top_img2video=0x7f080f5e;
    public static final int pro_plus_top_object_remove=0x7f080f5f;
    public static final int pro_plus_top_super_resolution=0x7f080f60;
    public static final int pro_plus_top_text2video=0x7f080f61;
    public static final int pro_plus_top_video_enhancer=0x7f080f62;
    public static final int pro_plus_top_video_remover=0x7f080f63;
    /**
     * This is a blank static final, whereas pro_subscribe_button_23dp and
     * pro_subscribe_button_discount below are literal constants. Code that switches over these ids
     * can only list the latter two.
     */
    public static final int pro_subscribe_button;
    public static final int pro_subscribe_button_23dp=0x7f080f65;
    public static final int pro_subscribe_button_discount=0x7f080f66;
}
