/*
 * Builds a two-button confirmation dialog whose title, message, button labels, positive text
 * colour and outside-tap behaviour travel in its argument Bundle. The factory methods chain down
 * to newInstanceWithColor, which writes the Bundle. initView reads it back into the inflated
 * layout and stores the outside-tap flag, which onCreateDialog applies. Either button dismisses
 * the dialog before calling the listener, if one is set.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;

/**
 * 两个按钮的对话框
 */
public class NormalTwoButtonDialog extends BaseFragmentDialog {

    private ButtonClickListener listener;
    private boolean cancelOnTouchOutside;

    /**
     * Outside taps do not cancel; ToastUtils2.context must be non-null before this or
     * newInstanceWithCancel is called.
     */
    public static NormalTwoButtonDialog newInstance(String titleResId,
                                                    CharSequence desc,
                                                    String okLabel,
                                                    String cancelLabel) {
        return newInstanceWithCancel(titleResId, desc, okLabel, cancelLabel, false);
    }

    public static NormalTwoButtonDialog newInstanceWithColor(String titleResId,
                                                             CharSequence desc,
                                                             String okLabel,
                                                             String cancelLabel,
                                                             int okColor,
                                                             boolean cancelOnTouchOutside) {
        Bundle args = new Bundle();
        // Despite its parameter name, the title is stored as text, not as a resource id.
        args.putString("TITLE", titleResId);
        args.putCharSequence("MESSAGE", desc);
        args.putString("NEGATIVE_BUTTON_TEXT", cancelLabel);
        args.putString("POSITIVE_BUTTON_TEXT", okLabel);
        args.putInt("POSITIVE_BUTTON_COLOR", okColor);
        args.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", cancelOnTouchOutside);
        NormalTwoButtonDialog dialog = new NormalTwoButtonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static NormalTwoButtonDialog newInstanceWithCancel(String titleResId,
                                                              CharSequence desc,
                                                              String okLabel,
                                                              String cancelLabel,
                                                              boolean cancelOnTouchOutside) {
        // The color is resolved through ToastUtils2.context, not through the dialog's own
        // context.
        int okColor = ToastUtils2.context.getColor(R.color.color_02120e);
        return newInstanceWithColor(titleResId, desc, okLabel, cancelLabel, okColor, cancelOnTouchOutside);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_normal_2_buttons, null);

        TextView title = view.findViewById(R.id.tv_title);
        TextView desc = view.findViewById(R.id.tv_desc);
        TextView ok = view.findViewById(R.id.tv_ok);
        TextView cancel = view.findViewById(R.id.tv_cancel);

        // Dismisses first, so the listener runs after dismissal was requested.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOkClick();
            }
        });
        // Keys missing from the Bundle leave the layout's default text, colour and visibility in
        // place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("TITLE")) {
                // Stored with putString and read as a CharSequence; a null or empty title hides
                // the title view.
                title.setText(bundle.getCharSequence("TITLE"));
                if (TextUtils.isEmpty(title.getText())) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                }
            }
            if (bundle.containsKey("MESSAGE")) {
                desc.setText(bundle.getCharSequence("MESSAGE"));
            }
            if (bundle.containsKey("POSITIVE_BUTTON_TEXT")) {
                ok.setText(bundle.getCharSequence("POSITIVE_BUTTON_TEXT"));
            }
            if (bundle.containsKey("POSITIVE_BUTTON_COLOR")) {
                ok.setTextColor(bundle.getInt("POSITIVE_BUTTON_COLOR"));
            }
            if (bundle.containsKey("NEGATIVE_BUTTON_TEXT")) {
                cancel.setText(bundle.getCharSequence("NEGATIVE_BUTTON_TEXT"));
            }
            if (bundle.containsKey("CANCEL_ON_TOUCH_OUTSIDE")) {
                // Stays false when the key is absent.
                cancelOnTouchOutside = bundle.getBoolean("CANCEL_ON_TOUCH_OUTSIDE");
            }
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses whatever the field holds now; it is set from the arguments only inside initView.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    public interface ButtonClickListener {
        void onOkClick();

        void onCancelClick();
    }
}
