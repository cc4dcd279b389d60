/*
 * Builds the footer of the single-picture upload screen, holding a selling-right switch, an
 * optional portrait-authorization row and protocol text with clickable links. The layout is
 * inflated once in the constructor and reattached to a container by each bind, which resets the
 * entity's selling right to on and shows the portrait row only when the session reports submitted
 * audit info. Flipping the switch writes the new value into the bound entity, swaps the two
 * description views and then notifies the listener. Links in the protocol text open
 * WebViewActivity with the link text as the URL.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

class UploadFooterView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * May be null; both callbacks check for null before calling it.
     */
    private final SellingRightListener listener;
    private SwitchCompat sellingSwitch;
    private View portraitContainer;
    private View portraitButton;
    private FotorTextView portraitView;
    /**
     * Shown while selling is on; sellStatusCloseDesc is shown instead while it is off, so exactly
     * one of the two is visible after bind or a toggle.
     */
    private View protocolDescContent;
    private View sellStatusCloseDesc;
    private View rootView;
    private UploadEntity entity;
    private final Context context;

    interface SellingRightListener {
        void onPortraitClick();

        void onSellingRightChanged();
    }

    UploadFooterView(Context context, SellingRightListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // With a null parent the layout's own root parameters are not applied, so bind supplies
        // MATCH_PARENT width and WRAP_CONTENT height when attaching.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.upload_single_pic_footer_layout, null);
        portraitContainer = rootView.findViewById(R.id.pic_portrait_container);
        portraitButton = rootView.findViewById(R.id.pic_portrait_btn);
        portraitButton.setOnClickListener(this);
        portraitView = (FotorTextView) rootView.findViewById(R.id.pic_portrait_view);

        sellingSwitch = (SwitchCompat) rootView.findViewById(R.id.pic_sale_switch);
        TextView protocolText = (TextView) rootView.findViewById(R.id.protocol_view);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        // The link text passed to the callback is used directly as the page URL.
        LinkClickableUtils.setHtmlWithLinks(protocolText,
                context.getString(R.string.upload_picture_protocol_text),
                new LinkClickableUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String text) {
                        Intent intent = new Intent(UploadFooterView.this.context, WebViewActivity.class);
                        intent.putExtra("extra_web_url", text);
                        UploadFooterView.this.context.startActivity(intent);
                    }
                });

        protocolDescContent = rootView.findViewById(R.id.protocol_des_content);
        sellStatusCloseDesc = rootView.findViewById(R.id.sell_status_close_des_view);
    }

    /**
     * Attaches the footer to the container and resets the entity and switch to selling on.
     */
    void bind(FrameLayout container, UploadEntity entity) {
        this.entity = entity;
        // Clears the container so a footer attached by an earlier bind to the same container is
        // detached before being added again.
        container.removeAllViews();
        container.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The entity's earlier selling-right value is always overwritten with true.
        this.entity.setSellingRight(true);
        protocolDescContent.setVisibility(View.VISIBLE);
        sellStatusCloseDesc.setVisibility(View.GONE);
        // On the first bind the switch has no listener yet, so this does not call
        // onCheckedChanged; on a later bind where the switch was off it does, writing the same
        // values to the new entity and calling onSellingRightChanged.
        sellingSwitch.setChecked(true);
        sellingSwitch.setOnCheckedChangeListener(this);

        // Portrait controls start enabled only when audit info was submitted; later toggles enable
        // them by switch state alone, while the row stays hidden for uncertified users.
        boolean isCertified = Session.tryToGetAuditInfoIsSubmit();
        portraitContainer.setVisibility(isCertified ? View.VISIBLE : View.GONE);
        portraitButton.setEnabled(isCertified);
        portraitView.setEnabled(isCertified);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        portraitButton.setEnabled(isChecked);
        portraitView.setEnabled(isChecked);
        entity.setSellingRight(isChecked);
        if (entity.isSellingRight()) {
            protocolDescContent.setVisibility(View.VISIBLE);
            sellStatusCloseDesc.setVisibility(View.GONE);
        } else {
            protocolDescContent.setVisibility(View.GONE);
            sellStatusCloseDesc.setVisibility(View.VISIBLE);
        }
        // The listener is told after the entity and views are updated, so it can read the new
        // selling right from the entity.
        if (listener != null) {
            listener.onSellingRightChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the portrait button registers this click listener, yet the id is still checked
        // before forwarding.
        if(v.getId() == R.id.pic_portrait_btn) {
            if (listener != null) {
                listener.onPortraitClick();
            }
        }
    }
}
