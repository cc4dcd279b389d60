/*
 * Adapts a Kotlin no-argument function to a dialog button listener; EditorHelper.onDialogResult
 * runs it only for the positive button.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public DialogCallbackListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorHelper.onDialogResult(this.callback, dialog, which);
    }
}
