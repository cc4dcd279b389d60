package com.caldebex.fotorsdk.editor;

/**
 * Holds the drawable resource IDs for this package as int fields. Code passes these to the
 * resource APIs in place of file names. The values must match the resource table built with the
 * app, so a value edited by hand here points at a different drawable or at none.
 */
public final class R$drawable {
    /**
     * These fields are final and set from constant expressions, which makes them compile-time
     * constants. javac copies the value into every class that reads them. After any ID changes,
     * the callers must be recompiled or they keep the old number. As a worked number, 2131230966
     * is 0x7F0800F6 in hex.
     */
    public static final int ai_fill_input_bg=2131230966;
    public static final int app_icon=2131230983;
    public static final int art_person_icon2=2131230997;
    /**
     * The misspelled part of these names is part of the identifier. Callers and resource lookups
     * by name must use it exactly as written here.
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
    public static final int fotor_effects_goart_style_5=2131232330;
    public static final int fotor_effects_goart_style_6=2131232331;
    public static final int fotor_effects_goart_style_9=2131232332;
    public static final int fotor_feature_item_hot=2131232383;
    public static final int fotor_feature_item_new=2131232384;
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
     * Names sort as text, not by their numeric suffix. So tt_slide_up_10 through tt_slide_up_15
     * sit between tt_slide_up_1 and tt_slide_up_2 and take the IDs in between. A loop that builds
     * IDs as the first ID plus the frame number would pick the wrong frame. Index the fields by
     * name instead.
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
    /**
     * This name shares the tt_splash_slide_up_ prefix but is a separate entry with its own ID. It
     * is not part of the tt_slide_up_ sequence above.
     */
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

    // Fields declared in the other parts of this class
    static {
        // These fields are assigned here instead of at their declaration. So they are not constant
        // variables. Unlike the fields above, they cannot serve as switch case labels or
        // annotation values. They are read when this class is initialized rather than copied into
        // callers at compile time. If they are declared final, Java requires that each one be
        // assigned exactly once before the block ends. Another assignment here, or an initializer
        // on the declaration, then fails to compile.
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
        fotor_sticker_slider_value_background=2131232617;
        fotor_sticker_slider_value_colors=2131232618;
        fotor_sticker_text_delete_button=2131232619;
        fotor_sticker_text_reset_button=2131232620;
        fotor_sticker_text_zoom_button=2131232621;
        fotor_text_color_add_button=2131232657;
        // As with the slide-up frames, texture10 through texture19 come after texture1 and before
        // texture2 in text order, with texture20 after texture2. Their IDs follow that order, not
        // the number in the name.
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
        fotor_tilt_shift_prompt_icons_aperture_11=2131232720;
        // The suffix here is part of the name only. The IDs in this group follow text order, so
        // aperture_11 comes before aperture_1_4 and aperture_2.
        fotor_tilt_shift_prompt_icons_aperture_1_4=2131232721;
        fotor_tilt_shift_prompt_icons_aperture_2=2131232722;
        fotor_tilt_shift_prompt_icons_aperture_2_8=2131232723;
        fotor_tilt_shift_prompt_icons_aperture_4_0=2131232724;
        fotor_tilt_shift_prompt_icons_aperture_5_6=2131232725;
        fotor_tilt_shift_prompt_icons_aperture_8_0=2131232726;
        fotor_try_focus_btn_mask=2131232734;
        goart_limited_share_image=2131232746;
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
        main_recommend_checkbox_button=2131234235;
        overlay_feature_fx_effects=2131234510;
        pro_plus_subscribe_button_23dp=2131234647;
        pro_subscribe_button=2131234660;
        // These entries are in text order as well. ratio16_9 and the other names without an
        // underscore before the first digit come before ratio_1_1 and the other underscored names,
        // and the IDs follow that order.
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
        shape_icon_ai_bg_ratio_1_1=2131235229;
        shape_icon_ai_bg_ratio_3_4=2131235230;
        shape_icon_ai_bg_ratio_4_3=2131235231;
    }

    /**
     * This private constructor keeps the class from being instantiated. It only carries static
     * IDs, so no instance is ever needed.
     */
    private R$drawable() {
    }
}
