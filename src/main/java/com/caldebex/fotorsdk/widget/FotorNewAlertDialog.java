/*
 * A dialog fragment showing a title, description and one action button, with an optional close
 * icon. The factory methods store the texts and the close flag under string keys in the arguments
 * bundle, and initView reads them back when the view is built. Both buttons dismiss the dialog
 * before calling their listener, if one is set.
 */
package com.caldebex.fotorsdk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;

public class FotorNewAlertDialog extends BaseDialogFragment {
	private View.OnClickListener confirmListener;
	private View.OnClickListener closeListener;

	/**
	 * The close icon is shown by default.
	 */
	public static FotorNewAlertDialog newInstance(String title, String desc, String button) {
		return newInstanceWithClose(title, desc, button, true);
	}

	/**
	 * These keys must match those read in initView, or the views keep their layout defaults.
	 */
	public static FotorNewAlertDialog newInstanceWithClose(String title, String desc, String button, boolean showClose) {
		FotorNewAlertDialog dialog = new FotorNewAlertDialog();
		Bundle data = new Bundle();
		data.putString("title", title);
		data.putString("desc", desc);
		data.putString("button", button);
		data.putBoolean("showCloseBtn", showClose);
		dialog.setArguments(data);

		return dialog;
	}

	/**
	 * The fragment framework needs a public no-argument constructor to recreate the dialog; its
	 * content comes only from the arguments.
	 */
	public FotorNewAlertDialog() {
	}

	public void setConfirmListener(View.OnClickListener listener) {
		this.confirmListener = listener;
	}

	public void setCloseListener(View.OnClickListener listener) {
		this.closeListener = listener;
	}

	@Override
	public View initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View root = inflater.inflate(R.layout.dialog_fotor_alert_new, null, false);
		// The dialog is dismissed before the listener runs, so a listener that shows another
		// dialog does not stack on top of this one.
		root.findViewById(R.id.dialog_alert_new_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FotorNewAlertDialog.this.dismiss();
				if (FotorNewAlertDialog.this.confirmListener != null) {
					FotorNewAlertDialog.this.confirmListener.onClick(v);
				}
			}
		});
		root.findViewById(R.id.dialog_alert_new_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FotorNewAlertDialog.this.dismiss();
				if (FotorNewAlertDialog.this.closeListener != null) {
					FotorNewAlertDialog.this.closeListener.onClick(v);
				}
			}
		});
		Bundle bundle = this.getArguments();
		// A dialog built with the bare constructor has no arguments, so its texts stay as laid out
		// and the close icon stays visible.
		if (bundle != null) {
			String title = bundle.getString("title");
			String desc = bundle.getString("desc");
			String button = bundle.getString("button");
			// A missing key defaults to showing the close icon, the same as newInstance.
			boolean showCloseBtn = bundle.getBoolean("showCloseBtn", true);
			TextView titleView = (TextView) root.findViewById(R.id.dialog_alert_new_title);
			TextView descView = (TextView) root.findViewById(R.id.dialog_alert_new_desc);
			TextView buttonView = (TextView) root.findViewById(R.id.dialog_alert_new_button);
			ImageView closeView = (ImageView) root.findViewById(R.id.dialog_alert_new_close);
			closeView.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
			titleView.setText(title);
			descView.setText(desc);
			buttonView.setText(button);
		}

		return root;
	}
}
