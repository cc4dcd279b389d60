/*
 * Handles the download dialog's cancel button by cancelling the dialog, which in turn fires the
 * dialog's cancel listener.
 */
package com.caldebex.fotorsdk.editor.album;

import android.content.DialogInterface;

public final class PickerNegativeClickListener implements DialogInterface.OnClickListener {
    public PickerNegativeClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorImagePickerActivity.DownloadWebPicTask.onCancelButtonClick(dialog, which);
    }
}
