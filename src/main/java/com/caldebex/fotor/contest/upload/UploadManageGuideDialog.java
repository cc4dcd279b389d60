/*
 * Shows a one-time guide dialog over the upload list, gated by a stored preference flag that is
 * set after the first attempt. showGuide returns the new dialog, or null when the guide was
 * already shown. The dialog builds its own layout in onCreateDialog, and its OK button only
 * dismisses it.
 */
package com.caldebex.fotor.contest.upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;

public class UploadManageGuideDialog extends DialogFragment implements View.OnClickListener {

    private FotorTextView okButton;

    private void bindViews(View view) {
        okButton = (FotorTextView) view.findViewById(R.id.upload_list_guide_ok_btn);
        okButton.setOnClickListener(this);
    }

    public static UploadManageGuideDialog showGuide(Context context, FragmentManager fragmentManager) {
        UploadManageGuideDialog guideDialog = null;
        // Show guide dialog if first time into the activity.
        if (!AppPrefs.getUploadListGuideShown(context)) {
            guideDialog = new UploadManageGuideDialog();
            try {
                // A failure to show is swallowed, yet the flag below is still set, so the guide is
                // not tried again.
                guideDialog.show(fragmentManager, "guide_dlg");
            } catch (Exception e) {
                // do nothing
            }
            // Mark shown.
            AppPrefs.setUploadListGuideShown(context, true);
        }
        return guideDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_list_guide_ok_btn) {
            // Dismissing with state loss allowed means that tapping OK after the host has saved
            // its state does not throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Fotor_Effect_Likes_Prompt_Dialog);
        // Inflated with no parent because the Dialog supplies the window that becomes its root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.upload_manage_guide_layout, null, false);
        bindViews(view);
        dialog.setContentView(view);
        return dialog;
    }
}
