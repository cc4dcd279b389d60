package com.caldebex.fotorsdk.editor;

/**
 * Holds the int ids that identify drawable resources of the editor package. Each value has to
 * equal the id of the drawable with the same name in the compiled resource table. If a value
 * drifts, lookups by that id either load a different drawable or fail with
 * Resources.NotFoundException. No two fields here share a value.
 */
public final class R$drawable {

    /**
     * Every assigned value has the same upper 16 bits, 0x7F08, and only the low 16 bits vary. For
     * example, 2131232499 is 0x7F0806F3, which is entry 0x06F3 (1779) in that block. The shown
     * values run from 0x7F0805D7 (fotor_collage_ratio_item_1_1) to 0x7F08075B
     * (fotor_slider_green_layer_list).
     */
    public static final int fotor_main_share_messenger_default = 2131232499;
    public static final int fotor_main_share_messenger_pressed = 2131232500;
    /**
     * These are static final ints with constant initializers, so javac copies the literal value
     * into every class that reads them, including switch labels. Changing a value here does not
     * update callers that were compiled earlier; they keep the old number until they are rebuilt
     * too.
     */
    public static final int fotor_main_undo = 2131232501;
    public static final int fotor_main_undo_default = 2131232502;
    public static final int fotor_main_undo_disabled = 2131232503;
    public static final int fotor_main_undo_pressed = 2131232504;

    public static final int fotor_main_loading_background = 2131232492;
    /**
     * Ids go up with the field name in string order, not with the order of declaration in this
     * file. fotor_main_redo (2131232493) through fotor_main_undo_pressed (2131232504) form one
     * run, and the share and save entries sit between them. Callers should look ids up by name
     * rather than add offsets to a neighbour's id.
     */
    public static final int fotor_main_redo = 2131232493;
    public static final int fotor_mosaic_brush_button = 2131232506;
    public static final int fotor_mosaic_brush_default = 2131232507;

    public static final int fotor_imagepicker_album_button_default = 2131232469;
    public static final int fotor_imagepicker_album_button_pressed = 2131232470;
    public static final int fotor_imagepicker_album_arrow_selector = 2131232468;

    public static final int fotor_ripple = 2131232560;
    public static final int fotor_ripple_light = 2131232561;

    public static final int fotor_editor_feature_close;

    public static final int fotor_distort_horizontal_distortion_default = 2131232280;
    public static final int fotor_distort_vertical_distortion_default = 2131232282;
    public static final int fotor_distort_lens_distortion_default = 2131232281;
    public static final int fotor_feature_item_new;
    public static final int fotor_feature_item_hot;


    /**
     * The v2 checkbox ids interleave with the plain ones because a name and its suffixed form sort
     * side by side. fotor_common_checkbox_checked_bg is 2131232256 and
     * fotor_common_checkbox_checked_bg_v2 is 2131232257. Because of this, a v2 id cannot be found
     * from the plain id by a fixed offset.
     */
    public static final int fotor_common_checkbox_button_v2 = 2131232255;
    public static final int fotor_common_checkbox_unchecked_bg_v2 = 2131232259;

    public static final int fotor_mosaic_redo_default = 2131232520;
    public static final int fotor_mosaic_redo_unavailable = 2131232522;
    public static final int fotor_mosaic_eraser_unavailable = 2131232516;
    public static final int fotor_mosaic_redo_button = 2131232519;
    public static final int fotor_mosaic_eraser_button = 2131232513;
    public static final int fotor_mosaic_undo_default = 2131232525;
    public static final int fotor_mosaic_undo_button = 2131232524;
    public static final int fotor_mosaic_undo_unavailable = 2131232527;

    public static final int fotor_editor_value_displayer_bg = 2131232321;

    public static final int fotor_main_redo_default = 2131232494;
    public static final int fotor_main_redo_disabled = 2131232495;
    public static final int fotor_main_redo_pressed = 2131232496;
    public static final int fotor_feature_beauty_eye = 2131232354;

    public static final int fotor_resource_button_default_icon_1 = 2131232559;
    public static final int fotor_common_checkbox_checked_bg_v2 = 2131232257;
    public static final int fotor_feature_beauty_tooth = 2131232362;
    public static final int fotor_feature_rotate = 2131232400;
    public static final int fotor_editor_res_cover_loading;

    public static final int fotor_effect_fav_icon_selected;
    public static final int fotor_effect_fav_icon_default;

