/*
 * Shows a fixed loading layout in a dialog fragment that cannot be dismissed by tapping outside it
 * or by pressing back.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;

/**
 * Fotor Blue Loading 对话框
 */
public class FotorBlueLoadingDialog extends BaseDialogFragment {

    @Override
    public View initView() {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // here.
        return LayoutInflater.from(getContext()).inflate(R.layout.fotor_blue_loading_dialog, null, false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }
}
