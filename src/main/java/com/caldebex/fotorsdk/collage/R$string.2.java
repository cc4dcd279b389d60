package com.caldebex.fotorsdk.collage;

// This section holds the string resource ID constants from the subscribe_* entries
// through the tt_postiveBtnText entry.
public final class R$string {
	/**
	 * Each value is an Android resource ID in the form 0xPPTTEEEE. PP is the package byte, 0x7f
	 * for the app's own resources. TT is the type byte, 0x13 for every string in this class. EEEE
	 * is a 16-bit entry index. Here the entry index is 0x132f, which is 4911. Because the package
	 * byte is below 0x80, every value stays positive as a Java int. A value must match the
	 * compiled resource table; a hand-edited number resolves to another string or to none, and
	 * then Resources throws Resources.NotFoundException. These are static final int constants, so
	 * javac copies the numbers into every class that uses them. Changing one here without
	 * rebuilding those classes leaves them with the old ID.
	 */
	public static final int subscribe_c_restore=	 0x7f13132f;
	public static final int subscribe_c_restore_new= 0x7f131330;
	public static final int subscribe_c_restoredes= 0x7f131331;
	public static final int subscribe_c_subscribedesc_trial= 0x7f131332;
	public static final int subscribe_c_title= 0x7f131333;
	public static final int subscribe_c_trial_title= 0x7f131334;
	public static final int subscribe_cancel_plus_des1= 0x7f131335;
	public static final int subscribe_cancel_plus_des2= 0x7f131336;
	public static final int subscribe_cancel_plus_des3= 0x7f131337;
	public static final int subscribe_desc_devices= 0x7f131338;

	public static final int subscribe_discount_countdown_tip= 0x7f131339;
	public static final int subscribe_done_des= 0x7f13133a;
	public static final int subscribe_done_pro_plus_title= 0x7f13133b;
	public static final int subscribe_done_start= 0x7f13133c;
	public static final int subscribe_done_title= 0x7f13133d;
	public static final int subscribe_fotor_pro= 0x7f13133e;
	public static final int subscribe_general_A_privilege1= 0x7f13133f;
	public static final int subscribe_general_A_privilege2= 0x7f131340;

	public static final int subscribe_general_A_privilege3= 0x7f131341;
	public static final int subscribe_general_A_privilege4= 0x7f131342;
	public static final int subscribe_general_A_privilege5= 0x7f131343;
	public static final int subscribe_general_B_privilege1= 0x7f131344;
	public static final int subscribe_general_B_privilege2= 0x7f131345;

	public static final int subscribe_general_B_privilege3= 0x7f131346;
	public static final int subscribe_general_B_privilege4= 0x7f131347;
	public static final int subscribe_general_B_privilege5= 0x7f131348;
	public static final int subscribe_general_trial_button_text= 0x7f131349;

	public static final int subscribe_general_trial_price_text= 0x7f13134a;
	public static final int subscribe_guide_c_des_1= 0x7f13134b;
	public static final int subscribe_guide_c_des_2= 0x7f13134c;
	public static final int subscribe_guide_c_des_3= 0x7f13134d;
	public static final int subscribe_guide_c_des_4= 0x7f13134e;
	public static final int subscribe_guide_c_des_5= 0x7f13134f;

	public static final int subscribe_guide_c_subscribe= 0x7f131350;
	public static final int subscribe_guide_edit_button= 0x7f131351;
	public static final int subscribe_guide_edit_title1= 0x7f131352;
	public static final int subscribe_guide_edit_title2= 0x7f131353;
	public static final int subscribe_guide_edit_why_locked= 0x7f131354;
	public static final int subscribe_guide_feed_ad_btn_start= 0x7f131355;
	public static final int subscribe_guide_feed_ad_btn_subs= 0x7f131356;
	public static final int subscribe_guide_feed_ad_content= 0x7f131357;
	public static final int subscribe_guide_feed_collages= 0x7f131358;
	public static final int subscribe_guide_feed_collages_desc= 0x7f131359;
	public static final int subscribe_guide_feed_effects= 0x7f13135a;
	public static final int subscribe_guide_feed_effects_desc= 0x7f13135b;
	public static final int subscribe_guide_feed_enhance= 0x7f13135c;
	/**
	 * This entry breaks both the alphabetical and the numeric run of the subscribe_ block. Its
	 * entry index 0x13b5 lies between subscribes_can_trial_desc (0x13b2) and
	 * super_enhancer_new_tips (0x13b6). Lookups go by the integer, not by where the field is
	 * declared. Moving this line changes nothing, but changing its value points the name at a
	 * different string.
	 */
	public static final int super_enhancer_enhancer_name= 0x7f1313b5;

