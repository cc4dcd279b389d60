/*
 * Shows a loading progress dialog and a download-failed retry dialog, and reports the user's
 * choice through TrailDialogCallback. Each field holds the dialog it shows and is cleared when
 * that dialog closes, so a show call while one is visible returns without stacking a second.
 * Cancelling progress leads to onExit, Retry to onRetry, and Cancel on the failure dialog to
 * onFinish.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

public class TrailDialogs {
    private final Context context;
    private final TrailFeatureType featureType;
    private final TrailDialogCallback callback;

    /**
     * Null when no progress dialog is tracked; set by showProgress, cleared by dismissProgress or
     * by the cancel listener.
     */
    private FotorProgressDialog progressDialog;
    private AlertDialog retryDialog;

    public TrailDialogs(Context context, FragmentManager manager, TrailFeatureType featureType, int featureId,
            TrailDialogCallback callback) {
        this.context = context;
        this.featureType = featureType;
        this.callback = callback;
    }

    private void trackDownload(String action) {
    }

    private void retryDownload() {
    }

    /**
     * Android's dismiss does not fire the cancel listener, so closing the dialog here does not
     * call onExit.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgress() {
        // A visible dialog is kept; a tracked dialog that is no longer showing is replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new FotorProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.fotor_loading));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Routing the button through cancel sends it and the back key down the
                        // same onCancel path.
                        dialog.cancel();
                    }
                });
        // Outside touches are ignored, so only the button or the back key triggers onCancel.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog = null;
                callback.onExit();
                trackDownload("downloading");
            }
        });
        progressDialog.show();
    }

    public void showDownloadFailedDialog() {
        if (retryDialog != null && retryDialog.isShowing()) {
            return;
        }
        // Not cancelable, so the back key and outside touches can't close it, leaving the two
        // buttons as the only exits.
        retryDialog = new AlertDialog.Builder(context).setMessage(R.string.fotor_trial_effect_download_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.fotor_exception_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before onRetry so a failure reported during the retry can show a
                        // new dialog instead of hitting the guard.
                        retryDialog = null;
                        callback.onRetry();
                        retryDownload();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryDialog = null;
                        callback.onFinish();
                        trackDownload("failed");
                    }
                })
                .show();
    }

    interface TrailDialogCallback {
        void onFinish();

        void onExit();

        void onRetry();
    }
}
