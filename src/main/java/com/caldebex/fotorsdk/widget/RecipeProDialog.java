/*
 * Dialog that offers a subscription when a recipe needs it, with join, restore and close buttons.
 * Its fragment tag is sent with the analytics events and, when it equals "apply" ignoring case,
 * picks the title and description. A free-trial offer, if one can be shown, changes the title and
 * join button text; each button ends by dismissing the dialog.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

public class RecipeProDialog extends BaseDialogFragment {

    @Override
    public View initView() {
        // Reported each time the view is built, with the fragment tag as the item.
        AnalyticsHub.reportSingle("pro_guide_recipe_show", "item", getTag());
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_recipe_pro_dialog, null);
        content.findViewById(R.id.join).setOnClickListener(v -> {
            AnalyticsHub.reportSingle("pro_guide_recipe_click", "item", getTag() + "_pro");
            Map<String, Object> map = new HashMap<>();
            map.put("position", "formula");
            map.put("button_position", "join");
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$vip_resource_page", map);
            FOSubscribeHelper.handlerGoSubscribe(getContext(), "", true, "recipe");
            // The dialog's context must be an Activity, or this cast throws.
            KeyboardUtils.hideSoftInput((Activity) getContext());
            dismiss();
        });
        content.findViewById(R.id.restore).setOnClickListener(v -> {
            // Starts the purchase refresh before the events are sent and the dialog closes.
            restorePurchase();
            Map<String, Object> map = new HashMap<>();
            map.put("position", "formula");
            map.put("button_position", "restore");
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$vip_resource_page", map);
            AnalyticsHub.reportSingle("pro_guide_recipe_click", "item", getTag() + "_restore");
            dismiss();
        });
        content.findViewById(R.id.close).setOnClickListener(this::onCloseClicked);

        TextView title = content.findViewById(R.id.title);
        TextView des = content.findViewById(R.id.content);
        TextView join = content.findViewById(R.id.join);
        // Set first from the tag; the branch below may replace it.
        des.setText(getTag() != null && getTag().equalsIgnoreCase("apply") ? R.string.recipe_pro_dialog_has_pro : R.string.save_page_recipe_des);
        // The free-trial check overrides the title and join text whatever the tag; the description
        // set above stays.
        if (SubscriptionManager.getInstance().canShowFreeTrial()) {
            title.setText(R.string.recipe_pro_free_dialog_title);
            join.setText(R.string.common_pro_free_button);
        } else {
            if (getTag() != null && getTag().equalsIgnoreCase("apply")) {
                title.setText(R.string.recipe_pro_dialog_title);
            } else {
                title.setText(R.string.save_page_recipe_title);
                // Without a free trial and without the "apply" tag, title and description both
                // show the save-page text.
                des.setText(R.string.save_page_recipe_des);
            }
        }
        return content;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void restorePurchase() {
        SubscriptionManager.getInstance().refreshAndShowState(true);
    }
}
