/*
 * Shows the footer used before review, where the user decides whether to sell the picture.
 * addToLayout derives the selling-right flag from the photo status, overwriting what the entity
 * held. It mirrors the flag on the switch and in which description is visible, then listens for
 * switch changes that write the flag back and notify the callback's primary action. init prepares
 * the protocol text so its links open in a web view, and it must run before addToLayout.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

class SellingRightFooter extends MarketPicPresenter implements CompoundButton.OnCheckedChangeListener {
    private SwitchCompat saleSwitch;
    private View rootView;
    private View protocolDesView;
    private View closeDesView;

    public SellingRightFooter(Context context, EditMarketPicEntity entity, MarketPicCallback callback) {
        super(context, entity, callback);
    }

    @Override
    void addToLayout(FrameLayout layout) {
        layout.removeAllViews();
        layout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        layout.addView(rootView, params);
        // Status -1 gives false, with the switch off and the close description shown; any other
        // status gives true and shows the protocol description.
        if (entity.getPhotoStatus() == -1) {
            entity.setSellingRight(false);
            saleSwitch.setChecked(false);
        } else {
            entity.setSellingRight(true);
            saleSwitch.setChecked(true);
        }
        updateVisibility();
        // The listener is set after setChecked so this initial value does not reach
        // onCheckedChanged on the first call.
        saleSwitch.setOnCheckedChangeListener(this);
    }

    private void updateVisibility() {
        if (entity.isSellingRight()) {
            protocolDesView.setVisibility(View.VISIBLE);
            closeDesView.setVisibility(View.GONE);
        } else {
            protocolDesView.setVisibility(View.GONE);
            closeDesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_picture_footer_before_review_layout, null);
        saleSwitch = rootView.findViewById(R.id.pic_sale_switch);
        FotorTextView protocolView = rootView.findViewById(R.id.protocol_view);
        // LinkMovementMethod makes the links in the text respond to taps; each tapped link's value
        // is sent as the web view's URL extra.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setHtmlWithLinks(protocolView, context.getString(R.string.upload_picture_protocol_text), new LinkClickableUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String value) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("extra_web_url", value);
                context.startActivity(intent);
            }
        });
        protocolDesView = rootView.findViewById(R.id.protocol_des_content);
        closeDesView = rootView.findViewById(R.id.sell_status_close_des_view);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        entity.setSellingRight(isChecked);
        updateVisibility();
        if (callback != null) {
            callback.onPrimaryAction();
        }
    }
}
