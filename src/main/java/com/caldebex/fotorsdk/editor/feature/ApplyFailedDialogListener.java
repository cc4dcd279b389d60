/*
 * Routes both buttons of the apply-failed dialog to the same exit: each click dismisses the dialog
 * and closes the super-resolution feature through cancelWithoutTracking, so no "cancel" analytics
 * event is sent.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class ApplyFailedDialogListener implements FotorActionDialog.ActionDialogListener
{
    final SuperResolutionFeature feature;

    ApplyFailedDialogListener(SuperResolutionFeature feature) {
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
