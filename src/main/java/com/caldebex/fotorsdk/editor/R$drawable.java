/*
 * Holds the int IDs that the Android resource system uses to find each drawable, one public static
 * final int per name, so other code passes a number rather than a name string to calls such as
 * Resources.getDrawable or ImageView.setImageResource. Most fields get their value in the
 * declaration and are compile-time constants that the Java compiler copies into every class that
 * reads them. The rest are blank finals, assigned only in the static block at the end, so they
 * hold values once the JVM has initialized this class. Values appear in decimal or hexadecimal,
 * and every one has 0x7f08 in its top 16 bits.
 */
package com.caldebex.fotorsdk.editor;

/**
 * The class is final and has only static fields, so callers read the fields directly and never
 * need an instance. Each field name is what calling code writes, and each value is what the
 * resource lookup gets. A lookup with an ID that is absent from the packaged resource table throws
 * Resources.NotFoundException. A value that points at another entry loads the wrong drawable
 * without any error, so values must not be edited by hand.
 */
public final class R$drawable {

    /**
     * In hexadecimal, 2131232499 is 0x7f0806f3: subtracting 0x7f080000 (2131230720) leaves entry
     * index 1779, which is 0x6f3. Because the initializer is a constant, classes compiled against
     * this field keep the number 2131232499 in their own code. Changing it here affects only
     * callers that are compiled again afterwards; older compiled callers go on passing the old
     * number.
     */
    public static final int fotor_main_share_messenger_default = 2131232499;
    /**
     * The _default and _pressed IDs differ by exactly one (2131232499 and 2131232500). Nothing in
     * this class ties them together, so code that needs both states must name each field.
     */
    public static final int fotor_main_share_messenger_pressed = 2131232500;
    /**
     * 2131232501 to 2131232504 are four consecutive IDs, entry indexes 0x6f5 to 0x6f8, for
     * fotor_main_undo and its _default, _disabled and _pressed names.
     */
    public static final int fotor_main_undo = 2131232501;
    public static final int fotor_main_undo_default = 2131232502;
    public static final int fotor_main_undo_disabled = 2131232503;
    public static final int fotor_main_undo_pressed = 2131232504;

    /**
     * Declaration order does not follow numeric order. This value, 2131232492 (0x7f0806ec), is
     * seven below fotor_main_share_messenger_default declared above. Lookups use only the value,
     * so fields can be moved or regrouped here without changing what any lookup loads.
     */
    public static final int fotor_main_loading_background = 2131232492;
    /**
     * The _default, _disabled and _pressed companions declared further down take 2131232494 to
     * 2131232496. The redo family is therefore four consecutive IDs starting at 2131232493, even
     * though its fields are split across the class.
     */
    public static final int fotor_main_redo = 2131232493;
    /**
     * 2131232506 and 2131232507 come right after fotor_manage_favorite_background (2131232505),
     * which is declared far below. Numeric neighbours are often declared apart.
     */
    public static final int fotor_mosaic_brush_button = 2131232506;
    public static final int fotor_mosaic_brush_default = 2131232507;

    /**
     * The arrow selector, declared last in this group, has the lowest ID, 2131232468. The two
     * button states follow at 2131232469 and 2131232470 (0x7f0806d5 and 0x7f0806d6).
     */
    public static final int fotor_imagepicker_album_button_default = 2131232469;
    public static final int fotor_imagepicker_album_button_pressed = 2131232470;
    public static final int fotor_imagepicker_album_arrow_selector = 2131232468;

    /**
     * 2131232560 is 0x7f080730 (entry 1840). The _light variant is one higher and is a separate
     * entry, so switching between the two fields loads a different drawable.
     */
    public static final int fotor_ripple = 2131232560;
    public static final int fotor_ripple_light = 2131232561;

    /**
     * The three IDs rise in the sorted order of the names, not in declaration order: horizontal
     * 2131232280, lens 2131232281, vertical 2131232282. The lens field is declared last but sits
     * between the other two.
     */
    public static final int fotor_distort_horizontal_distortion_default = 2131232280;
    public static final int fotor_distort_vertical_distortion_default = 2131232282;
    public static final int fotor_distort_lens_distortion_default = 2131232281;


    /**
     * Some _v2 names sit one above the name without the suffix: checked_bg is 2131232256 and
     * checked_bg_v2 is 2131232257, unchecked_bg is 2131232258 and unchecked_bg_v2 is 2131232259.
     * Each pair is two separate resources, so replacing one field with the other changes the
     * drawable that loads.
     */
    public static final int fotor_common_checkbox_button_v2 = 2131232255;
    public static final int fotor_common_checkbox_unchecked_bg_v2 = 2131232259;

    /**
     * Three families share one numbering pattern. Eraser runs from 2131232513 to 2131232516, redo
     * from 2131232519 to 2131232522, and undo from 2131232524 to 2131232527. In each, _button,
     * _default, _pressed and _unavailable come in that order, and the _pressed members are
     * declared much lower in the class.
     */
    public static final int fotor_mosaic_redo_default = 2131232520;
    public static final int fotor_mosaic_redo_unavailable = 2131232522;
    public static final int fotor_mosaic_eraser_unavailable = 2131232516;
    public static final int fotor_mosaic_redo_button = 2131232519;
    public static final int fotor_mosaic_eraser_button = 2131232513;
    public static final int fotor_mosaic_undo_default = 2131232525;
    public static final int fotor_mosaic_undo_button = 2131232524;
    public static final int fotor_mosaic_undo_unavailable = 2131232527;

    /**
     * 2131232321 is 0x7f080641. It closes the run of fotor_editor_ IDs that starts at 2131232311
     * with fotor_editor_add_stickers_default, although those fields are declared in several
     * places.
     */
    public static final int fotor_editor_value_displayer_bg = 2131232321;

    public static final int fotor_main_redo_default = 2131232494;
    public static final int fotor_main_redo_disabled = 2131232495;
    public static final int fotor_main_redo_pressed = 2131232496;
    /**
     * The fotor_feature_beauty_ fields are spread through the class, yet their IDs rise with the
     * sorted order of the suffixes, from ai (2131232351) to wrinkle (2131232363). For example, eye
     * is 2131232354 and comes just before eyes_ai at 2131232355.
     */
    public static final int fotor_feature_beauty_eye = 2131232354;

