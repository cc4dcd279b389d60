/*
 * Cancel listener bound to one download task: when the progress dialog is cancelled,
 * cancelFromDialog cancels that task with interruption allowed.
 */
package com.caldebex.fotorsdk.editor.album;

import android.content.DialogInterface;

public final class PickerCancelListener implements DialogInterface.OnCancelListener {
    public final EditorImagePickerActivity.DownloadWebPicTask task;

    public PickerCancelListener(EditorImagePickerActivity.DownloadWebPicTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EditorImagePickerActivity.DownloadWebPicTask.cancelFromDialog(this.task, dialog);
    }
}
