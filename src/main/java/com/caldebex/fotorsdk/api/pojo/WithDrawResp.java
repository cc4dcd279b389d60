/*
 * Describes one withdrawal record: amounts, commission, exchange rate, timestamps, ids, payment
 * details, an award and failure details. Most text fields start as empty strings, and fail starts
 * as an empty list. The status int drives three derived views. isSuccessStatus is true for 1 and
 * isFailedStatus for 2. getStatusStr turns that into a localized label by reading string resources
 * through the static ToastUtils2.context. Instances can be serialized, and so can the nested
 * failure entries.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WithDrawResp implements INonProguard, Serializable {
    private String actual_amount = "";
    private String amount = "";
    private long create_time;
    /**
     * Unlike the amount fields, which are strings, the exchange rate is a double and defaults to
     * 0.0.
     */
    private double exchange_rate;
    private long init_time;
    private int status;
    private String uid = "";
    private String id = "";
    private String order_id = "";
    private String payment_account = "";
    private String commission = "";
    private String payment_type = "";
    private String award = "";
    /**
     * Starts as a read-only empty list, so adding entries to it fails. Replace the whole list
     * through setFail instead.
     */
    private List<FaileInfo> fail = CollectionsKt.emptyList();
    private String fail_type = "";

    /**
     * A non-static inner class, so each entry holds a reference to its enclosing WithDrawResp.
     * Creating one in code needs outer.new FaileInfo().
     */
    public final class FaileInfo implements INonProguard, Serializable {
        private String fail_title = "";
        private String fail_desc = "";

        public final String getFail_desc() {
            return this.fail_desc;
        }

        public final String getFail_title() {
            return this.fail_title;
        }

        public final void setFail_desc(String fail_desc) {
            this.fail_desc = fail_desc;
        }

        public final void setFail_title(String fail_title) {
            this.fail_title = fail_title;
        }
    }

    public final String getActual_amount() {
        return this.actual_amount;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getAward() {
        return this.award;
    }

    /**
     * Returns "0" when the stored commission is null or empty, and the raw text otherwise. For
     * example, "" gives "0" and "1.5" gives "1.5". The setter stores values unchanged, so this
     * substitution happens only on read.
     */
    public final String getCommission() {
        CharSequence commission = this.commission;
        return (commission == null || commission.length() == 0) ? "0" : this.commission;
    }

    public final long getCreate_time() {
        return this.create_time;
    }

    public final double getExchange_rate() {
        return this.exchange_rate;
    }

    public final List<FaileInfo> getFail() {
        return this.fail;
    }

    public final String getFail_type() {
        return this.fail_type;
    }

    public final String getId() {
        return this.id;
    }

    public final long getInit_time() {
        return this.init_time;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final String getPayment_account() {
        return this.payment_account;
    }

    public final String getPayment_type() {
        return this.payment_type;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Checks success before failure and treats every other status, including the default 0, as in
     * progress. So status 1 gives the complete label, 2 the failed label, and 0 or 3 the
     * processing label. ToastUtils2.context must be set before this is called, because each branch
     * reads a resource through it.
     */
    public final String getStatusStr() {
        String string;
        if (isSuccessStatus()) {
            string = ToastUtils2.context.getString(R.string.withdraw_status_complete);
        } else if (isFailedStatus()) {
            string = ToastUtils2.context.getString(R.string.withdraw_status_failed);
        } else {
            string = ToastUtils2.context.getString(R.string.withdraw_status_process);
        }
        return string;
    }

    public final String getUid() {
        return this.uid;
    }

    /**
     * Only the value 2 counts as failed. getStatusStr relies on this check.
     */
    public final boolean isFailedStatus() {
        return this.status == 2;
    }

    /**
     * Only the value 1 counts as success. getStatusStr checks this before the failure case.
     */
    public final boolean isSuccessStatus() {
        return this.status == 1;
    }

    public final void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setAward(String award) {
        this.award = award;
    }

    /**
     * Stores the value as given, including null or empty. getCommission maps those two cases to
     * "0" when read.
     */
    public final void setCommission(String commission) {
        this.commission = commission;
    }

    public final void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public final void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public final void setFail(List<FaileInfo> fail) {
        this.fail = fail;
    }

    public final void setFail_type(String fail_type) {
        this.fail_type = fail_type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInit_time(long init_time) {
        this.init_time = init_time;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setPayment_account(String payment_account) {
        this.payment_account = payment_account;
    }

    public final void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
