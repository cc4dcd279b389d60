/*
 * Opens a user's home page using the uid in the last path segment. If Session reports that uid as
 * the current user, it opens the user's own page; otherwise it opens the guest page with the uid
 * as an extra.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.account.MyHomePageActivity;
import com.caldebex.fotorsdk.account.Session;

public class UserPageJumper extends BaseJumper {

    public UserPageJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
    	String uid = mUri.getLastPathSegment();
    	Intent intent = null;
    	// A missing or empty uid makes this method return null, so callers must check the result
    	// before starting it.
    	if(TextUtils.isEmpty(uid)) {
    		intent= null;
    	}else if(Session.isCurrentUser(uid)) {
    		intent= new Intent(context, MyHomePageActivity.class);
    	} else {
    		intent= new Intent(context, GuestHomePageActivity.class);
    		intent.putExtra("uid", uid);
    	}
        return intent;
    }

}