    public static final int fotor_progress_video_hor_bar = 2131232541;
    public static final int fotor_progress_video_hor_bar_list = 2131232542;

    /**
     * Default and pressed variants are interleaved: 5default is 2131232423, 5pressed is
     * 2131232424, 6default is 2131232425. So pressed equals default plus one here, but only
     * because of how the names sort. Adding a style whose name sorts in between would break that
     * pairing.
     */
    public static final int fotor_goart_effects_style_5default = 2131232423;
    public static final int fotor_goart_effects_style_6default = 2131232425;
    public static final int fotor_goart_effects_style_9default = 2131232427;
    public static final int fotor_goart_effects_style_5pressed = 2131232424;
    public static final int fotor_goart_effects_style_6pressed = 2131232426;
    public static final int fotor_goart_effects_style_9pressed = 2131232428;

    public static final int fotor_feature_goart = 2131232381;

    public static final int fotor_prompt_goart_effects_style5_back;
    public static final int fotor_prompt_goart_effects_style6_back;
    public static final int fotor_prompt_goart_effects_style9_back;
    public static final int fotor_prompt_goart_title_cn;
    public static final int fotor_prompt_goart_title_en;
    public static final int fotor_mosaic_compared_default = 2131232511;
    public static final int fotor_mosaic_compared_pressed = 2131232512;


    /**
     * The numeric suffix sorts as text, so feature_1 is 2131232429, feature_10 is 2131232430,
     * feature_11 is 2131232431 and feature_3 is 2131232432. Walking these ids in ascending order
     * gives the order 1, 10, 11, 3, 4…, not 1 to 11. Any ordered guide sequence has to list the
     * fields explicitly.
     */
    public static final int fotor_guide_c_feature_8 = 2131232437;
    public static final int fotor_guide_c_feature_10 = 2131232430;
    public static final int fotor_guide_c_feature_1 = 2131232429;
    public static final int fotor_guide_c_feature_7 = 2131232436;
    public static final int fotor_guide_c_feature_9 = 2131232438;
    public static final int fotor_guide_c_feature_could = 2131232441;
    public static final int fotor_guide_c_feature_hd = 2131232443;

    /**
     * The named guide entries follow the numbered ones in the same text order. Examples are aigc
     * 2131232439, colorize 2131232440, could 2131232441, credits 2131232442, hd 2131232443 and
     * remove 2131232444.
     */
    public static final int fotor_feature_beauty_ai = 2131232351;
    public static final int fotor_guide_c_feature_11 = 2131232431;
    public static final int fotor_guide_c_feature_remove = 2131232444;
    public static final int fotor_guide_c_feature_colorize = 2131232440;
    public static final int fotor_guide_c_feature_aigc = 2131232439;

    public static final int fotor_guide_c_feature_5 = 2131232434;
    public static final int fotor_guide_c_feature_3 = 2131232432;
    public static final int fotor_guide_c_feature_6 = 2131232435;
    public static final int fotor_guide_c_feature_4 = 2131232433;



    /**
     * These collage template ids are consecutive from 2131232233 to 2131232237 in name order. The
     * classic packs come before the magazine packs, and photoshowcase, declared further down,
     * takes 2131232237.
     */
    public static final int fotor_collage_template_classic_pack_crazyangles = 2131232233;
    public static final int fotor_collage_template_classic_pack_kaleidoscope = 2131232234;
    public static final int fotor_collage_template_magazine_pack_christmasspirit= 2131232235;
    public static final int fotor_collage_template_magazine_pack_funtimes= 2131232236;

    public static final int fotor_guide_next_btn_bg = 2131232445;
    public static final int fotor_guide_skip_btn_bg = 2131232446;

    public static final int fotor_feature_magic_scene = 2131232386;
    public static final int fotor_feature_beauty_freckle = 2131232356;
    public static final int fotor_feature_background_remover = 2131232350;
    public static final int fotor_feature_beauty_shape = 2131232360;
    public static final int fotor_feature_beauty_hair_ai = 2131232357;
    public static final int fotor_feature_background = 2131232348;
    public static final int fotor_feature_beauty_mouth_ai = 2131232358;
    public static final int fotor_feature_item_beta = 2131232382;
    public static final int fotor_feature_beauty_skin = 2131232361;
    public static final int fotor_feature_beauty_eyes_ai = 2131232355;
    public static final int fotor_feature_beauty_muscle_ai = 2131232359;
    public static final int fotor_feature_background_blur = 2131232349;
    public static final int fotor_exception_icons_network = 2131232333;
    public static final int fotor_feature_beauty_wrinkle = 2131232363;
    public static final int fotor_feature_aichanger = 2131232347;