    public static final int fotor_resource_button_default_icon_1 = 2131232559;
    public static final int fotor_common_checkbox_checked_bg_v2 = 2131232257;
    public static final int fotor_feature_beauty_tooth = 2131232362;
    public static final int fotor_feature_rotate = 2131232400;

    /**
     * fotor_progress_common_hor_bar, declared much lower, is 2131232540, one below this field. The
     * _list variant here follows at 2131232542.
     */
    public static final int fotor_progress_video_hor_bar = 2131232541;
    public static final int fotor_progress_video_hor_bar_list = 2131232542;

    /**
     * Each of the three styles has a default and pressed pair, with pressed one above default:
     * style 5 is 2131232423 and 2131232424, style 6 is 2131232425 and 2131232426, style 9 is
     * 2131232427 and 2131232428. The similarly named fotor_effects_goart_style_5 (2131232330) is a
     * separate entry.
     */
    public static final int fotor_goart_effects_style_5default = 2131232423;
    public static final int fotor_goart_effects_style_6default = 2131232425;
    public static final int fotor_goart_effects_style_9default = 2131232427;
    public static final int fotor_goart_effects_style_5pressed = 2131232424;
    public static final int fotor_goart_effects_style_6pressed = 2131232426;
    public static final int fotor_goart_effects_style_9pressed = 2131232428;

    public static final int fotor_feature_goart = 2131232381;

    /**
     * 2131232511 and 2131232512 sit just before the eraser family, whose first ID, 2131232513, is
     * the eraser button.
     */
    public static final int fotor_mosaic_compared_default = 2131232511;
    public static final int fotor_mosaic_compared_pressed = 2131232512;


    /**
     * The numbers follow the string order of the suffixes, not their numeric value. _1 is
     * 2131232429, _10 and _11 come next at 2131232430 and 2131232431, and _3 follows at
     * 2131232432. Code that picks a drawable by feature number must therefore map each number to a
     * field explicitly; adding an offset to the ID of _1 would load the wrong drawable.
     */
    public static final int fotor_guide_c_feature_8 = 2131232437;
    public static final int fotor_guide_c_feature_10 = 2131232430;
    public static final int fotor_guide_c_feature_1 = 2131232429;
    public static final int fotor_guide_c_feature_7 = 2131232436;
    public static final int fotor_guide_c_feature_9 = 2131232438;
    /**
     * The word suffixes sort after the digits, so their IDs come after _9 (2131232438): aigc
     * 2131232439, colorize 2131232440, could 2131232441, credits 2131232442, hd 2131232443 and
     * remove 2131232444.
     */
    public static final int fotor_guide_c_feature_could = 2131232441;
    public static final int fotor_guide_c_feature_hd = 2131232443;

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
     * The five template pack IDs run from 2131232233 to 2131232237. The fifth, photoshowcase, is
     * declared further down. A missing space before '=' has no effect on the value in Java.
     */
    public static final int fotor_collage_template_classic_pack_crazyangles = 2131232233;
    public static final int fotor_collage_template_classic_pack_kaleidoscope = 2131232234;
    public static final int fotor_collage_template_magazine_pack_christmasspirit= 2131232235;
    public static final int fotor_collage_template_magazine_pack_funtimes= 2131232236;

    /**
     * 2131232445 and 2131232446 follow directly after fotor_guide_c_feature_remove (2131232444).
     */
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
    /**
     * Each _dark variant is a separate ID one above its plain counterpart: 2131232333 and
     * 2131232334 here, and 2131232532 and 2131232533 for fotor_nophoto_icon. Nothing here chooses
     * between them, so the caller must pick the field.
     */
    public static final int fotor_exception_icons_network = 2131232333;
    public static final int fotor_feature_beauty_wrinkle = 2131232363;
    public static final int fotor_feature_aichanger = 2131232347;

    /**
     * The twelve IDs are declared in no set order but run without a break from 2131232215 (1_1) to
     * 2131232226 (9_16). They follow the string order of the suffixes: 1_1, 1_2, 2_1, 2_3, 3_2,
     * 3_4, 4_3, 4_5, 5_4, 5_7, 7_5, 9_16. They are separate from the ratio fields declared near
     * the end of the class.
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
     * Five consecutive IDs in name order: back 2131232487, delete 2131232488, flip_h 2131232489,
     * flip_v 2131232490, replace 2131232491.
     */
    public static final int fotor_lps_icon_delete = 2131232488;
    public static final int fotor_lps_icon_back = 2131232487;
    public static final int fotor_lps_icon_replace = 2131232491;
    public static final int fotor_lps_icon_flip_h = 2131232489;
    public static final int fotor_lps_icon_flip_v = 2131232490;

    public static final int fotor_image_pickeralbum_camera_icons = 2131232467;
    /**
     * The fotor_imagepicker_ fields form one unbroken run from 2131232468 (album_arrow_selector)
     * to 2131232483 (retry_btn), sixteen IDs declared in several places. This field is 2131232477
     * within that run.
     */
    public static final int fotor_imagepicker_item_frame = 2131232477;
    public static final int fotor_feature_beauty_clone = 2131232352;
    public static final int fotor_feature_resize = 2131232399;
    public static final int fotor_imagepicker_no_photos = 2131232479;
    public static final int fotor_imagepicker_index_bg = 2131232475;
    /**
     * The selector is 2131232482, one above its _normal and _pressed partners at 2131232480 and
     * 2131232481.
     */
    public static final int fotor_imagepicker_picture_item_selector = 2131232482;
    public static final int fotor_imagepicker_collection_group_bg = 2131232472;


    /**
     * 2131232523 sits between fotor_mosaic_redo_unavailable (2131232522) and
     * fotor_mosaic_undo_button (2131232524).
     */
    public static final int fotor_mosaic_slider_thumb_selector = 2131232523;

    public static final int fotor_imagepicker_load_error = 2131232478;
    public static final int fotor_imagepicker_picture_item_normal = 2131232480;
    public static final int fotor_imagepicker_picture_item_pressed = 2131232481;
    public static final int fotor_imagepicker_retry_btn = 2131232483;


    /**
     * The fotor_curve_ fields run without a break from btn_close (2131232271) to this toggle
     * button (2131232277), with point_button at 2131232276.
     */
    public static final int fotor_curve_toggle_button = 2131232277;

