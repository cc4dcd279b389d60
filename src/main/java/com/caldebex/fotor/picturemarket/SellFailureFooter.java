/*
 * Shows the footer for a picture whose sale failed, with a switch that edits the entity's
 * selling-right flag. addToLayout syncs the switch and two description views from the entity, then
 * listens for changes. Each change writes the flag back, swaps which view shows and notifies the
 * callback's primary action. Tapping the failure view opens the photo status detail, and the rule
 * button opens a fixed guide page in a web view. init must run first, as it creates the views the
 * other methods use.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotor.contest.photo.PhotoStatusDetailActivity;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.photoeffectstudio.R;

public class SellFailureFooter extends MarketPicPresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SwitchCompat saleSwitch;
    private View rootView;
    private View failureView;
    private View ruleButton;
    private View closeDesView;

    public SellFailureFooter(Context context, EditMarketPicEntity entity, MarketPicCallback callback) {
        super(context, entity, callback);
    }

    /**
     * Exactly one of the two views is visible: true shows the failure view, false shows the close
     * description.
     */
    private void updateVisibility(boolean isSellingRight) {
        failureView.setVisibility(isSellingRight ? View.VISIBLE : View.GONE);
        closeDesView.setVisibility(!isSellingRight ? View.VISIBLE : View.GONE);
    }

    @Override
    void addToLayout(FrameLayout layout) {
        layout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        layout.addView(rootView, params);
        saleSwitch.setChecked(entity.isSellingRight());
        updateVisibility(entity.isSellingRight());
        // Attaching the listener only after setChecked keeps this initial sync from reaching
        // onCheckedChanged when no listener was set before.
        saleSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_picture_footer_sell_failure_layout, null);
        failureView = rootView.findViewById(R.id.status_review_failure);
        failureView.setOnClickListener(this);
        ruleButton = rootView.findViewById(R.id.view_status_rule_btn);
        ruleButton.setOnClickListener(this);
        closeDesView = rootView.findViewById(R.id.sell_status_close_des_view);
        saleSwitch = rootView.findViewById(R.id.pic_sale_switch);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The entity is updated before the callback, so the primary action sees the new value.
        entity.setSellingRight(isChecked);
        updateVisibility(isChecked);
        if (callback != null) {
            callback.onPrimaryAction();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == failureView) {
            Intent intent = PhotoStatusDetailActivity.createIntent(context, String.valueOf(entity.getId()));
            context.startActivity(intent);
        } else if (v == ruleButton) {
            Intent intent = new Intent(context, ShareableWebViewActivity.class);
            intent.putExtra("extra_web_url", "https://media.photo-market.example/affiliate/photographer/selling-guide.html");
            context.startActivity(intent);
        }
    }
}
