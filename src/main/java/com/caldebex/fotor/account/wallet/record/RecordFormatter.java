/*
 * Static helpers and constants that turn raw record fields into display values. They produce
 * two-decimal money strings, date strings from timestamps given in seconds, and string and colour
 * resource ids for income status, withdrawal status and account type. Unknown status codes fall
 * back to the pending resources, while unknown account types give -1.
 */
package com.caldebex.fotor.account.wallet.record;

import com.caldebex.photoeffectstudio.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public class RecordFormatter {

    // 收益状态：0=待结算，1=已结算
    public static final int MY_INCOME_STATUS_TO_BE_SETTLING = 0;   // 待结算
    public static final int MY_INCOME_STATUS_SETTLED = 1;           // 已结算

    // 支付方式：1=银行卡，2=支付宝，3=微信，4=paypal
    public static final int WITHDRAW_ACCOUNT_TYPE_BANK_CARD = 1;    // 银行卡
    public static final int WITHDRAW_ACCOUNT_TYPE_ALIPAY = 2;       // 支付宝
    public static final int WITHDRAW_ACCOUNT_TYPE_WE_CHAT = 3;      // 微信
    public static final int WITHDRAW_ACCOUNT_TYPE_PAY_PAL = 4;      //paypal

    // 处理状态：0=待处理，1=成功，2=失败
    public static final int WITHDRAW_STATUS_TO_BE_PROCESSING = 0;   // 待处理
    public static final int WITHDRAW_STATUS_COMPLETED = 1;          // 已处理
    public static final int WITHDRAW_STATUS_FAILURE = 2;            // 失败

    /**
     * Compared both with IRecordItem.recordType and with the record_type intent extra to choose
     * the entity class and the detail fragment.
     */
    public static final int RECORD_TYPE_WITHDRAW = 1;
    public static final int RECORD_TYPE_MY_INCOME = 2;

    // 收入类型：0=lifetime扩展授权，1=lifetime授权，2=套餐
    public static final int RECORD_INCOME_TYPE_LIFETIME = 1;
    public static final int RECORD_INCOME_TYPE_REGULAR_PLAN = 2;
    public static final int RECORD_INCOME_TYPE_LIFETIME_EXPAND = 0;


    /**
     * DecimalFormat rounds half-even and uses the default locale's symbols, so 3 gives "3.00" and
     * 0.125 gives "0.12". If formatting throws, the plain String.valueOf form is returned instead.
     */
    public static String formatMoney(double money) {
        NumberFormat format = new DecimalFormat("0.00");
        try {
            return format.format(money);
        } catch (Exception e) {
            return String.valueOf(money);
        }
    }

    /**
     * The input is in seconds and is scaled to milliseconds, for example 1,600,000,000 becomes
     * 1,600,000,000,000. The boxed Long is accepted by DateFormat.format as a Number, and the
     * default time zone applies.
     */
    static String formatDateTime(long timeInSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeInMills = timeInSeconds * 1000;
        return formatter.format(timeInMills);
    }

    /**
     * nowTime is in milliseconds. The gap is counted in whole seconds and clamped to at least 1,
     * so future times count as one second. Under 365 days the year is left out; for example, a gap
     * of 400 days gives dayCount 400 and the full date.
     */
    static String formatRelativeTime(long timeInSeconds, long nowTime) {
        long timeInMills = timeInSeconds * 1000;
        long timeSpace = (nowTime / 1000 - timeInMills / 1000);
        if (timeSpace < 1) {
            timeSpace = 1;
        }
        long dayCount = timeSpace / (24 * 60 * 60);
        // 1年以内，不显示年份
        if (dayCount < 365) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            return formatter.format(timeInMills);
        }
        // 一年以上，显示完整日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(timeInMills);
    }

    /**
     * Any code other than 0 or 1 falls back to the to-be-settled string.
     */
    static int getIncomeStatusText(int status) {
        if (status == MY_INCOME_STATUS_TO_BE_SETTLING) {
            return R.string.account_my_income_status_to_be_settling;
        } else if (status == MY_INCOME_STATUS_SETTLED) {
            return R.string.account_my_income_status_settled;
        }
        return R.string.account_my_income_status_to_be_settling;
    }

    static int getIncomeStatusColor(int status) {
        if (status == MY_INCOME_STATUS_TO_BE_SETTLING) {
            return R.color.account_my_income_status_to_be_settling_color;
        } else if (status == MY_INCOME_STATUS_SETTLED) {
            return R.color.account_my_income_status_settled_color;
        }
        return R.color.account_my_income_status_to_be_settling_color;
    }

    /**
     * Maps codes 1 to 4 to platform names and returns -1 for any other code.
     */
    static int getAccountTypeText(int status) {
        if (status == WITHDRAW_ACCOUNT_TYPE_BANK_CARD) {
            return R.string.account_bind_card_type_bank;
        } else if (status == WITHDRAW_ACCOUNT_TYPE_ALIPAY) {
            return R.string.account_bind_card_type_alipay;
        } else if (status == WITHDRAW_ACCOUNT_TYPE_WE_CHAT) {
            return R.string.account_bind_card_type_wechat;
        } else if (status == WITHDRAW_ACCOUNT_TYPE_PAY_PAL) {
            return R.string.account_bind_card_type_paypal;
        }
        return -1;
    }

    /**
     * Codes outside 0 to 2 fall back to the pending string.
     */
    static int getWithdrawStatusText(int status) {
        if (status == WITHDRAW_STATUS_TO_BE_PROCESSING) {
            return R.string.account_withdraw_status_to_be_processing;
        } else if (status == WITHDRAW_STATUS_COMPLETED) {
            return R.string.account_withdraw_status_completed;
        } else if (status == WITHDRAW_STATUS_FAILURE) {
            return R.string.account_withdraw_status_failure;
        }
        return R.string.account_withdraw_status_to_be_processing;
    }

    /**
     * Uses the same fallback as the text, so an unknown status shows the pending colour.
     */
    static int getWithdrawStatusColor(int status) {
        if (status == WITHDRAW_STATUS_TO_BE_PROCESSING) {
            return R.color.account_withdraw_status_to_be_processing_color;
        } else if (status == WITHDRAW_STATUS_COMPLETED) {
            return R.color.account_withdraw_status_completed_color;
        } else if (status == WITHDRAW_STATUS_FAILURE) {
            return R.color.account_withdraw_status_failure_color;
        }
        return R.color.account_withdraw_status_to_be_processing_color;
    }
}
