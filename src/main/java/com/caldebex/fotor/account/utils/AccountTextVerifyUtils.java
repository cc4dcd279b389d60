/*
 * Validates text typed into account forms and reports the outcome through a mutable VerifyResult.
 * On failure valid stays false and errorResId names the string resource for the first rule broken;
 * on success valid becomes true and errorResId is left untouched. verifyInput routes the four
 * VerifyType values to their checkers, and the other public checkers are called directly. Every
 * checker tests emptiness first, so null and "" give the same error, then checks length or a
 * pattern.
 */
package com.caldebex.fotor.account.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.caldebex.photoeffectstudio.R;

import java.util.regex.Pattern;

public class AccountTextVerifyUtils {
    /**
     * Inclusive length bounds used by verifyPxbeeDomain: 3 and 20 characters pass, 2 and 21 fail.
     */
    private static final int MIN_DOMAIN_LIMIT = 3;
    private static final int MAX_DOMAIN_LIMIT = 20;

    public enum VerifyType {
        Email, UserName, Password, HomePage
    }

    /**
     * A new instance is invalid with errorResId 0. Checkers only ever set fields and never reset
     * them, so pass a fresh instance to each check.
     */
    public static class VerifyResult {
        public boolean valid = false;
        public int errorResId = 0;
    }

    public static VerifyResult verifyInput(VerifyType type, String text) {
        VerifyResult result = new VerifyResult();
        // A null type throws NullPointerException at this enum switch.
        switch (type) {
            case Email:
                verifyEmail(result, text);
                break;
            case UserName:
                verifyUserName(result, text);
                break;
            case Password:
                verifyPassword(result, text);
                break;
            case HomePage:
                verifyHomePage(result, text);
                break;
        }
        return result;
    }

    public static boolean isEmailValid(String email) {
        // The whole string must match Patterns.EMAIL_ADDRESS. A null argument throws from matcher,
        // which is why the verify methods test emptiness before calling this.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void verifyEmail(VerifyResult result, String text) {
        if (TextUtils.isEmpty(text)) {
            result.errorResId = R.string.account_email_text_empty;
            return;
        }

        if (!isEmailValid(text)) {
            result.errorResId = R.string.account_email_format_error;
            return;
        }

        result.valid = true;
    }

    private static void verifyHomePage(VerifyResult result, String text) {
        if (TextUtils.isEmpty(text)) {
            result.errorResId = R.string.account_personal_url_length_invalid;
            return;
        }

        // Length is measured after trimming: " a " trims to "a", which is 1 character and fails
        // the inclusive 2 to 140 range.
        String inputStr = text.trim();
        if (inputStr.length() >= 2 && inputStr.length() <= 140) {
            result.valid = true;
            return;
        }

        result.errorResId = R.string.account_personal_url_length_invalid;
    }

    private static void verifyUserName(VerifyResult result, String text) {
        if (TextUtils.isEmpty(text)) {
            result.errorResId = R.string.account_username_empty;
            return;
        }

        String inputStr = text.trim();
        // The trimmed length must be 3 to 64 inclusive; " ab " trims to "ab", which is 2
        // characters and is rejected.
        if (inputStr.length() > 64 || inputStr.length() < 3) {

            result.errorResId = R.string.account_username_length_limit;
            return;
        }

        result.valid = true;
    }

    public static void verifyPassword(VerifyResult result, String text) {
        if (TextUtils.isEmpty(text)) {
            result.errorResId = R.string.account_password_empty;
            return;
        }

        String inputStr = text.trim();// 有空格组成
        // Text made only of whitespace is not empty, but it trims to empty and gets its own error.
        if (TextUtils.isEmpty(inputStr)) {
            result.errorResId = R.string.account_password_all_empty;
            return;
        }

        // Length is checked on the untrimmed text, so surrounding spaces count: "  abcd" is 6
        // characters and passes.
        if (text.length() > 1000 || text.length() < 6) {
            result.errorResId = R.string.account_password_length_limit;
            return;
        }

        result.valid = true;
    }

    public static void verifyPxbeeDomain(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.account_personal_pxbee_domain_required;
            return;
        }
        if(text.length() < MIN_DOMAIN_LIMIT || text.length() > MAX_DOMAIN_LIMIT) {
            result.errorResId = R.string.account_personal_pxbee_domain_length_limit;
            return;
        }

        // Pattern.matches needs the entire text to consist of ASCII letters, digits, underscore or
        // hyphen.
        if(!Pattern.matches("[0-9a-zA-Z_-]+", text)) {
            result.errorResId = R.string.account_personal_pxbee_domain_format_limit;
            return;
        }

        result.valid = true;
    }

    public static void verifyIdNumber(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        // Accepts exactly 18 characters: 17 digits, then a digit or X. Upper-casing first lets a
        // lowercase x pass. Only the shape is checked.
        if(!Pattern.matches("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$", text.toUpperCase())) {
            result.errorResId = R.string.personal_audit_id_number_incorrect;
            return;
        }
        result.valid = true;
    }

    public static void verifyPhone(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        // Accepts exactly 11 digits, the first of which is 1.
        if(!Pattern.matches("^1[0-9]{10}$", text)) {
            result.errorResId = R.string.personal_audit_phone_incorrect;
            return;
        }
        result.valid = true;
    }

    public static void verifyAuditEmail(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        if(!isEmailValid(text)) {
            result.errorResId = R.string.personal_audit_email_incorrect;
            return;
        }

        result.valid = true;
    }

    public static void verifyVerifyCode(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        // Only a minimum length of 6 is enforced; there is no maximum and no restriction on
        // characters.
        if(text.length() < 6) {
            result.errorResId = R.string.personal_audit_verify_code_error;
            return;
        }

        result.valid = true;
    }

    public static void verifyRequired(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        result.valid = true;
    }

    /**
     * Same check and same error resource as verifyRequired.
     */
    public static void verifyNonEmpty(VerifyResult result, String text) {
        if(TextUtils.isEmpty(text)) {
            result.errorResId = R.string.personal_audit_option_no_be_empty;
            return;
        }

        result.valid = true;
    }
}