    /**
     * The ratio items are declared out of order, but their ids follow the text order of the
     * suffix. 1_1 is 2131232215, 1_2 is 2131232216 and 2_1 is 2131232217, up to 7_5 at 2131232225
     * and 9_16 at 2131232226. So id order does not match aspect-ratio value: 9_16 (0.5625) comes
     * after 7_5 (1.4). A ratio picker should map each ratio to its field by name.
     */
    public static final int fotor_collage_ratio_item_3_4 = 2131232220;
    public static final int fotor_collage_ratio_item_9_16 = 2131232226;
    public static final int fotor_collage_ratio_item_4_3 = 2131232221;
    public static final int fotor_collage_ratio_item_7_5 = 2131232225;
    public static final int fotor_collage_ratio_item_3_2 = 2131232219;
    public static final int fotor_collage_ratio_item_2_1 = 2131232217;
    public static final int fotor_collage_ratio_item_5_4 = 2131232223;
    public static final int fotor_collage_ratio_item_1_1 = 2131232215;
    public static final int fotor_collage_ratio_item_5_7 = 2131232224;
    public static final int fotor_collage_ratio_item_1_2 = 2131232216;
    public static final int fotor_collage_ratio_item_4_5 = 2131232222;
    public static final int fotor_collage_ratio_item_2_3 = 2131232218;


    /**
     * The layer-panel icons take 2131232487 through 2131232491 in name order: back, delete,
     * flip_h, flip_v, replace. This differs from the order they are declared in here.
     */
    public static final int fotor_lps_icon_delete = 2131232488;
    public static final int fotor_lps_icon_back = 2131232487;
    public static final int fotor_lps_icon_replace = 2131232491;
    public static final int fotor_lps_icon_flip_h = 2131232489;
    public static final int fotor_lps_icon_flip_v = 2131232490;

    public static final int fotor_image_pickeralbum_camera_icons = 2131232467;
    public static final int fotor_imagepicker_item_frame = 2131232477;
    public static final int fotor_feature_beauty_clone = 2131232352;
    public static final int fotor_feature_resize = 2131232399;
    public static final int fotor_imagepicker_no_photos = 2131232479;
    public static final int fotor_imagepicker_index_bg = 2131232475;
    public static final int fotor_imagepicker_picture_item_selector = 2131232482;
    public static final int fotor_imagepicker_collection_group_bg = 2131232472;


    /**
     * The slider thumb selector, at 2131232523, sits between the redo and undo entries because of
     * its name. It is not placed next to the brush or eraser ids.
     */
    public static final int fotor_mosaic_slider_thumb_selector = 2131232523;

    public static final int fotor_imagepicker_load_error = 2131232478;
    public static final int fotor_imagepicker_picture_item_normal = 2131232480;
    public static final int fotor_imagepicker_picture_item_pressed = 2131232481;
    public static final int fotor_imagepicker_retry_btn = 2131232483;


    public static final int fotor_curve_toggle_button = 2131232277;

    public static final int fotor_pro_icon = 2131232539;


    public static final int fotor_ic_close_white;
    public static final int fotor_image_picker_camera_item_color = 2131232451;
    public static final int fotor_curve_point_button;
    public static final int fotor_curve_btn_closed_default;
    public static final int fotor_curve_btn_close;



    public static final int fotor_effects_favorites = 2131232327;

    public static final int fotor_feature_stickers = 2131232403;
    public static final int fotor_feature_colorize = 2131232368;

    public static final int fotor_feature_super_resolution = 2131232404;
    public static final int fotor_share_upload_pic_success_icon = 2131232598;
    public static final int fotor_feature_face_unblur = 2131232376;
    public static final int fotor_fx_effect_effects_listview_item_background = 2131232410;
    public static final int fotor_exception_icons_network_dark = 2131232334;
    public static final int fotor_nophoto_icon = 2131232532;
    public static final int fotor_feature_ai_replace = 2131232346;
    public static final int fotor_feature_fx_effects = 2131232380;
    public static final int fotor_default_banner = 2131232279;
    public static final int fotor_feature_old_photo_restorer = 2131232387;
    public static final int fotor_nophoto_icon_dark = 2131232533;
    public static final int fotor_feature_ai_extender = 2131232344;
    public static final int fotor_placeholder_icon_5dp = 2131232538;
    public static final int fotor_feature_photo_enhancer_ai = 2131232389;
    public static final int fotor_feature_double_exposure = 2131232372;
    public static final int fotor_edit_two_menu_structure_detail_default = 2131232309;
    public static final int fotor_feature_ai_background = 2131232342;
    public static final int fotor_editor_stickers_add = 2131232318;

