package com.caldebex.fotorlongpicturesplicing;

/**
 * Holds only int constants and is never instantiated. Every value here is distinct: the
 * literal-initialized fields rise strictly in declaration order, and the statically assigned ones
 * all lie below the first literal (2131953563 up to 2131956443, versus 2131956876). Keep new
 * values clear of both runs so no two names ever share a value.
 */
public final class R$string {
	/**
	 * Fields initialized with a literal are compile-time constants. Java copies their values into
	 * every class that reads them, so a changed number only reaches callers after those callers
	 * are recompiled. In exchange, these names can serve as switch case labels and in annotation
	 * arguments.
	 */
	public static final int tt_error_ad_sec_false_msg=2131956876;
	public static final int tt_error_ad_type=2131956877;
	public static final int tt_error_adtype_differ=2131956878;
	public static final int tt_error_apk_sign_check_error=2131956879;
	public static final int tt_error_bidding_type=2131956880;
	public static final int tt_error_code_adcount_error=2131956881;
	public static final int tt_error_code_click_event_error=2131956882;
	public static final int tt_error_device_ip=2131956883;
	public static final int tt_error_empty_content=2131956884;
	public static final int tt_error_image_size=2131956885;
	public static final int tt_error_interstitial_version=2131956886;
	public static final int tt_error_media_id=2131956887;
	public static final int tt_error_media_type=2131956888;
	public static final int tt_error_new_register_limit=2131956889;
	public static final int tt_error_origin_ad_error=2131956890;
	public static final int tt_error_package_name=2131956891;
	public static final int tt_error_redirect=2131956892;
	public static final int tt_error_request_invalid=2131956893;
	public static final int tt_error_slot_id_app_id_differ=2131956894;
	public static final int tt_error_splash_ad_type=2131956895;
	public static final int tt_error_union_os_error=2131956896;
	public static final int tt_error_union_sdk_too_old=2131956897;
	public static final int tt_error_unknow=2131956898;
	public static final int tt_error_update_version=2131956899;
	public static final int tt_error_verify_reward=2131956900;
	public static final int tt_feedback_experience_text=2131956901;
	public static final int tt_feedback_submit_text=2131956902;
	public static final int tt_feedback_thank_text=2131956903;
	public static final int tt_frequent_call_erroe=2131956904;
	public static final int tt_full_screen_skip_tx=2131956905;
	public static final int tt_get_reward=2131956906;
	public static final int tt_init_setting_config_not_complete=2131956907;
	public static final int tt_insert_ad_load_image_error=2131956908;
	public static final int tt_label_cancel=2131956909;
	public static final int tt_label_ok=2131956910;
	public static final int tt_lack_android_manifest_configuration=2131956911;
	public static final int tt_load_creative_icon_error=2131956912;
	public static final int tt_load_creative_icon_response_error=2131956913;
	public static final int tt_load_failed_text=2131956914;
	public static final int tt_load_success_text=2131956915;
	public static final int tt_loading_language=2131956916;
	public static final int tt_logo_cn=2131956917;
	public static final int tt_logo_en=2131956918;
	public static final int tt_msgPlayable=2131956919;
	public static final int tt_negtiveBtnBtnText=2131956920;
	public static final int tt_negtive_txt=2131956921;
	public static final int tt_net_error=2131956922;
	public static final int tt_no_ad=2131956923;
	public static final int tt_no_ad_parse=2131956924;
	public static final int tt_no_network=2131956925;
	public static final int tt_no_thank_you=2131956926;
	public static final int tt_parse_fail=2131956927;
	public static final int tt_permission_denied=2131956928;
	public static final int tt_playable_btn_play=2131956929;
	public static final int tt_postiveBtnText=2131956930;
	public static final int tt_postiveBtnTextPlayable=2131956931;
	public static final int tt_postive_txt=2131956932;
	public static final int tt_privacy_title=2131956933;
	public static final int tt_reder_ad_load_timeout=2131956934;
	public static final int tt_render_diff_template_invalid=2131956935;
	public static final int tt_render_fail_meta_invalid=2131956936;
	public static final int tt_render_fail_template_parse_error=2131956937;
	public static final int tt_render_fail_timeout=2131956938;
	public static final int tt_render_fail_unknown=2131956939;
	public static final int tt_render_main_template_invalid=2131956940;
	public static final int tt_render_render_parse_error=2131956941;
	public static final int tt_request_body_error=2131956942;
	public static final int tt_request_pb_error=2131956943;
	/**
	 * The values are ascending but not contiguous. This one jumps from 2131956943 to 2131956947,
	 * skipping three numbers. Code must not compute a neighbouring field by adding or subtracting
	 * 1.
	 */
	public static final int tt_reward_feedback=2131956947;
	public static final int tt_reward_full_skip=2131956948;
	public static final int tt_reward_msg=2131956949;
	public static final int tt_reward_screen_skip_tx=2131956950;
	public static final int tt_reward_video_show_error=2131956951;
	public static final int tt_ror_code_show_event_error=2131956952;
	public static final int tt_skip_ad_time_text=2131956953;
	public static final int tt_slide_up_3d=2131956954;
	public static final int tt_splash_ad_load_image_error=2131956955;
	public static final int tt_splash_brush_mask_hint=2131956956;
	public static final int tt_splash_brush_mask_title=2131956957;
	public static final int tt_splash_cache_expired_error=2131956958;
	public static final int tt_splash_cache_parse_error=2131956959;
	public static final int tt_splash_default_click_shake=2131956960;
	public static final int tt_splash_not_have_cache_error=2131956961;
	public static final int tt_splash_rock_text=2131956962;
	public static final int tt_splash_rock_top_text=2131956963;
	public static final int tt_splash_skip_tv=2131956964;
	public static final int tt_splash_wriggle_text=2131956965;
	public static final int tt_splash_wriggle_top_text=2131956966;
	public static final int tt_splash_wriggle_top_text_style_17=2131956967;
	public static final int tt_suggestion_commit=2131956968;
	public static final int tt_suggestion_description=2131956969;
	public static final int tt_sys_error=2131956970;
	public static final int tt_template_load_fail=2131956971;
	public static final int tt_text_privacy_app_version=2131956972;
	public static final int tt_text_privacy_development=2131956973;
	public static final int tt_tip=2131956974;
	public static final int tt_toast_ad_on_rewarded=2131956975;
	public static final int tt_toast_later_download=2131956976;
	public static final int tt_toast_no_ad=2131956977;
	public static final int tt_toast_start_loading=2131956978;
	public static final int tt_toast_tiktok_ad_failed=2131956979;
	public static final int tt_try_now=2131956980;
	public static final int tt_txt_skip=2131956981;
	public static final int tt_unlike=2131956982;
	public static final int tt_video_bytesize=2131956983;
	public static final int tt_video_bytesize_M=2131956984;
	public static final int tt_video_bytesize_MB=2131956985;
	public static final int tt_video_continue_play=2131956986;
	public static final int tt_video_dial_phone=2131956987;
	public static final int tt_video_download_apk=2131956988;
	public static final int tt_video_mobile_go_detail=2131956989;
	public static final int tt_video_retry_des=2131956990;
	public static final int tt_video_retry_des_txt=2131956991;
	public static final int tt_video_without_wifi_tips=2131956992;
	public static final int tt_wap_empty=2131956993;
	public static final int tt_web_title_default=2131956994;
	public static final int tt_will_play=2131956995;
	public static final int tt_yes_i_agree=2131956996;
	public static final int turbolink_invite_dialog_credits_content=2131956997;
	public static final int turbolink_invite_dialog_credits_content_pro=2131956998;
	public static final int turbolink_invite_dialog_credits_take=2131956999;
	public static final int turbolink_invite_dialog_credits_title=2131957000;
	public static final int turbolink_invite_dialog_credits_title_pro=2131957001;
	public static final int turbolink_invite_dialog_editor_conetnt=2131957002;
	public static final int turbolink_invite_dialog_editor_title=2131957003;
	public static final int tutorial_detail_desc_collapse=2131957004;
	public static final int tutorial_detail_desc_expand=2131957005;
	public static final int tutorial_detail_features_desc=2131957006;
	public static final int tutorial_detail_network_error_btn=2131957007;
	public static final int tutorial_detail_network_error_tip=2131957008;
	public static final int tutorial_detail_title=2131957009;
	public static final int unfavorites_success=2131957010;
	public static final int uninstall_keep_btn=2131957011;
	public static final int uninstall_menu_ad_btn=2131957012;
	public static final int uninstall_menu_ad_desc=2131957013;
	public static final int uninstall_menu_ad_title=2131957014;
	public static final int uninstall_menu_cache_btn=2131957015;
	public static final int uninstall_menu_cache_desc=2131957016;
	public static final int uninstall_menu_cache_title=2131957017;
	public static final int uninstall_menu_payment_btn=2131957018;
	public static final int uninstall_menu_payment_desc=2131957019;
	public static final int uninstall_menu_payment_title=2131957020;
	public static final int uninstall_menu_stability_btn=2131957021;
	public static final int uninstall_menu_stability_desc=2131957022;
	public static final int uninstall_menu_stability_title=2131957023;
	public static final int uninstall_menu_suggestions_desc=2131957024;
	public static final int uninstall_menu_suggestions_title=2131957025;
	public static final int uninstall_redeem_vip_btn=2131957026;
	public static final int uninstall_redeem_vip_desc=2131957027;
	public static final int uninstall_redeem_vip_failed=2131957028;
	public static final int uninstall_redeem_vip_success=2131957029;
	public static final int uninstall_redeem_vip_title=2131957030;
	public static final int uninstall_redeemed_vip_desc=2131957031;
	public static final int uninstall_redeemed_vip_title=2131957032;
	public static final int uninstall_remove_ad_btn=2131957033;
	public static final int uninstall_remove_ad_desc=2131957034;
	public static final int uninstall_removed_ad_title=2131957035;
	public static final int uninstall_retention_desc=2131957036;
	public static final int uninstall_retention_keep=2131957037;
	public static final int uninstall_retention_title=2131957038;
	public static final int uninstall_retention_uninstall=2131957039;
	public static final int uninstall_top_desc=2131957040;
	public static final int uninstall_uninstall_btn=2131957041;
	public static final int unlike_ai_toast=2131957042;
	public static final int unlock_dlg_already_purchased_fx=2131957043;
	public static final int unlock_dlg_already_purchased_watermark=2131957044;
	public static final int unlock_dlg_confirm_purchase_fx_message=2131957045;
	public static final int unlock_dlg_confirm_purchase_watermark_message=2131957046;
	public static final int unlock_dlg_fx_content=2131957047;
	public static final int unlock_dlg_hd_coins_not_enough_content=2131957048;
	public static final int unlock_dlg_hd_coins_not_enough_content_free=2131957049;
	public static final int unlock_dlg_hd_with_coins_content=2131957050;
	public static final int unlock_dlg_restore_failed=2131957051;
	public static final int unlock_dlg_restore_fx_not_purchased=2131957052;
	public static final int unlock_dlg_restore_successfully=2131957053;
	public static final int unlock_dlg_watermark_content=2131957054;
	public static final int unlock_dlg_watermark_title=2131957055;
	public static final int unlock_hd_download=2131957056;
	public static final int unlock_hd_free_trial=2131957057;
	public static final int unlock_hd_pro=2131957058;
	public static final int unlock_hd_restore=2131957059;
	public static final int unlock_hd_restore_failed=2131957060;
	public static final int unlock_hd_restore_no_pro=2131957061;
	public static final int unlock_hd_restore_succeed=2131957062;
	public static final int update_now_string=2131957067;
	/**
	 * Another gap: 2131957067 is followed by 2131957088, a jump of 21. Ordering by value is safe,
	 * but counting positions between two names is not.
	 */
	public static final int user_canceled=2131957088;
	public static final int user_canceled_comment=2131957089;
	public static final int user_canceled_home=2131957090;
	public static final int verifycode_countdown=2131957096;
	public static final int verifycode_des=2131957097;
	public static final int verifycode_done=2131957098;
	public static final int verifycode_err=2131957099;
	public static final int verifycode_resend=2131957100;
	public static final int verifycode_retry=2131957101;
	public static final int verifycode_title=2131957102;
	public static final int video_1080p=2131957103;
	public static final int video_360p=2131957104;
	public static final int video_720p=2131957105;
	public static final int video_enhance_opt_enhancer=2131957106;
	public static final int video_enhance_opt_upscaler=2131957107;
	public static final int video_enhance_preview_submit=2131957108;
	public static final int video_enhancer_enhancer_faq_tip=2131957109;
	public static final int video_enhancer_enhancer_faq_title=2131957110;
	public static final int video_enhancer_guide_tip=2131957111;
	public static final int video_enhancer_guide_title=2131957112;
	public static final int video_enhancer_share_tag=2131957113;
	public static final int video_enhancer_tip_generating=2131957114;
	public static final int video_enhancer_upscaler_faq_tip=2131957115;
	public static final int video_enhancer_upscaler_faq_title=2131957116;
	public static final int video_generator_recommend_btn=2131957117;
	public static final int video_remove_full_upload_soon=2131957118;
	public static final int video_remove_guide_tip=2131957119;
	public static final int video_remove_guide_title=2131957120;
	public static final int video_remove_preview_count_limit_no_vip=2131957121;
	public static final int video_remove_preview_count_limit_vip=2131957122;
	public static final int video_remove_preview_original=2131957123;
	public static final int video_remove_preview_save_full=2131957124;
	public static final int video_remove_preview_save_preview=2131957125;
	public static final int video_remove_preview_short=2131957126;
	public static final int video_remove_preview_title=2131957127;
	public static final int video_remove_recommend_btn=2131957128;
	public static final int video_remove_replace_video_tip=2131957129;
	public static final int video_remove_replace_video_title=2131957130;
	public static final int video_remove_result_download_tip=2131957131;
	public static final int video_remove_share_tag=2131957132;
	public static final int video_remove_tip_generating1=2131957133;
	public static final int video_remove_tip_generating2=2131957134;
	public static final int video_remove_tip_uploading=2131957135;
	public static final int video_remove_vide_error=2131957136;
	public static final int video_remove_video_invalid=2131957137;
	public static final int video_retry_str=2131957138;
	public static final int view_avatar_str=2131957139;
	public static final int view_prompts=2131957140;
	/**
	 * The value 2131957141 is skipped here (2131957140 to 2131957142), so iterating over a numeric
	 * range would hit values that no name in this class carries.
	 */
	public static final int wallpaper_download_fail_not_permission=2131957142;
	public static final int wallpaper_tool_learn_more=2131957143;
	public static final int wallpaper_tool_load_failed=2131957144;
	public static final int wallpaper_tool_share_failed=2131957145;
	public static final int wallpaper_tool_share_not_install=2131957146;
	public static final int wallpaper_tool_share_success=2131957147;
	public static final int wallpaper_tool_share_to=2131957148;
	public static final int wallpaper_tool_style1=2131957149;
	public static final int wallpaper_tool_style2=2131957150;
	public static final int wallpaper_tool_style3=2131957151;
	public static final int wallpaper_tool_style4=2131957152;
	public static final int wallpaper_tool_subtitle1=2131957153;
	public static final int wallpaper_tool_subtitle2=2131957154;
	public static final int wallpaper_tool_title=2131957155;
	public static final int warn_function_can_not_use=2131957156;
	public static final int watermark_label_prefix=2131957157;
	public static final int web_title_faq=2131957158;
	/**
	 * Three values are skipped before this field (2131957158 to 2131957161). Inserting a name into
	 * a gap must keep the strict ascending order of this run.
	 */
	public static final int what_new_content1=2131957161;
	public static final int what_new_content2=2131957162;
	public static final int what_new_content3=2131957163;
	public static final int what_new_dialog_title=2131957164;
	public static final int what_new_feature_desc=2131957165;
	public static final int what_new_feature_title=2131957166;
	public static final int what_new_got_it=2131957167;
	public static final int what_new_msg_1=2131957168;
	public static final int what_new_msg_2=2131957169;
	public static final int what_new_msg_3=2131957170;
	public static final int what_new_splicing_lines_title_1=2131957171;
	public static final int what_new_splicing_lines_title_2=2131957172;
	public static final int what_new_splicing_lines_title_3=2131957173;
	public static final int what_new_title_1=2131957174;
	public static final int what_new_title_2=2131957175;
	public static final int what_new_title_3=2131957176;
	public static final int with_draw_account=2131957177;
	public static final int with_draw_create_time=2131957178;
	public static final int with_draw_detail=2131957179;
	public static final int with_draw_estimated=2131957180;
	public static final int with_draw_failed_tips=2131957181;
	public static final int with_draw_failed_type_account=2131957182;
	public static final int with_draw_failed_type_community=2131957183;
	public static final int with_draw_fc=2131957184;
	public static final int with_draw_fee=2131957185;
	public static final int with_draw_link=2131957186;
	public static final int with_draw_order_id=2131957187;
	public static final int with_draw_update_time=2131957188;
	public static final int withdraw_empty=2131957189;
	public static final int withdraw_empty_tips2=2131957190;
	public static final int withdraw_history=2131957191;
	public static final int withdraw_settled=2131957192;
	public static final int withdraw_status_complete=2131957193;
	public static final int withdraw_status_failed=2131957194;
	public static final int withdraw_status_process=2131957195;
	public static final int withdraw_unsettled=2131957196;
	public static final int work_challenge_from=2131957197;
	public static final int work_copy=2131957198;
	public static final int work_copy_failed=2131957199;
	public static final int work_decode_failed=2131957200;
	public static final int work_decode_failed_delet_content=2131957201;
	public static final int work_decoding=2131957202;
	public static final int work_decoding_later=2131957203;
	public static final int work_delete_cancel=2131957204;
	public static final int work_delete_confirm=2131957205;
	public static final int work_delete_content=2131957206;
	public static final int work_delete_des=2131957207;
	public static final int work_delete_fail_deleted=2131957208;
	public static final int work_delete_fail_progress=2131957209;
	public static final int work_delete_fail_reward=2131957210;
	public static final int work_delete_failed=2131957211;
	public static final int work_delete_reward=2131957212;
	public static final int work_delete_success=2131957213;
	public static final int work_deleted_detail=2131957214;
	public static final int work_detail_aitool=2131957215;
	public static final int work_detail_deleted=2131957216;
	public static final int work_detail_lock_desc=2131957217;
	public static final int work_detail_lock_detail=2131957218;
	public static final int work_detail_lock_hide_comment=2131957219;
	public static final int work_detail_lock_hide_comment_init_text=2131957220;
	public static final int work_detail_lock_hide_desc=2131957221;
	public static final int work_detail_lock_like=2131957222;
	public static final int work_detail_lock_like_unlock_success=2131957223;
	public static final int work_detail_model=2131957224;
	public static final int work_detail_owner_tips=2131957225;
	public static final int work_detail_owner_tips_unlocked=2131957226;
	public static final int work_detail_prompt=2131957227;
	public static final int work_detail_ratio=2131957228;
	public static final int work_detail_similarity=2131957229;
	public static final int work_detail_style=2131957230;
	public static final int work_detail_time=2131957231;
	public static final int work_detete_in_challenge=2131957232;
	public static final int work_evolve=2131957233;
	public static final int work_evolve_count_str=2131957234;
	public static final int work_evolve_toast=2131957235;
	public static final int work_fav_failed=2131957236;
	public static final int work_lock_cant_remix=2131957237;
	public static final int work_modify_info=2131957238;
	public static final int work_modify_success=2131957239;
	public static final int work_more_delete=2131957240;
	public static final int work_more_done=2131957241;
	public static final int work_more_report=2131957242;
	public static final int work_remix_unlock_tips=2131957243;
	public static final int work_report_failed=2131957244;
	public static final int work_report_none=2131957245;
	public static final int work_report_other=2131957246;
	public static final int work_report_pornography=2131957247;
	public static final int work_report_success=2131957248;
	public static final int work_report_violence=2131957249;
	public static final int work_share=2131957250;
	public static final int work_share_daily_reward_tip=2131957251;
	public static final int work_share_success=2131957252;
	public static final int work_unfav_failed=2131957253;
	public static final int works_like_count=2131957254;
	public static final int works_like_failed=2131957255;
	public static final int works_like_title=2131957256;
	public static final int works_likes_count=2131957257;
	public static final int works_likes_title=2131957258;
	public static final int works_unlike_title=2131957259;
	public static final int year_book_style=2131957260;
	// Assigned in the static initializer below
	public static final int splicing_max_tips;
	/**
	 * These blank finals get their values in the static block, so they are not constant variables.
	 * They cannot be switch case labels, and readers load them at run time rather than having them
	 * inlined. Their declaration order differs from the alphabetical order of the assignments
	 * below; only the assignments decide each value.
	 */
	public static final int splicing_min_tips;
	public static final int splicing_exit_dialog_title;
	public static final int splicing_exit_dialog_message;
	public static final int fotor_dialog_alert_title_save;
	public static final int fotor_discard;
	public static final int long_pic_splicing_lines_height;
	public static final int fotor_reselect;
	public static final int fotor_action_reselect_dialog_title;
	public static final int fotor_image_picker_breaking_file;
	public static final int new_splicing_pro_free_guide_title;
	public static final int new_splicing_album_pro_free_guide_title;
	public static final int new_splicing_pro_guide_title;
	public static final int long_pic_image_pick_count_tips;
	public static final int long_pic_ratio_not_support;
	public static final int long_pic_save_failed;
	public static final int stringCancel;

