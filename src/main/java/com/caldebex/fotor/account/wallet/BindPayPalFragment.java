/*
 * Fragment that collects a PayPal account for a BankAccountInfo and hands it to the hosting
 * activity, if that activity implements AccountBindHost. The info object comes from the fragment
 * arguments, or from saved state after recreation. Typed text is trimmed and written back into
 * that same object on pause and on save, and shown again on resume. The save button or the
 * keyboard's done action checks that the text is non-empty, marks the info as type 4 and passes it
 * to the host.
 */
package com.caldebex.fotor.account.wallet;

import com.tradplus.ads.AccountBindHost;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.picturemarket.audit.SimpleTextWatcher;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class BindPayPalFragment extends Fragment implements View.OnClickListener {
	private FotorAnimHintEditTextView paypalAccountView;
	private FotorTextButton saveButton;

	private BankAccountInfo accountInfo;
	private AccountBindHost callback;

	/**
	 * Stores the info under the argument key that onCreate reads when there is no saved state.
	 */
	public static BindPayPalFragment newInstance(BankAccountInfo accountInfo) {
		Bundle args = new Bundle();
		args.putParcelable("account_bank_info", accountInfo);
		BindPayPalFragment fragment = new BindPayPalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void bindViews(View view) {
		saveButton = (FotorTextButton) view.findViewById(R.id.bank_info_save_btn);
		saveButton.setOnClickListener(this);

		paypalAccountView = (FotorAnimHintEditTextView) view.findViewById(R.id.account_paypal);
		paypalAccountView.setErrorEnable(true);
		paypalAccountView.getEditText().setFocusable(true);
		paypalAccountView.getEditText().setFocusableInTouchMode(true);
		paypalAccountView.getEditText().requestFocus();
		// Keeps the save button enabled only while the field holds at least one character, so a
		// field of spaces still enables it even though submit trims before checking.
		paypalAccountView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				saveButton.setEnabled(!TextUtils.isEmpty(s));
			}
		});
		// Only the done action submits and is consumed; other actions return false so their
		// default handling still runs.
		paypalAccountView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submit();
					result = true;
				}
				return result;
			}
		});
	}

	private boolean verifyAccount(String account) {
		AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
		AccountTextVerifyUtils.verifyNonEmpty(result, account);
		boolean isValid = result.valid;

		if (!isValid) {
			// Shows the error text whose resource id the verifier put in the result.
			paypalAccountView.setError(getString(result.errorResId));
		}

		return isValid;
	}

	private void submit() {
		// With no host attached, nothing happens, not even validation.
		if (callback == null) {
			return;
		}

		String account = paypalAccountView.getEditText().getText().toString().trim();

		if (!verifyAccount(account)) {
			return;
		}

		// Updates the same info object that onPause and onSaveInstanceState write to, then hands
		// it to the host.
		accountInfo.setAccount(account);
		// 4 = PayPal account type
		accountInfo.setType(4);

		callback.bindAccount(accountInfo);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A context that does not implement AccountBindHost leaves callback null, which makes
		// submit a no-op.
		if (context instanceof AccountBindHost) {
			callback = (AccountBindHost) context;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bank_info_save_btn:
				submit();
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the info comes from the key written by onSaveInstanceState, otherwise
		// from the argument key set by newInstance.
		Bundle argumentsBundle = savedInstanceState != null ? savedInstanceState : getArguments();
		String name = savedInstanceState != null ? "key_bank_info" : "account_bank_info";
		accountInfo = argumentsBundle.getParcelable(name);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		View view = layoutInflater.inflate(R.layout.account_bind_paypal_layout, container, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		String currentPayPalAccount = accountInfo.getAccount();

		// Setting the text fires the watcher, so the save button's enabled state follows the
		// restored account.
		paypalAccountView.getEditText().setText(currentPayPalAccount);
		// Puts the cursor at the end of the text: a 12-character account gives selection 12, and
		// an empty or null account gives 0.
		int selection = TextUtils.isEmpty(currentPayPalAccount) ? 0 : currentPayPalAccount.length();
		paypalAccountView.getEditText().setSelection(selection);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Keeps the typed text in the info object so onResume shows it again when the fragment
		// comes back.
		accountInfo.setAccount(paypalAccountView.getEditText().getText().toString().trim());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		String account = paypalAccountView.getEditText().getText().toString().trim();
		accountInfo.setAccount(account);
		outState.putParcelable("key_bank_info", accountInfo);
	}
}
