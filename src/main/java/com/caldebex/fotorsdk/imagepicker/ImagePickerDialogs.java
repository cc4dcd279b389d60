/*
 * Static helpers that show the picker's error feedback: a centered toast when sign-in fails, and
 * alert dialogs for a failed web photo download or an invalid token. Both dialog helpers return
 * quietly for a null activity, skip showing when a dialog with the same tag is already in the
 * fragment manager, and drop any exception raised while building or showing it.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class ImagePickerDialogs {

    /**
     * Shows the sign-in failure message centered on screen; AlbumPage uses it for both Facebook
     * and Instagram auth failures.
     */
    public static void showAuthFailedToast(Context act) {
        EToast toast = EToast.makeText(act, R.string.fotor_image_picker_exception_authorized_failed, 0);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showDownloadErrorDialog(FragmentActivity act, FotorAlertDialog.AlertActionListener clickListener) {
        if (act == null)
            return;
        try {
            FragmentManager fm = act.getSupportFragmentManager();
            String tag = "alert_dlg_download_error";
            // Because of the fixed tag, a second call while the first download-error dialog is
            // still attached returns without showing another.
            if (fm.findFragmentByTag(tag) != null)
                return;
            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", act.getText(R.string.fotor_image_picker_web_photo_download_failed));
            dialog.setArguments(args);
            args.putCharSequence("POSITIVE_BUTTON_TEXT", act.getText(android.R.string.ok));
            dialog.setAlertActionListener(clickListener);
            dialog.show(fm, tag, true);
        } catch (Exception e) {

        }
    }

    public static void showTokenErrorDialog(FragmentActivity act, FotorAlertDialog.AlertActionListener clickListener) {
        if (act == null)
            return;
        try {
            FragmentManager fm = act.getSupportFragmentManager();
            // This uses its own tag, so a token error dialog can appear alongside a download error
            // dialog.
            String tag = "alert_dlg_token_error";
            if (fm.findFragmentByTag(tag) != null)
                return;
            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", act.getText(R.string.fotor_image_picker_exception_token_invalid));
            dialog.setArguments(args);
            args.putCharSequence("POSITIVE_BUTTON_TEXT", act.getText(android.R.string.ok));
            dialog.setAlertActionListener(clickListener);
            dialog.show(fm, tag, true);
        } catch (Exception e) {

        }
    }
}