	static {
		// Each blank final declared above must be assigned exactly once in this block. Dropping an
		// assignment, or assigning one twice, is a compile error. The assignments are sorted by
		// name and their values rise strictly from 2131953563 to 2131956443, which keeps them
		// unique among themselves and below every literal field. Any field read here must already
		// have been assigned, because class initialization runs the static block in source order
		// after the literal constants.
		fotor_action_reselect_dialog_title=2131953563;
		fotor_dialog_alert_title_save=2131953690;
		fotor_discard=2131953691;
		fotor_image_picker_breaking_file=2131953925;
		fotor_reselect=2131953990;
		image_access_failed_tips_android_14=2131954445;
		long_pic_image_pick_count_tips=2131954584;
		long_pic_ratio_not_support=2131954585;
		long_pic_save_failed=2131954586;
		long_pic_splicing_lines_height=2131954589;
		new_splicing_album_pro_free_guide_title=2131954991;
		new_splicing_pro_free_guide_title=2131954992;
		new_splicing_pro_guide_title=2131954993;
		splicing_exit_dialog_message=2131956371;
		splicing_exit_dialog_title=2131956372;
		// The only pair in this block whose values differ by 1: splicing_max_tips is 2131956377
		// and splicing_min_tips is 2131956378. The adjacency is not a relationship code should
		// rely on.
		splicing_max_tips=2131956377;
		splicing_min_tips=2131956378;
		// The last assignment and the highest value in this block (2131956443). It still sits
		// below tt_error_ad_sec_false_msg (2131956876), so moving a name between this block and a
		// literal initializer keeps all values distinct only if the number itself is kept.
		stringCancel=2131956443;
	}

	/**
	 * The private constructor, together with the final class modifier, means no instance or
	 * subclass can exist. Everything is reached through the static fields.
	 */
	private R$string() {}
}