	public static final int subscribe_guide_feed_enhance_desc= 0x7f13135d;

	/**
	 * Entry indices 0x135e to 0x1362 have no constant in this class, so the run jumps by six here.
	 * Nothing that walks or counts these IDs may assume they are contiguous.
	 */
	public static final int subscribe_guide_item_privilege1= 0x7f131363;
	public static final int subscribe_guide_item_privilege2= 0x7f131364;
	public static final int subscribe_guide_item_privilege3= 0x7f131365;
	public static final int subscribe_guide_item_privilege4= 0x7f131366;
	public static final int subscribe_guide_item_privilege5= 0x7f131367;
	public static final int subscribe_guide_item_privilege6= 0x7f131368;
	public static final int subscribe_guide_item_privilege7= 0x7f131369;
	public static final int subscribe_guide_item_privilege8= 0x7f13136a;
	public static final int subscribe_guide_restore_1= 0x7f13136b;
	public static final int subscribe_guide_restore_2= 0x7f13136c;
	public static final int subscribe_key_1= 0x7f13136d;

	/**
	 * IDs follow the names sorted as strings, so subscribe_key_10 through _19 come straight after
	 * subscribe_key_1. subscribe_key_1 is entry 0x136d and subscribe_key_10 is 0x136e, while
	 * subscribe_key_2 only comes at 0x1378, eleven entries later. Never compute one of these IDs
	 * from another by adding the number in its name.
	 */
	public static final int subscribe_key_10= 0x7f13136e;
	public static final int subscribe_key_11= 0x7f13136f;
	public static final int subscribe_key_12= 0x7f131370;
	public static final int subscribe_key_13= 0x7f131371;
	public static final int subscribe_key_14= 0x7f131372;
	public static final int subscribe_key_15= 0x7f131373;
	public static final int subscribe_key_16= 0x7f131374;
	public static final int subscribe_key_17= 0x7f131375;
	public static final int subscribe_key_18= 0x7f131376;
	public static final int subscribe_key_19= 0x7f131377;
	/**
	 * subscribe_key_2 through _9 (0x1378 to 0x1384) come after subscribe_key_24, so the suffix
	 * number and the entry index do not rise together.
	 */
	public static final int subscribe_key_2= 0x7f131378;
	public static final int subscribe_key_20= 0x7f131379;
	public static final int subscribe_key_21= 0x7f13137a;
	public static final int subscribe_key_22= 0x7f13137b;
	public static final int subscribe_key_23= 0x7f13137c;
	public static final int subscribe_key_24= 0x7f13137d;
	public static final int subscribe_key_3= 0x7f13137e;
	public static final int subscribe_key_4= 0x7f13137f;
	public static final int subscribe_key_5= 0x7f131380;
	public static final int subscribe_key_6= 0x7f131381;
	public static final int subscribe_key_7= 0x7f131382;
	public static final int subscribe_key_8= 0x7f131383;
	public static final int subscribe_key_9= 0x7f131384;
	public static final int subscribe_key_week_price= 0x7f131385;
	public static final int subscribe_key_week_price_free= 0x7f131386;
	public static final int subscribe_key_week_subscribe_year_pro_save= 0x7f131387;
	public static final int subscribe_key_year_price_format_week= 0x7f131388;
	public static final int subscribe_loadingb_connect_str= 0x7f131389;
	public static final int subscribe_loadingb_result_str= 0x7f13138a;
	public static final int subscribe_loadingc_commodity_free= 0x7f13138b;
	public static final int subscribe_loadingc_commodity_str= 0x7f13138c;
	public static final int subscribe_loadingc_price_free= 0x7f13138d;
	public static final int subscribe_loadingc_price_str= 0x7f13138e;
	public static final int subscribe_login_str= 0x7f13138f;
	public static final int subscribe_login_success= 0x7f131390;
	public static final int subscribe_original_discount_original= 0x7f131391;
	public static final int subscribe_original_discount_tag= 0x7f131392;
	public static final int subscribe_original_discount_tip= 0x7f131393;
	public static final int subscribe_price_month= 0x7f131394;
	public static final int subscribe_pro_A_privilege1= 0x7f131395;
	public static final int subscribe_pro_A_privilege2= 0x7f131396;
	public static final int subscribe_pro_A_privilege3= 0x7f131397;
	public static final int subscribe_pro_A_privilege4= 0x7f131398;
	public static final int subscribe_pro_A_privilege5= 0x7f131399;
	public static final int subscribe_pro_A_privilege6= 0x7f13139a;
	public static final int subscribe_pro_A_privilege7= 0x7f13139b;
	public static final int subscribe_pro_B_privilege1= 0x7f13139c;
	public static final int subscribe_pro_B_privilege2= 0x7f13139d;
	public static final int subscribe_pro_B_privilege3= 0x7f13139e;
	public static final int subscribe_pro_B_privilege4= 0x7f13139f;
	public static final int subscribe_pro_B_privilege5= 0x7f1313a0;
	public static final int subscribe_pro_B_privilege6= 0x7f1313a1;
	public static final int subscribe_pro_B_privilege7= 0x7f1313a2;
	public static final int subscribe_success_dialog_later_text= 0x7f1313a3;
	public static final int subscribe_success_in_trial_tips= 0x7f1313a4;
	public static final int subscribe_testb_button_desc= 0x7f1313a5;
	public static final int subscribe_testb_desc= 0x7f1313a6;
	public static final int subscribe_testb_price= 0x7f1313a7;
	public static final int subscribe_testb_title= 0x7f1313a8;
	public static final int subscribe_time= 0x7f1313a9;
	public static final int subscribe_time_end= 0x7f1313aa;
	public static final int subscribe_trial_after_tip= 0x7f1313ab;
	public static final int subscribe_trial_countdown_tip= 0x7f1313ac;
	public static final int subscribe_trial_days_7= 0x7f1313ad;
	public static final int subscribe_trial_push_title= 0x7f1313ae;
	public static final int subscribe_trial_start_days_3= 0x7f1313af;
	public static final int subscribe_trial_start_days_7= 0x7f1313b0;
	public static final int subscribe_trial_used_tip= 0x7f1313b1;
	public static final int subscribes_can_trial_desc= 0x7f1313b2;
	/**
	 * Entries 0x13b3 and 0x13b4 have no constant here, and 0x13b5 is declared further up as
	 * super_enhancer_enhancer_name.
	 */
	public static final int super_enhancer_new_tips= 0x7f1313b6;
	public static final int super_enhancer_recipe_adjust_disable_tips= 0x7f1313b7;
	public static final int super_resolution_desc= 0x7f1313b8;
	public static final int super_resolution_multi_tips= 0x7f1313b9;
	/**
	 * The entry index jumps from 0x13b9 to 0x13bd.
	 */
	public static final int tab_changllage= 0x7f1313bd;
	public static final int tab_home= 0x7f1313be;
	public static final int tab_profile= 0x7f1313bf;
	/**
	 * The entry index jumps from 0x13bf to 0x13c8; nine indices between the tab_ and tag_page_
	 * groups have no constant in this class.
	 */
	public static final int tag_page_work_count_1= 0x7f1313c8;
	public static final int tag_page_work_counts= 0x7f1313c9;
	public static final int tag_page_work_sort_by= 0x7f1313ca;
	/**
	 * Entry 0x13cb is skipped here.
	 */
	public static final int task_center_experience_fun_prefix= 0x7f1313cc;
	public static final int task_center_no_signed_desc= 0x7f1313cd;
	public static final int task_center_sign_btn= 0x7f1313ce;
	public static final int task_center_sign_title= 0x7f1313cf;
	public static final int task_center_signed_7_days_desc= 0x7f1313d0;
	public static final int task_center_signed_btn= 0x7f1313d1;
	public static final int task_center_signed_desc= 0x7f1313d2;
	/**
	 * Entry 0x13d3 is skipped between task_center_signed_desc and templates_str.
	 */
	public static final int templates_str= 0x7f1313d4;
	public static final int templates_user= 0x7f1313d5;
	/**
	 * Entry 0x13d6 is skipped between templates_user and this entry.
	 */
	public static final int test_custom_style_exit_des= 0x7f1313d7;
	public static final int test_custom_style_exit_yes= 0x7f1313d8;
	public static final int text2video_share_tag= 0x7f1313d9;
	public static final int text_gather_b_sub_login_btn_gather_b= 0x7f1313da;
	public static final int text_gather_b_title_gather_b= 0x7f1313db;

