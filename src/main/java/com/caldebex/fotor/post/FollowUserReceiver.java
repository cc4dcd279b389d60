/*
 * Base receiver for follow-state changes: onReceive ignores null intents and other actions, reads
 * a user id and a follow flag, and hands both to the subclass hook.
 */
package com.caldebex.fotor.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class FollowUserReceiver extends BroadcastReceiver {

    public static final String ACTION = FollowUserReceiver.class.getName();

    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_IS_FOLLOW = "extra_user_follow";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        // userID is null when the extra is absent.
        String userID = intent.getStringExtra(EXTRA_USER_ID);
        // A missing flag reads as false, which means not followed.
        boolean isFollow = intent.getBooleanExtra(EXTRA_IS_FOLLOW, false);
        onUserFollowChanged(userID, isFollow);
    }

    protected abstract void onUserFollowChanged(String userID, boolean isFollow);

}
