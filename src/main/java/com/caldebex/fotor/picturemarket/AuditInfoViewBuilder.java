/*
 * Builds one header view that shows a contributor's audit state from a PersonalAuditInfo, choosing
 * and filling the layout once, in the constructor. Callers then take the view from getCurrentView
 * and may attach a PictureMarketView to get button clicks. Result state 0 gives either an upload
 * entry or a reviewing notice. State 2 gives a rejection notice with a resubmit button, and any
 * other state builds no view. The listener is read at click time, so it can be set after
 * construction.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotor.picturemarket.audit.ContributorUploadTracker;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class AuditInfoViewBuilder implements View.OnClickListener {

    private Context context;
    /**
     * Stays null when the result state is neither 0 nor 2, so getCurrentView can return null.
     */
    private View currentView;

    private PersonalAuditInfo info;
    /**
     * May be null; onClick then ignores button taps.
     */
    private PictureMarketView listener;

    public AuditInfoViewBuilder(Context context, final PersonalAuditInfo info) {
        this.context = context;
        this.info = info;
        final int resultState = info.getResultState();
        // Only states 0 and 2 are handled; other values fall through with nothing inflated.
        switch (resultState) {
            case 0:
                // Both conditions must hold for the upload entry. If manuscript URLs exist, or any
                // upload has not failed, the reviewing notice is shown instead.
                if (TextUtils.isEmpty(this.info.getManuscriptUrls()) &&
                        ContributorUploadTracker.getInstance(this.context).allUploadsFailed()) {
                    showUploadEntry();
                } else {
                    showReviewing();
                }
                break;
            case 2:
                showReviewError();
                break;
        }
    }

    private void showReviewError() {
        // Inflated with no parent, so the caller must attach the view to a container itself.
        currentView = LayoutInflater.from(context).inflate(R.layout.audit_info_review_error_layout, null);
        // Null or empty remarks become "" so neither part adds text of its own.
        String checkStatusRemark = (TextUtils.isEmpty(info.getCheckStatusRemark())) ? "" : info.getCheckStatusRemark();
        String checkFailedReasonRemark = !TextUtils.isEmpty(info
                .getCheckFailedReasonRemark()) ? info.getCheckFailedReasonRemark() : "";
        ImageSpan imageSpan = new ImageSpan(context, R.drawable.audit_review_failure_icon, ImageSpan
                .ALIGN_BASELINE);
        // The two leading spaces matter: the span below replaces the first one with the failure
        // icon, and the second keeps the icon apart from the remark text.
        String content = "  " + checkStatusRemark + checkFailedReasonRemark +
                "\n" + context.getString(R.string.picture_market_audit_reviewing_status_text);
        SpannableStringBuilder spanText = new SpannableStringBuilder(content);
        // The range [0, 1) covers just the first space, and EXCLUSIVE_EXCLUSIVE stops text
        // inserted at either edge from taking the icon.
        spanText.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        FotorTextView tv = (FotorTextView) currentView.findViewById(R.id.email_error_reason_des);
        tv.setText(spanText);
        // Only this layout's resubmit button routes to onClick.
        currentView.findViewById(R.id.audit_info_resubmit_btn).setOnClickListener(this);
    }

    private void showReviewing() {
        currentView = LayoutInflater.from(context).inflate(R.layout.audit_info_reviewing_layout, null);
        String checkStatusRemark = info.getCheckStatusRemark();
        String reviewingDes = context.getString(R.string.picture_market_audit_reviewing_status_text);
        ((FotorTextView) currentView.findViewById(R.id.audit_info_reviewing_view))
                .setText(checkStatusRemark + "\n" + reviewingDes);
    }

    private void showUploadEntry() {
        currentView = LayoutInflater.from(context).inflate(R.layout.sell_manage_header_work_entry_view, null);
        String checkStatusRemark = info.getCheckStatusRemark();
        String noUploadDes = context.getString(R.string.contributor_work_no_upload_des);
        String reviewingDes = context.getString(R.string.picture_market_audit_reviewing_status_text);
        ((FotorTextView) currentView.findViewById(R.id.contributor_work_entry_des)).setText
                        (checkStatusRemark + "\n" + noUploadDes + "\n" + reviewingDes);
        // Routes the entry button to onClick, which forwards it to onContributorWorkEntryClick.
        currentView.findViewById(R.id.contributor_work_entry_btn).setOnClickListener(this);
    }

    public View getCurrentView() {
        return currentView;
    }

    public void setListener(PictureMarketView listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from views other than the two wired buttons do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.audit_info_resubmit_btn:
                if (listener != null) {
                    listener.onResubmitAuditInfo();
                }
                break;
            case R.id.contributor_work_entry_btn:
                if (listener != null) {
                    listener.onContributorWorkEntryClick();
                }
                break;
        }
    }
}
