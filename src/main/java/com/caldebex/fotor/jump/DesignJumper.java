/*
 * Routes design links: with an open session the result is MyRNActivity, carrying the full link as
 * the "extra_scheme" extra; without one it is the login Intent.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.LoginHelper;

public class DesignJumper extends BaseJumper {

    public DesignJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
        // For the path "/edit" with no type parameter, type=0 is appended. For example,
        // ".../edit?x=1" becomes ".../edit?x=1&type=0".
        String path = mUri.getPath();

        if("/edit".equals(path)) {
            String type = mUri.getQueryParameter("type");
            if(TextUtils.isEmpty(type)) {
                mUri = mUri.buildUpon().appendQueryParameter("type","0").build();
                // action must be rebuilt as well, because generateIntent forwards action, not
                // mUri.
                this.action = mUri.toString();
            }

        }
    }

    /**
     * A design link needs login when no session is open: generateIntent then opens the login
     * screen instead of the design page.
     */
    public static boolean isDesignNeedLogin(String scheme) {
        return scheme != null && !Session.isSessionOpend();
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent;

        if (Session.isSessionOpend()) {//视情况而定，是否打开rn页面
            intent = new Intent(context, MyRNActivity.class);
            intent.putExtra("extra_scheme", action);
        } else {
            intent = LoginHelper.getLoginIntent();
        }

        return intent;
    }
}