	public static final int text_gather_b_title_sub_gather_b= 0x7f1313dc;

	public static final int text_gather_c_title= 0x7f1313dd;
	public static final int text_gather_c_title_sub= 0x7f1313de;
	public static final int text_gather_d_sub_btn_1= 0x7f1313df;
	public static final int text_gather_d_sub_btn_2= 0x7f1313e0;
	public static final int text_gather_d_title= 0x7f1313e1;
	public static final int text_gather_d_title_sub= 0x7f1313e2;
	public static final int text_gather_email_content_1= 0x7f1313e3;
	public static final int text_gather_email_contentl_2= 0x7f1313e4;
	public static final int text_gather_email_contentl_3= 0x7f1313e5;
	public static final int text_gather_email_contentl_4= 0x7f1313e6;
	public static final int text_gather_email_login_by_google= 0x7f1313e7;
	public static final int the_sytle_unsport_strength= 0x7f1313e8;
	public static final int thrid_login_title= 0x7f1313e9;
	public static final int time_2_days= 0x7f1313ea;
	public static final int time_day= 0x7f1313eb;
	public static final int time_hours= 0x7f1313ec;
	public static final int time_mins= 0x7f1313ed;
	/**
	 * Entry 0x13ee is skipped, so time_mins and time_yyyy are not adjacent IDs.
	 */
	public static final int time_yyyy= 0x7f1313ef;
	public static final int tip_guide_collage_ratio= 0x7f1313f1;
	public static final int tips_add_space= 0x7f1313f2;
	public static final int tips_guide_background_ratio= 0x7f1313f3;
	public static final int tips_guide_effect_fav= 0x7f1313f4;
	public static final int tips_guide_effect_seekbar= 0x7f1313f5;
	public static final int tips_guide_help= 0x7f1313f6;
	public static final int tips_guide_longpress= 0x7f1313f7;
	public static final int tips_guide_sticker= 0x7f1313f8;
	public static final int tips_guide_text_add= 0x7f1313f9;
	public static final int tips_guide_text_edit= 0x7f1313fa;
	/**
	 * Entry 0x13fb is skipped here, and 0x13fd is skipped just below.
	 */
	public static final int title_activity_inner_web_view= 0x7f1313fc;
	public static final int title_color_splash= 0x7f1313fe;
	public static final int title_double_exposure= 0x7f1313ff;
	public static final int title_duotone= 0x7f131400;
	public static final int title_hdr_album= 0x7f131401;
	public static final int toast_guide_restore= 0x7f131402;
	/**
	 * Entry 0x1403 has no constant here.
	 */
	public static final int toast_remix_hide= 0x7f131404;
	public static final int toast_remix_in_progress= 0x7f131405;
	public static final int toast_restore_no_history= 0x7f131406;
	public static final int toast_restore_no_success= 0x7f131407;
	public static final int toast_restore_pro_end= 0x7f131408;
	public static final int toast_subscribe_buy_fail= 0x7f131409;
	public static final int toast_unlock_failed= 0x7f13140a;
	/**
	 * Entry 0x140b has no constant here.
	 */
	public static final int tools_all_title= 0x7f13140c;
	public static final int tools_edit_empty_des= 0x7f13140d;
	public static final int tools_edit_title= 0x7f13140e;
	public static final int tools_header_title_edit= 0x7f13140f;
	public static final int tools_manage= 0x7f131410;
	public static final int tools_manage_guide_tips= 0x7f131411;
	public static final int tools_max_toast= 0x7f131412;
	public static final int tools_more_title= 0x7f131413;
	public static final int tools_recent= 0x7f131414;
	public static final int tools_same_toast= 0x7f131415;
	/**
	 * Entry 0x1416 has no constant here.
	 */
	public static final int total_reward= 0x7f131417;
	public static final int total_reward_tips= 0x7f131418;
	public static final int tp_ad= 0x7f131419;
	public static final int tp_close_video= 0x7f13141a;
	public static final int tp_close_video1= 0x7f13141b;
	public static final int tp_keep_play= 0x7f13141c;
	public static final int tp_lost_reward= 0x7f13141d;
	public static final int tp_skip= 0x7f13141e;
	public static final int trail_get_start= 0x7f13141f;
	public static final int trail_got_it= 0x7f131420;
	public static final int trail_guide_background_des= 0x7f131421;
	public static final int trail_guide_background_title= 0x7f131422;
	public static final int trail_guide_bottom_des= 0x7f131423;
	public static final int trail_guide_des= 0x7f131424;
	public static final int trail_guide_des_background_des= 0x7f131425;
	public static final int trail_guide_des_background_des1= 0x7f131426;
	public static final int trail_guide_des_background_title= 0x7f131427;
	public static final int trail_guide_des_effect_des= 0x7f131428;
	public static final int trail_guide_des_effect_des1= 0x7f131429;
	public static final int trail_guide_des_effect_title= 0x7f13142a;
	public static final int trail_guide_des_film_des= 0x7f13142b;
	public static final int trail_guide_des_film_des1= 0x7f13142c;
	public static final int trail_guide_des_film_title= 0x7f13142d;
	public static final int trail_guide_des_hsl_des= 0x7f13142e;
	public static final int trail_guide_des_hsl_des1= 0x7f13142f;
	public static final int trail_guide_des_hsl_title= 0x7f131430;
	public static final int trail_guide_des_start= 0x7f131431;
	public static final int trail_guide_des_tonyenhance_des= 0x7f131432;
	public static final int trail_guide_des_tonyenhance_des1= 0x7f131433;
	public static final int trail_guide_des_tonyenhance_title= 0x7f131434;
	public static final int trail_guide_effect_des= 0x7f131435;
	public static final int trail_guide_effect_title= 0x7f131436;
	public static final int trail_guide_film_des= 0x7f131437;
	public static final int trail_guide_film_title= 0x7f131438;
	public static final int trail_guide_hsl_des= 0x7f131439;
	public static final int trail_guide_hsl_title= 0x7f13143a;
	public static final int trail_guide_title= 0x7f13143b;
	public static final int trail_guide_tonyenhance_des= 0x7f13143c;
	public static final int trail_guide_tonyenhance_title= 0x7f13143d;
	public static final int trail_main_guide_background= 0x7f13143e;
	public static final int trail_main_guide_effect= 0x7f13143f;
	public static final int trail_main_guide_film= 0x7f131440;
	public static final int trail_main_guide_hsl= 0x7f131441;
	public static final int trail_main_guide_title= 0x7f131442;
	public static final int trail_main_guide_tonyenhance= 0x7f131443;
	public static final int trail_push_background= 0x7f131444;
	public static final int trail_push_effect= 0x7f131445;
	public static final int trail_push_film= 0x7f131446;
	public static final int trail_push_hsl= 0x7f131447;
	public static final int trail_push_title= 0x7f131448;
	public static final int trail_push_tonyenhance= 0x7f131449;
	/**
	 * Each field name is the resource's name exactly as written, spelling included. Renaming a
	 * field without renaming its resource breaks the link between them, so names such as
	 * transcation_, trail_ and negtive stay as they are.
	 */
	public static final int transcation_buyer= 0x7f13144a;
	public static final int transcation_date= 0x7f13144b;
	public static final int transcation_num= 0x7f13144c;
	public static final int transcation_record= 0x7f13144d;
	public static final int transcation_record_empty= 0x7f13144e;
	public static final int transcation_seller= 0x7f13144f;
	public static final int transcation_title_download= 0x7f131450;
	public static final int transcation_title_downloaded= 0x7f131451;
	public static final int transcation_title_prompts= 0x7f131452;
	public static final int transcation_title_prompts_viewed= 0x7f131453;
	public static final int transcation_type_entry= 0x7f131454;
	public static final int try_features_beauty_eyes_ai= 0x7f131455;
	public static final int try_features_beauty_hair_ai= 0x7f131456;
	public static final int try_features_beauty_mouth_ai= 0x7f131457;
	public static final int try_features_beauty_skin= 0x7f131458;
	public static final int try_features_outline_des= 0x7f131459;
	public static final int try_pro_feature_aichanger_des= 0x7f13145a;
	public static final int try_pro_feature_title= 0x7f13145b;
	public static final int try_pro_features_ai_extender_step1= 0x7f13145c;
	public static final int try_pro_features_ai_extender_sub_title= 0x7f13145d;
	public static final int try_pro_features_ai_replace_step2= 0x7f13145e;
	public static final int try_pro_features_ai_replace_step3_desc= 0x7f13145f;
	public static final int try_pro_features_ai_replace_step4= 0x7f131460;
	public static final int try_pro_features_ai_replace_sub_title= 0x7f131461;

