package com.caldebex.imagesegmentation;

/**
 * Drawable resource IDs for this package, as produced by the Android resource build. Every value
 * is fixed when the app is built and can change on the next build if drawables are added, removed
 * or renamed. Edits made here are lost when the file is regenerated. To change a name, rename the
 * drawable resource itself. Never store these numbers outside the running app, for example in
 * preferences, a database or a server payload. A later build may give the same number to a
 * different drawable.
 */
public final class R$drawable {
	/**
	 * Each ID follows the standard 0xPPTTEEEE layout: package byte, type byte, then entry index.
	 * 2131232634 is 0x7F08077A, so the package is 0x7F, the type is 0x08 and the entry is 0x077A.
	 * Because the fields are static final int constants, javac copies the value into every class
	 * that reads them. A changed ID only reaches callers after those callers are recompiled. These
	 * fields can be used as switch case labels, which non-final fields could not.
	 */
	public final static int fotor_store_effect_listview_selector = 2131232634;
	public final static int fotor_store_entrance_default = 2131232635;
	public final static int fotor_store_entrance_pressed = 2131232636;
	public final static int fotor_store_grid_item_button_background = 2131232637;
	public final static int fotor_store_list_common_bottom_bg = 2131232638;
	public final static int fotor_store_list_effect_pkg_name_bg = 2131232639;
	public final static int fotor_store_new_red_point = 2131232640;
	public final static int fotor_store_pack_default_icon = 2131232641;
	public final static int fotor_store_pkg_download_progress_horizontal = 2131232642;
	public final static int fotor_store_retry_btn = 2131232643;
	public final static int fotor_store_top_details_buy_button_background = 2131232644;
	public final static int fotor_sub_store = 2131232645;
	public final static int fotor_sub_store_default = 2131232646;
	public final static int fotor_sub_store_pressed = 2131232647;
	public final static int fotor_subscribe_success_done_button = 2131232648;
	public final static int fotor_tabstrip_background_tab = 2131232649;
	/**
	 * The number jumps from 2131232649 to 2131232651. IDs are spread over all drawables in the
	 * build, and not every one appears as a field here. Code must never compute one ID from
	 * another, for example by adding 1 to a neighbour.
	 */
	public final static int fotor_text_add_button = 2131232651;
	public final static int fotor_text_add_default = 2131232652;
	public final static int fotor_text_alignment_btn_center_default = 2131232653;
	public final static int fotor_text_alignment_btn_left_default = 2131232654;
	public final static int fotor_text_alignment_btn_right_default = 2131232655;
	public final static int fotor_text_bold_default = 2131232656;
	public final static int fotor_text_color_add_button = 2131232657;
	public final static int fotor_text_color_button = 2131232658;
	public final static int fotor_text_color_color_button = 2131232659;
	public final static int fotor_text_color_color_default = 2131232660;
	public final static int fotor_text_color_color_pressed = 2131232661;
	public final static int fotor_text_color_default = 2131232662;
	public final static int fotor_text_color_foreground = 2131232663;
	public final static int fotor_text_color_picker_done_default = 2131232664;
	public final static int fotor_text_color_pressed = 2131232665;
	public final static int fotor_text_color_selector = 2131232666;
	public final static int fotor_text_color_texture_button = 2131232667;
	public final static int fotor_text_color_texture_default = 2131232668;
	public final static int fotor_text_color_texture_pressed = 2131232669;
	public final static int fotor_text_done_button = 2131232670;
	public final static int fotor_text_done_default = 2131232671;
	public final static int fotor_text_feature_color_picker_done_selector_bg = 2131232672;
	public final static int fotor_text_feature_text_backgound_selector = 2131232673;
	public final static int fotor_text_feature_typeface_item_label_bg = 2131232674;
	public final static int fotor_text_font_store_bg = 2131232675;
	public final static int fotor_text_italic_default = 2131232676;
	public final static int fotor_text_keyboard_btn_done_default = 2131232677;
	public final static int fotor_text_keyboard_button = 2131232678;
	public final static int fotor_text_keyboard_default = 2131232679;
	public final static int fotor_text_left_shadow_default = 2131232680;
	public final static int fotor_text_lock = 2131232681;
	public final static int fotor_text_no_shadow_default = 2131232682;
	public final static int fotor_text_option_button = 2131232683;
	public final static int fotor_text_option_default = 2131232684;
	public final static int fotor_text_right_shadow_default = 2131232685;
	public final static int fotor_text_shadow_bottom_button = 2131232686;
	public final static int fotor_text_shadow_left_button = 2131232687;
	public final static int fotor_text_shadow_right_button = 2131232688;
	/**
	 * Field order follows the names as strings, not as numbers, and the IDs rise in that same
	 * order. fotor_text_texture1 is 2131232689, and fotor_text_texture10 follows at 2131232690
	 * because "10" sorts before "2". fotor_text_texture2 only comes at 2131232700. Code that picks
	 * a texture by its visible number must map numbers to IDs explicitly, not index from texture1.
	 */
	public final static int fotor_text_texture1 = 2131232689;
	public final static int fotor_text_texture10 = 2131232690;
	public final static int fotor_text_texture11 = 2131232691;
	public final static int fotor_text_texture12 = 2131232692;
	public final static int fotor_text_texture13 = 2131232693;
	public final static int fotor_text_texture14 = 2131232694;
	public final static int fotor_text_texture15 = 2131232695;
	public final static int fotor_text_texture16 = 2131232696;
	public final static int fotor_text_texture17 = 2131232697;
	public final static int fotor_text_texture18 = 2131232698;
	public final static int fotor_text_texture19 = 2131232699;
	public final static int fotor_text_texture2 = 2131232700;
	public final static int fotor_text_texture20 = 2131232701;
	public final static int fotor_text_texture3 = 2131232702;
	public final static int fotor_text_texture4 = 2131232703;
	public final static int fotor_text_texture5 = 2131232704;
	public final static int fotor_text_texture6 = 2131232705;
	public final static int fotor_text_texture7 = 2131232706;
	public final static int fotor_text_texture8 = 2131232707;
	/**
	 * fotor_text_texture9 is 2131232708, the last of the twenty texture IDs. They run from
	 * 2131232689 to 2131232708 with no gap, but that follows only from the current set of names
	 * and is not guaranteed after a rebuild.
	 */
	public final static int fotor_text_texture9 = 2131232708;
	public final static int fotor_text_typeface_button = 2131232709;
	public final static int fotor_text_typeface_default = 2131232710;
	public final static int fotor_tilt_shift_aperture_icon = 2131232711;
	public final static int fotor_tilt_shift_blur_button = 2131232712;
	public final static int fotor_tilt_shift_blur_default = 2131232713;
	public final static int fotor_tilt_shift_circle_button = 2131232714;
	public final static int fotor_tilt_shift_circle_default = 2131232715;
	public final static int fotor_tilt_shift_ellipse_button = 2131232716;
	public final static int fotor_tilt_shift_ellipse_default = 2131232717;
	public final static int fotor_tilt_shift_linear_button = 2131232718;
	public final static int fotor_tilt_shift_linear_default = 2131232719;
	/**
	 * The aperture suffixes sort as strings too. _11 (2131232720) comes before _1_4 (2131232721)
	 * and _2 (2131232722). The ID order therefore does not match the order of the numbers written
	 * in the names.
	 */
	public final static int fotor_tilt_shift_prompt_icons_aperture_11 = 2131232720;
	public final static int fotor_tilt_shift_prompt_icons_aperture_1_4 = 2131232721;
	public final static int fotor_tilt_shift_prompt_icons_aperture_2 = 2131232722;
	public final static int fotor_tilt_shift_prompt_icons_aperture_2_8 = 2131232723;
	public final static int fotor_tilt_shift_prompt_icons_aperture_4_0 = 2131232724;
	public final static int fotor_tilt_shift_prompt_icons_aperture_5_6 = 2131232725;
	public final static int fotor_tilt_shift_prompt_icons_aperture_8_0 = 2131232726;
	public final static int fotor_tilt_shift_strength_button = 2131232727;
	public final static int fotor_tilt_shift_strength_default = 2131232728;
	public final static int fotor_title_back_btn_icon = 2131232729;
	public final static int fotor_title_back_btn_icon_default = 2131232730;
	public final static int fotor_title_back_btn_icon_pressed = 2131232731;
	public final static int fotor_tools_action_dialog_bg = 2131232732;
	public final static int fotor_transparent = 2131232733;
	public final static int fotor_try_focus_btn_mask = 2131232734;
	public final static int fotor_ver_layout_divider = 2131232735;
	/**
	 * The double underscore is part of the resource name and is kept in the field name exactly.
	 * Any lookup by name, such as Resources.getIdentifier, must use the same spelling.
	 */
	public final static int fotor_vpi__tab_indicator = 2131232736;
	public final static int fotor_vpi__tab_selected_focused_holo = 2131232737;
	public final static int fotor_vpi__tab_selected_holo = 2131232738;
	public final static int fotor_vpi__tab_selected_pressed_holo = 2131232739;
	public final static int fotor_vpi__tab_unselected_focused_holo = 2131232740;
	public final static int fotor_vpi__tab_unselected_holo = 2131232741;
	public final static int fotor_vpi__tab_unselected_pressed_holo = 2131232742;
	/**
	 * Names without the fotor_ prefix continue in the same numeric sequence. All drawables share
	 * one ID space for type 0x08, whatever prefix their names carry.
	 */
	public final static int gender_checkbox_button = 2131232743;
	public final static int goart_editor_icon = 2131232745;
	public final static int goart_limited_share_image = 2131232746;
	public final static int goart_pro_icon = 2131232747;
	public final static int goart_share_icon = 2131232748;
	public final static int goart_size_icon = 2131232749;
	public final static int goart_water_close = 2131232750;
	public final static int goart_water_mark_icon = 2131232751;
	/**
	 * The jump from 2131232751 to 2131232755 is the same kind of gap. It does not mark a boundary
	 * between groups of drawables.
	 */
	public final static int googleg_disabled_color_18 = 2131232755;
	public final static int googleg_standard_color_18 = 2131232756;
	public final static int guide_b_login_btn = 2131232757;
	public final static int guide_b_subscribe_button = 2131232758;
	public final static int guide_c_book = 2131232761;
	public final static int guide_c_mac = 2131232762;
	public final static int guide_c_phone = 2131232764;
	public final static int home_ad = 2131232776;
	public final static int home_banner_adjust = 2131232778;
	public final static int home_banner_aibaby = 2131232779;
	public final static int home_banner_aireplace = 2131232780;
	public final static int home_banner_beauty = 2131232781;
	public final static int home_banner_design = 2131232783;
	public final static int home_banner_discover = 2131232784;
	/**
	 * The larger jump from 2131232784 to 2131232844 only means that many drawable entries between
	 * them have no field in this class. The values stay unique and increasing.
	 */
	public final static int horizontal_progress_bg_shape = 2131232844;
	public final static int ic__network_error_default = 2131232847;
	public final static int ic__network_error_default_light = 2131232848;
	public final static int ic_ad_ins = 2131232849;
	public final static int ic_add_generator_num = 2131232854;
	public final static int ic_add_generator_num_disable = 2131232855;
	public final static int ic_add_photo = 2131232856;
	public final static int ic_add_white_24dp = 2131232857;
	public final static int ic_ai_beauty_fail = 2131232862;
	public final static int ic_ai_details_information = 2131232869;
	public final static int ic_ai_details_selected = 2131232870;
	public final static int ic_ai_effect_card_n = 2131232871;
	public final static int ic_ai_effect_card_pre = 2131232872;
	public final static int ic_ai_effect_next_n = 2131232873;
	/**
	 * The field name must match the drawable file name exactly, including spelling. Correcting the
	 * spelling here alone would break every reference to it after the next build.
	 */
	public final static int ic_ai_effect_preext_pre = 2131232874;
	public final static int ic_ai_gallery_selected = 2131232880;
	public final static int ic_ai_image_to_video = 2131232889;
	public final static int ic_ai_post_video_light = 2131232894;
	public final static int ic_ai_prompt_copy_n_light = 2131232896;
	public final static int ic_ai_segment_normal = 2131232897;
	public final static int ic_ai_segment_selected = 2131232898;
	public final static int ic_aibackground_collected = 2131232909;
	public final static int ic_aigc_contest_bottom_mask_light = 2131232916;
	public final static int ic_aigc_contest_details_comment_n_light = 2131232923;
	public final static int ic_aigc_contest_details_flow_like_n_light = 2131232928;
	public final static int ic_aigc_contest_details_flow_like_s_light = 2131232930;
	public final static int ic_aigc_contest_details_flow_more_n_light = 2131232932;
	public final static int ic_aigc_contest_details_lock_bg_light = 2131232935;
	public final static int ic_aigc_contest_details_lock_light = 2131232936;
	public final static int ic_aigc_contest_details_promt_next_light = 2131232942;
	public final static int ic_aigc_contest_details_share_n_light = 2131232950;
	public final static int ic_aigc_contest_submit_information_close_light = 2131232955;
	public final static int ic_aigc_contest_submit_information_light = 2131232956;
	public final static int ic_aigc_contest_top_bg_mask_light = 2131232962;
	public final static int ic_aigc_contest_waterfalls_avatar_default = 2131232963;
	public final static int ic_aigc_contest_waterfalls_avatar_default_light = 2131232964;
	public final static int ic_aigc_detail_task_loading = 2131232973;
	public final static int ic_aigc_faq = 2131232975;
	public final static int ic_aigc_preview__play = 2131232977;
	public final static int ic_aigc_pro_subscript_small = 2131232979;
	public final static int ic_album_next = 2131232982;
	public final static int ic_album_remind = 2131232983;
	public final static int ic_arrow_back_black_24 = 2131232988;
	public final static int ic_auto_remover_area_selected = 2131232990;
	public final static int ic_avarta_check_placeholder = 2131232991;
	public final static int ic_avatars_adult_radiobox_light = 2131232992;
	public final static int ic_avatars_adult_radiobox_n = 2131232993;
	public final static int ic_avatars_adult_radiobox_s = 2131232994;
	public final static int ic_avatars_album_select = 2131232996;
	public final static int ic_avatars_album_select_dis = 2131232997;
	public final static int ic_avatars_gender_female = 2131233006;
	public final static int ic_avatars_gender_kids = 2131233007;
	public final static int ic_avatars_gender_male = 2131233008;
	public final static int ic_avatars_gender_other = 2131233010;
	public final static int ic_avatars_gender_radiobox_n = 2131233011;
	public final static int ic_avatars_gender_radiobox_s = 2131233012;
	public final static int ic_baseline_arrow_back_24 = 2131233027;
	public final static int ic_batch_result_multi = 2131233034;
	public final static int ic_beauty_coiffure = 2131233037;
	public final static int ic_beauty_eyes = 2131233038;
	public final static int ic_beauty_eyes_high_n = 2131233039;
	public final static int ic_beauty_eyes_high_s = 2131233040;
	public final static int ic_beauty_eyes_low_n = 2131233041;
	public final static int ic_beauty_eyes_low_s = 2131233042;
	public final static int ic_beauty_eyes_medium_n = 2131233043;
	public final static int ic_beauty_eyes_medium_s = 2131233044;
	public final static int ic_beauty_eyes_original_n = 2131233045;
	public final static int ic_beauty_eyes_original_s = 2131233046;
	public final static int ic_beauty_smile = 2131233047;
	public final static int ic_beauty_smile_high_n = 2131233048;
	public final static int ic_beauty_smile_high_s = 2131233049;
	public final static int ic_beauty_smile_low_n = 2131233050;
	public final static int ic_beauty_smile_low_s = 2131233051;
	public final static int ic_beauty_smile_medium_n = 2131233052;
	public final static int ic_beauty_smile_medium_s = 2131233053;
	public final static int ic_beauty_smile_original_n = 2131233054;
	public final static int ic_beauty_smile_original_s = 2131233055;
	public final static int ic_bgremove_color_bg = 2131233057;
	public final static int ic_bgremove_color_bg_selected = 2131233058;
	public final static int ic_bgremove_photo_bg = 2131233059;
	public final static int ic_bgremove_photo_bg_selected = 2131233060;
	public final static int ic_change_hair_cover_error = 2131233071;
	public final static int ic_changer_clear = 2131233073;
	public final static int ic_changer_fail_small = 2131233075;
	public final static int ic_changer_object = 2131233076;
	public final static int ic_changer_object_checkbox_n = 2131233077;
	public final static int ic_changer_object_checkbox_s = 2131233078;
	public final static int ic_changer_object_custom = 2131233079;
	public final static int ic_changer_placeholder_small = 2131233080;
	public final static int ic_clear_black_24 = 2131233088;
	public final static int ic_clock_black_24dp = 2131233090;
	public final static int ic_cloud_queue_white_18dp = 2131233092;
	public final static int ic_community_tag_challenge_champion = 2131233098;
	public final static int ic_community_tag_challenge_champion_light = 2131233099;
	public final static int ic_community_tag_challenge_champion_light_list = 2131233100;
	public final static int ic_community_tag_challenge_champion_unselect_light = 2131233101;
	public final static int ic_create_accelerate = 2131233105;
	public final static int ic_create_detail_generating_bg = 2131233118;
	public final static int ic_create_download_goart = 2131233123;
	public final static int ic_create_fail_small = 2131233128;
	public final static int ic_create_gallery_generating_bg = 2131233129;
	public final static int ic_create_gallery_placeholder_light = 2131233132;
	public final static int ic_create_gallery_placeholder_small = 2131233133;
	public final static int ic_create_more_n = 2131233137;
	public final static int ic_create_more_s = 2131233138;
	public final static int ic_create_page_credit = 2131233142;
	public final static int ic_custom_face_swap_template_tips = 2131233161;
	public final static int ic_details_earn_fc_bubble = 2131233168;
	public final static int ic_discount_subscription_close_ui_b = 2131233171;
	public final static int ic_discount_subscription_pro_mark = 2131233172;
	public final static int ic_discount_subscription_propuls_mark = 2131233173;
	public final static int ic_discover_aiedit_ai_bg = 2131233178;
	public final static int ic_discover_aiedit_art_effects = 2131233179;
	public final static int ic_discover_aiedit_bg_blur = 2131233180;
	public final static int ic_discover_aiedit_bg_remover = 2131233181;
	public final static int ic_discover_aiedit_colorize = 2131233182;
	public final static int ic_discover_aiedit_enhance = 2131233183;
	public final static int ic_discover_aiedit_enhance_upscale = 2131233184;
	public final static int ic_discover_aiedit_expand = 2131233185;
	public final static int ic_discover_aiedit_face_unblur = 2131233186;
	public final static int ic_discover_aiedit_hairstyle = 2131233187;
	public final static int ic_discover_aiedit_magic_earser = 2131233188;
	public final static int ic_discover_aiedit_makeup = 2131233189;
	public final static int ic_discover_aiedit_new_version = 2131233190;
	public final static int ic_discover_aiedit_old_photo_restorer = 2131233191;
	public final static int ic_discover_aiedit_open_eyes = 2131233192;
	public final static int ic_discover_aiedit_replacer = 2131233193;
	public final static int ic_discover_aiedit_retouch = 2131233194;
	public final static int ic_discover_aiedit_smile = 2131233195;
	public final static int ic_discover_aiedit_upscaler = 2131233196;
	public final static int ic_discover_search_light = 2131233205;
	public final static int ic_discover_search_press_light = 2131233207;
	public final static int ic_discover_tutorial_watch = 2131233209;
	public final static int ic_edit_ai_effects_hd = 2131233211;
	public final static int ic_edit_ai_effects_sd = 2131233212;
	public final static int ic_edit_magic_scene = 2131233213;
	public final static int ic_edit_navigation_feedback_n = 2131233214;
	public final static int ic_edit_overlay_contour = 2131233215;
	public final static int ic_edit_overlay_contour_pes = 2131233216;
	public final static int ic_edit_rest_dis = 2131233217;
	public final static int ic_edit_rest_normal = 2131233218;
	public final static int ic_edit_rest_pressed = 2131233219;
	public final static int ic_editor_save_inspiration = 2131233224;
	public final static int ic_editor_save_post = 2131233225;
	public final static int ic_editor_save_recipe = 2131233226;
	/**
	 * The ic_eidt_ names are used as they stand. Any change must be made to the resource file name
	 * and to every place that references the field.
	 */
	public final static int ic_eidt_ai_avatars = 2131233227;
	public final static int ic_eidt_ai_changer = 2131233228;
	public final static int ic_eidt_bg_blur = 2131233229;
	public final static int ic_eidt_contrast_dis = 2131233230;
	public final static int ic_eidt_contrast_n = 2131233231;
	public final static int ic_eidt_contrast_pre = 2131233232;
	public final static int ic_eidt_redo_dis = 2131233233;
	public final static int ic_eidt_redo_n = 2131233234;
	public final static int ic_eidt_redo_pre = 2131233235;
	public final static int ic_eidt_reset_dis = 2131233236;
	public final static int ic_eidt_reset_n = 2131233237;
	public final static int ic_eidt_reset_pre = 2131233238;
	public final static int ic_eidt_resize = 2131233239;
	public final static int ic_eidt_resize_chain_dis = 2131233240;
	public final static int ic_eidt_resize_chain_n = 2131233241;
	public final static int ic_eidt_resize_confirm = 2131233242;
	public final static int ic_eidt_resize_lock_n = 2131233243;
	public final static int ic_eidt_resize_lock_s = 2131233244;
	public final static int ic_eidt_second_reset_dis = 2131233245;
	public final static int ic_eidt_second_reset_n = 2131233246;
	public final static int ic_eidt_second_reset_pre = 2131233247;
	public final static int ic_eidt_undo_disable = 2131233248;
	public final static int ic_eidt_undo_normal = 2131233249;
	public final static int ic_eidt_undo_press = 2131233250;
	public final static int ic_error = 2131233253;
	public final static int ic_error_outline_white_24dp = 2131233254;
	public final static int ic_error_outline_white_48dp = 2131233255;
	public final static int ic_extender_custom_n = 2131233258;
	/**
	 * The spelling of ic_face_sawp_ is part of the resource name and must be kept in both the
	 * resource file and every reference.
	 */
	public final static int ic_face_sawp_radio_d = 2131233267;
	public final static int ic_face_sawp_radio_s = 2131233268;
	public final static int ic_face_swap_album_n = 2131233270;
	public final static int ic_feature_name_pro = 2131233281;
	public final static int ic_features_blur = 2131233284;
	public final static int ic_feedback_radio_n = 2131233285;
	public final static int ic_feedback_radio_s = 2131233286;
	public final static int ic_floating_post_inner = 2131233288;
	public final static int ic_focus_aifocus_n = 2131233291;
	public final static int ic_fotor_pro_16dp = 2131233293;
	public final static int ic_fotor_pro_8dp = 2131233294;
	public final static int ic_fotor_water_mark = 2131233295;
	public final static int ic_gallery_btn_poat_n_rs = 2131233308;
	public final static int ic_gallery_btn_poat_n_rs1 = 2131233309;
	public final static int ic_gallery_unselected = 2131233358;
	public final static int ic_home_pop_close = 2131233396;
	public final static int ic_hsl_cursor = 2131233403;
	public final static int ic_icons_btn_resource = 2131233404;
	public final static int ic_icons_btn_resource_redpoint = 2131233405;
	public final static int ic_image_share_copy = 2131233409;
	public final static int ic_invite_pop_collage = 2131233418;
	public final static int ic_invite_pop_illustration = 2131233419;
	public final static int ic_invite_pop_save_illustration = 2131233420;
	public final static int ic_invite_share_facebook_dis = 2131233422;
	public final static int ic_invite_share_facebook_n = 2131233423;
	public final static int ic_invite_share_facebook_pre = 2131233424;
	public final static int ic_invite_share_line_dis = 2131233425;
	public final static int ic_invite_share_line_n = 2131233426;
	public final static int ic_invite_share_line_pre = 2131233427;
	public final static int ic_invite_share_tweeter_dis = 2131233428;
	public final static int ic_invite_share_tweeter_n = 2131233429;
	public final static int ic_invite_share_tweeter_pre = 2131233430;
	public final static int ic_keyboard_black_24dp = 2131233431;
	public final static int ic_launcher_foreground = 2131233434;
	public final static int ic_limit_pop_plus = 2131233437;
	public final static int ic_limit_pop_pro = 2131233438;
	public final static int ic_limit_pop_share_image = 2131233439;
	public final static int ic_logged_out_user_avatar = 2131233440;
	/**
	 * These IDs come from the same resource table as the rest and follow the same sorting rule.
	 * Their position says nothing about which module declared the drawable.
	 */
	public final static int ic_m3_chip_check = 2131233445;
	public final static int ic_m3_chip_checked_circle = 2131233446;
	public final static int ic_m3_chip_close = 2131233447;
	public final static int ic_magic_help_n = 2131233448;
	public final static int ic_magic_help_s = 2131233449;
	public final static int ic_more_subscription_next = 2131233462;
	public final static int ic_mtrl_checked_circle = 2131233463;
	public final static int ic_mtrl_chip_checked_black = 2131233464;
	public final static int ic_mtrl_chip_checked_circle = 2131233465;
	public final static int ic_mtrl_chip_close_circle = 2131233466;
	public final static int ic_new_help_icon = 2131233473;
	public final static int ic_notifications_friends = 2131233481;
	public final static int ic_notifications_friends_light = 2131233482;
	public final static int ic_notifications_friends_person = 2131233483;
	public final static int ic_overlay_effects_n = 2131233485;
	public final static int ic_overlay_effects_pre = 2131233486;
	public final static int ic_pop_close = 2131233489;
	public final static int ic_post_ai_challenge_light = 2131233492;
	public final static int ic_post_aiedit_ai_bg = 2131233493;
	/**
	 * This is the highest value here: 2131233494, which is 0x7F080AD6. It still carries the 0x7F08
	 * prefix, as every field in this class does. A value of 0 is never a valid resource ID, so 0
	 * can safely mean "no drawable" in code that takes these IDs.
	 */
	public final static int ic_post_aiedit_art_effects = 2131233494;
}
