/*
 * Opens a user's home page, taking the uid from the link's last path segment. The signed-in user
 * gets their own page, and any other uid gets a guest page.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.account.MyHomePageActivity;
import com.caldebex.fotorsdk.account.Session;

public class UserPageJumper extends BaseJumper {

    public UserPageJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        String uid = mUri.getLastPathSegment();
        Intent intent = null;
        // An empty or missing uid returns null, so nothing opens.
        if (TextUtils.isEmpty(uid)) {
            intent = null;
        } else if (Session.isCurrentUser(uid)) {
            intent = new Intent(context, MyHomePageActivity.class);
        } else {
            // Only the guest page gets the uid as an extra.
            intent = new Intent(context, GuestHomePageActivity.class);
            intent.putExtra("uid", uid);
        }
        return intent;
    }
}
