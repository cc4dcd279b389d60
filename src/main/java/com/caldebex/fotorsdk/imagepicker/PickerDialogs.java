/*
 * Shows the picker's error feedback: a short centered toast for failed authorization, and
 * one-button alert dialogs for a failed web photo download and for an invalid token. Each dialog
 * is tagged in the activity's fragment manager, and it is skipped while a fragment with that tag
 * is present.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class PickerDialogs {

    /**
     * These tags double as duplicate guards, since each dialog is looked up by its tag before a
     * new one is created.
     */
    private static final String SHOW_DOWNLOAD_ERROR_TAG = "alert_dlg_download_error";
    private static final String SHOW_TOKEN_ERROR_TAG = "alert_dlg_token_error";

    /**
     * Uses EToast rather than the platform Toast, centered with no offset.
     */
    public static void showAuthFailedToast(Context context) {
        EToast toast = EToast.makeText(context, R.string.fotor_image_picker_exception_authorized_failed, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns at once for a null activity, and any exception during the lookup or show is
     * swallowed, so a failure leaves no trace.
     */
    public static void showDownloadErrorDialog(FragmentActivity activity, FotorAlertDialog.AlertActionListener listener) {

        if (activity == null) return;

        try {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SHOW_DOWNLOAD_ERROR_TAG);
            if (fragment == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", activity.getText(R.string.fotor_image_picker_web_photo_download_failed));
                dialog.setArguments(bundle);
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(android.R.string.ok));
                dialog.setAlertActionListener(listener);
                dialog.show(activity.getSupportFragmentManager(), SHOW_DOWNLOAD_ERROR_TAG, true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The same flow as the download dialog, with the invalid-token message and its own tag, so the
     * two guards are independent.
     */
    public static void showTokenErrorDialog(FragmentActivity activity, FotorAlertDialog.AlertActionListener listener) {
        if (activity == null) return;
        try {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SHOW_TOKEN_ERROR_TAG);
            if (fragment == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", activity.getText(R.string.fotor_image_picker_exception_token_invalid));
                dialog.setArguments(bundle);
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(android.R.string.ok));
                dialog.setAlertActionListener(listener);
                dialog.show(activity.getSupportFragmentManager(), SHOW_TOKEN_ERROR_TAG, true);
            }
        } catch (Exception e) {

        }
    }
}
