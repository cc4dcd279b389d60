package com.caldebex.fotorsdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the SDK's input dialogs: the back key is handed to onKeyBack, which a dialog overrides
 * to keep or submit what was typed; by default it closes the dialog.
 */
public class FotorCompatBaseDialogFragment extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onKeyBack();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    /** Called when the back key is released while the dialog shows. */
    public void onKeyBack() {
        dismissAllowingStateLoss();
    }
}
