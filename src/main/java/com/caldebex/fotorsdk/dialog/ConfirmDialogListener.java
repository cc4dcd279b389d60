/*
 * Listener with two no-argument callbacks, one for the OK choice and one for the cancel choice.
 */
package com.caldebex.fotorsdk.dialog;

public interface ConfirmDialogListener {
    void onOkClick();

    void onCancelClick();
}
