/*
 * Static hooks for a FotorAlertDialog's show, dismiss and cancel events; each body is empty, so
 * calling them has no effect.
 */
package com.caldebex.fotorsdk.app;

public final class AlertDialogCallbacks {
	
	public static void onShow(FotorAlertDialog.AlertActionListener dialogListener, FotorAlertDialog fotorAlertDialog){
	}
	
	public static void onDismiss(FotorAlertDialog.AlertActionListener dialogListener, FotorAlertDialog fotorAlertDialog){
	}
	
	public static void onCancel(FotorAlertDialog.AlertActionListener dialogListener, FotorAlertDialog fotorAlertDialog){
	}
}
