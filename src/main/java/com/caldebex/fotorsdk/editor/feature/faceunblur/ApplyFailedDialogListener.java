/*
 * Handles the apply-failed dialog's two buttons. Both dismiss the dialog and then close the
 * feature through cancelWithoutTracking, so no "cancel" analytics action is sent and no retry is
 * offered.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class ApplyFailedDialogListener implements FotorActionDialog.ActionDialogListener {

    final FaceUnblurFeature feature;

    ApplyFailedDialogListener(FaceUnblurFeature feature) {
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
        feature.cancelWithoutTracking();
    }
}