	public static final int try_pro_features_art_effects_sub_title= 0x7f131462;

	public static final int try_pro_features_bgremove_ratio= 0x7f131463;
	public static final int try_pro_features_bgremove_resource= 0x7f131464;
	public static final int try_pro_features_bgremove_sub_title= 0x7f131465;
	public static final int try_pro_features_magic_remove_step1= 0x7f131466;
	public static final int try_pro_features_magic_remove_step2= 0x7f131467;
	public static final int try_pro_features_magic_remove_sub_title= 0x7f131468;
	public static final int try_pro_features_retouch_sub_title= 0x7f131469;
	public static final int try_pro_features_retouch_title= 0x7f13146a;
	public static final int try_pro_features_shape_sub_title= 0x7f13146b;
	public static final int try_pro_features_super_resolution_sub_title= 0x7f13146c;
	public static final int tt_00_00= 0x7f13146d;
	public static final int tt_ad= 0x7f13146e;
	public static final int tt_ad_clicked_text= 0x7f13146f;
	public static final int tt_ad_close_text= 0x7f131470;
	public static final int tt_ad_data_error= 0x7f131471;
	public static final int tt_ad_is_closed= 0x7f131472;
	public static final int tt_ad_logo_txt= 0x7f131473;
	public static final int tt_ad_showed_text= 0x7f131474;
	public static final int tt_adslot_empty= 0x7f131475;
	public static final int tt_adslot_id_error= 0x7f131476;
	public static final int tt_adslot_size_empty= 0x7f131477;
	public static final int tt_adtype_not_match_rit= 0x7f131478;
	public static final int tt_app_empty= 0x7f131479;
	public static final int tt_app_name= 0x7f13147a;
	public static final int tt_auto_play_cancel_text= 0x7f13147b;
	public static final int tt_banner_ad_load_image_error= 0x7f13147c;
	public static final int tt_cancel= 0x7f13147d;
	public static final int tt_choose_language= 0x7f13147e;
	public static final int tt_click_to_replay= 0x7f13147f;
	public static final int tt_comment_num= 0x7f131480;
	public static final int tt_comment_num_backup= 0x7f131481;
	public static final int tt_comment_score= 0x7f131482;
	public static final int tt_confirm_download= 0x7f131483;
	public static final int tt_confirm_download_have_app_name= 0x7f131484;
	public static final int tt_content_type= 0x7f131485;
	public static final int tt_count_down_view= 0x7f131486;
	public static final int tt_dislike_header_tv_back= 0x7f131487;
	public static final int tt_dislike_header_tv_title= 0x7f131488;
	public static final int tt_display_error= 0x7f131489;
	public static final int tt_error_access_method_pass= 0x7f13148a;
	public static final int tt_error_ad_able_false_msg= 0x7f13148b;
	public static final int tt_error_ad_sec_false_msg= 0x7f13148c;
	public static final int tt_error_ad_type= 0x7f13148d;
	public static final int tt_error_adtype_differ= 0x7f13148e;
	public static final int tt_error_apk_sign_check_error= 0x7f13148f;
	public static final int tt_error_bidding_type= 0x7f131490;
	public static final int tt_error_code_adcount_error= 0x7f131491;
	public static final int tt_error_code_click_event_error= 0x7f131492;
	public static final int tt_error_device_ip= 0x7f131493;
	public static final int tt_error_empty_content= 0x7f131494;
	public static final int tt_error_image_size= 0x7f131495;
	public static final int tt_error_interstitial_version= 0x7f131496;
	public static final int tt_error_media_id= 0x7f131497;
	public static final int tt_error_media_type= 0x7f131498;
	public static final int tt_error_new_register_limit= 0x7f131499;
	public static final int tt_error_origin_ad_error= 0x7f13149a;
	public static final int tt_error_package_name= 0x7f13149b;
	public static final int tt_error_redirect= 0x7f13149c;
	public static final int tt_error_request_invalid= 0x7f13149d;
	public static final int tt_error_slot_id_app_id_differ= 0x7f13149e;
	public static final int tt_error_splash_ad_type= 0x7f13149f;
	public static final int tt_error_union_os_error= 0x7f1314a0;
	public static final int tt_error_union_sdk_too_old= 0x7f1314a1;
	public static final int tt_error_unknow= 0x7f1314a2;
	public static final int tt_error_update_version= 0x7f1314a3;
	public static final int tt_error_verify_reward= 0x7f1314a4;
	public static final int tt_feedback_experience_text= 0x7f1314a5;
	public static final int tt_feedback_submit_text= 0x7f1314a6;
	public static final int tt_feedback_thank_text= 0x7f1314a7;
	public static final int tt_frequent_call_erroe= 0x7f1314a8;
	public static final int tt_full_screen_skip_tx= 0x7f1314a9;
	public static final int tt_get_reward= 0x7f1314aa;
	public static final int tt_init_setting_config_not_complete= 0x7f1314ab;
	public static final int tt_insert_ad_load_image_error= 0x7f1314ac;
	public static final int tt_label_cancel= 0x7f1314ad;
	public static final int tt_label_ok= 0x7f1314ae;
	public static final int tt_lack_android_manifest_configuration= 0x7f1314af;
	public static final int tt_load_creative_icon_error= 0x7f1314b0;
	public static final int tt_load_creative_icon_response_error= 0x7f1314b1;
	public static final int tt_load_failed_text= 0x7f1314b2;
	public static final int tt_load_success_text= 0x7f1314b3;
	public static final int tt_loading_language= 0x7f1314b4;
	public static final int tt_logo_cn= 0x7f1314b5;
	public static final int tt_logo_en= 0x7f1314b6;
	public static final int tt_msgPlayable= 0x7f1314b7;
	public static final int tt_negtiveBtnBtnText= 0x7f1314b8;
	public static final int tt_negtive_txt= 0x7f1314b9;
	public static final int tt_net_error= 0x7f1314ba;
	public static final int tt_no_ad= 0x7f1314bb;
	public static final int tt_no_ad_parse= 0x7f1314bc;
	public static final int tt_no_network= 0x7f1314bd;
	public static final int tt_no_thank_you= 0x7f1314be;
	public static final int tt_parse_fail= 0x7f1314bf;
	public static final int tt_permission_denied= 0x7f1314c0;
	public static final int tt_playable_btn_play= 0x7f1314c1;
	/**
	 * No two constants in this class share a value. A duplicate would make two names return the
	 * same text, so a new entry needs an index not already used.
	 */
	public static final int tt_postiveBtnText= 0x7f1314c2;
	
	
}
