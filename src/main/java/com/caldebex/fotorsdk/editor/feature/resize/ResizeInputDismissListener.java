package com.caldebex.fotorsdk.editor.feature.resize;

import android.content.DialogInterface;

/**
 * Passes the held fragment and dismissed dialog to ResizeInputFragment.logDismiss; Android
 * calls this for programmatic dismissals too.
 */
public final class ResizeInputDismissListener implements DialogInterface.OnDismissListener {
    public final ResizeInputFragment fragment;

    public ResizeInputDismissListener(ResizeInputFragment resizeInputFragment) {
        this.fragment = resizeInputFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ResizeInputFragment.logDismiss(this.fragment, dialogInterface);
    }
}