    public static final int fotor_pro_icon = 2131232539;


    public static final int fotor_image_picker_camera_item_color = 2131232451;



    /**
     * The near-identical fotor_effect_favorites, declared lower down, is 2131232324. These two
     * names differ by one letter and point at different entries. Here the _default and _pressed
     * forms follow at 2131232328 and 2131232329.
     */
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
    /**
     * 2131232279 falls between fotor_dashboard_gradient_mask (2131232278) and the distort fields
     * that start at 2131232280.
     */
    public static final int fotor_default_banner = 2131232279;
    public static final int fotor_feature_old_photo_restorer = 2131232387;
    public static final int fotor_nophoto_icon_dark = 2131232533;
    public static final int fotor_feature_ai_extender = 2131232344;
    /**
     * The _5dp variant is 2131232538, one above fotor_placeholder_icon (2131232537).
     */
    public static final int fotor_placeholder_icon_5dp = 2131232538;
    public static final int fotor_feature_photo_enhancer_ai = 2131232389;
    public static final int fotor_feature_double_exposure = 2131232372;
    /**
     * The fotor_edit_two_menu_ IDs run from 2131232305 (effects_help_icons_adjust) to 2131232310
     * (structure_gradation_default). This one, 2131232309, is declared away from its neighbours.
     */
    public static final int fotor_edit_two_menu_structure_detail_default = 2131232309;
    public static final int fotor_feature_ai_background = 2131232342;
    public static final int fotor_editor_stickers_add = 2131232318;

    /**
     * apply (2131232365) and cancel (2131232366) sit between fotor_feature_border (2131232364) and
     * fotor_feature_color_splash (2131232367).
     */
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
     * The crop _button IDs (line_h 2131232267, line_v 2131232268, point 2131232269) come after
     * every _default and _pressed image, which run from 2131232260 to 2131232265. A _button ID is
     * therefore not next to the images with the same stem.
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
    /**
     * The fotor_edit_ IDs run without a break from advanced_default (2131232285) to
     * tony_enhance_default (2131232304). Two of them, effects_default (2131232293) and
     * mosaic_default (2131232297), are declared higher in the class.
     */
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
    /**
     * Easy to confuse with fotor_effects_favorites (2131232327). This singular form is 2131232324,
     * and the fotor_effect_fav_icon_ pair comes just before it at 2131232322 and 2131232323.
     */
    public static final int fotor_effect_favorites = 2131232324;
    public static final int fotor_effect_item_selector_background = 2131232325;
    public static final int fotor_effects_favorites_default = 2131232328;
    public static final int fotor_effects_favorites_pressed = 2131232329;
    public static final int fotor_external_btn_download_indicator = 2131232335;
    public static final int fotor_external_btn_new_feature_indicator = 2131232336;
    public static final int fotor_external_btn_new_indicator = 2131232337;
    public static final int fotor_external_btn_recommend_indicator = 2131232338;
    public static final int fotor_external_recommend_pkg_default_bg = 2131232339;
    /**
     * The ai_ names sort before aichanger because '_' comes before lowercase letters in character
     * order. Their IDs follow the same order: ai_background 2131232342, ai_extender 2131232344,
     * ai_replace 2131232346, aichanger 2131232347.
     */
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
    public static final int fotor_feature_recipe_default = 2131232393;
    public static final int fotor_feature_scenes = 2131232401;
    public static final int fotor_feature_shape = 2131232402;
    public static final int fotor_feature_text = 2131232405;
    public static final int fotor_feature_tilt_shift = 2131232406;
    public static final int fotor_feature_tony_enhance = 2131232407;
    /**
     * The fotor_fx_ IDs run without a break from this border selector (2131232409) to
     * fotor_fx_feature_recip_pack_text_back (2131232422), including the
     * effects_listview_item_background field declared higher up.
     */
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
    /**
     * 2131232497 falls between the redo family (ending at 2131232496) and
     * fotor_main_share_messenger (2131232498).
     */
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
    public static final int fotor_progress_common_hor_bar = 2131232540;
    public static final int fotor_psts_tab_background = 2131232548;
    public static final int fotor_public_btn_play_default = 2131232549;
    public static final int fotor_public_btn_play_pressed = 2131232550;
    /**
     * The layer list is 2131232551, and the value background follows at 2131232552.
     */
    public static final int fotor_public_slider_layer_list = 2131232551;
    public static final int fotor_public_slider_value_background = 2131232552;
    public static final int fotor_pxbee_icon = 2131232555;
    public static final int fotor_recipe_close_save = 2131232556;
    public static final int fotor_recipe_guide_bg = 2131232557;
    public static final int fotor_recipe_reset_selector = 2131232558;
    /**
     * Five consecutive IDs from 2131232562 to 2131232566, ordered by name, so reset comes before
     * the flips and the left and right rotations.
     */
    public static final int fotor_roate_reset_default = 2131232562;
    public static final int fotor_rotate_fh_default = 2131232563;
    public static final int fotor_rotate_fv_default = 2131232564;
    public static final int fotor_rotate_left_default = 2131232565;
    public static final int fotor_rotate_right_default = 2131232566;
    public static final int fotor_save_button_border = 2131232567;
    public static final int fotor_scenes_backlit_default = 2131232569;
    public static final int fotor_scenes_cloudy_default = 2131232571;
    public static final int fotor_scenes_darken_default = 2131232573;
    public static final int fotor_scenes_flash_default = 2131232575;
    public static final int fotor_scenes_fluores_default = 2131232576;
    /**
     * A blank final declared without a value; the static block at the end assigns it 2131232577,
     * one above fotor_scenes_fluores_default. It is not a constant expression, so callers read it
     * from this class at run time, it cannot be used as a case label in a switch, and the first
     * read from another class starts class initialization.
     */
    public static final int fotor_scenes_fluorescent;
    /**
     * Several blank scene fields end up one below their _default partner: food is 2131232578 and
     * food_default 2131232579, night is 2131232582 and 2131232583, theatre is 2131232594 and
     * 2131232595. Mixing the two kinds of declaration is legal; they differ only in when the value
     * becomes available and whether callers copy it.
     */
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
    /**
     * The IDs from 2131232596 to 2131232603 cover this field, the share drawables and the blue and
     * green slider pairs, where each _layer_list is one above its colour.
     */
    public static final int fotor_share = 2131232596;
    public static final int fotor_share_fotor_card_failure = 2131232597;
    public static final int fotor_share_user_info_avator_default = 2131232599;
    public static final int fotor_slider_blue = 2131232600;
    public static final int fotor_slider_blue_layer_list = 2131232601;
    public static final int fotor_slider_green = 2131232602;
    public static final int fotor_slider_green_layer_list = 2131232603;


