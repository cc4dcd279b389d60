/*
 * Looks up named string resources in the running application and checks them two ways. Each
 * FORMATS entry pairs a string with the kinds of arguments its callers pass. The test builds one
 * distinct sample value per kind and formats the string with String.format. It fails if formatting
 * throws or if any sample is missing from the result. Each DATE_PATTERNS entry is used as a
 * SimpleDateFormat pattern on two instants and fails if both come out the same. Both tests share
 * text(), which fails outright on a name with no string resource.
 */
package com.caldebex.photoeffectstudio;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The strings the code formats hold the placeholders their callers fill, and the ones it reads as date
 * patterns are patterns: each is formatted as its callers do (the kinds of their arguments: s text,
 * d integer, f decimal) and must show every argument; each pattern must format a date.
 */
@RunWith(RobolectricTestRunner.class)
public class StringFormatsTest {
    /**
     * Each row pairs a string name with its argument kinds in the order callers pass them: "s"
     * text, "d" integer, "c" character, and any other kind a decimal. An empty kinds string, as
     * for my_task_work_dialog_trial_first_renewal, means callers format it with no arguments. That
     * string must therefore hold no placeholder that consumes one. A name here with no string
     * resource fails in text().
     */
    private static final String[][] FORMATS = {
        {"about_reward_detail", "s"}, {"accountConnectFail", "s"}, {"accountDisconnectAlertTitle", "s"},
        {"account_business_card_fans", "s"}, {"account_business_card_likes", "s"},
        {"account_business_card_photo_numbers", "s"}, {"account_business_card_share_url_des", "s"},
        {"account_homepage_forward_text", "s"}, {"account_homepage_photo_numbers", "s"},
        {"account_homepage_tab_works_text", "s"}, {"account_income_withdraw_account_amount_des", "s"},
        {"account_income_withdraw_account_number", "s"}, {"account_income_withdraw_current_value", "s"},
        {"account_personal_pxbee_domain_confirm_des", "s"},
        {"account_record_detail_my_income_month_plan_specification_des", "s"},
        {"account_record_detail_my_income_year_plan_specification_des", "s"},
        {"account_user_hearts_tips_des", "s,s"}, {"accounts_personal_home_share_content", "s"},
        {"ai_avatar_style_continue", "s"}, {"ai_avatars_gallery_loading_1", "s"},
        {"ai_avatars_gallery_loading_progress", "s,s"}, {"ai_avatars_pay_plan_count_title", "s"},
        {"ai_avatars_pay_style_title", "s"}, {"ai_avatars_photo_check_result", "s"}, {"ai_avatars_photo_max", "d"},
        {"ai_baby_generate_consumes_more", "s"}, {"ai_editor_feature_other", "s"},
        {"ai_tools_text_input_sensitive_toast", "s"}, {"aichanger_segment_area", "s"},
        {"aigc_credits_expire_tips", "d,s"}, {"aigc_generate_consumes_more", "s"}, {"aigc_generate_credits", "s"},
        {"aigc_limit_invite_desc1", "s"}, {"aigc_limit_pop_retry_with_credits", "s"},
        {"aigc_limit_pop_retry_with_credits2", "s"}, {"aigc_limit_pop_share_btn", "s,s"},
        {"aigc_limit_pop_share_desc", "s"}, {"aigc_limit_pop_still_submit", "s"},
        {"aigc_limit_pop_still_submit2", "s"}, {"aigc_limit_pop_upgrade_pro_desc", "s"},
        {"aigc_limit_pop_upgrade_pro_plus_desc", "s"}, {"aigc_loading_des_time", "s"},
        {"batch_edit_upload_tag_num_limit", "d"}, {"challenge_share_daily_reward_tip", "d"},
        {"comment_hint_comment", "s"}, {"comment_reply_page_odd_count", "s"},
        {"comment_reply_page_plural_count", "s"}, {"comment_second_view_more_text", "s"}, {"comment_str", "s"},
        {"comment_toast_error", "s"}, {"comments_str", "s"}, {"commont_expand_str", "s"},
        {"con_photo_comment_odd_count", "s"}, {"con_photo_comment_plural_count", "s"},
        {"con_photo_forward_from_author_text", "s"}, {"contest_detail_photos_counts", "d"},
        {"contest_end_date", "s"}, {"contest_inpiration_group_title", "s"}, {"contest_list_photo_num", "d"},
        {"contest_long_term_section_div", "d,s"}, {"contest_photo_confirm_invalid_limit_max_image", "d,d"},
        {"contest_photo_share_content", "s"}, {"contest_unit_by", "s"}, {"contributor_works_in_sale", "s"},
        {"credits_help_dialog_des_6", "s"}, {"credits_refund_feature", "s"}, {"custom_user_placeholder", "s"},
        {"deeplink_challenges_dialog_title", "s"}, {"deeplink_dialog_title", "s"}, {"detail_tips_owner_lock", "s"},
        {"detail_tips_owner_unlock", "s"}, {"dialog_sign_credits_success_desc", "s"},
        {"dialog_sign_credits_success_desc_one", "s"}, {"dialog_sign_save_count_success_desc", "s"},
        {"dialog_sign_save_count_success_desc_one", "s"}, {"dialog_sign_vip_success_desc", "s"},
        {"dialog_sign_vip_success_desc_one", "s"}, {"dialog_subscribe_state_time", "s"},
        {"discount_cancel_dialog_199_desc", "s"}, {"discount_cancel_dialog_7_desc", "s"},
        {"discount_cancel_dialog_7_price", "s"}, {"dislike_success", "s"}, {"duplicate_photo_author_name", "s"},
        {"duplicate_photo_upload_time_text", "s"}, {"editor_pick_empty", "s"}, {"editor_pick_more_continue", "s"},
        {"editor_pick_title", "s"}, {"exif_exposure", "s"}, {"exif_fnumber", "s"}, {"exif_focal_length", "s"},
        {"exif_iso", "s"}, {"exif_lens", "s"}, {"exif_make", "s"}, {"exif_make_title", "s"}, {"exif_time", "s"},
        {"feed_repost_from", "s"}, {"feed_unread_posts", "s"}, {"feedback_photo_max", "s"}, {"follow_max_hint", "s"},
        {"forget_des", "s"}, {"format_ai_detail_randow_type", "s"}, {"format_get_new_user_credits", "d"},
        {"format_saving_editor_tips_apply_feature", "s"}, {"format_sign_day", "d"},
        {"fotor_collage_image_picker_selected_desc", "d,d"},
        {"fotor_collage_image_picker_selected_desc_single", "d,d"},
        {"fotor_collage_image_picker_web_photo_download_failed", "d"},
        {"fotor_image_picker_album_picture_count", "d"}, {"fotor_image_picker_album_picture_counts", "d"},
        {"goart_free", "s"}, {"goart_free_one", "s"}, {"guide_price_des", "s,s"},
        {"guide_subscribe_trial_after_tip", "s"}, {"guide_subscribe_trial_after_tip_week", "s,s"},
        {"guide_subscribe_trial_tip2", "s"}, {"guide_trial_price_des", "s,s"}, {"history_download_content", "s"},
        {"home_credits_dialog_desc", "s,s"}, {"home_credits_dialog_text_title", "s,s"},
        {"inspire_section_title", "d,s"}, {"invite_share_to_web_dialog_credits_content1", "s"},
        {"invite_share_to_web_dialog_credits_content2", "s"}, {"invite_share_to_web_dialog_credits_title", "s"},
        {"invite_share_to_web_dialog_save_content1", "s"}, {"invite_share_to_web_dialog_save_content2", "s"},
        {"invite_share_to_web_dialog_save_title", "s"}, {"jonin_fotor_unkock", "s"},
        {"like_unlock_count_down_tips", "s"}, {"long_pic_image_pick_count_tips", "d"}, {"model_birth_text", "d,d,d"},
        {"msgbox_timeline_day", "d"}, {"msgbox_timeline_days", "d"}, {"msgbox_timeline_hour", "d"},
        {"msgbox_timeline_hours", "d"}, {"msgbox_timeline_minute", "d"}, {"msgbox_timeline_minutes", "d"},
        {"msgbox_timeline_second", "d"}, {"msgbox_timeline_seconds", "d"}, {"multi_picker_select_limit_tips", "d,d"},
        {"multi_picker_select_limit_tips_single", "d,d"}, {"my_task_day_earn", "d"}, {"my_task_month_earn", "d"},
        {"my_task_period_limit_cont", "d"}, {"my_task_save_dialog_title_content", "s"},
        {"my_task_work_dialog_trial_first_renewal", ""}, {"my_task_year_earn", "d"},
        {"new_guide_testb_pro_button_buy", "s"}, {"new_guide_testb_pro_price_des", "s"},
        {"new_guide_testb_pro_price_des_trail", "s,s"}, {"new_pro_guide_desc_feature", "s"},
        {"new_pro_guide_desc_feature_pro", "s"}, {"new_pro_guide_desc_material", "s"},
        {"new_pro_guide_desc_material_pro", "s"}, {"new_pro_guide_desc_material_with_name", "s"},
        {"new_pro_guide_desc_material_with_name_pro", "s"}, {"nickname_num", "s"},
        {"origin_subscribe_page_plus_credits_pro", "s"}, {"pay_download_desc", "s,s"},
        {"pay_error_download_fc_modify", "s"}, {"pay_error_fc", "s"}, {"pay_error_fc_not", "s"},
        {"pay_start_cost_fc", "s"}, {"pay_start_download_tips", "s"}, {"pay_start_enable_fc", "s"},
        {"pay_start_title", "s"}, {"pay_to_view_prompts", "s"}, {"pay_to_view_prompts_desc", "s"},
        {"permission_camera_denied_msg", "s"}, {"permission_dlg_title", "s"}, {"permission_storage_content", "s"},
        {"permission_storage_denied_msg", "s"}, {"personal_audit_email_tips_des", "s"}, {"personal_join_day", "s"},
        {"personal_join_days", "s"}, {"personal_like_dialog_self_tip", "s"}, {"personal_like_dialog_tip", "s"},
        {"personal_telephone_send_countdown_text", "d"}, {"photo_detail_mul_photo_be_likes", "s"},
        {"photo_detail_one_photo_be_like", "s"}, {"picture_location_add_new_position_text", "s"},
        {"picture_market_photo_id_title", "s"}, {"portrait_right_share_title_text", "s"},
        {"post_challenge_suport_str", "s"}, {"post_challenge_suport_toast", "s"},
        {"post_edit_desc_invalid_tip", "s"}, {"post_edit_policy_terms_rule_tip", "s,s"},
        {"post_edit_policy_terms_tip", "s"}, {"post_edit_publish_firstly_reward_tip", "d"},
        {"post_edit_published_challenge_reward_tip", "d"}, {"post_edit_published_daily_reward_tip", "d"},
        {"post_prompt_pay_vidw_des", "s,s"}, {"post_publish_condi_tips", "s"}, {"post_tips_earn_fc", "s"},
        {"pro_plus_top_batch_feature_count", "s"}, {"pro_plus_top_batch_feature_count_1", "s"},
        {"profile_pro_card_StatusDeadline", "s"}, {"profile_pro_card_plus_StatusDeadline", "s"},
        {"profile_pro_plus_upgrade_expires_pre", "s"}, {"publish_only_support", "s"}, {"rank_update_day", "s"},
        {"rank_update_week", "s,s"}, {"rank_vol", "s"}, {"recipe_download_content", "s,s,s"},
        {"recipe_download_progress", "s"}, {"recipe_share_guide_1", "s"}, {"recipe_share_guide_2", "s"},
        {"recipe_share_title", "s"}, {"recommend_user_collected_count", "d"}, {"redeem_dialog_title_free", "s"},
        {"redeem_subscribe_btn", "s"}, {"release_sign_author_address", "s"}, {"release_sign_author_id_number", "s"},
        {"release_sign_author_name", "s"}, {"release_sign_author_phone", "s"}, {"release_sign_signature_name", "s"},
        {"remix_count", "s"}, {"remix_counts", "s"}, {"repost_counts", "s"}, {"reposter_more", "s"},
        {"resize_edit_done", "s,s"}, {"reward_des", "s,s,s"}, {"reward_person_more", "s"},
        {"reward_tips_content", "s"}, {"score_good_des", "s"}, {"score_normal_des", "s"},
        {"search_local_recommend_1", "s"}, {"search_local_recommend_2", "s"}, {"search_local_recommend_blue", "s"},
        {"search_work_one", "s"}, {"search_works", "s"}, {"setting_about_copyrigt", "s,s"},
        {"setting_about_version", "s"}, {"setting_network_account_logout_tip_message", "s"},
        {"setting_update_dialog_message", "s"}, {"share_content_digital_goods", "s"},
        {"share_failed_to", "s"}, {"share_target_app_not_found", "s"}, {"splicing_max_tips", "d"},
        {"str_limit", "s,s"},
        {"string_count", "d,d"}, {"style_name_error", "s"}, {"subCrossAlertDesc", "s,s"},
        {"subCrossAlertTitle", "s"}, {"sub_successful_plus_tip", "s"}, {"sub_successful_tip2", "s"},
        {"sub_successful_tip2_num", "s"}, {"subscribe_act_price_month_no_trial", "s"},
        {"subscribe_act_price_year_no_trial", "s,s"}, {"subscribe_key_1", "s"}, {"subscribe_key_11", "s"},
        {"subscribe_key_12", "s"}, {"subscribe_key_13", "s"}, {"subscribe_key_14", "s"}, {"subscribe_key_15", "s,s"},
        {"subscribe_key_17", "s"}, {"subscribe_key_18", "s"}, {"subscribe_key_21", "s"}, {"subscribe_key_24", "s"},
        {"subscribe_key_4", "s"}, {"subscribe_key_5", "s,s"}, {"subscribe_key_8", "s"},
        {"subscribe_key_week_price", "s"}, {"subscribe_key_year_price_format_week", "s"},
        {"subscribe_original_discount_original", "s"}, {"subscribe_original_discount_tag", "s"},
        {"subscribe_price_month", "s"}, {"subscribe_testb_price", "s,s"}, {"subscribe_time", "s,s,s,s,s,s"},
        {"tag_page_work_counts", "s"}, {"task_center_signed_desc", "s,s"}, {"templates_user", "s"},
        {"time_2_days", "s"}, {"time_day", "s"},
        {"time_hours", "s"}, {"time_mins", "s"}, {"tools_max_toast", "d"}, {"trail_main_guide_title", "d"},
        {"user_mul_photo_be_likes", "s"}, {"user_one_photo_be_like", "s"}, {"verifycode_countdown", "s"},
        {"verifycode_des", "s"}, {"wallpaper_tool_share_not_install", "s"}, {"with_draw_fc", "s"},
        {"withdraw_empty_tips2", "s,s"}, {"work_detail_lock_desc", "s,s"}, {"work_remix_unlock_tips", "s"},
        {"work_share_daily_reward_tip", "d"}, {"works_like_title", "s"}, {"works_likes_title", "s"},
    };

