/*
 * Bottom sheet of help options with a member button, an in-app button, an email-support button and
 * a close button. Callers supply the member and in-app actions through the setters before the
 * sheet is shown; the sheet itself only dismisses, forwards the click and reports which button was
 * pressed as a "pro_guide_help_click" event. The "key_type" and "key_location" arguments choose
 * the description text and whether the in-app button is shown.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.AnalyticsHub;

public class SubscribeHelpDialog extends BottomSheetDialogFragment
{
    /**
     * Optional callbacks for the in-app and member buttons; when unset, those buttons just dismiss
     * the sheet and log the click.
     */
    private View.OnClickListener iapClickListener;
    private View.OnClickListener memberClickListener;

    /**
     * Sends one analytics event carrying the pressed button's label under the key "item".
     */
    private void trackHelpClick(String item)
    {
        AnalyticsHub.reportSingle("pro_guide_help_click", "item", item);
    }

    public void setIapClickListener(View.OnClickListener iapClickListener)
    {
        this.iapClickListener = iapClickListener;
    }

    public void setMemberClickListener(View.OnClickListener memberClickListener)
    {
        this.memberClickListener = memberClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_subscribe_help, container, false);

        FotorTextButton btnMember = rootView.findViewById(R.id.dialog_subscribe_restore_subs);
        FotorTextButton btnIAP = rootView.findViewById(R.id.dialog_subscribe_restore_inapp);
        FotorTextButton btnClose = rootView.findViewById(R.id.dialog_subscribe_restore_close);
        FotorTextButton btnHelp = rootView.findViewById(R.id.dialog_subscribe_restore_help);
        FotorTextView desc = rootView.findViewById(R.id.dialog_subscribe_restore_desc);

        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismissing with state loss allowed avoids an exception when the click arrives
                // after the host has saved its state.
                dismissAllowingStateLoss();
                trackHelpClick("close");
            }
        });

        Bundle arguments = getArguments();
        // Without arguments the layout's default description and both action buttons stay as
        // inflated.
        if (arguments != null)
        {
            String type = arguments.getString("key_type");
            // The location defaults to empty, so a missing key never matches "adjust".
            String subLoc = arguments.getString("key_location", "");
            if (TextUtils.equals(type, "TYPE_EDIT"))
            {
                desc.setText(R.string.dialog_subscribe_help_desc_edit);
            }
            // Checked after the type, so with TYPE_EDIT and "adjust" together the adjust text wins
            // and the in-app button is also hidden.
            if (TextUtils.equals(subLoc, "adjust")) {
                desc.setText(R.string.dialog_subscribe_help_desc_adjust);
                btnIAP.setVisibility(View.GONE);
            }
        }

        btnHelp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a support email through the shared utility before closing the sheet.
                Utils.feedbackByEmail(getActivity());
                dismissAllowingStateLoss();
                trackHelpClick("customer");
            }
        });

        btnIAP.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismissal is requested before the caller's callback runs, and the "IAP" event is
                // logged whether or not a callback was set.
                dismissAllowingStateLoss();
                if (iapClickListener != null)
                {
                    iapClickListener.onClick(v);
                }
                trackHelpClick("IAP");
            }
        });

        btnMember.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same order as the in-app button: dismiss, optional callback, then the "member"
                // event.
                dismissAllowingStateLoss();
                if (memberClickListener != null)
                {
                    memberClickListener.onClick(v);
                }
                trackHelpClick("member");
            }
        });
        return rootView;
    }
}
