/*
 * Shows a bottom sheet whose resend or remove button is switched on according to an integer status
 * read from the fragment arguments. Every button that gets a listener, cancel included, only
 * dismisses the sheet; nothing is passed back to a caller.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.bottom_menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AssociatedPortraitRightBottomMenu extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Arguments key for the int status read in onCreateDialog; when the key is missing the status
     * defaults to 0, which enables resend.
     */
    public static final String ARG_RELATED_STATUS = "arg_related_status";

    private View resendButton;
    private View removeButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Whichever registered button is tapped, the only effect is closing the sheet.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.portrait_right_associate_bottom_layout, null);
        dialog.setContentView(view);

        // The caller must set an arguments bundle before the dialog is created, since the status
        // is read from getArguments() here.
        int relatedStatus = getArguments().getInt(ARG_RELATED_STATUS, 0);
        // At most one of resend and remove gets a listener; any status outside 0, 1 and 3, for
        // example 2, sets up neither, leaving cancel as the only button wired here.
        removeButton = view.findViewById(R.id.menu_remove_btn);
        resendButton = view.findViewById(R.id.menu_resend_btn);
        // statuses 0 and 1 allow resending, status 3 allows removing
        if (relatedStatus == 0 ||
                relatedStatus == 1) {
            resendButton.setEnabled(true);
            resendButton.setOnClickListener(this);
        } else if (relatedStatus == 3) {
            removeButton.setEnabled(true);
            removeButton.setOnClickListener(this);
        }
        view.findViewById(R.id.menu_cancel_btn).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
