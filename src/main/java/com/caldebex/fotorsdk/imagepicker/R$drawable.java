/*
 * Holds one public static final int per name and nothing else: no methods, no instance state and
 * no mutable data, so the class acts purely as a namespace of constants. Names are listed in
 * character-code order, and the values rise with that order, so each prefix family occupies a band
 * of numbers with gaps between families and sometimes inside them. Every value lies between
 * 2131230801 and 2131236360, which in hex is 0x7F080051 to 0x7F081608, so all fields share the
 * high 16 bits 0x7F08 and differ only in the low 16 bits. Each field is a compile-time constant,
 * so Java copies its value into every class that reads it when that class is compiled.
 */
package com.caldebex.fotorsdk.imagepicker;

/**
 * Java accepts '$' as an ordinary identifier character, so R$drawable is a single top-level class
 * name here, not a nested class of some class R. The final modifier blocks subclassing. All 1934
 * fields are static, so callers read them through the class name and never need an instance.
 */
public final class R$drawable {
    /**
     * The private constructor stops code outside this class from creating instances, and nothing
     * inside the class calls it, so no R$drawable object is ever built here. The body is empty
     * because there is no instance state to set up.
     */
    private R$drawable() {
    }

    /**
     * The abc_ names form one unbroken run of 79 fields, from 2131230801 to 2131230879, and each
     * field is exactly one more than the field above it. For example, abc_list_longpressed_holo is
     * the 40th field of the run, so its value is 2131230801 + 39 = 2131230840. The first value,
     * 2131230801, is 0x7F080051. Under the platform's well-known resource ID layout the top byte
     * is the package and the next byte is the type, so within this class only the low 16-bit index
     * changes from field to field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230801;
    public static final int abc_action_bar_item_background_material = 2131230802;
    public static final int abc_btn_borderless_material = 2131230803;
    public static final int abc_btn_check_material = 2131230804;
    public static final int abc_btn_check_material_anim = 2131230805;
    /**
     * The suffixes _000 and _015 sort as text, and here text order agrees with digit order:
     * abc_btn_check_to_on_mtrl_000 is 2131230806 and _015 is 2131230807. The radio pair that
     * follows works the same way, with 2131230812 and 2131230813.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230806;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230807;
    public static final int abc_btn_colored_material = 2131230808;
    public static final int abc_btn_default_mtrl_shape = 2131230809;
    public static final int abc_btn_radio_material = 2131230810;
    public static final int abc_btn_radio_material_anim = 2131230811;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230812;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230813;
    /**
     * The suffixes _00001 and _00012 have the same length, so text order matches numeric order.
     * The values are 2131230814 and 2131230815, adjacent like the rest of the abc_ run.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230814;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230815;
    public static final int abc_cab_background_internal_bg = 2131230816;
    public static final int abc_cab_background_top_material = 2131230817;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230818;
    public static final int abc_control_background_material = 2131230819;
    public static final int abc_dialog_material_background = 2131230820;
    public static final int abc_edit_text_material = 2131230821;
    public static final int abc_ic_ab_back_material = 2131230822;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230823;
    public static final int abc_ic_clear_material = 2131230824;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230825;
    public static final int abc_ic_go_search_api_material = 2131230826;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230827;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230828;
    public static final int abc_ic_menu_overflow_material = 2131230829;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230830;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230831;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230832;
    public static final int abc_ic_search_api_material = 2131230833;
    public static final int abc_ic_voice_search_api_material = 2131230834;
    /**
     * The holo names come in _dark/_light pairs, such as 2131230835 and 2131230836. "_dark" sorts
     * before "_light" because 'd' comes before 'l', so the _dark member of each pair holds the
     * smaller value.
     */
    public static final int abc_item_background_holo_dark = 2131230835;
    public static final int abc_item_background_holo_light = 2131230836;
    public static final int abc_list_divider_material = 2131230837;
    public static final int abc_list_divider_mtrl_alpha = 2131230838;
    public static final int abc_list_focused_holo = 2131230839;
    public static final int abc_list_longpressed_holo = 2131230840;
    public static final int abc_list_pressed_holo_dark = 2131230841;
    public static final int abc_list_pressed_holo_light = 2131230842;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230843;
    public static final int abc_list_selector_background_transition_holo_light = 2131230844;
    public static final int abc_list_selector_disabled_holo_dark = 2131230845;
    public static final int abc_list_selector_disabled_holo_light = 2131230846;
    public static final int abc_list_selector_holo_dark = 2131230847;
    public static final int abc_list_selector_holo_light = 2131230848;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230849;
    public static final int abc_popup_background_mtrl_mult = 2131230850;
    public static final int abc_ratingbar_indicator_material = 2131230851;
    public static final int abc_ratingbar_material = 2131230852;
    public static final int abc_ratingbar_small_material = 2131230853;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230854;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230855;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230856;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230857;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230858;
    public static final int abc_seekbar_thumb_material = 2131230859;
    public static final int abc_seekbar_tick_mark_material = 2131230860;
    public static final int abc_seekbar_track_material = 2131230861;
    public static final int abc_spinner_mtrl_am_alpha = 2131230862;
    public static final int abc_spinner_textfield_background_material = 2131230863;
    public static final int abc_star_black_48dp = 2131230864;
    public static final int abc_star_half_black_48dp = 2131230865;
    public static final int abc_switch_thumb_material = 2131230866;
    public static final int abc_switch_track_mtrl_alpha = 2131230867;
    public static final int abc_tab_indicator_material = 2131230868;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230869;
    public static final int abc_text_cursor_material = 2131230870;
    public static final int abc_text_select_handle_left_mtrl = 2131230871;
    public static final int abc_text_select_handle_middle_mtrl = 2131230872;
    public static final int abc_text_select_handle_right_mtrl = 2131230873;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230874;
    public static final int abc_textfield_default_mtrl_alpha = 2131230875;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230876;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230877;
    public static final int abc_textfield_search_material = 2131230878;
    /**
     * abc_vector_test, 2131230879, is the last field of the unbroken abc_ run. The next field
     * jumps to 2131230923.
     */
    public static final int abc_vector_test = 2131230879;
    /**
     * The break between families shows here: abc_vector_test is 2131230879, but
     * admob_close_button_black_circle_white_cross is 2131230923, a jump of 44. No code may compute
     * one constant by adding an offset to a neighbour; each field must be read by its own name.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230923;
    public static final int admob_close_button_white_circle_black_cross = 2131230924;
    /**
     * ai_avatar_bad_1 through _7 run from 2131230925 to 2131230933. The extra names _5_1 and _6_1
     * fall right after _5 and _6, at 2131230930 and 2131230932, because a name that extends
     * another sorts directly after it. As a result, bad_6 is 2131230931, not 2131230930.
     */
    public static final int ai_avatar_bad_1 = 2131230925;
    public static final int ai_avatar_bad_2 = 2131230926;
    public static final int ai_avatar_bad_3 = 2131230927;
    public static final int ai_avatar_bad_4 = 2131230928;
    public static final int ai_avatar_bad_5 = 2131230929;
    public static final int ai_avatar_bad_5_1 = 2131230930;
    public static final int ai_avatar_bad_6 = 2131230931;
    public static final int ai_avatar_bad_6_1 = 2131230932;
    public static final int ai_avatar_bad_7 = 2131230933;
    /**
     * ai_avatar_good_1 through _7 are 2131230934 to 2131230940, and ai_avatar_good_color follows
     * at 2131230941. No _5_1 or _6_1 names exist in this family, so the run has no inserted
     * entries.
     */
    public static final int ai_avatar_good_1 = 2131230934;
    public static final int ai_avatar_good_2 = 2131230935;
    public static final int ai_avatar_good_3 = 2131230936;
    public static final int ai_avatar_good_4 = 2131230937;
    public static final int ai_avatar_good_5 = 2131230938;
    public static final int ai_avatar_good_6 = 2131230939;
    public static final int ai_avatar_good_7 = 2131230940;
    public static final int ai_avatar_good_color = 2131230941;
    /**
     * ai_avatar_progress_bar_light is 2131230943, which is two above ai_avatar_good_color
     * (2131230941). No field in this class holds 2131230942.
     */
    public static final int ai_avatar_progress_bar_light = 2131230943;
    /**
     * ai_fill_input_bg is 2131230966, a jump of 23 from the field above. Adjacent names in this
     * class can therefore be far apart in value.
     */
    public static final int ai_fill_input_bg = 2131230966;
    /**
     * art_close_icon_white is 2131230985, and the next field, avatar_list_checkbox_button, is
     * 2131231029.
     */
    public static final int art_close_icon_white = 2131230985;
    /**
     * avatar_list_checkbox_button (2131231029) comes before avd_hide_password (2131231030) because
     * the third character 'a' sorts before 'd'. The two avd_ names then take 2131231030 and
     * 2131231031.
     */
    public static final int avatar_list_checkbox_button = 2131231029;
    public static final int avd_hide_password = 2131231030;
    public static final int avd_show_password = 2131231031;
    /**
     * beauty_close_icon is 2131231042 and beauty_pro_default is 2131231049. These two beauty_
     * names are seven apart, with no field here in between.
     */
    public static final int beauty_close_icon = 2131231042;
    public static final int beauty_pro_default = 2131231049;
    /**
     * The bg_ family has 56 fields spanning 2131231063 to 2131231209, which is 147 possible
     * values. The 91 values in between belong to no field in this class. bg_141414_bottom and
     * bg_2222222_r8 come first because digits sort before letters, and '1' sorts before '2'.
     */
    public static final int bg_141414_bottom = 2131231063;
    public static final int bg_2222222_r8 = 2131231065;
    /**
     * bg_ai_avator_bottom is 2131231069, and the bg_ai_generator_ names follow from 2131231079 to
     * 2131231085. They are consecutive because no other name falls between them in sort order.
     */
    public static final int bg_ai_avator_bottom = 2131231069;
    public static final int bg_ai_generator_has_window = 2131231079;
    public static final int bg_ai_generator_mode = 2131231080;
    public static final int bg_ai_generator_mode_item = 2131231081;
    public static final int bg_ai_generator_model = 2131231082;
    public static final int bg_ai_generator_model2 = 2131231083;
    public static final int bg_ai_generator_pop_window = 2131231084;
    public static final int bg_ai_img2video_button = 2131231085;
    /**
     * bg_aigc_input_bord is 2131231086 and bg_aigc_input_bord_error is 2131231087. A name that
     * adds a suffix sits directly after its base, so the pair differs by one.
     */
    public static final int bg_aigc_input_bord = 2131231086;
    public static final int bg_aigc_input_bord_error = 2131231087;
    public static final int bg_batch_upscaler_subscribe = 2131231093;
    public static final int bg_common_center_dailog = 2131231097;
    /**
     * bg_dialog_action2 through bg_editor_save_img2video run consecutively from 2131231103 to
     * 2131231110. There are eight fields and no gaps.
     */
    public static final int bg_dialog_action2 = 2131231103;
    public static final int bg_dialog_equity_gradient_radius = 2131231104;
    public static final int bg_dialog_personal_likes = 2131231105;
    public static final int bg_dialog_personal_likes_light = 2131231106;
    public static final int bg_dialog_sub_success = 2131231107;
    public static final int bg_discover_tutorial_constrast = 2131231108;
    public static final int bg_edit_save_menu = 2131231109;
    public static final int bg_editor_save_img2video = 2131231110;
    public static final int bg_feature_update_gradient = 2131231116;
    /**
     * bg_follow is 2131231122 and bg_follow_light is 2131231123. bg_followr_list_follow follows at
     * 2131231124, because "bg_follow_" sorts before "bg_followr" ('_' is 0x5F, 'r' is 0x72).
     */
    public static final int bg_follow = 2131231122;
    public static final int bg_follow_light = 2131231123;
    public static final int bg_followr_list_follow = 2131231124;
    public static final int bg_gray_bottom_8 = 2131231126;
    /**
     * bg_home_push_android_cn is 2131231131 and bg_home_push_android_en is 2131231132. These are
     * two separate constants; choosing between them is left to whatever code reads them.
     */
    public static final int bg_home_push_android_cn = 2131231131;
    public static final int bg_home_push_android_en = 2131231132;
    public static final int bg_image_share_dialog = 2131231134;
    public static final int bg_image_share_tag = 2131231135;
    /**
     * In the bg_personal_ names, each base sits right before its _light form: cancel_btn is
     * 2131231150 and cancel_btn_light is 2131231151. The same holds for redirect_url, at
     * 2131231158 and 2131231159.
     */
    public static final int bg_personal_cancel_btn = 2131231150;
    public static final int bg_personal_cancel_btn_light = 2131231151;
    public static final int bg_personal_likes_btn = 2131231155;
    public static final int bg_personal_redirect_btn = 2131231157;
    public static final int bg_personal_redirect_url = 2131231158;
    public static final int bg_personal_redirect_url_light = 2131231159;
    /**
     * The bg_plus_ and bg_post_ names take scattered values between 2131231161 and 2131231168.
     * Each must be referenced by name rather than derived from a neighbour.
     */
    public static final int bg_plus_subscribe_redeem_button = 2131231161;
    public static final int bg_post_desc_input_normal_light = 2131231164;
    public static final int bg_post_tag_del = 2131231166;
    public static final int bg_progress_dialog_cancel = 2131231168;
    public static final int bg_red_dot = 2131231173;
    public static final int bg_round_1c1d1e_r4 = 2131231174;
    public static final int bg_round_1d1d1f = 2131231175;
    public static final int bg_search_feature_icon_light = 2131231177;
    public static final int bg_share_bottom = 2131231182;
    public static final int bg_share_copy_content = 2131231186;
    /**
     * The bg_sub_redeem_ names run from 2131231198 to 2131231202. Each header base is followed by
     * its _h form: for example, normal is 2131231199 and normal_h is 2131231200.
     */
    public static final int bg_sub_redeem_bottom = 2131231198;
    public static final int bg_sub_redeem_header_normal = 2131231199;
    public static final int bg_sub_redeem_header_normal_h = 2131231200;
    public static final int bg_sub_redeem_header_pro_plus = 2131231201;
    public static final int bg_sub_redeem_header_pro_plus_h = 2131231202;
    public static final int bg_subscribe_redeem_button = 2131231204;
    public static final int bg_subscribe_redeem_cancel_button = 2131231205;
    /**
     * bg_task_center is 2131231208 and bg_text_home_bottom_vip_card is 2131231209, which closes
     * the bg_ family. The next field is 2131231228.
     */
    public static final int bg_task_center = 2131231208;
    public static final int bg_text_home_bottom_vip_card = 2131231209;
    /**
     * bind_google_email_icon and bind_google_gift_icon are 2131231228 and 2131231229. 'e' sorts
     * before 'g', so the email name takes the lower value.
     */
    public static final int bind_google_email_icon = 2131231228;
    public static final int bind_google_gift_icon = 2131231229;
    /**
     * brvah_sample_footer_loading is 2131231233 and brvah_sample_footer_loading_progress is
     * 2131231234, following the same base-then-suffix order as elsewhere in the class.
     */
    public static final int brvah_sample_footer_loading = 2131231233;
    public static final int brvah_sample_footer_loading_progress = 2131231234;
    /**
     * The btn_ names span 2131231241 to 2131231254. No field here holds 2131231245 or 2131231246.
     * btn_dialog__equity_btn_sub_gradient sits at 2131231247, after the checkbox names and before
     * the radio names: "dialog" sorts between "checkbox" and "radio".
     */
    public static final int btn_checkbox_checked_mtrl = 2131231241;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231242;
    public static final int btn_checkbox_unchecked_mtrl = 2131231243;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231244;
    public static final int btn_dialog__equity_btn_sub_gradient = 2131231247;
    /**
     * The four btn_radio_ names are consecutive, 2131231250 to 2131231253. "off" sorts before
     * "on", and each shorter name comes before the name that extends it.
     */
    public static final int btn_radio_off_mtrl = 2131231250;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231251;
    public static final int btn_radio_on_mtrl = 2131231252;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231253;
    public static final int btn_ripple_background = 2131231254;
    /**
     * butterfly and its three _mosic_ names are 2131231257 to 2131231260, each one above the last.
     * Because "big" < "mid" < "small" alphabetically, the offsets from the base are +1, +2 and +3.
     * For example, butterfly_mosic_small is 2131231257 + 3 = 2131231260.
     */
    public static final int butterfly = 2131231257;
    public static final int butterfly_mosic_big = 2131231258;
    public static final int butterfly_mosic_mid = 2131231259;
    public static final int butterfly_mosic_small = 2131231260;
    /**
     * carb follows the same four-name pattern as butterfly: 2131231333, then _mosic_big,
     * _mosic_mid and _mosic_small at +1, +2 and +3. The bases are 76 apart, so a carb ID cannot be
     * worked out from a butterfly ID.
     */
    public static final int carb = 2131231333;
    public static final int carb_mosic_big = 2131231334;
    public static final int carb_mosic_mid = 2131231335;
    public static final int carb_mosic_small = 2131231336;
    /**
     * checked_tag_bg is 2131231343. The three close_white names follow at 2131231346, 2131231347
     * and 2131231348: the base first, then _light before _subscribe, since 'l' sorts before 's'.
     */
    public static final int checked_tag_bg = 2131231343;
    public static final int close_white = 2131231346;
    public static final int close_white_light = 2131231347;
    public static final int close_white_subscribe = 2131231348;
    /**
     * collage_album_tips is 2131231352, and the com_facebook_ run starts at 2131231369.
     */
    public static final int collage_album_tips = 2131231352;
    /**
     * The com_facebook_ names form an unbroken run of 23 fields, from 2131231369 to 2131231391.
     * Inside it, the tooltip names come in black/blue sets of four (background, bottomnub, topnub,
     * xout), with the blue set exactly four above the black set. For example, black_xout is
     * 2131231387 and blue_xout is 2131231391.
     */
    public static final int com_facebook_auth_dialog_background = 2131231369;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231370;
    public static final int com_facebook_auth_dialog_header_background = 2131231371;
    public static final int com_facebook_button_background = 2131231372;
    public static final int com_facebook_button_icon = 2131231373;
    public static final int com_facebook_button_like_background = 2131231374;
    public static final int com_facebook_button_like_icon_selected = 2131231375;
    public static final int com_facebook_button_send_background = 2131231376;
    public static final int com_facebook_button_send_icon_blue = 2131231377;
    public static final int com_facebook_button_send_icon_white = 2131231378;
    public static final int com_facebook_close = 2131231379;
    public static final int com_facebook_favicon_blue = 2131231380;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231381;
    public static final int com_facebook_profile_picture_blank_square = 2131231382;
    public static final int com_facebook_send_button_icon = 2131231383;
    public static final int com_facebook_tooltip_black_background = 2131231384;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231385;
    public static final int com_facebook_tooltip_black_topnub = 2131231386;
    public static final int com_facebook_tooltip_black_xout = 2131231387;
    public static final int com_facebook_tooltip_blue_background = 2131231388;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231389;
    public static final int com_facebook_tooltip_blue_topnub = 2131231390;
    public static final int com_facebook_tooltip_blue_xout = 2131231391;
    /**
     * The common_ names form an unbroken run of 21 fields, from 2131231399 to 2131231419. The run
     * continues straight into community_ at 2131231420.
     */
    public static final int common_blue_gradient_btn_23dp = 2131231399;
    public static final int common_blue_gradient_btn_26dp = 2131231400;
    public static final int common_full_open_on_phone = 2131231401;
    /**
     * The common_google_signin_btn_icon_ and common_google_signin_btn_text_ names each have nine
     * suffixes in the same order. Matching suffixes are therefore exactly nine apart:
     * icon_light_focused is 2131231408 and text_light_focused is 2131231417. Code that needs both
     * forms should still name each field rather than add 9.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231402;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231403;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231404;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231405;
    public static final int common_google_signin_btn_icon_disabled = 2131231406;
    public static final int common_google_signin_btn_icon_light = 2131231407;
    public static final int common_google_signin_btn_icon_light_focused = 2131231408;
    public static final int common_google_signin_btn_icon_light_normal = 2131231409;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231410;
    public static final int common_google_signin_btn_text_dark = 2131231411;
    public static final int common_google_signin_btn_text_dark_focused = 2131231412;
    public static final int common_google_signin_btn_text_dark_normal = 2131231413;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231414;
    public static final int common_google_signin_btn_text_disabled = 2131231415;
    public static final int common_google_signin_btn_text_light = 2131231416;
    public static final int common_google_signin_btn_text_light_focused = 2131231417;
    public static final int common_google_signin_btn_text_light_normal = 2131231418;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231419;
    /**
     * The four community_ names are 2131231420 to 2131231423. community_shape_333335_10 comes
     * before its _light form, and both come before community_shape_333335_12, because "10" sorts
     * before "12".
     */
    public static final int community_official_icon = 2131231420;
    public static final int community_shape_333335_10 = 2131231421;
    public static final int community_shape_333335_10_light = 2131231422;
    public static final int community_shape_333335_12 = 2131231423;
    /**
     * core_icon_close and core_loading are 2131231502 and 2131231503. The cp_ names continue
     * straight on from 2131231504, because "core" sorts before "cp" ('o' < 'p'), so the two
     * families form one unbroken run of 17 values.
     */
    public static final int core_icon_close = 2131231502;
    public static final int core_loading = 2131231503;
    /**
     * The cp_ names are an unbroken run of 15 fields, 2131231504 to 2131231518. cp_ad (2131231504)
     * comes before cp_ad_cn (2131231505), the base before its extended form, as elsewhere in the
     * class.
     */
    public static final int cp_ad = 2131231504;
    public static final int cp_ad_cn = 2131231505;
    public static final int cp_bg_bottom_banner = 2131231506;
    public static final int cp_bg_bottom_choice = 2131231507;
    public static final int cp_bg_bottom_clickbtn = 2131231508;
    public static final int cp_bg_countdown = 2131231509;
    public static final int cp_btn_bg_pressed = 2131231510;
    public static final int cp_btn_close = 2131231511;
    public static final int cp_btn_close_pressed = 2131231512;
    /**
     * cp_btn_skip_pressed is 2131231513 and cp_btn_skip_zh_pressed is 2131231514. '_' followed by
     * 'p' sorts before '_' followed by 'z', which puts the plain form first.
     */
    public static final int cp_btn_skip_pressed = 2131231513;
    public static final int cp_btn_skip_zh_pressed = 2131231514;
    public static final int cp_loading = 2131231515;
    public static final int cp_video_close = 2131231516;
    public static final int cp_video_mute = 2131231517;
    public static final int cp_video_no_mute = 2131231518;
    /**
     * credit_rule_point is 2131231521, custom_notice_dlg_background is 2131231528 and
     * deafult_discover_avatar_light is 2131231534. The gaps of 7 and 6 between them match no field
     * here.
     */
    public static final int credit_rule_point = 2131231521;
    public static final int custom_notice_dlg_background = 2131231528;
    public static final int deafult_discover_avatar_light = 2131231534;
    /**
     * The design_ names run from 2131231539 to 2131231545, but no field holds 2131231542 or
     * 2131231543. design_ic_visibility_off (2131231541) is followed directly by
     * design_password_eye (2131231544).
     */
    public static final int design_fab_background = 2131231539;
    public static final int design_ic_visibility = 2131231540;
    public static final int design_ic_visibility_off = 2131231541;
    public static final int design_password_eye = 2131231544;
    public static final int design_snackbar_background = 2131231545;
    /**
     * dialog__subcribe_cancel_discount_head, 2131231546, comes first among the dialog_ names
     * because its double underscore sorts before any letter ('_' is 0x5F, 'a' is 0x61). The
     * dialog_ family then runs unbroken up to 2131231550.
     */
    public static final int dialog__subcribe_cancel_discount_head = 2131231546;
    public static final int dialog_aigc_congestion_inactive = 2131231547;
    public static final int dialog_aigc_limit_inactive = 2131231548;
    public static final int dialog_aigc_limit_inactive2 = 2131231549;
    public static final int dialog_btn_ok_sub_success = 2131231550;
    /**
     * The discover_ names are 2131231587, 2131231588, 2131231590 and 2131231593. Adjacent fields
     * here differ by 1, 2 and 3.
     */
    public static final int discover_group_empty = 2131231587;
    public static final int discover_group_empty_blackcolor = 2131231588;
    public static final int discover_icon_home_notify_light = 2131231590;
    public static final int discover_shape_black_8dp_light = 2131231593;
    /**
     * The drawable_ family has 26 fields spanning 2131231664 to 2131231784. Its values are
     * scattered, so each must be read by name.
     */
    public static final int drawable_add_generator_num = 2131231664;
    public static final int drawable_ai_gallery_select_state = 2131231675;
    public static final int drawable_ai_works_skeleton = 2131231686;
    public static final int drawable_ai_works_skeleton_light = 2131231687;
    /**
     * Suffix order here is by characters, not by number: drawable_ai_works_skeleton_r12 is
     * 2131231688 and comes before _r4 at 2131231689, because '1' sorts before '4'. _r4_light
     * (2131231690) then precedes _r8 (2131231691).
     */
    public static final int drawable_ai_works_skeleton_r12 = 2131231688;
    public static final int drawable_ai_works_skeleton_r4 = 2131231689;
    public static final int drawable_ai_works_skeleton_r4_light = 2131231690;
    public static final int drawable_ai_works_skeleton_r8 = 2131231691;
    public static final int drawable_discover_like_selector_list_light = 2131231731;
    public static final int drawable_face_swap_skeleton_circle = 2131231737;
    public static final int drawable_feature_update_drag = 2131231738;
    /**
     * The drawable_fotor_main_header_ names run 2131231739 to 2131231742. _share (2131231740)
     * comes before _share_disable and _share_enable, and "disable" sorts before "enable".
     */
    public static final int drawable_fotor_main_header_open = 2131231739;
    public static final int drawable_fotor_main_header_share = 2131231740;
    public static final int drawable_fotor_main_header_share_disable = 2131231741;
    public static final int drawable_fotor_main_header_share_enable = 2131231742;
    public static final int drawable_fotor_share_activity_tips = 2131231743;
    public static final int drawable_image_share_hint_dash = 2131231758;
    public static final int drawable_materials_red_point = 2131231760;
    public static final int drawable_new_guide_step_dot = 2131231761;
    public static final int drawable_resource_image_pro_bg = 2131231768;
    public static final int drawable_sub_generator_num = 2131231775;
    public static final int drawable_subscribe_product_skeleton = 2131231776;
    /**
     * The four drawable_tab_icon_*_light names sit on every other value: 2131231778, 2131231780,
     * 2131231782 and 2131231784. No field here holds the odd values between them.
     */
    public static final int drawable_tab_icon_aitools_light = 2131231778;
    public static final int drawable_tab_icon_discover_light = 2131231780;
    public static final int drawable_tab_icon_home_light = 2131231782;
    public static final int drawable_tab_icon_profile_light = 2131231784;
    /**
     * The edit_ names start at 2131231807 with edit_ad_close. After edit_ad_close comes
     * edit_save_home_icon at 2131231811.
     */
    public static final int edit_ad_close = 2131231807;
    public static final int edit_save_home_icon = 2131231811;
    public static final int edit_save_share_back = 2131231812;
    public static final int edit_save_share_close = 2131231813;
    /**
     * The six edit_tool_ names are consecutive, 2131231814 to 2131231819. edit_tool_overlay
     * (2131231818) comes directly before edit_tool_overlay_face_unblur (2131231819), because the
     * extended name sorts after its base.
     */
    public static final int edit_tool_colorize = 2131231814;
    public static final int edit_tool_face_unblur = 2131231815;
    public static final int edit_tool_object_remove = 2131231816;
    public static final int edit_tool_old_photo_restorer = 2131231817;
    public static final int edit_tool_overlay = 2131231818;
    public static final int edit_tool_overlay_face_unblur = 2131231819;
    public static final int edit_two_menu_effects_help_default = 2131231821;
    /**
     * editor_seekbar, editor_thumb_default and editor_thumb_pressed are 2131231827 to 2131231829.
     * The three effect_ names follow at 2131231831 to 2131231833.
     */
    public static final int editor_seekbar = 2131231827;
    public static final int editor_thumb_default = 2131231828;
    public static final int editor_thumb_pressed = 2131231829;
    public static final int effect_download_icon = 2131231831;
    public static final int effect_item_downloading = 2131231832;
    public static final int effect_loading_place_holder = 2131231833;
    /**
     * The exo_ names are an unbroken run of 81 fields, 2131231871 to 2131231951. Inside it,
     * exo_edit_mode_logo comes first; "exo_ic_" (17 names) sorts before "exo_icon_" (16 names)
     * because '_' < 'o'. After those come exo_legacy_controls_ (14), exo_notification_ (8),
     * exo_rounded_rectangle, and exo_styled_controls_ (24).
     */
    public static final int exo_edit_mode_logo = 2131231871;
    public static final int exo_ic_audiotrack = 2131231872;
    public static final int exo_ic_check = 2131231873;
    public static final int exo_ic_chevron_left = 2131231874;
    public static final int exo_ic_chevron_right = 2131231875;
    public static final int exo_ic_default_album_image = 2131231876;
    public static final int exo_ic_forward = 2131231877;
    public static final int exo_ic_fullscreen_enter = 2131231878;
    public static final int exo_ic_fullscreen_exit = 2131231879;
    public static final int exo_ic_pause_circle_filled = 2131231880;
    public static final int exo_ic_play_circle_filled = 2131231881;
    public static final int exo_ic_rewind = 2131231882;
    public static final int exo_ic_settings = 2131231883;
    public static final int exo_ic_skip_next = 2131231884;
    public static final int exo_ic_skip_previous = 2131231885;
    public static final int exo_ic_speed = 2131231886;
    public static final int exo_ic_subtitle_off = 2131231887;
    public static final int exo_ic_subtitle_on = 2131231888;
    /**
     * The exo_icon_ names are 2131231889 to 2131231904. Several of their suffixes also appear in
     * other exo_ groups with different values. For example, exo_icon_next is 2131231893,
     * exo_legacy_controls_next is 2131231908 and exo_styled_controls_next is 2131231933. Using the
     * wrong prefix gives a different constant.
     */
    public static final int exo_icon_circular_play = 2131231889;
    public static final int exo_icon_fastforward = 2131231890;
    public static final int exo_icon_fullscreen_enter = 2131231891;
    public static final int exo_icon_fullscreen_exit = 2131231892;
    public static final int exo_icon_next = 2131231893;
    public static final int exo_icon_pause = 2131231894;
    public static final int exo_icon_play = 2131231895;
    public static final int exo_icon_previous = 2131231896;
    public static final int exo_icon_repeat_all = 2131231897;
    public static final int exo_icon_repeat_off = 2131231898;
    public static final int exo_icon_repeat_one = 2131231899;
    public static final int exo_icon_rewind = 2131231900;
    public static final int exo_icon_shuffle_off = 2131231901;
    public static final int exo_icon_shuffle_on = 2131231902;
    public static final int exo_icon_stop = 2131231903;
    public static final int exo_icon_vr = 2131231904;
    /**
     * The 14 exo_legacy_controls_ names run from 2131231905 to 2131231918. repeat_all, repeat_off
     * and repeat_one are consecutive (2131231912 to 2131231914) because "all" < "off" < "one".
     */
    public static final int exo_legacy_controls_fastforward = 2131231905;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231906;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231907;
    public static final int exo_legacy_controls_next = 2131231908;
    public static final int exo_legacy_controls_pause = 2131231909;
    public static final int exo_legacy_controls_play = 2131231910;
    public static final int exo_legacy_controls_previous = 2131231911;
    public static final int exo_legacy_controls_repeat_all = 2131231912;
    public static final int exo_legacy_controls_repeat_off = 2131231913;
    public static final int exo_legacy_controls_repeat_one = 2131231914;
    public static final int exo_legacy_controls_rewind = 2131231915;
    public static final int exo_legacy_controls_shuffle_off = 2131231916;
    public static final int exo_legacy_controls_shuffle_on = 2131231917;
    public static final int exo_legacy_controls_vr = 2131231918;
    /**
     * The eight exo_notification_ names are 2131231919 to 2131231926, and exo_rounded_rectangle
     * takes 2131231927 between them and the styled controls.
     */
    public static final int exo_notification_fastforward = 2131231919;
    public static final int exo_notification_next = 2131231920;
    public static final int exo_notification_pause = 2131231921;
    public static final int exo_notification_play = 2131231922;
    public static final int exo_notification_previous = 2131231923;
    public static final int exo_notification_rewind = 2131231924;
    public static final int exo_notification_small_icon = 2131231925;
    public static final int exo_notification_stop = 2131231926;
    public static final int exo_rounded_rectangle = 2131231927;
    /**
     * The 24 exo_styled_controls_ names run from 2131231928 to 2131231951, which ends the unbroken
     * exo_ run. The two _simple_ names (2131231946, 2131231947) sit between _shuffle_on and
     * _speed, because "si" sorts between "sh" and "sp".
     */
    public static final int exo_styled_controls_audiotrack = 2131231928;
    public static final int exo_styled_controls_check = 2131231929;
    public static final int exo_styled_controls_fastforward = 2131231930;
    public static final int exo_styled_controls_fullscreen_enter = 2131231931;
    public static final int exo_styled_controls_fullscreen_exit = 2131231932;
    public static final int exo_styled_controls_next = 2131231933;
    public static final int exo_styled_controls_overflow_hide = 2131231934;
    public static final int exo_styled_controls_overflow_show = 2131231935;
    public static final int exo_styled_controls_pause = 2131231936;
    public static final int exo_styled_controls_play = 2131231937;
    public static final int exo_styled_controls_previous = 2131231938;
    public static final int exo_styled_controls_repeat_all = 2131231939;
    public static final int exo_styled_controls_repeat_off = 2131231940;
    public static final int exo_styled_controls_repeat_one = 2131231941;
    public static final int exo_styled_controls_rewind = 2131231942;
    public static final int exo_styled_controls_settings = 2131231943;
    public static final int exo_styled_controls_shuffle_off = 2131231944;
    public static final int exo_styled_controls_shuffle_on = 2131231945;
    public static final int exo_styled_controls_simple_fastforward = 2131231946;
    public static final int exo_styled_controls_simple_rewind = 2131231947;
    public static final int exo_styled_controls_speed = 2131231948;
    public static final int exo_styled_controls_subtitle_off = 2131231949;
    public static final int exo_styled_controls_subtitle_on = 2131231950;
    public static final int exo_styled_controls_vr = 2131231951;
    /**
     * experience_will_done_icon is 2131231980. The face_swap_, feedback_ and flash_ names follow
     * at 2131231981, 2131231985, 2131231994 and 2131231997.
     */
    public static final int experience_will_done_icon = 2131231980;
    public static final int face_swap_checkbox_button = 2131231981;
    public static final int face_swap_pop_window = 2131231985;
    public static final int feedback_checkbox_button = 2131231994;
    public static final int flash_image_guide = 2131231997;
    /**
     * The five flat_btn_ names are consecutive, 2131231998 to 2131232002. flat_btn_bg_pressed
     * comes before its _black and _yellow forms, and flat_btn_bg_rect_pressed comes after them,
     * because "pressed_" sorts before "rect".
     */
    public static final int flat_btn_bg_pressed = 2131231998;
    public static final int flat_btn_bg_pressed_black = 2131231999;
    public static final int flat_btn_bg_pressed_yellow = 2131232000;
    public static final int flat_btn_bg_rect_pressed = 2131232001;
    public static final int flat_btn_ripple_background = 2131232002;
    /**
     * The fotor_ family has 238 fields spanning 2131232011 to 2131232742. fotor_902c7df9_stroke_23
     * comes first because a digit sorts before any letter, and fotor_a follows at 2131232012. The
     * name is used here exactly as it stands.
     */
    public static final int fotor_902c7df9_stroke_23 = 2131232011;
    public static final int fotor_a = 2131232012;
    /**
     * The fotor_action_dialog_ and fotor_actionbar_ names run 2131232013 to 2131232018.
     * "fotor_action_" sorts before "fotor_actionbar" because '_' < 'b'.
     */
    public static final int fotor_action_dialog_bg = 2131232013;
    public static final int fotor_action_dialog_bg_light = 2131232014;
    public static final int fotor_action_dialog_button_bg = 2131232015;
    public static final int fotor_actionbar_back = 2131232016;
    public static final int fotor_actionbar_back_light = 2131232017;
    public static final int fotor_actionbar_home = 2131232018;
    /**
     * The fotor_ad_ names are an unbroken run of 17 fields, 2131232019 to 2131232035. The
     * sound_off and sound_on names each follow the pattern base, _default, _pressed. For example,
     * sound_on_background is 2131232023, _default is 2131232024 and _pressed is 2131232025.
     */
    public static final int fotor_ad_btn_play_background = 2131232019;
    public static final int fotor_ad_btn_sound_off_background = 2131232020;
    public static final int fotor_ad_btn_sound_off_default = 2131232021;
    public static final int fotor_ad_btn_sound_off_pressed = 2131232022;
    public static final int fotor_ad_btn_sound_on_background = 2131232023;
    public static final int fotor_ad_btn_sound_on_default = 2131232024;
    public static final int fotor_ad_btn_sound_on_pressed = 2131232025;
    public static final int fotor_ad_dialog_refresh_btn_bg = 2131232026;
    public static final int fotor_ad_dialog_refresh_btn_icon = 2131232027;
    public static final int fotor_ad_dialog_refresh_btn_icon_default = 2131232028;
    public static final int fotor_ad_dialog_refresh_btn_icon_pressed = 2131232029;
    public static final int fotor_ad_edit_add_banners_goart = 2131232030;
    public static final int fotor_ad_edit_add_icons_goart = 2131232031;
    public static final int fotor_ad_icon_background = 2131232032;
    public static final int fotor_ad_icon_placement = 2131232033;
    public static final int fotor_ad_icon_placement_drawable = 2131232034;
    public static final int fotor_ad_indicator_back = 2131232035;
    /**
     * fotor_ai_img_customize_dialog_bg is 2131232075, a jump of 40 from fotor_ad_indicator_back
     * (2131232035). fotor_apply_default and the three fotor_appwall_ names follow at 2131232076 to
     * 2131232079.
     */
    public static final int fotor_ai_img_customize_dialog_bg = 2131232075;
    public static final int fotor_apply_default = 2131232076;
    public static final int fotor_appwall_banner_btn_background = 2131232077;
    public static final int fotor_appwall_banner_default = 2131232078;
    public static final int fotor_appwall_rating_star = 2131232079;
    public static final int fotor_beauty_guide_button_bg = 2131232096;
    /**
     * The fotor_bg_remove_ratio_ names are an unbroken run of 42 fields, 2131232098 to 2131232139.
     * Ratio suffixes sort as text: _16_9 (2131232098) comes before _1_1 (2131232099), because '6'
     * (0x36) sorts before '_' (0x5F). Code that lists ratios in numeric order must map each name
     * explicitly.
     */
    public static final int fotor_bg_remove_ratio_16_9 = 2131232098;
    public static final int fotor_bg_remove_ratio_1_1 = 2131232099;
    public static final int fotor_bg_remove_ratio_1_2 = 2131232100;
    public static final int fotor_bg_remove_ratio_2_1 = 2131232101;
    public static final int fotor_bg_remove_ratio_2_3 = 2131232102;
    public static final int fotor_bg_remove_ratio_3_2 = 2131232103;
    public static final int fotor_bg_remove_ratio_3_4 = 2131232104;
    public static final int fotor_bg_remove_ratio_4_3 = 2131232105;
    public static final int fotor_bg_remove_ratio_4_5 = 2131232106;
    public static final int fotor_bg_remove_ratio_5_4 = 2131232107;
    public static final int fotor_bg_remove_ratio_5_7 = 2131232108;
    public static final int fotor_bg_remove_ratio_7_5 = 2131232109;
    public static final int fotor_bg_remove_ratio_9_16 = 2131232110;
    /**
     * Each fotor_bg_remove_ratio_item_ name is followed directly by its _selected form, so the
     * pairs alternate. The k-th pair, counting from 0, holds 2131232111 + 2k and 2131232112 + 2k;
     * for example, item_9_16 is k = 12, giving 2131232135 and 2131232136. The pattern holds only
     * because no other name sorts into the gaps.
     */
    public static final int fotor_bg_remove_ratio_item_16_9 = 2131232111;
    public static final int fotor_bg_remove_ratio_item_16_9_selected = 2131232112;
    public static final int fotor_bg_remove_ratio_item_1_1 = 2131232113;
    public static final int fotor_bg_remove_ratio_item_1_1_selected = 2131232114;
    public static final int fotor_bg_remove_ratio_item_1_2 = 2131232115;
    public static final int fotor_bg_remove_ratio_item_1_2_selected = 2131232116;
    public static final int fotor_bg_remove_ratio_item_2_1 = 2131232117;
    public static final int fotor_bg_remove_ratio_item_2_1_selected = 2131232118;
    public static final int fotor_bg_remove_ratio_item_2_3 = 2131232119;
    public static final int fotor_bg_remove_ratio_item_2_3_selected = 2131232120;
    public static final int fotor_bg_remove_ratio_item_3_2 = 2131232121;
    public static final int fotor_bg_remove_ratio_item_3_2_selected = 2131232122;
    public static final int fotor_bg_remove_ratio_item_3_4 = 2131232123;
    public static final int fotor_bg_remove_ratio_item_3_4_selected = 2131232124;
    public static final int fotor_bg_remove_ratio_item_4_3 = 2131232125;
    public static final int fotor_bg_remove_ratio_item_4_3_selected = 2131232126;
    public static final int fotor_bg_remove_ratio_item_4_5 = 2131232127;
    public static final int fotor_bg_remove_ratio_item_4_5_selected = 2131232128;
    public static final int fotor_bg_remove_ratio_item_5_4 = 2131232129;
    public static final int fotor_bg_remove_ratio_item_5_4_selected = 2131232130;
    public static final int fotor_bg_remove_ratio_item_5_7 = 2131232131;
    public static final int fotor_bg_remove_ratio_item_5_7_selected = 2131232132;
    public static final int fotor_bg_remove_ratio_item_7_5 = 2131232133;
    public static final int fotor_bg_remove_ratio_item_7_5_selected = 2131232134;
    public static final int fotor_bg_remove_ratio_item_9_16 = 2131232135;
    public static final int fotor_bg_remove_ratio_item_9_16_selected = 2131232136;
    /**
     * The item_origin pair (2131232137, 2131232138) comes after all numeric ratio items, because a
     * letter sorts after a digit.
     */
    public static final int fotor_bg_remove_ratio_item_origin = 2131232137;
    public static final int fotor_bg_remove_ratio_item_origin_selected = 2131232138;
    /**
     * fotor_bg_remove_ratio_original is 2131232139 and comes after every _item_ name ("o" > "i"),
     * even though the plain ratio names _16_9 to _9_16 come before the items. The plain ratios and
     * the original entry are therefore not contiguous with each other.
     */
    public static final int fotor_bg_remove_ratio_original = 2131232139;
    /**
     * The four fotor_black_veil_ names are 2131232140 to 2131232143: the 20 pair first, then the
     * 40 pair, each as _background then _flip_v_bg, since "b" < "f".
     */
    public static final int fotor_black_veil_20_opacity_background = 2131232140;
    public static final int fotor_black_veil_20_opacity_flip_v_bg = 2131232141;
    public static final int fotor_black_veil_40_opacity_background = 2131232142;
    public static final int fotor_black_veil_40_opacity_flip_v_bg = 2131232143;
    public static final int fotor_blue_stroke_23 = 2131232144;
    public static final int fotor_borders_more_default = 2131232145;
    public static final int fotor_borders_more_pressed = 2131232146;
    /**
     * fotor_btn_radio_checked, _normal and _selector are 2131232147 to 2131232149, ordered by
     * spelling ("c" < "n" < "s").
     */
    public static final int fotor_btn_radio_checked = 2131232147;
    public static final int fotor_btn_radio_normal = 2131232148;
    public static final int fotor_btn_radio_selector = 2131232149;
    public static final int fotor_cancel_dialog_button = 2131232150;
    public static final int fotor_card_share_link_icon = 2131232151;
    public static final int fotor_circle_corner_edittext_back = 2131232152;
    /**
     * fotor_collage_background_pack_christmas2014 is 2131232155, and the next fotor_collage_ name
     * jumps to 2131232214.
     */
    public static final int fotor_collage_background_pack_christmas2014 = 2131232155;
    /**
     * The 13 fotor_collage_ratio_item_ names are an unbroken run, 2131232214 to 2131232226. They
     * use the same ratio suffixes in the same order as fotor_bg_remove_ratio_16_9 to _9_16
     * (2131232098 to 2131232110), so matching suffixes happen to be 116 apart. For example, _9_16
     * is 2131232110 in one and 2131232226 in the other. This offset is not guaranteed, so code
     * must not add 116 to convert between them.
     */
    public static final int fotor_collage_ratio_item_16_9 = 2131232214;
    public static final int fotor_collage_ratio_item_1_1 = 2131232215;
    public static final int fotor_collage_ratio_item_1_2 = 2131232216;
    public static final int fotor_collage_ratio_item_2_1 = 2131232217;
    public static final int fotor_collage_ratio_item_2_3 = 2131232218;
    public static final int fotor_collage_ratio_item_3_2 = 2131232219;
    public static final int fotor_collage_ratio_item_3_4 = 2131232220;
    public static final int fotor_collage_ratio_item_4_3 = 2131232221;
    public static final int fotor_collage_ratio_item_4_5 = 2131232222;
    public static final int fotor_collage_ratio_item_5_4 = 2131232223;
    public static final int fotor_collage_ratio_item_5_7 = 2131232224;
    public static final int fotor_collage_ratio_item_7_5 = 2131232225;
    public static final int fotor_collage_ratio_item_9_16 = 2131232226;
    /**
     * The five fotor_collage_template_ names are consecutive, 2131232233 to 2131232237: the
     * classic pack names first, then the magazine pack names, in spelling order.
     */
    public static final int fotor_collage_template_classic_pack_crazyangles = 2131232233;
    public static final int fotor_collage_template_classic_pack_kaleidoscope = 2131232234;
    public static final int fotor_collage_template_magazine_pack_christmasspirit = 2131232235;
    public static final int fotor_collage_template_magazine_pack_funtimes = 2131232236;
    public static final int fotor_collage_template_magazine_pack_photoshowcase = 2131232237;
    /**
     * fotor_commen_share_ (2131232250, 2131232251), fotor_commom_help_dialog_bg (2131232252) and
     * fotor_common_ (from 2131232253) are three different spellings, each with its own values. No
     * field holds 2131232254, which sits between fotor_common_checkbox_button and
     * fotor_common_checkbox_button_v2.
     */
    public static final int fotor_commen_share_bg_img = 2131232250;
    public static final int fotor_commen_share_copy = 2131232251;
    public static final int fotor_commom_help_dialog_bg = 2131232252;
    public static final int fotor_common_checkbox_button = 2131232253;
    public static final int fotor_common_checkbox_button_v2 = 2131232255;
    public static final int fotor_common_checkbox_checked_bg = 2131232256;
    public static final int fotor_common_checkbox_checked_bg_v2 = 2131232257;
    public static final int fotor_common_checkbox_unchecked_bg = 2131232258;
    public static final int fotor_common_checkbox_unchecked_bg_v2 = 2131232259;
    /**
     * fotor_dashboard_gradient_mask, fotor_edit_basis_default and the fotor_editor_ names sit at
     * 2131232278, 2131232287 and 2131232315 to 2131232317.
     */
    public static final int fotor_dashboard_gradient_mask = 2131232278;
    public static final int fotor_edit_basis_default = 2131232287;
    public static final int fotor_editor_fx_effect_strength = 2131232315;
    public static final int fotor_editor_res_cover_loading = 2131232316;
    public static final int fotor_editor_rgb_blend_bg = 2131232317;
    public static final int fotor_effect_item_selector_background = 2131232325;
    /**
     * fotor_exception_icons_network is 2131232333 and its _dark form is 2131232334. The five
     * fotor_external_ names continue unbroken from 2131232335 to 2131232339.
     */
    public static final int fotor_exception_icons_network = 2131232333;
    public static final int fotor_exception_icons_network_dark = 2131232334;
    public static final int fotor_external_btn_download_indicator = 2131232335;
    public static final int fotor_external_btn_new_feature_indicator = 2131232336;
    public static final int fotor_external_btn_new_indicator = 2131232337;
    public static final int fotor_external_btn_recommend_indicator = 2131232338;
    public static final int fotor_external_recommend_pkg_default_bg = 2131232339;
    /**
     * The fotor_feature_ names are scattered: 2131232342, 2131232344, 2131232346, 2131232359,
     * 2131232382 to 2131232384, and 2131232389. The fotor_feature_item_ trio beta, hot and new is
     * the only consecutive part.
     */
    public static final int fotor_feature_ai_background = 2131232342;
    public static final int fotor_feature_ai_extender = 2131232344;
    public static final int fotor_feature_ai_replace = 2131232346;
    public static final int fotor_feature_beauty_muscle_ai = 2131232359;
    public static final int fotor_feature_item_beta = 2131232382;
    public static final int fotor_feature_item_hot = 2131232383;
    public static final int fotor_feature_item_new = 2131232384;
    public static final int fotor_feature_photo_enhancer_ai = 2131232389;
    /**
     * fotor_full_screen_ad_close is 2131232408. The guide names that follow start at 2131232429.
     */
    public static final int fotor_full_screen_ad_close = 2131232408;
    /**
     * The 16 fotor_guide_c_feature_ names are an unbroken run, 2131232429 to 2131232444, ordered
     * by text: _1 is 2131232429, _10 is 2131232430, _11 is 2131232431 and _3 is 2131232432. No _2
     * field exists here. Code that picks a feature image by number cannot add an index to
     * 2131232429; it must name each field.
     */
    public static final int fotor_guide_c_feature_1 = 2131232429;
    public static final int fotor_guide_c_feature_10 = 2131232430;
    public static final int fotor_guide_c_feature_11 = 2131232431;
    public static final int fotor_guide_c_feature_3 = 2131232432;
    public static final int fotor_guide_c_feature_4 = 2131232433;
    public static final int fotor_guide_c_feature_5 = 2131232434;
    public static final int fotor_guide_c_feature_6 = 2131232435;
    public static final int fotor_guide_c_feature_7 = 2131232436;
    public static final int fotor_guide_c_feature_8 = 2131232437;
    public static final int fotor_guide_c_feature_9 = 2131232438;
    /**
     * After the numbered names, the lettered fotor_guide_c_feature_ suffixes follow in spelling
     * order: aigc (2131232439), colorize, could, credits, hd and remove (2131232444). Digits sort
     * before letters, which puts all numbered names first.
     */
    public static final int fotor_guide_c_feature_aigc = 2131232439;
    public static final int fotor_guide_c_feature_colorize = 2131232440;
    public static final int fotor_guide_c_feature_could = 2131232441;
    public static final int fotor_guide_c_feature_credits = 2131232442;
    public static final int fotor_guide_c_feature_hd = 2131232443;
    public static final int fotor_guide_c_feature_remove = 2131232444;
    /**
     * fotor_guide_next_btn_bg and fotor_guide_skip_btn_bg are 2131232445 and 2131232446, and
     * fotor_ic_close_white follows at 2131232447.
     */
    public static final int fotor_guide_next_btn_bg = 2131232445;
    public static final int fotor_guide_skip_btn_bg = 2131232446;
    public static final int fotor_ic_close_white = 2131232447;
    /**
     * Three spellings are kept apart: fotor_image_picker_ (2131232451), fotor_image_pickeralbum_
     * (2131232467) and fotor_imagepicker_ (2131232468 onward). "image_" sorts before "imagep"
     * because '_' < 'p', and "picker_" sorts before "pickera" for the same reason.
     */
    public static final int fotor_image_picker_camera_item_color = 2131232451;
    public static final int fotor_image_pickeralbum_camera_icons = 2131232467;
    /**
     * The 16 fotor_imagepicker_ names are an unbroken run, 2131232468 to 2131232483. The
     * album_button pair (default 2131232469, pressed 2131232470) and the picture_item trio
     * (normal, pressed, selector at 2131232480 to 2131232482) each follow spelling order.
     */
    public static final int fotor_imagepicker_album_arrow_selector = 2131232468;
    public static final int fotor_imagepicker_album_button_default = 2131232469;
    public static final int fotor_imagepicker_album_button_pressed = 2131232470;
    public static final int fotor_imagepicker_collage_index_bg = 2131232471;
    public static final int fotor_imagepicker_collection_group_bg = 2131232472;
    public static final int fotor_imagepicker_dropbox_icon = 2131232473;
    public static final int fotor_imagepicker_facebook_icon = 2131232474;
    public static final int fotor_imagepicker_index_bg = 2131232475;
    public static final int fotor_imagepicker_instagram_icon = 2131232476;
    public static final int fotor_imagepicker_item_frame = 2131232477;
    public static final int fotor_imagepicker_load_error = 2131232478;
    public static final int fotor_imagepicker_no_photos = 2131232479;
    public static final int fotor_imagepicker_picture_item_normal = 2131232480;
    public static final int fotor_imagepicker_picture_item_pressed = 2131232481;
    public static final int fotor_imagepicker_picture_item_selector = 2131232482;
    public static final int fotor_imagepicker_retry_btn = 2131232483;
    /**
     * fotor_load_more_manual is 2131232484, one past fotor_imagepicker_retry_btn. This closes a
     * run that starts at fotor_image_pickeralbum_camera_icons (2131232467).
     */
    public static final int fotor_load_more_manual = 2131232484;
    /**
     * fotor_main_loading_background is 2131232492, and the fotor_main_save_ and fotor_main_share_
     * names follow at 2131232497 to 2131232500. The messenger base comes before its _default and
     * _pressed forms.
     */
    public static final int fotor_main_loading_background = 2131232492;
    public static final int fotor_main_save_default = 2131232497;
    public static final int fotor_main_share_messenger = 2131232498;
    public static final int fotor_main_share_messenger_default = 2131232499;
    public static final int fotor_main_share_messenger_pressed = 2131232500;
    public static final int fotor_mosaic_guide_bg = 2131232517;
    /**
     * The names from fotor_native_ad_dialog_panel_background (2131232528) to fotor_pro_icon
     * (2131232539) are consecutive apart from the gap between 2131232533 and 2131232537.
     * fotor_nophoto_icon and fotor_nophoto_icon_dark are 2131232532 and 2131232533.
     */
    public static final int fotor_native_ad_dialog_panel_background = 2131232528;
    public static final int fotor_new_button_bg_25 = 2131232529;
    public static final int fotor_new_indicator_drawable = 2131232530;
    public static final int fotor_new_indicator_transparent = 2131232531;
    public static final int fotor_nophoto_icon = 2131232532;
    public static final int fotor_nophoto_icon_dark = 2131232533;
    public static final int fotor_placeholder_icon = 2131232537;
    public static final int fotor_placeholder_icon_5dp = 2131232538;
    public static final int fotor_pro_icon = 2131232539;
    /**
     * The three fotor_progress_ names are 2131232540 to 2131232542. fotor_progress_video_hor_bar
     * comes directly before fotor_progress_video_hor_bar_list, as a base precedes its extended
     * form.
     */
    public static final int fotor_progress_common_hor_bar = 2131232540;
    public static final int fotor_progress_video_hor_bar = 2131232541;
    public static final int fotor_progress_video_hor_bar_list = 2131232542;
    public static final int fotor_psts_tab_background = 2131232548;
    /**
     * fotor_public_btn_play_default and _pressed are 2131232549 and 2131232550. The two
     * fotor_public_slider_ names follow at 2131232551 and 2131232552.
     */
    public static final int fotor_public_btn_play_default = 2131232549;
    public static final int fotor_public_btn_play_pressed = 2131232550;
    public static final int fotor_public_slider_layer_list = 2131232551;
    public static final int fotor_public_slider_value_background = 2131232552;
    public static final int fotor_pxbee_icon = 2131232555;
    public static final int fotor_recipe_close_save = 2131232556;
    /**
     * fotor_resource_button_default_icon_1 is 2131232559, and fotor_ripple and fotor_ripple_light
     * follow at 2131232560 and 2131232561.
     */
    public static final int fotor_resource_button_default_icon_1 = 2131232559;
    public static final int fotor_ripple = 2131232560;
    public static final int fotor_ripple_light = 2131232561;
    public static final int fotor_save_button_border = 2131232567;
    /**
     * The fotor_share names run 2131232596 to 2131232599. fotor_share comes first, because a
     * shorter name sorts before any name it prefixes.
     */
    public static final int fotor_share = 2131232596;
    public static final int fotor_share_fotor_card_failure = 2131232597;
    public static final int fotor_share_upload_pic_success_icon = 2131232598;
    public static final int fotor_share_user_info_avator_default = 2131232599;
    /**
     * The nine fotor_slider_ names are an unbroken run, 2131232600 to 2131232608. Each colour is
     * followed by its _layer_list form (blue is 2131232600, blue_layer_list is 2131232601). The
     * three public_ names fall between green and red at 2131232604 to 2131232606, since 'p' sorts
     * between 'g' and 'r'.
     */
    public static final int fotor_slider_blue = 2131232600;
    public static final int fotor_slider_blue_layer_list = 2131232601;
    public static final int fotor_slider_green = 2131232602;
    public static final int fotor_slider_green_layer_list = 2131232603;
    public static final int fotor_slider_public_bg = 2131232604;
    public static final int fotor_slider_public_bg_gray = 2131232605;
    public static final int fotor_slider_public_process = 2131232606;
    public static final int fotor_slider_red = 2131232607;
    public static final int fotor_slider_red_layer_list = 2131232608;
    /**
     * The fotor_splash_ names are 2131232609 to 2131232611. fotor_store_default jumps to
     * 2131232630.
     */
    public static final int fotor_splash_ad_skip_btn_default = 2131232609;
    public static final int fotor_splash_ad_skip_btn_pressed = 2131232610;
    public static final int fotor_splash_skip_btn_background = 2131232611;
    public static final int fotor_store_default = 2131232630;
    /**
     * The fotor_sub_store trio is 2131232645 to 2131232647. fotor_subscribe_success_done_button
     * (2131232648) follows, because "sub_" sorts before "subs" ('_' < 's').
     * fotor_tabstrip_background_tab is 2131232649.
     */
    public static final int fotor_sub_store = 2131232645;
    public static final int fotor_sub_store_default = 2131232646;
    public static final int fotor_sub_store_pressed = 2131232647;
    public static final int fotor_subscribe_success_done_button = 2131232648;
    public static final int fotor_tabstrip_background_tab = 2131232649;
    /**
     * The fotor_title_back_btn_icon trio is 2131232729 to 2131232731, and
     * fotor_tools_action_dialog_bg and fotor_transparent follow at 2131232732 and 2131232733. No
     * field holds 2131232734, which sits before fotor_ver_layout_divider at 2131232735.
     */
    public static final int fotor_title_back_btn_icon = 2131232729;
    public static final int fotor_title_back_btn_icon_default = 2131232730;
    public static final int fotor_title_back_btn_icon_pressed = 2131232731;
    public static final int fotor_tools_action_dialog_bg = 2131232732;
    public static final int fotor_transparent = 2131232733;
    public static final int fotor_ver_layout_divider = 2131232735;
    /**
     * The seven fotor_vpi__tab_ names are an unbroken run, 2131232736 to 2131232742, which closes
     * the fotor_ family. The same seven suffixes appear again under vpi__tab_ at 2131236336 to
     * 2131236342. Matching names are 3600 apart, but they are separate constants and must not be
     * swapped or derived from each other.
     */
    public static final int fotor_vpi__tab_indicator = 2131232736;
    public static final int fotor_vpi__tab_selected_focused_holo = 2131232737;
    public static final int fotor_vpi__tab_selected_holo = 2131232738;
    public static final int fotor_vpi__tab_selected_pressed_holo = 2131232739;
    public static final int fotor_vpi__tab_unselected_focused_holo = 2131232740;
    public static final int fotor_vpi__tab_unselected_holo = 2131232741;
    public static final int fotor_vpi__tab_unselected_pressed_holo = 2131232742;
    /**
     * gender_checkbox_button is 2131232743, goart_editor_icon and goart_limited_share_image are
     * 2131232745 and 2131232746, and the two googleg_ names are 2131232755 and 2131232756.
     * "disabled" sorts before "standard".
     */
    public static final int gender_checkbox_button = 2131232743;
    public static final int goart_editor_icon = 2131232745;
    public static final int goart_limited_share_image = 2131232746;
    public static final int googleg_disabled_color_18 = 2131232755;
    public static final int googleg_standard_color_18 = 2131232756;
    /**
     * home_ad is 2131232776. The home_banner_ names follow from 2131232778 to 2131232784, with no
     * field at 2131232782, the value between beauty and design.
     */
    public static final int home_ad = 2131232776;
    public static final int home_banner_adjust = 2131232778;
    public static final int home_banner_aibaby = 2131232779;
    public static final int home_banner_aireplace = 2131232780;
    public static final int home_banner_beauty = 2131232781;
    public static final int home_banner_design = 2131232783;
    public static final int home_banner_discover = 2131232784;
    /**
     * The ic_ family has 315 fields spanning 2131232847 to 2131233786, which is 940 possible
     * values. ic__network_error_default comes first because its double underscore sorts before any
     * letter, and its _light form follows at 2131232848.
     */
    public static final int ic__network_error_default = 2131232847;
    public static final int ic__network_error_default_light = 2131232848;
    public static final int ic_ad_ins = 2131232849;
    public static final int ic_add_generator_num = 2131232854;
    public static final int ic_add_generator_num_disable = 2131232855;
    public static final int ic_add_photo = 2131232856;
    public static final int ic_add_white_24dp = 2131232857;
    /**
     * ic_ai_beauty_fail is 2131232862, and the remaining ic_ai_ names up to ic_ai_segment_selected
     * (2131232898) have uneven gaps. Each is its own constant. ic_ai_segment_normal and _selected
     * are adjacent at 2131232897 and 2131232898.
     */
    public static final int ic_ai_beauty_fail = 2131232862;
    public static final int ic_ai_details_information = 2131232869;
    public static final int ic_ai_gallery_selected = 2131232880;
    public static final int ic_ai_image_to_video = 2131232889;
    public static final int ic_ai_post_video_light = 2131232894;
    public static final int ic_ai_prompt_copy_n_light = 2131232896;
    public static final int ic_ai_segment_normal = 2131232897;
    public static final int ic_ai_segment_selected = 2131232898;
    /**
     * The ic_aigc_contest_ names run from 2131232916 to 2131232964 with uneven gaps. The pair
     * ic_aigc_contest_details_flow_like_n_light (2131232928) and _s_light (2131232930) are two
     * apart.
     */
    public static final int ic_aigc_contest_bottom_mask_light = 2131232916;
    public static final int ic_aigc_contest_details_comment_n_light = 2131232923;
    public static final int ic_aigc_contest_details_flow_like_n_light = 2131232928;
    public static final int ic_aigc_contest_details_flow_like_s_light = 2131232930;
    public static final int ic_aigc_contest_details_flow_more_n_light = 2131232932;
    public static final int ic_aigc_contest_details_lock_bg_light = 2131232935;
    public static final int ic_aigc_contest_details_lock_light = 2131232936;
    public static final int ic_aigc_contest_details_promt_next_light = 2131232942;
    public static final int ic_aigc_contest_details_share_n_light = 2131232950;
    public static final int ic_aigc_contest_submit_information_close_light = 2131232955;
    public static final int ic_aigc_contest_submit_information_light = 2131232956;
    public static final int ic_aigc_contest_top_bg_mask_light = 2131232962;
    public static final int ic_aigc_contest_waterfalls_avatar_default = 2131232963;
    public static final int ic_aigc_contest_waterfalls_avatar_default_light = 2131232964;
    public static final int ic_aigc_preview__play = 2131232977;
    public static final int ic_album_next = 2131232982;
    public static final int ic_album_remind = 2131232983;
    /**
     * ic_arrow_back_black_24 is 2131232988 and ic_avarta_check_placeholder is 2131232991. The
     * ic_avatars_ names follow from 2131232992, and the adult radiobox trio (light, n, s) runs
     * consecutively to 2131232994.
     */
    public static final int ic_arrow_back_black_24 = 2131232988;
    public static final int ic_avarta_check_placeholder = 2131232991;
    public static final int ic_avatars_adult_radiobox_light = 2131232992;
    public static final int ic_avatars_adult_radiobox_n = 2131232993;
    public static final int ic_avatars_adult_radiobox_s = 2131232994;
    public static final int ic_avatars_album_select = 2131232996;
    public static final int ic_avatars_album_select_dis = 2131232997;
    /**
     * The ic_avatars_gender_ names are 2131233006 to 2131233008, then 2131233010 to 2131233012. No
     * field holds 2131233009, which sits between gender_male and gender_other.
     */
    public static final int ic_avatars_gender_female = 2131233006;
    public static final int ic_avatars_gender_kids = 2131233007;
    public static final int ic_avatars_gender_male = 2131233008;
    public static final int ic_avatars_gender_other = 2131233010;
    public static final int ic_avatars_gender_radiobox_n = 2131233011;
    public static final int ic_avatars_gender_radiobox_s = 2131233012;
    /**
     * ic_baseline_arrow_back_24 is 2131233027, ic_batch_result_multi is 2131233034, and the
     * ic_beauty_ run starts at 2131233037.
     */
    public static final int ic_baseline_arrow_back_24 = 2131233027;
    public static final int ic_batch_result_multi = 2131233034;
    /**
     * The ic_beauty_ names are an unbroken run of 19 fields, 2131233037 to 2131233055. The eyes
     * base is followed by eight level names in spelling order, high, low, medium and original,
     * each as _n then _s. The smile block repeats that layout nine values higher:
     * ic_beauty_eyes_low_n is 2131233041 and ic_beauty_smile_low_n is 2131233041 + 9 = 2131233050.
     */
    public static final int ic_beauty_coiffure = 2131233037;
    public static final int ic_beauty_eyes = 2131233038;
    public static final int ic_beauty_eyes_high_n = 2131233039;
    public static final int ic_beauty_eyes_high_s = 2131233040;
    public static final int ic_beauty_eyes_low_n = 2131233041;
    public static final int ic_beauty_eyes_low_s = 2131233042;
    public static final int ic_beauty_eyes_medium_n = 2131233043;
    public static final int ic_beauty_eyes_medium_s = 2131233044;
    public static final int ic_beauty_eyes_original_n = 2131233045;
    public static final int ic_beauty_eyes_original_s = 2131233046;
    public static final int ic_beauty_smile = 2131233047;
    public static final int ic_beauty_smile_high_n = 2131233048;
    public static final int ic_beauty_smile_high_s = 2131233049;
    public static final int ic_beauty_smile_low_n = 2131233050;
    public static final int ic_beauty_smile_low_s = 2131233051;
    public static final int ic_beauty_smile_medium_n = 2131233052;
    public static final int ic_beauty_smile_medium_s = 2131233053;
    public static final int ic_beauty_smile_original_n = 2131233054;
    public static final int ic_beauty_smile_original_s = 2131233055;
    /**
     * ic_changer_object_checkbox_n and _s are 2131233077 and 2131233078. ic_clear_black_24,
     * ic_clock_black_24dp and ic_cloud_queue_white_18dp follow at 2131233088, 2131233090 and
     * 2131233092.
     */
    public static final int ic_changer_object_checkbox_n = 2131233077;
    public static final int ic_changer_object_checkbox_s = 2131233078;
    public static final int ic_clear_black_24 = 2131233088;
    public static final int ic_clock_black_24dp = 2131233090;
    public static final int ic_cloud_queue_white_18dp = 2131233092;
    /**
     * The four ic_community_tag_challenge_champion names run from 2131233098 to 2131233101. _light
     * comes before _light_list, and both come before _unselect_light.
     */
    public static final int ic_community_tag_challenge_champion = 2131233098;
    public static final int ic_community_tag_challenge_champion_light = 2131233099;
    public static final int ic_community_tag_challenge_champion_light_list = 2131233100;
    public static final int ic_community_tag_challenge_champion_unselect_light = 2131233101;
    /**
     * The ic_create_ names are scattered: 2131233105, 2131233129, 2131233132, 2131233137,
     * 2131233138 and 2131233142. Only ic_create_more_n and ic_create_more_s are adjacent.
     */
    public static final int ic_create_accelerate = 2131233105;
    public static final int ic_create_gallery_generating_bg = 2131233129;
    public static final int ic_create_gallery_placeholder_light = 2131233132;
    public static final int ic_create_more_n = 2131233137;
    public static final int ic_create_more_s = 2131233138;
    public static final int ic_create_page_credit = 2131233142;
    public static final int ic_custom_face_swap_template_tips = 2131233161;
    public static final int ic_details_earn_fc_bubble = 2131233168;
    /**
     * The ic_discover_aiedit_ names are an unbroken run of 19 fields, 2131233178 to 2131233196.
     * ic_post_aiedit_ has the same 19 suffixes plus edit_dis and edt, so the offset between
     * matching names is not constant. colorize is 2131233182 here and 2131233497 there, 315 apart,
     * while enhance is 2131233183 here and 2131233500 there, 317 apart, because the two extra post
     * names sort between colorize and enhance.
     */
    public static final int ic_discover_aiedit_ai_bg = 2131233178;
    public static final int ic_discover_aiedit_art_effects = 2131233179;
    public static final int ic_discover_aiedit_bg_blur = 2131233180;
    public static final int ic_discover_aiedit_bg_remover = 2131233181;
    public static final int ic_discover_aiedit_colorize = 2131233182;
    public static final int ic_discover_aiedit_enhance = 2131233183;
    public static final int ic_discover_aiedit_enhance_upscale = 2131233184;
    public static final int ic_discover_aiedit_expand = 2131233185;
    public static final int ic_discover_aiedit_face_unblur = 2131233186;
    public static final int ic_discover_aiedit_hairstyle = 2131233187;
    public static final int ic_discover_aiedit_magic_earser = 2131233188;
    public static final int ic_discover_aiedit_makeup = 2131233189;
    public static final int ic_discover_aiedit_new_version = 2131233190;
    public static final int ic_discover_aiedit_old_photo_restorer = 2131233191;
    public static final int ic_discover_aiedit_open_eyes = 2131233192;
    public static final int ic_discover_aiedit_replacer = 2131233193;
    public static final int ic_discover_aiedit_retouch = 2131233194;
    public static final int ic_discover_aiedit_smile = 2131233195;
    public static final int ic_discover_aiedit_upscaler = 2131233196;
    /**
     * ic_discover_search_light is 2131233205, ic_discover_search_press_light is 2131233207, and
     * ic_discover_tutorial_watch is 2131233209. Each step is 2, with no fields in between.
     */
    public static final int ic_discover_search_light = 2131233205;
    public static final int ic_discover_search_press_light = 2131233207;
    public static final int ic_discover_tutorial_watch = 2131233209;
    /**
     * ic_edit_magic_scene and ic_edit_navigation_feedback_n are 2131233213 and 2131233214, and the
     * three ic_editor_save_ names are 2131233224 to 2131233226. "edit_" sorts before "edito"
     * because '_' < 'o'.
     */
    public static final int ic_edit_magic_scene = 2131233213;
    public static final int ic_edit_navigation_feedback_n = 2131233214;
    public static final int ic_editor_save_inspiration = 2131233224;
    public static final int ic_editor_save_post = 2131233225;
    public static final int ic_editor_save_recipe = 2131233226;
    /**
     * The ic_eidt_ names, spelled as they stand, are separate from ic_edit_: bg_blur is
     * 2131233229, resize is 2131233239, and the second_reset trio is 2131233245 to 2131233247,
     * ordered dis, n, pre.
     */
    public static final int ic_eidt_bg_blur = 2131233229;
    public static final int ic_eidt_resize = 2131233239;
    public static final int ic_eidt_second_reset_dis = 2131233245;
    public static final int ic_eidt_second_reset_n = 2131233246;
    public static final int ic_eidt_second_reset_pre = 2131233247;
    /**
     * ic_error is 2131233253, and the two ic_error_outline_white_ names follow at 2131233254 and
     * 2131233255. _24dp sorts before _48dp because '2' < '4'.
     */
    public static final int ic_error = 2131233253;
    public static final int ic_error_outline_white_24dp = 2131233254;
    public static final int ic_error_outline_white_48dp = 2131233255;
    public static final int ic_extender_custom_n = 2131233258;
    /**
     * ic_face_sawp_radio_d and _s are 2131233267 and 2131233268, and ic_face_swap_album_n is
     * 2131233270. The two spellings sort by "sa" versus "sw" and hold separate values.
     */
    public static final int ic_face_sawp_radio_d = 2131233267;
    public static final int ic_face_sawp_radio_s = 2131233268;
    public static final int ic_face_swap_album_n = 2131233270;
    public static final int ic_feature_name_pro = 2131233281;
    public static final int ic_feedback_radio_n = 2131233285;
    public static final int ic_feedback_radio_s = 2131233286;
    public static final int ic_floating_post_inner = 2131233288;
    public static final int ic_focus_aifocus_n = 2131233291;
    /**
     * ic_fotor_pro_16dp is 2131233293 and ic_fotor_pro_8dp is 2131233294. "16dp" sorts before
     * "8dp" because '1' < '8', so value order is not size order.
     */
    public static final int ic_fotor_pro_16dp = 2131233293;
    public static final int ic_fotor_pro_8dp = 2131233294;
    /**
     * ic_gallery_btn_poat_n_rs and ic_gallery_btn_poat_n_rs1 are 2131233308 and 2131233309, and
     * ic_gallery_unselected jumps to 2131233358.
     */
    public static final int ic_gallery_btn_poat_n_rs = 2131233308;
    public static final int ic_gallery_btn_poat_n_rs1 = 2131233309;
    public static final int ic_gallery_unselected = 2131233358;
    public static final int ic_home_pop_close = 2131233396;
    public static final int ic_image_share_copy = 2131233409;
    /**
     * The three ic_invite_pop_ names are 2131233418 to 2131233420. The nine ic_invite_share_ names
     * are an unbroken run from 2131233422 to 2131233430: facebook, line and tweeter, each as dis,
     * n and pre. The n member of each platform is the middle value of its three.
     */
    public static final int ic_invite_pop_collage = 2131233418;
    public static final int ic_invite_pop_illustration = 2131233419;
    public static final int ic_invite_pop_save_illustration = 2131233420;
    public static final int ic_invite_share_facebook_dis = 2131233422;
    public static final int ic_invite_share_facebook_n = 2131233423;
    public static final int ic_invite_share_facebook_pre = 2131233424;
    public static final int ic_invite_share_line_dis = 2131233425;
    public static final int ic_invite_share_line_n = 2131233426;
    public static final int ic_invite_share_line_pre = 2131233427;
    public static final int ic_invite_share_tweeter_dis = 2131233428;
    public static final int ic_invite_share_tweeter_n = 2131233429;
    public static final int ic_invite_share_tweeter_pre = 2131233430;
    public static final int ic_keyboard_black_24dp = 2131233431;
    public static final int ic_launcher_foreground = 2131233434;
    /**
     * The three ic_limit_pop_ names are 2131233437 to 2131233439, and ic_logged_out_user_avatar
     * follows at 2131233440.
     */
    public static final int ic_limit_pop_plus = 2131233437;
    public static final int ic_limit_pop_pro = 2131233438;
    public static final int ic_limit_pop_share_image = 2131233439;
    public static final int ic_logged_out_user_avatar = 2131233440;
    /**
     * The ic_m3_chip_ names are 2131233445 to 2131233447, and ic_magic_help_n and _s are
     * 2131233448 and 2131233449. The four ic_mtrl_ names follow later at 2131233463 to 2131233466,
     * after ic_more_subscription_next.
     */
    public static final int ic_m3_chip_check = 2131233445;
    public static final int ic_m3_chip_checked_circle = 2131233446;
    public static final int ic_m3_chip_close = 2131233447;
    public static final int ic_magic_help_n = 2131233448;
    public static final int ic_magic_help_s = 2131233449;
    public static final int ic_more_subscription_next = 2131233462;
    public static final int ic_mtrl_checked_circle = 2131233463;
    public static final int ic_mtrl_chip_checked_black = 2131233464;
    public static final int ic_mtrl_chip_checked_circle = 2131233465;
    public static final int ic_mtrl_chip_close_circle = 2131233466;
    public static final int ic_new_help_icon = 2131233473;
    /**
     * The three ic_notifications_friends names are 2131233481 to 2131233483. The _light form comes
     * before _person because 'l' < 'p'.
     */
    public static final int ic_notifications_friends = 2131233481;
    public static final int ic_notifications_friends_light = 2131233482;
    public static final int ic_notifications_friends_person = 2131233483;
    public static final int ic_overlay_effects_n = 2131233485;
    public static final int ic_overlay_effects_pre = 2131233486;
    public static final int ic_pop_close = 2131233489;
    public static final int ic_post_ai_challenge_light = 2131233492;
    /**
     * The ic_post_aiedit_ names are an unbroken run of 21 fields, 2131233493 to 2131233513. Two of
     * them, edit_dis (2131233498) and edt (2131233499), have no ic_discover_aiedit_ counterpart.
     */
    public static final int ic_post_aiedit_ai_bg = 2131233493;
    public static final int ic_post_aiedit_art_effects = 2131233494;
    public static final int ic_post_aiedit_bg_blur = 2131233495;
    public static final int ic_post_aiedit_bg_remover = 2131233496;
    public static final int ic_post_aiedit_colorize = 2131233497;
    public static final int ic_post_aiedit_edit_dis = 2131233498;
    public static final int ic_post_aiedit_edt = 2131233499;
    public static final int ic_post_aiedit_enhance = 2131233500;
    public static final int ic_post_aiedit_enhance_upscale = 2131233501;
    public static final int ic_post_aiedit_expand = 2131233502;
    public static final int ic_post_aiedit_face_unblur = 2131233503;
    public static final int ic_post_aiedit_hairstyle = 2131233504;
    public static final int ic_post_aiedit_magic_earser = 2131233505;
    public static final int ic_post_aiedit_makeup = 2131233506;
    public static final int ic_post_aiedit_new_version = 2131233507;
    public static final int ic_post_aiedit_old_photo_restorer = 2131233508;
    public static final int ic_post_aiedit_open_eyes = 2131233509;
    public static final int ic_post_aiedit_replacer = 2131233510;
    public static final int ic_post_aiedit_retouch = 2131233511;
    public static final int ic_post_aiedit_smile = 2131233512;
    public static final int ic_post_aiedit_upscaler = 2131233513;
    public static final int ic_post_challenge_tips_light = 2131233518;
    public static final int ic_post_conditional = 2131233520;
    public static final int ic_post_conditional_light = 2131233521;
    /**
     * The ic_post_create_ names run from 2131233522 to 2131233538 with several values unused. For
     * example, ic_post_create_face_upload_light (2131233534) and
     * ic_post_create_image_to_video_light_dis (2131233536) are two apart.
     */
    public static final int ic_post_create_ai_cartoonizer = 2131233522;
    public static final int ic_post_create_ai_cartoonizer_light = 2131233523;
    public static final int ic_post_create_ai_cartoonizer_light_dis = 2131233524;
    public static final int ic_post_create_ai_generator = 2131233525;
    public static final int ic_post_create_ai_generator_light = 2131233526;
    public static final int ic_post_create_ai_generator_light_dis = 2131233527;
    public static final int ic_post_create_ai_video_light = 2131233528;
    public static final int ic_post_create_ai_video_light_dis = 2131233529;
    public static final int ic_post_create_face_mimic_light = 2131233531;
    public static final int ic_post_create_face_mimic_light_dis = 2131233532;
    public static final int ic_post_create_face_upload_light = 2131233534;
    public static final int ic_post_create_image_to_video_light_dis = 2131233536;
    public static final int ic_post_create_text_to_video_light_dis = 2131233538;
    /**
     * ic_post_display and _light are 2131233539 and 2131233540, and ic_post_hide and _light are
     * 2131233542 and 2131233543. In both pairs the base comes before its _light form.
     */
    public static final int ic_post_display = 2131233539;
    public static final int ic_post_display_light = 2131233540;
    public static final int ic_post_hide = 2131233542;
    public static final int ic_post_hide_light = 2131233543;
    public static final int ic_post_input_tag_n_light = 2131233546;
    public static final int ic_post_navigationbar_generate = 2131233548;
    public static final int ic_post_navigationbar_generate_light = 2131233549;
    public static final int ic_post_popular_light = 2131233552;
    public static final int ic_post_promots_light = 2131233554;
    public static final int ic_post_tag_coll_light = 2131233558;
    public static final int ic_post_tag_expand = 2131233559;
    public static final int ic_post_tag_expand_light = 2131233560;
    /**
     * ic_pro_banner_member and ic_pro_banner_next_blue are 2131233563 and 2131233564, and
     * ic_prompt_lock_visible_you_light is 2131233576.
     */
    public static final int ic_pro_banner_member = 2131233563;
    public static final int ic_pro_banner_next_blue = 2131233564;
    public static final int ic_prompt_lock_visible_you_light = 2131233576;
    /**
     * ic_radio_n and ic_radio_s are 2131233578 and 2131233579. ic_resize_proportion_whatsapp
     * follows at 2131233588.
     */
    public static final int ic_radio_n = 2131233578;
    public static final int ic_radio_s = 2131233579;
    public static final int ic_resize_proportion_whatsapp = 2131233588;
    /**
     * The ic_retain_pop_ names are an unbroken run of ten fields, 2131233589 to 2131233598. Within
     * the coupon names, "199" and "30off" come before the lettered suffixes, since digits sort
     * first; the _ch form comes before the _en form for both eight and six.
     */
    public static final int ic_retain_pop_coupon_199 = 2131233589;
    public static final int ic_retain_pop_coupon_30off = 2131233590;
    public static final int ic_retain_pop_coupon_credits = 2131233591;
    public static final int ic_retain_pop_coupon_eight_ch = 2131233592;
    public static final int ic_retain_pop_coupon_eight_en = 2131233593;
    public static final int ic_retain_pop_coupon_six_ch = 2131233594;
    public static final int ic_retain_pop_coupon_six_en = 2131233595;
    public static final int ic_retain_pop_top_credits = 2131233596;
    public static final int ic_retain_pop_top_illustration = 2131233597;
    public static final int ic_retain_pop_top_illustration_six = 2131233598;
    /**
     * ic_save_reedit and ic_save_share_bubble_arrow are 2131233603 and 2131233604. The ic_search_
     * and ic_searchbar_ names follow from 2131233606 to 2131233611.
     */
    public static final int ic_save_reedit = 2131233603;
    public static final int ic_save_share_bubble_arrow = 2131233604;
    public static final int ic_search_ai_generate_light = 2131233606;
    public static final int ic_search_black_24 = 2131233607;
    public static final int ic_searchbar_close_light = 2131233611;
    /**
     * ic_see_all, _black and _light are 2131233612 to 2131233614, with the base first and then the
     * suffixes in spelling order.
     */
    public static final int ic_see_all = 2131233612;
    public static final int ic_see_all_black = 2131233613;
    public static final int ic_see_all_light = 2131233614;
    /**
     * The seven ic_setting_ names are an unbroken run, 2131233615 to 2131233621. The login_ names
     * come before the not_logged_ names ('l' < 'n'). Each group orders normal, pro and pro_
     * extensions by spelling, so not_logged_pro_flag (2131233620) precedes not_logged_pro_super
     * (2131233621).
     */
    public static final int ic_setting_login_normal = 2131233615;
    public static final int ic_setting_login_pro = 2131233616;
    public static final int ic_setting_login_pro_super = 2131233617;
    public static final int ic_setting_not_logged_normal = 2131233618;
    public static final int ic_setting_not_logged_pro = 2131233619;
    public static final int ic_setting_not_logged_pro_flag = 2131233620;
    public static final int ic_setting_not_logged_pro_super = 2131233621;
    /**
     * ic_settings_credits is 2131233622, one past the last ic_setting_ name. "setting_" sorts
     * before "settings" because '_' < 's'.
     */
    public static final int ic_settings_credits = 2131233622;
    /**
     * ic_share_copy_link, ic_share_discord and ic_share_tiktok_disable are 2131233628, 2131233629
     * and 2131233631.
     */
    public static final int ic_share_copy_link = 2131233628;
    public static final int ic_share_discord = 2131233629;
    public static final int ic_share_tiktok_disable = 2131233631;
    /**
     * The ic_sub_generator_num pair is 2131233686 and 2131233687, and ic_sub_photo is 2131233688.
     * ic_subscription_ starts at 2131233689, since "sub_" sorts before "subs".
     */
    public static final int ic_sub_generator_num = 2131233686;
    public static final int ic_sub_generator_num_disable = 2131233687;
    public static final int ic_sub_photo = 2131233688;
    /**
     * The ic_subscription_ family has 42 fields spanning 2131233689 to 2131233736, and some values
     * in that span belong to no field. For example, ic_subscription_basic is 2131233689 and
     * ic_subscription_countdown_bg is 2131233692.
     */
    public static final int ic_subscription_basic = 2131233689;
    public static final int ic_subscription_countdown_bg = 2131233692;
    public static final int ic_subscription_countdown_bottom_bg_199 = 2131233693;
    public static final int ic_subscription_countdown_bottom_bg_credits = 2131233694;
    public static final int ic_subscription_countdown_bottom_bg_subscribe = 2131233695;
    /**
     * The ic_subscription_countdown_ names from colon to semicolon1 are consecutive, 2131233696 to
     * 2131233699. "semicolon" comes before "semicolon1", the base before its extension.
     */
    public static final int ic_subscription_countdown_colon = 2131233696;
    public static final int ic_subscription_countdown_segmentation = 2131233697;
    public static final int ic_subscription_countdown_semicolon = 2131233698;
    public static final int ic_subscription_countdown_semicolon1 = 2131233699;
    public static final int ic_subscription_loading_commodity = 2131233700;
    public static final int ic_subscription_loading_fonts = 2131233701;
    public static final int ic_subscription_loading_more = 2131233702;
    public static final int ic_subscription_loading_nowatermark = 2131233703;
    public static final int ic_subscription_loading_payment = 2131233704;
    public static final int ic_subscription_loading_tools = 2131233705;
    public static final int ic_subscription_loading_top_illustration = 2131233706;
    /**
     * ic_subscription_navigation_close is 2131233708. No field here holds 2131233707, which sits
     * after ic_subscription_loading_top_illustration (2131233706).
     */
    public static final int ic_subscription_navigation_close = 2131233708;
    public static final int ic_subscription_pro_loading_cloud = 2131233709;
    public static final int ic_subscription_pro_loading_credits = 2131233710;
    public static final int ic_subscription_pro_loading_device = 2131233711;
    public static final int ic_subscription_pro_loading_fonts = 2131233712;
    public static final int ic_subscription_pro_loading_nowatermark = 2131233713;
    public static final int ic_subscription_pro_loading_service = 2131233714;
    public static final int ic_subscription_pro_loading_tools = 2131233715;
    /**
     * ic_subscription_pro_mark_loading is 2131233718. No field here holds 2131233716 or
     * 2131233717, the values just above the pro_loading_ names.
     */
    public static final int ic_subscription_pro_mark_loading = 2131233718;
    public static final int ic_subscription_pro_plus_loading_credits = 2131233719;
    public static final int ic_subscription_pro_plus_loading_more = 2131233720;
    public static final int ic_subscription_pro_plus_loading_pro_privileges = 2131233721;
    public static final int ic_subscription_pro_plus_loading_services = 2131233722;
    public static final int ic_subscription_pro_plus_loading_stock_photos = 2131233723;
    public static final int ic_subscription_pro_plus_loading_templates = 2131233724;
    /**
     * ic_subscription_pro_plus_mark is 2131233725 and ic_subscription_pro_plus_retain_more is
     * 2131233727. No field holds 2131233726.
     */
    public static final int ic_subscription_pro_plus_mark = 2131233725;
    public static final int ic_subscription_pro_plus_retain_more = 2131233727;
    public static final int ic_subscription_pro_plus_retain_services = 2131233728;
    public static final int ic_subscription_pro_plus_retain_templates = 2131233729;
    public static final int ic_subscription_pro_retain_stock_photos = 2131233730;
    public static final int ic_subscription_redeem_header = 2131233731;
    public static final int ic_subscription_retain_credits = 2131233732;
    public static final int ic_subscription_retain_fonts = 2131233733;
    public static final int ic_subscription_retain_list_mark = 2131233734;
    public static final int ic_subscription_retain_list_mark_pro_plus = 2131233735;
    public static final int ic_subscription_retain_tools = 2131233736;
    /**
     * The ic_tabbar_ names come in _n/_s pairs: ai_tools at 2131233737 and 2131233738, display at
     * 2131233743 and 2131233744, home at 2131233745 and 2131233746, and profile at 2131233750 and
     * 2131233751. The values between these pairs belong to no field here.
     */
    public static final int ic_tabbar_ai_tools_light_n = 2131233737;
    public static final int ic_tabbar_ai_tools_light_s = 2131233738;
    public static final int ic_tabbar_display_light_n = 2131233743;
    public static final int ic_tabbar_display_light_s = 2131233744;
    public static final int ic_tabbar_home_light_n = 2131233745;
    public static final int ic_tabbar_home_light_s = 2131233746;
    public static final int ic_tabbar_profile_light_n = 2131233750;
    public static final int ic_tabbar_profile_light_s = 2131233751;
    /**
     * The ic_text_ names run from 2131233771 to 2131233786. The three navigation_credit_add names
     * end the ic_ family as base, _n and _pre in consecutive values.
     */
    public static final int ic_text_details_ratio_light = 2131233771;
    public static final int ic_text_details_style_light = 2131233774;
    public static final int ic_text_home_bottom_vip_card = 2131233779;
    public static final int ic_text_input_close_n_light = 2131233782;
    public static final int ic_text_input_close_n_select_light = 2131233783;
    public static final int ic_text_navigation_credit_add = 2131233784;
    public static final int ic_text_navigation_credit_add_n = 2131233785;
    public static final int ic_text_navigation_credit_add_pre = 2131233786;
    /**
     * ic_waths_new_fotor is 2131233854 and ic_wn_close_n is 2131233858. "wa" sorts before "wn".
     */
    public static final int ic_waths_new_fotor = 2131233854;
    public static final int ic_wn_close_n = 2131233858;
    /**
     * The icon_ names span 2131233868 to 2131234077, and icons_socialplatform_discord follows at
     * 2131234084. "icon_" sorts before "icons" because '_' < 's'.
     */
    public static final int icon_arrow_white_bord = 2131233868;
    public static final int icon_bind_google = 2131233874;
    public static final int icon_close_dialog = 2131233878;
    public static final int icon_close_dialog_new = 2131233879;
    public static final int icon_dialog_ad_pixbe_close = 2131233898;
    public static final int icon_effect_update = 2131233906;
    public static final int icon_fotor_collage_normal_footer_image_op_delete = 2131233929;
    public static final int icon_fotor_pro_guide_edit_pro = 2131233940;
    public static final int icon_fotor_pro_olde = 2131233941;
    public static final int icon_fotor_save_button_pro = 2131233944;
    public static final int icon_fotor_subscribe_content_item = 2131233945;
    public static final int icon_free_login_guide_count = 2131233949;
    public static final int icon_home_face_swap = 2131233970;
    public static final int icon_learn_more = 2131233985;
    public static final int icon_main_top_button_filter = 2131233996;
    /**
     * icon_mian_top_button_ (2131234002 to 2131234006) and icon_main_top_button_filter
     * (2131233996) are separate spellings. "main" sorts before "mian" because 'a' < 'i', so the
     * single main name comes first.
     */
    public static final int icon_mian_top_button_collage = 2131234002;
    public static final int icon_mian_top_button_crop = 2131234003;
    public static final int icon_mian_top_button_desgin = 2131234004;
    public static final int icon_mian_top_button_edit = 2131234005;
    public static final int icon_mian_top_button_effect = 2131234006;
    public static final int icon_mosaic_pack_selected = 2131234007;
    public static final int icon_nav_x_normal = 2131234009;
    public static final int icon_nav_x_normal_light = 2131234010;
    public static final int icon_phonto_ai_generate = 2131234018;
    /**
     * The four icon_portrait_release_status_ names are consecutive, 2131234019 to 2131234022, in
     * spelling order: failed, passed, review, wait_sign.
     */
    public static final int icon_portrait_release_status_failed = 2131234019;
    public static final int icon_portrait_release_status_passed = 2131234020;
    public static final int icon_portrait_release_status_review = 2131234021;
    public static final int icon_portrait_release_status_wait_sign = 2131234022;
    public static final int icon_pro_ad = 2131234023;
    public static final int icon_pro_small = 2131234027;
    public static final int icon_save_pro = 2131234040;
    public static final int icon_search_history_left_light = 2131234043;
    public static final int icon_search_history_right_light = 2131234045;
    public static final int icon_share_email = 2131234047;
    public static final int icon_share_message = 2131234048;
    public static final int icon_share_platform_snapchat = 2131234049;
    public static final int icon_share_qzone = 2131234050;
    /**
     * The icon_subscribe_product_ names are 2131234067 to 2131234069. "check" comes before
     * "checked", which comes before "item".
     */
    public static final int icon_subscribe_product_check = 2131234067;
    public static final int icon_subscribe_product_checked = 2131234068;
    public static final int icon_subscribe_product_item = 2131234069;
    public static final int icon_sync_to_server = 2131234071;
    public static final int icon_tips_guide_dot = 2131234074;
    public static final int icon_trail_head = 2131234077;
    /**
     * The three icons_socialplatform_discord names are consecutive, 2131234084 to 2131234086: the
     * base, then _disabled and _pressed.
     */
    public static final int icons_socialplatform_discord = 2131234084;
    public static final int icons_socialplatform_discord_disabled = 2131234085;
    public static final int icons_socialplatform_discord_pressed = 2131234086;
    /**
     * image_tools_manage_dialog is 2131234097 and img is 2131234098. "image" sorts before "img"
     * because 'a' < 'g'. The indeterminate_, indicator_ and invite_share_btn_ names follow from
     * 2131234116 to 2131234123.
     */
    public static final int image_tools_manage_dialog = 2131234097;
    public static final int img = 2131234098;
    public static final int indeterminate_static = 2131234116;
    public static final int indicator_normal = 2131234117;
    public static final int indicator_selected = 2131234118;
    public static final int invite_share_btn_facebook = 2131234121;
    public static final int invite_share_btn_line = 2131234122;
    public static final int invite_share_btn_twiter = 2131234123;
    /**
     * landscape follows the same four-name layout as butterfly and carb, at 2131234132 with its
     * _mosic_big, _mosic_mid and _mosic_small names at +1, +2 and +3.
     */
    public static final int landscape = 2131234132;
    public static final int landscape_mosic_big = 2131234133;
    public static final int landscape_mosic_mid = 2131234134;
    public static final int landscape_mosic_small = 2131234135;
    /**
     * left_drawer_account_unlogin is 2131234144. line_dash and line_euquity_dash are 2131234181
     * and 2131234182, the loading_c_top_bg_ pair is 2131234184 and 2131234185, and
     * login_guide_close_icon is 2131234190.
     */
    public static final int left_drawer_account_unlogin = 2131234144;
    public static final int line_dash = 2131234181;
    public static final int line_euquity_dash = 2131234182;
    public static final int loading_c_top_bg_install = 2131234184;
    public static final int loading_c_top_bg_pro = 2131234185;
    public static final int login_guide_close_icon = 2131234190;
    /**
     * The m3_ names are an unbroken run of 11 fields, 2131234198 to 2131234208. The four m3_tabs_
     * names end it in spelling order.
     */
    public static final int m3_avd_hide_password = 2131234198;
    public static final int m3_avd_show_password = 2131234199;
    public static final int m3_bottom_sheet_drag_handle = 2131234200;
    public static final int m3_password_eye = 2131234201;
    public static final int m3_popupmenu_background_overlay = 2131234202;
    public static final int m3_radiobutton_ripple = 2131234203;
    public static final int m3_selection_control_ripple = 2131234204;
    public static final int m3_tabs_background = 2131234205;
    public static final int m3_tabs_line_indicator = 2131234206;
    public static final int m3_tabs_rounded_line_indicator = 2131234207;
    public static final int m3_tabs_transparent_background = 2131234208;
    /**
     * main_bg is 2131234210, main_recommend_checkbox_button is 2131234235, and mainn_ad_close_icon
     * is 2131234238. The last name is spelled as it stands and sorts after main_ names because '_'
     * < 'n'.
     */
    public static final int main_bg = 2131234210;
    public static final int main_recommend_checkbox_button = 2131234235;
    public static final int mainn_ad_close_icon = 2131234238;
    /**
     * mask_aigc_bottom_generate is 2131234239. The material_ names then run unbroken from
     * 2131234240 to 2131234249.
     */
    public static final int mask_aigc_bottom_generate = 2131234239;
    public static final int material_cursor_drawable = 2131234240;
    public static final int material_ic_calendar_black_24dp = 2131234241;
    public static final int material_ic_clear_black_24dp = 2131234242;
    public static final int material_ic_edit_black_24dp = 2131234243;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131234244;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131234245;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131234246;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131234247;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131234248;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131234249;
    /**
     * The mbridge_ names are an unbroken run of 149 fields, 2131234250 to 2131234398. This is one
     * of the longest gap-free bands in the class. Any constant here can be checked against the
     * first one: mbridge_reward_close is the 75th field of the run, so its value is 2131234250 +
     * 74 = 2131234324.
     */
    public static final int mbridge_banner_close = 2131234250;
    public static final int mbridge_bottom_media_control = 2131234251;
    /**
     * The mbridge_cm_ names are an unbroken run of 36 fields, 2131234252 to 2131234287. Several
     * come as base, _nor and _selected or _pressed: mbridge_cm_backward is 2131234259, with
     * _disabled, _nor and _selected at 2131234260 to 2131234262.
     */
    public static final int mbridge_cm_alertview_bg = 2131234252;
    public static final int mbridge_cm_alertview_cancel_bg = 2131234253;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131234254;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131234255;
    public static final int mbridge_cm_alertview_confirm_bg = 2131234256;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131234257;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131234258;
    public static final int mbridge_cm_backward = 2131234259;
    public static final int mbridge_cm_backward_disabled = 2131234260;
    public static final int mbridge_cm_backward_nor = 2131234261;
    public static final int mbridge_cm_backward_selected = 2131234262;
    public static final int mbridge_cm_btn_shake = 2131234263;
    public static final int mbridge_cm_circle_50black = 2131234264;
    public static final int mbridge_cm_end_animation = 2131234265;
    public static final int mbridge_cm_exits = 2131234266;
    public static final int mbridge_cm_exits_nor = 2131234267;
    public static final int mbridge_cm_exits_selected = 2131234268;
    public static final int mbridge_cm_feedback_btn_bg = 2131234269;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131234270;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131234271;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131234272;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131234273;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131234274;
    public static final int mbridge_cm_forward = 2131234275;
    public static final int mbridge_cm_forward_disabled = 2131234276;
    public static final int mbridge_cm_forward_nor = 2131234277;
    public static final int mbridge_cm_forward_selected = 2131234278;
    public static final int mbridge_cm_head = 2131234279;
    public static final int mbridge_cm_highlight = 2131234280;
    public static final int mbridge_cm_progress = 2131234281;
    public static final int mbridge_cm_progress_drawable = 2131234282;
    public static final int mbridge_cm_progress_icon = 2131234283;
    public static final int mbridge_cm_refresh = 2131234284;
    public static final int mbridge_cm_refresh_nor = 2131234285;
    public static final int mbridge_cm_refresh_selected = 2131234286;
    public static final int mbridge_cm_tail = 2131234287;
    public static final int mbridge_demo_star_nor = 2131234288;
    public static final int mbridge_demo_star_sel = 2131234289;
    /**
     * mbridge_download_message_dialog_star_sel (2131234290) comes before
     * mbridge_download_message_dilaog_star_nor (2131234291). "dia" sorts before "dil", so the
     * order follows the spelling as it stands rather than sel/nor order.
     */
    public static final int mbridge_download_message_dialog_star_sel = 2131234290;
    public static final int mbridge_download_message_dilaog_star_nor = 2131234291;
    public static final int mbridge_finger_media_control = 2131234292;
    public static final int mbridge_icon_click_circle = 2131234293;
    public static final int mbridge_icon_click_hand = 2131234294;
    public static final int mbridge_icon_play_bg = 2131234295;
    public static final int mbridge_native_advanced_close_icon = 2131234296;
    public static final int mbridge_native_bg_loading_camera = 2131234297;
    /**
     * The mbridge_nativex_ names run from 2131234298 to 2131234321, 24 consecutive fields.
     */
    public static final int mbridge_nativex_close = 2131234298;
    public static final int mbridge_nativex_cta_land_nor = 2131234299;
    public static final int mbridge_nativex_cta_land_pre = 2131234300;
    public static final int mbridge_nativex_cta_por_nor = 2131234301;
    public static final int mbridge_nativex_cta_por_pre = 2131234302;
    public static final int mbridge_nativex_full_land_close = 2131234303;
    public static final int mbridge_nativex_full_protial_close = 2131234304;
    public static final int mbridge_nativex_fullview_background = 2131234305;
    public static final int mbridge_nativex_pause = 2131234306;
    public static final int mbridge_nativex_play = 2131234307;
    public static final int mbridge_nativex_play_bg = 2131234308;
    public static final int mbridge_nativex_play_progress = 2131234309;
    /**
     * mbridge_nativex_sound1 to sound8 are 2131234310 to 2131234317. Every suffix is a single
     * digit, so numeric and text order agree, and soundN is 2131234309 + N. This holds only while
     * no two-digit suffix exists.
     */
    public static final int mbridge_nativex_sound1 = 2131234310;
    public static final int mbridge_nativex_sound2 = 2131234311;
    public static final int mbridge_nativex_sound3 = 2131234312;
    public static final int mbridge_nativex_sound4 = 2131234313;
    public static final int mbridge_nativex_sound5 = 2131234314;
    public static final int mbridge_nativex_sound6 = 2131234315;
    public static final int mbridge_nativex_sound7 = 2131234316;
    public static final int mbridge_nativex_sound8 = 2131234317;
    public static final int mbridge_nativex_sound_animation = 2131234318;
    public static final int mbridge_nativex_sound_bg = 2131234319;
    public static final int mbridge_nativex_sound_close = 2131234320;
    public static final int mbridge_nativex_sound_open = 2131234321;
    public static final int mbridge_order_layout_list_bg = 2131234322;
    /**
     * The mbridge_reward_ names run from 2131234323 to 2131234369, 47 consecutive fields.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131234323;
    public static final int mbridge_reward_close = 2131234324;
    public static final int mbridge_reward_close_ec = 2131234325;
    public static final int mbridge_reward_end_close_shape_oval = 2131234326;
    public static final int mbridge_reward_end_land_shape = 2131234327;
    public static final int mbridge_reward_end_pager_logo = 2131234328;
    public static final int mbridge_reward_end_shape_oval = 2131234329;
    public static final int mbridge_reward_flag_cn = 2131234330;
    public static final int mbridge_reward_flag_en = 2131234331;
    public static final int mbridge_reward_more_offer_default_bg = 2131234332;
    public static final int mbridge_reward_notice = 2131234333;
    public static final int mbridge_reward_popview_close = 2131234334;
    public static final int mbridge_reward_shape_choice = 2131234335;
    public static final int mbridge_reward_shape_choice_rl = 2131234336;
    public static final int mbridge_reward_shape_end_pager = 2131234337;
    public static final int mbridge_reward_shape_mf_selector = 2131234338;
    public static final int mbridge_reward_shape_mof_like_normal = 2131234339;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131234340;
    public static final int mbridge_reward_shape_order = 2131234341;
    public static final int mbridge_reward_shape_order_history = 2131234342;
    public static final int mbridge_reward_shape_progress = 2131234343;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131234344;
    public static final int mbridge_reward_sound_close = 2131234345;
    public static final int mbridge_reward_sound_open = 2131234346;
    /**
     * The mbridge_reward_two_title_ names come in _land/_por pairs per suffix, with _land first
     * ('l' < 'p'). _zh and _zh_trad close the group at 2131234361 and 2131234362. Each suffix pair
     * therefore starts at 2131234347 + 2k for k = 0 to 6.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131234347;
    public static final int mbridge_reward_two_title_arabia_por = 2131234348;
    public static final int mbridge_reward_two_title_en_land = 2131234349;
    public static final int mbridge_reward_two_title_en_por = 2131234350;
    public static final int mbridge_reward_two_title_france_land = 2131234351;
    public static final int mbridge_reward_two_title_france_por = 2131234352;
    public static final int mbridge_reward_two_title_germany_land = 2131234353;
    public static final int mbridge_reward_two_title_germany_por = 2131234354;
    public static final int mbridge_reward_two_title_japan_land = 2131234355;
    public static final int mbridge_reward_two_title_japan_por = 2131234356;
    public static final int mbridge_reward_two_title_korea_land = 2131234357;
    public static final int mbridge_reward_two_title_korea_por = 2131234358;
    public static final int mbridge_reward_two_title_russian_land = 2131234359;
    public static final int mbridge_reward_two_title_russian_por = 2131234360;
    public static final int mbridge_reward_two_title_zh = 2131234361;
    public static final int mbridge_reward_two_title_zh_trad = 2131234362;
    public static final int mbridge_reward_user = 2131234363;
    public static final int mbridge_reward_vast_end_close = 2131234364;
    public static final int mbridge_reward_vast_end_ok = 2131234365;
    public static final int mbridge_reward_video_icon = 2131234366;
    public static final int mbridge_reward_video_progress_bg = 2131234367;
    public static final int mbridge_reward_video_progressbar_bg = 2131234368;
    public static final int mbridge_reward_video_time_count_num_bg = 2131234369;
    /**
     * The mbridge_shape_ names are 2131234370 to 2131234375. The two mbridge_slide_ names follow
     * at 2131234376 and 2131234377.
     */
    public static final int mbridge_shape_btn = 2131234370;
    public static final int mbridge_shape_corners_bg = 2131234371;
    public static final int mbridge_shape_line = 2131234372;
    public static final int mbridge_shape_splash_circle_14 = 2131234373;
    public static final int mbridge_shape_splash_corners_14 = 2131234374;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131234375;
    public static final int mbridge_slide_hand = 2131234376;
    public static final int mbridge_slide_rightarrow = 2131234377;
    /**
     * The mbridge_splash_ names run from 2131234378 to 2131234395. The _en and _zh corner names
     * take 2131234378 and 2131234379, in that order.
     */
    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131234378;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131234379;
    public static final int mbridge_splash_adchoice = 2131234380;
    public static final int mbridge_splash_btn_arrow_right = 2131234381;
    public static final int mbridge_splash_btn_circle = 2131234382;
    public static final int mbridge_splash_btn_finger = 2131234383;
    public static final int mbridge_splash_btn_go = 2131234384;
    public static final int mbridge_splash_btn_light = 2131234385;
    public static final int mbridge_splash_button_bg_gray = 2131234386;
    public static final int mbridge_splash_button_bg_gray_55 = 2131234387;
    public static final int mbridge_splash_button_bg_green = 2131234388;
    public static final int mbridge_splash_close_bg = 2131234389;
    public static final int mbridge_splash_m_circle = 2131234390;
    public static final int mbridge_splash_notice = 2131234391;
    public static final int mbridge_splash_pop_ad = 2131234392;
    public static final int mbridge_splash_pop_ad_en = 2131234393;
    public static final int mbridge_splash_popview_close = 2131234394;
    public static final int mbridge_splash_popview_default = 2131234395;
    /**
     * The three mbridge_video_common_ star names, 2131234396 to 2131234398, end the unbroken
     * mbridge_ run.
     */
    public static final int mbridge_video_common_full_star = 2131234396;
    public static final int mbridge_video_common_full_while_star = 2131234397;
    public static final int mbridge_video_common_half_star = 2131234398;
    /**
     * message_center_ripple_background and message_empty_icon are 2131234402 and 2131234403. The
     * messenger_ names follow from 2131234406 to 2131234414 without gaps.
     */
    public static final int message_center_ripple_background = 2131234402;
    public static final int message_empty_icon = 2131234403;
    public static final int messenger_bubble_large_blue = 2131234406;
    public static final int messenger_bubble_large_white = 2131234407;
    public static final int messenger_bubble_small_blue = 2131234408;
    public static final int messenger_bubble_small_white = 2131234409;
    public static final int messenger_button_blue_bg_round = 2131234410;
    public static final int messenger_button_blue_bg_selector = 2131234411;
    public static final int messenger_button_send_round_shadow = 2131234412;
    public static final int messenger_button_white_bg_round = 2131234413;
    public static final int messenger_button_white_bg_selector = 2131234414;
    /**
     * The mobvista_cm_ names are an unbroken run of 15 fields, 2131234416 to 2131234430. Suffixes
     * shared with mbridge_cm_ map to different values: mobvista_cm_head is 2131234425 while
     * mbridge_cm_head is 2131234279, so the two prefixes are not interchangeable.
     */
    public static final int mobvista_cm_backward_disabled = 2131234416;
    public static final int mobvista_cm_backward_nor = 2131234417;
    public static final int mobvista_cm_backward_selected = 2131234418;
    public static final int mobvista_cm_end_animation = 2131234419;
    public static final int mobvista_cm_exits_nor = 2131234420;
    public static final int mobvista_cm_exits_selected = 2131234421;
    public static final int mobvista_cm_forward_disabled = 2131234422;
    public static final int mobvista_cm_forward_nor = 2131234423;
    public static final int mobvista_cm_forward_selected = 2131234424;
    public static final int mobvista_cm_head = 2131234425;
    public static final int mobvista_cm_highlight = 2131234426;
    public static final int mobvista_cm_progress = 2131234427;
    public static final int mobvista_cm_refresh_nor = 2131234428;
    public static final int mobvista_cm_refresh_selected = 2131234429;
    public static final int mobvista_cm_tail = 2131234430;
    /**
     * The mtrl_ names are an unbroken run of 37 fields, 2131234444 to 2131234480.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131234444;
    public static final int mtrl_checkbox_button = 2131234445;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131234446;
    public static final int mtrl_checkbox_button_icon = 2131234447;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131234448;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131234449;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131234450;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131234451;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131234452;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131234453;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131234454;
    public static final int mtrl_dialog_background = 2131234455;
    public static final int mtrl_dropdown_arrow = 2131234456;
    public static final int mtrl_ic_arrow_drop_down = 2131234457;
    public static final int mtrl_ic_arrow_drop_up = 2131234458;
    public static final int mtrl_ic_cancel = 2131234459;
    public static final int mtrl_ic_check_mark = 2131234460;
    public static final int mtrl_ic_checkbox_checked = 2131234461;
    public static final int mtrl_ic_checkbox_unchecked = 2131234462;
    public static final int mtrl_ic_error = 2131234463;
    public static final int mtrl_ic_indeterminate = 2131234464;
    public static final int mtrl_navigation_bar_item_background = 2131234465;
    public static final int mtrl_popupmenu_background = 2131234466;
    public static final int mtrl_popupmenu_background_overlay = 2131234467;
    /**
     * The ten mtrl_switch_thumb_ names are consecutive, 2131234468 to 2131234477, including
     * mixed-order pairs. _checked_pressed is 2131234470 and _pressed_checked is 2131234473; they
     * are separate constants.
     */
    public static final int mtrl_switch_thumb = 2131234468;
    public static final int mtrl_switch_thumb_checked = 2131234469;
    public static final int mtrl_switch_thumb_checked_pressed = 2131234470;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131234471;
    public static final int mtrl_switch_thumb_pressed = 2131234472;
    public static final int mtrl_switch_thumb_pressed_checked = 2131234473;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131234474;
    public static final int mtrl_switch_thumb_unchecked = 2131234475;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131234476;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131234477;
    public static final int mtrl_switch_track = 2131234478;
    public static final int mtrl_switch_track_decoration = 2131234479;
    public static final int mtrl_tabs_default_indicator = 2131234480;
    /**
     * navigation_empty_icon is 2131234487 and no_network is 2131234489. The notification_ names
     * start at 2131234494.
     */
    public static final int navigation_empty_icon = 2131234487;
    public static final int no_network = 2131234489;
    public static final int notification_action_background = 2131234494;
    public static final int notification_bg = 2131234495;
    public static final int notification_bg_low = 2131234496;
    public static final int notification_bg_low_normal = 2131234497;
    public static final int notification_bg_low_pressed = 2131234498;
    public static final int notification_bg_normal = 2131234499;
    public static final int notification_bg_normal_pressed = 2131234500;
    public static final int notification_icon_background = 2131234501;
    /**
     * notification_template_icon_bg is 2131234505, four above notification_icon_background
     * (2131234501). No field here holds 2131234502 to 2131234504.
     */
    public static final int notification_template_icon_bg = 2131234505;
    public static final int notification_template_icon_low_bg = 2131234506;
    public static final int notification_tile_bg = 2131234507;
    public static final int notify_panel_notification_icon_bg = 2131234508;
    /**
     * overlay_tool_flip__vertical_icon (2131234519) comes before overlay_tool_flip_icon
     * (2131234522) because of its double underscore. The _flip_icon and _flip_ver pairs each put
     * the base before _press.
     */
    public static final int overlay_tool_flip__vertical_icon = 2131234519;
    public static final int overlay_tool_flip_icon = 2131234522;
    public static final int overlay_tool_flip_icon_press = 2131234523;
    public static final int overlay_tool_flip_ver = 2131234524;
    public static final int overlay_tool_flip_ver_press = 2131234525;
    /**
     * painting follows the same four-name layout as butterfly, at 2131234535 with _mosic_big,
     * _mosic_mid and _mosic_small at +1, +2 and +3.
     */
    public static final int painting = 2131234535;
    public static final int painting_mosic_big = 2131234536;
    public static final int painting_mosic_mid = 2131234537;
    public static final int painting_mosic_small = 2131234538;
    /**
     * The pic_ names run from 2131234585 to 2131234615. The ten pic_subscribe_ names are
     * consecutive at 2131234599 to 2131234608.
     */
    public static final int pic_five_star_illustration = 2131234585;
    public static final int pic_home_top_bg_light = 2131234586;
    public static final int pic_picture_permissions_illustration = 2131234587;
    public static final int pic_pro_emotion_retain_top_bg = 2131234588;
    public static final int pic_pro_equity_bg_top = 2131234589;
    public static final int pic_subscribe_ai_baby_generator = 2131234599;
    public static final int pic_subscribe_ai_extender = 2131234600;
    public static final int pic_subscribe_ai_replace = 2131234601;
    public static final int pic_subscribe_aitools = 2131234602;
    public static final int pic_subscribe_beauty = 2131234603;
    public static final int pic_subscribe_bg_remover = 2131234604;
    public static final int pic_subscribe_colorize = 2131234605;
    public static final int pic_subscribe_goart = 2131234606;
    public static final int pic_subscribe_magic_remove = 2131234607;
    public static final int pic_subscribe_super_resolution = 2131234608;
    /**
     * pic_subscription_first_week is 2131234609 and the two success illustrations are 2131234610
     * and 2131234611. The base comes before the name ending in 2.
     */
    public static final int pic_subscription_first_week = 2131234609;
    public static final int pic_subscription_success_illustration = 2131234610;
    public static final int pic_subscription_success_illustration2 = 2131234611;
    public static final int pic_task_center_likes_illustration = 2131234612;
    public static final int pic_task_center_likes_illustration_empty = 2131234613;
    public static final int pic_upgrade_illustration = 2131234615;
    /**
     * placeholder_ai_avatar_light is 2131234626, then placeholder_discover_bg and _light are
     * 2131234628 and 2131234629. No field holds 2131234627.
     */
    public static final int placeholder_ai_avatar_light = 2131234626;
    public static final int placeholder_discover_bg = 2131234628;
    public static final int placeholder_discover_bg_light = 2131234629;
    /**
     * pro_apply_icon and _pressed are 2131234644 and 2131234645, and the 12 pro_plus_top_ names
     * are consecutive from 2131234648 to 2131234659.
     */
    public static final int pro_apply_icon = 2131234644;
    public static final int pro_apply_icon_pressed = 2131234645;
    public static final int pro_plus_subscribe_button_23dp = 2131234647;
    public static final int pro_plus_top_ai_fill = 2131234648;
    public static final int pro_plus_top_ai_makeup = 2131234649;
    public static final int pro_plus_top_bg_remove = 2131234650;
    public static final int pro_plus_top_credits = 2131234651;
    public static final int pro_plus_top_face_unblur = 2131234652;
    public static final int pro_plus_top_go_art = 2131234653;
    public static final int pro_plus_top_img2video = 2131234654;
    public static final int pro_plus_top_object_remove = 2131234655;
    public static final int pro_plus_top_super_resolution = 2131234656;
    public static final int pro_plus_top_text2video = 2131234657;
    public static final int pro_plus_top_video_enhancer = 2131234658;
    public static final int pro_plus_top_video_remover = 2131234659;
    /**
     * pro_subscribe_button and pro_subscribe_button_23dp are 2131234660 and 2131234661. The three
     * prompt_btn_ names follow at 2131234666 to 2131234668.
     */
    public static final int pro_subscribe_button = 2131234660;
    public static final int pro_subscribe_button_23dp = 2131234661;
    public static final int prompt_btn_closed_default = 2131234666;
    public static final int prompt_btn_closed_pressed = 2131234667;
    public static final int prompt_btn_color_back = 2131234668;
    /**
     * The raised_btn_ names span 2131234683 to 2131234701, 18 fields across 19 values. The one
     * unused value is 2131234699, between raised_btn_ripple_bg_dark (2131234698) and
     * raised_btn_ripple_guideend (2131234700).
     */
    public static final int raised_btn_bg_bottom_4dp = 2131234683;
    public static final int raised_btn_bg_dark_default = 2131234684;
    public static final int raised_btn_bg_dark_pressed = 2131234685;
    public static final int raised_btn_bg_default = 2131234686;
    public static final int raised_btn_bg_default_black = 2131234687;
    public static final int raised_btn_bg_default_yellow = 2131234688;
    public static final int raised_btn_bg_disable = 2131234689;
    public static final int raised_btn_bg_rect_default = 2131234690;
    public static final int raised_btn_bg_rect_disable = 2131234691;
    public static final int raised_btn_ripple_background = 2131234692;
    public static final int raised_btn_ripple_background_black = 2131234693;
    public static final int raised_btn_ripple_background_bottom_4dp = 2131234694;
    public static final int raised_btn_ripple_background_gold = 2131234695;
    public static final int raised_btn_ripple_background_white = 2131234696;
    public static final int raised_btn_ripple_background_yellow = 2131234697;
    public static final int raised_btn_ripple_bg_dark = 2131234698;
    public static final int raised_btn_ripple_guideend = 2131234700;
    public static final int raised_btn_ripple_rect_background = 2131234701;
    /**
     * The rate and rateus_ names are consecutive, 2131234704 to 2131234710. The ratio names
     * continue straight on from 2131234711.
     */
    public static final int rate_icon_feedback = 2131234704;
    public static final int rate_icon_like = 2131234705;
    public static final int rateus_feedback_btn_ripple_background = 2131234706;
    public static final int rateus_later_btn_bg_default = 2131234707;
    public static final int rateus_later_btn_bg_pressed = 2131234708;
    public static final int rateus_later_btn_ripple_background = 2131234709;
    public static final int rateus_ratenow_btn_ripple_background = 2131234710;
    /**
     * The ratio names are an unbroken run of 29 fields, 2131234711 to 2131234739, in two
     * spellings. Names with a digit right after "ratio" (ratio16_9 to ratio9_16) come first
     * because digits sort before '_'. ratio9_16 is 2131234719 and ratio_1_1 is 2131234720.
     */
    public static final int ratio16_9 = 2131234711;
    public static final int ratio2_3 = 2131234712;
    public static final int ratio3_2 = 2131234713;
    public static final int ratio4_3 = 2131234714;
    public static final int ratio4_5 = 2131234715;
    public static final int ratio5_4 = 2131234716;
    public static final int ratio5_7 = 2131234717;
    public static final int ratio7_5 = 2131234718;
    public static final int ratio9_16 = 2131234719;
    public static final int ratio_1_1 = 2131234720;
    public static final int ratio_1_2 = 2131234721;
    public static final int ratio_2_1 = 2131234722;
    public static final int ratio_original = 2131234723;
    /**
     * Within ratiofacebook, 138_67 (2131234724) comes before 1_1 (2131234725) because '3' sorts
     * before '_'. Likewise ratiopinterest960_530 (2131234731) precedes ratiopinterest9_16
     * (2131234732).
     */
    public static final int ratiofacebook138_67 = 2131234724;
    public static final int ratiofacebook1_1 = 2131234725;
    public static final int ratiofacebook205_107 = 2131234726;
    public static final int ratiofacebook205_78 = 2131234727;
    public static final int ratiopinterest1_1 = 2131234728;
    public static final int ratiopinterest2_3 = 2131234729;
    public static final int ratiopinterest4_5 = 2131234730;
    public static final int ratiopinterest960_530 = 2131234731;
    public static final int ratiopinterest9_16 = 2131234732;
    public static final int ratiosnaochat9_16 = 2131234733;
    public static final int ratiotictok1_1 = 2131234734;
    public static final int ratiotwitter2_1 = 2131234735;
    public static final int ratiotwitter3_1 = 2131234736;
    public static final int ratioyoutube16_9 = 2131234737;
    public static final int ratiozoom16_9 = 2131234738;
    public static final int ratiozoom9_16 = 2131234739;
    /**
     * The recipe_, recommend_ and resouce_ names are scattered from 2131234746 to 2131234783. Only
     * the recommend_check trio is consecutive, at 2131234761 to 2131234763.
     */
    public static final int recipe_download_icon = 2131234746;
    public static final int recipe_new_icon = 2131234750;
    public static final int recipe_share_save_icon = 2131234757;
    public static final int recommend_check = 2131234761;
    public static final int recommend_check_unselect = 2131234762;
    public static final int recommend_checked = 2131234763;
    public static final int resouce_new_icon_collage = 2131234783;
    /**
     * The ripple_ names are 2131234789 to 2131234794. No field holds 2131234792, which sits
     * between ripple_gray_26dp and ripple_shape_333335_5dp.
     */
    public static final int ripple_blue_23dp = 2131234789;
    public static final int ripple_blue_26dp = 2131234790;
    public static final int ripple_gray_26dp = 2131234791;
    public static final int ripple_shape_333335_5dp = 2131234793;
    public static final int ripple_white_default = 2131234794;
    /**
     * The save_ names run from 2131234797 to 2131234812. save_edit_png_failure comes before
     * save_edit_png_success, and save_picture_error sits between them and the recommend names.
     */
    public static final int save_edit_png_failure = 2131234797;
    public static final int save_edit_png_success = 2131234798;
    public static final int save_picture_error = 2131234800;
    /**
     * The eight save_recommend_ names are consecutive, 2131234804 to 2131234811, and
     * saved_share_close_icon follows at 2131234812.
     */
    public static final int save_recommend_beauty = 2131234804;
    public static final int save_recommend_bg_goart = 2131234805;
    public static final int save_recommend_bg_remove = 2131234806;
    public static final int save_recommend_collage = 2131234807;
    public static final int save_recommend_enhance = 2131234808;
    public static final int save_recommend_magic_remove = 2131234809;
    public static final int save_recommend_stiching = 2131234810;
    public static final int save_recommend_templates = 2131234811;
    public static final int saved_share_close_icon = 2131234812;
    /**
     * search_close_icon is 2131234816 and the search_ names continue to 2131234821.
     * seekbar_progress_gray and the two segment_ names then take 2131234822 to 2131234824.
     */
    public static final int search_close_icon = 2131234816;
    public static final int search_recommend_left_light = 2131234819;
    public static final int search_right_arrow_light = 2131234821;
    public static final int seekbar_progress_gray = 2131234822;
    public static final int segment_area_checkbox_button = 2131234823;
    public static final int segment_save_icon = 2131234824;
    /**
     * The selector_ family has 27 fields spanning 2131234827 to 2131234966, with wide gaps between
     * them.
     */
    public static final int selector_ai_background_check = 2131234827;
    public static final int selector_aigc_boootm_tool_post_icon = 2131234842;
    public static final int selector_aigc_share_btn = 2131234856;
    /**
     * The three selector_bg_ai_bg_ratio_pop_item_ names are 2131234864 to 2131234866, in spelling
     * order bottom, middle, top.
     */
    public static final int selector_bg_ai_bg_ratio_pop_item_bottom = 2131234864;
    public static final int selector_bg_ai_bg_ratio_pop_item_middle = 2131234865;
    public static final int selector_bg_ai_bg_ratio_pop_item_top = 2131234866;
    public static final int selector_black_btn_8 = 2131234869;
    public static final int selector_blue_23dp = 2131234870;
    public static final int selector_btn_task_status = 2131234874;
    public static final int selector_challenge_submit_btn = 2131234875;
    public static final int selector_challenge_tag_bg = 2131234876;
    public static final int selector_challenge_tag_bg_light = 2131234877;
    public static final int selector_challenge_tag_item_light = 2131234879;
    public static final int selector_credits_add_icon = 2131234882;
    public static final int selector_discover_search_light = 2131234887;
    public static final int selector_feature_update_btn = 2131234898;
    public static final int selector_fotor_blue_btn = 2131234899;
    public static final int selector_object_remove_blue_23dp = 2131234912;
    public static final int selector_popular_tag_item_light = 2131234931;
    public static final int selector_post_create_text_image_light = 2131234937;
    public static final int selector_post_edit_expand_light = 2131234940;
    public static final int selector_post_input_clear_light = 2131234943;
    public static final int selector_post_select_blue_23dp = 2131234946;
    public static final int selector_pressed_comment_item_light = 2131234948;
    public static final int selector_pro_apply_btn = 2131234949;
    public static final int selector_radio_select = 2131234956;
    public static final int selector_switch_background = 2131234966;
    /**
     * setting_black_close and setting_common_close are 2131234992 and 2131234993. The shape_
     * family starts at 2131235037.
     */
    public static final int setting_black_close = 2131234992;
    public static final int setting_common_close = 2131234993;
    /**
     * The shape_ family has 112 fields spanning 2131235037 to 2131235385. shape_333335_10
     * (2131235037) comes before shape_333_10 (2131235039), because at the fourth character '3'
     * sorts before '_'.
     */
    public static final int shape_333335_10 = 2131235037;
    public static final int shape_333_10 = 2131235039;
    public static final int shape_ai_avatar_gallery_open_btn_light = 2131235047;
    public static final int shape_ai_avatar_gallery_re_upload_btn = 2131235048;
    public static final int shape_ai_background_check = 2131235049;
    public static final int shape_ai_background_checked = 2131235050;
    public static final int shape_ai_txt_img_create = 2131235069;
    public static final int shape_ai_txt_img_try = 2131235071;
    public static final int shape_aigc_home_number = 2131235072;
    public static final int shape_background_subcribe_page_login = 2131235093;
    public static final int shape_beauty_free_trial_apply_buttton = 2131235094;
    public static final int shape_bg_303a43 = 2131235095;
    /**
     * The shape_bg_ai_bg_ratio names run from 2131235096 to 2131235100: the base, then _pop, then
     * the three _pop_item_ names in bottom, middle, top order.
     */
    public static final int shape_bg_ai_bg_ratio = 2131235096;
    public static final int shape_bg_ai_bg_ratio_pop = 2131235097;
    public static final int shape_bg_ai_bg_ratio_pop_item_bottom = 2131235098;
    public static final int shape_bg_ai_bg_ratio_pop_item_middle = 2131235099;
    public static final int shape_bg_ai_bg_ratio_pop_item_top = 2131235100;
    public static final int shape_bg_creat_page_credits = 2131235106;
    public static final int shape_black_5dp = 2131235110;
    public static final int shape_black_5dp_light = 2131235111;
    /**
     * shape_black_btn_8 and shape_black_btn_8_disable are 2131235116 and 2131235117.
     * shape_blue_23dp, shape_blue_8dp and shape_blue_disable_23dp follow at 2131235119 to
     * 2131235121, with "23dp" sorting before "8dp".
     */
    public static final int shape_black_btn_8 = 2131235116;
    public static final int shape_black_btn_8_disable = 2131235117;
    public static final int shape_blue_23dp = 2131235119;
    public static final int shape_blue_8dp = 2131235120;
    public static final int shape_blue_disable_23dp = 2131235121;
    public static final int shape_btn_8_black = 2131235127;
    public static final int shape_btn_8_edit_recipe = 2131235128;
    public static final int shape_challege_detail_top_bg_light = 2131235132;
    public static final int shape_collage_picker_title = 2131235139;
    public static final int shape_comment_input_8dp_light = 2131235141;
    public static final int shape_count_down_text_bg = 2131235142;
    public static final int shape_credits_buy_button = 2131235146;
    public static final int shape_credits_page_cancel_dialog_content_bg = 2131235150;
    /**
     * The three shape_dash_line names are 2131235153 to 2131235155. The base comes before _99,
     * which comes before _recent_bg, since digits sort before letters.
     */
    public static final int shape_dash_line = 2131235153;
    public static final int shape_dash_line_99 = 2131235154;
    public static final int shape_dash_line_recent_bg = 2131235155;
    public static final int shape_deleted_textview_bg = 2131235156;
    public static final int shape_deleted_textview_bg_rank = 2131235157;
    public static final int shape_detail_unlock_btn_background_light = 2131235159;
    public static final int shape_detail_works_prompt_bg_light = 2131235161;
    public static final int shape_dialog_background = 2131235162;
    public static final int shape_dialog_cancel_bg = 2131235163;
    public static final int shape_dialog_confirm_bg = 2131235164;
    public static final int shape_disable_23dp = 2131235165;
    public static final int shape_discount_page_cancel_dialog_content_bg = 2131235166;
    public static final int shape_discover_divider_list_light = 2131235169;
    public static final int shape_discover_prompt_bg_light = 2131235171;
    public static final int shape_earn_crash_23dp = 2131235173;
    public static final int shape_edit_bottom = 2131235174;
    public static final int shape_editor_btn_recipe = 2131235176;
    public static final int shape_fotor_loading_bg = 2131235192;
    public static final int shape_free_count_guide_login = 2131235193;
    public static final int shape_free_trail = 2131235194;
    public static final int shape_gray_10 = 2131235203;
    public static final int shape_guide_free_trial_apply = 2131235212;
    public static final int shape_guide_free_trial_subscribe = 2131235213;
    public static final int shape_guide_free_trial_subscribe_white = 2131235214;
    public static final int shape_guide_in_edit_bg = 2131235216;
    public static final int shape_guide_in_edit_free_buttton = 2131235217;
    public static final int shape_guide_login_google = 2131235218;
    public static final int shape_guide_tips = 2131235221;
    /**
     * The shape_icon_ai_bg_ratio_ names are 2131235229 to 2131235232: _1_1, _3_4, _4_3, then
     * _arrow, as digits sort before letters.
     */
    public static final int shape_icon_ai_bg_ratio_1_1 = 2131235229;
    public static final int shape_icon_ai_bg_ratio_3_4 = 2131235230;
    public static final int shape_icon_ai_bg_ratio_4_3 = 2131235231;
    public static final int shape_icon_ai_bg_ratio_arrow = 2131235232;
    public static final int shape_input_ai_changer = 2131235235;
    public static final int shape_input_recipe_code = 2131235237;
    public static final int shape_invite_dialog_btn = 2131235238;
    public static final int shape_main_msg_background = 2131235255;
    public static final int shape_main_red_point = 2131235256;
    public static final int shape_mask_work_ad_list_light = 2131235265;
    public static final int shape_mask_work_ad_staggered_light = 2131235267;
    public static final int shape_message_more_background_light = 2131235269;
    public static final int shape_next_btn_bg = 2131235273;
    public static final int shape_point = 2131235276;
    public static final int shape_post_cancel_tags_light = 2131235279;
    public static final int shape_pro_save_btn = 2131235289;
    public static final int shape_pro_tab_line = 2131235292;
    public static final int shape_prompt_tip_detail_light = 2131235295;
    public static final int shape_question_item = 2131235297;
    public static final int shape_rate_btn_bg = 2131235299;
    public static final int shape_rate_btn_no_bg = 2131235300;
    public static final int shape_rate_root_bg = 2131235301;
    public static final int shape_recent_guide_tv_bg_8dp = 2131235303;
    public static final int shape_recipe_download_cancel = 2131235306;
    public static final int shape_retry_button = 2131235312;
    public static final int shape_retry_button_light = 2131235313;
    public static final int shape_ripple_blue_26dp = 2131235314;
    public static final int shape_ripple_face_swap_cancel_26dp = 2131235315;
    public static final int shape_ripple_gray_26dp = 2131235316;
    public static final int shape_rules_dialog_top_12dp_light = 2131235320;
    public static final int shape_search_input_light = 2131235322;
    public static final int shape_share_guide_bg_text = 2131235329;
    public static final int shape_share_guide_got_btn = 2131235330;
    public static final int shape_store_tab_dot = 2131235336;
    /**
     * The shape_subscribe_ names run from 2131235338 to 2131235345. No field holds 2131235342,
     * which sits before shape_subscribe_select_item.
     */
    public static final int shape_subscribe_loading_bg_b = 2131235338;
    public static final int shape_subscribe_loading_bg_c = 2131235339;
    public static final int shape_subscribe_loading_btn_pro = 2131235340;
    public static final int shape_subscribe_loading_btn_pro_plus = 2131235341;
    public static final int shape_subscribe_select_item = 2131235343;
    public static final int shape_subscribe_select_item_plus = 2131235344;
    public static final int shape_subscribe_un_select_item = 2131235345;
    public static final int shape_switch_thumb = 2131235351;
    public static final int shape_tags_tab_bg_light = 2131235353;
    public static final int shape_text_bg_saved_page = 2131235355;
    public static final int shape_theme_color = 2131235356;
    public static final int shape_top_12dp_pop_window_light = 2131235366;
    public static final int shape_weak_pro_circle = 2131235378;
    public static final int shape_what_new_background = 2131235379;
    public static final int shape_white_10 = 2131235382;
    public static final int shape_white_15 = 2131235383;
    public static final int shape_white_23 = 2131235385;
    /**
     * The share_ names start at 2131235405. Most platforms here follow the layout base, _default,
     * _disable, _pressed in consecutive values, so share_btn_add is 2131235405 and
     * share_btn_add_pressed is 2131235408. Platforms without a _disable name take only three
     * values, as share_btn_copy_link does at 2131235413 to 2131235415.
     */
    public static final int share_btn_add = 2131235405;
    public static final int share_btn_add_default = 2131235406;
    public static final int share_btn_add_disable = 2131235407;
    public static final int share_btn_add_pressed = 2131235408;
    public static final int share_btn_albums = 2131235409;
    public static final int share_btn_albums_default = 2131235410;
    public static final int share_btn_albums_disable = 2131235411;
    public static final int share_btn_albums_pressed = 2131235412;
    public static final int share_btn_copy_link = 2131235413;
    public static final int share_btn_copy_link_default = 2131235414;
    public static final int share_btn_copy_link_pressed = 2131235415;
    public static final int share_btn_email = 2131235416;
    public static final int share_btn_email_default = 2131235417;
    public static final int share_btn_email_pressed = 2131235418;
    public static final int share_btn_facebook = 2131235419;
    public static final int share_btn_facebook_default = 2131235420;
    public static final int share_btn_facebook_disable = 2131235421;
    public static final int share_btn_facebook_pressed = 2131235422;
    public static final int share_btn_flickr = 2131235423;
    public static final int share_btn_flickr_default = 2131235424;
    public static final int share_btn_flickr_pressed = 2131235425;
    /**
     * share_btn_instagram is 2131235429, three above share_btn_flickr_pressed (2131235425). The
     * values 2131235426 to 2131235428 belong to no field here.
     */
    public static final int share_btn_instagram = 2131235429;
    public static final int share_btn_instagram_default = 2131235430;
    public static final int share_btn_instagram_disable = 2131235431;
    public static final int share_btn_instagram_pressed = 2131235432;
    public static final int share_btn_line = 2131235433;
    public static final int share_btn_line_default = 2131235434;
    public static final int share_btn_line_pressed = 2131235435;
    public static final int share_btn_lofter = 2131235436;
    public static final int share_btn_lofter_default = 2131235437;
    public static final int share_btn_lofter_pressed = 2131235438;
    public static final int share_btn_message = 2131235439;
    public static final int share_btn_message_default = 2131235440;
    public static final int share_btn_message_pressed = 2131235441;
    public static final int share_btn_messenger = 2131235442;
    public static final int share_btn_messenger_default = 2131235443;
    public static final int share_btn_messenger_disable = 2131235444;
    public static final int share_btn_messenger_pressed = 2131235445;
    /**
     * share_btn_qq uses _normal instead of _default, taking 2131235446 to 2131235448. Code that
     * builds these names from a fixed suffix list would not find a _default form for it.
     */
    public static final int share_btn_qq = 2131235446;
    public static final int share_btn_qq_normal = 2131235447;
    public static final int share_btn_qq_pressed = 2131235448;
    /**
     * share_btn_telegram has only the base and _disable, at 2131235452 and 2131235453.
     */
    public static final int share_btn_telegram = 2131235452;
    public static final int share_btn_telegram_disable = 2131235453;
    /**
     * share_btn_thread_default, _disable and _pressed are 2131235454 to 2131235456, and
     * share_btn_threads is 2131235457. "thread_" sorts before "threads" because '_' < 's'.
     */
    public static final int share_btn_thread_default = 2131235454;
    public static final int share_btn_thread_disable = 2131235455;
    public static final int share_btn_thread_pressed = 2131235456;
    public static final int share_btn_threads = 2131235457;
    public static final int share_btn_timeline_normal = 2131235458;
    public static final int share_btn_timeline_pressed = 2131235459;
    public static final int share_btn_timeline_sdk = 2131235460;
    public static final int share_btn_tumblr = 2131235461;
    public static final int share_btn_tumblr_default = 2131235462;
    public static final int share_btn_tumblr_pressed = 2131235463;
    public static final int share_btn_twitter = 2131235464;
    public static final int share_btn_twitter_default = 2131235465;
    public static final int share_btn_twitter_disable = 2131235466;
    public static final int share_btn_twitter_pressed = 2131235467;
    /**
     * The share_btn_wechat_ names are scattered at 2131235469, 2131235470, 2131235473, 2131235478
     * and 2131235479. They do not follow the four-value layout.
     */
    public static final int share_btn_wechat_default_sdk = 2131235469;
    public static final int share_btn_wechat_disable = 2131235470;
    public static final int share_btn_wechat_moments_disable = 2131235473;
    public static final int share_btn_wechat_pressed_sdk = 2131235478;
    public static final int share_btn_wechat_sdk = 2131235479;
    public static final int share_btn_weibo = 2131235480;
    public static final int share_btn_weibo_default = 2131235481;
    public static final int share_btn_weibo_pressed = 2131235482;
    public static final int share_btn_whatsapp = 2131235483;
    public static final int share_btn_whatsapp_default = 2131235484;
    public static final int share_btn_whatsapp_disable = 2131235485;
    public static final int share_btn_whatsapp_pressed = 2131235486;
    /**
     * share_fragment_container_background is 2131235488 and share_to_qq_icon is 2131235496. The
     * skin_btn_ names follow at 2131235527.
     */
    public static final int share_fragment_container_background = 2131235488;
    public static final int share_to_qq_icon = 2131235496;
    /**
     * The six skin_btn_ names are consecutive, 2131235527 to 2131235532. skin_btn_check is
     * followed by _check_box and _check_box_outline_blank, and the radio trio follows.
     */
    public static final int skin_btn_check = 2131235527;
    public static final int skin_btn_check_box = 2131235528;
    public static final int skin_btn_check_box_outline_blank = 2131235529;
    public static final int skin_btn_radio = 2131235530;
    public static final int skin_btn_radio_checked = 2131235531;
    public static final int skin_btn_radio_unchecked = 2131235532;
    /**
     * splash_logo and the two splicing_ names are consecutive, 2131235563 to 2131235565.
     */
    public static final int splash_logo = 2131235563;
    public static final int splicing_flip_icon = 2131235564;
    public static final int splicing_flip_ver = 2131235565;
    /**
     * store_new_resouce_font is 2131235977, 412 above splicing_flip_ver. This is the widest jump
     * between adjacent fields in this class.
     */
    public static final int store_new_resouce_font = 2131235977;
    /**
     * subscribe_c_close and its _black form are 2131235983 and 2131235984. The two
     * subscribe_success_icon_ names are 2131235988 and 2131235989, with _pro before _pro_plus.
     */
    public static final int subscribe_c_close = 2131235983;
    public static final int subscribe_c_close_black = 2131235984;
    public static final int subscribe_success_icon_pro = 2131235988;
    public static final int subscribe_success_icon_pro_plus = 2131235989;
    /**
     * synchronize_multiple_devices, tag_top_bg_light and test_level_drawable are 2131236016,
     * 2131236023 and 2131236024. The text_ names follow from 2131236030.
     */
    public static final int synchronize_multiple_devices = 2131236016;
    public static final int tag_top_bg_light = 2131236023;
    public static final int test_level_drawable = 2131236024;
    public static final int text_more_bg = 2131236030;
    public static final int text_more_bg_light = 2131236031;
    public static final int text_see_more = 2131236036;
    public static final int textcolor_follow_btn_light = 2131236037;
    /**
     * thumb_rect is 2131236038, and the four tips_ names are 2131236041 to 2131236044, arrow
     * before hand and left before right.
     */
    public static final int thumb_rect = 2131236038;
    public static final int tips_arrow_left = 2131236041;
    public static final int tips_arrow_right = 2131236042;
    public static final int tips_hand_left = 2131236043;
    public static final int tips_hand_right = 2131236044;
    /**
     * The tool_ names span 2131236046 to 2131236085, 37 fields across 40 values. The three unused
     * values are 2131236057 (between tool_crop and tool_distort), 2131236062 (between tool_effect
     * and tool_enhance) and 2131236080 (between tool_sticker and tool_text).
     */
    public static final int tool_adjust = 2131236046;
    public static final int tool_ai_baby_generator = 2131236047;
    public static final int tool_ai_sketch = 2131236048;
    public static final int tool_background = 2131236049;
    public static final int tool_beauty_ai = 2131236050;
    public static final int tool_bg_remover = 2131236051;
    public static final int tool_bord = 2131236052;
    public static final int tool_clone = 2131236053;
    public static final int tool_collage = 2131236054;
    public static final int tool_color_splash = 2131236055;
    public static final int tool_crop = 2131236056;
    public static final int tool_distort = 2131236058;
    public static final int tool_double_exposure = 2131236059;
    public static final int tool_duotone = 2131236060;
    public static final int tool_effect = 2131236061;
    public static final int tool_enhance = 2131236063;
    public static final int tool_eye = 2131236064;
    public static final int tool_filter = 2131236065;
    public static final int tool_focus = 2131236066;
    public static final int tool_freckle = 2131236067;
    public static final int tool_goart = 2131236068;
    public static final int tool_mosaic = 2131236069;
    public static final int tool_object_remove = 2131236070;
    public static final int tool_recipe = 2131236071;
    /**
     * tool_rotation and tool_rotation_clockwise are 2131236072 and 2131236073. Likewise tool_shape
     * (2131236075) directly precedes tool_shape_crop (2131236076).
     */
    public static final int tool_rotation = 2131236072;
    public static final int tool_rotation_clockwise = 2131236073;
    public static final int tool_scence = 2131236074;
    public static final int tool_shape = 2131236075;
    public static final int tool_shape_crop = 2131236076;
    public static final int tool_skin = 2131236077;
    public static final int tool_split = 2131236078;
    public static final int tool_sticker = 2131236079;
    public static final int tool_text = 2131236081;
    public static final int tool_tonyenhance = 2131236082;
    public static final int tool_tooth = 2131236083;
    public static final int tool_type_avatar = 2131236084;
    public static final int tool_wrinkle = 2131236085;
    /**
     * tooltip_frame_dark and tooltip_frame_light are 2131236087 and 2131236088.
     */
    public static final int tooltip_frame_dark = 2131236087;
    public static final int tooltip_frame_light = 2131236088;
    /**
     * The tp_ names are an unbroken run of 20 fields, 2131236091 to 2131236110. The 13 tp_inner_
     * names take the top part of it, from 2131236098.
     */
    public static final int tp_ad = 2131236091;
    public static final int tp_adx_close_bg = 2131236092;
    public static final int tp_adx_close_n = 2131236093;
    public static final int tp_adx_close_p = 2131236094;
    public static final int tp_bg_bottom_clickbtn = 2131236095;
    public static final int tp_bg_countdown = 2131236096;
    public static final int tp_icon = 2131236097;
    public static final int tp_inner_ad_privacy = 2131236098;
    public static final int tp_inner_ad_tips = 2131236099;
    public static final int tp_inner_bg_bottom_clickbtn = 2131236100;
    public static final int tp_inner_bg_bottom_skip = 2131236101;
    public static final int tp_inner_bg_countdown = 2131236102;
    public static final int tp_inner_btn_bg_pressed = 2131236103;
    public static final int tp_inner_btn_close_pressed = 2131236104;
    public static final int tp_inner_btn_skip_pressed = 2131236105;
    public static final int tp_inner_ttd_black = 2131236106;
    public static final int tp_inner_ttd_gray = 2131236107;
    public static final int tp_inner_video_mute = 2131236108;
    public static final int tp_inner_video_no_mute = 2131236109;
    public static final int tp_inner_video_skip = 2131236110;
    /**
     * transition_circle and transition_circle_what_new are 2131236115 and 2131236116. The tt_ run
     * starts at 2131236119.
     */
    public static final int transition_circle = 2131236115;
    public static final int transition_circle_what_new = 2131236116;
    /**
     * The tt_ names are an unbroken run of 190 fields, 2131236119 to 2131236308, the longest
     * gap-free band in this class. Any member can be checked by position: the n-th tt_ field holds
     * 2131236118 + n, so tt_ad_logo, the 19th, is 2131236137.
     */
    public static final int tt_ad_arrow_backward = 2131236119;
    public static final int tt_ad_arrow_backward_wrapper = 2131236120;
    public static final int tt_ad_arrow_forward = 2131236121;
    public static final int tt_ad_arrow_forward_wrapper = 2131236122;
    /**
     * tt_ad_closed_background_300_250 (2131236123) comes before _320_50 (2131236124). The
     * comparison is decided at the third digit, '0' < '2'.
     */
    public static final int tt_ad_closed_background_300_250 = 2131236123;
    public static final int tt_ad_closed_background_320_50 = 2131236124;
    public static final int tt_ad_closed_logo_red = 2131236125;
    public static final int tt_ad_cover_btn_begin_bg = 2131236126;
    public static final int tt_ad_download_progress_bar_horizontal = 2131236127;
    public static final int tt_ad_feedback = 2131236128;
    public static final int tt_ad_landing_loading_three_left = 2131236129;
    public static final int tt_ad_landing_loading_three_mid = 2131236130;
    public static final int tt_ad_landing_loading_three_right = 2131236131;
    public static final int tt_ad_link = 2131236132;
    public static final int tt_ad_loading_rect = 2131236133;
    public static final int tt_ad_loading_three_left = 2131236134;
    public static final int tt_ad_loading_three_mid = 2131236135;
    public static final int tt_ad_loading_three_right = 2131236136;
    public static final int tt_ad_logo = 2131236137;
    public static final int tt_ad_logo_new = 2131236138;
    public static final int tt_ad_logo_reward_full = 2131236139;
    public static final int tt_ad_refresh = 2131236140;
    public static final int tt_ad_report_info_bg = 2131236141;
    public static final int tt_ad_report_info_button_bg = 2131236142;
    public static final int tt_ad_skip_btn_bg = 2131236143;
    public static final int tt_ad_skip_btn_bg2 = 2131236144;
    public static final int tt_ad_threedots = 2131236145;
    public static final int tt_ad_xmark = 2131236146;
    public static final int tt_app_open_top_bg = 2131236147;
    public static final int tt_back_video = 2131236148;
    public static final int tt_backup_btn_1 = 2131236149;
    public static final int tt_backup_btn_2 = 2131236150;
    public static final int tt_browser_download_selector = 2131236151;
    public static final int tt_browser_progress_style = 2131236152;
    public static final int tt_button_back = 2131236153;
    public static final int tt_button_blue_back = 2131236154;
    public static final int tt_circle_solid_mian = 2131236155;
    public static final int tt_close_btn = 2131236156;
    public static final int tt_close_move_detail = 2131236157;
    public static final int tt_close_move_details_normal = 2131236158;
    public static final int tt_close_move_details_pressed = 2131236159;
    public static final int tt_comment_tv = 2131236160;
    public static final int tt_custom_dialog_bg = 2131236161;
    public static final int tt_detail_video_btn_bg = 2131236162;
    public static final int tt_dislike_bottom_seletor = 2131236163;
    public static final int tt_dislike_cancle_bg_selector = 2131236164;
    public static final int tt_dislike_dialog_bg = 2131236165;
    public static final int tt_dislike_icon = 2131236166;
    public static final int tt_dislike_icon2 = 2131236167;
    public static final int tt_dislike_middle_seletor = 2131236168;
    public static final int tt_dislike_top_bg = 2131236169;
    public static final int tt_dislike_top_seletor = 2131236170;
    public static final int tt_download_corner_bg = 2131236171;
    public static final int tt_enlarge_video = 2131236172;
    public static final int tt_forward_video = 2131236173;
    public static final int tt_full_reward_loading_progress_style = 2131236174;
    public static final int tt_interact_circle = 2131236175;
    public static final int tt_interact_four_transparent_round_rect = 2131236176;
    public static final int tt_interact_oval = 2131236177;
    public static final int tt_interact_round_rect = 2131236178;
    public static final int tt_interact_round_rect_stroke = 2131236179;
    public static final int tt_item_background_material = 2131236180;
    public static final int tt_landingpage_loading_1_progress_style = 2131236181;
    public static final int tt_landingpage_loading_text_rect = 2131236182;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131236183;
    public static final int tt_leftbackicon_selector = 2131236184;
    public static final int tt_leftbackicon_selector_for_dark = 2131236185;
    public static final int tt_lefterbackicon_titlebar = 2131236186;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131236187;
    public static final int tt_lefterbackicon_titlebar_press = 2131236188;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131236189;
    public static final int tt_lefterbackicon_titlebar_press_wrapper = 2131236190;
    /**
     * tt_mute, tt_mute_btn_bg and tt_mute_wrapper are 2131236191 to 2131236193, with the base
     * first and then the suffixes in spelling order.
     */
    public static final int tt_mute = 2131236191;
    public static final int tt_mute_btn_bg = 2131236192;
    public static final int tt_mute_wrapper = 2131236193;
    public static final int tt_new_pause_video = 2131236194;
    public static final int tt_new_pause_video_press = 2131236195;
    public static final int tt_new_play_video = 2131236196;
    public static final int tt_normalscreen_loading = 2131236197;
    public static final int tt_pangle_ad_close_btn_bg = 2131236198;
    public static final int tt_pangle_ad_close_drawable = 2131236199;
    public static final int tt_pangle_ad_mute_btn_bg = 2131236200;
    public static final int tt_pangle_banner_btn_bg = 2131236201;
    public static final int tt_pangle_btn_bg = 2131236202;
    public static final int tt_pangle_close_icon = 2131236203;
    public static final int tt_pangle_logo_white = 2131236204;
    public static final int tt_pangle_star_empty_bg = 2131236205;
    public static final int tt_pangle_star_full_bg = 2131236206;
    public static final int tt_play_movebar_textpage = 2131236207;
    public static final int tt_playable_btn_bk = 2131236208;
    public static final int tt_playable_progress_style = 2131236209;
    public static final int tt_privacy_back_icon = 2131236210;
    public static final int tt_privacy_bg = 2131236211;
    public static final int tt_privacy_btn_bg = 2131236212;
    public static final int tt_privacy_progress_style = 2131236213;
    public static final int tt_privacy_webview_bg = 2131236214;
    public static final int tt_refreshing_video_textpage = 2131236215;
    public static final int tt_refreshing_video_textpage_normal = 2131236216;
    public static final int tt_refreshing_video_textpage_pressed = 2131236217;
    public static final int tt_reward_countdown_bg = 2131236218;
    public static final int tt_reward_dislike_icon = 2131236219;
    public static final int tt_reward_full_feedback = 2131236220;
    public static final int tt_reward_full_mute = 2131236221;
    public static final int tt_reward_full_new_bar_bg = 2131236222;
    public static final int tt_reward_full_new_bar_btn_bg = 2131236223;
    public static final int tt_reward_full_unmute = 2131236224;
    public static final int tt_reward_full_video_backup_btn_bg = 2131236225;
    public static final int tt_reward_video_download_btn_bg = 2131236226;
    public static final int tt_seek_progress = 2131236227;
    public static final int tt_seek_thumb = 2131236228;
    public static final int tt_seek_thumb_fullscreen = 2131236229;
    public static final int tt_seek_thumb_fullscreen_press = 2131236230;
    public static final int tt_seek_thumb_fullscreen_selector = 2131236231;
    public static final int tt_seek_thumb_normal = 2131236232;
    public static final int tt_seek_thumb_press = 2131236233;
    public static final int tt_shadow_btn_back = 2131236234;
    public static final int tt_shadow_btn_back_withoutnight = 2131236235;
    public static final int tt_shadow_fullscreen_top = 2131236236;
    public static final int tt_shadow_lefterback_titlebar = 2131236237;
    public static final int tt_shadow_lefterback_titlebar_press = 2131236238;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131236239;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131236240;
    public static final int tt_shrink_fullscreen = 2131236241;
    public static final int tt_shrink_video = 2131236242;
    public static final int tt_skip_btn = 2131236243;
    public static final int tt_skip_btn_wrapper = 2131236244;
    /**
     * tt_slide_up_1 to _15 are ordered as text: _1 is 2131236245, _10 to _15 are 2131236246 to
     * 2131236251, and _2 to _9 are 2131236252 to 2131236259. Code that selects frame n cannot use
     * 2131236244 + n. For n = 2 that gives 2131236246, which is _10, not _2.
     */
    public static final int tt_slide_up_1 = 2131236245;
    public static final int tt_slide_up_10 = 2131236246;
    public static final int tt_slide_up_11 = 2131236247;
    public static final int tt_slide_up_12 = 2131236248;
    public static final int tt_slide_up_13 = 2131236249;
    public static final int tt_slide_up_14 = 2131236250;
    public static final int tt_slide_up_15 = 2131236251;
    public static final int tt_slide_up_2 = 2131236252;
    public static final int tt_slide_up_3 = 2131236253;
    public static final int tt_slide_up_4 = 2131236254;
    public static final int tt_slide_up_5 = 2131236255;
    public static final int tt_slide_up_6 = 2131236256;
    public static final int tt_slide_up_7 = 2131236257;
    public static final int tt_slide_up_8 = 2131236258;
    public static final int tt_slide_up_9 = 2131236259;
    public static final int tt_splash_brush_bg = 2131236260;
    public static final int tt_splash_hand = 2131236261;
    public static final int tt_splash_hand2 = 2131236262;
    public static final int tt_splash_hand3 = 2131236263;
    public static final int tt_splash_mute = 2131236264;
    public static final int tt_splash_rock = 2131236265;
    public static final int tt_splash_shake_hand = 2131236266;
    public static final int tt_splash_slide_right_bg = 2131236267;
    public static final int tt_splash_slide_right_circle = 2131236268;
    /**
     * tt_splash_slide_up_10 (2131236269) is a separate constant from tt_slide_up_10 (2131236246).
     * No other numbered tt_splash_slide_up_ name exists here.
     */
    public static final int tt_splash_slide_up_10 = 2131236269;
    public static final int tt_splash_slide_up_arrow = 2131236270;
    public static final int tt_splash_slide_up_bg = 2131236271;
    public static final int tt_splash_slide_up_circle = 2131236272;
    public static final int tt_splash_slide_up_finger = 2131236273;
    public static final int tt_splash_twist = 2131236274;
    public static final int tt_splash_unlock_btn_bg = 2131236275;
    public static final int tt_splash_unlock_icon_empty = 2131236276;
    public static final int tt_splash_unlock_image_arrow = 2131236277;
    public static final int tt_splash_unlock_image_arrow_wrapper = 2131236278;
    public static final int tt_splash_unlock_image_go = 2131236279;
    public static final int tt_splash_unmute = 2131236280;
    /**
     * tt_star and tt_star_thick are 2131236281 and 2131236282. tt_stop_movebar_textpage follows at
     * 2131236283, since "sta" sorts before "sto".
     */
    public static final int tt_star = 2131236281;
    public static final int tt_star_thick = 2131236282;
    public static final int tt_stop_movebar_textpage = 2131236283;
    public static final int tt_suggestion_logo = 2131236284;
    /**
     * The seven tt_titlebar_close names are consecutive, 2131236285 to 2131236291. Each _for_dark
     * form sits directly after its plain form, for example close at 2131236285 and close_for_dark
     * at 2131236287, with close_drawable between them.
     */
    public static final int tt_titlebar_close = 2131236285;
    public static final int tt_titlebar_close_drawable = 2131236286;
    public static final int tt_titlebar_close_for_dark = 2131236287;
    public static final int tt_titlebar_close_press = 2131236288;
    public static final int tt_titlebar_close_press_for_dark = 2131236289;
    public static final int tt_titlebar_close_seletor = 2131236290;
    public static final int tt_titlebar_close_seletor_for_dark = 2131236291;
    public static final int tt_unmute = 2131236292;
    public static final int tt_unmute_wrapper = 2131236293;
    public static final int tt_up_slide = 2131236294;
    public static final int tt_user = 2131236295;
    public static final int tt_user_info = 2131236296;
    /**
     * The tt_video_ names run from 2131236297 to 2131236302, and the tt_white_ names follow to
     * 2131236306.
     */
    public static final int tt_video_black_desc_gradient = 2131236297;
    public static final int tt_video_close = 2131236298;
    public static final int tt_video_close_drawable = 2131236299;
    public static final int tt_video_loading_progress_bar = 2131236300;
    public static final int tt_video_progress = 2131236301;
    public static final int tt_video_progress_drawable = 2131236302;
    public static final int tt_white_lefterbackicon_titlebar = 2131236303;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131236304;
    public static final int tt_white_righterbackicon_titlebar = 2131236305;
    public static final int tt_white_slide_up = 2131236306;
    /**
     * tt_wriggle_union and tt_wriggle_union_white are 2131236307 and 2131236308, the last two
     * fields of the unbroken tt_ run.
     */
    public static final int tt_wriggle_union = 2131236307;
    public static final int tt_wriggle_union_white = 2131236308;
    /**
     * unlock_dlg_background and unlock_dlg_background_black are 2131236310 and 2131236311, and
     * utils_toast_bg is 2131236335.
     */
    public static final int unlock_dlg_background = 2131236310;
    public static final int unlock_dlg_background_black = 2131236311;
    public static final int utils_toast_bg = 2131236335;
    /**
     * The seven vpi__tab_ names run from 2131236336 to 2131236342, with the same suffixes as
     * fotor_vpi__tab_. Each is exactly 3600 above its fotor_vpi__tab_ counterpart, for example
     * 2131236336 versus 2131232736, but they are separate constants.
     */
    public static final int vpi__tab_indicator = 2131236336;
    public static final int vpi__tab_selected_focused_holo = 2131236337;
    public static final int vpi__tab_selected_holo = 2131236338;
    public static final int vpi__tab_selected_pressed_holo = 2131236339;
    public static final int vpi__tab_unselected_focused_holo = 2131236340;
    public static final int vpi__tab_unselected_holo = 2131236341;
    public static final int vpi__tab_unselected_pressed_holo = 2131236342;
    /**
     * wali follows the same four-name layout as butterfly, at 2131236343 with _mosic_big,
     * _mosic_mid and _mosic_small at +1, +2 and +3.
     */
    public static final int wali = 2131236343;
    public static final int wali_mosic_big = 2131236344;
    public static final int wali_mosic_mid = 2131236345;
    public static final int wali_mosic_small = 2131236346;
    /**
     * wallpaper_copy_icon (2131236347) comes before wallpapger_copy_icon_pressed (2131236348)
     * because 'e' sorts before 'g' at the eighth character. The two names are used exactly as
     * spelled.
     */
    public static final int wallpaper_copy_icon = 2131236347;
    public static final int wallpapger_copy_icon_pressed = 2131236348;
    /**
     * white_checkbox_button and its _light form are 2131236355 and 2131236356.
     * x_et_svg_ic_hide_password_24dp and x_et_svg_ic_show_password_24dp follow at 2131236358 and
     * 2131236359.
     */
    public static final int white_checkbox_button = 2131236355;
    public static final int white_checkbox_button_light = 2131236356;
    public static final int x_et_svg_ic_hide_password_24dp = 2131236358;
    public static final int x_et_svg_ic_show_password_24dp = 2131236359;
    /**
     * x_share is 2131236360, the highest value in the class, which is 0x7F081608 in hex. Across
     * all 1934 fields the values span 2131230801 to 2131236360, which is 5560 possible values.
     * Most numbers in that range belong to no field here, so no value may be computed from
     * another.
     */
    public static final int x_share = 2131236360;
}
