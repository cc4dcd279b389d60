/*
 * Opens AccountIncomeActivity with a plain intent. The link's URI carries nothing this intent
 * uses.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.account.wallet.AccountIncomeActivity;

public class MyIncomeJumper extends BaseJumper {

    public MyIncomeJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, AccountIncomeActivity.class);
    }
}
