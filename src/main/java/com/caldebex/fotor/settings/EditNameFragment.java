/*
 * Dialog for editing the signed-in user's nickname, prefilled from the active session. The
 * positive button and the keyboard's Done action both run submitNickname, which trims the input
 * and passes it to changeNickname. An unchanged or invalid name, or a detached fragment, returns
 * false without any request. With an open session the dialog closes and FotorApi.updateAccountInfo
 * sends the name. Success writes it into the session's profile and broadcasts a session change,
 * while an expired login leads to a fresh login through AccountNavigator.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorCustomAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorMaterialStyleEditText;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

public class EditNameFragment extends FotorCustomAlertDialog {

    private FotorAnimHintEditTextView nameInput;

    @Override
    protected View createContentView(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        View content = layoutInflater.inflate(R.layout.account_edit_name_page, null);
        nameInput = content.findViewById(R.id.etName);
        Session session = Session.getActiveSession();
        FotorMaterialStyleEditText nicknameEdit = nameInput.getEditText();
        nicknameEdit.setText(session.getUserInfo().getProfile().getNickname());
        // Places the cursor after the prefilled name.
        nicknameEdit.setSelection(nameInput.getEditText().getText().length());
        nicknameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                boolean result = false;
                // Only the Done action is consumed. The boolean from submitNickname is ignored
                // here, so for an invalid name nothing on this path closes the dialog, and the
                // error stays visible.
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    EditNameFragment.this.submitNickname();
                    result = true;
                }
                return result;
            }
        });
        return content;
    }

    @Override
    protected int getTitleResId() {
        return R.string.accounts_user_name;
    }

    /**
     * True once a request or login flow has started. False for an unchanged or invalid name, or
     * when the fragment has no activity.
     */
    @Override
    protected boolean shouldDismissOnPositive() {
        return this.submitNickname();
    }

    @Override
    protected int getPositiveButtonResId() {
        return R.string.fotor_dialog_alert_positive_save;
    }


    private boolean submitNickname() {
        String name = nameInput.getEditText().getText().toString().trim();
        return this.changeNickname(name);
    }

    private boolean changeNickname(final String name) {
        final boolean needChange = this.isNicknameChanged(name);
        FragmentActivity activity = this.getActivity();

        final String accessToken;
        // The short-circuit order means an unchanged name is never validated and never shows error
        // text. The activity check comes last, so a detached fragment can still mark an invalid
        // name.
        if (!needChange || !this.isValidUserName(name) || activity == null) {
            return false;
        }
        // Every path past the checks returns true. With no open session, AccountNavigator.startAccountEntrance is used when there
        // is no session at all; otherwise the session's current token goes to
        // reauthenticateForName.
        if (Session.isSessionOpend()) {
            // Dismissed before the request, so the progress dialog and the callbacks use the
            // captured hostActivity rather than this fragment.
            this.dismiss();
            final FotorProgressDialog mProgressDialog = FotorProgressDialog.show(activity, "", "");
            // Captured now and reused if the server later reports an expired login.
            accessToken = Session.tryToGetAccessToken();
            final FragmentActivity hostActivity = activity;
            FotorApi.updateAccountInfo(activity, name, null, 1, accessToken,
                    new ApiRequests.ResponseCallback<SimpleModel>() {

                        public void onSuccessed(SimpleModel response) {
                            EToast toast = EToast.makeText(hostActivity, R.string.account_change_nickname_success, 1);
                            toast.setGravity(17, 0, 0);
                            toast.show();
                            // Without user info the new name is not stored locally, although the
                            // success toast has already been shown.
                            if (Session.hasUserInfo()) {
                                UserInfo userInfo = Session.getActiveSession().getUserInfo();
                                userInfo.getProfile().setNickname(name);
                                Session.getActiveSession().setUserInfo(hostActivity, userInfo);
                                // Other listeners learn about the profile change through
                                // SessionChangedReceiver after the session has been saved.
                                SessionChangedReceiver.sendToTarget(hostActivity, Session.getActiveSession(), 4);
                            }
                            mProgressDialog.dismiss();
                        }

                        public void onFailure(String errMsg) {
                            mProgressDialog.dismiss();
                            if (ResponseCodes.isLoginExpired(errMsg)) {
                                reauthenticateForName(hostActivity, accessToken);
                            } else {
                                AccountAlertUtils.showErrorToast(hostActivity, errMsg);
                            }
                        }

                    });
        } else if (Session.getActiveSession() == null) {
            AccountNavigator.startAccountEntrance(activity, false);
        } else {
            reauthenticateForName(activity, Session.getActiveSession().getAccessToken().access_token);
        }
        return true;
    }

    /**
     * Compares against the stored nickname. For example, a stored "Ann" and an input of "  Ann "
     * (trimmed by submitNickname) are equal, so nothing is sent. With no user info the stored
     * value is null, and any name counts as changed.
     */
    private boolean isNicknameChanged(String name) {
        String nickname = null;
        if (Session.hasUserInfo()) {
            nickname = Session.getActiveSession().getUserInfo().getProfile().getNickname();
        }
        boolean editChanged = !name.equals(nickname);
        return editChanged;
    }

    private void reauthenticateForName(FragmentActivity activity, String accessToken) {
        AccountNavigator.loginWithSession(activity, Session.getActiveSession(), accessToken);
    }

    /**
     * Besides returning the verdict, puts the verifier's message on the input as its error, so the
     * user sees why the save was refused.
     */
    private boolean isValidUserName(String name) {
        AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.UserName, name);
        if (!result.valid) {
            this.nameInput.setError(result.errorResId);
        }
        return result.valid;
    }

}
