/*
 * Dialog telling the user that an existing subscription belongs to another platform. initView
 * inflates the layout and wires the OK button to dismiss. When a "subscriptionChannel" argument is
 * present, it formats the title and body with that channel and makes the extra text open a help
 * web page for it.
 */
package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;

public class ProPlusTipsDialog extends BaseDialogFragment {

    /**
     * The null checks let this be called before initView binds the views, in which case it does
     * nothing. The movement method lets spans in the content be tapped.
     */
    public void setTitleAndContent(CharSequence contentText, String title) {
        if (titleText != null) {
            titleText.setText(title);
        }

        if (this.contentText != null) {
            this.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
            this.contentText.setText(contentText);
        }
    }

    TextView titleText;
    TextView contentText;
    TextView okButton;
    TextView clickContentText;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pro_plus_tips_view, null);
        titleText = (TextView) view.findViewById(R.id.title);
        contentText = (TextView) view.findViewById(R.id.content);
        okButton = (TextView) view.findViewById(R.id.okButton);
        clickContentText = (TextView) view.findViewById(R.id.clickcontent);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Bundle arguments = getArguments();

        if (arguments != null) {
            String subscriptionChannel = arguments.getString("subscriptionChannel");
            // Only "ios" is respelled for display; any other value such as "mac" is used as given,
            // both in the text and in the help URL.
            if (TextUtils.equals("ios", subscriptionChannel)) {
                subscriptionChannel = "iOS";
            }
            String title = getString(R.string.subCrossAlertTitle, subscriptionChannel);
            String crossAlertDesc = getString(R.string.subCrossAlertDesc, subscriptionChannel, subscriptionChannel);
            // Copy the anonymous listener can capture, since subscriptionChannel is reassigned
            // above.
            String finalSubscriptionChannel = subscriptionChannel;
            clickContentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the app's webview deep link, with the channel-specific upgrade help
                    // URL appended as its url parameter.
                    JumpHelper.jump(getActivity(), "fotor://webview?url=" + WebUrls.getUpgradeHelperUrl(finalSubscriptionChannel));
                }
            });
            setTitleAndContent(crossAlertDesc, title);
        }

        return view;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
