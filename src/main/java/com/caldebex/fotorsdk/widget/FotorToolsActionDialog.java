/*
 * Bottom-sheet confirmation dialog with a title, body text, a positive button, a negative button
 * and an optional checkbox. newInstance stores the texts and a gray flag in the fragment
 * arguments. onCreateView reads them back to fill the views, show or hide them, and wire both
 * buttons to the listener. Back and outside touches cannot cancel the dialog, and it never
 * dismisses itself, so the listener has to close it using the dialog instance it receives.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FotorToolsActionDialog extends BottomSheetDialogFragment {

	private ActionListener listener;
	private boolean checkBoxChecked = true;

	public static FotorToolsActionDialog newInstance(String title, String content, String povButtonTitle, String nevButtonTitle, boolean nevButtonGray, ActionListener listener) {
		FotorToolsActionDialog fragment = new FotorToolsActionDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("buttonPov", povButtonTitle);
		bundle.putString("buttonNev", nevButtonTitle);
		bundle.putBoolean("nevGray", nevButtonGray);
		fragment.setArguments(bundle);
		// The listener is kept in a field, not in the arguments. An instance recreated by the
		// framework therefore has none until setActionListener is called again, and the null
		// checks then make the buttons do nothing.
		fragment.setActionListener(listener);
		return fragment;
	}

	private void onPovButtonClicked(CheckBox checkBox, View view) {
		if (listener != null) {
			// The button callback runs before the checkbox state is reported.
			listener.onPovButtonClick(this);
			listener.onDismissCkbState(checkBox.isChecked());
		}
	}

	private void onNevButtonClicked(CheckBox checkBox, View view) {
		if (listener != null) {
			listener.onNevButtonClick(this);
			listener.onDismissCkbState(checkBox.isChecked());
		}
	}

	private void setTextView(TextView text, String content) {
		text.setText(content);
		// Null or empty text hides the view entirely, so an absent title, body or button label
		// takes no space in the layout.
		text.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	public interface ActionListener {

		void onNevButtonClick(FotorToolsActionDialog dialog);

		void onPovButtonClick(FotorToolsActionDialog dialog);

		default void onDismissCkbState(boolean isChecked) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.dialog_tools_fotor_action_dialog, container, false);
		TextView title = contentView.findViewById(R.id.fotor_action_dialog_title);
		TextView content = contentView.findViewById(R.id.fotor_action_dialog_content);
		Button buttonPov = contentView.findViewById(R.id.fotor_action_dialog_button_pov);
		Button buttonNev = contentView.findViewById(R.id.fotor_action_dialog_button_nev);
		CheckBox ckbDismiss = contentView.findViewById(R.id.fotor_action_dialog_button_ckb);
		Bundle bundle = getArguments();
		// Without arguments, the views keep their layout defaults and no button gets a click
		// listener.
		if (bundle != null) {
			String titleStr = bundle.getString("title");
			String contentStr = bundle.getString("content");
			String povStr = bundle.getString("buttonPov");
			String nevStr = bundle.getString("buttonNev");
			// newInstance writes no checkBoxText entry, so with its arguments this defaults to
			// empty and the checkbox stays hidden below.
			String dismissStr = bundle.getString("checkBoxText","");
			boolean nevGray = bundle.getBoolean("nevGray",false);
			setTextView(title,titleStr);
			setTextView(content,contentStr);
			setTextView(buttonPov,povStr);
			setTextView(buttonNev,nevStr);
			// The gray flag becomes the negative button's selected state, so its state-based
			// drawables can react to it.
			buttonNev.setSelected(nevGray);
			buttonPov.setOnClickListener(v -> {
				onPovButtonClicked(ckbDismiss, v);
			});
			buttonNev.setOnClickListener(v -> {
				onNevButtonClicked(ckbDismiss, v);
			});
			ckbDismiss.setVisibility(TextUtils.isEmpty(dismissStr) ? View.GONE : View.VISIBLE);
			ckbDismiss.setText(dismissStr);
		}


		return contentView;
	}

}
