/*
 * Hosts the change-password fragment and reacts to its two callbacks. A new password triggers a
 * fresh login for the active session, and confirmation sends the user back to the account
 * entrance. Both confirmation and a cancelled login end with result -99, which ProfileActivity
 * treats as a signal to close itself when it launched this screen with request code 16.
 */
package com.caldebex.fotor.account;

import android.content.Intent;
import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotor.account.fragments.AccountChangePasswordFragment;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.photoeffectstudio.R;

/**
 * Change password
 */
public class AccountChangePasswordActivity extends BaseActivity {

    private AccountChangePasswordFragment passwordFragment;
    /**
     * Passed to the fragment in onCreate; the fragment drives this screen only through these two
     * callbacks.
     */
    private AccountChangePasswordFragment.PasswordChangeListener passwordChangeListener = new AccountChangePasswordFragment.PasswordChangeListener() {
        @Override
        public void onPasswordChanged(String newPassword) {
            Session session = Session.getActiveSession();
            if (AccountNavigator.loginWithSession(AccountChangePasswordActivity.this, session, newPassword)) {
            }
        }

        // The entrance is started and -99 is set before finish(), so the caller receives -99. The
        // session-change broadcast with operate code 1 goes out while this activity is still
        // alive.
        @Override
        public void onConfirmed() {
            AccountNavigator.startAccountEntrance(AccountChangePasswordActivity.this, true);
            setResult(-99);
            SessionChangedReceiver.sendToTarget(AccountChangePasswordActivity.this, null, 1);
            finish();
        }
    };

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to AccountNavigator; on a cancelled login the screen closes with
        // -99, the same code the confirm path uses.
        AccountNavigator.handleLoginResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {

            }

            @Override
            public void onResultCancel() {
                setResult(-99);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_change_password_main);

        passwordFragment = new AccountChangePasswordFragment();
        passwordFragment.setListener(passwordChangeListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.account_change_pwd_container, passwordFragment).commit();

        setActionBarTitle(getText(R.string.account_profile_change_password));
    }
}
