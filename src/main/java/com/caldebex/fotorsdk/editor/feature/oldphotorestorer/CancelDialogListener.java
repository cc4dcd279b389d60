/*
 * Handles the buttons of the network-error dialog. The negative button dismisses it and closes the
 * feature without the cancel analytics event. The positive button dismisses it and starts a new
 * restoration run with the progress bar at zero.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class CancelDialogListener implements FotorActionDialog.ActionDialogListener {
    final OldPhotoRestorerFeature feature;

    CancelDialogListener(OldPhotoRestorerFeature feature) {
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
        // startTask does nothing while a run is still marked as running.
        feature.startTask();
    }
}
