/*
 * Shows a bottom sheet with a confirm text and a close control. Both dismiss the sheet, and only
 * confirm then forwards the tapped view to the listener set with setClickListener. That listener
 * is not kept in the arguments, so it is absent after the framework recreates the sheet.
 */
package com.caldebex.fotor.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SwitchAccountSheet extends BottomSheetDialogFragment {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onConfirmClicked(View view) {
        dismissAllowingStateLoss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Closing never reaches the listener.
     */
    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_sheet_switch_account, container, false);

        view.findViewById(R.id.dialog_switch_account_tv).setOnClickListener(this::onConfirmClicked);
        view.findViewById(R.id.dialog_switch_account_close).setOnClickListener(this::onCloseClicked);
        return view;
    }
}
