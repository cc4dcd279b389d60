/*
 * Connects action dialog buttons to the two supplied callbacks. Each button first dismisses the
 * dialog with dismissAllowingStateLoss and then runs its callback. The callback runs even when the
 * dialog reference is null.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.widget.FotorActionDialog

class ApplyTipsDialogListener(
    private val positiveAction: () -> Unit,
    private val negativeAction: () -> Unit,
) : FotorActionDialog.ActionDialogListener {
    override fun onDismissCkbState(checked: Boolean) {
        super.onDismissCkbState(checked)
        // Stores the inverse of the checkbox under "magic_remove_apply_tips1". Checking the box
        // writes false.
        SPUtils.getInstance().put("magic_remove_apply_tips1", !checked)
    }

    override fun onNevButtonClick(dialogFragment: FotorActionDialog?) {
        dialogFragment?.dismissAllowingStateLoss()
        negativeAction()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog?) {
        dialogFragment?.dismissAllowingStateLoss()
        positiveAction()
    }
}
