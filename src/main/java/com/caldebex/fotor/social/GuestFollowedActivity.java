/*
 * Hosts a GuestFollowedFragment for one user. launch puts the uid and username into EXTRA_UID and
 * EXTRA_USERNAME and starts the activity for a result. onCreate reads both extras back, builds the
 * fragment from them, swaps it into the container and then sets the toolbar title.
 */
package com.caldebex.fotor.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.social.fragments.GuestFollowedFragment;
import com.caldebex.photoeffectstudio.R;

/**
 * 访客页,关注的人
 */
public class GuestFollowedActivity extends BaseActivity {

    private GuestFollowedFragment guestFragment;

    private String uid;
    private String username;

    public static void launch(Activity activity, String uid, String username, int requestCode) {
        Intent intent = new Intent(activity, GuestFollowedActivity.class);
        intent.putExtra("EXTRA_UID", uid);
        intent.putExtra("EXTRA_USERNAME", username);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActionBarBackClick() {
        // Makes the action-bar back button behave like the system back key.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_guest_followed);

        uid = getIntent().getStringExtra("EXTRA_UID");
        username = getIntent().getStringExtra("EXTRA_USERNAME");

        guestFragment = GuestFollowedFragment.newInstance(uid, username);
        // Runs on every onCreate, so after a recreation a new fragment replaces whatever the
        // fragment manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.social_guest_followed_container, guestFragment).commit();

        setToolbarTitle(getText(R.string.accounts_menu_item_his_follow));
    }
}
