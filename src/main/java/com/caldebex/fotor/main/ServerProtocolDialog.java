/*
 * Shows a plain, non-cancelable consent dialog with two buttons. Apply records acceptance through
 * AppPrefs. Deny hands over to ServerProtocolConfirmDialog, whose deny finishes the host activity.
 * Nothing is reported to a caller from either path.
 */
package com.caldebex.fotor.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;

public class ServerProtocolDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Back-press and outside touches are ignored, leaving the two buttons as the only exits.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_server_protocol, container, false);
        FotorTextView content2 = view.findViewById(R.id.content2);
        FotorTextView content3 = view.findViewById(R.id.content3);
        FotorButton btn_deny = view.findViewById(R.id.btn_deny);
        FotorButton btn_apply = view.findViewById(R.id.btn_apply);
        // Link spans in the layout text become tappable, but unlike the other protocol dialogs, no
        // LinkClickableUtils handler is attached.
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        content3.setMovementMethod(LinkMovementMethod.getInstance());
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses and runs AppPrefs.setServerProtocolAccepted only; configReady is not touched here.
                dismissAllowingStateLoss();
                AppPrefs.setServerProtocolAccepted(v.getContext());
            }
        });
        btn_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is dismissed first, and then the confirm dialog is shown through
                // the same fragment manager.
                dismissAllowingStateLoss();
                // No callback is set, so apply in the confirm dialog only dismisses and runs
                // AppPrefs.setServerProtocolAccepted.
                ServerProtocolConfirmDialog confirmDialog = new ServerProtocolConfirmDialog();
                confirmDialog.show(getFragmentManager(), "ServerProtocolConfirmDialog");
            }
        });
        // The fragment-level flag is needed too, since DialogFragment pushes it onto the dialog.
        setCancelable(false);
        return view;
    }
}
