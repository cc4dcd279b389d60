/*
 * Builds a one-button fragment dialog whose texts and options travel in its arguments Bundle. The
 * newInstance factories fill the Bundle. initView inflates the layout, wires the close and OK
 * buttons to the optional listener, and then applies the arguments. Either button reports to the
 * listener, if one is set, and then dismisses the dialog.
 */
package com.caldebex.fotor.aigc.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotorsdk.widget.BaseFragmentDialog;
import com.caldebex.photoeffectstudio.R;

public class OneButtonDialog extends BaseFragmentDialog {
    public static final String TITLE = "TITLE";
    public static final String MESSAGE = "MESSAGE";
    public static final String POSITIVE_BUTTON_TEXT = "POSITIVE_BUTTON_TEXT";

    public static final String SHOW_CLOSE_BTN = "SHOW_CLOSE_BTN";
    public static final String SHOW_CONTENT_CENTER = "show_content_center";

    /**
     * Optional; when it is null, both buttons still dismiss the dialog without a callback.
     */
    private OnClickListener onClickListener;

    private void initViewWithArgs(View view) {
        TextView titleTv = view.findViewById(R.id.tv_dialog_title);
        TextView msgTv = view.findViewById(R.id.tv_dialog_desc);
        TextView okBtn = view.findViewById(R.id.tv_ok);
        View closeBtn = view.findViewById(R.id.close_btn);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A title is shown only when the key exists and its text is non-empty; a null or empty
            // title hides the view, so newInstance() with its empty Bundle yields no title.
            if (bundle.containsKey(TITLE)) {
                CharSequence titleStr = bundle.getCharSequence(TITLE);
                if (!TextUtils.isEmpty(titleStr)) {
                    titleTv.setText(titleStr);
                } else {
                    titleTv.setVisibility(View.GONE);
                }

            } else {
                titleTv.setVisibility(View.GONE);
            }

            // Message and button text are overwritten only when their keys exist; otherwise the
            // layout's own text stays.
            if (bundle.containsKey(MESSAGE)) {
                msgTv.setText(bundle.getCharSequence(MESSAGE));
            }

            if (bundle.containsKey(POSITIVE_BUTTON_TEXT)) {
                okBtn.setText(bundle.getCharSequence(POSITIVE_BUTTON_TEXT));
            }

            // Without this key the close button keeps the visibility set in the layout; only the
            // four- and five-argument factories store it.
            if (bundle.containsKey(SHOW_CLOSE_BTN)) {
                boolean isShow = bundle.getBoolean(SHOW_CLOSE_BTN, true);
                closeBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            // A missing key reads as false, so the message keeps the layout's gravity unless
            // centering was asked for.
            if (bundle.getBoolean(SHOW_CONTENT_CENTER, false)) {
                msgTv.setGravity(Gravity.CENTER);
            }
        }
    }

    public static OneButtonDialog newInstance() {
        Bundle bundle = new Bundle();

        OneButtonDialog dialog = new OneButtonDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    public static OneButtonDialog newInstance(String title, String msg, String okBtnText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, msg);
        bundle.putString(POSITIVE_BUTTON_TEXT, okBtnText);

        OneButtonDialog dialog = new OneButtonDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    public static OneButtonDialog newInstance(String title, String msg, String okBtnText, boolean showCloseBtn) {
        // Delegates with centering turned off.
        return newInstance(title, msg, okBtnText, showCloseBtn, false);
    }

    public static OneButtonDialog newInstance(String title, String msg, String okBtnText, boolean showCloseBtn, boolean showContentCenter) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, msg);
        bundle.putString(POSITIVE_BUTTON_TEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE_BTN, showCloseBtn);
        bundle.putBoolean(SHOW_CONTENT_CENTER, showContentCenter);

        OneButtonDialog dialog = new OneButtonDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_join_valentine, null);
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
            if (this.onClickListener != null) {
                this.onClickListener.onCloseClick();
            }
            this.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (this.onClickListener != null) {
                this.onClickListener.onOkClick();
            }
            this.dismiss();
        });

        // Arguments are applied after the click wiring; both steps work on the same freshly
        // inflated view before it is returned.
        initViewWithArgs(view);

        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCloseClick();

        void onOkClick();
    }
}
