/*
 * Shows an update prompt with a picture, an optional title, a message and an update button that
 * opens the market rating page. Content, title and whether the update is forced arrive through
 * setArguments, which must run before the dialog is created because onCreateDialog and
 * onCreateView read the fields it fills. A forced dialog cannot be cancelled by back, hides its
 * close button and stays open after the update button is tapped. Every dismissal is passed on to
 * the optional DismissListener, which is registered in onStart.
 */
package com.caldebex.fotor.settings.update.Utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.photoeffectstudio.R;

/**
 * 检查更新Dialog
 */
public class UpdateDialog extends DialogFragment {
	private String content;
	private String title;
	private boolean force;
	DismissListener dismissListener;

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public interface DismissListener{
		 void dismiss();
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Back cancels only non-forced dialogs; onStart later turns off cancelling by outside
		// touch for every dialog, overriding the next line.
		dialog.setCancelable(!force);
		dialog.setCanceledOnTouchOutside(!force);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_update, container, false);
		TextView contentView = rootView.findViewById(R.id.update_dialog_content);

		RatioImageView ratioImageView = rootView.findViewById(R.id.ratioImage);
		Button updateBtn = rootView.findViewById(R.id.update_dialog_btn_update);
		ImageButton closeBtn = rootView.findViewById(R.id.update_dialog_btn_skip);
		TextView updateDialogTV1 = rootView.findViewById(R.id.update_dialog_tv1);
		ratioImageView.setRatio(1.75f);

		// A null or empty title keeps the layout's own text.
		if (!TextUtils.isEmpty(title)){
			updateDialogTV1.setText(title);
		}


		contentView.setText(content);
		closeBtn.setVisibility(force ? View.GONE : View.VISIBLE);
		updateBtn.setOnClickListener(v -> {
			if (getActivity() != null) {
				AppUpdateHelper.openMarketRating(getActivity());
			}
			// A forced dialog stays shown after the market opens.
			if (!force) {
				dismiss();
			}
		});
		closeBtn.setOnClickListener(v -> dismissAllowingStateLoss());
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null && getActivity() != null) {
			dialog.setCanceledOnTouchOutside(false);
			Window window = dialog.getWindow();
			if (null != window) {
				// Width is 80% of the screen width, truncated to int; on a 1080-pixel-wide screen
				// that is 864 pixels.
				window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(dismissListener!=null){
						dismissListener.dismiss();
					}
				}
			});
		}
	}

	@Override
	public void setArguments(@Nullable Bundle args) {
		super.setArguments(args);
		if (args != null) {
			content = args.getString("content");
			title = args.getString("title");
			// Missing keys give null strings and false for isForce, so a dialog built without
			// arguments is not forced.
			force = args.getBoolean("isForce");
		}
	}

}