    /**
     * From here the values are written in hexadecimal. 0x7f080d8a is 2131234186 in decimal: entry
     * 0xd8a (3466) plus 2131230720. In Android's resource ID layout, 0x7f is the package byte,
     * 0x08 the type byte and the low 16 bits the entry. A top byte of 0x7f leaves the sign bit
     * clear, so each literal is a positive int.
     */
    public static final int local_package_type_cover_background=0x7f080d8a;
    public static final int local_package_type_cover_collages=0x7f080d8b;
    public static final int login_guide_close_icon=0x7f080d8e;
    public static final int long_press_guide_left_icon=0x7f080d95;
    /**
     * Eleven consecutive entries, 0x7f080d96 to 0x7f080da0, for the m3_ names in name order.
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
    /**
     * Blank final, assigned 2131234235 in the static block. That is 0x7f080dbb, so despite the
     * decimal form it falls between main_bg (0x7f080da2) and mainn_ad_close_icon (0x7f080dbe),
     * next to the fields it is declared among.
     */
    public static final int main_recommend_checkbox_button;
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
     * The eight sound IDs are consecutive: sound n is 0x7f080e05 plus n for n from 1 to 8, and
     * sound_animation follows at 0x7f080e0e. That arithmetic holds only within this run; this
     * class gives no such rule for other names.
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
    /**
     * The title entries come in adjacent _land and _por pairs from 0x7f080e2b to 0x7f080e38, then
     * _zh and _zh_trad at 0x7f080e39 and 0x7f080e3a.
     */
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
     * Fifteen consecutive entries, 0x7f080e70 to 0x7f080e7e, for the mobvista_cm_ names in name
     * order.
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
    public static final int mtrl_bottomsheet_drag_handle=0x7f080e8c;
    /**
     * The mtrl_checkbox_ names take ten consecutive entries, 0x7f080e8d to 0x7f080e96, in name
     * order. The icon transition variants therefore sit between the plain button and its two
     * unsuffixed transitions.
     */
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
    /**
     * The mtrl_switch_thumb_ names take ten consecutive entries, 0x7f080ea4 to 0x7f080ead. The
     * track and track_decoration follow at 0x7f080eae and 0x7f080eaf.
     */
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
     * Blank final, assigned 2131234510 in the static block. That is 0x7f080ece, between
     * notify_panel_notification_icon_bg (0x7f080ecc) and overlay_rotation_reset_icon (0x7f080ecf).
     */
    public static final int overlay_feature_fx_effects;
    public static final int overlay_rotation_reset_icon=0x7f080ecf;
    /**
     * Each _press name is one above its base here: add 0x7f080ed0 and 0x7f080ed1, crop 0x7f080ed3
     * and 0x7f080ed4, rotation 0x7f080ee5 and 0x7f080ee6. The similarly named
     * selector_overlay_tool_crop_icon is 2131234916 (0x7f081064), a different entry.
     */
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
    /**
     * painting and wali, declared further down, follow the same pattern: the base name, then big,
     * mid and small as four consecutive IDs (0x7f080ee7 to 0x7f080eea here, 2131236343 to
     * 2131236346 for wali).
     */
    public static final int painting=0x7f080ee7;
    public static final int painting_mosic_big=0x7f080ee8;
    public static final int painting_mosic_mid=0x7f080ee9;
    public static final int painting_mosic_small=0x7f080eea;
    public static final int pic_ai_effect_left_illustration_n=0x7f080f0c;
    public static final int pic_ai_effect_left_illustration_pre=0x7f080f0d;
    public static final int pic_create_shop_bg=0x7f080f12;
    public static final int pic_five_star_illustration=0x7f080f19;
    public static final int pic_home_top_bg_light=0x7f080f1a;
    public static final int pic_picture_permissions_illustration=0x7f080f1b;
    public static final int pic_pro_emotion_retain_top_bg=0x7f080f1c;
    public static final int pic_pro_equity_bg_top=0x7f080f1d;
    public static final int pic_shadow_background_tool=0x7f080f24;
    /**
     * The pic_subscribe_ names take ten consecutive entries, 0x7f080f27 to 0x7f080f30, in name
     * order.
     */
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
     * Blank final, assigned 2131234647 in the static block. That is 0x7f080f57, between
     * pro_design_item_bg (0x7f080f56) and pro_plus_top_ai_fill (0x7f080f58).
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
     * Blank final, assigned 2131234660 (0x7f080f64) in the static block, one below
     * pro_subscribe_button_23dp. Writing 0x7f080f65 as a decimal gives 2131234661, which shows the
     * two notations describe one sequence.
     */
    public static final int pro_subscribe_button;
    public static final int pro_subscribe_button_23dp=0x7f080f65;
    public static final int pro_subscribe_button_discount=0x7f080f66;


