/*
 * Keeps one progress dialog per helper for the given activity: it is created on the first show and
 * the same instance is shown again later. Settings chosen at creation stick, so the cancelable
 * flag passed on later calls is ignored.
 */
package com.tradplus.ads;

import android.app.Activity;

import com.caldebex.fotorsdk.app.FotorProgressDialog;

public class ProgressDialogHelper {
    private Activity activity;
    private FotorProgressDialog progressDialog = null;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog only if it exists and is showing; any exception is printed and
     * swallowed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The dialog, or null before it was first shown. */
    public FotorProgressDialog getDialog() {
        return progressDialog;
    }

    public FotorProgressDialog showProgress() {
        return showProgressCancelable(true);
    }

    public FotorProgressDialog showProgressCancelable(boolean cancelable) {
        if (null == progressDialog) {
            progressDialog = FotorProgressDialog.show(activity, "", "");
            // Back press cancels the dialog only if cancelable was true, and touches outside it
            // never cancel it.
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog.show();
        }
        return this.progressDialog;
    }
}
