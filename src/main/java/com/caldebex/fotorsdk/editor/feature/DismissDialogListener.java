/*
 * Either button of the apply-failed dialog that TonyEnhanceFeature.showApplyFailedDialog builds
 * only dismisses that dialog.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FotorActionDialog;

class DismissDialogListener implements FotorActionDialog.ActionDialogListener {
    final TonyEnhanceFeature feature;

    DismissDialogListener(TonyEnhanceFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onNevButtonClick(FotorActionDialog fotorActionDialog) {
        fotorActionDialog.dismiss();
    }

    @Override
    public void onPovButtonClick(FotorActionDialog fotorActionDialog) {
        fotorActionDialog.dismiss();
    }
}
