/*
 * Shows a change-password dialog with fields for the current password, the new password and its
 * confirmation. The positive button, through shouldDismissOnPositive, and the keyboard's Done
 * action on the confirmation field both run validateInputs. That method checks the fields in turn
 * and, once all pass, dismisses the dialog and sends the change request. Depending on session
 * state and the server's answer, the outcome ends in a listener call on the host activity, an
 * error toast or a return to login.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorCustomAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

public class EditPasswordFragment extends FotorCustomAlertDialog {

    private FotorAnimHintEditTextView oldPasswordView;
    private FotorAnimHintEditTextView newPasswordView;
    private FotorAnimHintEditTextView confirmPasswordView;
    private PasswordChangeListener listener;

    /**
     * Implemented by the host activity to hear of a successful change; onAttach picks it up, and
     * with any other host no one is told.
     */
    public interface PasswordChangeListener {
        public void onPasswordChanged();
    }

    @Override
    protected int getTitleResId() {
        return R.string.account_profile_change_password;
    }

    @Override
    protected int getPositiveButtonResId() {
        return R.string.fotor_dialog_alert_positive_save;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.account_change_password_page, null);
        oldPasswordView = (FotorAnimHintEditTextView) contentView.findViewById(R.id.accounts_change_pwd_old);
        newPasswordView = (FotorAnimHintEditTextView) contentView.findViewById(R.id.accounts_change_pwd_new);
        confirmPasswordView = (FotorAnimHintEditTextView) contentView.findViewById(R.id.accounts_change_pwd_new_confirm);
        confirmPasswordView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other editor actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateInputs();
                    return true;
                }
                return false;
            }
        });
        return contentView;
    }

    @Override
    protected boolean shouldDismissOnPositive() {
        // Returning false keeps the dialog open with an error shown on the first failing field.
        return validateInputs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PasswordChangeListener) {
            listener = (PasswordChangeListener) context;
        }
    }

    private boolean validateInputs() {
        String oldPassword = oldPasswordView.getEditText().getText().toString();
        String newPassword = newPasswordView.getEditText().getText().toString();
        String confirmPassword = confirmPasswordView.getEditText().getText().toString();
        AccountTextVerifyUtils.VerifyType verifyType = AccountTextVerifyUtils.VerifyType.Password;
        // Each field goes through the same password check, and the first invalid one gets its
        // error and stops the rest; if the old password fails, neither new field is checked.
        AccountTextVerifyUtils.VerifyResult oldResult = AccountTextVerifyUtils.verifyInput(verifyType, oldPassword);
        if (!oldResult.valid) {
            oldPasswordView.setError(oldResult.errorResId);
            return false;
        }

        AccountTextVerifyUtils.VerifyResult verifyResult = AccountTextVerifyUtils.verifyInput(verifyType, newPassword);
        if (!verifyResult.valid) {
            newPasswordView.setError(verifyResult.errorResId);
            return false;
        }
        verifyResult = AccountTextVerifyUtils.verifyInput(verifyType, confirmPassword);
        if (!verifyResult.valid) {
            confirmPasswordView.setError(verifyResult.errorResId);
            return false;
        }

        // Cross-field rules run only after all three fields pass on their own: the new password
        // must differ from the old one and match the confirmation.
        if (TextUtils.equals(oldPassword, newPassword)) {
            newPasswordView.setError(R.string.account_change_pwd_old_equal_new);
            return false;
        }

        if (!TextUtils.equals(newPassword, confirmPassword)) {
            confirmPasswordView.setError(R.string.account_change_pwd_confirm_difference);
            return false;
        }

        // The dialog closes before the request starts, and progress and outcome are shown through
        // the activity captured in changePassword.
        dismiss();
        changePassword(oldPassword, newPassword);
        return true;
    }

    private void changePassword(String oldPassword, String newPassword) {
        // Held in a local so the asynchronous callbacks use this activity rather than calling
        // getActivity later.
        final FragmentActivity activity = getActivity();
        final FotorProgressDialog pDialog = FotorProgressDialog.show(getActivity(), "", "");
        // This reads the active session's token before the checks below; it is null when there
        // is no active session.
        final String accessToken = Session.getActiveSession() == null ? null : Session.getActiveSession().getAccessToken().access_token;
        // An open session sends the request; no session at all opens the account entrance; a
        // session that exists but is not open goes straight to reauthentication with its current
        // token.
        if (Session.isSessionOpend()) {
            FotorApi.changePassword(getActivity(), oldPassword, newPassword, accessToken, new ApiRequests.ResponseCallback<SimpleModel>() {

                @Override
                public void onSuccessed(SimpleModel response) {
                    if (listener != null) {
                        listener.onPasswordChanged();
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(String errorCode) {
                    pDialog.dismiss();
                    // The progress dialog is closed first; a login-expired code then starts
                    // reauthentication with the token read before the request, and any other code
                    // becomes an error toast.
                    if (ResponseCodes.isLoginExpired(errorCode)) {
                        startReauthentication(activity, accessToken);
                    } else {
                        AccountAlertUtils.showErrorToast(activity, errorCode);
                    }
                }
            });
        } else if (Session.getActiveSession() == null) {
            pDialog.dismiss();
            AccountNavigator.startAccountEntrance(activity, false);
        } else {
            pDialog.dismiss();
            startReauthentication(activity, Session.getActiveSession().getAccessToken().access_token);
        }
    }

    private void startReauthentication(FragmentActivity activity, String oldAccessToken) {
        AccountNavigator.loginWithSession(activity, Session.getActiveSession(), oldAccessToken);
    }
}
