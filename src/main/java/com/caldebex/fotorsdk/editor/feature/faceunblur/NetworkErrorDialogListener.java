/*
 * Handles the network-error dialog's two buttons. Both dismiss the dialog. The negative button
 * closes the feature without the "cancel" event; the positive button restarts the unblur task from
 * zero progress, applying the result on success.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class NetworkErrorDialogListener implements FotorActionDialog.ActionDialogListener {

    final FaceUnblurFeature feature;

    NetworkErrorDialogListener(FaceUnblurFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onNevButtonClick(FotorActionDialog dialog) {
        dialog.dismiss();
        feature.cancelWithoutTracking();
    }

    @Override
    public void onPovButtonClick(FotorActionDialog dialog) {
        dialog.dismiss();
        FaceUnblurFeature.restartTaskFor(feature);
    }
}
