/*
 * Base screen where the user confirms joining a sale: it shows a terms-of-service link, a note, an
 * agreement checkbox and a confirm button. Ticking or unticking the checkbox enables or disables
 * the button. A click on the button is passed to the abstract onConfirmClicked, which each
 * subclass implements. The host context becomes the listener if it implements
 * JoinSaleConfirmListener. newInstance picks the subclass from an int type.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ProgressDialogHelper;

abstract class BaseJoinSaleConfirmFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private View confirmButton;

	/**
	 * Null when the host context does not implement JoinSaleConfirmListener, so callers must check
	 * it before use.
	 */
	JoinSaleConfirmListener listener;
	ProgressDialogHelper helper;
	/**
	 * Request that subclasses may keep; onDestroy cancels it and clears the field.
	 */
	Request request;
	/**
	 * True from onCreateView until onDestroy; it is reset in onDestroy, not in onDestroyView.
	 */
	boolean viewCreated;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof JoinSaleConfirmListener) {
			this.listener = (JoinSaleConfirmListener) context;
		}

		helper = new ProgressDialogHelper(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.picture_join_sale_confirm_layout, container, false);
		initViews(rootView);
		viewCreated = true;
		return rootView;
	}

	private void initViews(View rootView) {
		FotorTextView mTermsOfServiceLink = (FotorTextView) rootView.findViewById(R.id.tv_terms_of_service_link);
		mTermsOfServiceLink.setMovementMethod(LinkMovementMethod.getInstance());
		// Any link in the protocol text opens the same terms-of-service page; the clicked url is
		// not used.
		LinkClickableUtils.setHtmlWithLinks(mTermsOfServiceLink, getString(R.string.upload_picture_protocol_text), new LinkClickableUtils.OnLinkClickListener() {
			@Override
			public void onLinkClick(String url) {
				Intent intent = new Intent(getContext(), WebViewActivity.class);
				intent.putExtra("extra_web_url", WebUrls.getTermsOfServiceUrl());
				startActivity(intent);
			}
		});

		TextView mNoteTitle = (TextView) rootView.findViewById(R.id.tv_note_title);
		mNoteTitle.setText(R.string.fotor_my_uploaded_pxbee_note);

		((CheckBox) rootView.findViewById(R.id.cb_agree_policy)).setOnCheckedChangeListener(this);
		confirmButton = rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		viewCreated = false;
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every check change sets the button's enabled state, so confirming needs the box ticked.
		confirmButton.setEnabled(isChecked);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			onConfirmClicked();
		}
	}

	abstract void onConfirmClicked();


	interface JoinSaleConfirmListener {

		void onConfirm();
	}

	/**
	 * Type 0 gives the batch fragment and any other value gives the single fragment; extras become
	 * its arguments as given.
	 */
	static BaseJoinSaleConfirmFragment newInstance(Bundle extras, int type) {
		BaseJoinSaleConfirmFragment fragment;
		if (type == 0) {
			fragment = new PicBatchJoinSaleConfirmFragment();
			fragment.setArguments(extras);
		} else {
			fragment = new PicSingleJoinSaleConfirmFragment();
			fragment.setArguments(extras);
		}

		return fragment;
	}
}
