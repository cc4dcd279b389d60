package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotorsdk.account.Session;

public class DesignHomeJumper extends BaseJumper {
    public DesignHomeJumper(String uri, JumpType jumpType) {
        super(uri, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        // Session state is read on each call. Without an open session, the intent is the login intent
        // instead of MyRNActivity.
        boolean isLogined = Session.isSessionOpend();
        Intent intent = null;
        if (isLogined) {
            intent = new Intent(context, MyRNActivity.class);
        } else {
            intent = com.caldebex.fotorsdk.account.LoginHelper.getLoginIntent();
        }
        return intent;
    }
}