    /**
     * The values are decimal again. 2131230966 is 0x7f0800f6, the lowest value in the class, and
     * x_share's 2131236360 (0x7f081608) is the highest. All values still share the 0x7f08 top
     * half.
     */
    public static final int ai_fill_input_bg=2131230966;
    public static final int app_icon=2131230983;
    public static final int art_person_icon2=2131230997;
    /**
     * Each _bottom name is one above its base ratio: 1_1 is 2131231073 and 2131231074, 3_4 is
     * 2131231075 and 2131231076, 4_3 is 2131231077 and 2131231078.
     */
    public static final int bg_ai_backgroynd_recommend_1_1=2131231073;
    public static final int bg_ai_backgroynd_recommend_1_1_bottom=2131231074;
    public static final int bg_ai_backgroynd_recommend_3_4=2131231075;
    public static final int bg_ai_backgroynd_recommend_3_4_bottom=2131231076;
    public static final int bg_ai_backgroynd_recommend_4_3=2131231077;
    public static final int bg_ai_backgroynd_recommend_4_3_bottom=2131231078;
    public static final int bg_object_remove_mode=2131231145;
    public static final int bg_object_remove_start=2131231147;
    public static final int border_store_icon=2131231230;
    public static final int change_eyes_face_rect_def=2131231337;
    public static final int change_eyes_face_rect_sel=2131231338;
    public static final int dialog_aigc_limit_inactive2=2131231549;
    public static final int drawable_ai_fill_input_selector=2131231673;
    public static final int drawable_aigc_detail_task_selected=2131231693;
    /**
     * The IDs follow the sorted order of the names, high, low, medium, origin, not any order of
     * strength. Eye uses 2131231704 to 2131231707 and mouth 2131231708 to 2131231711. Code that
     * turns a level into a drawable must list the fields explicitly.
     */
    public static final int drawable_change_eye_high=2131231704;
    public static final int drawable_change_eye_low=2131231705;
    public static final int drawable_change_eye_medium=2131231706;
    public static final int drawable_change_eye_origin=2131231707;
    public static final int drawable_change_mouth_high=2131231708;
    public static final int drawable_change_mouth_low=2131231709;
    public static final int drawable_change_mouth_medium=2131231710;
    public static final int drawable_change_mouth_origin=2131231711;
    public static final int drawable_demo_selector=2131231721;
    public static final int experience_ai_extender_start_icon=2131231953;
    public static final int experience_ai_replace_start_icon=2131231954;
    public static final int experience_ai_replace_step2=2131231956;
    public static final int experience_background_remove_alpha=2131231957;
    public static final int experience_bg_blur_alpha=2131231958;
    public static final int experience_bgremove_start_icon=2131231959;
    public static final int experience_clarity_start_icon=2131231960;
    public static final int experience_colorize_result=2131231961;
    public static final int experience_colorize_start_icon=2131231962;
    public static final int experience_deffoggi_start_icon=2131231963;
    public static final int experience_denoise_start_icon=2131231964;
    public static final int experience_enhance_start_icon=2131231965;
    public static final int experience_face_unblur_icon=2131231966;
    public static final int experience_film_start_icon=2131231967;
    public static final int experience_hsl_start_icon=2131231968;
    public static final int experience_magic_remove=2131231969;
    public static final int experience_magic_remove_start_icon=2131231971;
    public static final int experience_old_photo_restorer_icon=2131231974;
    public static final int experience_retouch_start_icon=2131231975;
    public static final int experience_step_2=2131231977;
    public static final int experience_super_resolution_start_icon=2131231978;
    public static final int experience_tony_enhance_start_icon=2131231979;
    /**
     * The fotor_adjust_ IDs rise in name order, from brightness (2131232036) to vignette
     * (2131232063), but not by one each time. clarity is 2131232042, six above brightness, so no
     * adjustment ID can be worked out from another.
     */
    public static final int fotor_adjust_brightness=2131232036;
    public static final int fotor_adjust_clarity=2131232042;
    public static final int fotor_adjust_color_levels=2131232043;
    public static final int fotor_adjust_contrast=2131232044;
    public static final int fotor_adjust_curve=2131232045;
    public static final int fotor_adjust_defogging=2131232050;
    public static final int fotor_adjust_denoise=2131232051;
    public static final int fotor_adjust_exposure=2131232052;
    public static final int fotor_adjust_film_grain=2131232053;
    public static final int fotor_adjust_highlight=2131232054;
    public static final int fotor_adjust_hsl=2131232055;
    public static final int fotor_adjust_rgb=2131232056;
    public static final int fotor_adjust_saturation=2131232057;
    public static final int fotor_adjust_shadow=2131232058;
    public static final int fotor_adjust_sharpen=2131232059;
    public static final int fotor_adjust_temp=2131232060;
    public static final int fotor_adjust_tint=2131232061;
    public static final int fotor_adjust_vibrance=2131232062;
    public static final int fotor_adjust_vignette=2131232063;
    public static final int fotor_apply_default=2131232076;
    public static final int fotor_art_add_custom_res_cover=2131232080;
    public static final int fotor_art_bg_remover_origin=2131232081;
    public static final int fotor_bg_art_item_selector=2131232097;
    public static final int fotor_bg_remove_ratio_3_4=2131232104;
    public static final int fotor_bg_remove_ratio_item_origin=2131232137;
    public static final int fotor_curve_btn_close=2131232271;
    public static final int fotor_curve_btn_closed_default=2131232272;
    public static final int fotor_curve_point_button=2131232276;
    public static final int fotor_editor_feature_close=2131232312;
    public static final int fotor_editor_res_cover_loading=2131232316;
    public static final int fotor_effect_fav_icon_default=2131232322;
    public static final int fotor_effect_fav_icon_selected=2131232323;
    /**
     * Style 5, 6 and 9 are 2131232330 to 2131232332. They are separate from the
     * fotor_goart_effects_style_ default and pressed pairs, which start at 2131232423.
     */
    public static final int fotor_effects_goart_style_5=2131232330;
    public static final int fotor_effects_goart_style_6=2131232331;
    public static final int fotor_effects_goart_style_9=2131232332;
    public static final int fotor_feature_item_hot=2131232383;
    public static final int fotor_feature_item_new=2131232384;
    /**
     * The fotor_feature_recipe_ family is eight consecutive IDs, 2131232391 to 2131232398,
     * including fotor_feature_recipe and fotor_feature_recipe_default declared higher up.
     */
    public static final int fotor_feature_recipe_adjust=2131232392;
    public static final int fotor_feature_recipe_enhance=2131232394;
    public static final int fotor_feature_recipe_filter=2131232395;
    public static final int fotor_feature_recipe_fx_effects=2131232396;
    public static final int fotor_feature_recipe_scenes=2131232397;
    public static final int fotor_feature_recipe_tony_enhance=2131232398;
    public static final int fotor_ic_close_white=2131232447;
    public static final int fotor_placeholder_icon=2131232537;
    public static final int fotor_prompt_goart_effects_style5_back=2131232543;
    public static final int fotor_prompt_goart_effects_style6_back=2131232544;
    public static final int fotor_prompt_goart_effects_style9_back=2131232545;
    public static final int fotor_prompt_goart_title_cn=2131232546;
    public static final int fotor_prompt_goart_title_en=2131232547;
    /**
     * Here the backlit, cloudy, darken and flash scenes are each one below the _default partner
     * declared earlier, for example backlit 2131232568 and backlit_default 2131232569.
     */
    public static final int fotor_scenes_backlit=2131232568;
    public static final int fotor_scenes_cloudy=2131232570;
    public static final int fotor_scenes_darken=2131232572;
    public static final int fotor_scenes_flash=2131232574;
    public static final int fotor_transparent=2131232733;
    public static final int tt_seek_thumb_press=2131236233;
    public static final int tt_shadow_btn_back=2131236234;
    public static final int tt_shadow_btn_back_withoutnight=2131236235;
    public static final int tt_shadow_fullscreen_top=2131236236;
    public static final int tt_shadow_lefterback_titlebar=2131236237;
    public static final int tt_shadow_lefterback_titlebar_press=2131236238;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight=2131236239;
    public static final int tt_shadow_lefterback_titlebar_withoutnight=2131236240;
    public static final int tt_shrink_fullscreen=2131236241;
    public static final int tt_shrink_video=2131236242;
    public static final int tt_skip_btn=2131236243;
    public static final int tt_skip_btn_wrapper=2131236244;
    /**
     * The numbers follow string order: _1 is 2131236245, _10 to _15 are 2131236246 to 2131236251,
     * and _2 to _9 are 2131236252 to 2131236259. A frame number therefore cannot be turned into an
     * ID by adding it to the ID of _1. tt_splash_slide_up_10, declared below, is a different ID,
     * 2131236269.
     */
    public static final int tt_slide_up_1=2131236245;
    public static final int tt_slide_up_10=2131236246;
    public static final int tt_slide_up_11=2131236247;
    public static final int tt_slide_up_12=2131236248;
    public static final int tt_slide_up_13=2131236249;
    public static final int tt_slide_up_14=2131236250;
    public static final int tt_slide_up_15=2131236251;
    public static final int tt_slide_up_2=2131236252;
    public static final int tt_slide_up_3=2131236253;
    public static final int tt_slide_up_4=2131236254;
    public static final int tt_slide_up_5=2131236255;
    public static final int tt_slide_up_6=2131236256;
    public static final int tt_slide_up_7=2131236257;
    public static final int tt_slide_up_8=2131236258;
    public static final int tt_slide_up_9=2131236259;
    public static final int tt_splash_brush_bg=2131236260;
    public static final int tt_splash_hand=2131236261;
    public static final int tt_splash_hand2=2131236262;
    public static final int tt_splash_hand3=2131236263;
    public static final int tt_splash_mute=2131236264;
    public static final int tt_splash_rock=2131236265;
    public static final int tt_splash_shake_hand=2131236266;
    public static final int tt_splash_slide_right_bg=2131236267;
    public static final int tt_splash_slide_right_circle=2131236268;
    public static final int tt_splash_slide_up_10=2131236269;
    public static final int tt_splash_slide_up_arrow=2131236270;
    public static final int tt_splash_slide_up_bg=2131236271;
    public static final int tt_splash_slide_up_circle=2131236272;
    public static final int tt_splash_slide_up_finger=2131236273;
    public static final int tt_splash_twist=2131236274;
    public static final int tt_splash_unlock_btn_bg=2131236275;
    public static final int tt_splash_unlock_icon_empty=2131236276;
    public static final int tt_splash_unlock_image_arrow=2131236277;
    public static final int tt_splash_unlock_image_arrow_wrapper=2131236278;
    public static final int tt_splash_unlock_image_go=2131236279;
    public static final int tt_splash_unmute=2131236280;
    public static final int tt_star=2131236281;
    public static final int tt_star_thick=2131236282;
    public static final int tt_stop_movebar_textpage=2131236283;
    public static final int tt_suggestion_logo=2131236284;
    /**
     * The seven close variants are consecutive, 2131236285 to 2131236291, in name order.
     */
    public static final int tt_titlebar_close=2131236285;
    public static final int tt_titlebar_close_drawable=2131236286;
    public static final int tt_titlebar_close_for_dark=2131236287;
    public static final int tt_titlebar_close_press=2131236288;
    public static final int tt_titlebar_close_press_for_dark=2131236289;
    public static final int tt_titlebar_close_seletor=2131236290;
    public static final int tt_titlebar_close_seletor_for_dark=2131236291;
    public static final int tt_unmute=2131236292;
    public static final int tt_unmute_wrapper=2131236293;
    public static final int tt_up_slide=2131236294;
    public static final int tt_user=2131236295;
    public static final int tt_user_info=2131236296;
    public static final int tt_video_black_desc_gradient=2131236297;
    public static final int tt_video_close=2131236298;
    public static final int tt_video_close_drawable=2131236299;
    public static final int tt_video_loading_progress_bar=2131236300;
    public static final int tt_video_progress=2131236301;
    public static final int tt_video_progress_drawable=2131236302;
    public static final int tt_white_lefterbackicon_titlebar=2131236303;
    public static final int tt_white_lefterbackicon_titlebar_press=2131236304;
    public static final int tt_white_righterbackicon_titlebar=2131236305;
    public static final int tt_white_slide_up=2131236306;
    public static final int tt_wriggle_union=2131236307;
    public static final int tt_wriggle_union_white=2131236308;
    public static final int unlock_dlg_background=2131236310;
    public static final int unlock_dlg_background_black=2131236311;
    public static final int unlock_dlg_btn_selector=2131236312;
    public static final int utils_toast_bg=2131236335;
    /**
     * Seven consecutive IDs, 2131236336 to 2131236342, for the tab indicator and its six state
     * drawables.
     */
    public static final int vpi__tab_indicator=2131236336;
    public static final int vpi__tab_selected_focused_holo=2131236337;
    public static final int vpi__tab_selected_holo=2131236338;
    public static final int vpi__tab_selected_pressed_holo=2131236339;
    public static final int vpi__tab_unselected_focused_holo=2131236340;
    public static final int vpi__tab_unselected_holo=2131236341;
    public static final int vpi__tab_unselected_pressed_holo=2131236342;
    public static final int wali=2131236343;
    public static final int wali_mosic_big=2131236344;
    public static final int wali_mosic_mid=2131236345;
    public static final int wali_mosic_small=2131236346;
    public static final int wallpaper_copy_icon=2131236347;
    public static final int wallpapger_copy_icon_pressed=2131236348;
    public static final int white_checkbox_button=2131236355;
    public static final int white_checkbox_button_light=2131236356;
    public static final int x_et_svg_ic_hide_password_24dp=2131236358;
    public static final int x_et_svg_ic_show_password_24dp=2131236359;
    public static final int x_share=2131236360;
    /**
     * The blank finals from here to the end of the declarations are assigned in the static block.
     * Java requires each to be assigned there exactly once, so adding a blank field with no
     * assignment, or assigning one twice, does not compile.
     */
    public static final int fotor_sticker_slider_value_background;
    public static final int fotor_sticker_slider_value_colors;
    public static final int fotor_sticker_text_delete_button;
    public static final int fotor_sticker_text_reset_button;
    public static final int fotor_sticker_text_zoom_button;
    public static final int fotor_text_color_add_button;
    /**
     * As with other numbered families, the values follow string order: texture1 is 2131232689,
     * texture10 to texture19 are 2131232690 to 2131232699, texture2 is 2131232700 and texture20 is
     * 2131232701, then texture3 to texture9 run to 2131232708.
     */
    public static final int fotor_text_texture1;
    public static final int fotor_text_texture10;
    public static final int fotor_text_texture11;
    public static final int fotor_text_texture12;
    public static final int fotor_text_texture13;
    public static final int fotor_text_texture14;
    public static final int fotor_text_texture15;
    public static final int fotor_text_texture16;
    public static final int fotor_text_texture17;
    public static final int fotor_text_texture18;
    public static final int fotor_text_texture19;
    public static final int fotor_text_texture2;
    public static final int fotor_text_texture20;
    public static final int fotor_text_texture3;
    public static final int fotor_text_texture4;
    public static final int fotor_text_texture5;
    public static final int fotor_text_texture6;
    public static final int fotor_text_texture7;
    public static final int fotor_text_texture8;
    public static final int fotor_text_texture9;
    /**
     * aperture_11 gets the lowest number, 2131232720, ahead of aperture_1_4 at 2131232721. Their
     * second characters are '1' (0x31) and '_' (0x5F), so "11" sorts first. The others follow up
     * to aperture_8_0 at 2131232726.
     */
    public static final int fotor_tilt_shift_prompt_icons_aperture_11;
    public static final int fotor_tilt_shift_prompt_icons_aperture_1_4;
    public static final int fotor_tilt_shift_prompt_icons_aperture_2;
    public static final int fotor_tilt_shift_prompt_icons_aperture_2_8;
    public static final int fotor_tilt_shift_prompt_icons_aperture_4_0;
    public static final int fotor_tilt_shift_prompt_icons_aperture_5_6;
    public static final int fotor_tilt_shift_prompt_icons_aperture_8_0;
    public static final int fotor_try_focus_btn_mask;
    public static final int goart_limited_share_image;
    public static final int ic_auto_remover_area_selected;
    public static final int ic_change_hair_cover_error;
    public static final int ic_changer_fail_small;
    public static final int ic_changer_object_custom;
    public static final int ic_changer_placeholder_small;
    public static final int ic_create_gallery_placeholder_small;
    public static final int ic_features_blur;
    public static final int ic_hsl_cursor;
    public static final int ic_limit_pop_plus;
    public static final int ic_limit_pop_pro;
    public static final int ic_limit_pop_share_image;
    public static final int icon_background_pack_selected;
    public static final int icon_fotor_collage_normal_footer_image_op_delete;
    public static final int icon_frams_store;
    public static final int icon_generate_credit;
    public static final int icon_goart_selected;
    public static final int icon_goart_selected_origin;
    public static final int icon_smudge_m;
    public static final int icon_store_effect;
    public static final int icons_recipe_adjust_original;
    /**
     * ratio16_9 (2131234711) to ratio9_16 (2131234719) come before ratio_1_1 (2131234720), since
     * digits sort before '_'. ratio_original closes the run at 2131234723. These are separate from
     * the fotor_collage_ratio_item_ IDs.
     */
    public static final int ratio16_9;
    public static final int ratio2_3;
    public static final int ratio3_2;
    public static final int ratio4_3;
    public static final int ratio4_5;
    public static final int ratio5_4;
    public static final int ratio5_7;
    public static final int ratio7_5;
    public static final int ratio9_16;
    public static final int ratio_1_1;
    public static final int ratio_1_2;
    public static final int ratio_2_1;
    public static final int ratio_original;
    public static final int recipe_arrow_down;
    public static final int recipe_arrow_up;
    public static final int scenes_guide_arrow;
    public static final int selector_bg_remove_color_bg;
    public static final int selector_bg_remove_photo_bg;
    public static final int selector_object_remove_blue_23dp;
    public static final int selector_overlay_tool_contour_icon;
    public static final int selector_overlay_tool_copy_icon;
    public static final int selector_overlay_tool_crop_icon;
    public static final int selector_overlay_tool_flip_icon;
    public static final int selector_overlay_tool_layer_icon;
    public static final int selector_overlay_tool_opacity_icon;
    public static final int selector_overlay_tool_remove_icon;
    public static final int selector_overlay_tool_rotation_icon;
    /**
     * 2131234949 is separate from pro_apply_icon (0x7f080f54) and its _pressed form, even though
     * the names are alike.
     */
    public static final int selector_pro_apply_btn;
    public static final int shape_ai_makeup_retry;
    public static final int shape_area_background;
    public static final int shape_area_custom_background;
    public static final int shape_eye_point;
    public static final int shape_guide_in_edit_free_buttton;
    /**
     * The three ratio shapes are consecutive, 2131235229 to 2131235231. They are separate from the
     * bg_ai_backgroynd_recommend_ pairs of the same ratios.
     */
    public static final int shape_icon_ai_bg_ratio_1_1;
    public static final int shape_icon_ai_bg_ratio_3_4;
    public static final int shape_icon_ai_bg_ratio_4_3;

