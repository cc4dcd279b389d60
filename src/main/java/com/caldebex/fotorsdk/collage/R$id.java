/*
 * Declares a table of int constants, one per identifier name, with no methods and no state beyond
 * these fields; other code only reads them by name. Each field that has a literal initializer is a
 * compile-time constant, so the compiler copies its value straight into the code that reads it and
 * it can serve as a case label in a switch. Changing such a value therefore takes effect in other
 * classes only once they are compiled again against this table.
 */
package com.caldebex.fotorsdk.collage;

/**
 * Final, and every member is static, so callers read the fields through the class itself and never
 * need an instance. Across the fields that carry a value, the numbers climb from each one to the
 * next in the order written here, so no two of them are equal. They share one high hexadecimal
 * prefix, and the step between neighbours is sometimes more than one; for example, download at
 * 0x7f0a04a0 is followed by download_progress at 0x7f0a04a4.
 */
public final class R$id {
    /**
     * A caller comparing a received identifier against these fields must match exact values,
     * because these are plain ints with no type of their own to tell them apart from other
     * integers.
     */
    public static final int dot_view = 0x7f0a049c;
    public static final int double_exposure = 0x7f0a049d;
    public static final int doutone_view = 0x7f0a049e;
    public static final int downArrow = 0x7f0a049f;
    public static final int download = 0x7f0a04a0;
    public static final int download_progress = 0x7f0a04a4;
    public static final int download_progress_text = 0x7f0a04a5;
    public static final int download_text = 0x7f0a04a6;
    public static final int dragAnticlockwise = 0x7f0a04a7;
    public static final int dragClockwise = 0x7f0a04a8;
    public static final int dragDown = 0x7f0a04a9;
    public static final int dragEnd = 0x7f0a04aa;
    public static final int dragLeft = 0x7f0a04ab;
    public static final int dragRight = 0x7f0a04ac;
    public static final int dragStart = 0x7f0a04ad;
    public static final int dragUp = 0x7f0a04ae;
    public static final int dragView = 0x7f0a04af;
    public static final int drawMainGroup = 0x7f0a04b0;
    public static final int dropdown_menu = 0x7f0a04b2;
    public static final int earnFc = 0x7f0a04b4;
    public static final int easeIn = 0x7f0a04b5;
    public static final int easeInOut = 0x7f0a04b6;
    public static final int easeOut = 0x7f0a04b7;
    public static final int east = 0x7f0a04b8;
    public static final int edge = 0x7f0a04b9;
    public static final int editDesc = 0x7f0a04bb;
    public static final int edit_height = 0x7f0a04d3;
    public static final int edit_imagepicker_main_container = 0x7f0a04d4;
    public static final int edit_imagepicker_main_ll = 0x7f0a04d5;
    public static final int edit_query = 0x7f0a04d9;
    public static final int edit_view = 0x7f0a04dd;
    public static final int edit_width = 0x7f0a04de;
    public static final int editor_progress_author = 0x7f0a04e0;
    public static final int editor_progress_content = 0x7f0a04e1;
    public static final int effectPreview = 0x7f0a04e2;
    public static final int effect_info_name = 0x7f0a04e4;
    public static final int effect_installed = 0x7f0a04e5;
    public static final int effect_is_selected = 0x7f0a04e6;
    public static final int effect_manage_frame = 0x7f0a04e7;
    public static final int effect_pack_name = 0x7f0a04e8;
    public static final int effect_pack_switch = 0x7f0a04e9;
    public static final int effect_progressbar = 0x7f0a04ea;
    public static final int effect_update = 0x7f0a04ec;
    public static final int elastic = 0x7f0a04ed;
    public static final int embed = 0x7f0a04f2;
    public static final int emptyIcon = 0x7f0a04f4;
    public static final int empty_content = 0x7f0a04f6;
    public static final int empty_delete_package_button = 0x7f0a04f7;
    public static final int empty_delete_package_content = 0x7f0a04f8;
    public static final int empty_image = 0x7f0a04fb;
    public static final int emptyview = 0x7f0a04ff;
    public static final int enabled = 0x7f0a0501;
    public static final int end = 0x7f0a0502;
    public static final int endToStart = 0x7f0a0503;
    public static final int end_padder = 0x7f0a0504;
    public static final int endtime = 0x7f0a0505;
    public static final int endtimeplus = 0x7f0a0506;
    public static final int enterAlways = 0x7f0a0507;
    public static final int enterAlwaysCollapsed = 0x7f0a0508;
    public static final int err = 0x7f0a050b;
    public static final int err_tv = 0x7f0a050c;
    public static final int errorDescText = 0x7f0a050e;
    public static final int errorIcon = 0x7f0a0510;
    public static final int errorRetry = 0x7f0a0512;
    public static final int error_content = 0x7f0a0515;
    public static final int escape = 0x7f0a0519;
    public static final int et_name = 0x7f0a0525;
    public static final int exception_icon = 0x7f0a0530;
    public static final int exception_label = 0x7f0a0531;
    public static final int exception_layout = 0x7f0a0532;
    public static final int exception_refresh_btn = 0x7f0a0533;
    public static final int exitUntilCollapsed = 0x7f0a0534;
    /**
     * The exo_ group, from here through exo_vr, runs in steps of exactly one, from 0x7f0a0535 to
     * 0x7f0a0566. That is 0x31, or 49, steps, which gives 50 consecutive values for the 50 fields
     * in this block.
     */
    public static final int exo_ad_overlay = 0x7f0a0535;
    public static final int exo_artwork = 0x7f0a0536;
    public static final int exo_audio_track = 0x7f0a0537;
    public static final int exo_basic_controls = 0x7f0a0538;
    public static final int exo_bottom_bar = 0x7f0a0539;
    public static final int exo_buffering = 0x7f0a053a;
    public static final int exo_center_controls = 0x7f0a053b;
    public static final int exo_check = 0x7f0a053c;
    public static final int exo_content_frame = 0x7f0a053d;
    public static final int exo_controller = 0x7f0a053e;
    public static final int exo_controller_placeholder = 0x7f0a053f;
    public static final int exo_controls_background = 0x7f0a0540;
    public static final int exo_duration = 0x7f0a0541;
    public static final int exo_error_message = 0x7f0a0542;
    public static final int exo_extra_controls = 0x7f0a0543;
    public static final int exo_extra_controls_scroll_view = 0x7f0a0544;
    public static final int exo_ffwd = 0x7f0a0545;
    public static final int exo_ffwd_with_amount = 0x7f0a0546;
    public static final int exo_fullscreen = 0x7f0a0547;
    public static final int exo_icon = 0x7f0a0548;
    public static final int exo_image = 0x7f0a0549;
    public static final int exo_main_text = 0x7f0a054a;
    public static final int exo_minimal_controls = 0x7f0a054b;
    public static final int exo_minimal_fullscreen = 0x7f0a054c;
    public static final int exo_next = 0x7f0a054d;
    public static final int exo_overflow_hide = 0x7f0a054e;
    public static final int exo_overflow_show = 0x7f0a054f;
    public static final int exo_overlay = 0x7f0a0550;
    public static final int exo_pause = 0x7f0a0551;
    public static final int exo_play = 0x7f0a0552;
    public static final int exo_play_pause = 0x7f0a0553;
    public static final int exo_playback_speed = 0x7f0a0554;
    public static final int exo_position = 0x7f0a0555;
    public static final int exo_prev = 0x7f0a0556;
    public static final int exo_progress = 0x7f0a0557;
    public static final int exo_progress_placeholder = 0x7f0a0558;
    public static final int exo_repeat_toggle = 0x7f0a0559;
    public static final int exo_rew = 0x7f0a055a;
    public static final int exo_rew_with_amount = 0x7f0a055b;
    public static final int exo_settings = 0x7f0a055c;
    public static final int exo_settings_listview = 0x7f0a055d;
    public static final int exo_shuffle = 0x7f0a055e;
    public static final int exo_shutter = 0x7f0a055f;
    public static final int exo_sub_text = 0x7f0a0560;
    public static final int exo_subtitle = 0x7f0a0561;
    public static final int exo_subtitles = 0x7f0a0562;
    public static final int exo_text = 0x7f0a0563;
    public static final int exo_time = 0x7f0a0564;
    public static final int exo_track_selection_view = 0x7f0a0565;
    public static final int exo_vr = 0x7f0a0566;
    public static final int expand_activities_button = 0x7f0a0567;
    public static final int expanded_menu = 0x7f0a0569;
    /**
     * The step after expanded_menu at 0x7f0a0569 jumps to 0x7f0a056e here, so nearby numbers are
     * not all taken by fields in this table. A maintainer should not infer a field's value from
     * its neighbours.
     */
    public static final int fade = 0x7f0a056e;
    public static final int failedLayout = 0x7f0a0572;
    public static final int failed_des_2 = 0x7f0a0575;
    public static final int falied_icon = 0x7f0a0578;
    public static final int falied_text = 0x7f0a0579;
    public static final int fastOutLinearIn = 0x7f0a057c;
    public static final int fastOutSlowIn = 0x7f0a057d;
    public static final int favTextView = 0x7f0a057e;
    public static final int feature_img = 0x7f0a0584;
    public static final int feature_name = 0x7f0a0585;
    public static final int feedback = 0x7f0a0597;
    public static final int feedfriendsTextView = 0x7f0a0598;
    public static final int ffPictureContent = 0x7f0a059a;
    public static final int ffRootView = 0x7f0a059b;
    public static final int fff_test = 0x7f0a059c;
    public static final int fill = 0x7f0a059d;
    public static final int fillCanvas = 0x7f0a059e;
    public static final int fill_horizontal = 0x7f0a059f;
    public static final int fill_vertical = 0x7f0a05a0;
    public static final int filled = 0x7f0a05a1;
    public static final int filter_category_list = 0x7f0a05a3;
    public static final int filter_resource_list = 0x7f0a05ac;
    public static final int filter_resource_loading = 0x7f0a05ad;
    public static final int fin_menu_favorite_btn = 0x7f0a05ae;
    public static final int fin_menu_save_btn = 0x7f0a05af;
    public static final int fin_menu_share_btn = 0x7f0a05b0;
    public static final int firstunLockLottie = 0x7f0a05b2;
    public static final int fit = 0x7f0a05b3;
    public static final int fitBottomStart = 0x7f0a05b4;
    public static final int fitCenter = 0x7f0a05b5;
    public static final int fitEnd = 0x7f0a05b6;
    public static final int fitStart = 0x7f0a05b7;
    public static final int fitXY = 0x7f0a05b9;
    public static final int fixed = 0x7f0a05ba;
    public static final int fixed_height = 0x7f0a05bb;
    public static final int fixed_width = 0x7f0a05bc;
    public static final int flItemContent = 0x7f0a05ca;
    public static final int flPlayer = 0x7f0a05cd;
    public static final int flResultLoading = 0x7f0a05ce;
    public static final int flResultPreview = 0x7f0a05cf;
    public static final int flTitleBar = 0x7f0a05d3;
    public static final int fl_add_number = 0x7f0a05d8;
    public static final int fl_collage_album_touch_view;
    public static final int fl_collage_main_picker;
    public static final int fl_fotor_imagepicker_multi_plus = 0x7f0a05e1;
    public static final int fl_fotor_imagepicker_multi_sub = 0x7f0a05e2;
    public static final int fl_multi_pic = 0x7f0a05e7;
    public static final int fl_operation_content = 0x7f0a05e8;
    public static final int fl_sub_number = 0x7f0a05f0;
    public static final int flex_end = 0x7f0a05f1;
    public static final int flex_start = 0x7f0a05f2;
    public static final int flip = 0x7f0a05f3;
    public static final int flip_hor = 0x7f0a05f4;
    public static final int flip_ver = 0x7f0a05f5;
    public static final int floating = 0x7f0a0601;
    public static final int fm_adview;
    public static final int fm_store = 0x7f0a0607;
    public static final int focusCrop = 0x7f0a060a;
    public static final int footer_panel = 0x7f0a0610;
    public static final int forever = 0x7f0a0611;
    public static final int fotorResizeScrollView = 0x7f0a0615;
    /**
     * The five fotor_action_dialog fields run from 0x7f0a0616 to 0x7f0a061a in steps of one. They
     * are read the same way as the others, by field name, with the value inlined wherever it is a
     * constant.
     */
    public static final int fotor_action_dialog_button_ckb = 0x7f0a0616;
    public static final int fotor_action_dialog_button_nev = 0x7f0a0617;
    public static final int fotor_action_dialog_button_pov = 0x7f0a0618;
    public static final int fotor_action_dialog_content = 0x7f0a0619;
    public static final int fotor_action_dialog_title = 0x7f0a061a;
    public static final int fotor_actionbar_back;
    public static final int fotor_actionbar_image = 0x7f0a061f;
    public static final int fotor_actionbar_title = 0x7f0a0620;
    public static final int fotor_ad_body = 0x7f0a0621;
    public static final int fotor_ad_call_to_action = 0x7f0a0622;
    public static final int fotor_ad_content = 0x7f0a0623;
    public static final int fotor_ad_fb_media = 0x7f0a0624;
    public static final int fotor_ad_headline = 0x7f0a0625;
    public static final int fotor_ad_icon = 0x7f0a0626;
    public static final int fotor_ad_identify = 0x7f0a0627;
    public static final int fotor_ad_image = 0x7f0a0628;
    public static final int fotor_ad_operater_pannel = 0x7f0a0629;
    public static final int fotor_ad_video = 0x7f0a062a;
    public static final int fotor_ad_video_play = 0x7f0a062b;
    public static final int fotor_ad_video_sound = 0x7f0a062c;
    public static final int fotor_adchoice_container = 0x7f0a062d;
    public static final int fotor_add_stickers = 0x7f0a062f;
    /**
     * The fotor_adjust fields, from brightness_control through tools_top, cover 0x7f0a0630 to
     * 0x7f0a063f with no step larger than one. That is 16 values for 16 fields.
     */
    public static final int fotor_adjust_brightness_control = 0x7f0a0630;
    public static final int fotor_adjust_curve_blue = 0x7f0a0631;
    public static final int fotor_adjust_curve_green = 0x7f0a0632;
    public static final int fotor_adjust_curve_red = 0x7f0a0633;
    public static final int fotor_adjust_curve_rgb = 0x7f0a0634;
    public static final int fotor_adjust_curve_view = 0x7f0a0635;
    public static final int fotor_adjust_pan_container = 0x7f0a0636;
    public static final int fotor_adjust_rgb_dark = 0x7f0a0637;
    public static final int fotor_adjust_rgb_light = 0x7f0a0638;
    public static final int fotor_adjust_rgb_middle = 0x7f0a0639;
    public static final int fotor_adjust_rgb_type_chooser = 0x7f0a063a;
    public static final int fotor_adjust_scroll_view = 0x7f0a063b;
    public static final int fotor_adjust_slider_g = 0x7f0a063c;
    public static final int fotor_adjust_slider_rgb_hue = 0x7f0a063d;
    public static final int fotor_adjust_tools_container = 0x7f0a063e;
    public static final int fotor_adjust_tools_top = 0x7f0a063f;
    public static final int fotor_album_root_container = 0x7f0a0640;
    public static final int fotor_anim_edittext_tint_textview = 0x7f0a0641;
    public static final int fotor_anim_hint_edit_text_dummy = 0x7f0a0642;
    public static final int fotor_anim_hint_edit_text_error = 0x7f0a0643;
    public static final int fotor_anim_hint_edit_text_hint = 0x7f0a0644;
    public static final int fotor_anim_hint_edit_text_input = 0x7f0a0645;
    public static final int fotor_appwall_banner_action = 0x7f0a0646;
    public static final int fotor_appwall_banner_action_layout = 0x7f0a0647;
    public static final int fotor_appwall_banner_ad = 0x7f0a0648;
    public static final int fotor_appwall_banner_adchoice_container = 0x7f0a0649;
    public static final int fotor_appwall_banner_body = 0x7f0a064a;
    public static final int fotor_appwall_banner_container = 0x7f0a064b;
    public static final int fotor_appwall_banner_headline = 0x7f0a064c;
    public static final int fotor_appwall_banner_headline_layout = 0x7f0a064d;
    public static final int fotor_appwall_banner_icon = 0x7f0a064e;
    public static final int fotor_appwall_banner_image = 0x7f0a064f;
    public static final int fotor_appwall_banner_videoview = 0x7f0a0650;
    public static final int fotor_appwall_item_action = 0x7f0a0651;
    public static final int fotor_appwall_item_icon = 0x7f0a0652;
    public static final int fotor_appwall_item_ratings = 0x7f0a0653;
    public static final int fotor_appwall_item_star = 0x7f0a0654;
    public static final int fotor_appwall_item_title = 0x7f0a0655;
    public static final int fotor_appwall_loading = 0x7f0a0656;
    public static final int fotor_appwall_pager = 0x7f0a0657;
    public static final int fotor_appwall_recycler_view = 0x7f0a0658;
    public static final int fotor_appwall_swipe = 0x7f0a0659;
    public static final int fotor_art_brush_size_displayer = 0x7f0a065a;
    public static final int fotor_art_redo_button = 0x7f0a065b;
    public static final int fotor_art_redoundo_ll = 0x7f0a065c;
    public static final int fotor_art_undo_button = 0x7f0a065d;
    public static final int fotor_b_text = 0x7f0a065e;
    public static final int fotor_background_afi = 0x7f0a065f;
    public static final int fotor_background_button_layout = 0x7f0a0660;
    public static final int fotor_background_button_proportion = 0x7f0a0661;
    public static final int fotor_background_button_texture = 0x7f0a0662;
    public static final int fotor_background_canvas_view = 0x7f0a0663;
    public static final int fotor_background_footer_loading = 0x7f0a0664;
    public static final int fotor_background_footer_tool_panel = 0x7f0a0665;
    public static final int fotor_background_in_animation = 0x7f0a0666;
    public static final int fotor_background_ratio_button = 0x7f0a0667;
    public static final int fotor_background_scale_seek = 0x7f0a0668;
    public static final int fotor_background_scale_text = 0x7f0a0669;
    public static final int fotor_background_switcher = 0x7f0a066a;
    public static final int fotor_bottom_nav_btn = 0x7f0a066b;
    public static final int fotor_bottom_nav_btn_icon = 0x7f0a066c;
    public static final int fotor_bottom_nav_btn_name = 0x7f0a066d;
    public static final int fotor_bottom_nav_btn_new_indicator = 0x7f0a066e;
    public static final int fotor_card_container = 0x7f0a0670;
    public static final int fotor_card_view = 0x7f0a0671;
    public static final int fotor_collage_apply;
    public static final int fotor_collage_background_grid;
    public static final int fotor_collage_background_item_flag;
    public static final int fotor_collage_background_item_image;
    public static final int fotor_collage_bg_res_list;
    public static final int fotor_collage_bp_background_listview = 0x7f0a0677;
    public static final int fotor_collage_bp_event_lock_view;
    public static final int fotor_collage_bp_loading_container;
    public static final int fotor_collage_bp_packs_listview;
    public static final int fotor_collage_bp_store;
    public static final int fotor_collage_bp_tool = 0x7f0a067c;
    public static final int fotor_collage_bp_viewpager;
    public static final int fotor_collage_canvas_guide;
    public static final int fotor_collage_category_cover;
    public static final int fotor_collage_category_dot;
    public static final int fotor_collage_category_name;
    public static final int fotor_collage_category_pro_mask;
    public static final int fotor_collage_category_recommend_cover;
    public static final int fotor_collage_category_recommend_name;
    public static final int fotor_collage_category_recommend_pro_mask;
    public static final int fotor_collage_category_select_bord;
    public static final int fotor_collage_edit_area_container;
    public static final int fotor_collage_effect_res_list;
    public static final int fotor_collage_fx_listview_item_progressbar;
    public static final int fotor_collage_fx_listview_item_selected;
    public static final int fotor_collage_fx_name_textview;
    public static final int fotor_collage_fx_recyclerview = 0x7f0a068c;
    public static final int fotor_collage_fx_thumb_imageview;
    public static final int fotor_collage_image_op_container;
    public static final int fotor_collage_image_picker_download_failed_mask;
    public static final int fotor_collage_image_picker_main_bottom_apply;
    public static final int fotor_collage_image_picker_main_bottom_desc;
    public static final int fotor_collage_image_picker_main_bottom_slots;
    public static final int fotor_collage_image_picker_main_container;
    public static final int fotor_collage_image_picker_main_fl;
    public static final int fotor_collage_image_picker_main_next;
    public static final int fotor_collage_image_picker_mask_view;
    public static final int fotor_collage_magzine_footer_btn_tmp;
    public static final int fotor_collage_magzine_footer_list;
    public static final int fotor_collage_magzine_footer_list_item_checked_mask;
    public static final int fotor_collage_magzine_footer_list_item_image;
    public static final int fotor_collage_magzine_footer_list_item_pro_mask;
    public static final int fotor_collage_main_layer;
    public static final int fotor_collage_main_progress_bar;
    public static final int fotor_collage_main_progress_layer;
    public static final int fotor_collage_normal_footer_container;
    public static final int fotor_collage_normal_footer_image_op_back;
    public static final int fotor_collage_normal_footer_image_op_delete;
    public static final int fotor_collage_normal_footer_image_op_effect;
    public static final int fotor_collage_normal_footer_image_op_flip_h;
    public static final int fotor_collage_normal_footer_image_op_flip_v;
    public static final int fotor_collage_normal_footer_image_op_replace;
    public static final int fotor_collage_normal_footer_image_op_rotate;
    public static final int fotor_collage_normal_footer_image_op_scroll;
    public static final int fotor_collage_normal_footer_image_op_swap;
    public static final int fotor_collage_normal_footer_tmp;
    public static final int fotor_collage_operation_container;
    public static final int fotor_collage_operation_tool_margin = 0x7f0a06ab;
    public static final int fotor_collage_operation_tool_roundness = 0x7f0a06ac;
    public static final int fotor_collage_operation_tool_shadow = 0x7f0a06ad;
    public static final int fotor_collage_operation_tool_spacing = 0x7f0a06ae;
    public static final int fotor_collage_operation_top_layer = 0x7f0a06af;
    public static final int fotor_collage_preview_grid_recyclerview;
    public static final int fotor_collage_preview_recyclerview;
    public static final int fotor_collage_radio_recyclerview;
    /**
     * The three ratio fields hold consecutive values from 0x7f0a06b3 to 0x7f0a06b5. Code that maps
     * a selected identifier to a ratio has to test each constant separately; it cannot compute one
     * from another unless it relies on that ordering.
     */
    public static final int fotor_collage_ratio_1_1 = 0x7f0a06b3;
    public static final int fotor_collage_ratio_3_4 = 0x7f0a06b4;
    public static final int fotor_collage_ratio_4_3 = 0x7f0a06b5;
    public static final int fotor_collage_ratio_status_btn;
    public static final int fotor_collage_res_op_container;
    /**
     * The four rotate and flip buttons take 0x7f0a06b8 through 0x7f0a06bb in steps of one. Each is
     * still a separate constant to match against.
     */
    public static final int fotor_collage_rotate_fliph_btn = 0x7f0a06b8;
    public static final int fotor_collage_rotate_flipv_btn = 0x7f0a06b9;
    public static final int fotor_collage_rotate_left_btn = 0x7f0a06ba;
    public static final int fotor_collage_rotate_right_btn = 0x7f0a06bb;
    public static final int fotor_collage_share;
    public static final int fotor_collage_store;
    public static final int fotor_collage_switch_mask_view;
    public static final int fotor_collage_template_category_loading_container;
    public static final int fotor_collage_template_category_recyclerview;
    public static final int fotor_collage_template_category_viewpager = 0x7f0a06c1;
    public static final int fotor_collage_template_classic_gridview;
    public static final int fotor_collage_template_event_lock_view;
    public static final int fotor_collage_template_fl;
    public static final int fotor_collage_template_icon_view;
    public static final int fotor_collage_template_icon_view_layout = 0x7f0a06c6;
    public static final int fotor_collage_template_icon_view_mask;
    public static final int fotor_collage_template_picker_category_fl;
    public static final int fotor_collage_template_picker_category_viewpager;
    public static final int fotor_collage_template_picker_op_container;
    public static final int fotor_collage_template_picker_viewpager;
    public static final int fotor_collage_template_poster_gridview;
    public static final int fotor_collage_template_pro_mark;
    public static final int fotor_collage_template_viewpager_indicator;
    public static final int fotor_collage_template_viewpager_loading_container;
    public static final int fotor_collage_tools_container;
    public static final int fotor_collage_top_layer;
    public static final int fotor_content_layer = 0x7f0a06d2;
    public static final int fotor_crop_operation_container = 0x7f0a06d3;
    public static final int fotor_crop_ratio_button = 0x7f0a06d4;
    public static final int fotor_crop_reset = 0x7f0a06d5;
    public static final int fotor_crop_scroll_view = 0x7f0a06d6;
    public static final int fotor_curve_close = 0x7f0a06d7;
    public static final int fotor_curve_layout = 0x7f0a06d8;
    public static final int fotor_curve_reset = 0x7f0a06d9;
    public static final int fotor_dashboradScrollView = 0x7f0a06da;
    public static final int fotor_denoise_color_btn = 0x7f0a06db;
    public static final int fotor_denoise_luminance_btn = 0x7f0a06dc;
    public static final int fotor_double_filter_seek = 0x7f0a06dd;
    public static final int fotor_editor_value_displayer = 0x7f0a06de;
    public static final int fotor_editor_value_displayer_title = 0x7f0a06df;
    public static final int fotor_editor_value_displayer_value = 0x7f0a06e0;
    public static final int fotor_enhance_fl = 0x7f0a06e1;
    public static final int fotor_eye_painter_container = 0x7f0a06e2;
    public static final int fotor_fake_elevation_divider = 0x7f0a06e3;
    public static final int fotor_favorite_icon = 0x7f0a06e4;
    public static final int fotor_feature_adjust_defogging_seek = 0x7f0a06e5;
    public static final int fotor_feature_adjust_defogging_switch = 0x7f0a06e6;
    public static final int fotor_feature_adjust_defogging_title = 0x7f0a06e7;
    /**
     * The double_seek fields pair off as seek_1 at 0x7f0a06e8 and seek_2 at 0x7f0a06e9, then
     * title_1 and title_2 at 0x7f0a06ea and 0x7f0a06eb. Each seek sits next to the other seek, not
     * next to its own title.
     */
    public static final int fotor_feature_adjust_double_seek_seek_1 = 0x7f0a06e8;
    public static final int fotor_feature_adjust_double_seek_seek_2 = 0x7f0a06e9;
    public static final int fotor_feature_adjust_double_seek_title_1 = 0x7f0a06ea;
    public static final int fotor_feature_adjust_double_seek_title_2 = 0x7f0a06eb;
    public static final int fotor_feature_clone_apply = 0x7f0a06ec;
    public static final int fotor_feature_clone_cancel = 0x7f0a06ed;
    public static final int fotor_feature_clone_compared = 0x7f0a06ee;
    public static final int fotor_feature_clone_container = 0x7f0a06ef;
    public static final int fotor_feature_clone_redo = 0x7f0a06f0;
    public static final int fotor_feature_clone_state_apply = 0x7f0a06f1;
    public static final int fotor_feature_clone_state_size = 0x7f0a06f2;
    public static final int fotor_feature_clone_undo = 0x7f0a06f3;
    public static final int fotor_feature_clone_view = 0x7f0a06f4;
    public static final int fotor_feature_draw_panel_container = 0x7f0a06f5;
    public static final int fotor_feature_hsl_view = 0x7f0a06f6;
    public static final int fotor_feature_reshape_canvas = 0x7f0a06f7;
    public static final int fotor_feature_shape_compared = 0x7f0a06f8;
    public static final int fotor_feature_shape_container = 0x7f0a06f9;
    public static final int fotor_feature_shape_redo = 0x7f0a06fa;
    public static final int fotor_feature_shape_seekbar_size = 0x7f0a06fb;
    public static final int fotor_feature_shape_seekbar_strength = 0x7f0a06fc;
    public static final int fotor_feature_shape_tv_size = 0x7f0a06fd;
    public static final int fotor_feature_shape_tv_strength = 0x7f0a06fe;
    public static final int fotor_feature_shape_undo = 0x7f0a06ff;
    public static final int fotor_feature_stickers_operation_fl = 0x7f0a0700;
    public static final int fotor_features_listview = 0x7f0a0701;
    public static final int fotor_fitscreen_imageview = 0x7f0a0702;
    public static final int fotor_flip_h = 0x7f0a0703;
    public static final int fotor_flip_v = 0x7f0a0704;
    public static final int fotor_footer_container = 0x7f0a0705;
    /**
     * This last field holds the highest value in the table, 0x7f0a0706, one above
     * fotor_footer_container at 0x7f0a0705.
     */
    public static final int fotor_fx_border_item_cover = 0x7f0a0706;
}
