/*
 * Base DialogFragment that builds an AlertDialog from a subclass's content view, title and button
 * label resources, where 0 means leave that part out. Buttons are added with null listeners in
 * onCreateDialog. onStart then sets their click handlers so that each press asks a shouldDismissOn
 * hook before dismissing, which lets a subclass keep the dialog open, for example while input is
 * checked.
 */
package com.caldebex.fotorsdk.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public abstract class FotorCustomAlertDialog extends DialogFragment {
	protected static int defaultCancelLabel = android.R.string.cancel;
	
	/**
	 * Positive clicks close the dialog only when shouldDismissOnPositive returns true; otherwise
	 * it stays open.
	 */
	private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(shouldDismissOnPositive()){
				dismiss();
			}
		}
	};
	
	private final View.OnClickListener negativeClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(shouldDismissOnNegative()){
				dismiss();
			}
		}
	};
	
	private final View.OnClickListener neutralClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(shouldDismissOnNeutral()){
				dismiss();
			}
		}
	};
	
	/**
	 * Resource id 0 is never a valid resource, so it marks a part the subclass does not want.
	 */
	private boolean hasResource(int resId){
		return resId != 0;
	}
	
	protected abstract int getTitleResId();
	
	protected abstract boolean shouldDismissOnPositive();
	
	protected boolean shouldDismissOnNegative(){
		return true;
	}
	
	protected boolean shouldDismissOnNeutral(){
		return true;
	}
	
	protected boolean isCanceledOnTouchOutside(){
		return false;
	}
	
	protected abstract View createContentView(LayoutInflater inflater, Bundle savedInstanceState);
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View contentView = createContentView(getActivity().getLayoutInflater(), savedInstanceState);
		builder.setView(contentView);
		int titleResId = getTitleResId();
		if(hasResource(titleResId)){
			builder.setTitle(titleResId);
		}
		
		int positiveTextId = getPositiveButtonResId();
		if(hasResource(positiveTextId)){
			// The null listener is a placeholder; onStart replaces the button's click handler with
			// positiveClickListener, since the default handling would dismiss on every press.
			builder.setPositiveButton(positiveTextId, null);
		}
		
		int negativeTextId = getNegativeButtonResId();
		if(hasResource(negativeTextId)){
			builder.setNegativeButton(negativeTextId, null);
		}
		
		int neutralTextId = getNeutralButtonResId();
		if(hasResource(neutralTextId)){
			builder.setNeutralButton(neutralTextId, null);
		}
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
		
		return dialog;
	}
	
	@Override
	@Nullable
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}
	
	protected abstract int getPositiveButtonResId();

	protected int getNegativeButtonResId(){
		return 0;
	}
	
	protected int getNeutralButtonResId(){
		return 0;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Buttons exist only once the dialog is shown during super.onStart, so listeners are
		// attached here; getButton gives null for buttons never added.
		if(getDialog() != null){
			AlertDialog dialog = (AlertDialog) getDialog();
			Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			if(positiveBtn != null){
				positiveBtn.setOnClickListener(positiveClickListener);
			}
			
			Button negatvieBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			if(negatvieBtn != null){
				negatvieBtn.setOnClickListener(negativeClickListener);
			}
			
			Button neutralBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
			if(neutralBtn != null){
				neutralBtn.setOnClickListener(neutralClickListener);
			}
		}
	}
}
