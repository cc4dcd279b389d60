/*
 * Dialog showing the Pro expiry date from SubscribeManager, with a close button. onCreateDialog
 * shapes the window, and onCreateView fills in the date once, when the view is created.
 */
package com.caldebex.fotor.guide;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.photoeffectstudio.R;

public class SubscribeStateDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps do not dismiss it; the close button does, and so does the back key under
        // DialogFragment's default cancelable setting.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the screen width, truncated to whole pixels; 1080 px gives 864
            // px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscribe_state, container, false);
        TextView timeTv = view.findViewById(R.id.dialog_subscribe_state_time);
        timeTv.setText(getString(R.string.dialog_subscribe_state_time, SubscribeManager.getInstance().getProExpireDateText()));
        view.findViewById(R.id.dialog_subscribe_state_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss means a close tap after the host has saved its state does
                // not throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
