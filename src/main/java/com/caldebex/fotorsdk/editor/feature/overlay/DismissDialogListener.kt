/*
 * Both callbacks do the same thing, so the choice of button never matters and the caller gets no
 * signal about which one was pressed.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import com.caldebex.fotorsdk.widget.FotorActionDialog

/**
 * 点击按钮只取消不处理任何事件
 */
internal class DismissDialogListener : FotorActionDialog.ActionDialogListener {
    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }
}
