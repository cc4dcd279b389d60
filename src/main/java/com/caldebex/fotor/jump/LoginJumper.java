/*
 * Opens AccountEntranceActivity with a plain intent. Nothing from the link's URI is read, so every
 * login link leads to the same entrance screen.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.account.AccountEntranceActivity;

/**
 * Opens the account entrance, as AccountNavigator does.
 */
public class LoginJumper extends BaseJumper {

    public LoginJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, AccountEntranceActivity.class);
    }
}
