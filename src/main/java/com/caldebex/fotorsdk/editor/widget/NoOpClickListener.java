/*
 * Dialog button listener that delegates to SpecialFontDownloadDialog.onNoOpButtonClick, which does
 * nothing.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SpecialFontDownloadDialog.onNoOpButtonClick(dialogInterface, i);
    }
}
