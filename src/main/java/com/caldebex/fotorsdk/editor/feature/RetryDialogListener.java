/*
 * Handles the network-error dialog's two buttons: the positive button dismisses the dialog and
 * starts super-resolution processing again, and the negative button dismisses it and closes the
 * feature without tracking a cancel.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class RetryDialogListener implements FotorActionDialog.ActionDialogListener
{
    final SuperResolutionFeature feature;

    RetryDialogListener(SuperResolutionFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onNevButtonClick(FotorActionDialog fotorActionDialog) {
        fotorActionDialog.dismiss();
        feature.cancelWithoutTracking();
    }

    @Override
    public void onPovButtonClick(FotorActionDialog fotorActionDialog) {
        fotorActionDialog.dismiss();
        feature.startProcessing();
    }
}
