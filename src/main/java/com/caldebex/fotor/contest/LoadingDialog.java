package com.caldebex.fotor.contest;

import android.app.Activity;

import com.caldebex.fotorsdk.app.FotorProgressDialog;

/**
 * The spinning progress dialog a screen shows while one of its requests runs. The dialog is made
 * once and shown again on every later show().
 */
public class LoadingDialog {
    private final Activity activity;
    private FotorProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /** The dialog itself, made on first use, so a caller can set its cancel listener. */
    public FotorProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new FotorProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    public void show() {
        if (!activity.isFinishing()) {
            getDialog().show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