    // Fields declared in the other parts of this class
    static {
        // The JVM runs this block once, when it initializes the class, which happens on the first
        // read of any blank field from another class. Threads that read during initialization wait
        // until it finishes, so outside code never sees the default 0, which Android reserves as
        // the null resource ID (Resources.ID_NULL). The assignments do not depend on each other,
        // so their order does not matter.
        fotor_scenes_fluorescent=2131232577;
        fotor_scenes_food=2131232578;
        fotor_scenes_landscape=2131232580;
        fotor_scenes_night=2131232582;
        fotor_scenes_original=2131232584;
        fotor_scenes_portrait=2131232586;
        fotor_scenes_sand_snow=2131232588;
        fotor_scenes_shade=2131232590;
        fotor_scenes_sunset=2131232592;
        fotor_scenes_theatre=2131232594;
        // 2131232617 is 0x7f080769 (entry 1897). Each decimal literal here must fit in an int; any
        // value above 2147483647 fails to compile, so a mistyped extra digit is caught at compile
        // time.
        fotor_sticker_slider_value_background=2131232617;
        fotor_sticker_slider_value_colors=2131232618;
        fotor_sticker_text_delete_button=2131232619;
        fotor_sticker_text_reset_button=2131232620;
        fotor_sticker_text_zoom_button=2131232621;
        fotor_text_color_add_button=2131232657;
        // texture1 gets the lowest of these values, 2131232689, and texture2 gets 2131232700,
        // eleven higher, because texture10 to texture19 come between them.
        fotor_text_texture1=2131232689;
        fotor_text_texture10=2131232690;
        fotor_text_texture11=2131232691;
        fotor_text_texture12=2131232692;
        fotor_text_texture13=2131232693;
        fotor_text_texture14=2131232694;
        fotor_text_texture15=2131232695;
        fotor_text_texture16=2131232696;
        fotor_text_texture17=2131232697;
        fotor_text_texture18=2131232698;
        fotor_text_texture19=2131232699;
        fotor_text_texture2=2131232700;
        fotor_text_texture20=2131232701;
        fotor_text_texture3=2131232702;
        fotor_text_texture4=2131232703;
        fotor_text_texture5=2131232704;
        fotor_text_texture6=2131232705;
        fotor_text_texture7=2131232706;
        fotor_text_texture8=2131232707;
        fotor_text_texture9=2131232708;
        // 2131232720 to 2131232726, with aperture_11 first, as its declaration notes.
        fotor_tilt_shift_prompt_icons_aperture_11=2131232720;
        fotor_tilt_shift_prompt_icons_aperture_1_4=2131232721;
        fotor_tilt_shift_prompt_icons_aperture_2=2131232722;
        fotor_tilt_shift_prompt_icons_aperture_2_8=2131232723;
        fotor_tilt_shift_prompt_icons_aperture_4_0=2131232724;
        fotor_tilt_shift_prompt_icons_aperture_5_6=2131232725;
        fotor_tilt_shift_prompt_icons_aperture_8_0=2131232726;
        fotor_try_focus_btn_mask=2131232734;
        goart_limited_share_image=2131232746;
        // 2131232990 is 0x7f0808de (entry 2270). The ic_ values rise in name order but with large
        // steps, for example 2131233071 for ic_change_hair_cover_error.
        ic_auto_remover_area_selected=2131232990;
        ic_change_hair_cover_error=2131233071;
        ic_changer_fail_small=2131233075;
        ic_changer_object_custom=2131233079;
        ic_changer_placeholder_small=2131233080;
        ic_create_gallery_placeholder_small=2131233133;
        ic_features_blur=2131233284;
        ic_hsl_cursor=2131233403;
        ic_limit_pop_plus=2131233437;
        ic_limit_pop_pro=2131233438;
        ic_limit_pop_share_image=2131233439;
        icon_background_pack_selected=2131233872;
        icon_fotor_collage_normal_footer_image_op_delete=2131233929;
        icon_frams_store=2131233948;
        icon_generate_credit=2131233956;
        icon_goart_selected=2131233959;
        icon_goart_selected_origin=2131233960;
        icon_smudge_m=2131234052;
        icon_store_effect=2131234064;
        icons_recipe_adjust_original=2131234082;
        // These four fields are declared among other groups, but this block assigns them in name
        // order among the icon and ratio values. Their hexadecimal forms, 0x7f080dbb, 0x7f080ece,
        // 0x7f080f57 and 0x7f080f64, put them among the hexadecimal fields they are declared
        // beside.
        main_recommend_checkbox_button=2131234235;
        overlay_feature_fx_effects=2131234510;
        pro_plus_subscribe_button_23dp=2131234647;
        pro_subscribe_button=2131234660;
        // Thirteen consecutive values, from ratio16_9 (2131234711) to ratio_original (2131234723).
        ratio16_9=2131234711;
        ratio2_3=2131234712;
        ratio3_2=2131234713;
        ratio4_3=2131234714;
        ratio4_5=2131234715;
        ratio5_4=2131234716;
        ratio5_7=2131234717;
        ratio7_5=2131234718;
        ratio9_16=2131234719;
        ratio_1_1=2131234720;
        ratio_1_2=2131234721;
        ratio_2_1=2131234722;
        ratio_original=2131234723;
        recipe_arrow_down=2131234744;
        recipe_arrow_up=2131234745;
        scenes_guide_arrow=2131234814;
        selector_bg_remove_color_bg=2131234867;
        selector_bg_remove_photo_bg=2131234868;
        selector_object_remove_blue_23dp=2131234912;
        // 2131234914 to 2131234928 for the selector_overlay_tool_ names, not all consecutive. The
        // copy selector, 2131234915, is a different entry from overlay_tool_copy_icon
        // (0x7f080ed2).
        selector_overlay_tool_contour_icon=2131234914;
        selector_overlay_tool_copy_icon=2131234915;
        selector_overlay_tool_crop_icon=2131234916;
        selector_overlay_tool_flip_icon=2131234919;
        selector_overlay_tool_layer_icon=2131234922;
        selector_overlay_tool_opacity_icon=2131234926;
        selector_overlay_tool_remove_icon=2131234927;
        selector_overlay_tool_rotation_icon=2131234928;
        selector_pro_apply_btn=2131234949;
        shape_ai_makeup_retry=2131235060;
        shape_area_background=2131235079;
        shape_area_custom_background=2131235080;
        shape_eye_point=2131235181;
        shape_guide_in_edit_free_buttton=2131235217;
        // 2131235229 is 0x7f08119d (entry 4509). The three shape values are consecutive and are
        // the highest assigned in this block.
        shape_icon_ai_bg_ratio_1_1=2131235229;
        shape_icon_ai_bg_ratio_3_4=2131235230;
        shape_icon_ai_bg_ratio_4_3=2131235231;
    }

}
