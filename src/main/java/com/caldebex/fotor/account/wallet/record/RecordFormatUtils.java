/*
 * Maps numeric income, withdrawal-status and withdrawal-type codes to Android string and color
 * resource ids, and formats money and second-based timestamps for display. The status mappers fall
 * back to the "to be settling" or "to be processing" resource for unknown codes, so a status's
 * text and color stay paired. Every method is stateless and builds a fresh formatter per call.
 */
package com.caldebex.fotor.account.wallet.record;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.caldebex.photoeffectstudio.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class RecordFormatUtils {

    @StringRes
    static int incomeStatusText(int status) {
        if (status == 0) {
            return R.string.account_my_income_status_to_be_settling;
        } else if (status == 1) {
            return R.string.account_my_income_status_settled;
        }
        return R.string.account_my_income_status_to_be_settling;
    }


    public static String formatMoney(double price) {
        String result;
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            // The "0.00" pattern always shows two decimals, e.g. 3.456 becomes "3.46" and 2
            // becomes "2.00".
            result = df.format(price);
        } catch (Exception e) {
            result = String.valueOf(price);
        }
        return result;
    }

    static String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is in seconds, so it is scaled to milliseconds before formatting in the
        // default time zone.
        return format.format(time * 1000);
    }

    // time is in seconds, currentTimestamp in milliseconds
    static String formatTimeRelative(long time, long currentTimestamp) {
        // After these two lines, time is in milliseconds and currentTimestamp is in seconds, so
        // diff is in seconds: time 1000 and currentTimestamp 1,005,000 give diff 5.
        time *= 1000;
        currentTimestamp /= 1000;
        Long diff = currentTimestamp - time / 1000;
        if (diff < 1) {
            diff = 1L;
        }
        SimpleDateFormat simpleDateFormat;
        // Dates under 365 days old drop the year; a diff of 40,000,000 s is about 462 days, so the
        // full pattern is used.
        if (diff / 86400 < 365) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return simpleDateFormat.format(time);
    }

    @ColorRes
    static int incomeStatusColor(int status) {
        if (status == 0) {
            return R.color.account_my_income_status_to_be_settling_color;
        } else if (status == 1) {
            return R.color.account_my_income_status_settled_color;
        }
        return R.color.account_my_income_status_to_be_settling_color;
    }

    @StringRes
    static int withdrawAccountTypeText(int withdrawType) {
        // Types outside 1 to 4 leave -1, which is not a resource id.
        int id = -1;
        if (withdrawType == 1) {
            id = R.string.account_bind_card_type_bank;
        } else if (withdrawType == 2) {
            id = R.string.account_bind_card_type_alipay;
        } else if (withdrawType == 3) {
            id = R.string.account_bind_card_type_wechat;
        } else if (withdrawType == 4) {
            id = R.string.account_bind_card_type_paypal;
        }
        return id;
    }

    @StringRes
    static int withdrawStatusText(int status) {
        if (status == 0) {
            return R.string.account_withdraw_status_to_be_processing;
        } else if (status == 1) {
            return R.string.account_withdraw_status_completed;
        } else if (status == 2) {
            return R.string.account_withdraw_status_failure;
        }
        // Unknown codes display as processing, matching withdrawStatusColor's fallback.
        return R.string.account_withdraw_status_to_be_processing;
    }

    @ColorRes
    static int withdrawStatusColor(int status) {
        if (status == 0) {
            return R.color.account_withdraw_status_to_be_processing_color;
        } else if (status == 1) {
            return R.color.account_withdraw_status_completed_color;
        } else if (status == 2) {
            return R.color.account_withdraw_status_failure_color;
        }
        return R.color.account_withdraw_status_to_be_processing_color;
    }
}