    public static final int fotor_feature_clone_apply = 2131232365;
    public static final int fotor_feature_distort = 2131232371;
    public static final int fotor_full_screen_ad_close = 2131232408;
    public static final int fotor_feature_pixelate = 2131232390;
    public static final int fotor_editor_stickers_add_default = 2131232319;
    public static final int fotor_feature_clone_cancel = 2131232366;
    public static final int fotor_edit_two_menu_effects_help_icons_adjust = 2131232305;

    public static final int fotor_edit_effects_default = 2131232293;
    public static final int fotor_effect_listview_selector = 2131232326;
    public static final int fotor_scenes_landscape_default = 2131232581;
    public static final int fotor_edit_mosaic_default = 2131232297;
    public static final int fotor_edit_two_menu_effects_help_icons_done2 = 2131232307;
    public static final int fotor_scenes_shade_default = 2131232591;
    public static final int fotor_scenes_seasid_default = 2131232589;

    public static final int fotor_collage_template_magazine_pack_photoshowcase = 2131232237;
    public static final int fotor_commen_share_bg_img = 2131232250;
    public static final int fotor_commen_share_copy = 2131232251;
    public static final int fotor_commom_help_dialog_bg = 2131232252;
    public static final int fotor_common_checkbox_button = 2131232253;
    public static final int fotor_common_checkbox_checked_bg = 2131232256;
    public static final int fotor_common_checkbox_unchecked_bg = 2131232258;
    /**
     * Every crop control has a line-h, line-v and point form, with default and pressed states
     * ranging from 2131232260 to 2131232265. The *_button selectors come later, at 2131232267 to
     * 2131232269, because "crop_line" sorts after "crop_btn" and "crop_free".
     */
    public static final int fotor_crop_btn_lineh_default = 2131232260;
    public static final int fotor_crop_btn_lineh_pressed = 2131232261;
    public static final int fotor_crop_btn_linev_default = 2131232262;
    public static final int fotor_crop_btn_linev_pressed = 2131232263;
    public static final int fotor_crop_btn_point_default = 2131232264;
    public static final int fotor_crop_btn_point_pressed = 2131232265;
    public static final int fotor_crop_free_default = 2131232266;
    public static final int fotor_crop_line_h_button = 2131232267;
    public static final int fotor_crop_line_v_button = 2131232268;
    public static final int fotor_crop_point_button = 2131232269;
    public static final int fotor_crop_ratio_free_button = 2131232270;
    public static final int fotor_curve_btn_reset_default = 2131232273;
    public static final int fotor_curve_btn_round_default = 2131232274;
    public static final int fotor_curve_btn_round_pressed = 2131232275;
    public static final int fotor_dashboard_gradient_mask = 2131232278;
    public static final int fotor_edit_advanced_default = 2131232285;
    public static final int fotor_edit_background_default = 2131232286;
    public static final int fotor_edit_basis_default = 2131232287;
    public static final int fotor_edit_borders_default = 2131232288;
    public static final int fotor_edit_crop_default = 2131232289;
    public static final int fotor_edit_decoration_default = 2131232290;
    public static final int fotor_edit_distort_default = 2131232291;
    public static final int fotor_edit_draw_default = 2131232292;
    public static final int fotor_edit_enhance_default = 2131232294;
    public static final int fotor_edit_filter_default = 2131232295;
    public static final int fotor_edit_flip_default = 2131232296;
    public static final int fotor_edit_one_menu_logo = 2131232298;
    public static final int fotor_edit_rotate_default = 2131232299;
    public static final int fotor_edit_scenes_default = 2131232300;
    public static final int fotor_edit_stichers_default = 2131232301;
    public static final int fotor_edit_text_default = 2131232302;
    public static final int fotor_edit_tilt_shift_default = 2131232303;
    public static final int fotor_edit_tony_enhance_default = 2131232304;
    public static final int fotor_edit_two_menu_effects_help_icons_done1 = 2131232306;
    public static final int fotor_edit_two_menu_effects_help_icons_down_up = 2131232308;
    public static final int fotor_edit_two_menu_structure_gradation_default = 2131232310;
    public static final int fotor_editor_add_stickers_default = 2131232311;
    public static final int fotor_editor_fx_effect_manange = 2131232313;
    public static final int fotor_editor_fx_effect_store = 2131232314;
    public static final int fotor_editor_fx_effect_strength = 2131232315;
    public static final int fotor_editor_rgb_blend_bg = 2131232317;
    public static final int fotor_editor_stickers_add_pressed = 2131232320;
    public static final int fotor_effect_favorites = 2131232324;
    public static final int fotor_effect_item_selector_background = 2131232325;
    public static final int fotor_effects_favorites_default = 2131232328;
    public static final int fotor_effects_favorites_pressed = 2131232329;
    public static final int fotor_effects_goart_style_5;
    public static final int fotor_effects_goart_style_6;
    public static final int fotor_effects_goart_style_9;
    public static final int fotor_external_btn_download_indicator = 2131232335;
    public static final int fotor_external_btn_new_feature_indicator = 2131232336;
    public static final int fotor_external_btn_new_indicator = 2131232337;
    public static final int fotor_external_btn_recommend_indicator = 2131232338;
    public static final int fotor_external_recommend_pkg_default_bg = 2131232339;
    public static final int fotor_feature_adjust = 2131232340;
    public static final int fotor_feature_adjust_advance = 2131232341;
    public static final int fotor_feature_border = 2131232364;
    public static final int fotor_feature_color_splash = 2131232367;
    public static final int fotor_feature_crop = 2131232369;
    public static final int fotor_feature_decoration = 2131232370;
    public static final int fotor_feature_double_filter = 2131232373;
    public static final int fotor_feature_duotone = 2131232374;
    public static final int fotor_feature_enhance = 2131232375;
    public static final int fotor_feature_filter = 2131232377;
    public static final int fotor_feature_filter_download_fail = 2131232378;
    public static final int fotor_feature_flip = 2131232379;
    public static final int fotor_feature_magic_remove = 2131232385;
    public static final int fotor_feature_overlay = 2131232388;
    public static final int fotor_feature_recipe = 2131232391;
    public static final int fotor_feature_recipe_adjust;
    public static final int fotor_feature_recipe_default = 2131232393;
    public static final int fotor_feature_recipe_enhance;
    public static final int fotor_feature_recipe_filter;
    public static final int fotor_feature_recipe_fx_effects;
    public static final int fotor_feature_recipe_scenes;
    public static final int fotor_feature_recipe_tony_enhance;
    public static final int fotor_feature_scenes = 2131232401;
    public static final int fotor_feature_shape = 2131232402;
    public static final int fotor_feature_text = 2131232405;
    public static final int fotor_feature_tilt_shift = 2131232406;
    public static final int fotor_feature_tony_enhance = 2131232407;
    public static final int fotor_fx_border_item_selector = 2131232409;
    public static final int fotor_fx_effect_manage_all_item_back = 2131232411;
    public static final int fotor_fx_effect_manage_help = 2131232412;
    public static final int fotor_fx_effect_manage_icons_default = 2131232413;
    public static final int fotor_fx_effect_manage_icons_pressed = 2131232414;
    public static final int fotor_fx_effect_manage_icons_selected = 2131232415;
    public static final int fotor_fx_effect_manage_invisible_state = 2131232416;
    public static final int fotor_fx_effect_manage_is_select_res = 2131232417;
    public static final int fotor_fx_effect_manage_item_divider = 2131232418;
    public static final int fotor_fx_effect_manage_sidebar_back = 2131232419;
    public static final int fotor_fx_feature_effect_item_text_back = 2131232420;
    public static final int fotor_fx_feature_effect_pack_text_back = 2131232421;
    public static final int fotor_fx_feature_recip_pack_text_back = 2131232422;
    public static final int fotor_guide_c_feature_credits = 2131232442;
    public static final int fotor_imagepicker_collage_index_bg = 2131232471;
    public static final int fotor_imagepicker_dropbox_icon = 2131232473;
    public static final int fotor_imagepicker_facebook_icon = 2131232474;
    public static final int fotor_imagepicker_instagram_icon = 2131232476;
    public static final int fotor_load_more_manual = 2131232484;
    public static final int fotor_main_save_default = 2131232497;
    public static final int fotor_main_share_messenger = 2131232498;
    public static final int fotor_manage_favorite_background = 2131232505;
    public static final int fotor_mosaic_brush_size_display_view_background = 2131232508;
    public static final int fotor_mosaic_btn_brush_size_default = 2131232509;
    public static final int fotor_mosaic_btn_density_default = 2131232510;
    public static final int fotor_mosaic_eraser_default = 2131232514;
    public static final int fotor_mosaic_eraser_pressed = 2131232515;
    public static final int fotor_mosaic_guide_bg = 2131232517;
    public static final int fotor_mosaic_guide_button_bg = 2131232518;
    public static final int fotor_mosaic_redo_pressed = 2131232521;
    public static final int fotor_mosaic_undo_pressed = 2131232526;
    public static final int fotor_native_ad_dialog_panel_background = 2131232528;
    public static final int fotor_new_button_bg_25 = 2131232529;
    public static final int fotor_new_indicator_drawable = 2131232530;
    public static final int fotor_new_indicator_transparent = 2131232531;
    public static final int fotor_placeholder_icon;
    public static final int fotor_progress_common_hor_bar = 2131232540;
    public static final int fotor_psts_tab_background = 2131232548;
    public static final int fotor_public_btn_play_default = 2131232549;
    public static final int fotor_public_btn_play_pressed = 2131232550;
    public static final int fotor_public_slider_layer_list = 2131232551;
    public static final int fotor_public_slider_value_background = 2131232552;
    public static final int fotor_pxbee_icon = 2131232555;
    public static final int fotor_recipe_close_save = 2131232556;
    public static final int fotor_recipe_guide_bg = 2131232557;
    public static final int fotor_recipe_reset_selector = 2131232558;
    public static final int fotor_roate_reset_default = 2131232562;
    public static final int fotor_rotate_fh_default = 2131232563;
    public static final int fotor_rotate_fv_default = 2131232564;
    public static final int fotor_rotate_left_default = 2131232565;
    public static final int fotor_rotate_right_default = 2131232566;
    public static final int fotor_save_button_border = 2131232567;
    public static final int fotor_scenes_backlit;
    /**
     * The scene defaults are spaced two ids apart, for example backlit_default is 2131232569 and
     * cloudy_default is 2131232571. Each default sorts right after its base scene name.
     * fluores_default (2131232576) is the exception: "fluores_" sorts before "fluorescent", so its
     * position is out of step with the others.
     */
    public static final int fotor_scenes_backlit_default = 2131232569;
    public static final int fotor_scenes_cloudy;
    public static final int fotor_scenes_cloudy_default = 2131232571;
    public static final int fotor_scenes_darken;
    public static final int fotor_scenes_darken_default = 2131232573;
    public static final int fotor_scenes_flash;
    public static final int fotor_scenes_flash_default = 2131232575;
    public static final int fotor_scenes_fluores_default = 2131232576;
    public static final int fotor_scenes_fluorescent;
    public static final int fotor_scenes_food;
    public static final int fotor_scenes_food_default = 2131232579;
    public static final int fotor_scenes_landscape;
    public static final int fotor_scenes_night;
    public static final int fotor_scenes_night_default = 2131232583;
    public static final int fotor_scenes_original;
    public static final int fotor_scenes_original_default = 2131232585;
    public static final int fotor_scenes_portrait;
    public static final int fotor_scenes_portrait_default = 2131232587;
    public static final int fotor_scenes_sand_snow;
    public static final int fotor_scenes_shade;
    public static final int fotor_scenes_sunset;
    public static final int fotor_scenes_sunset_default = 2131232593;
    public static final int fotor_scenes_theatre;
    public static final int fotor_scenes_theatre_default = 2131232595;
    public static final int fotor_share = 2131232596;
    public static final int fotor_share_fotor_card_failure = 2131232597;
    public static final int fotor_share_user_info_avator_default = 2131232599;
    /**
     * The slider colours pair a plain drawable with a *_layer_list: blue is 2131232600 and
     * 2131232601, green is 2131232602 and 2131232603. In each pair the layer list has the higher
     * id because its name is the longer one.
     */
    public static final int fotor_slider_blue = 2131232600;
    public static final int fotor_slider_blue_layer_list = 2131232601;
    public static final int fotor_slider_green = 2131232602;
    public static final int fotor_slider_green_layer_list = 2131232603;
}