    /**
     * These strings are only checked as SimpleDateFormat patterns, never passed through
     * String.format.
     */
    private static final String[] DATE_PATTERNS = {
        "aigc_limit_pop_next_day_time_format", "guide_subscribe_trial_tip2_date", "msg_center_item_date", "specified_time_format",
        "time_yyyy"
    };

    /**
     * Resolves a string by its name at run time, so both tables can list plain names rather than R
     * constants.
     */
    private static String text(String name) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier answers 0 when the app's package has no string resource of that name.
        int id = res.getIdentifier(name, "string", RuntimeEnvironment.getApplication().getPackageName());
        // Failing here names the missing string instead of leaving getString to fail on id 0.
        assertNotEquals("no string " + name, 0, id);
        return res.getString(id);
    }

    /**
     * Formats every FORMATS entry as its callers would. It stops at the first entry that throws or
     * drops an argument.
     */
    @Test
    public void eachFormattedStringShowsWhatItsCallersPass() {
        for (String[] format : FORMATS) {
            List<Object> args = new ArrayList<>();
            // Splitting "" on commas yields one empty element, which would add a decimal argument.
            // The isEmpty check turns an empty kinds string into no arguments at all.
            for (String kind : format[1].isEmpty() ? new String[0] : format[1].split(",")) {
                // n is the argument's 1-based position, so each sample in an entry is distinct.
                // For "d,s" the arguments are 41 and "arg2".
                int n = args.size() + 1;
                // Samples by kind are the text "argN", the integer 40+N, the character 'Q', and
                // otherwise the decimal 40.5+N. For example, kinds "s,d,d" give "arg1", 42 and 43,
                // each findable on its own in the result.
                args.add(kind.equals("s") ? "arg" + n : kind.equals("d") ? 40 + n : kind.equals("c") ? (Object) 'Q' : 40.5 + n);
            }
            String shown;
            try {
                // String.format throws when a placeholder has no matching argument, or when its
                // conversion does not fit the argument's type, such as %d given "arg1". Surplus
                // arguments are ignored without error, which is why the loop below checks that
                // each one appears.
                shown = String.format(text(format[0]), args.toArray());
            } catch (RuntimeException e) {
                // The failure is rewrapped with the string's name and its argument list so the
                // report shows which entry broke. The original exception is kept as the cause.
                throw new AssertionError(format[0] + " can't take its callers' arguments " + args, e);
            }
            // A plain substring check, so a placeholder may sit anywhere in the text. A string
            // that repeats %1$s and never uses %2$s fails here for "arg2".
            for (Object arg : args) {
                // A decimal is looked for by its integer part, so 41.5 is searched for as "41".
                // Output such as "41.50" or "41.5" is accepted whatever precision the pattern
                // uses.
                String part = arg instanceof Double ? String.valueOf(((Double) arg).intValue()) : String.valueOf(arg);
                // The message carries the formatted text so the missing argument can be seen in
                // context.
                assertTrue(format[0] + " drops " + arg + ": " + shown, shown.contains(part));
            }
        }
    }

    /**
     * Checks every DATE_PATTERNS entry under one fixed locale and stops at the first that shows no
     * date.
     */
    @Test
    public void eachDatePatternFormatsADate() {
        for (String name : DATE_PATTERNS) {
            // Locale.US fixes month and day names, so results do not depend on the machine's
            // locale. The constructor throws IllegalArgumentException on an invalid pattern
            // letter, which fails the test.
            SimpleDateFormat pattern = new SimpleDateFormat(text(name), Locale.US);
            // GregorianCalendar counts months from 0, so 0 here is the first month and 5 below is
            // the sixth.
            String one = pattern.format(new GregorianCalendar(2024, 0, 2, 3, 4).getTime());
            // The two instants differ in year, month, day of month and minute, so a pattern with
            // any of those fields gives two different texts. An "h" field alone would not, since
            // hours 3 and 15 both show as 3 on a 12-hour clock.
            String other = pattern.format(new GregorianCalendar(2025, 5, 17, 15, 45).getTime());
            // Equal results mean the pattern prints nothing that varies between the two instants,
            // such as a pattern of quoted literal text only.
            assertNotEquals(name + " shows no date: " + one, one, other);
        }
    }
}
