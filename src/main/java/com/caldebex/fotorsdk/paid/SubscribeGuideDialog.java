/*
 * Shows a subscription prompt dialog with a title, description and button text passed as
 * arguments, and offers three actions: buy, close and restore. Each action reports analytics using
 * the fragment tag, mapped to a position name by getPositionTag, and then dismisses the dialog.
 * Buy also opens the subscribe screen for that position, and restore asks for a subscription state
 * refresh. Tags in noProClickTags get no per-tag show or click reports, and show adds one fixed
 * tag to that set.
 */
package com.caldebex.fotorsdk.paid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.mbridge.msdk.splash.f.PWY.iGxWq;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SubscribeGuideDialog extends BaseDialogFragment{

    /**
     * Tags whose "_pro_show" and "_pro_click" reports are suppressed. Only show fills it, so it is
     * empty before show is called.
     */
    Set<String> noProClickTags = new HashSet<>();


    /**
     * Maps the tag to the position name used in events: "stitching_album" becomes "stitching" and
     * "cutout_custom_material" becomes "cut_out". Any other tag, "split" included, is used as it
     * is, and a null tag stays null.
     */
    private String getPositionTag() {
        String position = getTag();
        if (TextUtils.equals(getTag(), "stitching_album")) {
            position = "stitching";
        } else if (TextUtils.equals(getTag(), "split")) {
            position = getTag();
        } else if (TextUtils.equals(getTag(), "cutout_custom_material")) {
            position = "cut_out";
        }
        return position;
    }

    /**
     * Requests a refreshed subscription state, then reports the click twice, once as an event map
     * and once as string values, both with button_position "restore".
     */
    void restoreSubscription(View view) {
        SubscriptionManager.getInstance().refreshAndShowState(true);
        String position = getPositionTag();
        HashMap<String, Object> events = new HashMap<String, Object>();
        events.put("position", position);
        events.put("button_position", "restore");
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$vip_resource_page", events);
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("button_position", "restore");
        AnalyticsHub.dispatchValues("pro_alert_from", params);
        dismiss();
    }

    /**
     * Texts are stored in the argument bundle under "title", "desc" and "button", and initView
     * reads them back under the same keys.
     */
    public static SubscribeGuideDialog newInstance(String title, String desc, String btnText) {
        SubscribeGuideDialog adFragment = new SubscribeGuideDialog();
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("button", btnText);
        adFragment.setArguments(args);
        return adFragment;
    }

    /**
     * The per-tag click report is sent only for tags not in noProClickTags. The position events
     * mirror restore, but with button_position "join".
     */
    void onBuyClick(View view) {
        if (!noProClickTags.contains(getTag())) {
            AnalyticsHub.reportSingle(getTag() + "_pro_click", "item", "pro");
        }
        ((xa2) ToastUtils2.context.getApplicationContext()).p();
        String position = getPositionTag();
        HashMap<String, Object> events = new HashMap<String, Object>();
        events.put(iGxWq.MJjJPPFFcWTr, position);
        events.put("button_position", "join");
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$vip_resource_page", events);
        Map<String, String> params = new HashMap<>();
        params.put(iGxWq.MJjJPPFFcWTr, position);
        params.put("button_position", "join");
        AnalyticsHub.dispatchValues("pro_alert_from", params);
        // The screen receives the position, except that "cut_out" is sent as "cutout_custom". For
        // example, tag "cutout_custom_material" gives position "cut_out", and the screen gets
        // "cutout_custom".
        startActivity(StoreNavigator.getSubscribeIntent(getContext(), TextUtils.equals("cut_out", position) ? "cutout_custom" : position));
        dismiss();
    }

    /**
     * Reports "close" for tags not in noProClickTags, then dismisses.
     */
    void onCloseClick(View view) {
        if (!noProClickTags.contains(getTag())) {
            AnalyticsHub.reportSingle(getTag() + "_pro_click", "item", "close");
        }
        dismiss();
    }


    @Override
    public View initView() {
        // Inflated without a parent. Click handlers are wired before the texts, and with no
        // arguments the texts are left untouched.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_subscribe_guide, null, false);
        contentView.findViewById(R.id.dialog_subscribe_guide_buy).setOnClickListener(this::onBuyClick);
        contentView.findViewById(R.id.dialog_subscribe_guide_close).setOnClickListener(this::onCloseClick);
        contentView.findViewById(R.id.dialog_subscribe_guide_restore).setOnClickListener(this::restoreSubscription);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            String desc = bundle.getString("desc");
            String buy = bundle.getString("button");
            TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_subscribe_guide_title);
            TextView tvDesc = (TextView) contentView.findViewById(R.id.dialog_subscribe_guide_desc);
            // The buy button is looked up again as a TextView so the button text can be set.
            TextView tvBuy = (TextView) contentView.findViewById(R.id.dialog_subscribe_guide_buy);
            tvTitle.setText(title);
            tvDesc.setText(desc);
            tvBuy.setText(buy);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside the dialog no longer cancel it. This runs on every start, while a dialog
        // exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // "collage_ratio" is added before the check, so a dialog shown with that tag gets no show
        // report here. The report uses the tag parameter, while the check uses getTag().
        noProClickTags.add("collage_ratio");
        if (!noProClickTags.contains(getTag())) {
            AnalyticsHub.reportSingle(tag + "_pro_show", "item", "show");
        }
    }
}
