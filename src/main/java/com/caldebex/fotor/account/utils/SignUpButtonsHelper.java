/*
 * Wires the Facebook and Google sign-up buttons under a root view to a SignUpClickListener.
 * setupClickListeners must run first, because it creates the click listeners and then binds the
 * views. Only after that do the button fields exist for setButtonsEnabled.
 */
package com.caldebex.fotor.account.utils;

import android.view.View;

import com.caldebex.photoeffectstudio.R;

public class SignUpButtonsHelper {

	private final View rootView;
	private View googleButton;
	private View facebookButton;
	private final SignUpClickListener listener;
	private View.OnClickListener facebookClickListener;
	private View.OnClickListener googleClickListener;

	public SignUpButtonsHelper(View root, SignUpClickListener listener) {
		rootView = root;
		this.listener = listener;
	}

	/**
	 * Called before setupClickListeners, this attaches null click listeners, so taps are not
	 * handled.
	 */
	public void bindViews() {
		facebookButton = rootView.findViewById(R.id.accounts_sign_up_with_facebook);
		facebookButton.setOnClickListener(facebookClickListener);
		googleButton = rootView.findViewById(R.id.accounts_sign_up_with_google);
		googleButton.setOnClickListener(googleClickListener);
	}

	public void setButtonsEnabled(boolean enabled) {
		// The button fields are set only by bindViews, so calling this before binding throws
		// NullPointerException.
		facebookButton.setEnabled(enabled);
		googleButton.setEnabled(enabled);
	}

	public void setupClickListeners() {
		facebookClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null SignUpClickListener makes taps do nothing instead of crashing.
				if (listener != null)
					listener.onFacebookClick(view);
			}
		};
		googleClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onGoogleClick(view);
			}
		};
		bindViews();
	}

	public interface SignUpClickListener {
		void onFacebookClick(View view);
		void onGoogleClick(View view);
	}

}
