/*
 * Free-trial prompt dialog. The close button dismisses it. The go button reports an analytics
 * event, opens the recommend screen through an implicit intent and then dismisses.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.tradplus.ads.AnalyticsHub;

public class FreeTrailDialog extends BaseDialogFragment {

    private static final String ACTION_RECOMMEND = "com.caldebex.fotorsdk.account.RECOMMEND";

    @Override
    public View initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_free_trail, null);
        root.findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.go).setOnClickListener(v -> {
            AnalyticsHub.reportSingle("pro_sub_purchase_success_guide", "item", "pro_trial_guide");

            // The target is resolved by the action and the fotor scheme URI rather than by a
            // class, so any activity with a matching intent filter can handle it.
            final Intent intent = new Intent(ACTION_RECOMMEND, Uri.parse("fotor://freetrail/recommend"));
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is 72% of the display width, truncated, so 1080 pixels gives 777; height wraps
            // the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
