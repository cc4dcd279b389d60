/*
 * Handles the apply-failed dialog buttons: both dismiss it and close the feature through
 * cancelWithoutTracking, so no new run starts and no cancel event is sent.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class RetryDialogListener implements FotorActionDialog.ActionDialogListener {
    final OldPhotoRestorerFeature feature;

    RetryDialogListener(OldPhotoRestorerFeature feature) {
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
        feature.cancelWithoutTracking();
    }
}
