/*
 * Password-change screen with three fields: old, new and confirm. Submit is enabled only while all
 * three are non-empty. On click, the input is checked locally: old must differ from new, new must
 * equal confirm, and each must pass the password rule. The change is then sent with the active
 * session's access token while a progress dialog shows. Success shows a non-cancelable alert whose
 * OK button calls listener.onConfirmed. An invalid-token error calls listener.onPasswordChanged,
 * and other failures show alerts. The listener is optional.
 */
package com.caldebex.fotor.account.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.account.Session;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountErrorUtils;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.account.utils.AccountRequestUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class AccountChangePasswordFragment extends Fragment{
	private FotorAnimHintEditTextView oldPasswordView;
	private FotorAnimHintEditTextView newPasswordView;
	private FotorAnimHintEditTextView confirmPasswordView;
	private FotorTextButton submitButton;
	
	/**
	 * Set by the host through setListener; every call is null-checked, so the host may leave it
	 * unset.
	 */
	private PasswordChangeListener listener;
	
	public static interface PasswordChangeListener {
		/**
		 * Receives the token that was sent, when the server rejects it as invalid.
		 */
		void onPasswordChanged(String accessToken);
		void onConfirmed();
	}
	
	public void setListener(PasswordChangeListener listener) {
		this.listener = listener;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.account_change_password_page, container,
				false);
		oldPasswordView = (FotorAnimHintEditTextView) rootView.findViewById(R.id.accounts_change_pwd_old);
		// Cleared explicitly so a recreated view starts empty, with submit disabled to match.
		oldPasswordView.getEditText().setText("");
		oldPasswordView.getEditText().addTextChangedListener(textWatcher);
		newPasswordView = (FotorAnimHintEditTextView) rootView.findViewById(R.id.accounts_change_pwd_new);
		newPasswordView.getEditText().setText("");
		newPasswordView.getEditText().addTextChangedListener(textWatcher);
		confirmPasswordView = (FotorAnimHintEditTextView) rootView.findViewById(R.id.accounts_change_pwd_new_confirm);
		confirmPasswordView.getEditText().setText("");
		confirmPasswordView.getEditText().addTextChangedListener(textWatcher);

		submitButton = (FotorTextButton) rootView.findViewById(R.id.accounts_change_pwd_submit_btn);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(submitClickListener);

		return rootView;
	}
	
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// All three fields are re-read whichever one changed, so one watcher serves every
			// field.
			String oldPassword = oldPasswordView.getEditText().getText().toString();
			String newPassword = newPasswordView.getEditText().getText().toString();
			String confirmPassword = confirmPasswordView.getEditText().getText().toString();

			if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
					|| TextUtils.isEmpty(confirmPassword)) {
				submitButton.setEnabled(false);
			} else {
				submitButton.setEnabled(true);
			}
		}
	};
	
	private View.OnClickListener submitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String oldPassword = oldPasswordView.getEditText().getText().toString();
			String newPassword = newPasswordView.getEditText().getText().toString();
			String confirmPassword = confirmPasswordView.getEditText().getText().toString();
			
			// Checks run in a fixed order and stop at the first alert; for example, old "abc123",
			// new "abc123" reports old-equals-new before any mismatch or format check.
			if(TextUtils.equals(oldPassword, newPassword)) {
				AccountAlertUtils.showAlert(getActivity(), R.string.account_change_pwd_old_equal_new);
				return;
			}
			
			if(!TextUtils.equals(newPassword, confirmPassword)) {
				AccountAlertUtils.showAlert(getActivity(), R.string.account_change_pwd_confirm_difference);
				return;
			}
			
			// The same password rule is applied to all three fields, so each can raise its own
			// format message.
			AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(
					AccountTextVerifyUtils.VerifyType.Password, oldPassword);
			if(!result.valid) {
				AccountAlertUtils.showAlert(getActivity(), result.errorResId);
				return;
			}
			
			result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.Password, newPassword);
			if(!result.valid) {
				AccountAlertUtils.showAlert(getActivity(), result.errorResId);
				return;
			}
			result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.Password, confirmPassword);
			if(!result.valid) {
				AccountAlertUtils.showAlert(getActivity(), result.errorResId);
				return;
			}
			
			// The dialog has an empty title and message; every callback path dismisses it.
			final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "");
			// Captured once, so onError reports the same token that went with the request.
			final String accessToken = Session.getActiveSession().getAccessToken().access_token;
			// Held in a local because the callbacks may run after the fragment is detached, when
			// getActivity would return null.
			final Activity activity = getActivity();
			
			AccountRequestUtils.changePassword(getActivity(), oldPassword, newPassword, accessToken,
					new AccountRequestUtils.NicknameCallback() {
				
				@Override
				public void onError(String error, AccountJsonObjects.GeneralResponse response) {
					progressDialog.dismiss();
					// An invalid token goes to the listener instead of an alert; other errors are
					// turned into a message by AccountErrorUtils.
					if(AccountErrorUtils.isAccessTokenInvalid(error)) {
						if(listener != null) {
							listener.onPasswordChanged(accessToken);
						}
					} else {
						AccountAlertUtils.showAlert(activity, AccountErrorUtils.getErrorMessage(activity, error));
					}
				}
				
				@Override
				public void onSuccess(AccountJsonObjects.GeneralResponse response) {
					// Dismissed before the isAdded check so the spinner never outlives the
					// request.
					progressDialog.dismiss();
					// A page left or rotated while the request ran has no host for the dialog.
					if(!isAdded()) {
						return;
					}
					FotorAlertDialog dialog = FotorAlertDialog.newInstance();
					Bundle bundle = new Bundle();
					bundle.putCharSequence("MESSAGE", getText(R.string.accounts_change_pwd_success));
					bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
					dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
						
						@Override
						public void onNeutralClick(FotorAlertDialog dialog) {
						}
						
						@Override
						public void onNegativeClick(FotorAlertDialog dialog) {
						}
						
						@Override
						public void onPositiveClick(FotorAlertDialog dialog) {
							if(listener != null) {
								listener.onConfirmed();
							}
						}
					});
					dialog.setArguments(bundle);
					// Not cancelable, so the dialog can only be closed with OK, which is the path
					// that reaches onConfirmed.
					dialog.setCancelable(false);
					// The child fragment manager ties the dialog's lifetime to this fragment.
					dialog.show(getChildFragmentManager(), "AccountChangePwdDlg");
				}
				
				@Override
				public void onNetworkError(int errorCode) {
					// Network failures get a generic alert and do not notify the listener.
					progressDialog.dismiss();
					AccountAlertUtils.showNetworkError(activity);
				}
			});
		}
	};
}
